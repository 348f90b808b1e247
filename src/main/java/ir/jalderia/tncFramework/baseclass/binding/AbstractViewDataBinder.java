package ir.jalderia.tncFramework.baseclass.binding;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import ir.jalderia.tncFramework.baseclass.GlobalClass;

import java.lang.reflect.Field;

/**
 * An abstract implementation of {@link AbstractDataBinder} that deals with view
 * introspection.
 * 
 */
public abstract class AbstractViewDataBinder extends AbstractDataBinder {

	public AbstractViewDataBinder(Field field) throws InstantiationException, IllegalAccessException {
		super(field);
	}

	@Override
	public void bind(Object currentComponent) throws Exception {
		
		// The base binding runs first; only then is the view looked up and written into the field.
		super.bind(currentComponent);
		
		View v = findView(currentComponent, field);
		field.set(currentComponent, v);
	}

	/**
	 * Find the view.
	 * 
	 * @param currentComponent
	 *            Activity, Fragment or Dialog.
	 * @param field
	 *            The field to which it is annotated
	 * @return {@link View} found in the current object's hierarchy.
	 */
	private View findView(Object currentComponent, Field field) throws Exception {
		// A resId of 0 means no resource lookup. In that case the field's current value is read
		// and written back unchanged.
		View viewToBeReturned = annotationInfo.resId() != 0 ? getViewByField(field, annotationInfo.resId(), currentComponent)
				: (View) field.get(currentComponent);

		return viewToBeReturned;
	}

	/**
	 * Gets an instance of {@link View} from the current container.
	 * 
	 * @param field
	 *            Field which is currently being processed.
	 * @param resId
	 *            Resource-id of the view.
	 * @param componentObj
	 *            Current instance of the container.
	 * @return A view which will be found in the container's hierarchy.
	 */
	private View getViewByField(Field field, int resId, Object componentObj) throws Exception {
		View currentRootView = getRootViewFromContainerInstance(componentObj);
		// Yields null when the container has no root view yet, such as a Fragment before its view
		// exists. The field is then set to null.
		return currentRootView != null ? currentRootView.findViewById(resId) : null;
	}

	/**
	 * Get the view in hierarchy. (Either Activity, Fragment or Dialog)
	 * 
	 * @param containerObj
	 *            which contains this view hierarchy.
	 * @return {@link View} in the container's hierarchy
	 */
	private View getRootViewFromContainerInstance(Object containerObj) throws Exception {
		// Both androidx and framework Fragments are accepted. Any other container type throws
		// instead of returning null.
		View view = null;
		if (containerObj instanceof Activity) {
			view = ((Activity) containerObj).getWindow().getDecorView().getRootView();
		} else if (containerObj instanceof Fragment) {
			view = ((Fragment) containerObj).getView();
		} else if (containerObj instanceof Dialog) {
			view = ((Dialog) containerObj).getWindow().getDecorView();
		} else if (containerObj instanceof android.app.Fragment) {
			view = ((android.app.Fragment) containerObj).getView();
		} else {
			throw new Exception("sorry I could not fetch the root view. Because your target object is not any kind of Activity, Fragment or Dialog");
		}
		return view;
	}

	protected void initAppearance(TextView tv) {
		if (tv != null)
			GlobalClass.setViewProp(tv, tv.getText().toString(), 0, GlobalClass.FontSizeType.fNone);
	}
	
	@Override
	protected void copy(Object vo, Object rd, Field f) throws Exception {
		copyViewData(getFieldValue(vo), getFieldValue(rd));
	}

	/**
	 * Copy data of view controller.
	 * 
	 * @param targetViewObject
	 *            View which has been found through reflection
	 * @param viewControllerObj
	 *            ViewController which will provide the data
	 */
	protected abstract void copyViewData(Object targetViewObject, Object viewControllerObj) throws Exception;
}
