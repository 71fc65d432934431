/*
 * Passes every action event straight to the server control frame's toolbar handler, which receives
 * the original event object.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MainFrameToolbarListener implements ActionListener {

    final ServerControlFrame frame;

    MainFrameToolbarListener(ServerControlFrame frame) {
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent evt) {
        frame.onToolbarAction(evt);
    }
}
