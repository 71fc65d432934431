/*
 * Relays each action event to the server control frame's update button handler; the listener keeps
 * no state beyond that frame.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*
 * Event listener class for the update button
 */
class MainFrameUpdateListener implements ActionListener {

    final ServerControlFrame frame;

    MainFrameUpdateListener(ServerControlFrame frame) {
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent evt) {
        frame.onUpdateButtonClicked(evt);
    }
}
