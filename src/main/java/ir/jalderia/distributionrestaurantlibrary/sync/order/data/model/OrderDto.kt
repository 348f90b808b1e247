package ir.jalderia.distributionrestaurantlibrary.sync.order.data.model

/**
 * Every property has a default, so the class can be built with no arguments. copy() keeps the same
 * dtlDto list, so changing a copy's details also changes the original's.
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
