/*
 * Converts in both directions between the sync CustomerDto and the local Party entity. toParty
 * finds existing database ids for the party, its party level and its middleman through
 * BaseDB.getIdByKeyField, and reads GlobalClass.MyUserDef for the subsystem and company.
 * toCustomerDto goes the other way: it loads the stored middleman through DB.middlemanDao and
 * attaches DB.daoSession before reading the party's fields. Coordinates travel as 0.0 in the DTO
 * and as null in the entity.
 */
package ir.jalderia.distributionrestaurantlibrary.sync.customer.data.response

import ir.jalderia.distributionrestaurantlibrary.dataprovider.DB
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toBooleanOrFalse
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toDoubleOrZero
import ir.jalderia.distributionrestaurantlibrary.sync.core.util.toIntOrZero
import ir.jalderia.distributionrestaurantlibrary.utils.asNullSafe
import ir.jalderia.tncFramework.baseclass.GlobalClass
import ir.jalderia.tncFramework.dataprovider.BaseDB
import ir.jalderia.tncFramework.dataprovider.DaoSession
import ir.jalderia.tncFramework.dataprovider.Middleman
import ir.jalderia.tncFramework.dataprovider.Party
import ir.jalderia.tncFramework.dataprovider.Partylevel

import java.util.Date

/**
 * The party's own id lookup uses the real code only when mainSubSys is sysHolooPortable; otherwise
 * the lookup key is "". When the lookup returns nothing, the id is null. The party level gets -1L
 * outside sysHolooPortable or when the category code matches no row. For example, categoryCode 5
 * is looked up as "5". A latitude of exactly 0.0 is stored as null, nickname null becomes "", and
 * each build stamps the current Date().
 */
fun CustomerDto.toParty() = Party(
    (BaseDB.getIdByKeyField(
        BaseDB.partyDao,
        "code",
        if (GlobalClass.MyUserDef.mainSubSys == GlobalClass.SubSystems.sysHolooPortable) code else ""
    ) as Party?)?.id,
    null,
    code,
    this.name,
    null,
    nationalCode.asNullSafe(),
    postalCode.asNullSafe(),
    null,
    tellNo.asNullSafe(),
    mobileNo.asNullSafe(),
    city.asNullSafe(),
    address.asNullSafe(),
    GlobalClass.MyUserDef.companyId.toInt(),
    1,
    true,
    false,
    blacklisted,
    Date(),
    userCode,
    partyCustomCode,
    partyAccRemainOpen,
    partyAccNatureOpen,
    partyAccNatureStrOpen,
    partyAccRemain,
    partyAccNature,
    partyPriceNo,
    partyAccNatureStr,
    buyer,
    seller,
    middleMan,
    (if (GlobalClass.MyUserDef.mainSubSys == GlobalClass.SubSystems.sysHolooPortable)
        (BaseDB.getIdByKeyField(BaseDB.partylevelDao, "code", categoryCode.toString()) as Partylevel?)?.id
    else null) ?: -1L,
    // -1 when the party is a middleman itself or no middleman was found
    (if (!middleMan)
        (if (GlobalClass.MyUserDef.mainSubSys == GlobalClass.SubSystems.sysHolooPortable)
            (BaseDB.getIdByKeyField(BaseDB.middlemanDao, "code", midManCode) as Middleman?)?.id
        else null)
    else null) ?: -1L,
    midManCommission,
    partyChRemainOpen,
    partyChRemain,
    null,
    if (latitude != 0.0) latitude else null,
    if (longitude != 0.0) longitude else null,
    creditor.toBooleanOrFalse(),
    debtor.toBooleanOrFalse(),
    false,
    credit,
    overdueInvoice,
    overdueDocuments,
    moienCodeDebt,
    moienCodeCredit,
    discountPercent,
    dueDate,
    nickname ?: "",
    economicid,
    coName
)

fun Party.toCustomerDto(): CustomerDto {
    // The middleman loads only when midmanid is non-null. Otherwise middle stays null and the
    // DTO's middleman code is null.
    val middle = midmanid?.toLong()?.let { DB.middlemanDao.load(midmanid) }
    // This attaches the session to this Party before the constructor below reads partylevel and
    // the other fields.
    __setDaoSession(DB.daoSession as DaoSession)
    return CustomerDto(
        id,
        code,
        name,
        nickname,
        address,
        partylevel?.code?.toLong() ?: 0L,
        city,
        discountPercent.toDoubleOrZero(),
        etebar.toDoubleOrZero(),
        settlementDue.toIntOrZero(),
        isblacklisted.toBooleanOrFalse(),
        isbuyer.toBooleanOrFalse(),
        isCreditor.toBooleanOrFalse(),
        isDebtor.toBooleanOrFalse(),
        ismiddleman.toBooleanOrFalse(),
        isseller.toBooleanOrFalse(),
        latitude.toDoubleOrZero(),
        longitude.toDoubleOrZero(),
        midmanpoursant.toDoubleOrZero(),
        middle?.code,
        mobileno,
        nationalcode,
        sanadoutofetebar.toBooleanOrFalse(),
        factoutofetebar.toBooleanOrFalse(),
        partyaccnature,
        partyaccnatureopen,
        partyaccnaturestr,
        partyaccnaturestropen,
        partyaccremain,
        partyaccremainopen,
        partychremain,
        partychremainopen,
        partycustomcode,
        partypriceno,
        postalcode,
        tellno,
        userCode,
        moiencodebed,
        moiencodebes,
        isEdit,
        economicId,
        coName
    )
}
