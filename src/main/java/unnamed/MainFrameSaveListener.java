/*
 * Sends each action event on to the server control frame's save menu item handler, unchanged and
 * without checks.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrameSaveListener implements ActionListener {

    final ServerControlFrame frame;

    MainFrameSaveListener(ServerControlFrame frame) {
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent evt) {
        frame.onSaveMenuItemClicked(evt);
    }
}
