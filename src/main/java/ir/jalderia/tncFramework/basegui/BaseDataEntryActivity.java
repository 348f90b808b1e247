/*
 * Base screen for editing one greenDAO entity of type TModel. onCreate loads the row named by the
 * intent's "ID" extra into the subclass's widgets; when no row is found, it creates a blank
 * instance in insert mode and applies defaults. Subclasses move values between widgets and entity
 * through the abstract callbacks. btnSaveClick reads them back, stamps bookkeeping fields by
 * reflection, and then inserts or updates through the lazily fetched DAO. modelClass must be set
 * before onCreate reaches setEntity, because both loading and creating use it.
 */
package ir.jalderia.tncFramework.basegui;

import android.os.Bundle;
import android.view.View;

import de.greenrobot.dao.AbstractDao;

import ir.jalderia.tncFramework.DialogOkCancel;
import ir.jalderia.tncFramework.R;
import ir.jalderia.tncFramework.Utils;
import ir.jalderia.tncFramework.baseclass.GlobalClass;
import ir.jalderia.tncFramework.component.HEditText;
import ir.jalderia.tncFramework.component.HImageView;
import ir.jalderia.tncFramework.dataprovider.BaseDB;
import ir.jalderia.tncFramework.dataprovider.Settings;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Date;

public abstract class BaseDataEntryActivity<TModel> extends SimpleBaseActivity {
    public Class<?> modelClass;
    protected AbstractDao<TModel, Long> dao;
    protected TModel entity;
    protected long entityId;
    protected boolean isInsertMode = false;
    protected HImageView btnSave, btnCancel;

    public BaseDataEntryActivity() {
        super();
    }

    /**
     * If loadFromIntent loads related entity from intent's "ID" extra and sets components values,
     * otherwise creates a new entity in insert mode
     *
     * @param loadFromIntent load entity based on "ID" extra in intent
     */
    public void setEntity(boolean loadFromIntent) {
        // A missing extra yields 0, which falls through to insert mode just as loadFromIntent
        // false does.
        if (loadFromIntent)
            entityId = getIntent().getLongExtra("ID", 0);
        else
            entityId = 0;

        entity = null;
        isInsertMode = false;

        if (entityId > 0) {
            entity = getDao().load(entityId);
            if (entity != null)
                SetComponentsValues(entity);
        }
        // Reached both for id 0 and for an id with no stored row. If newInstance throws, the
        // exception is only logged and entity stays null while isInsertMode is true.
        if (entity == null) {
            isInsertMode = true;
            try {
                this.entity =  (TModel)modelClass.newInstance();
            } catch (Exception exc) {
                GlobalClass.logException(exc);
            }
        }
    }

    public AbstractDao<TModel, Long> getDao() {
        // Fetched once from the shared DAO session and cached. The cast is unchecked, so
        // modelClass has to name the entity class registered for TModel.
        if (dao == null) {
            dao = (AbstractDao<TModel, Long>) BaseDB.getaDaoSession().getDao(modelClass);
        }
        return dao;
    }

    @Override
    public void initParam() {
        super.initParam();
    }

    @Override
    public void setComponents() {
        super.setComponents();
        btnSave = (HImageView) MyCurActivity.findViewById(R.id.btnSave);
        btnCancel = (HImageView) MyCurActivity.findViewById(R.id.btnCancel);
        if (btnSave != null)
            btnSave.setOnClickListener(this::btnSaveClick);
        if (btnCancel != null)
            btnCancel.setOnClickListener(this::btnCancelClick);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setEntity(true);
        // Defaults are applied only in insert mode, so loaded values are kept in edit mode.
        if (isInsertMode)
            SetDefaultComponentsValues(entity);
    }

    /**
     * Called to setup components by entity's value in edit mode
     * @param entity
     */
    public abstract void SetComponentsValues(TModel entity);

    /**
     * Called to setup components by default value in insert mode
     * @param entity
     */
    public abstract void SetDefaultComponentsValues(TModel entity);

    /**
     * Called to passing components value to entity parameter
     * @param entity
     * @return true if the values are valid and the entity may be saved
     */
    public abstract boolean getComponentsValues(TModel entity);

    public void btnSaveClick(View view) {
        // When the subclass returns false, the save is abandoned with no write and no navigation.
        if (getComponentsValues(entity)) {
            Utils.normalizeEntity(entity);
            if (isInsertMode) {
                // companyId goes through its string form, so the field receives an Integer. Each
                // stamp is skipped, with a logged exception, when the entity class lacks that
                // field.
                setSpecialFieldValue("companyid", Integer.valueOf(String.valueOf(GlobalClass.MyUserDef.companyId)));
                setSpecialFieldValue("isrecived", 0);
                setSpecialFieldValue("isexported", false);
                setSpecialFieldValue("isinserted", true);
                setSpecialFieldValue("actiondate", new Date());
                getDao().insertWithoutSettingPk(entity);
            } else {
                setSpecialFieldValue("actiondate", new Date());
                getDao().update(entity);
            }
            // getInsertAfterSave returns a boxed Boolean, so the null test comes first to avoid
            // unboxing null. When the setting holds, setEntity(false) starts a fresh entity and
            // the form is refilled instead of closing.
            if (isInsertMode
                    && modelClass != Settings.class
                    && GlobalClass.softwareSettings.getInsertAfterSave() != null
                    && GlobalClass.softwareSettings.getInsertAfterSave()) {
                setEntity(false);
                SetComponentsValues(entity);
                SetDefaultComponentsValues(entity);
            } else {

                finish();
                getDao().loadAll();
                if (modelClass == Settings.class) {
                    GlobalClass.GetSoftwareSettings();
                }
            }
        }
    }
    public void btnCancelClick(View view) {
        // A confirmation dialog appears only when ConfirmExit is true, the mode is aInsertMode and
        // isCheckSaveState() holds. Its accept action finishes the activity; in every other case
        // finish is called at once.
        if (GlobalClass.softwareSettings.getConfirmExit() != null
                && GlobalClass.softwareSettings.getConfirmExit()
                && MyCurActivity.getAcurActivityMode() == GlobalClass.ActivityShowMode.aInsertMode && isCheckSaveState()) {
            DialogOkCancel onCancel = new DialogOkCancel(MyCurActivity, GlobalClass.MessageType.mtConfirm, getString(R.string.cancelConfirm_msg));
            onCancel.show();
            onCancel.setOnclick_accept(v -> finish());
            return;
        } else
            finish();
    }

    public HEditText findEdit(int id) {
        return (HEditText) MyCurActivity.findViewById(id);
    }

    public HImageView findImage(int id) {
        return (HImageView) MyCurActivity.findViewById(id);
    }
    public void setSpecialFieldValue(String fieldName, Object value) {
        Field f = null;
        try {
            // getDeclaredField sees only fields declared on the entity's own class, not inherited
            // ones; a missing name is logged and nothing is set.
            f = entity.getClass().getDeclaredField(fieldName);
        } catch (NoSuchFieldException e) {
            GlobalClass.logException(e);
        }
        if (f != null) {
            // Lets private fields be written. A value of the wrong type makes set throw, and that
            // exception is logged.
            f.setAccessible(true);
            try {
                f.set(entity, value);
            } catch (Exception exc) {
                GlobalClass.logException(exc);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The cast requires TModel to implement Serializable; otherwise saving state throws
        // ClassCastException.
        outState.putSerializable("baseEntity", (Serializable) entity);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate, so the restored entity, unsaved edits included, replaces the one
        // setEntity loaded or created there.
        if (savedInstanceState.containsKey("baseEntity")) {
            entity = (TModel) savedInstanceState.getSerializable("baseEntity");
        }
    }
}
