/*
 * Model for a web call whose id is its call string: getId and setId read and write toCall, and the
 * constructor sets the storage strategy to don't-store.
 */
package com.zalraria.apf.Ormlite.Model;

import com.zalraria.apf.Definitions.DefinitionsStrategies;

public class BaseWebCall extends BaseModel<String> {
    private String toCall;

    public BaseWebCall() {
        super(String.class);
        this.setStorageStrategy(DefinitionsStrategies.STRATEGY_DONT_STORE);
    }

    public String getToCall() {
        return toCall;
    }

    public void setToCall(String toCall) {
        this.toCall = toCall;
    }

    @Override
    public String getId() {
        return getToCall();
    }

    @Override
    public void setId(String id) {
        this.setToCall(id);
    }
}
