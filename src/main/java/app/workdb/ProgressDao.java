/*
 * Holds the database and an inserter built on it; it declares no query or write methods.
 */
package app.workdb;

import S3.C_2;

import app.workdb.b_2;

public final class ProgressDao {
    public final C_2 database;
    public final b_2 inserter;

    public ProgressDao(C_2 database_impl) {
        super();
        this.database = database_impl;
        this.inserter = new b_2(database_impl, 3);
    }
}
