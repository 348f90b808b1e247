/*
 * Downloads one file over HTTP into the public Downloads directory and reports the saved path, or
 * null on failure, to a callback. Creating the object starts the work at once: the constructor
 * launches an AsyncTask whose background step runs downloadFile and whose onPostExecute calls the
 * callback on the UI thread. openHttpConnection supplies the response body only for an HTTP 200
 * answer, and downloadFile copies it to disk in 1024-byte chunks.
 */
package ir.jalderia.tncFramework.wsManager;

import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class DownloadFileFromUrl {

    private boolean canWriteFile = true;

    public DownloadFileFromUrl(String fileUrl, RunAfterDownload callback) {
        DowanloadFileTask task = new DowanloadFileTask();
        task.callback = callback;
        task.execute(fileUrl);
    }

    /**
     * Refuses non-HTTP URLs. Any error while connecting becomes IOException with the message Error
     * Connecting, while a non-200 answer returns null rather than throwing.
     */
    private InputStream openHttpConnection(String urlString) throws IOException {
        InputStream in = null;
        int response;
        URL url = new URL(urlString);
        URLConnection conn = url.openConnection();
        if (!(conn instanceof HttpURLConnection)) throw new IOException("Not an Http Connection");
        try {
            HttpURLConnection httpConn = (HttpURLConnection) conn;
            httpConn.setDoInput(true);
            httpConn.setRequestMethod("GET");
            httpConn.connect();
            response = httpConn.getResponseCode();
            if (response == HttpURLConnection.HTTP_OK) in = httpConn.getInputStream();
        } catch (Exception ex) {
            throw new IOException("Error Connecting");
        }
        return in;
    }

    private String downloadFile(String downloadUrl) {
        String filePath;
        String[] spl = downloadUrl.split("/");
        // The file name is the last URL segment with %20 replaced by spaces; an existing file of
        // that name is overwritten from the start.
        String fileName = spl[spl.length - 1].replace("%20", " ");
        try {
            InputStream input = openHttpConnection(downloadUrl);
            // no stream is returned when the server does not answer with HTTP 200
            if (input == null)
                throw new IOException("Error Connecting");
            filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator;
            File newFile = new File(filePath);
            File outputFile = new File(newFile, fileName);
            if (!outputFile.exists())
                outputFile.createNewFile();
            FileOutputStream fOut = new FileOutputStream(outputFile);
            try {
                byte[] buffer = new byte[1024];
                int bufferLength;
                while ((bufferLength = input.read(buffer)) != -1) {
                    fOut.write(buffer, 0, bufferLength);
                }
            } finally {
                // The nested finally closes the input even if closing the file throws.
                try {
                    fOut.close();
                } finally {
                    input.close();
                }
            }
        } catch (IOException e) {
            // Any I/O failure yields null, which onPostExecute passes on to the callback.
            canWriteFile = false;
            return null;
        }

        return filePath + File.separator + fileName;
    }

    private class DowanloadFileTask extends AsyncTask<String, Void, String> {
        RunAfterDownload callback;

        @Override
        protected String doInBackground(String... urls) {
            return downloadFile(urls[0]);
        }

        @Override
        protected void onPostExecute(String path) {
            // path is null when the download failed
            if (callback != null)
                callback.runOnAfterDownload(path);
            super.onPostExecute(path);
        }
    }

    public interface RunAfterDownload {
        void runOnAfterDownload(String downloadedFilePath);
    }
}
