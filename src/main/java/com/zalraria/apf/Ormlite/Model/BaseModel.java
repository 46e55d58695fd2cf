package com.zalraria.apf.Ormlite.Model;

import com.zalraria.apf.Definitions.DefinitionsStrategies;
import com.zalraria.apf.Definitions.StorageStrategy;

/**
 * Base of the stored models, identified by an id of type ID. It has no columns of its own.
 */
public abstract class BaseModel<ID> {
    private StorageStrategy storageStrategy = StorageStrategy.MEMORY;

    public BaseModel(Class<ID> idClass) {
    }

    public abstract ID getId();

    public abstract void setId(ID id);

    /**
     * strategy is a DefinitionsStrategies code; unknown codes mean memory.
     */
    public void setStorageStrategy(int strategy) {
        this.storageStrategy = DefinitionsStrategies.selectStrategy(strategy);
    }
}
