package com.alvivo.lib.contents.nr5g

import com.alvivo.lib.map.google.EIRPMarkerManager
import com.alvivo.lib.map.google.model.MapStationMarker

/**
 * Stores a marker's current visibility in the manager under its station id, so the manager's
 * record matches the marker.
 */
internal object StationShowMarkerUpdate : (MapStationMarker) -> Unit {
    override fun invoke(mapStationMarker: MapStationMarker) {
        EIRPMarkerManager.getInstance().setStationShowMarker(mapStationMarker.stationInfo.stationId, mapStationMarker.isShow)
    }
}
