/*
 * Shows downloaded updates in a read-only table inside an internal frame. Clicking a row copies
 * that row's id and date/time into two labels, and the Install and Delete buttons pass the id
 * label's text to the main frame. Table data arrives through setTableData, which replaces the
 * model. Listener classes call back into package-private handlers here: the mouse listener into
 * onRowSelected, the button listeners into onInstallClicked and onDeleteClicked, and the frame
 * listener into onFrameClosed, which re-tiles the main window.
 */
package unnamed;

import java.awt.event.MouseEvent;

public class UpdateListFrame extends javax.swing.JInternalFrame {
    
    /**
     * The owning main frame. It receives install and delete requests, error messages and re-tile
     * calls.
     */
    private ServerControlFrame mainFrame;
    // Variables declaration - do not modify
    private javax.swing.JButton installButton;
    private javax.swing.JButton deleteButton;
    private javax.swing.JLabel idLabel;
    private javax.swing.JLabel dateTimeLabel;
    private javax.swing.JPanel detailsPanel;
    private javax.swing.JScrollPane tableScrollPane;
    private javax.swing.JTable updateTable;
    private javax.swing.JLabel dateTimeValueLabel;
    private javax.swing.JLabel idValueLabel;
    // End of variables declaration
    
    /**
     * Creates new form UpdateListFrame
     * @param mainFrame
     */
    public UpdateListFrame(ServerControlFrame mainFrame) {
        // Assigned before initComponents, so mainFrame is already set when any listener attached
        // there can fire.
        this.mainFrame = mainFrame;
        initComponents();
    }
    
    /**
     * Sets the data of the table in this frame via the TableModel it is set on
     * @param data Array holding the table data
     * @param colNames Array holding the column names
     * @return This object to allow method chaining
     */
    public UpdateListFrame setTableData(String[][] data, String[] colNames){
        // Each call swaps in a new UpdateTableModel, whose cells can never be edited. Because
        // autoCreateRowSorter is on, JTable also builds a fresh sorter for the new model.
        // Returning this lets a caller create, fill and show the frame in one expression.
        updateTable.setModel(new UpdateTableModel(this, data, colNames));
        return this;
    }
    
    /**
     * Initializes the components of this frame
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        tableScrollPane = new javax.swing.JScrollPane();
        updateTable = new javax.swing.JTable();
        detailsPanel = new javax.swing.JPanel();
        idLabel = new javax.swing.JLabel();
        dateTimeLabel = new javax.swing.JLabel();
        installButton = new javax.swing.JButton();
        deleteButton = new javax.swing.JButton();
        dateTimeValueLabel = new javax.swing.JLabel();
        idValueLabel = new javax.swing.JLabel();

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("List of Downloaded Updates");
        addInternalFrameListener(new UpdateFrameListener(this));

        // With a row sorter the view order can differ from the model order. onRowSelected stays
        // consistent because getSelectedRow and JTable.getValueAt both use view indexes.
        updateTable.setAutoCreateRowSorter(true);
        // A 4-by-4 table of nulls is shown only until setTableData installs the real data.
        updateTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        // Clicks are routed to onRowSelected, which fills the id and date/time labels from the
        // clicked row.
        updateTable.addMouseListener(new UpdateTableMouseListener(this));
        tableScrollPane.setViewportView(updateTable);

        idLabel.setText("ID:");

        dateTimeLabel.setText("Date/Time:");

        installButton.setText("Install");
        // Clicks go to onInstallClicked and then install, which checks that an id has been
        // selected.
        installButton.addActionListener(new InstallButtonListener(this));

        deleteButton.setText("Delete");
        // Clicks go to onDeleteClicked and then delete, which applies the same empty-id check as
        // install.
        deleteButton.addActionListener(new DeleteButtonListener(this));

        // This placeholder stays visible until a row is clicked.
        dateTimeValueLabel.setText("the datetime");

        // The empty id is what install and delete treat as no selection, so both buttons report an
        // error until a row has been clicked.
        idValueLabel.setText("");
        // A null preferred size lets the label size itself from its text as ids change.
        idValueLabel.setPreferredSize(null);
        idValueLabel.setVerifyInputWhenFocusTarget(false);

        javax.swing.GroupLayout detailsPanelLayout = new javax.swing.GroupLayout(detailsPanel);
        detailsPanel.setLayout(detailsPanelLayout);
        // The captions form a right-aligned column. The two buttons sit after a fixed 185-pixel
        // gap and can widen from 69 pixels, and the value labels form a column after an
        // unrelated-size gap.
        detailsPanelLayout.setHorizontalGroup(
            detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(detailsPanelLayout.createSequentialGroup()
                .addGap(21, 21, 21)
                .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(idLabel)
                    .addComponent(dateTimeLabel))
                .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(detailsPanelLayout.createSequentialGroup()
                        .addGap(185, 185, 185)
                        .addComponent(installButton, javax.swing.GroupLayout.DEFAULT_SIZE, 69, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(deleteButton, javax.swing.GroupLayout.DEFAULT_SIZE, 69, Short.MAX_VALUE)
                        .addContainerGap())
                    .addGroup(detailsPanelLayout.createSequentialGroup()
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(idValueLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(dateTimeValueLabel))
                        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
        );
        // Buttons come first, followed by the id row and the date/time row. A flexible gap between
        // the buttons and the id row absorbs any extra height.
        detailsPanelLayout.setVerticalGroup(
            detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(detailsPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(installButton)
                    .addComponent(deleteButton))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(idLabel)
                    .addComponent(idValueLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(detailsPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(dateTimeLabel)
                    .addComponent(dateTimeValueLabel))
                .addContainerGap(31, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The table's minimum width of 0 lets the details panel decide how narrow the frame can
        // get.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(tableScrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .addComponent(detailsPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(0, 0, 0))
        );
        // The table takes any extra height, from a default of 126 pixels, while the details panel
        // keeps its preferred height.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(tableScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 126, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(detailsPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // pack sizes the frame to the preferred sizes set by the layouts above.
        pack();
    }// </editor-fold>                        

    /**
     * Runs when the table of updates is clicked.
     *
     * This displays the id and date/time of the selected update in the
     * labels below the table.
     * @param evt
     */
    void onRowSelected(MouseEvent evt) {
        // id is in the first column and date/time is in fourth colun
        idValueLabel.setText((String) updateTable.getValueAt(updateTable.getSelectedRow(), 0));
        // The casts to String work for data supplied through setTableData, whose cells are all
        // Strings. Column 3 is the fourth column, which holds the date/time.
        dateTimeValueLabel.setText((String) updateTable.getValueAt(updateTable.getSelectedRow(), 3));
    }
    
    /**
     * Runs then this frame is closed.
     *
     * This method re-tiles the frames in the main window.
     * @param evt
     */
     void onFrameClosed(javax.swing.event.InternalFrameEvent evt) {
        // Passing null means tileWindows runs without an event.
        mainFrame.tileWindows(null);
    }

    /**
     * Runs when the delete button is clicked
     * @param evt
     */
     void onDeleteClicked(java.awt.event.ActionEvent evt) {
        // This routes the click to delete, which checks for a selected id before acting.
        delete();
    }

    /**
     * Runs when the install button is clicked
     * @param evt
     */
    final void onInstallClicked(java.awt.event.ActionEvent evt) {
        // This routes the click to install, which checks for a selected id before acting.
        install();
    }
    
    /**
     * Delegates the install task to the main frame.
     */
    public void install()
    {
        // The id comes from the label, not the current selection. The label keeps the last clicked
        // row's id, even after setTableData replaces the table, until another row is clicked.
        String id = idValueLabel.getText();
        // The label starts with an empty string, so this branch is taken until a row has been
        // clicked.
        if(id == null || id.equals("")){
            mainFrame.showError("No update was selected");
            return;
        }else{
            // The id string is passed unchanged. What installing means is decided by the main
            // frame.
            mainFrame.onUpdateInstall(id);
        }
    }
    
    /**
     * Delegates the delete task to the main frame.
     */
    public void delete()
    {
        // Like install, this reads the last clicked id from the label rather than from the table.
        String id = idValueLabel.getText();
        if(id == null || id.equals("")){
            mainFrame.showError("No update was selected");
            return;
        }else{
            // Removing the file is left to the main frame. This frame's table is not changed here,
            // so the deleted row stays listed until setTableData is called again.
            mainFrame.deleteUpdateFile(id);
        }
    }
}
