package com.zalraria.apf.Definitions;

/**
 * Where a model is stored; the order follows the codes 0 to 7 of DefinitionsStrategies.
 */
public enum StorageStrategy {
    DONT_STORE,
    MEMORY,
    DATABASE,
    WEBSERVICE,
    MEMORY_DATABASE,
    MEMORY_WEBSERVICE,
    DATABASE_WEBSERVICE,
    ALL
}
