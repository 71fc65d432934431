/*
 * Adapts an OrganizationDialog to AWT's ActionListener by passing each received action event
 * unchanged to its handleOkAction method.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionForwarder implements ActionListener {
  final OrganizationDialog handler;

  ActionForwarder(final OrganizationDialog handler) {
    this.handler = handler;
  }

  @Override
  public void actionPerformed(final ActionEvent e) {
    handler.handleOkAction(e);
  }
}
