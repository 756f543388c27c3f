/*
 * Builds a map marker for a station, putting the construction in a lambda so the options reflect
 * the station info and colour current when the lambda runs. setStationInfo must be called before
 * the lambda executes, since it reads the station name and coordinates.
 */
package com.alvivo.lib.map.google.model;

import android.graphics.Color;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.alvivo.lib.map.google.R;

import java.util.Map;

import rx.functions.Func0;

public class MapStationMarker extends AbsMarkerObject
{
    public static final String MARK_TAG = MapStationMarker.class.getName();

    private MapStationInfo mapStationInfo;

    public MapStationInfo getStationInfo() {
        return mapStationInfo;
    }

    public void setStationInfo(Map<String, Object> mapStationInfo) {
        this.mapStationInfo = new MapStationInfo(mapStationInfo);
    }

    public Func0<MarkerOptions> mapStationMarkerMaker()
    {
        return () -> {
            MarkerOptions markerOptions = new MarkerOptions();
            // A name without a dot yields bare options with no title, icon or position.
            if(mapStationInfo.getStationName().contains("."))
            {
                String stationName = mapStationInfo.getStationName();
                // Only the part before the first dot becomes the title, e.g. "Alpha.01" gives
                // "Alpha".
                int last = stationName.indexOf(".");
                stationName = stationName.substring(0, last);

                markerOptions.title(stationName);

                int marker_resource;
                // Exact int comparison with the colour constants; any other colour, including near
                // shades, falls back to the blue icon.
                switch (this.mColor)
                {
                    case Color.RED:
                        marker_resource = R.drawable.marker_red2;
                        break;

                    case Color.GREEN:
                        marker_resource = R.drawable.marker_green2;
                        break;

                    case Color.BLUE:
                    default:
                        marker_resource = R.drawable.marker_blue2;
                        break;
                }

                markerOptions.icon(BitmapDescriptorFactory.fromResource(marker_resource))
                        .position(new LatLng(mapStationInfo.getLatitude(), mapStationInfo.getLongitude()))
                        .zIndex(1.0F)
                        .visible(this.isShow());
            }
            return markerOptions;
        };
    }
}
