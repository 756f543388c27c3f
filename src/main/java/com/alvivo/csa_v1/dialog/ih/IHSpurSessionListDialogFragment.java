/*
 * Lets the user pick a spur session from a list filtered by team type. Checking a radio button
 * stores the option flag and dispatches an HTTP session-list request. The store answers through
 * the SYS:SPUR:SESSION:LIST subscription. reloadToTarget passes the list to
 * UpdateSessionListAdapter, which builds a new adapter on the UI thread. Rows handle joining
 * themselves; the Join and Cancel buttons only close the dialog.
 */
package com.alvivo.csa_v1.dialog.ih;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.lib.dialog.AbsDialogFragment;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.graph.utils.Utils;

import java.util.List;
import java.util.Map;

public class IHSpurSessionListDialogFragment extends AbsDialogFragment implements Store_F.IView_F {
    Store_F dataStore;

    // Layout
    RadioGroup rgTeamType;
    RadioButton rbTeamTypeTeam, rbTeamTypeGroup, rbTeamTypeAll;
    RecyclerView lv_session_list;
    IHSpurSessionListAdapter mAdapter;
    LinearLayoutManager mLayoutManager;
    Button btnJoin, btnCancel;

    // local data
    int sessionOptionFlag = 0;

    @Override
    public void setDataStore(Store_F dataStore) {
        this.dataStore = dataStore;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribes on every resume; onStop removes the subscription.
        init_registerToDataStore();
    }

    // 구독한 이벤트 제거
    @Override
    public void onStop() {
        super.onStop();
        if (dataStore != null)
            dataStore.unRegisterView(this);
    }

    @Override
    public void init_registerToDataStore() {
        if (dataStore == null) return;

        dataStore.registerView(this, "SYS:SPUR:SESSION:LIST");
    }

    @Override
    public void reloadToTarget(Action_F action, Object version) {
        String key = action.getType();

        if (key.equals("SYS:SPUR:SESSION:LIST")) {
            // The payload is cast to a list of session maps. A null payload ends in the adapter's
            // IllegalArgumentException, which UpdateSessionListAdapter catches.
            UpdateSessionListAdapter((List<Map<String, Object>>) version);
        }

        // Marked SUCCESS whatever the key.
        action.setResult(Action_F.ActionResult.SUCCESS);
    }

    @Override
    public void reload() {

    }

    private final CompoundButton.OnCheckedChangeListener teamTypeCheckedLisenter = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Fires for the button being unchecked as well, so only the newly checked one sends a
            // request.
            if (!isChecked)
                return;

            int requestOptionFlag = 0;
            int resId = buttonView.getId();
            // The team button requests flag 0, group requests flag 2, and all requests flag 1.
            if (resId == R.id.rb_dlg_if_session_list_option_team_type_team) {
                requestOptionFlag = 0;
            }
            else if (resId == R.id.rb_dlg_if_session_list_option_team_type_group){
                requestOptionFlag = 2;
            }
            else if (resId == R.id.rb_dlg_if_session_list_option_team_type_all){
                requestOptionFlag = 1;
            }

            IHSpurSessionListDialogFragment.this.sessionOptionFlag = requestOptionFlag;

            // The session list arrives later through the SYS:SPUR:SESSION:LIST subscription, not
            // as a return value.
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:SPUR_SESSION_LIST", requestOptionFlag, true);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View mDialog = inflater.inflate(R.layout.dlg_ih_session_list, container);
        getDialog().setCanceledOnTouchOutside(false);

        lv_session_list = mDialog.findViewById(R.id.lv_dlg_ih_session);

        rgTeamType = mDialog.findViewById(R.id.rg_dlg_dlg_if_session_list_option_team_type);

        rbTeamTypeTeam = mDialog.findViewById(R.id.rb_dlg_if_session_list_option_team_type_team);
        // The listener is attached before setChecked(true), so the default check immediately
        // requests the team list with flag 0.
        rbTeamTypeTeam.setOnCheckedChangeListener(teamTypeCheckedLisenter);
        rbTeamTypeTeam.setChecked(true); // default check

        rbTeamTypeGroup = mDialog.findViewById(R.id.rb_dlg_if_session_list_option_team_type_group);
        rbTeamTypeGroup.setOnCheckedChangeListener(teamTypeCheckedLisenter);

        rbTeamTypeAll = mDialog.findViewById(R.id.rb_dlg_if_session_list_option_team_type_all);
        rbTeamTypeAll.setOnCheckedChangeListener(teamTypeCheckedLisenter);

        mLayoutManager = new LinearLayoutManager(getActivity());
        lv_session_list.setLayoutManager(mLayoutManager);
        lv_session_list.setHasFixedSize(true);
        // Converts 10 dp to pixels for the list's minimum height.
        int minVisibleHeight = Utils.dpToPx(10f);
        lv_session_list.setMinimumHeight(minVisibleHeight);
        lv_session_list.setItemAnimator(new DefaultItemAnimator());
        lv_session_list.addItemDecoration(new IHSpurSessionListItemDiverItemDeco(getActivity(), LinearLayoutManager.VERTICAL));

        // With null the adapter constructor throws and the error is caught, so the list has no
        // adapter until a list arrives.
        UpdateSessionListAdapter(null);

        btnJoin = mDialog.findViewById(R.id.btn_dlg_ih_session_list_join);
        btnJoin.setOnClickListener(this);

        btnCancel = mDialog.findViewById(R.id.btn_dlg_ih_session_list_cancel);
        btnCancel.setOnClickListener(this);

        return mDialog;
    }

    public void UpdateSessionListAdapter(final List<Map<String, Object>> mList) {
        // Needs an attached activity. Posts to the UI thread because store callbacks may arrive
        // elsewhere, and replaces the adapter instead of notifying the old one.
        getActivity().runOnUiThread(() -> {

            try {
                mAdapter = new IHSpurSessionListAdapter(mList);
                lv_session_list.setAdapter(mAdapter);
            } catch (IllegalArgumentException e) {
                // Only the null-list case is caught and printed; the list view keeps its previous
                // adapter.
                e.printStackTrace();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();


        // Join and Cancel both just dismiss; joining itself happens when a row is clicked.
        if (id == R.id.btn_dlg_ih_session_list_join) {
            if (getDialog() != null)
                getDialog().dismiss();
        } else if (id == R.id.btn_dlg_ih_session_list_cancel) {
            if (getDialog() != null)
                getDialog().dismiss();
        }
    }
}
