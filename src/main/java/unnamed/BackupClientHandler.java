/*
 * Serves one backup-of-backups client over a line-based socket exchange, then sends it an
 * encrypted zip of the backup folders it asked for. The client first sends a key line. The server
 * answers with the names of up to five local backup folders. The client replies either "OK" or a
 * comma list of the folders it wants. Those folders are copied to a temporary folder, zipped and
 * encrypted through app.zipEncrypt, and streamed back after a size line. After the catch, the
 * streams and socket are closed and any temporary copies are deleted, whatever the outcome.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.commons.io.FileUtils;

//handles one backup-of-backups client connection
class BackupClientHandler implements Runnable{
    
    final Socket connSocket;
    final ServerControlFrame app;
    
    BackupClientHandler(ServerControlFrame app,Socket socket){
        this.app=app;
        connSocket = socket;
    }
    public void run()
    {
        app.logMessage("Backup-of-backups client connected"); 
        
        BufferedReader in = null; OutputStream out = null;
        String zipFileSourcePath = null; // the unencrypted copies, removed with their zip at the end
        
        try{

            in = new BufferedReader(new InputStreamReader(connSocket.getInputStream()));
            out = connSocket.getOutputStream();  
            
            //start checking things
            String backupDirFileString=""; 
            
            // First protocol line: the client's key. It must equal the decimal hashCode of the
            // backupofbackupclient config value, so a value hashing to 12345 must arrive as
            // "12345". Anything else gets "-1" and ends the session through the catch below.
            String passkey = in.readLine();
            //check if this is a registered client
            if(!passkey.equals(app.config.getProperty("backupofbackupclient").hashCode()+""))
            {
                out.write(("-1\n").getBytes()); //inform client
                throw new Exception("Unknown backup-of-backups client");
            }        
            app.logMessage("Backup-of-backups client authenticated"); 


            //fetch the latest local backup files
            List<String> dirLists = PosBaseFrame.listSubdirectories(app.workingDir+PosBaseFrame.fileSeparator+"backups"+PosBaseFrame.fileSeparator);
            // Up to five names are offered: the list is sorted in descending string order, and
            // entries 0 to 4 are joined with commas. Seven folders, for example, give only the
            // first five.
            int listCount=dirLists.size();            
            if(listCount>0){                
                Collections.sort(dirLists, Collections.reverseOrder());
                backupDirFileString=dirLists.get(0);            
                for(int i=1 ;i<5&&i<listCount;i++)
                {
                    backupDirFileString+=","+dirLists.get(i);
                }
            }
           
            // An empty line here tells the client there are no backups, and the server then reads
            // nothing more from it.
            out.write((backupDirFileString+"\n").getBytes()); //write filelists to client
           
            //now wait for command to build and send the zip, NOTE 'OK' would mean the client have the same lists as the server..nothing to be done
            if(backupDirFileString.isEmpty()==false){
                String backupsOfBackupsCommand = in.readLine();//wait and fetch the command
                // "OK" ends the session with nothing sent. Any other reply is read as a comma list
                // whose first element is not treated as a folder.
                if(!backupsOfBackupsCommand.equals("OK"))
                {
                    // Set before copying starts, so the cleanup after the catch removes a partly
                    // built folder even when copying or zipping fails.
                    zipFileSourcePath = app.workingDir+PosBaseFrame.fileSeparator+"backups"+PosBaseFrame.fileSeparator+new Date().getTime()+"_tmp";


                    String[] requestedDirList = backupsOfBackupsCommand.split(",");
                    int addedCount=0;
                    for(int i=1;i<requestedDirList.length;i++)  {
                        // Entries that parse to 0 are skipped. With "X,300,abc", only folder 300
                        // is copied if abc yields 0.
                        long currentDirIndex = PosBaseFrame.parseLongSafe(requestedDirList[i]);
                        if(currentDirIndex!=0l){
                            FileUtils.copyDirectory(new File(app.workingDir+PosBaseFrame.fileSeparator+"backups"+PosBaseFrame.fileSeparator+currentDirIndex), new File(zipFileSourcePath+PosBaseFrame.fileSeparator+currentDirIndex));  
                            addedCount++;                            
                        }
                    }

                    //next zip and encrypt the copies
                    if(addedCount>0)
                    {
                        String zipPath = zipFileSourcePath+".tmp";
                        // The config value whose hash the client proved is passed to zipEncrypt
                        // together with the copy folder and the target zip path.
                        boolean zipOK = app.zipEncrypt(zipFileSourcePath, zipPath,app.config.getProperty("backupofbackupclient")
                        ); 
                        if(!zipOK){
                            throw new IOException("Could not zip/encrypt backup file");
                        }
                         //now send it
                        File actualFile = new File(zipPath);
                        long filesize = actualFile.length();
                        // The size line goes first so the client knows how many raw bytes follow.
                        // If no folder was added, neither the size nor a file is sent.
                        out.write((filesize+"\n").getBytes());                    
                        app.logMessage("sending backup files of size:"+filesize); 
                        InputStream fileIn = null;
                        try{
                           fileIn = new FileInputStream(actualFile);                    
                           byte[] buffer = new byte[10024];
                            int nread;
                            // read returns -1 at end of file, which ends the loop. Each chunk of
                            // up to 10024 bytes is written exactly as read.
                            while((nread = fileIn.read(buffer)) > 0) 
                            {
                                out.write(buffer, 0, nread);
                            }
                            out.flush();
                        }finally 
                        {
                            if(fileIn != null)
                                try{fileIn.close();}catch(IOException ignore) {}                    
                        }

                        app.logMessage("finished sending file");
                    }                       
                }               
            }
        }
        catch(Exception e){
            app.logMessage("Exception with backup-of-backups process: "+e.getMessage());
        } 
        try{
             //for safety, close the streams
             if(in!= null){in.close();}if(out!=null){out.close();}          
        }catch(Exception ne){
            
        }
        
        try{
            connSocket.close();
        }catch(Exception tne){
            
        }        
        //remove any local files, whether or not they were sent
        if(zipFileSourcePath != null){
            // Both the encrypted zip and the plain copy folder are deleted after the socket is
            // closed, whether or not the send succeeded.
            new File(zipFileSourcePath+".tmp").delete();
            PosBaseFrame.deleteRecursively(new File(zipFileSourcePath));
        }
    }
   
}
