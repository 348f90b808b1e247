/*
 * Lets the user enter a new party record or edit an existing one, with an optional picture and
 * location. setComponents binds the views and shows or hides rows according to the subsystem and
 * settings. SetComponentsValues fills the form and, in edit mode, keeps a snapshot in curparty.
 * getComponentsValues copies the form back, validates it, flags edited records and, on success,
 * stores the entity in curparty. btnSaveClick then moves or deletes the picture file on a worker
 * thread. imgState is shared by the lifecycle callbacks, the picture context menu, the
 * image-selector result and the save step, and it survives recreation through the saved instance
 * state.
 */
package ir.jalderia.tncFramework;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import ir.jalderia.tncFramework.baseclass.FileHandler;
import ir.jalderia.tncFramework.baseclass.GlobalClass;
import ir.jalderia.tncFramework.baseclass.GlobalClass.ActivityShowMode;
import ir.jalderia.tncFramework.baseclass.GlobalClass.FontSizeType;
import ir.jalderia.tncFramework.baseclass.GlobalClass.MessageType;
import ir.jalderia.tncFramework.baseclass.GlobalClass.SubSystems;
import ir.jalderia.tncFramework.baseclass.GlobalClass.dialogMode;
import ir.jalderia.tncFramework.basegui.BaseDataEntryActivity;
import ir.jalderia.tncFramework.basegui.BaseImageSelectorActivity;
import ir.jalderia.tncFramework.component.HBusyView;
import ir.jalderia.tncFramework.component.HButtonOval;
import ir.jalderia.tncFramework.component.HButtonOval.IOnClickListener;
import ir.jalderia.tncFramework.component.HCheckedBox;
import ir.jalderia.tncFramework.component.HEditText;
import ir.jalderia.tncFramework.component.HImageView;
import ir.jalderia.tncFramework.component.HLookUpText;
import ir.jalderia.tncFramework.component.HLookUpText.DataSource;
import ir.jalderia.tncFramework.component.HLookUpText.IResultEntity;
import ir.jalderia.tncFramework.component.HTextView;
import ir.jalderia.tncFramework.dataprovider.BaseDB;
import ir.jalderia.tncFramework.dataprovider.Middleman;
import ir.jalderia.tncFramework.dataprovider.Party;
import ir.jalderia.tncFramework.dataprovider.Partylevel;
import ir.jalderia.tncFramework.dataprovider.Settings;

import java.io.File;
import java.io.Serializable;

public class DataEntryPartyModel extends BaseDataEntryActivity<Party> {
    /**
     * Request code used to start the image selector; onActivityResult reacts only to results
     * carrying this code.
     */
    private final int                      REQUEST_IMAGE = 101;
    HBusyView                              bvWait;
    HButtonOval                            btnOvalParty;
    HEditText                              edtCity;
    HEditText                              edtMobile;
    HEditText                              edtName;
    HEditText                              edtTell;
    HEditText                              edPartyCode;
    HEditText                              edtAddress;
    HEditText                              edtLastName;
    HEditText                              edtCardNo;
    HEditText                              edtPostalCode;
    HEditText                              edtNationalCode;
    HEditText                              edMiddlePoursant;
    HLookUpText                            hMiddleMan;
    HLookUpText                            hPartyLevel;
    HImageView                             imgPartyPic;
    HTextView                              lbPartyaddress;
    HTextView                              lbPartycity;
    HTextView                              lbPartymobile;
    HTextView                              lbPartyName;
    HTextView                              lbpartyLastName;
    HTextView                              lbPartycardNo;
    HTextView                              lbPartypostalCode;
    HTextView                              lbPartytell;
    HTextView                              lbPartynationalCode;
    LinearLayout                           PartyLayMiddle;
    RelativeLayout                         PartyLayLevel;
    RelativeLayout                         HiddenPartyLay;
    private HCheckedBox                    chkPartyTypeDebtor;
    private HCheckedBox                    chkPartyTypeCreditor;
    private LinearLayout                   partyLastNameLay;
    private LinearLayout                   layoutPartyType;
    /**
     * The ordinal of each constant is the menu item id given in onCreateContextMenu, which is the
     * index in R.array.imgSelect. The i-th array entry is therefore handled by the i-th constant.
     */
    private enum PicMenuItemSet
            {
                deleteImage, captureImage, SelectImage;

                public static PicMenuItemSet getValue (int value)
                {
                    // An id of 3 or more, or a negative id, throws ArrayIndexOutOfBoundsException
                    // because only three constants exist.
                    return PicMenuItemSet.values ()[value];
                }
            }
    /**
     * 0= no image, 1= delete image, 2= loaded from primary file, 3= loaded
     * from temporary file
     */
    private byte                           imgState      = 0;
    /**
     * Fragment looked up in setComponents; its latitude and longitude text fields carry the party
     * coordinates in both directions.
     */
    private LocationFragment               locationFragment;
    private ViewGroup.LayoutParams         layoutParamsImg;
    /**
     * Measured once from PartyLay2 on the first resume and then reused, so later resumes keep the
     * first height even if PartyLay2 changes size.
     */
    private int                            layoutParamsImgHeight;
    /**
     * In edit mode this holds the snapshot used for change detection. After a successful
     * getComponentsValues it holds the entity being saved, and btnSaveClick clears it once the
     * picture work is done.
     */
    public Party                           curparty      = null;
    /**
     * Created in onCreate on the UI thread, so the save worker thread can post UI updates back to
     * it.
     */
    private Handler                        mHandler      = null;
    /**
     * Scratch file whose path is handed to the image selector; it is shown when imgState is 3 and
     * moved onto imgFile on save.
     */
    private File                           tempFile      = null;
    /**
     * Stored picture of the party: the root path for Party entities plus the party's image file
     * name. It stays null until curparty is set.
     */
    private File                           imgFile       = null;

    public DataEntryPartyModel ()
    {
    }

    @SuppressWarnings ("unchecked")
    @Override
    public void initParam ()
    {
        // Base setup runs before the layout is set. This activity always opens in insert mode and
        // uses Party as its model class.
        super.initParam ();
        setContentView (R.layout.activity_party_entry);
        GlobalClass.setBackGround (MyCurActivity.findViewById (R.id.MainContactLay),
                getResources ().getDrawable (R.drawable.main_background));
        modelClass = Party.class;
        setAcurActivityTitle (getResources ().getString (R.string.partyEntryTitle));
        setAcurActivityMode (ActivityShowMode.aInsertMode);
        this.setCheckSaveState (true);
    }

    @Override
    public void SetComponentsValues (Party aEntity)
    {
        // The text fields are overwritten unconditionally, but latitude and longitude are written
        // only when non-null. A null coordinate therefore leaves whatever the location fragment
        // already shows.
        edtAddress.setText (aEntity.getAddress ());
        edtCardNo.setText (aEntity.getCardeno ());
        edtCity.setText (aEntity.getCity ());
        edtLastName.setText (aEntity.getLastname ());
        edPartyCode.setText (aEntity.getCode ());
        if (aEntity.getLatitude () != null)
            locationFragment.setTvLatitudeText (aEntity.getLatitude ().toString ());
        if (aEntity.getLongitude () != null)
            locationFragment.setTvLongitudeText (aEntity.getLongitude ().toString ());
        edtMobile.setText (aEntity.getMobileno ());
        edtName.setText (aEntity.getName ());
        edtNationalCode.setText (aEntity.getNationalcode ());
        edtPostalCode.setText (aEntity.getPostalcode ());
        edtTell.setText (aEntity.getTellno ());
        // Name, last name and code can be edited only while inserting; in edit mode they are
        // locked to the loaded values.
        edtLastName.setEnabled (isInsertMode);
        edPartyCode.setEnabled (isInsertMode);
        edtName.setEnabled (isInsertMode);
        
        chkPartyTypeCreditor.setChecked (aEntity.getIsCreditor ());
        chkPartyTypeDebtor.setChecked (aEntity.getIsDebtor ());
        // In edit mode any user toggle is reverted at once, so after loading both type boxes keep
        // the values set just above. The listener is removed while reverting so that setChecked does not call
        // it again.
        OnCheckedChangeListener listener = new OnCheckedChangeListener () {

            @Override
            public void onCheckedChanged (CompoundButton buttonView, boolean isChecked)
            {
                buttonView.setOnCheckedChangeListener (null);
                buttonView.setChecked (!isChecked);
                buttonView.setOnCheckedChangeListener (this);
                
            }
        };

        // In insert mode the listener is cleared so the boxes toggle freely. In edit mode the same
        // listener instance is attached to both boxes.
        chkPartyTypeCreditor.setOnCheckedChangeListener (isInsertMode ? null : listener);
        chkPartyTypeDebtor.setOnCheckedChangeListener (isInsertMode ? null : listener);


        if (!isInsertMode)
        {
            // The middleman and level lookups read the base-class entity, not aEntity. They are
            // filled only when that lookup view's own visibility is VISIBLE and the entity has a
            // value.
            if (aEntity.getMidmanpoursant () != null)
                edMiddlePoursant.setText (aEntity.getMidmanpoursant ().toString ());
            if (hMiddleMan != null && hMiddleMan.getVisibility () == View.VISIBLE
                    && entity.getMiddleman () != null)
            {
                hMiddleMan.setEntity (entity.getMiddleman ());
            }
            if (hPartyLevel != null && hPartyLevel.getVisibility () == View.VISIBLE
                    && entity.getPartylevel () != null)
            {
                hPartyLevel.setEntity (entity.getPartylevel ());
            }
        }

        // Builds the edit-mode snapshot from aEntity's values. A few positions are replaced by
        // literals and the current user's name. getComponentsValues compares against this copy
        // through this.curparty.
        if (!isInsertMode)
            curparty = new Party (aEntity.getId (), aEntity.getGuid (), aEntity.getCode (),
                    aEntity.getName (), aEntity.getLastname (), aEntity.getNationalcode (),
                    aEntity.getPostalcode (), aEntity.getCardeno (), aEntity.getTellno (),
                    aEntity.getMobileno (), aEntity.getCity (), aEntity.getAddress (), aEntity.getCompanyid (),
                    aEntity.getIsrecived (), aEntity.getIsexported (), aEntity.getIsinserted (),
                    false, aEntity.getActiondate (),
                    GlobalClass.MyUserDef.UserName, aEntity.getPartycustomcode (),
                    aEntity.getPartyaccremainopen (), aEntity.getPartyaccnatureopen (), "",
                    aEntity.getPartyaccremain (), aEntity.getPartyaccnature (), aEntity
                            .getPartypriceno (),
                    "", true, true, false, aEntity.getLevelid (), aEntity.getMidmanid (), aEntity
                            .getMidmanpoursant (), aEntity.getPartychremain (),
                            aEntity.getPartychremain (), aEntity.getPartychreturn (),
                            aEntity.getLatitude (), aEntity.getLongitude (), aEntity.getIsCreditor (), aEntity.getIsDebtor (),
                            aEntity.getIsEdit (), aEntity.getEtebar (), aEntity.getFactoutofetebar (),
                            aEntity.getSanadoutofetebar (), aEntity.getMoiencodebed (), aEntity.getMoiencodebes (),
                            aEntity.getDiscountPercent (), aEntity.getSettlementDue (), aEntity.getNickname (), aEntity.getEconomicId (), aEntity.getCoName ());
    }

    /**
     * The parameter shadows the field: curparty is the object being filled, and this.curparty is
     * the snapshot. Fields are written before validation, so a false return still leaves the form
     * values in the parameter.
     */
    @Override
    public boolean getComponentsValues (Party curparty)
    {
        boolean result = true;
        curparty.setIsseller (true);
        curparty.setIsbuyer (true);
        curparty.setAddress (edtAddress.getText ().toString ());
        curparty.setCardeno (edtCardNo.getText ().toString ());
        curparty.setCity (edtCity.getText ().toString ());
        curparty.setLastname (edtLastName.getText ().toString ());
        curparty.setCode (edPartyCode.getText ().toString ());
        // An empty coordinate field is skipped and keeps the entity's old value. Non-numeric text
        // makes Double.valueOf throw NumberFormatException.
        if (locationFragment.getTvLatitudeText ().length () > 0)
            curparty.setLatitude (Double.valueOf (locationFragment.getTvLatitudeText ()));
        if (locationFragment.getTvLongitudeText ().length () > 0)
            curparty.setLongitude (Double.valueOf (locationFragment.getTvLongitudeText ()));
        curparty.setMobileno (edtMobile.getText ().toString ());
        curparty.setName (edtName.getText ().toString ());
        curparty.setNationalcode (edtNationalCode.getText ().toString ());
        curparty.setPostalcode (edtPostalCode.getText ().toString ());
        curparty.setTellno (edtTell.getText ().toString ());
        // Level and middleman are copied only when the lookup view is VISIBLE and has a selected
        // entity. Otherwise the stored ids stay unchanged.
        if (hPartyLevel != null && hPartyLevel.getVisibility () == View.VISIBLE
                && hPartyLevel.getEntity () != null)
        {
            entity.setPartylevel ((Partylevel) hPartyLevel.getEntity ());
            entity.setLevelid (((Partylevel) hPartyLevel.getEntity ()).getId ());
        }
        if (hMiddleMan != null && hMiddleMan.getVisibility () == View.VISIBLE
                && hMiddleMan.getEntity () != null)
        {
            entity.setMiddleman ((Middleman) hMiddleMan.getEntity ());
            entity.setMidmanid (((Middleman) hMiddleMan.getEntity ()).getId ());
        }
        curparty.setMidmanpoursant (edMiddlePoursant.getDouble ());

        // At least one party type is required. When the type row is hidden, setComponents
        // pre-checks debtor, so this check passes.
        if (!chkPartyTypeCreditor.isChecked () && !chkPartyTypeDebtor.isChecked ())
        {
            GlobalClass.showMessage (R.string.message_please_choose_party_type);
            return false;
        }
        curparty.setIsCreditor (chkPartyTypeCreditor.isChecked ());
        curparty.setIsDebtor (chkPartyTypeDebtor.isChecked ());
        
        // Insert clears the guid. For Holoo portable, the code is the larger of
        // Settings.getPartyMaxCode()+1 and the database's next code, e.g. max 41 and next 37 gives
        // 42, formatted by getNumStr with width 5 and copied to the custom code. In edit mode, the
        // record is flagged when any compared field differs.
        if (isInsertMode)
        {
            curparty.setGuid (null);
            if (GlobalClass.MyUserDef.mainSubSys == SubSystems.sysHolooPortable)
            {
                // Whatever getNextCode returns is turned into text and parsed, so a non-integer
                // value throws NumberFormatException.
                int nextCode = Integer.valueOf (String.valueOf (BaseDB.getNextCode ("Code",
                        "Party")));
                curparty.setCode (GlobalClass.getNumStr (Integer.valueOf (String.valueOf (Settings
                        .getPartyMaxCode () + 1 > nextCode ? Settings.getPartyMaxCode () + 1
                        : nextCode)), 5));
                curparty.setPartycustomcode (curparty.getCode ().toString ());
            }
        }
        else if ((curparty.getName () != null && this.curparty.getName () != null && !curparty
                .getName ().equals (this.curparty.getName ()))
                || (curparty.getLastname () != null && this.curparty.getLastname () != null && !curparty
                        .getLastname ().equals (this.curparty.getLastname ()))
                || (curparty.getAddress () != null && this.curparty.getAddress () != null && !curparty
                        .getAddress ().equals (this.curparty.getAddress ()))
                || (curparty.getCardeno () != null && this.curparty.getCardeno () != null && !curparty
                        .getCardeno ().equals (this.curparty.getCardeno ()))
                || (curparty.getPostalcode () != null && this.curparty.getPostalcode () != null && !curparty
                        .getPostalcode ().equals (this.curparty.getPostalcode ()))
                || (curparty.getCity () != null && this.curparty.getCity () != null && !curparty
                        .getCity ().equals (this.curparty.getCity ()))
                || (curparty.getMobileno () != null && this.curparty.getMobileno () != null && !curparty
                        .getMobileno ().equals (this.curparty.getMobileno ()))
                || (curparty.getTellno () != null && this.curparty.getTellno () != null && !curparty
                        .getTellno ().equals (this.curparty.getTellno ()))
                || (curparty.getNationalcode () != null && this.curparty.getNationalcode () != null && !curparty
                        .getNationalcode ().equals (this.curparty.getNationalcode ()))
                || curparty.getLevelid () != this.curparty.getLevelid ()
                || (curparty.getMidmanid () != null && this.curparty.getMidmanid () != null && !curparty
                        .getMidmanid ().equals (this.curparty.getMidmanid ()))
                || (curparty.getMidmanpoursant () != null
                        && this.curparty.getMidmanpoursant () != null && !curparty
                        .getMidmanpoursant ().equals (this.curparty.getMidmanpoursant ())))
        {
            // Reached only when editing. Text fields count as changed only when both the old and
            // new values are non-null, so a mobile going from null to "0912" does not trigger
            // this, while a city going from "A" to "B" does.
            curparty.setIsexported (false);
            curparty.setIsEdit (true);
        }
        // the entered code is quoted as an SQL string literal
        if (GlobalClass.isSpadOrder () && isInsertMode
                && BaseDB.GetResult (BaseDB.partyDao, " code = '"
                        + edPartyCode.getText ().toString ().replace ("'", "''") + "'") != null)
        {
            // The duplicate-code check runs only for Spad orders on insert. Each single quote is
            // doubled, so a code O'1 is searched as 'O''1'.
            GlobalClass.showErrorMessage (R.string.msgPatyCode);
            return false;
        }
        // Runs after the type and duplicate checks, so their messages come first. The && chain
        // stops at the first field that fails its required check.
        result = edtName.checkRequired ("") && edtLastName.checkRequired ("")
                && edPartyCode.checkRequired ("");
        if (result)
        {
            // Storing the validated entity in the field is what lets btnSaveClick run its picture
            // step. setImagePath then points imgFile at this party's image file name.
            this.curparty = curparty;
            setImagePath ();
            return true;
        }
        return result;
    }

    @Override
    public void SetDefaultComponentsValues (Party aEntity)
    {
        // Only a new record (entityId 0) is marked as inserted; existing records keep their flag.
        if (entityId == 0)
            aEntity.setIsinserted (true);
    }

    @Override
    public void setComponents ()
    {
        // Base components are bound first; every view lookup below assumes the layout set in
        // initParam.
        super.setComponents ();
        partyLastNameLay = (LinearLayout )findViewById (R.id.partyLastNameLay);
        HiddenPartyLay = (RelativeLayout) findViewById (R.id.HiddenPartyLay);
        btnOvalParty = (HButtonOval) MyCurActivity.findViewById (R.id.btnOvalParty);
        // The extra fields start hidden, and the oval button's boolean value shows or hides them.
        HiddenPartyLay.setVisibility (View.GONE);
        btnOvalParty.setOnClickListener (new IOnClickListener () {

            @Override
            public void onClick (boolean value, View v)
            {
                if (!value)
                    HiddenPartyLay.setVisibility (View.GONE);
                else
                    HiddenPartyLay.setVisibility (View.VISIBLE);
            }

        });
        edtAddress = findEdit (R.id.edPartyaddress);
        GlobalClass.setViewProp (edtAddress, null, 0, FontSizeType.fNone);
        edtCardNo = findEdit (R.id.edPartycardNo);
        GlobalClass.setViewProp (edtCardNo, null, 0, FontSizeType.fNone);
        edtCity = findEdit (R.id.edPartycity);
        GlobalClass.setViewProp (edtCity, null, 0, FontSizeType.fNone);
        edtLastName = findEdit (R.id.edpartyLastName);
        edPartyCode = findEdit(R.id.edPartyCode);
        // Prefilled with the next database code. For Holoo portable inserts, getComponentsValues
        // replaces it on save.
        edPartyCode.setText(String.valueOf (BaseDB.getNextCode("Code", "Party")).toString ());
        
        locationFragment = (LocationFragment) getSupportFragmentManager()
        		  .findFragmentById(R.id.locationFragment);
        View v=locationFragment.getView();
        // The else belongs to the inner if. The map view is shown only for Spad portable with
        // IsUseMap on, and nothing changes when the fragment has no view.
        if (v!=null)
        	if(GlobalClass.MyUserDef.mainSubSys == SubSystems.sysSpadPortable	&&	Settings.getBooleanValue("IsUseMap"))
        		v.setVisibility(View.VISIBLE);
        	else
        		v.setVisibility(View.GONE);
        		
        // Last name and code are required only for Spad orders; the name is required in every
        // mode.
        if (GlobalClass.isSpadOrder ())
        {
            edtLastName.setRequired (true);
            edPartyCode.setRequired(true);
        }
        GlobalClass.setViewProp (edtLastName, null, 0, FontSizeType.fNone);
        GlobalClass.setViewProp (edPartyCode, null, 0, FontSizeType.fNone);
        edtMobile = findEdit (R.id.edPartymobile);
        GlobalClass.setViewProp (edtMobile, null, 0, FontSizeType.fNone);
        edtName = findEdit (R.id.edPartyName);
        edtName.setRequired (true);
        GlobalClass.setViewProp (edtName, null, 0, FontSizeType.fNone);
        edtName.clearFocus ();
        edtNationalCode = findEdit (R.id.edPartynationalCode);
        GlobalClass.setViewProp (edtNationalCode, null, 0, FontSizeType.fNone);
        edtPostalCode = findEdit (R.id.edPartypostalCode);
        GlobalClass.setViewProp (edtPostalCode, null, 0, FontSizeType.fNone);
        edtTell = findEdit (R.id.edPartytell);
        GlobalClass.setViewProp (edtTell, null, 0, FontSizeType.fNone);
        PartyLayMiddle = (LinearLayout) MyCurActivity.findViewById (R.id.PartyLayMiddle);
        // The middleman row is shown only for Holoo orders. The level row copies the same
        // visibility, so it must be set after this line.
        if (GlobalClass.isHolooOrder ())
            PartyLayMiddle.setVisibility (View.VISIBLE);
        else
            PartyLayMiddle.setVisibility (View.GONE);
        PartyLayLevel = (RelativeLayout) MyCurActivity.findViewById (R.id.PartyLayLevel);
        PartyLayLevel.setVisibility (PartyLayMiddle.getVisibility ());

        edMiddlePoursant = findEdit (R.id.edMiddlePoursant);
        GlobalClass.setViewProp (edMiddlePoursant, null, 0, FontSizeType.fNone);
        hPartyLevel = (HLookUpText) MyCurActivity.findViewById (R.id.hPartyLevel);
        GlobalClass.setViewProp (hPartyLevel, null, 0, FontSizeType.fNone);
        hPartyLevel.setListForm (ListPartyLevelModel.class);
        // Shows the chosen level's title in the lookup. Any exception, such as a null title, is
        // swallowed and leaves the text as it was.
        hPartyLevel.setOnFetchedEntityFromActivity (new IResultEntity () {

            @Override
            public void onActivityResultEntityFetch (Serializable ent, DataSource source)
            {
                try
                {
                    if (hPartyLevel.getEntity () != null)
                        hPartyLevel
                        .setText (((Partylevel) hPartyLevel.getEntity ()).getTitle ().toString ());
                }
                catch (Exception e)
                {
                }
            }
        });
        hMiddleMan = (HLookUpText) MyCurActivity.findViewById (R.id.hMiddleMan);
        GlobalClass.setViewProp (hMiddleMan, null, 0, FontSizeType.fNone);
        hMiddleMan.setListForm (ListMiddleManModel.class);
        // Same as the level lookup, but it displays the middleman's last name.
        hMiddleMan.setOnFetchedEntityFromActivity (new IResultEntity () {

            @Override
            public void onActivityResultEntityFetch (Serializable ent, DataSource source)
            {
                try
                {
                    if (hMiddleMan.getEntity () != null)
                        hMiddleMan
                        .setText (((Middleman) hMiddleMan.getEntity ()).getLastname ().toString ());
                }
                catch (Exception e)
                {
                }
            }
        });
        bvWait = (HBusyView) MyCurActivity.findViewById (R.id.peWait);
        imgPartyPic = findImage (R.id.imgPartyPic);
        // A tap opens the same context menu that registerForContextMenu below enables for a long
        // press.
        imgPartyPic.setOnClickListener (new View.OnClickListener () {

            @Override
            public void onClick (View arg0)
            {
                openContextMenu (imgPartyPic);
            }
        });
        registerForContextMenu (imgPartyPic);
        
        layoutPartyType=(LinearLayout) findViewById(R.id.layout_party_type);
    	chkPartyTypeCreditor=(HCheckedBox) findViewById (R.id.chk_party_type_creditor);
    	chkPartyTypeDebtor=(HCheckedBox) findViewById (R.id.chk_party_type_debtor);
    	// The party-type row is shown only when free customer codes are enabled. Otherwise debtor
    	// is pre-checked so the type check in getComponentsValues passes.
    	if(Settings.isFreeCodeForCustomerEnabled())
    	{
    		layoutPartyType.setVisibility(View.VISIBLE);
    	}
    	else
    	{
    		chkPartyTypeDebtor.setChecked(true);
    		layoutPartyType.setVisibility(View.GONE);
    	}
    }

    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate (savedInstanceState);
        // Handler() binds to this thread's looper, which is the UI thread here.
        mHandler = new Handler ();
        // imgState becomes 2 only when a stored image for curparty already exists.
        // onRestoreInstanceState runs after this and overwrites it with the saved value.
        setImagePath ();
        if (imgFile != null && imgFile.exists ())
            imgState = 2;
        else
            imgState = 0;
    }

    @Override
    protected void onResume ()
    {
        super.onResume ();
        // The paths are recomputed on every resume, because curparty may have changed since
        // onCreate.
        setImagePath ();
        loadPicture ();
        final LinearLayout PartyLay2 = (LinearLayout) findViewById (R.id.PartyLay2);
        final LinearLayout PartyPicLay = (LinearLayout) findViewById (R.id.PartyPicLay);
        // Posted so the code runs after layout, when PartyLay2 has a measured height to copy into
        // the picture container's params.
        PartyPicLay.post (new Runnable () {
            @Override
            public void run ()
            {
                layoutParamsImg = PartyPicLay.getLayoutParams ();
                if (layoutParamsImgHeight == 0)
                    layoutParamsImgHeight = PartyLay2.getHeight ();
                layoutParamsImg.height = layoutParamsImgHeight;
                // The last-name row is visible only for Spad orders.
                if (GlobalClass.isSpadOrder ())
                {
                    partyLastNameLay.setVisibility (View.VISIBLE);
                }
                else
                {
                    partyLastNameLay.setVisibility (View.GONE);
                }
            }
        });
    }

    @Override
    public void onCreateContextMenu (ContextMenu menu, View v, ContextMenuInfo menuInfo)
    {

        menu.setHeaderTitle (R.string.select_image);

        String menuItems[] = getResources ().getStringArray (R.array.imgSelect);
        // Each item's id and order equal its array index, which is what PicMenuItemSet.getValue
        // relies on.
        for (int i = 0; i < menuItems.length; i++)
        {
            menu.add (Menu.NONE, i, i, menuItems[i]);
        }
        // With no image (state 0) or an image marked for deletion (state 1), the delete item is
        // hidden. It is item 0 because deleteImage's ordinal is 0.
        if (imgState <= 1)
            menu.getItem (PicMenuItemSet.deleteImage.ordinal ()).setVisible (false);

        super.onCreateContextMenu (menu, v, menuInfo);

    }
    
    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data)
    {
        if (requestCode == REQUEST_IMAGE)
        {
            // Only a successful result switches to the temporary image. A cancel leaves imgState
            // and the picture unchanged.
            if (resultCode == Activity.RESULT_OK)
            {
                imgState = 3;
                loadPicture ();
            }
        }
        super.onActivityResult (requestCode, resultCode, data);
    }

    @Override
    public void btnSaveClick (View sender)
    {
        super.btnSaveClick (sender);
        // curparty is set only by a successful getComponentsValues, so the picture step is skipped
        // when validation failed.
        if (curparty != null)
        {
            bvWait.show (true);
            new Thread (new Runnable () {
                @Override
                public void run ()
                {
                    // State 3 moves the temp file over imgFile, and any error is ignored. State 1
                    // deletes the stored file. States 0 and 2 do no file work.
                    if (imgState == 3)
                    {
                        try
                        {
                            FileHandler.mvFile (tempFile, imgFile, false, true);
                        }
                        catch (Exception e)
                        {
                        }
                    }
                    else if (imgState == 1)
                    {
                        FileHandler.deleteFile (imgFile);
                    }
                    // Resets the picture state so the next entry starts blank; these fields are
                    // written from the worker thread.
                    curparty = null;
                    imgState = 0;
                    imgFile = null;
                    tempFile = null;
                    // UI changes must run on the UI thread, so they are posted through mHandler:
                    // the placeholder picture is shown, focus returns to the name field, and the
                    // busy view is hidden.
                    mHandler.post (new Runnable () {
                        @Override
                        public void run ()
                        {
                            loadPicture ();
                            edtName.requestFocus ();
                            bvWait.show (false);
                        }
                    });
                }
            }).start ();

        }
    }

    @Override
    protected void onSaveInstanceState (Bundle outState)
    {
        super.onSaveInstanceState (outState);
        // Only imgState is saved. The file paths are rebuilt by setImagePath in onCreate and
        // onResume.
        outState.putByte ("imgState", imgState);
    }

    @Override
    public boolean onContextItemSelected (MenuItem item)
    {
        // Menu actions run only when the Party root directory resolves. Otherwise
        // checkSoftwareSetting shows an error dialog and nothing else happens.
        if (checkSoftwareSetting ())
            switch (PicMenuItemSet.getValue (item.getItemId ()))
            {
                case captureImage:
                    // Mode 1 asks the selector to capture an image and mode 0 to pick an existing
                    // one.
                    sendIntentToPicSelector (1);
                    break;
                case SelectImage:
                    sendIntentToPicSelector (0);
                    break;
                case deleteImage:
                    deleteImage ();
                    break;
                default:
                    break;
            }
        return super.onContextItemSelected (item);
    }

    @Override
    protected void onRestoreInstanceState (Bundle savedInstanceState)
    {
        super.onRestoreInstanceState (savedInstanceState);
        // Restores the value saved in onSaveInstanceState, overriding the one onCreate computed.
        imgState = savedInstanceState.getByte ("imgState");
    }

    private void loadPicture ()
    {
        // States fall through in order. State 2 with a missing stored file becomes 0 and then
        // tries the temp file. For example, state 2 with no imgFile but an existing tempFile shows
        // the temp image and leaves imgState at 0. If neither file exists, the placeholder is
        // shown.
        switch (imgState)
        {
            case 0: // no image
            case 1: // delete
                imgPartyPic.setImageResource (R.drawable.person_add);
                return;
            case 2: // primary image
                if (imgFile != null && imgFile.exists ())
                {
                    loadImageIntoImageView (imgFile);
                    return;
                }
                else
                    imgState = 0;
                // falls through to the temporary image
            case 3: // temporary image
                if (tempFile != null && tempFile.exists ())
                {
                    loadImageIntoImageView (tempFile);
                    return;
                }
                else
                    imgState = 0;
                imgPartyPic.setImageResource (R.drawable.person_add);
        }

    }

    private void loadImageIntoImageView (final File mFile)
    {
        // Posted so the view has its measured width and height. The bitmap is decoded for twice
        // those dimensions.
        imgPartyPic.post (new Runnable () {
            @Override
            public void run ()
            {
                imgPartyPic
                .setImageBitmap (Utils.loadImageFileBySize (mFile.getAbsolutePath (),
                        imgPartyPic.getWidth () * 2, imgPartyPic.getHeight () * 2));
            }
        });
    }

    private boolean checkSoftwareSetting ()
    {
        try
        {
            // Only the exception matters here: a failure to resolve the root path means the
            // picture cannot be stored.
            Utils.getRootPathOfEntity (Party.class);
            return true;
        }
        catch (Exception e)
        {
            DialogOkCancel dlg = new DialogOkCancel (this, MessageType.mtError,
                    getResources ().getString (R.string.no_root_dir), dialogMode.mrOk,
                    getResources ().getString (R.string.title_error_message));
            dlg.show ();
            return false;
        }
    }

    private void setImagePath ()
    {
        try
        {
            String imgPath = Utils.getRootPathOfEntity (Party.class);
            // imgFile is updated only when a party is known. Otherwise it keeps its previous
            // value, which can be null.
            if (this.curparty != null)
                imgFile = new File (imgPath + this.curparty.getImageFileName ());
            // The temp file is created once and reused. Any exception, including one from the
            // root-path lookup, leaves tempFile null.
            if (tempFile == null)
                tempFile = FileHandler.createTempFile ("TemporaryFile");
        }
        catch (Exception e)
        {
            tempFile = null;
        }
    }

    private void deleteImage ()
    {
        // Marking state 1 only changes what is shown. The stored file is deleted later, in
        // btnSaveClick's worker thread.
        imgState = 1;
        loadPicture ();
    }

    private void sendIntentToPicSelector (int mode)
    {
        Intent intent = new Intent (MyCurActivity,	BaseImageSelectorActivity.class);
        intent.putExtra ("mode", mode);
        // tempFile must be non-null here; if setImagePath failed, this line throws
        // NullPointerException.
        intent.putExtra ("path", tempFile.getAbsolutePath ());
        startActivityForResult (intent, REQUEST_IMAGE);
    }

}
