/*
 * Activity that scans a barcode with the camera and finishes on the first decode. It returns the
 * decoded text to the caller as the RESULT_DATA extra with RESULT_OK. The scanner view is created
 * once and added to the layout frame; onResume sets this activity as the result handler and starts
 * the camera, and onPause stops it. On API 23 and above camera permission is requested first, and
 * a refusal shows a toast and finishes the activity without setting a result.
 */
package ir.jalderia.distribution

import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.google.zxing.Result
import ir.jalderia.distribution.activities.BaseActivity
import ir.jalderia.distribution.databinding.ActivityBarcodeScannerBinding
import ir.jalderia.distributionrestaurantlibrary.design.utils.Messages
import ir.jalderia.distributionrestaurantlibrary.permission_manager.Permission
import ir.jalderia.distributionrestaurantlibrary.permission_manager.PermissionManager
import me.dm7.barcodescanner.zxing.ZXingScannerView

class BarcodeScannerActivity : BaseActivity(), ZXingScannerView.ResultHandler {

    private lateinit var binding: ActivityBarcodeScannerBinding

    companion object {
        const val RESULT_DATA = "RESULT_DATA"
    }

    private var mScannerView: ZXingScannerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBarcodeScannerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        checkCameraPermission()

        setTitle(R.string.lblScanningBarcode)
        // The view is built here without waiting for the permission answer. The null check in
        // handleCameraForScan stops the later call from the grant callback from adding a second
        // view.
        handleCameraForScan()

    }

    private fun handleCameraForScan() {
        if (mScannerView != null) return
        mScannerView = ZXingScannerView(this)
        binding.frmScannerView.addView(mScannerView)
        // Both toggles start unchecked, and their listeners pass each change straight to the
        // scanner view.
        binding.cbFlash.isChecked = false
        binding.cbAutoFocus.isChecked = false

        binding.cbAutoFocus.setOnCheckedChangeListener { _, isChecked ->
            mScannerView!!.setAutoFocus(isChecked)
        }
        binding.cbFlash.setOnCheckedChangeListener { _, isChecked ->
            mScannerView!!.flash = isChecked

        }
    }

    private fun checkCameraPermission() {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            handleCameraForScan()
            return
        }

        PermissionManager.from(this)
            .request(Permission.Camera)
            .rationaleTitle(getString(R.string.camera_rationale_title))
            .rationaleMessage(getString(R.string.camera_rationale_message))
            .checkPermission { granted ->
                if (granted) {
                    handleCameraForScan()
                } else {
                    Messages.showToast(this, getString(R.string.camera_permission_denied))
                    finish()
                }
            }
    }


    override fun onResume() {
        super.onResume()
        // The handler is set on every resume before the camera starts, so a decoded frame reaches
        // handleResult.
        mScannerView?.setResultHandler(this)
        mScannerView?.startCamera()
    }

    override fun onPause() {
        super.onPause()
        mScannerView?.stopCamera()
    }


    override fun handleResult(result: Result) {
        val resultIntent = Intent()
        resultIntent.putExtra(RESULT_DATA, result.text)
        setResult(RESULT_OK, resultIntent)
        finish()
    }
}
