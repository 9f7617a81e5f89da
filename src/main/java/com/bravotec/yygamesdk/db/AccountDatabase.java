/*
 * Keeps the accounts that have logged in on the device in one SQLite table keyed by uid, through a
 * single shared helper. The login presenters write to it after each successful login. Readers get
 * a cursor ordered by last_time, which AccountCursor turns into AccountInfo rows. Saving the same
 * uid again refreshes its time, which moves it to the top of the list.
 */
package com.bravotec.yygamesdk.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Accounts that have logged in on this device, one row per uid, newest login first.
 */
public class AccountDatabase extends SQLiteOpenHelper {

    private static final String DB_NAME = "yy_account.db";
    private static final int DB_VERSION = 1;

    /**
     * The names are package-private so that AccountCursor can use the same column names.
     */
    static final String TABLE = "account";
    static final String COL_UID = "uid";
    static final String COL_ACCOUNT = "account";
    static final String COL_PWD = "pwd";
    static final String COL_TOKEN = "token";
    static final String COL_LOGIN_TYPE = "login_type";
    static final String COL_PHONE = "phone";
    static final String COL_LAST_TIME = "last_time";

    /**
     * Guarded by the synchronized getInstance, so all callers share one helper.
     */
    private static AccountDatabase instance;

    private AccountDatabase(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * The helper keeps the application context, never the caller's activity.
     */
    public static synchronized AccountDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new AccountDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // uid is the primary key, and this is what lets CONFLICT_REPLACE in saveAccount replace a
        // row instead of adding a second one.
        db.execSQL("CREATE TABLE " + TABLE + " ("
                + COL_UID + " TEXT PRIMARY KEY, "
                + COL_ACCOUNT + " TEXT, "
                + COL_PWD + " TEXT, "
                + COL_TOKEN + " TEXT, "
                + COL_LOGIN_TYPE + " TEXT, "
                + COL_PHONE + " TEXT, "
                + COL_LAST_TIME + " INTEGER)");
    }

    /**
     * Android calls this only when DB_VERSION rises above the stored version, so at version 1 it
     * never runs.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * All saved accounts, most recently saved first. The caller closes the cursor.
     */
    public Cursor queryAccounts() {
        // Sorting on last_time puts the latest saves first. For example, saving "a" at 100, "b" at
        // 200 and "a" again at 300 gives a, b.
        return getReadableDatabase().query(TABLE, null, null, null, null, null,
                COL_LAST_TIME + " DESC");
    }

    /**
     * Inserts the account, or replaces the row with the same uid, stamped with the current time.
     */
    public void saveAccount(String uid, String account, String pwd, String token, String loginType,
                            String phone) {
        ContentValues values = new ContentValues();
        values.put(COL_UID, uid);
        values.put(COL_ACCOUNT, account);
        values.put(COL_PWD, pwd);
        values.put(COL_TOKEN, token);
        values.put(COL_LOGIN_TYPE, loginType);
        values.put(COL_PHONE, phone);
        values.put(COL_LAST_TIME, System.currentTimeMillis());
        // A save with an existing uid deletes that row and inserts the new values, so older fields
        // are not merged in.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Deletes the rows matching the where clause and returns how many were removed.
     */
    public int delete(String where, String[] args) {
        // A null where clause deletes every row, and the count returned is then the number of
        // accounts removed.
        return getWritableDatabase().delete(TABLE, where, args);
    }
}
