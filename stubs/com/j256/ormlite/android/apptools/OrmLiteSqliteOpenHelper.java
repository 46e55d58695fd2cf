// Stand-in for the SQLCipher flavour of OrmLite's OrmLiteSqliteOpenHelper. It shadows the stock class of the same name in ormlite-android 4.48, whose AndroidConnectionSource it uses, and opens Android's own SQLite without encryption (the password is not used).
package com.j256.ormlite.android.apptools;

import android.content.Context;

import com.j256.ormlite.android.AndroidConnectionSource;
import com.j256.ormlite.android.AndroidDatabaseConnection;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.support.DatabaseConnection;

import net.sqlcipher.database.SQLiteDatabase;

import java.sql.SQLException;

public abstract class OrmLiteSqliteOpenHelper extends android.database.sqlite.SQLiteOpenHelper {
    protected AndroidConnectionSource connectionSource = new AndroidConnectionSource(this);

    public OrmLiteSqliteOpenHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion, String password) {
        super(context, databaseName, null, databaseVersion);
    }

    public abstract void onCreate(SQLiteDatabase database, ConnectionSource connectionSource);

    public abstract void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion);

    public ConnectionSource getConnectionSource() {
        return connectionSource;
    }

    /**
     * While the open helper is still opening the database, connections come from the database it
     * hands over, as in the stock helper.
     */
    @Override
    public final void onCreate(android.database.sqlite.SQLiteDatabase database) {
        DatabaseConnection connection = saveConnection(database);
        try {
            onCreate(new SQLiteDatabase(database), connectionSource);
        } finally {
            connectionSource.clearSpecialConnection(connection);
        }
    }

    @Override
    public final void onUpgrade(android.database.sqlite.SQLiteDatabase database, int oldVersion, int newVersion) {
        DatabaseConnection connection = saveConnection(database);
        try {
            onUpgrade(new SQLiteDatabase(database), connectionSource, oldVersion, newVersion);
        } finally {
            connectionSource.clearSpecialConnection(connection);
        }
    }

    private DatabaseConnection saveConnection(android.database.sqlite.SQLiteDatabase database) {
        DatabaseConnection connection = new AndroidDatabaseConnection(database, true);
        try {
            connectionSource.saveSpecialConnection(connection);
        } catch (SQLException e) {
            throw new IllegalStateException("Could not save special connection", e);
        }
        return connection;
    }

    @Override
    public void close() {
        super.close();
        connectionSource.close();
    }
}
