/*
 * Shows a read-only summary of the spur detection settings before a run. Band, centre frequency,
 * span, IBW, band type, mode and session option are read from the Store_F once, when the view is
 * created, and turned into display text. OK dispatches the IH:SD:SPUR_DETECT_START update action
 * through AppController_CSA and closes the dialog; Cancel only closes it. setDataStore must run
 * before onCreateView, which reads from the store without a null check. In onStop the fragment
 * unregisters from the store if one was set.
 */
package com.alvivo.csa_v1.dialog.ih;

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

public class IHSpurDetectStartDialogFragment extends AbsDialogFragment implements Store_F.IView_F {
    Store_F dataStore;
    TextView tvBand;
    TextView tvFreq;
    TextView tvSpan;
    TextView tvIBW;
    TextView tvType;
    TextView tvMode;
    TextView tvSession;
    Button btnOk;
    Button btnCancel;

    @Override
    public void setDataStore(Store_F mStore) {
        // The store set here is read by onCreateView and unregistered from in onStop.
        dataStore = mStore;
    }

    @Override
    public void onResume() {
        super.onResume();
        init_registerToDataStore();
    }

    @Override
    public void onStop() {
        super.onStop();
        if(dataStore != null) {
            dataStore.unRegisterView(this);
        }
    }

    @Override
    public void init_registerToDataStore() {

    }

    @Override
    public void reloadToTarget(Action_F action, Object newData) {
        action.getType();
    }

    @Override
    public void reload() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No title bar, a transparent window background, and no dismissal by touching outside the
        // dialog.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        getDialog().setCanceledOnTouchOutside(false);

        View mDialog = inflater.inflate(R.layout.dlg_ih_detect_start, container);

        tvBand = (TextView) mDialog.findViewById(R.id.tvAssignedBand);
        tvFreq = (TextView) mDialog.findViewById(R.id.tvFreq);
        tvSpan = (TextView) mDialog.findViewById(R.id.tvSpan);
        tvIBW = (TextView) mDialog.findViewById(R.id.tvIBW);
        tvType = (TextView) mDialog.findViewById(R.id.tvType);
        tvMode = (TextView) mDialog.findViewById(R.id.tvMode);
        tvSession = (TextView) mDialog.findViewById(R.id.tvSession);

        //Band
        int bandIdx = NumbersUtil.convertType(int.class, dataStore.GetData("IH:SD:SEL_BAND"));
        // Maps the stored band index to its enum entry, whose band string is shown.
        ParameterDefineSettingCSA.E_IH_BAND Band = ParameterDefineSettingCSA.E_IH_BAND.FindObjectWithIndex(bandIdx);
        tvBand.setText(Band.getBandString());

        //Center Freq
        long CF = NumbersUtil.convertType(long.class, dataStore.GetData("IH:CF"));
        tvFreq.setText(ParameterDefineSettingCSA.getHzStringEx(CF, true));

        //Span
        long SPAN = NumbersUtil.convertType(long.class, dataStore.GetData("IH:SD:SPAN"));
        tvSpan.setText(ParameterDefineSettingCSA.getHzStringEx(SPAN, true));

        //IBW
        long IBW = NumbersUtil.convertType(long.class, dataStore.GetData("IH:SD:DETECT:IBW"));
        // An IBW of 0 is shown as "-" instead of a frequency.
        tvIBW.setText((IBW == 0) ? "-" : ParameterDefineSettingCSA.getHzStringEx(IBW, true));

        //Type
        int Type = NumbersUtil.convertType(int.class, dataStore.GetData("IH:SD:DETECT:BAND_TYPE", 0));
        // Type defaults to 0 when unset. 0 shows the singleton label, and any other value shows
        // broadband.
        tvType.setText(getResources().getString(Type == 0 ? com.alvivo.lib.contents.R.string.ih_content_setting_singleton : com.alvivo.lib.contents.R.string.ih_content_setting_broadband));

        //Mode
        int Mode = NumbersUtil.convertType(int.class, dataStore.GetData("IH:SD:DETECT:MODE", 1)); //Default Manual
        // Mode 0 shows Auto. An unset mode defaults to 1, which shows Manual, as does every other
        // non-zero value.
        tvMode.setText(getResources().getString(Mode == 0 ? com.alvivo.lib.contents.R.string.alter_auto : com.alvivo.lib.contents.R.string.alter_manual));

        //Session Name
        int session = NumbersUtil.convertType(int.class, dataStore.GetData("IH:SD:DETECT:SESSION_OPTION", 0));
        // Options 0, 1 and 2 map to team, enterprise and headquarters. Any other value leaves the
        // label's layout text unchanged.
        switch (session){
            case 0:
                tvSession.setText(getResources().getString(com.alvivo.lib.contents.R.string.alter_team));
                break;
            case 1:
                tvSession.setText(getResources().getString(com.alvivo.lib.contents.R.string.alter_enterprise));
                break;
            case 2:
                tvSession.setText(getResources().getString(com.alvivo.lib.contents.R.string.alter_headquarters));
                break;
            default:
                break;
        }


        btnOk = (Button) mDialog.findViewById(R.id.btnOk);
        // The fragment itself is the click listener, so onClick handles both buttons by view id.
        btnOk.setOnClickListener(this);
        btnCancel = (Button) mDialog.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(this);

        return mDialog;
    }

    @Override
    public void onClick(View view) {
        int vid =  view.getId();

        if (vid == R.id.btnOk) {
            // The start action is dispatched first, and only then is the dialog dismissed.
            AppController_CSA.INSTANCE.Act(
                    ActionType_F.E_ProtocolActionType.UPDATE_VIEW,
                    "IH:SD:SPUR_DETECT_START",
                    true, true);
            // getDialog can return null, for example when the fragment is not shown as a dialog,
            // so each dismissal is guarded.
            if(getDialog() != null) {
                getDialog().dismiss();
            }
        } else if (vid == R.id.btnCancel) {
            if(getDialog() != null) {
                getDialog().dismiss();
            }
        }
    }
}
