/*
 * Checked exception that carries the socket involved when it was raised; the public field may be
 * null.
 */
package unnamed;

import java.net.Socket;

public class BackupClientException extends Exception{
    public Socket socket = null;
    public BackupClientException(Socket s){
        this.socket=s;
    }
}
