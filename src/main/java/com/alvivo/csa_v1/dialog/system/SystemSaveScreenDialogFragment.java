/*
 * Shows a dialog where the user picks one of four capture modes: a screenshot, a screen recording
 * with or without audio, or a measurement data capture. The OK button then turns that choice into
 * actions posted through AppController_CSA. onCreateView wires the listeners, decides once whether
 * data capture is allowed, and builds a default file name from the data store. onResume registers
 * with the data store and resets the mode, so reloadToTarget can hand over the captured bitmap for
 * the "DIALOG:SYS:SCREEN:SAVE:SHOW" action. onStop posts a capture-title-off action and
 * unregisters.
 */
package com.alvivo.csa_v1.dialog.system;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import com.google.common.collect.Lists;
import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.MediaProjectionController;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.Global_ManualTestService;
import com.alvivo.csa_v1.data_processor.reducer.ui.UITitleReducer_F;
import com.alvivo.csa_v1.protocol.XcanProtocolManager;
import com.alvivo.databinding.DlgSystemScreenSaveBinding;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.dialog.AbsDialogFragment;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * setDataStore must be called before onCreateView, because getScreenCaptureName reads dataStore
 * without a null check.
 */
public class SystemSaveScreenDialogFragment extends AbsDialogFragment implements Store_F.IView_F {
    /**
     * Each value selects one branch of both setCaptureType and the OK listener, so a new mode
     * needs a case in each.
     */
    private enum CaptureType {
        ScreenCapture,
        ScreenRecord,
        ScreenAudioRecord,
        SpectrumDataCapture
    }

    /**
     * Stays null until reloadToTarget receives the show action; it is passed as is to saveScreen
     * and to the GLOBAL_TEST:BITMAP parameter.
     */
    private Bitmap mCaptureData;
    private DlgSystemScreenSaveBinding binding = null;
    /**
     * Read only by the OK listener; onResume puts it back to ScreenCapture every time the dialog
     * resumes.
     */
    private CaptureType currentCaptureType = CaptureType.ScreenCapture;
    private IDataStore dataStore;
    /**
     * Computed once in onCreateView; screenshot mode shows it unchanged and data capture mode
     * shows it with a trailing underscore.
     */
    private String dataCaptureDefaultName = "";
    /**
     * Decided once in onCreateView from the tech, connection and measurement at that moment; it
     * does not change while the dialog stays open.
     */
    private boolean isDataCaptureEnabled = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Done inside onCreateView, before the returned view becomes the dialog's content, since a
        // window feature has to be requested before content is set.
        getFragmentDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getFragmentDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        getFragmentDialog().setCanceledOnTouchOutside(false);
        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_system_screen_save, container, false);

        // Tapping the shown path opens the file manager dialog at that path.
        binding.internalStoragePathView.setPathClickListener((path) -> {
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:FILE_MANAGER:SHOW", path, true);
        });

        binding.imgScreenCapture.setOnClickListener((v) -> {
            setCaptureType(CaptureType.ScreenCapture);
        });

        binding.imgScreenRecord.setOnClickListener((v) -> {
            setCaptureType(CaptureType.ScreenRecord);
        });

        binding.imgScreenAudioRecord.setOnClickListener((v) -> {
            setCaptureType(CaptureType.ScreenAudioRecord);
        });

        MeasurementType measType = AppController_CSA.INSTANCE.getMeasureType();
        if(Global_ManualTestService.INSTANCE.isSupportMeas(measType)) {
            switch (measType) {
                case VSWR:
                case DTF:
                    break;
            }
        }

        // With XCAN_SETUP, only a connected XCAN link plus VSWR or DTF enables data capture, and
        // isSupportMeas is not consulted. For any other tech the app must be connected, the
        // measurement supported, and the measurement one of the five spectrum types. For example,
        // SP_OBW while disconnected leaves the flag false.
        if(AppController_CSA.INSTANCE.getCurrentTech() == TechType.XCAN_SETUP) {
            if(XcanProtocolManager.INSTANCE.isConnected()) {
                switch (measType) {
                    case VSWR:
                    case DTF:
                        isDataCaptureEnabled = true;
                        break;
                }
            }
        } else {
            if(AppController_CSA.INSTANCE.IsConnected()) {
                if(Global_ManualTestService.INSTANCE.isSupportMeas(measType)) {
                    switch (measType) {
                        case SP_SWEPT_ANALYZER: //spectrum
                        case SP_CHENNEL_POWER:
                        case SP_OBW:
                        case SP_ACLR:
                        case SP_SEM:
                            isDataCaptureEnabled = true;
                            break;
                    }
                }
            }
        }

        // When data capture is disabled the tap is ignored, and setSpectrumCaptureView greys the
        // label so the user can see it.
        binding.imgSpectrumCapture.setOnClickListener((v) -> {
            if (isDataCaptureEnabled)
                setCaptureType(CaptureType.SpectrumDataCapture);
        });

        setSpectrumCaptureView();

        binding.btnCancel.setOnClickListener((v) -> {
            // Posts the logging function with MANUAL and 5 before dismissing, so cancelling still
            // sends a logging parameter.
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:GLOBAL_LOGGING_FUNC", Lists.newArrayList(new Serializable[]{ParameterDefineSettingCSA.GlobalLoggingType.MANUAL, Integer.valueOf(5)}), true);
            getFragmentDialog().dismiss();
        });

        // The dialog stays open only when a required text field is empty; every other path
        // dismisses it first.
        binding.btnOk.setOnClickListener((v) -> {
            switch (currentCaptureType) {
                case ScreenCapture: {
                    // An empty name shows a toast and keeps the dialog open; a name is saved
                    // together with whatever bitmap reloadToTarget delivered.
                    if (binding.editTv.getText().toString().length() > 0) {
                        getFragmentDialog().dismiss();
                        UITitleReducer_F.saveScreen(mCaptureData, binding.editTv.getText().toString());
                    } else {
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_title_capture_input_filename), true);
                    }
                }
                break;
                case ScreenRecord:
                    getFragmentDialog().dismiss();
                    // The two recording modes differ only in this audio flag, which is set before
                    // the record action is posted.
                    MediaProjectionController.INSTANCE.setSupportedAudio(false);
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TITLE:RECORD", true, true);
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "REQUEST:VIBE", 200, true);
                    break;
                case ScreenAudioRecord:
                    getFragmentDialog().dismiss();
                    MediaProjectionController.INSTANCE.setSupportedAudio(true);
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TITLE:RECORD", true, true);
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "REQUEST:VIBE", 200, true);
                    break;
                case SpectrumDataCapture: {
                    // The field holds a comment here, not a file name, and it must be non-empty.
                    if (!binding.editTv.getText().toString().isEmpty()) {
                        getFragmentDialog().dismiss();
                        String comment = binding.editTv.getText().toString();
                        // XCAN sends the comment in one action. Otherwise, three ActInit calls set
                        // CSV output, the bitmap and the comment, and then the logging function is
                        // posted with MANUAL and 2 through Act, last.
                        if (AppController_CSA.INSTANCE.getCurrentTech() == TechType.XCAN_SETUP) {
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "XCAN:CREATE_DATA_CAPTURE", comment, true);
                        } else {
                            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "DATA_CAPTURE_TO_CSV", true, true);
                            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "GLOBAL_TEST:BITMAP", mCaptureData, true);
                            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "GLOBAL_TEST:COMMENT", comment, true);
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:GLOBAL_LOGGING_FUNC", Lists.newArrayList(new Serializable[]{ParameterDefineSettingCSA.GlobalLoggingType.MANUAL, Integer.valueOf(2)}), true);
                        }
                        // The completion toast follows dispatch on both branches; it does not wait
                        // for any result.
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.msg_spectrum_data_capture_complete), true);
                    } else {
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_data_capture_input_comment), true);
                    }
                }
                break;
            }
        });


        // Set here so that the setCaptureType call in onResume, which runs after onCreateView,
        // already finds the name.
        dataCaptureDefaultName = getScreenCaptureName();

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering comes first so the bitmap can arrive. Resetting the mode then refills the
        // text field with the default name, which replaces any edit made before the dialog was
        // paused.
        init_registerToDataStore();
        setCaptureType(CaptureType.ScreenCapture);
    }

    /**
     * Stores the mode, points the path view at that mode's folder, and restyles all four icons and
     * labels so that only the chosen one is pressed, cyan and bold. The XCAN tech switches every
     * folder to its XCAN counterpart.
     */
    private void setCaptureType(CaptureType type) {
        currentCaptureType = type;
        // Chosen before the switch because both recording cases share it.
        String screenRecordPath = FeatureCSA.N_SCREEN_RECORD_PATH;
        if (AppController_CSA.INSTANCE.getCurrentTech() == TechType.XCAN_SETUP) {
            screenRecordPath = FeatureCSA.XCAN_RECORD_PATH;
        }
        switch (type) {
            case ScreenCapture: {
                String capturePath = FeatureCSA.N_SCREEN_CAPTURE_PATH;
                if (AppController_CSA.INSTANCE.getCurrentTech() == TechType.XCAN_SETUP) {
                    capturePath = FeatureCSA.XCAN_CAPTURE_PATH;
                }
                binding.internalStoragePathView.setInternalStoragePathView(capturePath);
                binding.editTv.setVisibility(View.VISIBLE);
                binding.editTv.setText(dataCaptureDefaultName);
                binding.imgScreenCapture.setImageResource(R.drawable.ic_screen_capture_pressed);
                binding.imgScreenRecord.setImageResource(R.drawable.ic_screen_record);
                binding.imgScreenAudioRecord.setImageResource(R.drawable.ic_screen_audio_record);
                binding.imgSpectrumCapture.setImageResource(R.drawable.ic_spectrum_data_capture);
                binding.tvScreenCapture.setTextColor(Color.CYAN);
                binding.tvScreenRecording.setTextColor(Color.WHITE);
                binding.tvScreenVoiceRecording.setTextColor(Color.WHITE);
                // Resets the data capture label to white or grey according to the enabled flag;
                // only the data capture case paints it cyan instead.
                setSpectrumCaptureView();
                binding.tvScreenCapture.setTypeface(null, Typeface.BOLD);
                binding.tvScreenRecording.setTypeface(null, Typeface.NORMAL);
                binding.tvScreenVoiceRecording.setTypeface(null, Typeface.NORMAL);
                binding.tvSpectrumCapture.setTypeface(null, Typeface.NORMAL);
                break;
            }

            case ScreenRecord:
                binding.internalStoragePathView.setInternalStoragePathView(screenRecordPath);
                binding.editTv.setVisibility(View.GONE);
                binding.imgScreenCapture.setImageResource(R.drawable.ic_screen_capture);
                binding.imgScreenRecord.setImageResource(R.drawable.ic_screen_record_pressed);
                binding.imgScreenAudioRecord.setImageResource(R.drawable.ic_screen_audio_record);
                binding.imgSpectrumCapture.setImageResource(R.drawable.ic_spectrum_data_capture);
                binding.tvScreenCapture.setTextColor(Color.WHITE);
                binding.tvScreenRecording.setTextColor(Color.CYAN);
                binding.tvScreenVoiceRecording.setTextColor(Color.WHITE);
                setSpectrumCaptureView();
                binding.tvScreenCapture.setTypeface(null, Typeface.NORMAL);
                binding.tvScreenRecording.setTypeface(null, Typeface.BOLD);
                binding.tvScreenVoiceRecording.setTypeface(null, Typeface.NORMAL);
                binding.tvSpectrumCapture.setTypeface(null, Typeface.NORMAL);
                break;
            case ScreenAudioRecord:
                binding.internalStoragePathView.setInternalStoragePathView(screenRecordPath);
                binding.editTv.setVisibility(View.GONE);
                binding.imgScreenCapture.setImageResource(R.drawable.ic_screen_capture);
                binding.imgScreenRecord.setImageResource(R.drawable.ic_screen_record);
                binding.imgScreenAudioRecord.setImageResource(R.drawable.ic_screen_audio_record_pressed);
                binding.imgSpectrumCapture.setImageResource(R.drawable.ic_spectrum_data_capture);
                binding.tvScreenCapture.setTextColor(Color.WHITE);
                binding.tvScreenRecording.setTextColor(Color.WHITE);
                binding.tvScreenVoiceRecording.setTextColor(Color.CYAN);
                setSpectrumCaptureView();
                binding.tvScreenCapture.setTypeface(null, Typeface.NORMAL);
                binding.tvScreenRecording.setTypeface(null, Typeface.NORMAL);
                binding.tvScreenVoiceRecording.setTypeface(null, Typeface.BOLD);
                binding.tvSpectrumCapture.setTypeface(null, Typeface.NORMAL);
                break;
            case SpectrumDataCapture:
                if (AppController_CSA.INSTANCE.getCurrentTech() == TechType.XCAN_SETUP) {
                    binding.internalStoragePathView.setInternalStoragePathView(FeatureCSA.XCAN_DATA_DATA_CAPTURE_PATH);
                } else {
                    binding.internalStoragePathView.setInternalStoragePathView(FeatureCSA.N_DATA_DATA_CAPTURE_PATH);
                }
                binding.editTv.setVisibility(View.VISIBLE);
                // The underscore invites a suffix: a default name of "LTE_SE_<timestamp>" shows as
                // "LTE_SE_<timestamp>_".
                binding.editTv.setText(dataCaptureDefaultName + "_");
                binding.imgScreenCapture.setImageResource(R.drawable.ic_screen_capture);
                binding.imgScreenRecord.setImageResource(R.drawable.ic_screen_record);
                binding.imgScreenAudioRecord.setImageResource(R.drawable.ic_screen_audio_record);
                binding.imgSpectrumCapture.setImageResource(R.drawable.ic_spectrum_data_capture_pressed);
                binding.tvScreenCapture.setTextColor(Color.WHITE);
                binding.tvScreenRecording.setTextColor(Color.WHITE);
                binding.tvScreenVoiceRecording.setTextColor(Color.WHITE);
                binding.tvSpectrumCapture.setTextColor(Color.CYAN);
                binding.tvScreenCapture.setTypeface(null, Typeface.NORMAL);
                binding.tvScreenRecording.setTypeface(null, Typeface.NORMAL);
                binding.tvScreenVoiceRecording.setTypeface(null, Typeface.NORMAL);
                binding.tvSpectrumCapture.setTypeface(null, Typeface.BOLD);
                break;
        }
        // the file name row (its name beside the field) shows with the field
        ((View) binding.editTv.getParent()).setVisibility(binding.editTv.getVisibility());
    }

    /**
     * Called from onCreateView and from the three non-data cases of setCaptureType, so the label's
     * enabled state and colour always follow isDataCaptureEnabled.
     */
    private void setSpectrumCaptureView() {
        binding.tvSpectrumCapture.setEnabled(isDataCaptureEnabled);
        if (isDataCaptureEnabled)
            binding.tvSpectrumCapture.setTextColor(Color.WHITE);
        else
            binding.tvSpectrumCapture.setTextColor(Color.GRAY);
    }


    @Override
    public void onStop() {
        // Posts the capture-title-off action before super.onStop, and unregisters only when a
        // store was supplied.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TITLE:CAPTURE", false, true);
        super.onStop();
        if (dataStore != null)
            dataStore.unRegisterView(this);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Builds "<tech>_<meas>_yyyyMMdd_HHmmss". NR5G_SETUP maps to "5GNR", LTE_SETUP to "LTE" and
     * SP_SE to "SE"; all other values use the type's own string.
     */
    private String getScreenCaptureName() {
        TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
        MeasurementType measType = (MeasurementType) dataStore.GetData("MEAS_TYPE");

        String techStr = "";
        if (techType == TechType.NR5G_SETUP)
            techStr = "5GNR";
        else if (techType == TechType.LTE_SETUP)
            techStr = "LTE";
        else
            techStr = TechType.GetTechString(techType);
        String measStr = "";
        if (measType == MeasurementType.SP_SE)
            measStr = "SE";
        else
            measStr = MeasurementType.GetMeasString(measType);

        // Because the prefix tests run on the joined string, a match in either the tech or the
        // measurement part replaces the whole prefix.
        String techMeasStr = techStr + "_" + measStr;

        // The first matching test wins, so a prefix containing both "IH" and "AUTO" becomes "IF".
        // "WCDMA_POLAR_V" needs an exact match to become "WCDMA_MOD_ACCU"; a prefix that matches
        // nothing, such as "LTE_SE", is kept.
        if (techMeasStr.contains("IH")) techMeasStr = "IF";
        else if (techMeasStr.contains("ULNS"))
            techMeasStr = "ULNS";
        else if (techMeasStr.contains("AUTO")) techMeasStr = "AUTO";
        else if (techMeasStr.equals("WCDMA_POLAR_V"))
            techMeasStr = "WCDMA_MOD_ACCU";
        else if (techMeasStr.contains("WIFI_SCAN"))
            techMeasStr = "WIFI_SCAN";
        else if (techMeasStr.contains("PCI_SCAN"))
            techMeasStr = "PCIScan";
        // HH gives a 24-hour clock, so the timestamp sorts in time order within a day.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date(System.currentTimeMillis()));
        String fileNameStr = String.format("%s_%s", techMeasStr, timeStamp);
        return fileNameStr;
    }

    /**
     * Supplies the store that onCreateView reads and that onResume and onStop register with and
     * unregister from.
     */
    @Override
    public void setDataStore(Store_F store_f) {
        dataStore = store_f;
    }

    @Override
    public void init_registerToDataStore() {
        // Without a store, registration is skipped, reloadToTarget is never reached and
        // mCaptureData stays null.
        if (dataStore == null) {
            return;
        }
        dataStore.registerView(this, "DIALOG:SYS:SCREEN:SAVE:SHOW");
    }

    @Override
    public void reloadToTarget(Action_F action_f, Object newDispData) {
        // Only the show action carries data for this dialog; its payload is cast to a Bitmap, so
        // it must be one.
        if (action_f.getType().equals("DIALOG:SYS:SCREEN:SAVE:SHOW"))
            mCaptureData = (Bitmap) newDispData;
    }

    /**
     * Nothing needs refreshing on a general reload, because this dialog's only incoming data
     * arrives through reloadToTarget.
     */
    @Override
    public void reload() {

    }
}
