/*
 * Abstract fragment base that acts as its own click listener and offers a reflective pass setting
 * GlobalClass.aSoftwareTypeFace on every view that exposes setTypeface(Typeface).
 */
package ir.jalderia.tncFramework.fragments;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import ir.jalderia.tncFramework.baseclass.GlobalClass;

import java.lang.reflect.Method;

public abstract class SimpleBaseFragment extends Fragment implements View.OnClickListener {

    public SimpleBaseFragment() {

    }


    /*
        Applies the typeface defined in GlobalClass to every view under the given root.
     */
    public void setFontFragement(View view) {
        if (view == null) {
            return;
        }
        // Every direct child of the root must be a ViewGroup, since each is cast before recursion;
        // deeper levels check the type instead.
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            setFontFrg((ViewGroup) ((ViewGroup) view).getChildAt(i));
        }
    }

    private void setFontFrg(ViewGroup v) {
        for (int i = 0; i < v.getChildCount(); i++) {
            if (v.getChildAt(i) instanceof ViewGroup) {
                setFontFrg((ViewGroup) v.getChildAt(i));
            } else {
                setFontFrg(v.getChildAt(i));
            }
        }
    }

    private void setFontFrg(View v) {
        // Views without a public setTypeface(Typeface) make getMethod throw; the exception is
        // swallowed, so such views are skipped.
        try {
            Method method = v.getClass().getMethod("setTypeface", Typeface.class);
            if (method != null) {
                method.invoke(v, GlobalClass.aSoftwareTypeFace);
            }
        } catch (Exception e) {
        }
    }
}
