/*
 * Shows the top spur results for a session that is closing and lets the user pick a closing cause,
 * then quit the session with an upload, quit without one, or cancel. onResume registers the
 * fragment with the Store_F for "IH:SD:SPUR_INFO:TOP3", hides the dialog and sends a top-3 table
 * request. When data arrives, reloadToTarget passes it to UpdateSessionClosingResultListAdapter. A
 * non-empty list shows the dialog; an empty one offers a direct quit. Button clicks go through
 * onClick to the quit paths, which share the adapter's selected row, the cause string and the data
 * store.
 */
package com.alvivo.csa_v1.dialog.ih;

import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.msg.MessageHeader;
import com.alvivo.csa_v1.data_processor.reducer.msg.MessageReducer_F;
import com.alvivo.csa_v1.protocol.ProtocolLoader_CSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.dialog.AbsDialogFragment;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import com.alvivo.lib.graph.utils.Utils;
import com.alvivo.lib.util.ByteOrderUtil;
import com.alvivo.lib.util.NumbersUtil;

import java.nio.ByteOrder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

/**
 * Works as a Store_F view: it gets list updates in reloadToTarget only while registered, from
 * onResume until onStop.
 */
public class IFSpurSessionClosingListDialogFragment extends AbsDialogFragment implements Store_F.IView_F{
    /**
     * The view fields below are bound in onCreateView and are null before it runs.
     */
    RecyclerView lv_session_closing_result_list;
    Spinner spnClosingType;
    EditText etClosingUserText;
    Button btnOk;
    Button btnNotupload;
    Button btnCancel;
    
    LinearLayoutManager mLayoutManager;
    /**
     * Replaced with a new adapter on every list update. Its selViewHolder holds the row the user
     * picked, which QuitSpurSession requires and serializes.
     */
    IFSpurSessionClosingListAdapter mAdapter;

    /**
     * Injected through setDataStore. Registration is skipped while it is null.
     */
    Store_F dataStore;

    /**
     * Nine localized cause labels, read from the app resources when the fragment is built. The
     * spinner shows them in this order. The last one, index 8, is the custom entry, which reveals
     * the free-text field instead of supplying a label.
     */
    private String[] CLOSE_TYPE_ARRAY = new String[]{
            AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.dlg_if_session_closing_cause_option1_text),
            AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.dlg_if_session_closing_cause_option2_text),
            AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.dlg_if_session_closing_cause_option3_text),
            AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.dlg_if_session_closing_cause_option4_text),
            AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.dlg_if_session_closing_cause_option5_text),
            AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.dlg_if_session_closing_cause_option6_text),
            AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.dlg_if_session_closing_cause_option7_text),
            AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.dlg_if_session_closing_cause_option8_text),
            AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.dlg_if_session_closing_cause_option9_text)
    };

    /**
     * The chosen cause label. An empty string means the custom entry is selected; the typed text
     * is copied in only when the upload quit is confirmed.
     */
    String mClosingTypeString = "";
    
    @Override
    public void setDataStore(Store_F store) {
        dataStore = store;
    }

    @Override
    public void onResume() {
        super.onResume();
        init_registerToDataStore();

        getDialog().hide();
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG,"IH:SD:SPUR_TABLE_LIST:TOP3",0,true);
    }

    @Override
    public void onStop() {
        super.onStop();

        if(dataStore != null){
            dataStore.unRegisterView(this);
        }
        mIsShow = false;
    }

    @Override
    public void init_registerToDataStore() {
        if(dataStore == null) return;
        dataStore.registerView(this, "IH:SD:SPUR_INFO:TOP3");
    }

    @Override
    public void reloadToTarget(Action_F action, Object newDispData) {
        if (action.getType().equals("IH:SD:SPUR_INFO:TOP3")) {
            UpdateSessionClosingResultListAdapter((List<Map<String, Object>>) newDispData);
        }

        action.setResult(Action_F.ActionResult.SUCCESS);
    }

    @Override
    public void reload() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        final View rootView = inflater.inflate (R.layout.dlg_if_session_closing, container);
        // Touches outside the dialog do not cancel it; it closes only through its buttons or the
        // close action.
        getDialog().setCanceledOnTouchOutside(false);

        final RecyclerView session_closing_result_list = (RecyclerView) rootView.findViewById(R.id.lv_dlg_if_session_closing);
        lv_session_closing_result_list = session_closing_result_list;
        
        Spinner spn = (Spinner) rootView.findViewById(R.id.spn_dlg_if_session_closing_type);
        spnClosingType = spn;
        // Apply the adapter to the spinner
        spn.setAdapter(new ArrayAdapter(getActivity(), androidx.appcompat.R.layout.support_simple_spinner_dropdown_item, CLOSE_TYPE_ARRAY));
        etClosingUserText = (EditText)rootView.findViewById(R.id.et_dlg_if_session_closing_type_input);
        spnClosingType.setOnItemSelectedListener(new Spinner.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 8 is the custom cause. Clearing mClosingTypeString marks that the text
                // field must be used. For example, picking position 2 stores CLOSE_TYPE_ARRAY[2]
                // and hides the field.
                if(position == 8)
                { //Custom
                    etClosingUserText.setVisibility(View.VISIBLE);
                    mClosingTypeString = "";
                }
                else
                {
                    etClosingUserText.setVisibility(View.GONE);
                    mClosingTypeString = CLOSE_TYPE_ARRAY[position];
                }


            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The list uses a vertical linear layout with a divider decoration. It is given a small
        // minimum height so it keeps some size when empty.
        mLayoutManager = new LinearLayoutManager(getActivity());
        lv_session_closing_result_list.setLayoutManager(mLayoutManager);

        lv_session_closing_result_list.setHasFixedSize(false);
        lv_session_closing_result_list.setMinimumHeight(Utils.dpToPx(10.f));
        lv_session_closing_result_list.setItemAnimator(new DefaultItemAnimator());

        RecyclerView.ItemDecoration itemDecoration = new IFSpurSessionClosingListItemDiverItemDeco(getActivity(), LinearLayoutManager.VERTICAL);
        lv_session_closing_result_list.addItemDecoration(itemDecoration);

        // Installs an empty adapter before any data arrives. This goes through the empty-list
        // path, and it runs before mIsShow is set below.
        UpdateSessionClosingResultListAdapter(null);

        Button btnOk = (Button) rootView.findViewById(R.id.btn_dlg_if_session_closing_list_ok);
        this.btnOk = btnOk;
        // All three buttons share this fragment as their listener; onClick tells them apart by
        // view id.
        btnOk.setOnClickListener(this);
        
        Button btnNodataupload = (Button) rootView.findViewById(R.id.btn_dlg_if_session_closing_not_data_upload);
        this.btnNotupload = btnNodataupload;
        btnNodataupload.setOnClickListener(this);
        
        Button btnCancel = (Button) rootView.findViewById(R.id.btn_dlg_if_session_closing_list_cancel);
        this.btnCancel = btnCancel;
        btnCancel.setOnClickListener(this);
          

        mIsShow = true;

        return rootView;
    }

    /**
     * Returns false only when the custom entry is selected and the text field is exactly empty.
     * Any other cause passes whatever the field holds, and text made only of spaces also passes.
     */
    private boolean CheckClosingTypeUserText()
    {
        boolean isCheck = true;

        if (spnClosingType.getSelectedItemPosition() == 8 && etClosingUserText.getText().toString().equals("")) 
        {
            isCheck = false;
        }

        return isCheck;
    }

    /**
     * Builds three sample rows keyed like real spur info, with INDEX from 1 to 3 and the current
     * time formatted in the same pattern that transFormMaptoByteArray parses. Each row carries a
     * generated spectrum of 1001 points.
     */
    private List<Map<String, Object>> CreateTestClosingData() {
        List<Map<String, Object>> listItems = Lists.newArrayList();

        for (int i = 0; i < 3; i++) {
            Map<String, Object> item = Maps.newHashMap();
            String timeTag = DateFormat.format( "yyyy-MM-dd HH:mm:ss", System.currentTimeMillis() ).toString();

            item.put("INDEX", i+1);
            item.put("IH:SD:SPUR_INFO:TIME", timeTag);
            item.put("IH:SD:SPUR_INFO:BANDWIDTH", -1);
            item.put("IH:SD:SPUR_INFO:CH_POWER", -32.4123f);
            item.put("IH:SD:SPUR_INFO:GPS_X", 32.4123f);
            item.put("IH:SD:SPUR_INFO:GPS_Y", 128.5324f);
            item.put("IH:SD:SPUR_INFO:SPECTRUM_DATA", IFSpurSessionClosingItemViewHolder.CreateTestSpectrum());
            item.put("IH:SD:SPUR_INFO:SPECTRUM_DATA_COUNT", 1001);
            item.put("IH:SD:SPUR_INFO:CF", 1724000000d);
            item.put("IH:SD:SPUR_INFO:TARGET_THRESHOLD", -42.6f);

            listItems.add(item);
        }

        return listItems;
    }

    /**
     * Adapter work is posted with runOnUiThread because this can be called from the store's
     * dispatch. On a null or empty list it installs an empty adapter, and if the dialog is showing
     * it offers a direct quit and dismisses the dialog. Otherwise it shows the dialog and installs
     * an adapter over the given rows. An IllegalArgumentException from building the adapter is
     * only printed.
     */
    public void UpdateSessionClosingResultListAdapter(List<Map<String, Object>> aSpectrumTop3List) {
        if (aSpectrumTop3List == null || aSpectrumTop3List.size() == 0) {
            getActivity().runOnUiThread(() -> {
                try {
                    mAdapter = new IFSpurSessionClosingListAdapter(getActivity(), null);
                    lv_session_closing_result_list.setAdapter(mAdapter);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            });

            // The dismiss runs on the calling thread right after the direct-quit alert is
            // requested, so the dialog closes whatever the user answers in that alert.
            if (isShowDialog()) {

                QuitSpurSessionDirect();

                if (getDialog() != null)
                getDialog().dismiss();
            }

            return;
        }

        getActivity().runOnUiThread(() -> {
            try {
                getDialog().show();
                mAdapter = new IFSpurSessionClosingListAdapter(getActivity(), aSpectrumTop3List);
                lv_session_closing_result_list.setAdapter(mAdapter);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        });
    }
    
    /**
     * Runs after the cause check passes. With no selected row it shows a toast. With the server
     * flag false or missing it raises the force-clear alert. Otherwise it asks for confirmation;
     * the callback list lines up with the button labels, and its second entry is null.
     */
    private  void QuitSpurSession(){
        if(mAdapter.selViewHolder == null)
        {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW", AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_ih_select_quitting_session));
        }
        else
        {
            if ( !(Boolean) dataStore.GetData("SYS:SERVER:CON:OK", false) ) {
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:SESSION:FORCE_CLEAR_ALERT", true);
            } else {
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:ALERT:SHOW", Lists.newArrayList(
                        AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_title_ih_session_quit),
                        AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_ih_created_session_quit),
                        new String[]{
                                AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok),
                                AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel)
                        },
                        Lists.<Action1<IDataStore>>newArrayList(
                                (IDataStore iDataStore) -> {
                                    // An empty cause means the custom entry, so the typed text
                                    // becomes the cause sent with the upload.
                                    if(mClosingTypeString.equals(""))
                                    {
                                        mClosingTypeString = etClosingUserText.getText().toString();
                                    }

                                    // The current detect threshold is captured before the sequence
                                    // lowers it to -200, so onCompleted can restore it. Mode
                                    // defaults to 1 when none is stored.
                                    float currentTargetThreshold =  NumbersUtil.convertType(float.class, dataStore.GetData("IH:SD:SPUR_DETECT_THRESHOLD"));
                                    int mode = NumbersUtil.convertType(int.class, dataStore.GetData("IH:SD:DETECT:MODE", 1));
                                    // A timed sequence of about two seconds. First it drops the
                                    // threshold, clears the run and continuous flags and asks for
                                    // the last measurement. After 1000 ms, and only in mode 0, it
                                    // requests the spur table. After another 1000 ms onNext
                                    // uploads the selected row and closes the dialog, then
                                    // onCompleted clears the table and restores the threshold and
                                    // flags. A delay with no scheduler moves the later steps onto
                                    // RxJava's computation scheduler.
                                    Observable.just(0).map((i) -> {
                                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SEND:MSG:IH:SD:SPUR_DETECT_THRESHOLD", -200);

                                        AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_RUN, 0);
                                        AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS, 0);

                                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SEND:MSG:IH:MEAS:START:SD:LAST", null);

                                        return i;
                                    }).delay(1000, TimeUnit.MILLISECONDS).map((i) -> {
                                        if (mode == 0) {
                                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SEND:MSG:IH:SD:SPUR_TABLE_LIST", 0);
                                        }

                                        return i;
                                    }).delay(1000, TimeUnit.MILLISECONDS).subscribe(new Subscriber<Integer>() {
                                        @Override
                                        public void onCompleted() {
                                            // Runs after onNext has uploaded. It clears the spur
                                            // table, puts back the saved threshold, turns both
                                            // measurement flags back on and resends the current
                                            // mode setup, so measuring resumes.
                                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SEND:MSG:IH:SD:SPUR_TABLE_CLEAR", null);
                                            // Restore the detect threshold saved before the session was closed
                                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SEND:MSG:IH:SD:SPUR_DETECT_THRESHOLD", currentTargetThreshold);
                                            AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_RUN, 1);
                                            AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS, 1);
                                            AppController_CSA.INSTANCE.SendCurrentModeSetupEvent(null);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            e.printStackTrace();
                                        }

                                        @Override
                                        public void onNext(Integer integer) {
                                            // The header type is looked up by name in the protocol
                                            // message map, with flow 1. The payload is the
                                            // selected row packed in little-endian order.
                                            MessageHeader newMsgHeader = new MessageHeader();
                                            newMsgHeader.mCmdType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("IH_SPUR_LIST_TOP3_REQUEST");
                                            newMsgHeader.mFlow = 1;

                                            byte[] rawData = MessageReducer_F.RepackingMessage.call(newMsgHeader, transFormMaptoByteArray(mAdapter.selViewHolder.dataMap), ByteOrder.LITTLE_ENDIAN);

                                            // The value stored under "IH:CF" is converted to long
                                            // and sent as the second element of the upload list.
                                            long dataTime = NumbersUtil.convertType(long.class,dataStore.GetData("IH:CF"));

                                            // The upload list carries the packed message as a hex
                                            // string, that value, the cause text and the raw
                                            // selected map, in that order.
                                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:SEND_IF_CLOSING_DATA", Lists.newArrayList(ByteOrderUtil.byteArrayToHexStringEx(rawData), dataTime, mClosingTypeString, mAdapter.selViewHolder.dataMap), true);
                                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SPUR:SESSION:CLOSING:CLOSE", null,true);
                                        }
                                    });
                                }, null
                        ))
                );
            }
        }

    }

    /**
     * Needs no selected row and no cause check. With the server flag false or missing it raises
     * the force-clear alert. Otherwise it confirms, then runs the same threshold and flag sequence
     * as QuitSpurSession, but without building or uploading a message.
     */
    private void QuitSpurSessionNotDataUpload(){
        if ((Boolean) dataStore.GetData("SYS:SERVER:CON:OK", false)) {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:ALERT:SHOW", Lists.newArrayList(
                    AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_title_ih_session_quit),
                    AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_ih_not_data_upload_session_quit),
                    new String[]{
                            AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok),
                            AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel)
                    },
                    Lists.<Action1<IDataStore>>newArrayList(
                            (IDataStore iDataStore) -> {
                                // The threshold is saved for restoring in onCompleted. Mode
                                // defaults to 1, so the table request is skipped unless mode 0 is
                                // stored.
                                float currentTargetThreshold = NumbersUtil.convertType(float.class, dataStore.GetData("IH:SD:SPUR_DETECT_THRESHOLD"));
                                int mode = NumbersUtil.convertType(int.class, dataStore.GetData("IH:SD:DETECT:MODE", 1));

                                Observable.just(0).map((i) -> {
                                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SEND:MSG:IH:SD:SPUR_DETECT_THRESHOLD", -200);

                                    AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_RUN, 0);
                                    AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS, 0);

                                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SEND:MSG:IH:MEAS:START:SD:LAST", null);

                                    return i;
                                }).delay(1000, TimeUnit.MILLISECONDS).map((i) -> {
                                    if (mode == 0) {
                                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SEND:MSG:IH:SD:SPUR_TABLE_LIST", 0);
                                    }

                                    return i;
                                }).delay(1000, TimeUnit.MILLISECONDS).subscribe(new Subscriber<Integer>() {
                                    // Besides restoring the threshold and measurement flags, this
                                    // path also dispatches the session-quit action, which the
                                    // upload path does not.
                                    @Override
                                    public void onCompleted() {
                                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SEND:MSG:IH:SD:SPUR_TABLE_CLEAR", null);
                                        // Restore the detect threshold saved before the session was closed
                                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SEND:MSG:IH:SD:SPUR_DETECT_THRESHOLD", currentTargetThreshold);

                                        AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_RUN, 1);
                                        AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS, 1);
                                        AppController_CSA.INSTANCE.SendCurrentModeSetupEvent(null);

                                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:SESSION:QUIT", null);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        e.printStackTrace();

                                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:SESSION:QUIT", null);
                                    }

                                    @Override
                                    public void onNext(Integer integer) {

                                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SPUR:SESSION:CLOSING:CLOSE", null,true);
                                    }
                                });

                            }, null
                    ))
            );
        } else {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:SESSION:FORCE_CLEAR_ALERT", true);
        }
    }

    /**
     * Packs the selected row into the message body, all little-endian, in this order: time as a
     * long, then GPS_X, GPS_Y, AZIMUTH, BANDWIDTH and CH_POWER as floats, CF as a long, target and
     * alarm thresholds as floats, then the spectrum float array. The time string is parsed with
     * SimpleDateFormat in the device's default time zone, so the same string gives different epoch
     * milliseconds on devices set to different zones.
     */
    private byte[] transFormMaptoByteArray(Map<String, Object> selDataMap) {
        String dataStr = (String) selDataMap.get("IH:SD:SPUR_INFO:TIME");
        long dataVal = 0;
        
        try{
            // The time string is parsed in the "yyyy-MM-dd HH:mm:ss" form. On a ParseException
            // the time field is sent as 0.
            dataVal = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(dataStr).getTime();
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }

        byte[] rawData = CommonReducer_F.CombineByteArrays.call(
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, dataVal, ByteOrder.LITTLE_ENDIAN),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, selDataMap.get("IH:SD:SPUR_INFO:GPS_X"), ByteOrder.LITTLE_ENDIAN),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, selDataMap.get("IH:SD:SPUR_INFO:GPS_Y"), ByteOrder.LITTLE_ENDIAN),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, selDataMap.get("IH:SD:SPUR_INFO:AZIMUTH"), ByteOrder.LITTLE_ENDIAN),

                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, selDataMap.get("IH:SD:SPUR_INFO:BANDWIDTH"), ByteOrder.LITTLE_ENDIAN),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, selDataMap.get("IH:SD:SPUR_INFO:CH_POWER"), ByteOrder.LITTLE_ENDIAN),

                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, selDataMap.get("IH:SD:SPUR_INFO:CF"), ByteOrder.LITTLE_ENDIAN),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, selDataMap.get("IH:SD:SPUR_INFO:TARGET_THRESHOLD"), ByteOrder.LITTLE_ENDIAN),

                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, selDataMap.get("IH:SD:SPUR_INFO:ALARM_THRESHOLD"), ByteOrder.LITTLE_ENDIAN),

                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT_ARRAY, selDataMap.get("IH:SD:SPUR_INFO:SPECTRUM_DATA"), ByteOrder.LITTLE_ENDIAN)
        );

        return rawData;
    }

    /**
     * Used when the list comes back empty while the dialog is showing. If connected, the alert's
     * OK quits the session and closes the dialog, and its cancel only closes the dialog. If not
     * connected, the force-clear alert is raised instead. No measurement flags or threshold are
     * touched.
     */
    private void QuitSpurSessionDirect(){
        if ((Boolean) dataStore.GetData("SYS:SERVER:CON:OK", false)) {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:ALERT:SHOW", Lists.newArrayList(
                    AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_title_ih_direct_session_quit),
                    AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_ih_direct_session_quit),
                    new String[]{
                            AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok),
                            AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel)
                    },
                    Lists.<Action1<IDataStore>>newArrayList(
                            (IDataStore iDataStore) -> {
                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:SESSION:QUIT", null);

                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SPUR:SESSION:CLOSING:CLOSE", null,true);
                            }, (IDataStore iDataStore) -> AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SPUR:SESSION:CLOSING:CLOSE", null,true)
                    ))
            );
        } else {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:SESSION:FORCE_CLEAR_ALERT", true);
        }
    }

    
    @Override
    public void onClick(final View aView) {
        int id = aView.getId();
        if(id == R.id.btn_dlg_if_session_closing_list_ok){
            if(CheckClosingTypeUserText())
                QuitSpurSession();
            else {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_ih_input_spur_type), true);
                etClosingUserText.requestFocus();
            }
        }
        else if(id == R.id.btn_dlg_if_session_closing_not_data_upload){
            QuitSpurSessionNotDataUpload();
        }
        else if(id == R.id.btn_dlg_if_session_closing_list_cancel){
            if(getDialog() != null){
                getDialog().dismiss();
            }
        }
    }

    /**
     * Reads the manual top list from the store, treating a missing list as empty. It sorts the
     * rows by CH_POWER from highest to lowest; the comparator returns 1 when the left value is
     * smaller. For example, -30, -45 and -20 sort to -20, -30, -45. toSortedList emits one list
     * even when the source is empty.
     */
    private void ShowSpurManualTop3List() {
        List<Map<String, Object>> top3List = (List<Map<String, Object>>) dataStore.GetData("SPUR:MANUAL:TOP3:SHOW");
        if (top3List == null) {
            top3List = Lists.newLinkedList();
        }

        Observable.from(top3List)
                .toSortedList((Map<String, Object> map1, Map<String, Object> map2) -> {
                    float lhs = NumbersUtil.convertType(float.class, map1.get("IH:SD:SPUR_INFO:CH_POWER"));
                    float rhs = NumbersUtil.convertType(float.class, map2.get("IH:SD:SPUR_INFO:CH_POWER"));
                    return (lhs < rhs) ? 1 : ((lhs > rhs) ? -1 : 0);
                }).subscribe(new Subscriber<List<Map<String, Object>>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<Map<String, Object>> maps) {
                // At most three rows are published, under the same type string this dialog
                // registers for; subList gives a view of the sorted list, not a copy.
                if (maps.size() > 3) {
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "IH:SD:SPUR_INFO:TOP3", maps.subList(0, 3), true);
                } else {
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "IH:SD:SPUR_INFO:TOP3", maps, true);
                }
            }
        });
    }
}
