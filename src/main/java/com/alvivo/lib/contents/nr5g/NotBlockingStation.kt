package com.alvivo.lib.contents.nr5g

import com.alvivo.lib.map.google.model.MapStationMarker

/**
 * Predicate that keeps a station marker only when it is not flagged as blocking.
 */
internal object NotBlockingStation : (MapStationMarker) -> Boolean {
    override fun invoke(mapStationMarker: MapStationMarker): Boolean {
        return !mapStationMarker.isBlocking
    }
}
