/*
 * A Swing internal frame that shows a read-only description, a percentage progress bar with a
 * speed readout, and a growing text log. The constructor builds all child components through
 * initComponents and then fills in the description, so every other method depends on construction
 * having finished. Callers drive the frame by setting the range, pushing progress values and
 * appending log lines. None of these methods moves work onto the event dispatch thread, so calls
 * from other threads need to be handed to it.
 */
package unnamed;

public class ProgressDialog extends javax.swing.JInternalFrame {

    private boolean autoClose;

    /**
     * Creates new form ProgressDialog
     */
    public ProgressDialog(boolean autoClose, String description) {
        this.autoClose = autoClose;
        // Must come before the setText call below, because descriptionArea is null until
        // initComponents creates it; reversing the two throws a NullPointerException.
        initComponents();
        this.descriptionArea.setText(description);
    }

    public void appendLog(String message) {
       // The newline is written before each message, so the log begins with an empty line:
       // appending "a" and then "b" to the empty area gives "\na\nb".
       logArea.append("\n" + message);
    }

    public void setProgress(int progress) {
       // The bar's model clamps the value into the current minimum-to-maximum range. Because
       // string painting is on, the bar shows the percent of that range: with a range of 0 to 200,
       // a value of 50 reads 25%.
       progressBar.setValue(progress);
    }

    public void hideSpeedLabels() {
        // Hides the caption and the value label together, so the speed readout is never left half
        // shown.
        speedValueLabel.setVisible(false);
        this.speedLabel.setVisible(false);
    }

    public void setProgressRange(int max, int min) {
        // The arguments are ordered max, then min. The bar's model keeps the minimum at or below
        // the maximum and the value inside the range, adjusting them as each bound is set: from
        // the default 0..100 range with value 0, setProgressRange(50, 10) leaves the value at 10.
        progressBar.setMaximum(max);
        progressBar.setMinimum(min);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        descriptionPanel = new javax.swing.JPanel();
        descriptionLabel = new javax.swing.JLabel();
        descriptionScroll = new javax.swing.JScrollPane();
        descriptionArea = new javax.swing.JTextArea();
        progressPanel = new javax.swing.JPanel();
        percentLabel = new javax.swing.JLabel();
        progressBar = new javax.swing.JProgressBar();
        speedLabel = new javax.swing.JLabel();
        speedValueLabel = new javax.swing.JLabel();
        logScroll = new javax.swing.JScrollPane();
        logArea = new javax.swing.JTextArea();

        // The user can minimise, maximise and resize the frame; setClosable is never called, so it
        // keeps JInternalFrame's default of offering no close button.
        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Progress Bar");

        descriptionLabel.setText(" Description:");

        // The description area is read-only, and its light grey background is set explicitly here
        // rather than taken from the look and feel.
        descriptionArea.setEditable(false);
        descriptionArea.setBackground(new java.awt.Color(240, 240, 240));
        descriptionArea.setColumns(20);
        descriptionArea.setRows(5);
        descriptionScroll.setViewportView(descriptionArea);

        javax.swing.GroupLayout descriptionPanelLayout = new javax.swing.GroupLayout(descriptionPanel);
        descriptionPanel.setLayout(descriptionPanelLayout);
        descriptionPanelLayout.setHorizontalGroup(
            descriptionPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(descriptionPanelLayout.createSequentialGroup()
                .addGap(27, 27, 27)
                .addComponent(descriptionLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(descriptionScroll))
        );
        // Vertically, the label sits 36 pixels from the top, while the scroll pane is held 31
        // pixels above the bottom at a fixed height of 65 pixels.
        descriptionPanelLayout.setVerticalGroup(
            descriptionPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(descriptionPanelLayout.createSequentialGroup()
                .addGap(36, 36, 36)
                .addComponent(descriptionLabel)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, descriptionPanelLayout.createSequentialGroup()
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(descriptionScroll, javax.swing.GroupLayout.PREFERRED_SIZE, 65, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(31, 31, 31))
        );

        percentLabel.setText("Percent Completed:");

        // Makes the bar draw its percent-complete text over itself, worked out from its value,
        // minimum and maximum.
        progressBar.setStringPainted(true);

        speedLabel.setText("Speed:");

        speedValueLabel.setText("0/s");

        javax.swing.GroupLayout progressPanelLayout = new javax.swing.GroupLayout(progressPanel);
        progressPanel.setLayout(progressPanelLayout);
        // Only the progress bar stretches horizontally (preferred width 309, up to
        // Short.MAX_VALUE). The speed value keeps a fixed width of 75 pixels, so a change in its
        // text does not change its width.
        progressPanelLayout.setHorizontalGroup(
            progressPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(progressPanelLayout.createSequentialGroup()
                .addGap(21, 21, 21)
                .addComponent(percentLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(progressBar, javax.swing.GroupLayout.DEFAULT_SIZE, 309, Short.MAX_VALUE)
                .addGap(18, 18, 18)
                .addComponent(speedLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(speedValueLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 75, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        progressPanelLayout.setVerticalGroup(
            progressPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(progressPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(progressPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(progressPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(speedLabel)
                        .addComponent(speedValueLabel))
                    .addComponent(progressBar, javax.swing.GroupLayout.PREFERRED_SIZE, 24, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(percentLabel))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        logArea.setColumns(20);
        logArea.setRows(5);
        logScroll.setViewportView(logArea);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(progressPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(logScroll)
            .addComponent(descriptionPanel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // Vertically, the description panel is fixed at 80 pixels and the progress panel at its
        // preferred height; only the log scroll pane (preferred height 135) takes up extra height
        // when the frame is resized.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(descriptionPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(progressPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(logScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 135, Short.MAX_VALUE))
        );

        // Sizes the frame to its components' preferred sizes; it does not make the frame visible
        // or add it to a desktop pane.
        pack();
    }// </editor-fold>//GEN-END:initComponents


    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JTextArea descriptionArea;
    private javax.swing.JLabel descriptionLabel;
    private javax.swing.JPanel descriptionPanel;
    private javax.swing.JScrollPane descriptionScroll;
    private javax.swing.JTextArea logArea;
    private javax.swing.JScrollPane logScroll;
    private javax.swing.JLabel percentLabel;
    private javax.swing.JProgressBar progressBar;
    private javax.swing.JPanel progressPanel;
    private javax.swing.JLabel speedLabel;
    private javax.swing.JLabel speedValueLabel;
    // End of variables declaration//GEN-END:variables
}
