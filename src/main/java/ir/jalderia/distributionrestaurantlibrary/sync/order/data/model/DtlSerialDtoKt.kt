/*
 * Converts in both directions between the server's DtlSerialDto and the local InvoiceDtlSerial
 * entity. The inbound direction resolves local article and serial ids by key lookups and binds the
 * result to the shared DAO session. The outbound direction prefers values from the linked
 * ArticleSerial over the entity's own fields.
 */
@file:JvmName("DtlSerialDtoKt")

package ir.jalderia.distributionrestaurantlibrary.sync.order.data.model

import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleSerial
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.dataprovider.InvoiceDtlSerial
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.parseTncDateTime
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toLongOrZero
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toShortGregDateString
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.BaseDB

/**
 * serverId fills two constructor positions. The company id comes from the current user, and
 * buyDate is parsed only when it is present.
 */
fun DtlSerialDto.toInvoiceDtlSerial() =
    InvoiceDtlSerial(
        serverId,
        null,
        GlobalClass.MyUserDef.companyId.toInt(),
        serial,
        buyDate?.parseTncDateTime()?.date,
        serverId,
        duration,
        guarantor,
        comment,
        true,
        // -1 when no serial or article matches the key
        (BaseDB.getIdByKeyField(DB.articleSerialDao, "serial", serial) as ArticleSerial?)?.id ?: -1L,
        (BaseDB.getIdByKeyField(DB.articleDao, "code", productCode) as Article?)?.id ?: -1L,
        orderDtlId.toLongOrZero(),
        orderId,
    ).apply {
        // Binding the session lets relation getters such as article and articleSerial load later,
        // which toDtlSerialDto depends on.
        __setDaoSession(DB.daoSession)
    }


/**
 * When no ArticleSerial is linked, serial, buyDate, guarantor and duration fall back to the
 * entity's own values. A missing article gives an empty productCode.
 */
fun InvoiceDtlSerial.toDtlSerialDto() =
    DtlSerialDto(
        serverId = serverid,
        orderId = invoiceID,
        orderDtlId = invoiceDtlId,
        productCode = article?.code ?: "",
        serial = articleSerial.let { it?.serial ?: serial },
        buyDate = articleSerial?.buyDate?.toShortGregDateString() ?: buyDate?.toShortGregDateString(),
        guarantor = articleSerial.let { it?.guarantor ?: guarantor },
        duration = articleSerial.let { it?.duration ?: duration },
        comment = comment
    )
