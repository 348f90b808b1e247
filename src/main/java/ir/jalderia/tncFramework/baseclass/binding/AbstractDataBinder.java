package ir.jalderia.tncFramework.baseclass.binding;

import java.lang.reflect.Field;

/**
 * Binds one field marked with {@link BindData}; subclasses decide what the field receives.
 */
public abstract class AbstractDataBinder {
    protected final Field field;
    protected final BindData annotationInfo;

    public AbstractDataBinder(Field field) throws InstantiationException, IllegalAccessException {
        this.field = field;
        field.setAccessible(true);
        annotationInfo = field.getAnnotation(BindData.class);
        if (annotationInfo == null)
            throw new InstantiationException(field.getName() + " is not marked with BindData");
    }

    public void bind(Object currentComponent) throws Exception {
    }

    /**
     * Copies the field's data from rd to vo.
     */
    protected abstract void copy(Object vo, Object rd, Field f) throws Exception;

    protected Object getFieldValue(Object obj) throws Exception {
        return field.get(obj);
    }
}
