package ir.jalderia.distribution

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.DragEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale

/*
 * Steps that the tests of the reports, tracking and printing share, on top of AppDriver and
 * fetchedHub: handing the server documents as another device would, reading what it keeps, reading
 * lists and report tables, and letting debounced screens settle.
 */

/** Posts a JSON body to the company server with the logged-in user's token; gives the answer. */
fun AppDriver.postToServer(path: String, json: String): String {
    val token = app.getSharedPreferences("TNCHolooPortableData", 0)
        .getString("jwt_token_" + ir.jalderia.tncFramework.baseclass.GlobalClass.MyUserDef.companyId, null)
    val c = URL("http://127.0.0.1:${server.port()}/TncHoloo/api/$path").openConnection() as HttpURLConnection
    c.requestMethod = "POST"
    c.doOutput = true
    c.setRequestProperty("Content-Type", "application/json; charset=utf-8")
    c.setRequestProperty("Authorization", token)
    c.outputStream.use { it.write(json.toByteArray()) }
    return c.inputStream.use { String(it.readBytes()) }
}

/** The date and time as the server's documents carry them. */
fun serverTime(date: Date = Date()): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date)

/** Runs the main thread's work due within the next ms milliseconds (debounced input, delays). */
fun AppDriver.settle(ms: Long) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    idle()
}

/** The view of a list's row, laying the list out first. */
fun RecyclerView.row(position: Int): View {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
    layout(0, 0, 1080, measuredHeight)
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/** The texts of every row of a report table, cell by cell. */
fun ir.androidexception.datatable.DataTable.cells(): List<List<String>> {
    val rows = getChildAt(1) as RecyclerView
    return (0 until rows.adapter!!.itemCount).map { i -> texts(rows.row(i)) }
}

fun texts(v: View): List<String> = when (v) {
    is android.widget.TextView -> listOf(v.text.toString())
    is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    else -> emptyList()
}

/** A sale (4), buy (3) ... invoice of one article line, as another device sends it. */
fun invoiceJson(party: String, type: Int, product: String, amount: Int, price: Long, date: Date = Date(),
                settlementDate: Date? = null): String {
    val total = amount * price
    return """[{"id":"${System.nanoTime() % 100000}","partyCode":"$party","invoiceDate":"${serverTime(date)}",
        "finalPrice":$total,"invoiceType":$type,"deliveryTime":"10:00","settlementDateDay":0,
        ${if (settlementDate != null) "\"settlementDate\":\"${serverTime(settlementDate)}\"," else ""}
        "discountPrice":0,"serverDiscountPrice":0,"serverCommissionPrice":0,"visitorDiscountPrice":0,
        "cashAmount":0,"creditAmount":$total,"posAmount":0,"taxSum":0,"withNewCustomer":false,
        "dtlDto":[{"productCode":"$product","unitCode":"1","rowNumber":1,"usingBoxPrice":false,"amount":$amount,"price":$price,
        "secondAmount":0,"thirdAmount":0,"coefficient":1,"perRowDiscountAmount":0,"perRowDiscountPercent":0,
        "sumTax":0}]}]"""
}

/** A sale (2) or buy (1) order of one article line, delivered on deliveryDate. */
fun orderJson(party: String, type: Int, product: String, amount: Int, price: Long, deliveryDate: Date = Date()): String {
    val total = amount * price
    return """[{"id":"${System.nanoTime() % 100000}","orderType":$type,"partyCode":"$party","orderDate":"${serverTime()}",
        "deliveryDate":"${serverTime(deliveryDate)}","deliveryTime":"10:00","finalPrice":$total,"depositPrice":0,
        "discountPrice":0,"serverDiscountPrice":0,"serverCommissionPrice":0,"visitorDiscountPrice":0,
        "notConverted":true,"withNewCustomer":false,"customerDiscount":0,"garconDiscount":0,"totalPrice":$total,
        "dtlDto":[{"productCode":"$product","unitCode":"1","rowNumber":1,"amount":$amount,"price":$price,
        "coefficient":1,"orderType":$type,"notConvertedToInvoice":true,"metricRowIndex":0}]}]"""
}

/** A receipt of cash from a customer, as another device sends it. */
fun receiptJson(party: String, cash: Long, date: Date = Date()): String =
    """[{"id":"${System.nanoTime() % 100000}","date":"${serverTime(date)}","cash":$cash,"discount":0,"pos":0,
        "totalPayment":$cash,"customerCode":"$party","payment":false,"checkDtoList":[]}]"""


/** Gets a path of the company server with the logged-in user's token; gives the answer. */
fun AppDriver.getFromServer(pathAndQuery: String): String {
    val token = app.getSharedPreferences("TNCHolooPortableData", 0)
        .getString("jwt_token_" + ir.jalderia.tncFramework.baseclass.GlobalClass.MyUserDef.companyId, null)
    val c = URL("http://127.0.0.1:${server.port()}/TncHoloo/api/$pathAndQuery").openConnection() as HttpURLConnection
    c.setRequestProperty("Authorization", token)
    return c.inputStream.use { String(it.readBytes()) }
}

/**
 * A drop of [source] as the end of a drag onto another view (a display-settings palette's field onto a place),
 * carrying the [clip] that the drag started with.
 */
fun drop(source: View, clip: android.content.ClipData? = null): DragEvent =
    DragEvent::class.java.declaredMethods.first { it.name == "obtain" && it.parameterCount > 6 }.let { obtain ->
        obtain.isAccessible = true
        obtain.invoke(null, *obtain.parameterTypes.mapIndexed { i, type ->
            when {
                i == 0 -> DragEvent.ACTION_DROP
                type == Int::class.javaPrimitiveType -> 0
                type == Float::class.javaPrimitiveType -> 0f
                type == Boolean::class.javaPrimitiveType -> false
                type == Any::class.java -> source
                type == android.content.ClipData::class.java -> clip
                else -> null
            }
        }.toTypedArray()) as DragEvent
    }

/**
 * Places a field of a display-settings dialog on one of its places, as a finger drags it there, and accepts: [button]
 * on the settings screen opens the dialog shown under [tag]; the drop carries the field's id in its clip where
 * [idInClip], as that dialog's drag starts. Gives the field's word.
 */
fun AppDriver.placeInDisplaySettings(hub: MainActivity, button: Int, tag: String, field: Int, place: Int, idInClip: Boolean = false): String {
    val settings = tap(hub, R.id.btn_setting, SettingActivity::class.java)
    settings.findViewById<View>(button).performClick()
    val dialog = fragment<androidx.fragment.app.Fragment>(settings, tag).requireView()
    val source = dialog.findViewById<android.widget.TextView>(field)
    val clip = if (idInClip) android.content.ClipData.newPlainText("item_id", source.id.toString()) else null
    dialog.findViewById<View>(place).dispatchDragEvent(drop(source, clip))
    dialog.findViewById<View>(R.id.btnAcceptDialog).performClick()
    idle()
    settings.finish()
    return source.text.toString()
}

/** The phone's position fix, as the GPS reports it. */
fun AppDriver.at(lat: Double, lon: Double) {
    val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
        latitude = lat; longitude = lon; accuracy = 5f; time = System.currentTimeMillis()
        elapsedRealtimeNanos = android.os.SystemClock.elapsedRealtimeNanos()
    })
    idle()
}

/** The window of [root] lays itself out anew, as a phone's does, with every view measured again. */
fun AppDriver.layOutAnew(root: View) {
    fun relayout(v: View) {
        v.forceLayout()
        if (v is android.view.ViewGroup) (0 until v.childCount).forEach { relayout(v.getChildAt(it)) }
    }
    relayout(root)
    root.requestLayout()
    settle(100)
}

/**
 * A finger on the word that [screen]'s window shows: a touch sent through the window at the middle of the
 * shown text view that reads [word], so it reaches whichever view takes touches there, as on a phone.
 */
fun AppDriver.touch(screen: View, word: String) {
    layOutAnew(screen.rootView)
    fun shown(v: View): List<android.widget.TextView> = when {
        !v.isShown -> emptyList()
        v is android.widget.TextView -> if (v.text.toString() == word && v.width > 0) listOf(v) else emptyList()
        v is android.view.ViewGroup -> (0 until v.childCount).flatMap { shown(v.getChildAt(it)) }
        else -> emptyList()
    }
    val target = shown(screen.rootView).firstOrNull() ?: error("no \"$word\" shown")
    val at = IntArray(2).also { target.getLocationInWindow(it) }
    val x = at[0] + target.width / 2f
    val y = at[1] + target.height / 2f
    check(x < screen.rootView.width && y < screen.rootView.height) { "\"$word\" lies outside the screen" }
    val time = android.os.SystemClock.uptimeMillis()
    for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
        val event = android.view.MotionEvent.obtain(time, time, action, x, y, 0)
        screen.rootView.dispatchTouchEvent(event)
        event.recycle()
    }
    idle()
}
