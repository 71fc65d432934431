/*
 * Forwards each action event unchanged to the dialog's onPasteClicked method and keeps only the
 * dialog reference.
 */
package unnamed;

class PasteListener implements java.awt.event.ActionListener {


    final CopyPasteDialog dialog;
    PasteListener(CopyPasteDialog dialog) {
         this.dialog=dialog;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent evt) {
       this.dialog.onPasteClicked(evt);
    }
}
