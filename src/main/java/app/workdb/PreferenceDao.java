/*
 * Reads and writes the Preference table: getLongValue returns long_value for one key, and
 * insertPreference hands a record to the inserter inside a transaction.
 */
package app.workdb;

import androidx.room.util.DBUtil;

import S3.C_2;
import S3.G_2;

import android.database.Cursor;

import app.workdb.b_2;

public final class PreferenceDao {
    public final C_2 database;
    public final b_2 inserter;

    public PreferenceDao(C_2 database_impl) {
        super();
        this.database = database_impl;
        this.inserter = new b_2(database_impl, 1);
    }

    /**
     * Returns null both when no row matches and when the matching row's long_value is NULL, so
     * callers cannot tell the two apart; only the first row is read.
     */
    public final Long getLongValue(String key) {
        Long value;
        G_2 query = G_2.d(1, "SELECT long_value FROM Preference where `key`=?");
        query.i(1, key);
        C_2 database_impl = this.database;
        database_impl.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database_impl, query, false, null);
        try {
            if(cursor.moveToFirst()) {
                if(cursor.isNull(0)) {
                    value = null;
                    return value;
                }
                value = cursor.getLong(0);
                return value;
            }
            return null;
        }
        finally {
            cursor.close();
            query.l();
        }
    }

    public final void insertPreference(IdentifierCounter preference) {
        C_2 database_impl = this.database;
        database_impl.assertNotSuspendingTransaction();
        // setTransactionSuccessful runs only if f returns, so if f throws, endTransaction closes
        // the transaction without it being marked successful and the write is not committed.
        database_impl.beginTransaction();
        try {
            this.inserter.f(preference);
            database_impl.setTransactionSuccessful();
        }
        finally {
            database_impl.endTransaction();
        }
    }
}
