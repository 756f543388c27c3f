/*
 * Drives the optical power meter screen from four data store keys. The wavelength and the two
 * limits are only displayed, by reload. The measurement data set carries the power, which setPower
 * shows and judges. Registration lasts from onResume to onStop. reloadToTarget sends a measurement
 * map to setPower and every other delivery to reload, both on the UI thread. setPower reads the
 * limits back from the store at each reading, so a limit change counts from the next power on.
 */
package com.alvivo.lib.contents.opm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alvivo.lib.contents.BaseFragment;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.util.NumbersUtil;

import java.util.Map;

/**
 * Optical power meter: the wavelength and the lower and upper limits the OPM setup menu sets, and
 * the measured power, PASS when it lies within the limits. The progress bar spins until the first
 * power arrives.
 */
public class OPM extends BaseFragment implements Store_F.IView_F {

    private TextView mWaveLength, mLowerLimit, mUpperLimit, mPower, mStatus;
    private ProgressBar mStatusProgress;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (dataStore == null)
            return mRootView;

        mWaveLength = mRootView.findViewById(R.id.content_item_optical_wave_length);
        mLowerLimit = mRootView.findViewById(R.id.content_item_optical_limit_lower);
        mUpperLimit = mRootView.findViewById(R.id.content_item_optical_limit_upper);
        mPower = mRootView.findViewById(R.id.content_item_optical_power);
        mStatus = mRootView.findViewById(R.id.content_item_optical_status);
        mStatusProgress = mRootView.findViewById(R.id.content_item_optical_status_progressbar);
        // Fills in the setup values already in the store before any delivery arrives.
        reload();
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (dataStore == null)
            return;
        init_registerToDataStore();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (dataStore == null)
            return;
        dataStore.unRegisterView(this);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.content_optical_power;
    }

    @Override
    public void init_registerToDataStore() {
        if (dataStore == null)
            return;
        super.init_registerToDataStore();
        dataStore.registerView(this, "OPM:WAVE_LENGTH");
        dataStore.registerView(this, "OPM:LOWER_LIMIT");
        dataStore.registerView(this, "OPM:UPPER_LIMIT");
        dataStore.registerView(this, "OPM:MEAS_DATA_SET");
    }

    @Override
    public void reloadToTarget(Action_F action, Object dispData) {
        if (getActivity() == null)
            return;
        super.reloadToTarget(action, dispData);

        // A measurement delivery whose payload is not a Map falls to the else branch and only
        // reloads the setup values.
        if (action.getType().equals("OPM:MEAS_DATA_SET") && dispData instanceof Map) {
            Object power = ((Map<String, Object>) dispData).get("OPM:POWER");
            // A map without "OPM:POWER" leaves the display as it was.
            if (power != null)
                getActivity().runOnUiThread(() -> setPower(NumbersUtil.convertType(float.class, power)));
        } else {
            getActivity().runOnUiThread(this::reload);
        }
    }

    /**
     * Both bounds are inclusive. For example, with limits -10 and 5, a power of 5.00 passes and
     * 5.01 fails.
     */
    private void setPower(float power) {
        // The limits are kept as Float rather than float so the null check below applies to them.
        Float lower = NumbersUtil.convertType(float.class, dataStore.GetData("OPM:LOWER_LIMIT"));
        Float upper = NumbersUtil.convertType(float.class, dataStore.GetData("OPM:UPPER_LIMIT"));
        // The spinner is hidden at the first power, and no code here shows it again.
        mStatusProgress.setVisibility(View.GONE);
        mPower.setText(String.format("%.2f dBm", power));
        // Without both limits set there is nothing to judge against.
        if (lower == null || upper == null)
            mStatus.setText("--");
        else
            mStatus.setText(lower <= power && power <= upper ? "PASS" : "FAIL");
    }

    /** Shows the setup values the store holds. */
    @Override
    public void reload() {
        // The views stay null until onCreateView looks them up, which it skips without a store.
        // This check therefore also keeps the dataStore calls below from running in that case.
        if (mWaveLength == null)
            return;
        // Values are shown as the store holds them, unconverted, with "--" as the fallback. For
        // example, a value of 1550 shows as "1550 nm" and the fallback as "-- nm".
        mWaveLength.setText(String.format("%s nm", dataStore.GetData("OPM:WAVE_LENGTH", "--")));
        mLowerLimit.setText(String.format("%s dBm", dataStore.GetData("OPM:LOWER_LIMIT", "--")));
        mUpperLimit.setText(String.format("%s dBm", dataStore.GetData("OPM:UPPER_LIMIT", "--")));
    }
}
