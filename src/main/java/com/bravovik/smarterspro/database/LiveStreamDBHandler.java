/*
 * Keeps every user's imported content in one SQLite database and answers the import, dashboard,
 * reorder, custom-category, settings and guide queries. createTable gives nearly every table
 * user_id and app_type before its own columns. insertRows fills those two from Common's current
 * user and app type unless a row supplies its own user_id. The readers filter by currentUserID(),
 * so Common's user must be set before importing or reading. An import empties a type's rows, adds
 * categories and streams, and records the result with updateImportStatus.
 */
package com.bravovik.smarterspro.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bravovik.smarterspro.callback.GetSeriesStreamCallback;
import com.bravovik.smarterspro.callback.GetSeriesStreamCategoriesCallback;
import com.bravovik.smarterspro.callback.LiveStreamCategoriesCallback;
import com.bravovik.smarterspro.callback.LiveStreamsCallback;
import com.bravovik.smarterspro.callback.VodCategoriesCallback;
import com.bravovik.smarterspro.callback.VodStreamsCallback;
import com.bravovik.smarterspro.model.ImportStatusModel;
import com.bravovik.smarterspro.model.LiveStreamCategoryIdDBModel;
import com.bravovik.smarterspro.model.LiveStreamsDBModel;
import com.bravovik.smarterspro.model.PasswordDBModel;
import com.bravovik.smarterspro.model.PasswordStatusDBModel;
import com.bravovik.smarterspro.model.RecentMoviesInfoModel;
import com.bravovik.smarterspro.model.SeriesDBModel;
import com.bravovik.smarterspro.model.SortingModelClass;
import com.bravovik.smarterspro.pojo.XMLTVProgrammePojo;
import com.bravovik.smarterspro.utils.Common;

import java.util.ArrayList;
import java.util.List;

/**
 * The imported content of every user: import statuses, categories, streams, series, the
 * category order, custom categories and the programme guide. Rows carry the user id.
 */
public class LiveStreamDBHandler extends SQLiteOpenHelper {
    /**
     * The tables are made by onCreate only when the file does not yet exist; onUpgrade does
     * nothing, so an existing database keeps the tables it was created with.
     */
    private static final String DATABASE_NAME = "live_streams.db";
    private static final int DATABASE_VERSION = 1;
    /**
     * The application context; currentUserID() and insertRows read Common's user and app type
     * through it on every call.
     */
    private final Context context;

    /**
     * import_status holds rows per user and content type: a status text, the time it was set in
     * epoch milliseconds, and, for guides, the source.
     */
    private static final String TABLE_IMPORT_STATUS = "import_status";
    private static final String KEY_ID = "id";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_APP_TYPE = "app_type";
    private static final String KEY_TYPE = "type";
    private static final String KEY_STATUS = "status";
    private static final String KEY_DATE = "date";
    /**
     * Written only by updateImportStatus; null for the content types.
     */
    private static final String KEY_SOURCE_REF = "source_ref";

    public LiveStreamDBHandler(Context context) {
        // Both the helper and the field get the application context, so any context the caller
        // passes works.
        super(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context.getApplicationContext();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Built by hand rather than by createTable, with type, status, date and source_ref after
        // user_id and app_type.
        db.execSQL("CREATE TABLE " + TABLE_IMPORT_STATUS + " (" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + KEY_USER_ID + " INTEGER, " + KEY_APP_TYPE + " TEXT, " + KEY_TYPE + " TEXT, "
                + KEY_STATUS + " TEXT, " + KEY_DATE + " TEXT, " + KEY_SOURCE_REF + " TEXT)");
        // All tables are created in one pass; every table other than import_status and m3u_streams
        // takes its id, user_id and app_type columns from createTable.
        db.execSQL(CREATE_TABLE_M3U_STREAMS);
        db.execSQL(createTable(TABLE_CATEGORIES, CATEGORY_COLUMNS));
        db.execSQL(createTable(TABLE_STREAMS, STREAM_COLUMNS));
        db.execSQL(createTable(TABLE_SERIES, SERIES_COLUMNS));
        db.execSQL(createTable(TABLE_SORTING, SORTING_COLUMNS));
        db.execSQL(createTable(TABLE_EPG, EPG_COLUMNS));
        db.execSQL(createTable(TABLE_RECENT, RECENT_COLUMNS));
        db.execSQL(createTable(TABLE_CUSTOM_STREAMS, CUSTOM_STREAM_COLUMNS));
        db.execSQL(createTable(TABLE_PASSWORD, PASSWORD_COLUMNS));
        db.execSQL(createTable(TABLE_HIDDEN, HIDDEN_COLUMNS));
        db.execSQL(createTable(TABLE_PARENTAL_STATUS, PARENTAL_STATUS_COLUMNS));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Read fresh on each call and turned into text for the selection args, so changing Common's
     * user id switches every later query to that user.
     */
    private String currentUserID() {
        return String.valueOf(Common.INSTANCE.getUserID(context));
    }

    // Import statuses, one row per user and type

    /** The number of import-status rows of the current user for an app type. */
    public int getImportTableCount(String appType) {
        // COUNT(*) yields one row even when nothing matches, so a user with no rows of appType
        // gets 0.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + TABLE_IMPORT_STATUS
                + " WHERE " + KEY_USER_ID + " = ? AND " + KEY_APP_TYPE + " = ?", new String[]{currentUserID(), appType})) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    /** Adds the given status rows for the current user. */
    public void importDataStatusArrayList(ArrayList<ImportStatusModel> list, String appType) {
        // Plain inserts, one per model, without a transaction. Existing rows of the same type
        // stay, so a repeated call leaves two rows for the type, and getdateDBStatus returns the
        // older one.
        SQLiteDatabase db = getWritableDatabase();
        for (ImportStatusModel model : list) {
            ContentValues values = new ContentValues();
            // User and app type come from Common and the argument, not from the models.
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
        // Not filtered by app type; ordering by id makes the oldest matching row win.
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
        // Rows come back in insertion order.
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
        // Passes a null source, which clears any source stored on the row.
        updateImportStatus(type, status, null);
    }

    /**
     * Sets the status of the current user's row of a type (and guide source), adding the row when
     * there is none yet.
     */
    public void updateImportStatus(String type, String status, String sourceRef) {
        // Updates first and inserts only when nothing matched. The first call for "live" adds the
        // row, and later calls rewrite its status and date in place. Every duplicate row of that
        // type is rewritten alike.
        ContentValues values = new ContentValues();
        values.put(KEY_STATUS, status);
        // The time of this change, stored as epoch milliseconds in text form.
        values.put(KEY_DATE, String.valueOf(System.currentTimeMillis()));
        values.put(KEY_SOURCE_REF, sourceRef);
        SQLiteDatabase db = getWritableDatabase();
        if (db.update(TABLE_IMPORT_STATUS, values, KEY_USER_ID + " = ? AND " + KEY_TYPE + " = ?",
                new String[]{currentUserID(), type}) == 0) {
            // User, app type and type are added only for the insert, so the update never changes
            // them.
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
    /**
     * Unlike the createTable tables, this one has no app_type column; user_id alone separates
     * playlists.
     */
    private static final String CREATE_TABLE_M3U_STREAMS = "CREATE TABLE " + TABLE_M3U_STREAMS + " ("
            + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " + KEY_USER_ID + " INTEGER, " + KEY_NUM + " TEXT, "
            + KEY_NAME + " TEXT, " + KEY_STREAM_ICON + " TEXT, " + KEY_CATEGORY_NAME + " TEXT, " + KEY_URL + " TEXT)";

    /** Adds the streams of the current user's playlist; returns how many rows were stored. */
    public int addAllM3UStreams(ArrayList<LiveStreamsDBModel> streams) {
        SQLiteDatabase db = getWritableDatabase();
        int stored = 0;
        // One transaction for the whole list: the inserts commit together, and an exception
        // partway through rolls back every row.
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
                // Counts only the rows SQLite accepted; insert returns -1 on failure.
                if (db.insert(TABLE_M3U_STREAMS, null, values) != -1) stored++;
            }
            // Marked successful only after the loop, so endTransaction commits everything the loop
            // stored.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        // A return of 3 for 5 streams means two inserts failed and the other three were kept.
        return stored;
    }

    /** Empties the current user's M3U streams before a new import. */
    public void makeEmptyAllTablesRecordsM3U() {
        // Other users' playlists are left untouched.
        getWritableDatabase().delete(TABLE_M3U_STREAMS, KEY_USER_ID + " = ?", new String[]{currentUserID()});
    }

    /** Every M3U stream of the current user, in playlist order. */
    public ArrayList<LiveStreamsDBModel> getAllM3UStreams() {
        ArrayList<LiveStreamsDBModel> list = new ArrayList<>();
        // Ordered by id, so the streams come back in the order addAllM3UStreams inserted them.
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
        // Keeps the lowest id of each name, group and URL combination and deletes the rest: rows 5
        // and 9 with equal fields keep 5. GROUP BY puts nulls in one group, so two channels
        // without a group still count as equal. The user id is bound twice, once for the delete
        // and once for the subquery.
        getWritableDatabase().delete(TABLE_M3U_STREAMS, KEY_USER_ID + " = ? AND " + KEY_ID + " NOT IN (SELECT MIN("
                + KEY_ID + ") FROM " + TABLE_M3U_STREAMS + " WHERE " + KEY_USER_ID + " = ? GROUP BY " + KEY_NAME
                + ", " + KEY_CATEGORY_NAME + ", " + KEY_URL + ")", new String[]{currentUserID(), currentUserID()});
    }

    /** M3U playlists keep no favourites in this database, so there are no duplicates to remove. */
    public void deleteFavDuplicateM3U() {
    }

    // Categories, streams and series of each user and type (categories and streams say "live",
    // "movie" or "series"), the user's category order (types "live", "movies", "series") and the
    // programme guide

    private static final String TABLE_CATEGORIES = "categories";
    private static final String TABLE_STREAMS = "streams";
    private static final String TABLE_SERIES = "series_streams";
    private static final String TABLE_SORTING = "sorting_categories";
    private static final String TABLE_EPG = "epg";
    private static final String KEY_STREAM_TYPE = "stream_type";
    private static final String KEY_CATEGORY_ID = "category_id";
    private static final String KEY_PARENT_ID = "parent_id";
    private static final String KEY_SORTING_TYPE = "sorting_type";
    private static final String KEY_POSITION = "position";
    private static final String KEY_TIME_STAMP = "time_stamp";
    /**
     * stream_type tells the category types apart: "live", "movie" or "series".
     */
    private static final String[] CATEGORY_COLUMNS = {KEY_STREAM_TYPE, KEY_CATEGORY_ID, KEY_CATEGORY_NAME, KEY_PARENT_ID};
    /**
     * Live channels and movies share this column list; each adder puts null in the columns its
     * type lacks, which keeps the value positions aligned.
     */
    private static final String[] STREAM_COLUMNS = {KEY_NUM, KEY_NAME, KEY_STREAM_TYPE, "stream_id", KEY_STREAM_ICON,
            "epg_channel_id", "added", KEY_CATEGORY_ID, "custom_sid", "tv_archive", "direct_source",
            "tv_archive_duration", "container_extension", "rating", "rating_5based"};
    /**
     * cast is quoted because CAST is an SQL keyword; the quoted form is used both when creating
     * the table and when querying it.
     */
    private static final String[] SERIES_COLUMNS = {KEY_NUM, KEY_NAME, "series_id", "cover", "plot", "\"cast\"", "director",
            "genre", "release_date", "last_modified", "rating", KEY_CATEGORY_ID, "youtube_trailer", "backdrop"};
    /**
     * position and time_stamp are the only columns that createTable types as INTEGER.
     */
    private static final String[] SORTING_COLUMNS = {KEY_STREAM_TYPE, KEY_CATEGORY_ID, KEY_CATEGORY_NAME,
            KEY_SORTING_TYPE, KEY_POSITION, KEY_TIME_STAMP};
    /**
     * source_ref ties each programme to its guide, so one source can be emptied or counted on its
     * own.
     */
    private static final String[] EPG_COLUMNS = {KEY_SOURCE_REF, "channel_id", "start", "stop", "title"};

    /** A table of rows that carry the user id and app type, then the given columns. */
    private static String createTable(String table, String[] columns) {
        // Example: createTable("epg", EPG_COLUMNS) gives CREATE TABLE epg (id INTEGER PRIMARY KEY
        // AUTOINCREMENT, user_id INTEGER, app_type TEXT, source_ref TEXT, channel_id TEXT, start
        // TEXT, stop TEXT, title TEXT).
        StringBuilder sql = new StringBuilder("CREATE TABLE " + table + " (" + KEY_ID
                + " INTEGER PRIMARY KEY AUTOINCREMENT, " + KEY_USER_ID + " INTEGER, " + KEY_APP_TYPE + " TEXT");
        for (String column : columns) {
            // Every other column, ids included, is TEXT.
            sql.append(", ").append(column)
                    .append(column.equals(KEY_POSITION) || column.equals(KEY_TIME_STAMP) ? " INTEGER" : " TEXT");
        }
        return sql.append(")").toString();
    }

    /** Adds the rows in one transaction, for the current user and app type unless a row names its user. */
    private boolean insertRows(String table, String[] columns, List<Object[]> rows) {
        SQLiteDatabase db = getWritableDatabase();
        boolean added = true;
        // One transaction for the batch, so large imports commit once; an exception rolls the
        // whole batch back.
        db.beginTransaction();
        try {
            for (Object[] row : rows) {
                ContentValues values = new ContentValues();
                // user_id and app_type are put first so that a columns list naming user_id
                // overwrites them with the row's own value.
                values.put(KEY_USER_ID, Common.INSTANCE.getUserID(context));
                values.put(KEY_APP_TYPE, Common.INSTANCE.getCurrentAPPType(context));
                for (int i = 0; i < columns.length; i++) {
                    // Values go in as text; in an INTEGER column SQLite's type affinity turns "3"
                    // back into 3, and null stays null. A row with fewer values than columns
                    // throws.
                    values.put(columns[i], row[i] == null ? null : String.valueOf(row[i]));
                }
                // Once any insert fails the result stays false, yet the transaction still commits
                // the rows that succeeded.
                added &= db.insert(table, null, values) != -1;
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return added;
    }

    /** Deletes a user's rows of one type, or every user's rows when allUsers is set. */
    private void deleteRows(String table, int userID, String appType, String streamType, boolean allUsers) {
        // allUsers drops userID and appType from the filter and deletes that type's rows for every
        // user.
        if (allUsers) {
            getWritableDatabase().delete(table, KEY_STREAM_TYPE + " = ?", new String[]{streamType});
        } else {
            // userID and appType come from the caller here, not from Common.
            getWritableDatabase().delete(table, KEY_USER_ID + " = ? AND " + KEY_APP_TYPE + " = ? AND "
                    + KEY_STREAM_TYPE + " = ?", new String[]{String.valueOf(userID), appType, streamType});
        }
    }

    /**
     * Categories use the singular "movie", while the sorting table uses "movies".
     */
    public void makeEmptyLiveCategory(int userID, String appType) {
        deleteRows(TABLE_CATEGORIES, userID, appType, "live", false);
    }

    public void makeEmptyMovieCategory(int userID, String appType) {
        deleteRows(TABLE_CATEGORIES, userID, appType, "movie", false);
    }

    public void makeEmptySeriesCategories(int userID, String appType) {
        deleteRows(TABLE_CATEGORIES, userID, appType, "series", false);
    }

    /**
     * Each row follows CATEGORY_COLUMNS: type, id, name, parent id.
     */
    public void addLiveCategories(List<LiveStreamCategoriesCallback> categories) {
        ArrayList<Object[]> rows = new ArrayList<>();
        for (LiveStreamCategoriesCallback c : categories) {
            rows.add(new Object[]{"live", c.getCategoryId(), c.getCategoryName(), c.getParentId()});
        }
        // Appends only; categories already stored for the type remain beside the new ones.
        insertRows(TABLE_CATEGORIES, CATEGORY_COLUMNS, rows);
    }

    public void addMovieCategories(List<VodCategoriesCallback> categories) {
        ArrayList<Object[]> rows = new ArrayList<>();
        for (VodCategoriesCallback c : categories) {
            rows.add(new Object[]{"movie", c.getCategoryId(), c.getCategoryName(), c.getParentId()});
        }
        insertRows(TABLE_CATEGORIES, CATEGORY_COLUMNS, rows);
    }

    public void addSeriesCategories(ArrayList<GetSeriesStreamCategoriesCallback> categories) {
        ArrayList<Object[]> rows = new ArrayList<>();
        for (GetSeriesStreamCategoriesCallback c : categories) {
            rows.add(new Object[]{"series", c.getCategoryId(), c.getCategoryName(), c.getParentId()});
        }
        insertRows(TABLE_CATEGORIES, CATEGORY_COLUMNS, rows);
    }

    /** The current user's categories of a type, in the server's order. */
    private ArrayList<LiveStreamCategoryIdDBModel> getCategoriesFromMainTable(String streamType) {
        // Ordered by id, which is the order the list was inserted in.
        ArrayList<LiveStreamCategoryIdDBModel> list = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE_CATEGORIES, new String[]{KEY_ID, KEY_CATEGORY_ID,
                        KEY_CATEGORY_NAME, KEY_PARENT_ID}, KEY_USER_ID + " = ? AND " + KEY_STREAM_TYPE + " = ?",
                new String[]{currentUserID(), streamType}, null, null, KEY_ID)) {
            while (cursor.moveToNext()) {
                LiveStreamCategoryIdDBModel model = new LiveStreamCategoryIdDBModel();
                model.setId(cursor.getInt(0));
                model.setLiveStreamCategoryID(cursor.getString(1));
                model.setLiveStreamCategoryName(cursor.getString(2));
                // parent_id is stored as text and read back as an int.
                model.setParentId(cursor.getInt(3));
                list.add(model);
            }
        }
        return list;
    }

    public ArrayList<LiveStreamCategoryIdDBModel> getAllliveCategoriesFromMainTable() {
        return getCategoriesFromMainTable("live");
    }

    public ArrayList<LiveStreamCategoryIdDBModel> getAllMovieCategoriesFromMainTable() {
        return getCategoriesFromMainTable("movie");
    }

    public ArrayList<LiveStreamCategoryIdDBModel> getAllSeriesCategoriesFromMainTable() {
        return getCategoriesFromMainTable("series");
    }

    public void makeEmptyLiveStreams(int userID, String appType, boolean allUsers) {
        deleteRows(TABLE_STREAMS, userID, appType, "live", allUsers);
    }

    public void makeEmptyVODStreams(int userID, String appType, boolean allUsers) {
        deleteRows(TABLE_STREAMS, userID, appType, "movie", allUsers);
    }

    public void makeEmptySeriesStreams(int userID, String appType, boolean allUsers) {
        if (allUsers) {
            // The series table has no stream_type column, so deleteRows cannot serve it; allUsers
            // empties the whole table.
            getWritableDatabase().delete(TABLE_SERIES, null, null);
        } else {
            getWritableDatabase().delete(TABLE_SERIES, KEY_USER_ID + " = ? AND " + KEY_APP_TYPE + " = ?",
                    new String[]{String.valueOf(userID), appType});
        }
    }

    /**
     * Returns insertRows' result: false when at least one channel failed to store.
     */
    public boolean addAllAvailableChannel(List<LiveStreamsCallback> streams) {
        ArrayList<Object[]> rows = new ArrayList<>();
        for (LiveStreamsCallback s : streams) {
            // Live channels leave container_extension, rating and rating_5based null.
            rows.add(new Object[]{s.getNum(), s.getName(), "live", s.getStreamId(), s.getStreamIcon(),
                    s.getEpgChannelId(), s.getAdded(), s.getCategoryId(), s.getCustomSid(), s.getTvArchive(),
                    s.getDirectSource(), s.getTvArchiveDuration(), null, null, null});
        }
        return insertRows(TABLE_STREAMS, STREAM_COLUMNS, rows);
    }

    public boolean addAllAvailableMovies(List<VodStreamsCallback> streams) {
        ArrayList<Object[]> rows = new ArrayList<>();
        for (VodStreamsCallback s : streams) {
            // Movies leave epg_channel_id, tv_archive and tv_archive_duration null; the value
            // order must match STREAM_COLUMNS.
            rows.add(new Object[]{s.getNum(), s.getName(), "movie", s.getStreamId(), s.getStreamIcon(), null,
                    s.getAdded(), s.getCategoryId(), s.getCustomSid(), null, s.getDirectSource(), null,
                    s.getContainerExtension(), s.getRating(), s.getRating5based()});
        }
        return insertRows(TABLE_STREAMS, STREAM_COLUMNS, rows);
    }

    public boolean addAllSeriesStreams(ArrayList<GetSeriesStreamCallback> series) {
        ArrayList<Object[]> rows = new ArrayList<>();
        for (GetSeriesStreamCallback s : series) {
            List<String> backdrops = s.getBackdropPath();
            // Only the first backdrop URL is kept; a null or empty list stores null.
            rows.add(new Object[]{s.getNum(), s.getName(), s.getSeriesId(), s.getCover(), s.getPlot(), s.getCast(),
                    s.getDirector(), s.getGenre(), s.getReleaseDate(), s.getLastModified(), s.getRating(),
                    s.getCategoryId(), s.getYoutubeTrailer(),
                    backdrops == null || backdrops.isEmpty() ? null : backdrops.get(0)});
        }
        return insertRows(TABLE_SERIES, SERIES_COLUMNS, rows);
    }

    /** The number of sorting rows of the current user. */
    public int sortingTableCount() {
        // Counts the rows of every type together.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + TABLE_SORTING + " WHERE "
                + KEY_USER_ID + " = ?", new String[]{currentUserID()})) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    public void addSortingCategories(ArrayList<SortingModelClass> categories) {
        ArrayList<Object[]> rows = new ArrayList<>();
        for (SortingModelClass s : categories) {
            rows.add(new Object[]{s.getSortingUserID(), s.getSortingStreamType(), s.getSortingCategoryID(),
                    s.getSortingCategoryName(), s.getSortingType(), s.getSortingPos(), s.getSortingTimeStamp()});
        }
        // Prefixing user_id lets each row's own sorting user id win over the current user, so each
        // row's values run: user, type, id, name, sorting type, position, time stamp.
        String[] columns = new String[SORTING_COLUMNS.length + 1];
        columns[0] = KEY_USER_ID;
        System.arraycopy(SORTING_COLUMNS, 0, columns, 1, SORTING_COLUMNS.length);
        insertRows(TABLE_SORTING, columns, rows);
    }

    /**
     * The current user's categories of a type in the user's order, from the sorting table: id is the
     * sorting row's id, customType its sorting type ("" for the server's own categories).
     */
    private ArrayList<LiveStreamCategoryIdDBModel> getSortedCategories(String streamType) {
        // Returns the rows in the user's order: by position, and by id among equal positions.
        ArrayList<LiveStreamCategoryIdDBModel> list = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE_SORTING, new String[]{KEY_ID, KEY_CATEGORY_ID,
                        KEY_CATEGORY_NAME, KEY_SORTING_TYPE, KEY_POSITION, KEY_TIME_STAMP},
                KEY_USER_ID + " = ? AND " + KEY_STREAM_TYPE + " = ?", new String[]{currentUserID(), streamType},
                null, null, KEY_POSITION + ", " + KEY_ID)) {
            while (cursor.moveToNext()) {
                LiveStreamCategoryIdDBModel model = new LiveStreamCategoryIdDBModel();
                model.setId(cursor.getInt(0));
                model.setLiveStreamCategoryID(cursor.getString(1));
                model.setLiveStreamCategoryName(cursor.getString(2));
                // customType carries sorting_type, which is "true" for custom categories.
                model.setCustomType(cursor.getString(3));
                model.setSortingPos(cursor.getInt(4));
                model.setSortingTimeStamp(cursor.getLong(5));
                list.add(model);
            }
        }
        return list;
    }

    public ArrayList<LiveStreamCategoryIdDBModel> getAllliveCategoriesForParental() {
        return getSortedCategories("live");
    }

    /**
     * The sorting table names the movie type "movies", unlike the categories table's "movie".
     */
    public ArrayList<LiveStreamCategoryIdDBModel> getAllMovieCategoriesHavingParentIdZeroForParental() {
        return getSortedCategories("movies");
    }

    public ArrayList<LiveStreamCategoryIdDBModel> getAllSeriesCategoriesForParental() {
        return getSortedCategories("series");
    }

    /** Deletes sorting rows by their row ids. */
    public void deleteSortingCategories(ArrayList<LiveStreamCategoryIdDBModel> categories) {
        SQLiteDatabase db = getWritableDatabase();
        for (LiveStreamCategoryIdDBModel category : categories) {
            // The ids are sorting row ids as getSortedCategories returns them, so no user filter
            // is needed; each delete runs on its own.
            db.delete(TABLE_SORTING, KEY_ID + " = ?", new String[]{String.valueOf(category.getId())});
        }
    }

    /** Deletes the current user's guide rows of a source. */
    public void makeEmptyEPGWithSourceRef(String sourceRef) {
        // Other sources and other users keep their programmes.
        getWritableDatabase().delete(TABLE_EPG, KEY_USER_ID + " = ? AND " + KEY_SOURCE_REF + " = ?",
                new String[]{currentUserID(), sourceRef});
    }

    public int getEPGCountWithSourceRef(String sourceRef) {
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + TABLE_EPG + " WHERE "
                + KEY_USER_ID + " = ? AND " + KEY_SOURCE_REF + " = ?", new String[]{currentUserID(), sourceRef})) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    /** Adds guide programmes for the current user under the source of Common.sourceRefEPG. */
    public void addEPGProgrammes(ArrayList<XMLTVProgrammePojo> programmes) {
        ArrayList<Object[]> rows = new ArrayList<>();
        for (XMLTVProgrammePojo p : programmes) {
            // The source is read from Common for every programme, so Common.sourceRefEPG must be
            // set before this call.
            rows.add(new Object[]{Common.INSTANCE.getSourceRefEPG(), p.getChannel(), p.getStart(), p.getStop(),
                    p.getTitle()});
        }
        insertRows(TABLE_EPG, EPG_COLUMNS, rows);
    }

    // The recent table: the last added movies and series of each user, with the details the
    // slider shows (type "movies" or "series")

    private static final String TABLE_RECENT = "recent_movies_series";
    /**
     * 25 columns; getLastAddedMoviesSeriesFromDB reads them back by index in this order, so the
     * two must change together.
     */
    private static final String[] RECENT_COLUMNS = {KEY_NUM, KEY_NAME, KEY_TYPE, "stream_id", KEY_CATEGORY_ID,
            "ref_cat_id", "cover", "backdrop_path", "tmdb_movie_name_file_path", "description", "\"cast\"", "director",
            "genre", "release_date", "last_modified", "rating", "duration", "seasons", "container_extension",
            KEY_URL, "tmdb_id", "youtube_trailer", "video_quality_name", "audio_quality_name", "is_adult"};

    public void addToRecentMoviesSeriesInfoTable(RecentMoviesInfoModel m) {
        ArrayList<Object[]> rows = new ArrayList<>();
        rows.add(new Object[]{m.getNum(), m.getName(), m.getType(), m.getStreamID(), m.getCategoryID(),
                m.getRefCatID(), m.getCover(), m.getBackdropPath(), m.getTmdbMovieNameFilePath(), m.getDescription(),
                m.getCast(), m.getDirector(), m.getGenre(), m.getReleaseDate(), m.getLastModified(), m.getRating(),
                m.getDuration(), m.getSeasons(), m.getContainerExtension(), m.getUrl(), m.getTmdbID(),
                m.getYoutubeTrailer(), m.getVideoQualityName(), m.getAudioQualityName(), m.isAdult()});
        // Appends one row and replaces nothing, so the same title added twice is stored twice
        // until deleteFromRecentMoviesSeriesInfoTable clears the user.
        insertRows(TABLE_RECENT, RECENT_COLUMNS, rows);
    }

    public void deleteFromRecentMoviesSeriesInfoTable(int userID) {
        // Clears both types of the user at once.
        getWritableDatabase().delete(TABLE_RECENT, KEY_USER_ID + " = ?", new String[]{String.valueOf(userID)});
    }

    /** The current user's recent rows of a type ("movies" or "series"), in the order they were added. */
    public ArrayList<RecentMoviesInfoModel> getLastAddedMoviesSeriesFromDB(String type) {
        ArrayList<RecentMoviesInfoModel> list = new ArrayList<>();
        // Ordered by id, so the earliest added comes first.
        try (Cursor cursor = getReadableDatabase().query(TABLE_RECENT, RECENT_COLUMNS, KEY_USER_ID + " = ? AND "
                + KEY_TYPE + " = ?", new String[]{currentUserID(), type}, null, null, KEY_ID)) {
            while (cursor.moveToNext()) {
                RecentMoviesInfoModel m = new RecentMoviesInfoModel();
                // num and seasons are read as ints, and the other columns as strings.
                m.setNum(cursor.getInt(0));
                m.setName(cursor.getString(1));
                m.setType(cursor.getString(2));
                m.setStreamID(cursor.getString(3));
                m.setCategoryID(cursor.getString(4));
                m.setRefCatID(cursor.getString(5));
                m.setCover(cursor.getString(6));
                m.setBackdropPath(cursor.getString(7));
                m.setTmdbMovieNameFilePath(cursor.getString(8));
                m.setDescription(cursor.getString(9));
                m.setCast(cursor.getString(10));
                m.setDirector(cursor.getString(11));
                m.setGenre(cursor.getString(12));
                m.setReleaseDate(cursor.getString(13));
                m.setLastModified(cursor.getString(14));
                m.setRating(cursor.getString(15));
                m.setDuration(cursor.getString(16));
                m.setSeasons(cursor.getInt(17));
                m.setContainerExtension(cursor.getString(18));
                m.setUrl(cursor.getString(19));
                m.setTmdbID(cursor.getString(20));
                m.setYoutubeTrailer(cursor.getString(21));
                m.setVideoQualityName(cursor.getString(22));
                m.setAudioQualityName(cursor.getString(23));
                m.setAdult(cursor.getString(24));
                list.add(m);
            }
        }
        return list;
    }

    /** The current user's ten last added streams of a type ("movie"), newest first. */
    public ArrayList<LiveStreamsDBModel> getLastAddedMovies(String streamType) {
        // added is cast to an integer so that 999 sorts below 1000, which it would not do as text;
        // ties fall back to insertion order, and at most 10 rows come back.
        return readStreams(KEY_USER_ID + " = ? AND " + KEY_STREAM_TYPE + " = ?",
                new String[]{currentUserID(), streamType}, "CAST(added AS INTEGER) DESC, " + KEY_ID, "10");
    }

    /** The current user's ten last modified series, newest first. */
    public ArrayList<SeriesDBModel> getLastAddedSeries() {
        // last_modified is cast to an integer for the same numeric order.
        return readSeries(KEY_USER_ID + " = ?", new String[]{currentUserID()},
                "CAST(last_modified AS INTEGER) DESC, " + KEY_ID, "10");
    }

    /** Streams of the streams table as models; the category name comes from the categories table. */
    private ArrayList<LiveStreamsDBModel> readStreams(String where, String[] args, String orderBy, String limit) {
        ArrayList<LiveStreamsDBModel> list = new ArrayList<>();
        // The table is aliased s so that the correlated subquery can match a category of the same
        // user, id and type; the subquery yields null when none matches.
        try (Cursor cursor = getReadableDatabase().query(TABLE_STREAMS + " s", new String[]{KEY_NUM, KEY_NAME,
                        KEY_STREAM_TYPE, "stream_id", KEY_STREAM_ICON, "epg_channel_id", KEY_CATEGORY_ID, "custom_sid",
                        "container_extension", "rating", "(SELECT " + KEY_CATEGORY_NAME + " FROM " + TABLE_CATEGORIES
                        + " c WHERE c." + KEY_USER_ID + " = s." + KEY_USER_ID + " AND c." + KEY_CATEGORY_ID + " = s."
                        + KEY_CATEGORY_ID + " AND c." + KEY_STREAM_TYPE + " = s." + KEY_STREAM_TYPE + ")"},
                where, args, null, null, orderBy, limit)) {
            while (cursor.moveToNext()) {
                LiveStreamsDBModel m = new LiveStreamsDBModel();
                m.setNum(cursor.getString(0));
                m.setName(cursor.getString(1));
                m.setStreamType(cursor.getString(2));
                m.setStreamId(cursor.getString(3));
                m.setStreamIcon(cursor.getString(4));
                m.setEpgChannelId(cursor.getString(5));
                m.setCategoryId(cursor.getString(6));
                m.setCustomSid(cursor.getString(7));
                // container_extension and rating fill contaiinerExtension and ratingFromTen.
                m.setContaiinerExtension(cursor.getString(8));
                m.setRatingFromTen(cursor.getString(9));
                // Comes from the subquery; null for streams outside any stored category.
                m.setCategoryName(cursor.getString(10));
                list.add(m);
            }
        }
        return list;
    }

    /** Series of the series table as models; the category name comes from the categories table. */
    private ArrayList<SeriesDBModel> readSeries(String where, String[] args, String orderBy, String limit) {
        ArrayList<SeriesDBModel> list = new ArrayList<>();
        // The series table has no type column, so the subquery names 'series' itself.
        try (Cursor cursor = getReadableDatabase().query(TABLE_SERIES + " s", new String[]{KEY_NUM, KEY_NAME,
                        "series_id", "cover", "plot", "\"cast\"", "director", "genre", "release_date", "last_modified",
                        "rating", KEY_CATEGORY_ID, "youtube_trailer", "backdrop", "(SELECT " + KEY_CATEGORY_NAME
                        + " FROM " + TABLE_CATEGORIES + " c WHERE c." + KEY_USER_ID + " = s." + KEY_USER_ID + " AND c."
                        + KEY_CATEGORY_ID + " = s." + KEY_CATEGORY_ID + " AND c." + KEY_STREAM_TYPE + " = 'series')"},
                where, args, null, null, orderBy, limit)) {
            while (cursor.moveToNext()) {
                SeriesDBModel m = new SeriesDBModel();
                m.setNum(cursor.getString(0));
                m.setName(cursor.getString(1));
                // Set as a constant, not read from a column.
                m.setStreamType("series");
                // A null stays null; a numeric text id such as "42" is read as 42.
                m.setSeriesID(cursor.isNull(2) ? null : cursor.getInt(2));
                m.setCover(cursor.getString(3));
                m.setPlot(cursor.getString(4));
                m.setCast(cursor.getString(5));
                m.setDirector(cursor.getString(6));
                m.setGenre(cursor.getString(7));
                m.setReleaseDate(cursor.getString(8));
                m.setLast_modified(cursor.getString(9));
                m.setRating(cursor.getString(10));
                m.setCategoryId(cursor.getString(11));
                m.setYouTubeTrailer(cursor.getString(12));
                m.setBackdrop(cursor.getString(13));
                m.setCategoryName(cursor.getString(14));
                list.add(m);
            }
        }
        return list;
    }

    // The dashboard tabs: a type's categories in the user's order with their counts, and the
    // streams or series of a category. Besides the server's categories: "-2", "-3" and "-6" are
    // the uncategorised live channels, movies and series, "-5" all of a type (the last added
    // first), and "custom_<n>" a custom category, whose streams are the ones mapped into it
    // (the custom streams table: the stream, its type and the category it came from)

    private static final String TABLE_CUSTOM_STREAMS = "custom_streams";
    /**
     * A custom category's mapping rows: the custom id, the stream's type and id, and the category
     * the stream came from.
     */
    private static final String KEY_CUSTOM_CATEGORY_ID = "custom_category_id";
    private static final String[] CUSTOM_STREAM_COLUMNS = {KEY_CUSTOM_CATEGORY_ID, KEY_STREAM_TYPE, "stream_id",
            KEY_CATEGORY_ID};

    /** The where clause of a category's rows in the streams table (type "live"/"movie") or series table. */
    private String categoryWhere(String categoryID, String streamType, ArrayList<String> args) {
        // Builds the clause and appends its arguments to args in placeholder order, so the two
        // must stay in step. The caller's table must be aliased s.
        boolean series = streamType.equals("series");
        String where = KEY_USER_ID + " = ?";
        args.add(currentUserID());
        // Example: "custom_3" with "movie" gives user_id = ? AND EXISTS (a custom_3 mapping with
        // this stream's id and type), args [user, "custom_3"]. Series match on series_id alone.
        if (categoryID.startsWith("custom")) {
            args.add(categoryID);
            return where + " AND EXISTS (SELECT 1 FROM " + TABLE_CUSTOM_STREAMS + " m WHERE m." + KEY_USER_ID + " = s."
                    + KEY_USER_ID + " AND m." + KEY_CUSTOM_CATEGORY_ID + " = ? AND m.stream_id = s."
                    + (series ? "series_id" : "stream_id AND m." + KEY_STREAM_TYPE + " = s." + KEY_STREAM_TYPE) + ")";
        }
        // The series table has no stream_type, so only streams get the type filter.
        if (!series) {
            where += " AND " + KEY_STREAM_TYPE + " = ?";
            args.add(streamType);
        }
        switch (categoryID) {
            // "-5" lists every stream of the type, with no category filter.
            case "-5":
                return where;
            case "-2":
            case "-3":
            case "-6":
                // Binds the type for the subquery: "live", "movie" or "series".
                args.add(streamType);
                // IFNULL makes a null category id count as uncategorised, and IS NOT NULL keeps
                // nulls out of the NOT IN list, where a single null would make NOT IN match
                // nothing.
                return where + " AND IFNULL(" + KEY_CATEGORY_ID + ", '') NOT IN (SELECT c." + KEY_CATEGORY_ID + " FROM "
                        + TABLE_CATEGORIES + " c WHERE c." + KEY_USER_ID + " = s." + KEY_USER_ID + " AND c."
                        + KEY_STREAM_TYPE + " = ? AND c." + KEY_CATEGORY_ID + " IS NOT NULL)";
            default:
                // Any other id is matched exactly.
                args.add(categoryID);
                return where + " AND " + KEY_CATEGORY_ID + " = ?";
        }
    }

    private int countRows(String table, String where, ArrayList<String> args) {
        // The s alias lets the correlated subqueries from categoryWhere refer to the counted
        // table.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + table + " s WHERE " + where,
                args.toArray(new String[0]))) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    /** "LIMIT 10" as the query's limit "10"; null for "". */
    private static String limitOf(String limitSql) {
        // "LIMIT 10" and "10" both give "10"; null or an empty string gives null, which query
        // treats as no limit.
        String limit = limitSql == null ? "" : limitSql.replace("LIMIT", "").trim();
        return limit.isEmpty() ? null : limit;
    }

    /** A category's live channels or movies (type "live" or "movie"); "LIMIT n" keeps the first n. */
    public ArrayList<LiveStreamsDBModel> getAllLiveStreasWithCategoryId(String categoryID, String streamType,
                                                                         String limitSql) {
        // A null category returns an empty list without querying.
        if (categoryID == null) return new ArrayList<>();
        ArrayList<String> args = new ArrayList<>();
        // "-5" lists the newest added first, in numeric order as in getLastAddedMovies; other
        // categories keep insertion order.
        ArrayList<LiveStreamsDBModel> list = readStreams(categoryWhere(categoryID, streamType, args),
                args.toArray(new String[0]), categoryID.equals("-5") ? "CAST(added AS INTEGER) DESC, " + KEY_ID
                        : KEY_ID, limitOf(limitSql));
        if (categoryID.startsWith("custom")) {
            for (LiveStreamsDBModel m : list) {
                // For a custom category each stream carries its real category in customSid and the
                // custom id as categoryId, the shape addAllAvailableMoviesFromAddIntoCustomPage
                // stores back.
                m.setCustomSid(m.getCategoryId());
                m.setCategoryId(categoryID);
            }
        }
        return list;
    }

    /** A category's series; "LIMIT n" keeps the first n. */
    public ArrayList<SeriesDBModel> getAllSeriesStreamsWithCategoryId(String categoryID, String limitSql) {
        if (categoryID == null) return new ArrayList<>();
        ArrayList<String> args = new ArrayList<>();
        // "-5" puts the most recently modified series first.
        ArrayList<SeriesDBModel> list = readSeries(categoryWhere(categoryID, "series", args),
                args.toArray(new String[0]), categoryID.equals("-5") ? "CAST(last_modified AS INTEGER) DESC, " + KEY_ID
                        : KEY_ID, limitOf(limitSql));
        if (categoryID.startsWith("custom")) {
            for (SeriesDBModel m : list) {
                // refCatID keeps the series' real category, as
                // addAllAvailableSeriesFromAddIntoCustomPage reads it.
                m.setRefCatID(m.getCategoryId());
                m.setCategoryId(categoryID);
            }
        }
        return list;
    }

    /** A tab's categories (sorting type "movies" or "series") in the user's order but the hidden ones, with their counts. */
    private ArrayList<LiveStreamCategoryIdDBModel> getCategoriesWithCounts(String sortingType, String streamType) {
        ArrayList<LiveStreamCategoryIdDBModel> list = getSortedCategories(sortingType);
        // Hidden rows carry no type, so a hidden id removes that id from whichever tab is being
        // built; the status value is not checked.
        for (PasswordStatusDBModel hidden : getAllHiddenCategoriesFromDB()) {
            list.removeIf(category -> hidden.getPasswordStatusCategoryId().equals(category.getLiveStreamCategoryID()));
        }
        // the reorder screen saves the uncategorised series as "-5" (all series here): the Series tab's is "-6"
        for (LiveStreamCategoryIdDBModel category : list) {
            if (streamType.equals("series") && "-5".equals(category.getLiveStreamCategoryID())) {
                category.setLiveStreamCategoryID("-6");
            }
        }
        // Counts are set after the "-5" to "-6" change, so the Series tab's row counts
        // uncategorised series.
        setCounts(list, streamType);
        return list;
    }

    /** Sets each category's number of streams of a type ("live", "movie", "series"). */
    private void setCounts(ArrayList<LiveStreamCategoryIdDBModel> categories, String streamType) {
        // One COUNT query per category, each with fresh args.
        for (LiveStreamCategoryIdDBModel category : categories) {
            ArrayList<String> args = new ArrayList<>();
            // Series are counted in the series table; live channels and movies in the streams
            // table.
            category.setLiveStreamCounter(countRows(streamType.equals("series") ? TABLE_SERIES : TABLE_STREAMS,
                    categoryWhere(category.getLiveStreamCategoryID(), streamType, args), args));
        }
    }

    public ArrayList<LiveStreamCategoryIdDBModel> getAllMovieCategoriesHavingParentIdZero() {
        return getCategoriesWithCounts("movies", "movie");
    }

    public ArrayList<LiveStreamCategoryIdDBModel> getAllSeriesCategoriesMain() {
        return getCategoriesWithCounts("series", "series");
    }

    /** A movie or live channel by its stream id, or null. */
    public LiveStreamsDBModel getSingleLiveMovieInfoFromDB(String streamID, String streamType) {
        // No order is given, so with duplicate ids the row SQLite returns first is used.
        ArrayList<LiveStreamsDBModel> list = readStreams(KEY_USER_ID + " = ? AND " + KEY_STREAM_TYPE
                + " = ? AND stream_id = ?", new String[]{currentUserID(), streamType, streamID}, null, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    /** A series by its id, or null. */
    public SeriesDBModel getSeriesStreamsWithSeriesId(String seriesID) {
        ArrayList<SeriesDBModel> list = readSeries(KEY_USER_ID + " = ? AND series_id = ?",
                new String[]{currentUserID(), seriesID}, null, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    /** The category a stream of a custom category came from, or null. */
    public Integer getOriginalCatIDFromCustomID(String customCategoryID, String type, String streamID) {
        try (Cursor cursor = getReadableDatabase().query(TABLE_CUSTOM_STREAMS, new String[]{KEY_CATEGORY_ID},
                KEY_USER_ID + " = ? AND " + KEY_CUSTOM_CATEGORY_ID + " = ? AND stream_id = ?",
                new String[]{currentUserID(), customCategoryID, streamID}, null, null, null)) {
            // Null when the stream has no mapping in that custom category.
            return cursor.moveToFirst() ? Common.INSTANCE.parseIntZero(String.valueOf(cursor.getString(0))) : null;
        }
    }

    /** How many streams of a category are mapped into a custom category. */
    public int getAllSelectedStreamsOfCustomCategories(String categoryID, String customCategoryID, String type) {
        // Arguments follow the placeholders: user, custom category, original category.
        ArrayList<String> args = new ArrayList<>();
        args.add(currentUserID());
        args.add(String.valueOf(customCategoryID));
        args.add(String.valueOf(categoryID));
        // countRows aliases custom_streams as s; this clause does not refer to the alias.
        return countRows(TABLE_CUSTOM_STREAMS, KEY_USER_ID + " = ? AND " + KEY_CUSTOM_CATEGORY_ID + " = ? AND "
                + KEY_CATEGORY_ID + " = ?", args);
    }

    private void deleteCustomMappings(String where, String... args) {
        // The user filter is prefixed, so the first of args must be the user id.
        getWritableDatabase().delete(TABLE_CUSTOM_STREAMS, KEY_USER_ID + " = ? AND " + where, args);
    }

    public void deleteAllExistingCustomMoviesMappings(String categoryID, String customCategoryID) {
        // Removes the mappings of one original category inside one custom category.
        deleteCustomMappings(KEY_CUSTOM_CATEGORY_ID + " = ? AND " + KEY_CATEGORY_ID + " = ?", currentUserID(),
                String.valueOf(customCategoryID), String.valueOf(categoryID));
    }

    public void deleteAllExistingCustomSeriesMappings(String categoryID, String customCategoryID) {
        // This filter does not involve type, so series and live go through the movie deletion.
        deleteAllExistingCustomMoviesMappings(categoryID, customCategoryID);
    }

    public void deleteAllExistingCustomLiveMappings(String categoryID, String customCategoryID) {
        deleteAllExistingCustomMoviesMappings(categoryID, customCategoryID);
    }

    /** Empties a custom category (its id names its type). */
    public void makeEmptyCustomStreams(String customCategoryID, String type) {
        // Every mapping of the custom category for the current user is removed.
        deleteCustomMappings(KEY_CUSTOM_CATEGORY_ID + " = ?", currentUserID(), String.valueOf(customCategoryID));
    }

    /** Maps movies or live channels into a custom category, each with the category it came from (customSid). */
    public void addAllAvailableMoviesFromAddIntoCustomPage(List<LiveStreamsDBModel> streams, String customCategoryID) {
        ArrayList<Object[]> rows = new ArrayList<>();
        for (LiveStreamsDBModel m : streams) {
            // customSid holds the original category, as getAllLiveStreasWithCategoryId sets it for
            // custom lists.
            rows.add(new Object[]{customCategoryID, m.getStreamType(), m.getStreamId(), m.getCustomSid()});
        }
        insertRows(TABLE_CUSTOM_STREAMS, CUSTOM_STREAM_COLUMNS, rows);
    }

    /** Maps series into a custom category, each with the category it came from (refCatID). */
    public void addAllAvailableSeriesFromAddIntoCustomPage(List<SeriesDBModel> series, String customCategoryID) {
        ArrayList<Object[]> rows = new ArrayList<>();
        for (SeriesDBModel m : series) {
            // Series are stored with type "series" and their series id in stream_id.
            rows.add(new Object[]{customCategoryID, "series", m.getSeriesID(), m.getRefCatID()});
        }
        insertRows(TABLE_CUSTOM_STREAMS, CUSTOM_STREAM_COLUMNS, rows);
    }

    // The parental PIN of each user (user detail: the login username)

    private static final String TABLE_PASSWORD = "parental_password";
    /**
     * user_detail is the login username the PIN belongs to.
     */
    private static final String[] PASSWORD_COLUMNS = {"user_detail", "user_password"};

    /** Whether the user has set a PIN. */
    public boolean checkParentalPinStatus(String userDetail, int userID) {
        // True whenever a PIN row exists, whatever it holds.
        return getParentalPinCode(userDetail, userID) != null;
    }

    /** The user's PIN, or null before one is set. */
    public String getParentalPinCode(String userDetail, int userID) {
        // setParentalPinCode leaves one row per user and detail; if there were more, the oldest
        // would be returned.
        try (Cursor cursor = getReadableDatabase().query(TABLE_PASSWORD, new String[]{"user_password"}, KEY_USER_ID
                + " = ? AND user_detail = ?", new String[]{String.valueOf(userID), userDetail}, null, null, KEY_ID)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }
    // The reorder screen: each user's hidden categories (status "1"), the emptying and rebuilding
    // of the category order, and the streams that no category of their type holds

    private static final String TABLE_HIDDEN = "hidden_categories";
    /**
     * A status of "1" marks a hidden category.
     */
    private static final String[] HIDDEN_COLUMNS = {KEY_CATEGORY_ID, KEY_STATUS};

    public void addPasswordStatus(ArrayList<PasswordStatusDBModel> list) {
        ArrayList<Object[]> rows = new ArrayList<>();
        for (PasswordStatusDBModel m : list) {
            // The model's user id goes into user_id and overrides the current user.
            rows.add(new Object[]{m.getUserID(), m.getPasswordStatusCategoryId(), m.getPasswordStatus()});
        }
        insertRows(TABLE_HIDDEN, new String[]{KEY_USER_ID, KEY_CATEGORY_ID, KEY_STATUS}, rows);
    }

    /** The current user's hidden categories. */
    public ArrayList<PasswordStatusDBModel> getAllHiddenCategoriesFromDB() {
        ArrayList<PasswordStatusDBModel> list = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE_HIDDEN, new String[]{KEY_USER_ID, KEY_CATEGORY_ID,
                KEY_STATUS}, KEY_USER_ID + " = ?", new String[]{currentUserID()}, null, null, KEY_ID)) {
            while (cursor.moveToNext()) {
                PasswordStatusDBModel m = new PasswordStatusDBModel();
                m.setUserID(cursor.getInt(0));
                m.setPasswordStatusCategoryId(cursor.getString(1));
                m.setPasswordStatus(cursor.getString(2));
                list.add(m);
            }
        }
        return list;
    }

    public void makeEmptyHiddenCategories() {
        // Other users keep their hidden categories.
        getWritableDatabase().delete(TABLE_HIDDEN, KEY_USER_ID + " = ?", new String[]{currentUserID()});
    }

    /** Empties the current user's category order; their custom categories (sorting type "true") go only with withCustom. */
    public void makeEmptySortingTable(boolean withCustom) {
        if (withCustom) {
            getWritableDatabase().delete(TABLE_SORTING, KEY_USER_ID + " = ?", new String[]{currentUserID()});
        } else {
            // IFNULL makes rows with a null sorting type count as not custom and delete them;
            // without it, NULL != 'true' would be null and keep those rows.
            getWritableDatabase().delete(TABLE_SORTING, KEY_USER_ID + " = ? AND IFNULL(" + KEY_SORTING_TYPE
                    + ", '') != ?", new String[]{currentUserID(), "true"});
        }
    }

    /** The current user's custom categories of a type ("movies", "series", "live"), oldest first. */
    public ArrayList<SortingModelClass> getCustomCategoriesByTimeStamp(String type) {
        // Only rows of sorting type "true", ordered by time stamp and then by id.
        ArrayList<SortingModelClass> list = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE_SORTING, new String[]{KEY_CATEGORY_ID, KEY_CATEGORY_NAME,
                        KEY_SORTING_TYPE, KEY_POSITION, KEY_TIME_STAMP}, KEY_USER_ID + " = ? AND " + KEY_STREAM_TYPE
                        + " = ? AND " + KEY_SORTING_TYPE + " = ?", new String[]{currentUserID(), type, "true"},
                null, null, KEY_TIME_STAMP + ", " + KEY_ID)) {
            while (cursor.moveToNext()) {
                SortingModelClass m = new SortingModelClass();
                m.setSortingCategoryID(cursor.getString(0));
                m.setSortingCategoryName(cursor.getString(1));
                // User and stream type come from the current user and the argument, not from the
                // row.
                m.setSortingUserID(currentUserID());
                m.setSortingStreamType(type);
                m.setSortingType(cursor.getString(2));
                m.setSortingPos(cursor.getInt(3));
                m.setSortingTimeStamp(cursor.getLong(4));
                list.add(m);
            }
        }
        return list;
    }

    /**
     * The number of the current user's streams of a type ("live", "movie") that no category of
     * that type holds; 0 outside the reorder screen (forParental false) when the user hid catID or
     * the saved order lists it (the tab has its row then).
     */
    public int getUncatCount(String catID, String streamType, boolean forParental) {
        return countUncategorised(TABLE_STREAMS, streamType, catID, forParental);
    }

    /** As getUncatCount, for series. */
    public int getUncatCountSeries(String catID, boolean forParental) {
        return countUncategorised(TABLE_SERIES, "series", catID, forParental);
    }

    private int countUncategorised(String table, String type, String catID, boolean forParental) {
        ArrayList<String> args = new ArrayList<>();
        args.add(currentUserID());
        args.add(type);
        // Counts streams with no category row of the same user, type and id; a null category id
        // matches no row, so it counts as uncategorised.
        String sql = "SELECT COUNT(*) FROM " + table + " s WHERE s." + KEY_USER_ID + " = ? AND NOT EXISTS (SELECT 1 FROM "
                + TABLE_CATEGORIES + " c WHERE c." + KEY_USER_ID + " = s." + KEY_USER_ID + " AND c." + KEY_STREAM_TYPE
                + " = ? AND c." + KEY_CATEGORY_ID + " = s." + KEY_CATEGORY_ID + ")";
        // The series table has no type column, so only streams get the type filter.
        if (table.equals(TABLE_STREAMS)) {
            sql += " AND s." + KEY_STREAM_TYPE + " = ?";
            args.add(type);
        }
        if (!forParental) {
            // Neither subquery depends on the stream, so the result is all or nothing: once catID
            // is hidden or listed in the order, the count is 0.
            sql += " AND NOT EXISTS (SELECT 1 FROM " + TABLE_HIDDEN + " h WHERE h." + KEY_USER_ID + " = s."
                    + KEY_USER_ID + " AND h." + KEY_CATEGORY_ID + " = ?) AND NOT EXISTS (SELECT 1 FROM " + TABLE_SORTING
                    + " o WHERE o." + KEY_USER_ID + " = s." + KEY_USER_ID + " AND o." + KEY_CATEGORY_ID + " = ?)";
            // catID is bound twice, once per subquery, after user and type in placeholder order.
            args.add(catID);
            args.add(catID);
        }
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, args.toArray(new String[0]))) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    // The custom categories screen: custom categories are the user's sorting rows of sorting type
    // "true" (ids "custom_<n>"); the popup lists a tab's categories with their counts

    /** The current user's custom categories of a type ("movies", "series", "live") in their order, with their counts. */
    public ArrayList<LiveStreamCategoryIdDBModel> getCustomCategories(String type) {
        ArrayList<LiveStreamCategoryIdDBModel> list = getSortedCategories(type);
        // Keeps only the rows whose sorting type is "true".
        list.removeIf(category -> !"true".equals(category.getCustomType()));
        // The sorting type "movies" is counted in the streams table as "movie", while "live" and
        // "series" keep their names; ids that start with "custom" make categoryWhere count the
        // mappings.
        setCounts(list, type.equals("movies") ? "movie" : type);
        return list;
    }

    /** The highest position in the current user's order of a type, 0 when it has none. */
    public int getLastSortedCategoryPosition(String type) {
        // IFNULL turns the MAX of no rows, which is null, into 0.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT IFNULL(MAX(" + KEY_POSITION + "), 0) FROM "
                + TABLE_SORTING + " WHERE " + KEY_USER_ID + " = ? AND " + KEY_STREAM_TYPE + " = ?",
                new String[]{currentUserID(), type})) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    public void addCustomSortingCategories(SortingModelClass category) {
        // Goes through addSortingCategories, so the model's sorting user id is stored.
        ArrayList<SortingModelClass> list = new ArrayList<>();
        list.add(category);
        addSortingCategories(list);
    }

    /** Renames the current user's category; false when there is none of that id. */
    public boolean renameCustomCategory(String name, String categoryID) {
        ContentValues values = new ContentValues();
        values.put(KEY_CATEGORY_NAME, name);
        // Renames every sorting row of that id for the current user, of any type and custom or
        // not; update's count of changed rows decides the result.
        return getWritableDatabase().update(TABLE_SORTING, values, KEY_USER_ID + " = ? AND " + KEY_CATEGORY_ID
                + " = ?", new String[]{currentUserID(), String.valueOf(categoryID)}) > 0;
    }

    public void deleteCustomCategories(String categoryID) {
        // Deletes the category's sorting rows of every type; its mappings in custom_streams are
        // removed separately, by makeEmptyCustomStreams.
        getWritableDatabase().delete(TABLE_SORTING, KEY_USER_ID + " = ? AND " + KEY_CATEGORY_ID + " = ?",
                new String[]{currentUserID(), String.valueOf(categoryID)});
    }

    /** A tab's categories with their counts, as the tab shows them (userID: the current user). */
    public ArrayList<LiveStreamCategoryIdDBModel> getAllVodCategories(int userID) {
        // Returns the current user's movie tab, the same as
        // getAllMovieCategoriesHavingParentIdZero.
        return getCategoriesWithCounts("movies", "movie");
    }

    public ArrayList<LiveStreamCategoryIdDBModel> getAllSeriesCategories(int userID) {
        return getCategoriesWithCounts("series", "series");
    }

    public ArrayList<LiveStreamCategoryIdDBModel> getAllLiveCategories(int userID) {
        // The live tab, from the sorting table's "live" rows, counted in the streams table.
        return getCategoriesWithCounts("live", "live");
    }

    // Settings: each user's parental PIN rows and whether parental control is on ("true"/"false"),
    // and the channels of the guide

    private static final String TABLE_PARENTAL_STATUS = "parental_status";
    /**
     * status is the parental control switch, "true" or "false".
     */
    private static final String[] PARENTAL_STATUS_COLUMNS = {"user_detail", KEY_STATUS};

    /** The PIN rows of a user. */
    public ArrayList<PasswordDBModel> getAllPassword(int userID) {
        ArrayList<PasswordDBModel> list = new ArrayList<>();
        // Rows come back in insertion order.
        try (Cursor cursor = getReadableDatabase().query(TABLE_PASSWORD, PASSWORD_COLUMNS, KEY_USER_ID + " = ?",
                new String[]{String.valueOf(userID)}, null, null, KEY_ID)) {
            while (cursor.moveToNext()) {
                PasswordDBModel m = new PasswordDBModel();
                m.setUserDetail(cursor.getString(0));
                m.setUserPassword(cursor.getString(1));
                list.add(m);
            }
        }
        return list;
    }

    /** Sets the user's PIN, in place of the one before. */
    public void setParentalPinCode(String userDetail, String pin, int userID) {
        // Delete then insert, without a transaction, which leaves one PIN row per user and detail.
        getWritableDatabase().delete(TABLE_PASSWORD, KEY_USER_ID + " = ? AND user_detail = ?",
                new String[]{String.valueOf(userID), userDetail});
        ArrayList<Object[]> rows = new ArrayList<>();
        rows.add(new Object[]{userID, userDetail, pin});
        // The row names user_id itself, so the PIN goes to userID even when that is not the
        // current user.
        insertRows(TABLE_PASSWORD, new String[]{KEY_USER_ID, "user_detail", "user_password"}, rows);
    }

    /**
     * Turns the user's parental control on ("true") or off ("false"). A user who has set no PIN
     * keeps the one they were checked against, 1234, as their own.
     */
    public void updateParentalPasswordStatus(String userDetail, String status, int userID) {
        // Stores 1234 as the PIN when none is set, so checkParentalPinStatus is true afterwards.
        if (!checkParentalPinStatus(userDetail, userID)) setParentalPinCode(userDetail, "1234", userID);
        // The old status row is replaced by a new one.
        getWritableDatabase().delete(TABLE_PARENTAL_STATUS, KEY_USER_ID + " = ? AND user_detail = ?",
                new String[]{String.valueOf(userID), userDetail});
        ArrayList<Object[]> rows = new ArrayList<>();
        rows.add(new Object[]{userID, userDetail, status});
        insertRows(TABLE_PARENTAL_STATUS, new String[]{KEY_USER_ID, "user_detail", KEY_STATUS}, rows);
    }

    /** The user's parental control status (passwordStatus "true" or "false"), or null before it was first set. */
    public PasswordStatusDBModel getParentalPasswordStatus(String userDetail, int userID) {
        try (Cursor cursor = getReadableDatabase().query(TABLE_PARENTAL_STATUS, new String[]{KEY_STATUS},
                KEY_USER_ID + " = ? AND user_detail = ?", new String[]{String.valueOf(userID), userDetail},
                null, null, KEY_ID)) {
            if (!cursor.moveToFirst()) return null;
            PasswordStatusDBModel m = new PasswordStatusDBModel();
            // The model's category id field carries the user detail here.
            m.setPasswordStatusCategoryId(userDetail);
            m.setPasswordStatus(cursor.getString(0));
            m.setUserID(userID);
            return m;
        }
    }

    /** The number of channels the current user's guide of a source has programmes for. */
    public int getEPGChannelCountWithSourceRef(String sourceRef) {
        // Each channel is counted once, however many programmes it has.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT COUNT(DISTINCT channel_id) FROM " + TABLE_EPG
                + " WHERE " + KEY_USER_ID + " = ? AND " + KEY_SOURCE_REF + " = ?", new String[]{currentUserID(), sourceRef})) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    // The Live tab: its categories and the guide's programmes

    /** The live categories in the user's order (LiveCategorySortComparator) but the hidden ones, with their counts. */
    public ArrayList<LiveStreamCategoryIdDBModel> getSortedLiveCategories() {
        // The counts come with the list; the sort runs in memory afterwards.
        ArrayList<LiveStreamCategoryIdDBModel> list = getAllLiveCategories(Common.INSTANCE.getUserID(context));
        list.sort(new com.bravovik.smarterspro.activity.LiveCategorySortComparator<>());
        return list;
    }

    /** The current user's guide programmes, of every source. */
    public ArrayList<XMLTVProgrammePojo> getEPGProgrammes() {
        ArrayList<XMLTVProgrammePojo> list = new ArrayList<>();
        // Covers every source of the user, in insertion order; start and stop are returned as the
        // text they were stored as.
        try (Cursor cursor = getReadableDatabase().query(TABLE_EPG, new String[]{"channel_id", "start", "stop", "title"},
                KEY_USER_ID + " = ?", new String[]{currentUserID()}, null, null, KEY_ID)) {
            while (cursor.moveToNext()) {
                XMLTVProgrammePojo p = new XMLTVProgrammePojo();
                p.setChannel(cursor.getString(0));
                p.setStart(cursor.getString(1));
                p.setStop(cursor.getString(2));
                p.setTitle(cursor.getString(3));
                list.add(p);
            }
        }
        return list;
    }
}
