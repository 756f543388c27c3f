/*
 * Displays one step of an automatic measurement scenario: service name, measurement type button,
 * progress bar, result button and upload status. The constructor puts every view into an empty
 * state, and UpdateViewHolder then applies only the keys present in the given map, so absent keys
 * leave earlier values in place. Clicking the type or result button first records the row index
 * and the list's scroll offset in static fields of AUTO_MEAS_START, then calls an Action1 callback
 * taken from the map. One integer result code drives both the result text and the bar colour.
 */
package com.alvivo.lib.contents.auto;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.util.NumbersUtil;

import java.util.Map;

import rx.functions.Action1;

public class AutoSenarioItemListViewHolder extends RecyclerView.ViewHolder {

    public TextView serviceName;
    public TextView serviceBand;
    public Button   measureType;
    public TextView measureState;
    public RoundCornerProgressBar progressBar;
    public Button measureResult;
    public TextView measureUpload;

    private LinearLayout ly_listItem;
    public int id_2;

    /**
     * Bar colours chosen by result code in UpdateViewHolder: NONE for code 2 and before any
     * result, SUCCESS for 1, FAIL for 0, TIMEOUT for 9.
     */
    private static final int PROGESS_COLOR_NONE = Color.parseColor("#AAe5e5e5");
    private static final int PROGESS_COLOR_SUCCESS = Color.parseColor("#FF0090FF");
    private static final int PROGESS_COLOR_FAIL = Color.parseColor("#AAFF4425");
    private static final int PROGESS_COLOR_TIMEOUT = Color.parseColor("#AA9E9E9E");

    public AutoSenarioItemListViewHolder(View itemView) {
        super(itemView);

        ly_listItem     = itemView.findViewById(R.id.ly_auto_meas_scenario_item);
        serviceName     = itemView.findViewById(R.id.tv_auto_meas_service_name);
        serviceBand     = itemView.findViewById(R.id.tv_auto_meas_service_band);
        measureType     = itemView.findViewById(R.id.tv_auto_meas_meas_type);
        // The type button stays disabled until updateResultState receives a code of 0, 1, 2 or 9.
        measureType.setEnabled(false);

        measureState    = itemView.findViewById(R.id.tv_auto_meas_state);
        progressBar     = itemView.findViewById(R.id.progress_auto_meas_state);
        progressBar.setProgressColor(PROGESS_COLOR_NONE);
        progressBar.setProgressBackgroundColor(Color.parseColor("#AA808080"));
        // Max 1 with progress 0 gives an empty bar until PROGRESS_MAX and PROGRESS_STATE arrive;
        // the bar stays hidden until PROGRESS_STATE is applied.
        progressBar.setMax(1);
        progressBar.setProgress(0);
        progressBar.setVisibility(View.GONE);

        measureResult   = itemView.findViewById(R.id.tv_auto_meas_result);
        measureResult.setEnabled(false);

        measureUpload   = itemView.findViewById(R.id.tv_auto_meas_upload);
        // Code -1 hides the result and upload views and disables the type button; null clears the
        // upload text.
        updateResultState(-1,false);
        updateUploadState(null);

        // Upload status is made visible here only under this debug flag; updateResultState still
        // toggles measureUpload's own visibility afterwards.
        if(FeatureCSA.DEBUG_AUTO_TEST_UPLOAD_STATE_DISPLAY) {
            itemView.findViewById(R.id.auto_meas_upload_layout).setVisibility(View.VISIBLE);
            measureUpload.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null map returns before anything changes, leaving the row as it was last bound.
     */
    public void UpdateViewHolder (int index, Map ItemDataMap, RecyclerView parentView) {
        if(ItemDataMap == null) {
            return;
        }

        // The row whose index equals the shared selectIndex gets the selection frame; every other
        // row gets a clear background and reset button backgrounds.
        if(index == AUTO_MEAS_START.selectIndex) {
            ly_listItem.setBackgroundResource(R.drawable.select_shape);
        } else {
            ly_listItem.setBackgroundColor(0);
            measureType.setBackgroundResource(R.drawable.auto_result_bg_btn_selector);
            measureResult.setBackgroundResource(R.drawable.auto_result_bg_btn_selector);

        }

        boolean hasData = false;

        if (ItemDataMap.containsKey("SERVICE_NAME")) {
            String serviceName = (String) ItemDataMap.get("SERVICE_NAME");
            serviceName = BaseAutoMeasureFragment.serviceRename(serviceName);
            this.serviceName.setText(serviceName);
        }

        // The band value is not displayed; the key's presence only hides the band view.
        if (ItemDataMap.containsKey("SERVICE_BAND")) {
            String serviceBand = (String) ItemDataMap.get("SERVICE_BAND");
            String serviceName = (String) ItemDataMap.get("SERVICE_NAME");
            this.serviceBand.setVisibility(View.GONE);
        }

        if (ItemDataMap.containsKey("MEAS_TYPE")) {
            String measType = (String) ItemDataMap.get("MEAS_TYPE");

            // MEAS_TYPE must be a non-null String, since measNameFilter calls equals on it.
            measureType.setText(measNameFilter(measType));

            if(ItemDataMap.containsKey("MEAS:ACTION")) {
                // Listeners capture index, map and parentView from this bind. Before the callback
                // runs, selectIndexInit is cleared, the selection and scroll offset are written to
                // AUTO_MEAS_START, and the result-parameter mode action is dispatched.
                measureType.setOnClickListener( (View v) -> {
                    AUTO_MEAS_START.selectIndexInit = false;
                    AUTO_MEAS_START.selectIndex = index;
                    AUTO_MEAS_START.selectScrollValue = parentView.computeVerticalScrollOffset();
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("AUTO:RESULT_PARAM_SET_MODE",true);
                    ((Action1) ItemDataMap.get("MEAS:ACTION")).call(index);
                });
            }
            // Needs both the callback and MEAS_TYPE_OBJ, which is passed to the callback in place
            // of the index.
            if(ItemDataMap.containsKey("RESULT:ACTION") && ItemDataMap.containsKey("MEAS_TYPE_OBJ")) {
                measureResult.setOnClickListener( (View v) -> {
                    AUTO_MEAS_START.selectIndexInit = false;
                    AUTO_MEAS_START.selectIndex = index;
                    AUTO_MEAS_START.selectScrollValue = parentView.computeVerticalScrollOffset();
                    ((Action1) ItemDataMap.get("RESULT:ACTION")).call(ItemDataMap.get("MEAS_TYPE_OBJ"));
                });
            }
        }

        if (ItemDataMap.containsKey("PROGRESS_MAX")) {
            // The cast unboxes, so the stored value must be an Integer.
            int progressMax = (int) ItemDataMap.get("PROGRESS_MAX");
            progressBar.setMax(progressMax);
        }

        if (ItemDataMap.containsKey("PROGRESS_MSG")) {
            String progressMsg = (String) ItemDataMap.get("PROGRESS_MSG");
            measureState.setText(progressMsg);
        }

        // Each PROGRESS_STATE resets the bar to the neutral colour and shows it; the RESULT block
        // runs later in the same call, so a result colour set there wins.
        if (ItemDataMap.containsKey("PROGRESS_STATE")) {
            int progressState = (int) ItemDataMap.get("PROGRESS_STATE");
            if (!hasData) {
                progressBar.setProgressColor(PROGESS_COLOR_NONE);
            }

            progressBar.setProgress(progressState);
            progressBar.setVisibility(View.VISIBLE);

        }

        if (ItemDataMap.containsKey("RESULT")) {
            // OVF defaults to false and only changes the FAIL text, and only while the OVF display
            // feature is on.
            Boolean isOVF = false;
            if (ItemDataMap.containsKey("OVF")) {
                isOVF = (Boolean) ItemDataMap.get("OVF");
            }

            // A RESULT key mapped to null hides the result as the constructor does and leaves bar
            // colour and upload text unchanged.
            if(ItemDataMap.get("RESULT") == null){
                updateResultState(-1,isOVF);
            } else {

                int result = NumbersUtil.convertType(int.class,ItemDataMap.get("RESULT"));
                updateResultState(result,isOVF);

                // Codes other than 0, 1, 2 and 9 keep the previous bar colour, and
                // updateResultState hides the result for them.
                switch (result) {
                    case 0:
                        progressBar.setProgressColor(PROGESS_COLOR_FAIL);

                        break;
                    case 1:
                        progressBar.setProgressColor(PROGESS_COLOR_SUCCESS);

                        break;
                    case 2:
                        progressBar.setProgressColor(PROGESS_COLOR_NONE);

                        break;
                    case 9:
                        progressBar.setProgressColor(PROGESS_COLOR_TIMEOUT);

                        break;
                }
                // Upload text is applied only together with a non-null RESULT.
                if (ItemDataMap.containsKey("UPLOAD_STATE")) {
                    String state = (String) ItemDataMap.get("UPLOAD_STATE");
                    updateUploadStateString(state);
                }

                // a finished result always shows a full progress bar
                if (progressBar.getMax() > progressBar.getProgress()) {
                    // For example max 4 with progress 2 becomes 4 of 4.
                    progressBar.setProgress(progressBar.getMax());
                }
            }
        }

        itemView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {

        });
    }

    /**
     * Mapping: 0 is FAIL in red, or FAIL(OVF), 1 PASS, 2 NONE, 9 TIMEOUT. All four show result and
     * upload views and enable the type button, but only 0, 1 and 2 enable the result button. Any
     * other code blanks and hides them, disables the type button, and leaves the result button's
     * enabled state as it was.
     */
    private void updateResultState(int isPass,Boolean isOVF) {
        if(isPass == 0) {
            if (FeatureCSA.SUPPORT_AUTO_TEST_OVF_DISPLAY && isOVF) {
                measureResult.setText("FAIL(OVF)");
            } else {
                measureResult.setText("FAIL");
            }
            measureResult.setTextColor(Color.RED);
            measureResult.setVisibility(View.VISIBLE);
            measureType.setEnabled(true);
            measureResult.setEnabled(true);
            measureUpload.setVisibility(View.VISIBLE);
        } else if (isPass == 1) {
            measureResult.setText("PASS");
            measureResult.setTextColor(Color.parseColor("#FF0090FF"));
            measureResult.setVisibility(View.VISIBLE);
            measureType.setEnabled(true);
            measureResult.setEnabled(true);
            measureUpload.setVisibility(View.VISIBLE);
        } else if (isPass == 2) {
            measureResult.setText("NONE");
            measureResult.setTextColor(Color.parseColor("#AAe5e5e5"));
            measureResult.setVisibility(View.VISIBLE);
            measureType.setEnabled(true);
            measureResult.setEnabled(true);
            measureUpload.setVisibility(View.VISIBLE);
        } else if (isPass == 9) {
            measureResult.setText("TIMEOUT");
            measureResult.setTextColor(Color.parseColor("#AA9E9E9E"));
            measureResult.setVisibility(View.VISIBLE);
            measureType.setEnabled(true);
            measureResult.setEnabled(false);
            measureResult.setTextColor(Color.parseColor("#AA9E9E9E"));
            measureUpload.setVisibility(View.VISIBLE);
        } else {
            measureResult.setText("");
            measureResult.setVisibility(View.INVISIBLE);
            measureType.setEnabled(false);
            measureUpload.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Called only from the constructor, with null.
     */
    private void updateUploadState (Boolean isOK) {
        if(isOK == null) {
            measureUpload.setText("");
        } else {
            if(isOK) {
                measureUpload.setText("OK");
                measureUpload.setTextColor(Color.WHITE);
            } else {
                measureUpload.setText("FAIL");
                measureUpload.setTextColor(Color.RED);
            }
        }
    }

    /**
     * Any text containing FAIL is shown in red, other text in light grey; null clears the text but
     * keeps the last colour.
     */
    private void updateUploadStateString (String str) {
        if(str == null) {
            measureUpload.setText("");
        } else {
            if(str.contains("FAIL")) {
                measureUpload.setText(str);
                measureUpload.setTextColor(Color.RED);
            } else {
                measureUpload.setText(str);
                measureUpload.setTextColor(Color.LTGRAY);
            }
        }
    }

    /**
     * Exact, case-sensitive matches are shortened, e.g. Occupied BW to OBW; Constellation and Mod
     * Acc both become EVM; any other name passes through unchanged.
     */
    private String measNameFilter (String name) {

        if(name.equals("Channel Power")) {
            return "CHP";
        } else if (name.equals("Occupied BW")) {
            return "OBW";
        } else if (name.equals("Harmonic")) {
            return "HD";
        } else if (name.equals("Constellation") || name.equals("Mod Acc")) {
            return "EVM";
        } else if (name.equals("Code Domain")) {
            return "CDP";
        }

        return name;
    }
}
