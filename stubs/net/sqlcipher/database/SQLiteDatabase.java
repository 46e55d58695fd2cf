// Stand-in for SQLCipher's net.sqlcipher.database.SQLiteDatabase: SQLCipher's native code loads on phones only, so this wraps Android's own (unencrypted) SQLite database.
package net.sqlcipher.database;

import android.content.Context;

public class SQLiteDatabase {
    private final android.database.sqlite.SQLiteDatabase database;

    public SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
        this.database = database;
    }

    public interface CursorFactory {
    }

    /** No native library to load: Android's SQLite is already there. */
    public static void loadLibs(Context context) {
    }

    public void beginTransaction() {
        database.beginTransaction();
    }

    public void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public void endTransaction() {
        database.endTransaction();
    }
}
