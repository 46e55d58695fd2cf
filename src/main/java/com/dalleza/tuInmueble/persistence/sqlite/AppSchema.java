/*
 * Opens the app's SQLCipher-encrypted SQLite database through ORMLite, passing a fixed password to
 * the helper. The first time the database is created, it creates the Inmueble and UserFavorites
 * tables. The constructors forward different contexts, versions and cursor factories to the
 * helper.
 */
package com.dalleza.tuInmueble.persistence.sqlite;

import android.content.Context;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.dalleza.tuInmueble.models.Inmueble;
import com.dalleza.tuInmueble.models.portal.UserFavorites;

import net.sqlcipher.database.SQLiteDatabase;

public class AppSchema extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "APP_DATA_V";
    private int version = 1;

    public AppSchema(Context context) {
        // Passing the application context means the helper holds no shorter-lived context such as
        // an activity. The schema version is fixed at 1 here.
        super(context.getApplicationContext(), DATABASE_NAME, null, 1, "<database-password>");
    }

    public AppSchema(Context context, String databaseName) {
        super(context, DATABASE_NAME, null, 1, "<database-password>");
    }

    public AppSchema(Context context, String databaseName, int databaseVersion) {
        super(context, DATABASE_NAME, null, databaseVersion, "<database-password>");
    }

    public AppSchema(Context context,
                     String databaseName,
                     SQLiteDatabase.CursorFactory factory,
                     int databaseVersion) {
        super(context, DATABASE_NAME, factory, databaseVersion, "<database-password>");
        // Loads the SQLCipher native libraries that the encrypted database needs before it can be
        // opened.
        SQLiteDatabase.loadLibs(context);
    }


    @Override
    public void close() {
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {

        try {
            // Inmueble is created before UserFavorites. A failure on either table is rethrown
            // unchecked, so the caller opening the database sees the error instead of it being
            // swallowed.
            TableUtils.createTable(connectionSource, Inmueble.class);
            TableUtils.createTable(connectionSource, UserFavorites.class);
        } catch (Exception e) {
               throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        sqLiteDatabase.beginTransaction();
        try{
            sqLiteDatabase.setTransactionSuccessful();
        }catch (Exception e){
            return;
        }finally {
            sqLiteDatabase.endTransaction();
        }
    }
}
