/*
 * Forwards each action event it receives, unchanged, to the frame's openSettingsDialog method,
 * keeping all dialog logic inside the frame.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SettingsDialogListener implements ActionListener {
    final ServerControlFrame app;

    SettingsDialogListener(ServerControlFrame app) { this.app = app; }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.openSettingsDialog(e);
    }
}
