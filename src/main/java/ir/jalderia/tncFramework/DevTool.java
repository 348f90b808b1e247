/*
 * Loads developer settings once, when the class initializes, from a devConf.txt properties file in
 * a TNC folder under a storage directory chosen by Android version, and exposes them as final
 * fields of one shared instance. If the file is missing or unreadable, the instance is still built
 * from empty properties, so every flag takes its default. The constructor works out the output
 * mode, then the log level, then the log file path, and only then sets up the shared "TNC"
 * java.util.logging logger. In file mode that logger gets a handler that appends timestamped
 * records to a text file.
 */
package ir.jalderia.tncFramework;

import android.os.Build;
import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public final class DevTool
{
    public final String wsUrl;
    public final String bankGate;
    public final boolean createDevLog;
    public final boolean createWSLog;
    /**
     * After readOutputMode this is always exactly none, file or console; createDevLog is true for
     * file and console.
     */
    public final String outputMode; //none - file - console
    /**
     * Level.OFF when outputMode is none, otherwise parsed from the logLevel property.
     */
    private final Level logLevel;
    private final String logFilePath;
    public final Logger logger;
    public final boolean SOCKET_LOG_ENABLED;
    public final boolean IGNORE_ROOT_EXCEPTION;
    public final boolean TEST_MAP_ENABLED;
    public final boolean smsModuleEnabled;

    /**
     * Used only by the file handler; SimpleDateFormat keeps internal state, and the handler's
     * publish is synchronized, so one handler formats records one at a time.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy/MM/dd-HH:mm:ss:SSS");

    /**
     * Up to API 28 (P) this is the public Downloads folder when storage is mounted, otherwise
     * Downloads under the system root directory. Above P it is the app's private files folder
     * under the data directory.
     */
    private static File getExternalDir()
    {
        String state = Environment.getExternalStorageState();
        boolean mExternalStorageAvailable = state.equals(Environment.MEDIA_MOUNTED);
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.P)
        {
            if (mExternalStorageAvailable)
                return Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS);
            return new File(Environment.getRootDirectory(), Environment.DIRECTORY_DOWNLOADS);
        }
        else
            return new File(Environment.getDataDirectory(), "/data/ir.jalderia.tncHolooOrder/files/");
    }

    /**
     * Static initializers run in source order, so this null assignment runs before the static
     * block below sets the instance; placed after that block it would wipe the instance out.
     */
    private static DevTool instance = null;

    private DevTool(Properties properties)
    {
        // Null when the key is absent.
        wsUrl = properties.getProperty("wsUrl", null);
        bankGate = properties.getProperty("bankGate", null);
        createWSLog = getBooleanValue(properties, "createWSLog", false);
        outputMode = readOutputMode(properties);
        // Console mode only sets the logger level; no handler is added for it here.
        createDevLog = !outputMode.equals("none");
        // Must be assigned before getLogger runs, since getLogger reads logLevel, outputMode and
        // logFilePath; calling it earlier in the constructor would see them unset.
        logLevel = createDevLog ? readLogLevel(properties) : Level.OFF;
        File logFile = new File(getExternalDir(),
            "TNC" + File.separator + "DEV_LOG.txt");
        // A logFilePath property overrides the default TNC/DEV_LOG.txt beside devConf.txt.
        logFilePath = properties.getProperty("logFilePath", logFile.getAbsolutePath());
        logger = getLogger();
        // These four flags are true only for the exact lowercase text true; True or TRUE give
        // false, unlike createWSLog, which goes through getBooleanValue and ignores case.
        smsModuleEnabled = properties.getProperty("smsModuleEnabled", "false").equals("true");
        SOCKET_LOG_ENABLED = properties.getProperty("socketLogEnabled", "false").equals("true");
        IGNORE_ROOT_EXCEPTION = properties.getProperty("ignoreRootException", "false").equals("true");
        TEST_MAP_ENABLED = properties.getProperty("testMapEnabled", "false").equals("true");
    }

    static
    {
        {
            Properties properties = new Properties();
            File path = new File(getExternalDir(),
                "TNC" + File.separator + "devConf.txt");
            InputStream stream = null;
            // Any failure opening or reading the file is ignored, and construction goes on with
            // whatever properties then holds.
            try
            {
                stream = new FileInputStream(path);
                properties.load(stream);
            }
            catch (Exception ignored)
            {
            }
            finally
            {
                // Built in finally so the instance exists even when loading failed; it is created
                // before the stream is closed.
                instance = new DevTool(properties);
                try
                {
                    if (stream != null) stream.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * A missing key makes getProperty return null and toLowerCase throw, which yields defValue; a
     * present value goes through Boolean.valueOf, so true in any case gives true and anything
     * else, such as yes, gives false.
     */
    private boolean getBooleanValue(Properties pf, String key, boolean defValue)
    {
        try
        {
            String str = pf.getProperty(key);
            return Boolean.valueOf(str.toLowerCase());
        }
        catch (Exception e)
        {
            return defValue;
        }
    }

    private String readOutputMode(Properties pf)
    {
        // Matching ignores case, so File becomes file; any other value, including a missing key,
        // falls back to none.
        String outputMode = pf.getProperty("outputMode", "none").toLowerCase();
        String result;
        if (outputMode.equals("file"))
        {
            result = "file";
        }
        else if (outputMode.equals("console"))
        {
            result = "console";
        }
        else
        {
            result = "none";
        }
        return result;
    }

    private Level readLogLevel(Properties pf)
    {
        // Level.parse accepts level names such as WARNING or integer values such as 800;
        // upper-casing first lets info work, and an unknown value falls back to ALL.
        String logLevel = pf.getProperty("logLevel", "ALL").toUpperCase();
        try
        {
            return Level.parse(logLevel);
        }
        catch (Exception e)
        {
            return Level.ALL;
        }
    }

    private Logger getLogger()
    {
        // Logger.getLogger returns the same named logger for the whole process, so the level and
        // handler set here apply to every user of "TNC".
        Logger logger = Logger.getLogger("TNC");
        logger.setLevel(logLevel);
        if (outputMode.equals("file")) initLoggerHandler(logger);
        return logger;
    }

    private void initLoggerHandler(Logger logger)
    {
        try
        {
            File f = new File(logFilePath);
            File parentFile = f.getParentFile();
            // Each check here returns silently and leaves the logger without a file handler: when
            // the folder can't be made, the file can't be created, or it isn't writable.
            if (!parentFile.exists() && !parentFile.mkdirs()) return;
            if (!f.exists() && !f.createNewFile()) return;
            if (!f.canWrite()) return;
            // The anonymous handler's instance initializer opens the file in append mode, so
            // records from earlier runs are kept.
            logger.addHandler(new Handler()
            {
                private FileWriter fw;
                private BufferedWriter bw;
                private PrintWriter writer;

                {
                    try
                    {
                        fw = new FileWriter(f, true);
                        bw = new BufferedWriter(fw);
                        writer = new PrintWriter(bw);
                    }
                    catch (IOException e)
                    {
                        // On an open failure, close() releases whatever was opened and nulls the
                        // writers, which turns publish and flush into no-ops.
                        close();
                        e.printStackTrace();
                    }
                }

                @Override
                public synchronized void publish(LogRecord record)
                {
                    if (writer != null)
                    {
                        writer.append(DATE_FORMAT.format(new Date(record.getMillis())));
                        // A plain record prints time, ": ", source class.method, a newline and the
                        // message; a record with a throwable prints time, a newline and the stack
                        // trace instead, without the message.
                        if (record.getThrown() == null)
                            writer.append(": ").append(record.getSourceClassName()).append('.')
                                .append(record.getSourceMethodName()).append('\n')
                                .append(record.getMessage());
                        else
                        {
                            writer.append('\n');
                            record.getThrown().printStackTrace(writer);
                        }
                        // Every record ends with a blank line to separate entries.
                        writer.append("\n\n");
                        // Flushing after each record writes it through the BufferedWriter at once
                        // instead of holding it in the buffer.
                        writer.flush();
                    }
                }

                @Override
                public void flush()
                {
                    if (writer != null) writer.flush();
                }

                @Override
                public void close()
                {
                    if (writer != null) writer.close();
                    if (bw != null)
                        try
                        {
                            bw.close();
                        }
                        catch (Exception ignored)
                        {
                        }
                    if (fw != null)
                        try
                        {
                            fw.close();
                        }
                        catch (Exception ignored)
                        {
                        }
                    // Nulling the fields makes any later publish or flush do nothing.
                    writer = null;
                    bw = null;
                    fw = null;
                }
            });
        }
        catch (Exception ignored)
        {
        }
    }

    public static DevTool getInstance()
    {
        return instance;
    }
}
