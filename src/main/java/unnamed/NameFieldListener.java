package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Adapts the dialog's handleNameAction method to the ActionListener interface.
 */
class NameFieldListener implements ActionListener {
    final OrganizationDialog dialog;

    NameFieldListener(OrganizationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        // Passes each event through unchanged, so all handling happens in the dialog.
        dialog.handleNameAction(evt);
    }
}
