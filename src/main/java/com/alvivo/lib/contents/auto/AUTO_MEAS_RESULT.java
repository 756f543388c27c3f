/*
 * Fragment that lists stored auto-measurement results in a RecyclerView, with delete, transfer and
 * result-view buttons. When the view is created it resets the selected position to -1 unless
 * keepItemSelected is set; that flag is consumed once. On resume it registers for
 * "AUTO:SCENARIO:RESULT:INFO" and dispatches an update request from a background thread. When the
 * store calls reloadToTarget with that key, a new adapter is built from the stored list on the UI
 * thread. The button handlers read the selected position from the store and ignore negative
 * values; delete and transfer first ask for confirmation through an alert.
 */
package com.alvivo.lib.contents.auto;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.Lists;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import com.alvivo.lib.util.NumbersUtil;

import java.io.Serializable;
import java.util.ArrayList;

import rx.functions.Action1;

public class AUTO_MEAS_RESULT extends BaseAutoMeasureFragment {

    private View buttonView;
    private RecyclerView rc_auto_measure_result;
    private LinearLayout autoMeasureLayout;
    private AutoMeasureResultAdapter mAdapter;

    /**
     * When true, the current selection survives one onCreateView; the flag is cleared as soon as
     * it is read, so the next creation resets the selection again.
     */
    public static boolean keepItemSelected = false;

    @Override
    public void setDataStore(Store_F store_f) {
        dataStore = store_f;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        init_view(mRootView);
        setAutoTestView(mRootView, 0);

        if (!keepItemSelected){
            // -1 means no row is selected; every button handler below returns early on a negative
            // position.
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:RESULT:SELECT:POSITION", -1);

        } else {
            keepItemSelected = false;
        }

        // Any previously loaded scenario result file is dropped from the store each time the view
        // is created.
        dataStore.DestroyData("AUTO:LOAD:SCENARIO:RESULT:FILE");
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration happens here and is undone in onStop, so updates reach this fragment only
        // between resume and stop.
        init_registerToDataStore();

        if (dataStore == null ) return;
        if (mRootView == null) return;

        // keyword and deviceType are inherited fields, reset on each resume to an empty keyword
        // and type 1.
        keyword = "";
        deviceType = 1;

        // The request runs on a new thread; its result comes back through reloadToTarget, which
        // switches to the UI thread.
        new Thread(() -> ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:SCENARIO:RESULT:INFO:UPDATE", true)).start();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();

        if( dataStore == null) return;

        dataStore.unRegisterView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void reloadToTarget(Action_F action, Object obj) {
        super.reloadToTarget(action, obj);

        if(getActivity() == null) return;
        if( dataStore == null) return;

        String actionStr = action.getType();


        // Replacing the adapter touches the RecyclerView, so it runs on the UI thread. An empty or
        // missing list leaves the current adapter in place.
        getActivity().runOnUiThread(() -> {
            if (actionStr.equals("AUTO:SCENARIO:RESULT:INFO")){
                ArrayList<AutoMeasureTestItem> testItems = (ArrayList<AutoMeasureTestItem>) dataStore.GetData("AUTO:SCENARIO:RESULT:INFO", new ArrayList<AutoMeasureTestItem>());
                if (testItems.size() > 0){

                    mAdapter = new AutoMeasureResultAdapter(testItems, buttonView, dataStore);

                    rc_auto_measure_result.setAdapter(mAdapter);
                }

            }
        });
    }

    @Override
    public void init_registerToDataStore() {
        super.init_registerToDataStore();
        if( dataStore == null) return;

        // Subscribes to the one result-list key that reloadToTarget checks for.
        dataStore.registerView(this,
                "AUTO:SCENARIO:RESULT:INFO"
        );
    }

    @Override
    protected int getLayoutID() {
        return R.layout.content_auto_measure_result;
    }

    @Override
    public void init_view(View view) {
        // buttonView is assigned inside the call, so the same view goes to the base init_view and
        // to every adapter. The btn fields used below are read only after this call.
        super.init_view(buttonView = view.findViewById(R.id.content_base_auto_measure_button));

        rc_auto_measure_result = view.findViewById(R.id.rc_auto_measure_result);
        autoMeasureLayout = view.findViewById(R.id.ll_auto_measure_result);

        ArrayList<AutoMeasureTestItem> testItems = new ArrayList<>();

        // Starts with an empty adapter so the list has one before the stored results arrive.
        mAdapter = new AutoMeasureResultAdapter(testItems, buttonView, dataStore);

        rc_auto_measure_result.setLayoutManager(new LinearLayoutManager(getActivity()));
        rc_auto_measure_result.setHasFixedSize(true);
        rc_auto_measure_result.setItemAnimator(new DefaultItemAnimator());
        rc_auto_measure_result.setAdapter(mAdapter);

        btnLeft.setOnClickListener(mDeleteClickListener);
        btnRight1.setOnClickListener(mTransferClickListener);
        btnRight2.setOnClickListener(mResultClickListener);

        // The result button is enabled and white only for device types that FeatureCSA accepts.
        // With no stored type, 0 is checked.
        int connectDeviceType = NumbersUtil.convertType(int.class, dataStore.GetData("SYS:CONNECT:DEVICE_TYPE", 0)).intValue();
        if( FeatureCSA.checkConnectedDeviceType(connectDeviceType)) {
            btnRight2.setEnabled(true);
            btnRight2.setTextColor(Color.WHITE);
        } else {
            btnRight2.setEnabled(false);
            btnRight2.setTextColor(Color.GRAY);
        }
    }

    private final View.OnClickListener mDeleteClickListener = view -> {
        int position = NumbersUtil.convertType(int.class, dataStore.GetData("AUTO:RESULT:SELECT:POSITION", -1)).intValue();

        if (position < 0) return;
        // Alert payload order: title, message, OK/Cancel labels, then one callback per label. OK
        // removes the row at the position read at click time; Cancel has no callback.
        Object objectList = Lists.newArrayList(new Serializable[]{getActivity().getResources().getString(R.string.alter_title_sys_delete),
                getActivity().getResources().getString(R.string.auto_measure_result_delete),
                new String[]{getActivity().getResources().getString(R.string.ok), getActivity().getResources().getString(R.string.cancel)},
                Lists.newArrayList((Action1<IDataStore>) store_f -> mAdapter.remove(position), null)});

        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:ALERT:SHOW", objectList);

    };

    private final View.OnClickListener mTransferClickListener = view -> {
        int position = NumbersUtil.convertType(int.class, dataStore.GetData("AUTO:RESULT:SELECT:POSITION", -1)).intValue();

        if (position < 0) return;
        // Same alert layout as delete, but OK sends the row at the selected position through the
        // adapter's transfer.
        Object objectList = Lists.newArrayList(new Serializable[]{getActivity().getResources().getString(R.string.alter_title_sys_result_send),
                getActivity().getResources().getString(R.string.auto_measure_result_send),
                new String[]{getActivity().getResources().getString(R.string.ok), getActivity().getResources().getString(R.string.cancel)},
                Lists.newArrayList((Action1<IDataStore>) store_f -> mAdapter.transfer(position), null)});

        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:ALERT:SHOW", objectList);

    };

    private final View.OnClickListener mResultClickListener = view -> {
        int position = NumbersUtil.convertType(int.class, dataStore.GetData("AUTO:RESULT:SELECT:POSITION", -1)).intValue();

        if (position < 0) return;
        // Unlike delete and transfer, this shows the selected row's result directly, with no
        // confirmation.
        mAdapter.resultShow(position);

    };
}
