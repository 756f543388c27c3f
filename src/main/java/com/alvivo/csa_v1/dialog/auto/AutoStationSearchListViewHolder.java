/*
 * Binds one station search-result map to a list row showing the station name, station type,
 * operating team and manufacturer. The View constructor looks up the row's text views, while the
 * Context constructor only inflates the row layout. UpdateViewHolder also keeps the map's station
 * id and install type in package-private fields.
 */
package com.alvivo.csa_v1.dialog.auto;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.R;

import java.util.Map;

public class AutoStationSearchListViewHolder extends RecyclerView.ViewHolder {
    TextView tv_stationName;
    TextView tv_stationType;
    TextView tv_operationTeam;
    TextView tvManufacture;
    String stationId = "";
    String installType;
    /**
     * This fixed text is removed from the team label wherever it appears.
     */
    private final String ExcepTeamNameString = "품질개선팀";
    public AutoStationSearchListViewHolder(Context ctx, ViewGroup holder) {
        super(LayoutInflater.from(ctx).inflate(R.layout.dlg_auto_station_search_list_item, holder, false));
    }

    public AutoStationSearchListViewHolder(View itemView) {
        super(itemView);
        this.tv_stationName = (TextView)itemView.findViewById(R.id.tv_auto_station_search_item_station_name);
        this.tv_stationType = (TextView)itemView.findViewById(R.id.tv_auto_station_search_item_station_type);
        this.tv_operationTeam = (TextView)itemView.findViewById(R.id.tv_auto_station_search_item_opeartion_team);
        this.tvManufacture = itemView.findViewById(R.id.tvManufacture);
    }

    /**
     * A null or empty name, type or team clears that view's text. The
     * manufacturer is always written.
     */
    public void UpdateViewHolder(int position, Map<String, Object> stationSearchData) {
        // StationId and InstallType are kept on the holder but not displayed.
        stationId = (String) stationSearchData.get("StationId");
        String tvStationName = (String)stationSearchData.get("StationName");
        String tvStationType = (String)stationSearchData.get("StationType");
        installType = (String)stationSearchData.get("InstallType");
        String tvOpTeam = (String)stationSearchData.get("LocalOperationteam");
        String manufacture = (String) stationSearchData.get("makeComp");
        if (tvStationName != null && !tvStationName.equals("")) {
            // The name is cut at its first dot, so "AB.12" shows as "AB".
            if (tvStationName.contains(".")) {
                int index = tvStationName.indexOf(".");
                this.tv_stationName.setText(tvStationName.substring(0, index));
            } else {
                this.tv_stationName.setText(tvStationName);
            }
        } else {
            this.tv_stationName.setText("");
        }

        if (tvStationType != null && !tvStationType.equals("")) {
            this.tv_stationType.setText(tvStationType);
        } else {
            this.tv_stationType.setText("");
        }

        if (tvOpTeam != null && !tvOpTeam.equals("")) {
            // Only the fixed text is removed and the rest of the team name stays, so a value made
            // up only of that text shows as empty.
            if(tvOpTeam.contains(ExcepTeamNameString))
                tvOpTeam = tvOpTeam.replace(ExcepTeamNameString, "");
            this.tv_operationTeam.setText(tvOpTeam);
        } else {
            this.tv_operationTeam.setText("");
        }
        // A missing or empty manufacturer is shown as "-".
        if(manufacture == null || manufacture.isEmpty()){
            manufacture  = "-";
        }
        tvManufacture.setText(manufacture);
    }
}
