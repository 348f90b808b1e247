/*
 * Wraps an IDriver connection together with its data streams and runs every write on a single
 * background thread. connect opens the driver and takes its streams. print, setOnErrorHandler and
 * setOnFinishHandler all queue tasks on one static worker executor, so handler changes and writes
 * run in call order across all instances. A successful write reports true to the finish handler.
 * Any failure goes through handleError, which notifies the error handler, reports false and
 * disconnects.
 */
package ir.elvilix.tncprinters.printer.handlers;

import ir.elvilix.tncprinters.printer.drivers.IDriver;
import ir.jalderia.tncFramework.DevTool;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;

public class DriverInstance {

    private IDriver driver;
    /**
     * Both executors are static, so they are shared by all instances. A disconnect on any instance
     * shuts them down, drops every instance's queued tasks, and replaces them.
     */
    private static ExecutorService worker = Executors.newSingleThreadExecutor();
    private static ExecutorService listener = Executors.newSingleThreadExecutor();

    private DataOutputStream dos;
    private DataInputStream dis;
    private IPrintErrorHandler peh = null;
    private IPrinterJobFinished pjf = null;

    public DriverInstance(IDriver driver) {
        this.driver = driver;
    }

    public IPrinterJobFinished getONFinishHandler() {
        return this.pjf;
    }

    public IPrintErrorHandler getOnErrorHandler() {
        return this.peh;
    }

    /**
     * Returns true only when the driver reports connected and both streams were obtained. If
     * obtaining a stream fails, handleError disconnects and nulls the driver, so this instance
     * cannot be reused.
     */
    public boolean connect(Object... args) {
        driver.connect(args);
        boolean isConnected = false;
        if (driver.isConnected()) {
            try {
                dos = driver.getOutputStream();
                dis = driver.getInputStream();
                isConnected = true;
            } catch (Exception e) {
                DevTool.getInstance().logger.log(Level.SEVERE, "", e);
                handleError(e);
            }
        }
        return isConnected;
    }

    /**
     * The inner finally closes the output stream even when closing input throws. A repeated call
     * is tolerated: the null streams throw inside the try and are logged, and the null check skips
     * driver.disconnect().
     */
    public void disconnect() {
        try {
            try {
                dis.close();
            } finally {
                dos.close();
            }
        } catch (Exception e) {
            DevTool.getInstance().logger.log(Level.SEVERE, "", e);
        }
        // driver is already null when this instance was disconnected before.
        if (driver != null)
            driver.disconnect();
        // shutdownNow interrupts the running task and discards queued ones. Fresh executors are
        // created so later calls still have a queue.
        worker.shutdownNow();
        listener.shutdownNow();
        worker = Executors.newSingleThreadExecutor();
        listener = Executors.newSingleThreadExecutor();
        dis = null;
        dos = null;
        driver = null;
    }

    /**
     * Reads into a 1024-byte buffer and discards the data until an IOException ends the loop.
     */
    private void startListenerThread() {
        listener.execute(new Runnable() {
            byte[] rawBuffer = new byte[1024];

            @Override
            public void run() {
                while (true) {
                    try {
                        dis.read(rawBuffer);
                    } catch (IOException e) {
                        DevTool.getInstance().logger.log(Level.SEVERE, "", e);
                        return;
                    }
                }
            }
        });
    }

    private void handleOnFinishJob(boolean result) {
        if (pjf != null)
            pjf.onPrintJobFinished(result);
    }

    /**
     * Order matters: the error handler first, then the finish handler with false, then disconnect,
     * which nulls the streams and the driver.
     */
    protected void handleError(Exception e) {
        if (peh != null)
            peh.onHandleError(e);
        handleOnFinishJob(false);
        disconnect();
    }

    /**
     * Assigning on the worker orders this change relative to print tasks queued before and after
     * it.
     */
    public void setOnErrorHandler(final IPrintErrorHandler peh) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                DriverInstance.this.peh = peh;
            }
        });
    }

    public void setOnFinishHandler(final IPrinterJobFinished pjf) {
        worker.execute(new Runnable() {
            @Override
            public void run() {
                DriverInstance.this.pjf = pjf;
            }
        });

    }

    /**
     * The connection is checked when the task runs, not when it is queued. flush pushes the bytes
     * out before success is reported.
     */
    public void print(final byte[] data) {
        worker.execute(new Runnable() {
            @Override
            public void run() {

                if (dos == null || !driver.isConnected()) {
                    handleError(new IOException("no connection established"));
                } else {
                    try {
                        dos.write(data);
                        dos.flush();
                        handleOnFinishJob(true);
                    } catch (UnsupportedEncodingException e) {
                        DevTool.getInstance().logger.log(Level.SEVERE, "", e);
                        handleError(e);
                    } catch (IOException e) {
                        DevTool.getInstance().logger.log(Level.SEVERE, "", e);
                        handleError(e);
                    } catch (Exception e) {
                        DevTool.getInstance().logger.log(Level.SEVERE, "", e);
                        handleError(e);
                    }
                }

            }
        });

    }


}
