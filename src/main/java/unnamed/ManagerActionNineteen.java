/*
 * Forwards each action event unchanged to ServerControlFrame.showLicenseWarningsAction and holds
 * no state beyond that manager reference.
 */
package unnamed;

class ManagerActionNineteen implements java.awt.event.ActionListener {

    final ServerControlFrame manager;
    ManagerActionNineteen(ServerControlFrame manager) {
         this.manager=manager;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent evt) {
       this.manager.showLicenseWarningsAction(evt);
    }
}
