/*
 * Static helpers make directories, save a Bitmap as JPEG, PNG or WebP, and move, delete and create
 * files, while instance methods page through a text file from a byte offset and append lines to
 * it. Paths that write a file first build missing parent directories through makeDirectories or
 * checkAndCreateFile. readTextLine returns the offset for the next call, so a caller can walk a
 * growing log by feeding each result back in.
 */
package ir.jalderia.tncFramework.baseclass;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

@SuppressWarnings("unused")
public class FileHandler//todo not synch
{
    private static final String NEW_LINE = String.format("%n");
    private static final int BUFFER_SIZE = 4096;

    public static boolean makeDirectories(String strPath) {
        return makeDirectories(new File(strPath));
    }

    public static boolean makeDirectories(File fPath) {
        // mkdirs returns false both on failure and when the directory already exists, so the
        // result comes from exists() instead, and an existing path counts as success.
        fPath.mkdirs();
        return fPath.exists();
    }

    public static void makeDirectory(String directoryName) {
        File file = new File(Environment.getRootDirectory(), Environment.DIRECTORY_DOWNLOADS);
        String[] dirArrays = directoryName.split(File.separator);
    }

    public static String getParentDirPath(String path) {
        // Keeps everything before the last separator, so "/a/b/c.png" gives "/a/b"; a path without
        // a separator makes lastIndexOf return -1 and substring throw.
        return path.substring(0, path.lastIndexOf(File.separator));
    }

    public static boolean writeImage(Bitmap bitmap, String format, String pathToFile) {
        try {
            File outputFile = new File(pathToFile);
            String path = getParentDirPath(pathToFile);
            // A null or zero-height bitmap, or a parent directory that cannot be made, returns
            // false before any stream is opened.
            if (makeDirectories(path) && bitmap != null && bitmap.getHeight() > 0) {
                OutputStream out;
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    out = new BufferedOutputStream(Files.newOutputStream(outputFile.toPath()), BUFFER_SIZE);
                } else {
                    out = new BufferedOutputStream(new FileOutputStream(outputFile), BUFFER_SIZE);
                }
                // Format matching ignores case: "png" and "webp" select those encoders, and null
                // or any other value keeps JPEG; all three are written at quality 100.
                Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
                if (format != null) {
                    format = format.toLowerCase();
                    if (format.equals("png"))
                        compressFormat = Bitmap.CompressFormat.PNG;
                    else if (format.equals("webp")) {
                        compressFormat = Bitmap.CompressFormat.WEBP;
                    }
                }
                compressInto(bitmap, compressFormat, 100, out, outputFile);
                return true;
            }
        } catch (Exception ignored) {
        }
        // Any exception, including an IOException that compressInto rethrows after deleting the
        // partial file, ends here as false.
        return false;
    }

    /**
     * Writes the bitmap to out and closes it. A failed write deletes the partly written file and
     * rethrows.
     */
    static void compressInto(Bitmap bitmap, Bitmap.CompressFormat format, int quality, OutputStream out, File file) throws IOException {
        try {
            bitmap.compress(format, quality, out);
            out.flush();
        } catch (Exception e) {
            file.delete();
            // Precise rethrow lets this catch-all rethrow under the throws IOException clause,
            // since only flush raises a checked exception here.
            throw e;
        } finally {
            out.close();
        }
    }

    public static boolean deleteFile(String strUrl) {
        return deleteFile(new File(strUrl));
    }

    public static boolean deleteFile(File fUrl) {
        return fUrl.delete();
    }

    public static boolean mvFile(String src, String dst, boolean preserveSource, boolean overwrite) throws Exception {
        return mvFile(new File(src), new File(dst), preserveSource, overwrite);
    }

    public static boolean mvFile(File src, File dst, boolean preserveSource, boolean overwrite) throws Exception {
        // With overwrite true an existing destination is deleted before anything is copied; with
        // overwrite false it causes an exception instead.
        if (dst.exists()) {
            if (!overwrite) {
                throw new Exception("File " + dst.getAbsolutePath() + " already exists.");
            }
            dst.delete();
        }
        // Different parents use a FileChannel byte copy into a freshly made directory; the same
        // parent takes the rename path, where preserveSource has no effect.
        if (!Objects.equals(src.getParent(), dst.getParent())) {
            if (makeDirectories(Objects.requireNonNull(dst.getParentFile()))) {
                FileChannel inChannel = null;
                FileChannel outChannel = null;
                try {
                    inChannel = new FileInputStream(src).getChannel();
                    outChannel = new FileOutputStream(dst).getChannel();
                    outChannel.transferFrom(inChannel, 0, inChannel.size());
                    if (!preserveSource) {
                        src.delete();
                    }
                } catch (Exception e) {
                    return false;
                } finally {
                    try {
                        if (inChannel != null)
                            inChannel.close();
                        if (outChannel != null)
                            outChannel.close();
                    } catch (IOException e) {
                        GlobalClass.logException(e);
                    }
                }
            } else {
                return false;
            }
        } else {
            return src.renameTo(dst);
        }
        return true;
    }

    public static boolean rmDirRecursive(String strUrl) {
        return rmDirRecursive(new File(strUrl));
    }

    public static boolean rmDirRecursive(File fUrl) {
        // Children are removed depth first so each directory is empty when its own delete runs;
        // only the result for fUrl itself is returned.
        if (fUrl.isDirectory()) {
            File[] children = fUrl.listFiles();
            if (children != null) {
                for (File child : children) {
                    rmDirRecursive(child);
                }
            }
        }
        return fUrl.delete();
    }

    public static File createTempFile(String fileName) throws IOException {
        String tf = GlobalClass.softwareSettings.getSelectFileDialogPath();
        if (tf != null) {
            boolean ISGened;
            // A null name becomes the prefix FILE_ plus a yyyyMMdd_HHmmss timestamp and an
            // underscore, and File.createTempFile then adds a unique part and its default .tmp
            // suffix.
            if (ISGened = (fileName == null))
                fileName = "FILE_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date()) + "_";
            tf = tf + File.separator + "TEMP";
            File fTf = new File(tf);
            if (makeDirectories(fTf)) {
                if (ISGened)
                    return File.createTempFile(fileName, null, fTf);
                else {
                    // A caller-given name is used as is: any existing file with that name is
                    // deleted and replaced by a new empty one.
                    fTf = new File(fTf, fileName);
                    fTf.delete();
                    fTf.createNewFile();
                    return fTf;
                }
            }

        }

        return null;
    }

    public long readTextLine(File logFileName, ArrayList<String> lines, long filePointer, int approximateReadLength) throws Exception {
        String line;
        RandomAccessFile randomAccessFile;
        randomAccessFile = new RandomAccessFile(logFileName, "r");
        // filePointer is a byte offset; RandomAccessFile.readLine maps each byte to one char and
        // strips the terminator, so readLength counts line content only.
        randomAccessFile.seek(filePointer);
        int readLength = 0;
        long lastPointer = 0;
        while ((line = randomAccessFile.readLine()) != null) {
            readLength += line.length();
            // The line that crosses the limit is not added and not covered by the returned offset,
            // so the next call rereads it. Example: limit 100 with 60-char lines keeps line one
            // (60), breaks on line two (120) and returns the offset after line one.
            if (readLength >= approximateReadLength && lastPointer > 0) { //ensures at least one line is read
                break;
            }
            lines.add(line);
            lastPointer = randomAccessFile.getFilePointer();
        }
        randomAccessFile.close();
        // Stays 0 when no line is read, for example when filePointer already sits at the end of
        // the file.
        return lastPointer;
    }

    public void append(File filePath, String... list) throws IOException {
        if (checkAndCreateFile(filePath)) {
            PrintWriter out;
            out = new PrintWriter(new BufferedWriter(new FileWriter(filePath, true)));
            for (String s : list)
                out.println(s);

            out.flush();
            out.close();
        }
    }

    public void append(File filePath, ArrayList<String> list) throws IOException {
        append(filePath, list.toArray(new String[0]));
    }

    public boolean checkAndCreateFileXTimes(File filePath, int times) {
        int i = times;
        for (; i > 0; i--) {
            checkAndCreateFile(filePath);
            if (filePath.exists())
                break;
        }
        return i > 0;
    }

    public boolean checkAndCreateFile(File filePath) {
        if (!filePath.exists()) {
            // Parent directories are made first because createNewFile cannot create them; an
            // IOException, or the file appearing in between, returns false.
            String path = getParentDirPath(filePath.getAbsolutePath());
            File dirPath = new File(path);
            if (!dirPath.exists())
                dirPath.mkdirs();
            try {
                return filePath.createNewFile();
            } catch (IOException ex) {
                return false;
            }
        } else
            return true;
    }
}
