/*
 * Owns the database, an inserter and two SharedStatement objects; executeById binds an id into the
 * primary statement and runs it inside a transaction.
 */
package app.workdb;

import S3.C_2;

import app.workdb.b_2;

public final class WorkSpecDao {
    public final C_2 database;
    public final b_2 inserter;
    public final SharedStatement primaryStatement;
    public final SharedStatement secondaryStatement;

    public WorkSpecDao(C_2 database_impl) {
        super();
        this.database = database_impl;
        this.inserter = new b_2(database_impl, 4);
        this.primaryStatement = new SharedStatement(database_impl, 2);
        this.secondaryStatement = new SharedStatement(database_impl, 3);
    }

    public final void executeById(String id) {
        C_2 database_impl = this.database;
        database_impl.assertNotSuspendingTransaction();
        SharedStatement statement = this.primaryStatement;
        W3.j_2 compiled = statement.a();
        // A null id goes to y0 and a non-null one to i, both at index 1.
        if(id == null) {
            compiled.y0(1);
        }
        else {
            compiled.i(1, id);
        }
        database_impl.beginTransaction();
        try {
            compiled.G();
            database_impl.setTransactionSuccessful();
        }
        finally {
            // endTransaction runs first, then d gets the compiled statement back, whether G
            // succeeded or threw; a throw skips setTransactionSuccessful.
            database_impl.endTransaction();
            statement.d(compiled);
        }
    }
}
