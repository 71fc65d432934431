/*
 * Serves the guard's listening socket on its own thread, one client at a time. It reads a single
 * text line as a command and forwards it to the matching notify method of SingleInstanceGuard,
 * which calls the registered handler. For new-instance and shutdown commands the client is closed
 * afterwards. For the manager and backup commands, an exception carrying the socket skips the
 * close calls and hands the socket to the handler instead. The loop ends when the server socket is
 * closed or any I/O error occurs.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

final class InstanceServer implements Runnable {
    final ServerSocket serverSocket;
    InstanceServer(final ServerSocket socket) {
        this.serverSocket = socket;
    }

    @Override
    public void run() {
        String command;
        boolean exiting = false;
        while (exiting == false) {      
            // Once another thread closes the server socket, the loop stops before calling accept
            // again.
            if (serverSocket.isClosed()) {
                exiting = true;
                continue;
            }
            try {
                final Socket client = serverSocket.accept();
                final BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream()));
                command = in.readLine();
                // A client that disconnects without sending a line gets the empty command, which
                // matches nothing and is closed.
                command = command == null ? "" : command.trim(); // null: the client left without a line
                if ("$$NewInstance$$".equals(command)) {
                    SingleInstanceGuard.notifyNewInstance();
                }
                if( "$$SHUTDOWN$$".equals(command) ){
                    SingleInstanceGuard.notifyShutdown();
                }
                if( "$$MANAGERCOMM$$".equals(command) ){
                    OutputStream stream = client.getOutputStream();
                    if(SingleInstanceGuard.managerInfoSource!=null){
                        stream.write(SingleInstanceGuard.managerInfoSource.getManagerInfo().getBytes());
                    }
                    stream.close();
                    // The manager info, if a source is set, is written before the socket is handed
                    // over. The exception skips the close calls below.
                    throw new ManagerClientException(client);  
                }
                if( "$$BACKUPCLIENTCOMM_KEY$$".equals(command) ){
                    throw new BackupClientException(client);
                }
                in.close();
                client.close();
                
            } catch(ManagerClientException e){
                SingleInstanceGuard.notifyManagerComm(e.socket);
            } catch(BackupClientException e){
                SingleInstanceGuard.notifyBackupComm(e.socket);
            } catch (IOException e) {                
                // Any I/O error ends the loop, so no further commands are served after it.
                exiting = true; // exiting because of probable error
            }
        }
    }

}
