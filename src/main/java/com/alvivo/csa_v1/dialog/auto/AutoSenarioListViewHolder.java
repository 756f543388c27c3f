/*
 * Binds one row of the auto scenario list, where a row stands for a group of Auto_Service entries
 * that the adapter stores in serviceData before calling UpdateViewHolder. The row shows the first
 * entry's name, checked state, cable loss and user offset. Each change to the check box or to
 * either field is written to every entry in the group. The offset and cable maps passed in key
 * each row's fields by position, so the keyboard's Next action can move focus to the same field in
 * the next row. The Context must be an Activity, because the click and editor handlers cast it.
 */
package com.alvivo.csa_v1.dialog.auto;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvivo.R;
import com.alvivo.csa_v1.AndroidUtils;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Service;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.E_AUTO_TEST_MEAS_PATH;

import java.util.List;
import java.util.Map;

public class AutoSenarioListViewHolder extends RecyclerView.ViewHolder {

    CheckBox ServiceName;
    EditText etUserOffset;
    TextView tvUserOffsetText;
    EditText etCableLoss;
    TextView tvCableLossText;
    GridLayout subLayout;
    /**
     * Set by the adapter before each bind. It must hold at least one entry, because the row reads
     * its first element.
     */
    List<Auto_Service> serviceData;

    public AutoSenarioListViewHolder(Context context, View itemView) {
        super(itemView);
        ServiceName = itemView.findViewById(R.id.cb_dlg_auto_scn_list_item_title);

        etUserOffset = itemView.findViewById(R.id.et_dlg_auto_scn_list_item_user_offset);
        // Tapping the field, or its label below, opens the keyboard on that field and selects its
        // text, so typing replaces the old value.
        etUserOffset.setOnClickListener(v -> {
            AndroidUtils.showKeyboardWithFocus(etUserOffset, (Activity) context);
            etUserOffset.selectAll();
        });

        etCableLoss = itemView.findViewById(R.id.et_dlg_auto_scn_list_item_cable_loss);
        etCableLoss.setOnClickListener(v -> {
            AndroidUtils.showKeyboardWithFocus(etCableLoss, (Activity) context);
            etCableLoss.selectAll();
        });

        tvUserOffsetText = itemView.findViewById(R.id.tv_dlg_auto_scn_list_item_user_offset_text);
        tvUserOffsetText.setOnClickListener(v -> {
            AndroidUtils.showKeyboardWithFocus(etUserOffset, (Activity) context);
            etUserOffset.selectAll();
        });

        tvCableLossText = itemView.findViewById(R.id.tv_dlg_auto_scn_list_item_cable_loss_text);
        tvCableLossText.setOnClickListener(v -> {
            AndroidUtils.showKeyboardWithFocus(etCableLoss, (Activity) context);
            etCableLoss.selectAll();
        });
    }

    public void UpdateViewHolder(Context context, AutoSenarioSettingDialogFragment.IServiceListChangeListener listChangeListener, Map<Integer, View> offsetViewMap, Map<Integer, View> cableViewMap, int position) {
        // The first entry stands for the whole group in everything the row shows.
        Auto_Service topService = serviceData.get(0);

        // SERVICE Name
        if (topService.getPathIdx() == -2) {
            // Path index -2 gets a fixed label instead of direction, path and service name.
            ServiceName.setText("10MHz Ref.");
        } else {
            // Joins direction, short path name and service name with spaces. A CDMA service is
            // shown as CDMA/EVDO.
            ServiceName.setText(String.format("%s %s %s",
                    topService.getDirectionType(),
                    E_AUTO_TEST_MEAS_PATH.GetObjByIndex(topService.getPathIdx()).getDispShortStr(),
                    topService.getService_name().equals("CDMA") ? "CDMA/EVDO" : topService.getService_name()));
        }
        // The old listener is cleared first. Otherwise setChecked on a reused holder would fire
        // it, write use and checked into every entry of the group, and call onChanged.
        ServiceName.setOnCheckedChangeListener(null);
        ServiceName.setChecked(topService.isChecked());
        ServiceName.setTag(serviceData);

        // SERVICE Checked itemClick check Listener
        ServiceName.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            // Checking or unchecking sets both use and checked on every entry, then notifies the
            // dialog through the listener.
            for(Auto_Service tmp : serviceData){
                tmp.setUse(isChecked);
                tmp.setChecked(isChecked);
            }
            listChangeListener.onChanged();
        });


        etUserOffset.setOnEditorActionListener((view, actionId, keyEvent) -> {
            if(actionId == EditorInfo.IME_ACTION_NEXT){
                // Next moves focus to the user offset field at position+1, which is in the map
                // only if that row has been bound.
                AndroidUtils.showKeyboardWithFocus(offsetViewMap.get(position+1), (Activity)context);
                etUserOffset.selectAll();
            }else if(actionId == EditorInfo.IME_ACTION_DONE){
                AndroidUtils.BackKeyEvent();

            }
            // Returning true marks the action as handled, so the keyboard's default Next or Done
            // handling doesn't also run.
            return true;
        });

        etCableLoss.setOnEditorActionListener((view, actionId, keyEvent) -> {
            if(actionId == EditorInfo.IME_ACTION_NEXT){
                AndroidUtils.showKeyboardWithFocus(cableViewMap.get(position+1), (Activity)context);
                etCableLoss.selectAll();
            }else if(actionId == EditorInfo.IME_ACTION_DONE){
                AndroidUtils.BackKeyEvent();
            }
            return true;
        });

        // Each bind adds another watcher to a reused holder. Every watcher reads the holder's
        // serviceData field when it runs, so all of them write to the group bound at that moment.
        etCableLoss.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text is skipped, so clearing the field keeps the entries' last value.
                if(editable.length()>0){
                    String str = editable.toString();
                    float fvalue = 0f;
                    try {
                        // "", "." 예외처리
                        if(str.equals("") || str.equals(".")){
                            //do nothing
                        }else if(str.indexOf(".") == 0){
                            // "." => "0."으로 수정.
                            str = "0" + str;
                            // setText re-enters this watcher with the corrected text, which then
                            // takes the plain parse branch. For example, '.5' becomes '0.5', and
                            // 0.5 is stored.
                            etCableLoss.setText(str);
                            etCableLoss.setSelection(str.length());    //커서 조정
                            fvalue = Float.parseFloat(str);
                        }else if((str.indexOf("-.")) == 0){
                            // "-." => "-0." 수정.
                            str = str.replace(".","0.");
                            // For example, '-.5' becomes '-0.5', and -0.5 is stored.
                            etCableLoss.setText(str);
                            etCableLoss.setSelection(str.length());    //커서 조정
                            fvalue = Float.parseFloat(str);
                        }else{
                            // parsing
                            fvalue = Float.parseFloat(editable.toString());
                        }
                    } catch (NumberFormatException nfe) {
                        // 파싱 실패 시 0으로 적용
                    } finally {
                        // 모든 객체에 적용
                        for(Auto_Service tmp : serviceData){
                            // Runs on every path. For '.' or for text such as '-' that fails to
                            // parse, fvalue stays 0, and 0 is written to each entry.
                            tmp.setCableLoss(fvalue);
                        }
                    }
                }
            }
        });

        // Follows the same rules as the cable loss watcher but writes the user offset.
        etUserOffset.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable editable) {
                if(editable.length()>0){
                    String str = editable.toString();
                    float fvalue = 0f;
                    try {
                        // "", "." 예외처리
                        if(str.equals("") || str.equals(".")){
                        }else if(str.indexOf(".") == 0){
                            // "." => "0."으로 수정.
                            str = "0" + str;
                            etUserOffset.setText(str);
                            etUserOffset.setSelection(str.length());    //커서 조정
                            fvalue = Float.parseFloat(str);
                        }else if((str.indexOf("-.")) == 0){
                            // "-." => "-0." 수정.
                            str = str.replace(".","0.");
                            etUserOffset.setText(str);
                            etUserOffset.setSelection(str.length());    //커서 조정
                            fvalue = Float.parseFloat(str);
                        }else{
                            // parsing
                            fvalue = Float.parseFloat(editable.toString());
                        }
                    } catch (NumberFormatException nfe) {
                        // 파싱 실패 시 0으로 적용
                    } finally {
                        // 모든 객체에 적용
                        for(Auto_Service tmp : serviceData){
                            tmp.setUserOffset(fvalue);
                        }
                    }
                }
            }
        });

        // Setting the text after the watchers are attached runs them, so every entry in the group
        // takes the first entry's cable loss and user offset. A zero value shows as '0.0'.
        etCableLoss.setText(topService.getCableLoss()+"");
        etUserOffset.setText(topService.getUserOffset()+"");
    }

    /**
     * Inflates the list item layout without looking up its views, so all fields stay null. The
     * adapter builds holders with the (Context, View) constructor instead.
     */
    public AutoSenarioListViewHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.dlg_auto_scenario_setting_list_item, parent, false));
    }
}
