/*
 * Forwards each action event unchanged to ServerControlFrame.applyStartupTaskAction and holds no
 * state beyond that manager reference.
 */
package unnamed;

class ManagerActionTwo implements java.awt.event.ActionListener {

    final ServerControlFrame manager;
    ManagerActionTwo(ServerControlFrame manager) {
         this.manager=manager;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent evt) {
       this.manager.applyStartupTaskAction(evt);
    }
}
