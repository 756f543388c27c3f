/*
 * Extends the base spectrum analyzer screen with a map. loadSpecificView adds a map fragment to
 * the layout, wires its zoom and tracking callbacks to two views, then starts the map. While
 * resumed, the fragment listens for the measurement data set, the detection alarm, the absolute
 * limit and GPS data. A change to the alarm or the limit redraws the limit line from both stored
 * values. GPS lists move the map's position on the UI thread. updateView draws each trace over the
 * span centred on the current centre frequency.
 */
package com.alvivo.lib.contents.sa;

import android.app.FragmentTransaction;

import com.google.android.gms.maps.model.LatLng;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.map.google.MapFragmentFactory;
import com.alvivo.lib.map.google.SpectrumIHMapFragment;
import com.alvivo.lib.map.google.model.E_MapType;
import com.alvivo.lib.util.NumbersUtil;

import java.util.List;
import java.util.Map;

/**
 * Spectrum interference hunting: the swept spectrum of the "SP:IH" measurement with its detection
 * limit line, beside a map that follows the GPS position.
 */
public class SP_IH extends BaseSpectrumAnalyzerFragment {

    private SpectrumIHMapFragment mapFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.content_sp_interference_hunting;
    }

    @Override
    protected void loadSpecificView() {
        // Without an activity no map is added and mapFragment stays null, which the GPS branch
        // checks.
        if (getActivity() == null) return;
        isDisplayMeasSweepTime = true;

        // The cast expects the factory to return this map type for SP_IH; any other type throws
        // ClassCastException.
        mapFragment = (SpectrumIHMapFragment) MapFragmentFactory.create(E_MapType.SP_IH);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.mapContainerIH, mapFragment);
        // commit only schedules the add; the fragment is attached later on the main thread.
        fragmentTransaction.commit();
        // The map reports its zoom and tracking state (it needs a listener before it is ready); it loads no station
        // markers here, so a new diameter changes nothing.
        android.widget.TextView zoom = mRootView.findViewById(R.id.tvZoomLevel);
        android.view.View tracking = mRootView.findViewById(R.id.btnMapTracking);
        mapFragment.setOnMapUIEventListener(new SpectrumIHMapFragment.OnMapUIEventListener() {
            @Override
            public void ChangeCurrentDiameter(LatLng latLng, int diameter) {
            }

            @Override
            public void ChangeTrackingState(boolean isMyLocationTracking) {
                tracking.setBackgroundResource(isMyLocationTracking ? R.drawable.if_tracking_on : R.drawable.if_tracking_off);
            }

            @Override
            public void ChangeZoomlevel(float zoomLevel) {
                // For example, a zoom level of 15 shows as "15.0".
                zoom.setText(String.format("%.1f", zoomLevel));
            }
        });
        mapFragment.iniAsync();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (dataStore == null) return;
        // Registered on each resume and removed in onStop, so the four keys below are only
        // delivered between the two.
        init_registerToDataStore();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (dataStore == null) return;
        dataStore.unRegisterView(this);
    }

    @Override
    public void init_registerToDataStore() {
        if (dataStore == null) return;
        super.init_registerToDataStore();
        dataStore.registerView(this, StoreKey.MEAS_DATA_SET);
        dataStore.registerView(this, "SP:IH:DETECTION_ALARM");
        dataStore.registerView(this, "SP:IH:LIMIT_ABSOLUTE_VALUE");
        dataStore.registerView(this, "GPS:DATA");
    }

    @Override
    public void reloadToTarget(Action_F action_f, Object newDispData) {
        if (getActivity() == null) return;
        super.reloadToTarget(action_f, newDispData);
        String actionTypeStr = action_f.getType();

        if (actionTypeStr.equals("SP:IH:DETECTION_ALARM") || actionTypeStr.equals("SP:IH:LIMIT_ABSOLUTE_VALUE")) {
            // Both values are read back from the store whichever one changed, with 0 as the
            // fallback, so a missing alarm counts as off. For example, alarm 1 with limit -60
            // draws the line at -60.
            boolean isOn = NumbersUtil.convertType(int.class, dataStore.GetData("SP:IH:DETECTION_ALARM", 0)) == 1;
            float limit = NumbersUtil.convertType(float.class, dataStore.GetData("SP:IH:LIMIT_ABSOLUTE_VALUE", 0f));
            mGraphContainer.getSurfaceView().getRenderer().setSpectrumLimitLine(isOn, limit);
            mGraphContainer.update();
        } else if (actionTypeStr.equals("GPS:DATA") && newDispData instanceof List && mapFragment != null) {
            // The GPS payload holds latitude at index 0 and longitude at index 1.
            List<?> gps = (List<?>) newDispData;
            // A list shorter than two entries throws IndexOutOfBoundsException here.
            LatLng position = new LatLng(NumbersUtil.convertType(double.class, gps.get(0)), NumbersUtil.convertType(double.class, gps.get(1)));
            // Only the map call is posted to the UI thread; the position is built on the thread
            // that delivered the data.
            getActivity().runOnUiThread(() -> mapFragment.setCurrentPosition(position));
        }
    }

    /** Draws each trace the data holds, under "SP:IH:TRACE_DATA[i]", over the current span. */
    @Override
    protected synchronized void updateView(Map<String, Object> dataMap) {
        // The x window is the span centred on the centre frequency. For example, centre 1000 and
        // span 100 give 950 to 1050.
        double min = mCenterFrequency - mSpan / 2;
        double max = mCenterFrequency + mSpan / 2;
        // mSpectrumCount bounds both the key index and the lookup in mGraphColors, so the colour
        // array needs at least that many entries.
        for (int i = 0; i < mSpectrumCount; i++) {
            Object traceData = dataMap.get(String.format(StoreKey.TECH_MEAS + ":TRACE_DATA[%d]", i));
            // A missing trace, or one that is not a float array, keeps its previous values on the
            // graph.
            if (traceData instanceof float[]) {
                mGraphContainer.setSeriesDataShowState(i, true);
                mGraphContainer.getSurfaceView().setValuesColor(i, mGraphColors[i]);
                mGraphContainer.getSurfaceView().setValues(i, 0, min, max, null, (float[]) traceData);
            }
        }
        // The redraw and the auto reference step run after the graph holds every trace of this
        // update.
        reload();
        AutoRefAdjustingForAutoScale();
    }
}
