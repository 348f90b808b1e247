package ir.jalderia.tncFramework.baseclass.binding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field that AutoBindHandler fills: resId is the id of the view to look up, 0 keeps the
 * field's own value.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface BindData {
    int resId() default 0;
}
