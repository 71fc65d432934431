/*
 * Collects an organization's profile in a modal Swing dialog and turns it into an AppConfig of
 * named settings. The constructor builds the form through initComponents, makes OK the default
 * button and selects the first entry of the currency, country and app-level combos. The OK
 * handler, handleOkAction, calls confirm, which runs validateInput and disposes the dialog only
 * when every required field passes. A caller blocked in setVisible(true) resumes once the dialog
 * is disposed. After that, buildSettings reads the same widgets and stores codes, trimmed text and
 * the app-level index under fixed keys.
 */
package unnamed;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

public class OrganizationDialog extends JDialog {

    /**
     * Wording used in the missing-name error: with this default the message reads "Enter
     * Organization's Name". It is public and read on each validation, so a caller can change it
     * before showing the dialog to reword that message; nameLabel's text is set separately and
     * does not follow it.
     */
    public String organizationLabel="Organization's Name";

    public OrganizationDialog(java.awt.Frame parent) {
        super(parent);
        initComponents();

        // Enter in a text field without its own action listener triggers OK. nameField has a
        // listener, so Swing hands Enter there to that listener instead, and the JTextArea keeps
        // Enter for new lines.
        this.getRootPane().setDefaultButton(this.okButton);
        // Starts each combo on its first model entry, so the dialog opens with a defined selection
        // rather than none.
        countryCombo.setSelectedIndex(0);
        currencyCombo.setSelectedIndex(0);
        appLevelCombo.setSelectedIndex(0);
    }

    /**
     * Checks fields in a fixed order (currency, name, email, address, state, country) and returns
     * false at the first failure after its error box, so the user sees one message per attempt.
     * Text checks trim first, so a field holding only spaces counts as empty. Slogan, legal
     * number, phones, website and app level are not checked.
     */
    public boolean validateInput() {
        // The cast relies on initComponents having installed a CurrencyModel; a model code of "-1"
        // is treated as no currency chosen, and the country check below uses the same rule.
        if (((CurrencyModel) currencyCombo.getModel()).getCode().equalsIgnoreCase("-1")) {
            showError("Select your Currency");
            return false;
        }
        if (nameField.getText().trim().equalsIgnoreCase("")) {
            showError("Enter " + organizationLabel);
            return false;
        }
        if (emailField.getText().trim().equalsIgnoreCase("")) {
            showError("Enter a valid email address");
            return false;
        }
        if (addressArea.getText().trim().equalsIgnoreCase("")) {
            showError("Enter Address");
            return false;
        }
        if (stateField.getText().trim().equalsIgnoreCase("")) {
            showError("Enter State or Region");
            return false;
        }
        if (((CountryModel) countryCombo.getModel()).getCode().equalsIgnoreCase("-1")) {
            showError("Select your Country");
            return false;
        }
        return true;
    }

    /**
     * Shows a modal error box owned by this dialog; it blocks until dismissed, so the caller's
     * return false happens only after the user closes it.
     */
    private void showError(String error) {
        JOptionPane.showMessageDialog(this, error, "Error", JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Closes the dialog only when validation passes; otherwise the error has already been shown
     * and the dialog stays open for correction. Because the dialog is modal and ignores the window
     * close button, this dispose is what releases a caller waiting in setVisible(true).
     */
    public void confirm() {
        if (!this.validateInput()) {
            return;
        }
        dispose();
    }

    /**
     * Builds a fresh AppConfig from the current widget values and does no validation itself, so
     * the result reflects whatever the form holds; reading it after confirm has disposed the
     * dialog gives values that passed validateInput. Combo codes and the app-level index go in as
     * they are, while every free-text value is trimmed and passed through PosBaseFrame.escapeSql
     * before storing.
     */
    public AppConfig buildSettings() {
        AppConfig settings=new AppConfig("");
        // The selected currency entry supplies three keys: its code here, then its name and its
        // country.
        settings.set("Currency", ((CurrencyModel) currencyCombo.getModel()).getCode());
        settings.set("CurrencyWord", PosBaseFrame.escapeSql(((CurrencyModel) currencyCombo.getModel()).getCurrency()));
        settings.set("CurrencyCountry", ((CurrencyModel) currencyCombo.getModel()).getCountry());
        settings.set("CompanyName", PosBaseFrame.escapeSql(nameField.getText().trim()));
        settings.set("CompanySlogan", PosBaseFrame.escapeSql(sloganField.getText().trim()));
        settings.set("LegalRNo", PosBaseFrame.escapeSql(legalRegField.getText().trim()));
        settings.set("Address", PosBaseFrame.escapeSql(addressArea.getText().trim()));
        settings.set("State_Region", PosBaseFrame.escapeSql(stateField.getText().trim()));
        // Country stores the code from CountryModel, the same value validateInput compared with
        // "-1".
        settings.set("Country", ((CountryModel) countryCombo.getModel()).getCode());
        settings.set("OfficePhone", PosBaseFrame.escapeSql(officePhoneField.getText().trim()));
        settings.set("MobilePhone", PosBaseFrame.escapeSql(mobileField.getText().trim()));
        settings.set("Email", PosBaseFrame.escapeSql(emailField.getText().trim()));
        settings.set("Website", PosBaseFrame.escapeSql(websiteField.getText().trim()));
        // Stores the zero-based selected index as text: the third entry gives "2", and with no
        // selection JComboBox reports -1, giving "-1".
        settings.set("AppLevel", ((appLevelCombo.getSelectedIndex()) + ""));
        // Single-currency transactions by default
        settings.set("MultiCurrency", "0");
        return settings;
    }

    /**
     * Suppresses unchecked warnings caused by the three combo boxes being declared as raw
     * JComboBox and given custom models.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Creates every widget before any is configured or laid out, since the layout below refers
        // to all of them.
        currencyLabel = new JLabel();
        this.currencyCombo = new JComboBox<>();
        nameLabel = new JLabel();
        nameField = new JTextField();
        sloganLabel = new JLabel();
        sloganField = new JTextField();
        legalRegLabel = new JLabel();
        legalRegField = new JTextField();
        addressLabel = new JLabel();
        addressScrollPane = new JScrollPane();
        addressArea = new JTextArea();
        stateLabel = new JLabel();
        stateField = new JTextField();
        countryLabel = new JLabel();
        countryCombo = new JComboBox<>();
        officePhoneLabel = new JLabel();
        officePhoneField = new JTextField();
        mobileLabel = new JLabel();
        mobileField = new JTextField();
        emailLabel = new JLabel();
        emailField = new JTextField();
        websiteLabel = new JLabel();
        websiteField = new JTextField();
        okButton = new JButton();
        spacerPanel = new JPanel();
        appLevelLabel = new JLabel();
        appLevelCombo = new JComboBox<>();

        // The window's close button does nothing; together with modality, the caller's
        // setVisible(true) stays blocked until the dialog is disposed, which confirm does after
        // valid input.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Enter Organizations Information");
        setModal(true);

        currencyLabel.setText("*Global Currency:");

        // Installs the CurrencyModel that validateInput and buildSettings cast back to; putting
        // another model type here would make those casts throw ClassCastException.
        currencyCombo.setModel(new CurrencyModel());

        nameLabel.setText("*Organizations Name:");

        // Having a listener on nameField is what keeps Enter there from pressing the default OK
        // button.
        nameField.addActionListener(new NameFieldListener(this));

        sloganLabel.setText("Slogan:");

        legalRegLabel.setText("Legal Reg No.:");

        addressLabel.setText("*Address:");

        // Five rows by twenty columns set the area's preferred size; the layout later fixes the
        // scroll pane's height at 62 pixels, and the pane scrolls beyond that.
        addressArea.setColumns(20);
        addressArea.setRows(5);
        addressScrollPane.setViewportView(addressArea);

        stateLabel.setText("*State/Region:");

        countryLabel.setText("*Country:");

        // Installs the CountryModel that validateInput and buildSettings cast back to, with the
        // same ClassCastException risk as the currency model.
        countryCombo.setModel(new CountryModel());

        officePhoneLabel.setText("Office Phone Number:");

        mobileLabel.setText("Mobile Number:");

        emailLabel.setText("*Email:");

        websiteLabel.setText("WebSite:");

        okButton.setText("OK");
        okButton.addActionListener(new ActionForwarder(this));

        // spacerPanel has no children; its layout only gives it a stretchable preferred size of
        // 314 by 27 pixels.
        GroupLayout spacerPanelLayout = new GroupLayout(spacerPanel);
        spacerPanel.setLayout(spacerPanelLayout);
        spacerPanelLayout.setHorizontalGroup(
            spacerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 314, Short.MAX_VALUE)
        );
        spacerPanelLayout.setVerticalGroup(
            spacerPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 27, Short.MAX_VALUE)
        );

        appLevelLabel.setText("*App Level:");

        // Supplies the entries whose selected index buildSettings stores as AppLevel.
        appLevelCombo.setModel(new AppLevelComboModel());

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, labels share one trailing-aligned column and fields a second column 18
        // pixels to the right; the non-resizable (false) parallel group gives the fields one
        // shared width. OK is right-aligned at a fixed 122 pixels, the app-level row is
        // right-aligned with a 176-pixel combo, and spacerPanel sits in a separate parallel group
        // 30 pixels from the left, overlapping the form.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap(14, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(okButton, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(nameLabel)
                            .addComponent(sloganLabel)
                            .addComponent(legalRegLabel)
                            .addComponent(stateLabel)
                            .addComponent(addressLabel)
                            .addComponent(officePhoneLabel)
                            .addComponent(countryLabel)
                            .addComponent(mobileLabel)
                            .addComponent(websiteLabel)
                            .addComponent(emailLabel)
                            .addComponent(currencyLabel))
                        .addGap(18, 18, 18)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(currencyCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(nameField)
                            .addComponent(sloganField)
                            .addComponent(legalRegField)
                            .addComponent(addressScrollPane, GroupLayout.DEFAULT_SIZE, 175, Short.MAX_VALUE)
                            .addComponent(stateField)
                            .addComponent(countryCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(officePhoneField)
                            .addComponent(mobileField)
                            .addComponent(emailField)
                            .addComponent(websiteField)))
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(appLevelLabel)
                        .addGap(18, 18, 18)
                        .addComponent(appLevelCombo, GroupLayout.PREFERRED_SIZE, 176, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGap(30, 30, 30)
                    .addComponent(spacerPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(31, Short.MAX_VALUE)))
        );
        // Vertically the rows run app level, currency, name, slogan, legal number, address, state
        // and country, then a wider unrelated gap before the phone, mobile, email and website rows
        // and finally OK. Most rows align on text baseline; the address row aligns on its leading
        // edge so the label sits at the top of the 62-pixel area. spacerPanel is placed 273 pixels
        // down in a parallel group, so it overlaps the form rather than adding a row.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(2, 2, 2)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(appLevelCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(appLevelLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(currencyCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(currencyLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(nameLabel)
                    .addComponent(nameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(sloganLabel)
                    .addComponent(sloganField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(legalRegLabel)
                    .addComponent(legalRegField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(addressLabel)
                    .addComponent(addressScrollPane, GroupLayout.PREFERRED_SIZE, 62, GroupLayout.PREFERRED_SIZE))
                .addGap(9, 9, 9)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(stateLabel)
                    .addComponent(stateField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(countryLabel)
                    .addComponent(countryCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(officePhoneLabel)
                    .addComponent(officePhoneField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(mobileLabel)
                    .addComponent(mobileField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(emailLabel)
                    .addComponent(emailField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(websiteLabel)
                    .addComponent(websiteField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(okButton))
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addGap(273, 273, 273)
                    .addComponent(spacerPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap(171, Short.MAX_VALUE)))
        );

        // Sizes the dialog to its layout's preferred size; without it the dialog would open with
        // no usable size.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    void handleNameAction(ActionEvent evt) {//GEN-FIRST:event_nameFieldActionPerformed
        // Pressing Enter in the name field does nothing.
    }//GEN-LAST:event_nameFieldActionPerformed

    /**
     * Only delegates to confirm, so validation and closing live in one method that other code can
     * also call.
     */
    final void handleOkAction(ActionEvent evt) {//GEN-FIRST:event_okButtonActionPerformed
        confirm();
    }//GEN-LAST:event_okButtonActionPerformed

    // other variables
    private JButton okButton;
    /**
     * Raw combo types: their models are cast to CurrencyModel and CountryModel in validateInput
     * and buildSettings, while only the selected index is read from appLevelCombo.
     */
    private JComboBox appLevelCombo;
    private JComboBox countryCombo;
    private JComboBox currencyCombo;
    private JLabel countryLabel;
    private JLabel officePhoneLabel;
    private JLabel mobileLabel;
    private JLabel emailLabel;
    private JLabel websiteLabel;
    private JLabel appLevelLabel;
    private JLabel currencyLabel;
    private JLabel nameLabel;
    private JLabel sloganLabel;
    private JLabel legalRegLabel;
    private JLabel addressLabel;
    private JLabel stateLabel;
    private JScrollPane addressScrollPane;
    /**
     * Empty panel used only for sizing; it overlaps the form and holds no input.
     */
    private JPanel spacerPanel;
    /**
     * Read directly, not through addressScrollPane, when validating and building settings; its
     * text may span several lines.
     */
    private JTextArea addressArea;
    private JTextField nameField;
    private JTextField emailField;
    private JTextField legalRegField;
    private JTextField mobileField;
    private JTextField officePhoneField;
    private JTextField sloganField;
    private JTextField stateField;
    private JTextField websiteField;
}
