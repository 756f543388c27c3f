/*
 * Shows an NR downlink constellation screen: an I/Q scatter graph with up to eight channel series,
 * a row of eight per-SSB-index bar graphs with a shared Y-axis unit graph, and a DLSubInfo panel
 * with channel values. The fragment registers string keys with a Store_F data store, and
 * reloadToTarget routes each delivered action. Measurement maps go to update(), which pushes SSB
 * state and index actions, redraws series and modulation guides, recomputes the beam bars and
 * their reference level, then refreshes the sub-info panel, the limit indicator and the slot
 * label. Clicks and gestures mostly dispatch SET:PARM actions through ActionCreator_F, and the
 * visible change happens when the store delivers the key back. State shared across these paths is
 * ChannelViewIdxs, ssbIndex, isAutoShow and the static currentDataMap. onCreateView builds the
 * views, onResume registers every key and onStop unregisters them.
 */
package com.alvivo.lib.contents.nr5g;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.contents.BaseFragment;
import com.alvivo.lib.contents.E_CommonSPStoreKey;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.contents.sa.BaseSpectrumAnalyzerFragment;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.graph.GraphContainer;
import com.alvivo.lib.graph.model.ConstellationGuide;
import com.alvivo.lib.graph.renderer.ConstellationRenderer;
import com.alvivo.lib.graph.utils.Utils;
import com.alvivo.lib.graph.view.GraphGLSurfaceView;
import com.alvivo.lib.util.Device;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.TouchGestureUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements IView_F so the store can deliver registered keys to reloadToTarget. Implements
 * ICustomTouchGestureListener so touches on the main graph, on the unit graph and on each beam
 * graph reach doGestureAction.
 */
public class NR5G_DL_CONSTELLATION extends BaseFragment implements Store_F.IView_F, TouchGestureUtils.ICustomTouchGestureListener {
    private final static String TAG = NR5G_DL_CONSTELLATION.class.getSimpleName();

    /**
     * Main constellation graph, found in loadView. setSlot, setScale, reload and
     * setConstellationGuideLineState do nothing while it is still null.
     */
    GraphContainer mGraphContainer;

    LinearLayout mLyDynamic, mLyGraphContainer, mLyGraphContainerBar;

    /**
     * Power-info layouts in the order RSSI, RSRP, RSRQ, SINR, filled in loadView.
     */
    LinearLayout[] mLyGraphDataInfo = new LinearLayout[4];

    /**
     * Created in loadView with the stored SSB index; init_registerToDataStore only builds a new
     * one when it is still null. It is registered separately for the sub-info keys, so it gets
     * those values without going through this fragment.
     */
    public DLSubInfo mSubInfo;

    private static final int LABEL_COUNT_X = 8;
    private static final int LABEL_COUNT_Y = 8;
    /**
     * Main graph axes span plus or minus label count / 2 * Scale on each side. With 8 labels and
     * the default 0.25 that is -1.0 to 1.0 in 8 steps of 0.25. Replaced by the CONST:SCALE value
     * in reloadToTarget.
     */
    double Scale = 0.25;

    /**
     * Last slot number from CONST:SLOT. update() redraws it after every measurement, so the label
     * keeps this value until a new slot arrives.
     */
    int slot = 0;

    /**
     * Last SYS:SSB_SYNC_FLAG value; reloadToTarget only acts when the incoming flag differs from
     * it.
     */
    int syncFlag = 0;

    /**
     * Selected SSB index from CONST:SSB_INDEX. It chooses which [ssbIdx] keys updateGraph and
     * GetConstGuideSet read for the SSB-tied channels, and which beam bar is marked selected.
     */
    int ssbIndex = 0;

    /**
     * Selected beam metric from CONST:SEL_SSB_RESULT: 0 RSSI, 1 RSRP, 2 RSRQ, 3 SINR, as the
     * switches in this file map it. Several methods read the store value into a local of the same
     * name instead of this field.
     */
    int sel_ssbResult = 0;

    /**
     * Per-SSB state, one entry per beam graph, written from CONST:SSB_STATE[n] in reloadToTarget.
     * The initial pattern only stands until those keys arrive.
     */
    int[] ssbState = {1, 0, 0, 0, 1, 1, 0, 0};

    /**
     * Clickable channel boxes in IDataID order; index i toggles channel i.
     */
    private View[] mChannelBoxs;

    /**
     * Series ids. They double as indices into ChannelViewIdxs, mItemColors, mItemBackgroundColors
     * and mChannelBoxs, and as the series id given to the graph. The init methods must keep the
     * same order. ID_MAX is also used as the count of SSB beam graphs and SSB_STATE keys.
     */
    public interface IDataID {
        int PSS = 0;
        int SSS = 1;
        int PBCH = 2;
        int PBCH_DMRS = 3;
        int PDCCH = 4;
        int PDCCH_DMRS = 5;
        int PDSCH_DMRS = 6;
        int PDSCH = 7;

        int ID_MAX = 8;
    }

    /**
     * Per-channel view flag indexed by IDataID; addSeries and EnableChannelView treat only the
     * value 1 as on. reloadToTarget writes each entry from its CH_VIEW key.
     */
    int[] ChannelViewIdxs = null;
    /**
     * Default until init_registerToDataStore reads TECH_TYPE. TechTypeStr prefixes most registered
     * keys; some keys below are written with a literal NR5G prefix instead, and those match
     * registered keys only when TechTypeStr is NR5G.
     */
    TechType mTechType = TechType.NR5G_SETUP;
    String TechTypeStr = mTechType.GetTechString(mTechType);

    /**
     * Series colours in IDataID order, read by addSeries when a series has data.
     */
    private int mItemColors[];
    /**
     * Drawable ids for the on state of each channel box, in IDataID order; the off state always
     * uses the not_used selector.
     */
    private int mItemBackgroundColors[];

    /**
     * Side margin in pixels, read from a dimension resource once in loadView and reused for every
     * beam graph.
     */
    private int graph_side_margin = 0;
    private int yunit_margin_left = 0;

    /**
     * Armed when the sync flag changes to 4. updateParameter consumes it once: it dispatches
     * SSB_INDEX_MAX as the new SSB_INDEX and clears the flag.
     */
    boolean isUpdateSSBIndex = false;
    /**
     * True while auto-test or replay results are shown. In that mode live MEAS_DATA_SET maps and
     * sync flags are ignored, and CH_VIEW changes redraw from currentDataMap right away.
     */
    boolean isAutoShow = false;

    /**
     * Last center frequency and attenuation seen; a changed value clears the graph and
     * currentDataMap.
     */
    private long currentCenterFreq = 0L;
    private float currentAtten = 0;

    //for Touch
    GraphContainer[] mSSbGraphContainer;

    /**
     * Unit graph that draws only the beam Y labels. Touches on it drive the reference-level
     * gestures in doGestureAction.
     */
    GraphContainer mSSbContainer;

    /**
     * Shows dBm for RSSI and RSRP and dB for RSRQ and SINR.
     */
    TextView mBeamUnit;

    /**
     * Tabs that select the beam metric; clicking dispatches SEL_SSB_RESULT 0 to 3.
     */
    LinearLayout mlyRSSI, mlyRSRP, mlyRSRQ, mlySINR;

    /**
     * Sentinel values compared against slot, EVM, beam values and SSB_INDEX_MAX. -999999 and -1000
     * are exactly representable as float, so comparing them as double against converted values is
     * exact.
     */
    private static final int INVALID_VALUE3 = -999999;
    private static final double INVALID_VALUE2 = -999999.0f;
    private static final double INVALID_VALUE1 = -1000.0f;

    /**
     * Returns the root view untouched when there is no data store. Otherwise resets the shared
     * map, builds the views and wires the gestures. loadView must run first because the touch
     * forwarding needs mGraphContainer. The init methods need the views and the store that
     * loadView and the base class provide.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (dataStore == null) return mRootView;
        // currentDataMap is static, so a new instance also drops the map left by any earlier
        // instance.
        currentDataMap = new HashMap<>();
        loadView(mRootView);
        // The main graph forwards to doGestureAction. For it only TAP_LONG has an effect, which is
        // toggling the guide line.
        TouchGestureUtils.onTouchEventForwardToGesture(mGraphContainer.getSurfaceView(), getFragmentActivity(), new TouchGestureUtils(200, this));
        initChannelViewIndex();
        initItemColors();
        initItemBackgroundColors();
        initChannelBoxs();
        return mRootView;
    }

    /**
     * Runs on every onResume, after onStop has unregistered both views. The sub-info keys go to
     * mSubInfo and the chart keys go to this fragment. It also starts a one-shot timer that
     * reveals the constellation layout.
     */
    @Override
    public void init_registerToDataStore() {
        if (dataStore == null) return;
        super.init_registerToDataStore();
        // The store value is cast directly, so TECH_TYPE must hold a TechType; every key prefix
        // below comes from it.
        mTechType = (TechType) dataStore.GetData("TECH_TYPE");
        TechTypeStr = TechType.GetTechString(mTechType);
        // loadView normally creates mSubInfo already. This branch only covers the case where it is
        // still null.
        if (mSubInfo == null) {
            mSubInfo = new DLSubInfo(getFragmentActivity(), (ViewGroup) mRootView, ssbIndex);
            mSubInfo.setDataStore(dataStore);
            mSubInfo.setDefaultValue(ssbIndex);
        }

        //STORE SUB INFO DATA
        dataStore.registerView(mSubInfo, TechTypeStr + ":CF");
        dataStore.registerView(mSubInfo, TechTypeStr + ":CELL_ID");
        dataStore.registerView(mSubInfo, TechTypeStr + ":STD_PROFILE");
        dataStore.registerView(mSubInfo, TechTypeStr + ":REF_SUBCARRIER_SPACING");
        dataStore.registerView(mSubInfo, TechTypeStr + ":OFFSET");
        dataStore.registerView(mSubInfo, TechTypeStr + ":CONST:SCALE");

        dataStore.registerView(mSubInfo, TechTypeStr + ":DL_SUB:GROUP_ID");
        dataStore.registerView(mSubInfo, TechTypeStr + ":DL_SUB:PHY_CELL_ID");
        dataStore.registerView(mSubInfo, TechTypeStr + ":DL_SUB:SECTOR_ID");
        dataStore.registerView(mSubInfo, TechTypeStr + ":DL_SUB:SQS_FRQ_OFFSET");
        dataStore.registerView(mSubInfo, TechTypeStr + ":DL_SUB:SYNC_CORR_ACC");
        dataStore.registerView(mSubInfo, TechTypeStr + ":DL_SUB:PWR_INFO:RSRQ");
        dataStore.registerView(mSubInfo, TechTypeStr + ":DL_SUB:PWR_INFO:RSTP");
        dataStore.registerView(mSubInfo, TechTypeStr + ":DL_SUB:PWR_INFO:FD_SYMBOL_TX_PWR");

        // ANAL_TYPE is also read back by the sync-flag branch of reloadToTarget.
        dataStore.registerView(mSubInfo, TechTypeStr + ":ANAL_TYPE");

        //STORE CHART DATA
        dataStore.registerView(this, TechTypeStr + ":CF");
        // Chart keys below are delivered to reloadToTarget; the order of registration does not
        // matter to that method.
        dataStore.registerView(this, TechTypeStr + ":ATTEN");
        dataStore.registerView(this, TechTypeStr + ":CONST:MEAS_DATA_SET");
        dataStore.registerView(this, TechTypeStr + ":CONST:SLOT");
        dataStore.registerView(this, TechTypeStr + ":CONST:REF_LV[0]");
        dataStore.registerView(this, TechTypeStr + ":CONST:REF_LV[1]");
        dataStore.registerView(this, TechTypeStr + ":CONST:SCALE");
        dataStore.registerView(this, TechTypeStr + ":CONST:CH_VIEW:PDCCH");
        dataStore.registerView(this, TechTypeStr + ":CONST:CH_VIEW:PSS");
        dataStore.registerView(this, TechTypeStr + ":CONST:CH_VIEW:SSS");
        dataStore.registerView(this, TechTypeStr + ":CONST:CH_VIEW:PDSCH");
        dataStore.registerView(this, TechTypeStr + ":CONST:CH_VIEW:PBCH");
        dataStore.registerView(this, TechTypeStr + ":CONST:CH_VIEW:PBCH_DMRS");
        dataStore.registerView(this, TechTypeStr + ":CONST:CH_VIEW:PDSCH_DMRS");
        dataStore.registerView(this, TechTypeStr + ":CONST:CH_VIEW:PDCCH_DMRS");
        dataStore.registerView(this, TechTypeStr + ":CONST:GUIDE:LINE");
        // The debug guide key is registered only under this feature flag; reloadToTarget checks
        // the same flag again before drawing.
        if (FeatureCSA.DEBUG_NR_CONST_GUIDE_LINE_BPSK) dataStore.registerView(this, TechTypeStr + ":CONST:DEBUG_DRAW:GUIDE:LINE");
        dataStore.registerView(this, TechTypeStr + ":CONST:SSB_INDEX");
        dataStore.registerView(this, TechTypeStr + ":CONST:SEL_SSB_RESULT");
        dataStore.registerView(this, StoreKey.AUTO_DATA_SET);
        dataStore.registerView(this, StoreKey.AUTO_DATA_SHOW);
        // Registers SSB_STATE[0] to SSB_STATE[7], matching the eight beam graphs; for example
        // "NR5G:CONST:SSB_STATE[3]" when TechTypeStr is NR5G.
        for (int i = 0; i < IDataID.ID_MAX; i++) {
            dataStore.registerView(this, String.format("%s[%d]", TechTypeStr + ":CONST:SSB_STATE", i));
        }
        // The sync flag key is skipped if auto results are already shown when registration
        // happens.
        if (!isAutoShow) dataStore.registerView(this, "SYS:SSB_SYNC_FLAG");

        //SET LIMTI PARAMETER
        dataStore.registerView(this, TechTypeStr + ":CONST:LIMIT:FREQ_OFFSET");
        dataStore.registerView(this, TechTypeStr + ":CONST:LIMIT:EVM_QPSK");
        dataStore.registerView(this, TechTypeStr + ":CONST:LIMIT:EVM_16QAM");
        dataStore.registerView(this, TechTypeStr + ":CONST:LIMIT:EVM_64QAM");
        dataStore.registerView(this, TechTypeStr + ":CONST:LIMIT:EVM_256QAM");

        // Replay Data를 조회하고 설정함
        if (FeatureCSA.SUPPORT_GLOBAL_AUTO_TEST) {
            // Replay maps are only applied when AUTO:RESULT_VIEWER_MODE is true, so both keys are
            // registered together.
            dataStore.registerView(this, "GLOBAL_AUTO:MEAS_RESULT_REPLAY:DATA_MAP");
            dataStore.registerView(this, "AUTO:RESULT_VIEWER_MODE");
        }

        dataStore.registerView(this, TechTypeStr + ":MEAS_DUPLEX");

        // Used to pick the unit-graph left margin for full screen or the normal layout.
        dataStore.registerView(this, "MENU:HIDE:MAIN:MENU");

        // Constellation 화면을 100ms 후에 표시
        final Timer showTimer = new Timer();
        // Reveals the constellation layout 100 ms after registration, on the UI thread. The task
        // cancels its own Timer so the timer thread ends after one run. onStop hides the layout
        // again.
        showTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                showTimer.cancel();
                if (getFragmentActivity() != null)
                    getFragmentActivity().runOnUiThread(() -> {
                        LinearLayout ly_nr5g_constellation = (LinearLayout) mRootView.findViewById(R.id.ly_nr5g_constellation);
                        if (ly_nr5g_constellation != null) {
                            ly_nr5g_constellation.setVisibility(View.VISIBLE);
                        }
                    });
            }
        }, 100);

        // A true value clears currentDataMap and the graph, handled at the end of reloadToTarget.
        dataStore.registerView(this, "NR5G:CONST:CURRENT_DATA_MAP_CLEAR");
    }

    /**
     * Re-registers every key each time the fragment resumes. When SYS:MEAS_SWEEP_MODE is 1, it
     * also redraws from the last stored measurement after a short delay.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (dataStore == null) return;
        init_registerToDataStore();
        if (NumbersUtil.convertType(int.class, dataStore.GetData("SYS:MEAS_SWEEP_MODE")) == 1) {
            //마지막 data를 이용해서 화면 초기 구성
            setLastMeasData();
        }

    }

    /**
     * Posts hiding of the layout to the UI thread before calling the superclass. Then, if a store
     * exists, it unregisters mSubInfo and this fragment. The synchronized block keeps the two
     * unregistrations together against other code locking this fragment.
     */
    @Override
    public void onStop() {
        getFragmentActivity().runOnUiThread(() -> {
            LinearLayout ly_nr5g_constellation = (LinearLayout) mRootView.findViewById(R.id.ly_nr5g_constellation);
            ly_nr5g_constellation.setVisibility(View.INVISIBLE);
        });
        super.onStop();
        if (dataStore == null) return;

        synchronized (this) {
            dataStore.unRegisterView(mSubInfo);
            dataStore.unRegisterView(this);
        }
    }

    /**
     * Clears the surface-changed listener of the main graph's surface view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mGraphContainer != null) {
            mGraphContainer.getSurfaceView().setSurfaceChangedListener(null);
        }
    }

    /**
     * mIsCreated is only set when a store exists, so isCreated stays false for a fragment built
     * without one.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (dataStore == null) return;
        mIsCreated = true;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.content_nr5g_dl_new_constellation;
    }

    /**
     * Seeds each entry with its own index. reloadToTarget replaces the seeds with the 0 or 1 value
     * of each CH_VIEW key it receives.
     */
    private void initChannelViewIndex() {
        ChannelViewIdxs = new int[IDataID.ID_MAX];
        ChannelViewIdxs[0] = 0;
        ChannelViewIdxs[1] = 1;
        ChannelViewIdxs[2] = 2;
        ChannelViewIdxs[3] = 3;
        ChannelViewIdxs[4] = 4;
        ChannelViewIdxs[5] = 5;
        ChannelViewIdxs[6] = 6;
        ChannelViewIdxs[7] = 7;
    }

    /**
     * Resolves the series colours once. The order must match IDataID because addSeries indexes
     * this array by series id.
     */
    private void initItemColors() {
        Context context = getFragmentActivity();
        mItemColors = new int[IDataID.ID_MAX];
        mItemColors[0] = context.getResources().getColor(R.color.constellation_pss);
        mItemColors[1] = context.getResources().getColor(R.color.constellation_sss);
        mItemColors[2] = context.getResources().getColor(R.color.constellation_pbch);
        mItemColors[3] = context.getResources().getColor(R.color.constellation_pbch_dmrs);
        mItemColors[4] = context.getResources().getColor(R.color.constellation_pdcch);
        mItemColors[5] = context.getResources().getColor(R.color.constellation_pdcch_dmrs);
        mItemColors[6] = context.getResources().getColor(R.color.constellation_pdsch_dmrs);
        mItemColors[7] = context.getResources().getColor(R.color.constellation_pdsch);
    }

    /**
     * Stores drawable resource ids, not colours; EnableChannelView and AllEnableChannelView pass
     * them to setBackgroundResource.
     */
    private void initItemBackgroundColors() {
        mItemBackgroundColors = new int[IDataID.ID_MAX];
        mItemBackgroundColors[0] = R.drawable.selector_nr5g_constellation_pss;
        mItemBackgroundColors[1] = R.drawable.selector_nr5g_constellation_sss;
        mItemBackgroundColors[2] = R.drawable.selector_nr5g_constellation_pbch;
        mItemBackgroundColors[3] = R.drawable.selector_nr5g_constellation_pbchdmrs;
        mItemBackgroundColors[4] = R.drawable.selector_nr5g_constellation_pdcch;
        mItemBackgroundColors[5] = R.drawable.selector_nr5g_constellation_pdcchdmrs;
        mItemBackgroundColors[6] = R.drawable.selector_nr5g_constellation_pdschdmrs;
        mItemBackgroundColors[7] = R.drawable.selector_nr5g_constellation_pdsch;
    }

    /**
     * Finds the eight channel boxes in IDataID order and wires them to EnableChannelView. Also
     * wires the All and None buttons and the guide-line box. Needs dataStore, which onCreateView
     * guarantees before calling it.
     */
    private void initChannelBoxs() {
        mChannelBoxs = new View[]{
                mRootView.findViewById(R.id.tv_content_nr5g_dl_const_pss_box),
                mRootView.findViewById(R.id.tv_content_nr5g_dl_const_sss_box),
                mRootView.findViewById(R.id.tv_content_nr5g_dl_const_pbch_box),
                mRootView.findViewById(R.id.tv_content_nr5g_dl_const_pbch_dmrs_box),
                mRootView.findViewById(R.id.tv_content_nr5g_dl_const_pdcch_box),
                mRootView.findViewById(R.id.tv_content_nr5g_dl_const_pdcch_dmrs_box),
                mRootView.findViewById(R.id.tv_content_nr5g_dl_const_pdsch_dmrs_box),
                mRootView.findViewById(R.id.tv_content_nr5g_dl_const_pdsch_box),
        };

        for (int i = 0; i < mChannelBoxs.length; i++) {
            // Copies the loop index into a local so each lambda captures its own box index.
            int target = i;
            mChannelBoxs[i].setOnClickListener(v -> {
                EnableChannelView(target, null);
            });
        }
        mRootView.findViewById(R.id.tv_content_nr5g_dl_const_all).setOnClickListener(v -> {
            AllEnableChannelView(true);
        });
        mRootView.findViewById(R.id.tv_content_nr5g_dl_const_none).setOnClickListener(v -> {
            AllEnableChannelView(false);
        });

        //Const:Guide Line
        tvGuideLine = (TextView) mRootView.findViewById(R.id.tv_content_nr5g_dl_const_guide_line_box);
        // Paints the guide-line box from the stored flag, which defaults to 0 (off).
        int guideLineState = NumbersUtil.convertType(int.class, dataStore.GetData("NR5G:CONST:GUIDE:LINE", 0));
        setGuideLineView(guideLineState);
        // Any stored value other than 1 counts as off, so a click turns it on. The box background
        // only changes when the store delivers GUIDE:LINE back.
        tvGuideLine.setOnClickListener(v -> {
            if (NumbersUtil.convertType(int.class, dataStore.GetData("NR5G:CONST:GUIDE:LINE", 0)) == 1) {
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:CONST:GUIDE:LINE", 0);
            } else {
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:CONST:GUIDE:LINE", 1);
            }
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "NR5G_GRAPH_SETTING");
        });
    }

    TextView tvGuideLine;

    /**
     * Posts to the UI thread, so it may be called from any thread. A state of 1 paints the guide
     * drawable; any other value paints not_used.
     */
    public void setGuideLineView(int state) {
        getFragmentActivity().runOnUiThread(() -> {
            if (state == 1) {
                //on
                tvGuideLine.setBackgroundResource(R.drawable.selector_nr5g_constellation_guide_line);
            } else {
                //off
                tvGuideLine.setBackgroundResource(R.drawable.selector_nr5g_constellation_not_used);
            }
        });

    }

    /**
     * Paints every box at once, then dispatches the eight CH_VIEW keys and a single MENU:RELOAD.
     * Passing null throws NullPointerException when the Boolean is unboxed.
     */
    public void AllEnableChannelView(Boolean isAllEnable) {
        for (int idx = 0; idx < IDataID.ID_MAX; idx++) {
            if (isAllEnable)
                mChannelBoxs[idx].setBackgroundResource(mItemBackgroundColors[idx]);
            else
                mChannelBoxs[idx].setBackgroundResource(R.drawable.selector_nr5g_constellation_not_used);

            String targetStr = "";
            String techStr = TechTypeStr;
            // Maps the index to the key suffix. For example, idx 3 with TechTypeStr NR5G
            // dispatches "SET:PARM:NR5G:CONST:CH_VIEW:PBCH_DMRS".
            switch (idx) {
                case IDataID.PSS:
                    targetStr = "PSS";
                    break;
                case IDataID.SSS:
                    targetStr = "SSS";
                    break;
                case IDataID.PBCH:
                    targetStr = "PBCH";
                    break;
                case IDataID.PBCH_DMRS:
                    targetStr = "PBCH_DMRS";
                    break;
                case IDataID.PDCCH:
                    targetStr = "PDCCH";
                    break;
                case IDataID.PDCCH_DMRS:
                    targetStr = "PDCCH_DMRS";
                    break;
                case IDataID.PDSCH_DMRS:
                    targetStr = "PDSCH_DMRS";
                    break;
                case IDataID.PDSCH:
                    targetStr = "PDSCH";
                    break;
            }
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:CONST:CH_VIEW:%s", techStr, targetStr), isAllEnable ? 1 : 0);

        }
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null);
    }

    /**
     * Has two modes. With setEnable null, it is a user toggle: it reads the current flag, paints
     * the opposite state and dispatches the opposite value with MENU:RELOAD. With a non-null
     * setEnable, it only paints, because the store already holds that value and dispatching again
     * would send the key back here. ChannelViewIdxs itself only changes in reloadToTarget.
     */
    public void EnableChannelView(int chViewId, Boolean setEnable) {
        // 현재 상태
        boolean setOnOff = (ChannelViewIdxs[chViewId] == 1);
        // 기능을 수행 UI Background Setting
        if (setEnable == null) {
            // Example: ChannelViewIdxs[2] is 1, so setOnOff is true; the PBCH box turns not_used
            // and PBCH 0 is dispatched below.
            if (!setOnOff) {
                //On
                mChannelBoxs[chViewId].setBackgroundResource(mItemBackgroundColors[chViewId]);
            } else {
                //Off
                mChannelBoxs[chViewId].setBackgroundResource(R.drawable.selector_nr5g_constellation_not_used);
            }

        } else {
            if (setEnable)
                mChannelBoxs[chViewId].setBackgroundResource(mItemBackgroundColors[chViewId]);
            else
                mChannelBoxs[chViewId].setBackgroundResource(R.drawable.selector_nr5g_constellation_not_used);
        }

        if (setEnable == null) {
            String targetStr = "";
            String techStr = TechTypeStr;
            switch (chViewId) {
                case IDataID.PSS:
                    targetStr = "PSS";
                    break;
                case IDataID.SSS:
                    targetStr = "SSS";
                    break;
                case IDataID.PBCH:
                    targetStr = "PBCH";
                    break;
                case IDataID.PBCH_DMRS:
                    targetStr = "PBCH_DMRS";
                    break;
                case IDataID.PDCCH:
                    targetStr = "PDCCH";
                    break;
                case IDataID.PDCCH_DMRS:
                    targetStr = "PDCCH_DMRS";
                    break;
                case IDataID.PDSCH_DMRS:
                    targetStr = "PDSCH_DMRS";
                    break;
                case IDataID.PDSCH:
                    targetStr = "PDSCH";
                    break;
            }
            // Sends the inverse of the state read before painting, so the store gets the value the
            // box now shows.
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:CONST:CH_VIEW:%s", techStr, targetStr), (!setOnOff) ? 1 : 0);
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null);
        }
    }

    /**
     * Builds the eight beam graphs, the unit graph, the main graph, the DLSubInfo panel and the
     * metric tabs. Reads the stored SSB index into a local that shadows the field; the field stays
     * 0 until CONST:SSB_INDEX is delivered.
     */
    private void loadView(View rootView) {
        //BEAM GRAPH (ssb Index)
        mSSbGraphContainer = new GraphContainer[IDataID.ID_MAX];

        // Graph i is the bar for SSB index i; doGestureAction and updateBeamGraph rely on this
        // order.
        mSSbGraphContainer[0] = rootView.findViewById(R.id.beam_index0);
        mSSbGraphContainer[1] = rootView.findViewById(R.id.beam_index1);
        mSSbGraphContainer[2] = rootView.findViewById(R.id.beam_index2);
        mSSbGraphContainer[3] = rootView.findViewById(R.id.beam_index3);
        mSSbGraphContainer[4] = rootView.findViewById(R.id.beam_index4);
        mSSbGraphContainer[5] = rootView.findViewById(R.id.beam_index5);
        mSSbGraphContainer[6] = rootView.findViewById(R.id.beam_index6);
        mSSbGraphContainer[7] = rootView.findViewById(R.id.beam_index7);

        mSSbContainer = rootView.findViewById(R.id.beam_unit);

        // Initial unit-graph Y range is -100 to 0 with 5 labels. graphRefLvUpdate later replaces
        // it with refLv - 100 to refLv.
        mSSbContainer.setChartSettings(0, 1, -100.0f, 0.0f,
                1, 5,
                false, false, false,
                "", ""
        );
        // 1차 세팅

        updateSSBGraphUnitMargin(false);

        mSSbContainer.setShowYEdgeLabel(true);
        mSSbContainer.getSurfaceView().getRenderer().setXYUnitSize(1);
        mSSbContainer.setShowLine(false);

        TouchGestureUtils.onTouchEventForwardToGesture(mSSbContainer.getSurfaceView(), getFragmentActivity(), new TouchGestureUtils(200, this));

        int ssbIndex = NumbersUtil.convertType(int.class, dataStore.GetData("NR5G:CONST:SSB_INDEX", 0));
        // Top 40 and bottom 15 match the unit graph margins set in updateSSBGraphUnitMargin, so
        // the bars line up with its Y labels.
        int margin_top = 40;
        int margin_bottom = 15;

        for (int i = 0; i < mSSbGraphContainer.length; i++) {
            int graph_bar_count = mSSbGraphContainer.length;
            int graph_space_count = graph_bar_count - 1;

            // 2차 세팅. 여백 계산
            if (graph_side_margin == 0)
                graph_side_margin = NumbersUtil.convertType(int.class, getResources().getDimension(com.alvivo.lib.dialog.R.dimen.nr5g_constellation_graph_side_margin));
            // Spreads the gaps between bars across the graphs with integer division. With a side
            // margin of 80 and 8 bars, graph i gets left 20*i and right 20*(7-i): graph 0 gets 0
            // and 140, graph 7 gets 140 and 0.
            int margin_left = graph_side_margin * 2 * i / graph_bar_count;
            int margin_right = graph_side_margin * 2 * (graph_space_count - i) / graph_bar_count;

            // 3차 세팅
            margin_left = (int) (margin_left / FeatureCSA.SUPPORT_VIEW_SIZE_ANOTHER_RATIO);
            margin_right = (int) (margin_right / FeatureCSA.SUPPORT_VIEW_SIZE_ANOTHER_RATIO);

            mSSbGraphContainer[i].setChartSettings(0, 1, -100.0f, 0.0f,
                    1, 5,
                    true, false, false,
                    "", ""
            );
            mSSbGraphContainer[i].setMargin(false, margin_top, margin_left, margin_bottom, margin_right);
            mSSbGraphContainer[i].setShowYEdgeLabel(false);
            // Starts each bar with -1000, which is treated as no value, marks the stored index as
            // selected and passes the state flag as false.
            mSSbGraphContainer[i].setShowSSbResult(true, i, -1000.0f, (ssbIndex == i), false);

            // The title "ssbIndexN" is how doGestureAction learns which bar was touched.
            mSSbGraphContainer[i].getSurfaceView().setGraphTitle(String.format("ssbIndex%d", i));
            mSSbGraphContainer[i].getSurfaceView().getRenderer().setXYUnitSize(1);
            mSSbGraphContainer[i].setShowLine(false);
            mSSbGraphContainer[i].update();

            TouchGestureUtils.onTouchEventForwardToGesture(mSSbGraphContainer[i].getSurfaceView(), getFragmentActivity(), new TouchGestureUtils(200, this));

        }

        //MAIN GRAPH
        mGraphContainer = (GraphContainer) rootView.findViewById(R.id.dl_demoduation_constellation);

        mLyDynamic = (LinearLayout) rootView.findViewById(R.id.ly_dynamic_space);
        mLyGraphContainer = (LinearLayout) rootView.findViewById(R.id.ly_dl_demoduation_constellation);
        mLyGraphContainerBar = (LinearLayout) rootView.findViewById(R.id.ly_dl_demoduation_const_bar);

        mLyGraphDataInfo[0] = (LinearLayout) rootView.findViewById(R.id.ly_sub_info_power_rssi);
        mLyGraphDataInfo[1] = (LinearLayout) rootView.findViewById(R.id.ly_sub_info_power_rsrp);
        mLyGraphDataInfo[2] = (LinearLayout) rootView.findViewById(R.id.ly_sub_info_power_rsrq);
        mLyGraphDataInfo[3] = (LinearLayout) rootView.findViewById(R.id.ly_sub_info_power_sinr);


        // Symmetric axes from Scale, -1.0 to 1.0 for the default 0.25; setScale rebuilds the
        // ranges with the same formula.
        mGraphContainer.setChartSettings(-LABEL_COUNT_X / 2f * (float) Scale, LABEL_COUNT_X / 2f * (float) Scale, -LABEL_COUNT_Y / 2f * (float) Scale, LABEL_COUNT_Y / 2f * (float) Scale,
                LABEL_COUNT_X, LABEL_COUNT_Y,
                true, false, false,
                "", ""
        );
        mGraphContainer.setValuesStyle(0, 1);
        mGraphContainer.setPointSize(Utils.dpToPx(2.0f));
        mGraphContainer.getSurfaceView().getRenderer().setXYUnitSize(1);

        // Tablets get a 30 dp margin and other devices 15 dp when the renderer squares the graph
        // area.
        int margin = Utils.dpToPx(30);

        if (Device.isTabletDevice(getFragmentActivity())) {
            mGraphContainer.getSurfaceView().getRenderer().setAutoGraphMarginToSquare(true, margin);
        } else {
            mGraphContainer.getSurfaceView().getRenderer().setAutoGraphMarginToSquare(true, margin / 2);
        }

        mGraphContainer.setTextBaseSize(10);
        mGraphContainer.setShowCenterAxes(true);
        mGraphContainer.setBoundaryLabels(true);
        mGraphContainer.setConstellationBorderFill(true);

        // Builds DLSubInfo here so init_registerToDataStore finds it non-null and keeps it.
        mSubInfo = new DLSubInfo(getFragmentActivity(), (ViewGroup) rootView, ssbIndex);
        mSubInfo.setDataStore(dataStore);
        mSubInfo.setDefaultValue(ssbIndex);
        // Draws the initial "Slot : 0" label.
        setSlot(slot);

        mlyRSSI = (LinearLayout) rootView.findViewById(R.id.ly_rssi);
        mlyRSRP = (LinearLayout) rootView.findViewById(R.id.ly_rsrp);
        mlyRSRQ = (LinearLayout) rootView.findViewById(R.id.ly_rsrq);
        mlySINR = (LinearLayout) rootView.findViewById(R.id.ly_sinr);

        // Tabs only dispatch the choice; the highlight and unit text change in the SEL_SSB_RESULT
        // branch of reloadToTarget.
        mlyRSSI.setOnClickListener(v -> ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:CONST:SEL_SSB_RESULT", 0));
        mlyRSRP.setOnClickListener(v -> ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:CONST:SEL_SSB_RESULT", 1));
        mlyRSRQ.setOnClickListener(v -> ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:CONST:SEL_SSB_RESULT", 2));
        mlySINR.setOnClickListener(v -> ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:CONST:SEL_SSB_RESULT", 3));

        mBeamUnit = (TextView) rootView.findViewById(R.id.tvBeamUnit);

        setMarkerIndicatorDisabledAll();
    }

    /**
     * Stores the slot even when the graph is missing. Draws "Slot : 5" for 5 and "Slot : -" for
     * INVALID_VALUE3, then redraws the graph.
     */
    protected void setSlot(int slot) {
        this.slot = slot;
        if (mGraphContainer != null) {
            String slotStr = "";
            if (slot == INVALID_VALUE3) {
                slotStr = "-";
            } else {
                slotStr += slot;
            }
            ((ConstellationRenderer) mGraphContainer.getSurfaceView().getRenderer()).setGraphDataParameterStr(String.format("Slot : %s", slotStr));
            mGraphContainer.update();
        }
    }

    /**
     * For example, a scale of 0.5 gives axes from -2.0 to 2.0. The Y bounds are cast to float
     * while the X bounds stay double.
     */
    protected void setScale(double scale) {
        if (mGraphContainer != null) {
            mGraphContainer.updateXAxis(-LABEL_COUNT_X / 2f * scale, LABEL_COUNT_X / 2f * scale);
            mGraphContainer.updateYAxis(-LABEL_COUNT_Y / 2f * (float) scale, LABEL_COUNT_Y / 2f * (float) scale);
        }
    }

    public void clearConstellationGuideLine() {
        mGraphContainer.clearContellationGuide();
    }

    /**
     * Adds one ConstellationGuide for each point of the enum's guide table, using column 0 and
     * column 1 of each row with the enum's radius. Guides accumulate, so callers clear them first.
     */
    public void drawConstellationGuideLine(E_NR5GDlConstellationGuide targetGuide, boolean isOnOff) {
        for (int i = 0; i < targetGuide.GetGuidePoints().length; i++) {
            mGraphContainer.addContellationGuide(new ConstellationGuide().SetValues(targetGuide.GetGuidePoints()[i][0], targetGuide.GetGuidePoints()[i][1], targetGuide.GetRadius()));
        }
    }

    /**
     * Runs updateParameter, updateGraph and updateSSBParameter on the calling thread in that
     * order. It then posts the sub-info refresh, the limit indicator and the slot label to the UI
     * thread. Any exception is printed and swallowed, so a malformed map can leave the screen
     * partly updated. Called from reloadToTarget and from the timer in setLastMeasData.
     */
    public void update(Map<String, Object> dataMap) {
        try {
            // Debug 용 Data 저장하기
            if (FeatureCSA.DEBUG_NR_CONST_DEBUG_DATA_SAVE) {
                // With the debug flag set, it appends a copy of each map to the stored list and
                // dispatches the whole list again.
                List<Map<String, Object>> saveDataList = (List<Map<String, Object>>) dataStore.GetData("NR_CONST_DEBUG_DATA_LIST", Lists.newArrayList());
                Map<String, Object> copyDataMap = copyMeasData(dataMap);
                saveDataList.add(copyDataMap);
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("NR_CONST_DEBUG_DATA_LIST", saveDataList);
            }

            updateParameter(dataMap);
            updateGraph(dataMap);
            updateSSBParameter(dataMap);
            getFragmentActivity().runOnUiThread(() -> {
                mSubInfo.update(dataMap, ssbIndex);
                // AUTO:RESULT takes priority. Otherwise NR5G:CONST:MEAS_RESULT 0 passes false, 1
                // passes true and 2 hides the indicator; any other value leaves it as it was.
                if (dataMap.containsKey("AUTO:RESULT")) {
                    int result = NumbersUtil.convertType(int.class, dataMap.get("AUTO:RESULT"));
                    setLimitResultNewIndicator(IndicatorLayout_new_limit_result, result);
                } else {
                    switch (NumbersUtil.convertType(int.class, dataMap.get("NR5G:CONST:MEAS_RESULT"))) {
                        case 0:
                            setLimitResultNewIndicator(IndicatorLayout_new_limit_result, false);
                            break;
                        case 1:
                            setLimitResultNewIndicator(IndicatorLayout_new_limit_result, true);
                            break;
                        case 2:
                            setLimitResultVisibleNewIndicator(IndicatorLayout_new_limit_result, false);
                            break;
                        default:
                            break;
                    }
                }
                setSlot(slot);
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false for every raw motion event; handling happens in doGestureAction.
     */
    @Override
    public boolean setMotionEvent(MotionEvent e) {
        return false;
    }

    /**
     * args[0] is the MotionEvent and args[2], when present, is the touched surface view. A touch
     * on a beam bar selects that SSB index. On the unit graph, double tap fits the reference
     * level, swipe up lowers it by 10 and swipe down raises it by 10. Elsewhere a long tap toggles
     * the guide line. Always returns true.
     */
    @Override
    public boolean doGestureAction(TouchGestureUtils.CustomTouchGestureType gestureType, Object... args) {
        boolean isResult = true;
        // With no event it returns true at once and does nothing else.
        if (args == null || args.length == 0 || args[0] == null) return isResult;

        boolean isSSB_YUnitTouchAction = false;

        if (args.length > 2) {
            GraphGLSurfaceView currentSurfaceView = (GraphGLSurfaceView) args[2];
            if (mSSbContainer != null && currentSurfaceView == mSSbContainer.getSurfaceView())
                isSSB_YUnitTouchAction = true;

            int ssbIndexSelected = NumbersUtil.convertType(int.class, dataStore.GetData("NR5G:CONST:SSB_INDEX", 0));
            // "ssbIndex5" becomes "5" and selects index 5, dispatched only if it differs from the
            // stored one. Titles that do not parse, such as the unit graph's, throw inside the try
            // and leave the index unchanged.
            String currentGraphTitle = currentSurfaceView.getGraphTitle().replaceAll("ssbIndex", "");
            try {
                int index = Integer.parseInt(currentGraphTitle);
                if (ssbIndexSelected != index)
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:CONST:SSB_INDEX", index);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        MotionEvent event = (MotionEvent) args[0];

        float x = event.getX();
        float y = event.getY();

        if (isSSB_YUnitTouchAction) {

            switch (gestureType) {
                case TAP_DOUBLE:
                    // Takes the highest value of the selected metric over all eight beams in
                    // currentDataMap, skipping -1000. The new reference is that value + 50,
                    // truncated: a max RSRP of -72.4 gives -22.4, which becomes -22. If no beam
                    // has a value, maxValue stays -200 and nothing is dispatched.
                    int sel_ssbResult = NumbersUtil.convertType(int.class, dataStore.GetData("NR5G:CONST:SEL_SSB_RESULT", 1));
                    float maxValue = -200.0f;
                    float resultValue = 0.0f;
                    for (int i = 0; i < mSSbGraphContainer.length; i++) {
                        switch (sel_ssbResult) {
                            case 0:
                                if (currentDataMap.containsKey(String.format(TechTypeStr + ":DL_SUB:PWR_INFO:RSSI[%d]", i))) {
                                    resultValue = NumbersUtil.convertType(float.class, currentDataMap.get(String.format(TechTypeStr + ":DL_SUB:PWR_INFO:RSSI[%d]", i)));
                                } else resultValue = -1000.0f;
                                break;
                            case 1:
                                if (currentDataMap.containsKey(String.format(TechTypeStr + ":DL_SUB:PWR_INFO:RSRP[%d]", i))) {
                                    resultValue = NumbersUtil.convertType(float.class, currentDataMap.get(String.format(TechTypeStr + ":DL_SUB:PWR_INFO:RSRP[%d]", i)));
                                } else
                                    resultValue = -1000.0f;
                                break;
                            case 2:
                                if (currentDataMap.containsKey(String.format(TechTypeStr + ":DL_SUB:PWR_INFO:RSRQ[%d]", i))) {
                                    resultValue = NumbersUtil.convertType(float.class, currentDataMap.get(String.format(TechTypeStr + ":DL_SUB:PWR_INFO:RSRQ[%d]", i)));
                                } else
                                    resultValue = -1000.0f;
                                break;
                            case 3:
                                if (currentDataMap.containsKey(String.format(TechTypeStr + ":DL_SUB:PWR_INFO:SINR[%d]", i))) {
                                    resultValue = NumbersUtil.convertType(float.class, currentDataMap.get(String.format(TechTypeStr + ":DL_SUB:PWR_INFO:SINR[%d]", i)));
                                } else
                                    resultValue = -1000.0f;
                                break;
                            default:
                                resultValue = -1000.0f;
                                break;
                        }
                        if (resultValue != -1000.0f && maxValue < resultValue)
                            maxValue = resultValue;
                    }

                    if (maxValue != -200.0f) {
                        maxValue += 50.0f;
                        maxValue = (int) (maxValue);
                        // RSSI and RSRP share REF_LV[0]; RSRQ and SINR use REF_LV[1].
                        int refLvIdx = getRefLvIdxBySelSSB();
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:NR5G:CONST:REF_LV[%d]", refLvIdx), maxValue);
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:REQUEST:VIBE", 150);
                    }

                    break;
                case SWIPE_UP:
                    int refLvIdx = getRefLvIdxBySelSSB();
                    // Reads the current level for the selected metric. A swipe up from -20
                    // dispatches -30; a swipe down dispatches -10.
                    float refLv = NumbersUtil.convertType(float.class, dataStore.GetData(String.format("NR5G:CONST:REF_LV[%d]", refLvIdx)));
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:NR5G:CONST:REF_LV[%d]", refLvIdx), refLv - 10);
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:REQUEST:VIBE", 150);
                    break;
                case SWIPE_DOWN:
                    refLvIdx = getRefLvIdxBySelSSB();
                    refLv = NumbersUtil.convertType(float.class, dataStore.GetData(String.format("NR5G:CONST:REF_LV[%d]", refLvIdx)));
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:NR5G:CONST:REF_LV[%d]", refLvIdx), refLv + 10);
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:REQUEST:VIBE", 150);
                    break;
            }
        } else if (gestureType == TouchGestureUtils.CustomTouchGestureType.TAP_LONG) {
            if (NumbersUtil.convertType(int.class, dataStore.GetData("NR5G:CONST:GUIDE:LINE")) == 1) {
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:CONST:GUIDE:LINE", 0);
            } else {
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:CONST:GUIDE:LINE", 1);
            }
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "NR5G_GRAPH_SETTING");
        }
        return isResult;
    }

    /**
     * Last map passed to updateSSBParameter. Double tap, the SEL_SSB_RESULT redraw and CH_VIEW
     * redraws in auto mode read it. CF or ATTEN changes and CURRENT_DATA_MAP_CLEAR replace it with
     * an empty map. Being static, it is shared by every instance of this class.
     */
    private static Map currentDataMap;

    /**
     * For each of the eight beams it reads the selected metric, for example
     * "NR5G:DL_SUB:PWR_INFO:RSRP[3]", using -1000 when the key is absent. It updates that bar with
     * its selection and SSB_STATE flags, and tracks the min and max of the valid values. It then
     * moves the reference level so the bars fit a 100-unit window.
     */
    private void updateBeamGraph(Map<String, Object> dataMap) {
        int ssbIndexSelected = NumbersUtil.convertType(int.class, dataStore.GetData("NR5G:CONST:SSB_INDEX", 0));
        int sel_ssbResult = NumbersUtil.convertType(int.class, dataStore.GetData("NR5G:CONST:SEL_SSB_RESULT", 1));
        float resultValue = 0.0f;
        float maxValue = -200.0f;
        float minValue = 200.0f;
        for (int i = 0; i < mSSbGraphContainer.length; i++) {
            int ssbIndexState = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("NR5G:CONST:SSB_STATE[%d]", i), 0));
            switch (sel_ssbResult) {
                case 0:
                    if (dataMap.containsKey(String.format(TechTypeStr + ":DL_SUB:PWR_INFO:RSSI[%d]", i))) {
                        resultValue = NumbersUtil.convertType(float.class, dataMap.get(String.format(TechTypeStr + ":DL_SUB:PWR_INFO:RSSI[%d]", i)));
                    } else resultValue = -1000.0f;
                    break;
                case 1:
                    if (dataMap.containsKey(String.format(TechTypeStr + ":DL_SUB:PWR_INFO:RSRP[%d]", i))) {
                        resultValue = NumbersUtil.convertType(float.class, dataMap.get(String.format(TechTypeStr + ":DL_SUB:PWR_INFO:RSRP[%d]", i)));
                    } else
                        resultValue = -1000.0f;
                    break;
                case 2:
                    if (dataMap.containsKey(String.format(TechTypeStr + ":DL_SUB:PWR_INFO:RSRQ[%d]", i))) {
                        resultValue = NumbersUtil.convertType(float.class, dataMap.get(String.format(TechTypeStr + ":DL_SUB:PWR_INFO:RSRQ[%d]", i)));
                    } else
                        resultValue = -1000.0f;
                    break;
                case 3:
                    if (dataMap.containsKey(String.format(TechTypeStr + ":DL_SUB:PWR_INFO:SINR[%d]", i))) {
                        resultValue = NumbersUtil.convertType(float.class, dataMap.get(String.format(TechTypeStr + ":DL_SUB:PWR_INFO:SINR[%d]", i)));
                    } else
                        resultValue = -1000.0f;
                    break;
                default:
                    resultValue = -1000.0f;
                    break;
            }
            // Values equal to -1000 or INVALID_VALUE2 are still drawn but left out of min and max.
            // With no valid beam, max stays -200 and min stays 200, and neither branch below
            // changes the level for ordinary levels.
            if (resultValue != -1000.0f &&
                    resultValue != INVALID_VALUE2
            ) {
                if (maxValue < resultValue)
                    maxValue = resultValue;
                if (minValue > resultValue)
                    minValue = resultValue;
            }


            mSSbGraphContainer[i].setShowSSbResult(true, i, resultValue, (ssbIndexSelected == i), ssbIndexState == 1);
            mSSbGraphContainer[i].update();
        }

        int refLvIdx = getRefLvIdxBySelSSB();
        float refLv = NumbersUtil.convertType(float.class, dataStore.GetData(String.format("NR5G:CONST:REF_LV[%d]", refLvIdx)));
        // Max 기준으로 REF LEVEL 설정
        if (maxValue > refLv) {
            // Raises the level to the next multiple of 10 above the max. For example, a max of
            // -43.2 with a level of -50 gives ceil(-4.32) * 10 = -40.
            double calcRefLv = Math.ceil(maxValue / 10.0);
            calcRefLv = calcRefLv * 10;
            if (refLv != calcRefLv)
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:NR5G:CONST:REF_LV[%d]", refLvIdx), calcRefLv);
        } else {
            // Min 기준으로 REF LEVEL 설정
            if ((maxValue - 100.0f < minValue)
                    && (minValue < refLv - 100.0f)) {
                double calcRefLv = Math.ceil(minValue / 10.0) * 10.0 + 90.0;
                if (refLv != calcRefLv)
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:NR5G:CONST:REF_LV[%d]", refLvIdx), calcRefLv);
            }
        }
    }

    /**
     * A null map blanks every bar to -1000 while keeping the selection and state marks, and leaves
     * currentDataMap as it was. A real map becomes the new currentDataMap before updateBeamGraph
     * draws it. The unit graph line is hidden in both cases.
     */
    private void updateSSBParameter(Map<String, Object> dataMap) {
        int ssbIndexSelected = NumbersUtil.convertType(int.class, dataStore.GetData("NR5G:CONST:SSB_INDEX", 0));
        if (dataMap == null) {
            mSSbContainer.setShowLine(false);
            mSSbContainer.update();
            for (int i = 0; i < mSSbGraphContainer.length; i++) {
                int ssbIndexState = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("NR5G:CONST:SSB_STATE[%d]", i), 0));
                mSSbGraphContainer[i].setShowSSbResult(true, i, -1000.0f, (ssbIndexSelected == i), ssbIndexState == 1);
                mSSbGraphContainer[i].update();
            }
            return;
        } else {
            mSSbContainer.setShowLine(false);
            mSSbContainer.update();

            currentDataMap = dataMap;
            updateBeamGraph(dataMap);
        }
    }

    /**
     * Turns measurement fields into store actions. The SSB_INDEX array updates SSB_STATE[i] only
     * where it changed, and the subframe array is forwarded as is. SSB_INDEX_MAX becomes the
     * selected index: in auto mode unless it is a sentinel, in live mode only once after the sync
     * flag arms isUpdateSSBIndex.
     */
    private void updateParameter(Map<String, Object> dataMap) {

        if (dataMap.containsKey(TechTypeStr + ":SYNC_FLAG")) {
            int sync_flag = NumbersUtil.convertType(int.class, dataStore.GetData("SYS:SSB_SYNC_FLAG"));
        }

        if (dataMap.containsKey(TechTypeStr + ":DL_SUB:SSB_INDEX")) {
            // The array length sets how many SSB_STATE keys are checked, one per entry.
            int[] ssbIndex = (int[]) dataMap.get(TechTypeStr + ":DL_SUB:SSB_INDEX");
            for (int i = 0; i < ssbIndex.length; i++) {
                int beforeSsbState = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("NR5G:CONST:SSB_STATE[%d]", i)));
                if (beforeSsbState != ssbIndex[i])// 현재 값과 다를경우에만 업데이트
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:NR5G:CONST:SSB_STATE[%d]", i), ssbIndex[i]);
            }

        }
        if (dataMap.containsKey(TechTypeStr + ":DL_SUB:SSB_SUBFRAME_INDEX")) {
            int[] ssbSubframeIndex = (int[]) dataMap.get(TechTypeStr + ":DL_SUB:SSB_SUBFRAME_INDEX");
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:CONST:SSB_SUBFRAME_INDEX", ssbSubframeIndex);
        }
        if (dataMap.containsKey(TechTypeStr + ":DL_SUB:SSB_INDEX_MAX")) {
            int ssbIndexMax = NumbersUtil.convertType(int.class, dataMap.get(TechTypeStr + ":DL_SUB:SSB_INDEX_MAX"));
            // INVALID_VALUE1 is a double, so the int is widened and -1000 still compares equal.
            if (isAutoShow) {
                //Auto Const
                if (INVALID_VALUE1 != ssbIndexMax && INVALID_VALUE3 != ssbIndexMax) {
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:CONST:SSB_INDEX", ssbIndexMax);
                }

            } else {
                //Real Const Update Flag가 True인 경우에만 업데이트 진행한다.
                if (isUpdateSSBIndex) {
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:CONST:SSB_INDEX", ssbIndexMax);
                    isUpdateSSBIndex = false;
                }
            }
        }
    }

    /**
     * Clears the guides and passes size 0 for each series. addSeries then hides the series without
     * replacing its stored points, and the graph is redrawn.
     */
    private void clearGraph() {
        clearConstellationGuideLine();
        addSeries(IDataID.PSS, 0, null, null);
        addSeries(IDataID.SSS, 0, null, null);
        addSeries(IDataID.PBCH, 0, null, null);
        addSeries(IDataID.PBCH_DMRS, 0, null, null);
        addSeries(IDataID.PDCCH, 0, null, null);
        addSeries(IDataID.PDCCH_DMRS, 0, null, null);
        addSeries(IDataID.PDSCH_DMRS, 0, null, null);
        addSeries(IDataID.PDSCH, 0, null, null);
        reload();
    }

    /**
     * Draws each series from the map. PSS, SSS, PBCH and PBCH_DMRS use keys indexed by the
     * selected SSB, for example "NR5G:DL_SUB:CH_DATA:EVM[0][2]" and "NR5G:CONST:PSS_I[2]" for
     * index 2. PDCCH, PDSCH_DMRS and PDCCH_DMRS use channel-only keys. A channel whose EVM is a
     * sentinel is hidden. The guides are rebuilt before one redraw.
     */
    private void updateGraph(Map<String, Object> dataMap) {
        clearConstellationGuideLine();
        // Synch Data
        int ssbIdx = ssbIndex;
        double evm;
        int size;
        float[] iDatas;
        float[] qDatas;
        //PSS
        evm = NumbersUtil.convertType(double.class, dataMap.get(String.format("NR5G:DL_SUB:CH_DATA:EVM[%d][%d]", IDataID.PSS, ssbIdx)));
        if (evm != INVALID_VALUE1 && evm != INVALID_VALUE2) {
            size = NumbersUtil.convertType(int.class, dataMap.get(String.format("NR5G:CONST:PSS_SIZE[%d]", ssbIdx)));
            iDatas = (float[]) dataMap.get(String.format("NR5G:CONST:PSS_I[%d]", ssbIdx));
            qDatas = (float[]) dataMap.get(String.format("NR5G:CONST:PSS_Q[%d]", ssbIdx));
            addSeries(IDataID.PSS, size, iDatas, qDatas);

        } else addSeries(IDataID.PSS, 0, null, null);

        //PDCCH
        evm = NumbersUtil.convertType(double.class, dataMap.get(String.format("NR5G:DL_SUB:CH_DATA:EVM[%d]", IDataID.PDCCH)));
        if (evm != INVALID_VALUE1 && evm != INVALID_VALUE2) {
            size = NumbersUtil.convertType(int.class, dataMap.get("NR5G:CONST:PDCCH_SIZE"));
            iDatas = (float[]) dataMap.get("NR5G:CONST:PDCCH_I");
            qDatas = (float[]) dataMap.get("NR5G:CONST:PDCCH_Q");
            addSeries(IDataID.PDCCH, size, iDatas, qDatas);

        } else addSeries(IDataID.PDCCH, 0, null, null);


        //SSS
        evm = NumbersUtil.convertType(double.class, dataMap.get(String.format("NR5G:DL_SUB:CH_DATA:EVM[%d][%d]", IDataID.SSS, ssbIdx)));
        if (evm != INVALID_VALUE1 && evm != INVALID_VALUE2) {
            size = NumbersUtil.convertType(int.class, dataMap.get(String.format("NR5G:CONST:SSS_SIZE[%d]", ssbIdx)));
            iDatas = (float[]) dataMap.get(String.format("NR5G:CONST:SSS_I[%d]", ssbIdx));
            qDatas = (float[]) dataMap.get(String.format("NR5G:CONST:SSS_Q[%d]", ssbIdx));
            addSeries(IDataID.SSS, size, iDatas, qDatas);

        } else addSeries(IDataID.SSS, 0, null, null);

        // Normal Data
        //PDSCH
        size = NumbersUtil.convertType(int.class, dataMap.get("NR5G:CONST:PDSCH_SIZE"));
        iDatas = (float[]) dataMap.get("NR5G:CONST:PDSCH_I");
        qDatas = (float[]) dataMap.get("NR5G:CONST:PDSCH_Q");
        addSeries(IDataID.PDSCH, size, iDatas, qDatas);

        //PBCH
        evm = NumbersUtil.convertType(double.class, dataMap.get(String.format("NR5G:DL_SUB:CH_DATA:EVM[%d][%d]", IDataID.PBCH, ssbIdx)));
        if (evm != INVALID_VALUE1 && evm != INVALID_VALUE2) {
            size = NumbersUtil.convertType(int.class, dataMap.get(String.format("NR5G:CONST:PBCH_SIZE[%d]", ssbIdx)));
            iDatas = (float[]) dataMap.get(String.format("NR5G:CONST:PBCH_I[%d]", ssbIdx));
            qDatas = (float[]) dataMap.get(String.format("NR5G:CONST:PBCH_Q[%d]", ssbIdx));
            addSeries(IDataID.PBCH, size, iDatas, qDatas);


        } else addSeries(IDataID.PBCH, 0, null, null);

        //PDSCH_DMRS
        evm = NumbersUtil.convertType(double.class, dataMap.get(String.format("NR5G:DL_SUB:CH_DATA:EVM[%d]", IDataID.PDSCH_DMRS)));
        if (evm != INVALID_VALUE1 && evm != INVALID_VALUE2) {
            size = NumbersUtil.convertType(int.class, dataMap.get("NR5G:CONST:PDSCH_DMRS_SIZE"));
            iDatas = (float[]) dataMap.get("NR5G:CONST:PDSCH_DMRS_I");
            qDatas = (float[]) dataMap.get("NR5G:CONST:PDSCH_DMRS_Q");
            addSeries(IDataID.PDSCH_DMRS, size, iDatas, qDatas);

        } else addSeries(IDataID.PDSCH_DMRS, 0, null, null);

        //PDCCH_DMRS
        evm = NumbersUtil.convertType(double.class, dataMap.get(String.format("NR5G:DL_SUB:CH_DATA:EVM[%d]", IDataID.PDCCH_DMRS)));
        if (evm != INVALID_VALUE1 && evm != INVALID_VALUE2) {

            size = NumbersUtil.convertType(int.class, dataMap.get("NR5G:CONST:PDCCH_DMRS_SIZE"));
            iDatas = (float[]) dataMap.get("NR5G:CONST:PDCCH_DMRS_I");
            qDatas = (float[]) dataMap.get("NR5G:CONST:PDCCH_DMRS_Q");
            addSeries(IDataID.PDCCH_DMRS, size, iDatas, qDatas);

        } else addSeries(IDataID.PDCCH_DMRS, 0, null, null);

        //PBCH_DMRS
        evm = NumbersUtil.convertType(double.class, dataMap.get(String.format("NR5G:DL_SUB:CH_DATA:EVM[%d][%d]", IDataID.PBCH_DMRS, ssbIdx)));
        if (evm != INVALID_VALUE1 && evm != INVALID_VALUE2) {
            size = NumbersUtil.convertType(int.class, dataMap.get(String.format("NR5G:CONST:PBCH_DMRS_SIZE[%d]", ssbIdx)));
            iDatas = (float[]) dataMap.get(String.format("NR5G:CONST:PBCH_DMRS_I[%d]", ssbIdx));
            qDatas = (float[]) dataMap.get(String.format("NR5G:CONST:PBCH_DMRS_Q[%d]", ssbIdx));
            addSeries(IDataID.PBCH_DMRS, size, iDatas, qDatas);

        } else addSeries(IDataID.PBCH_DMRS, 0, null, null);

        //Constellation Data Draw Guide Line
        Set<E_NR5GDlConstellationGuide> tmpSet = GetConstGuideSet(dataMap);
        Iterator<E_NR5GDlConstellationGuide> iterator = tmpSet.iterator();
        while (iterator.hasNext()) {
            E_NR5GDlConstellationGuide g = iterator.next();
            drawConstellationGuideLine(g, true);
        }
        reload();

    }

    /**
     * Goes through the first COUNT entries of mSubInfo.CHANNEL_TYPE_ORDER. Channels that
     * ParameterDefineSettingCSA reports as sync data use [type][ssbIndex] keys; the others use
     * [type] keys. The set keeps one enum per modulation, so two QPSK channels add a single guide.
     */
    private Set<E_NR5GDlConstellationGuide> GetConstGuideSet(Map<String, Object> subInfoMap) {
        Set<E_NR5GDlConstellationGuide> tmpSet = Sets.newHashSet();
        int count = NumbersUtil.convertType(int.class, subInfoMap.get("NR5G:DL_SUB:CH_DATA:COUNT"));

        int modeType;
        double evm;
        for (int i = 0; i < count; i++) {
            if (ParameterDefineSettingCSA.isNRSyncDataByChannelType(mSubInfo.CHANNEL_TYPE_ORDER[i])) {
                modeType = NumbersUtil.convertType(int.class, subInfoMap.get(String.format("NR5G:DL_SUB:CH_DATA:MODE_TYPE[%d][%d]",
                        mSubInfo.CHANNEL_TYPE_ORDER[i],
                        ssbIndex)));
                evm = NumbersUtil.convertType(double.class, subInfoMap.get(String.format("NR5G:DL_SUB:CH_DATA:EVM[%d][%d]",
                        mSubInfo.CHANNEL_TYPE_ORDER[i],
                        ssbIndex)));
            } else {
                modeType = NumbersUtil.convertType(int.class, subInfoMap.get(String.format("NR5G:DL_SUB:CH_DATA:MODE_TYPE[%d]",
                        mSubInfo.CHANNEL_TYPE_ORDER[i])));
                evm = NumbersUtil.convertType(double.class, subInfoMap.get(String.format("NR5G:DL_SUB:CH_DATA:EVM[%d]",
                        mSubInfo.CHANNEL_TYPE_ORDER[i])));
            }

            // Mode types below BPSK's mode type and channels with EVM INVALID_VALUE1 or INVALID_VALUE2 add no guide.
            if (evm != INVALID_VALUE1 && evm != INVALID_VALUE2 && modeType >= E_NR5GDlConstellationGuide.BPSK.GetModeType())
                tmpSet.add(E_NR5GDlConstellationGuide.GetConstGuideEnumObj(modeType));
        }

        return tmpSet;
    }

    private void addSeries(int id, int dataSize, float[] IData, float[] QData) {
        if (dataSize > 0) {
            double[] idatas = new double[dataSize];
            for (int i = 0; i < dataSize; i++) idatas[i] = IData[i];
            mGraphContainer.getSurfaceView().setValues(id, -2, 2, idatas, QData);
            mGraphContainer.setValuesStyle(id, 1);
            mGraphContainer.setValuesColor(id, mItemColors[id]);
        }
        // Vector Data Show State Setting
        boolean[] viewState = new boolean[8];
        viewState[0] = ChannelViewIdxs[0] == 1;
        viewState[1] = ChannelViewIdxs[1] == 1;
        viewState[2] = ChannelViewIdxs[2] == 1;
        viewState[3] = ChannelViewIdxs[3] == 1;
        viewState[4] = ChannelViewIdxs[4] == 1;
        viewState[5] = ChannelViewIdxs[5] == 1;
        viewState[6] = ChannelViewIdxs[6] == 1;
        viewState[7] = ChannelViewIdxs[7] == 1;
        if (dataSize == 0) viewState[id] = false;

        mGraphContainer.setSeriesDataShowState(id, viewState[id]);
    }


    @Override
    public void setDataStore(Store_F store_f) {
        super.setDataStore(store_f);
    }

    /**
     * Returns at once when the fragment is detached. Most keys are handled in a block posted to
     * the UI thread. CF, ATTEN and the map-clear key are handled afterwards on the calling thread.
     * The action is marked SUCCESS as soon as the block is posted, before it runs.
     */
    @Override
    public void reloadToTarget(Action_F action_f, Object newDispData) {
        if (getFragmentActivity() == null) return;
        super.reloadToTarget(action_f, newDispData);

        String actionTypeStr = action_f.getType();
        getFragmentActivity().runOnUiThread(() -> {
            // Live measurements are ignored while auto results are shown. With manual-test
            // support, a copy is stored in GLOBAL:MEAS_DATA_MAP under MEAS_DATA_SET, while
            // update() draws the original map.
            if (actionTypeStr.equals(TechTypeStr + ":CONST:MEAS_DATA_SET")) {

                if (isAutoShow) return;

                if (newDispData instanceof Map) {
                    Map<String, Object> map = (Map<String, Object>) newDispData;

                    Map<String, Object> copyDataMap = BaseFragment.copyMeasData(map);
                    if (FeatureCSA.SUPPORT_MEAS_MANUAL_TEST) {
                        Map<String, Map> measDataMap = (Map<String, Map>) dataStore.GetData("GLOBAL:MEAS_DATA_MAP", Maps.newConcurrentMap());
                        measDataMap.put(StoreKey.MEAS_DATA_SET, copyDataMap);
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("SET:PARM:GLOBAL:MEAS_DATA_MAP", measDataMap);
                    }

                    update(map);


                }
            } else if (actionTypeStr.contains(TechTypeStr + ":CONST:REF_LV[")) {
                // Takes the bracket index from the command and redraws only when it matches the
                // level used by the current metric.
                int refLvIdx = BaseSpectrumAnalyzerFragment.getIndexInFullCommand(actionTypeStr);
                if (refLvIdx == getRefLvIdxBySelSSB()) {
                    float refLv = NumbersUtil.convertType(float.class, newDispData);
                    graphRefLvUpdate(refLv);
                }
            } else if (actionTypeStr.equals(TechTypeStr + ":CONST:SCALE")) {
                Scale = NumbersUtil.convertType(double.class, newDispData);
                setScale(Scale);
            } else if ((TechTypeStr + ":CONST:SUB_FRAME").equals(actionTypeStr)) {
            } else if ((TechTypeStr + ":CONST:SLOT").equals(actionTypeStr)) {
                setSlot(NumbersUtil.convertType(int.class, newDispData));
            } else if ((TechTypeStr + ":CONST:CH_VIEW:PSS").equals(actionTypeStr)) {
                // Stores the flag, repaints the box without dispatching again, and recolours the
                // sub-info row. In auto mode it redraws from currentDataMap; live mode waits for
                // the next measurement.
                ChannelViewIdxs[0] = NumbersUtil.convertType(int.class, newDispData);
                EnableChannelView(0, ChannelViewIdxs[0] == 1);

                setChannelSummaryTextColor(IDataID.PSS, (NumbersUtil.convertType(int.class, newDispData)) == 1 ? true : false); // PSS
                if (isAutoShow)
                    updateGraph(currentDataMap);
            } else if ((TechTypeStr + ":CONST:CH_VIEW:PDCCH").equals(actionTypeStr)) {
                ChannelViewIdxs[4] = NumbersUtil.convertType(int.class, newDispData);
                EnableChannelView(4, ChannelViewIdxs[4] == 1);
                setChannelSummaryTextColor(IDataID.PDCCH, (NumbersUtil.convertType(int.class, newDispData)) == 1 ? true : false); // PDCCH
                if (isAutoShow)
                    updateGraph(currentDataMap);
            } else if ((TechTypeStr + ":CONST:CH_VIEW:SSS").equals(actionTypeStr)) {
                ChannelViewIdxs[1] = NumbersUtil.convertType(int.class, newDispData);
                EnableChannelView(1, ChannelViewIdxs[1] == 1);
                setChannelSummaryTextColor(IDataID.SSS, (NumbersUtil.convertType(int.class, newDispData)) == 1 ? true : false); // SSS
                if (isAutoShow)
                    updateGraph(currentDataMap);
            } else if ((TechTypeStr + ":CONST:CH_VIEW:PDSCH").equals(actionTypeStr)) {
                // PDSCH also recolours the related sub-info entries 8, 9 and 10.
                ChannelViewIdxs[7] = NumbersUtil.convertType(int.class, newDispData);
                EnableChannelView(7, ChannelViewIdxs[7] == 1);
                int onOff = NumbersUtil.convertType(int.class, newDispData);
                setChannelSummaryTextColor(IDataID.PDSCH, (onOff == 1)); // PDSCH
                setChannelSummaryTextColor(8, (onOff == 1));
                setChannelSummaryTextColor(9, (onOff == 1));
                setChannelSummaryTextColor(10, (onOff == 1) ? true : false);

                if (isAutoShow)
                    updateGraph(currentDataMap);
            } else if ((TechTypeStr + ":CONST:CH_VIEW:PBCH").equals(actionTypeStr)) {
                ChannelViewIdxs[2] = NumbersUtil.convertType(int.class, newDispData);
                EnableChannelView(2, ChannelViewIdxs[2] == 1);
                setChannelSummaryTextColor(IDataID.PBCH, (NumbersUtil.convertType(int.class, newDispData)) == 1 ? true : false); //PBCH
                if (isAutoShow)
                    updateGraph(currentDataMap);
            } else if (actionTypeStr.equals(TechTypeStr + ":CONST:CH_VIEW:PDSCH_DMRS")) {
                ChannelViewIdxs[6] = NumbersUtil.convertType(int.class, newDispData);
                EnableChannelView(6, ChannelViewIdxs[6] == 1);
                setChannelSummaryTextColor(IDataID.PDSCH_DMRS, (NumbersUtil.convertType(int.class, newDispData)) == 1 ? true : false); //PDSCH DMRS
                if (isAutoShow)
                    updateGraph(currentDataMap);
            } else if (actionTypeStr.equals(TechTypeStr + ":CONST:CH_VIEW:PDCCH_DMRS")) {
                ChannelViewIdxs[5] = NumbersUtil.convertType(int.class, newDispData);
                EnableChannelView(5, ChannelViewIdxs[5] == 1);
                setChannelSummaryTextColor(IDataID.PDCCH_DMRS, (NumbersUtil.convertType(int.class, newDispData)) == 1 ? true : false); //PDCCH DMRS
                if (isAutoShow)
                    updateGraph(currentDataMap);
            } else if (actionTypeStr.equals(TechTypeStr + ":CONST:CH_VIEW:PBCH_DMRS")) {
                ChannelViewIdxs[3] = NumbersUtil.convertType(int.class, newDispData);
                EnableChannelView(3, ChannelViewIdxs[3] == 1);
                setChannelSummaryTextColor(IDataID.PBCH_DMRS, (NumbersUtil.convertType(int.class, newDispData)) == 1 ? true : false); //PBCH DMRS
                if (isAutoShow)
                    updateGraph(currentDataMap);
            } else if (actionTypeStr.equals(TechTypeStr + ":CONST:GUIDE:LINE")) {
                // Updates both the box background and whether the graph shows the guides.
                int onOff = NumbersUtil.convertType(int.class, newDispData);
                setGuideLineView(onOff);
                setConstellationGuideLineState(onOff == 1 ? true : false);

            } else if (actionTypeStr.equals(TechTypeStr + ":CONST:DEBUG_DRAW:GUIDE:LINE")) {
                // Debug aid: draws only the guide set for the given mode type, replacing any
                // others.
                if (FeatureCSA.DEBUG_NR_CONST_GUIDE_LINE_BPSK) {
                    int modeType = NumbersUtil.convertType(int.class, newDispData);
                    E_NR5GDlConstellationGuide g = E_NR5GDlConstellationGuide.GetConstGuideEnumObj(modeType);
                    clearConstellationGuideLine();
                    drawConstellationGuideLine(g, true);
                    reload();
                }
            } else if (actionTypeStr.equals(TechTypeStr + ":CONST:SSB_INDEX")) {
                // Moves the selection in the sub info and on the bars. In auto mode it asks for a
                // trace reload with currentDataMap. When the index really changed, it redraws
                // series and bars from SYS:LAST_MEAS_DATA so the SSB-tied channels follow the new
                // index.
                int preSSBIdx = ssbIndex;

                ssbIndex = NumbersUtil.convertType(int.class, newDispData);
                mSubInfo.setSelectedSSBIndex(ssbIndex);
                for (int i = 0; i < mSSbGraphContainer.length; i++) {
                    if (i == ssbIndex) {
                        mSSbGraphContainer[i].setSSbSelected(true);
                    } else {
                        mSSbGraphContainer[i].setSSbSelected(false);
                    }
                    mSSbGraphContainer[i].update();
                }
                if (isAutoShow) {
                    if (currentDataMap != null && currentDataMap.size() != 0) {
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:CONST:TRACE:AUTO:RELOAD", currentDataMap);
                    }
                }
                if (preSSBIdx != ssbIndex) {
                    Map<String, Object> lastMeasData = (Map<String, Object>) dataStore.GetData("SYS:LAST_MEAS_DATA", Maps.newHashMap());
                    if (!lastMeasData.isEmpty()) {
                        // 설정 변경시에도 재분석 진행
                        updateGraph(lastMeasData);
                        updateSSBParameter(lastMeasData);
                    }
                }
            } else if (actionTypeStr.equals(TechTypeStr + ":CONST:SEL_SSB_RESULT")) {

                // Highlights the chosen tab and sets the unit text. Any value above 3 is treated
                // as SINR. It then rescales the bars to the level for that metric and redraws them
                // from currentDataMap.
                sel_ssbResult = NumbersUtil.convertType(int.class, newDispData);
                switch (sel_ssbResult) {
                    case 0:
                        //RSSI
                        mlyRSSI.setBackgroundResource(R.drawable.selector_nr5g_constellation_title);
                        mlyRSRP.setBackgroundResource(R.drawable.transparent);
                        mlyRSRQ.setBackgroundResource(R.drawable.transparent);
                        mlySINR.setBackgroundResource(R.drawable.transparent);
                        mBeamUnit.setText("dBm");
                        break;
                    case 1:
                        //RSRP
                        mlyRSSI.setBackgroundResource(R.drawable.transparent);
                        mlyRSRP.setBackgroundResource(R.drawable.selector_nr5g_constellation_title);
                        mlyRSRQ.setBackgroundResource(R.drawable.transparent);
                        mlySINR.setBackgroundResource(R.drawable.transparent);
                        mBeamUnit.setText("dBm");
                        break;
                    case 2:
                        //RSRQ
                        mlyRSSI.setBackgroundResource(R.drawable.transparent);
                        mlyRSRP.setBackgroundResource(R.drawable.transparent);
                        mlyRSRQ.setBackgroundResource(R.drawable.selector_nr5g_constellation_title);
                        mlySINR.setBackgroundResource(R.drawable.transparent);
                        mBeamUnit.setText("dB");
                        break;

                    case 3:
                    default:
                        //SINR
                        mlyRSSI.setBackgroundResource(R.drawable.transparent);
                        mlyRSRP.setBackgroundResource(R.drawable.transparent);
                        mlyRSRQ.setBackgroundResource(R.drawable.transparent);
                        mlySINR.setBackgroundResource(R.drawable.selector_nr5g_constellation_title);
                        mBeamUnit.setText("dB");
                        break;

                }
                graphRefLvUpdate(
                        NumbersUtil.convertType(
                                float.class,
                                dataStore.GetData(String.format("NR5G:CONST:REF_LV[%d]", getRefLvIdxBySelSSB()))
                        )
                );
                if (currentDataMap != null)
                    updateBeamGraph(currentDataMap);

            } else if (actionTypeStr.contains(TechTypeStr + ":CONST:SSB_STATE")) {

                // The last bracket index picks the slot; "NR5G:CONST:SSB_STATE[5]" writes
                // ssbState[5].
                int ssbSlot = ParameterDefineSettingCSA.getLastIndexInFullCommand(actionTypeStr);
                ssbState[ssbSlot] = NumbersUtil.convertType(int.class, newDispData);
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null);
            } else if (actionTypeStr.equals("SYS:SSB_SYNC_FLAG")) {

                // 자동 측정 결과 표시 중에는 Sync Flag 처리하지 않음
                if (isAutoShow) return;

                // ANAL_TYPE defaults to 0 when unset.
                int sel_idx = NumbersUtil.convertType(int.class, dataStore.GetData(TechType.GetTechString(mTechType) + ":ANAL_TYPE", 0));

                if (syncFlag != NumbersUtil.convertType(int.class, newDispData)) {
                    syncFlag = NumbersUtil.convertType(int.class, newDispData);
                    // A flag of 4 arms the next SSB_INDEX_MAX update. When ANAL_TYPE is not 2 and
                    // the flag is neither 3 nor 4, the graph, the bars and the sub info are reset.
                    // This block already runs on the UI thread, so the inner runOnUiThread runs
                    // its body immediately.
                    isUpdateSSBIndex = syncFlag == 4;
                    // syncFlag = 4인 경우에 isUpdateSSBIndex Flag Update -> Set SSB Index
                    if (sel_idx != 2 && syncFlag != 4 && syncFlag != 3) {
                        getFragmentActivity().runOnUiThread(() -> {
                            clearGraph();
                            updateSSBParameter(null);
                            mSubInfo.setDefaultValue(ssbIndex);
                            mSubInfo.updateOnlyCommonInfo(null);
                        });
                    }
                }
            } else if (actionTypeStr.equals(TechTypeStr + ":CONST:LIMIT:FREQ_OFFSET") ||
                    actionTypeStr.equals(TechTypeStr + ":CONST:LIMIT:EVM_QPSK") ||
                    actionTypeStr.equals(TechTypeStr + ":CONST:LIMIT:EVM_16QAM") ||
                    actionTypeStr.equals(TechTypeStr + ":CONST:LIMIT:EVM_64QAM") ||
                    actionTypeStr.equals(TechTypeStr + ":CONST:LIMIT:EVM_256QAM")
            ) {

            } else if (actionTypeStr.equals(E_CommonSPStoreKey.INSTANCE.AUTO_DATA_SET)) {
                if (newDispData instanceof Map) {
                    // Switches to auto mode before drawing, so later live measurements are
                    // ignored.
                    isAutoShow = true;
                    Map<String, Object> map = (Map<String, Object>) newDispData;
                    update(map);
                }
            } else if (actionTypeStr.equals(E_CommonSPStoreKey.INSTANCE.AUTO_DATA_SHOW)) {
                int onOff = NumbersUtil.convertType(int.class, newDispData);
                isAutoShow = onOff == 1 ? true : false;
            } else if (actionTypeStr.equals("GLOBAL_AUTO:MEAS_RESULT_REPLAY:DATA_MAP")) {
                // Replay Data를 받는다.
                try {
                    // Replay maps are applied only while viewer mode is on; otherwise they are
                    // dropped.
                    boolean autoMeas_ViewerMode = (boolean) dataStore.GetData("AUTO:RESULT_VIEWER_MODE", false);
                    if (autoMeas_ViewerMode) {
                        isAutoShow = true;
                        if (newDispData instanceof Map) {
                            isAutoShow = true;
                            Map<String, Object> map = (Map<String, Object>) newDispData;
                            update(map);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (actionTypeStr.equals("AUTO:RESULT_VIEWER_MODE")) {
                try {
                    // The value is cast to boolean; a value of another type is caught and printed,
                    // leaving isAutoShow unchanged.
                    isAutoShow = (boolean) newDispData;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (actionTypeStr.equals("NR5G:CELL_ID")) {
                int pci = NumbersUtil.convertType(int.class, newDispData);
                mSubInfo.updatePhysicCellID(pci);
            } else if (actionTypeStr.equals(TechTypeStr + ":MEAS_DUPLEX")) {
                int duplexIdx;
                // With both duplex modes supported, the stored index is used. With only FDD the
                // index is 1; otherwise it is 2.
                if (FeatureCSA.SUPPORT_NR5G_DEMOD_FDD_MODE && FeatureCSA.SUPPORT_NR5G_DEMOD_TDD_MODE)
                    duplexIdx = NumbersUtil.convertType(int.class, newDispData);
                else if (FeatureCSA.SUPPORT_NR5G_DEMOD_FDD_MODE)
                    duplexIdx = 1;
                else duplexIdx = 2;
                ((ConstellationRenderer) mGraphContainer.getSurfaceView().getRenderer()).setGraphDataDuplex(ParameterDefineSettingCSA.getDuplexStr(duplexIdx));
                mGraphContainer.update();
            } else if (actionTypeStr.equals("MENU:HIDE:MAIN:MENU")) {
                // Chooses the full-screen or normal left margin for the unit graph.
                boolean isHideMainMenu = (boolean) newDispData;
                updateSSBGraphUnitMargin(isHideMainMenu);
            }

        });

        // A new center frequency or attenuation drops the shared map and clears the graph; repeats
        // of the same value do nothing.
        if (actionTypeStr.equals("NR5G:CF")) {
            long centerFreq = NumbersUtil.convertType(long.class, newDispData);
            if (currentCenterFreq != centerFreq) {
                currentCenterFreq = centerFreq;
                currentDataMap = new HashMap();
                clearGraph();
            }
        } else if (actionTypeStr.equals("NR5G:ATTEN")) {
            float atten = NumbersUtil.convertType(float.class, newDispData);
            if (currentAtten != atten) {
                currentAtten = atten;
                currentDataMap = new HashMap();
                clearGraph();
            }
        } else if (actionTypeStr.equals("NR5G:CONST:CURRENT_DATA_MAP_CLEAR")) {
            // A true value forces the same reset without any parameter change.
            if ((Boolean) newDispData) {
                currentDataMap = new HashMap();
                clearGraph();
            }
        }
        action_f.setResult(Action_F.ActionResult.SUCCESS);
    }

    @Override
    public void reload() {
        if (mGraphContainer != null) mGraphContainer.update();
    }

    /**
     * Shows or hides the guides already added, without rebuilding them.
     */
    private void setConstellationGuideLineState(boolean isShow) {
        if (mGraphContainer != null) {
            mGraphContainer.setShowStateContellationGuide(isShow);
            reload();
        }

    }

    /**
     * PDSCH also covers types 8, 9 and 10, and PDSCH_DMRS also covers 11 and 12. The colour comes
     * from the sub info for the first type when on, or gray when off. Every sub-info row whose
     * type is in that list gets all its value views recoloured; for example, PDSCH off turns rows
     * of types 7 to 10 gray.
     */
    private void setChannelSummaryTextColor(int channelIdx, boolean isState) {
        int targetChannelIdxArray[];
        switch (channelIdx) {
            case IDataID.PDSCH:
                targetChannelIdxArray = new int[]{channelIdx, 8, 9, 10};
                break;
            case IDataID.PDSCH_DMRS:
                targetChannelIdxArray = new int[]{channelIdx, 11, 12};
                break;
            default:
                targetChannelIdxArray = new int[]{channelIdx};
                break;
        }
        int color;
        if (isState)
            color = mSubInfo.getChannelColorByIdx(targetChannelIdxArray[0]);
        else
            color = Color.GRAY;

        for (int viewIdx = 0; viewIdx < mSubInfo.CHANNEL_TYPE_ORDER.length; viewIdx++) {
            boolean isTargetViewIdx = false;
            for (int targetChannelIdx : targetChannelIdxArray) {
                if (mSubInfo.CHANNEL_TYPE_ORDER[viewIdx] == targetChannelIdx) {
                    isTargetViewIdx = true;
                    break;
                }
            }
            if (isTargetViewIdx) {
                for (int valueIdx = 0; valueIdx < mSubInfo.mSQSChannelValues[viewIdx].length; valueIdx++)
                    mSubInfo.mSQSChannelValues[viewIdx][valueIdx].setTextColor(color);
            }
        }

    }

    public String getName() {
        return "Constellation";
    }

    public boolean isCreated() {
        return mIsCreated;
    }

    private boolean mIsCreated;

    /**
     * After 200 ms it reads SYS:LAST_MEAS_DATA and, if the map is not empty, passes it to update()
     * on the timer thread. update() posts only its UI-panel part to the UI thread.
     */
    private void setLastMeasData() {
        final Timer lastMeasTimer = new Timer();
        lastMeasTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                lastMeasTimer.cancel();
                Map<String, Object> lastMeasData = (Map<String, Object>) dataStore.GetData("SYS:LAST_MEAS_DATA", Maps.newHashMap());
                if (!lastMeasData.isEmpty()) {
                    update(lastMeasData);
                }
            }
        }, 200);
    }

    /**
     * RSSI and RSRP (0 and 1) share reference index 0, and every other metric uses index 1. The
     * metric defaults to 1 when unset.
     */
    private int getRefLvIdxBySelSSB() {
        int sel_ssbResult = NumbersUtil.convertType(int.class, dataStore.GetData("NR5G:CONST:SEL_SSB_RESULT", 1));
        int refLvIdx;
        switch (sel_ssbResult) {
            case 0:
            case 1:
                refLvIdx = 0;
                break;
            default:
                refLvIdx = 1;
                break;
        }
        return refLvIdx;
    }

    /**
     * Sets a 100-unit window ending at refLv on the unit graph and on every bar; a level of -20
     * gives -120 to -20.
     */
    private void graphRefLvUpdate(float refLv) {
        mSSbContainer.setChartSettings(0, 1, refLv - 100.0f, refLv,
                1, 5,
                true, false, false,
                "", ""
        );
        for (GraphContainer graphContainer : mSSbGraphContainer) {
            graphContainer.setChartSettings(0, 1, refLv - 100.0f, refLv,
                    1, 5,
                    true, false, false,
                    "", ""
            );
            graphContainer.update();
        }
    }

    /**
     * Cached unit-graph left margins for the normal layout and for full screen.
     */
    int ssbContainerMarginLeftDefault = 0;
    int ssbContainerMarginLeftFullScreen = 0;

    /**
     * Posts a measurement of the unit graph's width, using 100 when the width is still 0, into the
     * margin for the current mode; it takes effect on a later call. On the first call both margins
     * come from the display width. Tablets use 3/4 of it / 13 and other devices 7/10 / 13; full
     * screen uses the width / 13. A 1920 px tablet gets about 110 and 147. The top and bottom
     * margins match the beam graphs.
     */
    public void updateSSBGraphUnitMargin(boolean isHideMenu) {
        mSSbContainer.post(() -> {
            int width = mSSbContainer.getWidth() != 0 ? mSSbContainer.getWidth() : 100;
            if (isHideMenu)
                ssbContainerMarginLeftFullScreen = width;
            else
                ssbContainerMarginLeftDefault = width;
        });
        if (ssbContainerMarginLeftDefault == 0 && ssbContainerMarginLeftFullScreen == 0) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getFragmentActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            float display_width = displayMetrics.widthPixels;
            if (Device.isTabletDevice(getFragmentActivity()))
                ssbContainerMarginLeftDefault = NumbersUtil.convertType(int.class, 3 * display_width / 4 / 13);

            else
                ssbContainerMarginLeftDefault = NumbersUtil.convertType(int.class, 7 * display_width / 10 / 13);

            ssbContainerMarginLeftFullScreen = NumbersUtil.convertType(int.class, display_width / 13);
        }

        if (isHideMenu) {
            mSSbContainer.setMargin(false, 40, ssbContainerMarginLeftFullScreen, 15, 0);
            mSSbContainer.update();
        } else {
            mSSbContainer.setMargin(false, 40, ssbContainerMarginLeftDefault, 15, 0);
            mSSbContainer.update();
        }
    }

}
