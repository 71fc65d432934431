/*
 * Forwards each action event unchanged to ServerControlFrame.systemWideShutdownAction and holds no
 * state beyond that manager reference.
 */
package unnamed;

class ManagerActionEight implements java.awt.event.ActionListener {

    final ServerControlFrame manager;
    ManagerActionEight(ServerControlFrame manager) {
         this.manager=manager;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent evt) {
       this.manager.systemWideShutdownAction(evt);
    }
}
