/*
 * Forwards each action event it receives, unchanged, to the frame's onStopServers method, so this
 * listener holds no logic of its own.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StopServersListener implements ActionListener {
    final ServerControlFrame app;

    StopServersListener(ServerControlFrame app) { this.app = app; }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onStopServers(e);
    }
}
