/*
 * Forwards each action event unchanged to ServerControlFrame.purgeDataButtonActionPerformed and
 * holds no state beyond that manager reference.
 */
package unnamed;

class ManagerActionOne implements java.awt.event.ActionListener {

    final ServerControlFrame manager;
    ManagerActionOne(ServerControlFrame manager) {
         this.manager=manager;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent evt) {
       this.manager.purgeDataButtonActionPerformed(evt);
    }
}
