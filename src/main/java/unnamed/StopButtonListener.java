/*
 * Forwards each action event to the download frame's stop handler, passing the event through
 * without inspecting it.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/*
* Stop button event handler
*/
class StopButtonListener implements ActionListener {

    final DownloadFrame frame;

    StopButtonListener(DownloadFrame frame) {
        this.frame = frame;
    }

    public void actionPerformed(ActionEvent evt) {
        frame.onStopClicked(evt);
    }
}
