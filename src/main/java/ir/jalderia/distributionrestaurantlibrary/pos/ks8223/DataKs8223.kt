package ir.jalderia.distributionrestaurantlibrary.pos.ks8223

/**
 * Every field except isPosSucceed is a non-null String, so amount, date and time need parsing
 * before any arithmetic or comparison.
 */
data class DataKs8223(
    val posTerminalNo: String,
    val posMerchantId: String,
    val posSerial: String,
    val posTraceNumber: String ,//کد پیگیری پایانه فروشگاهی
    val posAmount: String,//مبلغ تراکنش
    val posMaskedPan: String,//شماره کارت
    val posError: String,//شرح خطا
    val isPosSucceed: Boolean,

                  val posDate: String, //تاریخ تراکنش
                  val posTime: String, //ساعت تراکنش
                  val posReserveNumber: String, //شماره مرجع
                  val posRrn: String, //شماره پیگیری
                  val posRef: String,

    )
