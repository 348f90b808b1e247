/*
 * Backs a list or drop-down with entities loaded from a greenDAO table, drawing each entity as a
 * horizontal row of columns whose values are read by reflection. The constructor builds a fixed
 * where-list, and listEntity merges it with an optional caller condition and the text-filter
 * conditions set through HFilter, applies ordering, stores the total match count and returns one
 * page. HFilter calls listEntity and swaps the result into items, which the ArrayAdapter overrides
 * read and write directly. getCustomView builds or reuses rows whose child views are found again
 * by id, and check boxes record checked row ids in checkedItemList.
 */
package ir.jalderia.tncFramework.basegui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.dao.query.WhereCondition;

import ir.jalderia.tncFramework.R;
import ir.jalderia.tncFramework.baseclass.ColumnListConfig;
import ir.jalderia.tncFramework.baseclass.GlobalClass;
import ir.jalderia.tncFramework.component.HCheckedBox;
import ir.jalderia.tncFramework.component.HImageView;
import ir.jalderia.tncFramework.component.HTextView;
import ir.jalderia.tncFramework.dataprovider.BaseDB;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

public class HAdapter<TModel> extends ArrayAdapter<TModel> {
    public Context context = null;
    /**
     * List that getItem, getCount, add, insert, remove and clear work on; it starts as the list
     * given to the superclass, and setOrderOnColumn assigns a new one.
     */
    public List<TModel> items = null;
    private AbstractDao<TModel, Long> dao = null;
    public Class<?> modelClass = null;
    public View lst = null;
    public List<ColumnListConfig> showColumns = null;
    private int recordID = -1;
    public List<WhereCondition> innerFilterConditions = null;
    /**
     * Cached row count, where 0 means not yet computed; getListCount fills it, and listEntity
     * overwrites it with the full match count of its latest query.
     */
    private int listCount = 0;
    /**
     * Name of the entity property that HFilter matches against.
     */
    public String fieldNameFilter="id";
    /**
     * Static, so one search mode is shared by every adapter; setFilterCondition uses it to pick
     * the LIKE pattern.
     */
    private static int searchDirection;
    private Filter filter = null;
    /**
     * Raw ORDER BY text that listEntity applies after any ordering by orderbyFlds.
     */
    public String orderSql;
    private boolean ascending = true;
    /**
     * Once setAllItemChecked or setAllItemUnChecked sets this, lastSelected stops re-checking
     * boxes in getCustomView; nothing in this class sets it back to false.
     */
    private boolean selectOrUnSelectAll = false;
    /**
     * Ids from attatchLastSelected whose check boxes are re-checked when rows are drawn.
     */
    private HashSet<Long> lastSelected;
    /**
     * Ids of checked rows; addItemCheckedItemList keeps each id at most once.
     */
    private List<Long> checkedItemList;
    private List<CompoundButton> compoundButtons;
    private List<HCheckedBox> hCheckedBoxes;
    /**
     * Supplies bitmaps for image columns; it must be set before any image column is drawn, because
     * the row code calls getImage on it.
     */
    private ImageData<TModel> imageData;
    private String orderbyFlds;
    /**
     * Fixed conditions built by the constructor and applied to every list and count query.
     */
    private List<WhereCondition> outWhereList;
    private boolean showRow;
    /**
     * Working list that listEntity rebuilds on each call.
     */
    public List<WhereCondition> listWhereCondition;

    public boolean isShowRow() {
        return showRow;
    }

    public void setShowRow(boolean showRow) {
        this.showRow = showRow;
    }

    public int getSearchDirection() {
        return searchDirection;
    }

    public void setSearchDirection(int searchDirection) {
        HAdapter.searchDirection = searchDirection;
    }

    /**
     * Counts with only the filter and fixed conditions, not the extra condition that listEntity
     * may receive. A true count of 0 stays uncached, so the count query runs again on every call.
     */
    public synchronized int getListCount() {
        if (listCount == 0) {
            QueryBuilder<TModel> qb = getDao().queryBuilder();

            if (innerFilterConditions != null) {
                for (WhereCondition wc : innerFilterConditions)
                    qb.where(wc);
            }
            if (outWhereList != null) {
                for (WhereCondition wc : outWhereList)
                    qb.where(wc);
            }
            listCount = (int) qb.buildCount().count();
        }
        return listCount;
    }

    /**
     * Resolves the DAO once from the shared session by modelClass, so modelClass must be set
     * before the first call.
     */
    public AbstractDao<TModel, Long> getDao() {
        if (dao == null)
            dao = (AbstractDao<TModel, Long>) BaseDB.getaDaoSession().getDao(
                    modelClass);
        return dao;
    }

    /**
     * Besides storing its arguments, this adds an id-not-null condition and, when the entity has a
     * companyId property and the user's companyId is positive, a companyId equality condition. For
     * example, with companyId 7 every query is limited to rows whose companyId is 7.
     */
    public HAdapter(Context context, int textViewResourceId,
                    List<TModel> objects, List<ColumnListConfig> showColumns,
                    Class<?> modelClass, List<WhereCondition> outWhereList,
                    String orderbyFlds) {
        super(context, textViewResourceId, objects);

        this.items = objects;
        this.context = context;
        this.showColumns = showColumns;
        this.modelClass = modelClass;
        this.checkedItemList = new ArrayList<Long>();
        this.compoundButtons = new ArrayList<CompoundButton>();
        this.hCheckedBoxes = new ArrayList<HCheckedBox>();
        this.listCount = 0;
        this.orderbyFlds = orderbyFlds;
        this.outWhereList = outWhereList;
        // A null list is replaced by an empty one so that listEntity can always copy it and add to
        // it.
        if (this.outWhereList == null)
            this.outWhereList=new ArrayList<WhereCondition>();
        listWhereCondition=new ArrayList<WhereCondition>();

        Property prop = BaseDB.findProperties(getDao().getProperties(), "id");
        if (prop != null) {
            GlobalClass.TNCCData.addConditionToWhereList(this.outWhereList,
                    prop.isNotNull());
        }

        // اضافه کردن کمياني فعلي به شرط
        Property propCompanyId = BaseDB.findProperties(getDao()
                .getProperties(), "companyId");
        if (propCompanyId != null) {
            if (GlobalClass.MyUserDef.companyId > 0) {
                GlobalClass.TNCCData.addConditionToWhereList(this.outWhereList,
                        propCompanyId.eq(GlobalClass.MyUserDef.companyId));
            }
        }
    }

    @Override
    public boolean isEnabled(int position) {

        return true;
    }

    @Override
    public boolean isEmpty() {
        return (items == null || items.size() == 0) ? true : false;
    }

    public void addItemCheckedItemList(long value) {
        if (checkedItemList != null) {
            if (checkedItemList.indexOf(value) == -1)
                checkedItemList.add(value);
        }
    }

    /**
     * The long is boxed to Long, so indexOf compares by value.
     */
    public boolean findItemCheckedItemList(long value) {
        return (checkedItemList != null && checkedItemList.indexOf(value) > -1) ? true
                : false;
    }

    public void RemoveItemCheckedItemList(long value) {
        // The long argument cannot narrow to int, so it is boxed and remove(Object) is chosen; the
        // id is removed by value, not used as an index.
        if (checkedItemList != null && checkedItemList.indexOf(value) > -1)
            checkedItemList.remove(value);
    }

    @Override
    public TModel getItem(int position) {
        return items.get(position);
    }

    /**
     * Reads the field named id declared on the entity's own class by reflection. Any failure, such
     * as no such field, a null value or a non-numeric value, is swallowed and the result stays -1.
     */
    @Override
    public long getItemId(int position) {
        TModel model = this.getItem(position);
        long id = -1;
        try {
            Field col = model.getClass().getDeclaredField("id");
            col.setAccessible(true);
            id = (Long.valueOf(col.get(model).toString()));
        } catch (Exception e) {
        }
        return id;
    }

    public void setRecordID(int RecortID) {
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return this.getCustomView(position, convertView, parent);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * These overrides change items directly and do not notify observers themselves, so callers
     * must call notifyDataSetChanged.
     */
    @Override
    public void add(TModel object) {
        items.add(object);
    }

    @Override
    public void addAll(Collection<? extends TModel> Model) {
        // A null collection adds nothing.
        if (Model != null) {
            items.addAll(Model);
        } else {
            items.addAll(new ArrayList<TModel>(0));
        }
    }

    @Override
    public void clear() {
        items.clear();
    }

    /**
     * One filter is created on first use and reused afterwards.
     */
    @Override
    public Filter getFilter() {
        if (filter == null)
            filter = new HFilter();
        return filter;
    }

    @Override
    public int getPosition(TModel item) {
        return items.indexOf(item);
    }

    @Override
    public void insert(TModel object, int index) {
        items.add(index, object);
    }

    @Override
    public void remove(TModel object) {
        items.remove(object);
    }

    public void remove(int index) {
        items.remove(index);
    }

    public class HFilter extends Filter {
        @Override
        public FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            String valuefilter = (constraint == null) ? "" : constraint.toString();

            if (constraint == null || constraint.length() == 0) { // الف . اگر شرط خالي
                // بود
                clearFilterCondition();

            } else {
                setFilterCondition(fieldNameFilter, valuefilter);
                // فيلتر کردن شيء مورد نظر

            }
            List list = listEntity(GlobalClass.firstPageSize, 0, null);

            results.values = list;
            results.count = list.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence arg0, FilterResults results) {
            HAdapter.this.clear();
            HAdapter.this.addAll((List<TModel>) results.values);

            if (results.count > 0) {
                HAdapter.this.notifyDataSetChanged();
            } else {
                HAdapter.this.notifyDataSetInvalidated();
            }

        }

        @Override
        public CharSequence convertResultToString(Object resultValue) {
            return super.convertResultToString(resultValue);
        }
    }

    public synchronized void clearFilterCondition() {
        if (innerFilterConditions != null) {
            innerFilterConditions = null;
        }
    }

    /**
     * Each call starts a new condition list, so a field name that no DAO property matches leaves
     * it empty and the query is not filtered. In mode 3, input "ab cd" adds %ab% and %cd% as
     * separate where calls, which greenDAO joins with AND, so both words must appear. Mode -1
     * passes the value without wildcards.
     */
    private synchronized void setFilterCondition(String fieldName, String valuefilter) {

        innerFilterConditions = new ArrayList<WhereCondition>();
        if (getDao() != null) {
            // پيدا کردن موجودي فيلد در مدل
            Property p = BaseDB.findProperties(getDao().getProperties(),
                    fieldName);

            if (p != null) {
                switch (getSearchDirection()) {
                    case -1: // Equal
                        innerFilterConditions.add(p.like(valuefilter));
                        break;
                    case 0: // All
                        innerFilterConditions.add(p.like("%" + valuefilter
                                + "%"));
                        break;
                    case 1: // Begin with
                        innerFilterConditions.add(p.like(valuefilter + "%"));
                        break;
                    case 2: // End with
                        innerFilterConditions.add(p.like("%" + valuefilter));
                        break;
                    case 3: // Any Word
                        String[] frArr = valuefilter.trim().split(" ");
                        for (String s : frArr) {
                            innerFilterConditions.add(p.like("%" + s + "%"));
                        }
                        ;
                        break;
                    default:
                        innerFilterConditions.add(p.like("%" + valuefilter
                                + "%"));
                        break;
                }
            }
        }
    }

    /**
     * Orders by orderbyFlds (ascending or descending), then by orderSql, and combines the fixed,
     * caller and filter conditions. The count runs before limit and offset, so listCount holds
     * every matching row: with 230 matches, a limit of 20 and an offset of 40 return rows 41 to 60
     * while listCount becomes 230.
     */
    public synchronized List<TModel> listEntity(int limit, int startRecord, WhereCondition wc) {
        QueryBuilder<TModel> qb = getDao().queryBuilder();

        if (this.orderbyFlds != null && !this.orderbyFlds.equals("")) {
            Property prop = BaseDB.findProperties(getDao().getProperties(),
                    this.orderbyFlds);
            // A name that matches no property only shows a message, and the query runs without
            // that ordering.
            if (prop == null)
                GlobalClass
                        .showMessage(R.string.msgNotEnabledYet);
            else {

                if (ascending)
                    qb.orderAsc(prop);
                else
                    qb.orderDesc(prop);
            }
        }
        if (orderSql != null && !orderSql.equals("")) {
            qb.orderRaw(orderSql);
        }

        // These are static QueryBuilder flags, so SQL and value logging is turned on for all
        // queries in the process.
        QueryBuilder.LOG_SQL = true;
        QueryBuilder.LOG_VALUES = true;

        // Rebuilt from scratch so that conditions from earlier calls do not pile up.
        listWhereCondition.clear();
        listWhereCondition.addAll(outWhereList);

        GlobalClass.TNCCData.addConditionToWhereList(listWhereCondition, wc);

        if (innerFilterConditions != null) {
            for (WhereCondition wc2 : innerFilterConditions)
                GlobalClass.TNCCData.addConditionToWhereList(listWhereCondition, wc2);

        }

        for (WhereCondition w : listWhereCondition)
            qb.where(w);

        listCount = (int) qb.buildCount().count(); // تعداد رکوردهاي دريافتي از
        // جدول
        qb.limit(limit);
        qb.offset(startRecord);
        return qb.build().list();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        return this.getCustomView(position, convertView, parent);
    }

    @Override
    public void setDropDownViewResource(int resource) {

        super.setDropDownViewResource(resource);
    }

    /**
     * A new row gets id 5000. Columns are visited from the last config to the first, and columnNo
     * is raised before use, so with three configs showColumns[2] gets id 5002, [1] gets 5003 and
     * [0] gets 5004. A reused row is searched with the same ids, so the same showColumns must be
     * used when the row is created and when it is reused.
     */
    public View getCustomView(int position, View convertView, ViewGroup parent) {
        LinearLayout layout;
        if (convertView != null) {
            layout = (LinearLayout) convertView;
        } else {
            layout = new LinearLayout(context);
            layout.setLayoutParams(new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT,
                    AbsListView.LayoutParams.WRAP_CONTENT));
            layout.setMinimumHeight(GlobalClass.minHieghListItem);
            layout.setId(5000);
        }
        TModel entity = items.get(position);
        // Even and odd positions get different background drawables.
        if (position % 2 == 0)
            layout.setBackgroundResource(R.drawable.listview_selector_evenrow_style);
        else
            layout.setBackgroundResource(R.drawable.listview_selector_oddrow_style);

        int columnNo = 1;
        for (int i = showColumns.size() - 1; i >= 0; i--) {
            ColumnListConfig sc = showColumns.get(i);
            // Shown as the value when the reflective lookup or call throws.
            Object o = "Field Not Found"; // شيء ستوني که بايستت نشان داده شود

            try {
                if (sc.isMethod()) {
                    // Only a no-argument method declared on the entity's own class is found.
                    Method method = entity.getClass().getDeclaredMethod(sc.getFieldName());
                    method.setAccessible(true);
                    o = method.invoke(entity);
                } else {

                    Field col = entity.getClass().getDeclaredField(sc.getFieldName());
                    col.setAccessible(true); // دسترسي پيدا کردن به فيلدها
                    o = col.get(entity); // فيلدي که بايستت نشان داده شود
                }
            } catch (Exception e) {
            }

            // view ids follow the order in which the columns are added to the row
            columnNo++;
            int newId = 5000 + columnNo;

            if (sc.getColumnComponent() == GlobalClass.ColumnComponent.aHLable
                    || sc.getColumnComponent() == GlobalClass.ColumnComponent.aHDateLable) {
                HTextView textView = null;
                if (convertView != null) {
                    textView = (HTextView) convertView.findViewById(newId);
                } else {
                    textView = new HTextView(context);
                    textView.setId(newId);
                    textView.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, sc.getWeight()));
                    hideColumn(sc, textView);
                    layout.addView(textView);
                }
                if (sc.getLines() > 0)
                    textView.setLines(sc.getLines());
                textView.setGravity(android.view.Gravity.CENTER);
                if (sc.getColumnComponent() == GlobalClass.ColumnComponent.aHLable) {
                    if (sc.isRowNumber())
                        GlobalClass.setViewProp(textView, String.valueOf((position + 1)), 0, GlobalClass.FontSizeType.fLarge);
                    else {
                        if (!sc.getIsFloatFormat()) {
                            GlobalClass.setViewProp(textView, (o == null) ? ""
                                    : o.toString(), 0, GlobalClass.FontSizeType.fLarge);
                        } else
                            GlobalClass.setViewProp(textView, (o == null) ? ""
                                    : GlobalClass.numberFormatter(Double.valueOf(o.toString())), 0, GlobalClass.FontSizeType.fLarge);

                    }
                } else if (sc.getColumnComponent() ==
                        GlobalClass.ColumnComponent.aHDateLable) {
                    if (o != null)
                        GlobalClass.setViewProp(textView, GlobalClass.ConvertDateToJalali((Date) o), 0, GlobalClass.FontSizeType.fLarge);
                }

            } else if (sc.getColumnComponent() == GlobalClass.ColumnComponent.aHCheckView) {
                final HCheckedBox cb;
                if (convertView != null) {
                    cb = (HCheckedBox) convertView.findViewById(newId);
                } else {
                    cb = new HCheckedBox(context);
                    cb.setId(newId);
                    // Check boxes get a fixed weight of 0.5 instead of the column config's weight.
                    cb.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.5f));
                    hideColumn(sc, cb);
                    layout.addView(cb);

                }
                cb.setGravity(android.view.Gravity.CENTER);
                // The boxed row id is stored as the tag, and the listener reads it back.
                cb.setTag(getItemId(position));

                GlobalClass.setViewProp(cb, "", 0, GlobalClass.FontSizeType.fLarge);

                // This happens before the new listener is attached, so on a reused box the
                // previous listener still runs; it reads the tag set just above, so it acts on
                // this row's id.
                cb.setChecked((findItemCheckedItemList(getItemId(position)) ? true
                        : false));

                cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        Long id = (Long) ((HCheckedBox) buttonView).getTag();
                        if (isChecked) {
                            addItemCheckedItemList(id);
                            if (!compoundButtons.contains(buttonView))
                                compoundButtons.add(buttonView);
                            // Checking every item in items turns on the shared check-all box, and
                            // unchecking the last one turns it off.
                            if (checkedItemList.size() == items.size() && BaseListActivity.cbcheckedAll != null) {
                                BaseListActivity.cbcheckedAll.setChecked(true);
                            }
                        } else {
                            RemoveItemCheckedItemList(id);
                            if (checkedItemList.size() == 0 && BaseListActivity.cbcheckedAll != null) {
                                BaseListActivity.cbcheckedAll.setChecked(false);
                            }
                        }
                    }
                });
                // Re-checking here fires the listener above, which adds the id to checkedItemList.
                if (lastSelected != null && lastSelected.contains(cb.getTag())) {
                    if (!selectOrUnSelectAll) {
                        cb.setChecked(true);
                    }
                }
                if (!hCheckedBoxes.contains(cb))
                    hCheckedBoxes.add(cb);
            } else if (sc.getColumnComponent() == GlobalClass.ColumnComponent.aHImageView) {
                HImageView img = null;
                if (convertView != null) {
                    img = (HImageView) convertView.findViewById(newId);
                } else {
                    img = new HImageView(context);
                    img.setId(newId);
                    img.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, sc.getWeight()));
                    hideColumn(sc, img);
                    layout.addView(img);
                }

                img.setScaleType(ImageView.ScaleType.FIT_CENTER);

                // set stores its arguments and calls run at once on the calling thread. run clears
                // the old bitmap and then shows the one returned by imageData.
                class MyRunnable implements Runnable {
                    ImageData<TModel> imageData;
                    TModel model;
                    HImageView image;

                    public void set(ImageData<TModel> set, TModel model, HImageView image) {
                        this.image = image;
                        imageData = set;
                        this.model = model;

                        run();
                    }

                    @Override
                    public void run() {
                        Bitmap bMap = imageData.getImage(model);
                        image.setImageBitmap(null);

                        image.setImageBitmap(bMap);

                    }

                }
                ;

                new MyRunnable().set(imageData, entity, img);
            }
        }
        return layout;
    }

    /**
     * Called only when a view is first created, so a reused view keeps the visibility it was given
     * then.
     */
    private void hideColumn(ColumnListConfig sc, View v) {
        if (sc.isHide()) {
            v.setVisibility(View.GONE);
        }
    }

    public ImageData<TModel> getImageData() {
        return imageData;
    }

    public void setImageData(ImageData<TModel> imageData) {
        this.imageData = imageData;
    }

    /**
     * Callback that returns the bitmap to show for an entity in image columns.
     */
    public interface ImageData<TModel> {


        Bitmap getImage(TModel Model);

    }

    ;

    public List<Long> getCheckedItemList() {
        return checkedItemList;
    }

    /**
     * Fills checkedItemList with getItemId of each item currently in items and redraws, so an item
     * with no readable id adds -1.
     */
    public void setAllItemChecked() {
        selectOrUnSelectAll = true;
        checkedItemList.clear();
        for (int i = 0; i < getCount(); i++) {
            checkedItemList.add(getItemId(i));
        }
        notifyDataSetChanged();
    }

    public void setAllItemUnChecked() {
        selectOrUnSelectAll = true;
        checkedItemList.clear();
        notifyDataSetChanged();
    }

    /**
     * Reloads the first page with the new ordering and assigns it to items, replacing the list
     * shared with the superclass.
     */
    public void setOrderOnColumn(String fieldName, boolean brderByAcc) {
        this.orderbyFlds = fieldName;
        this.ascending = brderByAcc;
        items = listEntity(GlobalClass.firstPageSize, 0, null);
        notifyDataSetChanged();

    }

    /**
     * Keeps a reference to the given set, so later changes to that set affect which boxes are
     * re-checked.
     */
    public void attatchLastSelected(HashSet<Long> lastSelectedItemIds) {
        this.lastSelected = lastSelectedItemIds;

    }
}
