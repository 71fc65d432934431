/*
 * Forwards each action event from the button it is registered on to the update list frame's delete
 * handler, unchanged.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Listeners for the Update list Buttons

class DeleteButtonListener implements ActionListener {

    final UpdateListFrame frame;

    DeleteButtonListener(UpdateListFrame frame) {
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent evt) {
        frame.onDeleteClicked(evt);
    }
}
