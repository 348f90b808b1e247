/*
 * Base for a single socket conversation run as a Runnable. run checks connectivity, asks the gate
 * given to setGate for a connection, calls the subclass's execute, records the outcome in a
 * synchronized Status, then closes the socket on every branch before notifying the listener and
 * onSocketEvents. Subclasses reach the server only through readData, writeData and the binary
 * variants, each of which first checks the cancel flag, so a cancel stops the task at its next I/O
 * call. The progress methods forward to the optional OnEntitySyncLoadListener.
 */
package ir.jalderia.tncFramework.socketManager;

import ir.jalderia.tncFramework.DevTool;

import java.io.IOException;
import java.io.Serializable;
import java.util.logging.Level;

public abstract class SocketTask implements Runnable, Serializable {

    /**
     * Must be set before run or cancel, since both use it without a null check.
     */
    private SocketUtils myGate;
    /**
     * volatile so that a cancel from another thread is seen by the worker's I/O checks.
     */
    private volatile boolean cancelSignalReached = false;
    public enum Status {
        CANCELED, COMPLETED, NOT_STARTED, RUNNING, BROKEN, CONNECTION_TO_SERVER_ERROR, CONNECTION_TO_NETWORK_ERROR
    }
    /**
     * Returning true ends in COMPLETED and false in BROKEN; thrown exceptions become CANCELED or
     * BROKEN in run.
     */
    protected abstract boolean execute() throws IOException, CancelException;
    protected void onSocketEvents(Status status) {}

    private Status socketTaskState;
    private OnEntitySyncLoadListener onEntitySyncLoadListener;

    private final String tag;

    public SocketTask(String tag) {
        socketTaskState = Status.NOT_STARTED;
        this.tag = tag;
    }

    public void setMyState(Status socketTaskState) {
        synchronized (this) {
            this.socketTaskState = socketTaskState;
        }
    }

    public synchronized void setCancelFlag(boolean flag) {
        cancelSignalReached = flag;
    }

    /**
     * Clears the flag, interrupts the worker thread and throws; run catches the exception and
     * records CANCELED.
     */
    private void doCancelOperation() throws CancelException {
        setCancelFlag(false);
        Thread.currentThread().interrupt();
        throw new CancelException();
    }

    public void setGate(SocketUtils myGate) {
        this.myGate = myGate;
    }

    public class CancelException extends Exception {

    }

    @Override
    public void run() {
        if (NetworkUtils.checkAndTryConnectivity()) {
            if(onEntitySyncLoadListener != null){
                onEntitySyncLoadListener.onConnecting();
            }
            // A refused connection becomes CONNECTION_TO_SERVER_ERROR, and a failed connectivity
            // check above becomes CONNECTION_TO_NETWORK_ERROR.
            if (myGate.requestSocketConnection()) {
                try {
                    setMyState(Status.RUNNING);
                    if (execute()) {
                        setMyState(Status.COMPLETED);
                    }
                    else {
                        setMyState(Status.BROKEN);
                    }
                } catch (CancelException e) {
                    DevTool.getInstance().logger.log(Level.INFO,"ex: "+e.getMessage());
                    setMyState(Status.CANCELED);
                } catch (IOException e) {
                    DevTool.getInstance().logger.log(Level.INFO,"ex2: "+e.getMessage());
                    setMyState(Status.BROKEN);
                } catch (Exception e) {
                    DevTool.getInstance().logger.log(Level.INFO,"ex3: "+e.getMessage());
                    DevTool.getInstance().logger.log(Level.WARNING, "Error in SocketTask"
                            , e);
                    setMyState(Status.BROKEN);
                }
                finally {
                    myGate.closeSocket();
                }
            } else {
                setMyState(Status.CONNECTION_TO_SERVER_ERROR);
                myGate.closeSocket();
            }
        } else {
            setMyState(Status.CONNECTION_TO_NETWORK_ERROR);
            myGate.closeSocket();
        }
        onFinished();

        // A cancel that closed the socket during a read or write can surface as an IOException and
        // BROKEN while the flag is still set, so the state becomes CANCELED here, after onFinished
        // but before onSocketEvents.
        if (cancelSignalReached) {
            setMyState(Status.CANCELED);
        }
        onSocketEvents(getTaskState());
    }

    public final void enableDeterministicUIProgress(final int maxValue) {
        if (onEntitySyncLoadListener != null) {
            onEntitySyncLoadListener.onMaxValueDetermined(maxValue);
        }
    }

    public final void updateProgressValue(final int value) {
        if (onEntitySyncLoadListener != null) {
            onEntitySyncLoadListener.onProgress(value);
        }
    }

    public final void updateProgressTitle(final String title) {
        if (onEntitySyncLoadListener != null) {
            onEntitySyncLoadListener.onTitleDetermined(title);
        }
    }
    public final void incProgressValue(final int value) {
        if (onEntitySyncLoadListener != null) {
            onEntitySyncLoadListener.onProgressIncremented(value);
        }
    }

    /**
     * Only the number of arguments matters: readData() uses the normal receive, while
     * readData(true) or even readData(false) uses the long-wait receive.
     */
    protected final String readData(boolean... wait) throws IOException, CancelException {
        if (cancelSignalReached) {
            doCancelOperation();
        }
        if (wait.length==0) {
            return myGate.receiveString();
        }
        else {
            return myGate.receiveStringLongWait();
        }
    }

    protected final void writeData(String data) throws IOException, CancelException {
        if (cancelSignalReached) {
            doCancelOperation();
        }
        myGate.sendString(data);
    }
    protected final boolean readBinaryData(int size,String fileName) throws IOException, CancelException {
        if (cancelSignalReached) {
            doCancelOperation();
        }
        return myGate.receiveByteAndStore(size,fileName);
    }
    public final void writeDataBinary(String data) throws IOException, CancelException {
        if (cancelSignalReached) {
            doCancelOperation();
        }
        myGate.sendByte(data);
    }

    /**
     * Also closes the socket, so a blocking I/O call in the worker can end with an exception
     * instead of waiting for the next flag check.
     */
    public void cancel() {
        setCancelFlag(true);
        myGate.closeSocket();
    }

    public Status getTaskState() {
        synchronized (this) {
            return socketTaskState;
        }
    }

    public String getTag() {
        return tag;
    }

    public void onFinished(){
        if (onEntitySyncLoadListener != null) {
            onEntitySyncLoadListener.onFinished();
        }
    }

    public void setOnEntitySyncLoadListener(OnEntitySyncLoadListener onEntitySyncLoadListener) {
        this.onEntitySyncLoadListener = onEntitySyncLoadListener;
    }
}
