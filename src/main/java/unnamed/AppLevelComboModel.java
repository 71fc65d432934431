package unnamed;

import javax.swing.DefaultComboBoxModel;

/**
 * The app levels an organization can choose; the dialog stores the chosen index.
 */
class AppLevelComboModel extends DefaultComboBoxModel<String> {

    AppLevelComboModel() {
        super(new String[]{"Basic", "Standard", "Enterprise"});
    }
}
