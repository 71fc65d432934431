/*
 * Delegates every action event to the server control frame's new menu item handler and keeps no
 * state beyond that frame.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrameNewListener implements ActionListener {

    final ServerControlFrame frame;

    MainFrameNewListener(ServerControlFrame frame) {
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent evt) {
        frame.onNewMenuItemClicked(evt);
    }
}
