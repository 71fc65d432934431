/*
 * Forwards each action event it receives, unchanged, to the frame's onRestartServersAction; the
 * listener keeps no state of its own apart from that frame reference.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RestartServersListener implements ActionListener {
    final ServerControlFrame app;

    RestartServersListener(ServerControlFrame app) { this.app = app; }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onRestartServersAction(e);
    }
}
