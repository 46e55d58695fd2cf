/*
 * Mutable holder for screen, action and category strings; each setter returns this, so calls
 * chain, as in new EventData().setScreen(a).setAction(b).
 */
package com.dalleza.tuInmueble.functions.tracking;

/**
 * Package-private, so only code in the tracking package can create one.
 */
class EventData {
    public String screen;
    public String action;
    public String category;

    public EventData setScreen(String screen) {
        this.screen = screen;
        return this;
    }

    public String getScreen() {
        return screen;
    }

    public EventData setAction(String action) {
        this.action = action;
        return this;
    }

    public String getAction() {
        return action;
    }

    public EventData setCategory(String category) {
        this.category = category;
        return this;
    }

    public String getCategory() {
        return category;
    }
}
