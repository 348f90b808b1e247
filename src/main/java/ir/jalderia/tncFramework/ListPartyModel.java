/*
 * Sets up a list screen of Party records. initParam builds the query filters and the column set
 * before and after calling the inherited setup, using intent extras, the order subsystem
 * GlobalClass reports, and Settings flags. The remaining overrides narrow the inherited insert,
 * edit, delete and info-view checks. Confirming a row's dialog also deletes that party's image
 * file before the inherited handling runs.
 */
package ir.jalderia.tncFramework;

import android.os.Bundle;
import android.view.View;

import de.greenrobot.dao.Property;

import ir.jalderia.tncFramework.baseclass.ColumnListConfig;
import ir.jalderia.tncFramework.baseclass.FileHandler;
import ir.jalderia.tncFramework.baseclass.GlobalClass;
import ir.jalderia.tncFramework.basegui.BaseListActivity;
import ir.jalderia.tncFramework.dataprovider.Party;
import ir.jalderia.tncFramework.dataprovider.PartyDao;
import ir.jalderia.tncFramework.dataprovider.Settings;

import java.util.ArrayList;

public class ListPartyModel extends BaseListActivity<Party> {

    @Override
    public void initParam() {
        // -1 means the extra is absent. 0 limits the list to sellers and 1 to buyers. Any other
        // value, such as 2, passes the check below but selects no property, so no condition is
        // added.
        int stockInflounce = -1;
        if (getIntent().getExtras() != null)
            stockInflounce = getIntent().getExtras().getInt("stockInflounce", -1);
        // The where list may already hold conditions, so it is only created when missing and new
        // conditions are appended to it.
        if (whereConditionList == null)
            whereConditionList = new ArrayList<>();
        if (!GlobalClass.isSpadOrder() && stockInflounce != -1) {
            Property property = null;
            if (stockInflounce == 0)  //فروش
                property = PartyDao.Properties.Isseller;
            else if (stockInflounce == 1) //خرید
                property = PartyDao.Properties.Isbuyer;

            if (property != null)
                GlobalClass.TNCCData.addConditionToWhereList(whereConditionList, property.eq(true));

        }
        if (!getIntent().getBooleanExtra("showAll", false)) {
            // In SQL LIKE, "_" matches exactly one character, so "%_%" keeps only parties with a
            // non-empty name. Together with the next line, this hides unexported parties unless
            // the "showAll" extra is true.
            whereConditionList.add(PartyDao.Properties.Name.like("%_%"));
            whereConditionList.add(PartyDao.Properties.Isexported.eq(true));
        }
        // The filter list is complete before the inherited setup runs. The model class, detail
        // form and columns are assigned after it.
        super.initParam();
        modelClass = Party.class;
        // The detail form is attached when there are no extras at all, or when the "disableDetail"
        // extra is absent or false.
        if ((getIntent() != null && getIntent().getExtras() != null) ? (!getIntent().getBooleanExtra("disableDetail", false)) : true)
            detailForm = DataEntryPartyModel.class;
        setFocusColumnName("name");
        // Spad mode puts a code column ahead of the name in showColumns, and Holoo mode adds
        // partycustomcode after it, so the name's position in the list depends on the subsystem.
        if (GlobalClass.isSpadOrder()) {
            ColumnListConfig columnListConfig = new ColumnListConfig("code", getString(R.string._id), 1f);
            showColumns.add(columnListConfig);
        }
        ColumnListConfig columnListConfig = new ColumnListConfig("name", getString(R.string.lbPartyName_cap), 1f);
        columnListConfig.setshowAlwaysColumn(true);
        showColumns.add(columnListConfig);
        if (GlobalClass.isSpadOrder())
            showColumns.add(new ColumnListConfig("lastname", getString(R.string.lbpartyLastName_cap), 1.5f));
        if (GlobalClass.isHolooOrder()) {
            ColumnListConfig partycustomcodeColumn = new ColumnListConfig("partycustomcode", getString(R.string._id), 1f);
            partycustomcodeColumn.setshowAlwaysColumn(true);
            showColumns.add(partycustomcodeColumn);
        }
        showColumns.add(new ColumnListConfig("tellno", getString(R.string.lbPartytell_cap), 1f));
        showColumns.add(new ColumnListConfig("mobileno", getString(R.string.lbPartymobile_cap), 1f));
        /////////////////////// accrmain //////////////////////////////
        if (Settings.isPartyRemainAllowed()) {
            // Account remain columns need only the party-remain setting. The cheque columns below
            // also need a Holoo or Spad order, and the returned-cheque column needs Spad plus the
            // allowPartyChequeReturn setting.
            ColumnListConfig partyremainaccfindColumn = new ColumnListConfig("partyaccremainopen", getString(R.string.txtRemainOpen), true, false);
            showColumns.add(partyremainaccfindColumn);
            partyremainaccfindColumn = new ColumnListConfig("partyaccremain", getString(R.string.txtRemain), true, false);
            showColumns.add(partyremainaccfindColumn);
            showColumns.add(new ColumnListConfig("partyaccnaturestr", getString(R.string.lbAccNature), false, false));
            showColumns.add(new ColumnListConfig("partyaccnaturestropen", getString(R.string.lbAccNatureOpen), false, false));
        }
        if ((GlobalClass.isHolooOrder() || GlobalClass.isSpadOrder()) && Settings.isPartyCheckRemainAllowed()) {
            showColumns.add(new ColumnListConfig("partychremain", getString(R.string.lbPartychRemain_cap), true, false));
            showColumns.add(new ColumnListConfig("partychremainopen", getString(R.string.lbPartychRemainOpen_cap), true, false));
        }
        if (GlobalClass.isSpadOrder() && Settings.getBooleanValue("allowPartyChequeReturn"))
            showColumns.add(new ColumnListConfig("partychreturn", getString(R.string.lbPartychRturn_cap), true, false));


        // A given alias yields "<class name>_<alias>", for example
        // "ir.jalderia.tncFramework.ListPartyModel_x". Without one, the class name alone is used.
        String alias = getIntent().getExtras() != null ? getIntent().getExtras().getString("alias", null) : null;setAlias(alias != null ? this.getClass().getName() + "_" + alias: this.getClass().getName());
        // The address column is added last, after the alias is set, and receives weight 2f through
        // setWeight.
        ColumnListConfig columnConfig = new ColumnListConfig(PartyDao.Properties.Address.name, GlobalClass.getStringFromResources(R.string.lbPartyaddress_cap), false, false);
        columnConfig.setWeight(2f);
        showColumns.add(columnConfig);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The insert button is shown or hidden by Settings.allowAddParty() after the inherited
        // onCreate has run.
        if (Settings.allowAddParty())
            btnInsert.setVisibility(View.VISIBLE);
        else
            btnInsert.setVisibility(View.GONE);
    }

    @Override
    public void onDialogAcceptClick(View callerView, int listIndex) {
        // Any failure while deleting the image, including a missing file, is swallowed so the
        // inherited accept handling still runs.
        try {
            FileHandler.deleteFile(Utils.getRootPathOfEntity(Party.class) + entityAdapter.getItem(listIndex).getImageFileName());
        } catch (Exception ignored) {
        }

        super.onDialogAcceptClick(callerView, listIndex);
    }

    @Override
    public boolean allowEdit(Party curEntity) {
        // The subsystem rules only run when the inherited check passes, so they never grant what
        // super.allowEdit refused. In Spad portable mode with editUserParty on, only parties whose
        // user code matches the current user are editable. In Holoo portable mode, an exported
        // party is editable only while editUserParty is off, and an unexported one stays editable.
        boolean result = super.allowEdit(curEntity);
        if (result) {
            if (GlobalClass.MyUserDef.mainSubSys == GlobalClass.SubSystems.sysSpadPortable) {
                if (result)
                    result = (Settings.editUserParty()) ? GlobalClass.checkEqualUserName(curEntity.getUserCode()) : true;
                else result = false;
            }
            if (GlobalClass.MyUserDef.mainSubSys == GlobalClass.SubSystems.sysHolooPortable) {
                if (curEntity.getIsexported()) {
                    result = result && !Settings.editUserParty();
                } else
                    result = true;
            }

        }
        return result;
    }

    @Override
    public boolean allowInsert() {
        // Only Spad portable mode adds the allowAddParty setting on top of the inherited check;
        // other subsystems keep the inherited result.
        boolean result = super.allowInsert();
        if (result)
            if (GlobalClass.MyUserDef.mainSubSys == GlobalClass.SubSystems.sysSpadPortable) {
                if (result) {
                    result = Settings.allowAddParty();
                } else
                    result = false;
            }
        return result;
    }

    @Override
    public boolean allowDelete(Party curEntity) {
        // On top of the inherited rule, only parties flagged as inserted can be deleted.
        return super.allowDelete(curEntity)
                && curEntity.getIsinserted();
    }

    @Override
    public boolean allowSeePartyChequeInfo(Party curEntity) {
        boolean result = super.allowSeePartyChequeInfo(curEntity);
        // Cheque info also needs a Spad or Holoo order that is not a Holoo restaurant, plus both
        // the cheque-remain and cheque-info settings.
        if (result)
            result = (GlobalClass.isSpadOrder() || GlobalClass.isHolooOrder()) && !GlobalClass.isHolooResturant()
                    && Settings.isPartyCheckRemainAllowed() && Settings.isPartyCheckInfoAllowed();
        return result;
    }

    @Override
    public boolean allowSeePartyLocationInfo(Party curEntity) {
        // Location info is tied to edit rights, so every rule in allowEdit also limits it.
        return allowEdit(curEntity) && super.allowSeePartyLocationInfo(curEntity);
    }


}
