/*
 * MapMarker specialized to VenueData, adding no members of its own.
 */
package com.dalleza.tuInmueble.models;

public class InfoBarrioMapMarker extends MapMarker<VenueData> {
}
