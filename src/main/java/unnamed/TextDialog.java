/*
 * Modal dialog that shows a read-only message above an editable text box and returns the trimmed
 * text the user typed. A caller builds it, fills it through setDialogTitle, setMessage and
 * setInput, and then shows it. Because the dialog is modal, showing it blocks until OK or the
 * window's close box disposes it, after which getInput reads the box. OK and the close box both
 * only dispose, so the caller cannot tell from the result which one the user chose.
 */
package unnamed;

public class TextDialog extends javax.swing.JDialog {

    /**
     * Creates new form TextDialog
     */
    public TextDialog(java.awt.Frame parent) {
        super(parent);
        initComponents();
        // Registers OK as the root pane's default button, so the look-and-feel's default key can
        // close the dialog.
        this.getRootPane().setDefaultButton(okButton);
    }
    public String getInput(){
        // Trims leading and trailing whitespace, so input made only of spaces or newlines comes
        // back as an empty string.
        return this.inputArea.getText().trim();
    }
    public void closeDialog(){
        this.dispose();
    }
    public void setMessage(String message){
        this.messageArea.setText(message);
    }
    /**
     * Prefills the editable box; if the user leaves it unchanged, getInput returns this text
     * trimmed.
     */
    public void setInput(String input){
        this.inputArea.setText(input);
    }
    public void setDialogTitle(String title){
        this.setTitle(title);
    }
    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contentPanel = new javax.swing.JPanel();
        messageScroll = new javax.swing.JScrollPane();
        messageArea = new javax.swing.JTextArea();
        inputScroll = new javax.swing.JScrollPane();
        inputArea = new javax.swing.JTextArea();
        okButton = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // Because the dialog is modal, setVisible(true) does not return until the dialog is
        // disposed, so the setters must be called before it is shown.
        setModal(true);

        // The message area is read-only, light gray and wrapped at word boundaries, so it reads
        // like a label yet can still scroll when the message is long.
        messageArea.setEditable(false);
        messageArea.setBackground(new java.awt.Color(240, 240, 240));
        messageArea.setColumns(20);
        messageArea.setLineWrap(true);
        messageArea.setRows(5);
        messageArea.setWrapStyleWord(true);
        messageArea.setAutoscrolls(false);
        messageScroll.setViewportView(messageArea);

        // Unlike the message area, the input box does not wrap, so long lines scroll sideways.
        inputArea.setColumns(20);
        inputArea.setRows(5);
        inputScroll.setViewportView(inputArea);

        okButton.setText("Ok/Close");
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onOkClicked(evt);
            }
        });

        javax.swing.GroupLayout contentPanelLayout = new javax.swing.GroupLayout(contentPanel);
        contentPanel.setLayout(contentPanelLayout);
        // Both scroll panes span the panel's width, and a flexible gap pushes OK to the trailing
        // edge.
        contentPanelLayout.setHorizontalGroup(
            contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(messageScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 441, Short.MAX_VALUE)
            .addComponent(inputScroll)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, contentPanelLayout.createSequentialGroup()
                .addGap(0, 0, Short.MAX_VALUE)
                .addComponent(okButton))
        );
        // The input box keeps a fixed preferred height of 135, so any extra vertical space goes to
        // the message pane, which starts at 139 and can grow.
        contentPanelLayout.setVerticalGroup(
            contentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(contentPanelLayout.createSequentialGroup()
                .addComponent(messageScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 139, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(inputScroll, javax.swing.GroupLayout.PREFERRED_SIZE, 135, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(okButton))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(contentPanel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // A container gap is placed above the panel only; the other edges take no extra margin
        // here.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(contentPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Disposing ends the caller's modal wait; what was typed can then be read through getInput.
     */
    private void onOkClicked(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_onOkClicked
        this.closeDialog();
    }//GEN-LAST:event_onOkClicked


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel contentPanel;
    private javax.swing.JTextArea inputArea;
    private javax.swing.JScrollPane inputScroll;
    private javax.swing.JTextArea messageArea;
    private javax.swing.JScrollPane messageScroll;
    private javax.swing.JButton okButton;
    // End of variables declaration//GEN-END:variables
}
