package com.bravovik.smarterspro.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bravovik.smarterspro.model.ImportStatusModel;
import com.bravovik.smarterspro.model.LiveStreamsDBModel;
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
        db.execSQL(CREATE_TABLE_M3U_STREAMS);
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

    // M3U streams, one row per stream of a user's playlist

    private static final String TABLE_M3U_STREAMS = "m3u_streams";
    private static final String KEY_NUM = "num";
    private static final String KEY_NAME = "name";
    private static final String KEY_STREAM_ICON = "stream_icon";
    private static final String KEY_CATEGORY_NAME = "category_name";
    private static final String KEY_URL = "url";
    private static final String CREATE_TABLE_M3U_STREAMS = "CREATE TABLE " + TABLE_M3U_STREAMS + " ("
            + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + KEY_USER_ID + " INTEGER, " + KEY_NUM + " TEXT, "
            + KEY_NAME + " TEXT, " + KEY_STREAM_ICON + " TEXT, " + KEY_CATEGORY_NAME + " TEXT, " + KEY_URL + " TEXT)";

    /** Adds the streams of the current user's playlist; returns how many rows were stored. */
    public int addAllM3UStreams(ArrayList<LiveStreamsDBModel> streams) {
        SQLiteDatabase db = getWritableDatabase();
        int stored = 0;
        db.beginTransaction();
        try {
            for (LiveStreamsDBModel stream : streams) {
                ContentValues values = new ContentValues();
                values.put(KEY_USER_ID, Common.INSTANCE.getUserID(context));
                values.put(KEY_NUM, stream.getNum());
                values.put(KEY_NAME, stream.getName());
                values.put(KEY_STREAM_ICON, stream.getStreamIcon());
                values.put(KEY_CATEGORY_NAME, stream.getCategoryName());
                values.put(KEY_URL, stream.getUrl());
                if (db.insert(TABLE_M3U_STREAMS, null, values) != -1) stored++;
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return stored;
    }

    /** Empties the current user's M3U streams before a new import. */
    public void makeEmptyAllTablesRecordsM3U() {
        getWritableDatabase().delete(TABLE_M3U_STREAMS, KEY_USER_ID + " = ?", new String[]{currentUserID()});
    }

    /** Every M3U stream of the current user, in playlist order. */
    public ArrayList<LiveStreamsDBModel> getAllM3UStreams() {
        ArrayList<LiveStreamsDBModel> list = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE_M3U_STREAMS, new String[]{KEY_NUM, KEY_NAME,
                KEY_STREAM_ICON, KEY_CATEGORY_NAME, KEY_URL}, KEY_USER_ID + " = ?", new String[]{currentUserID()},
                null, null, KEY_ID)) {
            while (cursor.moveToNext()) {
                LiveStreamsDBModel model = new LiveStreamsDBModel();
                model.setNum(cursor.getString(0));
                model.setName(cursor.getString(1));
                model.setStreamIcon(cursor.getString(2));
                model.setCategoryName(cursor.getString(3));
                model.setUrl(cursor.getString(4));
                list.add(model);
            }
        }
        return list;
    }

    /** Removes the current user's channels that repeat an earlier one (same name, group and URL). */
    public void deleteChannelsHistoryDuplicateM3U() {
        getWritableDatabase().delete(TABLE_M3U_STREAMS, KEY_USER_ID + " = ? AND " + KEY_ID + " NOT IN (SELECT MIN("
                + KEY_ID + ") FROM " + TABLE_M3U_STREAMS + " WHERE " + KEY_USER_ID + " = ? GROUP BY " + KEY_NAME
                + ", " + KEY_CATEGORY_NAME + ", " + KEY_URL + ")", new String[]{currentUserID(), currentUserID()});
    }

    /** M3U playlists keep no favourites in this database, so there are no duplicates to remove. */
    public void deleteFavDuplicateM3U() {
    }
}
