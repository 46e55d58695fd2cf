/*
 * Holds the database file name, schema version and password as private constants, each readable
 * only through its static getter.
 */
package com.zalraria.apf.Ormlite;

public class DefinitionsDatabase {
    private static final String DATABASE_NAME = "AppData.db";
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_PASSWORD = "test";

    public static String getDatabaseName() {
        return DATABASE_NAME;
    }

    public static int getDatabaseVersion() {
        return DATABASE_VERSION;
    }

    public static String getDatabasePassword() {
        return DATABASE_PASSWORD;
    }
}
