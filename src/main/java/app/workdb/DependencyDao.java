/*
 * Reads the dependency table: getDependentWorkIds returns, in cursor order, the work_spec_id of
 * every row whose prerequisite_id equals the given id, as a list that may be empty.
 */
package app.workdb;

import androidx.room.util.DBUtil;

import S3.C_2;
import S3.G_2;

import android.database.Cursor;

import java.util.ArrayList;

import app.workdb.b_2;

public final class DependencyDao {
    public final C_2 database;
    public final b_2 inserter;

    public DependencyDao(C_2 database_impl) {
        super();
        this.database = database_impl;
        this.inserter = new b_2(database_impl, 0);
    }

    public final ArrayList getDependentWorkIds(String prerequisiteId) {
        G_2 query = G_2.d(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");
        // A null id takes its own branch instead of being passed to i.
        if(prerequisiteId == null) {
            query.y0(1);
        }
        else {
            query.i(1, prerequisiteId);
        }
        C_2 database_impl = this.database;
        database_impl.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database_impl, query, false, null);
        try {
            // Sized from the row count; a NULL work_spec_id is added as a null entry, so the list
            // length always matches the row count.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while(cursor.moveToNext()) {
                String workId = cursor.isNull(0) ? null : cursor.getString(0);
                arrayList.add(workId);
            }
            return arrayList;
        }
        finally {
            // Runs on return or exception, closing the cursor before calling l on the query.
            cursor.close();
            query.l();
        }
    }
}
