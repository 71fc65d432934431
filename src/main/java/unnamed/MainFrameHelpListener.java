/*
 * Hands each received action event to the server control frame's help menu handler and does
 * nothing else.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrameHelpListener implements ActionListener {

    final ServerControlFrame frame;

    MainFrameHelpListener(ServerControlFrame frame) {
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent evt) {
        frame.onHelpMenuItemClicked(evt);
    }
}
