/*
 * Runs one manual database backup. After tiling the windows it asks the user for a description,
 * passes it to saveDatabaseCopy, and reports the outcome both in a dialog and in the log.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.JOptionPane;

class BackupTask implements Runnable {
    final ActionEvent evt;
    final ServerControlFrame app;

    BackupTask(ServerControlFrame app, ActionEvent evt) {
        this.app = app;
        this.evt = evt;
    }

    @Override
    public void run() {
        app.tileWindows(evt);
        app.logMessage("Backup Process Started");   
        try{
            String loggedBackupPath = app.saveDatabaseCopy(app.promptString("Description of backup", "Enter a brief description of this backup \n so you can recognize it in the future", ""),false);
            // An empty path from saveDatabaseCopy means the backup did not run. Turning it into an
            // exception routes it to the error dialog below.
            if(loggedBackupPath.isEmpty())throw new IOException("This backup was halted! Maybe another backup operation is currently running");
            
            app.showMessage("Backup Process Completed");
            app.logMessage("Backup Process Completed");
        }
        catch(Exception be){
            app.showMessageWithType(be.getMessage(),JOptionPane.ERROR_MESSAGE);
            app.logMessage("Backup Process Failed");
        }        
    }
}
