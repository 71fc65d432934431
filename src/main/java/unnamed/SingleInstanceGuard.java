package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;

@SuppressWarnings("FieldMayBeFinal")
public class SingleInstanceGuard {

    public static String databaseType="mysql";
    public static String appName="POSRevolution";
    public static String appTitle="POSRevolution";
    public static InstanceEventHandler  instanceHandler= null;
    public static ConfigProperties managerInfoSource=null;
    /**
     * Returns false only if another instance is already running and has been notified.
     * @return 
     */
    public static boolean claimSingleInstance() {
        int port = 44331;

        try {
            final ServerSocket socket = new ServerSocket(port, 10, InetAddress.getByName("0.0.0.0"));

            new Thread(new InstanceServer(socket)).start();

            return true; // instance server initialised, so this is the first instance
        } catch (UnknownHostException e) {
            return true; // should never take place
        } catch (IOException e) {
            // Will happen if the port is in use
            // In this case, connect to the running instance and send the new instance key to it
            try {
                final Socket s = new Socket(InetAddress.getByName("127.0.0.1"), port);
                final OutputStream stream = s.getOutputStream();
                stream.write("$$NewInstance$$\n".getBytes());
                stream.close();
                s.close();
                return false; // not the first instance, correct key sent
            } catch (UnknownHostException f) {
                return true; // should never take place
            } catch (IOException g) {
                return true; // So we've failed to create the server, but also failed to connect. Somethings going wrong, but just ignore and continue
            }
        }
    }

    /**
     * Register the handler for the events received by the instance server
     * @param handler 
     */
    public static void setInstanceHandler(final InstanceEventHandler handler) {
        instanceHandler = handler;
    }
    public static void setManagerInfoSource(final ConfigProperties source){
        managerInfoSource=source;
    }
    static void notifyNewInstance() {
        if (SingleInstanceGuard.instanceHandler != null) {
            instanceHandler.onNewInstance();
        }
    }
    static void notifyShutdown() {
        if (SingleInstanceGuard.instanceHandler != null) {
            instanceHandler.onShutdown();
        }
    }
    static void notifyManagerComm(Socket sock) {
        if (SingleInstanceGuard.instanceHandler != null) {
            instanceHandler.onManagerComm(sock);
        }
    }
    static void notifyBackupComm(Socket sock){
        if (SingleInstanceGuard.instanceHandler != null) {
            instanceHandler.onBackupComm(sock);
        }
    }
}
