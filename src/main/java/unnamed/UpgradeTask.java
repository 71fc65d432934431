/*
 * Runs on a Timer and asks the running web application to upgrade its data from an older version
 * and build to the app's current ones, then logs the reply. It acts only when both
 * app.serversRunning and app.applicationReachable are true; otherwise that run does nothing. The
 * request is a plain GET to RunUpgrades on remoteHost and serverPort. A 404 or 500 is logged with
 * its status line, any other code has its body read and logged, and URL or connection errors are
 * logged rather than thrown.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.TimerTask;

class UpgradeTask extends TimerTask {
    /**
     * The version and build the data is upgraded from. The target is app.version and app.build.
     */
    final float version;
    final int build;
    final ServerControlFrame app;

    UpgradeTask(ServerControlFrame app, float version, int build) {
        this.app = app;
        this.version = version;
        this.build = build;
    }

    @Override
    public void run() {
         if(app.serversRunning && app.applicationReachable ){
             //then inform the weberver to start upgrades
               app.logMessage("About to execute upgrades on server from: "+this.version+"_"+this.build+" to "+app.version+"_"+app.build); 
               
               //now inform the web server to start the upgrade queries
               try 
                 {
                       // The old version is sent multiplied by ten as a float string, so version
                       // 1.5 build 7 gives ov=15.0&ob=7.
                       URL url = new URL("http://"+app.remoteHost+":"+app.serverPort+"/RunUpgrades?ov="+(this.version*10f)+"&ob="+this.build);
                       HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                       // getResponseCode waits for the server's answer and returns -1 when no
                       // valid HTTP status can be read.
                       int respCode = conn.getResponseCode();
                       if (respCode == -1) throw new IOException("Invalid Server Response ");
                       
                       if (respCode == HttpURLConnection.HTTP_NOT_FOUND || respCode == HttpURLConnection.HTTP_INTERNAL_ERROR) 
                       {
                           if(app.debugEnabled)app.logDebugIfEnabled(url.toExternalForm()+" "+respCode);
                           app.logMessage(""+respCode+" "+conn.getResponseMessage()+"\n Application response");
                       }
                       else{
                            BufferedReader br = null;
                            String response ="";
                            try{
                                // For status codes of 400 and above other than 404 and 500,
                                // getInputStream throws, and the IOException handler below logs
                                // it.
                                br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                                String line = br.readLine();
                                while (line != null) 
                                {
                                    try
                                    {
                                      // Each line is kept with a newline added. A read error is
                                      // recorded in the text and ends the loop.
                                      response+=line+"\n";                                 
                                      line = br.readLine(); 
                                    }catch(Exception subEx){
                                      response+="Reading the response failed: "+subEx.getMessage()+"\n";
                                      line = null; // the response broke off: stop reading it
                                    }
                                }
                            }finally{
                                if(br != null)
                                {
                                  try{br.close();}catch(IOException e){} 
                                }
                            }
                            app.logMessage(response);                             
                       }
                       conn.disconnect();
                 } 
                 catch (MalformedURLException mue) 
                 {                        
                        app.logMessage("MalformedURLException: "+mue.getMessage());                        
                 } 
                 catch (IOException ioe) 
                 {
                        app.logMessage("IOException:Connecting to Server "+ioe.getMessage());                       
                 }                 
             
         }
    }
}
