/*
 * Shows the device list in a dialog and lets the user tick entries one by one or through a
 * select-all check box, then sends a return request for every ticked entry once the user confirms.
 * On each resume it registers with the data store under "SYS:USER_ID" and "SYS:DEVICE_LIST" and
 * fires a device-list fetch. The store answers through reloadToTarget, which swaps in the new list
 * on the UI thread by rebuilding the adapter and the Devices selection state. Devices keeps a
 * count of entries whose "selected" value is "1" alongside the list, and the adapter gets the same
 * Devices object. The check box listener and the per-item add and remove methods must keep that
 * count and the box in step.
 */
package com.alvivo.csa_v1.dialog.system;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.Lists;
import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.lib.dialog.AbsDialogFragment;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import com.alvivo.lib.graph.utils.Utils;
import com.alvivo.lib.util.Device;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class SystemDeviceManageDialogFragment extends AbsDialogFragment implements Store_F.IView_F {

    /**
     * Holds the list being shown and selectedSize, the number of entries marked "1". isAll and
     * isNothing only compare that count with the list size, so every change to a "selected" value
     * must move the count with it.
     */
    class Devices {
        int selectedSize = 0;
        List<Map<String, Object>> deviceList = Lists.newArrayList();

        /**
         * Keeps the caller's list by reference and recounts from scratch. Only the String "1"
         * counts, so a missing key or any other value is treated as unselected. For example, three
         * maps holding "1", "0" and "1" give selectedSize 2.
         */
        void SetDeviceList(List<Map<String, Object>> deviceList) {
            this.deviceList = deviceList;
            int count = 0;
            for (int i = 0; i < deviceList.size(); i++) {
                if ("1".equals(deviceList.get(i).get("selected"))) {
                    count++;
                }
            }
            selectedSize = count;
        }

        List<Map<String, Object>> GetDeviceList() {
            return deviceList;
        }

        /**
         * Clears the held list object itself, so the list last passed to SetDeviceList is emptied
         * as well.
         */
        void DeviceListClear() {
            deviceList.clear();
            selectedSize = 0;
        }

        /**
         * Does nothing once everything is selected. For example, with 3 entries and 2 selected,
         * marking the third raises the count to 3, which equals the size, so the box is checked.
         * That runs the select-all listener, which sees isAll true and leaves the list untouched.
         */
        void    AddSelected(int position) {
            if (isAll() == false) {
                deviceList.get(position).put("selected", "1");
                selectedSize++;
                if (isAll()) {
                    SetSelAllCheck(true);
                }
            }
        }

        /**
         * Mirror of AddSelected. Unchecking the box at zero re-enters the listener, which finds
         * isNothing true and leaves the list alone. Deselecting one entry out of a full selection
         * unchecks the box without running the listener, so the other selections stay.
         */
        void    RemoveSelected(int position) {
            if (isNothing() == false) {
                // Read before the decrement, because afterwards isAll is false. For example,
                // removing one of 4 selected entries leaves 3, with wasAll true, so the box is
                // unchecked silently.
                boolean wasAll = isAll();
                deviceList.get(position).put("selected", "0");
                selectedSize--;
                if (isNothing()) {
                    SetSelAllCheck(false);
                } else if (wasAll) {
                    getActivity().runOnUiThread(() -> {
                        cbSelectAll.setOnCheckedChangeListener(null);
                        cbSelectAll.setChecked(false);
                        cbSelectAll.setOnCheckedChangeListener(selectAllChangeListener);
                    });
                }
            }

        }
        /**
         * Marks each entry and sets the count to the size. On an empty list the count becomes 0,
         * so isAll and isNothing are then both true.
         */
        void    AddAllSelected () {
            for (int i = 0; i < deviceList.size(); i++) {
                deviceList.get(i).put("selected", "1");
            }
            selectedSize = deviceList.size();
        }

        /**
         * The loop bound reads the fragment's devices field, which is this same instance when
         * called from the listener.
         */
        void    RemoveAllSelected() {
            for (int i = 0; i < devices.GetDeviceList().size(); i++) {
                deviceList.get(i).put("selected", "0");
            }
            selectedSize = 0;
        }

        /**
         * Also true for an empty list, where it and isNothing both hold, so AddSelected and
         * RemoveSelected then do nothing.
         */
        boolean isAll() {
            return (selectedSize == deviceList.size());
        }

        boolean isNothing() {
            return selectedSize == 0;
        }

        /**
         * Appends each map's text followed by a comma, including after the last one. An empty list
         * gives "".
         */
        @Override
        public String toString() {
            StringBuilder data = new StringBuilder();

            for (int i = 0; i < deviceList.size(); i++) {
                data = data.append(deviceList.get(i).toString()).append(",");
            }
            return data.toString();
        }
    }

    /**
     * Image kinds sent with an upload: the photo dialog passes DEVICE (1) or LABEL (2) in its
     * upload request.
     */
    public interface uploadType {
        int DEVICE = 1;
        int LABEL  = 2;
    }

    private Devices devices;
    private RecyclerView rcDeviceList;
    private SystemDeviceListViewHolderAdapter mAdapter;
    private TextView userID;
    private Button btnReturn, btnExit;

    private CheckBox cbSelectAll;

    /**
     * Set through setDataStore. While it is null, nothing is registered and reloadToTarget ignores
     * updates.
     */
    private IDataStore dataStore;

    @Override
    public void onResume() {
        super.onResume();

        if (dataStore != null) {
            init_registerToDataStore();
        }

        // Requests the device list on every resume, whether or not a data store is set.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:GET_DEVICE_LIST", true, true);
    }

    @Override
    public void onStop() {
        super.onStop();

        if (dataStore != null) dataStore.unRegisterView(this);
        // Unchecking runs the select-all listener, which clears every selection and reloads the
        // list unless nothing was selected.
        cbSelectAll.setChecked(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /* dialog title 제거 */
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        getDialog().setCanceledOnTouchOutside(false);

        View mDialog = inflater.inflate(R.layout.dlg_system_device_list, container);

        rcDeviceList = (RecyclerView) mDialog.findViewById(R.id.rcDeviceList);

        LinearLayoutManager layoutManager;
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rcDeviceList.setLayoutManager(layoutManager);
        rcDeviceList.setHasFixedSize(true);
        rcDeviceList.setMinimumHeight(Utils.dpToPx(10.0F));
        rcDeviceList.setItemAnimator(new DefaultItemAnimator());
        rcDeviceList.addItemDecoration(new SystemDeviceItemDeco(getActivity(), LinearLayoutManager.VERTICAL));

        // LayoutParams height is in pixels, so on phones the list gets a fixed pixel height rather
        // than a dp-scaled one.
        if (Device.isTabletDevice(getActivity()) == false) {
            /* fixed list height on phones */
            rcDeviceList.getLayoutParams().height = 320;
        }
        userID = (TextView) mDialog.findViewById(R.id.userID);

        /* select all check box */
        cbSelectAll = (CheckBox) mDialog.findViewById(R.id.cbSelectAll);
        // The listener is attached before the initial setChecked(false). Devices is only created
        // further down in this method.
        cbSelectAll.setOnCheckedChangeListener(selectAllChangeListener);
        cbSelectAll.setChecked(false);

        /* return button */
        btnReturn = (Button)mDialog.findViewById(R.id.btnOk);
        btnReturn.setText(getActivity().getString(R.string.dlg_sys_device_manage_return));
        btnReturn.setOnClickListener(this);

        /* close button */
        btnExit = (Button)mDialog.findViewById(R.id.btnCancel);
        btnExit.setOnClickListener(this);

        // Devices must exist before UpdateDeviceListAdapter, since the adapter is built with it.
        // The list starts empty until the store delivers one.
        devices = new Devices();

        UpdateDeviceListAdapter(null);
        return mDialog;
    }

    /**
     * Checking marks every entry and rebuilds the list; unchecking clears them all. The isAll and
     * isNothing guards skip the work when the state already matches, so SetSelAllCheck calls from
     * AddSelected and RemoveSelected re-enter here without changing anything.
     */
    private final CompoundButton.OnCheckedChangeListener selectAllChangeListener = (cb, isChecked) -> {
        if (isChecked) {
            if (devices.isAll() == false) {
                devices.AddAllSelected();
                UpdateDeviceList(devices.GetDeviceList());
            }
        } else {
            if (devices.isNothing() == false ) {
                devices.RemoveAllSelected();
                UpdateDeviceList(devices.GetDeviceList());
            }
        }
    };

    @Override
    public void setDataStore(Store_F dataStore) {
        this.dataStore = dataStore;
    }

    @Override
    public void init_registerToDataStore() {
        if (dataStore == null) {
            return;
        }

        // Both keys are registered again on each resume and dropped in onStop.
        dataStore.registerView(this, "SYS:USER_ID");
        dataStore.registerView(this, "SYS:DEVICE_LIST");
    }

    @Override
    public void reload() {
    }


    /**
     * Each branch posts its view work through runOnUiThread, and any other action type is ignored.
     * A device-list update replaces the adapter and resets the selection count from the new list's
     * "selected" values.
     */
    @Override
    public void reloadToTarget(final Action_F action, final Object newDispData) {

        if (dataStore == null) {
            return;
        }

        String actionStr = action.getType();

        if (actionStr.equals("SYS:USER_ID")) {
            getActivity().runOnUiThread(() -> userID.setText(getActivity().getResources().getString(R.string.dlg_sys_device_manage_user) + " " + newDispData));
        } else
            if (actionStr.equals("SYS:DEVICE_LIST")) {
                getActivity().runOnUiThread(() -> {
                    UpdateDeviceList((List<Map<String, Object>>)newDispData);
                });
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnOk) {
            // With nothing selected, only a toast is shown.
            if (devices.selectedSize > 0) {
                List<String>    manageID  = Lists.newArrayList();
                StringBuilder   comment = new StringBuilder();

                /* collect every selected item */
                for (int i = 0; i < devices.GetDeviceList().size(); i++) {
                    // Walks the whole list and picks entries whose "selected" is "1", gathering
                    // manageId for the request and model and serial for the confirmation text.
                    if (devices.GetDeviceList().get(i).get("selected").equals("1")) {
                        String manageId =(String) devices.GetDeviceList().get(i).get("manageId");
                        manageID.add(manageId);

                        String model = (String) devices.GetDeviceList().get(i).get("model");
                        String serialNum = (String) devices.GetDeviceList().get(i).get("serial");

                        // Each selected entry becomes one bullet line, for example " •
                        // model(serial)" followed by a newline.
                        comment.append(String.format(" \u2022 %s(%s)\n", model, serialNum));
                    }
                }

                // The confirm alert takes a title, a message, OK and Cancel labels, and one action
                // per button. The OK action sends the requests and Cancel has none.
                AppController_CSA.INSTANCE.Act(
                        ActionType_F.E_ProtocolActionType.UI_ACTION,
                        "TOAST:ALERT:SHOW",
                        Lists.newArrayList(new Serializable[]{
                                AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_title_sys_device_return),
                                "\n" + comment.toString() + "\n" + AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_sys_device_return),
                                new String[]{AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok),
                                                AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel)},
                                Lists.newArrayList(new Action1[]{iDataStore -> {
                                    // Sends one return request per selected id, in list order, and
                                    // flags only the last one. For example, ids A and B send (A,
                                    // false) and then (B, true).
                                    for (int i = 0; i < manageID.size(); i++) {
                                        boolean isLast;
                                        if (i == manageID.size() - 1) {
                                            isLast = true;
                                        } else {
                                            isLast = false;
                                        }
                                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:RETURN_REQ", Lists.newArrayList(manageID.get(i), isLast), true);
                                    }
                                }, null})
                        }), true);
            } else {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", getActivity().getResources().getString(R.string.toast_sys_no_selected_device), true);
            }
        } else if (id == R.id.btnCancel) {
            if (getDialog() != null) {
                getDialog().dismiss();
            }
        }
    }

    /**
     * Builds a new adapter on every update instead of notifying the old one. If the constructor
     * throws IllegalArgumentException, the trace is printed and the previous adapter stays
     * attached.
     */
    public void UpdateDeviceListAdapter(List<Map<String, Object>> data) {
        try {
            mAdapter = new SystemDeviceListViewHolderAdapter(data, devices);
            rcDeviceList.setAdapter(mAdapter);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null or empty list clears both the adapter and the selection state. Otherwise the adapter
     * is replaced first and Devices then adopts the same list and recounts its selections.
     */
    private void UpdateDeviceList(List<Map<String, Object>> list) {
        if ((list == null) || (list.size() == 0)) {
            UpdateDeviceListAdapter(null);
            devices.DeviceListClear();
        } else {
            UpdateDeviceListAdapter(list);
            devices.SetDeviceList(list);
        }
    }

    /**
     * Posts the change to the UI thread, so the select-all listener runs there after the calling
     * Devices method has returned.
     */
    public void SetSelAllCheck(boolean isCheck) {
        getActivity().runOnUiThread(() -> {cbSelectAll.setChecked(isCheck);});
    }
}
