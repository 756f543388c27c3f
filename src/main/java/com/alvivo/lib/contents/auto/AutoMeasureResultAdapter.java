/*
 * Shows saved automatic measurement results as a selectable list and acts on the chosen row.
 * Binding copies each AutoMeasureTestItem into a row. The selected index lives in the data store
 * under AUTO:RESULT:SELECT:POSITION: a row click dispatches a new index and rebinds every row.
 * Binding then highlights the row at that index and enables the shared transfer button only when
 * that item is unsent. Other methods act on a position by dispatching actions or deleting files,
 * and a static helper finds the JSON log whose header time is within five seconds of a given time.
 */
package com.alvivo.lib.contents.auto;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.Sets;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.util.NumbersUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class AutoMeasureResultAdapter extends RecyclerView.Adapter<AutoMeasureResultViewHolder> {

    Context context;
    /**
     * Positions passed to resultShow, transfer and remove index into this list. The constructor
     * stores the raw list it is given, so its elements must be AutoMeasureTestItem or reads throw
     * ClassCastException.
     */
    ArrayList<AutoMeasureTestItem> resultArrayList;
    private Store_F dataStore;
    Set<AutoMeasureResultViewHolder> CheckSet = Sets.newConcurrentHashSet();
    /**
     * One transfer button found inside buttonView and shared by every row, not owned by any single
     * row.
     */
    Button btnTransfer;
    View buttonView;

    public AutoMeasureResultAdapter(ArrayList resultList, View buttonView, Store_F dataStore) {
        this.resultArrayList = resultList;
        this.buttonView = buttonView;
        this.dataStore = dataStore;
    }

    @Override
    public AutoMeasureResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        // context and btnTransfer are only assigned here, so binding, clicks, transfer and remove
        // all assume at least one row has already been created.
        this.btnTransfer = buttonView.findViewById(R.id.btn_auto_measure_right_1);
        return new AutoMeasureResultViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.content_auto_measure_result_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final AutoMeasureResultViewHolder holder, final int position) {

            if (resultArrayList.size() > 0) {
                CheckSet.add(holder);

                final AutoMeasureTestItem item = resultArrayList.get(position);

                // The holder keeps its item so the click handler can look up the row's current
                // index later instead of trusting the bind-time position.
                holder.item = item;
                holder.tvDate.setText(item.date);
                holder.tvTestType.setText(item.testType);
                holder.tvStationName.setText(item.stationName);
                holder.tvDeviceType.setText(item.deviceType);

                holder.clAutoResult.setOnClickListener(GetHolderTouchListener(holder));

                // The marker's visibility is what the selection check below reads to decide
                // whether transfer is allowed.
                if (item.isSend == true) {
                    holder.ivIsSend.setVisibility(View.GONE);
                } else {
                    holder.ivIsSend.setVisibility(View.VISIBLE);
                }

                // The selection is read from the store on every bind; the default -1 means nothing
                // is selected and fails the range check below.
                int selIdx = NumbersUtil.convertType(int.class, dataStore.GetData("AUTO:RESULT:SELECT:POSITION", -1));

                // The range check guards against an index left over after rows were removed;
                // AutoMeasureTestItem does not override equals, so only the very same instance
                // matches.
                if(selIdx >= 0 && selIdx < resultArrayList.size()
                        && resultArrayList.get(selIdx).equals(item)) {
                    holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.result_list_press));
                    // Only the selected row touches the shared button: enabled in white for an
                    // unsent result, disabled in grey for a sent one. With no selected row the
                    // button keeps whatever state it last had.
                    if(holder.ivIsSend.getVisibility() == View.VISIBLE) {
                        btnTransfer.setEnabled(true);
                        btnTransfer.setTextColor(Color.WHITE);
                    } else {
                        btnTransfer.setEnabled(false);
                        btnTransfer.setTextColor(Color.GRAY);
                    }
                } else {
                    holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.result_list_normal));
                }

            }
    }

    @Override
    public int getItemCount() {
        return resultArrayList.size();
    }

    /**
     * Each bind installs a fresh listener that closes over the holder, not the position, so a
     * reused holder acts on the item it currently shows.
     */
    private View.OnClickListener GetHolderTouchListener(AutoMeasureResultViewHolder holder) {
        return (View v) -> {
            checkAutoMeasureData(holder);
        };
    }

    private void checkAutoMeasureData(AutoMeasureResultViewHolder holder) {
        int upload_state = NumbersUtil.convertType(int.class,dataStore.GetData("AUTO:SCENARIO_RESULT_UPLOAD_STATE", 0));
        // Only state 1 blocks selection; any other value, including the default 0 when nothing is
        // stored, selects the row.
        switch (upload_state) {
            case 1 :
                // an upload is in progress: selection is not allowed
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW",context.getResources().getString(R.string.toast_auto_scenario_result_upload_msg));
                break;
            default :
                // The index is found by identity of the holder's item. The row is highlighted at
                // once, the new index is dispatched, and notifyDataSetChanged rebinds all rows so
                // highlight and transfer button follow the stored selection.
                for(int i=0; i < resultArrayList.size(); i++) {
                    if(resultArrayList.get(i).equals(holder.item)) {
                        holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.result_list_press));
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:RESULT:SELECT:POSITION",i);
                    }
                }

                notifyDataSetChanged();

                break;
        }
    }

    /**
     * 자동 테스트 시나리오 결과 리포트 열람을 위한 결과 리포트에 지정된 로그파일 경로 검색
     * @param scriptFileNameDate    시나리오 결과 리포트에 적혀있는 시나리오 완료 시간
     */
    public static String findGlobalLogFile(Date scriptFileNameDate, Store_F dataStore) {

        try {
            Date measEndTime = scriptFileNameDate;

            // The search goes one level deep: each entry of this folder is listed, plain files
            // give null from listFiles and are skipped, and only files directly inside the
            // subfolders are checked.
            String targetDirPath = FeatureCSA.N_DATA_AUTO_TEST_PATH;
            File dir = new File(targetDirPath);

            if (!dir.exists()) {
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW_SHORT", "none exist");
                return null;
            }

            File[] allDirList = dir.listFiles();

            if (allDirList == null) {
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW_SHORT", "none exist");
                return null;
            }

            String targetPath = null;
            for (File measDir : allDirList) {

                File[] files = measDir.listFiles();
                if (files == null) {
                    continue;
                }
                for (File file : files) {
                    String fullPath = file.getPath();

                    // The extension is the text after the last dot of the full path and must equal
                    // json exactly, so an upper-case JSON extension is not read.
                    int dotIndex = fullPath.lastIndexOf(".");

                    if (dotIndex >= 0) {
                        String fileExtensionName = fullPath.substring(dotIndex + 1, fullPath.length());
                        String targetStr = "json";

                        if (targetStr.equals(fileExtensionName)) {

                            // Each JSON file is read whole, joining its lines without line breaks;
                            // an IO error here escapes to the outer catch and ends the whole
                            // search with null.
                            StringBuilder strBuilder = new StringBuilder();
                            InputStream inputStream = new FileInputStream(fullPath);
                            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                            String readLineStr;
                            while ((readLineStr = reader.readLine()) != null) {
                                strBuilder.append(readLineStr);
                            }
                            reader.close();
                            inputStream.close();

                            String jsonStr = strBuilder.toString();

                            // the logging end time is the last "_"-separated part of Header.testTime
                            Date loggingEndTime;
                            try {
                                JSONObject jsonObject = new JSONObject(jsonStr);

                                JSONObject header = jsonObject.getJSONObject("Header");
                                String testTime = header.getString("testTime");

                                // With no underscore lastIndexOf gives -1, so the whole testTime
                                // string is parsed.
                                int divIdx = testTime.lastIndexOf("_");
                                String strLoggingEndTime = testTime.substring(divIdx + 1, testTime.length());

                                SimpleDateFormat fileNameDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                                loggingEndTime = fileNameDateFormat.parse(strLoggingEndTime);
                            } catch (Exception e) {
                                // a file without a readable header time is skipped
                                e.printStackTrace();
                                continue;
                            }

                            // The window is strictly under 5000 ms either way: a header 4999 ms
                            // off matches, 5000 ms does not. The first match wins and the outer
                            // loop stops right after.
                            if (Math.abs(measEndTime.getTime() - loggingEndTime.getTime()) < 5000) {
                                targetPath = fullPath;
                                break;
                            }
                        }
                    }
                }
                if (targetPath != null) {
                    break;
                }
            }

            // With no match the stored replay time is cleared before returning null.
            if (targetPath == null) {
                dataStore.DestroyData("GLOBAL:REPLAY_FILE_TIME");
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW_SHORT", "Target file not found");
                return null;
            }

            return targetPath;
        } catch (Exception e) {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW_SHORT", "Global File read Err");
            e.printStackTrace();
            return null;
        }
    }

    public void resultShow (int position) {
        // Dispatch order is result file, then measurement type, then the fragment swap; a position
        // outside the list throws before anything is dispatched.
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:LOAD:SCENARIO:RESULT:FILE", resultArrayList.get(position).fullPath);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:MEAS_TYPE", MeasurementType.AUTO_MEAS_START);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:GRAPH:REPLACE:FRAGMENT", AUTO_MEAS_START.class);
    }

    public void transfer (int position) {
        // The button is greyed out right after the upload action is dispatched; it becomes enabled
        // again only when a rebind finds the selected item still unsent.
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:UPLOAD:SESSION:SCENARIO:RESULT",resultArrayList.get(position).fullPath);

        btnTransfer.setEnabled(false);
        btnTransfer.setTextColor(Color.GRAY);

    }

    /**
     * A row is removed only after its file is deleted, so a failed delete leaves list and
     * selection untouched; a position at or past the end does nothing.
     */
    public void remove(int position) {

        if(resultArrayList.size() > 0) {
            if (position < resultArrayList.size()) {

                File file = new File(resultArrayList.get(position).fullPath);

                boolean removeRet = file.delete();

                if (removeRet) {
                    if(resultArrayList.size() > position) {
                        resultArrayList.remove(position);

                        // Removing the last row moves the selection up one: with 3 rows, removing
                        // index 2 leaves 2 and stores 1; removing the only row stores -1, meaning
                        // none. Otherwise the stored index stays and now names the row that moved
                        // into that slot.
                        if(resultArrayList.size() == position) {
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:RESULT:SELECT:POSITION",position-1);
                        }

                        notifyDataSetChanged();

                        // Companion database files share the result's name with .istx swapped for
                        // .db and .db-journal, e.g. run.istx gives run.db and run.db-journal in
                        // the app's databases folder; missing ones are skipped.
                        String dbPath1 = "/data/data/" + context.getPackageName() + "/databases/" + file.getName().replaceAll("\\.istx", "\\.db");
                        String dbPath2 = "/data/data/" + context.getPackageName() + "/databases/" + file.getName().replaceAll("\\.istx", "\\.db-journal");

                        file = new File(dbPath1);
                        if (file.exists())
                            file.delete();

                        file = new File(dbPath2);
                        if (file.exists())
                            file.delete();

                    }
                }

            }
        }
    }

    /**
     * One-shot timer: after 5000 ms the refresh action is dispatched on the Timer's own background
     * thread, and cancel then ends that thread. Each call makes its own timer, so every call
     * dispatches once.
     */
    public void update () {
        Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:SCENARIO:RESULT:INFO:UPDATE",true);
                timer.cancel();
            }
        };
        timer.schedule(timerTask, 5000);
    }
}
