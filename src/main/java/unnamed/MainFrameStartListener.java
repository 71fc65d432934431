/*
 * Forwards each action event to the server control frame's start button handler, holding only the
 * frame set at construction.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Listeners for main GUI buttons

class MainFrameStartListener implements ActionListener {

    final ServerControlFrame frame;

    MainFrameStartListener(ServerControlFrame frame) {
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent evt) {
        frame.onStartButtonClicked(evt);
    }
}
