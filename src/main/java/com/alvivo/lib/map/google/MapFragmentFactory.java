/*
 * Maps an E_MapType to a new instance of its map fragment, creating one new object per call.
 */
package com.alvivo.lib.map.google;

import com.alvivo.lib.map.google.model.E_MapType;

public class MapFragmentFactory {

    public static BaseGoogleMapFragment create(E_MapType e_mapType) {

        if (e_mapType.equals(E_MapType.INTERFERENCE_FINDER)) {

            return new InterferenceMapFragment();

        } else if (e_mapType.equals(E_MapType.NR5G_COVERAGE_SCAN)) {
            return new PciScanMapFragment();

        } else if (e_mapType.equals(E_MapType.EIRP)) {
            return  new EIRPMapFragment();

        }else if (e_mapType.equals(E_MapType.EUM)) {
            return  new EumMapFragment();

        }else if (e_mapType.equals(E_MapType.Dialog)) {
            return new DialogMapFragment();

        }else if (e_mapType.equals(E_MapType.SP_IH)) {
            return new SpectrumIHMapFragment();
        }

        else {
            // Any other type gives null, and a null argument throws NullPointerException at the
            // first equals call.
            return null;
        }

    }
}
