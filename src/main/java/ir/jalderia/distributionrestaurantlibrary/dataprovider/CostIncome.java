/*
 * Plain data holder for one COST_INCOME row, which CostIncomeDao fills from a cursor and writes
 * back; it keeps no DAO session, so unlike Cheque it cannot delete, update or refresh itself and
 * is saved only through the DAO.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import java.io.Serializable;

/**
 * Entity mapped to table "COST_INCOME": a heading of costs or of incomes.
 */
public class CostIncome implements Serializable {

    /**
     * Null until the row is inserted; CostIncomeDao.updateKeyAfterInsert then sets it to the new
     * row id.
     */
    private Long id;
    private String code;
    private String costAndIncomeTitle;
    /**
     * Nullable, so it holds three states; CostIncomeDao stores true as 1, false as 0 and null as
     * NULL.
     */
    private Boolean isCost;
    private Long companyId;

    public CostIncome() {
    }

    public CostIncome(Long id) {
        this.id = id;
    }

    public CostIncome(Long id, String code, String costAndIncomeTitle, Boolean isCost, Long companyId) {
        this.id = id;
        this.code = code;
        this.costAndIncomeTitle = costAndIncomeTitle;
        this.isCost = isCost;
        this.companyId = companyId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCostAndIncomeTitle() {
        return costAndIncomeTitle;
    }

    public void setCostAndIncomeTitle(String costAndIncomeTitle) {
        this.costAndIncomeTitle = costAndIncomeTitle;
    }

    public Boolean getIsCost() {
        return isCost;
    }

    public void setIsCost(Boolean isCost) {
        this.isCost = isCost;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

}
