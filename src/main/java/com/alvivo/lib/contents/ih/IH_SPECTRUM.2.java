package com.alvivo.lib.contents.ih;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.contents.sa.BaseSpectrumAnalyzerFragment;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.map.google.InterferenceMarkerManager;
import com.alvivo.lib.map.google.model.E_MapStationInstallType;
import com.alvivo.lib.util.Device;
import com.alvivo.lib.util.NumbersUtil;

public class IH_SPECTRUM extends BaseSpectrumAnalyzerFragment implements View.OnClickListener{

    private Button btnScreenExtenstionLeft;
    private Button btnScreenExtenstionRight;
    private LinearLayout lyScreenExtenstion;

    private View lyDetectAlarmText;
    private View lyGpsUnlockAlarmText;
    private LinearLayout mLyDisplayResultLayout;
    private TextView mTvDisplayResultValue;

    //SD additional view
    private Button mBtnMapCenter;
    private Button mbtnTrackingState;

    private TextView mTvUserInfoNew;
    private LinearLayout mUserInfoLayout;
    private LinearLayout mUserInfoItemLayout;

    //detected spur table
    private ViewGroup tableView;

    //spur group table
    private ViewGroup spurGrouptableView;

    //map filter
    private ToggleButton mTbtndispInstMarkerNB;
    private ToggleButton mTbtndispInstMarkerOR;
    private ToggleButton mTbtndispInstMarkerRR;

    private final CompoundButton.OnCheckedChangeListener mToggleButtonInstallTypeFilterListener;

    //session info
    private TextView mTvUserInfo;

    boolean isSessionCheck;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without a data store the fragment stays half-built; the screen-extension listeners below
        // read dataStore on every click, so they are registered only past this check.
        if(dataStore==null)
            return;

        mMarginBottom = 22;
        // The bottom margin is fixed at 22, and the top margin is pulled up by 35 from the base
        // value.
        mGraphContainer.setMargin(true, mMarginTop - 35, mMarginLeft, mMarginBottom, mMarginRight);

        //SD additional view 관련
        mBtnMapCenter = (Button)view.findViewById(R.id.btn_ih_map_center);
        mBtnMapCenter.setOnClickListener(this);

        mbtnTrackingState = (Button)view.findViewById(R.id.btn_ih_map_tracking_state);
        mbtnTrackingState.setOnClickListener(this);

        mTbtndispInstMarkerNB = (ToggleButton)view.findViewById(R.id.tbtn_ih_map_disp_inst_marker_nb);
        mTbtndispInstMarkerNB.setOnCheckedChangeListener(mToggleButtonInstallTypeFilterListener);

        mTbtndispInstMarkerRR = (ToggleButton)view.findViewById(R.id.tbtn_ih_map_disp_inst_marker_rr);
        mTbtndispInstMarkerRR.setOnCheckedChangeListener(mToggleButtonInstallTypeFilterListener);

        mTbtndispInstMarkerOR = (ToggleButton)view.findViewById(R.id.tbtn_ih_map_disp_inst_marker_or);
        mTbtndispInstMarkerOR.setOnCheckedChangeListener(mToggleButtonInstallTypeFilterListener);

        // The listener is attached before setChecked, so each toggle that changes state here also
        // runs the install-type filter listener. With the global server API, NB and OR start on
        // and RR off. Otherwise all three are forced off and hidden.
        if(FeatureCSA.SUPPORT_GLOBAL_SERVER_API){
            mTbtndispInstMarkerNB.setChecked(true);
            mTbtndispInstMarkerOR.setChecked(true);
            mTbtndispInstMarkerRR.setChecked(false);
        }else{
            mTbtndispInstMarkerNB.setChecked(false);
            mTbtndispInstMarkerOR.setChecked(false);
            mTbtndispInstMarkerRR.setChecked(false);
            mTbtndispInstMarkerNB.setVisibility(View.GONE);
            mTbtndispInstMarkerOR.setVisibility(View.GONE);
            mTbtndispInstMarkerRR.setVisibility(View.GONE);
        }

        mTvUserInfoNew = (TextView)view.findViewById(R.id.tv_ih_user_info_mode);
        mUserInfoLayout = (LinearLayout)view.findViewById(R.id.ly_spur_user_info);
        mUserInfoLayout.setOnClickListener((v) ->{
            // Tap and long press are wired the same way on both the user-info layout and its item
            // row. A tap switches the menu to the IF_SESSION command set and reloads it.
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND",  "IF_SESSION");
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null);
        });
        mUserInfoLayout.setOnLongClickListener((v)->{
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:DIALOG:SPUR:SESSION:USER_INFO:SHOW",  null);
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:REQUEST:VIBE", 150);
            // Returning true consumes the long press, so the tap handler does not also fire.
            return true;
        });
        mUserInfoItemLayout = (LinearLayout)view.findViewById(R.id.ly_spur_user_info_items);
        mUserInfoItemLayout.setOnClickListener((v) ->{
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND",  "IF_SESSION");
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null);
        });
        mUserInfoItemLayout.setOnLongClickListener((v)->{
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:DIALOG:SPUR:SESSION:USER_INFO:SHOW",  null);
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:REQUEST:VIBE", 150);
            return true;
        });


        lyGpsUnlockAlarmText = view.findViewById(R.id.ly_gps_unlock_alarm_text);
        lyDetectAlarmText = view.findViewById(R.id.ly_spur_detect_alarm_text);

        mLyDisplayResultLayout = (LinearLayout)view.findViewById(R.id.layout_display_result);
        mTvDisplayResultValue = (TextView)view.findViewById(R.id.display_result_value);

        init_tabView(view);
        init_closingView(view);

        // The base size of 14 sp is scaled by the device ratio, so a ratio of 1.5 gives 21 sp.
        mTvDisplayResultValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14 * FeatureCSA.SUPPORT_VIEW_SIZE_ANOTHER_RATIO);

        lyScreenExtenstion = (LinearLayout)view.findViewById(R.id.ly_screen_extension);
        btnScreenExtenstionLeft = (Button)view.findViewById(R.id.btn_screen_extension_left);
        btnScreenExtenstionRight = (Button)view.findViewById(R.id.btn_screen_extension_right);

        btnScreenExtenstionLeft.setOnClickListener((v ->{
            // Left-button view-type transitions: 0 or 4 go to 2, and 1 goes to 0. Any other type
            // is left unchanged, but the menu reload below is still dispatched.
            switch(NumbersUtil.convertType(int.class, dataStore.GetData("IH:SD:VIEW:TYPE"))){
                case 0:
                case 4:
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:VIEW:TYPE", 2);
                    break;
                case 1:
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:VIEW:TYPE", 0);
                    break;
                default:
                    break;
            };
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", true);
        }));
        btnScreenExtenstionRight.setOnClickListener((v ->{
            // Right-button view-type transitions: 0 goes to 1. Types 2 and 3 go to 0 when
            // isSessionCheck is set and to 4 otherwise. Any other type is left unchanged.
            switch(NumbersUtil.convertType(int.class, dataStore.GetData("IH:SD:VIEW:TYPE"))){
                case 0:
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:VIEW:TYPE", 1);
                    break;
                case 2:
                case 3:
                    if(isSessionCheck){
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:VIEW:TYPE", 0);
                    }else{
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:VIEW:TYPE", 4);
                    }
                    break;
                default:
                    break;
            }
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", true);
        }));

        //spur table 생성
        tableView = (ViewGroup)view.findViewById(R.id.ih_detected_spur_layout);
        init_spur_table(view.findViewById(R.id.ih_detected_spur_table_title));
        mTvUserInfo = (TextView)view.findViewById(R.id.session_title);
        //spur group table 생성
        spurGrouptableView = (ViewGroup)view.findViewById(R.id.ih_spur_group_layout);
        init_spur_group_table(view.findViewById(R.id.ih_spur_group_table_title));

        View spectrum_graph = view.findViewById(R.id.fl_base_spectrum_graph);
        View setting_disp_info = view.findViewById(R.id.ll_setting_display_info);
        // The spectrum graph is shown on every device. The setting/display-info panel is shown
        // only on tablets.
        if(Device.isTabletDevice(getActivity())) {
            spectrum_graph.setVisibility(View.VISIBLE);
            setting_disp_info.setVisibility(View.VISIBLE);
        }else {
            spectrum_graph.setVisibility(View.VISIBLE);
            setting_disp_info.setVisibility(View.GONE);
        }
    }

    /**
     * Appends an underlined yellow label to the item row. Nothing is cleared first, so repeated
     * calls add more labels. Padding is in pixels, and the text size of 12 is in sp.
     */
    private void addViewUserInfo(String userName, View.OnClickListener clickListener){

        TextView tv_user_info = new TextView(getActivity());
        ViewGroup.LayoutParams lParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_user_info.setLayoutParams(lParams);
        tv_user_info.setText(userName);
        tv_user_info.setTextSize(12f);
        tv_user_info.setPadding(10, 0, 10, 0);
        tv_user_info.setPaintFlags(tv_user_info.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tv_user_info.setTextColor(Color.YELLOW);
        tv_user_info.setGravity(Gravity.CENTER_VERTICAL);

        tv_user_info.setOnClickListener(clickListener);
        mUserInfoItemLayout.addView(tv_user_info);
    }

    /**
     * Membership is checked first, so a type is never added twice and removing a type that is not
     * present does nothing.
     */
    private void setInstallTypeDisplayOn(E_MapStationInstallType installType, boolean isDisplay){
        if(isDisplay){
            if(InterferenceMarkerManager.getInstance().getDisplayOnInstallTypes().contains(installType)==false) {
                InterferenceMarkerManager.getInstance().getDisplayOnInstallTypes().add(installType);
            }
        }else{
            if(InterferenceMarkerManager.getInstance().getDisplayOnInstallTypes().contains(installType)==true){
                InterferenceMarkerManager.getInstance().getDisplayOnInstallTypes().remove(installType);
            }
        }
    }

    /**
     * isShowClosing overrides the other flags. When it is false, isSessionCheck decides whether
     * the map or the settings pane fills the upper area.
     */
    public void controlMeasureLayout(boolean isShowMapOrSetting, boolean isShowSpectrum, boolean isShowClosing){
        if(isShowClosing) {
            mRootView.findViewById(R.id.layout_sd_map_view).setVisibility(View.VISIBLE);
            mRootView.findViewById(R.id.layout_sd_setting_view).setVisibility(View.GONE);
            mRootView.findViewById(R.id.layout_sd_sp_view).setVisibility(View.GONE);
            mRootView.findViewById(R.id.layout_sd_closing_view).setVisibility(View.VISIBLE);
            // In closing mode the map stays visible alongside the closing view. The method returns
            // here, so the branches below are skipped.
            reload();
            return;
        }else{
            mRootView.findViewById(R.id.layout_sd_closing_view).setVisibility(View.GONE);
        }
        if(isShowMapOrSetting && isShowSpectrum==true){
            if(this.isSessionCheck) {
                mRootView.findViewById(R.id.layout_sd_map_view).setVisibility(View.VISIBLE);
                mRootView.findViewById(R.id.layout_sd_setting_view).setVisibility(View.GONE);
            }else{
                mRootView.findViewById(R.id.layout_sd_map_view).setVisibility(View.GONE);
                mRootView.findViewById(R.id.layout_sd_setting_view).setVisibility(View.VISIBLE);
            }
            mRootView.findViewById(R.id.layout_sd_sp_view).setVisibility(View.VISIBLE);
        }
        else if(isShowMapOrSetting && isShowSpectrum==false){
            if(this.isSessionCheck) {
                mRootView.findViewById(R.id.layout_sd_map_view).setVisibility(View.VISIBLE);
                mRootView.findViewById(R.id.layout_sd_setting_view).setVisibility(View.GONE);
            }else{
                mRootView.findViewById(R.id.layout_sd_map_view).setVisibility(View.GONE);
                mRootView.findViewById(R.id.layout_sd_setting_view).setVisibility(View.VISIBLE);
            }
            mRootView.findViewById(R.id.layout_sd_sp_view).setVisibility(View.GONE);
        }
        else if(isShowMapOrSetting==false && isShowSpectrum){
            mRootView.findViewById(R.id.layout_sd_map_view).setVisibility(View.GONE);
            mRootView.findViewById(R.id.layout_sd_setting_view).setVisibility(View.GONE);
            mRootView.findViewById(R.id.layout_sd_sp_view).setVisibility(View.VISIBLE);
        }
        reload();
    }
}
