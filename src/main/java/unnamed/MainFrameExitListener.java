/*
 * Relays every action event it receives to the server control frame's exit menu handler, with no
 * logic of its own.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrameExitListener implements ActionListener {

    final ServerControlFrame frame;

    MainFrameExitListener(ServerControlFrame frame) {
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent evt) {
        frame.onExitMenuItemClicked(evt);
    }
}
