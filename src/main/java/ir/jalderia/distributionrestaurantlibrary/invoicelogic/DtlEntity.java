/*
 * Declares the contract for an invoice detail row: article, unit, prices, discount amounts, serial
 * and size lists, attributes, and sync fields such as guid and server id. Almost every accessor
 * has a default: getters return null, -1L for the primitive long ids, or false for the box-price
 * and gift flags, and setters discard their argument. An implementer overrides only what it
 * actually stores. Three methods have no default and must be implemented: __setDaoSession,
 * isDetachedFromDaoSession and clone. hasAttributes is the only default computed from another
 * member.
 */
package ir.jalderia.distributionrestaurantlibrary.invoicelogic;

import ir.jalderia.distributionrestaurantlibrary.dataprovider.Article;
import ir.jalderia.distributionrestaurantlibrary.dataprovider.ArticleGroup;
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DaoSession;
import ir.jalderia.distributionrestaurantlibrary.dataprovider.DtlAttribute;
import ir.jalderia.distributionrestaurantlibrary.dataprovider.InvoiceDtlArtSize;
import ir.jalderia.distributionrestaurantlibrary.dataprovider.InvoiceDtlSerial;
import ir.jalderia.distributionrestaurantlibrary.dataprovider.MetricArticle;
import ir.jalderia.distributionrestaurantlibrary.dataprovider.MetricDeliveryDay;
import ir.jalderia.distributionrestaurantlibrary.dataprovider.Unit;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public interface DtlEntity extends Serializable, Cloneable {

    default Long getId() {
        return null;
    }

    default void setId(Long id) {
    }

    /**
     * -1L marks "no value" on the primitive long getters, since they cannot return null. Callers
     * must test for -1 rather than null.
     */
    default long getInvoiceID() {
        return -1L;
    }

    default void setInvoiceID(long invoiceID) {
    }

    default void setArticleID(long articleID) {
    }

    default long getArticleID() {
        return -1L;
    }

    default void setArticlegroupid(long articlegroupid) {
    }

    default long getArticlegroupid() {
        return -1L;
    }

    /**
     * Boxed Double getters default to null. Unboxing them in arithmetic without a null check
     * throws NullPointerException when an implementer leaves them unoverridden.
     */
    default Double getPrice() {
        return null;
    }

    default void setPrice(Double price) {
    }

    default void setAmount(Double amount) {
    }

    default Double getAmount() {
        return null;
    }

    default void setActiondate(Date actiondate) {
    }

    default Date getActiondate() {
        return null;
    }

    default Unit getUnit() {
        return null;
    }

    default void setUnit(Unit unit) {
    }

    default void setUnitID(long unitID) {
    }

    default long getUnitID() {
        return -1L;
    }

    default ArticleGroup getArticleGroup() {
        return null;
    }

    default void setArticleGroup(ArticleGroup articleGroup) {
    }

    default Article getArticle() {
        return null;
    }

    default void setArticle(Article article) {
    }

    default Double getCoefficient() {
        return null;
    }

    default void setCoefficient(Double coefficient) {
    }

    default void setDarsadtakhfif(Double darsadtakhfif) {
    }

    default Double getDarsadtakhfif() {
        return null;
    }

    default void setTakhfifsatrir(Double takhfifsatrir) {
    }

    default Double getTakhfifsatrir() {
        return null;
    }

    default void setThirdamount(Double thirdamount) {
    }

    default Double getThirdamount() {
        return null;
    }

    default void setExtraamount(Double extraamount) {
    }

    default Double getExtraamount() {
        return null;
    }

    default void setSecondamount(Double secondamount) {
    }

    default Double getSecondamount() {
        return null;
    }

    default void setGuid(String guid) {
    }

    default String getGuid() {
        return null;
    }

    default void setServerid(Long serverid) {
    }

    default Long getServerid() {
        return null;
    }

    default void setCompanyid(Integer companyid) {
    }

    default Integer getCompanyid() {
        return null;
    }

    default void setRowNumber(Integer rowNumber) {
    }

    default Integer getRowNumber() {
        return null;
    }

    default Integer getPriceIndex() {
        return null;
    }

    default void setPriceIndex(Integer PriceIndex) {
    }

    default List<InvoiceDtlSerial> getInvoiceDtlSerialList() {
        return null;
    }

    default List<InvoiceDtlArtSize> getInvoiceDtlArtSizeList() {
        return null;
    }

    default String getDescription() {
        return null;
    }

    default void setDescription(String description) {
    }

    default String getDescriptionIds() {
        return null;
    }

    default void setDescriptionIds(String descriptionIds) {
    }

    default Long getArtClassRowIndex() {
        return null;
    }

    default void setArtClassRowIndex(Long artClassRowIndex) {
    }

    /**
     * Only a setter exists under this name. The flag is read back through isGift, whose default
     * ignores anything passed here.
     */
    default void setIsGift(boolean isGift) {
    }

    default String getArttitle() {
        return null;
    }

    default void setArttitle(String arttitle) {
    }

    default String getArtcode() {
        return null;
    }

    default void setArtcode(String artcode) {
    }

    default String getArtbarcode() {
        return null;
    }

    default void setArtbarcode(String artbarcode) {
    }

    default Double getMetricArticleSoldLength() {
        return null;
    }

    default void setMetricArticleSoldLength(Double metricArticleSoldLength) {
    }

    default MetricArticle getMetricArticle() {
        return null;
    }

    default void setMetricArticle(MetricArticle metricArticle) {
    }

    default MetricDeliveryDay getMetricDeliveryDay() {
        return null;
    }

    default void setMetricDeliveryDay(MetricDeliveryDay metricDeliveryDay) {
    }

    /**
     * The temp list accessors are separate members from getInvoiceDtlArtSizeList and
     * getInvoiceDtlSerialList, and no default links the two.
     */
    default void setTempInvoiceDtlArticleSizeList(List<InvoiceDtlArtSize> tempInvoiceDtlArticleSizeList) {
    }

    default List<InvoiceDtlArtSize> getTempInvoiceDtlArticleSizeList() {
        return null;
    }

    default void setTempInvoiceDtlSerialList(List<InvoiceDtlSerial> tempInvoiceDtlSerialList) {
    }

    default List<InvoiceDtlSerial> getTempInvoiceDtlSerialList() {
        return null;
    }

    default Double getSumTax() {
        return null;
    }

    default void setSumTax(Double sumTax) {
    }

    default Boolean getSendOut() {
        return null;
    }

    default void setSendOut(Boolean sendOut) {
    }

    /**
     * Abstract, so every implementer must accept a DaoSession here. MainEntity's __setDaoSession,
     * by contrast, has an empty default.
     */
    void __setDaoSession(DaoSession daoSession);

    boolean isDetachedFromDaoSession();

    default List<DtlAttribute> getTmpDtlAttributes() {
        return null;
    }

    default void setTmpDtlAttributes(List<DtlAttribute> tmpDtlAttributes) {
    }

    default List<DtlAttribute> getDtlAttributes() {
        return null;
    }

    /**
     * Reads the temp attribute list, not getDtlAttributes. A null or empty list gives false, and
     * so does any implementer that does not override getTmpDtlAttributes.
     */
    default boolean hasAttributes() {
        List<DtlAttribute> tmpDtlAttributes = getTmpDtlAttributes();
        return tmpDtlAttributes != null && !tmpDtlAttributes.isEmpty();
    }

    /**
     * Redeclared with a DtlEntity return type so callers get a copy without a cast; implementers
     * must make clone public.
     */
    DtlEntity clone();

    default void setIsUsingBoxPrice(Boolean packetControl) {
    }

    /**
     * ثبت استفاده از قیمت کارتن
     */
    default Boolean getIsUsingBoxPrice() {
        // Returns false rather than null, unlike getSendOut, so unboxing the default result does
        // not throw.
        return false;
    }

    /**
     * پیشکش
     */
    default Boolean isGift() {
        return false;
    }

}
