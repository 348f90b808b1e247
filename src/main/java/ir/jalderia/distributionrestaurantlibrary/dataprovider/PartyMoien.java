/*
 * Mutable holder of twenty nullable values, filled through the full constructor or setters and
 * read back through getters. It does no validation, sets no defaults and derives no value from
 * another, so any field stays null unless whoever builds the object sets it, and related fields
 * stay consistent only if callers keep them so.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import java.io.Serializable;
import java.util.Date;

/**
 * Every field type is Long, Double, String or Date, all serializable, so the whole object can go
 * through Java serialization.
 */
public class PartyMoien implements Serializable{

	
	/**
	 * The only identifier; the one-argument constructor sets it and leaves every other field null.
	 */
	private Long id;
			private Long fixeddoccode;
	private Long doccode;
	private Long daydoccode;
	/**
	 * docdatepart, doctimepart and docdate are stored independently; nothing here keeps them in
	 * agreement.
	 */
	private Date docdatepart;
	private Date doctimepart;
	private Double bedehkar;
	private Double bestankar;
	private String description;
	private String rowdescription;
	/**
	 * Stored as given, not computed from bedehkar, bestankar or discount.
	 */
	private Double remain;
	private String result;
	private Date docdate;
	/**
	 * Kept as a String separate from docdate, with no conversion between the two.
	 */
	private String docjalalidate;
	private Double moeinDetailAmount;
	private Double moeinDetailPrice;
	private Long invoiceNumber;
	private Double discount;
	/**
	 * Changing discount does not update this value; callers must set both.
	 */
	private Double remainByDiscount;
	private Long companyid;

	
	/**
	 * Leaves every field null.
	 */
	public PartyMoien() {
	}

	public PartyMoien(Long id) {
		this.id = id;
	}

	/**
	 * Arguments are positional and several neighbours share a type, such as bedehkar and
	 * bestankar, so swapping two of them still compiles and silently stores values in the wrong
	 * fields.
	 */
	public PartyMoien(Long id, Long fixeddoccode, Long doccode, Long daydoccode, Date docdatepart, Date doctimepart, Double bedehkar, Double bestankar, String description,  String rowdescription, Double remain, String result, Date docdate, String docjalalidate, Double moeinDetailAmount, Double moeinDetailPrice, Long invoiceNumber, Double discount, Double remainByDiscount, Long companyid) {
		this.id = id;
		this.fixeddoccode = fixeddoccode;
		this.doccode = doccode;
		this.daydoccode = daydoccode;
		this.docdatepart = docdatepart;
		this.doctimepart = doctimepart;
		this.bedehkar = bedehkar;
		this.bestankar = bestankar;
		this.description = description;
		this.rowdescription = rowdescription;
		this.remain = remain;
		this.result = result;
		this.docdate = docdate;
		this.docjalalidate = docjalalidate;
		this.moeinDetailAmount = moeinDetailAmount;
		this.moeinDetailPrice = moeinDetailPrice;
		this.invoiceNumber = invoiceNumber;
		this.discount = discount;
		this.remainByDiscount = remainByDiscount;
		this.companyid = companyid;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getFixeddoccode() {
		return fixeddoccode;
	}

	public void setFixeddoccode(Long fixeddoccode) {
		this.fixeddoccode = fixeddoccode;
	}

	public Long getDoccode() {
		return doccode;
	}

	public void setDoccode(Long doccode) {
		this.doccode = doccode;
	}

	public Long getDaydoccode() {
		return daydoccode;
	}

	public void setDaydoccode(Long daydoccode) {
		this.daydoccode = daydoccode;
	}

	/**
	 * Returns the stored Date instance itself, so mutating the result changes this object's field
	 * too.
	 */
	public Date getDocdatepart() {
		return docdatepart;
	}

	public void setDocdatepart(Date docdatepart) {
		this.docdatepart = docdatepart;
	}

	public Date getDoctimepart() {
		return doctimepart;
	}

	public void setDoctimepart(Date doctimepart) {
		this.doctimepart = doctimepart;
	}

	public Double getBedehkar() {
		return bedehkar;
	}

	public void setBedehkar(Double bedehkar) {
		this.bedehkar = bedehkar;
	}

	public Double getBestankar() {
		return bestankar;
	}

	public void setBestankar(Double bestankar) {
		this.bestankar = bestankar;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getRowdescription() {
		return rowdescription;
	}

	public void setRowdescription(String rowdescription) {
		this.rowdescription = rowdescription;
	}

	public Double getRemain() {
		return remain;
	}

	public void setRemain(Double remain) {
		this.remain = remain;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public Date getDocdate() {
		return docdate;
	}

	public void setDocdate(Date docdate) {
		this.docdate = docdate;
	}

	public String getDocjalalidate() {
		return docjalalidate;
	}

	public void setDocjalalidate(String docjalalidate) {
		this.docjalalidate = docjalalidate;
	}



	public Double getMoeinDetailAmount() {
		return moeinDetailAmount;
	}

	public void setMoeinDetailAmount(Double moeinDetailAmount) {
		this.moeinDetailAmount = moeinDetailAmount;
	}

	public Double getMoeinDetailPrice() {
		return moeinDetailPrice;
	}

	public void setMoeinDetailPrice(Double moeinDetailPrice) {
		this.moeinDetailPrice = moeinDetailPrice;
	}

	public Long getInvoiceNumber() {
		return invoiceNumber;
	}

	public void setInvoiceNumber(Long invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}

	public Double getDiscount() {
		return discount;
	}

	public void setDiscount(Double discount) {
		this.discount = discount;
	}

	public Double getRemainByDiscount() {
		return remainByDiscount;
	}

	public void setRemainByDiscount(Double remainByDiscount) {
		this.remainByDiscount = remainByDiscount;
	}

	public Long getCompanyid() {
		return companyid;
	}

	public void setCompanyid(Long companyid) {
		this.companyid = companyid;
	}
}
