/*
 * Forwards each action event unchanged to ServerControlFrame.onDatabaseAction and holds no state
 * beyond that manager reference.
 */
package unnamed;

class ManagerActionEighteen implements java.awt.event.ActionListener {

    final ServerControlFrame manager;
    ManagerActionEighteen(ServerControlFrame manager) {
         this.manager=manager;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent evt) {
       this.manager.onDatabaseAction(evt);
    }
}
