package ir.jalderia.tncFramework.socketManager;

import java.io.Serializable;

/**
 * Receives progress and lifecycle callbacks from a SocketTask, on the thread running the task.
 * onConnecting comes before the socket request, and onFinished comes once per run whatever the
 * outcome. It extends Serializable because SocketTask is Serializable and holds the listener as a
 * field.
 */
public interface OnEntitySyncLoadListener extends Serializable {
    /**
     * called when progress title determined and updated.
     * <br>
     * {@link SocketTask}s can call it anytime they like.
     *
     * @param title the title that is determined for current progress
     */
    void onTitleDetermined(String title);

    /**
     * Called when the maximum progress value is determined and updated.
     * <br>
     * This is where a progress bar should be made
     * <br/>
     * {@link SocketTask}s can call it anytime they like.
     *
     * @param val the maximum value that is determined for current progress
     */
    void onMaxValueDetermined(int val);

    /**
     * Called when the progress value is updated.
     * <br>
     * Listeners are encouraged to render the UI with a loading dialog where the progress value
     * is represented by the position of a progress bar.
     * <br>
     * If this is the last update for progress value (i.e. whole progress operation is finished)
     * the value equals the maximum value that is set by {@link #onMaxValueDetermined(int)} method.
     * After this, the progress dialog should be terminated.
     *
     * @param val the new value of progress (<tt>progress > 0</tt> and <tt>&lt</tt> maximum )
     */
    void onProgress(int val);

    /**
     * called when the progress value is incremented by the given amount.
     * <br/>
     * Listeners are encouraged to increment a corresponding progress bar.
     */
    void onProgressIncremented(int incVal);

    /**
     * called when the progress operation is finished.
     */
    void onFinished();

    /**
     * called when connecting to the server.
     */
    void onConnecting();

}
