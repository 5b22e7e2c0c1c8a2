/*
 * Keeps saved users in one SQLite table, multi_users, which SQLiteOpenHelper opens lazily the
 * first time a readable or writable database is requested. Rows are added only by
 * addmultiusersM3U, read back as MultiUserDBModel lists through readUsers, and removed by id. A
 * user is found by matching six columns at once. Both the insert and the lookups turn null values
 * into empty strings, so a null passed on either side still compares equal. All reads order by
 * auto_id, so results come in the order users were saved.
 */
package com.bravovik.smarterspro.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bravovik.smarterspro.model.MultiUserDBModel;

import java.util.ArrayList;

/**
 * The saved users: M3U playlists and Xtream Codes accounts. A user's row id is its user id.
 */
public class MultiUserDBHandler extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "multi_user.db";
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_USERS = "multi_users";
    private static final String KEY_AUTO_ID = "auto_id";
    private static final String KEY_NAME = "name";
    private static final String KEY_USERNAME = "username";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_MAGPORTAL = "magportal";
    private static final String KEY_TYPE = "type";
    private static final String KEY_M3U_TYPE = "m3u_type";
    private static final String KEY_MAGPORTAL2 = "magportal2";
    private static final String KEY_LOGGED_IN_USING = "logged_in_using";
    private static final String KEY_PLAYLIST_ICON = "playlist_icon";
    private static final String KEY_PLAYLIST_PICTURE = "playlist_picture";
    private static final String KEY_M3U_FILE_OR_URL = "m3u_file_or_url";

    /** The six values that identify a user, in the order the callers pass them. */
    private static final String USER_MATCH = KEY_NAME + " = ? AND " + KEY_USERNAME + " = ? AND " + KEY_PASSWORD
            + " = ? AND " + KEY_MAGPORTAL + " = ? AND " + KEY_TYPE + " = ? AND " + KEY_MAGPORTAL2 + " = ?";

    public MultiUserDBHandler(Context context) {
        // Taking the application context keeps the helper from holding on to a short-lived context
        // such as an Activity.
        super(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT makes SQLite hand out ids from 1 and never reuse one after a delete, so a
        // user id stays unique and -1 can mean "not found".
        db.execSQL("CREATE TABLE " + TABLE_USERS + " (" + KEY_AUTO_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + KEY_NAME + " TEXT, " + KEY_USERNAME + " TEXT, " + KEY_PASSWORD + " TEXT, "
                + KEY_MAGPORTAL + " TEXT, " + KEY_TYPE + " TEXT, " + KEY_M3U_TYPE + " TEXT, "
                + KEY_MAGPORTAL2 + " TEXT, " + KEY_LOGGED_IN_USING + " TEXT, " + KEY_PLAYLIST_ICON + " TEXT, "
                + KEY_PLAYLIST_PICTURE + " TEXT, " + KEY_M3U_FILE_OR_URL + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private static String[] userArgs(String name, String username, String password, String url, String type,
                                     String magportal2) {
        // The order must match the six placeholders in USER_MATCH; nulls become empty strings, the
        // same conversion the insert applies.
        return new String[]{nonNull(name), nonNull(username), nonNull(password), nonNull(url), nonNull(type),
                nonNull(magportal2)};
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    /** Whether a user with these six values is saved already. */
    public Boolean checkregistration(String name, String username, String password, String url, String type,
                                     String magportal2) {
        // True when getAutoIdLoggedInUser finds any matching row, which lets a caller check for a
        // duplicate before addmultiusersM3U.
        return getAutoIdLoggedInUser(name, username, password, url, type, magportal2) != -1;
    }

    /** Saves an M3U playlist as a user; url is the playlist's URL or file path. */
    public boolean addmultiusersM3U(String name, String username, String password, String url,
                                    String m3uFileOrUrl, String type, String playlistIcon) {
        ContentValues values = new ContentValues();
        values.put(KEY_NAME, nonNull(name));
        values.put(KEY_USERNAME, nonNull(username));
        values.put(KEY_PASSWORD, nonNull(password));
        values.put(KEY_MAGPORTAL, nonNull(url));
        values.put(KEY_TYPE, nonNull(type));
        // The same m3uFileOrUrl value fills both m3u_type and m3u_file_or_url.
        values.put(KEY_M3U_TYPE, nonNull(m3uFileOrUrl));
        // Empty rather than null so the six-column match finds this row when magportal2 is passed
        // as "" or null.
        values.put(KEY_MAGPORTAL2, "");
        values.put(KEY_LOGGED_IN_USING, "");
        values.put(KEY_PLAYLIST_ICON, nonNull(playlistIcon));
        values.put(KEY_PLAYLIST_PICTURE, "");
        values.put(KEY_M3U_FILE_OR_URL, nonNull(m3uFileOrUrl));
        // SQLiteDatabase.insert returns -1 on failure, so false means no row was written.
        return getWritableDatabase().insert(TABLE_USERS, null, values) != -1;
    }

    /** The row id of the user with these six values, or -1. */
    public int getAutoIdLoggedInUser(String name, String username, String password, String url, String type,
                                     String magportal2) {
        // Ordered by auto_id, so if the same six values were saved twice the earlier row wins;
        // rows 3 and 7 give 3.
        try (Cursor cursor = getReadableDatabase().query(TABLE_USERS, new String[]{KEY_AUTO_ID}, USER_MATCH,
                userArgs(name, username, password, url, type, magportal2), null, null, KEY_AUTO_ID)) {
            // Column 0 is auto_id, the only column requested; no match gives -1.
            return cursor.moveToFirst() ? cursor.getInt(0) : -1;
        }
    }

    public ArrayList<MultiUserDBModel> getAllUsers() {
        return readUsers(null, null);
    }

    /** The user with this id, as a list of at most one. */
    public ArrayList<MultiUserDBModel> getUserDetails(int userID) {
        // An unknown id yields an empty list rather than null.
        return readUsers(KEY_AUTO_ID + " = ?", new String[]{String.valueOf(userID)});
    }

    private ArrayList<MultiUserDBModel> readUsers(String where, String[] args) {
        ArrayList<MultiUserDBModel> list = new ArrayList<>();
        // The indices 0 to 10 below follow this column order, so a change here must be mirrored in
        // the constructor call.
        try (Cursor cursor = getReadableDatabase().query(TABLE_USERS, new String[]{KEY_NAME, KEY_USERNAME,
                KEY_PASSWORD, KEY_MAGPORTAL, KEY_TYPE, KEY_M3U_TYPE, KEY_MAGPORTAL2, KEY_LOGGED_IN_USING,
                KEY_PLAYLIST_ICON, KEY_PLAYLIST_PICTURE, KEY_M3U_FILE_OR_URL}, where, args, null, null, KEY_AUTO_ID)) {
            // The cursor starts before the first row, so moveToNext visits every row, and an empty
            // result leaves the list empty; try-with-resources closes the cursor either way.
            while (cursor.moveToNext()) {
                list.add(new MultiUserDBModel(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), cursor.getString(5), cursor.getString(6),
                        cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10)));
            }
        }
        return list;
    }

    /** Removes the user with this id (the users screen's delete). */
    public void deleteUser(int userID) {
        // Deleting an id with no row changes nothing and raises no error; the count of deleted
        // rows is discarded.
        getWritableDatabase().delete(TABLE_USERS, KEY_AUTO_ID + " = ?", new String[]{String.valueOf(userID)});
    }
}
