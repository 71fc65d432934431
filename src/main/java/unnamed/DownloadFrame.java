package unnamed;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

import javax.swing.JOptionPane;

/**
 * GUI class to manage the downloading of updates.
 *
 * This class checks for partial downloads of update files and if one is found
 * resumes the download.
 *
 * Partial downloads are saved with the same names as the target files but
 * with a tmp extension.
 */
public class DownloadFrame extends javax.swing.JInternalFrame {

    ServerControlFrame mainFrame; // Main frame
    String targetPath; // Name and path of the downloaded update/package after download is complete
    String tempPath; // Name of path of the partial download
    String url; // URL of the remote update file
    int updateId; // updating id number
    /**
     * Bytes held in the temp file so far. It is reset from the file length on each resume and
     * compared with totalSize by the task's retry loop.
     */
    long bytesDownloaded = 0L; // number of bytes downloaded so far
    /**
     * Whether to the log the detailed download trace
     */
    private boolean logEnabled;
    boolean closeWhenDone = false; // whether to destroy this frame after the download is complete
    /**
     * Content length from the first response. It stays 0 until DownloadTask sets it, and the
     * download fails if it is not positive.
     */
    long totalSize = 0;
    /**
     * TImeout for the URL connection
     */
    int readTimeout = 60000;
    /**
     * volatile because cancelDownload sets it on the Swing thread and the download thread reads it
     * between buffers.
     */
    volatile boolean cancelled = false; // set when the user stops the download

    // Variables declaration - do not modify
    private javax.swing.JTextArea logArea;
    private javax.swing.JButton stopButton;
    private javax.swing.JLabel descriptionLabel;
    private javax.swing.JLabel percentLabel;
    private javax.swing.JScrollPane descriptionScroll;
    private javax.swing.JScrollPane logScroll;
    javax.swing.JProgressBar progressBar;
    javax.swing.JTextArea descriptionArea;
    // End of variables declaration

    /**
     * Creates new form DownloadFrame
     */
    public DownloadFrame() {
        initComponents();
    }

    /**
     * Creates a new DownloadFrame
     *
     * @param mainFrame Main GUI Frame.
     * @param logEnabled whether to log the download trace
     * @param updateId update id number
     * @param url uel the remote resource
     * @param targetPath path and name of the destination file to be downloaded
     * @param description download description
     * @param closeWhenDone whether to destroy this frame after the download is
     * complete
     */
    public DownloadFrame(ServerControlFrame mainFrame, boolean logEnabled, int updateId, String url, String targetPath, String description, boolean closeWhenDone) {
        // replace three character extension with tmp to create a different
        // file for the partial download
        this.mainFrame = mainFrame;
        this.updateId = updateId;
        this.targetPath = targetPath;
        // The last three characters of targetPath are replaced, so "update.zip" becomes
        // "update.tmp". A path shorter than three characters throws
        // StringIndexOutOfBoundsException, and an extension of another length keeps part of its
        // old name.
        this.tempPath = targetPath.substring(0, targetPath.length() - 3) + "tmp";
        this.url = url;
        this.logEnabled = logEnabled;
        this.closeWhenDone = closeWhenDone;
        initComponents();
        descriptionArea.setText(description);
    }

    /**
     * Attempts to resume the last failed download.
     *
     * The process is similar to the first download in the download task but
     * with some additional header information to fetch bytes greater than the
     * last downloaded byte
     *
     * The download task calls this in a while loop to re-try failed
     * downloads
     *
     * @throws Exception if trouble occurs
     */
    final void resumeDownload() throws Exception {

        RandomAccessFile output = null;

        InputStream input = null;
        // Mode "rw" creates an empty file if none exists, so the resume offset is 0 in that case.
        // The handle is closed at once and the file is reopened below for writing.
        RandomAccessFile partialFile = new RandomAccessFile(tempPath, "rw");
        bytesDownloaded = partialFile.length();
        partialFile.close();
        // open an HTTP connection
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // Reads that stall longer than readTimeout milliseconds (60000 by default) raise
        // SocketTimeoutException, which the copy loop below catches.
        conn.setReadTimeout(readTimeout);
        // Only request the rest of the file. Modify the beginning to specify
        // the byte to begin reading from.
        conn.setRequestProperty("Range", "bytes=" + bytesDownloaded + "-");
        // request the specific range of the source.
        conn.connect();
        int response = conn.getResponseCode();
        // Only a missing HTTP response (-1), 404 and 500 throw here, and that exception leaves the
        // task's retry loop. Any other status, including other errors, goes on to the copy.
        if (response == -1 || response == HttpURLConnection.HTTP_NOT_FOUND || response == HttpURLConnection.HTTP_INTERNAL_ERROR) {
            String message = "";
            try {
                message = conn.getResponseMessage();
            } catch (Exception e) {
            }
            conn.disconnect();
            throw new Exception(response + " " + message);
        }
        logVerbose(response + " " + conn.getResponseMessage());
        if (response == HttpURLConnection.HTTP_OK) {
            // the server ignored the range and sends the whole file: write it from the start
            bytesDownloaded = 0;
        }

        // totalSize is set by DownloadTask from the first response's Content-Length. While it is
        // 0, the request is sent but nothing is copied.
        if (totalSize > 0) {
            try {
                // open the input and output streams
                input = new BufferedInputStream(conn.getInputStream(), 10024);
                // open the latest version of the partial/temp file
                output = new RandomAccessFile(tempPath, "rw");

                // skip the bytes we've already downloaded
                output.seek(bytesDownloaded);
                appendLog("Resuming Last Download downloaded: " + (bytesDownloaded / 1024) + " of " + (totalSize / 1024) + " KB");
                // The bar's maximum is totalSize, so it restarts at the bytes already on disk.
                progressBar.setValue((int) bytesDownloaded);

                // transfer buffer
                byte[] buffer = new byte[10024];
                int c = 0;
                try {
                    // write the buffer to the output file
                    while (!cancelled && (c = input.read(buffer)) > 0) {
                        output.write(buffer, 0, c);
                        bytesDownloaded += c;
                        progressBar.setValue((int) bytesDownloaded);
                    }
                    appendLog("downloaded: " + (bytesDownloaded / 1024) + " of " + (totalSize / 1024) + " KB");

                } catch (SocketTimeoutException e) {
                    // A timeout is logged and swallowed, so the method returns normally and the
                    // caller reconnects from the new file length.
                    appendLog("SocketTimeoutException \n Lost Network Connection");
                    logVerbose(e.getMessage());
                }
            } catch (IOException e) {
                // Other I/O failures during the copy are swallowed as well. Bytes already written
                // stay in the temp file and count toward the next resume offset.
                appendLog("Network IOException, Downloaded:" + bytesDownloaded + "");
                logVerbose(e.getMessage());
            } finally {
                if (output != null) {
                    try {
                        output.close();
                    } catch (IOException e) {
                    }
                }
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e) {
                    }
                }
            }
        }

    }

    /**
     * Starts the download thread
     */
    public void startDownload() {
        // The transfer runs on its own thread so the Swing event thread stays free for the stop
        // button and repaints.
        Thread t = new Thread(new DownloadTask(this));
        t.start();
    }

    /**
     * Asks for confirmation, then deletes the partial download and closes
     * this frame
     */
    public void cancelDownload() {
        if (JOptionPane.showConfirmDialog(null, "Download in progress! Are you sure you want to cancel?\n This will stop the download and delete the already downloaded data", "Confirm Download Cancelation", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            // Set only after the user confirms. The download thread checks it before its next read
            // and also deletes the temp file when its loop exits.
            cancelled = true;
            new File(tempPath).delete();
            dispose();
            mainFrame.logMessage("Download Halted");
        }
    }

    /**
     *
     * Appends sent message to log textarea of update Manager Frame
     *
     * @param msg Message from log
     *
     */
    public void appendLog(String msg) {
        logArea.append("\n" + msg);
    }

    /**
     * Writes to the same log area as appendLog.
     */
    public void appendStatus(String msg) {
        logArea.append("\n" + msg);
    }

    /**
     * Detail lines such as status codes and exception messages appear only when logEnabled was
     * passed to the constructor.
     */
    public void logVerbose(String msg) {
        if (logEnabled) {
            appendStatus(msg);

        }
    }

    /**
     * Initializes the components of this frame
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {

        stopButton = new javax.swing.JButton();
        descriptionLabel = new javax.swing.JLabel();
        percentLabel = new javax.swing.JLabel();
        descriptionScroll = new javax.swing.JScrollPane();
        descriptionArea = new javax.swing.JTextArea();
        progressBar = new javax.swing.JProgressBar();
        logScroll = new javax.swing.JScrollPane();
        logArea = new javax.swing.JTextArea();

        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("Download Manager");
        addInternalFrameListener(new DownloadFrameListener(this));

        stopButton.setText("Stop/Cancel");
        stopButton.addActionListener(new StopButtonListener(this));

        descriptionLabel.setText("Download Description:");

        percentLabel.setText("Percent Completed:");

        descriptionArea.setEditable(false);
        descriptionArea.setBackground(new java.awt.Color(240, 240, 240));
        descriptionArea.setColumns(20);
        descriptionArea.setRows(5);
        descriptionScroll.setViewportView(descriptionArea);

        progressBar.setStringPainted(true);

        logArea.setColumns(20);
        logArea.setRows(5);
        logScroll.setViewportView(logArea);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(logScroll))
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(stopButton))
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                        .addGap(24, 24, 24)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(percentLabel)
                            .addComponent(descriptionLabel))
                        .addGap(18, 18, 18)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(descriptionScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 411, Short.MAX_VALUE)
                            .addComponent(progressBar, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(stopButton)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGap(26, 26, 26)
                        .addComponent(descriptionLabel))
                    .addGroup(layout.createSequentialGroup()
                        .addGap(18, 18, 18)
                        .addComponent(descriptionScroll, javax.swing.GroupLayout.PREFERRED_SIZE, 58, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addGap(12, 12, 12)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(percentLabel)
                    .addComponent(progressBar, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(logScroll, javax.swing.GroupLayout.DEFAULT_SIZE, 194, Short.MAX_VALUE))
        );

        pack();
    }// </editor-fold>                        

    /**
     * Runs then this frame is closed.
     *
     * This method re-tiles the frames in the main window.
     * @param evt
     */
    void onFrameClosed(javax.swing.event.InternalFrameEvent evt) {
        mainFrame.tileWindows(null);
    }

    /**
     * Runs when the stop button is clicked
     * @param evt
     */
    void onStopClicked(java.awt.event.ActionEvent evt) {
        cancelDownload();
    }
}
