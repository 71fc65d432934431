/*
 * Forwards each action event unchanged to ServerControlFrame.collectLicenseInfoAction and holds no
 * state beyond that manager reference.
 */
package unnamed;

class ManagerActionFifteen implements java.awt.event.ActionListener {

    final ServerControlFrame manager;
    ManagerActionFifteen(ServerControlFrame manager) {
         this.manager=manager;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent evt) {
       this.manager.collectLicenseInfoAction(evt);
    }
}
