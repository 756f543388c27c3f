/*
 * Sets a marker's visibility from whether the manager displays its station's install type, then
 * returns that same marker for chaining.
 */
package com.alvivo.lib.contents.nr5g

import com.alvivo.lib.map.google.EIRPMarkerManager
import com.alvivo.lib.map.google.model.MapStationMarker

internal object MarkerShowByInstallType : (MapStationMarker) -> MapStationMarker {
    override fun invoke(mapObject: MapStationMarker): MapStationMarker {
        mapObject.isShow = EIRPMarkerManager.getInstance().isDisplayInstallTypeString(mapObject.stationInfo.installType)
        return mapObject
    }
}
