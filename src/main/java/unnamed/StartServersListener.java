/*
 * Forwards each action event it receives, unchanged, to the frame's onStartServers method, so this
 * listener holds no logic of its own.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class StartServersListener implements ActionListener {
    final ServerControlFrame app;

    StartServersListener(ServerControlFrame app) { this.app = app; }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.onStartServers(e);
    }
}
