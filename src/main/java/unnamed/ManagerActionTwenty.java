/*
 * Forwards each action event unchanged to ServerControlFrame.shutdownDatabaseButtonActionPerformed
 * and holds no state beyond that single manager reference.
 */
package unnamed;

class ManagerActionTwenty implements java.awt.event.ActionListener {

    final ServerControlFrame manager;
    ManagerActionTwenty(ServerControlFrame manager) {
         this.manager=manager;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent evt) {
       this.manager.shutdownDatabaseButtonActionPerformed(evt);
    }
}
