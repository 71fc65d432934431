/*
 * Modal dialog that loads a license document from a local file path into an editor pane and closes
 * when OK is pressed. The constructor builds the components, makes OK the default button and then
 * loads the page. If loading fails, the error is shown as text in the same pane instead of being
 * thrown, so the dialog still opens.
 */
package unnamed;

public class LicenseDialog extends javax.swing.JDialog {

    /**
     * Creates new form LicenseDialog
     */
    public LicenseDialog(java.awt.Frame parent, String url) {
        super(parent);
        initComponents();
        // Registers OK as the root pane's default button, so the look-and-feel's default key can
        // close the dialog.
        this.getRootPane().setDefaultButton(okButton);
        try {
            this.editorPane.setPage("file:///"+url);
        }catch (Exception e){
            // Shows the path and the exception message in place of the document; a null message is
            // concatenated as the word null.
            this.editorPane.setText("Could not load file from url:"+url+"\nReasons:"+e.getMessage());
        }
    }
    public void closeDialog(){
        this.dispose();
    }
    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        scrollPane = new javax.swing.JScrollPane();
        editorPane = new javax.swing.JEditorPane();
        okButton = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("END USER LICENSE AGREEMENT (EULA)");
        // Because the dialog is modal, setVisible(true) blocks the caller until OK or the window's
        // close box disposes the dialog.
        setModal(true);

        scrollPane.setViewportView(editorPane);

        okButton.setText("Ok/Close");
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onOkClicked(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The scroll pane fills the width, and a gap of zero to unbounded size pushes OK to the
        // right edge.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(scrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 509, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(okButton))
        );
        // Only the scroll pane's height can grow from its starting 455; OK keeps its own size,
        // with a fixed 6-pixel gap below it.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(scrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 455, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(okButton)
                .addGap(6, 6, 6))
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Does the same as the window's close box, because both just dispose the dialog.
     */
    final void onOkClicked(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_onOkClicked
        this.closeDialog();
    }//GEN-LAST:event_onOkClicked


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JEditorPane editorPane;
    private javax.swing.JButton okButton;
    private javax.swing.JScrollPane scrollPane;
    // End of variables declaration//GEN-END:variables
}
