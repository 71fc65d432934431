/*
 * Receives single-instance events and forwards each one to the ServerControlFrame. A new launch
 * brings the existing window to the front. A shutdown closes the database connection, stops the
 * servers and exits unconditionally. Manager and backup sockets go to their frame handlers.
 */
package unnamed;

import java.net.Socket;

class ManagerInstanceListener implements InstanceEventHandler{

    final ServerControlFrame manager;
    ManagerInstanceListener(ServerControlFrame manager){
        this.manager = manager;
    }

    @Override
    public void onNewInstance() {
       manager.logMessage("New instance detected...");
       manager.setVisible(true);
       manager.toFront();
    }

    @Override
    public void onShutdown() {
        manager.logMessage("Application Manager about to shutdown");
        manager.closeDatabaseConnection();
        manager.stopAllServers();
        manager.finishShutdown();
        manager.dispose();
        System.exit(0);
    }

    @Override
    public void onManagerComm(Socket socket) {
       manager.onSocketReady(socket);
    }

    @Override
    public void onBackupComm(Socket socket) {
        manager.handleClientSocket(socket);
    }
}
