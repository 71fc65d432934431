/*
 * Checks online for a newer build and, with the user's consent, starts downloading it.
 * fetchOnlineResponse returns properties, and a non-blank newbuild means an update exists.
 * candownload decides whether it may be fetched, and the file goes to
 * updates/<newversion>_<newbuild>.jar under workingDir. app.connected is set back to false after
 * the check, whether it finished or threw.
 */
package unnamed;

import java.io.File;

import javax.swing.JOptionPane;

class UpdateCheckTask implements Runnable {
    final ServerControlFrame app;
    UpdateCheckTask(ServerControlFrame app) { this.app = app; }

    @Override
    public void run() {
        try{            
            AppConfig properties = app.fetchOnlineResponse(app.activationCode+"?","Check for update");
            if(app.isNotBlank(properties.getProperty("newbuild")) )
            {
                // If candownload is absent or not true, the service's Error property is shown as
                // the reason instead.
                if(PosBaseFrame.parseBooleanSafe(properties.getProperty("candownload"))){
                    int answer = JOptionPane.showConfirmDialog(null,"Updates Available\n Version: "+properties.getProperty("newversion")+" Build: "+properties.getProperty("newbuild")+"\n Should I download the update?","Confirm Update Download Operation", JOptionPane.YES_NO_OPTION);
                    if (answer == JOptionPane.YES_OPTION) {
                        app.logMessage("Downloading Updates");
                        
                        String downloadfilepath=app.workingDir+""+PosBaseFrame.fileSeparator+"updates"+PosBaseFrame.fileSeparator;
                        File downloadfile = new File(downloadfilepath);
                        // mkdir creates only this last folder, so workingDir itself must already
                        // exist.
                        if (!downloadfile.exists()) {
                                downloadfile.mkdir();
                        }

                        // The sid value from the same response is added as a query parameter to
                        // the serial-number request.
                        app.startDownload(0,""+app.serialNumber+"?sid="+properties.getProperty("sid"),app.workingDir+""+PosBaseFrame.fileSeparator+"updates"+PosBaseFrame.fileSeparator+properties.getProperty("newversion")+"_"+properties.getProperty("newbuild")+".jar", "Update: Version: "+properties.getProperty("newversion")+" Build: "+properties.getProperty("newbuild"));
                    }                        
                }else{
                    app.showMessageWithType("Cannot download the updates reason:\n"+properties.getProperty("Error"),JOptionPane.ERROR_MESSAGE);
                }                    
            }else{
                app.showMessage("No New Updates Available");
            } 
            
            app.connected = false;
            app.logMessage("Check for updates finished");
            
        }catch(Exception e){   
            if(app.debugEnabled)app.logDebugIfEnabled("Exception: Checking update \n"+e.getMessage());
            if(app.debugEnabled)app.logException(e);
            app.logMessage("Check for update failed");
            app.connected = false;
        }
    }
}
