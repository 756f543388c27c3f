/*
 * Shows the owner and detection details of one spur session in a dialog, kept up to date through
 * data-store subscriptions. While the dialog is resumed it listens for three action keys.
 * reloadToTarget sends selection and owner-info maps to UpdateSessionInfomation, and detection
 * updates to UpdateSessionDetectedInfomation, which reads the detection map back from the store.
 * The parameter-set button starts disabled. The owner check or a later detection update can enable
 * it. Clicking it dispatches a SET_PARM action asking for reference-data comparison.
 */
package com.alvivo.csa_v1.dialog.ih;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.dialog.AbsDialogFragment;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.util.NumbersUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class IHSpurSessionInfoDialogFragment extends AbsDialogFragment implements Store_F.IView_F {
    /**
     * Supplied through setDataStore. When it is null, init_registerToDataStore returns early, so
     * no updates ever reach this dialog.
     */
    Store_F dataStore;

    TextView tv_sw_version;
    TextView mTvSessionId;
    TextView mTvUserId;
    TextView mTvUserName;
    Button mBtnPhoneNumber;
    TextView mTvTeamName;
    TextView mTvTargetFreq;
    TextView mTvDectectedLocation;
    TextView mTvDectectedTime;
    Button mBtnExit;
    Button mBtnParmSet;
    TextView mTvRbw;
    TextView mTvVbw;
    TextView mTvSpan;
    TextView mTvTargetThreshold;
    TextView mTvStartTime;

    @Override
    public void setDataStore(Store_F dataStore) {
        this.dataStore = dataStore;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscriptions are added on every resume and removed in onStop, so a stopped dialog
        // receives no callbacks.
        init_registerToDataStore();
    }

    // 구독한 이벤트 제거
    @Override
    public void onStop() {
        super.onStop();
        // The null check mirrors init_registerToDataStore, which registers nothing without a
        // store.
        if (dataStore != null)
            dataStore.unRegisterView(this);
    }

    @Override
    public void init_registerToDataStore() {
        if (dataStore == null) return;
        // Each key registered here has a matching branch in reloadToTarget.
        dataStore.registerView(this, "SPUR:SESSION:SEL");
        dataStore.registerView(this, "SYS:SPUR:SESSION:OWNER_INFO");
        dataStore.registerView(this, "SPUR:SESSION:DETECTED:INFO");
    }

    @Override
    public void reloadToTarget(Action_F action, Object version) {
        // The store calls this with the action and its payload in version. Widget updates are
        // posted to the UI thread. Non-map payloads and a detached fragment (getActivity() null)
        // are ignored, but the action is still marked SUCCESS.
        String key = action.getType();

        if (key.equals("SPUR:SESSION:SEL")) {
            if (version instanceof Map<?, ?> && getActivity() != null) {
                Map<String, Object> datMap = ((Map<String, Object>) version);
                // Selection and owner-info payloads share one updater, which applies only the keys
                // present in the map.
                getActivity().runOnUiThread(() -> UpdateSessionInfomation(datMap));
            }
        } else if (key.equals("SYS:SPUR:SESSION:OWNER_INFO")) {
            if (version instanceof Map<?, ?> && getActivity() != null) {
                Map<String, Object> datMap = ((Map<String, Object>) version);
                getActivity().runOnUiThread(() -> UpdateSessionInfomation(datMap));
            }
        } else if (key.equals("SPUR:SESSION:DETECTED:INFO")) {
            if (version instanceof Map<?, ?> && getActivity() != null) {
                // Only the payload's type is checked here; the updater reads the detection map
                // from the store instead of using this payload.
                getActivity().runOnUiThread(() -> UpdateSessionDetectedInfomation());
            }
        }
        action.setResult(Action_F.ActionResult.SUCCESS);
    }

    @Override
    public void reload() {

    }

    @SuppressLint("SetTextI18n")
    private void UpdateSessionInfomation(Map<String, Object> sessionInfoMap) {
        // Each field changes only when its key is present, so a partial map leaves the other texts
        // as they were.
        if (sessionInfoMap.containsKey("ID")) {
            String ownerUserId = (String) sessionInfoMap.get("ID");
            mTvUserId.setText(ownerUserId);

            // The app user ID defaults to "" when the store has none. If owner "u1" equals app
            // user "u1", calling is disabled and the parameter button is hidden. Any other owner
            // enables both and shows the button.
            String appUserId = (String) dataStore.GetData("SYS:USER_ID", "");
            if (appUserId.equals(ownerUserId)){
                mBtnPhoneNumber.setEnabled(false);
                mBtnParmSet.setVisibility(View.GONE);
            }
            else{
                mBtnPhoneNumber.setEnabled(true);
                mBtnParmSet.setEnabled(true);
                mBtnParmSet.setVisibility(View.VISIBLE);
            }
        }

        if (sessionInfoMap.containsKey("TEAM")) {
            String teamName = (String) sessionInfoMap.get("TEAM");
            mTvTeamName.setText(teamName);
        }

        if (sessionInfoMap.containsKey("NAME")) {
            String userName = (String) sessionInfoMap.get("NAME");
            mTvUserName.setText(userName);
        }

        if (sessionInfoMap.containsKey("PHONE_NUMBER")) {
            String phoneNumber = (String) sessionInfoMap.get("PHONE_NUMBER");
            // The listener is replaced on every update, so the button always dials the latest
            // number by dispatching CALL:ALERT:SHOW with it.
            mBtnPhoneNumber.setOnClickListener(v->{
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION,"CALL:ALERT:SHOW", phoneNumber,true);
            });
        }
    }

    private void UpdateSessionDetectedInfomation() {
        // Returns without touching the views when the store holds no detection map yet.
        Map<String, Object> sessionInfoMap = (Map<String, Object>)dataStore.GetData("SPUR:SESSION:DETECTED:INFO");
        if (sessionInfoMap == null)
            return;

        Map<String, Object> detectedInfoMap = (Map<String, Object>)dataStore.GetData("SPUR:SESSION:DETECTED:INFO");
        if (detectedInfoMap != null){
            if (detectedInfoMap.containsKey("SESSION_ID")) {
                String sessionId = (String) detectedInfoMap.get("SESSION_ID");
                mTvSessionId.setText(sessionId);
            }
            if (detectedInfoMap.containsKey("FREQ")) {
                String freq = (String)detectedInfoMap.get("FREQ");
                // FREQ arrives as a string and is converted to a long before getHzStringEx formats
                // it for display.
                freq = ParameterDefineSettingCSA.getHzStringEx(NumbersUtil.convertType(long.class, freq), false);
                mTvTargetFreq.setText(freq);
            }

            if (detectedInfoMap.containsKey("UPDATE_TIME")) {
                // get current parameter
                float currentTargetThreshold = NumbersUtil.convertType(float.class, dataStore.GetData("IH:SD:SPUR_DETECT_THRESHOLD"));
                long currentSpan = NumbersUtil.convertType(long.class, dataStore.GetData("IH:SD:SPAN"));
                long currentRbw = NumbersUtil.convertType(long.class, dataStore.GetData("IH:SD:RBW"));
                long currentVbw = NumbersUtil.convertType(long.class, dataStore.GetData("IH:SD:VBW"));

                float thresholdData = NumbersUtil.convertType(float.class, sessionInfoMap.get("THRESHOLD"));
                long spanData = NumbersUtil.convertType(long.class, sessionInfoMap.get("SPAN"));
                long rbwData = NumbersUtil.convertType(long.class, sessionInfoMap.get("RBW"));
                long vbwData = NumbersUtil.convertType(long.class, sessionInfoMap.get("VBW"));

                boolean isRenewableParam = false;
                if(currentTargetThreshold != thresholdData || currentSpan != spanData || currentRbw != rbwData || currentVbw != vbwData){
                    isRenewableParam = true;
                }

                // get detected time
                if (mTvDectectedTime.getText().toString().length() < 1){
                    mTvDectectedTime.setText("Loading...");

                    mBtnParmSet.setEnabled(false);
                    mBtnParmSet.setTextColor(Color.GRAY);
                    return;
                }

                // The time shown is the device's clock at this update, formatted as year-month-day
                // hour:minute:second, not the UPDATE_TIME value itself.
                Date d = new Date();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String detectedTime = simpleDateFormat.format(d);
                // Red means the settings differ and blue means they match. The button is
                // enabled again when the settings differ; otherwise its enabled state is left as it is.
                if(isRenewableParam){
                    mTvDectectedTime.setText(detectedTime + "\n(Have Renewal Setting)");
                    mTvDectectedTime.setTextColor(Color.RED);
                    mBtnParmSet.setEnabled(true);
                    mBtnParmSet.setTextColor(Color.RED);
                }
                else{
                    mTvDectectedTime.setText(detectedTime);
                    mTvDectectedTime.setTextColor(Color.BLUE);
                    mBtnParmSet.setTextColor(Color.BLUE);
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removes the title, uses a transparent background, and ignores outside touches, so only
        // the Exit button closes the dialog.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        View mDialog = inflater.inflate(R.layout.dlg_ih_session_info, container);
        getDialog().setCanceledOnTouchOutside(false);

        mTvSessionId = mDialog.findViewById(R.id.tv_dlg_ih_spur_session_info_session_id_value);
        mTvUserId = mDialog.findViewById(R.id.tv_dlg_ih_spur_session_info_user_id_value);
        mTvUserName = mDialog.findViewById(R.id.tv_dlg_ih_spur_session_info_user_name_value);
        mBtnPhoneNumber = mDialog.findViewById(R.id.btn_dlg_ih_spur_session_info_tel);
        mTvTeamName = mDialog.findViewById(R.id.tv_dlg_ih_spur_session_info_team_name_value);
        mTvTargetFreq = mDialog.findViewById(R.id.tv_dlg_ih_spur_session_info_target_freq_value);
        mTvDectectedTime = mDialog.findViewById(R.id.tv_dlg_ih_spur_session_info_update_time_value);
        // Cleared so that the first detection update takes the "Loading..." branch.
        mTvDectectedTime.setText("");

        mBtnExit = mDialog.findViewById(R.id.btnExit);
        mBtnExit.setOnClickListener(this);

        mBtnParmSet = mDialog.findViewById(R.id.btn_dlg_ih_session_info_parm_set);
        mBtnParmSet.setOnClickListener(this);
        // Starts disabled until the owner check or a later detection update enables it.
        mBtnParmSet.setEnabled(false);

        return mDialog;
    }

    @Override
    public void onClick(View v) {
        // Both buttons share this listener, told apart by view ID.
        int id = v.getId();

        if (id == R.id.btnExit) {
            if (getDialog() != null)
                getDialog().dismiss();
        } else if (id == R.id.btn_dlg_ih_session_info_parm_set){
            // Sends the SET_PARM request for key IH:SD:REFERENCE_DATA_COMPARE with value true.
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "IH:SD:REFERENCE_DATA_COMPARE", true,true);
        }
    }
}
