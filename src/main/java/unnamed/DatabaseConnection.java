/*
 * Wraps one JDBC connection to a MariaDB/MySQL server and runs that server's command-line tools.
 * Settings live in public fields. connect() reads them only when no connection is open, so a
 * change takes effect only after closeConnection(). getConnection() calls connect() before every
 * statement, and checkConnection() tests the link and rebuilds it when needed. The query, update
 * and batch methods all go through getConnection(). The dump, restore, shutdown and upgrade
 * methods choose an argument list per OsType and hand it to runProgram, which passes the password
 * through the environment. A static pool, once created, is shared by every instance.
 */
package unnamed;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.time.Clock;
import java.time.LocalDateTime;

import javax.swing.JTextArea;

import lombok.SneakyThrows;

import org.mariadb.jdbc.MariaDbPoolDataSource;

public class DatabaseConnection {

    /**
     * Null means not connected; connect() opens a new connection only while this is null, and
     * closeConnection() sets it back to null.
     */
    public Connection connection=null;
    public String host="localhost";
    public String port="3306";
    public String database="";
    /**
     * While null, getPassword() returns the built-in default instead.
     */
    protected String cachedPassword=null;
    public String driverClassName="org.mariadb.jdbc.Driver";
    public boolean useSocket=false;
    public String socketPath="/var/lib/mysql/mysql.sock";
    public boolean usePool=false;
    /**
     * Static, so the first instance that connects with usePool creates it, with that instance's
     * URL, user and password, and every later instance reuses it.
     */
    public static MariaDbPoolDataSource pool=null;
    /**
     * Empty skips the SET time_zone step after connecting.
     */
    public String timeZone="";
    protected String user="posrev";
    
    protected String reservedText=null;
    protected String reservedTextTwo=null;
    protected String lastQuery=null;
    protected boolean reservedFlag=false;
    /**
     * executeUpdateQuietly replaces this with the latest message, while executeBatch appends one
     * message per failed statement, each followed by a newline.
     */
    protected String lastError="";
    
    public DatabaseConnection() {
        this.resetConnection();
    }
    
    protected void resetConnection(){
        this.connection=null;
    }
    
    /**
     * Returns true at once if the current connection answers isValid within one second. Otherwise
     * it closes it, reconnects and tests again, and returns false if any of these steps fails; all
     * exceptions are swallowed.
     */
    public boolean checkConnection(){
        boolean ok=false;
        if(this.connection!=null){
            try {
                ok=connection.isValid(1);
                if(ok){
                    return ok;
                }
            } catch (Exception e){
                // nothing to do here
            }
            
        }
        // Closing first releases a stale connection instead of just dropping the reference.
        this.disconnect();
        this.connection=null;
        try {
            this.connect();
        }catch (Exception e){
            
        }
        
        try {
            ok=(this.connection!=null && this.connection.isValid(1));
        } catch (Exception e){
            
        }
        
        return ok;
        
    }
    
    /**
     * SneakyThrows lets the checked SQLException from DriverManager, or the one built below, leave
     * this method and getConnection() without being declared.
     */
    @SneakyThrows
    protected void connect(){
        String host=this.host;
        String port=this.port;
        String username=this.user;
        String password=this.getPassword();
        String driverString=this.driverClassName;
        
        // An open connection is kept as is, so the values read above only matter when a new
        // connection is made.
        if(this.connection!=null){
            return;
        }
        String connectionUrl;
        // With a socket, this suffix starts the URL's query string itself. Without one it is empty
        // and the query string is added below. Either way the URL ends with parameters, so the
        // pool options can be appended with "&".
        String socket=(!this.useSocket)?"":"?localSocket="+this.socketPath+"&allowMultiQueries=true";
        try{
            
                   
            connectionUrl = "jdbc:mariadb://" + host+":"+port+"/"+socket;
            
            if(socket.isEmpty()){
                connectionUrl= connectionUrl+"?allowMultiQueries=true";
            }
            if(this.usePool){
               if(this.pool==null){
                System.out.println(this.getTimestamp() + " -- Creating DB POOL object now");
                this.pool = new MariaDbPoolDataSource(connectionUrl+"&registerJmxPool=false&staticGlobal=true&minPoolSize=3&maxPoolSize=100");
                this.pool.setUser(this.user);
                this.pool.setPassword(this.getPassword());
                this.pool.setLoginTimeout(2);
               }
                // If the pool cannot give a connection, a direct DriverManager connection is made
                // instead. The pool is kept and tried again on the next connect.
                try {
                    this.connection=this.pool.getConnection();
                }catch(java.sql.SQLException e){
                    System.out.println(this.getTimestamp() + " pool.getConnection() -- "+e.getMessage());
                    System.out.println(this.getTimestamp() + " -- fall back to direct db connection");
                    Class.forName(driverString);
                    this.connection=DriverManager.getConnection(
                            connectionUrl,username, password);
                }
            }else{
                Class.forName(driverString);
                this.connection=DriverManager.getConnection(
                    connectionUrl,username, password);
            }
            
            
        }catch (java.lang.ClassNotFoundException e ){
            // A missing driver class is reported as an SQLException carrying the same message.
            throw new java.sql.SQLException( e.getMessage());
        }
        
        // Both calls reach connect() again through getConnection(), which returns early because
        // the connection is now set. Failures are ignored, so the connection is kept even if the
        // zone or database could not be applied.
        if(!this.timeZone.isEmpty()){
           try{ 
              this.setTimeZone(this.timeZone);
           }catch(Exception e){
           }
        }
        if(!this.database.isEmpty()){
            try{ 
              this.useDatabase(this.database);
           }catch(Exception e){
           }
        }

    }
    
    /**
     * Runs only if the garbage collector finalizes this object, which is not guaranteed, so
     * callers should close explicitly.
     */
    @Override
    protected void finalize() throws Throwable{
        this.closeConnection();
        super.finalize();

    }
    /*
      Closes the database connection.
    */
    public void closeConnection(){
        // The reference is set to null even when close() throws, so the next connect() opens a new
        // connection.
        try{if(this.connection!=null){
                this.connection.close();
                this.connection=null;
            } }catch(Exception e){
            this.connection=null;
        }
    }
    /*
      A simple alias for closing the database connection. 
    */
    public void disconnect() {
        this.closeConnection();
    }
    /**
     * Opens a connection only if none is set and does not check that an existing one still works;
     * checkConnection() does that.
     */
    public Connection getConnection(){
        this.connect();
        return this.connection;
    }
    /**
     * The name is stored before the USE runs, so later reconnects select it even if this statement
     * fails. Example: a`b becomes USE `a``b`.
     */
    public void useDatabase(String database) throws SQLException {
        this.database=database;
        // backticks inside the name are doubled so it stays one identifier
        String query="USE `"+database.replace("`", "``")+"` ";
        try (Statement statement = this.getConnection().createStatement()) {
            statement.execute(query);
        }
    }
    /**
     * The zone is stored first so reconnects reapply it. Example: +01:00 gives SET time_zone
     * ='+01:00'.
     */
    public void setTimeZone(String zone) throws SQLException {
        this.timeZone=zone;
        // backslashes and quotes are escaped so the zone stays one string literal
        String query="SET time_zone ='"+this.timeZone.replace("\\", "\\\\").replace("'", "''")+"'";
        try (Statement statement = this.getConnection().createStatement()) {
            statement.execute(query);
        }
    }
    /**
     * Current UTC time as an ISO-8601 local date-time string, without an offset; used to prefix
     * log lines.
     */
    public static String getTimestamp(){
        LocalDateTime localDateTime =LocalDateTime.now(Clock.systemUTC());
        return localDateTime.toString();
    }
    
    /**
     * Returns null on any failure, after printing the message, so callers must check for null.
     */
    public ResultSetWrapper queryQuietly(String query ){
        ResultSetWrapper results=null;
        try{
            results=query(query);
        }catch(Exception e){
            System.out.println("SQL EXcptions\n" + e.getMessage());
        }
        return results;
    }
    /*
      Executes a sql query string and wraps the returned result set.
    */
    public ResultSetWrapper query(String query ) throws SQLException
    {
        ResultSetWrapper results=null;
        this.setLastQuery(query);
        // The Statement is not closed here because closing it would also close the ResultSet that
        // the wrapper holds.
        Statement statement = this.getConnection().createStatement();
        results=new ResultSetWrapper(statement.executeQuery(query));
        return results;
    }
    /**
     * Returns the cached password when one is set; otherwise decodes the built-in hex default
     * through hexToBytes, using the platform default charset.
     */
    protected final String getPassword(){
        String hs="";
        if(this.cachedPassword==null){
            // built-in default password, stored hex encoded
             hs="706479307064793070647930";
            return new String (hexToBytes(hs));
        }else{
            return this.cachedPassword;
        }
    }
    
    public int executeUpdate(String query) throws SQLException{
        int count=0;
        // Null or blank input returns 0 without opening a connection or updating lastQuery.
        if(query==null || query.trim().isEmpty()){
            return count;
        }
        this.setLastQuery(query);
        try (Statement statement = this.getConnection().createStatement()) {
            count= statement.executeUpdate(query);
        }
        return count;
    }    
    /**
     * Unlike executeUpdate, this has no blank check. A failure leaves 0, the same value as a
     * statement that changed no rows, so lastError is the only sign of an error.
     */
    public int executeUpdateQuietly(String sql) {
        this.setLastQuery(sql);
        int count=0;
        try (Statement statement = this.getConnection().createStatement()) {
            count= statement.executeUpdate(sql);
        }catch(Exception e){
            this.lastError=e.getMessage();
        }
        return count;
    }
       
    /**
     * Runs each non-blank entry through executeUpdate and returns one count per statement that was
     * run. Blank entries produce no element, so result positions can differ from input positions.
     * Example: {"UPDATE t SET x=1", " ", "bad"} with two rows changed builds "2;-3;", which gives
     * {2, -3}.
     */
    public int[] executeBatch(String [] queryArray){
        String counts ="";
        int length = queryArray.length;
        int count =0;
        for(int i =0;i< length;i++){
            if(queryArray[i].trim().equalsIgnoreCase("")){
                continue;
            }
            count=0;
            try{
                count= this.executeUpdate(queryArray[i].trim());
            }catch(Exception e){
                // collect the error, mark the query as failed and go on with the next query
                this.lastError=this.lastError+e.getMessage()+"\n";
                count=Statement.EXECUTE_FAILED;
            }
            // Counts are joined into a ";"-separated string and parsed back below.
            counts+=count+";";
        }
        // split drops trailing empty strings, so the final ";" adds no element. If every entry was
        // blank, "" splits into one empty element, and the result is {EXECUTE_FAILED}.
        String [] parsed =counts.split(";");
        int cLen=parsed.length;
        int [] finalArray=new int [cLen];
        for(int k=0;k<cLen;k++){
            finalArray[k]=Statement.EXECUTE_FAILED; // marks a count that could not be parsed
            try{
                finalArray[k]=Integer.parseInt(parsed[k]);
            }catch(Exception e){
                // keep EXECUTE_FAILED if unknown.
            }
        }
        
        return finalArray;
    }
    /**
     * A null delimiter defaults to ";". Pattern.quote makes the delimiter literal, so for example
     * "$$" is not read as a regular expression.
     */
    public int[] executeBatchSplit(String sql, String delimiter)  {
        String[] split=null;
        if( delimiter==null ){
            delimiter=";";
        }
        split=sql.split(java.util.regex.Pattern.quote(delimiter));
        return this.executeBatch(split);

    }
    /*
      Execute a string of queries separated by semicolons.
      Semicolons inside quoted strings are not taken into account.
    */
    public int[] executeScript(String sql) {
        // Returns null if splitting or running throws, for example on null input; per-statement
        // failures appear as EXECUTE_FAILED in the array instead.
        return this.executeBatchQuietly(sql,null);

    }
    /**
     * Any exception thrown outside the per-statement handling is printed and gives a null result.
     */
    public int[] executeBatchQuietly(String sql, String delimiter)  {
        int results[]=null;
        try{
            results=this.executeBatchSplit(sql, delimiter);
        }catch(Exception e){
            System.out.println("SQL EXcptions\n" + e.getMessage());
        }
        return results;

    }

    /*
      Keeps a copy of the current query.
    */
    protected void setLastQuery(String query){
        this.lastQuery=query;
    }

    /* Decodes a hex string into bytes.
    */

    protected final byte[] hexToBytes(String s){
        if (s == null)
            return null;
        if (s.length() < 2) {
            return null;
        }

        int l = s.length() / 2;
        byte[] bytes = new byte[l];
        for (int i = 0; i < l; ++i) {
            bytes[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
    /** Runs the given commands in a cmd.exe shell started in workingDir,
     * optionally waiting for the shell to exit.
     */
    protected void runWindowsCommands(final JTextArea infoArea,final boolean logToStdout, final String workingDir,
    final String[] commands, final boolean thread) {
        try {
            ProcessBuilder builder = new ProcessBuilder("cmd.exe");
            builder.directory(new File(workingDir));
            // Errors are merged into the output, so this single inherited stream carries all of
            // the shell's output.
            builder.redirectErrorStream(true);
            builder.redirectOutput(ProcessBuilder.Redirect.INHERIT); // read by no one here: a full pipe would stop the shell
            Process process = builder.start();
            BufferedWriter buffer = new BufferedWriter(new OutputStreamWriter(process.getOutputStream()));
            // Each command becomes one line on the shell's standard input. A write error is only
            // logged, and the loop moves on to the next command.
            for (String command : commands) {
                try {
                    buffer.write(command);
                    buffer.newLine();
                    buffer.flush();
                    
                } catch (IOException e) {
                    if (logToStdout) {
                        System.out.println(e);
                    }
                }
            }
            // Closing standard input gives the shell end of input so it can exit; without this,
            // waitFor would block.
            buffer.close();
            // When thread is true the caller blocks until the shell exits. An interrupt restores
            // the thread's interrupt flag and returns without waiting.
            if (thread) {
                try {
                    process.waitFor();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            process.getErrorStream().close();
        } catch (IOException e) {
            System.out.println("Error Occured at call to runExternal:\n"+e.getMessage());
        }
    }        
    /** Runs the given commands in a /bin/bash shell started in workingDir,
     * optionally waiting for the shell to exit.
     */
    protected void runLinuxCommands(final JTextArea infoArea,final boolean logToStdout, final String workingDir,
            final String[] commands, final boolean thread) {
        //infoArea is unused
        try {
            ProcessBuilder builder = new ProcessBuilder("/bin/bash");
            builder.directory(new File(workingDir));
            builder.redirectErrorStream(true);
            builder.redirectOutput(ProcessBuilder.Redirect.INHERIT); // read by no one here: a full pipe would stop the shell
            Process process = builder.start();
            BufferedWriter buffer = new BufferedWriter(new OutputStreamWriter(process.getOutputStream()));
            // Same flow as the Windows variant, except that each command is also echoed when
            // logToStdout is set.
            for (String command : commands) {
                try {
                    if (logToStdout) {
                        System.out.println(command);
                    }
                    buffer.write(command);
                    buffer.newLine();
                    buffer.flush();
                } catch (IOException e) {
                    if (logToStdout) {
                        System.out.println(e);
                    }
                }
            }
            // End of input lets bash exit once it has run every line, so that waitFor can return.
            buffer.close();
            if (thread) {
                try {
                    process.waitFor();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            process.getErrorStream().close();
        } catch (IOException e) {
            System.out.println("Error Occured at call to runExternal:\n"+e.getMessage());
        }
    }
    /** Runs a program in dir with its arguments (null ones left out), no shell between: the password
     * goes in MYSQL_PWD, not on the command line; input and output are the given files, else this
     * program's own; optionally waiting for it to exit.
     */
    protected void runProgram(final boolean logToStdout, final String dir, final String password,
            final String inputFile, final String outputFile, final boolean thread, final String... command) {
        try {
            java.util.List<String> arguments = new java.util.ArrayList<>();
            // Null arguments are dropped, which lets callers pass an optional flag as null instead
            // of building different lists.
            for (String argument : command) {
                if (argument != null) {
                    arguments.add(argument);
                }
            }
            if (logToStdout) {
                System.out.println(String.join(" ", arguments));
            }
            ProcessBuilder builder = new ProcessBuilder(arguments);
            builder.directory(new File(dir));
            // The mysql client tools read the password from MYSQL_PWD.
            builder.environment().put("MYSQL_PWD", password);
            if (inputFile != null) {
                builder.redirectInput(new File(inputFile));
            }
            builder.redirectOutput(outputFile != null ? ProcessBuilder.Redirect.to(new File(outputFile)) : ProcessBuilder.Redirect.INHERIT);
            // Errors go to this program's own error stream, so they never mix into a dump written
            // to outputFile.
            builder.redirectError(ProcessBuilder.Redirect.INHERIT);
            Process process = builder.start();
            // The error is only printed and the method returns normally, so callers cannot tell
            // that the program failed to start.
            if (thread) {
                try {
                    process.waitFor();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        } catch (IOException e) {
            System.out.println("Error Occured at call to runExternal:\n"+e.getMessage());
        }
    }
  
    /**
     * Needs a scrollable ResultSet. It jumps to the last row, reads its number and rewinds to
     * before the first row. An empty set gives 0, and the cursor ends before the first row
     * whatever its earlier position was.
     */
    public int getRowCount(ResultSet resultSet) throws SQLException {
        int rows = 0;
        if (resultSet != null) {
            if (resultSet.last()) {
                rows = resultSet.getRow();  // Get row id 
                resultSet.beforeFirst();    // Move to beginning
            }
        }

        return rows;
    }
    /**
     * Dumps the current database into a file, using this connection's port,
     * user, password and database name.
     */
    public void dumpDatabase(OsType osType,
            final JTextArea infoArea,
            final boolean logToStdout, 
            final String workingDir,
            final String binDir,
            final String file){
        // Always forces the dump and uses binDir on Linux.
        this.dumpDatabaseWithOptions(osType,infoArea,logToStdout,workingDir,binDir,file,this.port,this.user,this.getPassword(),this.database,true,true);
    }
    
    /**
     * Dumps a database into a file with mysqldump, run from binDir.
     */
    public void dumpDatabaseWithOptions(OsType osType,
            final JTextArea infoArea,
            final boolean logToStdout, 
            final String workingDir,
            final String binDir,
            final String file,
            final String port,
            final String user,
            final String password,
            final String database,
            final boolean forceDump,
            final boolean useBinDir
    ){  
        // The options give a data-only dump with no CREATE TABLE statements and no triggers,
        // complete INSERT column lists, one consistent transaction and row streaming. The caller
        // waits until mysqldump exits. MacOS and Other do nothing.
        switch (osType) {
            case Windows:
                // binDir is joined by plain concatenation, so it must end with a path separator,
                // as in C:\db\bin\.
                runProgram(logToStdout, binDir, password, null, file, true,
                    binDir+"mysqldump.exe", "-u", user, "--port=" + port
                    ,"--skip-triggers"
                    ,"--no-create-info" //  without schemas
                    ,"-y"
                    ,"--add-locks=false"
                    ,"--complete-insert=true"
                    ,"--disable-keys=false" //avoid the disable/enable keys statements
                    ,"--skip-comments"
                    ,"--single-transaction"
                    ,"--quick"
                    ,"--lock-tables=false"
                    ,((forceDump)?"--force":null)
                    , database
                );

                break;
            case Linux:
                // With useBinDir false, mysqldump is found on the PATH and the socket flag is left
                // out as null. With it true, the socket path is derived from binDir: /opt/db/bin/
                // gives /opt/db/bin/../mysql.sock.
                runProgram(logToStdout, binDir, password, null, file, true,
                    ((useBinDir)?binDir:"")+"mysqldump", "-u", user
                    , ((useBinDir)?"--socket="+binDir+"../mysql.sock":null)
                    , "--port=" + port
                    ,"--skip-triggers"
                    ,"--no-create-info" //  without schemas
                    ,"-y"
                    ,"--add-locks=false"
                    ,"--complete-insert=true"
                    ,"--disable-keys=false" //avoid the disable/enable keys statements
                    ,"--skip-comments"
                    ,"--single-transaction"
                    ,"--quick"
                    ,"--lock-tables=false"
                    ,((forceDump)?"--force":null)
                    , database
                );
            break;
        default:
            break;
        }            
    }     
/**
 * Restores the current database from a dump file with the mysql client, run from binDir.
 */
    public void restoreDatabase(OsType osType,
            final JTextArea infoArea,
            final boolean logToStdout, 
            final String workingDir,
            final String binDir,
            final String filePath
            ){
        // The dump file is fed to the mysql client as standard input, and --force keeps it going
        // past failing statements. A dump from dumpDatabase holds only data, so the tables must
        // already exist. The caller waits; MacOS and Other do nothing.
        switch (osType) {
                   case Windows:
                       runProgram(logToStdout, binDir, this.getPassword(), filePath, null, true,
                           binDir+"mysql.exe", "-u", this.user, "--port="+this.port
                           ,"--force"
                           ,this.database
                       );
                   break;
                   case Linux:
                       runProgram(logToStdout, binDir, this.getPassword(), filePath, null, true,
                           binDir+"mysql", "-u", this.user, "--socket="+binDir+"../mysql.sock", "--port="+this.port
                           ,"--force"
                           ,this.database
                       );
                   break;
               default:
                   break;
               }            
    }    
    
/**
 * Shuts the database server down with mysqladmin, run from binDir.
 */
    public void shutdownServer(OsType osType,
            final JTextArea infoArea,
            final boolean logToStdout, 
            final String workingDir,
            final String binDir
            ){
            // The caller waits until mysqladmin exits; MacOS and Other do nothing.
            switch (osType) {
                case Windows:
                    runProgram(logToStdout, binDir, this.getPassword(), null, null, true,
                        binDir+"mysqladmin.exe", "-u", this.user, "--port="+this.port
                        ,"shutdown"
                    );
                break;
                case Linux:
                    runProgram(logToStdout, binDir, this.getPassword(), null, null, true,
                        binDir+"mysqladmin", "-u", this.user, "--socket="+binDir+"../mysql.sock", "--port="+this.port
                        ,"shutdown"
                    );
                break;
            default:
                break;
            }   
          
    }
    
    /**
     * Runs mysql_upgrade --force without waiting, so this returns while the upgrade may still be
     * running. MacOS and Other do nothing.
     */
    public void upgradeDatabase(OsType osType,
            final JTextArea infoArea,
            final boolean logToStdout, 
            final String workingDir,
            final String binDir
            ){
            switch (osType) {
                case Windows:
                    runProgram(logToStdout, binDir, this.getPassword(), null, null, false,
                        binDir+"mysql_upgrade.exe", "--force", "-u", this.user
                        , "--port="+this.port
                    );
                break;
                case Linux:
                    runProgram(logToStdout, binDir, this.getPassword(), null, null, false,
                        binDir+"mysql_upgrade", "--force", "-u", this.user
                        , "--socket="+binDir+"../mysql.sock", "--port="+this.port
                    );
                break;
            default:
                break;
            }   
          
    }   

    
}
