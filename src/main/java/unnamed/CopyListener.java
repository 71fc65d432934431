/*
 * Forwards each action event unchanged to the dialog's onCopyClicked method and keeps only the
 * dialog reference.
 */
package unnamed;

class CopyListener implements java.awt.event.ActionListener {

    final CopyPasteDialog dialog;
    CopyListener(CopyPasteDialog dialog) {
         this.dialog=dialog;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent evt) {
       this.dialog.onCopyClicked(evt);
    }
}
