/*
 * Downloads a DownloadFrame's url on the thread that startDownload creates. The content is written
 * to the frame's tempPath, then renamed to targetPath, and the main frame is told whether it
 * succeeded or failed. The task shares the frame's totalSize, bytesDownloaded, progress bar and
 * cancelled flag with resumeDownload; cancelDownload sets that flag from the Swing side. The first
 * request must set totalSize before any resume, because resumeDownload writes nothing while
 * totalSize is zero. Any exception, including one thrown by resumeDownload, is reported through
 * onDownloadFailed and then the frame is disposed.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

class DownloadTask implements Runnable {

        final DownloadFrame frame;

        DownloadTask(DownloadFrame frame) {
            this.frame = frame;
        }

        public void run() {
            try {
                // An existing target file is treated as an error, so a finished download is never
                // overwritten and the catch block reports the failure.
                if (new File(frame.targetPath).exists()) {
                    throw new Exception("File Downloaded Before");
                }
                HttpURLConnection conn = (HttpURLConnection) new URL(frame.url).openConnection();
                conn.setReadTimeout(frame.readTimeout);
                conn.connect();
                int response = conn.getResponseCode();
                // Only -1 (no valid HTTP response), 404 and 500 stop here; any other code goes on
                // to the size check.
                if (response == -1 || response == HttpURLConnection.HTTP_NOT_FOUND || response == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                    String message = "";
                    try {
                        message = conn.getResponseMessage();
                    } catch (Exception e) {
                    }
                    throw new Exception(response + " " + message);
                }
                frame.logVerbose(response + " " + conn.getResponseMessage());

                // getContentLength gives -1 when the length is unknown or above the int range,
                // which the check below rejects. For example, 5,242,880 bytes is logged as 5120
                // KB.
                frame.totalSize = conn.getContentLength();
                frame.appendLog("Downloading File of Size: " + (frame.totalSize / 1024) + " KB");
                if (frame.totalSize <= 0) {
                    throw new Exception("Download is empty");
                }
                //Ensure Proper Min-Max Values for progress Bar
                frame.progressBar.setMaximum((int) frame.totalSize);
                // The bar's range is 0 to totalSize in bytes, so each setValue(bytesDownloaded)
                // shows the fraction done.
                frame.progressBar.setMinimum(0);
                // The connection opened above is not read in this branch. resumeDownload opens its
                // own connection and asks for the bytes from the temp file's current length
                // onward.
                if (new File(frame.tempPath).exists()) {
                    //Download had been started previously
                    frame.resumeDownload();
                } else {
                    InputStream input = null;
                    OutputStream output = null;
                    int c = 0;
                    try {
                        // open the input and output streams
                        input = new BufferedInputStream(conn.getInputStream(), 10024);
                        // FileOutputStream creates or truncates tempPath, so this branch always
                        // starts from an empty file.
                        output = new BufferedOutputStream(new FileOutputStream(new File(frame.tempPath)), 10024);

                        // transfer buffer
                        byte[] buffer = new byte[10024];
                        // The loop stops on cancellation, at end of stream (read returns -1), or
                        // on a zero-length read. Timeouts and I/O errors are only logged here, so
                        // control still reaches the retry loop below with a partial file.
                        try {
                            // write the buffer to the output file
                            while (!frame.cancelled && (c = input.read(buffer)) > 0) {
                                output.write(buffer, 0, c);
                                // This count drives both the progress bar and the retry condition
                                // below.
                                frame.bytesDownloaded += c;
                                frame.progressBar.setValue((int) frame.bytesDownloaded);
                            }
                            frame.appendLog("downloaded: " + (frame.bytesDownloaded / 1024) + " of " + (frame.totalSize / 1024) + " KB");
                            // Download loop ends :: either download is complete or error 
                        } catch (SocketTimeoutException e) {
                            // Socket Timeout Error
                            frame.appendLog("Network Timeout Exception, Downloaded:" + frame.bytesDownloaded + " So far. ");
                            frame.logVerbose(e.getMessage());
                        } catch (IOException e) {
                            // Other Network I/O Errors
                            frame.appendLog("Network IOException, Downloaded:" + frame.bytesDownloaded + " So far.:");
                            frame.logVerbose(e.getMessage());
                        }
                    } finally {
                        // The output is closed first so that buffered bytes are flushed to
                        // tempPath before resumeDownload measures its length.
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
                // Each pass reloads bytesDownloaded from the temp file's length and asks for the
                // rest. For example, with totalSize 1,000,000 and 400,000 bytes saved before a
                // timeout, the next request sends Range bytes=400000-.
                while (!frame.cancelled && frame.bytesDownloaded < frame.totalSize) {
                    // try to re-download the file
                    frame.resumeDownload();
                }
                // On cancellation the partial file is deleted and the method returns without
                // calling onDownloadComplete or onDownloadFailed.
                if (frame.cancelled) {
                    // stopped by the user: leave no partial download behind
                    new File(frame.tempPath).delete();
                    return;
                }
                frame.appendLog("Finished Downloading "
                        + " downloaded: " + frame.bytesDownloaded + " of " + frame.totalSize + " bytes");
            } catch (Exception e) {
                // force download failure behaviour
                frame.mainFrame.onDownloadFailed(e.getMessage());
                // When closeWhenDone is set, the frame's default close action runs before the
                // dispose call.
                if (frame.closeWhenDone) {
                    frame.doDefaultCloseAction();
                }
                frame.dispose();
                return;
            }
            // renameTo returns false if the file cannot be moved, for example when the target
            // already exists. The temp file is then left in place and the failure is reported.
            if (!new File(frame.tempPath).renameTo(new File(frame.targetPath))) {
                frame.mainFrame.onDownloadFailed("Could not move " + frame.tempPath + " to " + frame.targetPath);
                frame.dispose();
                return;
            }
            // notify the main frame that the download is complete
            frame.mainFrame.onDownloadComplete(frame.updateId, frame.targetPath, frame.descriptionArea.getText());
            // Completion has already been reported above, so closing the frame here only tidies
            // the UI.
            if (frame.closeWhenDone) {
                frame.doDefaultCloseAction();
            }
            frame.dispose();
        }
    }
