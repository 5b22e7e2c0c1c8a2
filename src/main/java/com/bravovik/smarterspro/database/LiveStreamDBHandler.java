package com.bravovik.smarterspro.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bravovik.smarterspro.model.ImportStatusModel;
import com.bravovik.smarterspro.utils.Common;

import java.util.ArrayList;

/**
 * The imported content of every user: import statuses, categories, streams, series, the
 * category order, custom categories and the programme guide. Rows carry the user id.
 */
public class LiveStreamDBHandler extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "live_streams.db";
    private static final int DATABASE_VERSION = 1;
    private final Context context;

    private static final String TABLE_IMPORT_STATUS = "import_status";
    private static final String KEY_ID = "id";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_APP_TYPE = "app_type";
    private static final String KEY_TYPE = "type";
    private static final String KEY_STATUS = "status";
    private static final String KEY_DATE = "date";
    private static final String KEY_SOURCE_REF = "source_ref";

    public LiveStreamDBHandler(Context context) {
        super(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context.getApplicationContext();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_IMPORT_STATUS + " (" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + KEY_USER_ID + " INTEGER, " + KEY_APP_TYPE + " TEXT, " + KEY_TYPE + " TEXT, "
                + KEY_STATUS + " TEXT, " + KEY_DATE + " TEXT, " + KEY_SOURCE_REF + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private String currentUserID() {
        return String.valueOf(Common.INSTANCE.getUserID(context));
    }

    // Import statuses, one row per user and type

    /** The number of import-status rows of the current user for an app type. */
    public int getImportTableCount(String appType) {
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + TABLE_IMPORT_STATUS
                + " WHERE " + KEY_USER_ID + " = ? AND " + KEY_APP_TYPE + " = ?", new String[]{currentUserID(), appType})) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    /** Adds the given status rows for the current user. */
    public void importDataStatusArrayList(ArrayList<ImportStatusModel> list, String appType) {
        SQLiteDatabase db = getWritableDatabase();
        for (ImportStatusModel model : list) {
            ContentValues values = new ContentValues();
            values.put(KEY_USER_ID, Common.INSTANCE.getUserID(context));
            values.put(KEY_APP_TYPE, appType);
            values.put(KEY_TYPE, model.getType());
            values.put(KEY_STATUS, model.getStatus());
            values.put(KEY_DATE, model.getDate());
            db.insert(TABLE_IMPORT_STATUS, null, values);
        }
    }

    /** The current user's status row of a type, or null when there is none. */
    public ImportStatusModel getdateDBStatus(String type) {
        ArrayList<ImportStatusModel> list = readImportStatus(KEY_USER_ID + " = ? AND " + KEY_TYPE + " = ?",
                new String[]{currentUserID(), type});
        return list.isEmpty() ? null : list.get(0);
    }

    /** Every status row of a user. */
    public ArrayList<ImportStatusModel> getdateDBStatus(int userID) {
        return readImportStatus(KEY_USER_ID + " = ?", new String[]{String.valueOf(userID)});
    }

    private ArrayList<ImportStatusModel> readImportStatus(String where, String[] args) {
        ArrayList<ImportStatusModel> list = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE_IMPORT_STATUS,
                new String[]{KEY_TYPE, KEY_STATUS, KEY_DATE}, where, args, null, null, KEY_ID)) {
            while (cursor.moveToNext()) {
                ImportStatusModel model = new ImportStatusModel();
                model.setType(cursor.getString(0));
                model.setStatus(cursor.getString(1));
                model.setDate(cursor.getString(2));
                list.add(model);
            }
        }
        return list;
    }

    public void updateImportStatus(String type, String status) {
        updateImportStatus(type, status, null);
    }

    /**
     * Sets the status of the current user's row of a type (and guide source), adding the row when
     * there is none yet.
     */
    public void updateImportStatus(String type, String status, String sourceRef) {
        ContentValues values = new ContentValues();
        values.put(KEY_STATUS, status);
        values.put(KEY_DATE, String.valueOf(System.currentTimeMillis()));
        values.put(KEY_SOURCE_REF, sourceRef);
        SQLiteDatabase db = getWritableDatabase();
        if (db.update(TABLE_IMPORT_STATUS, values, KEY_USER_ID + " = ? AND " + KEY_TYPE + " = ?",
                new String[]{currentUserID(), type}) == 0) {
            values.put(KEY_USER_ID, Common.INSTANCE.getUserID(context));
            values.put(KEY_APP_TYPE, Common.INSTANCE.getCurrentAPPType(context));
            values.put(KEY_TYPE, type);
            db.insert(TABLE_IMPORT_STATUS, null, values);
        }
    }
}
