/*
 * Walks the component's class and each superclass up to Object, and for every field marked
 * BindData runs a ViewBinder. ViewBinder binds the field through AbstractViewDataBinder and then
 * applies initAppearance if the value is a TextView. A failure on one field is logged and the loop
 * goes on to the next.
 */
package ir.jalderia.tncFramework.baseclass.binding;

import android.widget.TextView;

import ir.jalderia.tncFramework.baseclass.GlobalClass;

import java.lang.reflect.Field;

/**
 * Fills every field marked with {@link BindData} in an activity, fragment or dialog (and its
 * superclasses) with the view of that id, and gives text views the app's appearance.
 */
public class AutoBindHandler {

    public static void bind(Object component, int flags) {
        // Superclasses are visited too, because getDeclaredFields returns only the fields declared
        // by that one class.
        for (Class<?> c = component.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (!f.isAnnotationPresent(BindData.class))
                    continue;
                try {
                    new ViewBinder(f).bind(component);
                } catch (Exception e) {
                    GlobalClass.logException(e);
                }
            }
        }
    }

    private static class ViewBinder extends AbstractViewDataBinder {
        ViewBinder(Field field) throws InstantiationException, IllegalAccessException {
            super(field);
        }

        @Override
        public void bind(Object currentComponent) throws Exception {
            super.bind(currentComponent);
            Object v = getFieldValue(currentComponent);
            if (v instanceof TextView)
                initAppearance((TextView) v);
        }

        @Override
        protected void copyViewData(Object targetViewObject, Object viewControllerObj) {
            if (targetViewObject instanceof TextView && viewControllerObj instanceof TextView)
                ((TextView) targetViewObject).setText(((TextView) viewControllerObj).getText());
        }
    }
}
