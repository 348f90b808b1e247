/*
 * A text field that lets the user pick a Serializable entity from a separate list activity and
 * shows one field of that entity as its text. Typing into the focused field, or tapping the left
 * search icon, reaches showLookupForm, which registers this view as the host activity's result
 * receiver and starts the list activity for result with the old entity and a filter.
 * onActivityResult passes the returned "newValue" extra to setEntity, which notifies the
 * IResultEntity callback and rewrites the text through setLookupValue. The formLock flag keeps
 * onTextChanged from reopening the list while the control writes its own text, and HSavedState
 * carries the entity across state restore.
 */
package ir.jalderia.tncFramework.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import ir.jalderia.tncFramework.R;
import ir.jalderia.tncFramework.baseclass.GlobalClass;
import ir.jalderia.tncFramework.baseclass.GlobalInterFace;
import ir.jalderia.tncFramework.basegui.HDrawableClickListener;
import ir.jalderia.tncFramework.basegui.SimpleBaseActivity;

import java.io.Serializable;

public class HLookUpText extends HEditText implements GlobalInterFace.IOnActivityResult {
	private String keyField;
	private String listField;
	private boolean isMethod;
	private Serializable entity;
	private Class<?> listForm;
	/**
	 * Key field used when no keyField attribute is given, or when the context-only constructor is
	 * used.
	 */
	final String DEFKEYFIELD = "id";
	/**
	 * id پیش فرض این متغییر
	 * */
	public String getDEFKEYFIELD() {
		return DEFKEYFIELD;
	}
	final boolean DEFISMETHOD = false;
	private int requestCode;
	private String alias;
	/**
	 * When isMethod is true and this is non-empty, the value of this field of the current entity
	 * is sent as the list filter instead of the typed text.
	 */
	private String searchListFild = "";

	/**
	 * Set while the list is open or while the control writes its own text; setLookupValue clears
	 * it again.
	 */
	private boolean formLock = false;
	/**
	 * When false, the list opens with an empty filter whatever the field holds.
	 */
	private boolean allowFilter =true;
	
	private OnShowLookupActivity onShowLookupActivity;
	
	private IOnClickSearchButton onSearchBtnListener = null;

	/**
	 * What is the source of data and entity @see enum DataSource Usage :
	 * HLookUpText.DataSource.FROM_LIST_ACTIVITY
	 */
	public enum DataSource {
		// Entity filled from startActivityForResult
		FROM_LIST_ACTIVITY,
		// Entity filled from window manager system restore state mechanism(
		// when screen rotated for example)
		FROM_RESTORE_METHOD,
		// Entity filled by other ways
		FROM_THIRD_PARTY
	}

	public OnShowLookupActivity getOnShowLookupActivity() {
		return onShowLookupActivity;
	}

	public void setOnShowLookupActivity(
			OnShowLookupActivity onShowLookupActivity) {
		this.onShowLookupActivity = onShowLookupActivity;
	}

	public boolean isMethod() {
		return isMethod;
	}

	public void setMethod(boolean isMethod) {
		this.isMethod = isMethod;
	}

	public String getListField() {
		return listField;
	}
	/**
	 * @param value
	 * پارامتری که باید در لیست پدر نشان داده شود
	 */
	public void setListField(String value) {
		listField = value;
	}

	public String getKeyField() {
		return keyField;
	}
	/**
	 * @param value
	 * فیلد کلیدی آیتم
	 */
	public void setKeyField(String value) {
		keyField = value;
	}

	public int getRequestCode() {
		return requestCode;
	}

	public void setRequestCode(int requestCode) {
		this.requestCode = requestCode;
	}

	public Serializable getEntity() {
		return entity;
	}
	
	/**
	 * @param lObject
	 *            fill user's entity Object, Can be null
	 * @param dataSources
	 *            What is the source of fill data @see enum DataSource
	 *            Usage : HLookUpText.DataSource.FROM_LIST_ACTIVITY come
	 *            from startActivityForResult
	 * 
	 * */
	public void setEntity(Serializable lObject, DataSource... dataSources) {
		// The entity is stored before the callback runs, so getEntity already returns the new
		// value inside the callback, while the text is only rewritten afterwards.
		entity = lObject;
		
			// Only the first DataSource argument is passed on; a call with none reports
			// FROM_THIRD_PARTY.
			if (callerEntitySetter != null) {
				callerEntitySetter.onActivityResultEntityFetch(lObject,
														dataSources.length>0 ? dataSources[0] : DataSource.FROM_THIRD_PARTY);
			}

		// Also clears formLock, so the next user edit can open the list again.
		setLookupValue();
	}

	private IResultEntity callerEntitySetter = null;
	/**
	 * @param lInstance
	 *            is target activity Instance
	 * */
	public void setOnFetchedEntityFromActivity(IResultEntity lInstance) {
		callerEntitySetter = lInstance;
	}

	private Class<?> getListForm() {
		return listForm;
	}

	public void setListForm(Class<?> ownerForm) {
		listForm = ownerForm;
	}

	public HLookUpText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setAttr(attrs);
		setImage();
	}

	public HLookUpText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setAttr(attrs);
		setImage();
	}

	/**
	 * Without attributes, requestCode stays 0 and listField stays null until their setters are
	 * called.
	 */
	public HLookUpText(Context paramContext) {
		super(paramContext);
		setMethod(DEFISMETHOD);
		setKeyField(DEFKEYFIELD);
		setImage();
	}
	
	/**
	 * رسم دکمه در کنار کادر متن برای فراخوانی لیست
	 * */
	private void setImage() {
		// This runs again on every setEnabled call to match the icon to the enabled state.
		if (this.isEnabled())
			setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(
					R.drawable.search), null, null, null);
		else
			setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		// The search icon sits in the left drawable slot, so only a left-drawable tap starts a
		// lookup.
		this.setOnTouchListener(new HDrawableClickListener(this, 2) {
			@Override
			public boolean onRightDrawableClick(View v) {
				return false;
			}
			@Override
			public boolean onLeftDrawableClick(View v) {
				performSearchButtonClick();
				return false;
			}
			@Override
			public boolean onTopDrawableClick(View v) {
				return false;
			}
			@Override
			public boolean onBottomDrawableClick(View v) {
				return false;
			}
		});
	}
	
	//	Invoked by OnActivityResult of calling value When Listform return value.
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		// Results for any other request code are ignored, so lookups sharing one activity need
		// distinct request codes.
		if(requestCode != this.requestCode) return;
		
		if(resultCode == Activity.RESULT_OK){
			// Expects the list activity to return the chosen entity as a Serializable extra named
			// "newValue".
			setEntity(data.getExtras().getSerializable("newValue"), DataSource.FROM_LIST_ACTIVITY);
		} else {
			// On cancel the entity is unchanged, so any typed characters are replaced by the
			// entity's text again and the lock is released.
			setLookupValue();
		}

	}
	
	/**
	 * Shows listField of the entity, read by GlobalClass.getStringFieldValue as a method or a
	 * field according to isMethod, or empty text when there is no entity.
	 */
	public void setLookupValue() {
		
		if (getEntity() != null) {
			setText(GlobalClass.getStringFieldValue(getListField(), entity,
					isMethod()));
		} else {
			setText("");
		}
		setFormLock(false);
	}	

	public void showLookupForm(View v) {
		
		Activity lastShownActivity = GlobalClass.getLastShowActivity();
		// Locks first so text changes while the list is open do not launch it a second time.
		setFormLock(true);
		// Prefers the view's own context as the result receiver and falls back to the activity
		// GlobalClass reports as last shown.
		if(getContext() instanceof SimpleBaseActivity){
			((SimpleBaseActivity) getContext()).setiOnActivityResult(this);
		}
		else if(lastShownActivity != null && lastShownActivity instanceof SimpleBaseActivity)
			((SimpleBaseActivity ) lastShownActivity).setiOnActivityResult(this);
			
		boolean canAct = true;
		if (this.onShowLookupActivity != null)
			this.onShowLookupActivity.onBeforeLoadlistForm(v);
		// The target class comes from setListForm.
		Intent intent = new Intent(this.getContext(), getListForm());
		intent.putExtra("activityMode",
				GlobalClass.ActivityShowMode.aLookupMode.ordinal());
		
		intent.putExtra("oldValue", getEntity());
		if(this.alias!=null)
			intent.putExtra("alias", alias);
		// Example: allowFilter true, isMethod true, searchListFild "code" sends the entity's
		// "code" value as filter, or "" with no entity; any other combination with allowFilter
		// true sends the current text together with listField.
		if(allowFilter){
			if (isMethod) {
				if (searchListFild != null && searchListFild.length() > 0) {
					String fildVal="";
					if (getEntity() != null) {
						fildVal = GlobalClass.getStringFieldValue(
								searchListFild, getEntity(), false);
					}
					// getStringFieldValue reports a missing field with the text "Field Not Found",
					// which is sent as an empty filter.
					fildVal = fildVal.equalsIgnoreCase("Field Not Found") ? ""
							: fildVal;
					intent.putExtra("filter", fildVal);
					intent.putExtra("listField", searchListFild);
				} else {
					intent.putExtra("filter", getText(true));
					intent.putExtra("listField", getListField());
				}
			} else {
				intent.putExtra("filter", getText(true));
				intent.putExtra("listField", getListField());
			}
		}
		else {
			intent.putExtra("filter", "");
			intent.putExtra("listField", getListField());	
		}
		// The listener may change the intent and can cancel the launch by returning false; the
		// lock set above then stays on until setLookupValue next runs.
		if (this.onShowLookupActivity != null){
			canAct = this.onShowLookupActivity.onBeforeShowActivity(v, intent);
		}

		if(canAct){
			// Launches from the same activity chosen above; if neither is an activity, nothing is
			// started.
			if(getContext() instanceof SimpleBaseActivity){
				((Activity)getContext()).startActivityForResult(intent, this.requestCode);
			}
			else if(lastShownActivity != null && lastShownActivity instanceof Activity)
				lastShownActivity.startActivityForResult(intent, this.requestCode);
			
		}

	}

	/**
	 * keyField falls back to "id" when the attribute is missing or empty, requestCode to
	 * GlobalClass.publicRequestCode, and listField may stay null.
	 */
	private void setAttr(AttributeSet attrs) {
		TypedArray array = getContext().obtainStyledAttributes(attrs,
				R.styleable.HLookUpText);
		this.setMethod(array.getBoolean(R.styleable.HLookUpText_isMethod,
				DEFISMETHOD));
		this.setRequestCode(array.getInt(R.styleable.HLookUpText_requestCode,
				GlobalClass.publicRequestCode));
		if (array.getString(R.styleable.HLookUpText_keyField) != null
				&& array.getString(R.styleable.HLookUpText_keyField).length() > 0)
			this.setKeyField(array
					.getString(R.styleable.HLookUpText_keyField));
		else
			this.setKeyField(DEFKEYFIELD);
		this.setListField(array.getString(R.styleable.HLookUpText_listField));
		array.recycle();
	}
	

	public void setAllowFilter(boolean allowFilter){
		this.allowFilter = allowFilter;
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int before,
			int after) {
		super.onTextChanged(text, start, before, after);
		
		if(formLock) return;
		
		// Only a focused field reacts, so text set in code while unfocused never opens the list.
		if(this.hasFocus()){
			// Example: typing one character gives before 0 and after 1, so the list opens;
			// deleting one gives before 1 and after 0, and replacing three selected characters
			// with one gives 1 - 3, so both clear the entity.
			if(after - before >0){
				showLookupForm(this);
			}
			else{
				// Locks before clearing so the empty text written by setLookupValue does not
				// re-enter this branch; the entity is cleared directly, so the IResultEntity
				// callback is not called.
				setFormLock(true);
				entity = null;
				setLookupValue();
			}
		}

	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// Redraws the search icon to match the new state.
		setImage();
	}

	public static class HSavedState extends BaseSavedState {
		Serializable entity = null;

		HSavedState(Parcelable superState) {
			super(superState);
		}

		private HSavedState(Parcel in) {
			super(in);
			// Reads the entity in the same order writeToParcel writes it, right after the
			// superclass state.
			entity = in.readSerializable();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeSerializable(entity);
		}

		public static final Parcelable.Creator<HSavedState> CREATOR = new Parcelable.Creator<HSavedState>() {
			public HSavedState createFromParcel(Parcel in) {
				return new HSavedState(in);
			}

			public HSavedState[] newArray(int size) {
				return new HSavedState[size];
			}
		};
	}

	@Override
	public Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		HSavedState ss = new HSavedState(superState);
		ss.entity = entity;
		return ss;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		if (!(state instanceof HSavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}

		HSavedState ss = (HSavedState) state;
		super.onRestoreInstanceState(ss.getSuperState());
		// Restoring through setEntity rewrites the text and tells the callback the value came from
		// state restore.
		setEntity(ss.entity, DataSource.FROM_RESTORE_METHOD);
	}

	public void setSearchListFild(String searchListFild) {
		this.searchListFild = searchListFild;
	}

	public interface IOnClickSearchButton {
		public void onClickSearchButton();
	}

	public void setOnSearchButtonClickListener(IOnClickSearchButton listener) {
		onSearchBtnListener = listener;
	}

	/**
	 * The search listener runs first, and the list is shown whether or not one is set.
	 */
	public void performSearchButtonClick() {
		if (onSearchBtnListener != null) {
			onSearchBtnListener.onClickSearchButton();
		}
		showLookupForm(HLookUpText.this);
	}
	
	public interface IResultEntity{
		void onActivityResultEntityFetch(Serializable entity, DataSource dataSource);
	}

	private synchronized void setFormLock(boolean formLock) {
		this.formLock = formLock;	
	}

	public void setAlias(String alias){
		this.alias = alias;
	}
}
