/*
 * Wraps a cursor over the account table and builds an AccountInfo from whatever row it is on;
 * moving through the rows is up to the caller.
 */
package com.bravotec.yygamesdk.db;

import android.database.Cursor;
import android.database.CursorWrapper;

import com.bravotec.yygamesdk.bean.AccountInfo;

/**
 * Reads rows of the account table as AccountInfo objects.
 */
public class AccountCursor extends CursorWrapper {

    public AccountCursor(Cursor cursor) {
        super(cursor);
    }

    /**
     * The account at the current row, or null when the cursor is empty or not on a row.
     */
    public AccountInfo getAccountInfo() {
        // Checking getCount first answers an empty cursor with null; a cursor before the first row
        // or past the last also gets null.
        if (getCount() == 0 || isBeforeFirst() || isAfterLast()) {
            return null;
        }
        AccountInfo info = new AccountInfo();
        // queryAccounts selects every column, so each column index is found; the last_time column
        // is not copied.
        info.setUid(getString(getColumnIndex(AccountDatabase.COL_UID)));
        info.setAccount(getString(getColumnIndex(AccountDatabase.COL_ACCOUNT)));
        info.setPwd(getString(getColumnIndex(AccountDatabase.COL_PWD)));
        info.setToken(getString(getColumnIndex(AccountDatabase.COL_TOKEN)));
        info.setLoginType(getString(getColumnIndex(AccountDatabase.COL_LOGIN_TYPE)));
        info.setPhone(getString(getColumnIndex(AccountDatabase.COL_PHONE)));
        return info;
    }
}
