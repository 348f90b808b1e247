/*
 * Converts an invoice detail row received during sync into the local InvoiceDtl entity.
 * toInvoiceDtl looks up the unit, article and article group by their codes to get local ids. It
 * can scale the unit price up to a box price and, in three-unit mode, takes the package and box
 * quantities out of the base amount. The variety, size and serial child lists are then mapped onto
 * the entity's temporary lists. It reads DB's DAOs and GlobalClass.MyUserDef, so both must be
 * ready before it is called.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.invoice.data.model

import com.google.gson.annotations.SerializedName

import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleGroup
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.InvoiceDtl
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Unit
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.inside
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toBooleanOrFalse
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toDoubleOrZero
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toLongOrZero
import ir.jalderia.distributionrestaurantlibrary.sync.order.data.model.DtlSerialDto
import ir.jalderia.distributionrestaurantlibrary.sync.order.data.model.DtlSizeDto
import ir.jalderia.distributionrestaurantlibrary.sync.order.data.model.toInvoiceDtlArtSize
import ir.jalderia.distributionrestaurantlibrary.sync.order.data.model.toInvoiceDtlSerial
import ir.jalderia.distributionrestaurantlibrary.utils.isNullOrZeroLower
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.BaseDB

import java.util.Date

/**
 * The JSON key usingBoxPrice maps to isUsingBoxPrice through SerializedName; every other property
 * uses its own name as its key.
 */
data class InvoiceDtlDto(
    val id: Long? = null,
    val invoiceId: String = "",
    val productId: Long = 0,
    val productCode: String = "",
    val productGroupCode: String = "",
    val unitCode: String? = null,
    val serverId: Long? = null,
    val rowNumber: Int = 0,

    @SerializedName("usingBoxPrice")
    val isUsingBoxPrice: Boolean = false,

    val amount: Double = 0.0,
    val extraAmount: Double? = null,
    val price: Double = 0.0,
    val priceIndex: Int? = null,
    val isGift: Boolean? = null,
    val isNewArticle: Boolean? = null,
    val actionDate: String? = null,

    val secondAmount: Double = 0.0,
    val thirdAmount: Double = 0.0,
    val coefficient: Double = 1.0,
    val perRowDiscountAmount: Double = 0.0,
    val perRowDiscountPercent: Double = 0.0,

    val description: String? = null,
    val descriptionIds: String? = null,
    val barcode: String? = null,
    val productTitle: String? = null,
    val sumTax: Double = 0.0,

    val typeChar: String = "",

    val artClassRowIndex: Long? = null,

    val varietyList: List<DtlAttrDto>? = null,
    val sizeList: List<DtlSizeDto>? = null,
    val serialList: List<DtlSerialDto>? = null
) {
    fun toInvoiceDtl(): InvoiceDtl {

        // Subtracts the package and box quantities, converted to base units, from the amount
        fun calculateThreeUnitNewAmount(
            _amount: Double,
            _article: Article?,
            _secondAmount: Double,
            _thirdAmount: Double
        ): Double {
            var m_amount = _amount
            // The amount changes only in three-unit-new mode and only when the article was found;
            // otherwise it is returned as received.
            if (DB.isThreeUnitNew()) {
                if (_article != null) {
                    var amountPackageBox = 0.0
                    if (_secondAmount > 0 && _article.articlecountpackage != null) {
                        // Packages are converted to base units, e.g. secondAmount 2 with
                        // articlecountpackage 12 adds 24.
                        amountPackageBox += _secondAmount * _article.articlecountpackage!!
                    }
                    // Boxes need both counts because a box is converted through packages, e.g.
                    // thirdAmount 1, articlecountbox 6, articlecountpackage 12 adds 72; with the
                    // 24 above, an amount of 100 becomes 4.
                    if (_thirdAmount > 0 && _article.articlecountbox != null && _article.articlecountpackage != null) {
                        val _amountBoxSumPackage = _thirdAmount * _article.articlecountbox!!
                        amountPackageBox += _amountBoxSumPackage * _article.articlecountpackage!!
                    }

                    m_amount -= amountPackageBox
                }
            }
            return m_amount
        }

        // Each lookup is by code; a missing unit gives id -1 and coefficient 1.0, a missing
        // article gives product id -1, and a missing group gives group id -1.
        val _unit = BaseDB.getIdByKeyField(DB.unitDao, "code", unitCode) as Unit?
        val _unitId = _unit?.id ?: -1
        val _unitCoefficient = _unit?.coefficient ?: 1.0
        val _article = BaseDB.getIdByKeyField(DB.articleDao, "code", productCode) as Article?
        val _productId = _article?.id ?: -1
        val _productGroup = BaseDB.getIdByKeyField(DB.articleGroupDao, "code", productGroupCode) as ArticleGroup?
        val _productGroupId = _productGroup?.id ?: -1
        var _price = price.toDoubleOrZero()

        // Box pricing needs a found article and is skipped when isNullOrZeroLower holds for its
        // box count. For example, price 10 with articlecountbox 12 gives 120. A boxSalePrice of
        // 120.5 lies within one unit of that, so 120.5 is used instead. A boxSalePrice of 125 does
        // not, so 120 is kept.
        if (isUsingBoxPrice && _article != null) {
            if (!_article.articlecountbox.isNullOrZeroLower()) {
                _price *= _article.articlecountbox!!
                if (!_article.boxSalePrice.isNullOrZeroLower()) {
                    _price = if ((_article.boxSalePrice!! - _price).inside(-1.0..1.0))
                        _article.boxSalePrice!!
                    else
                        _price
                }
            }
        }

        val _secondAsmount = secondAmount.toDoubleOrZero()
        val _thirdAmount = thirdAmount.toDoubleOrZero()

        var m_amount = amount.toDoubleOrZero()
        // The adjusted base amount is what the entity stores as its amount, while the second and
        // third amounts are also passed on as received.
        m_amount = calculateThreeUnitNewAmount(m_amount, _article, _secondAsmount, _thirdAmount)

        // Arguments are positional and must follow InvoiceDtl's constructor order. The date is the
        // moment of conversion, not actionDate, and the company comes from the current user rather
        // than from the DTO.
        val invDtl = InvoiceDtl(
                null,
                rowNumber,
                null,
                _productId,
                invoiceId.toLongOrZero(),
                m_amount,
                _price,
                priceIndex,
                sumTax,
                GlobalClass.MyUserDef.companyId.toInt(),
                _productGroupId,
                Date(),
                serverId,
                description,
                descriptionIds,
                false,
                _thirdAmount,
                extraAmount.toDoubleOrZero(),
                _secondAsmount,
                _unitId,
                _unitCoefficient,
                perRowDiscountAmount,
                perRowDiscountPercent,
                isGift.toBooleanOrFalse(),
                isUsingBoxPrice,
                -1.0,
                -1,
                -1,
                artClassRowIndex
        )

        // Null child lists become empty lists, so later code can iterate the temporary lists
        // without null checks.
        if (varietyList != null) {
            invDtl.tmpDtlAttributes = varietyList.map { it.toInvoiceDtlAttr() }
        } else {
            invDtl.tmpDtlAttributes = mutableListOf()
        }

        if (sizeList != null) {
            invDtl.tempInvoiceDtlArticleSizeList = sizeList.map { it.toInvoiceDtlArtSize() }
        } else {
            invDtl.tempInvoiceDtlArticleSizeList = mutableListOf()
        }

        // The serial list follows the same null-to-empty rule, written with orEmpty.
        invDtl.tempInvoiceDtlSerialList = serialList?.map { it.toInvoiceDtlSerial() }.orEmpty()

        return invDtl
    }
}
