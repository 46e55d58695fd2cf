/*
 * OrmLite open helper over a SQLCipher database, opened through the base class with the literal
 * password "password". The first constructor takes its name and version from DefinitionsDatabase.
 * onCreate creates nothing, and onUpgrade commits an empty transaction.
 */
package com.zalraria.apf.Ormlite;

import android.content.Context;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;

import net.sqlcipher.database.SQLiteDatabase;

public class ORMSchema extends OrmLiteSqliteOpenHelper {

    public ORMSchema(Context context) {
        // No cursor factory is passed.
        super(context,DefinitionsDatabase.getDatabaseName(),null,DefinitionsDatabase.getDatabaseVersion(),"password");
    }

    public ORMSchema(Context context, String name, int databaseVersion) {
        super(context, name, null, databaseVersion,"password");
    }

    public ORMSchema(Context context,String name,SQLiteDatabase.CursorFactory cf,int version){
        super(context, name, cf, version,"password");
        // This constructor alone loads the SQLCipher native libraries, and it does so after super
        // because the super call must come first.
        SQLiteDatabase.loadLibs(context);
    }

    @Override
    public void close() {
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // No statements run between begin and end, so an upgrade leaves the schema unchanged.
        sqLiteDatabase.beginTransaction();
        try{
            sqLiteDatabase.setTransactionSuccessful();}
        finally {
            // In the finally block, the transaction commits because it was marked successful, and
            // it rolls back if an exception came first.
            sqLiteDatabase.endTransaction();
        }
    }
}
