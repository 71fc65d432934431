package unnamed;

import javax.swing.table.DefaultTableModel;

/*
 * Model for the table of updates in an update frame
 */

class UpdateTableModel extends DefaultTableModel {

    final UpdateListFrame frame;

    UpdateTableModel(UpdateListFrame frame, Object[][] rowData, Object[] columnNames) {
        super(rowData, columnNames);
        this.frame = frame;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }
}
