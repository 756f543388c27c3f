/*
 * Holds one result row's views, looked up once when the row is inflated, together with the item
 * the row currently shows.
 */
package com.alvivo.lib.contents.auto;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.lib.contents.R;

public class AutoMeasureResultViewHolder extends RecyclerView.ViewHolder {

    TextView tvDate;
    TextView tvTestType;
    TextView tvStationName;
    TextView tvDeviceType;
    ImageView ivIsSend;
    ConstraintLayout clAutoResult;
    /**
     * Set by the adapter on every bind and read by the row's click handler, so it always reflects
     * the latest bind, not the first.
     */
    AutoMeasureTestItem item;


    public AutoMeasureResultViewHolder(View itemView) {
        super(itemView);

        tvDate = itemView.findViewById(R.id.tv_auto_measure_result_item_date);
        tvTestType = itemView.findViewById(R.id.tv_auto_measure_result_test_type);
        tvStationName = itemView.findViewById(R.id.tv_auto_measure_result_item_station_name);
        tvDeviceType = itemView.findViewById(R.id.tv_auto_measure_result_item_device_type);
        ivIsSend = itemView.findViewById(R.id.tv_auto_measure_result_item_no_send);
        clAutoResult = itemView.findViewById(R.id.cl_auto_result_item);

    }
}
