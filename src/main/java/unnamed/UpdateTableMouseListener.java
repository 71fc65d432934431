/*
 * Sends each mouse click, of any button or click count, to the update list frame's row selection
 * handler.
 */
package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

// Listeners for the update list table

class UpdateTableMouseListener extends MouseAdapter {

    final UpdateListFrame frame;

    UpdateTableMouseListener(UpdateListFrame frame) {
        this.frame = frame;
    }

    @Override
    public void mouseClicked(MouseEvent evt) {
        frame.onRowSelected(evt);
    }
}
