/*
 * Dialog that edits a grid of measurement points: odd X and Y point counts, the X and Y spacing,
 * and a z value for each point, all drawn on a GraphContainer with one selected point. The
 * starting values come from the data store under the dialog's parameter key and are copied into an
 * inner PatternDataUpdateService. That service owns the counts, intervals, z grid and index table,
 * and pushes each change to the graph and the text fields. Text watchers validate each edit and
 * call into the service, while arrow buttons move the shared selPoint across the grid. Apply
 * writes the state under NR5G:EIRP:PATTERN_DATA_MAP and closes, and a store change to the
 * parameter key that carries IS_PATTERN_UPDATE is reapplied in reloadToTarget.
 */
package com.alvivo.csa_v1.dialog.eirp;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.common.collect.Maps;
import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.lib.dialog.AbsDialogFragment;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.graph.GraphContainer;
import com.alvivo.lib.util.NumbersUtil;

import java.util.HashMap;
import java.util.Map;

import static com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType.SET_PARM;
import static com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType.UI_ACTION;

public class NR5G_EIRP_PatternGraphSetting extends AbsDialogFragment implements Store_F.IView_F {

    /**
     * Set through setDataStore; onCreateView and onResume dereference it without a null check, so
     * it must be set before the dialog is shown.
     */
    private Store_F dataStore;

    private TextView tvMeasPointCount, tvMeasIdx;
    private EditText etCountX, etCountY, etIntervalX, etIntervalY, etCoordinateX, etCoordinateY, etCoordinateZ;
    private Button btnSelAll, btnSelCenter, btnSelLeft, btnSelRight, btnSelUp, btnSelDown;

    /**
     * Created in graphViewInit and redrawn with update() after every pattern or selection change.
     */
    private GraphContainer patternGraph;
    /**
     * Recreated in onCreateView and again on each onResume from the stored parameter map; the
     * listeners read this field when they fire, so they use whichever instance is current.
     */
    private PatternDataUpdateService patternDataUpdateService;

    /**
     * Grid index (column x, row y) of the selected point, used by the fragment, the graph and the
     * service. The service constructor and selPointInit reset it to the centre, e.g. (5, 5) for an
     * 11 by 11 grid, and the arrow buttons keep it within 0..count-1.
     */
    private PointF selPoint = new PointF(5, 5);

    /**
     * True after the All button: z edits then go to every point and the graph is told to show all
     * points selected. The arrow and centre buttons and both count updates set it back to false.
     */
    private boolean selAll = false;

    /**
     * Typed counts are applied only when odd and within 3..31, so an edited grid has a single
     * centre point and at most 31 × 31 = 961 points.
     */
    private final int PATTERN_CNT_MIN = 3, PATTERN_CNT_MAX = 31;
    /**
     * Limits that typed intervals and z values are clamped to when out of range; a parsed value of
     * exactly 0 is ignored instead of clamped.
     */
    private final double
            PATTERN_INTERVAL_MIN = 0.01, PATTERN_INTERVAL_MAX = 100,
            PATTERN_Z_MIN = 0.01, PATTERN_Z_MAX = 100;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Drops the dialog title bar and makes the window background transparent, so only the
        // inflated layout shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // 1. Data Set
        // @KEY : DIALOG:NR5G_EIRP:PATTERN_GRAPH_SETTING:PARAMETER
        Map<String, Object> paramMap = (Map<String, Object>) dataStore.GetData("DIALOG:NR5G_EIRP:PATTERN_GRAPH_SETTING:PARAMETER");

        // Built before the views so that its constructor has already moved selPoint to the grid
        // centre when graphViewInit hands selPoint to the graph. The stored map must hold X_COUNT,
        // Y_COUNT, X_INTERVAL, Y_INTERVAL and a Z_ARRAY with at least one row.
        patternDataUpdateService
                = new PatternDataUpdateService(
                NumbersUtil.convertType(int.class, paramMap.get("X_COUNT")).intValue(),
                NumbersUtil.convertType(int.class, paramMap.get("Y_COUNT")).intValue(),
                NumbersUtil.convertType(double.class, paramMap.get("X_INTERVAL")).doubleValue(),
                NumbersUtil.convertType(double.class, paramMap.get("Y_INTERVAL")).doubleValue(),
                (Double[][]) paramMap.get("Z_ARRAY"));

        // 2. ViewInit
        View mDialog = inflater.inflate(R.layout.dlg_nr5g_eirp_pattern_setting, container);

        // 2-1. Graph View Init
        graphViewInit(mDialog);

        // 2-2. Set View Init
        graphSetViewInit(mDialog);

        Button btnPatternManager = (Button) mDialog.findViewById(R.id.btn_pattern_manager);
        Button btnApply = (Button) mDialog.findViewById(R.id.btn_apply);
        Button btnCancel = (Button) mDialog.findViewById(R.id.btn_cancel);

        // Saves the current editing state back under the dialog's own parameter key, then requests
        // the pattern manager UI action. The map holds the service's own z array object and has no
        // IS_PATTERN_UPDATE entry, so reloadToTarget does not reapply it.
        btnPatternManager.setOnClickListener(v -> {
            // 1. Parameter Set
            // @KEY : DIALOG:NR5G_EIRP:PATTERN_GRAPH_SETTING:PARAMETER
            Map<String, Object> paramMap1 = new HashMap<>();

            paramMap1.put("X_COUNT", patternDataUpdateService.xCount);
            paramMap1.put("Y_COUNT", patternDataUpdateService.yCount);
            paramMap1.put("X_INTERVAL", patternDataUpdateService.xInterval);
            paramMap1.put("Y_INTERVAL", patternDataUpdateService.yInterval);
            paramMap1.put("Z_ARRAY", patternDataUpdateService.zArray);

            AppController_CSA.INSTANCE.ActInit(SET_PARM, "DIALOG:NR5G_EIRP:PATTERN_GRAPH_SETTING:PARAMETER", paramMap1, true);

            // 2. Call Dialog
            AppController_CSA.INSTANCE.Act(UI_ACTION, "DIALOG:NR5G_EIRP:PATTERN_GRAPH_SETTING_MANAGER", null, true);
        });

        // Publishes the current counts, intervals and z grid under NR5G:EIRP:PATTERN_DATA_MAP and
        // then closes. The column count is read from zArray[0], so the grid needs at least one
        // row.
        btnApply.setOnClickListener(v -> {
            int rowCount = patternDataUpdateService.zArray.length;
            int colCount = patternDataUpdateService.zArray[0].length;

            Double[][] zArray = new Double[rowCount][colCount];
            for (int i = 0; i < zArray.length; i++) {
                for (int j = 0; j < zArray[0].length; j++) {
                    zArray[i][j] = patternDataUpdateService.zArray[i][j];
                }
            }

            // 1. Data Set Noti
            // @KEY : NR5G:EIRP:PATTERN_DATA_MAP
            Map<String, Object> paramMap1 = Maps.newHashMap();

            paramMap1.put("X_COUNT", patternDataUpdateService.xCount);
            paramMap1.put("Y_COUNT", patternDataUpdateService.yCount);
            paramMap1.put("X_INTERVAL", patternDataUpdateService.xInterval);
            paramMap1.put("Y_INTERVAL", patternDataUpdateService.yInterval);
            paramMap1.put("Z_ARRAY", patternDataUpdateService.zArray);

            AppController_CSA.INSTANCE.ActInit(SET_PARM, "NR5G:EIRP:PATTERN_DATA_MAP", paramMap1, true);

            // 2. Dialog Dismiss
            getDialog().dismiss();
        });

        btnCancel.setOnClickListener(v -> {
            // 1. Dialog Dismiss
            getDialog().dismiss();
        });

        return mDialog;
    }

    /**
     * Registers again for store callbacks, which onStop removed. It rebuilds the service from
     * whatever the store now holds, so the selection is recentred each time the dialog resumes.
     */
    @Override
    public void onResume() {
        super.onResume();

        // 1. Data Register
        init_registerToDataStore();

        // 2. Data Set(getData)
        // @KEY : DIALOG:NR5G_EIRP:PATTERN_GRAPH_SETTING:PARAMETER
        Map<String, Object> paramMap = (Map<String, Object>) dataStore.GetData("DIALOG:NR5G_EIRP:PATTERN_GRAPH_SETTING:PARAMETER");

        patternDataUpdateService
                = new PatternDataUpdateService(
                NumbersUtil.convertType(int.class, paramMap.get("X_COUNT")).intValue(),
                NumbersUtil.convertType(int.class, paramMap.get("Y_COUNT")).intValue(),
                NumbersUtil.convertType(double.class, paramMap.get("X_INTERVAL")).doubleValue(),
                NumbersUtil.convertType(double.class, paramMap.get("Y_INTERVAL")).doubleValue(),
                (Double[][]) paramMap.get("Z_ARRAY"));

        // 3. Show
        etCountX.setText(String.format("%d", patternDataUpdateService.xCount));
        // Setting the count and interval texts fires the watchers added in graphSetViewInit. Each
        // valid value goes through the service's update methods, which rebuild the index table,
        // set the graph pattern and refill the coordinate fields; a count equal to the stored one
        // keeps the loaded z values.
        etCountY.setText(String.format("%d", patternDataUpdateService.yCount));
        etIntervalX.setText(String.format("%.2f", patternDataUpdateService.xInterval));
        etIntervalY.setText(String.format("%.2f", patternDataUpdateService.yInterval));

        // Coordinates are offsets from the centre in interval units. With xCount 11 the centre
        // index is 11 / 2 = 5 by integer division, so index 7 with an interval of 0.50 shows (7 -
        // 5) × 0.50 = 1.00.
        etCoordinateX.setText(String.format("%.2f", (selPoint.x - (patternDataUpdateService.xCount / 2)) * patternDataUpdateService.xInterval));
        etCoordinateY.setText(String.format("%.2f", (selPoint.y - (patternDataUpdateService.yCount / 2)) * patternDataUpdateService.yInterval));
        // Writing this text also fires the z watcher, which stores the two-decimal value back into
        // the selected point, or into every point while selAll is set.
        etCoordinateZ.setText(String.format("%.2f", patternDataUpdateService.getZ((int) selPoint.x, (int) selPoint.y)));
    }

    @Override
    public void onStop() {
        // Stops store callbacks while the dialog is not visible; onResume registers again.
        super.onStop();

        // 1. Data UnRegister
        dataStore.unRegisterView(this);
    }

    /**
     * The parameter entry is destroyed here, when the dialog closes. onResume and onCreateView
     * read it without a null check, so it has to be stored again before the dialog is shown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // 1. Data Destroy
        // @KEY : DIALOG:NR5G_EIRP:PATTERN_GRAPH_SETTING:PARAMETER
        dataStore.DestroyData("DIALOG:NR5G_EIRP:PATTERN_GRAPH_SETTING:PARAMETER");
    }

    /**
     * Adds a GraphContainer to the layout and gives it a starting 11 by 11 grid with unit spacing;
     * the float array only supplies those two sizes. The count and interval watchers set the real
     * pattern when onResume fills the fields, and the graph receives selPoint, which the service
     * constructor has already centred.
     */
    private void graphViewInit(View mDialog) {
        // Pattern View Init
        LinearLayout lyPatternGraph = (LinearLayout) mDialog.findViewById(R.id.ly_nr5g_eirp_pattern_example_graph);

        // Pattern Graph Init
        lyPatternGraph.addView(patternGraph = new GraphContainer(getActivity(), 7));

        // Pattern Make
        float[][] testMeasData = new float[11][11];

        // Pattern Init
        patternGraph.setPattern(
                testMeasData[0].length,
                testMeasData.length,
                1.0d, 1.0d);

        // Pattern Set
        patternGraph.setDialogBgColor(true);
        patternGraph.setPatternDrawState(false);
        patternGraph.setPatternGridDrawState(true);
        patternGraph.setSelectPointF(selPoint);
        patternGraph.update();
    }

    /**
     * Looks up the edit fields and buttons and wires their listeners. Every listener goes through
     * patternDataUpdateService, so that object must exist before any field is edited or any button
     * is pressed.
     */
    private void graphSetViewInit(View mDialog) {
        // Pattern Count View Init
        tvMeasPointCount = (TextView) mDialog.findViewById(R.id.tv_meas_point_count);

        etCountX = (EditText) mDialog.findViewById(R.id.et_x_count);
        etCountY = (EditText) mDialog.findViewById(R.id.et_y_count);
        etIntervalX = (EditText) mDialog.findViewById(R.id.et_x_interval);
        etIntervalY = (EditText) mDialog.findViewById(R.id.et_y_interval);

        // Pattern Index View Init
        tvMeasIdx = (TextView) mDialog.findViewById(R.id.tv_coordinate_idx);

        etCoordinateX = (EditText) mDialog.findViewById(R.id.et_coordinate_x);
        etCoordinateY = (EditText) mDialog.findViewById(R.id.et_coordinate_y);
        etCoordinateZ = (EditText) mDialog.findViewById(R.id.et_coordinate_z);

        // Pattern Move View Init
        btnSelAll = (Button) mDialog.findViewById(R.id.btn_pattern_sel_control_all);
        btnSelCenter = (Button) mDialog.findViewById(R.id.btn_pattern_sel_control_center);
        btnSelLeft = (Button) mDialog.findViewById(R.id.btn_pattern_sel_control_left);
        btnSelRight = (Button) mDialog.findViewById(R.id.btn_pattern_sel_control_right);
        btnSelUp = (Button) mDialog.findViewById(R.id.btn_pattern_sel_control_up);
        btnSelDown = (Button) mDialog.findViewById(R.id.btn_pattern_sel_control_down);

        // X/Y 축 홀수개만 입력 가능하게 처리
        etCountX.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is skipped so the field can be cleared while typing. Out-of-range or
                // even counts only show a toast and leave the service at its previous count: 9 is
                // applied, 10 gives "Use odd only" and 33 gives the range message.
                if (s.length() > 0) {
                    String str = s.toString();

                    int xCount = NumbersUtil.convertType(int.class, str).intValue();
                    if ((xCount < PATTERN_CNT_MIN) || (PATTERN_CNT_MAX < xCount)) {
                        // Just Use Message
                        AppController_CSA.INSTANCE.Act(UI_ACTION, "TOAST:BASIC:SHOW", String.format("Data is range out.(%d ~ %d)", PATTERN_CNT_MIN, PATTERN_CNT_MAX), true);
                    } else {
                        if (xCount % 2 == 0) {
                            AppController_CSA.INSTANCE.Act(UI_ACTION, "TOAST:BASIC:SHOW", "Use odd only", true);
                        } else {
                            // (Lib) Value Update
                            patternDataUpdateService.xCountUpdate(xCount);
                        }
                    }
                }
            }
        });

        etCountY.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    String str = s.toString();

                    int yCount = NumbersUtil.convertType(int.class, str).intValue();

                    // A parsed 0 ends here without a toast, so a field that reads 0 while being
                    // retyped raises no range message.
                    if (yCount == 0) {
                        return;
                    }

                    if ((yCount < PATTERN_CNT_MIN) || (PATTERN_CNT_MAX < yCount)) {
                        // Out of range
                        AppController_CSA.INSTANCE.Act(UI_ACTION, "TOAST:BASIC:SHOW", String.format("Data is range out.(%d ~ %d)", PATTERN_CNT_MIN, PATTERN_CNT_MAX), true);
                    } else {
                        if (yCount % 2 == 0) {
                            AppController_CSA.INSTANCE.Act(UI_ACTION, "TOAST:BASIC:SHOW", "Use odd only", true);
                        } else {
                            // (Lib) Value Update
                            patternDataUpdateService.yCountUpdate(yCount);
                        }
                    }
                }
            }
        });

        // X/Y 축 interval 최소 0.01, 최대 100으로 제한
        etIntervalX.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    String str = s.toString();

                    double xInterval = NumbersUtil.convertType(double.class, str).doubleValue();

                    // 0 is ignored rather than clamped, so text that parses to 0, such as a lone
                    // leading 0, is not forced up to 0.01 while the user is still typing.
                    if (xInterval == 0) {
                        return;
                    }

                    // Out-of-range values are clamped: 250 becomes 100.00, and 0.001 or -5 become
                    // 0.01. setText re-enters this watcher with the clamped text, which is in
                    // range, so the interval is applied twice with the same value; setSelection
                    // then puts the cursor at the end of the new text.
                    if ((xInterval < PATTERN_INTERVAL_MIN) || (PATTERN_INTERVAL_MAX < xInterval)) {
                        // Out of range
                        String setValue = "";
                        if (xInterval < PATTERN_INTERVAL_MIN) {
                            setValue = String.format("%.2f", PATTERN_INTERVAL_MIN);
                            etIntervalX.setText(setValue);
                            etIntervalX.setSelection(setValue.length());

                            patternDataUpdateService.xIntervalUpdate(PATTERN_INTERVAL_MIN);
                        } else {
                            setValue = String.format("%.2f", PATTERN_INTERVAL_MAX);
                            etIntervalX.setText(setValue);
                            etIntervalX.setSelection(setValue.length());

                            patternDataUpdateService.xIntervalUpdate(PATTERN_INTERVAL_MAX);
                        }

                        AppController_CSA.INSTANCE.Act(UI_ACTION, "TOAST:BASIC:SHOW", String.format("Data is range out.(%.2f ~ %.2f)", PATTERN_INTERVAL_MIN, PATTERN_INTERVAL_MAX), true);
                    } else {
                        // (Lib) Value Update
                        patternDataUpdateService.xIntervalUpdate(xInterval);
                    }
                }
            }
        });

        etIntervalY.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    String str = s.toString();

                    double yInterval = NumbersUtil.convertType(double.class, str).doubleValue();

                    if (yInterval == 0) {
                        return;
                    }

                    // Same clamping and re-entry as the X interval, applied to yInterval.
                    if ((yInterval < PATTERN_INTERVAL_MIN) || (PATTERN_INTERVAL_MAX < yInterval)) {
                        // Out of range
                        String setValue = "";
                        if (yInterval < PATTERN_INTERVAL_MIN) {
                            setValue = String.format("%.2f", PATTERN_INTERVAL_MIN);
                            etIntervalY.setText(setValue);
                            etIntervalY.setSelection(setValue.length());

                            patternDataUpdateService.yIntervalUpdate(PATTERN_INTERVAL_MIN);
                        } else {
                            setValue = String.format("%.2f", PATTERN_INTERVAL_MAX);
                            etIntervalY.setText(setValue);
                            etIntervalY.setSelection(setValue.length());

                            patternDataUpdateService.yIntervalUpdate(PATTERN_INTERVAL_MAX);
                        }

                        AppController_CSA.INSTANCE.Act(UI_ACTION, "TOAST:BASIC:SHOW", String.format("Data is range out.(%.2f ~ %.2f)", PATTERN_INTERVAL_MIN, PATTERN_INTERVAL_MAX), true);
                    } else {
                        //  (Lib) Value Update
                        patternDataUpdateService.yIntervalUpdate(yInterval);
                    }
                }
            }
        });

        // Stores a typed z in every point while selAll is set, or otherwise only at selPoint.
        // Clamping follows the interval watchers: 0 is ignored, and 150 becomes 100.00 and is
        // stored. Programmatic setText calls from the arrow, centre and resume code also land here
        // and write the displayed two-decimal value back to the point.
        etCoordinateZ.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    String str = s.toString();

                    double z = NumbersUtil.convertType(double.class, str).doubleValue();

                    if (z == 0) {
                        return;
                    }

                    if ((z < PATTERN_Z_MIN) || (PATTERN_Z_MAX < z)) {
                        // Out of range
                        String setValue = "";
                        if (z < PATTERN_Z_MIN) {
                            setValue = String.format("%.2f", PATTERN_Z_MIN);
                            etCoordinateZ.setText(setValue);
                            etCoordinateZ.setSelection(setValue.length());

                            if (selAll) {
                                patternDataUpdateService.zCoordinatedUpdate(PATTERN_Z_MIN);
                            } else {
                                patternDataUpdateService.zCoordinatedUpdate((int) selPoint.x, (int) selPoint.y, PATTERN_Z_MIN);
                            }
                        } else if (PATTERN_Z_MAX < z) {
                            setValue = String.format("%.2f", PATTERN_Z_MAX);
                            etCoordinateZ.setText(setValue);
                            etCoordinateZ.setSelection(setValue.length());

                            if (selAll) {
                                patternDataUpdateService.zCoordinatedUpdate(PATTERN_Z_MAX);
                            } else {
                                patternDataUpdateService.zCoordinatedUpdate((int) selPoint.x, (int) selPoint.y, PATTERN_Z_MAX);
                            }
                        }

                        AppController_CSA.INSTANCE.Act(UI_ACTION, "TOAST:BASIC:SHOW", String.format("Data is range out.(%.2f ~ %.2f)", PATTERN_Z_MIN, PATTERN_Z_MAX), true);
                    } else {
                        // (Lib) Value Update
                        if (selAll) {
                            patternDataUpdateService.zCoordinatedUpdate(z);
                        } else {
                            patternDataUpdateService.zCoordinatedUpdate((int) selPoint.x, (int) selPoint.y, z);
                        }
                    }
                }
            }
        });

        // Switches to editing every point at once. The z field is emptied, which the z watcher
        // skips because of its length check, so nothing is written until the user types a value;
        // -1 makes the index label read #ALL.
        btnSelAll.setOnClickListener(v -> {
            selAll = true;

            etCoordinateX.setText("-");
            etCoordinateY.setText("-");
            etCoordinateZ.setText("");
            patternGraph.setSelectAll(selAll);
            patternGraph.update();

            setTvMeasIdx(-1);
        });

        // Leaves all-points mode and recentres the selection. selPointInit refills the coordinate
        // fields on the UI thread, and the centre holds index 0 in the table that measIdxInit
        // builds.
        btnSelCenter.setOnClickListener(v -> {
            selAll = false;

            // (Lib) Center Init
            patternDataUpdateService.selPointInit();

            patternGraph.setSelectAll(selAll);
            patternGraph.setSelectPointF(selPoint);
            patternGraph.update();

            setTvMeasIdx(patternDataUpdateService.getMeasIdx((int) selPoint.x, (int) selPoint.y));
        });

        // Moves the selection one column toward index 0. At column 0 the point stays put, but the
        // graph is still refreshed and all-points mode is still dropped. The new z text fires the
        // z watcher, so a stored 20.004 is written back to the point as 20.00.
        btnSelLeft.setOnClickListener(v -> {
            selAll = false;
            int xCount = patternDataUpdateService.xCount;
            double xInterval = patternDataUpdateService.xInterval;

            if (selPoint.x > 0) {
                selPoint.set(selPoint.x - 1, selPoint.y);

                etCoordinateX.setText(String.format("%.2f", (selPoint.x - (xCount / 2)) * xInterval));
                etCoordinateZ.setText(String.format("%.2f", patternDataUpdateService.getZ((int) selPoint.x, (int) selPoint.y)));
            }

            patternGraph.setSelectAll(selAll);
            patternGraph.setSelectPointF(selPoint);
            patternGraph.update();

            setTvMeasIdx(patternDataUpdateService.getMeasIdx((int) selPoint.x, (int) selPoint.y));
        });

        // Moves one column toward xCount - 1, which is index 10 at most when xCount is 11;
        // otherwise it behaves like the Left button.
        btnSelRight.setOnClickListener(v -> {
            selAll = false;
            int xCount = patternDataUpdateService.xCount;
            double xInterval = patternDataUpdateService.xInterval;

            if (selPoint.x < xCount - 1) {
                selPoint.set(selPoint.x + 1, selPoint.y);

                etCoordinateX.setText(String.format("%.2f", (selPoint.x - (xCount / 2)) * xInterval));
                etCoordinateZ.setText(String.format("%.2f", patternDataUpdateService.getZ((int) selPoint.x, (int) selPoint.y)));
            }

            patternGraph.setSelectAll(selAll);
            patternGraph.setSelectPointF(selPoint);
            patternGraph.update();

            setTvMeasIdx(patternDataUpdateService.getMeasIdx((int) selPoint.x, (int) selPoint.y));
        });

        // Increases the row index up to yCount - 1 and updates the Y coordinate and z fields the
        // same way the column buttons do.
        btnSelUp.setOnClickListener(v -> {
            selAll = false;
            int yCount = patternDataUpdateService.yCount;
            double yInterval = patternDataUpdateService.yInterval;

            if (selPoint.y < yCount - 1) {
                selPoint.set(selPoint.x, selPoint.y + 1);

                etCoordinateY.setText(String.format("%.2f", (selPoint.y - (yCount / 2)) * yInterval));
                etCoordinateZ.setText(String.format("%.2f", patternDataUpdateService.getZ((int) selPoint.x, (int) selPoint.y)));
            }

            patternGraph.setSelectAll(selAll);
            patternGraph.setSelectPointF(selPoint);
            patternGraph.update();

            setTvMeasIdx(patternDataUpdateService.getMeasIdx((int) selPoint.x, (int) selPoint.y));
        });

        // Decreases the row index down to 0, with the same field and graph updates as the other
        // arrows.
        btnSelDown.setOnClickListener(v -> {
            selAll = false;
            int yCount = patternDataUpdateService.yCount;
            double yInterval = patternDataUpdateService.yInterval;

            if (selPoint.y > 0) {
                selPoint.set(selPoint.x, selPoint.y - 1);

                etCoordinateY.setText(String.format("%.2f", (selPoint.y - (yCount / 2)) * yInterval));
                etCoordinateZ.setText(String.format("%.2f", patternDataUpdateService.getZ((int) selPoint.x, (int) selPoint.y)));
            }

            patternGraph.setSelectAll(selAll);
            patternGraph.setSelectPointF(selPoint);
            patternGraph.update();

            setTvMeasIdx(patternDataUpdateService.getMeasIdx((int) selPoint.x, (int) selPoint.y));
        });
    }

    /**
     * -1 marks all-points mode and prints #ALL. 0, the centre, prints #0(BS), and any other index
     * n prints #n.
     */
    private void setTvMeasIdx(int measIdx){
        if (measIdx == -1) {
            tvMeasIdx.setText(String.format("#ALL"));
        } else if (measIdx == 0) {
            tvMeasIdx.setText(String.format("#%d(BS)", measIdx));
        } else {
            tvMeasIdx.setText(String.format("#%d", measIdx));
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Must be called before the view is created, since onCreateView reads the parameter map from
     * this store.
     */
    @Override
    public void setDataStore(Store_F d) {
        dataStore = d;
    }

    /**
     * Subscribes this view to the parameter key; nothing happens while no store is set.
     */
    @Override
    public void init_registerToDataStore() {
        if (dataStore == null) return;

        dataStore.registerView(this, "DIALOG:NR5G_EIRP:PATTERN_GRAPH_SETTING:PARAMETER");
    }

    /**
     * Called by the store with a changed action. The work is posted to the UI thread because it
     * updates views, and it is dropped when the fragment has no activity or no store.
     */
    @Override
    public void reloadToTarget(Action_F action, Object o) {
        if ((getActivity() == null) || (dataStore == null)) return;

        String actionStr = action.getType();

        getActivity().runOnUiThread(() -> {
            switch (actionStr) {
                // @KEY : DIALOG:NR5G_EIRP:PATTERN_GRAPH_SETTING:PARAMETER
                case "DIALOG:NR5G_EIRP:PATTERN_GRAPH_SETTING:PARAMETER": {
                    Map<String, Object> paramMap = (Map<String, Object>) dataStore.GetData("DIALOG:NR5G_EIRP:PATTERN_GRAPH_SETTING:PARAMETER");

                    // Only maps carrying IS_PATTERN_UPDATE are applied; the value of that entry is
                    // never read.
                    if (paramMap.containsKey("IS_PATTERN_UPDATE")) {
                        int xCount = NumbersUtil.convertType(int.class, paramMap.get("X_COUNT")).intValue();
                        int yCount = NumbersUtil.convertType(int.class, paramMap.get("Y_COUNT")).intValue();
                        double xInterval = NumbersUtil.convertType(double.class, paramMap.get("X_INTERVAL")).doubleValue();
                        double yInterval = NumbersUtil.convertType(double.class, paramMap.get("Y_INTERVAL")).doubleValue();
                        Double[][] zArray = (Double[][]) paramMap.get("Z_ARRAY");

                        // These setText calls fire the count and interval watchers, which resize
                        // the service's index and z tables to the new counts before the loop below
                        // writes z values. A count that fails validation leaves the old size in
                        // place.
                        etCountX.setText(String.format("%d", xCount));
                        etCountY.setText(String.format("%d", yCount));
                        etIntervalX.setText(String.format("%.2f", xInterval));
                        etIntervalY.setText(String.format("%.2f", yInterval));

                        // Incoming z values are written point by point, rows indexed by y and
                        // columns by x, matching the service's [y][x] layout.
                        for(int yIdx = 0; yIdx < zArray.length; yIdx ++){
                            for(int xIdx = 0; xIdx < zArray[0].length; xIdx ++){
                                patternDataUpdateService.zCoordinatedUpdate(xIdx, yIdx, zArray[yIdx][xIdx]);
                            }
                        }

                        // Runs the centre button's listener to recentre the selection, clear
                        // all-points mode and refresh the graph and the index label.
                        btnSelCenter.callOnClick();
                    }
                }
            }
        });
    }

    @Override
    public void reload() {

    }

    // Holds the pattern grid (counts, intervals, z values, measurement indexes) and keeps the graph and views in sync
    private class PatternDataUpdateService {
        /**
         * Defaults for an 11 by 11 grid with unit spacing. The constructor replaces all of them
         * except zDefault, the value that zArrayInit fills a new grid with.
         */
        private int xCount = 11, yCount = 11;
        private double xInterval = 1, yInterval = 1, zDefault = 20;

        /**
         * Measurement number of each point, indexed [y][x], and rebuilt by measIdxInit on every
         * count update.
         */
        private int[][] measIdxArray;
        /**
         * Z value of each point, indexed [y][x]; it is replaced by a grid of zDefault whenever a
         * count actually changes.
         */
        private Double[][] zArray;

        /**
         * Copies the given z grid into a new array sized from that grid rather than from the
         * counts, so writes here do not reach the caller's array. The grid needs at least one row.
         * It then centres selPoint in the fragment and builds the index table.
         */
        public PatternDataUpdateService(int xCount, int yCount, double xInterval, double yInterval, Double[][] zArray) {
            this.xCount = xCount;
            this.yCount = yCount;
            this.xInterval = xInterval;
            this.yInterval = yInterval;
            // 1. Z Values Copy
            this.zArray = new Double[zArray.length][zArray[0].length];
            for (int yIdx = 0; yIdx < zArray.length; yIdx++) {
                for (int xIdx = 0; xIdx < zArray[0].length; xIdx++) {
                    this.zArray[yIdx][xIdx] = zArray[yIdx][xIdx];
                }
            }

            // 2. Center Point Set
            selPoint.set(xCount / 2, yCount / 2);

            // 3. Meas Index Set
            measIdxInit();
        }

        /**
         * Numbers every point. The centre (xCount / 2, yCount / 2) gets 0, then the rest count up
         * from the last row to the first, left to right, skipping the centre. For a 3 by 3 grid
         * the centre (1, 1) is 0, row 2 gets 1, 2 and 3, row 1 gets 4 and 5, and row 0 gets 6, 7
         * and 8.
         */
        private void measIdxInit() {
            // 1. Meas Index Set
            // 1-1. Table Create
            measIdxArray = new int[yCount][xCount];

            PointF centerPoint = new PointF(xCount / 2, yCount / 2);

            // 1-2. Center Point Set (index 0)
            int measIdx = 0;
            measIdxArray[(int) centerPoint.y][(int) centerPoint.x] = measIdx++;
            // 1-3. Other Point Set (last row to first row, left to right)
            for (int yIdx = (measIdxArray.length - 1); yIdx >= 0; yIdx--) {
                for (int xIdx = 0; xIdx < measIdxArray[0].length; xIdx++) {
                    if ((xIdx == (int) centerPoint.x) && (yIdx == (int) centerPoint.y)) {
                        // Center Point Pass
                    } else {
                        measIdxArray[yIdx][xIdx] = measIdx++;
                    }
                }
            }
        }

        /**
         * Replaces zArray with a new yCount by xCount grid in which every point holds zDefault
         * (20), discarding earlier z values.
         */
        public void zArrayInit() {
            // 1. Z Value Set(depth Init)
            zArray = new Double[yCount][xCount];

            for (int yIdx = 0; yIdx < zArray.length; yIdx++) {
                for (int xIdx = 0; xIdx < zArray[0].length; xIdx++) {
                    zArray[yIdx][xIdx] = zDefault;
                }
            }
        }

        /**
         * Moves the selection to the centre, whose coordinates are 0.00 and whose index is 0; the
         * field updates are posted to the UI thread. Setting the z text fires the z watcher, which
         * writes the centre value back to the centre, or to every point while selAll is still
         * true.
         */
        private void selPointInit() {
            // 1. Center Point Set
            selPoint.set(xCount / 2, yCount / 2);

            getActivity().runOnUiThread(() -> {
                setTvMeasIdx(0);
                etCoordinateX.setText(String.format("%.2f", 0.0f));
                etCoordinateY.setText(String.format("%.2f", 0.0f));
                etCoordinateZ.setText(String.format("%.2f", patternDataUpdateService.getZ((int) selPoint.x, (int) selPoint.y)));
            });
        }

        /**
         * Applies a new column count. The index table is always rebuilt, while the z grid is reset
         * to zDefault only when the count differs from the current one. The selection is
         * recentred, the graph gets the new pattern, and the point count label shows xCount ×
         * yCount, e.g. 9 × 11 = 99.
         */
        public void xCountUpdate(int xCount) {
            int beforeCnt = this.xCount;
            this.xCount = xCount;
            selAll = false;

            // 1. Index Value Reset
            // (1) Meas Index Set
            measIdxInit();

            // (2) Z Value Set
            if (beforeCnt != xCount) {
                zArrayInit();
            }

            // 2. Select Pointf Reset
            // (1) Center Position Set
            selPointInit();

            // 3. Pattern Set
            patternGraph.setPattern(xCount, yCount, xInterval, yInterval);

            patternGraph.update();

            getActivity().runOnUiThread(() -> {
                // 4. Point Count Set
                tvMeasPointCount.setText(String.format("%d", xCount * yCount));
                // 5. Coordinate Index Set
                // (1) Setting
                setTvMeasIdx(getMeasIdx((int) selPoint.x, (int) selPoint.y));
            });
        }

        /**
         * Same steps as xCountUpdate, applied to the row count.
         */
        public void yCountUpdate(int yCount) {
            int beforeCnt = this.yCount;
            this.yCount = yCount;
            selAll = false;

            // 1. Index Value Reset
            // (1) Meas Index Set
            measIdxInit();

            if (beforeCnt != yCount) {
                // (2) Z Value Set
                zArrayInit();
            }

            // 2. Select Pointf Reset
            // (1) Center Position Set
            selPointInit();

            // 3. Pattern Set
            patternGraph.setPattern(xCount, yCount, xInterval, yInterval);

            patternGraph.update();

            getActivity().runOnUiThread(() -> {
                // 4. Point Count Set
                tvMeasPointCount.setText(String.format("%d", xCount * yCount));
                // 5. Coordinate Index Set
                // (1) Setting
                setTvMeasIdx(getMeasIdx((int) selPoint.x, (int) selPoint.y));
            });
        }

        /**
         * Applies a new column spacing without touching the index table or the z values; the
         * selection is still recentred and the graph pattern redrawn.
         */
        public void xIntervalUpdate(double xInterval) {
            this.xInterval = xInterval;

            // 1. Select Pointf Reset
            // (1) Center Position Set
            selPointInit();

            // 2. Pattern Set
            patternGraph.setPattern(xCount, yCount, xInterval, yInterval);

            patternGraph.update();

            getActivity().runOnUiThread(() -> {
                // 3. Coordinate Index Set
                // (1) Setting
                setTvMeasIdx(getMeasIdx((int) selPoint.x, (int) selPoint.y));
            });
        }

        /**
         * Same as xIntervalUpdate, applied to the row spacing.
         */
        public void yIntervalUpdate(double yInterval) {
            this.yInterval = yInterval;

            // 1. Select Pointf Reset
            // (1) Center Position Set
            selPointInit();

            // 2. Pattern Set
            patternGraph.setPattern(xCount, yCount, xInterval, yInterval);

            patternGraph.update();

            getActivity().runOnUiThread(() -> {
                // 3. Coordinate Index Set
                // (1) Setting
                setTvMeasIdx(getMeasIdx((int) selPoint.x, (int) selPoint.y));
            });
        }

        // Sets the same z value on every point
        public void zCoordinatedUpdate(double z) {
            for (int yIdx = 0; yIdx < zArray.length; yIdx++) {
                for (int xIdx = 0; xIdx < zArray[0].length; xIdx++) {
                    zArray[yIdx][xIdx] = z;
                }
            }
        }

        /**
         * Writes one point; xIdx and yIdx must lie inside the current grid or the array access
         * throws.
         */
        public void zCoordinatedUpdate(int xIdx, int yIdx, double z) {
            zArray[yIdx][xIdx] = z;
        }

        /**
         * Reads a point's z value in the same [y][x] order; callers pass selPoint, which the arrow
         * buttons keep inside the grid.
         */
        public double getZ(int xIdx, int yIdx) {
            return zArray[yIdx][xIdx];
        }

        /**
         * Returns the measurement number that measIdxInit assigned to a point; the label prints it
         * through setTvMeasIdx.
         */
        public int getMeasIdx(int xIdx, int yIdx) {
            return measIdxArray[yIdx][xIdx];
        }
    }
}
