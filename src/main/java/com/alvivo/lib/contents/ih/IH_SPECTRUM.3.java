package com.alvivo.lib.contents.ih;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;
import com.google.common.collect.Lists;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.util.RfInfo;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.contents.sa.BaseSpectrumAnalyzerFragment;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.util.Device;
import com.alvivo.lib.util.NumbersUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Interference hunting spectrum screen with two tabs: host settings and member sessions. Detection
 * starts from the selected band, or from the selected session's centre frequency.
 */
public class IH_SPECTRUM extends BaseSpectrumAnalyzerFragment implements View.OnClickListener {

    private TabHost mTabHost;

    private RadioGroup rgSpurDetectMode, rgSpurDetectBand, rgSessionOption, rgBandList;
    private RadioButton rbAuto, rbManual, rbFreq, rbFreq1M, rbBroadBand,  rbHeadquarters, rbEnterprise;
    private Button btnSpan, btnIBW;

    private RadioButton rbTeam, rbTeamTypeTeam, rbTeamTypeGroup, rbTeamTypeAll;
    private Button mBtnSessionListRefresh, btnFreq;

    List<Map<String, Object>> mSessionList;

    private Map<Integer, RadioButton> rbMap;

    String[] BAND_TYPE_ARRAY;

    private int mCheckedId;
    long TargetFreq;
    private int requestOptionFlag;
    private int testSettingBand;

    private final View.OnClickListener spurDetectBandClickListener;
    private final View.OnClickListener spurDetectModeClickListener;
    private final View.OnClickListener sessionOptionClickListener;
    private View.OnClickListener mRadioClickListener;

    /**
     * 初始化界面上所有标签页标准的配置动作
     */
    private void init_tabView(View view) {

        /** Create TabHost */
        mTabHost = (TabHost)view.findViewById(R.id.tabHost1);
        mTabHost.setup();

        /** Create the first Tab Content  */
        TabHost.TabSpec tabSpec1 = mTabHost.newTabSpec("TAB1");
        tabSpec1.setContent(R.id.content1);
        tabSpec1.setIndicator(getActivity().getResources().getString(R.string.ih_content_setting_host));
        mTabHost.addTab(tabSpec1);

        /** Create the second Tab Content  */
        TabHost.TabSpec tabSpec2 = mTabHost.newTabSpec("TAB2");
        tabSpec2.setContent(R.id.content2);
        tabSpec2.setIndicator(getActivity().getResources().getString(R.string.ih_content_setting_member));
        mTabHost.addTab(tabSpec2);

        /// 현재 선택된, 되지 않은 탭의 글자 색을 초기화 우선은 인덱스를 기반으로함
        for(int i = 0; i<mTabHost.getTabWidget().getChildCount(); i++){
            TextView tv = ((TextView) mTabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);

            // Colouring goes by index because tab 0 is the current tab right after setup.
            if(i == 0) {
                tv.setTextColor(Color.YELLOW);
            } else
                tv.setTextColor(Color.GRAY);

            if(Device.isTabletDevice(getActivity())){
                // The height is given in dp and scaled by density, e.g. 45 dp at density 2.0 is 90
                // px. On phones it is 25 dp, or 50 px.
                mTabHost.getTabWidget().getChildAt(i).getLayoutParams().height = (int)(45 * getResources().getDisplayMetrics().density);
                tv.setLayoutParams(tv.getLayoutParams());

            }else{
                mTabHost.getTabWidget().getChildAt(i).getLayoutParams().height = (int)(25 * getResources().getDisplayMetrics().density);
                // On phones this replaces the 20 dip size with 10 sp.
                tv.setTextSize(10);
                tv.setLayoutParams(tv.getLayoutParams());
            }
        }

        // These assume exactly two tabs, with the host tab at index 0 and the member tab at index
        // 1.
        final TextView tvHead = (TextView) mTabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.title);
        final TextView tvMember = (TextView) mTabHost.getTabWidget().getChildAt(1).findViewById(android.R.id.title);

        // The listener is not yet set when the first tab becomes current, so the store is given
        // index 0 directly to match the default tab.
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:TAB:VIEW", 0);
        mTabHost.setOnTabChangedListener(tabId -> {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:TAB:VIEW", mTabHost.getCurrentTab());
            if ( mTabHost.getCurrentTab() == 0)
            {
                tvHead.setTextColor(Color.YELLOW);
                tvMember.setTextColor(Color.GRAY);
            } else if(mTabHost.getCurrentTab() == 1) {
                tvHead.setTextColor(Color.GRAY);
                tvMember.setTextColor(Color.YELLOW);
                // Opening the member tab always requests a fresh session list using the current
                // requestOptionFlag.
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:DEV_CON:HTTP:SPUR_SESSION_LIST", requestOptionFlag);
            }
        });

        //==========================================================================================

        // 표시할 인덱스
        final int bandIdx = NumbersUtil.convertType(int.class, dataStore.GetData("IH:SD:SEL_BAND", ParameterDefineSettingCSA.E_IH_BAND.NR5G.toIndex()));

        // Band 인덱스를 밴드객체로 변환
        ParameterDefineSettingCSA.E_IH_BAND.FindObjectWithIndex(bandIdx);

        rgBandList = view.findViewById(R.id.rg_band_list);
        // The group and rbMap are cleared first so that running this again does not add duplicate
        // buttons.
        rgBandList.removeAllViews();
        rbMap.clear();
        // Emitted buttons are only collected in rbMap. onCompleted adds them to the group sorted
        // by band index, so the on-screen order follows toIndex, not enum order.
        Observable.from(ParameterDefineSettingCSA.E_IH_BAND.values())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ParameterDefineSettingCSA.E_IH_BAND>() {

            @Override
            public void onCompleted() {
                final List<Integer> keyList = new ArrayList<>();
                keyList.addAll(rbMap.keySet());
                Collections.sort(keyList);

                for (Integer key : keyList) {
                    rgBandList.addView(rbMap.get(key));
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(ParameterDefineSettingCSA.E_IH_BAND band) {
                RadioButton tmpRadioBtn = (RadioButton) createBandRadioButton(band);
                // Pre-checks the button whose index matches the stored band, or NR5G when nothing
                // is stored.
                if(band.toIndex() == bandIdx){
                    checkRadioButton(tmpRadioBtn);
                }

                tmpRadioBtn.setOnClickListener(v -> {

                    checkRadioButton(tmpRadioBtn);
                    // Runs off the UI thread. The band, span and IBW are dispatched in that order.
                    new Thread(() -> {
                        // With single frequency checked, the span is 2 MHz and the IBW is 0. With
                        // 1 MHz checked, the span is 2 MHz and the IBW is 2 MHz. Otherwise the
                        // band's own span and IBW are used.
                        double span = 2000000;
                        double ibw  = 0;
                        if(!rbFreq.isChecked()) {
                            if(rbFreq1M.isChecked()) {
                                ibw = 2000000;
                            } else {
                                span = band.getBandSpan();
                                ibw = band.getBandIBW();
                            }
                        }
                        NumbersUtil.convertType(int.class, dataStore.GetData("IH:SD:SEL_BAND")).intValue();
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:SEL_BAND", band.toIndex());
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:SPAN", span);
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:DETECT:IBW", ibw);
                    }).start();
                });

                rbMap.put(band.toIndex(), tmpRadioBtn);
            }
        });

        long cf = NumbersUtil.convertType(long.class, dataStore.GetData("IH:CF"));
        btnFreq = (Button)view.findViewById(R.id.btnFreq);
        btnFreq.setText(ParameterDefineSettingCSA.getHzUnitEx(cf,true));

        btnFreq.setOnClickListener(v -> {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "IH_MODE_SETUP");
            // The item click is posted 300 ms after the menu type command, so it is dispatched
            // after that command on this thread's looper.
            new android.os.Handler().postDelayed(() -> {
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:ITEM:CLICK", ItemType.IF_TARGET_FREQUENCY.toTitle());
            }, 300);

        });

        long span = NumbersUtil.convertType(long.class, dataStore.GetData("IH:SD:SPAN"));
        btnSpan = (Button)view.findViewById(R.id.btnSpan);
        btnSpan.setText(ParameterDefineSettingCSA.getHzUnitEx(span, true));
        btnSpan.setOnClickListener(v -> {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "IH_MODE_SETUP");
            new android.os.Handler().postDelayed(() -> {
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:ITEM:CLICK", ItemType.SPAN.toTitle());
            }, 300);

        });

        btnIBW = (Button)view.findViewById(R.id.btnIBW);
        btnIBW.setBackgroundResource(R.drawable.input_key_bg_btn_disable);
        btnIBW.setOnClickListener(v -> {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "IH_MODE_SETUP");
            new android.os.Handler().postDelayed(() -> {
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:ITEM:CLICK", ItemType.IF_IBW.toTitle());
            }, 300);

        });

        rgSpurDetectMode = (RadioGroup)view.findViewById(R.id.rgSpurDetectMode);
        rbManual = (RadioButton)view.findViewById(R.id.rbManual);
        rbAuto = (RadioButton)view.findViewById(R.id.rbAuto);
        rbManual.setOnClickListener(spurDetectModeClickListener);
        rbAuto.setOnClickListener(spurDetectModeClickListener);

        rgSpurDetectBand = (RadioGroup)view.findViewById(R.id.rgSpurDetectBand);
        rbFreq = (RadioButton)view.findViewById(R.id.rbFreq);
        rbFreq1M = (RadioButton)view.findViewById(R.id.rbFreq1M);
        rbBroadBand = (RadioButton)view.findViewById(R.id.rbBroadBand);
        rbFreq.setOnClickListener(spurDetectBandClickListener);
        rbFreq1M.setOnClickListener(spurDetectBandClickListener);
        rbBroadBand.setOnClickListener(spurDetectBandClickListener);

        rgSessionOption = (RadioGroup)view.findViewById(R.id.rgSessionOption);
        rbTeam = (RadioButton)view.findViewById(R.id.rbTeam);
        rbHeadquarters = (RadioButton)view.findViewById(R.id.rbHeadquarters);
        rbEnterprise = (RadioButton)view.findViewById(R.id.rbEnterprise);

        rbTeam.setOnClickListener(sessionOptionClickListener);
        rbHeadquarters.setOnClickListener(sessionOptionClickListener);
        rbEnterprise.setOnClickListener(sessionOptionClickListener);

        List<String> findListUsedBand = ParameterDefineSettingCSA.E_IH_BAND.FindListUsedBand();
        // The array is sized to the used-band list and filled in the same order.
        BAND_TYPE_ARRAY = new String[findListUsedBand.size()];
        final int findListUsedBandSize = findListUsedBand.size();
        for(int i = 0; i < findListUsedBandSize; i++){
            String range = findListUsedBand.get(i);
            BAND_TYPE_ARRAY[i] = range;
        }

        rbTeamTypeTeam = (RadioButton)view.findViewById(R.id.radio_team);
        rbTeamTypeTeam.setOnClickListener(mRadioClickListener);
        // setChecked does not call the click listener, so this default selection leaves
        // requestOptionFlag unchanged.
        rbTeamTypeTeam.setChecked(true);
        rbTeamTypeGroup = (RadioButton)view.findViewById(R.id.radio_headquarters);
        rbTeamTypeGroup.setOnClickListener(mRadioClickListener);
        rbTeamTypeAll = (RadioButton)view.findViewById(R.id.radio_enterprise);
        rbTeamTypeAll.setOnClickListener(mRadioClickListener);

        mBtnSessionListRefresh = (Button)view.findViewById(R.id.btn_spur_session_list_refresh);
        mBtnSessionListRefresh.setOnClickListener(v -> {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:DEV_CON:HTTP:SPUR_SESSION_LIST", requestOptionFlag);
        });
    }

    /*
    * ValidationAndDetectionStart
    *
    * Checks the connected device and the selected band, then starts detection
    * (after a band lock confirmation when the LTE band matches).
    * */
    private void ValidationAndDetectionStart() {
        // 유효하지 않을 시 파라미터 값을 통해 유효성을 판단
        int initialDeviceType = NumbersUtil.convertType(int.class, dataStore.GetData("SYS:CONNECT:DEVICE_TYPE", 0));
        // The device check comes first. An unsupported device gets an alert and nothing else runs.
        if(!FeatureCSA.checkConnectedDeviceType(initialDeviceType))
        {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:INVALID_DEVICE_ALERT", true);
            return;
        }

        // Falls back to the NR5G index when no band is stored, the same default used by the band
        // list.
        final int band = NumbersUtil.convertType(int.class, dataStore.GetData("IH:SD:SEL_BAND", ParameterDefineSettingCSA.E_IH_BAND.NR5G.toIndex()));
        ParameterDefineSettingCSA.E_IH_BAND tmpBandObj = null;
        // Tab 0 takes the frequency from TargetFreq or the stored target frequency. Tab 1 takes
        // CenterFreq from the selected session. Any other tab leaves tmpBandObj null.
        if(mTabHost.getCurrentTab() == 0){


            if(rbBroadBand.isChecked()){
                tmpBandObj = ParameterDefineSettingCSA.E_IH_BAND.FindIHBandWithFreq(TargetFreq, band);
            }else{
                long tmpCf = NumbersUtil.convertType(long.class, dataStore.GetData("IH:SD:SPUR_DETECT_TARGET_FREQ"));
                tmpBandObj = ParameterDefineSettingCSA.E_IH_BAND.FindIHBandWithFreq(tmpCf, band);
            }

        }else if(mTabHost.getCurrentTab() == 1){//tab2
            try {
                if(mSessionList == null){
                    ActionCreator_F.INSTANCE
                            .CreateActionWithDispatchNotDefined(
                                    "UI:ACTION:TOAST:BASIC:SHOW",
                                    getActivity().getResources().getString(R.string.toast_ih_select_setting_session)

                            );
                    return;
                }

                // An mCheckedId of -1 means no session is selected. An index at or past the list
                // size is out of range. Both cases show the toast and stop before detection.
                if(mSessionList.size() <= mCheckedId || mCheckedId == -1){
                    ActionCreator_F.INSTANCE
                            .CreateActionWithDispatchNotDefined(
                                    "UI:ACTION:TOAST:BASIC:SHOW",
                                    getActivity().getResources().getString(R.string.toast_ih_select_setting_session)

                            );
                    return;
                }

                Map<String, Object> mItem = mSessionList.get(mCheckedId);
                long tmpCf = NumbersUtil.convertType(long.class, mItem.get("CenterFreq"));
                tmpBandObj = ParameterDefineSettingCSA.E_IH_BAND.FindIHBandWithFreq(tmpCf, band);

            } catch (Exception e) {
                e.printStackTrace();
                ActionCreator_F.INSTANCE
                        .CreateActionWithDispatchNotDefined(
                                "UI:ACTION:TOAST:BASIC:SHOW",
                                getActivity().getResources().getString(R.string.toast_ih_select_setting_session)

                        );
            }
        }

        // This runs before the band lock prompt, so the snapshot is taken even if that prompt is
        // cancelled.
        receiveData_Initialize();

        if(tmpBandObj != null) {
            RfInfo rfInfo = (RfInfo) dataStore.GetData("RFINFO");
            // Letters and whitespace are stripped so only the band number reaches the int
            // conversion, e.g. "B 3" becomes "3"; any other character, such as a hyphen, is kept.
            String tempStr = tmpBandObj.getBandNumberString().replaceAll("\\p{Lower}|\\p{Upper}|\\p{Space}","");
            this.testSettingBand = NumbersUtil.convertType(int.class, tempStr);
            // A confirmation is shown only when tech is 13 and its LTE band equals the parsed
            // band; OK runs detectStart and Cancel does nothing. Otherwise detection starts at
            // once.
            if (rfInfo != null && rfInfo.getTech() == 13 && testSettingBand == rfInfo.getLteBand()) {
                final String msg = getResources().getString(R.string.alter_comment_ih_band_lock_alert);
                final String content = String.format(msg, rfInfo.getLteBand());
                //여기서 팝업을 표시
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:ALERT:SHOW", Lists.newArrayList(new Serializable[]{
                        getResources().getString(R.string.alter_title_ih_band_lock_alert),
                        content,
                        new String[]{getResources().getString(R.string.ok),
                                getResources().getString(R.string.cancel)},
                        Lists.newArrayList(new Action1[]{data -> {detectStart();},
                                data -> {

                                }})}));

            } else {
                detectStart();
            }
        } else {
            detectStart();
        }
    }

    /**
     * Copies the current threshold, span, RBW and VBW into the LAST_RCV_DATA keys as the starting
     * values for a detection run.
     */
    private void receiveData_Initialize() {
        float curDetectThreshold = NumbersUtil.convertType(float.class, dataStore.GetData("IH:SD:SPUR_DETECT_THRESHOLD"));
        long curSpan = NumbersUtil.convertType(long.class, dataStore.GetData("IH:SD:SPAN"));
        long curRbw = NumbersUtil.convertType(long.class, dataStore.GetData("IH:SD:RBW"));
        long curVbw = NumbersUtil.convertType(long.class, dataStore.GetData("IH:SD:VBW"));
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("IH:SD:LAST_RCV_DATA:SPUR_DETECT_THRESHOLD", curDetectThreshold);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("IH:SD:LAST_RCV_DATA:SPAN", curSpan);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("IH:SD:LAST_RCV_DATA:RBW", curRbw);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("IH:SD:LAST_RCV_DATA:VBW", curVbw);
    }

}
