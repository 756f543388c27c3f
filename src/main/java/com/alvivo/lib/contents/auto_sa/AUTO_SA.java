/*
 * Extends the channel power content with its own layout and two more data store registrations.
 * When reloadToTarget receives a LocationInfo or a RepeaterInfo, it fills the matching text views;
 * any other data goes only to the parent handler.
 */
package com.alvivo.lib.contents.auto_sa;

import android.widget.TextView;

import com.alvivo.lib.contents.R;
import com.alvivo.lib.contents.sa.SP_CHENNEL_POWER;
import com.alvivo.lib.event_processor.action_based.Action_F;

/**
 * Auto SA: the channel power measurement of a repeater, with the location and the repeater under
 * test the auto SA dialogs set shown beside the result table.
 */
public class AUTO_SA extends SP_CHENNEL_POWER {

    @Override
    protected int getLayoutID() {
        return R.layout.content_auto_sa;
    }

    @Override
    public void init_registerToDataStore() {
        // With no data store nothing is registered, not even the parent's keys.
        if (dataStore == null)
            return;
        super.init_registerToDataStore();
        dataStore.registerView(this, "AUTO_SA:LOCATION:INFO");
        dataStore.registerView(this, "AUTO_SA:REPEATER:INFO");
    }

    @Override
    public void reloadToTarget(Action_F action, Object newData) {
        // Once the fragment is detached from its activity the update is dropped entirely,
        // including the parent's handling.
        if (getActivity() == null)
            return;
        super.reloadToTarget(action, newData);

        if (newData instanceof LocationInfo) {
            LocationInfo info = (LocationInfo) newData;
            // The view updates are posted to the UI thread, and mRootView is looked up when the
            // task runs, not when it is posted.
            getActivity().runOnUiThread(() -> {
                ((TextView) mRootView.findViewById(R.id.tvLatitude)).setText(info.getLatitude());
                ((TextView) mRootView.findViewById(R.id.tvLongitude)).setText(info.getLongitude());
                ((TextView) mRootView.findViewById(R.id.tvCode)).setText(info.getCode());
                ((TextView) mRootView.findViewById(R.id.tvStationName)).setText(info.getStationName());
            });
        } else if (newData instanceof RepeaterInfo) {
            RepeaterInfo info = (RepeaterInfo) newData;
            getActivity().runOnUiThread(() -> {
                ((TextView) mRootView.findViewById(R.id.tvInputDevice)).setText(info.getDevice());
                ((TextView) mRootView.findViewById(R.id.tvAttenuation)).setText(info.getFwdOutputAttenuation());
            });
        }
    }
}
