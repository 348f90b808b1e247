/*
 * Sets up a list screen of Partylevel rows. After the base initParam it sets the model class,
 * focuses the title column and adds code and title columns, with title marked to be always shown.
 */
package ir.jalderia.tncFramework;

import ir.jalderia.tncFramework.baseclass.ColumnListConfig;
import ir.jalderia.tncFramework.basegui.BaseListActivity;
import ir.jalderia.tncFramework.dataprovider.Partylevel;

/**
 * Party level list, opened as the lookup of the party entry's level field.
 */
public class ListPartyLevelModel extends BaseListActivity<Partylevel> {

    @Override
    public void initParam() {
        super.initParam();
        modelClass = Partylevel.class;
        setFocusColumnName("title");
        showColumns.add(new ColumnListConfig("code", getString(R.string._id), 1f));
        // title gets 2f where code gets 1f, and it is the only column with setshowAlwaysColumn.
        ColumnListConfig titleColumn = new ColumnListConfig("title", getString(R.string.lbPartyLevel_cap), 2f);
        titleColumn.setshowAlwaysColumn(true);
        showColumns.add(titleColumn);
        setAlias(this.getClass().getName());
    }
}
