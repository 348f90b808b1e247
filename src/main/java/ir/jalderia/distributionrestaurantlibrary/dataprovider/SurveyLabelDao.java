/*
 * Maps SurveyLabel objects to SURVEY_LABEL rows for the AbstractDao base class, which runs the SQL
 * and calls these methods. bindValues fills a reused statement for writing. readKey and both
 * readEntity forms read cursor columns by position. The column order in createTable, the
 * Properties ordinals, the bind indexes and the cursor indexes must therefore all agree.
 */
package ir.jalderia.distributionrestaurantlibrary.dataprovider;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table "SURVEY_LABEL".
 */
public class SurveyLabelDao extends AbstractDao<SurveyLabel, Long> {

    public static final String TABLENAME = "SURVEY_LABEL";

    /**
     * Properties of entity SurveyLabel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the cursor column relative to offset and bind index 1. This property is the
         * primary key column, so it serves as the DAO's Long key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property LabelName = new Property(1, String.class, "labelName", false, "LABEL_NAME");
    }

    public SurveyLabelDao(DaoConfig config) {
        super(config);
    }

    public SurveyLabelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'SURVEY_LABEL' (" + //
                "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "'LABEL_NAME' TEXT);"); // 1: labelName
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SURVEY_LABEL'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, SurveyLabel entity) {
        // The statement is reused between entities, and null fields below are skipped rather than
        // bound. Clearing first keeps one label's name from leaking into the next write; a cleared
        // slot binds as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id binds nothing, so the AUTOINCREMENT key column receives a fresh row id from
        // SQLite.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String labelName = entity.getLabelName();
        if (labelName != null) {
            stmt.bindString(2, labelName);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, so it can sit inside a wider
        // row; with offset 3, the key comes from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public SurveyLabel readEntity(Cursor cursor, int offset) {
        SurveyLabel entity = new SurveyLabel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // labelName
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SurveyLabel entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLabelName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }

    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(SurveyLabel entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(SurveyLabel entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

}
