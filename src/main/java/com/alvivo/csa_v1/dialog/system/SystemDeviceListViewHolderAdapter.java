/*
 * Feeds a RecyclerView of device rows from a list of maps and reports checkbox changes to the
 * owning Devices object by row position. A tap on a row toggles its checkbox. The upload button
 * opens the device picture dialog, after a confirm alert when recording is active. The dialog
 * opening, the selected-device update and the image request for that device's manageId are sent as
 * one linked chain of actions.
 */
package com.alvivo.csa_v1.dialog.system;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.Lists;
import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;

import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class SystemDeviceListViewHolderAdapter extends RecyclerView.Adapter<SystemDeviceListViewHolder> {
    /**
     * Stays an empty list when the constructor gets null, so getItemCount returns 0 instead of
     * failing.
     */
    private List<Map<String, Object>> deviceList = Lists.newArrayList();
    private Context context;
    private SystemDeviceManageDialogFragment.Devices devices;

    public SystemDeviceListViewHolderAdapter(List<Map<String, Object>> list, SystemDeviceManageDialogFragment.Devices devices) {

        this.devices = devices;

        if (list != null) {
         // The caller's list is stored as given, so later changes the caller makes to it show up
         // here after a notify call.
         this.deviceList = list;
        }
    }

    @Override
    public SystemDeviceListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.dlg_system_device_list_item, parent, false);

        // Overwritten each time a holder is created; the value is the parent's context.
        this.context = parent.getContext();

        SystemDeviceListViewHolder vh = new SystemDeviceListViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(SystemDeviceListViewHolder holder, final int position) {
        final Map<String, Object> data = deviceList.get(position);


        // Toggling the box fires the change listener below, so a row tap and a box tap update the
        // selection the same way.
        holder.itemView.setOnClickListener(v -> {
            holder.cbSelect.setChecked(!holder.cbSelect.isChecked());
        });

        // The listener is set before UpdateViewHolder, so when binding changes the checked state
        // it also calls AddSelected or RemoveSelected for this position.
        holder.cbSelect.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if(isChecked){
                devices.AddSelected(position);
            }else{
                devices.RemoveSelected(position);
            }
        });

        holder.btnUpload.setOnClickListener(v -> {

            Boolean isRecord = (Boolean)AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:IS_RECORD");

            // While recording, an alert with OK and Cancel is shown. The OK action turns recording
            // off before opening the dialog, and the null second entry gives Cancel no action.
            if(isRecord){
                AppController_CSA.INSTANCE.Act(
                        ActionType_F.E_ProtocolActionType.UI_ACTION,
                        "TOAST:ALERT:SHOW",
                        Lists.newArrayList(
                                AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_title_sys_photo_security),
                                AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_sys_photo_security),
                                new String[]{AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok), AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel)},
                                Lists.newArrayList(new Action1[]{iDataStore -> {
                                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                                                    "TITLE:RECORD",false, true);
                                            StartPhotoDialog(position);
                                        },
                                        null
                                })
                        ), true
                );
            }else{
                StartPhotoDialog(position);
            }
        });

        holder.UpdateViewHolder(data);

    }

    /**
     * Creates three actions with a final argument of false and links them through setLink: the
     * picture dialog, storing this row's map as the selected device, and fetching images by its
     * manageId. CreateActionWithDispatch then dispatches the chain starting from the dialog
     * action.
     */
    private void StartPhotoDialog(int position){

        Action_F action = AppController_CSA.INSTANCE.Act(
                ActionType_F.E_ProtocolActionType.UI_ACTION,
                "DIALOG:SYS:DEVICE:PICTURE:SHOW",
                null,false
        );
        action.setLink(
                AppController_CSA.INSTANCE.Act(
                        ActionType_F.E_ProtocolActionType.SET_PARM,
                        "SYS:SEL_DEVICE_INFO",
                        deviceList.get(position),false
                )
        ).setLink(
                AppController_CSA.INSTANCE.Act(
                        ActionType_F.E_ProtocolActionType.SYS_ACTION,
                        "DEV_CON:HTTP:GET_IMAGES",
                        deviceList.get(position).get("manageId"),false
                )
        );

        ActionCreator_F.INSTANCE.CreateActionWithDispatch(action);
    }

    @Override
    public int getItemCount() {
        return deviceList.size();
    }
}
