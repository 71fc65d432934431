/*
 * Passes every action event it receives straight to the update list frame's install handler,
 * adding no logic of its own.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*
 * Install button event handler
 */
class InstallButtonListener implements ActionListener {

    final UpdateListFrame frame;

    InstallButtonListener(UpdateListFrame frame) {
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent evt) {
        frame.onInstallClicked(evt);
    }
}
