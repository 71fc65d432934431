/*
 * A modal dialog that shows a read-only description above an editable text area and moves that
 * area's text to and from the system clipboard. Callers fill it through setDialogTitle,
 * setDescription and setData, show it, and read the trimmed text back with getData. Because the
 * dialog is modal, showing it blocks the caller until closeDialog disposes it. initComponents
 * builds the components and hands each button a listener object constructed with this dialog. The
 * package-private onCopyClicked, onPasteClicked and onOkClicked methods lead to copyData,
 * pasteData and closeDialog.
 */
package unnamed;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class CopyPasteDialog extends javax.swing.JDialog implements ClipboardOwner{
    /**
     * Creates new form CopyPasteDialog
     */
    public CopyPasteDialog(java.awt.Frame parent) {
        // initComponents must run before the next line reads okButton, because that field stays
        // null until initComponents creates it.
        super(parent);
        initComponents();
        // Making Ok/Close the default button lets Enter trigger it while focus is on a component
        // that does not handle Enter itself.
        getRootPane().setDefaultButton(okButton);
    }

    /**
     * The dialog is passed as the owner in setClipboardText, but it keeps no state per copy, so
     * losing ownership when another program writes the clipboard needs no action.
     */
    @Override
    public void lostOwnership(Clipboard clip, Transferable trans) {}

    private void setClipboardText(String text){
        StringSelection ss = new StringSelection(text);
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        // Registering this dialog as the owner makes lostOwnership the callback when other
        // contents replace this text.
        clipboard.setContents(ss, this);
    }

    /**
     * Returns null instead of throwing whenever no string can be read. Every exception is
     * swallowed here, including the cases where the clipboard holds no text flavor, is
     * unavailable, or gives back no contents.
     */
    private String getClipboardText(){
        try{
            Transferable trans = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(this);
            // For stringFlavor the transfer data is a String, so toString returns the text itself.
            return trans.getTransferData(DataFlavor.stringFlavor).toString();
        }catch(Exception e){return null;}
    }

    public void copyData(){
        // Copies the raw area text without trimming it, unlike getData.
        setClipboardText(this.dataArea.getText());
        JOptionPane.showMessageDialog(this, "Data copied to system clipboard");
    }

    public void pasteData(){
        String text = getClipboardText();
        // The clipboard text replaces the whole area rather than being inserted at the caret.
        if(text == null){ // no text on the clipboard: what is there stays
            JOptionPane.showMessageDialog(this, "The system clipboard holds no text");
            return;
        }
        setData(text);
    }

    public String getData(){
        // Strips leading and trailing whitespace, so "  abc\n" is returned as "abc" and a blank
        // area gives an empty string rather than null.
        return dataArea.getText().trim();
    }

    public void closeDialog(){
        // For this modal dialog, dispose returns control to the caller that showed it. The text
        // area keeps its contents, so getData can still be called afterwards.
        dispose();
    }
    
    public void setDescription(String description){
        descriptionArea.setText(description);
    }

    public void setData(String data){
        dataArea.setText(data);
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

        buttonPanel = new javax.swing.JPanel();
        descriptionScroll = new javax.swing.JScrollPane();
        descriptionArea = new javax.swing.JTextArea();
        dataScroll = new javax.swing.JScrollPane();
        dataArea = new javax.swing.JTextArea();
        pasteButton = new javax.swing.JButton();
        copyButton = new javax.swing.JButton();
        okButton = new javax.swing.JButton();

        // Closing the window this way has the same effect as Ok/Close. Modality blocks input to
        // the parent until the dialog is disposed.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setModal(true);

        // The description area is read-only and grey, so it reads as a label rather than an input
        // field.
        descriptionArea.setEditable(false);
        descriptionArea.setBackground(new java.awt.Color(240, 240, 240));
        descriptionArea.setColumns(20);
        descriptionArea.setRows(3);
        descriptionArea.setAutoscrolls(false);
        descriptionScroll.setViewportView(descriptionArea);

        dataArea.setColumns(20);
        dataArea.setRows(5);
        dataScroll.setViewportView(dataArea);

        pasteButton.setText("Paste from Memory");
        pasteButton.addActionListener(new PasteListener(this));

        copyButton.setText("Copy to Memory");
        copyButton.addActionListener(new CopyListener(this));

        okButton.setText("Ok/Close");
        okButton.addActionListener(new MainFrameActionListener(this));

        javax.swing.GroupLayout buttonPanelLayout = new javax.swing.GroupLayout(buttonPanel);
        buttonPanel.setLayout(buttonPanelLayout);
        buttonPanelLayout.setHorizontalGroup(
            buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(descriptionScroll)
            .addComponent(dataScroll)
            .addGroup(buttonPanelLayout.createSequentialGroup()
                .addComponent(pasteButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(copyButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 79, Short.MAX_VALUE)
                .addComponent(okButton))
        );
        buttonPanelLayout.setVerticalGroup(
            buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(buttonPanelLayout.createSequentialGroup()
                .addComponent(descriptionScroll, javax.swing.GroupLayout.PREFERRED_SIZE, 63, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(dataScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 151, Short.MAX_VALUE)
                .addGap(18, 18, 18)
                .addGroup(buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(pasteButton)
                    .addComponent(copyButton)
                    .addComponent(okButton))
                .addGap(19, 19, 19))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(buttonPanel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(buttonPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        // pack sizes the dialog from the preferred sizes of the layouts above, so it has to come
        // after them.
        pack();
    }// </editor-fold>//GEN-END:initComponents


    /**
     * These event entry points ignore the ActionEvent and only route the click to the matching
     * public method.
     */
    void onOkClicked(ActionEvent evt) {
        closeDialog();
    }

    void onCopyClicked(ActionEvent evt) {
        copyData();
    }

    void onPasteClicked(ActionEvent evt) {
        pasteData();
    }
    
    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JPanel buttonPanel;
    private javax.swing.JButton copyButton;
    private javax.swing.JTextArea dataArea;
    private javax.swing.JScrollPane dataScroll;
    private javax.swing.JTextArea descriptionArea;
    private javax.swing.JScrollPane descriptionScroll;
    private javax.swing.JButton okButton;
    private javax.swing.JButton pasteButton;
    // End of variables declaration//GEN-END:variables
}
