/*
 * Renders a receipt view to bitmaps and sends printCounter copies, separated by an optional
 * dashed-line image, to whichever printer SDK the global printer preferences select.
 * executePrinting first saves each view as a PNG under the print directory and scales it to the
 * width getPaperWidth picks. When a device type is selected it drives attached-printer handlers;
 * otherwise it hands the images to a terminal's own print app, service or SDK. Some routes read
 * the saved files back, others use the in-memory bitmaps or merge all copies into one tall bitmap
 * via combineBitmaps. Bixolon connections are asynchronous: printing resumes from a main-thread
 * handler callback or a worker thread, with connection state kept in companion fields shared by
 * all instances.
 */
package ir.jalderia.distributionrestaurantlibrary

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.bixolon.printer.BixolonPrinter
import com.kishcore.sdk.hybrid.api.PrintableData
import com.kishcore.sdk.hybrid.api.SDKManager
import com.pos.sdk.printer.POIPrinterManager
import com.pos.sdk.printer.models.BitmapPrintLine
import com.pos.sdk.printer.models.TextPrintLine

import ir.ikccc.externalpayment.PrinterRequest
import ir.elvilix.tncprinters.GlobalSetting
import ir.elvilix.tncprinters.printer.Preferences
import ir.elvilix.tncprinters.printer.commands.Baby380PrintHandler
import ir.elvilix.tncprinters.printer.commands.BixolonPrinterNew
import ir.elvilix.tncprinters.printer.commands.PrintBitmapHandler
import ir.elvilix.tncprinters.printer.commands.DravalorLKP21BHandler
import ir.elvilix.tncprinters.printer.commands.UROVOI9000SeriesHandler
import ir.elvilix.tncprinters.printer.commands.UROVOK319Handler
import ir.elvilix.tncprinters.printer.commands.p1000.Util
import ir.elvilix.tncprinters.printer.handlers.BasePrinterService
import ir.elvilix.tncprinters.printer.handlers.ValueHolder
import ir.jalderia.distributionrestaurantlibrary.design.utils.DensityUtils
import ir.jalderia.distributionrestaurantlibrary.utils.ViewUtils
import ir.jalderia.tncFramework.DevTool
import ir.jalderia.tncFramework.ScalingUtilities
import ir.jalderia.tncFramework.Utils
import ir.jalderia.tncFramework.baseclass.FileHandler
import ir.jalderia.tncFramework.baseclass.GlobalClass

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.logging.Level

/**
 * Holds one print job: the views to snapshot, the copy count and the base file name for saved
 * images; applicationId only builds the file-provider authority for AISINO_A75. printingView and
 * printCounter are vars because the SZZTKS8223 route replaces the view with an ImageView and
 * counts copies down in place.
 */
class PrintImpl(
    private val context: FragmentActivity,
    private var printingView: View,
    private var dashedLineView: View?,
    private var printCounter: Int,
    private val printFileName: String,
    private val applicationId: String
) {
    /**
     * Main-thread handler used to delay the first Bixolon print by 1000 ms after the connection
     * opens, and to show the open-failure toast from the worker thread in bixolonNewHandler.
     */
    private val handler = Handler(Looper.getMainLooper())


    // Receives the Bixolon SDK messages by their numeric codes
    private val mHandler: Handler = Handler(Looper.getMainLooper()) { msg: Message ->
        when (msg.what) {
            // Connection state changes drive the whole older-SDK Bixolon flow: connect() in
            // executePrinting only starts the attempt, and the job is printed from here once
            // STATE_CONNECTED arrives.
            BixolonPrinter.MESSAGE_STATE_CHANGE -> {
                when (msg.arg1) {
                    BixolonPrinter.STATE_CONNECTED -> {
                        Log.i("TNC", "STATE_CONNECTED")
                        // Set before printing so that a later executePrinting call, on any
                        // instance, prints directly instead of reconnecting.
                        mIsConnected = true
                        Log.d("TNC", "printing a line")
                        mBixolonPrinter!!.printLine(
                            10,
                            10,
                            20,
                            10,
                            1,
                            false
                        )
                        // The file print is posted 1000 ms later rather than run here, so it
                        // starts after the line command has been issued; printByBixolon then
                        // disconnects and clears the flag, so the next job connects again.
                        handler.postDelayed(
                            Runnable {
                                Log.d(
                                    "TNC",
                                    "printing a the file"
                                )
                                printByBixolon()
                            },
                            1000
                        )
                    }

                    BixolonPrinter.STATE_CONNECTING -> {
                        Log.i("TNC", "STATE_CONNECTING")
                    }

                    BixolonPrinter.STATE_NONE -> {
                        Log.i(
                            "TNC",
                            "STATE_NONE : Disconnected"
                        )
                        // Clearing the flag makes the next executePrinting create a new
                        // BixolonPrinter and connect again.
                        mIsConnected = false
                    }
                }
                true
            }

            // The codes from here on are matched as bare numbers and each branch only logs, with
            // the log text naming the event. Any code not listed falls through to false, leaving
            // the message to the Handler's own handleMessage.
            2 -> {
                Log.i("TNC", "MESSAGE_READ")
                true
            }

            4 -> {
                Log.i("TNC", "MESSAGE_DEVICE_NAME")
                true
            }

            5 -> {
                Log.i("TNC", "BixolonPrinter.KEY_STRING_TOAST")
                true
            }

            7 -> {
                Log.i("TNC", "MESSAGE_BLUETOOTH_DEVICE_SET")
                true
            }

            10 -> {
                Log.i("TNC", "MESSAGE_USB_DEVICE_SET")
                true
            }

            11 -> {
                Log.i("TNC", "MESSAGE_USB_SERIAL_SET")
                true
            }

            12 -> {
                Log.i("TNC", "MESSAGE_NETWORK_DEVICE_SET")
                true
            }

            BixolonPrinter.MESSAGE_PRINT_COMPLETE -> {
                Log.i("TNC", "Complete to print")
                true
            }

            9 -> {
                Log.i("TNC", "MESSAGE_COMPLETE_PROCESS_BITMAP")
                true
            }

            13 -> {
                Log.i("TNC", "Invalid argument")
                true
            }

            14 -> {
                Log.i("TNC", "Out of memory")
                true
            }

            15 -> {
                Log.i("TNC", "NV memory capacity error")
                true
            }

            // Code 3 carries a sub-result in arg1; only the four listed values act, and any other
            // arg1 is still reported as handled.
            3 -> {
                when (msg.arg1) {
                    11 -> {
                        Log.i("TNC", "Complete to set double byte font.")
                    }

                    21 -> {
                        // After a firmware download the printer is disconnected before the reboot
                        // notice is logged.
                        mBixolonPrinter!!.disconnect()
                        Log.i(
                            "TNC",
                            "Complete to download firmware.\nPlease reboot the printer."
                        )
                    }

                    19 -> {
                        // Requests the defined NV image key codes again after each define or
                        // remove completes.
                        mBixolonPrinter!!.getDefinedNvImageKeyCodes()
                        Log.i("TNC", "Complete to define NV image")
                    }

                    20 -> {
                        mBixolonPrinter!!.getDefinedNvImageKeyCodes()
                        Log.i("TNC", "Complete to remove NV image")
                    }
                }
                true
            }

            else -> false
        }
    }


    /**
     * Entry point for one job. Order matters: the permission gate comes first, then both views are
     * saved and scaled, which also writes the PNG files that the DravalorLKP21B, UROVOK319,
     * Baby380 and Bixolon routes read back by name. Example with printCounter 3 and a dashed line:
     * every route emits content, dash, content, dash, content, since the separator is only added
     * while i < printCounter - 1.
     */
    fun executePrinting() {
        // Below API 29 the storage permission must already be granted; if
        // Utils.checkPermissionGranted reports false, the job is dropped without printing. The
        // title and reason strings are passed for the request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (!Utils.checkPermissionGranted(
                    context,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    context.resources.getString(R.string.txtExternalStorageModificationPermissionTitle),
                    context.resources.getStringArray(R.array.whyWeNeedExternalStorageModificationPermissionFor),
                    null,
                    -1
                )
            )
                return
        }

        // A null dashedLineView yields a null dashedLineBitmap and no dashedLine file; each route
        // checks that bitmap, or the view, before printing separators.
        val printingViewBitmap: Bitmap? = getScaledBitmap(printingView, false)
        val dashedLineBitmap: Bitmap? = getScaledBitmap(dashedLineView, true)

        // Width in printer dots, not pixels, since determinePrinterWidth passes inPx as false; it
        // depends on the selected SDK, for example 576 for UROVOK319.
        val printerWidth = determinePrinterWidth()

        // A selected device type picks the external-printer handlers below; with no device the
        // terminal SDKs in the else branch are used. selectedSDK decides the route in both cases.
        if (GlobalSetting.printerPreferences.selectedDevice != Preferences.DeviceType.None) {
            try {
                when (GlobalSetting.printerPreferences.selectedSDK) {
                    BasePrinterService.DeviceSDK.DravalorLKP21B -> {
                        Log.i("TNC", "Print starting")
                        val printBitmapHandler =
                            DravalorLKP21BHandler(
                                context,
                                GlobalSetting.printerPreferences.selectedDevice
                            )
                        for (i in 0 until printCounter) {

                            // The content is decoded again from its saved PNG on each copy rather
                            // than reusing printingViewBitmap; the last argument counts down from
                            // printCounter to 1 for content and is 2 for separators.
                            val printBmp: Bitmap = BitmapFactory.decodeFile(getImagePath(printFileName))

                            printBitmapHandler.printBitmapBrightness(
                                printBmp,
                                1,
                                0,
                                0,
                                0,
                                printCounter - i
                            )
                            if (i < (printCounter - 1) && dashedLineBitmap != null)
                                printBitmapHandler.printBitmapBrightness(
                                    BitmapFactory.decodeFile(getImagePath("dashedLine")),
                                    1, 0, 0, 0, 2
                                )
                        }
                        Log.i("TNC", "Print stop")
                    }

                    BasePrinterService.DeviceSDK.UROVOK319 -> {

                        var printBmp: Bitmap
                        var dashedBmp: Bitmap
                        val printBitmapHandler =
                            UROVOK319Handler(
                                context,
                                GlobalSetting.printerPreferences.selectedDevice
                            )
                        for (i in 0 until printCounter) {

                            // A file whose width differs from the printer width is resized keeping
                            // its aspect ratio. For example, a 384 x 1000 image with printerWidth
                            // 576 becomes 576 x 1500, since 1000 * 576 / 384 = 1500; the float
                            // arithmetic keeps the ratio from being truncated before the final
                            // toInt.
                            printBmp = BitmapFactory.decodeFile(getImagePath(printFileName))
                            if (printerWidth != printBmp.width)
                                printBmp = printBitmapHandler.getResizedBitmap(
                                    printBmp, printerWidth,
                                    (printBmp.height.toFloat() * printerWidth / printBmp.width).toInt()
                                )

                            printBitmapHandler.drawGraphic(0, 1, printBmp)

                            if (i < (printCounter - 1) && dashedLineBitmap != null) {

                                dashedBmp =
                                    BitmapFactory.decodeFile(getImagePath("dashedLine"))
                                if (printerWidth != dashedBmp.width)
                                    dashedBmp = printBitmapHandler.getResizedBitmap(
                                        dashedBmp, printerWidth,
                                        (dashedBmp.height.toFloat() * printerWidth / dashedBmp.width).toInt()
                                    )

                                printBitmapHandler.drawGraphic(0, 1, dashedBmp)
                            }
                        }

                    }

                    BasePrinterService.DeviceSDK.Baby380 -> {
                        val baby380PrintHandler = Baby380PrintHandler(
                            context,
                            GlobalSetting.printerPreferences.selectedDevice
                        )

                        for (i in 0 until printCounter) {
                            // Loads the saved file through Utils.loadImageFileBySize with 384 by
                            // 384 bounds instead of using the scaled bitmap; the second argument
                            // follows the same countdown as the DravalorLKP21B route.
                            baby380PrintHandler.printImage(
                                Utils.loadImageFileBySize(getImagePath(printFileName), 384, 384),
                                printCounter - i
                            )
                            if (i < (printCounter - 1) && dashedLineBitmap != null)
                                baby380PrintHandler.printImage(
                                    Utils.loadImageFileBySize(getImagePath("dashedLine"), 384, 384),
                                    2
                                )
                        }
                    }

                    BasePrinterService.DeviceSDK.WoosimR241,
                    BasePrinterService.DeviceSDK.WoosimR240 -> {
                        val printBitmapHandler =
                            PrintBitmapHandler(
                                context,
                                GlobalSetting.printerPreferences.selectedDevice
                            )
                        for (i in 0 until printCounter) {
                            // WoosimR241 and WoosimR240 print the in-memory scaled bitmaps, so
                            // this route does not depend on the saved files.
                            printBitmapHandler.printImageWoosimWSPR241(printingViewBitmap, printCounter - i)
                            if (i < (printCounter - 1) && dashedLineBitmap != null)
                                printBitmapHandler.printImageWoosimWSPR241(dashedLineBitmap, 2)
                        }
                    }

                    BasePrinterService.DeviceSDK.BixolonSPPR310,
                    BasePrinterService.DeviceSDK.BixolonSPPR200 -> {


                        /* get the mac Address */
                        val mMacAddress: String =
                            GlobalSetting.printerPreferences.blueToothDeviceAddress

                        // Addresses with this prefix go through BixolonPrinterNew, others through
                        // the older BixolonPrinter SDK. In both cases an open connection from an
                        // earlier job prints at once, because the flags are companion fields;
                        // otherwise printing waits for the asynchronous open.
                        if (mMacAddress.startsWith("40:19:20")) {
                            if (mIsConnected)
                                printByBixolonNew()
                            else
                                bixolonNewHandler(
                                    mMacAddress,
                                    GlobalSetting.printerPreferences.selectedSDK
                                )
                        } else {
                            if (mIsConnected)
                                printByBixolon()
                            else {
                                Log.i(
                                    "TNC",
                                    "start connecting"
                                )
                                // The printer is bound to mHandler, so printing continues in its
                                // STATE_CONNECTED branch; the log after connect() only marks that
                                // the call returned, not that the link is up.
                                mBixolonPrinter = BixolonPrinter(context, mHandler, null)
                                mBixolonPrinter!!.connect(mMacAddress)
                                Log.i(
                                    "TNC",
                                    "stop connecting"
                                )
                            }
                        }
                    }

                    BasePrinterService.DeviceSDK.WoosimR341 -> {
                        // The service instance arrives in the callback, so the copies are sent
                        // from there. Each bitmap is wrapped in a ValueHolder inside a one-element
                        // list for printReport. The dashed list is built even when its bitmap is
                        // null, but it is only sent when the bitmap is not null.
                        BasePrinterService.sendRequestToServiceInstance(
                            context,
                            GlobalSetting.printerPreferences.selectedDevice,
                            GlobalSetting.printerPreferences.selectedSDK
                        ) { printerServiceInstance ->
                            val printingBitmaps = ArrayList<ValueHolder<*>>()
                            val dashedLineBitmaps = ArrayList<ValueHolder<*>>()
                            printingBitmaps.add(ValueHolder<Any>(printingViewBitmap))
                            dashedLineBitmaps.add(ValueHolder<Any>(dashedLineBitmap))
                            for (i in 0 until printCounter) {
                                printerServiceInstance.printReport(
                                    printingBitmaps,
                                    printerWidth
                                )
                                if (i < (printCounter - 1) && dashedLineBitmap != null)
                                    printerServiceInstance.printReport(
                                        dashedLineBitmaps,
                                        printerWidth
                                    )
                            }
                        }

                    }

                    else -> {
                    }
                }
            } catch (e: Exception) {
                // Errors from these routes are logged and shown as the set-target-device toast.
                // When selectedSDK is one of the terminal SDKs listed in isPOS, the error is
                // dropped instead.
                if (!isPOS()) {
                    DevTool.getInstance().logger.log(Level.INFO, "Printer Error482", e)
                    showMessage()
                }
            }
        } else {
            // With no device and no SDK selected there is nothing to print, so it returns without
            // any message; an SDK without a route below gets the toast instead.
            if (GlobalSetting.printerPreferences.selectedSDK == BasePrinterService.DeviceSDK.NONE)
                return

            when (GlobalSetting.printerPreferences.selectedSDK) {
                BasePrinterService.DeviceSDK.SZZTKS8223 -> {

                    try {

                        // printingView and dashedLineView are replaced by ImageViews showing the
                        // scaled bitmaps, because SDKManager.print renders whatever View toView
                        // returns, and printBySZZTKS8223 later reuses these fields.
                        val tempPrintingView = ImageView(context)
                        tempPrintingView.setImageBitmap(printingViewBitmap)
                        printingView = tempPrintingView
                        dashedLineView = ImageView(context).apply {
                            this.setImageBitmap(dashedLineBitmap)
                        }

                        // Prints the first copy; its completion callback starts printBySZZTKS8223,
                        // which prints the remaining copies one after another.
                        SDKManager.print(
                            context,
                            object : PrintableData {
                                override fun toView(context: Context): View {
                                    return printingView
                                }

                                override fun getHeight(): Int {
                                    return printingView.height
                                }
                            },
                            Resources.getSystem().displayMetrics.densityDpi
                        )
                        {
                            printBySZZTKS8223()
                        }
                    } catch (e: Exception) {
                        showMessage()
                    }
                }

                // SADAD, IRANKISH and AISINO_A75 merge all copies into one bitmap, P1000 sends
                // them as separate saved bitmaps, and TechnoP3_SEPEHR and TechnoP10_Mellat launch
                // an external activity for each image.
                BasePrinterService.DeviceSDK.SADAD -> {
                    printWithSadad(printingViewBitmap, dashedLineBitmap, printCounter)
                }


                BasePrinterService.DeviceSDK.TechnoP3_SEPEHR -> {
                    printBySSTechnoP3(printingViewBitmap, dashedLineBitmap, printCounter)
                }

                BasePrinterService.DeviceSDK.UROVOI9000_Series -> {
                    printWithUrovoI9000(printingViewBitmap, dashedLineBitmap, printCounter)
                }

                BasePrinterService.DeviceSDK.P1000 -> {
                    printWithP1000(printingViewBitmap, dashedLineBitmap, printCounter)
                }

                BasePrinterService.DeviceSDK.TechnoP3_NOVIN -> {
                    printByPNTechnoP3(printingViewBitmap, dashedLineBitmap, printCounter)
                }
                BasePrinterService.DeviceSDK.IRANKISH -> {
                    printWithIranKish(printingViewBitmap, dashedLineBitmap, printCounter)

                }
                // Exceptions from this route are only printed to the stack trace, and nothing is
                // shown to the user.
                BasePrinterService.DeviceSDK.AISINO_A75 -> {
                    try {
                        printWithAisinoA75(printingViewBitmap, dashedLineBitmap, printCounter)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                BasePrinterService.DeviceSDK.TechnoP10_Mellat -> {
                    printBySSTechnoP10(printingViewBitmap, dashedLineBitmap, printCounter)
                }
                else -> {
                    showMessage()
                }
            }
        }
    }

    /**
     * Shared error feedback that asks the user to set the target device; it is used both for SDKs
     * without a route and for failures in the device routes.
     */
    private fun showMessage() {
        Toast.makeText(
            context,
            context.getString(R.string.msgSetTargetDevice),
            Toast.LENGTH_SHORT
        ).show()
    }

    private fun printWithUrovoI9000(
        mainBmp: Bitmap?,
        dashedLine: Bitmap?,
        printCounter: Int
    ) {
        // Each startPrint call sends one bitmap; a null mainBmp is passed to the handler as it is.
        val i9000PrintHandler = UROVOI9000SeriesHandler(context)

        for (i in 0 until printCounter) {
            i9000PrintHandler.startPrint(mainBmp)

            if (i < (printCounter - 1) && dashedLine != null)
                i9000PrintHandler.startPrint(dashedLine)
        }
    }


    private fun printByPNTechnoP3(
        printContentBmp: Bitmap?,
        dashedLine: Bitmap?,
        printCounter: Int
    ) {
        // The manager is opened before its state is read; every later path closes it, either
        // directly when the state is 4 or from the print listener.
        val manager = POIPrinterManager(context)
        manager.open()

        // The state is read before any lines are queued; the value 4 selects the close-and-toast
        // path below.
        val status = manager.printerState
        manager.setPrintGray(2000)
        for (i in 0 until printCounter) {
            // Lines are only queued here; nothing prints until beginPrint, so all copies and
            // separators go out as one job.
            manager.addPrintLine(BitmapPrintLine(printContentBmp, 1))

            if (i < (printCounter - 1) && dashedLine != null)
                manager.addPrintLine(BitmapPrintLine(dashedLine, 1))
        }

        // An empty text line, with 70 as its third argument, is appended after the last copy.
        manager.addPrintLine(TextPrintLine("", 0, 70))

        if (status == 4) {
            manager.close()
            Toast.makeText(context, R.string.msgSetTargetDevice, Toast.LENGTH_SHORT).show()
        } else {

            // beginPrint reports through the listener. onFinish and onError both close the
            // manager, and onError also shows the code and message in a toast.
            manager.beginPrint(object : POIPrinterManager.IPrinterListener {
                override fun onFinish() {
                    manager.close()
                }

                override fun onError(errorCode: Int, errorMessage: String) {
                    Log.e("TAG1", "errorCode: $errorCode, errorMessage: $errorMessage")
                    Toast.makeText(
                        context,
                        "errorCode: $errorCode, errorMessage: $errorMessage",
                        Toast.LENGTH_SHORT
                    ).show()
                    manager.close()
                }

                override fun onStart() {
                }
            })
        }
    }

    private fun printBySSTechnoP3(
        printContentBmp: Bitmap?,
        dashedLine: Bitmap?,
        printCounter: Int
    ) {
        // A null content bitmap skips the job silently; a null dashedLine only drops the
        // separators.
        if (printContentBmp == null)
            return

        for (i in 0 until printCounter) {

            // Each content copy and each separator is a separate save-and-launch round trip, and
            // all of them write the same file.
            saveAndPrintBitmapToFileForSSTechnoP3(printContentBmp)
            if (i < (printCounter - 1) && dashedLine != null)
                saveAndPrintBitmapToFileForSSTechnoP3(dashedLine)
        }

    }

    private fun printBySSTechnoP10(
        printContentBmp: Bitmap?,
        dashedLine: Bitmap?,
        printCounter: Int
    ) {
        if (printContentBmp == null)
            return

        for (i in 0 until printCounter) {

            saveAndPrintBitmapToFileForTechnoP10Mellat(printContentBmp)
            if (i < (printCounter - 1) && dashedLine != null)
                saveAndPrintBitmapToFileForTechnoP10Mellat(dashedLine)
        }

    }


    /**
     * Writes the bitmap as a quality-100 JPEG to factor.jpg under print_sepehr in external
     * storage, overwriting the previous one, then starts the activity for that action. The intent
     * carries no path, so the fixed location is the only link between the file and the launched
     * activity. Any failure, including no activity for the action, is caught and printed.
     */
    private fun saveAndPrintBitmapToFileForSSTechnoP3(bitmap: Bitmap) {
        try {
            //Create a file to save the bitmap
            val saveDir: File = File(Environment.getExternalStorageDirectory(), "print_sepehr")

            if (!saveDir.exists()) {
                saveDir.mkdirs()
            }

            val file = File(saveDir, "factor.jpg")
            if (!file.exists()) {
                file.createNewFile()
            }

            FileOutputStream(file).use { fos ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
            }
            val intent: Intent =
                Intent("com.dml.sima7.sepehr.activity.Intent_PrintFactorActivity")
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Writes the bitmap to factor.bmp in the public Downloads directory, overwriting earlier
     * output, and passes its absolute path in the PrintFilePath extra of the action intent.
     * Errors, such as an unwritable directory or no activity for the action, are caught and only
     * printed.
     */
    private fun saveAndPrintBitmapToFileForTechnoP10Mellat(bitmap: Bitmap) {
        try {
            //Create a file to save the bitmap
            var saveDir  = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

            val file =
                File(saveDir, "factor.bmp")
            FileOutputStream(file).use { fos ->
                bitmap.compress(
                    Bitmap.CompressFormat.PNG,
                    100,
                    fos
                ) //PNG data, although the file is named .bmp
                fos.flush()
            }

            val intent = Intent("com.bpmellat.merchant.print")
            intent.putExtra("PrintFilePath", file.absolutePath)
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the copy sequence and merges it into one tall bitmap. It then writes that bitmap as a
     * JPEG through a content URI under this app's file-provider authority and starts the print
     * activity by explicit component.
     */
    private fun printWithAisinoA75(
        printContentBmp: Bitmap?,
        dashedLine: Bitmap?,
        printCounter: Int
    ) {
        if (printContentBmp == null)
            return

        // Combine the print content bitmaps and the dashed line if needed
        val bitmaps = ArrayList<Bitmap>()
        for (i in 0..<printCounter) {
            bitmaps.add(printContentBmp)
            if (i < (printCounter - 1) && dashedLine != null)
                bitmaps.add(dashedLine) // Add dashed line separator
        }

        // Combine all bitmaps into one big bitmap
        val combinedBitmap = combineBitmaps(bitmaps.toList())


        // Save the combined bitmap through the file provider

        val authorities = "$applicationId.fileprovider"
        // The authority is built from applicationId plus the .fileprovider suffix, so each app id
        // gets its own authority with the same path.
        val uri: Uri =
            Uri.parse("content://${authorities}/print_images/image.jpg")

        val outputStream = context.getContentResolver().openOutputStream(uri)

        // use closes the stream after writing; the safe call skips compression when the merge
        // returned null.
        outputStream.use { combinedBitmap?.compress(Bitmap.CompressFormat.JPEG, 100, it) }

        // Start the print activity
        val intent = Intent()
        intent.setComponent(ComponentName("com.torna.pos", "com.torna.pos.PrintApiActivity"))
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(intent)
    }

    /**
     * Uses the same merge as printWithAisinoA75, but the single bitmap goes to
     * PrinterRequest.sendBigBitmap, whose boolean result picks the success or failure toast.
     */
    private fun printWithIranKish(
        printContentBmp: Bitmap?,
        dashedLine: Bitmap?,
        printCounter: Int
    ) {
        if (printContentBmp == null)
            return

        // Combine the print content bitmaps and the dashed line if needed
        val bitmaps = ArrayList<Bitmap>()
        for (i in 0..<printCounter) {
            bitmaps.add(printContentBmp)
            if (i < (printCounter - 1) && dashedLine != null)
                bitmaps.add(dashedLine) // Add dashed line separator
        }

        // Combine all bitmaps into one big bitmap
        val combinedBitmap = combineBitmaps(bitmaps.toList())

        // Send bitmap to Printer Request
        val printerRequest = PrinterRequest(context)
        if (printerRequest.sendBigBitmap(combinedBitmap)) {
            Toast.makeText(context,"ذخیره و ارسال موفق",Toast.LENGTH_LONG).show()
        } else {
            Toast.makeText(context,"خطا در ذخیره یا ارسال",Toast.LENGTH_LONG).show()
        }
    }

    // Helper function to combine multiple bitmaps into one
    private fun combineBitmaps(bitmaps: List<Bitmap>): Bitmap? {
        // printCounter 0 produces an empty list, which returns null here.
        if (bitmaps.isEmpty())
            return null
        try {
            // Calculate the widest width and the total height of the combined image
            var totalWidth = 0
            var totalHeight = 0
            // Example: a 384 x 500 receipt and a 300 x 10 separator give a 384 x 510 canvas, and
            // the separator is drawn at x = 42, y = 500.
            for (bitmap in bitmaps) {
                if (bitmap.getWidth() > totalWidth) {
                    totalWidth = bitmap.getWidth()
                }
                totalHeight += bitmap.getHeight()
            }

            // Create a new bitmap to combine all the images
            val combinedBitmap =
                Bitmap.createBitmap(totalWidth, totalHeight, bitmaps[0].getConfig())
            // The config comes from the first bitmap, so every image is drawn into that format.
            val canvas = Canvas(combinedBitmap)
            // The white fill covers the side margins left by narrower images; a new bitmap
            // otherwise starts fully transparent there.
            canvas.drawColor(Color.WHITE)

            // Draw each bitmap one by one on the canvas
            var yOffset = 0
            for (bitmap in bitmaps) {
                // Center the image horizontally
                val xOffset = (totalWidth - bitmap.getWidth()) / 2

                // Draw the bitmap at the current y-offset position
                canvas.drawBitmap(bitmap, xOffset.toFloat(), yOffset.toFloat(), null)

                // Update y-offset for next image
                yOffset += bitmap.getHeight()
            }

            return combinedBitmap
        } catch (e: Exception) {
            // Any failure, such as a zero width or height making createBitmap throw, returns null
            // to the caller.
            e.printStackTrace()
            return null
        }
    }

    /**
     * Unlike the merging routes, the copies and separators stay separate: Util.saveFile stores the
     * list, and NumOfBitMap carries its size, for example 3 for printCounter 2 with a separator. A
     * false result from saveFile ends the job without starting the service.
     */
    private fun printWithP1000(
        mainBmp: Bitmap?,
        dashedLine: Bitmap?,
        printCounter: Int
    ) {
        try {
            // The list is nullable because mainBmp may be null, and the cast below passes it on
            // unchecked.
            val bitmaps = ArrayList<Bitmap?>()
            for (i in 0 until printCounter) {
                bitmaps.add(mainBmp)

                if (i < (printCounter - 1) && dashedLine != null)
                    bitmaps.add(dashedLine) // Add dashed line separator
            }


            @Suppress("UNCHECKED_CAST")
            if (!Util.saveFile(bitmaps as List<Bitmap>)) return
            val intent = Intent()
            intent.component =
                ComponentName("com.pec.smartpos", "com.pec.smartpos.cpsdk.PecService")
            intent.putExtra("CompanyName", GlobalClass.MyUserDef.catalogName)
            intent.putExtra("printType", "receiptBitMap")
            intent.putExtra("NumOfBitMap", bitmaps.size)  //number of saved bitmaps

            // From API 26 the service is launched with startForegroundService; older versions use
            // startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * A null mainBmp throws at the first !! and a null merge result at the second; both land in
     * the catch, which shows the failure toast. The merged bitmap is sent as PNG bytes inside the
     * intent extra rather than as a file, at the 2000 width getPaperWidth picks for SADAD.
     */
    private fun printWithSadad(
        mainBmp: Bitmap?,
        dashedLine: Bitmap?,
        printCounter: Int
    ) {
        try {
            // Combine the print content bitmaps and the dashed line if needed
            val bitmaps = ArrayList<Bitmap>()
            for (i in 0..<printCounter) {
                bitmaps.add(mainBmp!!)
                if (i < (printCounter - 1) && dashedLine != null)
                    bitmaps.add(dashedLine) // Add dashed line separator
            }

            // Combine all bitmaps into one big bitmap
            val combinedBitmap = combineBitmaps(bitmaps.toList())

            // Convert the combined bitmap to a byte array
            val outputStream = ByteArrayOutputStream()
            combinedBitmap!!.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
            val byteArray = outputStream.toByteArray()

            // Create an intent for the ir.sadadpsp.apos.services.PRINT action
            val intent = Intent("ir.sadadpsp.apos.services.PRINT")
            intent.putExtra("ir.sadadpsp.apos.services.print.DATA", byteArray)

            // Start the print activity
            context.startActivity(intent)

        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context,"خطا در ذخیره یا ارسال",Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Runs after each completed copy and prints the rest by recursion through the SDK callbacks,
     * decrementing the printCounter field. Example with printCounter 3: executePrinting prints the
     * first copy; here 3 - 1 is not 0, so a dash and a copy print and the count becomes 2; the
     * next call does the same and leaves 1; the third call sees 0 and closes the printer. That
     * gives three copies and two separators, and printCounter is left at 1.
     */
    private fun printBySZZTKS8223() {
        if (printCounter - 1 == 0) {
            try {
                SDKManager.closePrinter()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            SDKManager.print(
                context, object : PrintableData {
                    override fun toView(context: Context): View {
                        // If dashedLineView is null, initialize it with a new View
                        if (dashedLineView == null)
                            // Without a dashed line an empty View is printed as the separator,
                            // with a height of 0 reported below.
                            dashedLineView = View(context)

                        return dashedLineView!!
                    }

                    override fun getHeight(): Int {
                        return dashedLineView?.height?:0
                    }
                },
                Resources.getSystem().displayMetrics.densityDpi
            ) {
                SDKManager.print(
                    context,
                    object : PrintableData {
                        override fun toView(context: Context): View {
                            return printingView
                        }

                        override fun getHeight(): Int {
                            return printingView.height
                        }
                    },
                    Resources.getSystem().displayMetrics.densityDpi
                ) {
                    // The counter is decremented only after the content copy has completed, so the
                    // next recursive call sees one fewer copy left.
                    printCounter--
                    printBySZZTKS8223()
                }
            }
        }
    }


    /**
     * Prints from the saved PNG files, not from the bitmaps, and uses dashedLineView to decide on
     * separators. It relies on mBixolonPrinter being connected and ends by disconnecting and
     * clearing mIsConnected, so each job reconnects.
     */
    private fun printByBixolon() {
        for (i in 0 until printCounter) {

            mBixolonPrinter!!.printBitmap(
                getImagePath(printFileName),
                1,
                -1,
                80,
                false,
                false,
                true
            )
            if (i < (printCounter - 1) && dashedLineView != null)
                mBixolonPrinter!!.printBitmap(
                    getImagePath("dashedLine"),
                    1,
                    -1,
                    80,
                    false,
                    false,
                    true
                )
        }
        mBixolonPrinter!!.disconnect()
        mIsConnected = false
    }

    /**
     * Opens an SPP-R310 or SPP-R200III Bluetooth printer and prints on success
     *
     * @param mMacAddress your Bluetooth printer MacAddress
     */
    private fun bixolonNewHandler(
        mMacAddress: String,
        selectedSDK: BasePrinterService.DeviceSDK
    ) {
        bxlPrinterNew = BixolonPrinterNew(context)
        Thread {
            // printerOpen runs on this worker thread; the model string follows the selected SDK,
            // and 0 and true are fixed arguments. On success the flag is set here and the print
            // itself is posted to the main looper.
            val result = bxlPrinterNew!!.printerOpen(
                0, if (selectedSDK == BasePrinterService.DeviceSDK.BixolonSPPR310)
                    "SPP-R310"
                else "SPP-R200III", mMacAddress, true
            )
            if (result) {
                mIsConnected = true
                //Print ImageFile
                handler.postDelayed(
                    Runnable {
                        Log.d(
                            "TNC",
                            "printing a the file"
                        )
                        printByBixolonNew()
                    },
                    1000
                )
            } else {
                // The failure toast is posted to the main thread because a Toast needs a Looper
                // thread, which this plain Thread lacks.
                handler.post(
                    Runnable { Toast.makeText(context, "Fail to printer open!!", Toast.LENGTH_SHORT).show() }
                )
            }
        }.start()
    }

    /**
     * Prints each saved file centered at the printer's reported maximum width. It clears
     * mIsConnected afterwards, so the next job opens the printer again through bixolonNewHandler.
     */
    private fun printByBixolonNew() {
        val maxWidth: Int = bxlPrinterNew!!.printerMaxWidth
        val alignment: Int = BixolonPrinterNew.ALIGNMENT_CENTER
        for (i in 0 until printCounter) {

            bxlPrinterNew!!.printImage(
                getImagePath(printFileName),
                maxWidth,
                alignment
            )

            if (i < (printCounter - 1) && dashedLineView != null)
                bxlPrinterNew!!.printImage(
                    getImagePath("dashedLine"),
                    maxWidth,
                    alignment
                )
        }
        mIsConnected = false
    }


    /**
     * Companion state is shared by every PrintImpl, so a connection opened for one job is seen by
     * the next instance. mIsConnected is written both from the main thread and from the worker
     * thread in bixolonNewHandler.
     */
    companion object {

        private var bxlPrinterNew: BixolonPrinterNew? = null
        //Global Variable Bixolon
        private var mBixolonPrinter: BixolonPrinter? = null

        private var mIsConnected = false

    }

    /**
     * Renders the view to a bitmap, creates the print directory, writes the bitmap as the job's
     * named file (printFileName or dashedLine) and returns the unscaled bitmap.
     */
    private fun saveImageAndReturnBmp(view: View, isDashedLine: Boolean): Bitmap? {
        val bitmap = ViewUtils.getBitmapFromView(view)
        val imageName = getPrintFileName(isDashedLine)
        FileHandler.makeDirectories(getImageDir())
        GlobalClass.saveImage(bitmap, getImagePath(imageName))
        return bitmap
    }

    private fun getPrintFileName(isDashedLine: Boolean): String {
        return if (!isDashedLine) printFileName else "dashedLine"
    }

    /**
     * Saves the view first, then decodes the saved file back through ScalingUtilities at the
     * printer width and the original height with FIT logic, and scales that result to the printer
     * width again. Only the returned bitmap is scaled; the file on disk keeps the view's size.
     */
    private fun getScaledBitmap(view: View?, isDashedLine: Boolean): Bitmap? {
        view ?: return null

        val originalBitmap: Bitmap? = saveImageAndReturnBmp(view, isDashedLine)
        val imageName = getPrintFileName(isDashedLine)
        val printerWidthInPx = determinePrinterWidth()

        var printBmp = ScalingUtilities.decodeFile(
            context,
            getImagePath(imageName),
            printerWidthInPx,
            originalBitmap!!.height,
            ScalingUtilities.ScalingLogic.FIT
        )
        printBmp = ScalingUtilities.createScaledBitmap(
            printBmp,
            printerWidthInPx,
            printBmp.height,
            ScalingUtilities.ScalingLogic.FIT
        )
        return printBmp
    }

    /**
     * Joins the print directory, a separator, the name and .png. All saves and reads go through
     * this, so a name always maps to the same file and each job overwrites the last.
     */
    private fun getImagePath(imageName: String): String {
        return getImageDir() + File.separator + imageName + ".png"
    }

    /**
     * The root comes from the file-dialog path in the software settings.
     */
    private fun getImageDir(): String {
        return GlobalClass.softwareSettings.selectFileDialogPath + File.separator + "Print" + File.separator
    }
    /**
     * Returns dots for the selected SDK; inPx is false here, so no density conversion is applied.
     */
    private fun determinePrinterWidth(): Int {
        return getPaperWidth(GlobalSetting.printerPreferences.paperWidth, false)
    }

    /**
     * Only WoosimR341 uses the paper-width label: "3 Inches" gives 576, and an unknown or null
     * label falls back to 384. UROVOK319 is fixed at 576, SADAD at 2000 and every other SDK at
     * 384. With inPx true, the value is converted through DensityUtils.dpToPx.
     */
    private fun getPaperWidth(paperWidthKey: String?, inPx: Boolean): Int {
        var width: Int
        when (GlobalSetting.printerPreferences.selectedSDK) {
            BasePrinterService.DeviceSDK.WoosimR341 -> {
                width = when (paperWidthKey) {
                    "2 Inches" -> {
                        384
                    }

                    "3 Inches" -> {
                        576
                    }

                    "4 Inches" -> {
                        832
                    }

                    "1 Inch" -> {
                        192
                    }

                    else -> {
                        384
                    }
                }
            }

            BasePrinterService.DeviceSDK.UROVOK319 -> {
                width = 576
            }

            BasePrinterService.DeviceSDK.SADAD -> {
                width = 2000
            }

            else -> {
                width = 384
            }
        }
        if (inPx) {
            width = DensityUtils.dpToPx(width)
        }
        return width
    }
    /**
     * True for the nine SDKs served by the no-device branch of executePrinting; it is used only to
     * suppress the error message in the catch of the device branch.
     */
    private fun isPOS(): Boolean {
        return when (GlobalSetting.printerPreferences.selectedSDK) {
            BasePrinterService.DeviceSDK.SZZTKS8223,
            BasePrinterService.DeviceSDK.UROVOI9000_Series,
            BasePrinterService.DeviceSDK.P1000,
            BasePrinterService.DeviceSDK.TechnoP3_NOVIN,
            BasePrinterService.DeviceSDK.TechnoP3_SEPEHR,
            BasePrinterService.DeviceSDK.TechnoP10_Mellat,
            BasePrinterService.DeviceSDK.SADAD,
            BasePrinterService.DeviceSDK.IRANKISH,
            BasePrinterService.DeviceSDK.AISINO_A75 -> true

            else -> false
        }
    }

}
