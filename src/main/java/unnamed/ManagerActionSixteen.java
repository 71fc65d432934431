/*
 * Forwards each action event unchanged to ServerControlFrame.checkLicenseAction and holds no state
 * beyond that manager reference.
 */
package unnamed;

class ManagerActionSixteen implements java.awt.event.ActionListener {

    final ServerControlFrame manager;
    ManagerActionSixteen(ServerControlFrame manager) {
         this.manager=manager;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent evt) {
       this.manager.checkLicenseAction(evt);
    }
}
