/*
 * Saves, lists, deletes and reloads NR5G EIRP pattern graph settings, kept as one comma-separated
 * line per entry in a text file under the debug path. Saving reads the current parameter map from
 * the data store and appends a line. Loading parses the file into PatternData rows sorted newest
 * first, and deleting rewrites the file with only the unchecked rows. CustomAdapter owns the
 * displayed list and switches between the list and the empty-state layout. A row's load button
 * asks for confirmation, then writes that row's values back to the same store key and closes the
 * dialog.
 */
package com.alvivo.csa_v1.dialog.eirp;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.Lists;
import com.alvivo.R;
import com.alvivo.csa_v1.AndroidUtils;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.Global_LoggingFunc;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.dialog.AbsDialogFragment;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import com.alvivo.lib.util.NumbersUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.functions.Action1;

public class NR5G_EIRP_PatternGraphSettingManager extends AbsDialogFragment {

    /**
     * Source of the parameter map that a save reads; the load action writes through
     * AppController_CSA instead.
     */
    private Store_F dataStore = AppController_CSA.INSTANCE.GetDataStore();

    private final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /**
     * Each line in this file is date, comment, xCount, yCount, xInterval, yInterval, then every z
     * value row by row, with a comma after every field including the last.
     */
    private String PATTERN_SETTING_FILE_PATH = String.format("%s/%s", FeatureCSA.N_DEBUG_PATH, "EIRP_PATTERN_SETTING");

    private CustomAdapter adapter;

    private EditText etFilename;

    private CheckBox cbAll;

    private LinearLayout lyNoItem;

    private RecyclerView rvPatternData;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View mDialog = inflater.inflate(R.layout.dlg_nr5g_eirp_pattern_setting_manager, container);

        etFilename = mDialog.findViewById(R.id.et_save_file_name);

        // 신규 저장 클릭
        Button btnSave = mDialog.findViewById(R.id.btn_pattern_data_save);
        btnSave.setOnClickListener((View v) -> {
            // Only an exactly empty name is rejected; a name of spaces passes and is saved.
            if (etFilename.getText().toString().equals("")) {
                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", getActivity().getResources().getString(com.alvivo.lib.contents.R.string.toast_msg_input_file_name), true);
            } else {
                // The list is reloaded from the file rather than adding the new entry in memory,
                // so the new line shows up sorted and parsed the same way as older ones.
                patternDataSave();
                adapter.dataUpdate(patternDataLoad());
                etFilename.setText("");
                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", getActivity().getResources().getString(com.alvivo.lib.contents.R.string.save_success), true);
            }
        });

        // 전체 선택
        cbAll = mDialog.findViewById(R.id.cb_title_checkbox);
        // The header checkbox's new state is copied onto every row, checking or unchecking all of
        // them at once.
        cbAll.setOnClickListener((View v) -> adapter.allCheckApply(cbAll.isChecked()));

        // 리사이클러 뷰 세팅
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lyNoItem = mDialog.findViewById(R.id.ly_pattern_data_no_item);
        rvPatternData = mDialog.findViewById(R.id.rv_pattern_data_list);
        adapter = new CustomAdapter(patternDataLoad());
        rvPatternData.setLayoutManager(mLayoutManager);
        rvPatternData.setAdapter(adapter);

        // 삭제 버튼 클릭
        Button btnDelete = mDialog.findViewById(R.id.btn_delete);
        btnDelete.setOnClickListener((View v) -> {
            // dataDelete drops the checked rows from the adapter and returns the rest, and
            // patternDataRefresh then overwrites the file with them. The success toast is shown
            // even when no row was checked.
            patternDataRefresh(adapter.dataDelete());
            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", getActivity().getResources().getString(com.alvivo.lib.contents.R.string.delete_success), true);
        });

        // 닫기 버튼 클릭
        Button btnCancel = mDialog.findViewById(R.id.btn_cancel);
        // Closes the dialog without saving anything.
        btnCancel.setOnClickListener((View v) -> getDialog().dismiss());

        return mDialog;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Needs a parameter map under the PATTERN_GRAPH_SETTING:PARAMETER key holding the counts,
     * intervals and Z_ARRAY, and the date and comment are taken from the clock and the name field
     * at call time.
     */
    private void patternDataSave() {
        Date currentDateTime = new Date(System.currentTimeMillis());
        // No locale is given here, so the default locale formats the digits; timeSort parses them
        // back with the same pattern.
        String dateTimeStr = new SimpleDateFormat(DATE_TIME_FORMAT).format(currentDateTime);
        String comment = etFilename.getText().toString();

        Map paramMap = (Map) dataStore.GetData("DIALOG:NR5G_EIRP:PATTERN_GRAPH_SETTING:PARAMETER");
        int xCount = NumbersUtil.convertType(int.class, paramMap.get("X_COUNT"));
        int yCount = NumbersUtil.convertType(int.class, paramMap.get("Y_COUNT"));
        double xInterval = NumbersUtil.convertType(double.class, paramMap.get("X_INTERVAL"));
        double yInterval = NumbersUtil.convertType(double.class, paramMap.get("Y_INTERVAL"));
        // The loader rebuilds this grid as Double[yCount][xCount], so rows are expected to run
        // along y and columns along x.
        Double[][] zArray = (Double[][]) paramMap.get("Z_ARRAY");

        StringBuilder sb = new StringBuilder();
        sb.append(String.format("%s,", dateTimeStr));
        // Commas would split the comment into extra fields on reload, so they become spaces;
        // "run,2" is stored as "run 2".
        sb.append(String.format("%s,", comment.replace(",", " ")));
        sb.append(String.format("%d,", xCount));
        sb.append(String.format("%d,", yCount));
        sb.append(String.format(Locale.US, "%.2f,", xInterval));
        sb.append(String.format(Locale.US, "%.2f,", yInterval));
        // The column count comes from the first row, so every row is written with that width. With
        // xCount 3 and yCount 2 this writes 6 values after the 6 header fields.
        for (int i = 0; i < zArray.length; i++) {
            for (int j = 0; j < zArray[0].length; j++) {
                sb.append(String.format(Locale.US, "%.2f,", zArray[i][j]));
            }
        }
        sb.append("\n");

        // The last argument true appends, leaving earlier entries in place.
        Global_LoggingFunc.INSTANCE.strFileWrite(PATTERN_SETTING_FILE_PATH, sb.toString(), true);
    }

    private List<PatternData> patternDataLoad() {
        List<PatternData> patternDataList = Lists.newArrayList();
        // The outer catch covers opening and reading the file; any rows parsed before a failure
        // are still returned, sorted.
        try {
            // A missing file gives an empty list. A line that fails to parse is skipped, and the
            // lines after it are still read, so a delete does not drop them from the file.
            if (new File(PATTERN_SETTING_FILE_PATH).exists()) {

                try (InputStream is = new FileInputStream(PATTERN_SETTING_FILE_PATH);
                     BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
                String readLineStr;
                while ((readLineStr = reader.readLine()) != null) {
                    try {
                    String[] strArray = readLineStr.split(",");
                    // String.split drops the trailing empty field left by the final comma, so a 3
                    // by 3 grid gives exactly 6 + 9 = 15 fields. Lines with fewer fields are
                    // skipped.
                    if (strArray.length >= 15) {
                        String dateTimeStr = strArray[0];
                        String comment = strArray[1];
                        int xCount = NumbersUtil.convertType(int.class, strArray[2]);
                        int yCount = NumbersUtil.convertType(int.class, strArray[3]);
                        double xInterval = NumbersUtil.convertType(double.class, strArray[4]);
                        double yInterval = NumbersUtil.convertType(double.class, strArray[5]);
                        // When the line holds fewer than xCount*yCount values, the check below
                        // fails and every cell stays null. A negative count throws here, and the
                        // inner catch skips the line.
                        Double[][] zArray = new Double[yCount][xCount];
                        int zLength = xCount * yCount;
                        int commonDataLength = 6;
                        if (strArray.length >= commonDataLength + zLength) {
                            for (int i = commonDataLength; i < commonDataLength + zLength; i++) {
                                // The flat index k = i - 6 maps to row k / xCount and column k %
                                // xCount; with xCount 3, field 10 gives k 4, row 1, column 1.
                                zArray[(i - commonDataLength) / xCount][(i - commonDataLength) % xCount] = NumbersUtil.convertType(double.class, strArray[i]);
                            }
                        }
                        patternDataList.add(new PatternData(dateTimeStr, comment, xCount, yCount, xInterval, yInterval, zArray));
                    }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The list is returned sorted newest first, which is also the order the adapter shows and
        // a delete writes back.
        return timeSort(patternDataList);
    }

    /**
     * Rebuilds the whole file from the given rows with append set to false, so an empty list
     * leaves an empty file. Comments are written as loaded; they contain no commas because saving
     * replaced them.
     */
    private void patternDataRefresh(List<PatternData> patternDataList) {
        StringBuilder sb = new StringBuilder();
        for (PatternData pd : patternDataList) {
            sb.append(String.format("%s,", pd.dateTimeStr));
            sb.append(String.format("%s,", pd.comment));
            sb.append(String.format("%d,", pd.xCount));
            sb.append(String.format("%d,", pd.yCount));
            sb.append(String.format(Locale.US, "%.2f,", pd.xInterval));
            sb.append(String.format(Locale.US, "%.2f,", pd.yInterval));
            for (int i = 0; i < pd.zArray.length; i++) {
                // As in patternDataSave, each row is written with the first row's width.
                for (int j = 0; j < pd.zArray[0].length; j++) {
                    sb.append(String.format(Locale.US, "%.2f,", pd.zArray[i][j]));
                }
            }
            sb.append("\n");
        }
        Global_LoggingFunc.INSTANCE.strFileWrite(PATTERN_SETTING_FILE_PATH, sb.toString(), false);
    }

    // 최신 시간 기준 내림차순 정렬
    private List<PatternData> timeSort(List<PatternData> patternDataList) {
        // Comparing d2 with d1 puts later times first; a row written at 10:05 sorts before one
        // written at 09:30. If either date fails to parse, the pair counts as equal.
        Collections.sort(patternDataList, (PatternData a1, PatternData a2) -> {
            try {
                SimpleDateFormat formatter = new SimpleDateFormat(DATE_TIME_FORMAT);
                Date d1 = formatter.parse(a1.dateTimeStr);
                Date d2 = formatter.parse(a2.dateTimeStr);

                return d2.compareTo(d1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        });

        return patternDataList;
    }

    /**
     * One saved entry per file line. isChecked is only the row's selection state in this dialog
     * and is never written to the file.
     */
    private class PatternData {

        String dateTimeStr;
        String comment;
        int xCount;
        int yCount;
        double xInterval;
        double yInterval;
        Double[][] zArray;

        /**
         * Starts false, so every reload, which builds new objects, shows all rows unchecked.
         */
        boolean isChecked = false;

        PatternData (String dateTimeStr, String comment, int xCount, int yCount,
                     double xInterval, double yInterval, Double[][] zArray) {
            this.dateTimeStr = dateTimeStr;
            this.comment = comment;
            this.xCount = xCount;
            this.yCount = yCount;
            this.xInterval = xInterval;
            this.yInterval = yInterval;
            this.zArray = zArray;
        }
    }

    private class CustomAdapter extends RecyclerView.Adapter<CustomAdapterHolder> {

        List<PatternData> patternDataList;

        /**
         * The rows are copied into a list the adapter owns, so the clear and addAll calls in
         * dataUpdate and dataDelete never change the caller's list.
         */
        public CustomAdapter(List<PatternData> patternDataList) {
            this.patternDataList = Lists.newArrayList();
            this.patternDataList.clear();
            if (patternDataList != null && patternDataList.size() != 0) {
                this.patternDataList.addAll(patternDataList);
                rvPatternData.setVisibility(View.VISIBLE);
                lyNoItem.setVisibility(View.GONE);
            } else {
                rvPatternData.setVisibility(View.GONE);
                lyNoItem.setVisibility(View.VISIBLE);
            }
        }


        @NonNull
        @Override
        public CustomAdapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dlg_nr5g_eirp_pattern_setting_item, parent, false);
            return new CustomAdapterHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull CustomAdapterHolder holder, int position) {
            holder.updateHolder(this, position, patternDataList.get(position));
        }

        @Override
        public int getItemCount() {
            return patternDataList.size();
        }

        /**
         * Sets every row to the header checkbox's state and redraws all rows.
         */
        public void allCheckApply(boolean allCheck) {
            for (PatternData pd : patternDataList) {
                pd.isChecked = allCheck;
            }
            notifyDataSetChanged();
        }

        /**
         * Checks the header box only when every row is checked, so with no rows it is checked too.
         * It never unchecks it; the row listener does that when a row is cleared.
         */
        public void allCheckVerify() {
            for (PatternData pd : patternDataList) {
                if (pd.isChecked == false)
                    return;
            }

            cbAll.setChecked(true);
        }

        /**
         * Replaces the rows and clears the header box, since the reloaded rows all start
         * unchecked.
         */
        public void dataUpdate(List<PatternData> newDataList) {
            patternDataList.clear();
            patternDataList.addAll(newDataList);
            cbAll.setChecked(false);
            notifyDataSetChanged();
            if (newDataList != null && newDataList.size() != 0) {
                rvPatternData.setVisibility(View.VISIBLE);
                lyNoItem.setVisibility(View.GONE);
            } else {
                rvPatternData.setVisibility(View.GONE);
                lyNoItem.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Keeps only unchecked rows, resets the header box and returns the adapter's own list
         * object, which the caller writes to the file.
         */
        public List<PatternData> dataDelete() {
            List<PatternData> refreshList = Lists.newArrayList();
            for (PatternData pd : patternDataList) {
                if (!pd.isChecked)
                    refreshList.add(pd);
            }
            cbAll.setChecked(false);
            patternDataList.clear();
            patternDataList.addAll(refreshList);
            notifyDataSetChanged();
            if (patternDataList != null && patternDataList.size() != 0) {
                rvPatternData.setVisibility(View.VISIBLE);
                lyNoItem.setVisibility(View.GONE);
            } else {
                rvPatternData.setVisibility(View.GONE);
                lyNoItem.setVisibility(View.VISIBLE);
            }
            return patternDataList;
        }
    }

    private class CustomAdapterHolder extends RecyclerView.ViewHolder {

        private LinearLayout lyItem;
        private CheckBox cb;
        private TextView tvDate;
        private TextView tvFileName;
        private Button btnLoad;

        /**
         * The view ids belong to the item layout inflated in onCreateViewHolder.
         */
        public CustomAdapterHolder(@NonNull View itemView) {
            super(itemView);
            lyItem = itemView.findViewById(R.id.ly_sys_state_load_item_state_info);
            cb = itemView.findViewById(R.id.cb_sys_state_load_item_edit);
            tvDate = itemView.findViewById(R.id.tv_sys_state_load_item_time);
            tvFileName = itemView.findViewById(R.id.tv_sys_state_load_item_comment);
            btnLoad = itemView.findViewById(R.id.btn_state_load);
        }

        /**
         * Called on every bind, so the listeners are set again each time and capture this row's
         * PatternData and position.
         */
        public void updateHolder(CustomAdapter adapter, int position, PatternData patternData) {
            tvDate.setText(patternData.dateTimeStr);
            tvFileName.setText(patternData.comment);
            cb.setChecked(patternData.isChecked);

            // The checkbox view has already toggled itself, so the model flag is flipped from its
            // own value. Unchecking clears the header box; checking may set it through
            // allCheckVerify.
            cb.setOnClickListener((View v) -> {
                if (patternData.isChecked) {
                    patternData.isChecked = false;
                    cbAll.setChecked(false);
                } else {
                    patternData.isChecked = true;
                    adapter.allCheckVerify();
                }
                adapter.notifyItemChanged(position);
            });

            lyItem.setOnClickListener((View v) -> {
                AndroidUtils.hideKeyboard_FocusOnEditTv(getActivity(), etFilename);
                // Toggling the box and then calling its click listener makes a tap anywhere on the
                // row behave exactly like a tap on the checkbox, keeping the flag and the header
                // box in step.
                cb.setChecked(!cb.isChecked());
                cb.callOnClick();
            });

            btnLoad.setOnClickListener((View v) -> {
                AndroidUtils.hideKeyboard_FocusOnEditTv(getActivity(), etFilename);

                // The alert gets a title, a message, the OK and Cancel labels, and a list with a
                // handler followed by null, in the same order as the labels.
                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
                        Lists.newArrayList(AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_title_sys_load),
                                AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_sys_load),
                                new String[] {
                                        AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok),
                                        AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel)},
                        Lists.<Action1<IDataStore>>newArrayList(
                                (IDataStore dataStore1) -> {

                                    // Uses the same keys patternDataSave reads, plus
                                    // IS_PATTERN_UPDATE set to true, and stores the map under the
                                    // same data store key. The saved values go back into the store
                                    // that the next save reads from.
                                    Map paramMap = new HashMap();
                                    paramMap.put("IS_PATTERN_UPDATE", true);
                                    paramMap.put("X_COUNT", patternData.xCount);
                                    paramMap.put("Y_COUNT", patternData.yCount);
                                    paramMap.put("X_INTERVAL", patternData.xInterval);
                                    paramMap.put("Y_INTERVAL", patternData.yInterval);
                                    paramMap.put("Z_ARRAY", patternData.zArray);
                                    AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "DIALOG:NR5G_EIRP:PATTERN_GRAPH_SETTING:PARAMETER", paramMap, true);

                                    // The dialog closes only after the parameters have been handed
                                    // to ActInit.
                                    getDialog().dismiss();
                                }, null)), true);
            });
        }
    }
}
