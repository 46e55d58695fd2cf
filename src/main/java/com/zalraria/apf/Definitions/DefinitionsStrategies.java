/*
 * Maps integer storage-strategy codes from 0 to 7 onto StorageStrategy values. isStrategy checks
 * that a code lies in that range, and selectStrategy uses that check to pick the matching enum
 * constant, falling back to MEMORY otherwise.
 */
package com.zalraria.apf.Definitions;

public class DefinitionsStrategies {
    public static int STRATEGY_DONT_STORE = 0;
    public static int STRATEGY_MEMORY = 1;
    public static int STRATEGY_DATABASE = 2;
    public static int STRATEGY_WEBSERVICE = 3;
    public static int STRATEGY_MEMORY_AND_DATABASE = 4;
    public static int STRATEGY_MEMORY_AND_WEBSERVICE = 5;
    public static int STRATEGY_DATABASE_AND_WEBSERVICE = 6;
    public static int STRATEGY_ALL = 7;

    /**
     * Inclusive range check: 0 and 7 pass, while -1 and 8 fail.
     */
    public static boolean isStrategy(int strategy){
        return strategy <= STRATEGY_ALL && strategy >= STRATEGY_DONT_STORE;
    }

    public static StorageStrategy selectStrategy(int strategy){
        // An invalid code is replaced by the memory code, so 9 fails isStrategy, becomes 1 and
        // yields MEMORY.
        int toCompare = isStrategy(strategy)?strategy:STRATEGY_MEMORY;
        // The initial value is what the default branch returns.
        StorageStrategy toReturn = StorageStrategy.MEMORY;
        switch (toCompare){
            case 0:
                toReturn= StorageStrategy.DONT_STORE;
                break;
            case 1:
                toReturn= StorageStrategy.MEMORY;
                break;
            case 2:
                toReturn=StorageStrategy.DATABASE;
                break;
            case 3:
                toReturn=StorageStrategy.WEBSERVICE;
                break;
            case 4:
                toReturn=StorageStrategy.MEMORY_DATABASE;
                break;
            case 5:
                toReturn=StorageStrategy.MEMORY_WEBSERVICE;
                break;
            case 6:
                toReturn=StorageStrategy.DATABASE_WEBSERVICE;
                break;
            case 7:
                toReturn=StorageStrategy.ALL;
                break;



            // toReturn keeps its MEMORY initial value here.
            default:
                break;
        }
        return toReturn;
    }
}
