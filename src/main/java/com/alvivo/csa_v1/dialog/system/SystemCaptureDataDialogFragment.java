/*
 * Shows a dialog for setting up an IQ data capture: the user picks a sample-rate source, a capture
 * length in ms and a capture count, then asks for a capture to be saved. onCreateView seeds the
 * length and count values and their bounds into the shared store through ActInit. The keypad
 * dialogs write new values under the same keys, and the store pushes them back through
 * reloadToTarget, which updates the text views. OK reads the stored values, converts the length to
 * a sample count, pauses measurement through the app-state flags and sends the request. onStop
 * undoes those flags and drops the saved request.
 */
package com.alvivo.csa_v1.dialog.system;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import com.example.libprotocolmsg.publicvo.CustomKeypadInfo;
import com.google.common.collect.Lists;
import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.databinding.DlgSystemCaptureDataBinding;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.dialog.AbsDialogFragment;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.util.NumbersUtil;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Implements Store_F.IView_F so the store can push LENGTH and COUNT changes here once
 * init_registerToDataStore has run.
 */
public class SystemCaptureDataDialogFragment extends AbsDialogFragment implements Store_F.IView_F {

    private DlgSystemCaptureDataBinding binding = null;

    private Store_F dataStore;

    /**
     * Each source holds a display label, the source number sent with the capture request, its
     * longest allowed length in ms and a rate that getSamples multiplies by milliseconds.
     */
    private enum IQCaptureSource {

        _122_88_IQ_SA("SA 122.88", 1, 130, 122880),
        _122_88_IQ_IH("IH 122.88", 2, 130, 122880),

        _122_88_IQ("122.88", 3, 130, 122880),
        _30_72_IQ("30.72", 4, 520, 30720),

        _15_36_IQ("15.36", 9, 1040, 15360);


        /**
         * The length minimum and all three count settings are the same for every source; only the
         * length maximum and default differ.
         */
        final int captureLengthMin = 20;
        final int captureLengthMax;
        final int captureLengthDefault;

        final int captureCountMin = 1;
        final int captureCountMax = 999;
        final int captureCountDefault = 1;

        final int sourceNum;
        final String name;

        final int symbolPerSec;

        /**
         * ms_max sets both the maximum and the default, so choosing a source starts it at its
         * longest capture.
         */
        IQCaptureSource(String name, int sourceNum, int ms_max, int symbolPerSec) {
            this.sourceNum = sourceNum;
            this.name = name;
            this.captureLengthMax = ms_max;
            this.captureLengthDefault = ms_max;
            this.symbolPerSec = symbolPerSec;
        }

        // capture length is rounded down to a multiple of 10 ms
        public int getSamples(int captureLengthMs) {
            // Example: 30.72 with 525 ms keeps 520 ms, giving 30720 × 520 = 15,974,400 samples.
            // Each active source at its maximum length gives that same product, which fits easily
            // in an int.
            return symbolPerSec * (captureLengthMs - (captureLengthMs % 10));
        }

    }


    /**
     * The order of this array is the spinner's item order, and every spinner index is turned back
     * into a source by looking it up here.
     */
    private IQCaptureSource[] activeIQCaptures = {
            IQCaptureSource._122_88_IQ,
            IQCaptureSource._30_72_IQ,
            IQCaptureSource._15_36_IQ
    };


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Window features must be requested before the dialog's content is shown, so this runs
        // before the layout is inflated.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        getDialog().setCanceledOnTouchOutside(false);



        // attachToRoot is false because the dialog attaches the returned root view itself.
        this.binding = DataBindingUtil.inflate(inflater,R.layout.dlg_system_capture_data, container, false);

        this.binding.internalStoragePathView.setInternalStoragePathView(FeatureCSA.N_DATA_IQ_DATA_PATH);
        // A tap on the storage path asks for the file-manager dialog, opened at that path.
        this.binding.internalStoragePathView.setPathClickListener(
                path ->
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                                                        "DIALOG:FILE_MANAGER:SHOW", path, true)
        );



        binding.btnExit
                .setOnClickListener(v -> {
                    getDialog().dismiss();
        });



        // Labels are built in the same order as activeIQCaptures so that spinner index i matches
        // source i.
        String[] iqCaptureRateNames = new String[activeIQCaptures.length];
        for (int i = 0; i < activeIQCaptures.length; i++) {
            iqCaptureRateNames[i] = activeIQCaptures[i].name;
        }


        binding.dSpnSampleRate.init(getFragmentActivity(),
                iqCaptureRateNames,
                null,
                selIdx -> {
                    // Changing the source resets only the length and its bounds; the capture count
                    // the user entered is kept.
                    updateParameter(activeIQCaptures[selIdx]);
                });




        // The keypad writes its result to the LENGTH key, and the new value reaches the text view
        // through reloadToTarget rather than through this listener.
        binding.tvCaptureLength.setOnClickListener(v -> {

            AppController_CSA.INSTANCE.Act(
                    ActionType_F.E_ProtocolActionType.UI_ACTION,
                    "DIALOG:CUSTOM_KEYPAD",
                    new CustomKeypadInfo("Capture Length",
                            "SYS:IQ_DATA_CAPTURE:LENGTH",
                            CustomKeypadInfo.ValueUnitType.INT)
                    , true);
        });

        binding.tvCaptureCount.setOnClickListener(v -> {

            AppController_CSA.INSTANCE.Act(
                    ActionType_F.E_ProtocolActionType.UI_ACTION,
                    "DIALOG:CUSTOM_KEYPAD",
                    new CustomKeypadInfo("Capture Count",
                            "SYS:IQ_DATA_CAPTURE:COUNT",
                            CustomKeypadInfo.ValueUnitType.INT)
                    , true);
        });


        // Only OK is shown in the common button bar; btnExit is the way to leave without
        // capturing.
        binding.lyCommonButton.btnCancel.setVisibility(View.GONE);
        binding.lyCommonButton.btnOk
                .setOnClickListener(v -> {

                    IQCaptureSource currCapture = activeIQCaptures[binding.dSpnSampleRate.getSelection()];
                    // Length and count come from the store, not from the text views, so they are
                    // the keypad's last accepted values.
                    int captureTimeMs = NumbersUtil.convertType(int.class,dataStore.GetData("SYS:IQ_DATA_CAPTURE:LENGTH")).intValue();
                    int captureCount = NumbersUtil.convertType(int.class,dataStore.GetData("SYS:IQ_DATA_CAPTURE:COUNT")).intValue();

                    // A 14-digit local timestamp, sent with the request alongside the other
                    // capture settings.
                    String curDatetime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());

                    boolean isInt16Format = binding.rbInt16.isChecked();

                    // Enters update mode and stops single and continuous measurement while the
                    // capture runs; onStop restores all three flags.
                    AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.UPDATE_MODE,1); //update 모드로 설정하고
                    AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_RUN,0);
                    AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS,0);



                    // The receiver reads this list by position: source number, sample count,
                    // capture count, timestamp, then the int16 flag.
                    List<Serializable> lsList = Lists.newArrayList(
                            currCapture.sourceNum,
                            currCapture.getSamples(captureTimeMs),
                            captureCount,
                            curDatetime,
                            isInt16Format
                    );

                    // The same list is kept under CAPTURE_SAVE_SET, and onStop destroys that
                    // entry.
                    AppController_CSA.INSTANCE.ActInit(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            "SYS:CAPTURE_SAVE_SET",
                            lsList
                            ,true);

                    AppController_CSA.INSTANCE.SendMessage("SYS:FW:CAPTURE_SAVE",lsList, true);

                    // A loading dialog is shown after the request is sent.
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:LOADING:SHOW", null, true);
        });



        // Seeds length, count and all their bounds for the source the spinner starts on, each time
        // the view is created.
        initParameter(activeIQCaptures[binding.dSpnSampleRate.getSelection()]);


        return binding.getRoot();
    }


    @Override
    public void onResume() {
        super.onResume();

        // Registration happens on every resume to match the unregister in onStop.
        init_registerToDataStore();

    }

    @Override
    public void onStop(){
        super.onStop();


        // Cleanup runs only when a store was set. The flags go back to measuring on every such
        // stop, whether or not OK was pressed.
        if(this.dataStore!=null) {
            this.dataStore.unRegisterView(this);

            this.dataStore.DestroyData("SYS:CAPTURE_SAVE_SET");

            AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.UPDATE_MODE, 0);
            AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_RUN, 1);
            AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS, 1);

        }
    }

    @Override
    public void onClick(View v) {

    }



    /**
     * Unlike updateParameter, this also resets the count and its bounds, so a freshly created
     * dialog always starts with a count of 1.
     */
    private void initParameter(IQCaptureSource currCapture){

        AppController_CSA.INSTANCE.ActInit(
                ActionType_F.E_ProtocolActionType.UI_ACTION,
                "SYS:IQ_DATA_CAPTURE:LENGTH",
                currCapture.captureLengthDefault,
                true);

        AppController_CSA.INSTANCE.ActInit(
                ActionType_F.E_ProtocolActionType.UI_ACTION,
                "SYS:IQ_DATA_CAPTURE:LENGTH:MIN",
                currCapture.captureLengthMin,
                true);

        AppController_CSA.INSTANCE.ActInit(
                ActionType_F.E_ProtocolActionType.UI_ACTION,
                "SYS:IQ_DATA_CAPTURE:LENGTH:MAX",
                currCapture.captureLengthMax,
                true);

        AppController_CSA.INSTANCE.ActInit(
                ActionType_F.E_ProtocolActionType.UI_ACTION,
                "SYS:IQ_DATA_CAPTURE:COUNT",
                currCapture.captureCountDefault,
                true);

        AppController_CSA.INSTANCE.ActInit(
                ActionType_F.E_ProtocolActionType.UI_ACTION,
                "SYS:IQ_DATA_CAPTURE:COUNT:MIN",
                currCapture.captureCountMin,
                true);

        AppController_CSA.INSTANCE.ActInit(
                ActionType_F.E_ProtocolActionType.UI_ACTION,
                "SYS:IQ_DATA_CAPTURE:COUNT:MAX",
                currCapture.captureCountMax,
                true);

    }


    /**
     * Called on source change; pushes the new source's default length and its min and max, leaving
     * the count keys alone.
     */
    private void updateParameter(IQCaptureSource currCapture){

        AppController_CSA.INSTANCE.ActInit(
                ActionType_F.E_ProtocolActionType.UI_ACTION,
                "SYS:IQ_DATA_CAPTURE:LENGTH",
                currCapture.captureLengthDefault,
                true);

        AppController_CSA.INSTANCE.ActInit(
                ActionType_F.E_ProtocolActionType.UI_ACTION,
                "SYS:IQ_DATA_CAPTURE:LENGTH:MIN",
                currCapture.captureLengthMin,
                true);

        AppController_CSA.INSTANCE.ActInit(
                ActionType_F.E_ProtocolActionType.UI_ACTION,
                "SYS:IQ_DATA_CAPTURE:LENGTH:MAX",
                currCapture.captureLengthMax,
                true);

    }


    @Override
    public void setDataStore(Store_F dataStore) {
        // Must be called before onResume; otherwise init_registerToDataStore returns early and no
        // updates arrive.
        this.dataStore = dataStore;
    }
    @Override
    public void init_registerToDataStore() {

        if(this.dataStore==null){
            return;
        }

        this.dataStore.registerView(this, "SYS:IQ_DATA_CAPTURE:LENGTH");
        this.dataStore.registerView(this, "SYS:IQ_DATA_CAPTURE:COUNT");
    }

    @Override
    public void reload() {

    }
    /**
     * The store calls this with the changed action, and its type is the key that was written.
     */
    @Override
    public void reloadToTarget(Action_F action, Object newDispData) {

        // A detached fragment has no activity whose UI thread could be used, so the update is
        // dropped.
        if(getActivity()==null){
            return;
        }

        final String key = action.getType();

        // View updates are posted to the UI thread because the store may call this from another
        // thread.
        getActivity().runOnUiThread(()->{


            // Only the two registered keys are handled; any other key leaves the views as they
            // are.
            if(key.equals("SYS:IQ_DATA_CAPTURE:LENGTH")){
                int length = NumbersUtil.convertType(int.class,newDispData).intValue();
                binding.tvCaptureLength.setText(String.valueOf(length));
            }else if(key.equals("SYS:IQ_DATA_CAPTURE:COUNT")){
                int count = NumbersUtil.convertType(int.class,newDispData).intValue();
                binding.tvCaptureCount.setText(String.valueOf(count));
            }


        });

    }
}
