/*
 * Backs the station search result list: each row is inflated from the item layout and filled from
 * one map in searchResultList. Tapping a row records the install type and clears the stored QR
 * code data. It then either requests the station type over HTTP, or stores the station id and
 * swaps the search dialog for the device setting dialog, depending on the search state in the data
 * store.
 */
package com.alvivo.csa_v1.dialog.auto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.Lists;
import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.lib.event_processor.action_based.ActionType_F;

import java.util.List;
import java.util.Map;

public class AutoStationSearchListViewHolderAdapter extends RecyclerView.Adapter<AutoStationSearchListViewHolder> {
    /**
     * Starts empty, so getItemCount reports zero and no rows appear until entries are put in this
     * list.
     */
    List<Map<String, Object>> searchResultList = Lists.newArrayList();
    Context context;

    @Override
    public AutoStationSearchListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        AutoStationSearchListViewHolder viewHolder = new AutoStationSearchListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.dlg_auto_station_search_list_item, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(AutoStationSearchListViewHolder holder, int position) {
        Map<String, Object> searchResultData = searchResultList.get(position);
        // Test List의 Click에 따른 Data 처리 및 Dialog Open 처리
        holder.itemView.setOnClickListener(view -> {
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:SEL_INSTALL_TYPE", holder.installType, true);

            // A missing search state defaults to 1, so the HTTP station type request is the
            // default path; its argument list is stationId, an empty string, and the shown name
            // and type.
            if ((int) AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:AUTO:STATION:SEARCH:STATE", 1) == 1) {
                AppController_CSA.INSTANCE.GetDataStore().DestroyData("SYS:AUTO:QR_CODE");
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:AUTO_STATION_TYPE", Lists.newArrayList(holder.stationId, "", holder.tv_stationName.getText().toString(), holder.tv_stationType.getText().toString()), true);
            } else {
                AppController_CSA.INSTANCE.GetDataStore().DestroyData("SYS:AUTO:QR_CODE");
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:AUTO:STATION_ID", holder.stationId, true);

                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:AUTO:STATION:SEARCH:CLOSE", null, true); // CSA auto station search dialog dismiss
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:AUTO:DEVICE:SETTING:SHOW", null, true); // CSA auto setting dialog show
            }
        });

        holder.UpdateViewHolder(position, searchResultData);
    }


    @Override
    public int getItemCount() {
        return searchResultList.size();
    }
}
