/*
 * Holds one party record and, once attached to a DaoSession, works as an active entity.
 * __setDaoSession stores the session and its PartyDao: delete, update and refresh go through that
 * DAO, and getPartylevel and getMiddleman use the session to load related rows by levelid and
 * midmanid. Each to-one relation caches the loaded object together with the key it was loaded for,
 * and reloads only when that foreign key has changed. setGuid turns a null guid into a random UUID
 * string, and the full constructor routes its guid through setGuid. The relation getters and the
 * active operations throw DaoException until __setDaoSession has been called with a non-null
 * session.
 */
package ir.jalderia.tncFramework.dataprovider;

import de.greenrobot.dao.DaoException;

import ir.jalderia.tncFramework.baseclass.GlobalClass;

import java.io.Serializable;
import java.util.Date;
import java.util.UUID;

public class Party implements Serializable {

    private Long id;
    /**
     * Stays null after the no-argument and id-only constructors; the full constructor and setGuid
     * always leave a non-null value.
     */
    private String guid;
    private String code;

    private String name;
    private String lastname;
    private String nationalcode;

    private String postalcode;
    private String cardeno;
    private String tellno;
    private String mobileno;
    private String city;
    private String address;

    private Integer companyid;
    private Integer isrecived;
    /**
     * isNew unboxes isinserted, and unboxes isexported when isinserted is false, so those must be
     * non-null before isNew is called.
     */
    private Boolean isexported;
    private Boolean isinserted;
    private Boolean isblacklisted;

    private java.util.Date actiondate;
    private String userCode;
    private String partycustomcode;
    private Double partyaccremainopen;

    private Integer partyaccnatureopen;
    private String partyaccnaturestropen;
    private Double partyaccremain;
    private Integer partyaccnature;
    private Integer partypriceno;

    private String partyaccnaturestr;
    private Boolean isbuyer;
    private Boolean isseller;
    private Boolean ismiddleman;
    /**
     * A primitive, so it can't be null and defaults to 0; getPartylevel loads the related row with
     * this value as the key.
     */
    private long levelid;
    private Double midmanpoursant;
    private Double partychremainopen;
    private Double partychremain;
    private Double partychreturn;

    private Double latitude;
    private Double longitude;
    private Boolean isCreditor;
    private Boolean isDebtor;
    private Boolean IsEdit;
    private Double etebar;
    private Boolean factoutofetebar;
    private Boolean sanadoutofetebar;
    private String moiencodebed;
    private String moiencodebes;
    private Double discountPercent;
    private Integer settlementDue;
    private String nickname;
    private String economicId;
    private String coName;
    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient PartyDao myDao;

    private Partylevel partylevel;
    /**
     * The levelid that partylevel was loaded for; null means nothing has been loaded yet.
     */
    private Long partylevel__resolvedKey;

    /**
     * A nullable foreign key, unlike levelid, which is why setMiddleman accepts null while
     * setPartylevel refuses it.
     */
    private Long midmanid;
    private Middleman middleman;
    /**
     * The midmanid that middleman was loaded or set for; it is compared with midmanid on every
     * getMiddleman call.
     */
    private Long middleman__resolvedKey;

    public Party() {
    }

    public Party(Long id) {
        this.id = id;
    }

    /**
     * The parameter order differs from the field order: midmanid comes right after levelid.
     * Callers must follow this signature, not the field list.
     */
    public Party(Long id, String guid, String code, String name, String lastname, String nationalcode,
                 String postalcode, String cardeno, String tellno, String mobileno, String city, String address,
                 Integer companyid, Integer isrecived, Boolean isexported, Boolean isinserted, Boolean isblacklisted, Date actiondate,
                 String userCode, String partycustomcode, Double partyaccremainopen, Integer partyaccnatureopen, String partyaccnaturestropen,
                 Double partyaccremain, Integer partyaccnature, Integer partypriceno, String partyaccnaturestr, Boolean isbuyer, Boolean isseller,
                 Boolean ismiddleman, long levelid, Long midmanid, Double midmanpoursant, Double partychremainopen, Double partychremain,
                 Double partychreturn, Double latitude, Double longitude, Boolean isCreditor, Boolean isDebtor, Boolean isEdit, Double etebar,
                 Boolean factoutofetebar, Boolean sanadoutofetebar, String moiencodebed, String moiencodebes, Double discountPercent,
                 Integer settlementDue, String nickname, String economicId, String coName) {
        this.id = id;
        // Goes through setGuid, not a plain assignment, so a null guid argument is replaced by a
        // newly generated UUID.
        this.setGuid(guid);
        this.code = code;

        this.name = name;
        this.lastname = lastname;
        this.nationalcode = nationalcode;

        this.postalcode = postalcode;
        this.cardeno = cardeno;
        this.tellno = tellno;
        this.mobileno = mobileno;
        this.city = city;
        this.address = address;

        this.companyid = companyid;
        this.isrecived = isrecived;
        this.isexported = isexported;
        this.isinserted = isinserted;
        this.isblacklisted = isblacklisted;

        this.actiondate = actiondate;
        this.userCode = userCode;
        this.partycustomcode = partycustomcode;
        this.partyaccremainopen = partyaccremainopen;

        this.partyaccnatureopen = partyaccnatureopen;
        this.partyaccnaturestropen = partyaccnaturestropen;
        this.partyaccremain = partyaccremain;
        this.partyaccnature = partyaccnature;
        this.partypriceno = partypriceno;

        this.partyaccnaturestr = partyaccnaturestr;
        this.isbuyer = isbuyer;
        this.isseller = isseller;
        this.ismiddleman = ismiddleman;
        this.levelid = levelid;
        this.midmanid = midmanid;
        this.midmanpoursant = midmanpoursant;
        this.partychremainopen = partychremainopen;
        this.partychremain = partychremain;
        this.partychreturn = partychreturn;
        this.latitude = latitude;
        this.longitude = longitude;
        this.isCreditor = isCreditor;
        this.isDebtor = isDebtor;
        IsEdit = isEdit;
        this.etebar = etebar;
        this.factoutofetebar = factoutofetebar;
        this.sanadoutofetebar = sanadoutofetebar;
        this.moiencodebed = moiencodebed;
        this.moiencodebes = moiencodebes;
        this.discountPercent = discountPercent;
        this.settlementDue = settlementDue;
        this.nickname = nickname;
        this.economicId = economicId;
        this.coName = coName;
    }

    /**
     * Passing null detaches the entity: both the session and the DAO are cleared.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getPartyDao() : null;
    }


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        // Only null triggers generation; an empty string is stored as given. A generated value is
        // a random UUID in its standard hyphenated text form.
        if(guid==null){
            guid  = UUID.randomUUID().toString();

        }
        this.guid = guid;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getNationalcode() {
        return nationalcode;
    }

    public void setNationalcode(String nationalcode) {
        this.nationalcode = nationalcode;
    }

    public String getPostalcode() {
        return postalcode;
    }

    public void setPostalcode(String postalcode) {
        this.postalcode = postalcode;
    }

    public String getCardeno() {
        return cardeno;
    }

    public void setCardeno(String cardeno) {
        this.cardeno = cardeno;
    }

    public String getTellno() {
        return tellno;
    }

    public void setTellno(String tellno) {
        this.tellno = tellno;
    }

    public String getMobileno() {
        return mobileno;
    }

    public void setMobileno(String mobileno) {
        this.mobileno = mobileno;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Integer getCompanyid() {
        return companyid;
    }

    public void setCompanyid(Integer companyid) {
        this.companyid = companyid;
    }

    public Integer getIsrecived() {
        return isrecived;
    }

    public void setIsrecived(Integer isrecived) {
        this.isrecived = isrecived;
    }

    public Boolean getIsexported() {
        return isexported;
    }

    public void setIsexported(Boolean isexported) {
        this.isexported = isexported;
    }

    public Boolean getIsinserted() {
        return isinserted;
    }

    public void setIsinserted(Boolean isinserted) {
        this.isinserted = isinserted;
    }

    public Boolean getIsblacklisted() {
        return isblacklisted;
    }

    public void setIsblacklisted(Boolean isblacklisted) {
        this.isblacklisted = isblacklisted;
    }

    public Date getActiondate() {
        return actiondate;
    }

    public void setActiondate(Date actiondate) {
        this.actiondate = actiondate;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getPartycustomcode() {
        return partycustomcode;
    }

    public void setPartycustomcode(String partycustomcode) {
        this.partycustomcode = partycustomcode;
    }

    public Double getPartyaccremainopen() {
        return partyaccremainopen;
    }

    public void setPartyaccremainopen(Double partyaccremainopen) {
        this.partyaccremainopen = partyaccremainopen;
    }

    public Integer getPartyaccnatureopen() {
        return partyaccnatureopen;
    }

    public void setPartyaccnatureopen(Integer partyaccnatureopen) {
        this.partyaccnatureopen = partyaccnatureopen;
    }

    public String getPartyaccnaturestropen() {
        return partyaccnaturestropen;
    }

    public void setPartyaccnaturestropen(String partyaccnaturestropen) {
        this.partyaccnaturestropen = partyaccnaturestropen;
    }

    public Double getPartyaccremain() {
        return partyaccremain;
    }

    public void setPartyaccremain(Double partyaccremain) {
        this.partyaccremain = partyaccremain;
    }

    public Integer getPartyaccnature() {
        return partyaccnature;
    }

    public void setPartyaccnature(Integer partyaccnature) {
        this.partyaccnature = partyaccnature;
    }

    public Integer getPartypriceno() {
        return partypriceno;
    }

    public void setPartypriceno(Integer partypriceno) {
        this.partypriceno = partypriceno;
    }

    public String getPartyaccnaturestr() {
        return partyaccnaturestr;
    }

    public void setPartyaccnaturestr(String partyaccnaturestr) {
        this.partyaccnaturestr = partyaccnaturestr;
    }

    public Boolean getIsbuyer() {
        return isbuyer;
    }

    public void setIsbuyer(Boolean isbuyer) {
        this.isbuyer = isbuyer;
    }

    public Boolean getIsseller() {
        return isseller;
    }

    public void setIsseller(Boolean isseller) {
        this.isseller = isseller;
    }

    public Boolean getIsmiddleman() {
        return ismiddleman;
    }

    public void setIsmiddleman(Boolean ismiddleman) {
        this.ismiddleman = ismiddleman;
    }

    public long getLevelid() {
        return levelid;
    }

    public void setLevelid(long levelid) {
        this.levelid = levelid;
    }

    public Long getMidmanid() {
        return midmanid;
    }

    public void setMidmanid(Long midmanid) {
        this.midmanid = midmanid;
    }

    public Double getMidmanpoursant() {
        return midmanpoursant;
    }

    public void setMidmanpoursant(Double midmanpoursant) {
        this.midmanpoursant = midmanpoursant;
    }

    public Double getPartychremainopen() {
        return partychremainopen;
    }

    public void setPartychremainopen(Double partychremainopen) {
        this.partychremainopen = partychremainopen;
    }

    public Double getPartychremain() {
        return partychremain;
    }

    public void setPartychremain(Double partychremain) {
        this.partychremain = partychremain;
    }

    public Double getPartychreturn() {
        return partychreturn;
    }

    public void setPartychreturn(Double partychreturn) {
        this.partychreturn = partychreturn;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Boolean getIsCreditor() {
        return isCreditor;
    }

    public void setIsCreditor(Boolean isCreditor) {
        this.isCreditor = isCreditor;
    }

    public Boolean getIsDebtor() {
        return isDebtor;
    }

    public void setIsDebtor(Boolean isDebtor) {
        this.isDebtor = isDebtor;
    }

    public Boolean getIsEdit() {
        return IsEdit;
    }

    public void setIsEdit(Boolean isEdit) {
        IsEdit = isEdit;
    }

    public Double getEtebar() {
        return etebar;
    }

    public void setEtebar(Double etebar) {
        this.etebar = etebar;
    }

    public Boolean getFactoutofetebar() {
        return factoutofetebar;
    }

    public void setFactoutofetebar(Boolean factoutofetebar) {
        this.factoutofetebar = factoutofetebar;
    }

    public Boolean getSanadoutofetebar() {
        return sanadoutofetebar;
    }

    public void setSanadoutofetebar(Boolean sanadoutofetebar) {
        this.sanadoutofetebar = sanadoutofetebar;
    }

    public String getMoiencodebed() {
        return moiencodebed;
    }

    public void setMoiencodebed(String moiencodebed) {
        this.moiencodebed = moiencodebed;
    }

    public String getMoiencodebes() {
        return moiencodebes;
    }

    public void setMoiencodebes(String moiencodebes) {
        this.moiencodebes = moiencodebes;
    }

    public Double getDiscountPercent() {
        return discountPercent;
    }

    public void setDiscountPercent(Double discountPercent) {
        this.discountPercent = discountPercent;
    }

    public Integer getSettlementDue() {
        return settlementDue;
    }

    public void setSettlementDue(Integer settlementDue) {
        this.settlementDue = settlementDue;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getEconomicId() {
        return economicId;
    }

    public void setEconomicId(String economicId) {
        this.economicId = economicId;
    }

    public String getCoName() {
        return coName;
    }

    public void setCoName(String coName) {
        this.coName = coName;
    }

    /** To-one relationship, resolved on first access. */
    public Partylevel getPartylevel() {
        // The primitive key is autoboxed for the equals check below, so a cached key of 5 matches
        // a levelid of 5.
        long __key = this.levelid;
        // Loads when nothing is cached yet or levelid has changed since the last load; for
        // example, after loading for 5 and then setLevelid(7), the next call loads row 7.
        if (partylevel__resolvedKey == null || !partylevel__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            PartylevelDao targetDao = daoSession.getPartylevelDao();
            // The load runs outside the lock; only the two cache fields are assigned under it, so
            // a reader never sees the object from one load paired with the key from another.
            Partylevel partylevelNew = targetDao.load(__key);
            synchronized (this) {
                partylevel = partylevelNew;
            	partylevel__resolvedKey = __key;
            }
        }
        return partylevel;
    }

    public void setPartylevel(Partylevel partylevel) {
        // levelid is a primitive and cannot record the absence of a related row, so null is
        // refused instead of being cleared as in setMiddleman.
        if (partylevel == null) {
            throw new DaoException("To-one property 'levelid' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.partylevel = partylevel;
            // Unboxes the related object's id, so a Partylevel whose id is still null makes this
            // line throw NullPointerException.
            levelid = partylevel.getId();
            // Recording the key means the next getPartylevel returns this object without a
            // database load.
            partylevel__resolvedKey = levelid;
        }
    }

    /** To-one relationship, resolved on first access. */
    public Middleman getMiddleman() {
        // While midmanid is null the cached key is also null, so the condition below holds on
        // every call and each call goes back to the DAO.
        Long __key = this.midmanid;
        if (middleman__resolvedKey == null || !middleman__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            MiddlemanDao targetDao = daoSession.getMiddlemanDao();
            Middleman middlemanNew = targetDao.load(__key);
            synchronized (this) {
                middleman = middlemanNew;
            	middleman__resolvedKey = __key;
            }
        }
        return middleman;
    }

    public void setMiddleman(Middleman middleman) {
        synchronized (this) {
            this.middleman = middleman;
            // A null middleman clears midmanid, removing the link when the entity is next saved.
            midmanid = middleman == null ? null : middleman.getId();
            middleman__resolvedKey = midmanid;
        }
    }

    /** Convenient call for {@link PartyDao#delete(Object)}. Entity must be attached to an entity context. */
    public void delete() {
        // The same detachment check guards delete, update and refresh; each throws DaoException
        // rather than acting without a DAO.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.delete(this);
    }

    /** Convenient call for {@link PartyDao#update(Object)}. Entity must be attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.update(this);
    }

    /** Convenient call for {@link PartyDao#refresh(Object)}. Entity must be attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.refresh(this);
    }

    public String getImageFileName() {
        // Builds the name from code by plain concatenation, for example code "A12" gives
        // "IMG_A12.PNG", and a null code gives "IMG_null.PNG".
        return "IMG_" + this.code + ".PNG";
    }

    public String getFullName() {
        // When GlobalClass.isSpadOrder() is true, name and lastname are joined with one space, so
        // "A" and "B" give "A B"; a null part appears as "null". Otherwise only name is returned.
        if (GlobalClass.isSpadOrder()) {
            return name + " " + lastname;
        }
        return name;
    }

    public boolean isNew(){
        // True when the record is flagged as inserted or has not been exported: inserted true
        // gives true without reading isexported, and inserted false with exported true gives
        // false.
        return this.isinserted || !this.isexported;
    }

}
