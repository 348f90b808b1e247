package ir.jalderia.tncFramework.basegui;

import android.content.Context;
import android.view.ViewGroup;

/**
 * A settings page that another module plugs into a settings screen: onCreate builds its views into
 * parent, saveValues stores what the user set and tells whether anything was saved.
 */
public interface IForm {
    void onCreate(Context context, ViewGroup parent);

    boolean saveValues();
}
