/*
 * Gathers app-wide helpers for the Android client. Most of them are stock-display flags that
 * combine the stock-display setting with the database's two-unit or three-unit mode. The rest
 * measure usable screen height, build per-catalog invoice-number keys, schedule or cancel a single
 * named periodic location job, and slide a view in or out. The location start and stop helpers
 * work together only through the shared unique work name.
 */
package ir.jalderia.distribution.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets

import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf

import ir.jalderia.distribution.livetracking.send_location.LocationWorker
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.Settings

import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmStatic

object Utils {

    @JvmStatic
    fun showPackageInBox(): Boolean {
        // Requires the newer three-unit mode. The older three-unit flag does not count here.
        return Settings.isAllowShowArticleStockEnabled() && DB.isThreeUnitNew()
    }


    @JvmStatic
    fun showAmountInPackage(): Boolean {
        return Settings.isAllowShowArticleStockEnabled() && (DB.isThreeUnit() || DB.isThreeUnitNew())
    }

    @JvmStatic
    fun showAmountInBox(): Boolean {
        return Settings.isAllowShowArticleStockEnabled() && (DB.isTwoUnit() || DB.isThreeUnit())
    }

    @JvmStatic
    fun shouldShowBoxStore(): Boolean {
        return Settings.isAllowShowArticleStockEnabled() && (DB.isTwoUnit() || DB.isThreeUnit())
    }

    fun shouldShowOnlyTwoUnitStore(): Boolean {
        // True only for a two-unit database that is not also flagged three-unit, and only while
        // stock display is allowed.
        return Settings.isAllowShowArticleStockEnabled() && (!DB.isThreeUnit() && DB.isTwoUnit())
    }

    fun isSingleUnit(): Boolean {
        // Ignores the stock-display setting and checks only the two-unit and three-unit flags.
        return (!DB.isTwoUnit() && !DB.isThreeUnit())
    }

    @JvmStatic
    fun shouldShowPackageStore(): Boolean {
        return Settings.isAllowShowArticleStockEnabled() && (!DB.isTwoUnit() && DB.isThreeUnit())
    }

    @JvmStatic
    fun getAmountOfBoxStore(article: Article): Double {
        return if (shouldShowBoxStore() && (article.istowunit || article.isthreeunit)) {
            // Returns the article's second store only for two-unit or three-unit articles while
            // box store is shown. In every other case it returns 0.0.
            if (article.articlesecondstore == 0.0) 0.0 else article.articlesecondstore
        } else 0.0
    }

    @JvmStatic
    fun isMyServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
        val manager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Int.MAX_VALUE asks for every running service. From Android O on, the platform reports
        // only the caller's own services.
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                return true
            }
        }
        return false
    }

    fun Activity.getScreenHeight(): Int {
        val screenHeight: Int
        // On API 30 and later, the system bar insets are subtracted from the window bounds. For
        // example, bounds of 2400 with a top inset of 80 and a bottom inset of 120 give 2200.
        // Older versions use heightPixels from the display metrics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = windowManager.currentWindowMetrics
            val insets = windowMetrics.windowInsets
                .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            screenHeight = windowMetrics.bounds.height() - insets.top - insets.bottom
        } else {
            val displayMetrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            screenHeight = displayMetrics.heightPixels
        }
        return screenHeight
    }

    /**
     * The extension and this function compile to the same JVM signature, so the renamed JVM name
     * keeps both callable without a clash.
     */
    @JvmName("screenHeightOf")
    fun getScreenHeight(activity: Activity): Int = activity.getScreenHeight()

    enum class ArticleDisplayTypeInCatalog {
        IS_ARTICLE,
        ARE_MAIN_GROUP_AND_ARTICLE,
        ARE_SUB_GROUP_AND_ARTICLE,
        ARE_MAIN_GROUP_AND_SUB_GROUP_AND_ARTICLE
    }

    @JvmStatic
    fun getInvoiceNumberPrefKey(invType: Int): String {
        // For example, catalog "main" with invType 2 gives "INVOICE_NUMBER_main_2", so each
        // catalog and invoice type has its own counter.
        return "INVOICE_NUMBER_" + GlobalClass.MyUserDef.catalogName + "_" + invType
    }

    @JvmStatic
    fun getNextCodeOfInvoice(invType: Int): Long {
        // Only reads the stored counter and adds one, giving 1 when nothing is stored. It does not
        // save the new value.
        return GlobalClass.sharedpreferences.getLong(getInvoiceNumberPrefKey(invType), 0) + 1
    }

    fun startLocationWorker(context: Context) {

        // Fifteen minutes is WorkManager's minimum periodic interval. Each run needs a network
        // connection and a battery that is not low, and it receives the company id as input.
        val myWork =
            PeriodicWorkRequestBuilder<LocationWorker>(
                15, TimeUnit.MINUTES, ).setInputData(
                workDataOf("companyId" to GlobalClass.MyUserDef.companyId)
            ).setConstraints(
                Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED)
                    .setRequiresBatteryNotLow(true).build()
            ).build()
        // KEEP leaves an already scheduled job with this name in place and discards the new
        // request. The name must match the one in stopLocationWorker.
        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork("LocationWorker", ExistingPeriodicWorkPolicy.KEEP, myWork)
    }

    fun stopLocationWorker(context: Context) {

        WorkManager.getInstance(context).cancelUniqueWork("LocationWorker")
    }

    fun slideInOutAnimation(view: View, parentView: ViewGroup?, show: Boolean, slideEdge: Int) {
        val transition: Transition = Slide(slideEdge)
        transition.duration = 400
        transition.addTarget(view)
        // The transition must begin before the visibility change so that the change is animated. A
        // null parentView throws here.
        TransitionManager.beginDelayedTransition(parentView!!, transition)
        view.visibility = if (show) View.VISIBLE else View.GONE
    }
}
