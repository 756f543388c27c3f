/*
 * Shows the users of the current session in a table inside a dialog and refreshes it whenever the
 * data store publishes a new user list. onResume registers the fragment with the data store for
 * the user-list action type and then dispatches a system action that asks for session info over
 * HTTP. The store answers through reloadToTarget, which hands the list to update_spur_group_table
 * on the UI thread. That method reuses existing row views when the row count is unchanged and
 * otherwise rebuilds them, and setSpurGroupTableItem fills each row from one map. setDataStore
 * must run before onResume, or no registration happens and the row filler cannot read owner data.
 */
package com.alvivo.csa_v1.dialog.ih;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.common.collect.Lists;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.dialog.AbsDialogFragment;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;

import java.util.List;
import java.util.Map;

public class IHSpurSessionUserInfoDialogFragment extends AbsDialogFragment implements Store_F.IView_F {
    /**
     * Injected through setDataStore; registration and the owner and user lookups in
     * setSpurGroupTableItem all go through it.
     */
    Store_F dataStore;
    Button mBtnExit;
    /**
     * Holds only the data rows, since the header row is a separate view set up once in
     * onViewCreated.
     */
    private ViewGroup spurGrouptableView;

    @Override
    public void setDataStore(Store_F dataStore) {
        this.dataStore = dataStore;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registration comes before the request so the list that the request produces can reach
        // this view.
        init_registerToDataStore();

        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:GET_SPUR_SESSION_INFO", null, true);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Undoes the registration from onResume, so a dialog that is stopped and resumed is
        // registered once per resume.
        if (this.dataStore != null) this.dataStore.unRegisterView(this);
    }

    @Override
    public void reload() { }

    @Override
    public void init_registerToDataStore() {
        if (this.dataStore == null) return;

        this.dataStore.registerView(this, "SYS:SPUR:SESSION:USER_INFO_LIST");
    }

    @Override
    public void reloadToTarget(final Action_F action, final Object newDispData) {
        // Other action types or non-list payloads are ignored, yet the action is still marked
        // SUCCESS below.
        if (action.getType().equals("SYS:SPUR:SESSION:USER_INFO_LIST") && (newDispData instanceof List)) {
            if (getActivity() != null) {
                final List<Map<String, Object>> datMap = (List<Map<String, Object>>) newDispData;

                // Views may only be changed on the UI thread, so the rebuild is posted there
                // instead of running on the caller's thread.
                getActivity().runOnUiThread(()->update_spur_group_table(datMap));
            }
        }

        action.setResult(Action_F.ActionResult.SUCCESS);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        this.spurGrouptableView = view.findViewById(R.id.ih_spur_group_layout);

        this.init_spur_group_table(view.findViewById(R.id.ih_spur_group_table_title));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(com.alvivo.R.color.transparent);

        View mDialog = inflater.inflate(com.alvivo.R.layout.dlg_ih_session_user_info, container);
        // Touching outside does not close the dialog; the exit button handled in onClick is the
        // way out.
        getDialog().setCanceledOnTouchOutside(false);

        mBtnExit = mDialog.findViewById(com.alvivo.R.id.btnExit);
        mBtnExit.setOnClickListener(this);

        return mDialog;
    }


    /**
     * The header reuses the row layout: it shows the call title text and hides the call button,
     * the reverse of what each data row does.
     */
    private void init_spur_group_table(final View rootView) {
        ImageView icon = rootView.findViewById(R.id.ih_spur_group_item_icon);
        icon.setBackgroundResource(R.drawable.if_person_indicator_title);

        ((TextView) rootView.findViewById(R.id.ih_spur_group_item_user_name)).setText("User");
        ((TextView) rootView.findViewById(R.id.ih_spur_group_item_team_name)).setText("Team");
        ((TextView) rootView.findViewById(R.id.ih_spur_group_item_call_title)).setText("Call");

        rootView.findViewById(R.id.ih_spur_group_item_call_title).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.ih_spur_group_item_call).setVisibility(View.GONE);


    }
    private void clear_spur_group_table() {
        if (this.spurGrouptableView != null) this.spurGrouptableView.removeAllViews();
    }

    // Inflates a row layout and attaches it to the given parent
    private View CreateAndInputTableRow(Context context, ViewGroup rootViewgroup, int layoutID) {
        View itemGroup;
        // A null context means the fragment has no activity; the caller then stops building rows.
        if (context == null) return null;
        // Inflating without attaching and then calling addView appends the row exactly once, at
        // the end of the parent.
        itemGroup = LayoutInflater.from(context).inflate(layoutID, rootViewgroup, false);
        rootViewgroup.addView(itemGroup);

        return itemGroup;
    }

    /**
     * Fills one row; index is zero-based and is shown as index + 1, so the first map is labelled
     * 1.
     */
    private void setSpurGroupTableItem(int index, final Map<String, Object> rowMap, View itemGroup) {
        if (rowMap == null) return;

        // String.valueOf turns a missing key into the text "null", so a map without NAME shows
        // "null" as the user name.
        String id = String.valueOf(rowMap.get("ID"));
        String name = String.valueOf(rowMap.get("NAME"));
        String teamName = String.valueOf(rowMap.get("TEAM"));
        String phone = String.valueOf(rowMap.get("PHONE_NUMBER"));
        // Shortens the team label: the first substring becomes a slash and the second is removed,
        // so "A본부B" becomes "A/B".
        if (teamName.contains("본부")) teamName = teamName.replace("본부", "/");
        if (teamName.contains("품질개선팀")) teamName = teamName.replace("품질개선팀", "");

        Map<String, Object> ownerInfo = (Map<String, Object>) this.dataStore.GetData("SYS:SPUR:SESSION:OWNER_INFO");

        boolean isOwner = false;
        boolean isMe = false;
        // Without owner info both flags stay false, so every row gets the normal icon and a
        // visible call button.
        if (id != null && ownerInfo != null) {
            String userID = (String) this.dataStore.GetData("SYS:USER_ID", "");
            String ownerID = (String) ownerInfo.get("ID");
            if (id.equals(ownerID)) isOwner = true;
            if (id.equals(userID)) isMe = true;
        }

        ((TextView) itemGroup.findViewById(R.id.ih_spur_group_item_index)).setText(String.valueOf(index + 1));

        ImageView icon = itemGroup.findViewById(R.id.ih_spur_group_item_icon);
        if (isOwner) icon.setBackgroundResource(R.drawable.if_person_indicator_master);
        else icon.setBackgroundResource(R.drawable.if_person_indicator_normal);

        ((TextView) itemGroup.findViewById(R.id.ih_spur_group_item_user_name)).setText(name);
        ((TextView) itemGroup.findViewById(R.id.ih_spur_group_item_team_name)).setText(teamName);
        itemGroup.findViewById(R.id.ih_spur_group_item_call_title).setVisibility(View.GONE);

        ImageButton btnCall = itemGroup.findViewById(R.id.ih_spur_group_item_call);

        // Your own row hides the button with INVISIBLE rather than GONE, so its space is kept and
        // the columns stay aligned.
        if (!isMe) {
            btnCall.setVisibility(View.VISIBLE);
            // The click dispatches a call-alert action whose payload lists three strings: title,
            // name followed by the comment text, and phone number.
            btnCall.setOnClickListener( v-> ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:CALL:ALERT:SHOW",
                    Lists.newArrayList(getActivity().getResources().getString(R.string.alter_title_ih_call),
                            name + getActivity().getResources().getString(R.string.alter_comment_ih_call), phone)));
        } else {
            btnCall.setVisibility(View.INVISIBLE);
        }
    }

    private void update_spur_group_table(List<Map<String, Object>> spurGroupList) {
        // Rows are reused only when the count matches; for example, 3 rows shown and 4 users
        // received clears the table and creates 4 new rows.
        if (spurGroupList.size() != this.spurGrouptableView.getChildCount()) this.clear_spur_group_table();

        for (int index = 0; index < spurGroupList.size(); index++) {
            View itemGroup = this.spurGrouptableView.getChildAt(index);

            if (itemGroup == null) {
                itemGroup = this.CreateAndInputTableRow(getActivity(), this.spurGrouptableView, R.layout.ih_spur_group_item);
                // If the activity is gone, building stops and the rows added so far stay in place.
                if (itemGroup == null) return;
                // Only newly created rows get the grey background; reused rows keep the one they
                // already have.
                itemGroup.setBackgroundColor(Color.GRAY);
            }

            if (itemGroup != null) this.setSpurGroupTableItem(index, spurGroupList.get(index), itemGroup);

            if (index == spurGroupList.size() - 1) itemGroup.findFocus();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Only the exit button is handled; the row call buttons use their own lambdas.
        if (id == com.alvivo.R.id.btnExit) {
            if (getDialog() != null) getDialog().dismiss();
        }
    }

}
