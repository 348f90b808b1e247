/*
 * Builds a one-page PDF from the report table and then saves it to Downloads or shares it from the
 * cache. captureRecyclerView draws the header, every adapter row and the visible sum card into one
 * tall bitmap, and adds each piece's height to recyclerViewHeight. shareOrSaveInvoiceToPdf must
 * run that capture before building the page, because the page height is read from that shared
 * field. The PDF is then written through FileUtils, and the resulting Uri goes either to a chooser
 * launched through shareResult or to the onSuccess callback.
 */
package ir.jalderia.distribution.reports

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.pdf.PdfDocument
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.cardview.widget.CardView

import ir.androidexception.datatable.DataTable
import ir.jalderia.distribution.R
import ir.jalderia.distribution.activities.BaseReportActivity
import ir.jalderia.distribution.databinding.ActivityBaseReportBinding
import ir.jalderia.distribution.utils.FileUtils

import java.io.IOException

class PDFMaker(
    private val activity: BaseReportActivity,
    private val binding: ActivityBaseReportBinding,
    private val shareResult: ActivityResultLauncher<Intent>,
    private val onSuccess: () -> Unit
) {
    /**
     * Page height in pixels. It starts at 100, and each captured header, row and footer adds its
     * measured height. It is reset to 100 at the start of each capture.
     */
    private var recyclerViewHeight = 100

    /**
     * isShare picks the target: true writes to the cache and opens a chooser, false writes a
     * timestamped file to Downloads and calls onSuccess once a Uri comes back.
     */
    fun shareOrSaveInvoiceToPdf(isShare: Boolean)
    {

        var pdfDocument = PdfDocument()
        val tblReport = binding.tblReport
        val cardSumResult = binding.cardSumResult

        // Render RecyclerView to a bitmap



        val bitmap = captureRecyclerView(tblReport, cardSumResult)


        // PDF page dimensions
        // Write bitmap to PDF
        val mainHandler = Handler(Looper.getMainLooper())
        // Page building, saving and sharing are queued to the main looper, so they run on the next
        // turn of the main thread after this method returns.
        mainHandler.post {

            // The page is as wide as the table and as tall as the height that captureRecyclerView
            // accumulated, so the bitmap is drawn at 0,0 at full size.
            val pageInfo = PdfDocument.PageInfo.Builder(tblReport.width, recyclerViewHeight, 1).create()

            val page = pdfDocument.startPage(pageInfo)

            val canvas = page.canvas


            canvas.drawBitmap(bitmap, 0f, 0f, null)

            pdfDocument.finishPage(page)

            var uri : Uri? = null
            try {
                if(!isShare)
                {
                    // The current time in milliseconds names the file, so saves made at different
                    // moments get different names.
                    val fileName = System.currentTimeMillis().toString()+".pdf"
                    uri = FileUtils.savePDFInDownloadsDirectory(pdfDocument,activity,fileName)
                }
                else
                {

                    uri = FileUtils.savePDFInCacheDirectory(pdfDocument,activity)
                }
            } catch (e: IOException) {
                // Handle any IO exceptions
                e.printStackTrace()
                // When saving throws, uri stays null, so the steps below neither share nor call
                // onSuccess.
                Toast.makeText(activity,R.string.str_save_error_message,Toast.LENGTH_SHORT).show()
            }

            // Close the document
            pdfDocument.close()

            // Sharing needs a Uri. A failed save without sharing only shows the toast from the
            // catch block.
            if(isShare)
            {

                if(uri != null)
                    shareInvoice(uri)
                else
                    Toast.makeText(activity,R.string.str_save_error_message,Toast.LENGTH_SHORT).show()
            }
            else
            {
                if(uri != null)
                    onSuccess()
            }
        }


    }




    /**
     * A table without an adapter yields a 1×1 bitmap. Otherwise the result is as tall as
     * recyclerViewHeight, which holds its starting 100 plus every piece. For example, a header of
     * 60, three rows of 40 and a footer of 80 give 360: the content fills y 0 to 260, and the last
     * 100 pixels stay unpainted.
     */
    private fun captureRecyclerView(recyclerView: DataTable, footer: CardView?): Bitmap {
        // Get data from RecyclerView
        recyclerViewHeight = 100
        val header = recyclerView.headerLinearLayout
        val rowItemAdapter = recyclerView.rowItemAdapter?: return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)

        val itemCount = rowItemAdapter.itemCount


        val width = recyclerView.width

        var bitMapList = ArrayList<Bitmap>()

        if (header != null)
        {
            val bitmap = takeScreenshotOfView(header)
            bitMapList.add(bitmap)
        }


        // Capture each row as a bitmap

        for (i in 0 until itemCount) {

            // Each row gets a new view holder bound to position i, instead of an on-screen view,
            // so rows scrolled out of sight are captured too.
            val viewHolder = rowItemAdapter.createViewHolder(recyclerView, rowItemAdapter.getItemViewType(i))
            rowItemAdapter.onBindViewHolder(viewHolder, i)


            // The row is measured at exactly the table width with unspecified height, so it takes
            // its natural height before layout.
            viewHolder.itemView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            viewHolder.itemView.layout(0, 0, width, viewHolder.itemView.measuredHeight)

            viewHolder.itemView.isDrawingCacheEnabled = true
            viewHolder.itemView.buildDrawingCache()

            // The drawing cache is copied into a new bitmap before caching is turned off, so the
            // copy stays valid.
            val bitmap = Bitmap.createBitmap(viewHolder.itemView.drawingCache)

            bitMapList.add(bitmap)
            viewHolder.itemView.isDrawingCacheEnabled = false

            recyclerViewHeight += viewHolder.itemView.measuredHeight

        }

        // A hidden or null footer adds neither a bitmap nor height.
        if (footer?.visibility == View.VISIBLE) {
            val bitmap = takeScreenshotOfView(footer)
            bitMapList.add(bitmap)
        }

        val bitmap = Bitmap.createBitmap(width, recyclerViewHeight, Bitmap.Config.ARGB_8888)
        var y = 0
        val canvas = Canvas(bitmap)
        // Pieces are stacked top to bottom in the order they were added, then recycled once drawn,
        // because only the combined bitmap is used afterwards.
        bitMapList.forEach {
            canvas.drawBitmap(it, 0f,y.toFloat(), null)
            y += it.height
            it.recycle()
        }
        return bitmap
    }

    /**
     * Uses the view's current measured size without measuring it again, and adds that height to
     * the page total. The background, or plain white if there is none, is painted first so that
     * the view draws over it.
     */
    private fun takeScreenshotOfView(view: View): Bitmap {
        recyclerViewHeight += view.measuredHeight
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val bgDrawable = view.background
        if (bgDrawable != null)

            bgDrawable.draw(canvas)
        else
            canvas.drawColor(Color.WHITE)

        view.draw(canvas)
        return bitmap
    }

    /**
     * Sends the PDF with ACTION_SEND and a read grant on the intent.
     */
    private fun shareInvoice(fileUri: Uri)
    {

        val shareIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            this.putExtra(Intent.EXTRA_STREAM, fileUri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            type = "application/pdf"

        }

        // Let the user choose the target app and grant every matching app access to the file.
        val chooser = Intent.createChooser(shareIntent, "Send to...")

        // Every activity that resolves the chooser is also given explicit read and write access to
        // the Uri before the chooser is launched.
        val resInfoList: List<ResolveInfo> = activity.packageManager.queryIntentActivities(chooser, PackageManager.MATCH_DEFAULT_ONLY)

        for (resolveInfo in resInfoList) {
            val packageName = resolveInfo.activityInfo.packageName
            activity.grantUriPermission(packageName, fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }

        (shareResult.launch(chooser))
    }

}
