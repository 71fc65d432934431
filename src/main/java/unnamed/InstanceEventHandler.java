package unnamed;

import java.net.Socket;

/**
 * Handler for the events received by the instance server
 */
public interface InstanceEventHandler {
    void onNewInstance();
    void onShutdown();
    void onManagerComm(Socket s);     
    void onBackupComm(Socket s);     
}
