/*
 * Shows a downlink constellation plot of per-channel I/Q points with optional guide circles, above
 * eight beam bars that each show one SSB index's power result. The fragment and its DLSubInfo_Old
 * panel register with the data store for keys prefixed by the technology string, and
 * reloadToTarget applies each delivered value on the UI thread. Data sets pass through update,
 * which forwards SSB parameters as SET:PARM actions and then draws or clears, depending on whether
 * the selected subframe is an SSB subframe. Clicks and gestures mostly dispatch actions through
 * ActionCreator_F. Static sync flags and the cached data set are shared by instances and reset in
 * onCreateView.
 */
package com.alvivo.lib.contents.nr5g;

import android.app.Activity;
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

import com.google.common.collect.Sets;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.contents.BaseFragment;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.graph.GraphContainer;
import com.alvivo.lib.graph.model.ConstellationGuide;
import com.alvivo.lib.graph.utils.Utils;
import com.alvivo.lib.graph.view.GraphGLSurfaceView;
import com.alvivo.lib.util.Device;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.TouchGestureUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements Store_F.IView_F so the store can call reloadToTarget, and the custom gesture listener
 * so touches on the main plot and on each beam bar reach doGestureAction.
 */
public class NR5G_DL_CONSTELLATION_OLD extends BaseFragment implements Store_F.IView_F, TouchGestureUtils.ICustomTouchGestureListener
{
    /**
     * Main constellation plot. Its series ids are the IDataID values, and its surface view is one
     * of the surfaces whose touches are forwarded to doGestureAction.
     */
    GraphContainer mGraphContainer;
    /**
     * Eight beam bars filled in loadView. Bar i shows SSB index i and carries the title
     * ssbIndex<i>, which doGestureAction parses back into the index.
     */
    GraphContainer[] mSSbGraphContainer;
    /**
     * Graph beside the bars that only carries the unit axis. It is set up like the bars but never
     * given a result, and setFullScreenMode recomputes its left margin.
     */
    GraphContainer mSSbContainer;
    /**
     * Info panel under the plot. loadView creates it, and init_registerToDataStore builds one only
     * when this is still null.
     */
    public DLSubInfo_Old mSubInfo;
    private static final String TAG = NR5G_DL_CONSTELLATION_OLD.class.getSimpleName();
    /**
     * True while the stored SYS:SSB_SYNC_FLAG reads 4. Because it is static, every instance shares
     * it, and onCreateView resets it.
     */
    private static boolean isSyncFlag = false;
    private TextView mSubframeText;
    private View mSubframeView;
    /**
     * An EVM equal to this or to INVALID_VALUE2 marks a channel with no usable data, so
     * updateGraph empties and hides its series instead of reading its I/Q arrays.
     */
    private static final double INVALID_VALUE1 = -1000;
    private static final double INVALID_VALUE2 = -999999;

    /**
     * Last data set that carried beam results, kept so that a change of result type can redraw the
     * bars at once. onCreateView resets it to an empty map, so until data arrives a redraw finds
     * no keys and every bar gets the -1000 fallback.
     */
    private static Map currentDataMap;

    /**
     * Four clickable rows that choose the power result the beam bars show. RSSI, RSRP, RSRQ and
     * SINR dispatch 0 to 3, and the chosen row gets the title background.
     */
    LinearLayout mlyRSSI;
    LinearLayout mlyRSRP;
    LinearLayout mlyRSRQ;
    LinearLayout mlySINR;

    /**
     * Label counts for both axes of the constellation plot.
     */
    private static final int LABEL_COUNT_X = 8;
    private static final int LABEL_COUNT_Y = 8;

    LinearLayout mLyDynamic;
    LinearLayout mLyGraphContainer;
    LinearLayout mLyGraphContainerBar;
    /**
     * Four power info rows that setFullScreenMode widens to the graph width so they line up with
     * it.
     */
    LinearLayout[] mLyGraphDataInfo = new LinearLayout[4];
    TextView tvGuideLine;
    TextView mBeamUnit;

    /**
     * A quarter of the axis half-span. The plot runs from -4*Scale to 4*Scale, so the default 0.25
     * gives -1 to 1 on both axes.
     */
    double Scale = 0.25;
    /**
     * Selected subframe. update draws only when this number appears in the stored SSB subframe
     * index list.
     */
    int SubFrame = 0;
    int syncFlag = 0;
    private int[] mItemColors;
    private int[] mItemBackgroundColors;

    private boolean mIsCreated;
    /**
     * Number of SSB_STATE[i] keys registered, one per beam bar.
     */
    private static final int SSB_INDEX_MAX = 8;
    /**
     * Selected beam as last received from the SSB_INDEX key. It is passed to mSubInfo so the panel
     * shows that beam's values.
     */
    int ssbIndex = 0;
    /**
     * Result type shown by the bars: 0 RSSI, 1 RSRP, 2 RSRQ, 3 SINR. updateBeamGraph reads the
     * value from the store rather than from this field.
     */
    int sel_ssbResult = 0;
    /**
     * Per-slot states written by SSB_STATE actions in reloadToTarget, indexed by the slot parsed
     * from the action type.
     */
    int[] ssbState = {1,0,0,0,1,1,0,0};

    /**
     * Series ids on the plot, and indexes into mItemColors, mItemBackgroundColors, mChannelBoxs
     * and ChannelViewIdxs. EVM keys and summary text colors use another order (PSS 0, SSS 1, PBCH
     * 2, PBCH_DMRS 3, RS 4, PDCCH 5), so each place maps channels explicitly.
     */
    public interface IDataID
    {
        public static final int PSS = 0;
        public static final int PDCCH = 1;
        public static final int SSS = 2;
        public static final int PDSCH = 3;
        public static final int PBCH = 4;
        public static final int RS = 5;
        public static final int PBCH_DMRS = 6;
        /**
         * Number of channel ids. The seven-entry color, background, box and show-state arrays are
         * indexed from 0 to ID_MAX minus 1.
         */
        public static final int ID_MAX = 7;
    }

    /**
     * Set once SSB_INDEX has been moved to the reported maximum after a sync, so the move happens
     * only once until the sync flag drops again.
     */
    private static boolean isSyncOneShot = false;

    /**
     * Clickable channel boxes in IDataID order. Each background shows whether that channel is
     * drawn.
     */
    private View[] mChannelBoxs;

    /**
     * Show state per channel in IDataID order, where 1 means shown. initChannelViewIndex fills it
     * with 0 to 6, so until CH_VIEW values arrive only index 1, PDCCH, counts as shown.
     */
    int[] ChannelViewIdxs = null;
    /**
     * Default technology, replaced by the store's TECH_TYPE in init_registerToDataStore.
     * TechTypeStr prefixes most keys this fragment registers and reads.
     */
    TechType mTechType = TechType.NR5G_SETUP;
    String TechTypeStr = TechType.GetTechString(TechType.NR5G_SETUP);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        // Without a data store the fragment is a stub and returns the root view without loading
        // any graph.
        if(dataStore == null) {
            //Stub fragment
            return mRootView;
        }

        // These fields are static, so they are reset here to keep an earlier instance's sync state
        // or data set out of a new one.
        currentDataMap = new HashMap();
        isSyncFlag = false;
        isSyncOneShot = false;

        // loadView must come first. It finds mGraphContainer, which the gesture forwarding below
        // needs, and it builds mSubInfo before registration.
        loadView(mRootView);

        // Touches on the main plot's surface go through TouchGestureUtils to doGestureAction on
        // this fragment.
        TouchGestureUtils.onTouchEventForwardToGesture(mGraphContainer.getSurfaceView(), getActivity(), new TouchGestureUtils(200, NR5G_DL_CONSTELLATION_OLD.this));

        initChannelViewIndex();
        // Colors and backgrounds must exist before addSeries or a box click reads them by channel
        // id.
        initItemColors();
        initItemBackgroundColors();
        initChannelBoxs();

        // Registration comes last, so values delivered afterwards find every view already in
        // place.
        init_registerToDataStore();

        return mRootView;
    }

    /**
     * Called from both onCreateView and onResume. Each call reads the technology again and
     * registers every key, and onStop undoes it by unregistering both views.
     */
    @Override
    public void init_registerToDataStore()
    {
        if(dataStore == null) {
            //Stub fragment
            return;
        }
        super.init_registerToDataStore();

        // The technology string read here prefixes the keys below, so the registered names follow
        // the store's TECH_TYPE rather than the field default.
        mTechType = (TechType)dataStore.GetData("TECH_TYPE");
        TechTypeStr = TechType.GetTechString(mTechType);

        // loadView has normally built the panel already, so this creates one only when it is
        // missing.
        if (mSubInfo == null)
        {
            mSubInfo = new DLSubInfo_Old(getActivity(), (ViewGroup)mRootView, ssbIndex);
            mSubInfo.setDataStore(dataStore);
            mSubInfo.setDefaultValue(ssbIndex);
        }

        // Commmon Register
        dataStore.registerView(mSubInfo, TechTypeStr + ":CF");
        // The panel gets these common carrier, profile, offset, cell and power keys from the store
        // itself. This is in addition to the data sets that update passes to it.
        dataStore.registerView(mSubInfo, TechTypeStr + ":STD_PROFILE");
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

        // Main Graph Register
        dataStore.registerView(this, TechTypeStr + ":CONST:MEAS_DATA_SET");
        // This fragment handles the data set, subframe, scale, per-channel show states and guide
        // line keys in reloadToTarget.
        dataStore.registerView(this, TechTypeStr + ":CONST:SUB_FRAME");
        dataStore.registerView(this, TechTypeStr + ":CONST:SCALE");
        dataStore.registerView(this, TechTypeStr + ":CONST:CH_VIEW:PDCCH");
        dataStore.registerView(this, TechTypeStr + ":CONST:CH_VIEW:PSS");
        dataStore.registerView(this, TechTypeStr + ":CONST:CH_VIEW:SSS");
        dataStore.registerView(this, TechTypeStr + ":CONST:CH_VIEW:PDSCH");
        dataStore.registerView(this, TechTypeStr + ":CONST:CH_VIEW:PBCH");
        dataStore.registerView(this, TechTypeStr + ":CONST:CH_VIEW:PBCH_DMRS");
        dataStore.registerView(this, TechTypeStr + ":CONST:CH_VIEW:RS");
        dataStore.registerView(this, TechTypeStr + ":CONST:GUIDE:LINE");

        // For Beam Graph Register
        dataStore.registerView(this, TechTypeStr + ":CONST:SSB_INDEX");
        // Registers the SSB selection, the result type and one state key per beam, for example
        // NR5G:CONST:SSB_STATE[0] through [7] when the prefix is NR5G.
        dataStore.registerView(this, TechTypeStr + ":CONST:SEL_SSB_RESULT");
        for(int i = 0; i < SSB_INDEX_MAX; i++) {
            dataStore.registerView(this, String.format("%s[%d]", TechTypeStr + ":CONST:SSB_STATE", i));
        }

        // For Full Screen Mode Register
        dataStore.registerView(this, "MENU:HIDE:MAIN:MENU");
        // Full screen mode resizes the layout through setFullScreenMode. reloadToTarget accepts
        // GRAPH:RELOAD without doing anything.
        dataStore.registerView(this, "GRAPH:RELOAD");

        // For Main Info Threshold
        dataStore.registerView(this, TechTypeStr + ":CONST:LIMIT:FREQ_OFFSET");

        // onStop hides the layout, and 100 ms after registering this timer shows it again on the
        // UI thread. Cancelling inside run ends the timer's thread after its single task. A
        // detached fragment has no activity, so nothing is shown in that case.
        Timer delayTimer = new Timer();
        delayTimer.schedule(new TimerTask()
        {
            @Override
            public void run() {
                delayTimer.cancel();
                Activity activity = getActivity();
                if (activity == null) return;
                activity.runOnUiThread(() -> {
                    LinearLayout target = (LinearLayout)mRootView.findViewById(R.id.ly_nr5g_constellation);
                    target.setVisibility(View.VISIBLE); // Show view again after registering
                });
            }
        }, 100);
    }

    /**
     * Registers again on every resume, because onStop unregisters both views.
     */
    @Override
    public void onResume() {
        super.onResume();

        if(dataStore == null) {
            //Stub fragment
            return;
        }

        init_registerToDataStore();
    }



    /**
     * Hides the layout first, so it stays hidden until the delayed show in
     * init_registerToDataStore. Then it unregisters the panel and this fragment together under the
     * fragment's lock.
     */
    @Override
    public void onStop() {
        getActivity().runOnUiThread(() -> {
            LinearLayout target = (LinearLayout)mRootView.findViewById(R.id.ly_nr5g_constellation);
            target.setVisibility(View.INVISIBLE); // Set invisible for update view state
        });

        super.onStop();

        if(dataStore == null) {
            //Stub fragment
            return;
        }

        synchronized (this) {
            dataStore.unRegisterView(mSubInfo);
            dataStore.unRegisterView(this);
        }

    }

    /**
     * mIsCreated, read through isCreated, stays false for a stub fragment.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(dataStore == null) {
            //Stub fragment
            return;
        }

        mIsCreated = true;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.content_nr5g_dl_constellation_old;
    }

    /**
     * Seeds the show states with 0 to 6. CH_VIEW values from the store overwrite the entries as
     * they arrive.
     */
    private void initChannelViewIndex(){
        ChannelViewIdxs = new int[]{0,1,2,3,4,5,6};
    }

    /**
     * Series colors in IDataID order, read from the attached activity's resources.
     */
    private void initItemColors(){
        Context context = getActivity();
        int[] colors = new int[]{
            context.getResources().getColor(R.color.constellation_pss),
            context.getResources().getColor(R.color.constellation_pdcch),
            context.getResources().getColor(R.color.constellation_sss),
            context.getResources().getColor(R.color.constellation_pdsch),
            context.getResources().getColor(R.color.constellation_pbch),
            context.getResources().getColor(R.color.constellation_rs),
            context.getResources().getColor(R.color.constellation_pbch_dmrs)
        };
        mItemColors = colors;
    }

    /**
     * Backgrounds for an enabled box, in IDataID order.
     */
    private void initItemBackgroundColors(){
        int[] colors = new int[]{
            R.drawable.selector_nr5g_constellation_pss,
            R.drawable.selector_nr5g_constellation_pdcch,
            R.drawable.selector_nr5g_constellation_sss,
            R.drawable.selector_nr5g_constellation_pdsch,
            R.drawable.selector_nr5g_constellation_pbch,
            R.drawable.selector_nr5g_constellation_rs,
            R.drawable.selector_nr5g_constellation_pbchdmrs,
        };
        mItemBackgroundColors = colors;
    }

    /**
     * Wires the seven channel boxes, the all and none buttons, and the guide line box. A single
     * box changes its background at once in EnableChannelView, while the stored show state only
     * changes through the dispatched actions.
     */
    private void initChannelBoxs() {
        mChannelBoxs = new View[]{
                mRootView.findViewById(R.id.tv_content_nr5g_dl_const_pss_box),
                mRootView.findViewById(R.id.tv_content_nr5g_dl_const_pdcch_box),
                mRootView.findViewById(R.id.tv_content_nr5g_dl_const_sss_box),
                mRootView.findViewById(R.id.tv_content_nr5g_dl_const_pdsch_box),
                mRootView.findViewById(R.id.tv_content_nr5g_dl_const_pbch_box),
                mRootView.findViewById(R.id.tv_content_nr5g_dl_const_rs_box),
                mRootView.findViewById(R.id.tv_content_nr5g_dl_const_pbch_dmrs_box)
        };

        for(int i=0; i< mChannelBoxs.length; i++){
            // A copy of the loop index, because the lambda needs an effectively final value.
            // Passing null makes the click a toggle of that channel.
            int targetIdx = i;
            mChannelBoxs[i].setOnClickListener(v -> EnableChannelView(targetIdx, null));
        }

        mRootView.findViewById(R.id.tv_content_nr5g_dl_const_all).setOnClickListener(v -> AllEnableChannelView(true));
        mRootView.findViewById(R.id.tv_content_nr5g_dl_const_none).setOnClickListener(v -> AllEnableChannelView(false));

        tvGuideLine = (TextView) mRootView.findViewById(R.id.tv_content_nr5g_dl_const_guide_line_box);
        // The guide line box shows the stored state at creation, read from the
        // NR5G:CONST:GUIDE:LINE key with 0 as the fallback.
        int guideLineState = NumbersUtil.convertType(int.class, dataStore.GetData("NR5G:CONST:GUIDE:LINE", 0));
        setGuideLineView(guideLineState);
        tvGuideLine.setOnClickListener(v -> {
            // Reads the stored state on each click and dispatches its opposite: 1 becomes 0 and
            // any other value becomes 1. A menu reload follows.
            int current = NumbersUtil.convertType(int.class, dataStore.GetData("NR5G:CONST:GUIDE:LINE", 0));
            if(current == 1){ // if current state : ON
                // off
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:CONST:GUIDE:LINE", 0);
            }else{
                // on
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:CONST:GUIDE:LINE", 1);
            }
            // for reload
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null);
        });
    }

    /**
     * Chooses the box background from the state. Any value other than 1 shows the not-used look.
     */
    public void setGuideLineView(int state){
        if(state == 1){ // if current -> ON
            tvGuideLine.setBackgroundResource(R.drawable.selector_nr5g_constellation_guide_line);
        }else{
            tvGuideLine.setBackgroundResource(R.drawable.selector_nr5g_constellation_not_used);
        }
    }

    /**
     * Sets every box at once and dispatches one SET:PARM:<tech>:CONST:CH_VIEW:<channel> action per
     * channel, with 1 or 0, then a single menu reload. ChannelViewIdxs is left as it is and
     * changes only when CH_VIEW keys arrive in reloadToTarget.
     */
    public void AllEnableChannelView(Boolean isAllEnable) {
        for(int i=0; i< mChannelBoxs.length; i++){
            if(isAllEnable) // set all on
                mChannelBoxs[i].setBackgroundResource(mItemBackgroundColors[i]);
            else{
                mChannelBoxs[i].setBackgroundResource(R.drawable.selector_nr5g_constellation_not_used);
            }

            // store CHANNEL VIEW Index
            String techStr = TechTypeStr;
            String targetStr = "";
            // Maps the box index to the channel name used in the key. The loop index walks the
            // IDataID values in order.
            switch (i){
                case IDataID.PSS:
                    targetStr = "PSS";
                    break;
                case IDataID.PDCCH:
                    targetStr = "PDCCH";
                    break;
                case IDataID.SSS:
                    targetStr = "SSS";
                    break;
                case IDataID.PDSCH:
                    targetStr = "PDSCH";
                    break;
                case IDataID.PBCH:
                    targetStr = "PBCH";
                    break;
                case IDataID.RS:
                    targetStr = "RS";
                    break;
                case IDataID.PBCH_DMRS:
                    targetStr = "PBCH_DMRS";
                    break;

            };
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:CONST:CH_VIEW:%s", techStr, targetStr), (isAllEnable?1:0));
        }

        // for reload


        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null);
    }

    /**
     * With setEnable null the call is a click: it flips the box from the current state and
     * dispatches the opposite value plus a menu reload. With a value it only sets the background,
     * so reloadToTarget can apply a stored state without dispatching again. Example:
     * ChannelViewIdxs[3] is 1 and PDSCH is clicked, so the box turns to not used and
     * SET:PARM:NR5G:CONST:CH_VIEW:PDSCH goes out with 0.
     */
    public void EnableChannelView(int chViewId, Boolean setEnable) {
        boolean isEnableChannel = ChannelViewIdxs[chViewId] == 1?true:false;

        if(setEnable == null) {  // toggle
            if (isEnableChannel)
                mChannelBoxs[chViewId].setBackgroundResource(R.drawable.selector_nr5g_constellation_not_used);
            else
                mChannelBoxs[chViewId].setBackgroundResource(mItemBackgroundColors[chViewId]);
        }else{
            if(setEnable) {
                mChannelBoxs[chViewId].setBackgroundResource(mItemBackgroundColors[chViewId]);
            }else
                mChannelBoxs[chViewId].setBackgroundResource(R.drawable.selector_nr5g_constellation_not_used);
        }

        // store CHANNEL VIEW Index
        if(setEnable == null) {
            String techStr = TechTypeStr;
            String targetStr = "";
            switch (chViewId) {
                case IDataID.PSS:
                    targetStr = "PSS";
                    break;
                case IDataID.PDCCH:
                    targetStr = "PDCCH";
                    break;
                case IDataID.SSS:
                    targetStr = "SSS";
                    break;
                case IDataID.PDSCH:
                    targetStr = "PDSCH";
                    break;
                case IDataID.PBCH:
                    targetStr = "PBCH";
                    break;
                case IDataID.RS:
                    targetStr = "RS";
                    break;
                case IDataID.PBCH_DMRS:
                    targetStr = "PBCH_DMRS";
                    break;

            }
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:CONST:CH_VIEW:%s", techStr, targetStr), (isEnableChannel ? 0 : 1));

            // for reload
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null);
        }
    }

    /**
     * Finds and configures every graph and panel in this order: the bars and unit graph, the main
     * plot, the info panel, the subframe view and the power selectors. It reads the stored SSB
     * index so the selected bar is marked before any data arrives.
     */
    private void loadView(View rootView)
    {
        // Eight bars, one per beam index, taken from beam_index0 to beam_index7.
        this.mSSbGraphContainer = new GraphContainer[8];

        mSSbGraphContainer[0] = (GraphContainer)rootView.findViewById(R.id.beam_index0);
        mSSbGraphContainer[1] = (GraphContainer)rootView.findViewById(R.id.beam_index1);
        mSSbGraphContainer[2] = (GraphContainer)rootView.findViewById(R.id.beam_index2);
        mSSbGraphContainer[3] = (GraphContainer)rootView.findViewById(R.id.beam_index3);
        mSSbGraphContainer[4] = (GraphContainer)rootView.findViewById(R.id.beam_index4);
        mSSbGraphContainer[5] = (GraphContainer)rootView.findViewById(R.id.beam_index5);
        mSSbGraphContainer[6] = (GraphContainer)rootView.findViewById(R.id.beam_index6);
        mSSbGraphContainer[7] = (GraphContainer)rootView.findViewById(R.id.beam_index7);

        mSSbContainer = (GraphContainer)rootView.findViewById(R.id.beam_unit);
        mSSbContainer.setChartSettings(0, 1, -100, 0, 1, 5, false, false, false,  "", "");

        // Computed only while still zero, as 40% of the display width times 0.13649999. For
        // example, 1920 px gives about 105 before conversion to int. The value is then scaled by
        // the view size ratio on each call.
        if(yunit_margin_left == 0){
            // mSSbContainer margin calculation
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int display_width = displayMetrics.widthPixels;
            float layout_ratio = 0.4f;

            yunit_margin_left = NumbersUtil.convertType(int.class, display_width * layout_ratio * 0.13649999f);
        }

        yunit_margin_left = NumbersUtil.convertType(int.class, yunit_margin_left / FeatureCSA.SUPPORT_VIEW_SIZE_ANOTHER_RATIO);
        mSSbContainer.setMargin(false, 40, 0, 15, 0);
        mSSbContainer.setShowYEdgeLabel(true);
        mSSbContainer.getSurfaceView().getRenderer().setXYUnitSize(1f);
        mSSbContainer.setShowLine(false);

        // A local copy of the stored selection that shadows the field. It decides the highlighted
        // bar and the panel's starting beam.
        int ssbIndex = NumbersUtil.convertType(int.class, dataStore.GetData("NR5G:CONST:SSB_INDEX", 0));
        int margin_top = 40, margin_bottom = 15;
        for(int i = 0; i < mSSbGraphContainer.length; i++){
            int graph_bar_count = mSSbGraphContainer.length;
            int margin_space_count = graph_bar_count - 1;

            // The side margin dimension is read once and cached in graph_side_margin.
            if(graph_side_margin == 0){
                graph_side_margin = NumbersUtil.convertType(int.class,getResources().getDimension(com.alvivo.lib.dialog.R.dimen.nr5g_constellation_graph_side_margin));
            }

            // Spreads twice the side margin over the eight bars, so bar i gets i eighths on the
            // left and 7-i eighths on the right. Example: a margin of 40 gives bar 0 left 0 and
            // right 70, bar 3 left 30 and right 40, and bar 7 left 70 and right 0. Integer
            // division truncates.
            int margin_left = graph_side_margin * 2 * i / graph_bar_count;
            int margin_right = graph_side_margin * 2 * (margin_space_count - i) / graph_bar_count;

            int margin_left_px = (int) (margin_left / FeatureCSA.SUPPORT_VIEW_SIZE_ANOTHER_RATIO);
            int margin_right_px = (int) (margin_right / FeatureCSA.SUPPORT_VIEW_SIZE_ANOTHER_RATIO);

            mSSbGraphContainer[i].setChartSettings(0, 1, -100, 0, 1, 5, true, false, false,  "", "");
            mSSbGraphContainer[i].setMargin(false, margin_top, margin_left_px, margin_bottom, margin_right_px);
            mSSbGraphContainer[i].setShowYEdgeLabel(false);
            // Each bar starts at -100, and only the stored SSB index is marked as selected. The
            // last flag stays false until updateBeamGraph passes the SSB state.
            mSSbGraphContainer[i].setShowSSbResult(true, i, -100, (ssbIndex == i), false);
            // The title also serves as the bar's index for doGestureAction, so it must stay
            // ssbIndex followed by the number.
            mSSbGraphContainer[i].getSurfaceView().setGraphTitle(String.format("ssbIndex%d", i));
            mSSbGraphContainer[i].getSurfaceView().getRenderer().setXYUnitSize(1f);
            mSSbGraphContainer[i].setShowLine(false);
            mSSbGraphContainer[i].update();
            // Each bar forwards its touches too, which lets a tap on it select that beam.
            TouchGestureUtils.onTouchEventForwardToGesture(mSSbGraphContainer[i].getSurfaceView(), getActivity(), new TouchGestureUtils(200, NR5G_DL_CONSTELLATION_OLD.this));
        }

        mGraphContainer = (GraphContainer) rootView.findViewById(R.id.dl_demoduation_constellation);
        mLyDynamic = (LinearLayout) rootView.findViewById(R.id.ly_dynamic_space);
        mLyGraphContainer = (LinearLayout) rootView.findViewById(R.id.ly_dl_demoduation_constellation);
        mLyGraphContainerBar = (LinearLayout) rootView.findViewById(R.id.ly_dl_demoduation_const_bar);
        mLyGraphDataInfo[0] = (LinearLayout) rootView.findViewById(R.id.ly_sub_info_power_rssi);
        mLyGraphDataInfo[1] = (LinearLayout) rootView.findViewById(R.id.ly_sub_info_power_rsrp);
        mLyGraphDataInfo[2] = (LinearLayout) rootView.findViewById(R.id.ly_sub_info_power_rsrq);
        mLyGraphDataInfo[3] = (LinearLayout) rootView.findViewById(R.id.ly_sub_info_power_sinr);

        // The axes span ±4*Scale, which is ±1 with the default 0.25. They follow the SCALE key
        // later through setScale.
        mGraphContainer.setChartSettings((float)(-Scale * 4), (float)(Scale * 4), (float)(-Scale * 4), (float)(Scale * 4), LABEL_COUNT_X, LABEL_COUNT_Y, true, false, false,  "", "");
        mGraphContainer.setValuesStyle(0, 1);
        mGraphContainer.setPointSize(Utils.dpToPx(2));
        mGraphContainer.getSurfaceView().getRenderer().setXYUnitSize(1f);
        // 30 dp on each side leaves room for the axis labels.
        int margin = Utils.dpToPx(30); // margin for Label
        mGraphContainer.setMargin(false, margin, margin, margin, margin);
        mGraphContainer.setShowCenterAxes(true);
        mGraphContainer.setBoundaryLabels(true);
        mGraphContainer.setConstellationBorderFill(true);

        // Built here with the stored SSB index so that init_registerToDataStore, which runs next,
        // reuses it.
        mSubInfo = new DLSubInfo_Old(getActivity(), (ViewGroup)rootView, ssbIndex);
        mSubInfo.setDataStore(dataStore);
        mSubInfo.setDefaultValue(ssbIndex);

        mSubframeText = (TextView)rootView.findViewById(R.id.dl_demoduation_contellation_subframe_value);

        mSubframeView = rootView.findViewById(R.id.ly_dl_demoduation_contellation_subframe);
        // Clicking the subframe view opens the DL subframe item of the NR5G_DL_MEASURE_SETTING
        // menu. It is wired only when the layout contains this view.
        if(mSubframeView != null)
        {
            mSubframeView.setOnClickListener(v -> {
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "NR5G_DL_MEASURE_SETTING");
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:ITEM:CLICK", ItemType.MEAS_MENU_DL_SUBFRAME.toTitle());
            });
        }

        // Set default SubFrame: 0
        setSubFrame(SubFrame);

        mlyRSSI = (LinearLayout)rootView.findViewById(R.id.ly_rssi);
        mlyRSRP = (LinearLayout)rootView.findViewById(R.id.ly_rsrp);
        mlyRSRQ = (LinearLayout)rootView.findViewById(R.id.ly_rsrq);
        mlySINR = (LinearLayout)rootView.findViewById(R.id.ly_sinr);

        // Each power row dispatches its result type, from 0 for RSSI to 3 for SINR. The highlight
        // and chart ranges change when SEL_SSB_RESULT arrives in reloadToTarget.
        mlyRSSI.setOnClickListener(v ->{
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:CONST:SEL_SSB_RESULT", 0);
        });

        mlyRSRP.setOnClickListener(v ->{
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:CONST:SEL_SSB_RESULT", 1);
        });

        mlyRSRQ.setOnClickListener(v ->{
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:CONST:SEL_SSB_RESULT", 2);
        });

        mlySINR.setOnClickListener(v ->{
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:CONST:SEL_SSB_RESULT", 3);
        });

        mBeamUnit = (TextView) rootView.findViewById(R.id.tvBeamUnit);

        setMarkerIndicatorDisabledAll();
    }

    protected void setSubFrame(int subFrame)
    {
        // Shows the number as text, and does nothing before the text view has been found.
        if(mSubframeText != null) {
            mSubframeText.setText("" + subFrame);
        }
    }

    /**
     * Sets both axes to ±4*scale; for example, 0.5 gives -2 to 2. Ignored until the plot exists.
     */
    protected void setScale(double scale)
    {
        if(mGraphContainer != null)
        {
            mGraphContainer.updateXAxis(-scale * 4, scale * 4);
            mGraphContainer.updateYAxis((float)-scale * 4, (float)scale * 4);

        }
    }

    public void clearConstellationGuideLine()
    {
        mGraphContainer.clearContellationGuide();
    }

    /**
     * Adds one guide circle per point of the guide, all with that guide's radius. Callers clear
     * the old guides first, because this method only adds.
     */
    public void drawConstellationGuideLine(E_NR5GDlConstellationGuide targetGuide, boolean isOnOff)
    {
        int SCorrCnt = targetGuide.GetGuidePoints().length;

        for(int i = 0; i < SCorrCnt; i++)
        {
            mGraphContainer.addContellationGuide(new ConstellationGuide().SetValues(targetGuide.GetGuidePoints()[i][0], targetGuide.GetGuidePoints()[i][1], targetGuide.GetRadius()));
        }
    }

    /**
     * Draws only when the selected subframe is an SSB subframe. Example: the stored list holds 0
     * and 5, so with SubFrame 5 the series, info and bars are drawn. With SubFrame 3 the plot is
     * cleared, the panel reset and the bars set to -100. If the store returns the eight-zero
     * fallback, only subframe 0 matches.
     */
    public void update(Map<String, Object> dataMap) {

        int[] ssbSubframeBuf = new int[8];

        // The list comes from the store, not from dataMap. updateParameter below is what forwards
        // a newly reported list to the store.
        int[] ssbSubframeIndex = (int[])dataStore.GetData("NR5G:CONST:SSB_SUBFRAME_INDEX", ssbSubframeBuf);
        boolean isUpdateGraph = false;
        for(int subframeIndex: ssbSubframeIndex){
            if(subframeIndex == SubFrame)
            {
                isUpdateGraph = true;
                break;
            }
        }

        // The match result is published as SSB_SUBFRAME_STATE whichever branch runs.
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:CONST:SSB_SUBFRAME_STATE", isUpdateGraph);

        if(isUpdateGraph) {
            //Update parameter
            updateParameter(dataMap);

            //Update graph
            updateGraph(dataMap);

            // Update Info
            mSubInfo.update(dataMap, ssbIndex);

            // The bars use the same data set as the info panel, and this data set also becomes the
            // cached currentDataMap.
            updateSSBParameter(dataMap);

            //Update subframe
            setSubFrame(SubFrame);
        }else{
            // Sync and SSB parameters are still forwarded when nothing is drawn, so the selection
            // logic sees every data set.
            updateParameter(dataMap);

            //Update graph
            clearGraph();

            // Update Info
            mSubInfo.setDefaultValue(ssbIndex);

            // Null resets every bar to -100 and leaves currentDataMap as it was. The panel still
            // shows the common values from this data set.
            updateSSBParameter(null);
            mSubInfo.updateOnlyCommonInfo(dataMap);
        }

    }


    /**
     * Cached pixel sizes, where zero means not yet computed. loadView fills them lazily and
     * setFullScreenMode recomputes both.
     */
    private int graph_side_margin = 0;
    private int yunit_margin_left = 0;

    /**
     * args[0] is the touch event, and when more than two arguments come, args[2] is the touched
     * surface. A surface titled ssbIndex<n> selects beam n unless it is already selected; a title
     * that leaves no number fails to parse and the exception is printed. A long tap shows a guide
     * line toast and opens the guide line item of the measure settings menu. Always returns true.
     */
    @Override
    public boolean doGestureAction(TouchGestureUtils.CustomTouchGestureType gestureType, Object... args) {
        // Without an event there is nothing to handle, and true is still returned.
        if(args == null || args.length == 0 || args[0] == null) return true;
        if(args.length > 2)
        {
            GraphGLSurfaceView currentSurfaceView = (GraphGLSurfaceView)args[2];
            int ssbIndexSelected = NumbersUtil.convertType(int.class, dataStore.GetData("NR5G:CONST:SSB_INDEX", 0));
            String s = currentSurfaceView.getGraphTitle().replaceAll("ssbIndex", "");
            try {
                int index = Integer.parseInt(s);

                if(ssbIndexSelected != index) {
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:CONST:SSB_INDEX", index);
                }
            }catch(Exception e)
            {
                e.printStackTrace();
            }

        }

        MotionEvent event = (MotionEvent)args[0];
        float x = event.getX();
        float y = event.getY();

        switch (gestureType)
        {
            case TAP_LONG:
                // Shows the off message while guides are shown and the on message otherwise.
                if(mGraphContainer.getShowStateContellationGuide())
                {
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW", getActivity().getResources().getString(R.string.nr5g_content_constellation_guide_line_off));
                }else{
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW", getActivity().getResources().getString(R.string.nr5g_content_constellation_guide_line_on));
                }
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "NR5G_DL_MEASURE_SETTING");
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:ITEM:CLICK", ItemType.MEAS_MENU_DL_CONST_GUIDE_LINE_STATE.toTitle());
                break;
            default:
                break;
        }

        return true;
    }

    @Override
    public boolean setMotionEvent(MotionEvent e) {
        return false;
    }

    /**
     * For each bar, takes the power value of the selected type from keys such as
     * NR5G:DL_SUB:PWR_INFO:RSRP[3], or -1000 when the key is missing. It passes that value along
     * with the selected flag and whether SSB_STATE[i] is 1. The selection and result type come
     * from the store, with fallbacks 0 and 1.
     */
    private void updateBeamGraph(Map<String, Object> dataMap){
        int ssbIndexSelected = NumbersUtil.convertType(int.class, dataStore.GetData("NR5G:CONST:SSB_INDEX", 0));
        int sel_ssbResult = NumbersUtil.convertType(int.class, dataStore.GetData("NR5G:CONST:SEL_SSB_RESULT", 1));
        for(int i = 0; i < mSSbGraphContainer.length; i++)
        {
            int ssbIndexState = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("NR5G:CONST:SSB_STATE[%d]", i), 0));

            float result = -1000;
            // A type outside 0 to 3 leaves every bar at -1000.
            switch (sel_ssbResult){
                case 0:{
                    if(dataMap.containsKey(String.format(TechTypeStr + ":DL_SUB:PWR_INFO:RSSI[%d]", i))) //if subinfo is valid,
                        result = NumbersUtil.convertType(float.class, dataMap.get(String.format(TechTypeStr + ":DL_SUB:PWR_INFO:RSSI[%d]", i)));
                    break;
                }
                case 1:{
                    if(dataMap.containsKey(String.format(TechTypeStr + ":DL_SUB:PWR_INFO:RSRP[%d]", i))) // if subinfo is valid,
                        result = NumbersUtil.convertType(float.class , dataMap.get(String.format(TechTypeStr + ":DL_SUB:PWR_INFO:RSRP[%d]", i)));
                    break;
                }
                case 2:{
                    if(dataMap.containsKey(String.format(TechTypeStr + ":DL_SUB:PWR_INFO:RSRQ[%d]", i))) // if subinfo is valid,
                        result = NumbersUtil.convertType(float.class, dataMap.get(String.format(TechTypeStr + ":DL_SUB:PWR_INFO:RSRQ[%d]", i)));
                    break;
                }
                case 3:{
                    if(dataMap.containsKey(String.format(TechTypeStr + ":DL_SUB:PWR_INFO:SINR[%d]", i))) // if subinfo is valid,
                        result = NumbersUtil.convertType(float.class, dataMap.get(String.format(TechTypeStr + ":DL_SUB:PWR_INFO:SINR[%d]", i)));
                    break;
                }

            }
            mSSbGraphContainer[i].setShowSSbResult(true, i, result, ssbIndexSelected == i, ssbIndexState == 1);

            mSSbGraphContainer[i].update();
        }
    }

    /**
     * Null means there is no data to draw, so the unit graph and all bars are reset to -100 with
     * no state flag. Otherwise the map is cached in the static currentDataMap for later
     * result-type changes, and the bars are drawn from it.
     */
    private void updateSSBParameter(Map<String, Object> dataMap)
    {
        int ssbIndexSelected = NumbersUtil.convertType(int.class, dataStore.GetData("NR5G:CONST:SSB_INDEX", 0));
        if(dataMap == null)
        {
            mSSbContainer.setShowLine(false);
            mSSbContainer.update();

            for(int i = 0; i < mSSbGraphContainer.length; i++)
            {
                mSSbGraphContainer[i].setShowSSbResult(true, i, -100, ssbIndexSelected == i, false);
                mSSbGraphContainer[i].update();
            }
            return;
        }

        mSSbContainer.setShowLine(false);
        mSSbContainer.update();
        currentDataMap = dataMap;
        updateBeamGraph(currentDataMap);
    }

    /**
     * Forwards SSB details from the data set as SET:PARM actions and tracks sync. Example: with
     * SYS:SSB_SYNC_FLAG at 4 and SSB_INDEX_MAX 3 in the data, the first such data set sets
     * SSB_INDEX to 3. Later data sets leave the selection alone until the flag reads something
     * else.
     */
    private void updateParameter(Map<String, Object> dataMap)
    {
        // The data set only signals a sync change; the value is read from the store's
        // SYS:SSB_SYNC_FLAG. 4 counts as synced, and any other value clears both flags so the next
        // sync selects again.
        if(dataMap.containsKey(TechTypeStr + ":SYNC_FLAG")) {
            int syncFlag = NumbersUtil.convertType(int.class, dataStore.GetData("SYS:SSB_SYNC_FLAG"));
            if(syncFlag != 4){
                isSyncFlag = false;
                isSyncOneShot = false;
            }else{
                isSyncFlag = true;
            }
        }
        // Dispatches a state only for slots whose stored value differs, so unchanged beams cause
        // no actions. The loop runs over as many slots as the reported array holds.
        if (dataMap.containsKey(TechTypeStr + ":DL_SUB:SSB_INDEX")) {
            int[] ssbIndex = (int[])dataMap.get(TechTypeStr + ":DL_SUB:SSB_INDEX");

            for(int i = 0; i < ssbIndex.length; i++)
            {
                int beforeSsbState = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("NR5G:CONST:SSB_STATE[%d]", i)));
                if(beforeSsbState != ssbIndex[i])
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:NR5G:CONST:SSB_STATE[%d]", i), ssbIndex[i]);
            }
        }

        // The subframe list goes to the store as a whole, and update reads it from there for each
        // data set.
        if (dataMap.containsKey(TechTypeStr + ":DL_SUB:SSB_SUBFRAME_INDEX")) {
            int[] ssbSubframeIndex = (int[])dataMap.get(TechTypeStr + ":DL_SUB:SSB_SUBFRAME_INDEX");
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:CONST:SSB_SUBFRAME_INDEX", ssbSubframeIndex);
        }

        if (dataMap.containsKey(TechTypeStr + ":DL_SUB:SSB_INDEX_MAX")) {
            int ssbIndexMax = NumbersUtil.convertType(int.class, dataMap.get(TechTypeStr + ":DL_SUB:SSB_INDEX_MAX"));


            // Compared with the stored maximum, whose fallback is 7, so the action goes out only
            // when the value changes.
            int currentIndexMax = NumbersUtil.convertType(int.class, dataStore.GetData(TechTypeStr + ":CONST:SSB_INDEX_MAX", 7));
            if(currentIndexMax != ssbIndexMax)
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:CONST:SSB_INDEX_MAX", ssbIndexMax);

            // isSyncOneShot is cleared only in the sync branch above and in onCreateView.
            if(isSyncFlag && !isSyncOneShot) // select the SSB index once after sync
            {
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:CONST:SSB_INDEX", ssbIndexMax);
                isSyncOneShot = true;
            }
        }
    }

    /**
     * Gives every channel id an empty series, which addSeries hides, removes the guides and
     * redraws once.
     */
    private void clearGraph(){
        clearConstellationGuideLine();
        addSeries(0, 0, null, null);
        addSeries(1, 0, null, null);
        addSeries(2, 0, null, null);
        addSeries(3, 0, null, null);
        addSeries(4, 0, null, null);
        addSeries(5, 0, null, null);
        addSeries(6, 0, null, null);
        reload();
    }
    /**
     * Each channel except PDSCH is drawn only when its EVM differs from both sentinels, and PDSCH
     * follows its reported size alone. EVM indexes run PSS 0, SSS 1, PBCH 2, PBCH_DMRS 3, RS 4,
     * PDCCH 5. Example: an EVM[5] of -1000 empties and hides PDCCH, while PSS with a valid EVM[0]
     * keeps its points.
     */
    private void updateGraph(Map<String, Object> dataMap) {
        // Update EVM, CH View
        // EVM indexes follow the channel data order, not IDataID
        double EVM;
        int size;
        float[] Idatas, Qdatas;
        // Old guides are removed first, because drawConstellationGuideLine only adds.
        clearConstellationGuideLine();

        EVM = NumbersUtil.convertType(double.class, dataMap.get(String.format(TechTypeStr + ":DL_SUB:CH_DATA:EVM[%d]", 0))); // PSS
        boolean valid = ((EVM != INVALID_VALUE1) && (EVM != INVALID_VALUE2));
        if (valid) {
            size = NumbersUtil.convertType(int.class, dataMap.get(TechTypeStr + ":CONST:PSS_SIZE"));
            Idatas = (float[])dataMap.get(TechTypeStr + ":CONST:PSS_I");
            Qdatas = (float[])dataMap.get(TechTypeStr + ":CONST:PSS_Q");
            addSeries(IDataID.PSS, size, Idatas, Qdatas);
        }
        else
        {
            addSeries(IDataID.PSS, 0, null, null);
        }

        EVM = NumbersUtil.convertType(double.class, dataMap.get(String.format(TechTypeStr + ":DL_SUB:CH_DATA:EVM[%d]", 5))); // PDCCH
        valid = ((EVM != INVALID_VALUE1) && (EVM != INVALID_VALUE2));
        if (valid) {
            size = NumbersUtil.convertType(int.class , dataMap.get(TechTypeStr + ":CONST:PDCCH_SIZE"));
            Idatas = (float[])dataMap.get(TechTypeStr + ":CONST:PDCCH_I");
            Qdatas = (float[])dataMap.get(TechTypeStr + ":CONST:PDCCH_Q");
            addSeries(IDataID.PDCCH, size, Idatas, Qdatas);
        }
        else
        {
            addSeries(IDataID.PDCCH, 0, null, null);
        }

        EVM = NumbersUtil.convertType(double.class, dataMap.get(String.format(TechTypeStr + ":DL_SUB:CH_DATA:EVM[%d]", 1))); // SSS
        valid = ((EVM != INVALID_VALUE1) && (EVM != INVALID_VALUE2));
        if (valid) {
            size = NumbersUtil.convertType(int.class, dataMap.get(TechTypeStr + ":CONST:SSS_SIZE"));
            Idatas = (float[])dataMap.get(TechTypeStr + ":CONST:SSS_I");
            Qdatas = (float[])dataMap.get(TechTypeStr + ":CONST:SSS_Q");
            addSeries(IDataID.SSS, size, Idatas, Qdatas);
        }
        else
        {
            addSeries(IDataID.SSS, 0, null, null);
        }

        // PDSCH has no EVM check, so its series depends only on PDSCH_SIZE; a size of 0 hides it.
        size = NumbersUtil.convertType(int.class, dataMap.get(TechTypeStr + ":CONST:PDSCH_SIZE")); // PDSCH
        Idatas = (float[])dataMap.get(TechTypeStr + ":CONST:PDSCH_I");
        Qdatas = (float[])dataMap.get(TechTypeStr + ":CONST:PDSCH_Q");
        addSeries(IDataID.PDSCH, size, Idatas, Qdatas);


        EVM = NumbersUtil.convertType(double.class, dataMap.get(String.format(TechTypeStr + ":DL_SUB:CH_DATA:EVM[%d]", 2))); // PBCH
        valid = ((EVM != INVALID_VALUE1) && (EVM != INVALID_VALUE2));
        if (valid) {
            size = NumbersUtil.convertType(int.class, dataMap.get(TechTypeStr + ":CONST:PBCH_SIZE"));
            Idatas = (float[])dataMap.get(TechTypeStr + ":CONST:PBCH_I");
            Qdatas = (float[])dataMap.get(TechTypeStr + ":CONST:PBCH_Q");
            addSeries(IDataID.PBCH, size, Idatas, Qdatas);
        }
        else
        {
            addSeries(IDataID.PBCH, 0, null, null);
        }


        EVM = NumbersUtil.convertType(double.class, dataMap.get(String.format(TechTypeStr + ":DL_SUB:CH_DATA:EVM[%d]", 4))); // RS
        valid = ((EVM != INVALID_VALUE1) && (EVM != INVALID_VALUE2));
        if (valid) {
            size = NumbersUtil.convertType(int.class, dataMap.get(TechTypeStr + ":CONST:RS_SIZE"));
            Idatas = (float[])dataMap.get(TechTypeStr + ":CONST:RS_I");
            Qdatas = (float[])dataMap.get(TechTypeStr + ":CONST:RS_Q");
            addSeries(IDataID.RS, size, Idatas, Qdatas);
        }
        else
        {
            addSeries(IDataID.RS, 0, null, null);
        }

        EVM = NumbersUtil.convertType(double.class, dataMap.get(String.format(TechTypeStr + ":DL_SUB:CH_DATA:EVM[%d]", 3))); // PBCH_DMRS
        valid = ((EVM != INVALID_VALUE1) && (EVM != INVALID_VALUE2));
        if (valid) {
            size = NumbersUtil.convertType(int.class, dataMap.get(TechTypeStr + ":CONST:PBCH_DMRS_SIZE"));
            Idatas = (float[])dataMap.get(TechTypeStr + ":CONST:PBCH_DMRS_I");
            Qdatas = (float[])dataMap.get(TechTypeStr + ":CONST:PBCH_DMRS_Q");
            addSeries(IDataID.PBCH_DMRS, size, Idatas, Qdatas);
        }
        else
        {
            addSeries(IDataID.PBCH_DMRS, 0, null, null);
        }

        // Guides are drawn once per distinct modulation found in the data set, and then the plot
        // redraws a single time.
        Set<E_NR5GDlConstellationGuide> tmpSet = GetConstGuideSet(dataMap);
        Iterator<E_NR5GDlConstellationGuide> iter = tmpSet.iterator();
        while (iter.hasNext())
        {
            E_NR5GDlConstellationGuide g = iter.next();
            drawConstellationGuideLine(g, true);
        }

        reload();
    }


    /**
     * Visits COUNT channels through CHANNEL_TYPE_ORDER and collects the guide for each channel's
     * modulation. Only an EVM of -999999 excludes a channel here, and modes below QPSK get no
     * guide. The set removes duplicates, so two channels with the same mode yield one guide.
     */
    private Set<E_NR5GDlConstellationGuide> GetConstGuideSet(Map<String, Object> subInfoMap)
    {
        Set<E_NR5GDlConstellationGuide> tmpSet = Sets.newHashSet();

        int count = NumbersUtil.convertType(int.class ,subInfoMap.get(TechTypeStr + ":DL_SUB:CH_DATA:COUNT"));
        for (int i = 0; i < count; i++) {
            Integer ModeType = NumbersUtil.convertType(int.class ,subInfoMap.get(String.format(TechTypeStr + ":DL_SUB:CH_DATA:MODE_TYPE[%d]", INR5GDLSubInformation_Old.CHANNEL_TYPE_ORDER[i])));
            Double EVM = NumbersUtil.convertType(double.class , subInfoMap.get(String.format(TechTypeStr + ":DL_SUB:CH_DATA:EVM[%d]", INR5GDLSubInformation_Old.CHANNEL_TYPE_ORDER[i])));

            if (EVM != -999999) //has valid data
            {
                //ModeType less QPSK does not take care of ConstGuide draw.
                if (ModeType >= E_NR5GDlConstellationGuide.QPSK.ordinal())
                {
                    tmpSet.add(E_NR5GDlConstellationGuide.GetConstGuideEnumObj(ModeType));
                }
            }

        }
        return tmpSet;
    }



    private void addSeries(int id, int dataSize, float[] IData, float[] QData)
    {
        if (dataSize > 0) {
            double[] idatas = new double[dataSize];
            for (int i = 0; i < dataSize; ++i)
                idatas[i] = IData[i];

            mGraphContainer.getSurfaceView().setValues(id, -2, 2, idatas, QData);
            mGraphContainer.setValuesStyle(id, 1);
            mGraphContainer.setValuesColor(id, mItemColors[id]);
        }

        boolean[] viewState = new boolean[7];
        viewState[0] = ChannelViewIdxs[0] == 1 ? true : false;
        viewState[1] = ChannelViewIdxs[1] == 1 ? true : false;
        viewState[2] = ChannelViewIdxs[2] == 1 ? true : false;
        viewState[3] = ChannelViewIdxs[3] == 1 ? true : false;
        viewState[4] = ChannelViewIdxs[4] == 1 ? true : false;
        viewState[5] = ChannelViewIdxs[5] == 1 ? true : false;
        viewState[6] = ChannelViewIdxs[6] == 1 ? true : false;

        // An empty series is hidden whatever the channel's show state, and its earlier points are
        // not replaced.
        if (dataSize == 0)
        {
            viewState[id] = false;
        }

        mGraphContainer.setSeriesDataShowState(id, viewState[id]);
    }

    @Override
    public void setDataStore(Store_F store_f) {
        super.setDataStore(store_f);
    }

    /**
     * Entry point for every registered key. The action type is read first and the work is posted
     * to the UI thread. The action is marked SUCCESS right after posting, before that work runs,
     * and nothing happens once the fragment has no activity.
     */
    @Override
    public void reloadToTarget(Action_F action_f, Object newDispData) {
        if(getActivity() == null){
            return;
        }
        super.reloadToTarget(action_f, newDispData);
        String actionTypeStr = action_f.getType();

        getActivity().runOnUiThread(() -> {
            // Only a map payload is drawn; any other payload for the data set key is ignored.
            if (actionTypeStr.equals(TechTypeStr + ":CONST:MEAS_DATA_SET") ) {
                if (newDispData instanceof Map) {
                    Map<String, Object> map = (Map<String, Object>) newDispData;
                    update(map);
                }
            }
            else if(actionTypeStr.equals(TechTypeStr + ":CONST:SCALE"))
            {
                // Stores the new scale and resizes both axes to ±4 times it.
                Scale = NumbersUtil.convertType(double.class, newDispData);
                setScale(Scale);
            }
            else if((TechTypeStr + ":CONST:SUB_FRAME").equals(actionTypeStr))
            {
                SubFrame = NumbersUtil.convertType(int.class, newDispData);;
                setSubFrame(SubFrame);
            }
            else if((TechTypeStr + ":CONST:CH_VIEW:PSS").equals(actionTypeStr))
            {
                // Each CH_VIEW handler stores the state and sets the box background without
                // dispatching. It then colors that channel's summary text, whose index follows the
                // EVM order.
                ChannelViewIdxs[0] = NumbersUtil.convertType(int.class, newDispData);;
                EnableChannelView(IDataID.PSS, ChannelViewIdxs[0] == 1);

                int onOff = NumbersUtil.convertType(int.class, newDispData);;
                setChannelSummaryTextColor(0, onOff == 1);
            }
            else if((TechTypeStr + ":CONST:CH_VIEW:PDCCH").equals(actionTypeStr))
            {
                ChannelViewIdxs[1] = NumbersUtil.convertType(int.class, newDispData);;
                EnableChannelView(IDataID.PDCCH, ChannelViewIdxs[1] == 1);

                int onOff = NumbersUtil.convertType(int.class, newDispData);;
                setChannelSummaryTextColor(5, onOff == 1);
            }
            else if((TechTypeStr + ":CONST:CH_VIEW:SSS").equals(actionTypeStr))
            {
                ChannelViewIdxs[2] = NumbersUtil.convertType(int.class, newDispData);;
                EnableChannelView(IDataID.SSS, ChannelViewIdxs[2] == 1);

                int onOff = NumbersUtil.convertType(int.class, newDispData);;
                setChannelSummaryTextColor(1, onOff == 1);
            }
            else if((TechTypeStr + ":CONST:CH_VIEW:PDSCH").equals(actionTypeStr))
            {
                ChannelViewIdxs[3] = NumbersUtil.convertType(int.class, newDispData);;
                EnableChannelView(IDataID.PDSCH, ChannelViewIdxs[3] == 1);

                // PDSCH owns four summary entries, 6 to 9, so all of them change together.
                int onOff = NumbersUtil.convertType(int.class, newDispData);;
                setChannelSummaryTextColor(6, onOff == 1);
                setChannelSummaryTextColor(7, onOff == 1);
                setChannelSummaryTextColor(8, onOff == 1);
                setChannelSummaryTextColor(9, onOff == 1);
            }
            else if((TechTypeStr + ":CONST:CH_VIEW:PBCH").equals(actionTypeStr))
            {
                ChannelViewIdxs[4] = NumbersUtil.convertType(int.class, newDispData);;
                EnableChannelView(IDataID.PBCH, ChannelViewIdxs[4] == 1);

                int onOff = NumbersUtil.convertType(int.class, newDispData);;
                setChannelSummaryTextColor(2, onOff == 1);
            }
            else if(actionTypeStr.equals(TechTypeStr + ":CONST:CH_VIEW:RS"))
            {
                ChannelViewIdxs[5] = NumbersUtil.convertType(int.class, newDispData);;
                EnableChannelView(IDataID.RS, ChannelViewIdxs[5] == 1);

                int onOff = NumbersUtil.convertType(int.class, newDispData);;
                setChannelSummaryTextColor(4, onOff == 1);
            }
            else if(actionTypeStr.equals(TechTypeStr + ":CONST:CH_VIEW:PBCH_DMRS"))
            {
                ChannelViewIdxs[6] = NumbersUtil.convertType(int.class, newDispData);;
                EnableChannelView(IDataID.PBCH_DMRS, ChannelViewIdxs[6] == 1);

                int onOff = NumbersUtil.convertType(int.class, newDispData);;
                setChannelSummaryTextColor(3, onOff == 1);
            }
            else if(actionTypeStr.equals(TechTypeStr + ":CONST:GUIDE:LINE")){
                // Updates the box look and whether guides are shown; 1 means on.
                int state = NumbersUtil.convertType(int.class, newDispData);
                setGuideLineView(state);
                setConstellationGuideLineState(state == 1);
            }
            // For Beam Graph
            else if(actionTypeStr.equals(TechTypeStr + ":CONST:SSB_INDEX"))
            {
                // Highlights only the chosen bar and tells the panel which beam its values belong
                // to.
                ssbIndex = NumbersUtil.convertType(int.class, newDispData);
                mSubInfo.setSelectedSSBIndex(ssbIndex);

                for(int i = 0; i < mSSbGraphContainer.length; i++)
                {
                    if(i == ssbIndex)
                        mSSbGraphContainer[i].setSSbSelected(true);
                    else
                        mSSbGraphContainer[i].setSSbSelected(false);

                    mSSbGraphContainer[i].update();
                }
            }
            else if(actionTypeStr.equals(TechTypeStr + ":CONST:SEL_SSB_RESULT")){
                // Highlights the chosen power row and sets the unit: dBm for RSSI and RSRP, and dB
                // for RSRQ, SINR and any other value.
                sel_ssbResult = NumbersUtil.convertType(int.class, newDispData);
                switch (sel_ssbResult) {

                    case 0:
                        mlyRSSI.setBackgroundResource(R.drawable.selector_nr5g_constellation_title);
                        mlyRSRP.setBackgroundResource(R.drawable.transparent);
                        mlyRSRQ.setBackgroundResource(R.drawable.transparent);
                        mlySINR.setBackgroundResource(R.drawable.transparent);
                        mBeamUnit.setText("dBm");
                        break;
                    case 1:
                        mlyRSSI.setBackgroundResource(R.drawable.transparent);
                        mlyRSRP.setBackgroundResource(R.drawable.selector_nr5g_constellation_title);
                        mlyRSRQ.setBackgroundResource(R.drawable.transparent);
                        mlySINR.setBackgroundResource(R.drawable.transparent);
                        mBeamUnit.setText("dBm");
                        break;
                    case 2:
                        mlyRSSI.setBackgroundResource(R.drawable.transparent);
                        mlyRSRP.setBackgroundResource(R.drawable.transparent);
                        mlyRSRQ.setBackgroundResource(R.drawable.selector_nr5g_constellation_title);
                        mlySINR.setBackgroundResource(R.drawable.transparent);
                        mBeamUnit.setText("dB");
                        break;
                    default:
                        mlyRSSI.setBackgroundResource(R.drawable.transparent);
                        mlyRSRP.setBackgroundResource(R.drawable.transparent);
                        mlyRSRQ.setBackgroundResource(R.drawable.transparent);
                        mlySINR.setBackgroundResource(R.drawable.selector_nr5g_constellation_title);
                        mBeamUnit.setText("dB");
                        break;
                }

                // RSSI, RSRP and RSRQ share the -100, 0 chart setting, while SINR uses 0, 100 for
                // the unit graph and all bars. Other values leave the charts as they were. The
                // bars then redraw from the cached data set, so the new type shows at once.
                switch (sel_ssbResult){
                    case 0:
                    case 1:
                    case 2:
                        mSSbContainer.setChartSettings(0, 1, -100, 0, 1, 5, true, false, false,  "", "");
                        for(GraphContainer gc: mSSbGraphContainer){
                            gc.setChartSettings(0, 1, -100, 0, 1, 5, true, false, false,  "", "");
                            gc.update();
                        }
                        break;
                    case 3:
                        mSSbContainer.setChartSettings(0, 1, 0, 100, 1, 5, true, false, false,  "", "");
                        for(GraphContainer gc: mSSbGraphContainer){
                            gc.setChartSettings(0, 1, 0, 100, 1, 5, true, false, false,  "", "");
                            gc.update();
                        }
                        break;
                    default:
                        break;
                }

                if(currentDataMap != null)
                    updateBeamGraph(currentDataMap);
            }
            else if(actionTypeStr.contains(TechTypeStr + ":CONST:SSB_STATE")){
                // The slot is parsed from the action type. For these keys the type ends in a
                // bracketed beam index from 0 to 7, and a menu reload follows.
                int slot = ParameterDefineSettingCSA.getLastIndexInFullCommand(actionTypeStr);
                ssbState[slot] = NumbersUtil.convertType(int.class, newDispData);
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null);
            }

            else if(actionTypeStr.equals("MENU:HIDE:MAIN:MENU")){
                // The payload must be a Boolean, and true switches to the full screen sizes.
                boolean isHideMainMenu = (boolean) newDispData;
                setFullScreenMode(isHideMainMenu);
            }
            else if(actionTypeStr.equals("GRAPH:RELOAD")){

            }
            else if((TechTypeStr + ":CONST:LIMIT:FREQ_OFFSET").equals(actionTypeStr))
            {
                // Passes the limit's text form to the panel.
                String valueName = newDispData.toString();
                mSubInfo.thresholdValueNameUpdate(valueName);
            }
        });
        action_f.setResult(Action_F.ActionResult.SUCCESS);
    }

    /**
     * Redraws only the main plot; the bars are updated separately.
     */
    @Override
    public void reload() {
        if(mGraphContainer != null)
            mGraphContainer.update();

    }


    /**
     * Shows or hides the guides and redraws; ignored before the plot exists.
     */
    private void setConstellationGuideLineState(boolean isShow)
    {
        if(mGraphContainer != null)
        {
            mGraphContainer.setShowStateContellationGuide(isShow);
            reload();
        }

    }

    /**
     * Colors every text of one summary row, using the row's color from DLSubInfo_Old.mSQSColors
     * when on and gray when off. channelIdx follows the summary order, not IDataID.
     */
    private void setChannelSummaryTextColor(int channelIdx, boolean isState)
    {
        int color = Color.GRAY;
        if(isState)
        {
            color = DLSubInfo_Old.mSQSColors[channelIdx];
        }

        for(int i = 0; i < DLSubInfo_Old.mSQSChannelValues[channelIdx].length; i++) {
            DLSubInfo_Old.mSQSChannelValues[channelIdx][i].setTextColor(color);
        }
    }

    /**
     * Resizes the layout from the display size. The plot takes layout_ratio of the width (0.5
     * full, 0.375 normal) times graph_size_ratio and is kept square, and the bar and info rows get
     * the same width. Example on a phone 1920 px wide in normal mode: 720 px times 0.85 gives a
     * 612 px graph, and the unit margin is 720 × 0.15 × 0.75 = 81 before the view size ratio.
     */
    private void setFullScreenMode(boolean isFullScreen)
    {


        float graph_size_ratio = 0.8f;
        float layout_margin_ratio = 0.75f;
        // There is nothing to size before loadView has found the plot.
        if(mGraphContainer == null) return;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int display_width = displayMetrics.widthPixels;
        int display_height = displayMetrics.heightPixels;

        float screen_ratio = (float)display_height / display_width;
        float layout_ratio = isFullScreen?0.5f:0.375f;

        // Tablets choose the graph share from the height to width ratio and keep a 0.75 margin
        // ratio. Phones use fixed values per mode.
        if(Device.isTabletDevice(getActivity()))
        {
            if(screen_ratio > 0.7f) {
                graph_size_ratio = isFullScreen?0.83f:0.78f;
            }else if(screen_ratio > (0.7f))
            {
                graph_size_ratio = isFullScreen?0.83f:0.78f;

            }else if(screen_ratio > (0.65f))
            {
                graph_size_ratio = isFullScreen?0.83f:0.78f;
            }
            else if(screen_ratio > (0.6f))
            {
                graph_size_ratio = isFullScreen?0.84f:0.8f;
            }
            else
            {
                graph_size_ratio = isFullScreen?0.84f:0.8f;
            }
            layout_margin_ratio = 0.75f;
        }
        else
        {
            graph_size_ratio = isFullScreen?0.88f:0.85f;
            layout_margin_ratio = isFullScreen?0.85f:0.75f;
        }

        // The unit graph's left margin is a share of the width the plot leaves free through
        // graph_size_ratio.
        yunit_margin_left = NumbersUtil.convertType(int.class, display_width * layout_ratio * ((1.0f - graph_size_ratio) * layout_margin_ratio));

        graph_side_margin = NumbersUtil.convertType(int.class,getResources().getDimension(com.alvivo.lib.dialog.R.dimen.nr5g_constellation_graph_side_margin));
        int graph_width = NumbersUtil.convertType(int.class, (display_width * layout_ratio) * graph_size_ratio);
        int graph_height = graph_width; // square

        int solution_height = display_height;
        int status_bar_height = NumbersUtil.convertType(int.class, getResources().getDimension(com.alvivo.lib.R.dimen.title_height));
        int sub_indicator_height = Utils.dpToPx(30);

        int submenu_height = NumbersUtil.convertType(int.class,getResources().getDimension(R.dimen.sub_function_btn_height));
        int view_margin = Utils.dpToPx(10);
        int param_view_height = Utils.dpToPx(100);

        // The height left after the title bar, a 30 dp indicator row and the sub function buttons.
        int usable_up_down_height = solution_height
                - status_bar_height
                - sub_indicator_height
                - submenu_height;

        if(Device.isTabletDevice(getActivity())) {

            // On tablets the spacer takes what remains after the graph, 100 dp of parameters and
            // 10 dp of margin, but never less than a third of the graph height. Example: 1000 px
            // usable, a 600 px graph, 300 px of parameters and 30 px of margin leave 70, so 200 is
            // used.
            int dynamic_space_height = (usable_up_down_height - graph_height - param_view_height - view_margin);
            // Set Ly_Dynamic Height
            LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) mLyDynamic.getLayoutParams();
            if(dynamic_space_height > graph_height / 3)
                mLayoutParams.height = dynamic_space_height;
            else
                mLayoutParams.height = graph_height / 3; // minimum view height;

            mLyDynamic.setLayoutParams(mLayoutParams);
        }

        // Set Graph Container Size
        LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) mLyGraphContainer.getLayoutParams();
        mLayoutParams.width = graph_width;
        mLayoutParams.height = graph_height;
        mLyGraphContainer.setLayoutParams(mLayoutParams);
        // Padding
        mLyGraphContainer.setPadding(graph_side_margin, 0, graph_side_margin, 0);

        // Set Graph Bar, SSB
        mLayoutParams = (LinearLayout.LayoutParams) mLyGraphContainerBar.getLayoutParams();
        mLayoutParams.width = graph_width;
        mLyGraphContainerBar.setLayoutParams(mLayoutParams);
        mLyGraphContainerBar.setPadding(graph_side_margin,0,graph_side_margin,0);

        // The info rows take the graph width so their columns line up under it.
        for(LinearLayout ly : mLyGraphDataInfo)
        {
            mLayoutParams = (LinearLayout.LayoutParams) ly.getLayoutParams();
            mLayoutParams.width = graph_width;
            ly.setLayoutParams(mLayoutParams);
        }

        // invalidate surface and renderer
        mGraphContainer.invalidate();
        // The bar surfaces are invalidated so they redraw at the new size.
        for(GraphContainer gc_temp : mSSbGraphContainer) {
            gc_temp.invalidate();
        }
        // Scaled by the view size ratio once per call, as in loadView, and then applied as the
        // unit graph's left margin.
        yunit_margin_left = NumbersUtil.convertType(int.class, yunit_margin_left / FeatureCSA.SUPPORT_VIEW_SIZE_ANOTHER_RATIO);
        mSSbContainer.setMargin(false, 40, yunit_margin_left, 15, 0);
        mSSbContainer.invalidate();
    }

    /**
     * Fixed display name of this content.
     */
    public String getName() {
        return "Constellation";
    }
    /**
     * True only after onViewCreated has run with a data store.
     */
    public boolean isCreated(){
        return mIsCreated;
    }


}
