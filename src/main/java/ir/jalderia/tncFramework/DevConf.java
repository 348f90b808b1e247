/*
 * Developer configuration loaded once, in a static initializer, from devConf.txt in the TNC folder
 * under the downloads directory. Every key is optional: a missing file or unreadable value leaves
 * the matching default, and getInstance returns the object built from whatever was read.
 * writeToFile appends timestamped entries to a file in the same TNC folder.
 */
package ir.jalderia.tncFramework;

import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.Date;
import java.util.Properties;

public final class DevConf {

    public final String wsUrl;
    public final String bankGate;
    public final boolean createDevLog;
    public final String outputMode;
    public final boolean logExtraInfo;
    private static DevConf instance;

    private static File getExternalDir() {
        // Uses the public downloads directory when external storage is mounted; otherwise it uses
        // a folder named by DIRECTORY_DOWNLOADS under the system root directory.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                : new File(Environment.getRootDirectory(), Environment.DIRECTORY_DOWNLOADS);
    }

    public void writeToFile(String fileName, String content) {
        File externalFilesDir = getExternalDir();
        if (externalFilesDir != null) {
            File filesDir = new File(externalFilesDir, "TNC");
            // Creates the TNC folder if it is missing; if that creation fails, nothing is written.
            if (filesDir.exists() ? true : filesDir.mkdirs()) {
                // A null name falls back to DEV_LOG.txt. The file is opened in append mode, so
                // each call adds the date, a colon and newline, the content and a blank line.
                File myFile = new File(filesDir, fileName != null ? fileName : "DEV_LOG.txt");
                PrintWriter writer = null;
                try {
                    writer = new PrintWriter(new BufferedWriter(new FileWriter(myFile, true)));
                    writer.append(new Date().toString());
                    writer.append(":\n");
                    writer.append(content);
                    writer.append("\n\n");
                } catch (IOException e) {
                    e.printStackTrace();
                    System.err.println(e);
                } finally {
                    // Closing also flushes the buffered writer, which is what pushes the entry
                    // into the file.
                    if (writer != null)
                        writer.close();
                }
            }
        }
    }

    private DevConf(Properties p) {
        // wsUrl and bankGate stay null when their keys are missing.
        wsUrl = p.getProperty("wsUrl", null);
        outputMode = readOutputMode(p);
        createDevLog = getBooleanValue(p, "createDevLog", false);
        logExtraInfo = getBooleanValue(p, "logExtraInfo", false);
        bankGate = p.getProperty("bankGate", null);
    }

    private boolean getBooleanValue(Properties p, String key, boolean defaultVal) {
        try {
            // A missing key throws on toLowerCase and falls back to the default; any present value
            // other than "true", in any letter case, gives false.
            return Boolean.valueOf((p.getProperty(key).toLowerCase()));
        } catch (Exception exc) {
            return defaultVal;
        }
    }

    private String readOutputMode(Properties p) {
        // Any value other than "file" becomes "console", compared without regard to case: "FILE"
        // gives file, "screen" gives console, and a missing key gives file.
        String tmp = p.getProperty("outputMode", "file").toLowerCase();
        if (!tmp.equals("file"))
            tmp = "console";
        return tmp;
    }

    public static DevConf getInstance() {
        return instance;
    }

    static {

        // Load errors are swallowed, so a missing or unreadable file leaves empty properties and
        // every default.
        Properties p = new Properties();
        File file = new File(getExternalDir(), "TNC" + File.separator + "devConf.txt");
        InputStream is = null;
        try {
            is = new FileInputStream(file);
            p.load(is);
        } catch (Exception exc) {
        } finally {
            // Built in the finally block, so instance is set even when loading fails.
            instance = new DevConf(p);
            try {
                if (is != null)
                    is.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }

}
