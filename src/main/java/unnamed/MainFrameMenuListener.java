/*
 * Forwards each action event to the server control frame's main menu change handler, passing the
 * event through unchanged.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrameMenuListener implements ActionListener {

    final ServerControlFrame frame;

    MainFrameMenuListener(ServerControlFrame frame) {
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent evt) {
        frame.onMainMenuChanged(evt);
    }
}
