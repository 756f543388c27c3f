/*
 * Lists saved global auto-measurement result directories under the common log folder, newest
 * first, and lets the user pick one to delete, upload or reopen. getGlobalLogDirNameList scans the
 * folder and keeps directories holding matching .bin and .json files, timeSort orders them by the
 * date and time in their names, and RecyclerViewAdapter with RecyclerViewHolder shows one row per
 * name. A row tap stores selectPosition and selectFileComment, which the three button listeners
 * read to build the directory path. The fragment registers with the data store on resume and
 * unregisters on stop, and a GLOBAL_TEST:LOG_FILE_LIST:UPDATE action rebuilds the list on the UI
 * thread.
 */
package com.alvivo.lib.contents.global_auto;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.Lists;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class GLOBAL_AUTO_MEAS_RESULT extends BaseGlobalAutoMeasureFragment {
    private RecyclerViewAdapter mAdapter;
    private RecyclerView recyclerView;

    private View buttonView;

    /**
     * Comment part of the selected name (index 4 after splitting on underscores); empty when
     * nothing is selected or the name has fewer than five parts. The reopen button passes it on.
     */
    private String selectFileComment = "";
    /**
     * Index into logDirNameList of the selected row, or -1 for none; every button handler ignores
     * values outside the list range.
     */
    private int selectPosition = -1;

    /**
     * Fragment-side list of shown names; the adapter keeps its own copy, so any change here needs
     * a new adapter before it appears on screen.
     */
    private List<String> logDirNameList = Lists.newArrayList();

    /**
     * Root folder whose subdirectories are the listed results; each button builds the path as
     * root/name.
     */
    private final String COMMON_LOG_DIR_PATH = FeatureCSA.N_DATA_AUTO_TEST_PATH;

    @Override
    public void setDataStore(Store_F storeF) {
        dataStore = storeF;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        init_view(mRootView);

        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registration is repeated on every resume and undone in onStop, so list updates arrive
        // only between those two calls.
        init_registerToDataStore();

        scenarioSelectIdx = -1;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();

        if (dataStore != null) {
            dataStore.unRegisterView(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void reloadToTarget(Action_F action, Object newDispData) {
        super.reloadToTarget(action, newDispData);

        // The activity is needed for the UI thread and the store for the subscription; without
        // either the action is dropped.
        if (getActivity() == null || dataStore == null) {
            return;
        }

        final String actionStr = action.getType();
        getActivity().runOnUiThread(() -> {
                    switch (actionStr) {
                        case "GLOBAL_TEST:LOG_FILE_LIST:UPDATE":
                            // A fresh scan can reorder or drop names, so the old index no longer
                            // points at the same entry; selection, comment and upload button are
                            // reset with it.
                            logDirNameList = timeSort(getGlobalLogDirNameList());
                            selectPosition = -1;
                            selectFileComment = "";
                            setUploadBtnEnable(false);
                            mAdapter = new RecyclerViewAdapter(logDirNameList);
                            recyclerView.setAdapter(mAdapter);
                            break;
                    }
                }
        );
    }

    @Override
    public void init_registerToDataStore() {
        super.init_registerToDataStore();
        if (dataStore == null) {
            return;
        }
        // Only this one action type is subscribed, matching the single case handled in
        // reloadToTarget.
        dataStore.registerView(this, "GLOBAL_TEST:LOG_FILE_LIST:UPDATE");
    }

    @Override
    protected int getLayoutID() {
        return R.layout.content_global_auto_measure_result;
    }

    @Override
    public void init_view(View view) {
        buttonView = view.findViewById(R.id.content_base_auto_measure_button);
        // The base class receives only the button container from the layout, not the root view.
        super.init_view(buttonView);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);


        // The list is first built here, at view creation; a missing root folder is created by the
        // scan and gives an empty list.
        logDirNameList = timeSort(getGlobalLogDirNameList());

        mAdapter = new RecyclerViewAdapter(logDirNameList);

        recyclerView = view.findViewById(R.id.rv_global_auto_measure_result);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);

        btnLeft.setOnClickListener(v -> {
            if (selectPosition < 0 || selectPosition >= logDirNameList.size()) {
                return;
            }

            //Remove File Logic
            final String logDirFullPath = String.format("%s/%s", COMMON_LOG_DIR_PATH, logDirNameList.get(selectPosition));

            File logDir = new File(logDirFullPath);

            // Stays false unless the directory itself is removed; a path that is not a directory,
            // or an unreadable listing, counts as failure.
            boolean result = false;
            if (logDir.isDirectory()) {
                File[] fileList = logDir.listFiles();

                if (fileList != null) {
                    // Direct children are deleted one by one and each outcome is ignored; a nested
                    // directory that still holds files is not removed, so the final delete of
                    // logDir fails and Remove Fail is shown.
                    for (File file : fileList) {
                        file.delete();
                    }

                    result = logDir.delete();
                }
            }

            if (result) {
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW", "Remove Success");

                //Update List Data
                logDirNameList.remove(selectPosition);
                // After removal by index the selection must be cleared, since the same index would
                // now point at the next name.
                selectPosition = -1;

                setUploadBtnEnable(false);

                // The new adapter copies the shortened list; the old adapter would still hold the
                // removed name.
                mAdapter = new RecyclerViewAdapter(logDirNameList);
                recyclerView.setAdapter(mAdapter);
            } else {
                // On failure the list and the selection stay as they were.
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW", "Remove Fail");
            }
        });

        btnRight1.setOnClickListener(v -> {
            if (selectPosition < 0 || selectPosition >= logDirNameList.size()) {
                return;
            }
            //Result File Upload Logic
            final String logDirPath = String.format("%s/%s", COMMON_LOG_DIR_PATH, logDirNameList.get(selectPosition));

            // Upload is requested as one action whose argument list holds the logging type, the
            // number 3 and the full directory path, in that order.
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:SYS:GLOBAL_LOGGING_FUNC", Lists.newArrayList(
                    ParameterDefineSettingCSA.GlobalLoggingType.AUTO, 3, logDirPath
            ));
        });

        btnRight2.setOnClickListener(v -> {
            if (selectPosition < 0 || selectPosition >= logDirNameList.size()) {
                return;
            }

            final String logDirPath = String.format("%s/%s", COMMON_LOG_DIR_PATH, logDirNameList.get(selectPosition));

            // The result-show flag, the selected comment and the directory path are set first,
            // before the conversion and screen-switch actions below are dispatched.
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("SET:PARM:GLOBAL_AUTO:RESULT_DATA_SHOW", true);
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("SET:PARM:GLOBAL_TEST:COMMENT", selectFileComment);
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("SET:PARM:GLOBAL_AUTO:LOGGING_PATH", logDirPath);

            //Convert Istx to Scenario Logic
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:GLOBAL_AUTO:CONVERT_RESULT_TO_SCENARIO", true);
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:HIDE:MAIN:MENU", true);

            // The measurement type is set before the graph area is replaced with
            // GLOBAL_AUTO_MEAS_START.
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:MEAS_TYPE", MeasurementType.GLOBAL_AUTO_MEAS_START);
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:GRAPH:REPLACE:FRAGMENT", GLOBAL_AUTO_MEAS_START.class);
        });
    }

    /**
     * Enables the upload button only when state is true and the store reports
     * SYS:GLOBAL_SERVER:CONNECTED as true, with false as the default when unset; otherwise it is
     * disabled and greyed. Example: tapping a not-uploaded row while offline still leaves it grey.
     */
    public void setUploadBtnEnable(boolean state) {
        if (state && (boolean) dataStore.GetData("SYS:GLOBAL_SERVER:CONNECTED", false)) {
            btnRight1.setEnabled(true);
            btnRight1.setTextColor(Color.WHITE);
        } else {
            btnRight1.setEnabled(false);
            btnRight1.setTextColor(Color.GRAY);
        }
    }

    private void convertResultFileToScenario(String logDirPath) {
    }

    /**
     * Sorts the given list in place, newest first, and returns that same list. Collections.sort is
     * stable, so names whose dates both fail to parse keep their relative order at the end.
     */
    private List<String> timeSort(List<String> logDirName) {
        Comparator<String> cmp = new Comparator<String>() {
            @Override
            public int compare(String data_1, String data_2) {
                Date date_1 = parseLogDirDate(data_1);
                Date date_2 = parseLogDirDate(data_2);

                // Names without a valid date sort after all dated entries.
                if (date_1 == null && date_2 == null) {
                    return 0;
                }
                if (date_1 == null) {
                    return 1;
                }
                if (date_2 == null) {
                    return -1;
                }

                // Arguments are swapped for descending order: when data_1 is later,
                // date_2.compareTo(date_1) is negative, so data_1 comes first.
                return date_2.compareTo(date_1);
            }
        };

        Collections.sort(logDirName, cmp);

        return logDirName;
    }

    /**
     * Reads the date from parts 1 and 2 of the underscore-split name, joined back with an
     * underscore to fit the yyyyMMdd_HHmmss pattern. Example: DEV_yyyyMMdd_HHmmss_TYPE_COMMENT
     * splits into five parts and uses the second and third. Fewer than five parts, or a parse
     * error, gives null.
     */
    private Date parseLogDirDate(String dirName) {
        if (dirName == null) {
            return null;
        }
        String[] tempArray = dirName.split("_");
        if (tempArray.length < 5) {
            return null;
        }
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
            return dateFormat.parse(String.format("%s_%s", tempArray[1], tempArray[2]));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Scans the root folder and returns the names of subdirectories that hold the expected files,
     * in the order listFiles gives them; the root is created if it is missing.
     */
    private List<String> getGlobalLogDirNameList() {
        List<String> dirNameList = Lists.newArrayList();

        File dir = new File(COMMON_LOG_DIR_PATH);

        if (!dir.exists()) {
            dir.mkdir();
        }

        File[] allMeasDirList = dir.listFiles();

        if (allMeasDirList != null) {
            for (File measDir : allMeasDirList) {
                // listFiles returns null for a plain file or an unreadable entry, so only readable
                // directories are inspected.
                File[] files = measDir.listFiles();

                String measDirName = measDir.getName();

                if (files != null) {
                    String targetFileName;

                    // A name with more than five parts ending in _N carries a marker the data
                    // files lack; dropping the last two characters gives their base name. Example:
                    // A_B_C_D_E_N looks for A_B_C_D_E.bin and A_B_C_D_E.json.
                    if (measDirName.split("_").length > 5 && measDirName.endsWith("_N")) {
                        targetFileName = measDirName.substring(0, measDirName.length() - 2);
                    } else {
                        targetFileName = measDirName;
                    }

                    String binFileName = String.format("%s.bin", targetFileName);
                    String jsonFileName = String.format("%s.json", targetFileName);

                    boolean binExist = false;
                    boolean jsonExist = false;
                    boolean scriptExist = false;

                    for (File file : files) {
                        String fileName = file.getName();

                        if (fileName.equals(binFileName)) {
                            binExist = true;
                        }

                        if (fileName.equals(jsonFileName)) {
                            jsonExist = true;
                        }

                        // Any file whose name contains .istx anywhere counts as a script.
                        if (fileName.contains(".istx")) {
                            scriptExist = true;
                        }
                    }

                    // With SUPPORT_GLOBAL_AUTO_TEST set the flag is inverted, so a directory
                    // qualifies only when no .istx file is present; without it at least one is
                    // required.
                    if (FeatureCSA.SUPPORT_GLOBAL_AUTO_TEST) {
                        scriptExist ^= true;
                    }

                    if (binExist && jsonExist && scriptExist) {
                        dirNameList.add(measDirName);
                    }
                }
            }
        }

        return dirNameList;
    }

    private class RecyclerViewHolder extends RecyclerView.ViewHolder {
        View itemView;

        /**
         * Positions of the parts after splitting a directory name on underscores; the upload-state
         * part exists only in names with six or more parts.
         */
        final int DEVICE_ID_IDX = 0;
        final int DATE_IDX = 1;
        final int TIME_IDX = 2;
        final int TEST_TYPE_IDX = 3;
        final int COMMENT_IDX = 4;
        final int UPLOAD_STATE_IDX = 5;

        TextView tvTestDate;
        TextView tvTestComment;
        TextView tvTestUploadState;

        Date testDate;

        public RecyclerViewHolder(View view) {
            super(view);

            itemView = view;

            tvTestDate = view.findViewById(R.id.tv_global_auto_result_test_date);
            tvTestComment = itemView.findViewById(R.id.tv_global_auto_result_test_comment);
            tvTestUploadState = itemView.findViewById(R.id.tv_global_auto_result_test_update_state);
        }

        /**
         * Binds one name: wires the tap handler, sets the highlight, then fills in date, comment
         * and upload state.
         */
        public void updateHolder(int position, String dirName) {
            if (dirName == null) {
                return;
            }

            final String[] tempArray = dirName.split("_");

            // The handler captures this position; the adapter is rebuilt whenever logDirNameList
            // changes, so the index matches the fragment's list.
            itemView.setOnClickListener((view) -> {
                if (tempArray.length >= 5) {
                    selectFileComment = tempArray[4];
                } else {
                    selectFileComment = "";
                }

                selectPosition = position;
                String[] dataArray = logDirNameList.get(position).split("_");

                // A name without a sixth part counts as uploaded; only an N there means not
                // uploaded, and only that case asks for the upload button to be enabled.
                boolean selDataUploadState = dataArray.length > 5 ? !dataArray[5].equals("N") : true;

                setUploadBtnEnable(selDataUploadState ? false : true);

                // Rebinds every row so the old highlight is cleared and the new one drawn.
                mAdapter.notifyDataSetChanged();
            });

            if (position == selectPosition) {
                itemView.setBackgroundColor(getActivity().getResources().getColor(R.color.result_list_press));
            } else {
                itemView.setBackgroundResource(R.drawable.selector_auto_measure_result_click);
            }

            // Texts are cleared first because holders are reused; names with fewer than five parts
            // then show blank rows.
            tvTestDate.setText("");
            tvTestComment.setText("");
            tvTestUploadState.setText("");

            try {
                if (tempArray.length >= 5) {
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
                    testDate = dateFormat.parse(String.format("%s_%s", tempArray[DATE_IDX], tempArray[TIME_IDX]));

                    // The parsed date is reformatted for display as yyyy.MM.dd. HH:mm:ss.
                    String testDateStr = new SimpleDateFormat("yyyy.MM.dd. HH:mm:ss").format(testDate);
                    boolean uploadState = tempArray.length > 5 ? !tempArray[UPLOAD_STATE_IDX].equals("N") : true;

                    tvTestDate.setText(testDateStr);
                    tvTestComment.setText(tempArray[COMMENT_IDX]);


                    // Uploaded rows read Complete in white, pending ones NOT in red.
                    if (uploadState) {
                        tvTestUploadState.setTextColor(Color.WHITE);
                        tvTestUploadState.setText("Complete");
                    } else {
                        tvTestUploadState.setTextColor(Color.RED);
                        tvTestUploadState.setText("NOT");
                    }
                }
            } catch (Exception e) {
                // A name that does not parse leaves this row's texts empty.
                e.printStackTrace();
            }
        }
    }

    private class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {
        List<String> dirNameList;

        /**
         * Copies the given names into its own list, so later edits to the caller's list are not
         * seen until a new adapter is made; null gives an empty list.
         */
        public RecyclerViewAdapter(List<String> dataList) {
            dirNameList = Lists.newArrayList();

            if (dataList == null) {
                return;
            }

            dirNameList.addAll(dataList);
        }

        @Override
        public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_global_auto_measure_result_item, parent, false);
            return new RecyclerViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerViewHolder holder, int position) {
            holder.updateHolder(position, dirNameList.get(position));
        }


        @Override
        public int getItemCount() {
            return dirNameList.size();
        }
    }
}
