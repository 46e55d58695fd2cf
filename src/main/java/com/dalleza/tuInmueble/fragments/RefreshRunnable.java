package com.dalleza.tuInmueble.fragments;

/**
 * Calls refreshOnResume on its fragment and holds a strong reference to it while the runnable is
 * held.
 */
final class RefreshRunnable implements Runnable {
    private final MapContainerFragment fragment;

    private RefreshRunnable(MapContainerFragment fragment) { this.fragment = fragment; }

    public static Runnable create(MapContainerFragment fragment) {
        return new RefreshRunnable(fragment);
    }

    @Override
    public void run() { this.fragment.refreshOnResume(); }
}
