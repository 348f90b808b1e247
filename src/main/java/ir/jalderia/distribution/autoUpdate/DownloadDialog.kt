/*
 * Downloads an APK from a given address with the Fetch library, shows its progress, and on
 * completion hands the file to the package installer and finishes the host activity. onCreate
 * reads the address and force flag from the arguments. onViewCreated checks connectivity, empties
 * the download folder and enqueues the request. onChanged reacts to status updates for that
 * request. The dialog observes the download only while resumed: onResume attaches it for the
 * request id and onPause removes it. The cancel button pauses the download and lets DialogOkCancel
 * decide whether to cancel or resume it.
 */
package ir.jalderia.distribution.autoUpdate

import android.content.Context
import android.content.Intent
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.Priority
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2.Status
import com.tonyodev.fetch2core.FetchObserver
import com.tonyodev.fetch2core.Reason
import ir.jalderia.distribution.R
import ir.jalderia.distribution.databinding.DialogDownloadBinding
import ir.jalderia.distribution.design.dialog.base.BaseDialog
import ir.jalderia.tncFramework.baseclass.GlobalClass
import java.io.File
import android.net.ConnectivityManager

class DownloadDialog : BaseDialog<DialogDownloadBinding>(), FetchObserver<Download> {

    /**
     * App-specific external Downloads folder; the !! in onCreate throws if that storage is
     * unavailable.
     */
    private lateinit var downloadDirectory: File
    /**
     * File name taken from the last path segment of the address; installApkProgrammatically looks
     * up the file under this name.
     */
    private var apkName: String? = null
    internal var fetch: Fetch? = null
    /**
     * Replaced by the request Fetch returns on a successful enqueue; its id filters updates in
     * onChanged and targets pause, resume, cancel and delete.
     */
    internal lateinit var request: Request
    private var address: String? = null
    /**
     * When true, the cancel button is hidden, so the download cannot be stopped from this dialog.
     */
    private var forceUpdate: Boolean = false

    companion object {
        private const val ADDRESS = "address"
        private const val FORCE_UPDATE = "FORCE_UPDATE"

        fun getInstance(address: String?, forceUpdate: Boolean): DownloadDialog {
            val args = Bundle()
            args.putString(ADDRESS, address)
            args.putBoolean(FORCE_UPDATE, forceUpdate)
            val fragment = DownloadDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Dialog)
        isCancelable = false
        address = requireArguments().getString(ADDRESS)
        forceUpdate = requireArguments().getBoolean(FORCE_UPDATE)
        downloadDirectory = requireContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!
    }

    override fun createBindingInstance(): DialogDownloadBinding {
        return DialogDownloadBinding.inflate(layoutInflater)
    }

    override fun getDialogTitle(): String {
        return getString(R.string.downloading)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (forceUpdate) binding.btnCancel.visibility = View.GONE

        binding.prgDownload.progress = 0
        binding.txtPercentDownloadProgress.text = resources.getString(R.string.number_in_percentage, 0)

        // check internet connection
        val connectivityManager = requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val isConnected =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                // On API 23 and newer the active network's capabilities are checked, and older
                // versions use NetworkInfo. Either path yields null when there is no active
                // network, which the == true test below treats as offline.
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            else
                connectivityManager.activeNetworkInfo?.isConnectedOrConnecting

        if (isConnected == true && !address.isNullOrEmpty()) {
            apkName = address!!.substring(address!!.lastIndexOf('/') + 1)
            val file = File(downloadDirectory, apkName)
            // Every file in the folder is deleted first, so no APK from an earlier download
            // remains beside or under the same name as the new one.
            downloadDirectory.listFiles()?.let {
                if (it.isNotEmpty())
                    it.forEach { currentFile ->
                        currentFile.delete()
                    }
            }
            // Fetch retries a failing download up to 10 times on its own before reporting FAILED.
            val fetchConfiguration = FetchConfiguration.Builder(requireContext()).setAutoRetryMaxAttempts(10).build()
            fetch = Fetch.Impl.getInstance(fetchConfiguration)
            request = Request(address!!, file.absolutePath).apply {
                priority = Priority.HIGH
            }
            // The success callback only records the enqueued request; progress arrives later
            // through onChanged. On error a toast is shown and the dialog closes.
            fetch!!.enqueue(request,
                { currentRequest ->
                    request = currentRequest
                    Log.v("TAG1", "Request $request is successful.")
                },
                { error ->
                    Toast.makeText(requireContext(), "errorRequest: $error", Toast.LENGTH_LONG).show()
                    Log.v("TAG1", "error: $error")
                    dismiss()
                })
        } else {
            // Reached with no connection or an empty address: an error is shown and nothing is
            // downloaded.
            GlobalClass.showMessage(R.string.downloadError)
            dismiss()
        }

        binding.btnCancel.setOnClickListener {
            // Paused before asking, so nothing more is downloaded while the confirmation is open.
            // Accepting cancels the download, which arrives in onChanged as CANCELLED; declining
            // resumes it.
            fetch?.pause(request.id)
            DialogOkCancel.getInstance { cancel ->
                if (cancel) fetch?.cancel(request.id)
                else fetch?.resume(request.id)
            }.show(requireActivity().supportFragmentManager, "DialogOkCancel")
        }
    }

    override fun onChanged(data: Download, reason: Reason) {
        // Ignore updates that belong to other downloads
        if (request.id != data.id) return
        // Handle the download based on its status
        when (data.status) {
            Status.DOWNLOADING -> {
                Log.d("TAG1", "Progress: ${data.progress}")
                // Fetch reports progress as a percentage, so a value of 42 sets the bar to 42 and
                // the label to the formatted 42 percent text.
                binding.prgDownload.progress = data.progress
                binding.txtPercentDownloadProgress.text = resources.getString(R.string.number_in_percentage, data.progress)
            }

            Status.FAILED -> {
                Log.d("TAG1", "errorDownload: ${data.error}")
                Log.d("TAG1", "errorRetryCount: ${data.autoRetryAttempts}")
                // The failed download is removed from Fetch before the dialog closes and the error
                // is shown.
                fetch?.delete(request.id)
                dismiss()
                Toast.makeText(requireContext(), "errorDownload: ${data.error}", Toast.LENGTH_LONG).show()
            }

            Status.PAUSED -> {
                Log.d("TAG1", "download pause")
            }

            Status.COMPLETED -> {
                Log.d("TAG1", "Completed")
                Log.d("TAG1", "endRetryCount: ${data.autoRetryAttempts}")
                // The dialog does not dismiss itself here, because installApkProgrammatically
                // finishes the host activity on success and dismisses on failure.
                installApkProgrammatically()
            }

            Status.CANCELLED -> {
                Log.d("TAG1", "onCancelled")
                // Same cleanup as FAILED, reached after the user confirms cancellation in
                // DialogOkCancel.
                fetch?.delete(request.id)
                dismiss()
            }

            else -> {
                Log.d("TAG1", "none: ${data.status}")
            }
        }
    }

    /**
     * Opens the downloaded APK in the package installer and returns silently if the file is
     * missing. From API 23 a FileProvider content URI with read permission is used, plus
     * EXTRA_NOT_UNKNOWN_SOURCE from API 26; older versions pass a plain file URI. Any exception
     * shows downloadError and closes the dialog.
     */
    private fun installApkProgrammatically() {
        try {
            val file: File = File(downloadDirectory, apkName)
            Log.v("TAG1", "filePath: ${file.absolutePath}")
            if (!file.exists()) {
                // The file does not exist so do nothing
                return
            }
            val intent = Intent(Intent.ACTION_VIEW)
            var data: Uri
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.putExtra(Intent.EXTRA_NOT_UNKNOWN_SOURCE, true)
                }
                data = FileProvider.getUriForFile(requireContext(), "ir.jalderia.tncHolooOrder.provider", file)
            } else {
                data = Uri.fromFile(file)
            }
            intent.setDataAndType(data, "application/vnd.android.package-archive")
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            // The host activity is finished once the installer has been started.
            requireActivity().finish()
        } catch (e: Exception) {
            Log.v("TAG1", "error: ${e.message}")
            GlobalClass.showMessage(R.string.downloadError)
            dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        // Observer registration follows resume and pause, so status updates only reach the views
        // while the dialog is in the foreground.
        fetch?.attachFetchObserversForDownload(request.id, this)
        Log.d("TAG1", "resume")
    }

    override fun onPause() {
        super.onPause()
        fetch?.removeFetchObserversForDownload(request.id, this)
        Log.d("TAG1", "pause")
    }

    override fun onDestroy() {
        // Releases the Fetch instance, which exists only if onViewCreated started a download,
        // hence the safe call.
        fetch?.close()
        super.onDestroy()
    }

}
