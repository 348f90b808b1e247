package ir.jalderia.tncFramework.basegui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Pair;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import ir.jalderia.tncFramework.DialogOkCancel;
import ir.jalderia.tncFramework.ListPartyModel;
import ir.jalderia.tncFramework.LocationFragment;
import ir.jalderia.tncFramework.R;
import ir.jalderia.tncFramework.Utils;
import ir.jalderia.tncFramework.baseclass.ColumnListConfig;
import ir.jalderia.tncFramework.baseclass.GlobalClass;
import ir.jalderia.tncFramework.baseclass.GlobalInterFace;
import ir.jalderia.tncFramework.component.HButton;
import ir.jalderia.tncFramework.component.HCheckedBox;
import ir.jalderia.tncFramework.component.HEditText;
import ir.jalderia.tncFramework.component.HImageView;
import ir.jalderia.tncFramework.component.HListView;
import ir.jalderia.tncFramework.component.HSpinner;
import ir.jalderia.tncFramework.component.HTextView;
import ir.jalderia.tncFramework.dataprovider.BaseDB;
import ir.jalderia.tncFramework.dataprovider.Party;
import ir.jalderia.tncFramework.dataprovider.Settings;
import ir.jalderia.tncFramework.printer.IBaseReportProducer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public abstract class BaseListActivity<TModel> extends SimpleBaseActivity {

    /**
     * Intent extra key whose value is read in setadapter as a HashSet of Long row ids and handed
     * to the adapter as already-selected rows.
     */
    public static final String EXTRA_PREVIOUSLY_SELECTED_PARTIES_IDS = "ir.jalderia.tcFramework.basegui.extras.PREVIOUSLY_SELECTED_PARTIES_IDS";
    /**
     * Activity opened for inserting, editing or (in report mode) viewing a row; when null, insert,
     * edit, delete and cheque-info actions are all refused by the allow* methods.
     */
    public Class<?> detailForm;
    /**
     * Column definitions in logical order; setListHeader adds header views in reverse order, so
     * header child index c maps to showColumns index size - 1 - c.
     */
    public List<ColumnListConfig> showColumns = new ArrayList<ColumnListConfig>();
    public HImageView btnSave;
    public HImageView btnCancel;
    private int align;
    private HSpinner spinnerAlignment;
    private HButton oldSetFilter;
    LinearLayout abtnLay;
    private HButton btnChangeColoumns;
    private HEditText edtSearch;
    private HCheckedBox boxColumns;
    private View layout_2;
    LinearLayout layOperation;
    private HButton btnLoadMoreData;
    /**
     * Starts as search mode and becomes lookup mode only inside onCreate when the intent's
     * activityMode extra says so; lookup mode makes a row tap return that row to the caller.
     */
    private GlobalClass.ActivityShowMode activityShowMode = GlobalClass.ActivityShowMode.aSearchMode;
    private int headerLayoutID = R.id.headerListLay;
    /**
     * Set whenever another screen is opened that may change rows; onResume then re-attaches the
     * adapter and clears the flag.
     */
    private Boolean isListRefresh = false;
    private AbstractDao<TModel, Long> dao;
    /**
     * Shared request code for both camera and gallery image selection; onActivityResult refreshes
     * the list when either returns OK.
     */
    private final int REQUEST_IMAGE = 101;
    private boolean hasImageColumn = false;
    private boolean IsLookup = false;
    private boolean showListTitle = false;
    public boolean forThemeStyle = false;
    protected String orderbyflds;
    protected boolean showExported = false;
    protected boolean IsCheckedable = false;
    protected Intent receiptIntent;
    protected boolean ascending = true;
    protected HListView listView;
    protected HImageView btnInsert;
    private boolean menuIsInsert = true;
    private boolean menuIsDelete = true;
    private boolean backGroundChanged = true;
    private String focusColumnName;
    protected HAdapter<TModel> entityAdapter;
    protected List<WhereCondition> whereConditionList = null;
    /**
     * Per-field sort toggle state: null means never sorted, 0 ascending, 1 descending. Entries are
     * reset to null when another header takes over.
     */
    private HashMap<String, Byte> buttonState = new HashMap<String, Byte>();
    /**
     * Static, so the value is shared by every list activity in the process; getDao and setadapter
     * read it, and subclasses must set it before onCreate.
     */
    public static Class<?> modelClass;
    public static Class<?> listReportCheckModle;
    /**
     * Static "check all" box built by setListHeader for a check column; onDestroy clears it only
     * when it belongs to the activity being destroyed.
     */
    public static HCheckedBox cbcheckedAll;
    /**
     * Prefix for every SharedPreferences key this class writes, keeping each list's column
     * visibility, sort and alignment separate from other lists.
     */
    private String alias = null;

    public BaseListActivity() {
        super();
    }

    public int getAlign() {
        return align;
    }

    public void setAlign(int align) {
        this.align = align;
    }

    public boolean isBackGroundChanged() {
        return backGroundChanged;
    }

    public void setBackGroundChanged(boolean backGroundChanged) {
        this.backGroundChanged = backGroundChanged;
    }

    public boolean isMenuIsInsert() {
        return menuIsInsert;
    }

    public void setMenuIsInsert(boolean menuIsInsert) {
        this.menuIsInsert = menuIsInsert;
    }

    public boolean isMenuIsDelete() {
        return menuIsDelete;
    }

    public void setMenuIsDelete(boolean menuIsDelete) {
        this.menuIsDelete = menuIsDelete;
    }

    public String getOrderbyflds() {
        return orderbyflds;
    }

    public void setOrderbyflds(String orderbyflds) {
        this.orderbyflds = orderbyflds;
    }

    public boolean isShowExported() {
        return showExported;
    }

    public void setShowExported(boolean showExported) {
        this.showExported = showExported;
    }

    public String getFocusColumnName() {
        return focusColumnName;
    }

    public void setFocusColumnName(String focusColumnName) {
        this.focusColumnName = focusColumnName;
    }

    public boolean isIsCheckedable() {
        return IsCheckedable;
    }

    public void setIsCheckedable(boolean isCheckedable) {
        this.IsCheckedable = isCheckedable;
    }

    public boolean isShowListTitle() {
        return showListTitle;
    }

    public void setShowListTitle(boolean showListTitle) {
        this.showListTitle = showListTitle;
    }

    /**
     * The title bar from SimpleBaseActivity is set up only when the list title is requested, for
     * example by the cheque report intent that passes showListTitle.
     */
    @Override
    public void setComponents() {
        if (isShowListTitle())
            super.setComponents();

    }

    public boolean isIsLookup() {
        return IsLookup;
    }

    /**
     * True only when getImageData returns a bitmap; the base getImageData returns null, so without
     * an override the delete-image menu item stays hidden.
     */
    public boolean hasImageData(TModel model) {
        return getImageData(model) != null;
    }

    /**
     * Default path handed to the image selector is the model's toString(); subclasses with images
     * are expected to override it.
     */
    public String getImagePath(TModel model) {
        return model.toString();
    }

    public Boolean getIsListRefresh() {
        return isListRefresh;
    }

    public void setIsListRefresh(Boolean isListRefresh) {
        this.isListRefresh = isListRefresh;
    }


    /**
     * Lazily fetches the DAO for the static modelClass from the shared session and caches it on
     * this instance.
     */
    public AbstractDao<TModel, Long> getDao() {
        if (dao == null) {
            dao = (AbstractDao<TModel, Long>) BaseDB.getaDaoSession().getDao(this.modelClass);
        }
        return dao;
    }

    /**
     * Shows the footer button only when the adapter reports more rows (getListCount) than it holds
     * (getCount) and the loaded rows exceed the rows on screen. For example, 120 listed, 30 loaded
     * and 12 visible shows it; 25 listed and 25 loaded hides it.
     */
    private void setVisibleBtnLoadMoreData() {
        if (entityAdapter.getListCount() - entityAdapter.getCount() > 0 && entityAdapter.getCount() > listView.getChildCount())
            btnLoadMoreData.setVisibility(View.VISIBLE);
        else
            btnLoadMoreData.setVisibility(View.INVISIBLE);
    }

    /**
     * Returns one page of rows. Once the adapter exists, paging goes through the adapter, which
     * also holds the conditions and order, and the footer button is re-evaluated. Before that,
     * during the first setadapter call, the page is queried directly from the DAO.
     */
    public List<TModel> listEntity(int limit, int offset) {
        List<TModel> entities;
        if (entityAdapter != null) {
            entities = entityAdapter.listEntity(limit, offset, null);
            this.setVisibleBtnLoadMoreData();
        } else {
            QueryBuilder<TModel> qb;
            qb = getDao().queryBuilder();
            // The order string is passed as raw SQL ORDER BY text, so it must use column names as
            // the database knows them.
            if (getOrderbyflds() != null && !getOrderbyflds().toString().isEmpty())
                qb.orderRaw(getOrderbyflds().toString());

            if (whereConditionList != null) {
                // Each where call adds one more condition to the same builder, so all conditions
                // in the list must hold for a row to be returned.
                for (WhereCondition item : whereConditionList) {
                    qb.where(item);
                }

            }
            qb.buildCount();
            // Example: limit 30 with offset 60 returns rows 61 to 90 in the chosen order.
            qb.limit(limit).offset(offset);
            entities = qb.list();

        }
        return entities;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        receiptIntent = this.getIntent();
        // Lookup mode is worked out before super.onCreate, so isIsLookup() already answers
        // correctly when setlayout picks between the dialog layout and the full layout.
        IsLookup = receiptIntent.getExtras() != null ? receiptIntent.getExtras().getInt("activityMode", GlobalClass.ActivityShowMode.aSearchMode.ordinal()) == GlobalClass.ActivityShowMode.aLookupMode.ordinal() : false;

        super.onCreate(savedInstanceState);
        // Reads the focus column and its saved sort state before the header exists; setListHeader
        // and the block near the end of onCreate use them later.
        setDefaultFocusedColumn(receiptIntent);
        abtnLay = (LinearLayout) MyCurActivity.findViewById(R.id.BtnConfirmLay);
        layOperation = (LinearLayout) MyCurActivity.findViewById(R.id.layOperation);
        listView = (HListView) findViewById(R.id.searchListView);

        btnInsert = (HImageView) MyCurActivity.findViewById(R.id.btnInsert);
        btnInsert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnInsertClick(view);
            }
        });

        String[] filterItems = {getString(R.string.search_filter_in_all), getString(R.string.search_filter_from_begging), getString(R.string.search_filter_from_end), getString(R.string.search_filter_word_by_word)};
        spinnerAlignment = (HSpinner) MyCurActivity.findViewById(R.id.spinnerAlignment);
        if (spinnerAlignment != null) {
            // The saved alignment must be loaded before setSelection below, because setSelection
            // uses getAlign().
            setDefaultSpinnerItem(receiptIntent);
            FilterSpinnerAdapter filterAdapter = new FilterSpinnerAdapter(MyCurActivity, filterItems);
            spinnerAlignment.setAdapter(filterAdapter);
            spinnerAlignment.setSelection(getAlign());
            spinnerAlignment.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // The spinner position becomes the adapter's search direction, and the current
                    // search text is applied again so the list re-filters with the new direction
                    // at once.
                    setAlign(spinnerAlignment.getSelectedItemPosition());
                    entityAdapter.setSearchDirection(getAlign());
                    if (edtSearch.getText().length() == 0) {
                        listView.clearTextFilter();
                    } else {
                        listView.setFilterText(edtSearch.getText(true));
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    setAlign(spinnerAlignment.getSelectedItemPosition());
                }
            });

        }

        btnChangeColoumns = (HButton) MyCurActivity.findViewById(R.id.btnChangeColoumns);
        if (btnChangeColoumns != null) {
            GlobalClass.setViewProp(btnChangeColoumns, "...", Color.WHITE, GlobalClass.FontSizeType.fXlarge);
            btnChangeColoumns.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onShowPopupWindow(view);
                }
            });
        }
        // Insert button visibility follows allowInsert, but checked mode hides it again just
        // below, because that mode shows the confirm/cancel bar instead.
        if (allowInsert()) {
            btnInsert.setVisibility(View.VISIBLE);
        } else {
            btnInsert.setVisibility(View.GONE);
        }
        if (abtnLay != null) {
            if (isIsCheckedable()) {
                abtnLay.setVisibility(View.VISIBLE);
                btnInsert.setVisibility(View.GONE);
            } else
                abtnLay.setVisibility(View.GONE);
        }

        if (layOperation != null) {
            if (isShowListTitle()) {
                // With a list title, the confirm bar is shown and the operation row is hidden.
                abtnLay.setVisibility(View.VISIBLE);
                layOperation.setVisibility(View.GONE);
            }
        }

        // Long-pressing a row opens the menu built in onCreateContextMenu.
        registerForContextMenu(listView);

        btnLoadMoreData = new HButton(this);
        GlobalClass.setViewProp(btnLoadMoreData, getString(R.string.loadMoreData), 0, GlobalClass.FontSizeType.fLarge);
        btnLoadMoreData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Appends the next page, using the current row count as offset. For example, after
                // a first page of 30 the call is listEntity(pageSize, 30), which goes through the
                // adapter because it now exists.
                entityAdapter.items.addAll(listEntity(GlobalClass.pageSize, entityAdapter.getCount()));
                entityAdapter.notifyDataSetChanged();
                setVisibleBtnLoadMoreData();
            }
        });
        // The load-more button is added as a footer before setAdapter is called on the list.
        listView.addFooterView(btnLoadMoreData);

        // Where conditions must be built before setadapter, because the first page is queried with
        // them and the same list is handed to the adapter.
        addItemToWhereCondition();

        setadapter();

        // Routes the adapter's image requests to getImageData, so subclasses supply bitmaps
        // without subclassing the adapter.
        entityAdapter.setImageData(new HAdapter.ImageData<TModel>() {
            @Override
            public Bitmap getImage(TModel model) {
                return getImageData(model);
            }
        });

        setVisibleBtnLoadMoreData();

        // The adapter gets a reference to the list view, and setListHeader runs only after the
        // adapter exists, because the header calls setShowRow and notifyDataSetChanged on it.
        entityAdapter.lst = listView;
        setListHeader();
        listView.setTextFilterEnabled(true);
        listView.setAdapter(entityAdapter);
        listView.setFilterText(" ");
        listView.clearTextFilter();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> listAdapter, View view, int listPos, long entityId) {
                // In report mode a tap opens the detail form for that id. Rows with id 0 or less,
                // or no detail form, open nothing.
                if (getAcurActivityMode() == GlobalClass.ActivityShowMode.aReportMode)
                    if (entityId > 0 && detailForm != null) {
                        Intent intent = new Intent(MyCurActivity, detailForm);
                        intent.putExtra("ID", entityId);
                        startActivity(intent);
                        entityAdapter.notifyDataSetChanged();
                        setIsListRefresh(true);
                    }
                // In lookup mode the tapped model is sent back as the Serializable extra
                // "newValue" and the activity finishes; the row must therefore be Serializable.
                if (activityShowMode == GlobalClass.ActivityShowMode.aLookupMode) {
                    receiptIntent.putExtra("newValue", (Serializable) entityAdapter.getItem(listPos));
                    setResult(RESULT_OK, receiptIntent);
                    finish();
                }

                // Runs in every mode after the cases above; the base allowRowClick returns false,
                // so onRowClick fires only for subclasses that opt in.
                TModel entity = entityAdapter.getItem(listPos);
                if (allowRowClick(entity))
                    onRowClick(entity);
            }
        });


        edtSearch = (HEditText) findViewById(R.id.edtSearch);
        GlobalClass.setViewProp(edtSearch, null, 0, GlobalClass.FontSizeType.fLarge);
        edtSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2,
                                      int arg3) {
                // An empty box removes the filter; otherwise getText(true) is used as the filter
                // text, with the adapter's search direction deciding how it matches.
                if (cs.length() == 0) {
                    listView.clearTextFilter();
                } else {
                    listView.setFilterText(edtSearch.getText(true));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        {

            // Lookup mode again: the caller's "filter" extra is typed into the search box, which
            // triggers the text watcher above. The focus column header is clicked so its field is
            // the one searched and sorted.
            if (receiptIntent.getExtras() != null && receiptIntent.getExtras().getInt("activityMode", GlobalClass.ActivityShowMode.aSearchMode.ordinal()) == GlobalClass.ActivityShowMode.aLookupMode.ordinal()) {
                String filter = receiptIntent.getExtras().getString("filter");
                String focusColumn = getFocusColumnName();
                if (focusColumn != null && focusColumn.length() > 0)
                    setFocusColumn(focusColumn);
                activityShowMode = GlobalClass.ActivityShowMode.aLookupMode;
                edtSearch.setText(filter);
            } else if (getFocusColumnName() != null && getFocusColumnName().length() > 0) {
                // Outside lookup mode, a focus column from the intent or from saved preferences is
                // applied by clicking its header.
                setFocusColumn(getFocusColumnName());
            }
        }
        for (ColumnListConfig item : this.showColumns) {
            // Any image column turns on the camera, gallery and delete-image entries of the
            // context menu.
            if (item.getColumnComponent() == GlobalClass.ColumnComponent.aHImageView)
                hasImageColumn = true;
        }
        if (isIsCheckedable()) {
            btnSave = (HImageView) MyCurActivity.findViewById(R.id.btnSave);
            if (btnSave != null)
                btnSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = getIntent();
                        String out = "";
                        // Builds a comma separated id list, e.g. checked ids 4, 9 and 12 give
                        // "4,9,12"; with nothing checked the extra is an empty string.
                        for (Long item :
                                entityAdapter.getCheckedItemList()) {
                            if (out.length() == 0) {
                                out = item.toString();
                            } else
                                out += "," + item.toString();
                        }
                        intent.putExtra("SelectedIds", out);
                        setResult(RESULT_OK, intent);
                        finish();

                    }
                });
            btnCancel = (HImageView) MyCurActivity.findViewById(R.id.btnCancel);
            if (btnCancel != null)
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = getIntent();
                        // Cancel returns RESULT_CANCELED with the original intent and no
                        // selection.
                        setResult(RESULT_CANCELED, intent);
                        finish();
                    }
                });
        }


        // The keyboard is opened at start only when the caller asks for it and the search box
        // exists and is visible.
        if (getIntent().getBooleanExtra("keyboardVisibleAtStartup", false) && edtSearch != null && edtSearch.getVisibility() == View.VISIBLE) {
            edtSearch.requestFocus();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }



    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        if (v.getId() == listView.getId()) {
            AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
            // The long-pressed row's value in the current filter field becomes the menu title; a
            // value containing "field" in any case is shown as a blank title.
            String headerTitle = GlobalClass.getStringFieldValue(entityAdapter.fieldNameFilter, entityAdapter.getItem(info.position), false);
            menu.setHeaderTitle(headerTitle.toLowerCase().contains("field") ? " " : headerTitle);
            String[] menuItems = getResources().getStringArray(R.array.actionMenuListView);
            // One item is added for every ListMenuItems value, with the enum ordinal as both item
            // id and order. menu.getItem(ordinal) below can then find each item by position. The
            // string array must have at least as many entries as the enum.
            for (int i = 0; i < GlobalClass.ListMenuItems.values().length; i++) {
                menu.add(Menu.NONE, i, i, menuItems[i]);
            }

            // Each per-row check below only hides items; all items start visible.
            if (!allowDelete(entityAdapter.getItem(info.position))) {
                MenuItem menuItemdelete = menu.getItem(GlobalClass.ListMenuItems.menuDelete.ordinal());
                if (menuItemdelete != null)
                    menuItemdelete.setVisible(false);
            }

            if (!allowEdit(entityAdapter.getItem(info.position))) {
                MenuItem menuItemEdit = menu.getItem(GlobalClass.ListMenuItems.menuEdit.ordinal());
                if (menuItemEdit != null)
                    menuItemEdit.setVisible(false);
            }

            if (!hasImageColumn) {
                MenuItem cameraItem = menu.getItem(GlobalClass.ListMenuItems.menuImageCamera.ordinal());
                if (cameraItem != null)
                    cameraItem.setVisible(false);
                MenuItem imgDeletetem = menu.getItem(GlobalClass.ListMenuItems.menuImageDelete.ordinal());
                if (imgDeletetem != null)
                    imgDeletetem.setVisible(false);
                MenuItem galleryItem = menu.getItem(GlobalClass.ListMenuItems.menuImageGallery.ordinal());
                if (galleryItem != null)
                    galleryItem.setVisible(false);
            } else {
                // With image columns present, delete-image is hidden for rows without an image,
                // and camera is hidden on devices without one; gallery stays.
                if (!hasImageData(entityAdapter.getItem(info.position))) {
                    MenuItem imgDeletetem = menu.getItem(GlobalClass.ListMenuItems.menuImageDelete.ordinal());
                    if (imgDeletetem != null)
                        imgDeletetem.setVisible(false);
                }
                if (!GlobalClass.deviceHasCamera()) {
                    MenuItem cameraItem = menu.getItem(GlobalClass.ListMenuItems.menuImageCamera.ordinal());
                    if (cameraItem != null)
                        cameraItem.setVisible(false);
                }
            }
            MenuItem menuItemPrintReport = menu.getItem(GlobalClass.ListMenuItems.menuPrintReport.ordinal());
            // The print item is shown only when a report producer exists for this row; the base
            // getPrintReporter returns null.
            IBaseReportProducer reporter = getPrintReporter(entityAdapter.getItem(info.position));
            if (menuItemPrintReport != null) {
                if (reporter != null) {
                    menuItemPrintReport.setVisible(true);
                } else {
                    menuItemPrintReport.setVisible(false);
                }
            }
            MenuItem menuItemPartyChequeInfoReport = menu.getItem(GlobalClass.ListMenuItems.menuPartyChequeInfoReport.ordinal());
            // Cheque info appears only on party list screens (ListPartyModel) and only for parties
            // that allowSeePartyChequeInfo accepts.
            if (allowSeePartyChequeInfo(entityAdapter.getItem(info.position)) && this instanceof ListPartyModel) {
                menuItemPartyChequeInfoReport.setVisible(true);
            } else {
                menuItemPartyChequeInfoReport.setVisible(false);
            }
            MenuItem menuItemPartyLocationInfoReport = menu.getItem(GlobalClass.ListMenuItems.menuPartyLocationInfoReport.ordinal());
            // Location info needs the same party list screen plus allowSeePartyLocationInfo, which
            // also needs edit rights, isSpadOrder and the IsUseMap setting.
            if (allowSeePartyLocationInfo(entityAdapter.getItem(info.position)) && this instanceof ListPartyModel) {
                menuItemPartyLocationInfoReport.setVisible(true);
            } else {
                menuItemPartyLocationInfoReport.setVisible(false);
            }
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        // Copied to a final local so the delete dialog's listener can use the position after this
        // method returns.
        final int aListPosId = info.position;


        // The item id is the enum ordinal assigned in onCreateContextMenu, so it maps straight
        // back to its menu entry.
        switch (GlobalClass.ListMenuItems.getListMenuItems(item.getItemId())) {
            case menuEdit:
                // Edit is handled only in lookup and search modes; other modes ignore the tap.
                if (activityShowMode == GlobalClass.ActivityShowMode.aLookupMode || activityShowMode == GlobalClass.ActivityShowMode.aSearchMode) {
                    entityAdapter.setRecordID(info.position);
                    if (detailForm != null) {
                        Intent intent = new Intent(MyCurActivity, detailForm);
                        intent.putExtra("ID", entityAdapter.getItemId(info.position));
                        // Subclasses may add extras for the detail form through
                        // getIntentExtraInfo; null or empty adds nothing.
                        Pair<String, Serializable>[] extraInfo = getIntentExtraInfo(GlobalClass.ListMenuItems.menuEdit.toString(), detailForm);
                        if (extraInfo != null && extraInfo.length > 0)
                            for (Pair<String, Serializable> val : extraInfo) {
                                intent.putExtra(val.first, val.second);
                            }
                        // setIntentInsertEdit is the last hook before launch, so a subclass can
                        // override or add any extras on the edit intent.
                        setIntentInsertEdit(intent);
                        startActivity(intent);
                        entityAdapter.notifyDataSetChanged();
                        setIsListRefresh(true);
                    }
                }

                break;
            case menuDelete:
                DialogOkCancel dialog = new DialogOkCancel(MyCurActivity, GlobalClass.MessageType.mtConfirm, getString(R.string.deleteConfirm_msg));
                dialog.show();
                dialog.setOnclick_accept(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The row is deleted only when the user accepts the dialog; the refresh
                        // flag makes onResume rebuild the list.
                        onDialogAcceptClick(view, aListPosId);
                        setIsListRefresh(true);
                    }
                });

                break;
            case menuImageCamera:
                Intent intent = new Intent(this, BaseImageSelectorActivity.class);
                // Mode 1 asks the image selector for the camera and mode 0 for the gallery; both
                // pass the row's image path and use REQUEST_IMAGE.
                intent.putExtra("mode", 1);
                intent.putExtra("path", getImagePath(entityAdapter.getItem(aListPosId)));
                startActivityForResult(intent, REQUEST_IMAGE);

                break;
            case menuImageGallery:
                intent = new Intent(this, BaseImageSelectorActivity.class);
                intent.putExtra("mode", 0);
                intent.putExtra("path", getImagePath(entityAdapter.getItem(aListPosId)));
                startActivityForResult(intent, REQUEST_IMAGE);
                break;
            case menuImageDelete:
                deleteImageData(entityAdapter.getItem(aListPosId));
                entityAdapter.notifyDataSetChanged();
                break;
            case menuPrintReport:
                // Safe to call without a null check here only because the print item is shown only
                // when getPrintReporter returned non-null for the same row.
                getPrintReporter(entityAdapter.getItem(info.position)).startPrint(1);
                break;
            case menuPartyChequeInfoReport:
                Intent chequeReport = new Intent(this, listReportCheckModle);
                chequeReport.putExtra("alias", "menuPartyChequeInfoReport");
                // The row is cast to Party; this menu item is shown only on ListPartyModel
                // screens, where rows are parties.
                chequeReport.putExtra("partyid", ((Party) entityAdapter.getItem(info.position)).getId());
                chequeReport.putExtra("showListTitle", true);
                // The report title is the cheque caption plus the party's full name when
                // isSpadOrder is true, otherwise its name.
                chequeReport.putExtra("listTitle", GlobalClass.getStringResource(R.string.capPartyChequeInfo) + " : " + (GlobalClass.isSpadOrder() ? ((Party) entityAdapter.getItem(info.position)).getFullName().toString() : ((Party) entityAdapter.getItem(info.position)).getName().toString()));
                startActivity(chequeReport);
                break;
            case menuPartyLocationInfoReport:

                LocationFragment myDiag = new LocationFragment();
                myDiag.setParty(((Party) entityAdapter.getItem(info.position)));
                myDiag.show(getSupportFragmentManager(), "locationFragment");
                break;

        }
        return true;
    }

    /**
     * Builds one header view per column in reverse column order. The column's kind decides the
     * view: a "check all" box for check columns, a disabled caption for the row-number column, or
     * a caption button that sorts when tapped. Afterwards it builds the popup of checkboxes that
     * show or hide columns.
     */
    private void setListHeader() {
        LinearLayout list_layout = (LinearLayout) findViewById(headerLayoutID);
        int id = 1;
        for (int i = showColumns.size() - 1; i >= 0; i--) {
            ColumnListConfig item = showColumns.get(i);
            if (item.getColumnComponent() == GlobalClass.ColumnComponent.aHCheckView) {
                cbcheckedAll = new HCheckedBox(this);
                // Header views get ids 5101, 5102 and so on, in the order they are added.
                cbcheckedAll.setId(id++ + 5100);
                GlobalClass.setViewProp(cbcheckedAll, "", 0, GlobalClass.FontSizeType.fNormal);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                        ViewGroup.LayoutParams.MATCH_PARENT, 0.5f);
                cbcheckedAll.setLayoutParams(params);
                list_layout.addView(cbcheckedAll);
                cbcheckedAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton checkBox, boolean b) {
                        // Checking the header box checks every row in the adapter; unchecking
                        // clears every row.
                        if (b)
                            entityAdapter.setAllItemChecked();
                        else {
                            entityAdapter.setAllItemUnChecked();
                        }
                    }
                });
                cbcheckedAll.setGravity(Gravity.CENTER);
            } else {
                if (!item.isRowNumber()) {
                    final String nameColumn = item.getCaption();
                    final HButton btn = new HButton(BaseListActivity.this);
                    btn.setId(id++ + 5100);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                            ViewGroup.LayoutParams.MATCH_PARENT, item.getWeight());
                    btn.setLayoutParams(params);
                    GlobalClass.setViewProp(btn, nameColumn, 0, GlobalClass.FontSizeType.fNormal);
                    GlobalClass.setBackGround(btn, getResources().getDrawable(R.drawable.border_btn_with_all));
                    // The tag holds the field name; setFocusColumn uses it to find this button and
                    // the click listener uses it to sort.
                    btn.setTag(item.getFieldName());
                    // Image and check columns get a button that cannot be clicked, so they can
                    // never be sorted or focused.
                    if (item.getColumnComponent() != GlobalClass.ColumnComponent.aHImageView && item.getColumnComponent() != GlobalClass.ColumnComponent.aHCheckView) {
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String fieldName = view.getTag().toString();
                                setFocusColumnName(fieldName);
                                entityAdapter.fieldNameFilter = fieldName;
                                // Switching to a different header clears the old button's
                                // highlight and arrow, and resets its state to null, so returning
                                // to it later starts ascending again.
                                if (oldSetFilter != null && oldSetFilter != btn) {
                                    oldSetFilter.setBackgroundColor(Color.TRANSPARENT);
                                    buttonState.put(oldSetFilter.getTag().toString(), null);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                                        oldSetFilter.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                                    else
                                        oldSetFilter.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                                }
                                HButton btnfieldName = (HButton) view;
                                GlobalClass.setBackGround(btnfieldName, getResources().getDrawable(R.drawable.border_grad_trans_with_all));

                                edtSearch.setHint("  " + btnfieldName.getText().toString());
                                oldSetFilter = btnfieldName;
                                // toggles the sort direction: 1 = descending, 0 = ascending
                                Byte state = buttonState.get(fieldName);
                                // Example: first tap on "Name" turns null into 0 (down arrow,
                                // ascending); the second turns 0 into 1 (up arrow, descending);
                                // the third goes back to 0.
                                state = (byte) (state == null ? 0 : (state + 1) % 2);
                                buttonState.put(fieldName, state);
                                if (state == 1) {
                                    btn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.up_arrow, 0);
                                    entityAdapter.setOrderOnColumn(fieldName, false);
                                } else if (state == 0) {
                                    btn.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.down_arrow, 0);
                                    entityAdapter.setOrderOnColumn(fieldName, true);

                                }

                            }
                        });
                    } else {
                        btn.setClickable(false);
                    }
                    list_layout.addView(btn);
                    btn.setGravity(Gravity.CENTER);
                } else {
                    final HButton btnRow = new HButton(BaseListActivity.this);
                    btnRow.setId(id++ + 5100);
                    GlobalClass.setViewProp(btnRow, GlobalClass.getStringResource(R.string.row), 0, GlobalClass.FontSizeType.fNormal);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                            ViewGroup.LayoutParams.MATCH_PARENT, item.getWeight());
                    btnRow.setLayoutParams(params);
                    btnRow.setGravity(Gravity.CENTER);
                    // A row-number column tells the adapter to number rows; its header is only a
                    // disabled caption.
                    entityAdapter.setShowRow(true);

                    GlobalClass.setBackGround(btnRow, getResources().getDrawable(R.drawable.border_btn_with_all));
                    btnRow.setTag(item.getFieldName());
                    btnRow.setEnabled(false);

                    list_layout.addView(btnRow);

                }
            }
        }

        layout_2 = getLayoutInflater().inflate(R.layout.popup_window, null);
        LinearLayout popup = (LinearLayout) layout_2.findViewById(R.id.popupLayout);
        // Walks the header children from last to first, giving one popup checkbox per column that
        // has a caption. Columns whose caption is empty, such as the check column, get no
        // checkbox.
        for (int i = list_layout.getChildCount() - 1; i >= 0; i--) {
            boxColumns = new HCheckedBox(MyCurActivity);
            boxColumns.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            String tagg = "";

            if (list_layout.getChildAt(i) instanceof HCheckedBox) {
                // Colons are stripped from the caption because ':' separates caption and child
                // index in the tag built below.
                if (((HCheckedBox) list_layout.getChildAt(i)).getText().toString().contains(":")) {
                    tagg = ((HCheckedBox) list_layout.getChildAt(i)).getText().toString().replace(":", "");
                } else
                    tagg = ((HCheckedBox) list_layout.getChildAt(i)).getText().toString();
            } else if (((HButton) list_layout.getChildAt(i)).getText().toString().contains(":")) {
                tagg = ((HButton) list_layout.getChildAt(i)).getText().toString().replace(":", "");
            } else
                tagg = ((HButton) list_layout.getChildAt(i)).getText().toString();

            if (tagg.length() >= 1) {
                // tag format is "caption:headerChildIndex"
                boxColumns.setTag(tagg + ":" + i);
                GlobalClass.setViewProp(boxColumns, tagg, Color.BLACK, GlobalClass.FontSizeType.fNone);

                boolean btnchecked;

                if (GlobalClass.MyUserDef.mainSubSys == GlobalClass.SubSystems.sysHolooPack) {
                    // For this subsystem a column is hidden unless the user saved it as shown;
                    // elsewhere the column's own isCheck value is the default.
                    btnchecked = PreferenceManager.getDefaultSharedPreferences(MyCurActivity).getBoolean(boxColumns.getTag().toString() + alias, false);
                } else {
                    // Child index i maps back to showColumns[childCount - i - 1]. Example with
                    // columns A, B, C: header children are C, B, A, so i = 2 gives index 0, column
                    // A.
                    btnchecked = PreferenceManager.getDefaultSharedPreferences(MyCurActivity).getBoolean(boxColumns.getTag().toString() + alias, showColumns.get(Integer.valueOf(list_layout.getChildCount()) - i - 1).isCheck());
                }
                boxColumns.setChecked(btnchecked);
                // Columns marked always shown get no popup checkbox and are never hidden here.
                if (!showColumns.get(Integer.valueOf(list_layout.getChildCount()) - i - 1).isShowAlwaysColumn()) {
                    if (!btnchecked) {
                        list_layout.getChildAt(i).setVisibility(View.GONE);
                        showColumns.get(Integer.valueOf(list_layout.getChildCount()) - i - 1).setHide(true);
                        entityAdapter.notifyDataSetChanged();
                    }
                    boxColumns.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
                            // The choice is saved at once under the same key that is read when the
                            // header is next built.
                            PreferenceManager.getDefaultSharedPreferences(MyCurActivity).edit().putBoolean(checkBox.getTag().toString() + alias, isChecked).apply();
                            if (!isChecked) {
                                // The header child index is parsed back from the tag's part after
                                // ':'. Setting the adapter again makes every row redraw with the
                                // new column set.
                                list_layout.getChildAt(Integer.valueOf(checkBox.getTag().toString().split(":")[1])).setVisibility(View.GONE);
                                entityAdapter.showColumns.get(Integer.valueOf(list_layout.getChildCount()) - Integer.valueOf(checkBox.getTag().toString().split(":")[1]) - 1).setHide(true);
                                entityAdapter.showColumns.get(Integer.valueOf(list_layout.getChildCount()) - Integer.valueOf(checkBox.getTag().toString().split(":")[1]) - 1).setCheck(true);
                                listView.setAdapter(entityAdapter);

                            } else {
                                list_layout.getChildAt(Integer.valueOf(checkBox.getTag().toString().split(":")[1])).setVisibility(View.VISIBLE);
                                entityAdapter.showColumns.get(Integer.valueOf(list_layout.getChildCount()) - Integer.valueOf(checkBox.getTag().toString().split(":")[1]) - 1).setHide(false);
                                entityAdapter.showColumns.get(Integer.valueOf(list_layout.getChildCount()) - Integer.valueOf(checkBox.getTag().toString().split(":")[1]) - 1).setCheck(false);
                                listView.setAdapter(entityAdapter);
                            }
                        }
                    });

                    popup.addView(boxColumns);
                }
            }
        }
        // With no hideable columns the popup has nothing to show, so its button is removed.
        if (popup.getChildCount() == 0) {
            btnChangeColoumns.setVisibility(View.GONE);
        }

    }

    public void log(String message) {
        Log.w(toString(), message);
    }


    /**
     * Opens the detail form with ID 0 for a new row; setIntentInsertEdit may add extras, and the
     * refresh flag rebuilds the list on return.
     */
    public void btnInsertClick(View v) {
        Intent intent = new Intent(this.getApplicationContext(), detailForm);
        intent.putExtra("ID", 0);
        setIntentInsertEdit(intent);
        startActivity(intent);
        setIsListRefresh(true);
    }

    @Override
    public void finish() {
        super.finish();

    }


    @Override
    protected void onResume() {

        try {
            // Re-attaching the adapter makes the list re-read its rows after a detail form may
            // have changed them; the finally block resets the flag even if that fails.
            if (getIsListRefresh()) {
                listView.setAdapter(entityAdapter);
                listView.setFilterText(" ");
                listView.clearTextFilter();
            }
        } finally {
            setIsListRefresh(false);
        }
        // The search text is applied again so the filter survives returning from another screen.
        if (edtSearch != null) {
            String searchText = edtSearch.getText(true);
            if (searchText.length() > 0)
                listView.setFilterText(searchText);
        }
        super.onResume();
    }


    public void onDialogAcceptClick(View v, int aListSel) {
        // Deletes by the adapter's item id for the position, then removes the same model from the
        // adapter so the list stays in step without a new query.
        getDao().deleteByKey(entityAdapter.getItemId(aListSel));
        entityAdapter.remove(entityAdapter.getItem(aListSel));
        entityAdapter.notifyDataSetChanged();
    }

    /**
     * Insert needs a detail form, a mode other than report and the insert menu switch; the entity
     * parameter of allowEdit is not used by these base rules.
     */
    public boolean allowInsert() {
        return detailForm != null && getAcurActivityMode() != GlobalClass.ActivityShowMode.aReportMode && isMenuIsInsert();

    }

    public boolean allowEdit(TModel entity) {
        return detailForm != null && (getAcurActivityMode() != GlobalClass.ActivityShowMode.aReportMode);
    }

    public boolean allowDelete(TModel entity) {
        return detailForm != null && (getAcurActivityMode() != GlobalClass.ActivityShowMode.aReportMode) && isMenuIsDelete();
    }

    public boolean allowSeePartyChequeInfo(TModel entity) {
        // Only parties with a non-null positive partychremain qualify, and only outside report
        // mode.
        if (detailForm != null && entity instanceof Party) {
            Party party = (Party) entity;
            if (party.getPartychremain() != null && party.getPartychremain() > 0) {
                return (getAcurActivityMode() != GlobalClass.ActivityShowMode.aReportMode);
            }
        }
        return false;
    }

    public boolean allowSeePartyLocationInfo(TModel entity) {
        return entity instanceof Party && allowEdit(entity) && GlobalClass.isSpadOrder() && Settings.getBooleanValue("IsUseMap");
    }

    public void refreshData() {
        entityAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK)
            refreshData();
    }

    public Bitmap getImageData(TModel entity) {
        return null;
    }

    public void deleteImageData(TModel entity) {

    }

    /**
     * setlayout runs first so the views whose backgrounds are set here exist. showColumns is
     * cleared before super.initParam, so columns are rebuilt on every call.
     */
    @Override
    public void initParam() {
        setlayout();
        if (backGroundChanged) {
            GlobalClass.setBackGround(MyCurActivity.findViewById(R.id.SearchRelativeLayout), getResources().getDrawable(R.drawable.border_with_all));
            GlobalClass.setBackGround(MyCurActivity.findViewById(R.id.search_layout), getResources().getDrawable(R.drawable.border_with_all));
            GlobalClass.setBackGround(MyCurActivity.findViewById(R.id.headerListLay), getResources().getDrawable(R.drawable.border_with_all));
            GlobalClass.setBackGround(MyCurActivity.findViewById(R.id.headerListLay), getResources().getDrawable(R.drawable.border_with_all));
            GlobalClass.setBackGround(MyCurActivity.findViewById(R.id.btnInsert), getResources().getDrawable(R.drawable.border_grad_with_all));
        }
        this.showColumns.clear();
        super.initParam();
        Intent intent = this.getIntent();
        if (intent != null) {
            // Checked mode and the exported filter come from intent extras, both off by default.
            setIsCheckedable(intent.getBooleanExtra("CheckedMode", false));
            setShowExported(intent.getBooleanExtra("showExported", false));
        }
        if (isIsCheckedable()) {
            // The check column is appended last, so setListHeader, walking backwards, puts its
            // "check all" box first in the header.
            showColumns.add(new ColumnListConfig("", "", 1, false, GlobalClass.ColumnComponent.aHCheckView));
        }
    }


    public void setlayout() {
        // setTheme is called before setContentView so the chosen theme applies to the inflated
        // layout; lookups open as a dialog unless forThemeStyle is set.
        if (isIsLookup() && !forThemeStyle) {
            setTheme(android.R.style.Theme_Dialog);
            setContentView(R.layout.lay_lookup);
        } else {
            setTheme(android.R.style.Theme);
            setContentView(R.layout.lay_search_insert);
        }

    }

    /**
     * Focusing a column works by clicking its header button, which sets the filter field,
     * highlight and sort in one step. Missing or non-clickable headers are skipped.
     */
    private void setFocusColumn(String columnName) {
        LinearLayout layout = (LinearLayout) findViewById(headerLayoutID);
        View button = layout.findViewWithTag(columnName);
        if (button != null && button.isClickable())
            button.performClick();
    }

    /**
     * Opens this list class in lookup mode for another activity. When that caller is a
     * SimpleBaseActivity, the result is passed to onResult: the picked row on RESULT_OK with the
     * public request code, otherwise null.
     */
    public void showLookupForm(final Activity thisActivity, final GlobalInterFace.IOnActivityResultShowLockup onResult) {
        if (thisActivity instanceof SimpleBaseActivity) {
            ((SimpleBaseActivity) thisActivity).setiOnActivityResult(new GlobalInterFace.IOnActivityResult() {
                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                    if (requestCode == GlobalClass.publicRequestCode && resultCode == RESULT_OK) {
                        onResult.onResult(data.getExtras().getSerializable("newValue"));
                    } else
                        onResult.onResult(null);
                }
            });
        }
        Intent intent = new Intent(thisActivity, this.getClass());
        intent.putExtra("activityMode", GlobalClass.ActivityShowMode.aLookupMode.ordinal());
        intent.putExtra("filter", "");
        intent.putExtra("listField", "");
        thisActivity.startActivityForResult(intent, GlobalClass.publicRequestCode);
    }


    public void addCustomCondition(List<WhereCondition> whereConditionList) {

    }

    /**
     * When showExported is set and the entity has an isexported property, only rows with
     * isexported false are kept. Subclasses then add their own conditions through
     * addCustomCondition.
     */
    private void addItemToWhereCondition() {
        if (whereConditionList == null)
            whereConditionList = new ArrayList<>();
        if (isShowExported()) {
            Property isexported = BaseDB.findProperties(getDao().getProperties(), "isexported");
            if (isexported != null) {
                WhereCondition cc_isexported = isexported.eq(false);
                GlobalClass.TNCCData.addConditionToWhereList(whereConditionList, cc_isexported);
            }
        }
        addCustomCondition(whereConditionList);

    }


    public void setadapter() {

        // On the first call entityAdapter is still null, so listEntity queries the DAO directly
        // for the first page of firstPageSize rows.
        entityAdapter = new HAdapter<TModel>(this, android.R.layout.simple_list_item_1, listEntity(GlobalClass.firstPageSize, 0),
                showColumns,
                (Class<TModel>) this.modelClass,
                this.whereConditionList,
                orderbyflds);
        // The previously selected ids are expected as a HashSet of the rows' Long ids.
        if (receiptIntent.getExtras() != null && receiptIntent.getExtras().keySet().contains(EXTRA_PREVIOUSLY_SELECTED_PARTIES_IDS)) {
            // The extra must be a HashSet of Long row ids; the adapter uses it to mark those rows
            // as already selected.
            entityAdapter.attatchLastSelected((HashSet<Long>) receiptIntent.getExtras().get(EXTRA_PREVIOUSLY_SELECTED_PARTIES_IDS));
        }
        // The adapter starts with the saved spinner alignment as its search direction.
        entityAdapter.setSearchDirection(getAlign());
    }

    private void setDefaultFocusedColumn(Intent receiptIntent) {
        // The caller's listField extra picks the focus column; a saved preference below takes its
        // place when alias is set.
        if (receiptIntent.getExtras() != null && receiptIntent.getExtras().getString("listField") != null) {
            focusColumnName = receiptIntent.getExtras().getString("listField");
        }
        if (alias != null) {
            // stored as "columnName,sortState"
            String selectedCol_DirString = PreferenceManager.getDefaultSharedPreferences(this).getString(alias + "_selectedCol", null);
            if (selectedCol_DirString != null) {
                // Example: "Name,1" focuses Name and sets its state to 1 before the header click
                // in onCreate advances it.
                String[] selectedCDir = selectedCol_DirString.split(",");
                setFocusColumnName(selectedCDir[0]);
                buttonState.put(selectedCDir[0], Byte.valueOf(selectedCDir[1]));
            }
        }


    }

    private void setDefaultSpinnerItem(Intent intentReceipt) {
        // Loads the saved filter alignment, 0 by default, for the spinner to select in onCreate.
        setAlign(PreferenceManager.getDefaultSharedPreferences(this).getInt(alias + "align", 0));
    }

    protected void setAlias(String str) {
        alias = str;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (alias != null && getFocusColumnName() != null && getFocusColumnName().length() > 0) {
            // The stored state is advanced once because restoring replays one header click, which
            // advances it again. Example: state 1 is stored as 0, and the click turns it back into
            // 1.
            Byte state = buttonState.get(getFocusColumnName());
            state = (byte) (state == null ? 0 : (state + 1) % 2);
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString(alias + "_selectedCol", getFocusColumnName() + "," + state).commit();
        }
        // Alignment is saved on every pause, under alias followed by "align".
        PreferenceManager.getDefaultSharedPreferences(this).edit().putInt(alias + "align", getAlign()).commit();


    }

    @Override
    protected void onDestroy() {
        // Only this activity's own box is cleared, so a static box set by another list activity is
        // kept.
        if (cbcheckedAll != null && cbcheckedAll.getContext() == this)
            cbcheckedAll = null;
        super.onDestroy();
    }

    public void setIntentInsertEdit(Intent intent) {

    }

    public void onShowPopupWindow(View view) {
        // Shows the column checkbox popup built in setListHeader, anchored to the button's
        // grandparent view.
        Utils.showPopView(view, layout_2, R.style.popup_animation,
                (View) view.getParent().getParent());
    }


    protected boolean allowRowClick(TModel m) {
        return false;
    }


    protected void onRowClick(TModel model) {

    }

    protected Pair<String, Serializable>[] getIntentExtraInfo(String mode, Class clsToOpen) {
        return null;
    }


    /**
     * Spinner adapter for the search alignment options; an item's position is the alignment value
     * passed to the list adapter.
     */
    private static class FilterSpinnerAdapter extends BaseAdapter {
        private Context context;
        private String[] items;

        public FilterSpinnerAdapter(Context context, String[] items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public Object getItem(int position) {
            return items[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A recycled view is reused; only a missing one is inflated.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_search_option_spinner, parent, false);
            }
            HTextView txt_title = (HTextView) convertView.findViewById(R.id.txt_title);
            GlobalClass.setViewProp(txt_title, items[position], Color.WHITE, GlobalClass.FontSizeType.fSmall);
            return convertView;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            return getView(position, convertView, parent);
        }
    }


    /**
     * A non-null producer shows the print item for that row; selecting it calls startPrint(1) on
     * it.
     */
    public IBaseReportProducer getPrintReporter(TModel entity) {
        return null;
    }


}
