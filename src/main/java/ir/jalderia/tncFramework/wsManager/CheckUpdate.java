/*
 * Queries the update web service in the background and, on the UI thread, offers any update it
 * reports, then downloads the package and opens it. doInBackground sends the request through a
 * TNCLoggerClient, and onPostExecute reads the first response entry. A value starting with Yes;
 * opens a confirmation dialog; a non-empty response without that prefix reports NoUpdateAvailable,
 * and an empty one reports DownloadHasFailed, to the optional callback. Accepting builds a
 * DownloadManager request from the text after the semicolon, registers a one-shot completion
 * receiver, and enqueues the download, whose finished file goes to the package installer.
 * setOnUpdateResult must be called before the result arrives for the callback to see these states.
 */
package ir.jalderia.tncFramework.wsManager;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import ir.jalderia.tncFramework.DialogOkCancel;
import ir.jalderia.tncFramework.R;
import ir.jalderia.tncFramework.baseclass.GlobalClass;

import java.util.Calendar;
import java.util.List;

public class CheckUpdate extends AsyncTask<String, String, String> {

    private Context context;
    private DownloadManager manager;
    private DownloadManager.Request request;
    private BroadcastReceiver onDownloadFinishReceiver;

    /**
     * Expected in the form Yes;<download link>; it stays empty when the service returns nothing.
     */
    private String updateLink = "";
    private TNCLoggerClient client = new TNCLoggerClient();
    private IOnUpdateResult resultCallback = null;

    public CheckUpdate(Context context) {
        this.context = context;
    }

    @Override
    protected String doInBackground(String... strings) {
        // Runs on the background thread and returns null; onPostExecute reads client.response
        // instead of the result.
        client.setSVC(TNCLoggerClient.MethodName.checkUpdate);
        client.send(strings);
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        // Only the first entry is used. With no entries and no callback, updateLink stays empty
        // and the method falls through to the no-update branch.
        if (client.response != null && client.response.size() > 0)
            updateLink = client.response.get(0);
        else if (resultCallback != null) {
            resultCallback.so_WhatHappend(IOnUpdateResult.State.DownloadHasFailed);
            return;
        }
        if (updateLink != null && updateLink.length() > 0 && updateLink.startsWith("Yes;")) {
            DialogOkCancel dlg = new DialogOkCancel(GlobalClass.getLastShowActivity(),
                    GlobalClass.MessageType.mtConfirm,
                    GlobalClass.getLastShowActivity().getString(R.string.updateIsExist));
            dlg.show();
            dlg.setOnclick_accept(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (resultCallback != null)
                        resultCallback.so_WhatHappend(IOnUpdateResult.State.LetsInstallUpdate);
                    // LetsInstallUpdate is reported before the request is built, so it is sent
                    // even if preparing the download then fails.
                    if (getReadyForDownload()) {
                        // Stores today's day of year only once a download is about to be queued.
                        setLastCheckUpdate(true);
                        // Registered before the enqueue, so it is in place when the completion
                        // broadcast comes. It unregisters itself after the first broadcast, and it
                        // reads manager, which is assigned below before the download is queued.
                        onDownloadFinishReceiver = new BroadcastReceiver() {
                            @Override
                            public void onReceive(Context ctxt, Intent intent) {
                                // Resolves the finished file through the download id carried by
                                // the broadcast; an unsuccessful download yields null, which
                                // executeUpdate ignores.
                                long id = intent.getExtras().getLong(DownloadManager.EXTRA_DOWNLOAD_ID);
                                executeUpdate(manager.getUriForDownloadedFile(id));
                                ctxt.unregisterReceiver(onDownloadFinishReceiver);
                            }
                        };
                        context.registerReceiver(onDownloadFinishReceiver,
                                new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                        manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                        manager.enqueue(request);
                    }
                }
            });
            // Cancelling the dialog reports InstallationIgnored; no listener is set when there is
            // no callback.
            if (resultCallback != null)
                dlg.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        resultCallback.so_WhatHappend(IOnUpdateResult.State.InstallationIgnored);
                    }
                });
        } else if (resultCallback != null)
            resultCallback.so_WhatHappend(IOnUpdateResult.State.NoUpdateAvailable);
        super.onPostExecute(result);
    }

    /**
     * Returns true when the system downloads-list activity resolves; any exception from the lookup
     * counts as unavailable.
     */
    public boolean isDownloadManagerAvailable() {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setClassName("com.android.providers.downloads.ui", "com.android.providers.downloads.ui.DownloadList");
            List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent,
                    PackageManager.MATCH_DEFAULT_ONLY);
            return list.size() > 0;
        } catch (Exception e) {
            return false;
        }
    }

    private boolean getReadyForDownload() {
        // The text after the first semicolon is the link. Its last path segment, with %20 turned
        // into spaces, becomes both the title and the saved file name: a link ending in
        // /App%20v2.apk saves App v2.apk in Downloads.
        String downloadLink = updateLink.split(";")[1];
        request = new DownloadManager.Request(Uri.parse(downloadLink));
        String[] spl = downloadLink.split("/");
        String fileName = spl[spl.length - 1].replace("%20", " ");
        request.setDescription(context.getResources().getString(R.string.downloading_file));
        request.setTitle(fileName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        try {

            // Throws when the public Downloads directory can't be used; the user then sees a toast
            // and no download is queued.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            return true;
        } catch (Exception e) {
            Toast.makeText(context, context.getResources().getString(R.string.erWriteExternalStorage),
                    Toast.LENGTH_LONG).show();
            return false;
        }
    }

    private void executeUpdate(Uri uri) {
        if (uri == null)
            return;
        Intent promptInstall = new Intent(Intent.ACTION_VIEW);
        // The NEW_TASK flag and the package archive MIME type hand the file to the system
        // installer, started from the last shown activity.
        promptInstall.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        promptInstall.setDataAndType(uri,
                "application/vnd.android.package-archive");
        GlobalClass.getLastShowActivity().startActivity(promptInstall);
    }

    public void setOnUpdateResult(IOnUpdateResult callback) {
        resultCallback = callback;
    }

    public void setLastCheckUpdate(boolean updateIfNeeded) {
        if (updateIfNeeded) {
            SharedPreferences.Editor editor = GlobalClass.sharedpreferences.edit();
            // Stores the day of year (1 to 366) under LastCheckUpdate with a synchronous commit;
            // false leaves the stored value unchanged.
            editor.putInt("LastCheckUpdate", Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
            editor.commit();
        }
    }

    /**
     * so_WhatHappend is called on the UI thread, from onPostExecute or from the dialog's handlers.
     */
    public interface IOnUpdateResult {
        enum State {LetsInstallUpdate, InstallationIgnored, DownloadHasFailed, NoUpdateAvailable, NoInternetConnection}

        void so_WhatHappend(IOnUpdateResult.State result);
    }
}
