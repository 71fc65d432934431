/*
 * Implements the whole internal frame listener interface but reacts only to the closed event,
 * which it forwards to the update list frame; the other six callbacks are empty.
 */
package unnamed;

import javax.swing.event.InternalFrameEvent;
import javax.swing.event.InternalFrameListener;

/*
 * The event listener for the frame that displays downloaded updates
 */

class UpdateFrameListener implements InternalFrameListener {

    final UpdateListFrame frame;

    UpdateFrameListener(UpdateListFrame frame) {
        this.frame = frame;
    }

    public void internalFrameActivated(InternalFrameEvent evt) {
    }

    public void internalFrameClosed(InternalFrameEvent evt) {
        frame.onFrameClosed(evt);
    }

    /**
     * Empty, so closing is not intercepted here; only the later closed notification reaches the
     * frame.
     */
    public void internalFrameClosing(InternalFrameEvent evt) {
    }

    public void internalFrameDeactivated(InternalFrameEvent evt) {
    }

    public void internalFrameDeiconified(InternalFrameEvent evt) {
    }

    public void internalFrameIconified(InternalFrameEvent evt) {
    }

    public void internalFrameOpened(InternalFrameEvent evt) {
    }
}
