/*
 * Forwards each action event unchanged to ServerControlFrame.isKeyDataCorruptAction and holds no
 * state beyond that manager reference.
 */
package unnamed;

class ManagerActionTen implements java.awt.event.ActionListener {

    final ServerControlFrame manager;
    ManagerActionTen(ServerControlFrame manager) {
         this.manager=manager;
    }

    @Override
    public void actionPerformed(java.awt.event.ActionEvent evt) {
       this.manager.isKeyDataCorruptAction(evt);
    }
}
