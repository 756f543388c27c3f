/*
 * Shows the services of a temporary auto-measurement scenario, read from the data store under
 * "AUTO:TEMP:SCENARIO", and lets the user narrow and tick them by technology, by path A–D and by
 * TX/RX direction, then start a measurement. When the scenario arrives, reloadToTarget calls
 * DisplaySenarioList, which rebuilds the tech spinner and refreshes the list. Changing the tech
 * goes through makeServiceMultimap, and the path and direction boxes are then re-synced from the
 * services' checked flags. Ticking a path or direction box goes through UpdateScenarioAdapter,
 * which writes checked/use flags onto the services and rebuilds the adapter. Adapter changes come
 * back through serviceListChangeListener, which recounts the box states, and a blocking flag keeps
 * those programmatic box changes from feeding back into the listener. Apply asks for confirmation;
 * on OK, the scenario's services are pruned and the count and scenario are stored before the
 * picture-setting dialog is opened.
 */
package com.alvivo.csa_v1.dialog.auto;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.LinkedListMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Multimap;
import com.google.common.collect.Sets;
import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.AutoMesaSenarioVO;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_10MHz;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_RNF;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Service;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.IAutoParameter;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.contents.auto.BaseAutoMeasureFragment;
import com.alvivo.lib.dialog.AbsDialogFragment;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import com.alvivo.lib.util.NumbersUtil;

import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 *  @description - 시나리오 설정 다이얼로그
 */

public class AutoSenarioSettingDialogFragment extends AbsDialogFragment implements Store_F.IView_F {

    /**
     * Store that holds the scenario and connection flags, given through setDataStore. Registration
     * in init_registerToDataStore is skipped while it is null.
     */
    private IDataStore dataStore;

    /**
     * True once updateAdapter has built an adapter, and false while DisplaySenarioList rebuilds
     * the spinner. The spinner listener enables the path and direction boxes only while it is
     * true.
     */
    private boolean isScenarioDataLoaded = false;

    RecyclerView rc_view_senario_list;
    /**
     * Replaced with a new instance on every updateAdapter call and cleared in onStop. While it is
     * null, Apply and the path/direction listener return early and UpdateScenarioAdapter() falls
     * back to all-true defaults.
     */
    AutoSenarioListViewHolderAdapter mAdapter;

    LinearLayoutManager mLayoutManager ;

    /**
     * PathA to PathD match service path indices 0 to 3 in the counting and show/hide logic below.
     */
    CheckBox PathA,PathB,PathC,PathD;
    CheckBox TOTAL,FA1,FA2,FA3,FA4,DirectionTx,DirectionRx;
    Spinner spn_TechSelector;

    Spinner spn_dlg_auto_scn_setting_meas_count;

    Button btn_apply, btn_exit;

    /**
     * A linked set keeps insertion order, so "ALL-TECH" is always spinner position 0, followed by
     * the scenario's service names in the order getServiceNameSet returns them; duplicate names
     * collapse to one entry.
     */
    private Set<String> TechList = Sets.newLinkedHashSet();
    public static final float USER_OFFSET_DEFAULT = 43f;
    /**
     * The measurement-count spinner offers 1 to this value, so 1 to 5.
     */
    public static final int AUTO_MEAS_COUNT_MAX = 5;

    /**
     * Only one of these two flags is true after the listener runs: it records whether a direction
     * box or a path box changed last, and the map step in UpdateScenarioAdapter then ignores the
     * other group's state.
     */
    boolean isModifyDirection = false;
    boolean isModifyPath = false;

    /**
     * Each constant carries a display name and a size, and its index is its ordinal.
     */
    private enum ServiceName {
        LTE800	("LTE800", 1),
        LTE1800	("LTE1800", 1),
        LTE2600D	("LTE2600D", 1),
        LTE2600E	("LTE2600E", 1),
        LTE2100	("LTE2100", 1),
        WCDMA	("WCDMA", 3),
        Ref10MHz("Ref10MHz", 1),
        MAX("MAX", 0);


        private String strValue;
        /**
         * ordinal() is already set when field initializers run, so for example WCDMA gets index 5
         * and MAX gets index 7.
         */
        private int index = ordinal();
        private int intValue;

        ServiceName(String strValue, int intValue){
            this.strValue = strValue;
            this.intValue = intValue;
        }

        public int toIndex(){
            return this.index;
        }

        public String toName(){
            return this.strValue;
        }

        public int toSize(){
            return this.intValue;
        }


        /**
         * Linear search by ordinal that falls back to LTE800 when nothing matches, e.g. 6 gives
         * Ref10MHz and 42 gives LTE800.
         */
        public static ServiceName getServiceNamebyIndex(final int _Idx){
            ServiceName res = ServiceName.LTE800;
            for(ServiceName name : ServiceName.values()){
                if(name.index == _Idx){
                    res = name;
                    break;
                }
            }

            return  res;
        }
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public AutoSenarioSettingDialogFragment() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // The no-title feature has to be requested before the dialog's content is set, which
        // happens after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Outside touches do not dismiss the dialog, so closing goes through the exit button,
        // which also resets the auto state.
        getDialog().setCanceledOnTouchOutside(false);
        View mDialog = inflater.inflate(R.layout.dlg_auto_scenario_setting, container);

        ((TextView)mDialog.findViewById(R.id.tv_dlg_title)).setText(
                AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.dlg_auto_scn_setting_title));

        rc_view_senario_list = mDialog.findViewById(R.id.rc_view_senario_list);
        mLayoutManager = new LinearLayoutManager(getActivity());
        rc_view_senario_list.setLayoutManager(mLayoutManager);
        rc_view_senario_list.setHasFixedSize(true);
        rc_view_senario_list.setItemAnimator(new DefaultItemAnimator());
        rc_view_senario_list.addItemDecoration(new AutoSenarioListItemDiverItemDeco(getActivity(), LinearLayoutManager.VERTICAL));
        // The list is disabled and not focusable, and the touch listener returns false, so it
        // consumes no touch event and the view's own handling still runs.
        rc_view_senario_list.setEnabled(false);
        rc_view_senario_list.setFocusable(false);
        rc_view_senario_list.setOnTouchListener((v, event) -> {
            return false;

        });

        PathA = mDialog.findViewById(R.id.cb_dlg_auto_sec_setting_path_a);
        PathB = mDialog.findViewById(R.id.cb_dlg_auto_sec_setting_path_b);
        PathC = mDialog.findViewById(R.id.cb_dlg_auto_sec_setting_path_c);
        PathD = mDialog.findViewById(R.id.cb_dlg_auto_sec_setting_path_d);
        // All six path and direction boxes share one listener, which tells them apart by view id.
        PathA.setOnCheckedChangeListener(mDirectionAndPathChangeListener);
        PathB.setOnCheckedChangeListener(mDirectionAndPathChangeListener);
        PathC.setOnCheckedChangeListener(mDirectionAndPathChangeListener);
        PathD.setOnCheckedChangeListener(mDirectionAndPathChangeListener);

        DirectionTx = mDialog.findViewById(R.id.cb_dlg_auto_sec_setting_direction_tx);
        DirectionRx = mDialog.findViewById(R.id.cb_dlg_auto_sec_setting_direction_rx);
        DirectionTx.setOnCheckedChangeListener(mDirectionAndPathChangeListener);
        DirectionRx.setOnCheckedChangeListener(mDirectionAndPathChangeListener);

        // All boxes start checked and disabled. The listener ignores these calls because no
        // adapter exists yet on a freshly created view.
        PathA.setChecked(true);PathB.setChecked(true);PathC.setChecked(true);PathD.setChecked(true);
        DirectionTx.setChecked(true);DirectionRx.setChecked(true);
        PathA.setEnabled(false);PathB.setEnabled(false);PathC.setEnabled(false);PathD.setEnabled(false);
        DirectionTx.setEnabled(false);DirectionRx.setEnabled(false);

        FA1 = mDialog.findViewById(R.id.cb_dlg_auto_fa1);
        FA2 = mDialog.findViewById(R.id.cb_dlg_auto_fa2);
        FA3 = mDialog.findViewById(R.id.cb_dlg_auto_fa3);
        FA4 = mDialog.findViewById(R.id.cb_dlg_auto_fa4);
        TOTAL = mDialog.findViewById(R.id.cb_dlg_auto_total);

        DirectionTx = mDialog.findViewById(R.id.cb_dlg_auto_sec_setting_direction_tx);
        DirectionRx = mDialog.findViewById(R.id.cb_dlg_auto_sec_setting_direction_rx);
        DirectionTx.setOnCheckedChangeListener(mDirectionAndPathChangeListener);
        DirectionRx.setOnCheckedChangeListener(mDirectionAndPathChangeListener);

        PathA.setChecked(true);PathB.setChecked(true);PathC.setChecked(true);PathD.setChecked(true);
        DirectionTx.setChecked(true);DirectionRx.setChecked(true);
        PathA.setEnabled(false);PathB.setEnabled(false);PathC.setEnabled(false);PathD.setEnabled(false);
        DirectionTx.setEnabled(false);DirectionRx.setEnabled(false);

        // The FA and TOTAL boxes start checked and enabled.
        FA1.setChecked(true);FA2.setChecked(true); FA3.setChecked(true); FA4.setChecked(true); TOTAL.setChecked(true);
        FA1.setEnabled(true);FA2.setEnabled(true); FA3.setEnabled(true); FA4.setEnabled(true); TOTAL.setEnabled(true);

        // Until a scenario arrives, the spinner holds only "ALL-TECH" and stays disabled.
        TechList.add("ALL-TECH");
        spn_TechSelector = mDialog.findViewById(R.id.spn_dlg_auto_sec_setting_tech_selector);
        spn_TechSelector.setAdapter(new ArrayAdapter(getActivity(), R.layout.dlg_auto_scenario_setting_tech_spinner_item, TechList.toArray()));
        spn_TechSelector.setSelection(0);
        spn_TechSelector.setEnabled(false);
        spn_TechSelector.setOnItemSelectedListener( new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The path and direction boxes become usable only after an adapter has been built
                // for the loaded scenario.
                if(isScenarioDataLoaded) {
                    PathA.setEnabled(true);
                    PathB.setEnabled(true);
                    PathC.setEnabled(true);
                    PathD.setEnabled(true);
                    DirectionTx.setEnabled(true);
                    DirectionRx.setEnabled(true);
                }

                // Only the FA3 label depends on the technology: "3FA" for WCDMA and "EVDO" for
                // CDMA/EVDO, while other technologies keep the label set last. Every branch
                // re-checks all FA boxes and TOTAL.
                switch (parent.getSelectedItem().toString()){
                    case "WCDMA":
                        FA3.setText("3FA");
                        FA1.setChecked(true);FA2.setChecked(true); FA3.setChecked(true); FA4.setChecked(true); TOTAL.setChecked(true);
                        break;
                    case "CDMA/EVDO":
                        FA3.setText("EVDO");
                        FA1.setChecked(true);FA2.setChecked(true); FA3.setChecked(true); FA4.setChecked(true); TOTAL.setChecked(true);
                        break;
                    default:
                        FA1.setChecked(true);FA2.setChecked(true); FA3.setChecked(true); FA4.setChecked(true); TOTAL.setChecked(true);
                        break;
                }
                // The "CDMA/EVDO" entry is passed as "CDMA", the service name the other checks
                // compare against. Other entries pass through unchanged.
                UpdateScenarioAdapterForTechChanged(parent.getSelectedItem().toString().equals("CDMA/EVDO") ? "CDMA" : parent.getSelectedItem().toString());

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                //Empty Method
            }
        });
        // Builds the list 1, 2, 3, 4, 5, and the spinner starts on its first item, 1.
        List<Integer> measCount = Lists.newArrayList();
        for(int i = 1; i <= AUTO_MEAS_COUNT_MAX; i++){
            measCount.add(i);
        }
        spn_dlg_auto_scn_setting_meas_count = mDialog.findViewById(R.id.spn_dlg_auto_scn_setting_meas_count);
        spn_dlg_auto_scn_setting_meas_count.setAdapter(new ArrayAdapter(getActivity(), androidx.appcompat.R.layout.support_simple_spinner_dropdown_item, measCount));

        btn_apply =  mDialog.findViewById(R.id.btn_dlg_auto_sec_setting_apply);
        btn_apply.setOnClickListener(this);
        btn_exit =  mDialog.findViewById(R.id.btn_dlg_auto_sec_setting_exit);
        btn_exit.setOnClickListener(this);


        // isInit is static, so the scenario parameter check in reloadToTarget runs for the first
        // scenario delivered after a view is created, across all instances.
        isInit = true;
        // Disables the apply button and the tech spinner until reloadToTarget delivers a scenario.
        setScenarioDataLoaded(false);

        return mDialog;
    }

    /**
     * Keeps the loaded flag, the apply button and the spinner's enabled state in step.
     */
    private void setScenarioDataLoaded(boolean isOK){
        isScenarioDataLoaded = isOK;

        setApplyButtonActive(isOK);
        spn_TechSelector.setEnabled(isOK);
    }

    /**
     * Does nothing until an adapter exists. If no non-message service is checked, it shows a basic
     * toast. Otherwise it opens a confirm alert whose OK button runs AutoMeasStartAction and whose
     * Cancel button has no action.
     */
    private void Apply(){
        if(mAdapter == null) return;

        AutoMesaSenarioVO vo = (AutoMesaSenarioVO)dataStore.GetData("AUTO:TEMP:SCENARIO");
        if(!CheckScenarioTech(vo)){
            AppController_CSA.INSTANCE.Act(
                    ActionType_F.E_ProtocolActionType.UI_ACTION,
                    "TOAST:BASIC:SHOW",
                    AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_auto_check_meas_item),
                    true);
        } else {
            // The alert payload is ordered as title, message, button labels, and actions listed in
            // the same order as the labels.
            AppController_CSA.INSTANCE.Act(
                    ActionType_F.E_ProtocolActionType.UI_ACTION,
                    "TOAST:ALERT:SHOW",
                    Lists.newArrayList(
                            AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_title_auto_meas_start),
                            AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_auto_meas_start),
                            new String[]{
                                    AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok),
                                    AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel)
                            },
                            Lists.newArrayList(
                                    AutoMeasStartAction,
                                    null
                            )
                    ),
                    true
            );

        }
    }

    /**
     * Needs both the server-connection flag and the device-connection flag, each read with a
     * default of false; otherwise it shows a toast and closes the dialog without starting.
     */
    private final Action1<IDataStore> AutoMeasStartAction = iDataStore -> {
        boolean isServerConn = (boolean)iDataStore.GetData("SYS:SERVER:CON:OK", false);
        boolean isConnected = (boolean)iDataStore.GetData("IS_CONNECTED", false);

        if(isServerConn && isConnected) {
            AutoMesaSenarioVO vo = (AutoMesaSenarioVO) iDataStore.GetData("AUTO:TEMP:SCENARIO");

            List<Auto_Service> list = vo.getService();
            Auto_Service tmpMsgServcie = null;
            List<Auto_Service> tmpList = Lists.newArrayList(list);
            // Walks a copy so that removing from the live list does not shift the indices. Unused
            // measurement services are dropped. In a run of message services, only the last one is
            // kept, and only if a used measurement service follows. Trace: [M1, S1 unused, M2, S2
            // used, M3] leaves [M2, S2].
            for(int i = 0; i <tmpList.size(); i++){
                Auto_Service s = tmpList.get(i);

                if(s.IsMessageService()){
                    if(tmpMsgServcie == null){
                        tmpMsgServcie = s;
                    } else{
                        list.remove(tmpMsgServcie);
                        tmpMsgServcie = s;
                    }
                }else{
                    // A used service clears the pending message service so that it stays in the
                    // list. An unused service does not clear it, so the next message service can
                    // still replace it.
                    if(!s.isUse()){
                        list.remove(s);
                    }else{
                        tmpMsgServcie = null;
                    }
                }
            }

            // A message service with no used service after it is removed.
            if(tmpMsgServcie != null){
                list.remove(tmpMsgServcie);
            }

            // The selected spinner item is an Integer from 1 to 5 and is converted to int.
            int measCount = NumbersUtil.convertType(int.class, spn_dlg_auto_scn_setting_meas_count.getSelectedItem());

            // Stores the count and the pruned scenario, then opens the picture-setting dialog and
            // closes this one, in that order.
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:MEAS:COUNT", measCount, true);

            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:TEMP:SCENARIO", vo, true);
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:AUTO:AUTH:PICTURE:SETTING:SHOW", null, true);
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:AUTO:SCENARIO:SETTING:CLOSE", null, true);
        }else{
            AppController_CSA.INSTANCE.Act(
                    ActionType_F.E_ProtocolActionType.UI_ACTION,
                    "TOAST:BASIC:SHOW",
                    AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_auto_disconnected_device_server),
                    true);

            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:AUTO:SCENARIO:SETTING:CLOSE", null, true);

        }
    };

    /**
     * Returns true as soon as one non-message service is checked. A null scenario returns false,
     * and the loop stops at the first null entry, so a null before any match also yields false.
     */
    private boolean CheckScenarioTech(AutoMesaSenarioVO _senarioVO ){
        boolean isSelectedScenario = false;
        if(_senarioVO == null ) return isSelectedScenario;

        for(Auto_Service service : _senarioVO.getService()){
            if(service == null) break;

            if(!service.IsMessageService() && service.isChecked()){
                isSelectedScenario  = true;
                break;
            }
        }

        return isSelectedScenario;
    }

    private final CompoundButton.OnCheckedChangeListener mDirectionAndPathChangeListener = (v, isChecked) -> {
        // Set while UpdateScenarioAdapter(Multimap, boolean) changes boxes itself, so those
        // changes do not trigger another rebuild.
        if (isUpdateAdapterBlocking()) return;

        // Needs a built adapter with a service list and a tech selection; before the first
        // scenario arrives, box changes do nothing.
        if(mAdapter == null || mAdapter.serviceList == null || spn_TechSelector.getSelectedItem() == null) return;


        if (v.getId() == DirectionTx.getId() || v.getId() == DirectionRx.getId()) {
            isModifyDirection = true;
            isModifyPath = false;
        }

        if (v.getId() == PathA.getId() || v.getId() == PathB.getId() || v.getId() == PathC.getId() || v.getId() == PathD.getId()) {
            isModifyDirection = false;
            isModifyPath = true;
        }

        // Each value is read from its box, except the box that fired, whose new value comes from
        // the callback argument.
        boolean isTx = DirectionTx.isChecked();
        if (v.getId() == DirectionTx.getId()) {
            isTx = isChecked;
        }

        boolean isRx = DirectionRx.isChecked();
        if (v.getId() == DirectionRx.getId()) {
            isRx = isChecked;
        }
        boolean isPathA = PathA.isChecked();
        if (v.getId() == PathA.getId()) {
            isPathA = isChecked;
        }

        boolean isPathB = PathB.isChecked();
        if (v.getId() == PathB.getId()) {
            isPathB = isChecked;
        }

        boolean isPathC = PathC.isChecked();
        if (v.getId() == PathC.getId()) {
            isPathC = isChecked;
        }

        boolean isPathD = PathD.isChecked();
        if (v.getId() == PathD.getId()) {
            isPathD = isChecked;
        }
        // Passes the spinner text as it stands, so "CDMA/EVDO" reaches makeServiceMultimap
        // unmapped here.
        UpdateScenarioAdapter(isTx, isRx, isPathA, isPathB, isPathC, isPathD, spn_TechSelector.getSelectedItem().toString());
    };

    /**
     * True only between the start of UpdateScenarioAdapter(Multimap, boolean) and the end of its
     * UI-thread block.
     */
    private boolean isUpdateAdapterBlocking = false;

    private boolean isUpdateAdapterBlocking() {
        return isUpdateAdapterBlocking;
    }

    private void setUpdateAdapterBlocking(boolean updateAdapterBlocking) {
        isUpdateAdapterBlocking = updateAdapterBlocking;
    }

    /**
     * @description - Adapter에 적용할 Service List를 만들기 위한 Method
     */
    public Multimap<String, Auto_Service> makeServiceMultimap(AutoMesaSenarioVO _senarioVO, String techStr, boolean isApplyList) {
        // LinkedListMultimap keeps entries in insertion order, so the list follows the scenario
        // order. Keys look like "LTE800@TX@0", and services that share name, direction and path
        // share a key.
        Multimap<String, Auto_Service> serviceMultimap = LinkedListMultimap.create();

        // A null scenario or null order gives an empty map, and UpdateScenarioAdapter then does
        // nothing.
        if (_senarioVO == null || _senarioVO.getOrder() == null) return serviceMultimap;

        List<Auto_Service> list = _senarioVO.getService();

        for (int i = 0; i < list.size(); i ++) {
            Auto_Service tmp = list.get(i);

            // Message services are never displayed.
            if (tmp.IsMessageService()) continue;

            for (String measType : tmp.GetParameterMap().keySet()) {
                // With the feature on, RX services keep only RNF parameters and TX services drop
                // RNF parameters, while 10MHz parameters are never stripped. RemoveParameter acts
                // on the service object itself, whatever isApplyList is.
                if (FeatureCSA.SUPPORT_AUTO_TEST_TX_RX_FILTERING && !(tmp.GetParameterMap().get(measType) instanceof Auto_Parameter_10MHz)) {
                    boolean isFiltering = (tmp.getDirectionType().equals("RX") && !(tmp.GetParameterMap().get(measType) instanceof Auto_Parameter_RNF)) || (tmp.getDirectionType().equals("TX") && tmp.GetParameterMap().get(measType) instanceof Auto_Parameter_RNF);
                    if (isFiltering) {
                        tmp.RemoveParameter(measType);
                    }
                }
            }


            // A service left without parameters is removed, and i-- makes the next element, which
            // shifts into slot i, get visited. Trace: [A empty, B] removes A at i=0, and i returns
            // to 0 for B.
            if (tmp.GetParameterList().size() > 0) {
                boolean displayService = false;
                list.set(i, tmp);

                // "ALL-TECH" shows every service; otherwise a service shows only when its name
                // equals techStr.
                if (techStr.equals("ALL-TECH")) { displayService = true; }
                else if(techStr.equals(BaseAutoMeasureFragment.ServiceName.Ref10MHz.toName()) && tmp.getService_name().equals(BaseAutoMeasureFragment.ServiceName.Ref10MHz.toName())) { displayService = true; }
                else if (!tmp.getService_name().equals(techStr)) { displayService = false; }
                else { displayService = true; }

                if (displayService) {
                    String key = String.format("%s@%s@%s", tmp.getService_name(), tmp.getDirectionType() , tmp.getPathIdx());
                    serviceMultimap.put(key, tmp);
                }

            } else {
                list.remove(i--);
            }
        }

        // Only when isApplyList is true is the pruned list written back to the scenario; both
        // callers here pass false.
        if (isApplyList) {
            _senarioVO.setService(list);
        }

        return serviceMultimap;
    }

    public void UpdateScenarioAdapter(Boolean isTx, Boolean isRx, Boolean isPathA, Boolean isPathB, Boolean isPathC, Boolean isPathD, String techStr) {
        // Rebuilds the map from the stored scenario, writes checked and use flags onto each
        // displayed service from the given box states, then rebuilds the adapter once and recounts
        // the boxes.
        AutoMesaSenarioVO vo = (AutoMesaSenarioVO) dataStore.GetData("AUTO:TEMP:SCENARIO");
        Multimap<String, Auto_Service> serviceMultimap = makeServiceMultimap(vo, techStr, false);
        if (serviceMultimap.size() > 0) {
            // Both scheduling steps use the main thread, so the filter and map lambdas can touch
            // the checkboxes directly.
            Observable.from(serviceMultimap.values())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .filter(service -> {
                        // A pathIdx of -2 marks a service with no path. If it is the only key and
                        // a single technology is selected, all path and direction boxes are
                        // disabled, the adapter is built here, and the item leaves the stream.
                        if (service.getPathIdx() == -2) {
                            if (serviceMultimap.keySet().size() == 1 && !techStr.equals("ALL-TECH")) {
                                PathA.setEnabled(false);
                                PathB.setEnabled(false);
                                PathC.setEnabled(false);
                                PathD.setEnabled(false);
                                DirectionTx.setEnabled(false);
                                DirectionRx.setEnabled(false);

                                updateAdapter(serviceMultimap);
                                return false;
                            }
                        }
                        return true;
                    })
                    .map(auto_service -> {
                        Boolean isDirShow = null;
                        Boolean isPathShow = null;

                        // Services with pathIdx -2 pass through with their checked and use flags
                        // unchanged.
                        if (auto_service.getPathIdx() == -2){
                            return auto_service;
                        }

                        // A TX service follows the TX value and an RX service follows the RX
                        // value. A null value falls back to the service's own checked state.
                        if (auto_service.getDirectionType().equals("TX")) {
                            if (isTx != null) {
                                isDirShow = isTx;
                            } else {
                                isDirShow = auto_service.isChecked();
                            }

                        } else if(auto_service.getDirectionType().equals("RX")) {
                            if (isRx != null) {
                                isDirShow = isRx;
                            } else {
                                isDirShow = auto_service.isChecked();
                            }
                        }

                        // Path indices 0 to 3 follow boxes A to D, with the same null fallback as
                        // for direction.
                        if (auto_service.getPathIdx() == 0) {
                            if (isPathA != null) {
                                isPathShow = isPathA;
                            } else {
                                isPathShow = auto_service.isChecked();
                            }

                        } else if(auto_service.getPathIdx() == 1) {
                            if (isPathB != null) {
                                isPathShow = isPathB;
                            } else {
                                isPathShow = auto_service.isChecked();
                            }

                        } else if(auto_service.getPathIdx() == 2) {
                            if (isPathC != null) {
                                isPathShow = isPathC;
                            } else {
                                isPathShow = auto_service.isChecked();
                            }
                        } else if(auto_service.getPathIdx() == 3) {
                            if (isPathD != null) {
                                isPathShow = isPathD;
                            } else {
                                isPathShow = auto_service.isChecked();
                            }
                        }

                        // The group that changed last decides alone. Example: after TX is
                        // unticked, a TX service on path B gets isDirShow false and isPathShow
                        // forced true, so it is hidden, while RX services stay shown.
                        if (isModifyDirection) {
                            isPathShow = true;
                        } else if (isModifyPath) {
                            isDirShow = true;
                        }
                        
                        Boolean isShow =isDirShow && isPathShow;
                        System.err.println("[DLG-SCENARIO_SETTING] " + String.format("service %s > path=%d,dir=%s, tx=%s rx=%s pA=%s pB=%s -> isDirShow=%s, isPathShow=%s, isShow=%s, modifyDir=%s, modifyPath=%s", auto_service.toString(), auto_service.getPathIdx(), auto_service.getDirectionType(), isTx, isRx, isPathA, isPathB, isDirShow, isPathShow, isShow, isModifyDirection, isModifyPath));

                        // Both checked and use are set; AutoMeasStartAction later removes services
                        // whose use flag is false.
                        auto_service.setChecked(isShow);
                        auto_service.setUse(isShow);


                        return auto_service;
                    })
                    .last()
                    .subscribe(new Subscriber<Auto_Service>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(Auto_Service service) {
                            updateAdapter(serviceMultimap);
                            ApplyServiceListStateToOptionCheckbox();
                        }
                    });
        }
    }

    /**
     * Changing the tech re-filters the services and re-syncs the boxes with the adapter rebuilt,
     * without changing any service's checked flag.
     */
    public void UpdateScenarioAdapterForTechChanged(String techStr) {
        AutoMesaSenarioVO vo = (AutoMesaSenarioVO) dataStore.GetData("AUTO:TEMP:SCENARIO");
        Multimap<String, Auto_Service> serviceMultimap = makeServiceMultimap(vo, techStr, false);

        UpdateScenarioAdapter(serviceMultimap, true);
    }

    /**
     * Tri-state result: (3,3) gives true, (0,4) gives false, (0,0) gives false, and a partial
     * count such as (2,4) gives null, which leaves the box as it is.
     */
    private Boolean calCheckCondition(int checkCount, int totalCount){
        Boolean isResult = null;

        if(totalCount == 0){
            isResult = false;
        }else if(totalCount == checkCount){
            isResult = true;
        }else{
            if(checkCount == 0){
                isResult = false;
            }else {
                isResult = null;
            }
        }
        return isResult;
    }

    private void UpdateScenarioAdapter(Multimap source, boolean isUpdateApdater) {
        // Returns without activity or with a null or empty map, so an empty scenario leaves the
        // boxes and the adapter untouched.
        if(getActivity() == null || source == null || source.size() <=0) return;

        // The blocking flag is set before these setChecked calls and cleared at the end of the UI
        // block, so the shared listener ignores every programmatic change in between.
        setUpdateAdapterBlocking(true);
        // A, B, TX and RX are cleared first. A partially checked group among these four therefore
        // stays unchecked, because a null result leaves the box alone.
        PathA.setChecked(false);
        PathB.setChecked(false);
        DirectionTx.setChecked(false);
        DirectionRx.setChecked(false);

        // runOnUiThread runs the block at once when called on the UI thread and posts it
        // otherwise.
        getActivity().runOnUiThread(() -> {
            int pathACnt = 0, pathATotal = 0, pathBCnt = 0, pathBTotal = 0, pathCCnt= 0, pathCTotal = 0, pathDCnt= 0, pathDTotal = 0, dirTxCnt = 0, dirTxTotal = 0, dirRxCnt = 0, dirRxTotal = 0;
            for (Object obj : source.values()) {
                Auto_Service service = (Auto_Service) obj;

                // The lone pathless case builds the adapter and stops counting. All totals stay 0,
                // so each box below is set unchecked.
                if (service.getPathIdx() == -2 && source.keySet().size() == 1) {
                    PathA.setEnabled(false);
                    PathB.setEnabled(false);
                    PathC.setEnabled(false);
                    PathD.setEnabled(false);
                    DirectionTx.setEnabled(false);
                    DirectionRx.setEnabled(false);

                    updateAdapter(source);

                    break;
                } else {
                    // A box here is only ever turned on: it ends up enabled if it already was or
                    // if any service in the map has that path or direction.
                    if (!PathA.isEnabled()) {
                        PathA.setEnabled(service.getPathIdx() == 0);
                    }
                    if (!PathB.isEnabled()) {
                        PathB.setEnabled(service.getPathIdx() == 1);
                    }
                    if (!PathC.isEnabled()) {
                        PathC.setEnabled(service.getPathIdx() == 2);
                    }
                    if (!PathD.isEnabled()) {
                        PathD.setEnabled(service.getPathIdx() == 3);
                    }

                    if (!DirectionTx.isEnabled()) {
                        DirectionTx.setEnabled(service.getDirectionType().equals("TX"));
                    }
                    if (!DirectionRx.isEnabled()) {
                        DirectionRx.setEnabled(service.getDirectionType().equals("RX"));
                    }

                    // Counts, per path and per direction, how many displayed services there are
                    // and how many of them are checked, for calCheckCondition below.
                    if(service.getPathIdx() == 0){
                        pathATotal++;
                        if(service.isChecked())
                            pathACnt++;
                    }
                    else if(service.getPathIdx() == 1){
                        pathBTotal++;
                        if(service.isChecked())
                            pathBCnt++;
                    }
                    else if(service.getPathIdx() == 2){
                        pathCTotal++;
                        if(service.isChecked())
                            pathCCnt++;
                    }else if(service.getPathIdx() == 3){
                        pathDTotal++;
                        if(service.isChecked())
                            pathDCnt++;
                    }

                    if(service.getDirectionType().equals("RX")){
                        dirRxTotal++;
                        if(service.isChecked())
                            dirRxCnt++;
                    }else if(service.getDirectionType().equals("TX")){
                        dirTxTotal++;
                        if(service.isChecked())
                            dirTxCnt++;
                    }

                }
            }

            //기존 checkbox가 선택 되어있었더라도 개별 서비스가 선택되있는 여부에 따라 checkbox값들을 변경한다.
            //PATH A,B,C,D와 DIR RX,TX등 총 6개체크박스 소관
            setIntermediateChkboxState(PathA, calCheckCondition(pathACnt, pathATotal));
            setIntermediateChkboxState(PathB, calCheckCondition(pathBCnt, pathBTotal));
            setIntermediateChkboxState(PathC, calCheckCondition(pathCCnt, pathCTotal));
            setIntermediateChkboxState(PathD, calCheckCondition(pathDCnt, pathDTotal));
            setIntermediateChkboxState(DirectionTx, calCheckCondition(dirTxCnt, dirTxTotal));
            setIntermediateChkboxState(DirectionRx, calCheckCondition(dirRxCnt, dirRxTotal));

            System.err.println("[DLG-SCENARIO_SETTING] " + String.format("tx=%d/%d rx=%d/%d pA=%d/%d pB=%d/%d", dirTxCnt, dirTxTotal, dirRxCnt, dirRxTotal, pathACnt, pathATotal , pathBCnt, pathBTotal));
            // ApplyServiceListStateToOptionCheckbox passes false because it is already reacting to
            // the current adapter's list.
            if(isUpdateApdater)
                updateAdapter(source);

            setUpdateAdapterBlocking(false);

        });
    }

    /**
     * Handed to every new adapter, so any change made in the list recounts the path and direction
     * boxes.
     */
    IServiceListChangeListener serviceListChangeListener = new IServiceListChangeListener() {
        @Override
        public void onChanged() {
            ApplyServiceListStateToOptionCheckbox();
        }
    };

    /**
     * Recounts from the adapter's own service list, and does nothing while no adapter exists.
     */
    public void ApplyServiceListStateToOptionCheckbox() {
        if(mAdapter != null){
            UpdateScenarioAdapter(mAdapter.serviceList, false);
        }
    }

    interface IServiceListChangeListener{
        void onChanged();
    }

    /**
     * setChecked is called only when the value differs, so an unchanged box fires no listener.
     * A null state leaves the box as it is.
     */
    private void setIntermediateChkboxState(CheckBox chkBox, Boolean state){
        if(state != null && chkBox.isChecked() != state)
                chkBox.setChecked(state);
    }

    /**
     * Each call replaces the adapter and marks the data as loaded, which enables the apply button
     * and the tech spinner.
     */
    private void updateAdapter(Multimap serviceMultimap) {
        mAdapter = new AutoSenarioListViewHolderAdapter(getActivity(), serviceMultimap, serviceListChangeListener);
        rc_view_senario_list.setAdapter(mAdapter);
        rc_view_senario_list.setEnabled(false);
        setScenarioDataLoaded(true);
    }

    private void setApplyButtonActive(boolean isActive){
        // Without an attached activity the button keeps its state. Black text marks the enabled
        // button and light gray the disabled one.
        if(getActivity() == null) return;
        getActivity().runOnUiThread(() -> {
            if(isActive){
                btn_apply.setEnabled(true);
                btn_apply.setTextColor(Color.BLACK);
            }else{
                btn_apply.setEnabled(false);
                btn_apply.setTextColor(Color.LTGRAY);
            }
        });
    }

    public void UpdateScenarioAdapter() {
        // With an adapter, it reuses the current box and spinner states. Without one, such as
        // after onStop, all boxes count as true under "ALL-TECH", so every displayed
        // path/direction service is ticked and marked for use.
        if (mAdapter != null && mAdapter.serviceList != null && spn_TechSelector.getSelectedItem() != null) {
            UpdateScenarioAdapter(DirectionTx.isChecked(), DirectionRx.isChecked(), PathA.isChecked(), PathB.isChecked(), PathC.isChecked(), PathD.isChecked(), spn_TechSelector.getSelectedItem().toString());
        } else {
            UpdateScenarioAdapter(true, true, true, true, true, true, "ALL-TECH");
        }
    }

    public static boolean isInit = false;
    @Override
    public void onResume() {
        super.onResume();
        // Registers for scenario updates before refreshing, so the delivered scenario reaches
        // reloadToTarget.
        init_registerToDataStore();
        UpdateScenarioAdapter();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Stops scenario updates and drops the adapter, so the next onResume rebuilds with the
        // all-true defaults.
        if (dataStore != null) {
            dataStore.unRegisterView(this);
        }

        mAdapter = null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Apply may still open the confirm alert. Exit clears the scenario-set flag,
        // re-initialises the auto state and empties the loaded scenario name before dismissing.
        if (id == R.id.btn_dlg_auto_sec_setting_apply) {
            Apply();
        } else if (id == R.id.btn_dlg_auto_sec_setting_exit) {
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:SCENARIO:SET:OK", false, true);
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:INIT", null, true);
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:LOADED:SCENARIO:NAME", "", true);
            if (getDialog() != null) {
                getDialog().dismiss();
            }
        }
    }

    @Override
    public void setDataStore(Store_F store_f) {
        dataStore = store_f;
    }

    @Override
    public void init_registerToDataStore() {
        if (dataStore == null) return;

        // Only the scenario key is registered, and reloadToTarget also checks the action type.
        dataStore.registerView(this, "AUTO:TEMP:SCENARIO");
    }

    @Override
    public void reload(){
        //Empty Method
    }

    @Override
    public void reloadToTarget(Action_F action_f, Object newDispData){
        // Each scenario update rebuilds the list. The parameter check runs only once per created
        // view and only while no alert is showing, so alerts do not stack.
        if(action_f.getType().equals("AUTO:TEMP:SCENARIO")) {
            AutoMesaSenarioVO vo = (AutoMesaSenarioVO)newDispData;
            DisplaySenarioList(vo);

            if( !(Boolean) dataStore.GetData("TOAST:ALERT:IS_SHOW", false) && isInit) {
                CheckScenarioParameter(vo);
                isInit = false;
            }

        }
    }

    /**
     * Collects, for each non-message service, the parameters whose null check returns a non-empty
     * text, groups them by technology and bandwidth slot, and, if any exist, shows one alert
     * listing them.
     */
    private void CheckScenarioParameter(AutoMesaSenarioVO vo){
        // Slots: WCDMA 0=1FA, 1=2FA, 2=TT; CDMA 0=1FA, 1=2FA, 2=EVDO, 3=3FA, 4=TT; WiBro 0=1FA,
        // 1=2FA, 2=3FA, 3=TT. Each title slot gathers path strings and each info slot gathers
        // failure lines.
        String[] WCDMAfailtitle = {"", "", ""},CDMAfailtitle = {"", "", "", "",""},WiBrofailtitle = {"", "", "", ""} ;
        String LTE800failtitle = "", LTE1800failtitle = "", LTE2600Dfailtitle = "", LTE2600Efailtitle = "", LTE2100failtitle = "" ;

        String[] WCDMAfailInfo = {"", "", ""},CDMAfailInfo = {"", "", "", "",""},WiBrofailInfo = {"", "", "", ""} ;
        String LTE800failInfo = "", LTE1800failInfo = "", LTE2600DfailInfo = "", LTE2600EfailInfo = "", LTE2100failInfo = "" ;
        String Ref10MHzfailInfo = "";
        String totalFailInfo = "";


        for(Auto_Service s : vo.getService()){
            if(s.IsMessageService()) continue;

            for(String measType : s.GetParameterMap().keySet()){
                IAutoParameter parameter = s.GetParameterMap().get(measType);

                String failParam = parameter.isParameterNullCheck();

                int idx;
                if(failParam.length() > 0) {

                    switch (s.getService_name()) {
                        case "WCDMA":
                            idx = 0;
                            // The first matching marker decides the slot, and raw bandwidth text
                            // with no marker falls into slot 0.
                            if (s.getBandwidthRaw().contains("1FA"))
                                idx = 0;
                            else if (s.getBandwidthRaw().contains("2FA"))
                                idx = 1;
                            else if (s.getBandwidthRaw().contains("TT"))
                                idx = 2;
                            // A contains check keeps each path once, and each path is followed by
                            // "/". Example: paths A then B give "A/B/".
                            if (!WCDMAfailtitle[idx].contains(s.getPathString())) {
                                WCDMAfailtitle[idx] = WCDMAfailtitle[idx] + s.getPathString() + "/";
                            }
                            // Repeated "type : parameter" pairs in the same slot are listed once.
                            if (!WCDMAfailInfo[idx].contains(measType + " : " + failParam)) {
                                WCDMAfailInfo[idx] = WCDMAfailInfo[idx] + " - " + measType + " : " + failParam + "\n";
                            }
                            break;
                        case "CDMA":
                            idx = 0;
                            if (s.getBandwidthRaw().contains("1FA"))
                                idx = 0;
                            else if (s.getBandwidthRaw().contains("2FA"))
                                idx = 1;
                            else if (s.getBandwidthRaw().contains("EVDO"))
                                idx = 2;
                            else if (s.getBandwidthRaw().contains("3FA"))
                                idx = 3;
                            else if (s.getBandwidthRaw().contains("TT"))
                                idx = 4;
                            if (!CDMAfailtitle[idx].contains(s.getPathString())) {
                                CDMAfailtitle[idx] = CDMAfailtitle[idx] + s.getPathString() + "/";
                            }
                            if (!CDMAfailInfo[idx].contains(measType + " : " + failParam)) {
                                CDMAfailInfo[idx] = CDMAfailInfo[idx] + " - " + measType + " : " + failParam + "\n";
                            }
                            break;
                        case "WiBro":
                            idx = 0;
                            if (s.getBandwidthRaw().contains("1FA"))
                                idx = 0;
                            else if (s.getBandwidthRaw().contains("2FA"))
                                idx = 1;
                            else if (s.getBandwidthRaw().contains("3FA"))
                                idx = 2;
                            else if (s.getBandwidthRaw().contains("TT"))
                                idx = 3;
                            if (!WiBrofailtitle[idx].contains(s.getPathString())) {
                                WiBrofailtitle[idx] = WiBrofailtitle[idx] + s.getPathString() + "/";
                            }
                            if (!WiBrofailInfo[idx].contains(measType + " : " + failParam)) {
                                WiBrofailInfo[idx] = WiBrofailInfo[idx] + " - " + measType + " : " + failParam + "\n";
                            }
                            break;
                        case "LTE800":
                            if (!LTE800failtitle.contains(s.getPathString())) {
                                LTE800failtitle = LTE800failtitle + s.getPathString() + "/";
                            }
                            if (!LTE800failInfo.contains(measType + " : " + failParam)) {
                                LTE800failInfo = LTE800failInfo + " - " + measType + " : " + failParam + "\n";
                            }
                            break;
                        case "LTE1800":
                            if (!LTE1800failtitle.contains(s.getPathString())) {
                                LTE1800failtitle = LTE1800failtitle + s.getPathString() + "/";
                            }
                            if (!LTE1800failInfo.contains(measType + " : " + failParam)) {
                                LTE1800failInfo = LTE1800failInfo + " - " + measType + " : " + failParam + "\n";
                            }
                            break;
                        case "LTE2600D":
                            if (!LTE2600Dfailtitle.contains(s.getPathString())) {
                                LTE2600Dfailtitle = LTE2600Dfailtitle + s.getPathString() + "/";
                            }
                            if (!LTE2600DfailInfo.contains(measType + " : " + failParam)) {
                                LTE2600DfailInfo = LTE2600DfailInfo + " - " + measType + " : " + failParam + "\n";
                            }
                            break;
                        case "LTE2600E":
                            if (!LTE2600Efailtitle.contains(s.getPathString())) {
                                LTE2600Efailtitle = LTE2600Efailtitle + s.getPathString() + "/";
                            }
                            if (!LTE2600EfailInfo.contains(measType + " : " + failParam)) {
                                LTE2600EfailInfo = LTE2600EfailInfo + " - " + measType + " : " + failParam + "\n";
                            }
                            break;
                        case "LTE2100":
                            if (!LTE2100failtitle.contains(s.getPathString())) {
                                LTE2100failtitle = LTE2100failtitle + s.getPathString() + "/";
                            }
                            if (!LTE2100failInfo.contains(measType + " : " + failParam)) {
                                LTE2100failInfo = LTE2100failInfo + " - " + measType + " : " + failParam + "\n";
                            }
                            break;
                        // The 10MHz clock section has no path title.
                        case "10MHzCLK":
                            if (!Ref10MHzfailInfo.contains(measType + " : " + failParam)) {
                                Ref10MHzfailInfo = Ref10MHzfailInfo  + " - " + measType + " : " + failParam + "\n";
                            }
                            break;
                        default:
                            break;
                    }
                }
            }

        }
        // Title and info are first filled in the same branch, so the title is non-empty here, and
        // cutting the last character drops the trailing "/", e.g. "A/B/" becomes "A/B".
        if(LTE800failInfo.length() > 0){
            totalFailInfo = totalFailInfo + String.format("● LTE800 (%s)\n %s", LTE800failtitle.substring(0, LTE800failtitle.length() -1), LTE800failInfo);
        }
        if(LTE1800failInfo.length() > 0){
            totalFailInfo = totalFailInfo + String.format("● LTE1800 (%s)\n %s", LTE1800failtitle.substring(0, LTE1800failtitle.length()-1), LTE1800failInfo);
        }
        if(LTE2600DfailInfo.length() > 0){
            totalFailInfo = totalFailInfo + String.format("● LTE2600D (%s)\n %s", LTE2600Dfailtitle.substring(0, LTE2600Dfailtitle.length()-1), LTE2600DfailInfo);
        }
        if(LTE2600EfailInfo.length() > 0){
            totalFailInfo = totalFailInfo + String.format("● LTE2600E (%s)\n %s", LTE2600Efailtitle.substring(0, LTE2600Efailtitle.length()-1), LTE2600EfailInfo);
        }
        if(LTE2100failInfo.length() > 0){
            totalFailInfo = totalFailInfo + String.format("● LTE2100 (%s)\n %s", LTE2100failtitle.substring(0, LTE2100failtitle.length()-1), LTE2100failInfo);
        }
        // Sections appear in this order: LTE bands, WCDMA, CDMA, WiBro, then the 10MHz clock.
        if(WCDMAfailInfo[0].length() > 0){
            totalFailInfo = totalFailInfo + String.format("● WCDMA 1FA (%s)\n %s", WCDMAfailtitle[0].substring(0, WCDMAfailtitle[0].length()-1), WCDMAfailInfo[0]);
        }
        if(WCDMAfailInfo[1].length() > 0){
            totalFailInfo = totalFailInfo + String.format("● WCDMA 2FA (%s)\n %s", WCDMAfailtitle[1].substring(0, WCDMAfailtitle[1].length()-1), WCDMAfailInfo[1]);
        }
        if(WCDMAfailInfo[2].length() > 0){
            totalFailInfo = totalFailInfo + String.format("● WCDMA Total (%s)\n %s", WCDMAfailtitle[2].substring(0, WCDMAfailtitle[2].length()-1), WCDMAfailInfo[2]);
        }
        if(CDMAfailInfo[0].length() > 0){
            totalFailInfo = totalFailInfo + String.format("● CDMA 1FA (%s)\n %s", CDMAfailtitle[0].substring(0, CDMAfailtitle[0].length()-1), CDMAfailInfo[0]);
        }
        if(CDMAfailInfo[1].length() > 0){
            totalFailInfo = totalFailInfo + String.format("● CDMA 2FA (%s)\n %s", CDMAfailtitle[1].substring(0, CDMAfailtitle[1].length()-1), CDMAfailInfo[1]);
        }
        if(CDMAfailInfo[2].length() > 0){
            totalFailInfo = totalFailInfo +  String.format("● CDMA EVDO (%s)\n %s", CDMAfailtitle[2].substring(0, CDMAfailtitle[2].length()-1), CDMAfailInfo[2]);
        }
        if(CDMAfailInfo[3].length() > 0){
            totalFailInfo = totalFailInfo +  String.format("● CDMA 3FA (%s)\n %s", CDMAfailtitle[3].substring(0, CDMAfailtitle[3].length()-1), CDMAfailInfo[3]);
        }

        if(CDMAfailInfo[4].length() > 0){
            totalFailInfo = totalFailInfo +  String.format("● CDMA Total (%s)\n %s", CDMAfailtitle[4].substring(0, CDMAfailtitle[4].length()-1), CDMAfailInfo[4]);
        }
        if(WiBrofailInfo[0].length() > 0){
            totalFailInfo = totalFailInfo +  String.format("● WiBro 1FA (%s)\n %s", WiBrofailtitle[0].substring(0, WiBrofailtitle[0].length()-1), WiBrofailInfo[0]);
        }
        if(WiBrofailInfo[1].length() > 0){
            totalFailInfo = totalFailInfo +  String.format("● WiBro 2FA (%s)\n %s", WiBrofailtitle[1].substring(0, WiBrofailtitle[1].length()-1), WiBrofailInfo[1]);
        }
        if(WiBrofailInfo[2].length() > 0){
            totalFailInfo = totalFailInfo +  String.format("● WiBro 3FA (%s)\n %s", WiBrofailtitle[2].substring(0, WiBrofailtitle[2].length()-1), WiBrofailInfo[2]);
        }
        if(WiBrofailInfo[3].length() > 0){
            totalFailInfo = totalFailInfo +  String.format("● WiBro Total (%s)\n %s", WiBrofailtitle[3].substring(0, WiBrofailtitle[3].length()-1), WiBrofailInfo[3]);
        }
        if(Ref10MHzfailInfo .length() > 0){
            totalFailInfo = totalFailInfo + String.format("● 10MHzCLK \n %s", Ref10MHzfailInfo);
        }

        // Any added section is longer than one character, so this holds exactly when at least one
        // failure was found.
        if(totalFailInfo.length() > 1){
            // The alert-shown flag is raised first, so a scenario update while the alert is open
            // skips the check in reloadToTarget.
            AppController_CSA.INSTANCE.Act(
                    ActionType_F.E_ProtocolActionType.UI_ACTION,
                    "TOAST:ALERT:IS_SHOW",
                    true,
                    true);
            AppController_CSA.INSTANCE.Act(
                    ActionType_F.E_ProtocolActionType.UI_ACTION,
                    "TOAST:ALERT:SHOW",
                    Lists.newArrayList(
                            getActivity().getResources().getString(R.string.alter_title_auto_scenario_error),
                            getActivity().getResources().getString(R.string.alter_comment_auto_scenario_error) + totalFailInfo,
                            new String[]{
                                    getActivity().getResources().getString(R.string.ok),
                                    getActivity().getResources().getString(R.string.cancel)
                            },
                            Lists.<Action1<IDataStore>>newArrayList(
                                    iDataStore -> AppController_CSA.INSTANCE.Act(
                                            ActionType_F.E_ProtocolActionType.UI_ACTION,
                                            "TOAST:ALERT:IS_SHOW",
                                            false,
                                            true),
                                    iDataStore -> {
                                        AppController_CSA.INSTANCE.Act(
                                                ActionType_F.E_ProtocolActionType.UI_ACTION,
                                                "TOAST:ALERT:IS_SHOW",
                                                false,
                                                true);
                                        // Inside the lambda, this refers to the fragment, so its
                                        // own dialog is closed.
                                        this.getDialog().dismiss();
                                    }
                            )
                    ),
                    true
            );
        }

    }

    private void DisplaySenarioList(AutoMesaSenarioVO _senarioVO) {
        // A null scenario changes nothing. Otherwise, apply and the spinner are disabled while the
        // tech list and spinner adapter are rebuilt for the new scenario.
        if (_senarioVO == null ) return;

        try{
            setScenarioDataLoaded(false);
            // These setChecked calls reach the shared listener, which rebuilds the list if an
            // adapter already exists.
            PathA.setChecked(true);PathB.setChecked(true);PathC.setChecked(true);PathD.setChecked(true);
            DirectionTx.setChecked(true);DirectionRx.setChecked(true);

            // Clearing and re-adding keeps "ALL-TECH" first and drops names from the previous
            // scenario.
            TechList.clear();
            TechList.add("ALL-TECH");
            TechList.addAll(_senarioVO.getServiceNameSet());

            getActivity().runOnUiThread(() -> {
                spn_TechSelector.setAdapter(new ArrayAdapter(getActivity(), R.layout.dlg_auto_scenario_setting_tech_spinner_item, TechList.toArray()));
                spn_TechSelector.setSelection(0);
            });

        }catch(Exception e){
            e.printStackTrace();
        }finally {
            // Runs whether or not the spinner rebuild threw, so the list always refreshes from the
            // stored scenario.
            UpdateScenarioAdapter();

        }
    }
}
