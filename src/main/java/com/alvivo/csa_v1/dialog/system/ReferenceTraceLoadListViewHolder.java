/*
 * Binds one reference-trace entry map into a row: a name line built from direction, path and tech,
 * the measurement time, and a radio button added to the row's RadioGroup. The button carries the
 * whole entry map as its tag and is handed to the caller's callback, which the list adapter uses
 * to wire selection across rows. UpdateViewHolder relies on the views found by the
 * context-and-view constructor.
 */
package com.alvivo.csa_v1.dialog.system;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.Maps;
import com.alvivo.R;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;

import java.util.Map;

import rx.functions.Action1;

public class ReferenceTraceLoadListViewHolder extends RecyclerView.ViewHolder {
    TextView tv_refTraceName;
    TextView tv_refTraceTime;
    RadioGroup rg_refTraceFA;
    Context mContext;
    public ReferenceTraceLoadListViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        tv_refTraceName = (TextView) itemView.findViewById(R.id.tv_ref_trace_item_name);
        tv_refTraceTime = (TextView) itemView.findViewById(R.id.tv_ref_trace_item_time);
        rg_refTraceFA = (RadioGroup) itemView.findViewById(R.id.rg_dlg_ref_trace_item_fa);
    }

    public void UpdateViewHolder(Map<String, Object> refTraceListData, Action1<RadioButton>action1) {

        // TECH and MEAS are cast directly, so the map must hold TechType and MeasurementType
        // values under those keys.
        TechType refTraceTech = (TechType)refTraceListData.get("TECH");
        MeasurementType refTraceMeas = (MeasurementType)refTraceListData.get("MEAS");
        String meas = MeasurementType.GetMeasString(refTraceMeas);
        String path = (String)refTraceListData.get("PATH");
        String fa = (String)refTraceListData.get("FA");
        String direction = (String)refTraceListData.get("DIRECTION");
        String serviceName = (String)refTraceListData.get("SERVICE_NAME");
        String measTime = (String)refTraceListData.get("MEAS_TIME");
        View faView;

        // A SERVICE_NAME containing WCDMA or LTE overrides the stored tech, the same rule the
        // dialog's filter applies.
        if(serviceName.contains("WCDMA")){
            refTraceTech = TechType.WCDMA_SETUP;
        }
        else if(serviceName.contains("LTE")){
            refTraceTech = TechType.LTE_SETUP;
        }

        String tech = TechType.GetTechString(refTraceTech);

        String key = String.format("%s@%s@%s@%s", tech, meas, path, direction, fa);
        boolean isLTE = refTraceTech == TechType.LTE_SETUP ? true : false;

        // LTE rows are labelled with the full service name; other technologies get a short label
        // derived from FA.
        if (isLTE) {
            faView = CreateFAItemView(mContext, serviceName, refTraceListData);
        } else {
            String displayFA = null;
            // Checks run in order and the first substring found wins: "TT" shows FULL, then 1FA to
            // 4FA, then EVDO shows CDMA/EVDO, else FA itself is shown; e.g. "X2FA" shows 2FA.
            if (fa.contains("TT")) {
                displayFA = "FULL";
                Map<String, Object> tmp = Maps.newHashMap();
                tmp.putAll(refTraceListData);
                tmp.remove("DATA");
            } else if (fa.contains("1FA")) {
                displayFA = "1FA";
            } else if (fa.contains("2FA")) {
                displayFA = "2FA";
            } else if (fa.contains("3FA")) {
                displayFA = "3FA";
            } else if (fa.contains("4FA")) {
                displayFA = "4FA";
            } else if (fa.contains("EVDO")) {
                displayFA = "CDMA/EVDO";
            } else {
                displayFA = fa;
            }
            faView = CreateFAItemView(mContext, displayFA, refTraceListData);
        }

        ((RadioButton) faView ).setTextColor(Color.WHITE);
        rg_refTraceFA.addView(faView);

        tv_refTraceName.setText(String.format("%s %s %s", direction, path, tech));
        tv_refTraceTime.setText(measTime);
        // The callback runs after the button is in the group, so the caller can reach the group
        // through the button's parent.
        action1.call((RadioButton)faView);
    }

    private View CreateFAItemView(Context context, String fa, Object tag){
        RadioButton tmpRadioBtn = new RadioButton(context);
        tmpRadioBtn.setText(fa);
        tmpRadioBtn.setTag(tag);
        // The button id comes from the entry map's hashCode, so two maps with equal contents get
        // the same id.
        tmpRadioBtn.setId(tag.hashCode());
        return tmpRadioBtn;
    }

    public ReferenceTraceLoadListViewHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.dlg_ref_trace_list_item, parent, false));
    }
}
