// Stand-in for simpleFunctions' GeoLocation: the device's last known fix from LocationManager and place names from Geocoder.
package com.simpleFunctions.android.Location;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import java.io.IOException;
import java.util.List;

public class GeoLocation {
    private final Context context;
    /** Whether the dialog that offers the location settings was already shown. */
    private boolean dialogShown;
    private double latitude;
    private double longitude;

    public GeoLocation(Context context) {
        this(context, false);
    }

    public GeoLocation(Context context, boolean dialogShown) {
        this.context = context;
        this.dialogShown = dialogShown;
    }

    /**
     * The newest last known fix of the enabled providers, or null; a fix also becomes the stored
     * latitude and longitude. With every provider off, the dialog offers the location settings,
     * once until setDialogShown(false).
     */
    public Location requestLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = manager.getProviders(true);
        Location newest = null;
        for (String provider : providers) {
            Location fix;
            try {
                fix = manager.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                // The location permission is not granted (yet): no fix.
                fix = null;
            }
            if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
                newest = fix;
            }
        }
        if (newest != null) {
            latitude = newest.getLatitude();
            longitude = newest.getLongitude();
        } else if (providers.isEmpty() && !dialogShown) {
            dialogShown = true;
            new AlertDialog.Builder(context)
                    .setMessage("La ubicación del dispositivo está desactivada. ¿Abrir los ajustes de ubicación?")
                    .setPositiveButton("Ajustes", (dialog, which) -> context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                    .setNegativeButton("Cancelar", null)
                    .show();
        }
        return newest;
    }

    public void setDialogShown(boolean dialogShown) {
        this.dialogShown = dialogShown;
    }

    /**
     * The locality of the first address Geocoder finds at the point, or null.
     */
    public String getLocationName(double latitude, double longitude) {
        try {
            List<Address> addresses = new Geocoder(context).getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                return addresses.get(0).getLocality();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
