/*
 * Keeps one TCP connection to the configured server and exchanges text packets, each ended by
 * END_PACKET_TAG, and raw byte blocks over it. requestSocketConnection must succeed before any
 * send or receive, because it creates the socket, the streams and the Scanner that the other
 * methods use without null checks; closeSocket releases them. Text and binary data share one
 * buffered input. The Scanner is fed through a stream that stops at each tag, so receiveByte and
 * receiveByteAndStore can read the bytes that follow a status packet straight from bufferedInput.
 * Static state is shared by all instances: one single-thread executor runs SocketTask jobs in
 * submission order, startedTasks tracks them for the progress screen, and cancelFurtherTasks swaps
 * in a fresh executor.
 */
package ir.jalderia.tncFramework.socketManager;

import android.os.Build;

import ir.jalderia.tncFramework.DevTool;
import ir.jalderia.tncFramework.baseclass.GlobalClass;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.regex.Pattern;

public class SocketUtils {
    /**
     * A single-thread executor, so started tasks run one at a time in submission order. It is
     * volatile because cancelFurtherTasks replaces it while other threads may read it.
     */
    private static volatile ExecutorService worker = Executors.newSingleThreadExecutor();
    /**
     * The timeouts are in milliseconds: 60 s is the normal read timeout, 300 s is for long waits,
     * and 6 s is for establishing the connection.
     */
    private static final int TIME_OUT = 60_000;
    private static final int LONG_TIME_OUT = 300_000;
    private static final int CONNECTION_TIME_OUT = 6_000;
    /**
     * Used both as the size of the input buffer and as the largest chunk requested per pass in the
     * byte-receiving loops.
     */
    private static final int BLOCK_SIZE = 8192;
    /**
     * Shared by all instances and increased on every send and receive; only kickGarbageCollector
     * reads it.
     */
    private static int transactionCounter=0;
    /**
     * Ends every text packet, both when sending and as the Scanner delimiter; raw byte transfers
     * carry no tag.
     */
    static public final String END_PACKET_TAG = "<<endStr>>";

    /**
     * Cleared when the waiting screen goes away, so its watcher stops without finishing it; set
     * again whenever a task starts.
     */
    public static boolean allowFinishWaitinProgress = true;
    /**
     * Guarded by its own monitor, since startTask, cancelFurtherTasks and continueProgressBar all
     * change it from different callers.
     */
    private static final ArrayList<SocketTask> startedTasks = new ArrayList<>();

    private Socket socket;
    private BufferedInputStream bufferedInput;
    private OutputStream outputStream;
    private Scanner scanner;

    /**
     * shutdownNow interrupts the running task and returns the queued ones that never started. Each
     * of those that is a SocketTask gets onFinished and is dropped from startedTasks, since it
     * will never run.
     */
    public synchronized static void cancelFurtherTasks() {
        for (Runnable r : worker.shutdownNow()) {
            if (r instanceof SocketTask) {
                ((SocketTask) r).onFinished();
                synchronized (startedTasks) {
                    startedTasks.remove(r);
                }
            }
        }
        // A shut-down executor accepts no work, so a new one is created for later startTask calls.
        // The class lock keeps startTask from submitting in between.
        worker = Executors.newSingleThreadExecutor();
        if (DevTool.getInstance().SOCKET_LOG_ENABLED)
            DevTool.getInstance().logger.log(Level.INFO, "socket: all task were canceled and new one has created");
    }

    /**
     * True while a started task is still queued or running.
     */
    public static boolean continueProgressBar() {
        synchronized (startedTasks) {
            // Walks backwards so that removing index i does not shift the entries still to be
            // checked. Any task whose state is neither NOT_STARTED nor RUNNING is pruned here
            // rather than when it ends.
            for (int i = startedTasks.size() - 1; i >= 0; i--) {
                SocketTask.Status state = startedTasks.get(i).getTaskState();
                if (state != SocketTask.Status.NOT_STARTED && state != SocketTask.Status.RUNNING)
                    startedTasks.remove(i);
            }
            return !startedTasks.isEmpty();
        }
    }

    public static void waitingActivityHasFinished() {
        allowFinishWaitinProgress = false;
    }

    /**
     * Connect type 0 picks the local server address and port, and type 1 picks the internet one.
     * The chosen pair needs a non-empty host and a port above zero; otherwise, or for any other
     * type, null is returned. The result is {String host, Integer port}.
     */
    private Object[] getIP_Port(){
        if (GlobalClass.softwareSettings.getConnectType() != null && GlobalClass.softwareSettings.getConnectType() == 0
                && GlobalClass.softwareSettings.getServerIp() != null && !GlobalClass.softwareSettings.getServerIp().isEmpty()
                && GlobalClass.softwareSettings.getPortNo() != null && GlobalClass.softwareSettings.getPortNo() > 0)
            return new Object[]{ GlobalClass.softwareSettings.getServerIp(), GlobalClass.softwareSettings.getPortNo() };

        else if (GlobalClass.softwareSettings.getConnectType() != null && GlobalClass.softwareSettings.getConnectType() == 1
                && GlobalClass.softwareSettings.getInternetServerIp() != null && !GlobalClass.softwareSettings.getInternetServerIp().isEmpty()
                && GlobalClass.softwareSettings.getInternetPortNo() != null && GlobalClass.softwareSettings.getInternetPortNo() > 0)
            return new Object[]{ GlobalClass.softwareSettings.getInternetServerIp(), GlobalClass.softwareSettings.getInternetPortNo() };

        else return null;

    }

    /**
     * System.gc is requested on the 100th, 200th, 300th and later transactions. For example, a
     * counter of 100 passes both checks, while 101 does not.
     */
    private void kickGarbageCollector()
    {
        transactionCounter++;
        //floats memory usage
        if(transactionCounter>10)
            if(transactionCounter%100==0)
                System.gc();
    }

    private void addToList(ArrayList<Byte> byteList, byte[] b){
        for (byte byt : b)
            byteList.add(byt);
    }

    /**
     * Delegates to the Scanner, so it may block until a tag-terminated token or the end of stream
     * arrives. It is valid only after a successful requestSocketConnection.
     */
    public final boolean hasNext(){
        return scanner.hasNext();
    }

    //it handles scanner.next() case when there is not any data
    private String tryReceiveStringInErrorState() throws IOException{
        // Makes up to three tries, each after a random pause of 0 to 9999 ms. An interrupt during
        // the pause is ignored and the try goes on. If no try yields a token, an IOException is
        // thrown.
        Random rand = new Random();
        for(int i=0; i<3; i++)
        {
            try {
                Thread.sleep(rand.nextInt(10000));
            } catch (InterruptedException e) {
            }
            if (scanner.hasNext()) {
                String data = scanner.next();
                if (data != null) {
                    return data;
                }
            }
        }
        throw new IOException();
    }

    //it handles empty string (nullpointerException)
    private String receiveNoneEmptyString() throws IOException{
        String data = "";
        // Reads up to 50 tokens and returns the first non-empty one; two tags in a row produce an
        // empty token, which is skipped. If all 50 tokens are empty, an IOException is raised.
        for(int i=0; i<50; i++)
        {
            data = scanner.next();
            if(data == null)
                data = tryReceiveStringInErrorState();

            if(!data.isEmpty()) {
                break;
            }
        }
        if (!data.isEmpty()) {
            if (DevTool.getInstance().SOCKET_LOG_ENABLED)
                DevTool.getInstance().logger.log(Level.INFO, "socket: receive string: " + data);
            return data;
        }
        else throw new IOException("no data available");
    }

    public boolean requestSocketConnection() {
        Object [] obj = getIP_Port();
        // Proceeds only for a two-element result with a non-empty host; otherwise it returns false
        // without touching the fields.
        if (obj != null && obj.length == 2 && !((String) obj[0]).isEmpty()) {
            try {
                socket = new Socket();
                // The connect waits at most 6 s; the 60 s read timeout is set only after the
                // streams are ready.
                socket.connect(new InetSocketAddress((String) obj[0], (Integer) obj[1]), CONNECTION_TIME_OUT);
                bufferedInput = new BufferedInputStream(socket.getInputStream(), BLOCK_SIZE);
                // The scanner reads through bufferedInput and ends each read where a packet tag ends,
                // so it takes no byte of the binary data that may follow a text packet.
                scanner = new Scanner(new InputStream() {
                    // tail holds the last tag.length bytes read, oldest first, so comparing it
                    // with tag tells whether a tag has just ended.
                    private final byte[] tag = END_PACKET_TAG.getBytes(), tail = new byte[tag.length];

                    @Override
                    public int read() throws IOException {
                        int b = bufferedInput.read();
                        // Shifts the window left by one and appends the new byte; an end of stream
                        // (-1) enters the window as a byte too.
                        System.arraycopy(tail, 1, tail, 0, tail.length - 1);
                        tail[tail.length - 1] = (byte) b;
                        return b;
                    }

                    @Override
                    public int read(byte[] b, int off, int len) throws IOException {
                        int n = 0;
                        // Copies byte by byte until len is reached or the window matches the tag.
                        // The n == 0 test lets a call made right after a tag still read, instead
                        // of returning 0 forever. Example: for input ok<<endStr>>xyz, one call
                        // returns the 12 bytes up to and including the tag and leaves xyz in
                        // bufferedInput.
                        while (n < len && (n == 0 || !Arrays.equals(tail, tag))) {
                            int c = read();
                            if (c == -1)
                                return n == 0 ? -1 : n;
                            b[off + n++] = (byte) c;
                        }
                        return n;
                    }
                }).useDelimiter(Pattern.compile(END_PACKET_TAG));
                outputStream = socket.getOutputStream();
                socket.setSoTimeout(TIME_OUT);
                if (DevTool.getInstance().SOCKET_LOG_ENABLED)
                    DevTool.getInstance().logger.log(Level.INFO, "socket: connected");
                return true;
            } catch (IOException e) {
                if (DevTool.getInstance().SOCKET_LOG_ENABLED)
                    DevTool.getInstance().logger.log(Level.INFO, "socket: connection failed");
                closeSocket();
                return false;
            }
        } else return false;
    }

    public void closeSocket(){
        if (DevTool.getInstance().SOCKET_LOG_ENABLED)
            DevTool.getInstance().logger.log(Level.INFO, "socket: closing");
        try {
            if (bufferedInput != null)
                bufferedInput.close();
            if (scanner != null)
                scanner.close();
            if (outputStream != null)
                outputStream.close();
            if (socket != null)
                socket.close();
        } catch (IOException ignored){
        }
    }

    public void sendString(String data) throws IOException {
        if (DevTool.getInstance().SOCKET_LOG_ENABLED)
            DevTool.getInstance().logger.log(Level.INFO, "socket: send string: " + data);

        // Appends END_PACKET_TAG so the peer can split packets; the text is encoded with the
        // platform default charset.
        outputStream.write((data + END_PACKET_TAG).getBytes());
        kickGarbageCollector();
    }

    public String receiveString() throws IOException {
        kickGarbageCollector();
        return receiveNoneEmptyString();
    }

    public String receiveStringLongWait() throws IOException {
        kickGarbageCollector();
        // Only this read uses the 300 s timeout; the 60 s default is put back after a packet
        // arrives.
        socket.setSoTimeout(LONG_TIME_OUT);
        String w= receiveNoneEmptyString();
        socket.setSoTimeout(TIME_OUT);
        return w;
    }

    public void sendByte(String filePath) throws IOException {
        File file = new File(filePath);
        // Sizes the array from the file length cast to int and fills it with a single read call.
        // The bytes go out with no tag, so the receiver has to know the length in advance.
        byte[] byteArray = new byte[(int) file.length()];
        InputStream fileInput;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            fileInput = Files.newInputStream(file.toPath());
        } else {
            fileInput = new FileInputStream(file);
        }
        BufferedInputStream bufferedFile = new BufferedInputStream(fileInput);
        bufferedFile.read(byteArray, 0, byteArray.length);

        fileInput.close();
        bufferedFile.close();
        if (DevTool.getInstance().SOCKET_LOG_ENABLED)
            DevTool.getInstance().logger.log(Level.INFO, "socket: send byte: " + byteArray.length);
        outputStream.write(byteArray);
        kickGarbageCollector();
    }

    //return:
    //  true - if no data loss in transfer occurs otherwise false
    // may throw IOException if no data is received from server
    // and BufferedInputStream read() fails
    public boolean receiveByteAndStore(int len, String filePath) throws IOException {
        boolean result = true;
        byte[] byteArray = new byte[BLOCK_SIZE];
        int bytesRead = 0;
        // empty the file first
        File f = new File(filePath);
        // Deleting first and then opening in append mode leaves a file that holds only this
        // transfer's bytes.
        f.delete();
        FileOutputStream fileOutput = new FileOutputStream(filePath, true);
        try {
            // Uses a 30 s timeout while waiting for the status packet and the data. The finally
            // block restores 60 s, also after the early return for nosend.
            socket.setSoTimeout(30000);
            //waiting for "sending state" from server
            String str = scanner.next();
            // nosend in any letter case means no data follows, so the method returns false. An
            // exact send gets an Ok reply. Any other token is only logged, and reading goes on.
            if(str != null && str.equalsIgnoreCase("nosend")) {
                return false;
            }
            DevTool.getInstance().logger.log(Level.INFO, "socket: "  + str);
            if(str != null && str.equals("send")) {
                sendString("Ok");
            }

            // Reads straight from bufferedInput, which the tag-stopping stream leaves at the first
            // data byte. Each pass asks for min(8192, bytes left): for len 20000 the requests are
            // 8192, 8192 and 3616. A read may return fewer bytes, and then the next request
            // shrinks only by what arrived.
            int readBlockSize = Math.min(len, BLOCK_SIZE);
            do {
                int read = bufferedInput.read(byteArray, 0, readBlockSize);
                if (read == -1) {
                    break;
                }
                bytesRead += read;

                fileOutput.write(byteArray, 0, Math.min(readBlockSize, read));
                readBlockSize = Math.min(BLOCK_SIZE, len - bytesRead);

            } while (readBlockSize > 0);
            if (DevTool.getInstance().SOCKET_LOG_ENABLED)
                DevTool.getInstance().logger.log(Level.INFO, "socket: receive bytes and stored");
        } finally {
            fileOutput.close();
            socket.setSoTimeout(TIME_OUT);
        }
        kickGarbageCollector();
        // Returns false when the stream ended before len bytes came. For len 0, the loop makes one
        // zero-length read and returns true.
        if(bytesRead != len)
            result = false;
        return result;
    }

    public Byte[] receiveByte(int len) throws IOException {
        int streamErrCounter = 0;
        ArrayList<Byte> resultBytes = new ArrayList<>(len);
        byte[] byteArray = new byte[BLOCK_SIZE];
        int bytesRead = 0;
        // Waits up to 300 s for the status packet, whose text is discarded, then reads len bytes
        // in blocks as receiveByteAndStore does.
        socket.setSoTimeout(LONG_TIME_OUT);
        //waiting for "sending state" from server
        scanner.next();
        int readBlockSize = Math.min(len, BLOCK_SIZE);
        do {
            int read = bufferedInput.read(byteArray, 0, readBlockSize);
            if (read == -1) {
                break;
            }
            bytesRead += read;
            addToList(resultBytes, Arrays.copyOf(byteArray, read));
            readBlockSize = Math.min(BLOCK_SIZE, len - bytesRead);
            // A pass that leaves bytes outstanding while nothing is already buffered counts as a
            // stall. The fourth stall ends the loop, and three or more stalls make the method
            // throw rather than return, even if the rest arrived later. An end of stream with
            // fewer stalls returns the partial bytes.
            if (readBlockSize > 0 && bufferedInput.available() == 0) {
                if (streamErrCounter++ == 3)
                    break;
            }
        } while (readBlockSize > 0);
        socket.setSoTimeout(TIME_OUT);
        kickGarbageCollector();
        if (streamErrCounter < 3) {
            if (DevTool.getInstance().SOCKET_LOG_ENABLED)
                DevTool.getInstance().logger.log(Level.INFO, "socket: receive bytes: " + resultBytes.size());

            return resultBytes.toArray(new Byte[0]);
        } else {
            throw new IOException("wrong server response");
        }
    }

    /**
     * Holds both this instance's lock and the class lock, so it cannot interleave with
     * cancelFurtherTasks. The task gets this connection through setGate before it is queued, and
     * it is dropped without notice if the executor is shut down.
     */
    public synchronized void startTask(SocketTask socketTask){
        synchronized (SocketUtils.class) {
            if (!worker.isShutdown()) {
                socketTask.setGate(this);
                synchronized (startedTasks) {
                    startedTasks.add(socketTask);
                }
                allowFinishWaitinProgress = true;
                worker.execute(socketTask);
                if (DevTool.getInstance().SOCKET_LOG_ENABLED)
                    DevTool.getInstance().logger.log(Level.INFO, "socket: new task started with tag: " + socketTask.getTag());

            }
        }
    }
}
