package com.alvivo.lib.contents.auto;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.lib.contents.R;

import java.util.Map;

/**
 * Holds the text views for one search result row, plus the station id and install type taken from
 * the bound map so that the adapter's click handler can read them. UpdateViewHolder reads fixed
 * keys from the map, cleans the name and team text and fills every view, so no text is left over
 * from an earlier row.
 */
public class AutoStationSearchViewHolder extends RecyclerView.ViewHolder {
    TextView tv_stationName;
    TextView tv_stationType;
    TextView tv_operationTeam;
    TextView tv_manufacture;
    ConstraintLayout clAutoSearch;

    /**
     * Starts empty, but after binding it holds whatever the map has under "StationId", which can
     * be null.
     */
    String stationId = "";
    String installType;
    /**
     * This word is removed from the displayed operation team text.
     */
    private final String ExcepTeamNameString = "품질개선팀";

    public AutoStationSearchViewHolder(View itemView) {
        super(itemView);

        tv_stationName = itemView.findViewById(R.id.tv_auto_measure_search_item_station_name);
        tv_stationType = itemView.findViewById(R.id.tv_auto_measure_search_item_device_type);
        tv_operationTeam = itemView.findViewById(R.id.tv_auto_measure_search_item_team);
        tv_manufacture = itemView.findViewById(R.id.tv_auto_measure_search_item_maufacture);
        clAutoSearch = itemView.findViewById(R.id.cl_auto_result_item);
    }

    public void UpdateViewHolder(int pos, Map<String, Object> searchResultData) {
        // Each value is cast to String, so a non-String value under any of these keys throws
        // ClassCastException.
        stationId = (String) searchResultData.get("StationId");
        String stationName = (String) searchResultData.get("StationName");
        String stationType = (String) searchResultData.get("StationType");
        installType = (String) searchResultData.get("InstallType");
        String opTeam = (String) searchResultData.get("LocalOperationteam");
        String manufacture = (String) searchResultData.get("makeComp");

        // A null or empty name clears the view's text.
        if (stationName != null && !stationName.equals(""))
        { // .lte .umts .nr 필터링
            // Only the part before the first dot is shown, so "Alpha.lte" displays as "Alpha", and
            // a name that starts with a dot displays as empty.
            if (stationName.contains(".")){
                int index = stationName.indexOf(".");
                tv_stationName.setText(stationName.substring(0, index));
            }else{
                tv_stationName.setText(stationName);
            }
        }
        else
            tv_stationName.setText("");

        if (stationType != null && !stationType.equals(""))
            tv_stationType.setText(stationType);
        else
            tv_stationType.setText("");


        if (opTeam != null && !opTeam.equals(""))
        {
            // 품질개선팀으로 나오는 경우 해당 단어 제거
            if(opTeam.contains(ExcepTeamNameString)){
                // Every occurrence is removed; a team value made only of this word ends up as
                // empty text.
                opTeam = opTeam.replace(ExcepTeamNameString, "");
            }
            tv_operationTeam.setText(opTeam);
        }
        else
            tv_operationTeam.setText("");

        // A missing manufacturer shows "-".
        if (manufacture == null || manufacture.isEmpty())
        {
            manufacture = "-";
        }
        tv_manufacture.setText(manufacture);
    }
}
