/*
 * Holds a station's code, name and string coordinates, tagged with the GPSWriteType format they
 * use.
 */
package com.alvivo.lib.contents.auto_sa

class LocationInfo(
    var latitude: String,
    var longitude: String,
    var code: String,
    var stationName: String,
    var gpsWriteType: GPSWriteType
) {
    enum class GPSWriteType {
        None,
        Degree,
        DegreeDMS,
        Radian
    }
}
