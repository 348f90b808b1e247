/*
 * Holds one record of fourteen fields, all nullable wrapper or String types, with only getters and
 * setters and no validation or logic. Besides the empty and id-only constructors, a full
 * constructor takes the values in field declaration order. Serializable lets instances go through
 * Java serialization, which requires every field type to be serializable, as Long, Integer and
 * String are.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import java.io.Serializable;

public class Pos  implements Serializable
{

    private Long id;
    private Long fk;
    private String jalaliDate;
    private Long ts;
    private String terminalno;
    private String merchantid;
    private String posserial;
    private String reservenumber;
    private String tracenumber;
    private String rrn;
    private String ref;
    /**
     * amount is kept as text, so any numeric parsing or formatting is left to callers.
     */
    private String amount;
    private String maskedpan;
    /**
     * companyid is an Integer here, while the other numeric fields are Long.
     */
    private Integer companyid;

    /**
     * Leaves every field null.
     */
    public Pos()
    {
    }

    /**
     * Sets only id; all other fields stay null.
     */
    public Pos(Long id)
    {
        this.id = id;
    }

    /**
     * Eleven of these parameters are Strings in a row, so swapping two of them still compiles and
     * silently stores values in the wrong fields.
     */
    public Pos(Long id, Long fk, String jalaliDate, Long ts, String terminalno, String merchantid, String posserial, String reservenumber, String tracenumber, String rrn, String ref, String amount, String maskedpan, Integer companyid)
    {
        this.id = id;
        this.fk = fk;
        this.jalaliDate = jalaliDate;
        this.ts = ts;
        this.terminalno = terminalno;
        this.merchantid = merchantid;
        this.posserial = posserial;
        this.reservenumber = reservenumber;
        this.tracenumber = tracenumber;
        this.rrn = rrn;
        this.ref = ref;
        this.amount = amount;
        this.maskedpan = maskedpan;
        this.companyid = companyid;
    }

    /**
     * The accessors store and return references as given, and null is accepted everywhere.
     */
    public Long getId()
    {
        return id;
    }

    public void setId(Long id)
    {
        this.id = id;
    }

    public Long getFk()
    {
        return fk;
    }

    public void setFk(Long fk)
    {
        this.fk = fk;
    }

    public String getJalaliDate()
    {
        return jalaliDate;
    }

    public void setJalaliDate(String jalaliDate)
    {
        this.jalaliDate = jalaliDate;
    }

    public Long getTs()
    {
        return ts;
    }

    public void setTs(Long ts)
    {
        this.ts = ts;
    }

    public String getTerminalno()
    {
        return terminalno;
    }

    public void setTerminalno(String terminalno)
    {
        this.terminalno = terminalno;
    }

    public String getMerchantid()
    {
        return merchantid;
    }

    public void setMerchantid(String merchantid)
    {
        this.merchantid = merchantid;
    }

    public String getPosserial()
    {
        return posserial;
    }

    public void setPosserial(String posserial)
    {
        this.posserial = posserial;
    }

    public String getReservenumber()
    {
        return reservenumber;
    }

    public void setReservenumber(String reservenumber)
    {
        this.reservenumber = reservenumber;
    }

    public String getTracenumber()
    {
        return tracenumber;
    }

    public void setTracenumber(String tracenumber)
    {
        this.tracenumber = tracenumber;
    }

    public String getRrn()
    {
        return rrn;
    }

    public void setRrn(String rrn)
    {
        this.rrn = rrn;
    }

    public String getRef()
    {
        return ref;
    }

    public void setRef(String ref)
    {
        this.ref = ref;
    }

    public String getAmount()
    {
        return amount;
    }

    public void setAmount(String amount)
    {
        this.amount = amount;
    }

    public String getMaskedpan()
    {
        return maskedpan;
    }

    public void setMaskedpan(String maskedpan)
    {
        this.maskedpan = maskedpan;
    }

    public Integer getCompanyid()
    {
        return companyid;
    }

    public void setCompanyid(Integer companyid)
    {
        this.companyid = companyid;
    }

}
