/*
 * Shows station search results, and a tap on a row selects that station for automatic measurement.
 * The click handler dispatches a fixed sequence of actions through ActionCreator_F. It stores the
 * station's install type, id, name, type and manufacturer, requests the station type over HTTP,
 * and switches the measurement type and screen to AUTO_MEAS_SCENARIO_SETTING. It then shows a
 * progress dialog, sets two fixed parameters and deletes the earlier scenario and QR data from
 * Store_F. The values it sends are read from the holder's fields and text views, which
 * UpdateViewHolder fills when the row is bound.
 */
package com.alvivo.lib.contents.auto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.Lists;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.Store_F;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class AutoStationSearchAdapter extends RecyclerView.Adapter<AutoStationSearchViewHolder> {
    Store_F store_f;
    List<Map<String, Object>> searchResultList;
    Context context;

    /**
     * The list is kept by reference, not copied, and may be null; getItemCount then reports 0
     * rows.
     */
    AutoStationSearchAdapter(List<Map<String, Object>> resultList, Store_F store_f) {
        searchResultList = resultList;
        this.store_f = store_f;
    }

    @Override
    public AutoStationSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept because the click handler needs resources to build the progress dialog message.
        context = parent.getContext();
        return new AutoStationSearchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.content_auto_station_search_item, parent, false));
    }

    @Override
    public void onBindViewHolder(AutoStationSearchViewHolder holder, int position) {
        final Map<String, Object> searchResultData = searchResultList.get(position);

        // The handler reads the holder's fields and texts at click time, not the captured map, so
        // it sends whatever the holder was last bound to; the displayed name is the cleaned one,
        // cut before any dot.
        holder.itemView.setOnClickListener(v -> {
            // Only the install type goes through the ForInit dispatch variant; every other value
            // here uses the plain one.
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("SET:PARM:AUTO:SEL_INSTALL_TYPE", holder.installType);
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:SYS:AUTO:STATION_ID", holder.stationId);
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:SYS:AUTO:STATION_NAME", holder.tv_stationName.getText().toString());
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:SYS:AUTO:STATION_TYPE", holder.tv_stationType.getText().toString());
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:SYS:AUTO:MANUFACTURE", holder.tv_manufacture.getText().toString());

            // The payload is a four-element list: station id, an empty string, displayed name and
            // displayed station type.
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:DEV_CON:HTTP:AUTO_STATION_TYPE",
                    Lists.newArrayList(holder.stationId, "", holder.tv_stationName.getText().toString(), holder.tv_stationType.getText().toString() ));

            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:MEAS_TYPE", MeasurementType.AUTO_MEAS_SCENARIO_SETTING);
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:GRAPH:REPLACE:FRAGMENT", AUTO_MEAS_SCENARIO_SETTING.class);
            // The payload pairs the dialog layout with a message such as "Name Type" followed by a
            // newline and the progress string.
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:DIALOG:PROGRESS:SHOW", Lists.newArrayList(new Serializable[]{com.alvivo.lib.dialog.R.layout.dlg_progress_basic, holder.tv_stationName.getText().toString() + " " + holder.tv_stationType.getText().toString() + "\n" + context.getResources().getString(R.string.auto_measure_setting_progress)}));

            // Coordination is always set to true and the array value to 32, whatever row was
            // tapped.
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:SYS:AUTO:COORDINATION", true);
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:SYS:AUTO:ARRAY", 32);

            store_f.DestroyData("SYS:AUTO:QR_CODE");
            // 기존 데이터 초기화.
            store_f.DestroyData("AUTO:SCENARIO:PICTURE:SETTING");
            store_f.DestroyData("AUTO:SCENARIO:FA:SETTING");
            store_f.DestroyData("AUTO:SCENARIO:SERVICE:SETTING");
            store_f.DestroyData("AUTO:SCENARIO:PARAMETER:SETTING");
        });

        holder.UpdateViewHolder(position, searchResultData);
    }

    @Override
    public int getItemCount() {
        if (searchResultList != null)
            return searchResultList.size();
        else
            return 0;
    }
}
