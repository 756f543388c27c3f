/*
 * Holds one device row's views and fills them from a device map with the keys selected, manageId,
 * model and serial.
 */
package com.alvivo.csa_v1.dialog.system;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.R;

import java.util.Map;

public class SystemDeviceListViewHolder extends RecyclerView.ViewHolder {
    CheckBox cbSelect;
    TextView tvID;
    TextView tvModel;
    TextView tvSerialNum;
    Button btnUpload;

    /**
     * Last values read from the map; a null or empty value leaves the matching view unchanged.
     */
    String isCheck = "";
    String id_2 = "";
    String model = "";
    String serialNum = "";


    public SystemDeviceListViewHolder(View itemView) {
        super(itemView);

        cbSelect = itemView.findViewById(R.id.cbSelect);
        tvID = itemView.findViewById(R.id.tvID);
        tvModel = itemView.findViewById(R.id.tvModel);
        tvSerialNum = itemView.findViewById(R.id.tvSerialNum);
        btnUpload = itemView.findViewById(R.id.btnUpload);

    }

    public void UpdateViewHolder(Map<String,Object> data){
        // Each value is cast to String, so a non-String value in the map throws
        // ClassCastException.
        this.isCheck = (String)data.get("selected");
        this.id_2 = (String)data.get("manageId");
        this.model = (String)data.get("model");
        this.serialNum = (String)data.get("serial");

        // Only "1" checks the box and any other non-empty value unchecks it; null or empty keeps
        // the recycled row's previous state.
        if(isCheck != null && !isCheck.equals("")) {
            if (this.isCheck.equals("1"))
                cbSelect.setChecked(true);
            else cbSelect.setChecked(false);
        }
        if(id_2 != null && !id_2.equals("")) tvID.setText(this.id_2);
        if(model != null && !model.equals("")) tvModel.setText(this.model);
        if(serialNum != null && !serialNum.equals("")) tvSerialNum.setText(this.serialNum);

    }
}
