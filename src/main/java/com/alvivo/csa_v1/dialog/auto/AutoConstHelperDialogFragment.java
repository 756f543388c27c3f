/*
 * Shows the progress of constellation synchronization and the frame, SSB and cell settings it runs
 * with, and lets the user skip, retry or stop. The host must hand in the store through
 * setDataStore before the dialog resumes. onResume then registers for sixteen keys and starts a
 * timeout watch, and onStop unregisters and cancels that watch. Store updates reach
 * reloadToTarget, which moves to the UI thread and fills or recolours one field per key. The watch
 * polls the store each second and resends the start command while no response has come and the
 * device queue is empty. It dismisses the dialog on success, or unlocks Retry and Skip when time
 * runs out.
 */
package com.alvivo.csa_v1.dialog.auto;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.common.collect.Maps;
import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.dialog.AbsDialogFragment;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import com.alvivo.lib.util.NumbersUtil;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * As a Store_F view it receives changes only for the keys it registers, and reload is empty, so
 * every update arrives key by key through reloadToTarget.
 */
public class AutoConstHelperDialogFragment extends AbsDialogFragment implements Store_F.IView_F {

    private TextView tvSyncStatus;
    private TextView tvAnalyzerType;
    private TextView tvCellID;
    private TextView tvTestModel;
    private TextView tvDlSlots;
    private TextView tvDlSymbol;
    private TextView tvUlSlots;
    private TextView tvUlSymbol;
    private TextView tvSSBLocation;
    private TextView tvLocationMode;

    private TextView tvRBOffset;
    private TextView tvKSSB;
    private TextView tvSSBOffset;
    private TextView tvSSBFrequency;
    private TextView tvGSCN;

    private Button btnSkip;
    private Button btnRetry;
    private Button btnStop;
    private LinearLayout lyProgressBar;

    /**
     * Set only by setDataStore. init_registerToDataStore and the watch use it without a null
     * check, so it must be set before onResume; onStop tolerates null.
     */
    private IDataStore dataStore;

    /**
     * Holds the running timeout watch. responseTimeOutCheck unsubscribes the previous one before
     * storing a new one, and onStop unsubscribes it so no later tick touches the views.
     */
    private Subscription timeOutSubscription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content is set, and the
        // content is set only after onCreateView returns the inflated view.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View mDialog = inflater.inflate(R.layout.dlg_auto_const_helper , container);
        // A touch outside the dialog does not close it, so it stays open while sync runs until a
        // button or the watch dismisses it.
        getDialog().setCanceledOnTouchOutside(false);
        lyProgressBar = (LinearLayout) mDialog.findViewById(R.id.lyProgressBar);
        tvSyncStatus = (TextView) mDialog.findViewById(R.id.tvSyncStatus);
        tvAnalyzerType = (TextView) mDialog.findViewById(R.id.tvAnalyzerType);
        tvCellID = (TextView) mDialog.findViewById(R.id.tvCellID);
        tvTestModel = (TextView) mDialog.findViewById(R.id.tvTestModel);
        tvDlSlots = (TextView) mDialog.findViewById(R.id.tvDlSlots);
        tvDlSymbol = (TextView) mDialog.findViewById(R.id.tvDlSymbol);
        tvUlSlots = (TextView) mDialog.findViewById(R.id.tvUlSlots);
        tvUlSymbol = (TextView) mDialog.findViewById(R.id.tvUlSymbol);
        tvSSBLocation = (TextView) mDialog.findViewById(R.id.tvSSBLocation);
        tvLocationMode = (TextView) mDialog.findViewById(R.id.tvLocationMode);

        tvRBOffset = (TextView)mDialog.findViewById(R.id.tvRBOffset);
        tvKSSB = (TextView)mDialog.findViewById(R.id.tvKSSB);
        tvSSBOffset = (TextView)mDialog.findViewById(R.id.tvSSBOffset);
        tvSSBFrequency = (TextView)mDialog.findViewById(R.id.tvSSBFrequency);
        tvGSCN = (TextView)mDialog.findViewById(R.id.tvGSCN);

        btnSkip = (Button)mDialog.findViewById(R.id.btnSkip);
        btnRetry = (Button)mDialog.findViewById(R.id.btnRetry);
        btnStop = (Button)mDialog.findViewById(R.id.btnStop);

        // Skip and Retry start disabled and grey; only a timeout in the watch enables them and
        // turns them white. Stop is usable from the start.
        btnSkip.setEnabled(false);
        btnRetry.setEnabled(false);
        btnStop.setEnabled(true);
        btnSkip.setTextColor(Color.GRAY);
        btnRetry.setTextColor(Color.GRAY);
        btnStop.setTextColor(Color.WHITE);

        btnSkip.setOnClickListener(this);
        btnRetry.setOnClickListener(this);
        btnStop.setOnClickListener(this);

        return mDialog;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Registration is repeated on every resume and undone in onStop, so each resume is matched
        // by one unregister.
        init_registerToDataStore();


        // Starts a fresh 60-tick watch each time the dialog comes back to the foreground.
        responseTimeOutCheck();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Both guards let onStop run even if the store was never set or no watch was started.
        if(dataStore != null) dataStore.unRegisterView(this);
        if(timeOutSubscription != null) timeOutSubscription.unsubscribe();
    }

    @Override
    public void setDataStore(Store_F dataStore) {
        this.dataStore = dataStore;
    }

    @Override
    public void init_registerToDataStore() {
        // These keys are the ones reloadToTarget's switch handles, so a new field needs both a
        // registration here and a case there.
        dataStore.registerView(this, "SYS:SSB_SYNC_FLAG");
        dataStore.registerView(this, "NR5G:ANAL_TYPE");
        dataStore.registerView(this, "NR5G:CELL_ID");
        dataStore.registerView(this, "NR5G:TEST_MODEL");
        dataStore.registerView(this, "NR5G:FRAME:DL_SLOT");
        dataStore.registerView(this, "NR5G:FRAME:DL_SYMBOL");
        dataStore.registerView(this, "NR5G:FRAME:UL_SLOT");
        dataStore.registerView(this, "NR5G:FRAME:UL_SYMBOL");
        dataStore.registerView(this, "NR5G:SSB:LOCATION_MODE");
        dataStore.registerView(this, "NR5G:OFFSET:CONFIG_MODE");
        dataStore.registerView(this, "NR5G:RB:OFFSET");
        dataStore.registerView(this, "NR5G:K_SSB");
        dataStore.registerView(this, "NR5G:SSB:OFFSET");
        dataStore.registerView(this, "NR5G:SSB:FREQUENCY");
        dataStore.registerView(this, "NR5G:BAND:CONFIG_MODE");
        dataStore.registerView(this, "NR5G:GSCN");
    }

    /**
     * Empty: nothing is redrawn in bulk, and each field waits for its own key to arrive.
     */
    @Override
    public void reload() {

    }

    @Override
    public void reloadToTarget(Action_F action_f, final Object newDispData) {
        // The type string and the data are captured as finals for the lambda, which runOnUiThread
        // runs on the main thread where view changes must happen.
        final String actionTypeStr = action_f.getType();

        getActivity().runOnUiThread(() -> {
            int syncFlag;
            switch (actionTypeStr) {
                case "NR5G:CELL_ID":
                    int cellID = NumbersUtil.convertType(int.class, newDispData);
                    tvCellID.setText(String.format("%d", cellID));
                    break;
                case "SYS:SSB_SYNC_FLAG":
                    syncFlag = NumbersUtil.convertType(int.class, newDispData);
                    // 0-3: synchronization in progress, 4: synchronization finished
                    switch(syncFlag){
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            tvSyncStatus.setText("Constellation synchronization in progress");
                            lyProgressBar.setVisibility(View.VISIBLE);
                            break;
                        case 4:
                            tvSyncStatus.setText("Completed");
                            lyProgressBar.setVisibility(View.GONE);
                            break;
                        // Flag values outside 0 to 4 leave the status text and the progress bar as
                        // they are.
                        default:
                            break;
                    }
                    break;
                case "NR5G:ANAL_TYPE":
                    int analType  = NumbersUtil.convertType(int.class, newDispData);
                    tvAnalyzerType.setText(ParameterDefineSettingCSA.GetAnalType(analType));
                    // Example: analyzer type 0 greys both cell ID and test model, 1 greys only
                    // cell ID, and any other value, such as 2, shows both in white.
                    if(analType == 0){
                        tvCellID.setTextColor(Color.GRAY);
                        tvTestModel.setTextColor(Color.GRAY);
                    }else if(analType == 1){
                        tvCellID.setTextColor(Color.GRAY);
                        tvTestModel.setTextColor(Color.WHITE);
                    }else{
                        tvCellID.setTextColor(Color.WHITE);
                        tvTestModel.setTextColor(Color.WHITE);
                    }
                    break;
                case "NR5G:TEST_MODEL":
                    int testModel  = NumbersUtil.convertType(int.class, newDispData);
                    tvTestModel.setText(ParameterDefineSettingCSA.GetTestModel(testModel));
                    break;
                case "NR5G:FRAME:DL_SLOT":
                    int dlSlot  = NumbersUtil.convertType(int.class, newDispData);
                    tvDlSlots.setText(String.format("%d", dlSlot));
                    break;
                case "NR5G:FRAME:DL_SYMBOL":
                    int dlSymbol  = NumbersUtil.convertType(int.class, newDispData);
                    tvDlSymbol.setText(String.format("%d", dlSymbol));
                    break;
                case "NR5G:FRAME:UL_SLOT":
                    int ulSlot  = NumbersUtil.convertType(int.class, newDispData);
                    tvUlSlots.setText(String.format("%d", ulSlot));
                    break;
                case "NR5G:FRAME:UL_SYMBOL":
                    int ulSymbol  = NumbersUtil.convertType(int.class, newDispData);
                    tvUlSymbol.setText(String.format("%d", ulSymbol));
                    break;
                case "NR5G:SSB:LOCATION_MODE":
                    int locationMode = NumbersUtil.convertType(int.class , newDispData);
                    // Only 0 counts as offset placement; any other value, not just 1, is shown as
                    // "Band".
                    boolean isLocationOffset = locationMode == 0;
                    tvSSBLocation.setText(isLocationOffset ? "Offset" : "Band");

                    // The config modes are read from the store with defaults of 1 for offset and 0
                    // for band. The colours are recomputed only here, so a later config-mode
                    // update on its own does not recolour these fields.
                    int offsetConfigMode = NumbersUtil.convertType(int.class , dataStore.GetData("NR5G:OFFSET:CONFIG_MODE",1));
                    int bandConfigMode = NumbersUtil.convertType(int.class , dataStore.GetData("NR5G:BAND:CONFIG_MODE",0));

                    // Example: location 0 with offset config 1 greys RB offset, k_SSB, SSB offset,
                    // SSB frequency and GSCN. With offset config 0 the first four turn white and
                    // GSCN stays grey. Location 1 greys the four offset fields and shows GSCN
                    // white unless band config is 1.
                    if(isLocationOffset){
                        if(offsetConfigMode == 1){
                            tvRBOffset.setTextColor(Color.GRAY);
                            tvKSSB.setTextColor(Color.GRAY);
                            tvSSBOffset.setTextColor(Color.GRAY);
                            tvSSBFrequency.setTextColor(Color.GRAY);
                        }else{
                            tvRBOffset.setTextColor(Color.WHITE);
                            tvKSSB.setTextColor(Color.WHITE);
                            tvSSBOffset.setTextColor(Color.WHITE);
                            tvSSBFrequency.setTextColor(Color.WHITE);
                        }
                        tvGSCN.setTextColor(Color.GRAY);
                    }else{
                        if(bandConfigMode == 1) {
                            tvGSCN.setTextColor(Color.GRAY);
                        }else {
                            tvGSCN.setTextColor(Color.WHITE);
                        }
                        tvRBOffset.setTextColor(Color.GRAY);
                        tvKSSB.setTextColor(Color.GRAY);
                        tvSSBOffset.setTextColor(Color.GRAY);
                        tvSSBFrequency.setTextColor(Color.GRAY);
                    }
                    break;
                case "NR5G:OFFSET:CONFIG_MODE":{
                    // Both placements share one label, so an offset config mode is shown only
                    // while the stored location mode, defaulting to 0, is the offset one. Value 1
                    // reads "Auto" and anything else reads "Manual".
                    int locationMode2 = NumbersUtil.convertType(int.class , dataStore.GetData("NR5G:SSB:LOCATION_MODE",0));
                    if(locationMode2 == 0){
                        int locationOffsetMode = NumbersUtil.convertType(int.class , newDispData);
                        tvLocationMode.setText(locationOffsetMode == 1 ? "Auto" : "Manual");
                    }
                }
                    break;
                case "NR5G:BAND:CONFIG_MODE" : {
                        // Mirrors the offset case: a band config mode reaches the label only while
                        // the stored location mode is 1. With no stored mode, the default 0 keeps
                        // the label unchanged.
                        int locationMode3 = NumbersUtil.convertType(int.class , dataStore.GetData("NR5G:SSB:LOCATION_MODE",0));
                        if(locationMode3 == 1){
                            int locationBandMode = NumbersUtil.convertType(int.class , newDispData);
                            tvLocationMode.setText(locationBandMode == 1 ? "Auto" : "Manual");
                        }
                    }
                    break;
                case "NR5G:RB:OFFSET":
                    int rbOffset = NumbersUtil.convertType(int.class , newDispData);
                    tvRBOffset.setText(String.format("%d" , rbOffset));
                    break;
                case "NR5G:K_SSB":
                    int KSSB = NumbersUtil.convertType(int.class , newDispData);
                    tvKSSB.setText(String.format("%d" , KSSB));
                    break;
                case "NR5G:SSB:OFFSET":
                    // SSB offset and frequency are converted to long rather than int before being
                    // formatted as Hz strings.
                    long SSBOffsetFreq = NumbersUtil.convertType(long.class , newDispData);
                    tvSSBOffset.setText(ParameterDefineSettingCSA.getHzStringEx(SSBOffsetFreq, true));
                    break;
                case "NR5G:SSB:FREQUENCY":
                    long SSBFreq = NumbersUtil.convertType(long.class , newDispData);
                    tvSSBFrequency.setText(ParameterDefineSettingCSA.getHzStringEx(SSBFreq, true));
                    break;
                case "NR5G:GSCN":
                    int GSCN = NumbersUtil.convertType(int.class , newDispData);
                    tvGSCN.setText(String.format("%d" , GSCN));
                    break;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.btnSkip:
                // Skip posts an empty map as the constellation measurement data set and closes the
                // dialog without waiting for sync.
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW
                        ,"NR5G:CONST:MEAS_DATA_SET"
                        , Maps.newHashMap()
                        , true);
                getDialog().dismiss();
                break;
            case R.id.btnRetry:
                // Retry resends the start command, locks Retry and Skip again, and restarts the
                // watch, which drops the one that timed out.
                AppController_CSA.INSTANCE.SendMessage("NR5G:MEAS:START:CONST" , 0, true);
                btnRetry.setEnabled(false);
                btnSkip.setEnabled(false);
                btnRetry.setTextColor(Color.GRAY);
                btnSkip.setTextColor(Color.GRAY);
                responseTimeOutCheck();
                break;
            case R.id.btnStop: {
                // The end action is sent on a Timer thread 400 ms later, after the dialog has
                // already been dismissed. The task cancels its own Timer so the thread ends after
                // that single run.
                Timer actionContEndTimer = new Timer();
                actionContEndTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        actionContEndTimer.cancel();
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM
                                                        , "AUTO:SERVICE:EXECUTE:END"
                                                        , null
                                                        , true);
                    }
                }, 400);
                getDialog().dismiss();
                }break;
        }
    }

    /**
     * Polls the store once per second until the sync flag reads 4 or 60 ticks pass. The first tick
     * comes at 500 ms, so the timeout lands about 59.5 s after the call. Each call replaces any
     * running watch with a new one, both from onResume and from Retry.
     */
    private void responseTimeOutCheck()
    {
        // A one-element array lets the takeUntil lambda and the anonymous subscriber share a flag,
        // since a captured local cannot be reassigned.
        final int syncFlag[] = new int[1];
        int timeoutSec = 60;

        System.err.println("[AUTO] response TimeOut Check" );
        // Only one watch runs at a time, which keeps two subscribers from driving the same buttons
        // and status text.
        if(timeOutSubscription != null) timeOutSubscription.unsubscribe();
        // take ends the stream after 60 ticks, and takeUntil ends it earlier once the shared flag
        // is 4. Either way onCompleted runs and decides the outcome by the flag.
        timeOutSubscription = Observable.interval(500 , 1000, TimeUnit.MILLISECONDS)
                .take(timeoutSec)
                .takeUntil(l -> {
                    // This predicate runs before observeOn hands the tick to the main thread, so
                    // it can see the flag stored by an earlier tick, and success may be noticed
                    // one tick after the store first reads 4.
                    if(syncFlag[0] == 4)
                        return true;
                    else
                        return false;
                 })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                        System.err.println("[AUTO] onCompleted syncFlag " + syncFlag[0]);
                        // The flag holds the last value read in onNext. Only 4 counts as success;
                        // any other value after 60 ticks or after an error is treated as a
                        // timeout.
                        if(syncFlag[0] == 4) {
                            tvSyncStatus.setText("Completed");
                            tvSyncStatus.setTextColor(Color.GREEN);
                            getDialog().dismiss();
                        }else{
                            lyProgressBar.setVisibility(View.GONE);

                            // Appends to whatever status is showing: for example, "Constellation
                            // synchronization in progress" becomes "Constellation synchronization
                            // in progress (TimeOut)".
                            tvSyncStatus.setText(tvSyncStatus.getText().toString() + " (TimeOut)");

                            btnRetry.setEnabled(true);
                            btnSkip.setEnabled(true);
                            btnRetry.setTextColor(Color.WHITE);
                            btnSkip.setTextColor(Color.WHITE);

                            // With this debug feature on, a timeout skips automatically one second
                            // later, posting the same empty data set as the Skip button.
                            if(FeatureCSA.DEBUG_AUTO_TEST_ONE_SECOND_STOP) {
                                Timer actionContEndTimer = new Timer();
                                actionContEndTimer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        actionContEndTimer.cancel();
                                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW
                                                , "NR5G:CONST:MEAS_DATA_SET"
                                                , Maps.newHashMap()
                                                , true);
                                        getDialog().dismiss();
                                    }
                                }, 1000);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors fall through to the completion logic, so a failing tick ends the
                        // watch in the timeout state unless the flag had already reached 4.
                        onCompleted();
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // While the response flag is false, the start command is resent on each
                        // tick where the device queue reads empty. That key defaults to false, so
                        // nothing is resent until it is stored.
                        boolean responseOK = (boolean)dataStore.GetData("AUTO:MEAS:RESPONSE:OK");
                        if(!responseOK) {
                            boolean isFWQueueEmpty = (boolean) dataStore.GetData("SYS:DEVICE:QUEUE:EMPTY", false);
                            if(isFWQueueEmpty){
                                AppController_CSA.INSTANCE.SendMessage("NR5G:MEAS:START:CONST", 0, true);
                            }
                        }

                        // The flag is read straight from the store on each tick, independent of
                        // the updates reloadToTarget receives.
                        syncFlag[0] = NumbersUtil.convertType(int.class, dataStore.GetData("SYS:SSB_SYNC_FLAG"));

                        switch(syncFlag[0]){
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                lyProgressBar.setVisibility(View.VISIBLE);
                                tvSyncStatus.setText("Constellation synchronization in progress");
                                break;
                            case 4:
                                // Case 4 only hides the progress bar; onCompleted sets the
                                // "Completed" text once takeUntil ends the stream.
                                lyProgressBar.setVisibility(View.GONE);
                                break;
                            default:
                                break;
                        }
                    }
                });
    }
}
