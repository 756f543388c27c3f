/*
 * Shows the results of a Wi-Fi scan as one list of access points and three signal graphs, for 2.4,
 * 5 and 6 GHz. Scan lists arrive from the data store in reloadToTarget. updateData sorts each list
 * by signal level, sets the connected access point apart on its own card, applies the standard
 * filter from the spinner, and pushes per-band WifiAP_VO arrays to the graphs. Tapping a graph or
 * picking an access point sets one marker channel and band. The marker list then shows, three to a
 * row, every access point whose channel span covers that channel. Each BSSID keeps one color,
 * drawn from the shared PCI color map, across the graphs and the marker list.
 */
package com.alvivo.lib.contents.wifi_scan;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.net.wifi.ScanResult;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.contents.BaseFragment;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.contents.databinding.ContentWifiScanAccessPointItem2Binding;
import com.alvivo.lib.contents.databinding.ContentWifiScanAccessPointItemBinding;
import com.alvivo.lib.contents.databinding.ContentWifiScanBinding;
import com.alvivo.lib.contents.pci_scan.PCI_SCAN_ColorMap;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.graph.GraphContainer;
import com.alvivo.lib.graph.model.WifiAP_VO;
import com.alvivo.lib.graph.renderer.BaseGraphGLRenderer;
import com.alvivo.lib.graph.renderer.SpectrumGLRenderer;
import com.alvivo.lib.graph.utils.Utils;
import com.alvivo.lib.graph.view.GraphGLSurfaceView;
import com.alvivo.lib.util.Device;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.TouchGestureUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Acts as a data-store view through reloadToTarget and as a gesture listener through
 * doGestureAction, which receives taps forwarded from the three graph surfaces.
 */
public class WIFI_SCAN extends BaseFragment implements Store_F.IView_F, TouchGestureUtils.ICustomTouchGestureListener {

    private static final String TAG = WIFI_SCAN.class.getSimpleName();

    /**
     * Static, so the value is shared by every instance; it is reset in onCreateView, onStop and
     * onDestroy so that the next onResume registers again.
     */
    private static boolean registerFinish = false;
    private ContentWifiScanBinding binding;

    /**
     * Holds the 14 channels of the 2.4 GHz axis; initGraphSetting reads its minimum and maximum
     * for the axis range and uses every entry as a grid line.
     */
    private final List<Integer> CHANNELS_2_4_GHZ =
            List.of(1,2,3,4,5,6,7,8,9,10,11,12,13,14);
    /**
     * Holds the 24 channels of the 5 GHz axis; the jump from 64 to 100 is the gap passed to
     * setWifiAPChannelSkip.
     */
    private final List<Integer> CHANNELS_5_GHZ =
            List.of(36,40,44,48,52,56,60,64,100,104,108,112,116,120,124,128,132,136,140,149,153,157,161,165);
    /**
     * Holds the 59 channels of the 6 GHz axis, 1 to 233 in steps of 4; only a thinned subset gets
     * labels (see the loop in initGraphSetting).
     */
    private final List<Integer> CHANNELS_6_GHZ_20MHZ =
            List.of(1,5,9,13,17,21,25,29,33,37,41,45,49,53,57,61,65,69,73,77,81,85,89,93,97,101,105,109,113,117,121,125,129,133,137,141,145,149,153,157,161,165,169,173,177,181,185,189,193,197,201,205,209,213,217,221,225,229,233);

    /**
     * Maps a running index to a color and is filled from PCI_SCAN_ColorMap in onCreateView;
     * allocateGraphColor looks colors up by graphColorMap.size().
     */
    private Map<Integer, Integer> COLOR_MAP; // Color List Map
    /**
     * Maps a BSSID to the color it was given, so an access point keeps its color from scan to scan
     * until the map is cleared.
     */
    private Map<String, Integer> graphColorMap = Maps.newConcurrentMap();

    /**
     * Null means "All"; otherwise only results whose getWifiStandard equals this value enter
     * usedScanResultList.
     */
    private WifiStandard filterWifiStandard = null;
    /**
     * Holds every result of the latest scan, sorted strongest first, including the connected
     * access point and entries removed by the filter; the marker list is built from it.
     */
    private List<ScanResult> originalScanResultList = Lists.newArrayList();
    /**
     * Holds the subset shown in the AP list and graphs: the connected access point is left out
     * unless the USB socket connection is up, and the standard filter is applied.
     */
    private List<ScanResult> usedScanResultList = Lists.newArrayList();
    private ScanResult ixaConnectScanResult = null;
    /**
     * Holds the BSSID of the selected access point, compared by equals in every row binding; null
     * means nothing is selected.
     */
    private String selectScanResultBSSID = null;

    /**
     * The band and channel of the current marker; None with 0 means no marker, as set by
     * clearMarker.
     */
    private WifiBand selectMarkerChannelBand = WifiBand.None;
    private int selectMarkerChannel = 0;
    /**
     * Signal thresholds in dBm: -45 counts as high, -60 as mid, -75 as low.
     */
    private final int HIGH_QUALITY_THRESHOLD = -50;
    private final int MID_QUALITY_THRESHOLD = -70;
    private int yUnitSize = 22; //default (tablet)

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Sets the base-class flag before the layout is inflated through data binding.
        isUseBinding = true;
        binding = DataBindingUtil.inflate(inflater, getLayoutID(), container, false);
        mRootView = binding.getRoot();
        // A new view starts unregistered, so the next onResume registers it with the store again.
        registerFinish = false;

        // Without a data store the bare root is returned and initView is skipped, so spinner,
        // lists and graphs stay unconfigured; onResume returns early in the same case.
        if(dataStore == null)
            return mRootView;

        // ============================================================
        // Viewの設定
        if(Device.isTabletDevice(getActivity()))
            yUnitSize = 22;
        else
            yUnitSize = 30;

        // ============================================================
        PCI_SCAN_ColorMap.INSTANCE.loadColorMap(getActivity());
        // COLOR_MAP must be loaded before any scan arrives, because allocateGraphColor reads it
        // for every result.
        COLOR_MAP = PCI_SCAN_ColorMap.INSTANCE.getPCIColorMap();
        // A fresh map for each created view, so color assignment starts again from index 0.
        graphColorMap = Maps.newConcurrentMap();
        filterWifiStandard = null;

        initView();
        return mRootView;
    }

    private void initView() {

        // ========================================================================
        // 단일 Spinner 사용 예제
        binding.dSpnWifiStandard.init(getFragmentActivity(), new String[]{"All", WifiStandard.Wifi4.name, WifiStandard.Wifi5.name, WifiStandard.Wifi6.name, WifiStandard.Wifi6e.name, WifiStandard.Wifi7.name} , null
                , sel_idx -> {

                    // updateData clears originalScanResultList before it walks its argument, so
                    // the spinner passes this copy; passing the field itself would empty the list
                    // being read.
                    List<ScanResult> tempList = Lists.newArrayList();
                    // The index follows the label array above: 0 is All, 1 to 5 are Wifi4 to
                    // Wifi7. Legacy and None have no entry, so such access points appear only
                    // under All.
                    switch (sel_idx) {
                        case 0:
                            filterWifiStandard = null;
                            tempList.addAll(originalScanResultList);
                            updateData(tempList);
                            break;
                        case 1:
                            filterWifiStandard = WifiStandard.Wifi4;
                            tempList.addAll(originalScanResultList);
                            updateData(tempList);
                            break;
                        case 2:
                            filterWifiStandard = WifiStandard.Wifi5;
                            tempList.addAll(originalScanResultList);
                            updateData(tempList);
                            break;
                        case 3:
                            filterWifiStandard = WifiStandard.Wifi6;
                            tempList.addAll(originalScanResultList);
                            updateData(tempList);
                            break;
                        case 4:
                            filterWifiStandard = WifiStandard.Wifi6e;
                            tempList.addAll(originalScanResultList);
                            updateData(tempList);
                            break;
                        case 5:
                            filterWifiStandard = WifiStandard.Wifi7;
                            tempList.addAll(originalScanResultList);
                            updateData(tempList);
                            break;
                    }

                });
        binding.dSpnWifiStandard.setShowSpinnerHeight(7);


        // Initialize wifiScanConnectApInfo section(IXA Connect Access Point View)
        binding.wifiScanConnectApInfo.getRoot().setBackgroundResource(R.drawable.wifi_ap_item_bg_dark_green_selector);
        // The card click reuses ixaConnectScanResult; setIXAConnectAPData hides the card whenever
        // that field is null.
        binding.wifiScanConnectApInfo.getRoot().setClickable(true);
        binding.wifiScanConnectApInfo.getRoot().setOnClickListener(v -> {
            selectScanResultBSSID = ixaConnectScanResult.BSSID;
            setIXAConnectAPData(ixaConnectScanResult);
            setMarkerChannel(ixaConnectScanResult);
        });

        // AP List section linemanager
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.rvWifiApList.setLayoutManager(mLayoutManager);
        // Starts with an empty adapter; updateData swaps in a new one for each scan.
        binding.rvWifiApList.setAdapter(new APItemViewAdapter(null));

        LinearLayoutManager mLayoutManager_2 = new LinearLayoutManager(getActivity());
        mLayoutManager_2.setOrientation(RecyclerView.VERTICAL);
        binding.rvWifiApListByMarker.setLayoutManager(mLayoutManager_2);
        // Passing null makes the adapter constructor hide the marker list and re-run
        // adjustGraphViewHeight.
        binding.rvWifiApListByMarker.setAdapter(new AP_ChannelOnMarkerViewAdapter(null));

        initGraphSetting();
    }

    /**
     * Sets up the three graphs. Each axis runs from a padded channel minimum to a padded maximum
     * and from -100 to -10 dBm. The channel lists give the grid lines, with a thinned label set
     * where labels would overlap.
     */
    private void initGraphSetting() {
        // Set GestureListener
        TouchGestureUtils.onTouchEventForwardToGesture(binding.graphContainerWifiScan2ghz.getSurfaceView(), getActivity(), new TouchGestureUtils(200, this));
        TouchGestureUtils.onTouchEventForwardToGesture(binding.graphContainerWifiScan5ghz.getSurfaceView(), getActivity(), new TouchGestureUtils(200, this));
        TouchGestureUtils.onTouchEventForwardToGesture(binding.graphContainerWifiScan6ghz.getSurfaceView(), getActivity(), new TouchGestureUtils(200, this));

        // ============================================================
        // Graph View Setting(2.4GHz)
        float[] drawChannelGrid_2GHz = new float[CHANNELS_2_4_GHZ.size()];
        // 9999 and -1 are starting values that the first channel replaces, so the loop finds the
        // real minimum and maximum.
        int channelMin2GHz = 9999;
        int channelMax2GHz = -1;
        for(int i = 0; i < CHANNELS_2_4_GHZ.size(); i++) {
            final int channel = CHANNELS_2_4_GHZ.get(i);
            drawChannelGrid_2GHz[i] = channel;

            if(channel < channelMin2GHz)
                channelMin2GHz = channel;
            if(channelMax2GHz < channel)
                channelMax2GHz = channel;
        }
        // With channels 1 to 14 the x axis runs from -1 to 16, so the curves of the edge channels
        // keep room on both sides.
        binding.graphContainerWifiScan2ghz.setChartSettings(channelMin2GHz - 2, channelMax2GHz + 2, -100, -10, 1, 9, true, false, true, "", "dBm");
        binding.graphContainerWifiScan2ghz.setMargin(true, 30, 35, 25, 10); //up/down/left/right
        binding.graphContainerWifiScan2ghz.setWifiChannelXGrid(drawChannelGrid_2GHz, drawChannelGrid_2GHz);
        binding.graphContainerWifiScan2ghz.setYunitTextSize(yUnitSize);
        binding.graphContainerWifiScan2ghz.setTextBaseSize(FeatureCSA.SUPPORT_VIEW_SIZE_RATIO * 11f);
        binding.graphContainerWifiScan2ghz.setWifiAPDraw(true);
        binding.graphContainerWifiScan2ghz.setWifiAPGraphTitleName("2.4 GHz");
	
	// ============================================================
        // Graph View Setting(5GHz)
        float[] drawChannelGrid_5GHz = new float[CHANNELS_5_GHZ.size()];
        int channelMin5GHz = 9999;
        int channelMax5GHz = -1;
        for(int i = 0; i < CHANNELS_5_GHZ.size(); i++) {
            final int channel = CHANNELS_5_GHZ.get(i);
            drawChannelGrid_5GHz[i] = channel;

            if(channel < channelMin5GHz)
                channelMin5GHz = channel;
            if(channelMax5GHz < channel)
                channelMax5GHz = channel;
        }
        // With channels 36 to 165 the x axis runs from 28 to 148, that is 165 + 8 - 25.
        binding.graphContainerWifiScan5ghz.setChartSettings(channelMin5GHz - 8, channelMax5GHz + 8 - 25, -100, -10, 1, 9, true, false, true, "", "dBm");
        binding.graphContainerWifiScan5ghz.setMargin(true, 30, 35, 25, 10); //up/down/left/right
        // Grid lines sit on all 24 channels, but labels only on every other one (36, 44 … 140) and
        // on 153 and 161, so the numbers do not crowd.
        binding.graphContainerWifiScan5ghz.setWifiChannelXGrid(drawChannelGrid_5GHz, new float[]{36,44,52,60,100,108,116,124,132,140,153,161});
        binding.graphContainerWifiScan5ghz.setYunitTextSize(yUnitSize);
        binding.graphContainerWifiScan5ghz.setTextBaseSize(FeatureCSA.SUPPORT_VIEW_SIZE_RATIO * 11f);
        binding.graphContainerWifiScan5ghz.setWifiAPDraw(true);
        binding.graphContainerWifiScan5ghz.setWifiAPGraphTitleName("5 GHz");
        // Passes the empty span from 70 to 94, which lies between channels 64 and 100 in the list.
        binding.graphContainerWifiScan5ghz.setWifiAPChannelSkip(70,94);

        // ============================================================
        // Graph View Setting(6GHz)
        float[] drawChannelGrid_6GHz = new float[CHANNELS_6_GHZ_20MHZ.size()];
        int channelMin6GHz = 9999;
        int channelMax6GHz = -1;

        List<Float> drawChannelGridNameList = Lists.newArrayList();
        int intervalGridCount = 0;
        // These limits are how many channels are skipped between two labels; they are larger on a
        // phone, where there is less width per channel.
        int DEFAULT_INTERVAL_LIMIT, DECIMAL_INTERVAL_LIMIT, HUNDRED_INTERVAL_LIMIT;

        if(Device.isTabletDevice(getFragmentActivity())){
            DEFAULT_INTERVAL_LIMIT = 0;
            DECIMAL_INTERVAL_LIMIT = 1;
            HUNDRED_INTERVAL_LIMIT = 2;
        } else {
            DEFAULT_INTERVAL_LIMIT = 1;
            DECIMAL_INTERVAL_LIMIT = 2;
            HUNDRED_INTERVAL_LIMIT = 3;
        }

        // intervalGridCount is not reset when the channel passes 10 or 100, so skipping carries
        // over between ranges. On a tablet the labels are 1, 5, 9, then every second channel (17,
        // 25 …). On a phone they are 5, then 17, 29, 41 … and every fourth channel from 105.
        for(int i = 0; i < CHANNELS_6_GHZ_20MHZ.size(); i++){
            final int channel = CHANNELS_6_GHZ_20MHZ.get(i);
            drawChannelGrid_6GHz[i] = channel;

            if(channel < channelMin6GHz)
                channelMin6GHz = channel;
            if(channelMax6GHz < channel)
                channelMax6GHz = channel;

            // To resolve Grid Overlapping issue on Channel(X Axis) - tablet/handset
            // channel x x x x o o o o x x x x o o o o x x x x o o o o ...
            // only pass, else channel display
            if(channel < 10) {
                if (DEFAULT_INTERVAL_LIMIT <= intervalGridCount) { // tablet=0,phone=1
                    intervalGridCount = 0;
                    drawChannelGridNameList.add(NumbersUtil.convertType(float.class, channel));
                } else
                    intervalGridCount++;
            }else if(channel < 100) {
                if (DECIMAL_INTERVAL_LIMIT <= intervalGridCount) { // tablet=1,phone=2
                    intervalGridCount = 0;
                    drawChannelGridNameList.add(NumbersUtil.convertType(float.class, channel));
                } else
                    intervalGridCount++;
            }else { // Over 100 Channel
                if (HUNDRED_INTERVAL_LIMIT <= intervalGridCount) { // tablet=2,phone=3
                    intervalGridCount = 0;
                    drawChannelGridNameList.add(NumbersUtil.convertType(float.class, channel));
                } else
                    intervalGridCount++;
            }
        }
        // Turns the boxed list into the float array that setWifiChannelXGrid takes.
        float[] drawChannelGridName_6GHz = new float[drawChannelGridNameList.size()];
        for(int i = 0; i < drawChannelGridNameList.size(); i++) {
            drawChannelGridName_6GHz[i] = drawChannelGridNameList.get(i);
        }

        // With channels 1 to 233 the x axis runs from -7 to 241.
        binding.graphContainerWifiScan6ghz.setChartSettings(channelMin6GHz - 8, channelMax6GHz + 8, -100, -10, 1, 9, true, false, true, "", "dBm");
        binding.graphContainerWifiScan6ghz.setMargin(true, 30, 35, 25, 10); //up/down/left/right
        binding.graphContainerWifiScan6ghz.setWifiChannelXGrid(drawChannelGrid_6GHz, drawChannelGridName_6GHz);
        binding.graphContainerWifiScan6ghz.setYunitTextSize(yUnitSize);
        binding.graphContainerWifiScan6ghz.setTextBaseSize(FeatureCSA.SUPPORT_VIEW_SIZE_RATIO * 11f);
        binding.graphContainerWifiScan6ghz.setWifiAPDraw(true);
        binding.graphContainerWifiScan6ghz.setWifiAPGraphTitleName("6 GHz");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (dataStore == null || getActivity() == null) return;
        // Registration comes before any data can arrive; adjustGraphViewHeight is re-applied
        // because the scroll view height may differ after resuming.
        init_registerToDataStore();
        adjustGraphViewHeight(); // scrollView와 GraphView의 높이 비율을 1:1으로 설정
    }

    @Override
    public void onStop() {
        super.onStop();
        if (dataStore == null) return;
        // Clears the flag before unregistering, so the next onResume registers again instead of
        // returning at the registerFinish check.
        registerFinish = false;
        dataStore.unRegisterView(this);
        // After a stop, a spinner change re-filters an empty list until the next scan arrives.
        originalScanResultList.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        registerFinish = false;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.content_wifi_scan;
    }

    @Override
    public void setDataStore(Store_F dataStore) {
        this.dataStore = dataStore;
    }


    @Override
    public void init_registerToDataStore() {
        if (dataStore == null) return;
        super.init_registerToDataStore();
        if (registerFinish) return;

        mTechType = (TechType) dataStore.GetData("TECH_TYPE");

        dataStore.registerView(this, "IS_CONNECTED");
        dataStore.registerView(this, "MENU:HIDE:MAIN:MENU");

        // The feature flag chooses which scan key this view listens to.
        if(FeatureCSA.SUPPORT_WIFI_SCAN_RENEWAL)
            dataStore.registerView(this, "WIFI_SCAN:SCAN_RESULT_LIST");
        else
            dataStore.registerView(this, "WIFI_SCAN:MEAS_DATA_SET");

        dataStore.registerView(this, "WIFI_SCAN:MARKER_CLEAR");
        registerFinish = true;
    }

    @Override
    public void reloadToTarget(Action_F action, Object newDispData_Obj) {
        if (getActivity() == null) return;
        super.reloadToTarget(action, newDispData_Obj);

        String actionTypeStr = action.getType();
        if (actionTypeStr.equals("WIFI_SCAN:SCAN_RESULT_LIST")) {
            if(newDispData_Obj != null) {
                // The payload for this key is taken to be a List of ScanResult. updateData sorts
                // and reads this very list on the UI thread.
                List<ScanResult> recvDataList = (List<ScanResult>) newDispData_Obj;
                getActivity().runOnUiThread(() -> updateData(recvDataList));
            }

        } else if (actionTypeStr.equals("MENU:HIDE:MAIN:MENU")) {
            getActivity().runOnUiThread(() -> {
                // Reloads the grid cells of all three graphs after the main menu is hidden.
                binding.graphContainerWifiScan2ghz.GraphGridCellReload(true);
                binding.graphContainerWifiScan5ghz.GraphGridCellReload(true);
                binding.graphContainerWifiScan6ghz.GraphGridCellReload(true);
            });

        } else if (actionTypeStr.equals("WIFI_SCAN:MARKER_CLEAR")) {
            getActivity().runOnUiThread(() -> clearMarker());
        }


        // Every action that gets past the activity check is reported as SUCCESS, whatever its
        // type.
        action.setResult(Action_F.ActionResult.SUCCESS);
    }

    @Override
    public void reload() {
    }


    @Override
    public boolean doGestureAction(TouchGestureUtils.CustomTouchGestureType gestureType, Object... args) {
        boolean isResult = true;
        // args[0] carries the MotionEvent; args[2], when present, carries the surface view that
        // was touched.
        if (args == null || args.length == 0 || args[0] == null) return isResult;
        MotionEvent event = (MotionEvent) args[0];

        final float x = event.getX();
        final float y = event.getY();

        GraphGLSurfaceView touchGraphSurfaceView = null;

        switch (gestureType) {
            case TAP_DOWN:
                break;
            default:
                return true;
        }

        WifiBand bandType = WifiBand.None;
        if(args.length > 2) {
            touchGraphSurfaceView = (GraphGLSurfaceView) args[2];
            // The band is chosen by identity of the surface view against the three graph
            // containers; any other view leaves it at None.
            if(touchGraphSurfaceView == binding.graphContainerWifiScan2ghz.getSurfaceView())
                bandType = WifiBand._2_4GHz;
            else if(touchGraphSurfaceView == binding.graphContainerWifiScan5ghz.getSurfaceView())
                bandType = WifiBand._5GHz;
            else if(touchGraphSurfaceView == binding.graphContainerWifiScan6ghz.getSurfaceView())
                bandType = WifiBand._6GHz;
        }

        // A tap on margins or labels, outside the plotting grid, is ignored.
        if(!touchGraphSurfaceView.getRenderer().isGridCellWithPxPoint(new PointF(x, y))) return isResult;

        switch (gestureType) {
            case TAP_DOWN:
                // Stays at Integer.MIN_VALUE unless the renderer is a SpectrumGLRenderer, which
                // converts the touch to graph coordinates and returns the channel it marked.
                int markerChannel = Integer.MIN_VALUE;
                BaseGraphGLRenderer renderer = touchGraphSurfaceView.getRenderer();
                if(renderer instanceof SpectrumGLRenderer){
                    PointF pointF = renderer.TransferTouchPointToGraphPoint(new PointF(x, y));
                    markerChannel = ((SpectrumGLRenderer)renderer).setWifiAPChannelMarker(pointF);
                }

                // The null result makes setMarkerChannel take the channel and band from the
                // varargs.
                setMarkerChannel(null, markerChannel, bandType);
                break;

            default:
                return true;
        }
        return isResult;
    }


    @Override
    public boolean setMotionEvent(MotionEvent event) {
        return false;
    }


    /**
     * Fills the connected-AP card, or hides it when there is no connected result or the USB socket
     * connection is up. In that USB case updateData has already put the access point into the
     * normal list.
     */
    private void setIXAConnectAPData(final ScanResult scanResult) {
        if (scanResult == null) {
            binding.wifiScanConnectApInfo.getRoot().setVisibility(View.GONE);
            return;
        }
        boolean isUSBSockConn = (boolean)dataStore.GetData("USB:SOCKET:CONN:OK", false);
        if(isUSBSockConn){
            binding.wifiScanConnectApInfo.getRoot().setVisibility(View.GONE);
            return;
        }

        binding.wifiScanConnectApInfo.getRoot().setVisibility(View.VISIBLE);

        // Same thresholds as the list rows: -45 dBm is green/high, -60 yellow/mid, anything below
        // -70 grey/low.
        if (scanResult.level >= HIGH_QUALITY_THRESHOLD) {
            binding.wifiScanConnectApInfo.tvWifiApSignalLv.setTextColor(Color.parseColor("#43C150"));
            binding.wifiScanConnectApInfo.ivWifiApSignalLv.setImageResource(R.drawable.wifi_ap_signal_high);
        } else if (scanResult.level >= MID_QUALITY_THRESHOLD) {
            binding.wifiScanConnectApInfo.tvWifiApSignalLv.setTextColor(Color.parseColor("#fff813"));
            binding.wifiScanConnectApInfo.ivWifiApSignalLv.setImageResource(R.drawable.wifi_ap_signal_mid);
        } else {
            binding.wifiScanConnectApInfo.tvWifiApSignalLv.setTextColor(Color.parseColor("#888888"));
            binding.wifiScanConnectApInfo.ivWifiApSignalLv.setImageResource(R.drawable.wifi_ap_signal_low);
        }

        // Shows the selected background when this access point is the current selection; otherwise
        // the normal selector comes back.
        if (scanResult.BSSID.equals(selectScanResultBSSID)) {
            binding.wifiScanConnectApInfo.getRoot().setBackgroundResource(R.drawable.wifi_ap_item_bg_dark_green_selected);
        } else {
            binding.wifiScanConnectApInfo.getRoot().setBackgroundResource(R.drawable.wifi_ap_item_bg_dark_green_selector);
        }
        binding.wifiScanConnectApInfo.tvWifiApFlag.setVisibility(View.VISIBLE);

        binding.wifiScanConnectApInfo.tvWifiApName.setTextColor(Color.parseColor("#00ff00"));
        binding.wifiScanConnectApInfo.tvWifiApName.setText(scanResult.SSID);
        binding.wifiScanConnectApInfo.tvWifiApMacAddress.setText(getMacAddressByScanInfo(scanResult));
        binding.wifiScanConnectApInfo.tvWifiApFreq.setText(String.format("Freq. : %d MHz", scanResult.frequency));
        binding.wifiScanConnectApInfo.tvWifiApFlag.setText(scanResult.capabilities);
        binding.wifiScanConnectApInfo.tvWifiApChannelNum.setText(String.format("(%d)", getChannel(scanResult)));
        binding.wifiScanConnectApInfo.tvWifiApSignalLv.setText(String.format("%d dBm", scanResult.level));

    }


    /**
     * Finds the selected BSSID in usedScanResultList by a linear search and scrolls the list
     * there. With no selection, or a selection filtered out, nothing scrolls.
     */
    private void setSelectionScrollOnAPList() {
        // scroll to position on AP List
        int idx = 0;
        for (ScanResult scanResult : usedScanResultList) {
            if (scanResult.BSSID.equals(selectScanResultBSSID)) {
                binding.rvWifiApList.scrollToPosition(idx);
                break;
            }
            idx++;
        }
    }


    /**
     * Undoes any selection: resets the marker state, rebuilds both lists (the null adapter hides
     * the marker list), and clears and redraws the markers on all three graphs.
     */
    private void clearMarker() {
        selectScanResultBSSID = null;
        selectMarkerChannelBand = WifiBand.None;
        selectMarkerChannel = 0;
        setIXAConnectAPData(ixaConnectScanResult);
        binding.rvWifiApList.setAdapter(new APItemViewAdapter(usedScanResultList));
        binding.rvWifiApListByMarker.setAdapter(new AP_ChannelOnMarkerViewAdapter(null));
        binding.graphContainerWifiScan2ghz.setWifiAPChannelMarkerClear();
        binding.graphContainerWifiScan5ghz.setWifiAPChannelMarkerClear();
        binding.graphContainerWifiScan6ghz.setWifiAPChannelMarkerClear();
        binding.graphContainerWifiScan2ghz.update();
        binding.graphContainerWifiScan5ghz.update();
        binding.graphContainerWifiScan6ghz.update();
    }


    @SuppressLint("NotifyDataSetChanged")
    private void setMarkerChannel(final ScanResult scanResult, Object... args) {
        if(scanResult == null && args.length > 1){
            selectMarkerChannel = (int) NumbersUtil.convertType(int.class, args[0]);
            selectMarkerChannelBand = (WifiBand) args[1];
        }else {
            selectMarkerChannel = getChannel(scanResult);
            selectMarkerChannelBand = getBand(scanResult);
        }

        // Exactly one graph gets the marker and the other two are cleared. Band None matches no
        // case, so the markers are left as they were.
        switch (selectMarkerChannelBand){
            case _2_4GHz:
                binding.graphContainerWifiScan2ghz.setWifiAPChannelMarker(selectMarkerChannel);
                binding.graphContainerWifiScan5ghz.setWifiAPChannelMarkerClear();
                binding.graphContainerWifiScan6ghz.setWifiAPChannelMarkerClear();
                break;
            case _5GHz:
                binding.graphContainerWifiScan2ghz.setWifiAPChannelMarkerClear();
                binding.graphContainerWifiScan5ghz.setWifiAPChannelMarker(selectMarkerChannel);
                binding.graphContainerWifiScan6ghz.setWifiAPChannelMarkerClear();
                break;
            case _6GHz:
                binding.graphContainerWifiScan2ghz.setWifiAPChannelMarkerClear();
                binding.graphContainerWifiScan5ghz.setWifiAPChannelMarkerClear();
                binding.graphContainerWifiScan6ghz.setWifiAPChannelMarker(selectMarkerChannel);
                break;
        }

        binding.graphContainerWifiScan2ghz.update();
        binding.graphContainerWifiScan5ghz.update();
        binding.graphContainerWifiScan6ghz.update();

        // Redraws the AP list so rows pick up the new selection highlight. The marker list gets a
        // new adapter built for the new channel.
        binding.rvWifiApList.getAdapter().notifyDataSetChanged();
        binding.rvWifiApListByMarker.setAdapter(new AP_ChannelOnMarkerViewAdapter(getScanResultListByChannel()));
    }


    /**
     * Returns the color for this BSSID and registers a new one if needed. A new BSSID gets
     * COLOR_MAP entry number graphColorMap.size(). When that index is missing, the map is cleared
     * and the BSSID takes entry 0. Example: if COLOR_MAP had keys 0 to 9, the eleventh new BSSID
     * finds 10 missing, the map empties, and access points seen before get fresh colors on their
     * next lookup.
     */
    private int allocateGraphColor(final ScanResult scanResult) {
        final String wifiMacID = scanResult.BSSID;
        int colorICode;
        if (graphColorMap.containsKey(wifiMacID)) {
            // 단말에 등록한 AP의 경우는 동일 색상 코드 유지를 위하여 기존에 등록된 값을 사용 하는 방식
            colorICode = graphColorMap.get(wifiMacID);
        } else {
            final int colorNum = graphColorMap.size();
            if (COLOR_MAP.containsKey(colorNum)) {
                colorICode = COLOR_MAP.get(colorNum);
                graphColorMap.put(wifiMacID, colorICode);
            } else {
                graphColorMap.clear();
                colorICode = COLOR_MAP.get(0);
                graphColorMap.put(wifiMacID, colorICode);
            }
        }
        return colorICode;
    }



    private String getMacAddressByScanInfo(final ScanResult scanResult) {
        return scanResult.BSSID;
    }

    /**
     * Collects from the full scan, ignoring the filter and including the connected access point,
     * every result on the marker band whose span strictly covers the marker channel. The span is
     * the channel plus or minus half the width in 5 MHz steps. Example: channel 42 at 80 MHz gives
     * width 16 and span 34 to 50, so markers 36 to 48 match. A 20 MHz access point on channel 6
     * matches only markers 5, 6 and 7. A width of 0 gives an empty span and never matches.
     */
    private List<ScanResult> getScanResultListByChannel() {
        List<ScanResult> targetScanResultList = Lists.newArrayList();
        for(ScanResult scanResult : originalScanResultList) {
            if(selectMarkerChannelBand != getBand(scanResult))
                continue;

            final int apChannel = getChannel(scanResult);
            final int bandWidth = (int)(getBandWidth(scanResult) / 5000000);
            final int bandRangeMin = apChannel - bandWidth/2;
            final int bandRangeMax = apChannel + bandWidth/2;

            // Copies the field into a local that shadows it, so the comparison below reads the
            // value as it was when the loop step began.
            final int selectMarkerChannel = this.selectMarkerChannel;
            if(bandRangeMin < selectMarkerChannel && selectMarkerChannel < bandRangeMax)
                targetScanResultList.add(scanResult);
        }
        return targetScanResultList;
    }

    @SuppressLint("NotifyDataSetChanged")
    private void updateData(List<ScanResult> recvDataList) {
        // Sorts in place by descending level, so -40 dBm comes before -65 dBm; the caller's list
        // is reordered too.
        Comparator<ScanResult> cmp = (o1, o2) -> Integer.compare(o2.level, o1.level);
        Collections.sort(recvDataList, cmp);

        originalScanResultList.clear();
        usedScanResultList.clear();
        final String connectMacAddress = (String) dataStore.GetData("WIFI:AP:MAC_ADDRESS", "");
        final boolean isUSBSockConn = (boolean) dataStore.GetData("USB:SOCKET:CONN:OK", false);
        // The connected access point is looked up afresh in each scan, and the card is set once
        // after the loop, so it is hidden when this scan does not contain it. With the USB socket
        // connection up, every result, including the connected access point, goes into the normal list.
        ixaConnectScanResult = null;

        for (ScanResult scanResult : recvDataList) {
            // Colors are assigned to every result, filtered or not, in signal order, so a BSSID
            // keeps its color when the filter changes.
            allocateGraphColor(scanResult);

            final String wifiMacID = getMacAddressByScanInfo(scanResult);

            // IXA Connect AP Data
            if (isUSBSockConn || !connectMacAddress.equals(wifiMacID)) {
                if(filterWifiStandard == null)
                    usedScanResultList.add(scanResult);
                else if(filterWifiStandard == getWifiStandard(scanResult))
                    usedScanResultList.add(scanResult);

            } else {
                ixaConnectScanResult = scanResult;
            }

            originalScanResultList.add(scanResult);
        }
        setIXAConnectAPData(ixaConnectScanResult);

        // The list position is saved before the adapter is replaced and restored after the next
        // layout pass, so a new scan does not jump the list back to the top.
        RecyclerView.LayoutManager lm = binding.rvWifiApList.getLayoutManager();
        Parcelable savedState = lm.onSaveInstanceState();

        // AP List section
        binding.rvWifiApList.setAdapter(new APItemViewAdapter(usedScanResultList));
        binding.rvWifiApList.post(() -> lm.onRestoreInstanceState(savedState));

        //AP List Adapter by Marker
        binding.rvWifiApListByMarker.setAdapter(new AP_ChannelOnMarkerViewAdapter(getScanResultListByChannel()));


        // Draw WifiAP Data
        List<WifiAP_VO> voList_2_4GHz = Lists.newArrayList();
        List<WifiAP_VO> voList_5GHz = Lists.newArrayList();
        List<WifiAP_VO> voList_6GHz = Lists.newArrayList();
        // Only shown results are drawn. A result whose frequency getBand maps to None enters no
        // band list and is not drawn.
        for (ScanResult scanResult : usedScanResultList) {
            final String ssid = scanResult.SSID;
            final int channel = getChannel(scanResult);
            final int signalLv = scanResult.level;
            // Converts Hz to 5 MHz channel steps, the unit the graphs plot widths in: 20 MHz gives
            // 4, 160 MHz gives 32.
            final int bandWidth = (int) (getBandWidth(scanResult) / 5000000);
            final int graphColor = allocateGraphColor(scanResult);
            final boolean isHiddenSsid = isHiddenSsidLikely(scanResult);
            WifiAP_VO vo = new WifiAP_VO(ssid, channel, signalLv, bandWidth, graphColor, isHiddenSsid);

            switch (getBand(scanResult)){
                case _2_4GHz:
                    voList_2_4GHz.add(vo);
                    break;
                case _5GHz:
                    voList_5GHz.add(vo);
                    break;
                case _6GHz:
                    voList_6GHz.add(vo);
                    break;
            }

        }

        binding.graphContainerWifiScan2ghz.setWifiAPVo(voList_2_4GHz.toArray(new WifiAP_VO[0]));
        binding.graphContainerWifiScan2ghz.update();

        binding.graphContainerWifiScan5ghz.setWifiAPVo(voList_5GHz.toArray(new WifiAP_VO[0]));
        binding.graphContainerWifiScan5ghz.update();

        binding.graphContainerWifiScan6ghz.setWifiAPVo(voList_6GHz.toArray(new WifiAP_VO[0]));
        binding.graphContainerWifiScan6ghz.update();

        setSelectionScrollOnAPList();
    }


    /**
     * Maps a frequency to a band by inclusive ranges in MHz. 5850, for example, falls outside all
     * three and yields None, even though getChannel still gives it a channel number.
     */
    private WifiBand getBand(ScanResult scanResult){
        int freqMHz = scanResult.frequency;
        // 2.4 GHz band
        if (freqMHz >= 2412 && freqMHz <= 2484)
            return WifiBand._2_4GHz;

        // 5 GHz band
        else if (freqMHz >= 5180 && freqMHz <= 5825)
            return WifiBand._5GHz;

        // 6 GHz band
        else if (freqMHz >= 5955 && freqMHz <= 7115)
            return WifiBand._6GHz;

        else
            return WifiBand.None;
    }

    /**
     * Converts a frequency in MHz to a channel number: 2437 gives (2437 - 2407) / 5 = 6, 5180
     * gives 36, 5955 gives 1, and 2484 is the special case 14. Frequencies outside these ranges
     * return null, which "%d" formats as the text null.
     */
    public Integer getChannel(ScanResult scanResult){
        int freqMHz = scanResult.frequency;

        // 2.4 GHz band
        if (freqMHz == 2484) return 14;
        if (freqMHz >= 2412 && freqMHz <= 2472) return (freqMHz - 2407) / 5;

        // 5 GHz band
        if (freqMHz >= 5000 && freqMHz <= 5895) return (freqMHz - 5000) / 5;

        // 6 GHz band
        if (freqMHz >= 5955 && freqMHz <= 7115) return (freqMHz - 5950) / 5;

        return null;
    }

    /**
     * Returns the channel width in Hz for the width constants of ScanResult. 80+80 MHz is counted
     * as 160 MHz, and any other value returns 0.
     */
    public long getBandWidth(ScanResult scanResult){
        switch (scanResult.channelWidth) {
            case ScanResult.CHANNEL_WIDTH_20MHZ:
                return 20000000;
            case ScanResult.CHANNEL_WIDTH_40MHZ:
                return 40000000;
            case ScanResult.CHANNEL_WIDTH_80MHZ:
                return 80000000;
            case ScanResult.CHANNEL_WIDTH_160MHZ:
            case ScanResult.CHANNEL_WIDTH_80MHZ_PLUS_MHZ:
                return 160000000;
        }
        return 0;
    }


    @SuppressLint("NewApi")
    private WifiStandard getWifiStandard(ScanResult scanResult) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            final int freqMHz = scanResult.frequency;
            final boolean is6GHz = (5955 <= freqMHz && freqMHz <= 7115);

            switch (scanResult.getWifiStandard()) {
                // Legacy 802.11 a/b/g (pre‑n)
                case ScanResult.WIFI_STANDARD_LEGACY:
                    return WifiStandard.Legacy;
                case ScanResult.WIFI_STANDARD_11N:
                    return WifiStandard.Wifi4;
                case ScanResult.WIFI_STANDARD_11AC:
                    return WifiStandard.Wifi5;
                case ScanResult.WIFI_STANDARD_11AX:
                    // 802.11ax is split by frequency: inside 5955 to 7115 MHz it counts as Wifi6e,
                    // otherwise as Wifi6.
                    return is6GHz ? WifiStandard.Wifi6e : WifiStandard.Wifi6;
                case ScanResult.WIFI_STANDARD_11BE:
                    return WifiStandard.Wifi7;
                default:
                    return WifiStandard.None;      // future standards
            }
        } else {
            // Fallback: we can’t tell, report None
            return WifiStandard.None;
        }
    }

    /**
     * Returns true if {@code sr} is likely an access point
     * that is hiding its SSID.  The check combines the typical symptoms
     * of “SSID missing but the beacon is still there”.
     */
    public boolean isHiddenSsidLikely(ScanResult sr) {

        // Core symptom: SSID empty / null
        boolean ssidEmpty = (sr.SSID == null || sr.SSID.isEmpty());

        // Supporting evidence – real APs always give these:
        boolean bssidOk = sr.BSSID != null && !sr.BSSID.isEmpty();
        boolean frequencyOk = sr.frequency > 0;
        boolean capsOk = sr.capabilities != null && !sr.capabilities.isEmpty();

        // All four checks must hold, so a result with an empty SSID but no capabilities string is
        // not reported as hidden.
        return ssidEmpty && bssidOk && frequencyOk && capsOk;
    }


    /**
     * Binds one row per result. It holds the passed list itself, so it sees the contents of
     * usedScanResultList, which updateData clears and refills for each scan.
     */
    private class APItemViewAdapter extends RecyclerView.Adapter<APItemViewHolder> {
        List<ScanResult> dataList;

        public APItemViewAdapter(List<ScanResult> inputDataList) {
            if (inputDataList == null) {
                dataList = Lists.newArrayList();
            } else {
                dataList = inputDataList;
            }
        }

        @NonNull
        @Override
        public APItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            ContentWifiScanAccessPointItemBinding bindingItem = ContentWifiScanAccessPointItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new APItemViewHolder(bindingItem);
        }

        @Override
        public void onBindViewHolder(@NonNull APItemViewHolder holder, int position) {
            ScanResult data = dataList.get(position);
            holder.updateHolder(data);
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        @SuppressLint("NotifyDataSetChanged")
        public void clear() {
            dataList = Lists.newArrayList();
            notifyDataSetChanged();
        }
    }


    /**
     * Binds one AP row. The selected row gets a stroke background and shows its standard and
     * capability flags. A click selects the access point and moves the marker to its channel.
     */
    private class APItemViewHolder extends RecyclerView.ViewHolder {
        ContentWifiScanAccessPointItemBinding bindingItem;

        public APItemViewHolder(ContentWifiScanAccessPointItemBinding bindingItem) {
            super(bindingItem.getRoot());
            this.bindingItem = bindingItem;
        }

        public void updateHolder(ScanResult scanResult) {
            final String flagStr = scanResult.capabilities;
            if (scanResult == null) {
                bindingItem.ivWifiApState.setImageResource(R.drawable.wifi_ap_state_img_invalid);
            } else if (flagStr.contains("WPA")) {
                bindingItem.ivWifiApState.setImageResource(R.drawable.wifi_ap_state_img_lock);
            } else {
                bindingItem.ivWifiApState.setImageResource(R.drawable.wifi_ap_state_img_unlock);
            }

            if (scanResult.BSSID.equals(selectScanResultBSSID)) {
                bindingItem.getRoot().setBackgroundResource(R.drawable.wifi_ap_item_bg_select_color_stroke);
                bindingItem.tvWifiStandard.setVisibility(View.VISIBLE);
                bindingItem.tvWifiApFlag.setVisibility(View.VISIBLE);
            } else {
                bindingItem.getRoot().setBackgroundResource(R.drawable.wifi_ap_item_bg_dark_gray_selector);
                bindingItem.tvWifiApFlag.setVisibility(View.GONE);
            }

            itemView.setClickable(true);
            // A click records the selection, refreshes the connected-AP card so it loses its
            // selected background, and places the marker.
            itemView.setOnClickListener(v -> {
                selectScanResultBSSID = scanResult.BSSID;
                setIXAConnectAPData(ixaConnectScanResult);
                setMarkerChannel(scanResult);
            });

            if (scanResult.level >= HIGH_QUALITY_THRESHOLD) {
                bindingItem.tvWifiApSignalLv.setTextColor(Color.parseColor("#43C150"));
                bindingItem.ivWifiApSignalLv.setImageResource(R.drawable.wifi_ap_signal_high);
            } else if (scanResult.level >= MID_QUALITY_THRESHOLD) {
                bindingItem.tvWifiApSignalLv.setTextColor(Color.parseColor("#fff813"));
                bindingItem.ivWifiApSignalLv.setImageResource(R.drawable.wifi_ap_signal_mid);
            } else {
                bindingItem.tvWifiApSignalLv.setTextColor(Color.parseColor("#888888"));
                bindingItem.ivWifiApSignalLv.setImageResource(R.drawable.wifi_ap_signal_low);
            }

            // Hidden access points show a fixed grey label in place of their empty SSID.
            if (isHiddenSsidLikely(scanResult)) {
                bindingItem.tvWifiApName.setTextColor(Color.LTGRAY);
                bindingItem.tvWifiApName.setText("HIDDEN SSID");
            } else {
                bindingItem.tvWifiApName.setTextColor(Color.parseColor("#ff6600"));
                bindingItem.tvWifiApName.setText(scanResult.SSID);
            }

            bindingItem.tvWifiApMacAddress.setText(getMacAddressByScanInfo(scanResult));
            bindingItem.tvWifiApFreq.setText(String.format("Freq. : %d MHz", scanResult.frequency));
            bindingItem.tvWifiStandard.setText("Standard : " + getWifiStandard(scanResult).name );
            bindingItem.tvWifiApFlag.setText(flagStr);
            bindingItem.tvWifiApChannelNum.setText(String.format("(%d)", getChannel(scanResult)));
            bindingItem.tvWifiApSignalLv.setText(String.format("%d dBm", scanResult.level));

        }
    }

    /**
     * Shows the results from getScanResultListByChannel three per row. The constructor also shows
     * or hides the whole list and re-balances the graph heights, so each new adapter updates the
     * layout.
     */
    private class AP_ChannelOnMarkerViewAdapter extends RecyclerView.Adapter<AP_ChannelOnMarkerViewHolder> {

        final int ITEM_COUNT_PER_LINE = 3;
        List<ScanResult> dataList;

        public AP_ChannelOnMarkerViewAdapter(List<ScanResult> dataList) {
            if(dataList == null) {
                // A null or empty list hides the marker list; only a non-empty one makes it
                // visible.
                showSelMarkerChannelView(false);
                this.dataList = Lists.newArrayList();
            }else{
                if(dataList.size() == 0)
                    showSelMarkerChannelView(false);
                else
                    showSelMarkerChannelView(true);

                this.dataList = dataList;
            }

        }

        @NonNull
        @Override
        public AP_ChannelOnMarkerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ContentWifiScanAccessPointItem2Binding bindingItem = ContentWifiScanAccessPointItem2Binding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new AP_ChannelOnMarkerViewHolder(bindingItem);
        }



        @Override
        public void onBindViewHolder(@NonNull AP_ChannelOnMarkerViewHolder holder, int position) {
            // Row n starts at result 3n. With 7 results, row 2 starts at index 6 and gets (r6,
            // null, null).
            final int targetDataIdx = position*3;

            ScanResult data_1 = dataList.get(targetDataIdx);
            ScanResult data_2, data_3;
            if(targetDataIdx+2 < dataList.size()) {
                data_3 = dataList.get(targetDataIdx+2);
                data_2 = dataList.get(targetDataIdx+1);
            }else if(targetDataIdx+1 < dataList.size()){
                data_3 = null;
                data_2 = dataList.get(targetDataIdx+1);
            }else{
                data_3 = null;
                data_2 = null;
            }

            List<ScanResult> dataList = Lists.newArrayList();
            dataList.add(data_1);
            dataList.add(data_2);
            dataList.add(data_3);

            holder.updateHolder(dataList);
        }


        /**
         * Toggles the marker list's visibility and then re-runs adjustGraphViewHeight, because the
         * space left for the graphs changes with it.
         */
        public void showSelMarkerChannelView(boolean isShow){
            if(isShow)
                binding.rvWifiApListByMarker.setVisibility(View.VISIBLE);
            else
                binding.rvWifiApListByMarker.setVisibility(View.GONE);

            adjustGraphViewHeight(); // scrollView와 GraphView의 높이 비율을 1:1으로 설정
        }

        @Override
        public int getItemCount() {
            // Rounds up to whole rows: 7 results give 7 / 3 + 1 = 3 rows, and 6 give 2.
            if(dataList.size()%3 > 0)
                return dataList.size()/ITEM_COUNT_PER_LINE + 1;
            else
                return dataList.size()/ITEM_COUNT_PER_LINE;
        }

        @SuppressLint("NotifyDataSetChanged")
        public void clear() {
            showSelMarkerChannelView(false);
            dataList = Lists.newArrayList();
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the three cells of a marker row as parallel arrays indexed 0 to 2, matching the slot
     * order the adapter passes in.
     */
    private class AP_ChannelOnMarkerViewHolder extends RecyclerView.ViewHolder {
        private ContentWifiScanAccessPointItem2Binding bindingItem;
        LinearLayout[] lyItem;
        TextView[] tvItem_SSID;

        public AP_ChannelOnMarkerViewHolder(ContentWifiScanAccessPointItem2Binding bindingItem) {
            super(bindingItem.getRoot());
            this.bindingItem = bindingItem;
            lyItem = new LinearLayout[]{bindingItem.lyWifiApItemBg1, bindingItem.lyWifiApItemBg2, bindingItem.lyWifiApItemBg3};
            tvItem_SSID = new TextView[]{bindingItem.tvWifiApItemSsid1, bindingItem.tvWifiApItemSsid2, bindingItem.tvWifiApItemSsid3};
        }


        /**
         * Null slots are made INVISIBLE rather than GONE, so they keep their width and a short
         * last row stays aligned.
         */
        public void updateHolder(List<ScanResult> scanResultList) {

            for(int i = 0; i < scanResultList.size(); i++) {
                final ScanResult scanResult = scanResultList.get(i);
                if (scanResult == null) {
                    lyItem[i].setVisibility(View.INVISIBLE);
                } else {
                    lyItem[i].setVisibility(View.VISIBLE);

                    // Uses the same color value that updateData hands to the graph in WifiAP_VO
                    // for this BSSID.
                    final int graphColor = allocateGraphColor(scanResult);

                    // A click selects this access point as a list row does, and also scrolls the
                    // main AP list to it.
                    lyItem[i].setOnClickListener(v -> {
                        selectScanResultBSSID = scanResult.BSSID;
                        setIXAConnectAPData(ixaConnectScanResult);
                        setMarkerChannel(scanResult);
                        setSelectionScrollOnAPList();
                    });

                    if (isHiddenSsidLikely(scanResult)) {
                        tvItem_SSID[i].setTextColor(Color.LTGRAY);
                        tvItem_SSID[i].setText("HIDDEN SSID");
                    } else {
                        tvItem_SSID[i].setTextColor(graphColor);
                        tvItem_SSID[i].setText(scanResult.SSID);
                    }

                    // The selected cell gets the selection color, 3 dp padding and bold text.
                    // Other cells take their graph color as background with 1 px padding.
                    if (scanResult.BSSID.equals(selectScanResultBSSID)) {
                        final int value = Utils.dpToPx(3);
                        lyItem[i].setBackgroundColor(getResources().getColor(R.color.main_menu_item_select));
                        lyItem[i].setPadding(value, value, value, value);
                        tvItem_SSID[i].setTypeface(null, Typeface.BOLD);
                    } else {
                        final int value = 1;
                        lyItem[i].setBackgroundColor(graphColor);
                        lyItem[i].setPadding(value, value, value, value);
                        tvItem_SSID[i].setTypeface(null, Typeface.NORMAL);
                    }
                }
            }

        }
    }

    private enum WifiStandard
    {
        /**
         * The name field is the text the spinner shows and the row's Standard line prints.
         */
        Wifi4("4"), Wifi5("5"), Wifi6("6"), Wifi6e("6e"), Wifi7("7"), Legacy("Legacy"), None("None");
        public final String name;

        WifiStandard(String name){
            this.name = name;
        }
    }

    private enum WifiBand{
        _2_4GHz, _5GHz, _6GHz, None
    }


    /**
     *  그래프 높이를 docView 의 절반으로 설정하는 함수
     */
    private void adjustGraphViewHeight() {
        // Each of the three graphs is set to half the scroll view height: 1200 px gives 600 px
        // each. The work goes through runOnUiThread because it is also reached from adapter
        // constructors.
        getFragmentActivity().runOnUiThread(
                () -> binding.scrollView.post(() -> {  //post() 를 사용하여 docView 높이가 결정된 이후에 그래프 높이를 설정함
                    int scrollHeight = binding.scrollView.getHeight();
                    int graphHeight = scrollHeight /2;

                    GraphContainer[] graphContainers = new GraphContainer[]{binding.graphContainerWifiScan2ghz,binding.graphContainerWifiScan5ghz,binding.graphContainerWifiScan6ghz};
                    for(GraphContainer graphContainer : graphContainers){
                        LinearLayout.LayoutParams lyParams = (LinearLayout.LayoutParams)graphContainer.getLayoutParams();
                        lyParams.height = graphHeight;
                        graphContainer.setLayoutParams(lyParams);
                    }
                })
        );
    }
}
