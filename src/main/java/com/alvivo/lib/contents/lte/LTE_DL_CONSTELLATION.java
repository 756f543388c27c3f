/*
 * Shows an LTE constellation graph of I/Q points per channel, with channel toggle boxes, a
 * guide-line toggle and a summary panel (DLSubInfo). Once the view is built, the fragment and its
 * DLSubInfo register with the data store under keys prefixed by the tech string, and the store
 * calls reloadToTarget, which dispatches by action type to the graph, the toggle boxes or the
 * summary. Measurement maps reach update, which drops a map whose link direction differs from the
 * store's, then draws either the eight downlink series indexed by IDataID or five uplink slots
 * chosen through DLSubInfo's viewULChDataIdxArray. Taps on boxes and long taps on the graph do not
 * change the view directly: they dispatch SET:PARM actions, and the new value comes back through
 * reloadToTarget. Registration is removed in onStop and added again in onResume.
 */
package com.alvivo.lib.contents.lte;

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

import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.contents.BaseFragment;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.graph.GraphContainer;
import com.alvivo.lib.graph.model.ConstellationGuide;
import com.alvivo.lib.graph.renderer.ConstellationRenderer;
import com.alvivo.lib.graph.utils.Utils;
import com.alvivo.lib.util.Device;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.TouchGestureUtils;

import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements Store_F.IView_F to receive store updates through reloadToTarget, and the custom
 * gesture listener to receive long taps on the graph surface.
 */
public class LTE_DL_CONSTELLATION extends BaseFragment implements Store_F.IView_F, TouchGestureUtils.ICustomTouchGestureListener
{
    private final static String TAG = LTE_DL_CONSTELLATION.class.getSimpleName();

    /**
     * Set in onViewCreated only when a data store exists; read through isCreated.
     */
    private boolean mIsCreated;

    /**
     * Axis spacing per label: each axis spans plus or minus Scale * 8 / 2, so the default 0.25
     * gives -1.0 to 1.0. Replaced by each CONST:SCALE value.
     */
    double  Scale       = 0.25;
    /**
     * Subframe number drawn in the graph label; update redraws it after each measurement.
     */
    int     subFrame    = 0;

    /**
     * Colors and background selectors indexed by IDataID, shared by the toggle boxes, the graph
     * series and the summary text.
     */
    private int[] mItemColors;
    private int[] mItemBackgroundRscs;
    private View[] mChannelBoxs;
    /**
     * One entry per IDataID, where 1 means the channel is shown. Starts all 1 and only changes
     * while the link direction is downlink.
     */
    int[] dlChannelViewStateArray   = null;

    private LinearLayout lyULChannelStateBox;
    private LinearLayout lyDLChannelStateBox;
    private TextView tvGuideLine;

    GraphContainer mGraphContainer;
    /**
     * Summary panel: created in loadView, recreated in init_registerToDataStore only if still
     * null, and registered there for the carrier, profile and DL_SUB keys.
     */
    public DLSubInfo mSubInfo;

    private final static int    LABEL_COUNT_X    = 8;
    private final static int    LABEL_COUNT_Y    = 8;

    /**
     * EVM sentinels: in updateGraph a downlink channel whose EVM equals either one gets size 0,
     * which hides its series.
     */
    private static final double INVALID_VALUE1    = -1000;
    private static final double INVALID_VALUE2    = -999999;

    /**
     * Defaults only; init_registerToDataStore replaces both from the store's TECH_TYPE, and every
     * key built from TechTypeStr uses the value current at the time of the call or click.
     */
    TechType    mTechType        = TechType.LTE_SETUP;
    String      TechTypeStr      = TechType.GetTechString(mTechType);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Without a store the inflated root view is returned unwired; the other lifecycle methods
        // make the same check.
        if (dataStore == null) {
            return mRootView;
        }

        // loadView must run first: it creates mGraphContainer, whose surface view receives the
        // touch forwarding on the next lines, and it creates mSubInfo.
        loadView(mRootView);
        // Touch events on the graph surface are forwarded to the gesture helper, which calls
        // doGestureAction with this fragment as listener.
        TouchGestureUtils mTouchGestureUtils = new TouchGestureUtils(200, this);
        TouchGestureUtils.onTouchEventForwardToGesture(mGraphContainer.getSurfaceView(), getFragmentActivity(), mTouchGestureUtils);

        // State, colors and boxes are built before registering, so the arrays and views that
        // reloadToTarget indexes exist by the time store callbacks arrive.
        initChannelViewIndex();
        initItemColors();
        initChannelBoxs();
        init_registerToDataStore();

        return mRootView;
    }

    @Override
    public void init_registerToDataStore()
    {
        if (dataStore == null) return;

        super.init_registerToDataStore();

        // The tech type is read again on every registration, so the keys registered below follow
        // the store's current TECH_TYPE.
        mTechType = (TechType) dataStore.GetData("TECH_TYPE");
        TechTypeStr = TechType.GetTechString(mTechType);

        // mSubInfo normally already exists from loadView; this branch only creates one if it is
        // still null.
        if (mSubInfo == null){
            mSubInfo = new DLSubInfo(getFragmentActivity(), (ViewGroup) mRootView);
            mSubInfo.setDataStore(dataStore);
            mSubInfo.setDefaultValue();
        }

        // The summary panel receives carrier, profile, offset, scale and DL_SUB values itself;
        // both it and this fragment listen to CONST:SUB_FRAME.
        dataStore.registerView(mSubInfo, TechTypeStr + ":CF");
        dataStore.registerView(mSubInfo, TechTypeStr + ":STD_PROFILE");
        dataStore.registerView(mSubInfo, TechTypeStr + ":OFFSET");
        dataStore.registerView(mSubInfo, TechTypeStr + ":CONST:SCALE");

        dataStore.registerView(mSubInfo, TechTypeStr + ":DL_SUB:CP_TYPE");
        dataStore.registerView(mSubInfo, TechTypeStr + ":DL_SUB:GROUP_ID");
        dataStore.registerView(mSubInfo, TechTypeStr + ":DL_SUB:PHY_CELL_ID");
        dataStore.registerView(mSubInfo, TechTypeStr + ":DL_SUB:SECTOR_ID");
        dataStore.registerView(mSubInfo, TechTypeStr + ":DL_SUB:SQS_FRQ_OFFSET");
        dataStore.registerView(mSubInfo, TechTypeStr + ":DL_SUB:SYNC_CORR_ACC");
        dataStore.registerView(mSubInfo, TechTypeStr + ":DL_SUB:TRANS_MODE");
        dataStore.registerView(mSubInfo, TechTypeStr + ":DL_SUB:TX_ANT_IDX");
        dataStore.registerView(mSubInfo, TechTypeStr + ":DL_SUB:TX_ANT_TIME_ALIGN");
        dataStore.registerView(mSubInfo, TechTypeStr + ":DL_SUB:PWR_INFO:AVG_RE");
        dataStore.registerView(mSubInfo, TechTypeStr + ":DL_SUB:PWR_INFO:RSRQ");
        dataStore.registerView(mSubInfo, TechTypeStr + ":DL_SUB:PWR_INFO:RSTP");
        dataStore.registerView(mSubInfo, TechTypeStr + ":DL_SUB:PWR_INFO:FD_SYMBOL_TX_PWR");
        dataStore.registerView(mSubInfo, TechTypeStr + ":CONST:SUB_FRAME");

        // This fragment handles measurement data, scale, subframe, the eight downlink channel
        // toggles, the guide line, the limit and the duplex, each matched by type in
        // reloadToTarget.
        dataStore.registerView(this, TechTypeStr + ":CONST:MEAS_DATA_SET");
        dataStore.registerView(this, TechTypeStr + ":CONST:SUB_FRAME");
        dataStore.registerView(this, TechTypeStr + ":CONST:SCALE");
        dataStore.registerView(this, TechTypeStr + ":CONST:CH_VIEW:PDCCH");
        dataStore.registerView(this, TechTypeStr + ":CONST:CH_VIEW:PSS");
        dataStore.registerView(this, TechTypeStr + ":CONST:CH_VIEW:SSS");
        dataStore.registerView(this, TechTypeStr + ":CONST:CH_VIEW:PDSCH");
        dataStore.registerView(this, TechTypeStr + ":CONST:CH_VIEW:PBCH");
        dataStore.registerView(this, TechTypeStr + ":CONST:CH_VIEW:PHICH");
        dataStore.registerView(this, TechTypeStr + ":CONST:CH_VIEW:PCFICH");
        dataStore.registerView(this, TechTypeStr + ":CONST:CH_VIEW:RS");
        dataStore.registerView(this, TechTypeStr + ":CONST:GUIDE:LINE");

        dataStore.registerView(this, TechTypeStr + ":CONST:LIMIT:FREQ_OFFSET");

        dataStore.registerView(this, TechTypeStr + ":MEAS_DUPLEX");

        // These keys carry a fixed LTE prefix rather than TechTypeStr, so they match whatever the
        // current tech string is.
        dataStore.registerView(this, "LTE:SYNC_FLAG");
        dataStore.registerView(this, "MENU:HIDE:MAIN:MENU");
        dataStore.registerView(this, "LTE:LINK_DIRECTION");
        dataStore.registerView(this, "LTE:UL_PARAM:PCI");
        dataStore.registerView(this, "LTE:UL_PARAM:GROUP_ID");
        dataStore.registerView(this, "LTE:UL_PARAM:SECTOR_ID");
        dataStore.registerView(this, "LTE:CONST:UL_CH_VIEW_PRACH");
        dataStore.registerView(this, "LTE:CONST:UL_CH_VIEW_PUCCH");
        dataStore.registerView(this, "LTE:CONST:UL_CH_VIEW_PUCCH_DMRS");
        dataStore.registerView(this, "LTE:CONST:UL_CH_VIEW_PUSCH");
        dataStore.registerView(this, "LTE:CONST:UL_CH_VIEW_PUSCH_DMRS");
    }

    @Override
    public void onResume() {
        super.onResume();

        if (dataStore == null) {
            return;
        }

        // Registers again what onStop removed.
        init_registerToDataStore();

        // In sweep mode 1 the stored last measurement is replayed after a short delay, so the
        // graph shows data on return.
        int mMeasSweepMode = NumbersUtil.convertType(int.class, dataStore.GetData("SYS:MEAS_SWEEP_MODE"));
        if(mMeasSweepMode == 1){
            setLastMeasData();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        if (dataStore == null) {
            return;
        }

        // Both listeners are removed together while holding the fragment's lock; onResume adds
        // them back.
        synchronized (this){
            dataStore.unRegisterView(mSubInfo);
            dataStore.unRegisterView(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Clears the surface view's surface-changed listener once the fragment is destroyed.
        if(mGraphContainer != null) mGraphContainer.getSurfaceView().setSurfaceChangedListener(null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (dataStore == null) {
            return;
        }

        mIsCreated = true;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.content_lte_dl_constellation;
    }

    /**
     * Downlink channel indices shared by mChannelBoxs, mItemColors, mItemBackgroundRscs,
     * dlChannelViewStateArray and the graph series ids; ID_MAX sizes those arrays. Summary rows
     * use a different order, translated in setDLChannelSummaryTextColor.
     */
    private interface IDataID {
        int PSS             = 0;
        int PDCCH           = 1;
        int SSS             = 2;
        int PDSCH           = 3;
        int PBCH            = 4;
        int PHICH           = 5;
        int PCFICH          = 6;
        int RS              = 7;
        int ID_MAX          = 8;
    }

    private void initChannelViewIndex(){
        // Every downlink channel starts visible, one entry for each of the eight IDataID slots.
        dlChannelViewStateArray = new int[]{1, 1, 1, 1, 1, 1, 1, 1};
    }

    private void initItemColors()
    {
        final Context mContext = getFragmentActivity();
        // Order must match IDataID: entry 0 is the PSS color, 1 PDCCH, and so on up to RS at 7.
        mItemColors = new int[]{
                mContext.getResources().getColor(R.color.constellation_pss),
                mContext.getResources().getColor(R.color.constellation_pdcch),
                mContext.getResources().getColor(R.color.constellation_sss),
                mContext.getResources().getColor(R.color.constellation_pdsch),
                mContext.getResources().getColor(R.color.constellation_pbch),
                mContext.getResources().getColor(R.color.constellation_phich),
                mContext.getResources().getColor(R.color.constellation_pcfich),
                mContext.getResources().getColor(R.color.constellation_rs)
        };

        mItemBackgroundRscs = new int[]{
                R.drawable.selector_nr5g_constellation_pss,
                R.drawable.selector_nr5g_constellation_pdcch,
                R.drawable.selector_nr5g_constellation_sss,
                R.drawable.selector_nr5g_constellation_pdsch,
                R.drawable.selector_nr5g_constellation_pbch,
                R.drawable.selector_nr5g_constellation_pdschdmrs,
                R.drawable.selector_nr5g_constellation_pbchdmrs,
                R.drawable.selector_nr5g_constellation_pdcchdmrs
        };

        // Uplink colors and selectors are indexed by view slot 0 to 4, the same index as
        // mULChannelBoxs and the uplink graph series, not by channel index.
        mULItemColors = new int[]{
                mContext.getResources().getColor(R.color.constellation_phich),
                mContext.getResources().getColor(R.color.constellation_pss),
                mContext.getResources().getColor(R.color.constellation_sss),
                mContext.getResources().getColor(R.color.constellation_pdsch),
                mContext.getResources().getColor(R.color.constellation_pdcch),
        };

        mULItemBackgroundRscs = new int[]{
                R.drawable.selector_nr5g_constellation_pdschdmrs,
                R.drawable.selector_nr5g_constellation_pss,
                R.drawable.selector_nr5g_constellation_sss,
                R.drawable.selector_nr5g_constellation_pdsch,
                R.drawable.selector_nr5g_constellation_pdcch
        };
    }

    private void initChannelBoxs()
    {
        lyDLChannelStateBox = (LinearLayout) mRootView.findViewById(R.id.lyDLChannelStateBox);
        lyULChannelStateBox = (LinearLayout) mRootView.findViewById(R.id.lyULChannelStateBox);

        // Each box sits at its IDataID index, which the click listener below maps back to a
        // CH_VIEW key.
        mChannelBoxs = new View[IDataID.ID_MAX];
        mChannelBoxs[IDataID.PSS              ] = mRootView.findViewById(R.id.tv_content_lte_dl_const_pss_box);
        mChannelBoxs[IDataID.PDCCH            ] = mRootView.findViewById(R.id.tv_content_lte_dl_const_pdcch_box);
        mChannelBoxs[IDataID.SSS              ] = mRootView.findViewById(R.id.tv_content_lte_dl_const_sss_box);
        mChannelBoxs[IDataID.PDSCH            ] = mRootView.findViewById(R.id.tv_content_lte_dl_const_pdsch_box);
        mChannelBoxs[IDataID.PBCH             ] = mRootView.findViewById(R.id.tv_content_lte_dl_const_pbch_box);
        mChannelBoxs[IDataID.PHICH            ] = mRootView.findViewById(R.id.tv_content_lte_dl_const_phich_box);
        mChannelBoxs[IDataID.PCFICH           ] = mRootView.findViewById(R.id.tv_content_lte_dl_const_pcfich_box);
        mChannelBoxs[IDataID.RS               ] = mRootView.findViewById(R.id.tv_content_lte_dl_const_rs_box);

        // Five uplink boxes in layout order; the channel each slot shows is looked up in
        // mSubInfo.viewULChDataIdxArray at click and draw time.
        mULChannelBoxs = new View[5];
        mULChannelBoxs[0] = mRootView.findViewById(R.id.tvULChannelStatePRACH);
        mULChannelBoxs[1] = mRootView.findViewById(R.id.tvULChannelStatePUCCH);
        mULChannelBoxs[2] = mRootView.findViewById(R.id.tvULChannelStatePUCCH_DMRS);
        mULChannelBoxs[3] = mRootView.findViewById(R.id.tvULChannelStatePUSCH);
        mULChannelBoxs[4] = mRootView.findViewById(R.id.tvULChannelStatePUSCH_DMRS);

        for(int i = 0; i < mChannelBoxs.length; ++ i)
        {
            // Copied into an effectively final local so each listener keeps its own index.
            final int target = i;
            mChannelBoxs[i].setOnClickListener(v -> {

                String key = "";
                switch(target){
                    case IDataID.PSS:
                        key = String.format("%s:CONST:CH_VIEW:PSS", TechTypeStr);
                        break;
                    case IDataID.PDCCH:
                        key = String.format("%s:CONST:CH_VIEW:PDCCH", TechTypeStr);
                        break;
                    case IDataID.SSS:
                        key = String.format("%s:CONST:CH_VIEW:SSS", TechTypeStr);
                        break;
                    case IDataID.PDSCH:
                        key = String.format("%s:CONST:CH_VIEW:PDSCH", TechTypeStr);
                        break;
                    case IDataID.PBCH:
                        key = String.format("%s:CONST:CH_VIEW:PBCH", TechTypeStr);
                        break;
                    case IDataID.PHICH:
                        key = String.format("%s:CONST:CH_VIEW:PHICH", TechTypeStr);
                        break;
                    case IDataID.PCFICH:
                        key = String.format("%s:CONST:CH_VIEW:PCFICH", TechTypeStr);
                        break;
                    case IDataID.RS:
                        key = String.format("%s:CONST:CH_VIEW:RS", TechTypeStr);
                        break;
                }

                // Toggle: reads the current store value and dispatches its opposite, so a stored 1
                // sends 0, and any value other than 1 counts as off and sends 1. The box is
                // redrawn later, when the CH_VIEW action comes back through reloadToTarget.
                boolean preState = NumbersUtil.convertType(int.class, dataStore.GetData(key)) == 1;
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + key, !preState ? 1 : 0);
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", true);
            });
        }

        for(int i = 0; i < mULChannelBoxs.length; ++ i)
        {
            final int viewIdx = i;
            mULChannelBoxs[i].setOnClickListener(v -> {
                String key = "";
                // Maps the tapped slot to its channel index, so the key follows whichever channel
                // that slot shows now; for example, if slot 0 holds channel 3, the PUSCH key is
                // toggled.
                int channelIdx = mSubInfo.viewULChDataIdxArray[viewIdx];
                switch(channelIdx){
                    case 0:
                        key = "LTE:CONST:UL_CH_VIEW_PRACH";
                        break;
                    case 1:
                        key = "LTE:CONST:UL_CH_VIEW_PUCCH";
                        break;
                    case 2:
                        key = "LTE:CONST:UL_CH_VIEW_PUCCH_DMRS";
                        break;
                    case 3:
                        key = "LTE:CONST:UL_CH_VIEW_PUSCH";
                        break;
                    case 4:
                        key = "LTE:CONST:UL_CH_VIEW_PUSCH_DMRS";
                        break;
                    default:
                        break;
                }

                boolean preState = NumbersUtil.convertType(int.class, dataStore.GetData(key)) == 1;
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + key, !preState ? 1 : 0);
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", true);
            });
        }

        tvGuideLine = (TextView) mRootView.findViewById(R.id.tv_content_nr5g_dl_const_guide_line_box);
        // The initial guide-line state comes from the store with a default of 0 (off), using a
        // tech string read directly from TECH_TYPE.
        int guideLineState = NumbersUtil.convertType(int.class, dataStore.GetData(TechType.GetTechString((TechType) dataStore.GetData("TECH_TYPE")) + ":CONST:GUIDE:LINE", 0));
        setGuideLineView(guideLineState);

        // Flips the guide-line parameter and asks the menu to show the graph settings; a long tap
        // on the graph does the same.
        tvGuideLine.setOnClickListener(v -> {
            boolean state = NumbersUtil.convertType(int.class, dataStore.GetData(TechTypeStr + ":CONST:GUIDE:LINE", 0)) == 1;
            if(state){
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + TechTypeStr + ":CONST:GUIDE:LINE", 0);
            }else{
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + TechTypeStr + ":CONST:GUIDE:LINE", 1);
            }
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "LTE_GRAPH_SETTING");
        });
    }

    public void setGuideLineView(int state)
    {
        // Posts to the UI thread so store callbacks on other threads can call it; state 1 picks
        // the guide-line selector, and any other value picks the not-used one.
        getFragmentActivity().runOnUiThread(() -> {
            if(state == 1) {
                tvGuideLine.setBackgroundResource(R.drawable.selector_nr5g_constellation_guide_line);
            } else {
                tvGuideLine.setBackgroundResource(R.drawable.selector_nr5g_constellation_not_used);
            }
        });
    }

    public void setDLChannelViewState(int chViewId, int state)
    {
        // Toggles apply only while the store's link direction is 0 (downlink); otherwise the call
        // is dropped and dlChannelViewStateArray keeps its old value.
        int linkDirectionStatus = NumbersUtil.convertType(int.class, dataStore.GetData("LTE:LINK_DIRECTION"));
        boolean isDL = linkDirectionStatus == 0;

        if(isDL && getFragmentActivity() != null){

            getFragmentActivity().runOnUiThread(() -> {
                // The array is updated on the UI thread before the text color is chosen, because
                // setDLChannelSummaryTextColor reads it.
                dlChannelViewStateArray[chViewId] = state;

                if (state == 1) {
                    mChannelBoxs[chViewId].setBackgroundResource(mItemBackgroundRscs[chViewId]);

                } else {
                    mChannelBoxs[chViewId].setBackgroundResource(R.drawable.selector_nr5g_constellation_not_used);
                }

                setDLChannelSummaryTextColor(chViewId);
            });
        }
    }

    public void setULChannelViewState(int channelIdx, int state)
    {
        // Direction 1 means uplink; in downlink the call is ignored.
        int linkDirectionStatus = NumbersUtil.convertType(int.class, dataStore.GetData("LTE:LINK_DIRECTION"));
        boolean isUL = linkDirectionStatus == 1;
        if(isUL && getFragmentActivity() != null) {
            getFragmentActivity().runOnUiThread(() -> {
                // Finds the view slot that holds channelIdx now; if none matches, slot 0 is used.
                int viewIdx = 0;
                for(int i = 0; i < mSubInfo.viewULChDataIdxArray.length; ++ i){
                    if(mSubInfo.viewULChDataIdxArray[i] == channelIdx){
                        viewIdx = i;
                        break;
                    }
                }

                // Gray is used when the channel is off; otherwise the slot's color. Either one
                // recolors that slot's summary row in mSQSChannelValues.
                int color = Color.GRAY;

                if (state == 1) {
                    mULChannelBoxs[viewIdx].setBackgroundResource(mULItemBackgroundRscs[viewIdx]);
                    color = mULItemColors[viewIdx];
                } else {
                    mULChannelBoxs[viewIdx].setBackgroundResource(R.drawable.selector_nr5g_constellation_not_used);
                }

                for(int i = 0; i < mSubInfo.mSQSChannelValues[viewIdx].length; ++ i){
                    mSubInfo.mSQSChannelValues[viewIdx][i].setTextColor(color);
                }
            });
        }
    }

    /**
     * Recolors the summary row of one downlink channel. Summary rows are ordered differently from
     * IDataID, so the switch translates: PSS 0 to row 0, SSS 2 to 1, PBCH 4 to 2, RS 7 to 3,
     * PCFICH 6 to 4, PHICH 5 to 5, PDCCH 1 to 6, PDSCH 3 to 7.
     */
    private void setDLChannelSummaryTextColor(int chViewId)
    {
        int itemIdx = 0;
        switch(chViewId)
        {
            case IDataID.PSS:
                itemIdx = 0;
                break;
            case IDataID.SSS:
                itemIdx = 1;
                break;
            case IDataID.PBCH:
                itemIdx = 2;
                break;
            case IDataID.PDSCH:
                itemIdx = 7;
                break;
            case IDataID.PDCCH:
                itemIdx = 6;
                break;
            case IDataID.PHICH:
                itemIdx = 5;
                break;
            case IDataID.PCFICH:
                itemIdx = 4;
                break;
            case IDataID.RS:
                itemIdx = 3;
                break;
        }

        int color = Color.GRAY;
        // The color comes from mItemColors at the IDataID index, not the row index, and is gray
        // when the channel is off.
        if(dlChannelViewStateArray[chViewId] == 1) {
            color = mItemColors[chViewId];
        }

        // Row 7 and every row after it take the PDSCH color; for example, with ten rows, toggling
        // PDSCH recolors rows 7, 8 and 9.
        if(itemIdx == 7)
        {
            for(int i = itemIdx; i < mSubInfo.mSQSChannelValues.length; ++ i){
                for(int j = 0; j < mSubInfo.mSQSChannelValues[i].length; ++ j){
                    mSubInfo.mSQSChannelValues[i][j].setTextColor(color);
                }
            }
        }
        else{
            for(int i = 0; i < mSubInfo.mSQSChannelValues[itemIdx].length; ++ i){
                mSubInfo.mSQSChannelValues[itemIdx][i].setTextColor(color);
            }
        }
    }

    private void loadView(View rootView)
    {
        // Constellation view
        mGraphContainer = (GraphContainer) rootView.findViewById(R.id.dl_demoduation_constellation);
        // With Scale 0.25 and 8 labels, each axis runs from -1.0 to 1.0 at 0.25 per label.
        mGraphContainer.setChartSettings((float) -Scale * LABEL_COUNT_X / 2.0f,      /* startX */
                                        (float) Scale * LABEL_COUNT_X / 2.0f,      /* endX */
                                        (float) -Scale * LABEL_COUNT_Y / 2.0f,     /* startY */
                                        (float) Scale * LABEL_COUNT_Y / 2.0f,      /* endY */
                                        LABEL_COUNT_X,         /* labelCountX */
                                        LABEL_COUNT_Y,         /* labelCountY */
                                                             true,               /* includeOrigin */
                                                             false,               /* showRegressionLine */
                                                             false,              /* regressionLinePlus */
                                        "",                  /* labelFormatX */
                                        "");                 /* labelFormatY */

        mGraphContainer.setValuesStyle(0, 1);
        mGraphContainer.setPointSize(Utils.dpToPx(2));
        // Keeps the plot square, with a 40 dp margin on tablets and 20 dp elsewhere.
        final int graphWidthMargin = Utils.dpToPx((float)40);
        if(Device.isTabletDevice(getFragmentActivity())){
            mGraphContainer.getSurfaceView().getRenderer().setAutoGraphMarginToSquare(true,  graphWidthMargin);
        }else{
            mGraphContainer.getSurfaceView().getRenderer().setAutoGraphMarginToSquare(true,  graphWidthMargin/2);
        }
        mGraphContainer.setTextBaseSize(10);

        mGraphContainer.setShowCenterAxes(true);

        mGraphContainer.setBoundaryLabels(true);

        // The summary panel is built here, so init_registerToDataStore reuses it because it is no
        // longer null.
        mSubInfo = new DLSubInfo(getFragmentActivity(), (ViewGroup) rootView);

        mSubInfo.setDataStore(dataStore);
        mSubInfo.setDefaultValue();
        // Draws the initial subframe label, 0 by default.
        setSubFrame(subFrame);

        setMarkerIndicatorDisabledAll();

    }

    protected void setSubFrame(int subFrame)
    {
        // Stored even when the graph does not exist yet, so the label drawn later uses it.
        this.subFrame = subFrame;
        if(mGraphContainer != null){
            ((ConstellationRenderer)mGraphContainer.getSurfaceView().getRenderer()).setGraphDataParameterStr(String.format("Subframe : %d", subFrame));
            mGraphContainer.update();
        }
    }

    protected void setScale(double scale)
    {
        if(mGraphContainer != null){
            // Same formula as loadView; for example, scale 0.5 gives -2.0 to 2.0 on both axes.
            mGraphContainer.updateXAxis(-scale * LABEL_COUNT_X / 2.0f, scale * LABEL_COUNT_X / 2.0f);
            mGraphContainer.updateYAxis((float) -scale * LABEL_COUNT_Y / 2.0f, (float) scale * LABEL_COUNT_Y / 2.0f);
        }
    }

    public void clearConstellationGuideLine(){
        mGraphContainer.clearContellationGuide();
    }

    /**
     * Adds one guide circle for each point of the given modulation, each with the guide's radius.
     */
    private void drawConstellationGuideLine(E_LteDlConstellationGuide targetGuide){
        for(int i = 0 ; i < targetGuide.GetGuidePoints().length ; i ++){
            mGraphContainer.addContellationGuide(new ConstellationGuide().SetValues(
                    targetGuide.GetGuidePoints()[i][0],
                    targetGuide.GetGuidePoints()[i][1],
                    targetGuide.GetRadius()));
        }
    }

    /**
     * Entry point for measurement maps from CONST:MEAS_DATA_SET and from the delayed
     * last-measurement replay. An empty map clears the graph and resets the summary.
     */
    public void update(Map<String, Object> dataMap)
    {
        if(!dataMap.isEmpty())
        {
            try {
                // A map measured for a different link direction than the store's current one is
                // dropped, so old data is not drawn after a direction switch.
                int storeLteLinkDirection = NumbersUtil.convertType(int.class, dataStore.GetData("LTE:LINK_DIRECTION"));
                int recvDataLteLinkDirection = NumbersUtil.convertType(int.class, dataMap.get("LTE:LINK_DIRECTION"));

                if(storeLteLinkDirection != recvDataLteLinkDirection){
                    return;
                }

                // Graph first, then the summary, then the subframe label with a further redraw.
                updateGraph(dataMap);
                mSubInfo.update(dataMap);

                setSubFrame(subFrame);

                // Results 0 and 1 pass false and true to the limit indicator, and 2 hides it; any
                // other value leaves the indicator unchanged.
                final int measResult = NumbersUtil.convertType(int.class, dataMap.get(TechTypeStr + ":CONST:MEAS_RESULT"));
                switch (measResult) {
                    case 0:
                        setLimitResultNewIndicator(IndicatorLayout_new_limit_result, false);
                        break;
                    case 1:
                        setLimitResultNewIndicator(IndicatorLayout_new_limit_result, true);
                        break;
                    case 2:
                        setLimitResultVisibleNewIndicator(IndicatorLayout_new_limit_result, false);
                        break;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }else{
            clearGraph();
            mSubInfo.setDefaultValue();
        }
    }

    @Override
    public boolean doGestureAction(TouchGestureUtils.CustomTouchGestureType gestureType, Object... args) {
        boolean isResult = true;
        // Without a MotionEvent argument the gesture is ignored but still reported as handled.
        if(args == null || args.length == 0 || args[0] == null) return isResult;

        MotionEvent event = (MotionEvent)args[0];
        float x = event.getX();
        float y = event.getY();
        switch (gestureType){
            // A long tap toggles the guide line the same way as tapping tvGuideLine; every other
            // gesture type does nothing.
            case TAP_LONG:
                int state = NumbersUtil.convertType(int.class, dataStore.GetData(TechTypeStr + ":CONST:GUIDE:LINE"));
                if(state == 1){
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + TechTypeStr + ":CONST:GUIDE:LINE", 0);
                }else{
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + TechTypeStr + ":CONST:GUIDE:LINE", 1);
                }
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "LTE_GRAPH_SETTING");
                break;
            default:
                break;
        }

        return isResult;
    }

    @Override
    public boolean setMotionEvent(MotionEvent e)
    {
        return false;
    }

    /**
     * Removes the guide circles and all series, then redraws.
     */
    private void clearGraph()
    {
        clearConstellationGuideLine();
        mGraphContainer.resetDataSeries();
        reload();
    }

    private void updateGraph(Map<String, Object> dataMap)
    {
        // Direction is read from the map, which update has already checked against the store.
        int linkDirectionStatus = NumbersUtil.convertType(int.class, dataMap.get("LTE:LINK_DIRECTION"));
        boolean isDL = linkDirectionStatus == 0;

        boolean InvalidCheck;
        int size;
        float[] iDatas;
        float[] qDatas;

        if(isDL) {

            // Old guide circles are removed first; the set built at the end draws again only the
            // modulations still valid.
            clearConstellationGuideLine();

            double pssEvm = NumbersUtil.convertType(double.class, dataMap.get(String.format(TechTypeStr + ":DL_SUB:CH_DATA:EVM[%d]", IDataID.PSS)));
            InvalidCheck = (pssEvm == INVALID_VALUE1 || pssEvm == INVALID_VALUE2) ? false : true;
            if (InvalidCheck) {
                size = NumbersUtil.convertType(int.class, dataMap.get(TechTypeStr + ":CONST:PSS_SIZE"));
                iDatas = (float[]) dataMap.get(TechTypeStr + ":CONST:PSS_I");
                qDatas = (float[]) dataMap.get(TechTypeStr + ":CONST:PSS_Q");
                addDLDataSeries(IDataID.PSS, size, iDatas, qDatas);
            } else {
                addDLDataSeries(IDataID.PSS, 0, null, null);
            }

            double pdcchEvm = NumbersUtil.convertType(double.class, dataMap.get(String.format(TechTypeStr + ":DL_SUB:CH_DATA:EVM[%d]", IDataID.PCFICH)));
            InvalidCheck = (pdcchEvm == INVALID_VALUE1 || pdcchEvm == INVALID_VALUE2) ? false : true;
            if (InvalidCheck) {
                size = NumbersUtil.convertType(int.class, dataMap.get(TechTypeStr + ":CONST:PDCCH_SIZE"));
                iDatas = (float[]) dataMap.get(TechTypeStr + ":CONST:PDCCH_I");
                qDatas = (float[]) dataMap.get(TechTypeStr + ":CONST:PDCCH_Q");
                addDLDataSeries(IDataID.PDCCH, size, iDatas, qDatas);
            } else {
                addDLDataSeries(IDataID.PDCCH, 0, null, null);
            }

            double sssEvm = NumbersUtil.convertType(double.class, dataMap.get(String.format(TechTypeStr + ":DL_SUB:CH_DATA:EVM[%d]", IDataID.PDCCH)));
            InvalidCheck = (sssEvm == INVALID_VALUE1 || sssEvm == INVALID_VALUE2) ? false : true;
            if (InvalidCheck) {
                size = NumbersUtil.convertType(int.class, dataMap.get(TechTypeStr + ":CONST:SSS_SIZE"));
                iDatas = (float[]) dataMap.get(TechTypeStr + ":CONST:SSS_I");
                qDatas = (float[]) dataMap.get(TechTypeStr + ":CONST:SSS_Q");
                addDLDataSeries(IDataID.SSS, size, iDatas, qDatas);
            } else {
                addDLDataSeries(IDataID.SSS, 0, null, null);
            }

            // PDSCH has no EVM check; a size of 0 in the map still hides it.
            size = NumbersUtil.convertType(int.class, dataMap.get(TechTypeStr + ":CONST:PDSCH_SIZE"));
            iDatas = (float[]) dataMap.get(TechTypeStr + ":CONST:PDSCH_I");
            qDatas = (float[]) dataMap.get(TechTypeStr + ":CONST:PDSCH_Q");
            addDLDataSeries(IDataID.PDSCH, size, iDatas, qDatas);

            double pbchEvm = NumbersUtil.convertType(double.class, dataMap.get(String.format(TechTypeStr + ":DL_SUB:CH_DATA:EVM[%d]", IDataID.SSS)));
            InvalidCheck = (pbchEvm == INVALID_VALUE1 || pbchEvm == INVALID_VALUE2) ? false : true;
            if (InvalidCheck) {
                size = NumbersUtil.convertType(int.class, dataMap.get(TechTypeStr + ":CONST:PBCH_SIZE"));
                iDatas = (float[]) dataMap.get(TechTypeStr + ":CONST:PBCH_I");
                qDatas = (float[]) dataMap.get(TechTypeStr + ":CONST:PBCH_Q");
                addDLDataSeries(IDataID.PBCH, size, iDatas, qDatas);
            } else {
                addDLDataSeries(IDataID.PBCH, 0, null, null);
            }

            double phichEvm = NumbersUtil.convertType(double.class, dataMap.get(String.format(TechTypeStr + ":DL_SUB:CH_DATA:EVM[%d]", IDataID.PHICH)));
            InvalidCheck = (phichEvm == INVALID_VALUE1 || phichEvm == INVALID_VALUE2) ? false : true;
            if (InvalidCheck) {
                size = NumbersUtil.convertType(int.class, dataMap.get(TechTypeStr + ":CONST:PHICH_SIZE"));
                iDatas = (float[]) dataMap.get(TechTypeStr + ":CONST:PHICH_I");
                qDatas = (float[]) dataMap.get(TechTypeStr + ":CONST:PHICH_Q");
                addDLDataSeries(IDataID.PHICH, size, iDatas, qDatas);
            } else {
                addDLDataSeries(IDataID.PHICH, 0, null, null);
            }

            double pcfichEvm = NumbersUtil.convertType(double.class, dataMap.get(String.format(TechTypeStr + ":DL_SUB:CH_DATA:EVM[%d]", IDataID.PBCH)));
            InvalidCheck = (pcfichEvm == INVALID_VALUE1 || pcfichEvm == INVALID_VALUE2) ? false : true;
            if (InvalidCheck) {
                size = NumbersUtil.convertType(int.class, dataMap.get(TechTypeStr + ":CONST:PCFICH_SIZE"));
                iDatas = (float[]) dataMap.get(TechTypeStr + ":CONST:PCFICH_I");
                qDatas = (float[]) dataMap.get(TechTypeStr + ":CONST:PCFICH_Q");
                addDLDataSeries(IDataID.PCFICH, size, iDatas, qDatas);
            } else {
                addDLDataSeries(IDataID.PCFICH, 0, null, null);
            }

            double rsEvm = NumbersUtil.convertType(double.class, dataMap.get(String.format(TechTypeStr + ":DL_SUB:CH_DATA:EVM[%d]", IDataID.PDSCH)));
            InvalidCheck = (rsEvm == INVALID_VALUE1 || rsEvm == INVALID_VALUE2) ? false : true;
            if (InvalidCheck) {
                size = NumbersUtil.convertType(int.class, dataMap.get(TechTypeStr + ":CONST:RS_SIZE"));
                iDatas = (float[]) dataMap.get(TechTypeStr + ":CONST:RS_I");
                qDatas = (float[]) dataMap.get(TechTypeStr + ":CONST:RS_Q");
                addDLDataSeries(IDataID.RS, size, iDatas, qDatas);
            } else {
                addDLDataSeries(IDataID.RS, 0, null, null);
            }


            // Guides are collected into a set first, so each modulation is drawn once even when
            // several channels use it.
            Set<E_LteDlConstellationGuide> tmpSet = GetConstGuideSet(dataMap);

            for (E_LteDlConstellationGuide g : tmpSet) {
                drawConstellationGuideLine(g);
            }
        }else{
            // Uplink data arrives as arrays indexed by channel; slot i draws channel
            // viewULChDataIdxArray[i] as series i. For example, if slot 2 holds channel 4, series
            // 2 shows the fifth entries. The arrays must cover every index in
            // viewULChDataIdxArray.
            int[] chDataIQSizeArray = (int[]) dataMap.get(TechTypeStr + ":CONST:UL_PARAM:CH_DATA_SIZE_ARRAY");
            float[][] chDataIArray = (float[][]) dataMap.get(TechTypeStr + ":CONST:UL_PARAM:CH_DATA_I_ARRAY");
            float[][] chDataQArray = (float[][]) dataMap.get(TechTypeStr + ":CONST:UL_PARAM:CH_DATA_Q_ARRAY");

            for(int i = 0; i < mSubInfo.viewULChDataIdxArray.length; ++ i){
                int channelIdx = mSubInfo.viewULChDataIdxArray[i];
                addULDataSeries(i, chDataIQSizeArray[channelIdx], chDataIArray[channelIdx], chDataQArray[channelIdx]);
            }
        }
        // One redraw after all series are set.
        reload();
    }

    /**
     * Scans the first COUNT channels in ILteDLSubInformation.CHANNEL_TYPE_ORDER and keeps the
     * guide for each mode type at or above QPSK whose EVM is not INVALID_VALUE2; mode types below
     * QPSK add no guide.
     */
    private Set<E_LteDlConstellationGuide> GetConstGuideSet(Map<String, Object> subInfoMap) {
        Set<E_LteDlConstellationGuide> tmpSet = Sets.newHashSet();
        int count = NumbersUtil.convertType(int.class, subInfoMap.get(TechTypeStr + ":DL_SUB:CH_DATA:COUNT"));
        for(int i = 0 ; i < count ; i ++){
            int modeType = NumbersUtil.convertType(int.class, subInfoMap.get(String.format(TechTypeStr + ":DL_SUB:CH_DATA:MODE_TYPE[%d]",ILteDLSubInformation.CHANNEL_TYPE_ORDER[i])));
            if((NumbersUtil.convertType(double.class, subInfoMap.get(String.format(TechTypeStr + ":DL_SUB:CH_DATA:EVM[%d]",ILteDLSubInformation.CHANNEL_TYPE_ORDER[i]))) != INVALID_VALUE2)
                    && (modeType >= E_LteDlConstellationGuide.QPSK.GetModeType())){
                tmpSet.add(E_LteDlConstellationGuide.GetConstGuideEnumObj(modeType));
            }
        }
        return tmpSet;
    }

    private void addDLDataSeries(int id, int dataSize, float[] IData, float[] QData)
    {
        if(dataSize > 0) {
            double[] idatas = new double[dataSize];
            for(int i = 0; i < dataSize; ++i) {
                idatas[i] = IData[i];
            }
            mGraphContainer.getSurfaceView().setValues(id, -2.0, 2.0, idatas, QData);
            mGraphContainer.setValuesStyle(id, 1);
            mGraphContainer.setValuesColor(id, mItemColors[id]);
        }

        // Visibility follows the channel's toggle, but a series with no data is hidden whatever
        // the toggle says; with size 0 the earlier points are not replaced, only hidden.
        boolean[] viewState = new boolean[IDataID.ID_MAX];
        viewState[0] = (dlChannelViewStateArray[0] == 1) ? true : false;
        viewState[1] = (dlChannelViewStateArray[1] == 1) ? true : false;
        viewState[2] = (dlChannelViewStateArray[2] == 1) ? true : false;
        viewState[3] = (dlChannelViewStateArray[3] == 1) ? true : false;
        viewState[4] = (dlChannelViewStateArray[4] == 1) ? true : false;
        viewState[5] = (dlChannelViewStateArray[5] == 1) ? true : false;
        viewState[6] = (dlChannelViewStateArray[6] == 1) ? true : false;
        viewState[7] = (dlChannelViewStateArray[7] == 1) ? true : false;

        if(dataSize == 0){
            viewState[id] = false;
        }

        mGraphContainer.setSeriesDataShowState(id, viewState[id]);
    }

    private int[] mULItemColors;
    private int[] mULItemBackgroundRscs;
    private View[] mULChannelBoxs;

    private void addULDataSeries(int id, int dataSize, float[] iDatas, float[] qDatas)
    {
        // Same steps as addDLDataSeries, but the color comes from mULItemColors by view slot.
        if(dataSize > 0) {
            double[] iDoubleData = new double[dataSize];
            for(int i = 0; i < dataSize; ++i) {
                iDoubleData[i] = iDatas[i];
            }
            mGraphContainer.getSurfaceView().setValues(id, -2.0, 2.0, iDoubleData, qDatas);
            mGraphContainer.setValuesStyle(id, 1);
            mGraphContainer.setValuesColor(id, mULItemColors[id]);
        }

        // A slot with no data is always hidden.
        boolean viewState = (dataSize == 0) ? false : isULChannelViewState(id);
        mGraphContainer.setSeriesDataShowState(id, viewState);
    }

    private boolean isULChannelViewState(int channelViewIdx)
    {
        return true;
    }

    @Override
    public void setDataStore(Store_F store_f) {
        super.setDataStore(store_f);
    }

    @Override
    public void reloadToTarget(Action_F action_f, Object newDispData) {

        // Callbacks that arrive with no activity attached return before the action is marked as
        // successful.
        if(getFragmentActivity() == null) return;

        super.reloadToTarget(action_f, newDispData);

        // Dispatches on the action type; keys built from TechTypeStr match only when the action
        // uses the same tech prefix as registration.
        String actionTypeStr = action_f.getType();

        if((TechTypeStr + ":CONST:MEAS_DATA_SET").equals(actionTypeStr))
        {
            if(newDispData instanceof Map)
            {
                Map<String, Object> map = (Map) newDispData;
                update(map);
            }
        }
        else if((TechTypeStr + ":CONST:SCALE").equals(actionTypeStr))
        {
            // The new scale is kept in Scale and applied to both axes.
            Scale = NumbersUtil.convertType(double.class, newDispData);
            setScale(Scale);
        }
        else if((TechTypeStr + ":CONST:SUB_FRAME").equals(actionTypeStr))
        {
            setSubFrame(NumbersUtil.convertType(int.class, newDispData));
        }
        else if((TechTypeStr + ":CONST:CH_VIEW:PSS").equals(actionTypeStr))
        {
            setDLChannelViewState(IDataID.PSS, NumbersUtil.convertType(int.class, newDispData));
        }
        else if((TechTypeStr + ":CONST:CH_VIEW:PDCCH").equals(actionTypeStr))
        {
            setDLChannelViewState(IDataID.PDCCH, NumbersUtil.convertType(int.class, newDispData));
        }
        else if((TechTypeStr + ":CONST:CH_VIEW:SSS").equals(actionTypeStr))
        {
            setDLChannelViewState(IDataID.SSS, NumbersUtil.convertType(int.class, newDispData));
        }
        else if((TechTypeStr + ":CONST:CH_VIEW:PDSCH").equals(actionTypeStr))
        {
            setDLChannelViewState(IDataID.PDSCH, NumbersUtil.convertType(int.class, newDispData));
        }
        else if((TechTypeStr + ":CONST:CH_VIEW:PBCH").equals(actionTypeStr))
        {
            setDLChannelViewState(IDataID.PBCH, NumbersUtil.convertType(int.class, newDispData));
        }
        else if((TechTypeStr + ":CONST:CH_VIEW:PHICH").equals(actionTypeStr))
        {
            setDLChannelViewState(IDataID.PHICH, NumbersUtil.convertType(int.class, newDispData));
        }
        else if((TechTypeStr + ":CONST:CH_VIEW:PCFICH").equals(actionTypeStr))
        {
            setDLChannelViewState(IDataID.PCFICH, NumbersUtil.convertType(int.class, newDispData));
        }
        else if((TechTypeStr + ":CONST:CH_VIEW:RS").equals(actionTypeStr))
        {
            setDLChannelViewState(IDataID.RS, NumbersUtil.convertType(int.class, newDispData));
        }
        else if((TechTypeStr + ":CONST:GUIDE:LINE").equals(actionTypeStr))
        {
            // Both the box background and the graph's guide circles follow the value; only 1 shows
            // them.
            int onOff = NumbersUtil.convertType(int.class, newDispData);
            setGuideLineView(onOff);
            setConstellationGuideLineState(onOff == 1 ? true : false);
        }
        else if((TechTypeStr + ":CONST:LIMIT:FREQ_OFFSET").equals(actionTypeStr))
        {
        }
        else if(actionTypeStr.equals(TechTypeStr + ":MEAS_DUPLEX")){
            int duplexIdx;
            // With both FDD and TDD support, the store value picks the duplex; with only FDD it is
            // fixed to 1, otherwise to 2.
            if(FeatureCSA.SUPPORT_LTE_DEMOD_FDD_MODE && FeatureCSA.SUPPORT_LTE_DEMOD_TDD_MODE){
                duplexIdx = NumbersUtil.convertType(int.class, newDispData);
            }else if(FeatureCSA.SUPPORT_LTE_DEMOD_FDD_MODE){
                duplexIdx = 1;
            }else{
                duplexIdx = 2;
            }
            ((ConstellationRenderer)mGraphContainer.getSurfaceView().getRenderer()).setGraphDataDuplex(ParameterDefineSettingCSA.getDuplexStr(duplexIdx));
            mGraphContainer.update();
        }
        else if(actionTypeStr.equals("LTE:SYNC_FLAG")){
            int lteSyncFlag = NumbersUtil.convertType(int.class, newDispData);

            // Any sync flag other than 2 or 4 clears the graph and resets the summary.
            if(lteSyncFlag != 4 && lteSyncFlag != 2) {
                clearGraph();
                mSubInfo.setDefaultValue();
            }
        }
        else if(actionTypeStr.equals("MENU:HIDE:MAIN:MENU")){
        }
        else if(actionTypeStr.equals("LTE:LINK_DIRECTION")){
            // Direction 0 shows the downlink box row and any other value shows the uplink row; the
            // graph and summary are cleared because the old series belong to the other direction.
            boolean isDL = NumbersUtil.convertType(int.class, newDispData) == 0;

            clearGraph();
            mSubInfo.setDefaultValue();

            getFragmentActivity().runOnUiThread(() -> {
                if(isDL){
                    lyDLChannelStateBox.setVisibility(View.VISIBLE);
                    lyULChannelStateBox.setVisibility(View.GONE);
                }else{
                    lyDLChannelStateBox.setVisibility(View.GONE);
                    lyULChannelStateBox.setVisibility(View.VISIBLE);
                }
            });
        }
        else if(actionTypeStr.equals("LTE:UL_PARAM:PCI")){
            // Uplink PCI, group and sector values are passed to the summary panel.
            int pci = NumbersUtil.convertType(int.class, newDispData);
            mSubInfo.setPCIView(pci);
        }
        else if(actionTypeStr.equals("LTE:UL_PARAM:GROUP_ID")){
            int groupId = NumbersUtil.convertType(int.class, newDispData);
            mSubInfo.setGroupIDView(groupId);
        }
        else if(actionTypeStr.equals("LTE:UL_PARAM:SECTOR_ID")){
            int sectorId = NumbersUtil.convertType(int.class, newDispData);
            mSubInfo.setSectorIDView(sectorId);
        }
        else if(actionTypeStr.equals("LTE:CONST:UL_CH_VIEW_PRACH")){
            // Uplink channel indices 0 to 4 here match the cases used by the uplink box click
            // listener.
            int state = NumbersUtil.convertType(int.class, newDispData);
            setULChannelViewState(0, state);
        }
        else if(actionTypeStr.equals("LTE:CONST:UL_CH_VIEW_PUCCH")){
            int state = NumbersUtil.convertType(int.class, newDispData);
            setULChannelViewState(1, state);
        }
        else if(actionTypeStr.equals("LTE:CONST:UL_CH_VIEW_PUCCH_DMRS")){
            int state = NumbersUtil.convertType(int.class, newDispData);
            setULChannelViewState(2, state);
        }
        else if(actionTypeStr.equals("LTE:CONST:UL_CH_VIEW_PUSCH")){
            int state = NumbersUtil.convertType(int.class, newDispData);
            setULChannelViewState(3, state);
        }
        else if(actionTypeStr.equals("LTE:CONST:UL_CH_VIEW_PUSCH_DMRS")){
            int state = NumbersUtil.convertType(int.class, newDispData);
            setULChannelViewState(4, state);
        }

        // Every action that reaches this point is marked successful, including types with no
        // branch above.
        action_f.setResult(Action_F.ActionResult.SUCCESS);
    }

    @Override
    public void reload() {

        // Does nothing before the graph exists.
        if(mGraphContainer != null){
            mGraphContainer.update();
        }

    }


    private void setConstellationGuideLineState(boolean isShow) {
        if(mGraphContainer != null){
            mGraphContainer.setShowStateContellationGuide(isShow);
            reload();
        }
    }

    public String getName() {
        return "Constellation";
    }

    private void setItemShowState(int id, boolean isShow) {
        mGraphContainer.setSeriesDataShowState(id, isShow);
        mGraphContainer.update();
    }

    public boolean isCreated(){
        return mIsCreated;
    }

    /**
     * Runs once, 200 ms later, on the timer's own thread and cancels the timer inside its task; an
     * empty stored map is ignored. update then runs off the UI thread.
     */
    private void setLastMeasData() {
        final Timer lastMeasTimer = new Timer();
        lastMeasTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                lastMeasTimer.cancel();
                Map<String, Object> lastMeasData = (Map) dataStore.GetData("SYS:LAST_MEAS_DATA", Maps.newHashMap());
                if(!lastMeasData.isEmpty()) update(lastMeasData);
            }
        }, 200);
    }

    private void setMobileCaptureScreen(boolean isFullScreen)
    {
        mSubInfo.setMobileCaptureScreen(isFullScreen);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getFragmentActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        float display_height = displayMetrics.heightPixels;

        LinearLayout.LayoutParams mLayoutParams;

        if(isFullScreen){

            mLayoutParams = (LinearLayout.LayoutParams)mGraphContainer.getLayoutParams();
            int mobileContainerWidth = NumbersUtil.convertType(int.class, Float.valueOf(4 * display_height / 5f));
            mLayoutParams.width = mobileContainerWidth;
            mLayoutParams.height = mobileContainerWidth;
            mGraphContainer.setLayoutParams(mLayoutParams);
        }else{
            int mobileContainerWidth = NumbersUtil.convertType(int.class, Float.valueOf(13 * display_height / 20f));
            mLayoutParams = (LinearLayout.LayoutParams)mGraphContainer.getLayoutParams();
            mLayoutParams.width = mobileContainerWidth;
            mLayoutParams.height = mobileContainerWidth;
            mGraphContainer.setLayoutParams(mLayoutParams);
        }

        mGraphContainer.invalidate();
    }
}
