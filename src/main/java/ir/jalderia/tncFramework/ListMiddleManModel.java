/*
 * Sets up a list screen of Middleman rows. After the base initParam it sets the model class, the
 * focus column and three columns (code, name, lastname), with lastname marked to be always shown.
 */
package ir.jalderia.tncFramework;

import ir.jalderia.tncFramework.baseclass.ColumnListConfig;
import ir.jalderia.tncFramework.basegui.BaseListActivity;
import ir.jalderia.tncFramework.dataprovider.Middleman;

/**
 * Middleman list, opened as the lookup of the party entry's middleman field.
 */
public class ListMiddleManModel extends BaseListActivity<Middleman> {

    @Override
    public void initParam() {
        super.initParam();
        modelClass = Middleman.class;
        setFocusColumnName("lastname");
        showColumns.add(new ColumnListConfig("code", getString(R.string._id), 1f));
        showColumns.add(new ColumnListConfig("name", getString(R.string.lbPartyName_cap), 1f));
        // lastname gets 1.5 where code and name get 1, and it is the only column with
        // setshowAlwaysColumn.
        ColumnListConfig lastnameColumn = new ColumnListConfig("lastname", getString(R.string.lbpartyLastName_cap), 1.5f);
        lastnameColumn.setshowAlwaysColumn(true);
        showColumns.add(lastnameColumn);
        setAlias(this.getClass().getName());
    }
}
