/*
 * Forwards each action event it receives, unchanged, to the shared frame's handleMenuAction, so
 * that menu handling stays in the frame.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MenuActionListener implements ActionListener {
    final ServerControlFrame app;

    MenuActionListener(ServerControlFrame app) { this.app = app; }

    @Override
    public void actionPerformed(ActionEvent e) {
        app.handleMenuAction(e);
    }
}
