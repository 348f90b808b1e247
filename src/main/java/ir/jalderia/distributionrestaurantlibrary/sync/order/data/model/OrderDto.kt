/*
 * Converts orders between the sync transfer shape and the local Invoice entity, in both
 * directions. toInvoice resolves the party by its code, parses the order date, derives the invoice
 * type from stockInfluence, builds the Invoice and then attaches the converted detail lines.
 * toOrderDto reads an Invoice back, writing its dates as Gregorian strings and its details as
 * OrderDtlDto items. The two functions share no state, and each call builds a new object.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.order.data.model

import ir.jalderia.distributionrestaurantlibrary.InvoiceTypeDeterminer
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Invoice
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.parseDate
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.parseTncDateTime
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toBooleanOrFalse
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toDoubleOrZero
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toIntOrZero
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toLongGregDateString
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toLongOrZero
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toShortGregDateString
import ir.jalderia.distributionrestaurantlibrary.utils.asNullSafe
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.BaseDB
import ir.jalderia.tncFramework.dataprovider.Party
import ir.jalderia.tncFramework.dataprovider.PartyDao
import java.util.Date

/**
 * Any field left unset takes its default. Each instance gets its own empty dtlDto list, and
 * deliveryTime falls back to "00:00", the same default toOrderDto uses.
 */
data class OrderDto(
    val id: Long? = null,
    val orderType: Int? = null,
    val partyCode: String = "",
    val code: String? = null,
    val orderDate: String = "",
    val actionDate: String? = null,
    val owner: String? = null,
    val stockInfluence: Int? = null,
    val finalPrice: Double = 0.0,
    val serverId: Long? = null,
    val description: String? = null,
    val depositPrice: Double = 0.0,
    val deliveryDate: String? = null,
    val deliveryTime: String = "00:00",
    val discountPrice: Double = 0.0,
    val serverDiscountPrice: Double = 0.0,
    val serverCommissionPrice: Double = 0.0,
    val visitorDiscountPrice: Double = 0.0,
    val notConverted: Boolean = true,
    val withNewCustomer: Boolean = false,
    val midManCode: String? = null,
    val dtlDto: MutableList<OrderDtlDto> = mutableListOf(),
    val customerDiscount: Double = 0.0,
    val garconDiscount: Double = 0.0,
    val totalPrice: Double = 0.0,
)

fun OrderDto.toInvoice(): Invoice {
	/**
	 * The party is matched by its code field; when the lookup gives null, partyId becomes -1L and
	 * the Invoice is built with that value rather than failing.
	 */
	val partyId = (BaseDB.getIdByKeyField(DB.partyDao, PartyDao.Properties.Code.name, this.partyCode) as Party?)?.id
		?: -1L
	/**
	 * The parsed time feeds two fields: its date goes into the invoice date slot and its Jalali
	 * string into the next one.
	 */
	val time = this.orderDate.parseTncDateTime()
	val jalaliInvoiceDate = time.jalaliDateInString
	val basicInvType = this.stockInfluence.toIntOrZero()
	/**
	 * The type is derived only from stockInfluence, with 0L as the first argument. The result
	 * drives the isOrder check below and is stored by its ordinal.
	 */
	val invoiceType = InvoiceTypeDeterminer.getInvoiceType(0L, basicInvType.toLong())
	// Only orders carry the "converted to invoice" flag
	val convertToInvoice = if (InvoiceTypeDeterminer.isOrder(invoiceType))
		/**
		 * The flag is the negation of notConverted, so notConverted = true gives false. On the way
		 * back, toOrderDto sets notConverted only when this value is exactly false, so the null
		 * stored for non-orders returns as notConverted = false.
		 */
		this.notConverted.toBooleanOrFalse().not() else null
	/**
	 * The arguments are positional, so their order must match the Invoice constructor exactly.
	 * Many neighbouring slots share a type (String, Double, Int), so a shifted argument would
	 * still compile and silently fill the wrong field.
	 */
	val invoice = Invoice(
		this.id,
		null,
		this.description,
		this.code,
		time.date,
		jalaliInvoiceDate,
		GlobalClass.MyUserDef.companyId.toInt(),
		true,
		partyId,
		-1L,
		basicInvType,
		0,
		0L,
		0,
		Date(),
		this.finalPrice.toDoubleOrZero(),
		this.serverId.toLongOrZero(),
		null,
		"",
		this.depositPrice,
		this.deliveryDate.parseDate(),
		this.deliveryTime,
		this.owner,
		-1,
		0.0,
		0.0,
		0,
		null,
		null,
		null,
		-1,
		"",
		-1,
		0,
		null,
		null,
		"",
		"",
		"",
		"",
		"",
		"",
		"",
		null,
		"",
		"",
		null,
		this.discountPrice.toDoubleOrZero(),
		this.serverDiscountPrice.toDoubleOrZero(),
		this.serverCommissionPrice.toDoubleOrZero(),
		0.0,
		0.0,
		invoiceType.ordinal,
		false,
		convertToInvoice,
		0.0,
		0.0,
		0.0,
		null,
		null,
		false,
		false,
		0,
		this.midManCode,
		this.customerDiscount,
		this.garconDiscount,
		this.totalPrice,
		null,
		null,
		null,
		null,
		null,
	)
	/**
	 * Details are attached after construction, each converted separately by toOrderDtl.
	 */
	invoice.setDtlList(this.dtlDto.map { it.toOrderDtl() })
	return invoice
}

/**
 * withNewCustomer is true only when a party is loaded and reports isNew. The invoice type for each
 * detail comes from the whole invoice and is recomputed on every iteration of the map.
 */
fun Invoice.toOrderDto() = OrderDto(
	id = this.id,
	description = this.title.asNullSafe(),
	code = this.code.asNullSafe(),
	orderDate = this.invoiceDate.toLongGregDateString(),
	actionDate = this.actiondate?.toLongGregDateString(),
	partyCode = this.party?.code.orEmpty(),
	stockInfluence = this.stockinfluence,
	serverId = this.serverid,
	deliveryTime = this.deliverytime ?: "00:00",
	deliveryDate = this.deliverydate?.toShortGregDateString(),
	discountPrice = this.discountprice.toDoubleOrZero(),
	depositPrice = this.depositprice,
	serverDiscountPrice = this.serverdiscountprice.toDoubleOrZero(),
	visitorDiscountPrice = this.visitordiscountprice.toDoubleOrZero(),
	serverCommissionPrice = this.servercommissionprice.toDoubleOrZero(),
	finalPrice = this.finalprice.toDoubleOrZero(),
	orderType = this.invtype,
	notConverted = this.orderIsConvertedToInvoice == false,
	withNewCustomer = this.party?.isNew() == true,
	midManCode = this.midManCode,
	dtlDto = this.invoiceDtlList
		.map { it.toOrderDtlDto(InvoiceTypeDeterminer.getInvoiceType(this)) }
		.toMutableList(),
	customerDiscount = this.customerDiscount.toDoubleOrZero(),
	garconDiscount = this.garconDiscount.toDoubleOrZero(),
	totalPrice = this.totalPrice.toDoubleOrZero(),
)
