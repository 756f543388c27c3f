/*
 * Shows session maps as clickable rows. The constructor first removes the session owned by the app
 * user. Tapping a row dispatches join, select, center-frequency and close-list actions in
 * sequence.
 */
package com.alvivo.csa_v1.dialog.ih;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.Lists;
import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.util.NumbersUtil;

import java.util.List;
import java.util.Map;

public class IHSpurSessionListAdapter extends RecyclerView.Adapter<IHSpurSessionItemViewHolder> {

    /**
     * The caller's list itself, which the constructor edits in place.
     */
    private List<Map<String, Object>> mValues;

    public IHSpurSessionListAdapter(final List<Map<String, Object>> modelData) {
        // A null list raises IllegalArgumentException, which the list dialog catches.
        if (modelData == null) {
            Lists.newArrayList();
            throw new IllegalArgumentException("modelData must not be null");
        }
        this.mValues = modelData;

        // hide the session owned by the app user
        for (Map<String, Object> map : modelData){
            String value_id = (String) map.get("UserId");
            // The user ID defaults to "x" when the store holds none.
            String myUserId = (String) AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:USER_ID", "x");
            // Only the first matching entry is removed. The break leaves the for-each right after
            // the removal, before its iterator advances again.
            if (value_id.equals(myUserId))
            {
                modelData.remove(map);
                break;
            }
        }
    }

    @NonNull
    @Override
    public IHSpurSessionItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dlg_ih_spur_session_list_item_content, parent, false);
        return new IHSpurSessionItemViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull final IHSpurSessionItemViewHolder holder, int position) {
        holder.UpdateViewHolder(mValues.get(position));

        holder.mContentView.setOnClickListener(v -> {
            // The session is joined by SessionId, the whole map is selected, the center frequency
            // is set as a long, and then the list dialog is closed. position is the value captured
            // at bind time.
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:SESSION:JOIN", mValues.get(position).get("SessionId"));
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:SESSION:SEL", mValues.get(position));

            long centerFreq = NumbersUtil.convertType(long.class, mValues.get(position).get("CenterFreq"));
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:CF", centerFreq);

            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:DIALOG:SPUR:SESSION:LIST:CLOSE", null);

        });
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }
}
