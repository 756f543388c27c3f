/*
 * Drives a screen that shows live spectrum traces with detection thresholds, a map of stations and
 * of session members, and setting tabs used to start or join a spur-finding session and later to
 * close it. The screen talks to the rest of the app only through string-keyed actions sent with
 * ActionCreator_F, and reads state back from dataStore. The store keys it registers in
 * init_registerToDataStore arrive in reloadToTarget, which updates fields such as isSessionCheck,
 * sessionFlag, mSessionList, TargetFreq and mSpan and then redraws. Each measurement frame goes
 * through updateView, which calls updateGraph and then updateParameterValues; the second call
 * depends on moverThrsCount set by the first. The view setup in onViewCreated and the map fragment
 * made in loadSpecificView must exist before onResume registers for updates.
 */
package com.alvivo.lib.contents.ih;

import android.app.FragmentTransaction;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.contents.sa.BaseSpectrumAnalyzerFragment;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.map.google.InterferenceMapFragment;
import com.alvivo.lib.map.google.InterferenceMarkerManager;
import com.alvivo.lib.map.google.MapFragmentFactory;
import com.alvivo.lib.map.google.model.E_MapStationInstallType;
import com.alvivo.lib.map.google.model.E_MapType;
import com.alvivo.lib.map.google.model.MapStationMarker;
import com.alvivo.lib.map.google.model.UserTrackingInfo;
import com.alvivo.lib.util.NumbersUtil;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import com.alvivo.lib.util.Device;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.util.RfInfo;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import android.util.Log;
import android.view.LayoutInflater;
import androidx.recyclerview.widget.DefaultItemAnimator;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.graph.utils.Utils;
import com.alvivo.lib.menu.MenuType;
import java.util.LinkedList;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.app.IAppController;
import java.util.concurrent.TimeUnit;
import rx.functions.Func1;
import com.google.android.gms.maps.model.MarkerOptions;
import com.alvivo.lib.map.google.model.MapStationInfo;
import com.alvivo.lib.map.google.model.UserTrackingMarker;
import java.util.Iterator;
import rx.schedulers.Schedulers;
import android.widget.ImageView;
import com.alvivo.lib.util.Logger;
import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.widget.ArrayAdapter;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.util.TouchGestureUtils;

/**
 * Screen fragment built on the spectrum analyzer base class, which supplies inherited state used
 * here such as dataStore, mGraphContainer, mRootView, mSpan and mCenterFrequency. It also handles
 * the map-centre and tracking buttons through onClick.
 */
public class IH_SPECTRUM extends BaseSpectrumAnalyzerFragment implements View.OnClickListener{

	/**
	 * Log tag used by init_registerToDataStore and updateGraphForPartial.
	 */
	private static final String TAG = IH_SPECTRUM.class.getSimpleName();

	private Button mbtnTrackingState;
	private RadioGroup rgBandList;
	private RadioButton rbFreq;
	private RadioButton rbBroadBand;
	private RadioButton rbFreq1M;
	private RadioGroup rgSpurDetectMode;
	private RadioButton rbManual;
	private RadioButton rbAuto;
	private RadioGroup rgSpurDetectBand;
	private RadioGroup rgSessionOption;
	private RadioButton rbTeam;
	private RadioButton rbEnterprise;
	private RadioButton rbHeadquarters;
	private View lyDetectAlarmText;
	private View lyGpsUnlockAlarmText;

	/**
	 * Looked up again from mRootView each time a new session list arrives, just before its buttons
	 * are rebuilt.
	 */
	private RadioGroup rgSessionList;


    /**
     * Lists the top-3 spur candidates on the closing view. Its adapter is replaced each time an
     * IH:SD:SPUR_INFO:TOP3 update arrives.
     */
    RecyclerView lv_session_closing_result_list;

    LinearLayoutManager mLayoutManager;

	/**
	 * QuitSpurSessionInCreate reads selViewHolder from this adapter to learn which candidate the
	 * user picked. A null selViewHolder means no pick, and the quit is refused with a toast.
	 */
	IFSpurClosingListAdapter mClosingAdapter;

	Button btnCancel;
	Button btnNotupload;
	Button btnOk;
	EditText etClosingUserText;
	Spinner spnClosingType;
	TextView tvClosingUserNoti;
	/**
	 * Restored from the store in onResume. When it is true, onResume asks for the top-3 list again
	 * so the closing view can be rebuilt.
	 */
	boolean isClosing;

	private RadioButton rbTeamTypeAll;
	private RadioButton rbTeamTypeTeam;
	private RadioButton rbTeamTypeGroup;

	/**
	 * Maps each user ID to a one-letter map label. setSpurGroupTableItem fills it, DisplaySpurInfo
	 * reads it to label markers, and IFMapSpurObjectAllClear empties it. It is static and
	 * concurrent, so all instances share it and it is safe to read from pipeline threads.
	 */
	private static Map<String, String> mTrackingMarkerLabelMap = Maps.newConcurrentMap();


    /**
     * Each of these pools has one thread, so the tasks sent to a pool run one at a time.
     * testExecutors serves DisplaySpurInfo, testExecutors2 serves DisplayStationInfo, and
     * testExecutors3 serves changeInstallTypetoMarkerVisible. They are static, so every instance
     * shares them.
     */
    public static ExecutorService testExecutors = Executors.newFixedThreadPool(1);
	public static ExecutorService testExecutors2 = Executors.newFixedThreadPool(1);
	public static ExecutorService testExecutors3 = Executors.newFixedThreadPool(1);

    private final int CONTENTS0_HEAD = 0;
	private final int CONTENTS1_MEMBER = 1;

	/**
	 * Restored from IH:SD:PREV:TOP:HOLDER in setClosingData and passed to each new
	 * IFSpurClosingListAdapter. -1 is the stored default.
	 */
	int prevTopHolderPosition = -1;

	/**
	 * Last session list received from the server, in the same order as the radio buttons in
	 * rgSessionList. It stays null until the first SYS:SPUR:SESSION:LIST update arrives.
	 */
	List<Map<String, Object>> mSessionList = null;


	/**
	 * Set from each IH:SD:SPUR_INFO:TOP3 update. A null or empty list sends the screen down the
	 * direct-quit path.
	 */
	List<Map<String, Object>> mSpurTop3List = null;

    public IH_SPECTRUM()
	{
	}

	/**
	 * Child index of the checked session button, which is also the index into mSessionList. -1
	 * means nothing is checked. It is reset to -1 after every button added, so a rebuilt list
	 * starts with no selection.
	 */
	private int mCheckedId = -1;

	/**
	 * Band index to band radio button. Each key is E_IH_BAND.toIndex(), which is also the button's
	 * view id. init_tabView clears and refills the map, and adds the buttons to rgBandList in
	 * sorted key order.
	 */
	private Map<Integer, RadioButton> rbMap = new HashMap<>();

	private boolean rgSpurDetectBandReload = true;
	private boolean rgSpurDetectModeReload = true;
	private boolean rgSessionOptionReload  = true;

	/**
	 * Choices offered by DoChangeIHBand. init_tabView replaces this starting array with the result
	 * of FindListUsedBand, so its length follows the bands that are in use.
	 */
	String[] BAND_TYPE_ARRAY = new String[]{"824 ~ 839 MHz", "1715 ~ 1735 MHz", "1920 ~ 1960 MHz", "2500 ~ 2550 MHz", "3600.01 ~ 3700.01 MHz"};

	private LinearLayout mLyDisplayResultLayout;
	private TextView mTvDisplayResultValue;


	/**
	 * Text of the chosen closing cause. It is set to empty for option 9, where the user types the
	 * cause; QuitSpurSessionInCreate then falls back to etClosingUserText.
	 */
	private String mClosingTypeString = "";


	/**
	 * Starting values, overwritten by the SPUR_DETECT_THRESHOLD and DETECT:ALARM:THRESHOLD updates
	 * in reloadToTarget.
	 */
	float SpurDetectThreshold      = -90f;
	float SpurDetectAlarmThreshold = -60f;

	/**
	 * Starts at -1 so that the first target-frequency update normally differs from it and sets
	 * isTableReload.
	 */
	long TargetFreq = -1;
	/**
	 * Set from the :SF and :EF store updates.
	 */
	long StartFreq = 0;
	long StopFreq  = 0;


    /**
     * Set when the target frequency changes. updateParameterValues clears it and empties the
     * detected-spur list in the same step.
     */
    boolean isTableReload = false;

    /**
     * Rows of the detected-spur table. update_spur_table(List) creates them on demand and reuses
     * them by index.
     */
    private ViewGroup tableView;
	private ViewGroup spurGrouptableView;

	private Button mBtnSessionListRefresh;
	private Button mBtnMapCenter;

	/**
	 * Created in loadSpecificView. onResume creates and attaches it again when using it throws
	 * NullPointerException.
	 */
	private InterferenceMapFragment mapFragment;

	private TabHost mTabHost;

	private ToggleButton mTbtndispInstMarkerNB;
	private ToggleButton mTbtndispInstMarkerOR;
	private ToggleButton mTbtndispInstMarkerRR;

	private TextView mTvUserInfo;
	private TextView mTvUserInfoNew;
	private LinearLayout mUserInfoLayout;
	private LinearLayout mUserInfoItemLayout;


	private Button btnIBW;
	private Button btnFreq;
	private Button btnSpan;

	private Button btnScreenExtenstionLeft;
	private Button btnScreenExtenstionRight;

	private LinearLayout lyScreenExtenstion ;

	/**
	 * Last clicked map position. It is fed back to the map fragment when the fragment has no click
	 * position of its own.
	 */
	private double mclickX=0.0;
	private double mclickY=0.0;

	/**
	 * Set in updateGraph from the frame's IS_DETECTED_SPUR_FLAG; a value above 0 means the trace
	 * crossed the threshold. updateParameterValues and update_spur_location read it later in the
	 * same updateView call.
	 */
	private int moverThrsCount = 0;
	/**
	 * Rows for the auto-detect table. AutodetectedSpurListProcessing appends to it or updates its
	 * last row, and init_spur_table empties it.
	 */
	private List<Map<String, Object>> mDectectedSpurList = Lists.newLinkedList();

	/**
	 * Remembers the last server-connection state, so reloadToTarget reacts only when the state
	 * changes from false to true.
	 */
	private boolean isServerConnect = false;

    /**
     * Band number parsed in ValidationAndDetectionStart and compared with the LTE band reported in
     * RFINFO.
     */
    private int testSettingBand = -1;

	/**
	 * Shared station-marker map owned by InterferenceMarkerManager. Code here that checks and then
	 * reads or writes it holds its monitor.
	 */
	Map<Object, MapStationMarker> mStationObjectMap =
			InterferenceMarkerManager.getInstance().getmMapStaionObjectMap();

	Map<Object, UserTrackingInfo> mTrakingObjectMap =
			InterferenceMarkerManager.getInstance().getmMapTrackingObjectMap();

    /**
     * Maps the toggle's view id to an install type; any other id falls back to ETC. The display
     * set is changed under the station-map lock. Marker visibility is refreshed only when not
     * zoomed out, because ChangeCurrentDiameter removes all markers at low zoom.
     */
    private final CompoundButton.OnCheckedChangeListener mToggleButtonInstallTypeFilterListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            E_MapStationInstallType installType = E_MapStationInstallType.ETC;

            int id = buttonView.getId();
            if (id == R.id.tbtn_ih_map_disp_inst_marker_nb) {
                installType = E_MapStationInstallType.STATION;
            } else if (id == R.id.tbtn_ih_map_disp_inst_marker_rr) {
                installType = E_MapStationInstallType.RF_REPAEATER;
            } else if (id == R.id.tbtn_ih_map_disp_inst_marker_or) {
                installType = E_MapStationInstallType.OPT_REPAEATER;
            }

            synchronized (mStationObjectMap) {
                setInstallTypeDisplayOn(installType, isChecked);
            }
            if (!isOverZoomLevel) {
                changeInstallTypetoMarkerVisible();
            }
        }
    };

	/**
	 * checkedTint marks the selected band or session button and normalTint all the others.
	 * checkRadioButton and the session-list listener switch between them.
	 */
	private ColorStateList checkedTint = ColorStateList.valueOf(Color.parseColor("#008080"));
	private ColorStateList normalTint = ColorStateList.valueOf(Color.parseColor("#A9A9A9"));

    /**
     * Sends the detect range (1 when rbFreq1M is checked) and the band type (1 when rbBroadBand is
     * checked). It then clicks the current band's button, whose listener works out SPAN and IBW
     * again for the new range.
     */
    private final View.OnClickListener spurDetectBandClickListener = v -> {

		int currentRange = rbFreq1M.isChecked() ? 1 : 0;
		ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(
				"SET:PARM:IH:SD:DETECT:RANGE", currentRange);

		int currentBandType = rbBroadBand.isChecked() ? 1 : 0;
		ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(
				"SET:PARM:IH:SD:DETECT:BAND_TYPE", currentBandType);

		// Falls back to the NR5G index when the store has no band selected. performClick runs the
		// band button's own listener.
		int currentBandIdx  = NumbersUtil.convertType(int.class, dataStore.GetData("IH:SD:SEL_BAND", Integer.valueOf(ParameterDefineSettingCSA.E_IH_BAND.NR5G.toIndex()))).intValue();
		rbMap.get(currentBandIdx ).performClick();

		// The IBW button is active only in broadband mode. In the other two modes the band click
		// sets a fixed IBW.
		if(v.equals(rbFreq)){
			btnIBW.setEnabled(false);
			btnIBW.setBackgroundResource(R.drawable.input_key_bg_btn_disable);
		}
		else if(v.equals(rbFreq1M)){
			btnIBW.setEnabled(false);
			btnIBW.setBackgroundResource(R.drawable.input_key_bg_btn_disable);
		}
		else if(v.equals(rbBroadBand)){
			btnIBW.setEnabled(true);
			btnIBW.setBackgroundResource(R.drawable.input_key_bg_btn_selector);
		}
	};

    /**
     * Manual is sent as 1 and auto as 0. The DETECT:MODE branch of reloadToTarget uses the same
     * mapping (0 checks rbAuto).
     */
    private final View.OnClickListener spurDetectModeClickListener = v -> {
		if(v.equals(rbManual)){
			ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(
					"SET:PARM:IH:SD:DETECT:MODE", 1);
		}
		else if(v.equals(rbAuto)){
			ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(
					"SET:PARM:IH:SD:DETECT:MODE", 0);
		}
	};

    /**
     * Team is sent as 0, enterprise as 1 and headquarters as 2. This matches the SESSION_OPTION
     * branch of reloadToTarget and mRadioClickListener.
     */
    private final View.OnClickListener sessionOptionClickListener = v -> {
		if(v.equals(rbTeam)){
			ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(
					"SET:PARM:IH:SD:DETECT:SESSION_OPTION", 0);
		}
		else if(v.equals(rbHeadquarters)){
			ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(
					"SET:PARM:IH:SD:DETECT:SESSION_OPTION", 2);
		}
		else if(v.equals(rbEnterprise)){
			ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(
					"SET:PARM:IH:SD:DETECT:SESSION_OPTION", 1);
		}
			
	};



	
	/**
	 * Scope of the session list to request (0 team, 1 enterprise, 2 headquarters). The tab change,
	 * the refresh button and view type 4 reuse it.
	 */
	private int requestOptionFlag = 0;
	
	
	/**
	 * Saves the chosen scope and requests the session list for it at once. An unknown id keeps the
	 * previous flag.
	 */
	private View.OnClickListener mRadioClickListener = v -> {
		int resId = v.getId();
		if(resId == R.id.radio_team)
		{
			requestOptionFlag = 0;
		}
		else if(resId == R.id.radio_headquarters)
		{
			requestOptionFlag = 2;
		}
		else if(resId == R.id.radio_enterprise)
		{
			requestOptionFlag = 1;
		}

		ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:DEV_CON:HTTP:SPUR_SESSION_LIST", requestOptionFlag);
	};

	/**
	 * Callbacks from the map fragment when the camera moves or tracking mode changes. The same
	 * object is attached again whenever the map fragment is recreated.
	 */
	InterferenceMapFragment.OnMapMoveEventListener onMapMoveEventListener = new InterferenceMapFragment.OnMapMoveEventListener() {
		// Zoom level 16 or below counts as zoomed out: for example, level 16 clears the station
		// markers and level 17 shows them. isOverZoomLevel acts as a latch, so each toast appears
		// only on the change between states.
		@Override
		public void ChangeCurrentDiameter(LatLng currentPosition, int currentDiameter) {

			mCurrentDiameter= currentDiameter;
			if( mapFragment.getmZoomLevel() <= 16 ){

				if ( !isOverZoomLevel ) {
					// The toast is skipped when the global server API feature is on.
					if (!FeatureCSA.SUPPORT_GLOBAL_SERVER_API)
						ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW", getActivity().getResources().getString(R.string.toast_ih_over_zoom_level));
					isOverZoomLevel = true;
				}

				// Toggle state is changed on the UI thread, because the map callback may arrive on
				// another thread.
				if ( getActivity() != null ) {
					getActivity().runOnUiThread(() -> {
						if ( mTbtndispInstMarkerNB.isChecked() ){
							mTbtndispInstMarkerNB.setChecked(false);
						}
						if ( mTbtndispInstMarkerOR.isChecked() ){
							mTbtndispInstMarkerOR.setChecked(false);
						}
						if ( mTbtndispInstMarkerRR.isChecked() ){
							mTbtndispInstMarkerRR.setChecked(false);
						}
						mTbtndispInstMarkerNB.setEnabled(false);
						mTbtndispInstMarkerOR.setEnabled(false);
						mTbtndispInstMarkerRR.setEnabled(false);
					});
				}

				// All markers are removed while zoomed out. DisplaySpurInfo and DisplayStationInfo
				// also return early in this state.
				InterferenceMarkerManager.getInstance().markerAllRemove();

			} else{

				// Zoomed back in: the toggles are enabled again on the UI thread.
				if ( getActivity() != null ) {
					getActivity().runOnUiThread(() -> {
						if ( !mTbtndispInstMarkerRR.isEnabled() ){
							mTbtndispInstMarkerNB.setEnabled(true);
						}

						if ( !mTbtndispInstMarkerOR.isEnabled() ){
							mTbtndispInstMarkerOR.setEnabled(true);
						}

						if ( !mTbtndispInstMarkerRR.isEnabled() ){
							mTbtndispInstMarkerRR.setEnabled(true);
						}
					});
				}

				// On the change back from zoomed out, a toast is shown and NB and OR are checked
				// again; RR is left as it is.
				if ( isOverZoomLevel ) {

					if (!FeatureCSA.SUPPORT_GLOBAL_SERVER_API)
						ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW", getActivity().getResources().getString(R.string.toast_ih_not_over_zoom_level));

					if ( getActivity() != null ) {
						getActivity().runOnUiThread(() -> {
							if ( !mTbtndispInstMarkerNB.isChecked() ){
								mTbtndispInstMarkerNB.setChecked(true);
							}

							if ( !mTbtndispInstMarkerOR.isChecked() ){
								mTbtndispInstMarkerOR.setChecked(true);
							}

							if ( !mTbtndispInstMarkerRR.isChecked() ){
								mTbtndispInstMarkerRR.setChecked(false);
							}
						});
					}
				}

				// The latch is cleared only after the change back has been handled above.
				isOverZoomLevel = false;

				// Station info is requested only during an active session. The request carries the
				// camera latitude, longitude and current diameter as doubles.
				final boolean active_check_ih = (boolean) dataStore.GetData("SPUR:SESSION:CHECK", false);

				if ( active_check_ih ) {
					ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:DEV_CON:HTTP:GET_STAION_INFO_LIST",
							Lists.newArrayList(currentPosition.latitude, currentPosition.longitude, (double) currentDiameter));
				}
			}
		}

		// Switches the tracking icon on the UI thread. When tracking is on and the map already has
		// a location, the map is centred on it.
		@Override
		public void ChangeTrackingState(boolean isTracking) {

			// Returns when the fragment is detached, because there is no activity to post to.
			if(getActivity() == null)
				return;

			getActivity().runOnUiThread(() -> {

				if(isTracking){
					mbtnTrackingState.setBackgroundResource(R.drawable.if_tracking_on);
					if( !(mapFragment == null) && mapFragment.isReady() && mapFragment.getCurrentLocation() != null )
						mapFragment.setCurrentPosition(mapFragment.getCurrentLocation());
				}
				else {
					mbtnTrackingState.setBackgroundResource(R.drawable.if_tracking_off);
				}

			});
		}
	};

	boolean isSessionCheck = false;
	
	
	int  sessionFlag = -1;

	int currentViewType = 0;

	boolean isOverZoomLevel = false;

	/**
	 * Starts at 1000, the same diameter that onResume and the server-connect branch pass in.
	 */
	int mCurrentDiameter = 1000;

	private boolean misBeforeOverThrsState = false;

	/**
	 * Turns the compass icon against the heading; for example, an azimuth of 90 gives a rotation
	 * of -90.
	 */
	private void setRotationCompassIconButton(float rotationV) {
		mBtnMapCenter.setRotation(-1.0f * rotationV);
	}

	/**
	 * Registers for store updates, restores the closing state, and makes the first diameter
	 * request when the map is ready. If using the map fragment throws NullPointerException, the
	 * fragment is built and attached again. Finally it turns on the GPS and orientation sensors,
	 * which onStop turns off again.
	 */
	@Override
	public void onResume() {
		super.onResume();

		if(dataStore == null)
			return;

		init_registerToDataStore();

		// Read before the closing check at the end of this method, which asks for the top-3 list
		// again.
		isClosing = (boolean)dataStore.GetData("IH:SD:IS:CLOSING", false);


		try {

			// A null mapFragment throws here and sends control to the NullPointerException handler
			// below.
			if ( mapFragment.isReady() && mapFragment.getCurrentLocation() != null ) {

				// RF repeater markers are switched off each time the screen resumes.
				setInstallTypeDisplayOn(E_MapStationInstallType.RF_REPAEATER, false);

				//맵이 준비 되었을 경우 ChangeCurrentDiameter를 최초 1번 수행
				onMapMoveEventListener.ChangeCurrentDiameter(mapFragment.getCurrentLocation(), 1000);
			}
		} catch (NullPointerException e){

			e.printStackTrace();

			// the map fragment is missing, so it is created and attached again
			if ( getActivity() != null && !getActivity().isDestroyed() ) {
				// Same create, commit, init and listener sequence as loadSpecificView.
				mapFragment = (InterferenceMapFragment) MapFragmentFactory.create(E_MapType.INTERFERENCE_FINDER);
				FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
				fragmentTransaction.add(R.id.container_map, mapFragment);
				fragmentTransaction.commit();


				mapFragment.iniAsync();
				mapFragment.setOnMapMoveEventListener(onMapMoveEventListener);
			}
		} catch ( Exception e){
			e.printStackTrace();
		}

		// The GPS request and active orientation feed the GPS:DATA and ORIENTATION:AZIMUTH
		// branches of reloadToTarget.
		ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(ActionType_F.GetActionType(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SENSOR:GPS:REQUEST"), null);
		ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(ActionType_F.GetActionType(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SENSOR:ORIENTATION:ACTIVE"), true);

		// A closing that was in progress is rebuilt from the top-3 list that this request brings
		// back.
		if (isClosing) {
			ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SEND:MSG:IH:SD:SPUR_TABLE_LIST:TOP3", null);
		}
	}

    /**
     * Resets the session state so that a new instance does not inherit a stale flag.
     */
    @Override
    public void onDestroy() {
		super.onDestroy();

        if(dataStore == null)
            return;

		isSessionCheck = false;
		sessionFlag    = -1;


	}

	/**
	 * Puts the setting radios back to their defaults (single frequency, manual, team) on the UI
	 * thread. It then clears the map and graph labels, stops the orientation sensor, the alarm
	 * sound and the click-mode timer, and unregisters every store key.
	 */
	@Override
	public void onStop() {
		super.onStop();

		getActivity().runOnUiThread(() -> {
			// The buttons exist only after init_tabView has run.
			if( !(rbFreq == null) && !(rbManual == null) && !( rbTeam == null ) ){
				rbFreq.setChecked(true);
				rbManual.setChecked(true);
				rbTeam.setChecked(true);
			}

		});

		if(dataStore == null)
			return;


		// Markers are removed so that a later screen starts with an empty map.
		InterferenceMarkerManager.getInstance().markerAllRemove();
		// Puts back the bottom margin of 10 that onViewCreated changed to 22.
		mMarginBottom = 10;
		mGraphContainer.setShowXEdgeLabel(false, "", "");
		mGraphContainer.setShowXCenterLabel(false, "");


		ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(ActionType_F.GetActionType(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SENSOR:ORIENTATION:ACTIVE"), false);

		ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:RESOURCE:SOUND:STOP", "IH:DETECT:SOUND"); //검출시 알람이 울리는 소리를 종료함.
		// Stops the vibration timer started by setManualSpurSettingMode(true).
		ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:TIMER:STOP", "SPUR:ALARM:CLICK_MODE");

		// Unregisters every key, so no updates arrive until onResume registers them again.
		dataStore.unRegisterView(this);
	}

	/**
	 * Only the auto reference-level key is dropped here; onStop unregisters everything else.
	 */
	@Override
	public void onPause() {

		super.onPause();

		if(dataStore == null)

			return;

		dataStore.unRegisterView(this, "SYS:GRAPH:SP:AUTO:REF_LV");
	}

    /**
     * Builds the map controls, user info strip, result display, tabs, closing view,
     * screen-extension buttons and spur tables. Returns early without a store, so none of these
     * views are wired in that case.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if(dataStore==null)
            return;

        // Raises the bottom margin to 22 and shifts the top margin by 35; onStop sets the bottom
        // margin back to 10.
        mMarginBottom = 22;
        mGraphContainer.setMargin(true, mMarginTop - 35, mMarginLeft, mMarginBottom, mMarginRight);

        //SD additional view 관련
        mBtnMapCenter = (Button)view.findViewById(R.id.btn_ih_map_center);
        mBtnMapCenter.setOnClickListener(this);

        mbtnTrackingState = (Button)view.findViewById(R.id.btn_ih_map_tracking_state);
        mbtnTrackingState.setOnClickListener(this);

        // All three install-type toggles share one listener, which works out the type from the
        // view id.
        mTbtndispInstMarkerNB = (ToggleButton)view.findViewById(R.id.tbtn_ih_map_disp_inst_marker_nb);
        mTbtndispInstMarkerNB.setOnCheckedChangeListener(mToggleButtonInstallTypeFilterListener);

        mTbtndispInstMarkerRR = (ToggleButton)view.findViewById(R.id.tbtn_ih_map_disp_inst_marker_rr);
        mTbtndispInstMarkerRR.setOnCheckedChangeListener(mToggleButtonInstallTypeFilterListener);

        mTbtndispInstMarkerOR = (ToggleButton)view.findViewById(R.id.tbtn_ih_map_disp_inst_marker_or);
        mTbtndispInstMarkerOR.setOnCheckedChangeListener(mToggleButtonInstallTypeFilterListener);

        // The listener is already attached, so these setChecked calls also update the display set.
        // Without the global server API, all three toggles are off and hidden.
        if(FeatureCSA.SUPPORT_GLOBAL_SERVER_API){
            mTbtndispInstMarkerNB.setChecked(true);
            mTbtndispInstMarkerOR.setChecked(true);
            mTbtndispInstMarkerRR.setChecked(false);
        }else{
            mTbtndispInstMarkerNB.setChecked(false);
            mTbtndispInstMarkerOR.setChecked(false);
            mTbtndispInstMarkerRR.setChecked(false);
            mTbtndispInstMarkerNB.setVisibility(View.GONE);
            mTbtndispInstMarkerOR.setVisibility(View.GONE);
            mTbtndispInstMarkerRR.setVisibility(View.GONE);
        }

        mTvUserInfoNew = (TextView)view.findViewById(R.id.tv_ih_user_info_mode);
        mUserInfoLayout = (LinearLayout)view.findViewById(R.id.ly_spur_user_info);
        // A tap opens the session menu. A long tap shows the user-info dialog with a 150
        // vibration. The item layout below gets the same handlers.
        mUserInfoLayout.setOnClickListener((v) ->{
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND",  "IF_SESSION");
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null);
        });
        mUserInfoLayout.setOnLongClickListener((v)->{
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:DIALOG:SPUR:SESSION:USER_INFO:SHOW",  null);
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:REQUEST:VIBE", 150);
            return true;
        });
        mUserInfoItemLayout = (LinearLayout)view.findViewById(R.id.ly_spur_user_info_items);
        mUserInfoItemLayout.setOnClickListener((v) ->{
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND",  "IF_SESSION");
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null);
        });
        mUserInfoItemLayout.setOnLongClickListener((v)->{
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:DIALOG:SPUR:SESSION:USER_INFO:SHOW",  null);
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:REQUEST:VIBE", 150);
            return true;
        });


        // Alarm banners shown by setPositionAndToggleGpsAlarm and setVisibilityDetectAlarmText.
        lyGpsUnlockAlarmText = view.findViewById(R.id.ly_gps_unlock_alarm_text);
        lyDetectAlarmText = view.findViewById(R.id.ly_spur_detect_alarm_text);

        mLyDisplayResultLayout = (LinearLayout)view.findViewById(R.id.layout_display_result);
        mTvDisplayResultValue = (TextView)view.findViewById(R.id.display_result_value);

        // init_tabView reads dataStore, and init_closingView's spinner handler uses mapFragment,
        // which loadSpecificView creates.
        init_tabView(view);
        init_closingView(view);

        // The text size is scaled by the feature ratio, for example 14 times 1.5 gives 21 sp.
        mTvDisplayResultValue.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14 * FeatureCSA.SUPPORT_VIEW_SIZE_ANOTHER_RATIO);

        lyScreenExtenstion = (LinearLayout)view.findViewById(R.id.ly_screen_extension);
        btnScreenExtenstionLeft = (Button)view.findViewById(R.id.btn_screen_extension_left);
        btnScreenExtenstionRight = (Button)view.findViewById(R.id.btn_screen_extension_right);

        // Left arrow moves the view type: 0 or 4 goes to 2, and 1 goes to 0. Other types stay, but
        // the menu is reloaded anyway.
        btnScreenExtenstionLeft.setOnClickListener((v ->{
            switch(NumbersUtil.convertType(int.class, dataStore.GetData("IH:SD:VIEW:TYPE"))){
                case 0:
                case 4:
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:VIEW:TYPE", 2);
                    break;
                case 1:
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:VIEW:TYPE", 0);
                    break;
                default:
                    break;
            };
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", true);
        }));
        // Right arrow moves the view type: 0 goes to 1, and 2 or 3 goes to 0 during a session or
        // to 4 otherwise.
        btnScreenExtenstionRight.setOnClickListener((v ->{
            switch(NumbersUtil.convertType(int.class, dataStore.GetData("IH:SD:VIEW:TYPE"))){
                case 0:
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:VIEW:TYPE", 1);
                    break;
                case 2:
                case 3:
                    if(isSessionCheck){
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:VIEW:TYPE", 0);
                    }else{
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:VIEW:TYPE", 4);
                    }
                    break;
                default:
                    break;
            }
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", true);
        }));

        //spur table 생성
        tableView = (ViewGroup)view.findViewById(R.id.ih_detected_spur_layout);
        // Fills the header row of the detected-spur table with the column titles.
        init_spur_table(view.findViewById(R.id.ih_detected_spur_table_title));
        mTvUserInfo = (TextView)view.findViewById(R.id.session_title);
        //spur group table 생성
        spurGrouptableView = (ViewGroup)view.findViewById(R.id.ih_spur_group_layout);
        // Fills the header row of the group table.
        init_spur_group_table(view.findViewById(R.id.ih_spur_group_table_title));

        View spectrum_graph = view.findViewById(R.id.fl_base_spectrum_graph);
        View setting_disp_info = view.findViewById(R.id.ll_setting_display_info);
        // The setting info panel is shown on tablets and hidden on phones; the graph is shown on
        // both.
        if(Device.isTabletDevice(getActivity())) {
            spectrum_graph.setVisibility(View.VISIBLE);
            setting_disp_info.setVisibility(View.VISIBLE);
        }else {
            spectrum_graph.setVisibility(View.VISIBLE);
            setting_disp_info.setVisibility(View.GONE);
        }
    }

    /**
     * Adds one underlined, clickable name to the user strip. update_spur_group_list calls it once
     * per session member.
     */
    private void addViewUserInfo(String userName, View.OnClickListener clickListener){

        TextView tv_user_info = new TextView(getActivity());
        ViewGroup.LayoutParams lParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tv_user_info.setLayoutParams(lParams);
        tv_user_info.setText(userName);
        tv_user_info.setTextSize(12f);
        tv_user_info.setPadding(10, 0, 10, 0);
        tv_user_info.setPaintFlags(tv_user_info.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tv_user_info.setTextColor(Color.YELLOW);
        tv_user_info.setGravity(Gravity.CENTER_VERTICAL);

        tv_user_info.setOnClickListener(clickListener);
        mUserInfoItemLayout.addView(tv_user_info);
    }

    /**
     * The contains check keeps each install type in the display set once, and makes removing an
     * absent type do nothing.
     */
    private void setInstallTypeDisplayOn(E_MapStationInstallType installType, boolean isDisplay){
        if(isDisplay){
            if(InterferenceMarkerManager.getInstance().getDisplayOnInstallTypes().contains(installType)==false) {
                InterferenceMarkerManager.getInstance().getDisplayOnInstallTypes().add(installType);
            }
        }else{
            if(InterferenceMarkerManager.getInstance().getDisplayOnInstallTypes().contains(installType)==true){
                InterferenceMarkerManager.getInstance().getDisplayOnInstallTypes().remove(installType);
            }
        }
    }

    /**
     * With isShowClosing set, shows the map and closing views and hides the others. Otherwise the
     * first flag shows either the map (during a session) or the settings, and the second flag
     * shows the spectrum. When both flags are false, only the closing view is hidden and the rest
     * keep their state.
     */
    public void controlMeasureLayout(boolean isShowMapOrSetting, boolean isShowSpectrum, boolean isShowClosing){
        if(isShowClosing) {
            mRootView.findViewById(R.id.layout_sd_map_view).setVisibility(View.VISIBLE);
            mRootView.findViewById(R.id.layout_sd_setting_view).setVisibility(View.GONE);
            mRootView.findViewById(R.id.layout_sd_sp_view).setVisibility(View.GONE);
            mRootView.findViewById(R.id.layout_sd_closing_view).setVisibility(View.VISIBLE);
            reload();
            return;
        }else{
            mRootView.findViewById(R.id.layout_sd_closing_view).setVisibility(View.GONE);
        }
        if(isShowMapOrSetting && isShowSpectrum==true){
            if(this.isSessionCheck) {
                mRootView.findViewById(R.id.layout_sd_map_view).setVisibility(View.VISIBLE);
                mRootView.findViewById(R.id.layout_sd_setting_view).setVisibility(View.GONE);
            }else{
                mRootView.findViewById(R.id.layout_sd_map_view).setVisibility(View.GONE);
                mRootView.findViewById(R.id.layout_sd_setting_view).setVisibility(View.VISIBLE);
            }
            mRootView.findViewById(R.id.layout_sd_sp_view).setVisibility(View.VISIBLE);
        }
        else if(isShowMapOrSetting && isShowSpectrum==false){
            if(this.isSessionCheck) {
                mRootView.findViewById(R.id.layout_sd_map_view).setVisibility(View.VISIBLE);
                mRootView.findViewById(R.id.layout_sd_setting_view).setVisibility(View.GONE);
            }else{
                mRootView.findViewById(R.id.layout_sd_map_view).setVisibility(View.GONE);
                mRootView.findViewById(R.id.layout_sd_setting_view).setVisibility(View.VISIBLE);
            }
            mRootView.findViewById(R.id.layout_sd_sp_view).setVisibility(View.GONE);
        }
        else if(isShowMapOrSetting==false && isShowSpectrum){
            mRootView.findViewById(R.id.layout_sd_map_view).setVisibility(View.GONE);
            mRootView.findViewById(R.id.layout_sd_setting_view).setVisibility(View.GONE);
            mRootView.findViewById(R.id.layout_sd_sp_view).setVisibility(View.VISIBLE);
        }
        reload();
    }

    /**
     * 初始化界面上所有标签页标准的配置动作
     */
    private void init_tabView(View view) {

        /** Create TabHost */
        mTabHost = (TabHost)view.findViewById(R.id.tabHost1);
        // setup() has to run before addTab on a TabHost found by id.
        mTabHost.setup();

        /** Create the first Tab Content  */
        TabHost.TabSpec tabSpec1 = mTabHost.newTabSpec("TAB1");
        // Tab 0 holds the settings for creating a session, and tab 1 the list for joining one.
        // detectStart branches on this index.
        tabSpec1.setContent(R.id.content1);
        tabSpec1.setIndicator(getActivity().getResources().getString(R.string.ih_content_setting_host));
        mTabHost.addTab(tabSpec1);

        /** Create the second Tab Content  */
        TabHost.TabSpec tabSpec2 = mTabHost.newTabSpec("TAB2");
        tabSpec2.setContent(R.id.content2);
        tabSpec2.setIndicator(getActivity().getResources().getString(R.string.ih_content_setting_member));
        mTabHost.addTab(tabSpec2);

        /// 현재 선택된, 되지 않은 탭의 글자 색을 초기화 우선은 인덱스를 기반으로함
        for(int i = 0; i<mTabHost.getTabWidget().getChildCount(); i++){
            TextView tv = ((TextView) mTabHost.getTabWidget().getChildAt(i).findViewById(android.R.id.title));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);

            if(i == 0) {
                tv.setTextColor(Color.YELLOW);
            } else
                tv.setTextColor(Color.GRAY);

            // Tab height is 45 dp on tablets and 25 dp on phones, converted with the screen
            // density; a density of 2 gives 90 and 50 px.
            if(Device.isTabletDevice(getActivity())){
                mTabHost.getTabWidget().getChildAt(i).getLayoutParams().height = (int)(45 * getResources().getDisplayMetrics().density);
                tv.setLayoutParams(tv.getLayoutParams());

            }else{
                mTabHost.getTabWidget().getChildAt(i).getLayoutParams().height = (int)(25 * getResources().getDisplayMetrics().density);
                tv.setTextSize(10);
                tv.setLayoutParams(tv.getLayoutParams());
            }
        }

        final TextView tvHead = (TextView) mTabHost.getTabWidget().getChildAt(0).findViewById(android.R.id.title);
        final TextView tvMember = (TextView) mTabHost.getTabWidget().getChildAt(1).findViewById(android.R.id.title);

        // Publishes tab 0 at startup and the new tab on every change. Switching to tab 1 also
        // requests the session list for requestOptionFlag.
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:TAB:VIEW", 0);
        mTabHost.setOnTabChangedListener(tabId -> {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:TAB:VIEW", mTabHost.getCurrentTab());
            if ( mTabHost.getCurrentTab() == 0)
            {
                tvHead.setTextColor(Color.YELLOW);
                tvMember.setTextColor(Color.GRAY);
            } else if(mTabHost.getCurrentTab() == 1) {
                tvHead.setTextColor(Color.GRAY);
                tvMember.setTextColor(Color.YELLOW);
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:DEV_CON:HTTP:SPUR_SESSION_LIST", requestOptionFlag);
            }
        });

        //==========================================================================================

        // 표시할 인덱스
        final int bandIdx = NumbersUtil.convertType(int.class, dataStore.GetData("IH:SD:SEL_BAND", ParameterDefineSettingCSA.E_IH_BAND.NR5G.toIndex()));

        // Band 인덱스를 밴드객체로 변환
        ParameterDefineSettingCSA.E_IH_BAND.FindObjectWithIndex(bandIdx);

        // The band buttons are rebuilt from scratch. Clearing rbMap keeps buttons from an earlier
        // view out of the new group.
        rgBandList = view.findViewById(R.id.rg_band_list);
        rgBandList.removeAllViews();
        rbMap.clear();
        // onNext creates one button per band on the main thread. onCompleted then adds them in
        // ascending index order, so the display order follows the band index.
        Observable.from(ParameterDefineSettingCSA.E_IH_BAND.values())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ParameterDefineSettingCSA.E_IH_BAND>() {

            @Override
            public void onCompleted() {
                final List<Integer> keyList = new ArrayList<>();
                keyList.addAll(rbMap.keySet());
                Collections.sort(keyList);

                for (Integer key : keyList) {
                    rgBandList.addView(rbMap.get(key));
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(ParameterDefineSettingCSA.E_IH_BAND band) {
                RadioButton tmpRadioBtn = (RadioButton) createBandRadioButton(band);
                // The band stored in the store starts out checked.
                if(band.toIndex() == bandIdx){
                    checkRadioButton(tmpRadioBtn);
                }

                // A click first tints the button, then works out span and IBW on a new thread. In
                // single-frequency mode the span is 2000000 and the IBW 0. With rbFreq1M both are
                // 2000000. In broadband mode the band's own span and IBW are used. The band, span
                // and IBW are then sent in that order.
                tmpRadioBtn.setOnClickListener(v -> {

                    checkRadioButton(tmpRadioBtn);
                    new Thread(() -> {
                        double span = 2000000;
                        double ibw  = 0;
                        if(!rbFreq.isChecked()) {
                            if(rbFreq1M.isChecked()) {
                                ibw = 2000000;
                            } else {
                                span = band.getBandSpan();
                                ibw = band.getBandIBW();
                            }
                        }
                        NumbersUtil.convertType(int.class, dataStore.GetData("IH:SD:SEL_BAND")).intValue();
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:SEL_BAND", band.toIndex());
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:SPAN", span);
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:DETECT:IBW", ibw);
                    }).start();
                });

                rbMap.put(band.toIndex(), tmpRadioBtn);
            }
        });

        // The frequency button shows the stored IH:CF at startup. Later it follows the
        // SPUR_DETECT_TARGET_FREQ updates.
        long cf = NumbersUtil.convertType(long.class, dataStore.GetData("IH:CF"));
        btnFreq = (Button)view.findViewById(R.id.btnFreq);
        btnFreq.setText(ParameterDefineSettingCSA.getHzUnitEx(cf,true));

        // Opens the setup menu, then clicks the target-frequency item 300 ms later, after the
        // menu-type command has been sent. The span and IBW buttons follow the same pattern.
        btnFreq.setOnClickListener(v -> {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "IH_MODE_SETUP");
            new android.os.Handler().postDelayed(() -> {
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:ITEM:CLICK", ItemType.IF_TARGET_FREQUENCY.toTitle());
            }, 300);

        });

        long span = NumbersUtil.convertType(long.class, dataStore.GetData("IH:SD:SPAN"));
        btnSpan = (Button)view.findViewById(R.id.btnSpan);
        btnSpan.setText(ParameterDefineSettingCSA.getHzUnitEx(span, true));
        btnSpan.setOnClickListener(v -> {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "IH_MODE_SETUP");
            new android.os.Handler().postDelayed(() -> {
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:ITEM:CLICK", ItemType.SPAN.toTitle());
            }, 300);

        });

        // The button starts with the disabled look; spurDetectBandClickListener turns it on in
        // broadband mode.
        btnIBW = (Button)view.findViewById(R.id.btnIBW);
        btnIBW.setBackgroundResource(R.drawable.input_key_bg_btn_disable);
        btnIBW.setOnClickListener(v -> {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "IH_MODE_SETUP");
            new android.os.Handler().postDelayed(() -> {
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:ITEM:CLICK", ItemType.IF_IBW.toTitle());
            }, 300);

        });

        rgSpurDetectMode = (RadioGroup)view.findViewById(R.id.rgSpurDetectMode);
        rbManual = (RadioButton)view.findViewById(R.id.rbManual);
        rbAuto = (RadioButton)view.findViewById(R.id.rbAuto);
        rbManual.setOnClickListener(spurDetectModeClickListener);
        rbAuto.setOnClickListener(spurDetectModeClickListener);

        rgSpurDetectBand = (RadioGroup)view.findViewById(R.id.rgSpurDetectBand);
        rbFreq = (RadioButton)view.findViewById(R.id.rbFreq);
        rbFreq1M = (RadioButton)view.findViewById(R.id.rbFreq1M);
        rbBroadBand = (RadioButton)view.findViewById(R.id.rbBroadBand);
        rbFreq.setOnClickListener(spurDetectBandClickListener);
        rbFreq1M.setOnClickListener(spurDetectBandClickListener);
        rbBroadBand.setOnClickListener(spurDetectBandClickListener);

        rgSessionOption = (RadioGroup)view.findViewById(R.id.rgSessionOption);
        rbTeam = (RadioButton)view.findViewById(R.id.rbTeam);
        rbHeadquarters = (RadioButton)view.findViewById(R.id.rbHeadquarters);
        rbEnterprise = (RadioButton)view.findViewById(R.id.rbEnterprise);

        rbTeam.setOnClickListener(sessionOptionClickListener);
        rbHeadquarters.setOnClickListener(sessionOptionClickListener);
        rbEnterprise.setOnClickListener(sessionOptionClickListener);

        // Replaces the band choices with the bands in use, one string for each entry.
        List<String> findListUsedBand = ParameterDefineSettingCSA.E_IH_BAND.FindListUsedBand();
        BAND_TYPE_ARRAY = new String[findListUsedBand.size()];
        final int findListUsedBandSize = findListUsedBand.size();
        for(int i = 0; i < findListUsedBandSize; i++){
            String range = findListUsedBand.get(i);
            BAND_TYPE_ARRAY[i] = range;
        }

        // Team starts checked to match requestOptionFlag's starting value of 0.
        rbTeamTypeTeam = (RadioButton)view.findViewById(R.id.radio_team);
        rbTeamTypeTeam.setOnClickListener(mRadioClickListener);
        rbTeamTypeTeam.setChecked(true);
        rbTeamTypeGroup = (RadioButton)view.findViewById(R.id.radio_headquarters);
        rbTeamTypeGroup.setOnClickListener(mRadioClickListener);
        rbTeamTypeAll = (RadioButton)view.findViewById(R.id.radio_enterprise);
        rbTeamTypeAll.setOnClickListener(mRadioClickListener);

        // Sends the list request again with the scope currently chosen.
        mBtnSessionListRefresh = (Button)view.findViewById(R.id.btn_spur_session_list_refresh);
        mBtnSessionListRefresh.setOnClickListener(v -> {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:DEV_CON:HTTP:SPUR_SESSION_LIST", requestOptionFlag);
        });
    }

    /*
    * ValidationAndDetectionStart
    *
    * Checks the connected device and the selected band, then starts detection
    * (after a band lock confirmation when the LTE band matches).
    * */
    private void ValidationAndDetectionStart() {
        // 유효하지 않을 시 파라미터 값을 통해 유효성을 판단
        int initialDeviceType = NumbersUtil.convertType(int.class, dataStore.GetData("SYS:CONNECT:DEVICE_TYPE", 0));
        // Stops with an invalid-device alert when the connected device type is not supported.
        if(!FeatureCSA.checkConnectedDeviceType(initialDeviceType))
        {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:INVALID_DEVICE_ALERT", true);
            return;
        }

        final int band = NumbersUtil.convertType(int.class, dataStore.GetData("IH:SD:SEL_BAND", ParameterDefineSettingCSA.E_IH_BAND.NR5G.toIndex()));
        ParameterDefineSettingCSA.E_IH_BAND tmpBandObj = null;
        // On tab 0 the band is found from TargetFreq in broadband mode, and from the stored target
        // frequency otherwise.
        if(mTabHost.getCurrentTab() == 0){


            if(rbBroadBand.isChecked()){
                tmpBandObj = ParameterDefineSettingCSA.E_IH_BAND.FindIHBandWithFreq(TargetFreq, band);
            }else{
                long tmpCf = NumbersUtil.convertType(long.class, dataStore.GetData("IH:SD:SPUR_DETECT_TARGET_FREQ"));
                tmpBandObj = ParameterDefineSettingCSA.E_IH_BAND.FindIHBandWithFreq(tmpCf, band);
            }

        }else if(mTabHost.getCurrentTab() == 1){//tab2
            try {
                // Tab 1 needs a received list and a checked session. For example, with 3 sessions
                // an index of 3 or -1 is refused.
                if(mSessionList == null){
                    ActionCreator_F.INSTANCE
                            .CreateActionWithDispatchNotDefined(
                                    "UI:ACTION:TOAST:BASIC:SHOW",
                                    getActivity().getResources().getString(R.string.toast_ih_select_setting_session)

                            );
                    return;
                }

                if(mSessionList.size() <= mCheckedId || mCheckedId == -1){
                    ActionCreator_F.INSTANCE
                            .CreateActionWithDispatchNotDefined(
                                    "UI:ACTION:TOAST:BASIC:SHOW",
                                    getActivity().getResources().getString(R.string.toast_ih_select_setting_session)

                            );
                    return;
                }

                Map<String, Object> mItem = mSessionList.get(mCheckedId);
                long tmpCf = NumbersUtil.convertType(long.class, mItem.get("CenterFreq"));
                tmpBandObj = ParameterDefineSettingCSA.E_IH_BAND.FindIHBandWithFreq(tmpCf, band);

            } catch (Exception e) {
                e.printStackTrace();
                ActionCreator_F.INSTANCE
                        .CreateActionWithDispatchNotDefined(
                                "UI:ACTION:TOAST:BASIC:SHOW",
                                getActivity().getResources().getString(R.string.toast_ih_select_setting_session)

                        );
            }
        }

        // Stores the current threshold, span, RBW and VBW as the last received values before
        // detection starts.
        receiveData_Initialize();

        if(tmpBandObj != null) {
            RfInfo rfInfo = (RfInfo) dataStore.GetData("RFINFO");
            // Removes letters and whitespace from the band number string, so "Band 7" becomes "7",
            // which is then parsed as an int.
            String tempStr = tmpBandObj.getBandNumberString().replaceAll("\\p{Lower}|\\p{Upper}|\\p{Space}","");
            this.testSettingBand = NumbersUtil.convertType(int.class, tempStr);
            // When RFINFO reports tech code 13 with the same LTE band, a confirmation alert is
            // shown: OK starts detection and cancel does nothing. Any other case starts detection
            // at once.
            if (rfInfo != null && rfInfo.getTech() == 13 && testSettingBand == rfInfo.getLteBand()) {
                final String msg = getResources().getString(R.string.alter_comment_ih_band_lock_alert);
                final String content = String.format(msg, rfInfo.getLteBand());
                //여기서 팝업을 표시
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:ALERT:SHOW", Lists.newArrayList(new Serializable[]{
                        getResources().getString(R.string.alter_title_ih_band_lock_alert),
                        content,
                        new String[]{getResources().getString(R.string.ok),
                                getResources().getString(R.string.cancel)},
                        Lists.newArrayList(new Action1[]{data -> {detectStart();},
                                data -> {

                                }})}));

            } else {
                detectStart();
            }
        } else {
            detectStart();
        }
    }

    /**
     * Stores the current values under the LAST_RCV_DATA keys with the ForInit dispatch variant.
     */
    private void receiveData_Initialize() {
        float curDetectThreshold = NumbersUtil.convertType(float.class, dataStore.GetData("IH:SD:SPUR_DETECT_THRESHOLD"));
        long curSpan = NumbersUtil.convertType(long.class, dataStore.GetData("IH:SD:SPAN"));
        long curRbw = NumbersUtil.convertType(long.class, dataStore.GetData("IH:SD:RBW"));
        long curVbw = NumbersUtil.convertType(long.class, dataStore.GetData("IH:SD:VBW"));
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("IH:SD:LAST_RCV_DATA:SPUR_DETECT_THRESHOLD", curDetectThreshold);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("IH:SD:LAST_RCV_DATA:SPAN", curSpan);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("IH:SD:LAST_RCV_DATA:RBW", curRbw);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("IH:SD:LAST_RCV_DATA:VBW", curVbw);
    }

    /**
     * Wires the closing view. The spinner's entry 0 is a prompt, entries 1 to 8 are fixed causes,
     * and entry 9 asks for free text in etClosingUserText.
     */
    private void init_closingView(View mainView) {
        final String[] CLOSE_TYPE_ARRAY = {
                getActivity().getResources().getString(R.string.dlg_if_session_closing_cause_text),
                getActivity().getResources().getString(R.string.dlg_if_session_closing_cause_option1_text),
                getActivity().getResources().getString(R.string.dlg_if_session_closing_cause_option2_text),
                getActivity().getResources().getString(R.string.dlg_if_session_closing_cause_option3_text),
                getActivity().getResources().getString(R.string.dlg_if_session_closing_cause_option4_text),
                getActivity().getResources().getString(R.string.dlg_if_session_closing_cause_option5_text),
                getActivity().getResources().getString(R.string.dlg_if_session_closing_cause_option6_text),
                getActivity().getResources().getString(R.string.dlg_if_session_closing_cause_option7_text),
                getActivity().getResources().getString(R.string.dlg_if_session_closing_cause_option8_text),
                getActivity().getResources().getString(R.string.dlg_if_session_closing_cause_option9_text)
        };

        lv_session_closing_result_list = (RecyclerView)mainView.findViewById(R.id.lv_dlg_if_session_closing);
        mLayoutManager = new LinearLayoutManager(getActivity());
        lv_session_closing_result_list.setLayoutManager(mLayoutManager);
        lv_session_closing_result_list.setHasFixedSize(false);
        // A minimum height of 10 dp keeps the empty list from collapsing to nothing.
        lv_session_closing_result_list.setMinimumHeight(Utils.dpToPx(10.0f));
        lv_session_closing_result_list.setItemAnimator(new DefaultItemAnimator());

        lv_session_closing_result_list.addItemDecoration(
                new IFSpurClosingListItemDiverItemDeco(getActivity(), 1)
        );

        spnClosingType = (Spinner)mainView.findViewById(R.id.spn_dlg_if_session_closing_type);
        spnClosingType.setAdapter(
                new SpinnerAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, CLOSE_TYPE_ARRAY)
        );

        etClosingUserText = (EditText)mainView.findViewById(R.id.et_dlg_if_session_closing_type_input);

        tvClosingUserNoti = (TextView)mainView.findViewById(R.id.tv_dlg_if_session_closing_noti);
        setClosingCauseTextView(0);

        spnClosingType.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
                // Choosing the prompt entry resets the notice, turns off map click mode 1, and
                // clears and hides the free-text box.
                if (position == 0) {
                    setClosingCauseTextView(0);
                    setManualSpurSettingMode(false, 1);
                    etClosingUserText.setText("");
                    etClosingUserText.setVisibility(View.GONE);
                }
                else {
                    // For a real cause, when the map is not already in click mode, the notice
                    // switches to state 1 and click mode 1 is turned on, so the user is asked to
                    // tap a location.
                    if (!mapFragment.getmClcikModeState()) {
                        if (tvClosingUserNoti.getTextColors() != ColorStateList.valueOf(Color.BLACK)) {
                            setClosingCauseTextView(1);
                            setManualSpurSettingMode(true, 1);
                        }
                    }

                    // The last option lets the user type the cause
                    if (position == 9) {
                        // Option 9 leaves mClosingTypeString empty so that the typed text is used
                        // when the quit goes ahead.
                        etClosingUserText.setVisibility(View.VISIBLE);
                        mClosingTypeString = "";
                    }
                    else {
                        etClosingUserText.setVisibility(View.GONE);
                        // Fixed causes store the spinner text itself.
                        mClosingTypeString = CLOSE_TYPE_ARRAY[position];
                    }
                }

                // The position is saved so that setClosingData can select it again after a
                // rebuild.
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:CLOSING:TYPE", position);
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parent) {

            }
        });

        etClosingUserText.addTextChangedListener(new android.text.TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            public void afterTextChanged(android.text.Editable s) {
                // Every edit is saved, and setClosingData puts the text back when cause 9 is
                // restored.
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:CLOSING:USER:TEXT", etClosingUserText.getText().toString());
            }
        });

        btnOk = (Button)mainView.findViewById(R.id.btn_dlg_if_session_closing_list_ok);
        // OK uploads the closing result through QuitSpurSession. "Not upload" quits through
        // QuitSpurSessionStopMeasure.
        btnOk.setOnClickListener(view -> QuitSpurSession());

        btnNotupload = (Button)mainView.findViewById(R.id.btn_dlg_if_session_closing_not_data_upload);
        btnNotupload.setOnClickListener(view -> QuitSpurSessionStopMeasure());

        btnCancel  = (Button)mainView.findViewById(R.id.btn_dlg_if_session_closing_list_cancel);
        // Cancel returns to view type 4, leaves click mode, clears the stored closing data and
        // shows the main menu again on phones.
        btnCancel.setOnClickListener(view -> {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:VIEW:TYPE", 4);
            setManualSpurSettingMode(false, 1);
            clearClosingData();

            if (!Device.isTabletDevice(getActivity())) {
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:HIDE:MAIN:MENU", false);
            }
        });
    }

    /**
     * Builds one session button labelled team, user, owner, frequency and start time. The start
     * time is the part after the first space of StartTime; a value with no space throws
     * ArrayIndexOutOfBoundsException.
     */
    private View createRadioButton(Map<String, Object> sessionInfo) {
        String strSessionInfo = String.format("%s, %s, %s\nFreq: %s, Start Time: %s~",
                sessionInfo.get("TeamName"),
                sessionInfo.get("UserId"),
                sessionInfo.get("OwnerName"),
                ParameterDefineSettingCSA.getHzUnitEx(NumbersUtil.convertType(double.class, sessionInfo.get("CenterFreq")), true),
                sessionInfo.get("StartTime").toString().split(" ")[1]
        );

        RadioButton tmpRadioBtn = new RadioButton(getActivity());

        tmpRadioBtn.setText(strSessionInfo);
        tmpRadioBtn.setButtonTintList(normalTint);
        tmpRadioBtn.setTextColor(Color.WHITE);
        tmpRadioBtn.setTextSize(12);
        tmpRadioBtn.setPadding(10,10,10,10);

        if (!Device.isTabletDevice(getActivity())) {
            tmpRadioBtn.setTextSize(10);
        }

        return tmpRadioBtn;
    }

    /**
     * Tab 0 creates a new session: it resets the manual spur lists and the quit flag, sends the
     * stored session option and clears the spur table. Tab 1 joins the checked session after
     * sending its map and its CenterFreq. Any other tab does nothing.
     */
    private void detectStart() {
        switch(mTabHost.getCurrentTab()) {
            case 0: {
                int sessionOption = NumbersUtil.convertType(int.class,
                        dataStore.GetData("IH:SD:DETECT:SESSION_OPTION", 0));

                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:VIEW:TYPE", 0);
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:MENU_TYPE", MenuType.IH_MODE_SETUP);
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:MANUAL:SPUR:LIST", new LinkedList<>());
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:MANUAL:TOP3:LIST", new LinkedList<>());
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:MANUAL:TOP3:SHOW", new LinkedList<>());
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:QUIT:PROCEEDING", false);
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:SESSION:CREATE", sessionOption);
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SEND:MSG:IH:SD:SPUR_TABLE_CLEAR", null);
            } break;

            case 1: {
                // Checks the selection again, because ValidationAndDetectionStart can reach here
                // after a failed session lookup.
                if (mSessionList == null || mSessionList.size() <= mCheckedId || mCheckedId == -1) {
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW", getActivity().getResources().getString(R.string.toast_ih_select_setting_session));
                    return;
                }

                Map<String, Object> map = mSessionList.get(mCheckedId);
                long centerFreq = NumbersUtil.convertType(long.class, map.get("CenterFreq"));

                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:SESSION:SEL", map);
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:CF", centerFreq);
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:VIEW:TYPE", 0);
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:QUIT:PROCEEDING", false);
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:SESSION:JOIN", map.get("SessionId"));
            } break;

            default: {

            } break;
        }
    }

    /**
     * State 0 and state 1 are red prompts, and state 2 is the green confirmation.
     * QuitSpurSessionInCreate compares the notice text against states 0 and 1 to decide whether
     * closing is complete. Other values leave the notice as it is.
     */
    private void setClosingCauseTextView(int state) {
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }

        if (state == 0) {
            tvClosingUserNoti.setText(getActivity().getResources().getString(R.string.content_ih_closing_cause_text_view1));
            tvClosingUserNoti.setBackgroundColor(Color.RED);
            tvClosingUserNoti.setTextColor(Color.WHITE);
        }
        else if (state == 1) {
            tvClosingUserNoti.setText(getActivity().getResources().getString(R.string.content_ih_closing_cause_text_view2));
            tvClosingUserNoti.setBackgroundColor(Color.RED);
            tvClosingUserNoti.setTextColor(Color.WHITE);
        }
        else if (state == 2) {
            tvClosingUserNoti.setText(getActivity().getResources().getString(R.string.content_ih_closing_cause_text_view3));
            tvClosingUserNoti.setBackgroundColor(Color.GREEN);
            tvClosingUserNoti.setTextColor(Color.BLACK);
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.content_ih_sd;
    }

    /**
     * Moves the graph info text down by 20 times the feature ratio.
     */
    @Override
    protected void loadView(View mContentRootView) {
        super.loadView(mContentRootView);
        mGraphContainer.setGraphInfoTextTopMargin((int)(20 * FeatureCSA.SUPPORT_VIEW_SIZE_ANOTHER_RATIO));
    }

    /**
     * Sets up trace indicators 0 and 1, fixes the chart range on phones, then creates and attaches
     * the map fragment.
     */
    @Override
    protected void loadSpecificView() {
        if (getActivity() == null) {
            return;
        }

        isDisplayMeasSweepTime = true;

        initTraceIndicatorView(0, true, getTraceIndicatorOnClickEvent(0), getTraceIndicatorOnLongClickEvent(0));
        initTraceIndicatorView(1, true, getTraceIndicatorOnClickEvent(1), getTraceIndicatorOnLongClickEvent(1));

        boolean isTablet = Device.isTabletDevice(getActivity());

        if (!isTablet) {
            mGraphContainer.setTextBaseSize(10);

            // On phones the x range is the centre plus or minus half the span, for example 1000000
            // with span 200000 gives 900000 to 1100000, and y runs from -100 to 0.
            double axisXMin = mCenterFrequency - (mSpan / 2);
            double axisXMax = mCenterFrequency + (mSpan / 2);
            float axisYMin = -100.0f;
            float axisYMax = 0.0f;

            mGraphContainer.setChartSettings(axisXMin, axisXMax, axisYMin, axisYMax, 10, 10, true, false, false, "", "");
        }

        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }

        // iniAsync runs after commit, and the move listener is attached after that.
        mapFragment = (InterferenceMapFragment) MapFragmentFactory.create(E_MapType.INTERFERENCE_FINDER);

        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.container_map, mapFragment);
        fragmentTransaction.commit();

        mapFragment.iniAsync();

        mapFragment.setOnMapMoveEventListener(onMapMoveEventListener);
    }

    /**
     * Every key registered here is delivered to reloadToTarget. The base registration runs first.
     */
    @Override
    public void init_registerToDataStore() {
        if (dataStore == null) {
            Log.e(TAG, this.getClass().getSimpleName() + ":init_registerToDataStore, dataStore is null!!");
            return;
        } else {
            super.init_registerToDataStore();

            /* Register Data Store */
            dataStore.registerView(this, StoreKey.MEAS_DATA_SET);
            dataStore.registerView(this, StoreKey.MEAS_DATA_SET + ":PARTIAIL");
            dataStore.registerView(this, "GPS:DATA");
            dataStore.registerView(this, "ORIENTATION:AZIMUTH");
            dataStore.registerView(this, StoreKey.TECH + ":SD:TRACE_SEL_IDX");
            dataStore.registerView(this, StoreKey.TECH + ":SD:SPUR_DETECT_THRESHOLD");
            dataStore.registerView(this, StoreKey.TECH + ":SD:SPUR_DETECT_START");
            dataStore.registerView(this, StoreKey.TECH + ":SF");
            dataStore.registerView(this, StoreKey.TECH + ":EF");
            dataStore.registerView(this, StoreKey.TECH + ":SD:SEL_BAND");
            dataStore.registerView(this, StoreKey.TECH + ":SD:DETECT:ALARM:THRESHOLD");
            dataStore.registerView(this, StoreKey.TECH + ":SD:DETECT:ALARM");
            dataStore.registerView(this, StoreKey.TECH + ":SD:SPUR_DETECT_TARGET_FREQ");
            dataStore.registerView(this, StoreKey.TECH + ":SD:SPAN");
            dataStore.registerView(this, StoreKey.TECH + ":SD:DETECT:MODE");
            dataStore.registerView(this, StoreKey.TECH + ":SD:DETECT:BAND_TYPE");
            dataStore.registerView(this, StoreKey.TECH + ":SD:DETECT:RANGE");
            dataStore.registerView(this, StoreKey.TECH + ":SD:DETECT:IBW");
            dataStore.registerView(this, StoreKey.TECH + ":SD:DETECT:SESSION_OPTION");
            dataStore.registerView(this, StoreKey.TECH + ":SD:STATE_FLAG");
            dataStore.registerView(this, StoreKey.TECH + ":SD:SPUR_INFO:GPS_X");
            dataStore.registerView(this, StoreKey.TECH + ":SD:SPUR_INFO:GPS_Y");
            dataStore.registerView(this, StoreKey.TECH + ":SD:SPUR_INFO:AZIMUTH");
            dataStore.registerView(this, StoreKey.TECH + ":SD:SPUR_INFO:BANDWIDTH");
            dataStore.registerView(this, StoreKey.TECH + ":SD:SPUR_INFO:CH_POWER");
            dataStore.registerView(this, StoreKey.TECH + ":SD:STAION_INFO_LIST");
            dataStore.registerView(this, "SPUR:SESSION:DETECTED:INFO");
            dataStore.registerView(this, "SYS:SPUR:SESSION:USER_INFO_LIST");
            dataStore.registerView(this, "SPUR:SESSION:SPUR_INFO_LIST");
            dataStore.registerView(this, "SPUR:SESSION:CHECK");
            dataStore.registerView(this, "IH:SD:SPUR_INFO:TOP3");
            dataStore.registerView(this, StoreKey.TECH + ":SD:VIEW:TYPE");
            dataStore.registerView(this, StoreKey.TECH + ":SD:VIEW:TABLE");
            dataStore.registerView(this, "SYS:SPUR:SESSION:INFO");
            dataStore.registerView(this, "SYS:SPUR:SESSION:FLAG");
            dataStore.registerView(this, "SYS:SERVER:CON:OK");
            dataStore.registerView(this, "SYS:SPUR:SESSION:LIST");
            dataStore.registerView(this, "IS_CONNECTED");
            dataStore.registerView(this, "SYS:SERVER:CON:OK");
            dataStore.registerView(this, "RFINFO");

            // The grid is reloaded without forcing, once registration is done.
            if (mGraphContainer != null) {
                mGraphContainer.GraphGridCellReload(false);
            }
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Calls the base view creation.
        Store_F store = dataStore;

        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        return rootView;
    }

    /**
     * Moves the given screen's map to the point through its map fragment, which must already
     * exist.
     */
    static void moveMapToTarget(IH_SPECTRUM spectrum, double lat, double lng) {
        spectrum.mapFragment.setMoveMapToTerget(lat, lng, true);
    }

    // Handles incoming action messages for the spectrum screen: GPS, connection state, spur detection settings,
    // band and session selection, spur and station display, and closing results.
    public void reloadToTarget(Action_F action, Object newDispData)
    {
        // The base handler runs only while attached to an activity.
        if(getActivity() == null) return;
        super.reloadToTarget(action, newDispData);

        // Only the fragment tagged Content acts on updates, so an instance that is not in front
        // ignores them.
        if(!(getFragmentManager().findFragmentByTag("Content") instanceof IH_SPECTRUM)) return ;

        String actionTypeStr    = action.getType()              ;

        /* GPS data */
        if(actionTypeStr.equals("GPS:DATA"))
        {
            // GPS data is a list of [latitude, longitude]; the map update is posted to the UI
            // thread.
            if(action.getData() instanceof List)
            {
                List<Double> gps = (List)action.getData()   ;
                double lat = NumbersUtil.convertType(double.class, gps.get(0)).doubleValue();
                double lng = NumbersUtil.convertType(double.class, gps.get(1)).doubleValue();

                if(mapFragment != null)
                {
                    getActivity().runOnUiThread(new IhSpectrumRunnable(this, lat, lng)) ;
                }
            }
        }else if(actionTypeStr.equals(StoreKey.MEAS_DATA_SET + ":PARTIAIL"))
        {
            // A partial frame only redraws the traces and returns before the action result is set.
            if(newDispData instanceof Map)
            {
                Map<String, Object> map = (Map)newDispData;
                try
                {
                    updateGraphForPartial(map);
                }catch (Exception e){ e.printStackTrace(); }
            }
            return;
        }
        else if (actionTypeStr.equals("IS_CONNECTED"))
        {
            if(action.getData() != null && action.getData() instanceof Boolean) {
                Boolean data = Boolean.class.cast(action.getData());
                boolean serverConNG = (Boolean) dataStore.GetData("SYS:SERVER:CON:OK", false);
            }
        }else if(actionTypeStr.equals("SYS:SERVER:CON:OK"))
        {
            if(action.getData() != null && action.getData() instanceof Boolean) {
                Boolean data = Boolean.class.cast(action.getData());
                boolean isConnected = Boolean.class.cast((boolean) dataStore.GetData("IS_CONNECTED",
                        false));
            }

            // The station request runs only when the connection goes from false to true, using the
            // current camera target and a diameter of 1000.
            if((Boolean)newDispData == true)
            {
                if(isServerConnect == false)
                {
                    if(InterferenceMarkerManager.getInstance().isReady() && InterferenceMarkerManager.getInstance().getGoogleMap() != null)
                    {
                        if(getActivity() == null) return;
                        getActivity().runOnUiThread(() -> onMapMoveEventListener.ChangeCurrentDiameter(InterferenceMarkerManager.getInstance().getGoogleMap().getCameraPosition().target, 1000));
                    }
                    isServerConnect = true;
                }
            }
            else
            {
                if(isServerConnect == true)
                    isServerConnect = false;
            }
        }else if(actionTypeStr.equals(String.format(StoreKey.TECH + ":SD:SPUR_DETECT_START")))
        {
            // A true value runs the device and band checks, which then start detection.
            if((Boolean)newDispData == true)
                ValidationAndDetectionStart();
        }else if(actionTypeStr.equals(String.format(StoreKey.TECH + ":SD:SPUR_DETECT_THRESHOLD")))
        {
            // A new detect threshold also becomes the alarm threshold, and the threshold line is
            // drawn.
            SpurDetectThreshold = NumbersUtil.convertType(float.class, action.getData()).floatValue();

            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:DETECT:ALARM:THRESHOLD", SpurDetectThreshold) ;
            if(mGraphContainer != null)
            {
                mGraphContainer.setShowThreshold(true, SpurDetectThreshold);
                mGraphContainer.update();
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", true);
            }
            action.setResult(Action_F.ActionResult.SUCCESS);
        }else if(actionTypeStr.equals(String.format(StoreKey.TECH + ":SD:DETECT:ALARM:THRESHOLD")))
        {
            // The alarm threshold value is stored, but its line is drawn with show set to false.
            SpurDetectAlarmThreshold = NumbersUtil.convertType(float.class, action.getData()).floatValue();

            if(mGraphContainer != null)
            {
                mGraphContainer.setShowAlarmThreshold(false, SpurDetectAlarmThreshold);
                mGraphContainer.update();
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", true);
            }

            action.setResult(Action_F.ActionResult.SUCCESS);
        }else if(actionTypeStr.equals(String.format(StoreKey.TECH + ":SD:SPUR_DETECT_TARGET_FREQ")))
        {
            // A change of target frequency marks the spur table for reset.
            long tmp = NumbersUtil.convertType(long.class, action.getData()).longValue();

            if(tmp != TargetFreq) isTableReload = true;

            TargetFreq = tmp;
            // Frequency Value setting
            getActivity().runOnUiThread(() -> btnFreq.setText(ParameterDefineSettingCSA.getHzUnitEx(TargetFreq, true)));

            // reflection graph
            if(mGraphContainer != null)
            {
                // The target-frequency marker is shown unless the band-type branch has turned it
                // off.
                boolean isShow = (boolean)dataStore.GetData("IH:SD:SHOW:TARGET:FREQUENCY", true);
                mGraphContainer.setShowTargetFrequency(isShow, TargetFreq);
                mGraphContainer.update();
            }

            // The graph centre follows the target, so the next frame's x range is centred on it.
            mCenterFrequency = tmp;

            action.setResult(Action_F.ActionResult.SUCCESS);
        }else if(actionTypeStr.equals(String.format(StoreKey.TECH + ":SD:SPAN")))
        {
            // The new span widens or narrows the x range of the next frame, and both menus are
            // reloaded.
            long tmpSpan = NumbersUtil.convertType(long.class, action.getData()).longValue();
            mSpan = tmpSpan ;
            getActivity().runOnUiThread(() -> btnSpan.setText(ParameterDefineSettingCSA.getMHzUnitEx(tmpSpan, true)));

            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", true) ;
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SUB:RELOAD", true) ;

            action.setResult(Action_F.ActionResult.SUCCESS);
        }else if(actionTypeStr.equals(String.format(StoreKey.TECH  + ":SD:DETECT:MODE")))
        {
            // Mode 0 checks auto; any other value checks manual.
            int tmpMode = NumbersUtil.convertType(int.class, action.getData()).intValue();

            getActivity().runOnUiThread(() -> {
                if(tmpMode == 0)
                    rbAuto.setChecked(true);
                else
                    rbManual.setChecked(true);
            });

            action.setResult(Action_F.ActionResult.SUCCESS);
        }else if(actionTypeStr.equals(String.format(StoreKey.TECH + ":SD:DETECT:BAND_TYPE")))
        {
            // Type 0 checks single-frequency or 1 MHz according to the stored range, and any other
            // type checks broadband. The average-power display and target marker then follow: the
            // marker shows only in single-frequency mode, and the power layout shows otherwise.
            int tmpType = NumbersUtil.convertType(int.class, action.getData()).intValue();

            getActivity().runOnUiThread(() -> {
                if(tmpType == 0)
                {
                    int range = NumbersUtil.convertType(int.class, dataStore.GetData("IH:SD:DETECT:RANGE", 0)).intValue();
                    if (range == 0)
                        rbFreq.setChecked(true);
                    else
                        rbFreq1M.setChecked(true);
                }else
                {
                    rbBroadBand.setChecked(true);
                }

                // result flag tag setting
                if(tmpType == 0)
                {
                    if (rbFreq1M.isChecked()) {
                        mLyDisplayResultLayout.setVisibility(LinearLayout.VISIBLE);
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:SHOW:TARGET:FREQUENCY", false);
                    } else {
                        mLyDisplayResultLayout.setVisibility(LinearLayout.GONE);
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:SHOW:TARGET:FREQUENCY", true);
                    }
                }else    //broadband
                {
                    mLyDisplayResultLayout.setVisibility(LinearLayout.VISIBLE);
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:SHOW:TARGET:FREQUENCY", false);
                }
            });

            action.setResult(Action_F.ActionResult.SUCCESS);
        }else if(actionTypeStr.equals(String.format(StoreKey.TECH + ":SD:DETECT:SESSION_OPTION")))
        {
            // The option selects team (0), enterprise (1) or headquarters (2); other values change
            // nothing.
            int option = NumbersUtil.convertType(int.class, action.getData()).intValue();

            getActivity().runOnUiThread(()->{
                switch(option)
                {
                    case 0:
                        rbTeam.setChecked(true);
                        break;
                    case 1:
                        rbEnterprise.setChecked(true);
                        break;
                    case 2:
                        rbHeadquarters.setChecked(true);
                        break;
                }
            });

            action.setResult(Action_F.ActionResult.SUCCESS);
        }else if(actionTypeStr.equals(String.format(StoreKey.TECH + ":SD:DETECT:RANGE")))
        {
            // The range itself is applied in the band-type branch above, so here it is only
            // acknowledged.
            action.setResult(Action_F.ActionResult.SUCCESS);
        }else if(actionTypeStr.equals(String.format(StoreKey.TECH + ":SD:DETECT:IBW")))
        {
            // Used as the centre for the IBW edges worked out below.
            int bandIdx = NumbersUtil.convertType(int.class, dataStore.GetData("IH:SD:SEL_BAND", ParameterDefineSettingCSA.E_IH_BAND.NR5G.toIndex())).intValue();
            ParameterDefineSettingCSA.E_IH_BAND currentIHBand = ParameterDefineSettingCSA.E_IH_BAND.FindObjectWithIndex(bandIdx);

            long tmpIBW = NumbersUtil.convertType(long.class, action.getData()).longValue();
            long defaultIBW = 0;

            getActivity().runOnUiThread(()-> {
                // An IBW above 0 is shown in MHz, grey in 1 MHz mode and white otherwise; 0 or
                // less shows a grey dash.
                if (tmpIBW > defaultIBW) {
                    double b = currentIHBand.getCenterValue() - (tmpIBW / 2);
                    double a = currentIHBand.getCenterValue() + (tmpIBW / 2);

                    if (rbFreq1M.isChecked()) {
                        btnIBW.setTextColor(Color.GRAY);
                        btnIBW.setText(ParameterDefineSettingCSA.getMHzUnitEx(tmpIBW, true));
                    } else {
                        btnIBW.setTextColor(Color.WHITE);
                        btnIBW.setText(ParameterDefineSettingCSA.getMHzUnitEx(tmpIBW, true));
                    }
                }else
                {
                    btnIBW.setTextColor(Color.GRAY);
                    btnIBW.setText("-");
                }
            });

            action.setResult(Action_F.ActionResult.SUCCESS);
        }else if(actionTypeStr.equals(String.format(StoreKey.TECH + ":SF")))
        {
            // Start and stop frequency are stored for later use.
            StartFreq = NumbersUtil.convertType(long.class, action.getData()).longValue();
            action.setResult(Action_F.ActionResult.SUCCESS);
        }else if(actionTypeStr.equals(String.format(StoreKey.TECH + ":EF")))
        {
            StopFreq = NumbersUtil.convertType(long.class, action.getData()).longValue();
            action.setResult(Action_F.ActionResult.SUCCESS);
        }else if(actionTypeStr.equals("ORIENTATION:AZIMUTH"))
        {
            // The heading turns the compass icon and, once the map is ready, the device bearing.
            float azimuth = NumbersUtil.convertType(float.class, action.getData()).floatValue();

            getActivity().runOnUiThread(() -> {
                setRotationCompassIconButton(azimuth);
                if(mapFragment.isReady())
                    mapFragment.setDeviceBearing(azimuth, true);
            });
        }else if(actionTypeStr.equals(StoreKey.TECH + ":SD:STAION_INFO_LIST"))
        {
            // Station lists are drawn through DisplayStationInfo.
            DisplayStationInfo((List)action.getData());
        }else if(actionTypeStr.equals("SPUR:SESSION:DETECTED:INFO"))
        {
            // The detected-spur marker is drawn on the UI thread.
            getActivity().runOnUiThread(() -> mapFragment.setDetectedSpurMaker((Map)action.getData()));
        }else if(actionTypeStr.equals("SYS:SPUR:SESSION:USER_INFO_LIST"))
        {
            // Labels are assigned first, so the names listed next already have their letters.
            getActivity().runOnUiThread(()-> {
                List<Map<String ,Object>> list = (List)action.getData();
                update_spur_group_table(list);
                update_spur_group_list(list);
            });
        }else if(actionTypeStr.equals("SPUR:SESSION:SPUR_INFO_LIST"))
        {
            DisplaySpurInfo((List)action.getData());
        }else if(actionTypeStr.equals("SYS:SPUR:SESSION:FLAG"))
        {
            // The new session flag is applied to the map markers.
            sessionFlag = NumbersUtil.convertType(int.class, newDispData).intValue();
            getActivity().runOnUiThread(() -> ProcessingSpurInfoMap(sessionFlag));
        }else if(actionTypeStr.equals(StoreKey.TECH + ":SD:VIEW:TYPE"))
        {
            // Applies the layout, extension arrows and grid for the new view type. View type 4 on
            // the member tab also fetches the session list again.
            int viewType = NumbersUtil.convertType(int.class, newDispData).intValue();
            currentViewType = viewType;
            getActivity().runOnUiThread(() -> {
                setViewType(viewType);
                setExtentionBtn(viewType);
                mGraphContainer.GraphGridCellReload(true);

                if (viewType == 4 && mTabHost.getCurrentTab() == 1)
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:DEV_CON:HTTP:SPUR_SESSION_LIST", requestOptionFlag);
            });
        }else if(actionTypeStr.equals(StoreKey.TECH + ":SD:VIEW:TABLE"))
        {
            int viewType = NumbersUtil.convertType(int.class, newDispData).intValue();
            getActivity().runOnUiThread(() -> setViewTableOnOff(viewType)) ;
        }else if(actionTypeStr.equals("SPUR:SESSION:CHECK"))
        {
            // When the session state changes, the current view type is sent again so that
            // controlMeasureLayout swaps between the map and the settings. Ending a session leaves
            // click mode and clears the member list, group table and map objects.
            boolean ischangeSessionState = false;

            if(isSessionCheck != (boolean)newDispData) ischangeSessionState = true;

            isSessionCheck = (boolean)newDispData;

            if(ischangeSessionState)
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:VIEW:TYPE", currentViewType) ;

            if (isSessionCheck == true)
            {
                getActivity().runOnUiThread(() -> ProcessingSpurInfoMap(sessionFlag));
            }else
            {
                getActivity().runOnUiThread(()->{
                    setManualSpurSettingMode(false);
                    update_spur_group_list(null);
                    clear_spur_group_table();
                    IFMapSpurObjectAllClear();
                });
            }
        }else if(actionTypeStr.equals(StoreKey.TECH + ":SD:SEL_BAND"))
        {
            // Checks the matching band button and shades the parts of the view outside the band.
            int bandIdx = NumbersUtil.convertType(int.class, newDispData).intValue();
            ParameterDefineSettingCSA.E_IH_BAND band = ParameterDefineSettingCSA.E_IH_BAND.FindObjectWithIndex(bandIdx);

            /* change band radio button event */
            getActivity().runOnUiThread(()-> {
                RadioButton rdBtn = rbMap.get(bandIdx);
                if (rdBtn != null)
                    rdBtn.setChecked(true);
                drawIFInvalidRange(band, mCenterFrequency - (mSpan / 2), mCenterFrequency + (mSpan / 2));
            });

            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null) ;
        }else if(actionTypeStr.equals("SYS:SPUR:SESSION:LIST"))
        {
            // No rebuild happens when the new list has the same size and every old SessionId
            // appears in it. For example, [a,b] then [b,a] is kept, while [a,c] is rebuilt.
            if(newDispData == null) return;
            if(mSessionList != null)
            {
                boolean isUpdate = false;
                if(mSessionList.size() == ((List)newDispData).size())
                {
                    int size = mSessionList.size();
                    for(int i = 0 ; i< size ; i++) {

                        Object id1 = mSessionList.get(i).get("SessionId")   ;

                        isUpdate = false;
                        for(int j = 0 ; j< size ; j++)
                        {
                            if(id1.equals(((Map)((List)newDispData).get(j)).get("SessionId")))
                                isUpdate = true;
                        }

                        if(isUpdate == false) break;
                    }

                    if(isUpdate) return;
                }
            }

            System.err.println("IF List Update : " + mSessionList);
            rgSessionList = (RadioGroup) mRootView.findViewById(com.alvivo.lib.contents.R.id.rg_spur_session_list)   ;
            getActivity().runOnUiThread(() -> rgSessionList.removeAllViews()) ;
            // The old buttons are cleared on the UI thread before the new list is stored and
            // built.
            mSessionList = (List)newDispData    ;

            Observable.from(mSessionList).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Subscriber<Map<String, Object>>() {
                        @Override
                        public void onCompleted() {}

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(Map<String, Object> sessionInfo) {

                            RadioButton tmpRadioBtn = (RadioButton)createRadioButton(sessionInfo);
                            rgSessionList.addView(tmpRadioBtn);

                            // The listener tints every button normal, then tints the checked one
                            // and records its index. Setting it again for each button replaces the
                            // same handler.
                            rgSessionList.setOnCheckedChangeListener((group, checkedId)-> {
                                for (int i = 0; i < rgSessionList.getChildCount(); i++) {
                                    ((RadioButton) rgSessionList.getChildAt(i)).setButtonTintList(normalTint);
                                    if (((RadioButton) rgSessionList.getChildAt(i)).isChecked()) {
                                        mCheckedId = i;
                                        ((RadioButton) rgSessionList.getChildAt(i)).setButtonTintList(checkedTint);
                                    }
                                }
                            });

                            mCheckedId = -1;
                        }
                    });
        }else if(actionTypeStr.equals("IH:SD:SPUR_INFO:TOP3"))
        {
            // Button Event
            getActivity().runOnUiThread(() -> {
                // The closing buttons are enabled again for each new result.
                btnOk.setEnabled(true);
                btnNotupload.setEnabled(true);
            });

            // Confirm 3 of highest level
            mSpurTop3List = (List)newDispData;

            // A joined session (flag 2) goes straight to the join quit. An empty result shows an
            // empty list and asks to quit without closing data.
            if(sessionFlag == 2)
            {
                QuitSpurSessionInJoin();
                return ;
            }
            // Detection -  None process
            else if(mSpurTop3List == null || mSpurTop3List.size() == 0)
            {
                // NoSD case
                getActivity().runOnUiThread(() -> {
                    try
                    {
                        mClosingAdapter = new IFSpurClosingListAdapter(getActivity(), null,prevTopHolderPosition);
                        lv_session_closing_result_list.setAdapter(mClosingAdapter);
                    }catch (IllegalArgumentException e) {e.printStackTrace(); }
                });

                // Quit spur session
                QuitSpurSessionDirect();


            }
            // TOP3 List View
            else
            {
                // Showing 3 upper level spur
                getActivity().runOnUiThread(() -> {

                    // Click mode is turned off before the closing view takes over the map.
                    if(mapFragment.getmClcikModeState()!=false)
                        setManualSpurSettingMode(false);

                    // The main menu is hidden on phones only when the closing view was not already
                    // open.
                    if(!Device.isTabletDevice(getActivity()) && !isClosing == true)
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:HIDE:MAIN:MENU", true) ;

                    setClosingCauseTextView(0);
                    setClosingData();
                    controlMeasureLayout(true, true, true);
                    // Marks the closing as in progress, so onResume can rebuild it.
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:IS:CLOSING", true);
                    try {
                        mClosingAdapter = new IFSpurClosingListAdapter(getActivity(), mSpurTop3List,prevTopHolderPosition);
                        lv_session_closing_result_list.setAdapter(mClosingAdapter);
                    }catch (IllegalArgumentException e) {e.printStackTrace(); }
                    return ;
                });
            }
        }else if(actionTypeStr.equals("RFINFO"))
        {

        }
        // Every branch that does not return early reports SUCCESS.
        action.setResult(Action_F.ActionResult.SUCCESS);
    }

    /**
     * Clears all markers when there is no session, or when the session flag is 1 or 3. Flags 0, 2
     * and 4 and any other value keep them.
     */
    public void ProcessingSpurInfoMap(int session_flag) {
        if (!isSessionCheck) {
            InterferenceMarkerManager.getInstance().markerAllRemove();
            return;
        }

        switch (session_flag) {
            case 1:
            case 3:
                InterferenceMarkerManager.getInstance().markerAllRemove();

                break;
            case 0:
            case 2:
            case 4:
            default:
                break;
        }
    }

    private void setViewTableOnOff(int viewType) {
        // Currently has no effect.
    }

    /**
     * Left and right arrows per view type: 0 shows both, 1 shows only left, 2 and 3 show only
     * right, and 4 shows left with right kept invisible. Returns until the extension layout
     * exists.
     */
    private void setExtentionBtn(int viewType) {
        if (lyScreenExtenstion == null) return;

        switch (viewType) {
            case 0:
                btnScreenExtenstionLeft.setVisibility(View.VISIBLE);
                btnScreenExtenstionRight.setVisibility(View.VISIBLE);
                lyScreenExtenstion.setGravity(Gravity.CENTER);
                break;
            case 1:
                btnScreenExtenstionLeft.setVisibility(View.VISIBLE);
                btnScreenExtenstionRight.setVisibility(View.GONE);
                lyScreenExtenstion.setGravity(Gravity.RIGHT);
                break;
            case 2:
            case 3:
                btnScreenExtenstionLeft.setVisibility(View.GONE);
                btnScreenExtenstionRight.setVisibility(View.VISIBLE);
                lyScreenExtenstion.setGravity(Gravity.LEFT);
                break;
            case 4:
                btnScreenExtenstionLeft.setVisibility(View.VISIBLE);
                btnScreenExtenstionRight.setVisibility(View.INVISIBLE);
                lyScreenExtenstion.setGravity(Gravity.CENTER);
                break;
        }

    }


    /**
     * Types 0 and 4 show map or settings with the spectrum and half-size marker text. Type 1 shows
     * map or settings alone. Type 2 shows the spectrum with the setting info and type 3 without
     * it. Any other type leaves the layout unchanged.
     */
    private void setViewType(int viewType) {
        switch (viewType) {
            case 0:
                controlMeasureLayout(true, true, false);
                mRootView.findViewById(com.alvivo.lib.contents.R.id.ll_setting_display_info).setVisibility(View.VISIBLE);

                mMarkerTable.setTextFontSizeHalf();

                setCommonParamLayoutType(true);
                break;
            case 1:
                controlMeasureLayout(true, false, false);
                break;
            case 2:
                controlMeasureLayout(false, true, false);
                mRootView.findViewById(com.alvivo.lib.contents.R.id.ll_setting_display_info).setVisibility(View.VISIBLE);

                mMarkerTable.setTextFontSizeRecovery();

                setCommonParamLayoutType(false);
                break;
            case 3:
                controlMeasureLayout(false, true, false);
                mRootView.findViewById(com.alvivo.lib.contents.R.id.ll_setting_display_info).setVisibility(View.GONE);

                mMarkerTable.setTextFontSizeRecovery();

                setCommonParamLayoutType(false);
                break;
            case 4:
                controlMeasureLayout(true, true, false);
                mRootView.findViewById(com.alvivo.lib.contents.R.id.ll_setting_display_info).setVisibility(View.VISIBLE);

                mMarkerTable.setTextFontSizeHalf();

                setCommonParamLayoutType(true);
                break;
        }

    }

    /**
     * A latitude or longitude of 0 is treated as unset and draws nothing.
     */
    private void SetPreviousUserMarkerDraw(double lat, double lng, int markerColor) {
        if (getActivity() == null || getActivity().isDestroyed() || mapFragment == null) return;

        if (lat == 0 || lng == 0) return;

        getActivity().runOnUiThread(() -> {
            try {
                mapFragment.latelyUserMarkerDraw(new LatLng(lat, lng), markerColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    // Moves the map to the position and shows the GPS alarm when no valid fix is available.
    private void setPositionAndToggleGpsAlarm(double lat, double lng) {
        mapFragment.setCurrentPosition(new LatLng(lat, lng));
        // Both values below 1 count as no fix, so (0, 0) shows the alarm while (0.5, 37) hides it.
        if (lat < 1 && lng < 1) {
            lyGpsUnlockAlarmText.setVisibility(View.VISIBLE);
        } else {
            lyGpsUnlockAlarmText.setVisibility(View.GONE);
        }
    }

    /**
     * The centre button registers for the heading again and turns the sensors back on. The
     * tracking button only turns tracking on and, when zoomed out, checks the toggles again.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == com.alvivo.lib.contents.R.id.btn_ih_map_center) {
            dataStore.registerView(this, "ORIENTATION:AZIMUTH");

            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(ActionType_F.GetActionType(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SENSOR:GPS:REQUEST"), null);
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(ActionType_F.GetActionType(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SENSOR:ORIENTATION:ACTIVE"), true);

        } else if (i == com.alvivo.lib.contents.R.id.btn_ih_map_tracking_state) {
            if(!mapFragment.isTrackingMode()) {
                mapFragment.setTrakingMode(true);

                if(isOverZoomLevel) {
                    if(!mTbtndispInstMarkerNB.isChecked()) mTbtndispInstMarkerNB.setChecked(true);
                    if(!mTbtndispInstMarkerOR.isChecked()) mTbtndispInstMarkerOR.setChecked(true);
                    if(!mTbtndispInstMarkerRR.isChecked()) mTbtndispInstMarkerRR.setChecked(false);

                }
            }

        }

    }

    /**
     * With a server connection, one confirmation alert is shown at a time, guarded by
     * TOAST:ALERT:IS_SHOW. OK quits without uploading closing data and cancel only clears the
     * guard. Without a connection, a force-clear alert is sent instead.
     */
    private void QuitSpurSessionDirect() {
        if((Boolean) dataStore.GetData("SYS:SERVER:CON:OK", false)) {
            boolean isShow = (Boolean) dataStore.GetData("TOAST:ALERT:IS_SHOW", false);
            if(!isShow) {
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:ALERT:IS_SHOW", true);
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:ALERT:SHOW", Lists.newArrayList(
                        getActivity().getResources().getString(com.alvivo.lib.contents.R.string.alter_title_ih_direct_session_quit),
                        getActivity().getResources().getString(com.alvivo.lib.contents.R.string.alter_comment_ih_direct_session_quit),
                        new String[]{getActivity().getResources().getString(com.alvivo.lib.contents.R.string.ok), getActivity().getResources().getString(com.alvivo.lib.contents.R.string.cancel)},
                        Lists.newArrayList(new Action1<Object>() {
                            @Override
                            public void call(Object store) {
                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:ALERT:IS_SHOW", false);
                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null);
                                QuitNotClosingDataUpload();
                            }
                        }, new Action1<Object>() {
                            @Override
                            public void call(Object store) {
                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:ALERT:IS_SHOW", false);
                            }
                        })));
            }
        }
        else {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:SESSION:FORCE_CLEAR_ALERT", true);
        }

    }

    /**
     * Flag 0 quits a session this device created and flag 2 a joined one; other flags do nothing.
     */
    private void QuitSpurSession() {
        if(getActivity() == null) return;

        if(sessionFlag == 0) { // 생성
            QuitSpurSessionInCreate();
        }
        else if(sessionFlag == 2) { // 참가
            QuitSpurSessionInJoin();
        }

    }

    /**
     * The checks run in order: a candidate is picked, then the notice is in neither state 0 nor
     * state 1, then the server is reachable. After confirmation, the measuring flags are cleared
     * and the last start is sent. One second later the table list is requested in auto mode, and
     * after another second the closing data is sent and everything is reset.
     */
    private void QuitSpurSessionInCreate() {
        float threshold = NumbersUtil.convertType(float.class, dataStore.GetData("IH:SD:SPUR_DETECT_THRESHOLD")).floatValue();
        double x = NumbersUtil.convertType(double.class, dataStore.GetData("IH:SD:CLOSING:CLICK_X", 0)).doubleValue();
        double y = NumbersUtil.convertType(double.class, dataStore.GetData("IH:SD:CLOSING:CLICK_Y", 0)).doubleValue();

        int detectMode = NumbersUtil.convertType(int.class, dataStore.GetData("IH:SD:DETECT:MODE", 1));

        if(mClosingAdapter.selViewHolder == null) {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW", getActivity().getResources().getString(com.alvivo.lib.contents.R.string.toast_ih_select_quitting_session));
        }
        else if(tvClosingUserNoti.getText().toString()
                .equals(getActivity().getResources().getString(com.alvivo.lib.contents.R.string.content_ih_closing_cause_text_view1))) {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW", getActivity().getResources().getString(com.alvivo.lib.contents.R.string.toast_ih_complete_setting_closing1));
        }
        else if(tvClosingUserNoti.getText().toString()
                .equals(getActivity().getResources().getString(com.alvivo.lib.contents.R.string.content_ih_closing_cause_text_view2))) {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW", getActivity().getResources().getString(com.alvivo.lib.contents.R.string.toast_ih_complete_setting_closing2));
        }
        else {
            boolean isConnectServer = (boolean) dataStore.GetData("SYS:SERVER:CON:OK", false);
            if(!isConnectServer) {
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:SESSION:FORCE_CLEAR_ALERT", true);
            }
            else {
                // 세션 생성 탈퇴 주의사항
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:ALERT:SHOW", Lists.newArrayList(
                        getActivity().getResources().getString(com.alvivo.lib.contents.R.string.alter_title_ih_session_quit),
                        getActivity().getResources().getString(com.alvivo.lib.contents.R.string.alter_comment_ih_created_session_quit),
                        new String[]{getActivity().getResources().getString(com.alvivo.lib.contents.R.string.ok), getActivity().getResources().getString(com.alvivo.lib.contents.R.string.cancel)},
                        Lists.newArrayList(new Action1<Object>() {
                            @Override
                            public void call(Object store) {
                                // An empty fixed cause means option 9, so the typed text is used.
                                if(mClosingTypeString.equals("")) {
                                    mClosingTypeString = etClosingUserText.getText().toString();
                                }

                                // The buttons are disabled so a second press cannot start a second
                                // quit.
                                btnOk.setEnabled(false);
                                btnNotupload.setEnabled(false);

                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:QUIT:PROCEEDING", true);

                                // The delays run on RxJava's computation scheduler, so the later
                                // steps run off the main thread.
                                Observable.just(0).map(new Func1<Integer, Integer>() {
                                    @Override
                                    public Integer call(Integer integer) {
                                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:APP:MODE:FLAG", Lists.newArrayList(IAppController.E_AppStateFlagIdx.MEAS_RUN.toIndex(), 0));
                                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:APP:MODE:FLAG", Lists.newArrayList(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS.toIndex(), 0));

                                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SEND:MSG:IH:MEAS:START:SD:LAST", null); // 측정 시작

                                        return integer;
                                    }
                                }).delay(1000, TimeUnit.MILLISECONDS).map(new Func1<Integer, Integer>() {
                                    @Override
                                    public Integer call(Integer integer) {
                                        if (detectMode == 0)
                                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SEND:MSG:IH:SD:SPUR_TABLE_LIST", 0);    // 목록을 받아온다.

                                        return integer;
                                    }
                                }).delay(1000, TimeUnit.MILLISECONDS)
                                .subscribe(new Subscriber<Integer>() {
                                    @Override
                                    public void onCompleted() {
                                        clearClosingData();


                                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SEND:MSG:IH:SD:SPUR_TABLE_CLEAR", null);
                                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:VIEW:TYPE", 4);
                                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:APP:MODE:FLAG", Lists.newArrayList(IAppController.E_AppStateFlagIdx.MEAS_RUN.toIndex(), 1));
                                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:APP:MODE:FLAG", Lists.newArrayList(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS.toIndex(), 1));
                                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:IS:CLEAN", false);

                                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SEND:MSG:IH:MODE_SETUP", null); // setupMode 진입

                                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:MANUAL:CLICK_X", 0);
                                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:MANUAL:CLICK_Y", 0);

                                        // handset type : menu close on handler
                                        if (!Device.isTabletDevice(getActivity())) {
                                            getActivity().runOnUiThread(() -> ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:HIDE:MAIN:MENU", false));
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        e.printStackTrace();
                                    }

                                    @Override
                                    public void onNext(Integer integer) {
                                        // onNext fires once, after both delays, and sends the
                                        // closing data with the stored centre frequency, the cause
                                        // and the picked candidate's data.
                                        long cf = NumbersUtil.convertType(long.class, dataStore.GetData("IH:CF"));
                                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SEND_IF_CLOSING_DATA:REPACKING", Lists.newArrayList(null, cf, mClosingTypeString, mClosingAdapter.selViewHolder.dataMap));
                                    }
                                });

                            }
                        }, null)));
            }
        }
    }

    /**
     * Same timeline as the create quit, but no closing data is sent; the table list request uses
     * argument 1. On completion the session list is cleared and the session is left.
     */
    private void QuitSpurSessionInJoin() {
        boolean isConnectServer = (boolean) dataStore.GetData("SYS:SERVER:CON:OK", false);
        if (isConnectServer) {
            int detectMode = NumbersUtil.convertType(int.class, dataStore.GetData("IH:SD:DETECT:MODE", 1));
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:ALERT:SHOW", Lists.newArrayList(
                    getActivity().getResources().getString(com.alvivo.lib.contents.R.string.alter_title_ih_session),
                    getActivity().getResources().getString(com.alvivo.lib.contents.R.string.alter_comment_ih_joined_session_quit),
                    new String[]{getActivity().getResources().getString(com.alvivo.lib.contents.R.string.ok), getActivity().getResources().getString(com.alvivo.lib.contents.R.string.cancel)},
                    Lists.newArrayList(new Action1<Object>() {
                        @Override
                        public void call(Object store) {
                            btnOk.setEnabled(false);
                            btnNotupload.setEnabled(false);

                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:QUIT:PROCEEDING", true);

                            Observable.just(0).map(new Func1<Integer, Integer>() {
                                @Override
                                public Integer call(Integer integer) {
                                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:APP:MODE:FLAG", Lists.newArrayList(IAppController.E_AppStateFlagIdx.MEAS_RUN.toIndex(), 0));
                                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:APP:MODE:FLAG", Lists.newArrayList(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS.toIndex(), 0));

                                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SEND:MSG:IH:MEAS:START:SD:LAST", null); // 측정 시작

                                    return integer;
                                }
                            }).delay(1000, TimeUnit.MILLISECONDS).map(new Func1<Integer, Integer>() {
                                @Override
                                public Integer call(Integer integer) {
                                    if (detectMode == 0)
                                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SEND:MSG:IH:SD:SPUR_TABLE_LIST", 1);    // 목록을 받아온다.

                                    return integer;
                                }
                            }).delay(1000, TimeUnit.MILLISECONDS)
                                    .subscribe(new Subscriber<Integer>() {
                                        @Override
                                        public void onCompleted() {
                                            mSessionList.clear();
                                            clearClosingData();

                                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:SESSION:QUIT", null);    // 세션 탈퇴
                                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SEND:MSG:IH:SD:SPUR_TABLE_CLEAR", null);
                                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:VIEW:TYPE", 4);
                                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:APP:MODE:FLAG", Lists.newArrayList(IAppController.E_AppStateFlagIdx.MEAS_RUN.toIndex(), 1));
                                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:APP:MODE:FLAG", Lists.newArrayList(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS.toIndex(), 1));
                                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:IS:CLEAN", false);

                                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SEND:MSG:IH:MODE_SETUP", null); // setupMode 진입

                                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:MANUAL:CLICK_X", 0);
                                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:MANUAL:CLICK_Y", 0);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            e.printStackTrace();
                                        }

                                        @Override
                                        public void onNext(Integer integer) {

                                        }
                                    });
                        }
                    }, null)));
        } else {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:SESSION:FORCE_CLEAR_ALERT", true);
        }
    }


	/**
	 * The local flag hides the field of the same name and is read fresh from the store. Without a
	 * connection only the force-clear alert is sent.
	 */
	private void QuitSpurSessionStopMeasure(){

		// 현 시점 , 서버 통신이 정상이라면 Alert를 띄움, 아닌경우 끝
		boolean isServerConnect = (boolean)dataStore.GetData("SYS:SERVER:CON:OK", false);
		if(!isServerConnect){
			ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:SESSION:FORCE_CLEAR_ALERT",true);
			return;
		}
		ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:ALERT:SHOW", Lists.newArrayList(
				getActivity().getResources().getString(R.string.alter_title_ih_session_quit),
				getActivity().getResources().getString(R.string.alter_comment_ih_not_data_upload_session_quit),
				new String[]{getActivity().getResources().getString(R.string.ok), getActivity().getResources().getString(R.string.cancel)},
				Lists.newArrayList(new Action1[]{iDataStore ->{

						// After confirmation, the buttons are disabled, click mode is turned off
						// and the quit runs without closing data.
						btnOk.setEnabled(false);
						btnNotupload.setEnabled(false);
						ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:QUIT:PROCEEDING", true);


						setManualSpurSettingMode(false);
						QuitNotClosingDataUpload();

				}, null}))
		);
	}

	/**
	 * Same timeline as the create quit without the closing-data step. The session is left on
	 * completion, and also on error.
	 */
	private void QuitNotClosingDataUpload(){
		int mode = NumbersUtil.convertType(int.class, dataStore.GetData("IH:SD:DETECT:MODE", 1));
		Observable.just(0)
				.map(integer -> {
						ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:APP:MODE:FLAG", Lists.newArrayList(new Integer[]{IAppController.E_AppStateFlagIdx.MEAS_RUN.toIndex(), 0}));
						ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:APP:MODE:FLAG", Lists.newArrayList(new Integer[]{IAppController.E_AppStateFlagIdx.MEAS_CONTINUS.toIndex(), 0}));
						ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SEND:MSG:IH:MEAS:START:SD:LAST", null);
					return integer;
				})
				.delay(1000, TimeUnit.MILLISECONDS)
				.map(integer -> {
					if(mode==0) {
						ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SEND:MSG:IH:SD:SPUR_TABLE_LIST", 0);
					}
					return integer;
				})
				.delay(1000, TimeUnit.MILLISECONDS)
				.subscribe(new Subscriber<Integer>() {
					@Override
					public void onCompleted() {
						clearClosingData();

						ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SEND:MSG:IH:SD:SPUR_TABLE_CLEAR", null);
						ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:VIEW:TYPE", 4);
						ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:APP:MODE:FLAG", Lists.newArrayList(new Integer[]{IAppController.E_AppStateFlagIdx.MEAS_RUN.toIndex(), 1}));
						ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:APP:MODE:FLAG", Lists.newArrayList(new Integer[]{IAppController.E_AppStateFlagIdx.MEAS_CONTINUS.toIndex(), 1}));

						ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:IS:CLEAN", false);
						ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SEND:MSG:IH:MODE_SETUP", null);
						ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:SESSION:QUIT", null);

						ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:MANUAL:CLICK_X", 0);
						ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:MANUAL:CLICK_Y", 0);
						if(!Device.isTabletDevice(getActivity())) {
							getActivity().runOnUiThread(() -> ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:HIDE:MAIN:MENU", false));
						}
					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
						ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:SESSION:QUIT", null);
					}

					@Override
					public void onNext(Integer integer) {

					}
				});


	}


	/**
	 * Shows the band choices with the current band index as the starting selection. The chosen
	 * index is sent as the new band, and the menu and view are reloaded.
	 */
	private void DoChangeIHBand(){
		int bandIdx = NumbersUtil.convertType(int.class, dataStore.GetData("IH:SD:SEL_BAND", ParameterDefineSettingCSA.E_IH_BAND.NR5G.toIndex()));

		ParameterDefineSettingCSA.E_IH_BAND currentIHBand = ParameterDefineSettingCSA.E_IH_BAND.FindObjectWithIndex(bandIdx);

		ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:ALERT:RADIO:SHOW", Lists.newArrayList(
				getActivity().getResources().getString(R.string.alter_comment_ih_band_setting),
				BAND_TYPE_ARRAY,
				new String[]{getActivity().getResources().getString(R.string.ok), getActivity().getResources().getString(R.string.cancel)},

				(Action1<Integer>) sel_idx -> {
					System.err.println("IF BAND SEL TEST SEL_IDX="+sel_idx);
					ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:SEL_BAND", sel_idx);
					ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null);
					reload();
				},
				currentIHBand.toIndex()
		));

	}

	// clear algo table
	private void DoClearAlgoDetectedSpurTable(){
		ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SEND:MSG:IH:SD:SPUR_TABLE_CLEAR", null);
	}

	/**
	 * A station already on the map is reused and marked blocking, so the filter in
	 * DisplayStationInfo skips redrawing it. A new station starts hidden until the type step
	 * decides. Either way, the station info is refreshed.
	 */
	private Func1<Map<String, Object>,MapStationMarker> GetMakeMapStationMarkerFuncByDataMap(){
		return (stringObjectMap) -> {
			MapStationMarker stationMarker;
			synchronized (mStationObjectMap) {
				if (mStationObjectMap.containsKey(stringObjectMap.get("StationId"))) {
					stationMarker = mStationObjectMap.get(stringObjectMap.get("StationId"));
					stationMarker.setBlocking(true);
				} else {
					stationMarker = new MapStationMarker();
					stationMarker.setShow(false);
				}
			}
			stationMarker.setStationInfo(stringObjectMap);
			return stationMarker;
		};
	}

	/**
	 * Colours the marker by install type (RF repeater blue, optical repeater green, station red;
	 * others unchanged). Shows it only when its type is in the display set.
	 */
	private Func1<MapStationMarker, MapStationMarker> GetMapStationMarkerTypeSettingFunc(){
		return (stationMarker) -> {
			MapStationInfo if_stationInfo = stationMarker.getStationInfo();
			switch(E_MapStationInstallType.toObject(if_stationInfo.getInstallType())){
				case RF_REPAEATER:
					stationMarker.setmColor(Color.BLUE);
					break;
				case OPT_REPAEATER:
					stationMarker.setmColor(Color.GREEN);
					break;
				case STATION:
					stationMarker.setmColor(Color.RED);
					break;
				default:
					break;
			}

			stationMarker.setShow(InterferenceMarkerManager.getInstance().isDisplayInstallTypeString(stationMarker.getStationInfo().getInstallType()));
			return stationMarker;
		};
	}

	/**
	 * Works only once the map is ready. The labels are cleared too, so the next session hands out
	 * letters again from the start.
	 */
	private void IFMapSpurObjectAllClear(){
		if(mapFragment != null && mapFragment.isReady()) {
			mTrackingMarkerLabelMap.clear();


			InterferenceMarkerManager.getInstance().removeTrakingMarker();
			mapFragment.removeDetectedSpurMaker();
			mapFragment.removeUserClickMaker();
		}
	}
	public void DisplaySpurInfo(final List<Map<String, Object>> infoList) {

		// Nothing is drawn while zoomed out; outside a session, the map objects are cleared
		// instead.
		if(isOverZoomLevel){
			return;
		}
		// 세션 상태를 체크하여, 세션이 아닌 상태에서는 PASS
		if(!(boolean)dataStore.GetData("SPUR:SESSION:CHECK", false)) {
			IFMapSpurObjectAllClear();
			return;
		}

		List<Map<String, Object>> copyMap = Lists.newCopyOnWriteArrayList(infoList);
		System.err.println("SPUR INFO LIST SIZE="+copyMap.size());
		Map<String,Map<String,Object>> userLocationMap = Maps.newLinkedHashMap();
		List<Map<String, Object>> detectLocationMapList = Lists.newCopyOnWriteArrayList();
		synchronized(copyMap){
			// An azimuth of -1 marks a user-location entry, and the last one for each ID wins.
			// Detection entries keep their order, and user locations are added after them.
			for(Map<String,Object> tmpMap: copyMap){
				String userId = (String)tmpMap.get("ID");
				if(NumbersUtil.convertType(float.class, tmpMap.get("AZIMUTH")) == -1){
					userLocationMap.put(userId,tmpMap);
				}else{
					detectLocationMapList.add(tmpMap);
				}
			}

			for(Map<String,Object> map : userLocationMap.values()){
				detectLocationMapList.add(map);
			}
		}
		int count = detectLocationMapList.size();

		// At most 200 entries are drawn. For example, 250 entries draw the first 200, so user
		// locations at the end are the first to be dropped.
		if(count > 200) count = 200;

			synchronized(detectLocationMapList){
				// Emitting and indexing run on testExecutors. Everything after observeOn, from
				// labelling through the map drawing, runs on the main thread.
				Observable.range(0,count)
					.map(i ->
							detectLocationMapList.get(i)
					)
					.observeOn(AndroidSchedulers.mainThread())

					.subscribeOn(Schedulers.from(testExecutors))
					.map((dataMap) -> {
						// A user with no label yet is shown as "A".
						String userId = (String)dataMap.get("ID");
						if(mTrackingMarkerLabelMap.containsKey(userId)){
							dataMap.put("LABEL", mTrackingMarkerLabelMap.get(userId));
						}else{
							dataMap.put("LABEL", "A");
						}
						return dataMap;
					})
					.map(GetMakeSpurInfoTrackingMarkerFuncByDataMap())
					.filter((userTrackingInfo) -> {
						if(userTrackingInfo == null) return false;
						else return true;
					})
					.map(GetTrackingMarkerPositionAdjustScreenDimensionFunc())
					// 마지막 정보에 대하여 표출 or Update 실행
					.filter((userTrackingInfo) -> {
						if(userTrackingInfo== null) return false;
						else return true;
					})
					.subscribe(new Subscriber<UserTrackingInfo>() {
						@Override
						public void onCompleted() {
						}
						@Override
						public void onError(final Throwable e) {
							e.printStackTrace();
							unsubscribe();

						}

						@Override
						public void onNext(UserTrackingInfo userTrackingInfo) {
							// An update redraws the last existing marker; a new entry draws a
							// marker and attaches it. The tracking info is then registered with
							// the marker manager.
							if(userTrackingInfo.isUpdate){
								userTrackingInfo.mapTrakingMarkerMaker(userTrackingInfo.getTrackingMarkers().get(userTrackingInfo.getLastMarkerUUID()).getMarker());
							}else{
								MarkerOptions opt = userTrackingInfo.mapTrakingMarkerMaker(null);
								userTrackingInfo.getTrackingMarkers().get(userTrackingInfo.getLastMarkerUUID()).setMarker(mapFragment.drawStationMarker(opt), UserTrackingInfo.MARK_TAG);
							}
							InterferenceMarkerManager.getInstance().addTrackingMarker(userTrackingInfo);
						}
					});

			}
	}

	/**
	 * An azimuth of 999 returns null, which the next filter drops. Each user ID reuses its
	 * tracking info and gets the new point and label.
	 */
	private Func1<Map<String, Object>, UserTrackingInfo> GetMakeSpurInfoTrackingMarkerFuncByDataMap() {
		return (stringObjectMap) -> {
			float currentAz = NumbersUtil.convertType(float.class, stringObjectMap.get("AZIMUTH"));
			if(currentAz == 999){
				return null;
			}
			UserTrackingInfo trackingInfos;
			synchronized (mTrakingObjectMap) {
				if (mTrakingObjectMap.containsKey(stringObjectMap.get("ID"))) {
					trackingInfos = mTrakingObjectMap.get(stringObjectMap.get("ID"));
				} else {
					trackingInfos = new UserTrackingInfo();
				}
				NumbersUtil.convertType(int.class, stringObjectMap.get("INDEX")).intValue();
				trackingInfos.setTrackingLabel((String)stringObjectMap.get("LABEL"));
				trackingInfos.AddTrackingMarker(stringObjectMap);
				return trackingInfos;
			}
		};
	}

	/**
	 * Recomputes the marker positions before drawing.
	 */
	private Func1<UserTrackingInfo, UserTrackingInfo> GetTrackingMarkerPositionAdjustScreenDimensionFunc(){
		return (userTrackingInfo) -> {
			userTrackingInfo.UpdateTrackingMarker();
			return userTrackingInfo;
		};
	}


	/**
	 * Draws at most 400 stations. Everything up to the final observeOn runs on testExecutors2. On
	 * completion every station is unblocked, so the next list can update them again.
	 */
	public void DisplayStationInfo(List<Map<String, Object>> infoList) {

		if(isOverZoomLevel){
			return;
		}

		int Count = infoList.size();

		if(Count > 400) Count = 400;


		Observable.range(0,Count)
		.observeOn(Schedulers.from(testExecutors2))
		.subscribeOn(Schedulers.from(testExecutors2))

		.map((integer) -> infoList.get(integer) )
		.map(GetMakeMapStationMarkerFuncByDataMap())
		.filter(new Func1<MapStationMarker, Boolean>() {
			@Override
			public Boolean call(MapStationMarker mapStationMarker) {
				if (mapStationMarker.isBlocking()) {
					return false;
				}else{
					return true;
				}
			}
		})
		// 여기서부터는 DisplayMarkerEnable 기반 on/off
		.map(GetMapStationMarkerTypeSettingFunc())
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(new Subscriber<MapStationMarker>() {
			@Override
			public void onCompleted() {
				Iterator<Object> iterator = mStationObjectMap.keySet().iterator();
				while(iterator.hasNext()){
					String key = (String)iterator.next();
					mStationObjectMap.get(key).setBlocking(false);
				}
			}

			@Override
			public void onError(Throwable e) {
				e.printStackTrace();
			}

			@Override
			public void onNext(MapStationMarker mapStationMarker) {
				mapStationMarker.setMarker(mapFragment.drawStationMarker(mapStationMarker.mapStationMarkerMaker().call()), MapStationMarker.MARK_TAG);
				InterferenceMarkerManager.getInstance().addStationMarker(mapStationMarker);
			}
		});
	}



	/**
	 * Shades the parts of the view outside the selected band. For example, a band of 1000 to 2000
	 * with a view of 900 to 2100 shades 900 to 1000 and 2000 to 2100. Runs only when the
	 * invalid-band feature is on.
	 */
	private void drawIFInvalidRange(ParameterDefineSettingCSA.E_IH_BAND currentIFBand, double currentStart, double currentStop){
		if(FeatureCSA.SUPPORT_IH_SPECTRUM_INVALID_BAND_SHOW){
			mGraphContainer.initShowInvalidBand();

			int bandIdx = NumbersUtil.convertType(int.class, dataStore.GetData("IH:SD:SEL_BAND", ParameterDefineSettingCSA.E_IH_BAND.NR5G.toIndex()));

			ParameterDefineSettingCSA.E_IH_BAND currentIHBand = ParameterDefineSettingCSA.E_IH_BAND.FindObjectWithIndex(bandIdx);


			if(currentIHBand.getMin() > currentStart){

				double invalidRange = currentIHBand.getMin() - currentStart;
				double invalidStart = currentStart;
				double invalidEnd = currentIHBand.getMin();
				if(invalidRange > 0) {
					mGraphContainer.setShowInvalidBand(true,invalidStart,invalidEnd);
				}else{
					mGraphContainer.setShowInvalidBand(false,invalidStart,invalidEnd);
				}
			}

			if(currentStop > currentIHBand.getMax()){

				double invalidRange = currentStop - currentIHBand.getMax();
				double invalidStart = currentIHBand.getMax();
				double invalidEnd = currentStop;
				if(invalidRange > 0) {
					mGraphContainer.setShowInvalidBand(true,invalidStart,invalidEnd);
				}else{
					mGraphContainer.setShowInvalidBand(false,invalidStart,invalidEnd);
				}
			}
		}
	}

    /**
     * Draws the full frame. Each trace with data gets its values, peak marker and opacity (full
     * for the selected trace, dimmed otherwise). The axis is then set, the view reloaded and a
     * pending auto reference adjustment applied.
     */
    private void updateGraph(Map<String, Object> dataMap) {

        double minX = mCenterFrequency - (mSpan / 2), maxX = mCenterFrequency + (mSpan / 2);

        if (mGraphContainer != null) {
            boolean isforceCenterPosition = (boolean) dataStore.GetData("IH:SD:SHOW:TARGET:FREQUENCY", true);
            mGraphContainer.setShowTargetFrequencyForcedCenterPosition(isforceCenterPosition);

            int bandIdx = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.TECH+":SD:SEL_BAND",ParameterDefineSettingCSA.E_IH_BAND.NR5G.toIndex() )).intValue();
            ParameterDefineSettingCSA.E_IH_BAND band = ParameterDefineSettingCSA.E_IH_BAND.FindObjectWithIndex(bandIdx);
            drawIFInvalidRange(band, mCenterFrequency - (mSpan / 2), mCenterFrequency + (mSpan / 2));
        }

        for (int i = mSpectrumCount - 1; i >= 0; i--) {
            int DataCount = NumbersUtil.convertType(int.class, dataMap.get(String.format(StoreKey.TECH+":SD:TRACE_DATA_COUNT[%d]", i))).intValue();
            if (DataCount > 0) {
                float[] tmpTraceData = (float[]) dataMap.get(String.format(StoreKey.TECH+":SD:TRACE_DATA[%d]", i));
                mGraphContainer.setSeriesDataShowState(i, true);

                // Read inside the loop from a single key, so every trace sees the same value.
                moverThrsCount = NumbersUtil.convertType(int.class,dataMap.get(String.format(StoreKey.TECH+":SD:IS_DETECTED_SPUR_FLAG"))).intValue();

                if(i != 0) mGraphContainer.getSurfaceView().setValuesColor(i, mGraphColors[i]);

                switch (TraceType[i]){
                    case 0 :
                             // Trace 0 switches to colour 2, in both the graph and the power text,
                             // while the threshold is crossed.
                             getActivity().runOnUiThread(() -> {
                                if(moverThrsCount > 0) {
                                    mGraphContainer.getSurfaceView().setValuesColor(0, mGraphColors[2]);
                                    mTvDisplayResultValue.setTextColor(mGraphColors[2]);
                                }
                                else {
                                    mGraphContainer.getSurfaceView().setValuesColor(0, mGraphColors[0]);
                                    mTvDisplayResultValue.setTextColor(mGraphColors[0]);
                                }
                            });

                        break;
                }

                // A span of 0 plots samples against their index, so a trace of 500 points spans 0
                // to 500.
                if (mSpan == 0) {
                    minX = 0;
                    maxX = tmpTraceData.length;
                    mGraphContainer.getSurfaceView().setValues(i, 0, minX, maxX, null, tmpTraceData);

                } else {
                    if (TraceType[i] == 0) {
                        int seriesType = 0;
                        // Detector type 0 draws clear-write traces as series type 10; trace type 2
                        // is hidden.
                        if (DetectorType[i] == 0) {
                            seriesType = 10;
                        }
                        mGraphContainer.getSurfaceView().setValues(i, seriesType, minX, maxX, null, tmpTraceData);
                    } else if (TraceType[i] == 2) {
                        mGraphContainer.setSeriesDataShowState(i, false);
                    }
                    mGraphContainer.setPeakEnable(i, true);
                }
                int selTraceID = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.TECH+":SD:TRACE_SEL_IDX")).intValue();
                if (i == selTraceID) {
                    mGraphContainer.getDataSeries(i).mSeriesAlpha = 1.0f;
                } else {
                    mGraphContainer.getDataSeries(i).mSeriesAlpha = mEnActiveSpectrumAlpha;
                }

            } else {
                mGraphContainer.setSeriesDataShowState(i, false);
            }
        }
        mGraphContainer.updateXAxis(minX, maxX);
        mGraphContainer.update();
        reload();

        AutoRefAdjustingForAutoScale();
    }

    /**
     * A one-shot adjustment: the flag is cleared, the reference is set from the min-max range at
     * ratio 0.85, and the stored flag is reset.
     */
    @Override
    public void AutoRefAdjustingForAutoScale(){
        if(isAutoRefFlag){
            isAutoRefFlag = false;

            setRefLevelAutoRange(BaseSpectrumAnalyzerFragment.E_AutoRefLvAdjust.MIN_MAX.setRefLvArangementRatio(0.85f));
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:SYS:GRAPH:SP:AUTO:REF_LV", false);
        }
    }

    /**
     * Lighter redraw for partial frames: every trace uses colour 0, with no detector series type
     * and no threshold colour. It does not reload or auto-adjust the reference.
     */
    private void updateGraphForPartial(Map<String, Object> dataMap) {

        double minX = mCenterFrequency - (mSpan / 2), maxX = mCenterFrequency + (mSpan / 2);

        if (mGraphContainer != null) {
            boolean isforceCenterPosition = (boolean) dataStore.GetData("IH:SD:SHOW:TARGET:FREQUENCY", true);
            mGraphContainer.setShowTargetFrequencyForcedCenterPosition(isforceCenterPosition);

            int bandIdx = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.TECH+":SD:SEL_BAND",ParameterDefineSettingCSA.E_IH_BAND.NR5G.toIndex() )).intValue();
            ParameterDefineSettingCSA.E_IH_BAND band = ParameterDefineSettingCSA.E_IH_BAND.FindObjectWithIndex(bandIdx);
            drawIFInvalidRange(band, mCenterFrequency - (mSpan / 2), mCenterFrequency + (mSpan / 2));
        }

        for (int i = mSpectrumCount - 1; i >= 0; i--) {
            int DataCount = NumbersUtil.convertType(int.class, dataMap.get(String.format(StoreKey.TECH+":SD:TRACE_DATA_COUNT[%d]", i))).intValue();
            Logger.d(TAG, (i+1) +"th Data count is " + DataCount);
            if (DataCount > 0) {
                float[] tmpTraceData = (float[]) dataMap.get(String.format(StoreKey.TECH+":SD:TRACE_DATA[%d]", i));
                mGraphContainer.setSeriesDataShowState(i, true);

                mGraphContainer.getSurfaceView().setValuesColor(i, mGraphColors[0]);
                if (mSpan == 0) {
                    minX = 0;
                    maxX = tmpTraceData.length;
                    mGraphContainer.getSurfaceView().setValues(i, 0, minX, maxX, null, tmpTraceData);

                } else {
                    if (TraceType[i] == 0) {
                        int seriesType = 0;
                        mGraphContainer.getSurfaceView().setValues(i, seriesType, minX, maxX, null, tmpTraceData);
                    }
                    mGraphContainer.setPeakEnable(i, true);
                }
                int selTraceID = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.TECH+":SD:TRACE_SEL_IDX")).intValue();
                if (i == selTraceID) {
                    mGraphContainer.getDataSeries(i).mSeriesAlpha = 1.0f;
                } else {
                    mGraphContainer.getDataSeries(i).mSeriesAlpha = mEnActiveSpectrumAlpha;
                }

            } else {
                mGraphContainer.setSeriesDataShowState(i, false);
            }
        }
        mGraphContainer.updateXAxis(minX, maxX);
        mGraphContainer.update();
    }

    @Override
    protected void updateViewWithReferenceData(final Object refDataMap) {
        super.updateViewWithReferenceData(refDataMap);
    }

    /**
     * Updates sweep time, alarm sound, the average-power text and the session work for one frame.
     */
    private void updateParameterValues(final Map<String, Object> dataMap) {

        //------------------------------------------------------
        // Parameter setting fom meas info.
        //------------------------------------------------------
        if(dataMap.containsKey("IH:SD:SPUR_INFO:SWEEP_TIME")) {
            float meas_sweep_time = NumbersUtil.convertType(float.class, dataMap.get("IH:SD:SPUR_INFO:SWEEP_TIME")).floatValue();
            if (mSweepTime != meas_sweep_time) {
                mSweepTime = meas_sweep_time;
                setCommonParameterValues(E_CommonParameterOrderIdx.SWEEP_TIME);
            }
        }
        boolean isCleaned = (boolean)dataStore.GetData("SPUR:IS:CLEAN", false);
        // When the list is empty and not yet cleaned, the table is cleared, the clean flag is set,
        // and the rest of this frame is skipped.
        if(mDectectedSpurList.size() == 0 && !isCleaned) {
            DoClearAlgoDetectedSpurTable();
            getActivity().runOnUiThread(() -> {
                init_spur_table();
            });
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:IS:CLEAN", true);
                return;
        }
        //alarm sound
        int alarmStateFlag = NumbersUtil.convertType(int.class, dataMap.get( String.format(StoreKey.TECH+":SD:ALARM:STATE_FLAG") )).intValue();
        int alarm_onoff = NumbersUtil.convertType(int.class, dataStore.GetData("IH:SD:DETECT:ALARM")).intValue();
        // The alarm loops only when the threshold is crossed (1), the state flag is 1 and the
        // alarm is on. In every other case it is stopped, again only when the alarm is on.
        if(moverThrsCount == 1 && alarmStateFlag == 1) {
            if(alarm_onoff == 1)
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:RESOURCE:SOUND:PLAY:LOOP", "IH:DETECT:SOUND");
        }else {
            if(alarm_onoff == 1)
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:RESOURCE:SOUND:STOP", "IH:DETECT:SOUND");
        }

        if(isTableReload){
            isTableReload = false;
            init_spur_table();
        }
        //session
        boolean hasSession = (boolean) dataStore.GetData("SPUR:SESSION:CHECK", false);
        ( (Boolean) dataStore.GetData("SYS:SERVER:CON:OK", false)).booleanValue();

        //manual
        int mode = NumbersUtil.convertType(int.class,  dataStore.GetData("IH:SD:DETECT:MODE", 1)).intValue();
        if(FeatureCSA.SUPPORT_IH_MANUAL_PAUSE_RESUME)getActivity().runOnUiThread(() -> {UpdateSpurTitle(mode, hasSession);});

        getActivity().runOnUiThread(() -> {
            if(getActivity() != null){
                // Two decimals, so -73.456 is shown as "AVG Power : -73.46 dBm".
                mTvDisplayResultValue.setText(String.format("AVG Power : %.2f dBm",NumbersUtil.convertType(float.class, dataMap.get( "IH:SD:SPUR_INFO:CH_POWER") )));
            }
        });

        double clicklat  = 0;
        double clicklng = 0;

        // During closing, map taps set the closing location. Manual mode follows map clicks unless
        // a quit is running. Auto mode records detections while the threshold is crossed.
        if(hasSession){
            //close process progress
            if(mRootView.findViewById(com.alvivo.lib.contents.R.id.layout_sd_closing_view).getVisibility() == View.VISIBLE){
                update_spur_closing_location();
                return;
            }
            if(mode == 1) {

                NumbersUtil.convertType(int.class, dataMap.get(StoreKey.TECH + ":SD:STATE_FLAG")).intValue();

                boolean isManualUpdate = (boolean) dataStore.GetData("SPUR:MANUAL:UPDATE", false);
                boolean isQuitProceeding = (boolean) dataStore.GetData("SPUR:QUIT:PROCEEDING", false);
                if (isManualUpdate && !isQuitProceeding) update_spur_location(dataMap);

                 clicklat = NumbersUtil.convertType(double.class, dataStore.GetData("IH:SD:MANUAL:CLICK_X", 0)).doubleValue();
                 clicklng = NumbersUtil.convertType(double.class, dataStore.GetData("IH:SD:MANUAL:CLICK_Y", 0)).doubleValue();
                SetPreviousUserMarkerDraw(clicklat, clicklng, 0);
            }else if(mode == 0 && moverThrsCount > 0){
                update_spur_table(dataMap);
            }
        }
    }

    /**
     * The graph is drawn first because it sets moverThrsCount for the parameter step. An exception
     * drops the rest of that frame only.
     */
    @Override
    protected void updateView(final Map<String, Object> dataMap) {
        if(getActivity() != null){
            try {
                updateGraph(dataMap);
                updateParameterValues(dataMap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sets the column titles of the detected-spur header row.
     */
    private void init_spur_table(View rootView) {

        TextView indexView = rootView.findViewById(com.alvivo.lib.contents.R.id.ih_item_index);
        indexView.setText("Idx");

        TextView timeView = rootView.findViewById(com.alvivo.lib.contents.R.id.ih_item_time);
        timeView.setText("Time");

        TextView gps_x_View = rootView.findViewById(com.alvivo.lib.contents.R.id.ih_item_gps_x);
        gps_x_View.setText("Lat.");

        TextView gps_y_View = rootView.findViewById(com.alvivo.lib.contents.R.id.ih_item_gps_y);
        gps_y_View.setText("Lng.");

        TextView azimuthView = rootView.findViewById(com.alvivo.lib.contents.R.id.ih_item_azimuth);
        azimuthView.setText("Azi.");

        TextView bwView = rootView.findViewById(com.alvivo.lib.contents.R.id.ih_item_bw);
        bwView.setText("BW.");

        TextView channelPowerView = rootView.findViewById(com.alvivo.lib.contents.R.id.ih_item_channelPower);
        channelPowerView.setText("Power");
    }

    /**
     * Sets the group-table header titles. The call title is shown and the call value hidden.
     */
    private void init_spur_group_table(View rootView) {


        ImageView pIdi = rootView.findViewById(com.alvivo.lib.contents.R.id.ih_spur_group_item_icon);
        pIdi.setBackgroundResource(com.alvivo.lib.contents.R.drawable.if_person_indicator_title);

        TextView uiv = rootView.findViewById(com.alvivo.lib.contents.R.id.ih_spur_group_item_user_name);
        uiv.setText("User");

        TextView tiv = rootView.findViewById(com.alvivo.lib.contents.R.id.ih_spur_group_item_team_name);
        tiv.setText("Team");

        TextView civ = rootView.findViewById(com.alvivo.lib.contents.R.id.ih_spur_group_item_call_title);
        civ.setText("Call");
        rootView.findViewById(com.alvivo.lib.contents.R.id.ih_spur_group_item_call_title).setVisibility(ViewGroup.VISIBLE);
        rootView.findViewById(com.alvivo.lib.contents.R.id.ih_spur_group_item_call).setVisibility(ViewGroup.GONE);

    }

    private void clear_spur_group_table() {
        if(spurGrouptableView != null){
            spurGrouptableView.removeAllViews();
        }
    }
    private void clear_spur_group_list() {
        if(mUserInfoItemLayout != null){
            mUserInfoItemLayout.removeAllViews();
        }
    }

    /**
     * Each entry gets a label from its position; see setSpurGroupTableItem.
     */
    private void update_spur_group_table(List<Map<String, Object>> spurGroupList) {
        for (int i = 0; i < spurGroupList.size(); i++) {
            setSpurGroupTableItem(i, spurGroupList.get(i), null);
        }
    }

    /**
     * The title shows "Auto(n)" or "Manual(n)" during a session and is empty otherwise. The names
     * are rebuilt only when the count changes, so a list of the same length keeps its old entries.
     */
    private void update_spur_group_list(List<Map<String, Object>> spurGroupList) {

        boolean hasSession = (boolean) dataStore.GetData("SPUR:SESSION:CHECK", false);
        int mode = NumbersUtil.convertType(int.class,  dataStore.GetData("IH:SD:DETECT:MODE", 1)).intValue();
        if(hasSession && spurGroupList != null) {
            String title = "";
            if(mode == 0)
                title =  String.format("Auto(%d)",spurGroupList.size());
            else if(mode == 1)
                title =  String.format("Manual(%d)",spurGroupList.size());


            mTvUserInfoNew.setText(title);
        }else{
            mTvUserInfoNew.setText("");
        }

        if(spurGroupList == null || spurGroupList.size() == 0) {clear_spur_group_list(); return;}
        if(spurGroupList.size() != mUserInfoItemLayout.getChildCount()) {
            clear_spur_group_list();
            int firstCharInt = 'A';
            for (int i = 0; i < spurGroupList.size(); i++) {
                final String id = (String) spurGroupList.get(i).get("ID");

                // list entries are labelled A., B., C., ...
                char finalFirstCharInt = (char) (i + firstCharInt);
                addViewUserInfo(finalFirstCharInt + ". " + (String) spurGroupList.get(i).get("NAME"), v -> {
                    UserTrackingMarker m = GetUserInfoByUserId(id);
                    if(m != null){
                        float lat = m.getLatitude();
                        float lng = m.getLongitude();
                        mapFragment.moveMapCenterPosition(new LatLng( lat, lng));
                    }
                });
            }
        }
    }

    /**
     * Returns the user's USER_LOC marker, or null when the user or marker is not known.
     */
    private UserTrackingMarker GetUserInfoByUserId(String userId){

        UserTrackingMarker res = null;
        if(mTrakingObjectMap.containsKey(userId)){
            if(mTrakingObjectMap.get(userId).getTrackingMarkers().containsKey(("USER_LOC"))){
                UserTrackingMarker m = mTrakingObjectMap.get(userId).getTrackingMarkers().get(("USER_LOC"));
                res = m;
            }
        }
        return res;
    }
    /**
     * Labels are A, B, C… by position in the user list. A user keeps the first label given, even
     * if their position in the list changes.
     */
    private void setSpurGroupTableItem(int idx, Map<String, Object> map, View itemView) {

        // A user keeps an existing label; a new user gets 'A' plus its index, so index 1 gives
        // "B".
        if(map == null) return;

        String id = String.valueOf(map.get("ID"));

        if(!mTrackingMarkerLabelMap.containsKey(id)) {
            mTrackingMarkerLabelMap.put(id, String.valueOf((char) ('A' + idx)));
        }
    }

    /**
     * State 0 appends a new row numbered size plus 1. State 1 overwrites the last row and is
     * ignored when the list is empty. Other states change nothing. Returns the state.
     */
    private int AutodetectedSpurListProcessing(Map<String, Object> dataMap){

        int detectionState = NumbersUtil.convertType(int.class, dataMap.get(StoreKey.TECH + ":SD:STATE_FLAG")).intValue();
        Map<String, Object> map;
        switch (detectionState) {
            case 0: {
                map = Maps.newHashMap();
                map.put("IH:SD:SPUR_INFO:IDX", mDectectedSpurList.size() + 1);

                map.put("IH:SD:SPUR_INFO:TIME", dataMap.get("IH:SD:SPUR_INFO:TIME"));
                map.put("IH:SD:SPUR_INFO:GPS_X", dataMap.get("IH:SD:SPUR_INFO:GPS_X"));
                map.put("IH:SD:SPUR_INFO:GPS_Y", dataMap.get("IH:SD:SPUR_INFO:GPS_Y"));
                map.put("IH:SD:SPUR_INFO:AZIMUTH", dataMap.get("IH:SD:SPUR_INFO:AZIMUTH"));
                map.put("IH:SD:SPUR_INFO:BANDWIDTH", dataMap.get("IH:SD:SPUR_INFO:BANDWIDTH"));
                map.put("IH:SD:SPUR_INFO:CH_POWER", dataMap.get("IH:SD:SPUR_INFO:CH_POWER"));

                mDectectedSpurList.add(map);
                break;
            }
            case 1: {

                if(mDectectedSpurList.size() > 0) {

                    // update the most recently detected spur
                    map = mDectectedSpurList.get(mDectectedSpurList.size() - 1);
                    map.put("IH:SD:SPUR_INFO:TIME", dataMap.get("IH:SD:SPUR_INFO:TIME"));
                    map.put("IH:SD:SPUR_INFO:GPS_X", dataMap.get("IH:SD:SPUR_INFO:GPS_X"));
                    map.put("IH:SD:SPUR_INFO:GPS_Y", dataMap.get("IH:SD:SPUR_INFO:GPS_Y"));
                    map.put("IH:SD:SPUR_INFO:AZIMUTH", dataMap.get("IH:SD:SPUR_INFO:AZIMUTH"));
                    map.put("IH:SD:SPUR_INFO:BANDWIDTH", dataMap.get("IH:SD:SPUR_INFO:BANDWIDTH"));
                    map.put("IH:SD:SPUR_INFO:CH_POWER", dataMap.get("IH:SD:SPUR_INFO:CH_POWER"));
                }
                break;
            }
            default: break;
        }
       return  detectionState;
    }

    /**
     * Saves the tapped closing location, switches the notice to the done state and leaves click
     * mode 1.
     */
    private void LastdetectedSpurProcessing(double clicklat, double clicklng){

        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:CLOSING:CLICK_X", clicklat);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:CLOSING:CLICK_Y", clicklng);
        setClosingCauseTextView(2);
        setManualSpurSettingMode(false, 1);
    }

	/**
	 * The mode part in parentheses is coloured yellow, from '(' up to and including ')'. With no
	 * active session the plain title is shown and the click marker removed.
	 */
	private void UpdateSpurTitle(int clickMode, boolean activeState) {
		if (getActivity() == null) {
			return;
		}

		String session_title = "";
		if (activeState) {
			if (clickMode == 0) {
				session_title = getActivity().getResources().getString(R.string.ih_spur_group_table_title) + " (Group-Auto Mode)";

			} else if (clickMode == 1) {
				session_title = getActivity().getResources().getString(R.string.ih_spur_group_table_title) + " (Group-Manual Mode)";
			}

			SpannableStringBuilder spannableSessionTitle = new SpannableStringBuilder(session_title);
			spannableSessionTitle.setSpan(new ForegroundColorSpan(Color.YELLOW),
					session_title.indexOf('('), session_title.indexOf(')') + 1,
					SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

			mTvUserInfo.setText(spannableSessionTitle);

		} else {
			session_title = getActivity().getResources().getString(R.string.ih_spur_group_table_title);
			mTvUserInfo.setText(session_title);

			mapFragment.removeUserClickMaker();

		}
	}

	/**
	 * Inflates one row into the parent and returns that row.
	 */
	private View CreateAndInputTableRow(Context context, ViewGroup parentLayout, int resId) {
		LayoutInflater.from(context).inflate(resId,parentLayout,true);
		// inflate() with attachToRoot returns the parent, so hand back the row just added
		return parentLayout.getChildAt(parentLayout.getChildCount() - 1);
	}

	/**
	 * Reuses row i when it exists and inflates it otherwise, then fills it from entry i.
	 */
	private void update_spur_table(List<Map<String, Object>> dectectedSpurList) {
		for (int i = 0; i < dectectedSpurList.size(); i++) {

			View view_group = tableView.getChildAt(i);
			if (view_group == null) {
				view_group = CreateAndInputTableRow(getActivity(),tableView, R.layout.ih_detected_spur_item);
			}

			if (view_group != null) {
				showDetectedSpurItem(dectectedSpurList.get(i), view_group);
			}

			if (i == dectectedSpurList.size() - 1) {
				view_group.findFocus();
			}
		}
	}

	/**
	 * Only empties the list; rows already on screen stay until they are filled again.
	 */
	private void init_spur_table() {
		mDectectedSpurList.clear();
	}

	/**
	 * A null frame is ignored.
	 */
	private void update_spur_table(Map<String, Object> dataMap) {
		if (dataMap == null)
			return;

		AutodetectedSpurListProcessing(dataMap);
	}

	/**
	 * Click mode follows the threshold: on when crossed, off when it clears. On a new tap, the
	 * point is stored, the bearing from the stored manual GPS position to it is sent as the
	 * azimuth, the manual-update flag is cleared and click mode ends.
	 */
	private void update_spur_location(Map<String, Object> readData) {

		if (readData == null)
			return;

		if (moverThrsCount > 0 && mapFragment.getmClcikModeState() == false) {
			setManualSpurSettingMode(true);
		}

		if (moverThrsCount == 0 && mapFragment.getmClcikModeState() == true) {
			setManualSpurSettingMode(false);
		}

		LatLng latLng = mapFragment.getmClcikLatLng();

		// Without a tap of its own, the map is given the last stored click position.
		if (latLng == null) {
			mapFragment.setClickLatLng(mclickX, mclickY);
			latLng = mapFragment.getmClcikLatLng();
		}

		if (mapFragment.getmClcikFlag()) {
			mapFragment.setmClcikFlag(false);

			mclickX = latLng.latitude;
			mclickY = latLng.longitude;

			ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:MANUAL:CLICK_X", mclickX);
			ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:MANUAL:CLICK_Y", mclickY);

            /* GPS 정보를 이용해 SPUR azimuth 전송 */
			double curx = NumbersUtil.convertType(double.class, dataStore.GetData("SPUR:MANUAL:GPS_X", 0));
			double cury = NumbersUtil.convertType(double.class, dataStore.GetData("SPUR:MANUAL:GPS_Y", 0));

			ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:MANUAL:AZIMUTH",
					bearingP1toP2(curx, cury, mclickX, mclickY));
			ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:MANUAL:UPDATE", false);

			setManualSpurSettingMode(false);
		}
	}

	/**
	 * On a new tap during closing, asks the user to confirm. OK stores the point as the closing
	 * location, and cancel removes the click marker.
	 */
	private void update_spur_closing_location() {

		LatLng latLng = mapFragment.getmClcikLatLng();

		if (latLng == null) {
			mapFragment.setClickLatLng(mclickX, mclickY);
			latLng = mapFragment.getmClcikLatLng();
		}

		if (mapFragment.getmClcikFlag()) {
			mapFragment.setmClcikFlag(false);

			mclickX = latLng.latitude;
			mclickY = latLng.longitude;

			ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:ALERT:SHOW",
					Lists.newArrayList(
							getActivity().getResources().getString(R.string.alter_title_ih_session_direction),
							getActivity().getResources().getString(R.string.alter_comment_ih_session_direction),
							new String[]{
									getActivity().getResources().getString(R.string.ok),
									getActivity().getResources().getString(R.string.cancel),
							},
							Lists.newArrayList((Action1<Store_F>) iStore -> LastdetectedSpurProcessing(mclickX, mclickY),
									(Action1<Store_F>) iStore -> mapFragment.removeUserClickMaker()
							)
					)
			);

		}
	}

	/**
	 * Redraws the saved spur rows only when the table is empty.
	 */
	private void restore_spur_table() {
		getActivity().runOnUiThread(() ->
		{
			if (mDectectedSpurList.size() > 0) {
				if (tableView.getChildCount() == 0) {
					update_spur_table(mDectectedSpurList);
				}
			}
		});
	}

	/**
	 * A null entry fills the row with dashes. Otherwise the keys are built from the tech prefix.
	 * Latitude and longitude are shown with 2 decimals, azimuth with 1, and a bandwidth of -1 as
	 * "Single" and any other value as "Wide".
	 */
	private void showDetectedSpurItem(Map<String, Object> readData, View view_group) {
		if (readData == null) {
			TextView tvindex = (TextView) view_group.findViewById(R.id.ih_item_index);
			tvindex.setText("--");
			TextView tvtime = (TextView) view_group.findViewById(R.id.ih_item_time);
			tvtime.setText("--");
			TextView tvx = (TextView) view_group.findViewById(R.id.ih_item_gps_x);
			tvx.setText("--");
			TextView tvy = (TextView) view_group.findViewById(R.id.ih_item_gps_y);
			tvy.setText("--");
			TextView tvaz = (TextView) view_group.findViewById(R.id.ih_item_azimuth);
			tvaz.setText("--");
			TextView tvbw = (TextView) view_group.findViewById(R.id.ih_item_bw);
			tvbw.setText("--");
			TextView tvpow = (TextView) view_group.findViewById(R.id.ih_item_channelPower);
			tvpow.setText("--");

			return;
        }
        String prefix = "";
        int spur_index = -1;

        String time_str = "";

        float f_gps_x = 0;
        float f_gps_y = 0;
        float f_az = 0;
        float f_bw = 0;
        float f_ch_pow = 0;

        prefix = TechType.GetTechString(mTechType);

        spur_index = NumbersUtil.convertType(int.class,readData.get(prefix + ":SD:SPUR_INFO:IDX"));
		time_str = String.valueOf(readData.get(prefix + ":SD:SPUR_INFO:TIME"));

		f_gps_x = NumbersUtil.convertType(float.class,readData.get(prefix + ":SD:SPUR_INFO:GPS_X"));
		f_gps_y = NumbersUtil.convertType(float.class, readData.get(prefix + ":SD:SPUR_INFO:GPS_Y"));
		f_az = NumbersUtil.convertType(float.class, readData.get(prefix + ":SD:SPUR_INFO:AZIMUTH"));
		f_bw = NumbersUtil.convertType(float.class, readData.get(prefix + ":SD:SPUR_INFO:BANDWIDTH"));
		f_ch_pow = NumbersUtil.convertType(float.class, readData.get(prefix + ":SD:SPUR_INFO:CH_POWER"));

		if (true) {
			TextView tvindex = (TextView) view_group.findViewById(R.id.ih_item_index);
			tvindex.setText(String.valueOf(spur_index));

			TextView tvtime = (TextView) view_group.findViewById(R.id.ih_item_time);
			tvtime.setText(time_str);

			TextView tvx = (TextView) view_group.findViewById(R.id.ih_item_gps_x);
			tvx.setText(String.format("%.2f", f_gps_x));

			TextView tvy = (TextView) view_group.findViewById(R.id.ih_item_gps_y);
			tvy.setText(String.format("%.2f", f_gps_y));

			TextView tvaz = (TextView) view_group.findViewById(R.id.ih_item_azimuth);
			tvaz.setText(String.format("%.1f", f_az));

			String bw_string = "Single";
			if (f_bw == -1) {
				bw_string = "Single";
			}else{
				bw_string = "Wide";
			}

			TextView tvbw = (TextView) view_group.findViewById(R.id.ih_item_bw);
			tvbw.setText(bw_string);

			TextView tvpow = (TextView) view_group.findViewById(R.id.ih_item_channelPower);
			tvpow.setText(String.format("%.2f dBm", f_ch_pow));
		}
	}

	/**
	 * Sets each station's visibility from its install type on testExecutors3, then applies it to
	 * the markers on the main thread. Does nothing when there are no stations.
	 */
	private void changeInstallTypetoMarkerVisible() {
		if (mStationObjectMap.isEmpty()) {
			return;
		}
		Observable.from(mStationObjectMap.keySet())
				.observeOn(Schedulers.from(testExecutors3))
				.subscribeOn(Schedulers.from(testExecutors3))
				.flatMap(iStoreKey -> Observable.just(mStationObjectMap.get(iStoreKey)))
				.map(mapObject -> {
					String stationInstallType = mapObject.getStationInfo().getInstallType();
					mapObject.setShow(InterferenceMarkerManager.getInstance().isDisplayInstallTypeString(stationInstallType));
					return mapObject;
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<MapStationMarker>() {
					@Override
					public void call(MapStationMarker mapStationMarker) {
						InterferenceMarkerManager.getInstance().setStationShowMarker(mapStationMarker.getStationInfo().getStationId(), mapStationMarker.isShow());
					}
				});


	}

	/**
	 * Turns the touched y position into a level and makes it the alarm threshold.
	 */
	@Override
	protected void LastGridLineAction(TouchGestureUtils.CustomTouchGestureType act_command, Object... parameter) {
		MotionEvent motion_event = (MotionEvent) parameter[0];

		float click_x = motion_event.getX();
		float click_y = motion_event.getY();

		/* Map해당 위치 Level 가져오기 */
		Double setLevel = mGraphContainer.getSurfaceView().getRenderer().getRealYByPxLocationEx(click_y);
		ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:DETECT:ALARM:THRESHOLD", setLevel);
	}

	/**
	 * Turns the touched y position into a level and makes it the detect threshold.
	 */
	@Override
	protected void LeftLabelLayerAction(TouchGestureUtils.CustomTouchGestureType act_command, Object... parameter) {
		MotionEvent motion_event = (MotionEvent) parameter[0];

		float click_x = motion_event.getX();
		float click_y = motion_event.getY();

		/* Map해당 위치 Level 가져오기 */
		Double setLevel = mGraphContainer.getSurfaceView().getRenderer().getRealYByPxLocationEx(click_y);
		ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:SPUR_DETECT_THRESHOLD", setLevel);
	}
	/**
	 * A double tap sets the reference level from the min-max range at ratio 0.85.
	 */
	@Override
	protected void doubleTapAction(Object... parameter) {
		setRefLevelAutoRange(E_AutoRefLvAdjust.MIN_MAX.setRefLvArangementRatio(0.85f));
	}

	/**
	 * Initial bearing from P1 to P2 in degrees, using the spherical law of cosines, with 0 meaning
	 * north and 90 east. For example, (0,0) to (0,1) gives 90. When P2 lies to the west, the angle
	 * is taken from 360. Two equal points give NaN.
	 */
	public float bearingP1toP2(double P1_latitude, double P1_longitude, double P2_latitude, double P2_longitude) {
		double Cur_Lat_radian = P1_latitude * (3.141592 / 180);
		double Cur_Lon_radian = P1_longitude * (3.141592 / 180);
		double Dest_Lat_radian = P2_latitude * (3.141592 / 180);
		double Dest_Lon_radian = P2_longitude * (3.141592 / 180);

		double radian_distance = 0;
		radian_distance = Math.acos(Math.sin(Cur_Lat_radian) * Math.sin(Dest_Lat_radian) + Math.cos(Cur_Lat_radian) * Math.cos(Dest_Lat_radian) * Math.cos(Cur_Lon_radian - Dest_Lon_radian));
		double radian_bearing = Math.acos((Math.sin(Dest_Lat_radian) - Math.sin(Cur_Lat_radian) * Math.cos(radian_distance)) / (Math.cos(Cur_Lat_radian) * Math.sin(radian_distance)));
		double true_bearing;
		if (Math.sin(Dest_Lon_radian - Cur_Lon_radian) < 0) {
			true_bearing = radian_bearing * (180 / 3.141592);
			true_bearing = 360 - true_bearing;
		} else {
			true_bearing = radian_bearing * (180 / 3.141592);
		}
		return (float) true_bearing;
	}

	/**
	 * With an int argument, sets that click mode directly and shows the alarm text only for mode
	 * 0, with no timer. Without one, it starts or stops the SPUR:ALARM:CLICK_MODE timer (3000 and
	 * a 200 vibration) and sets click mode 0 with its alarm text.
	 */
	private void setManualSpurSettingMode(boolean flag, Object... obj) {
		int p1 = 0;

		if (obj.length > 0) {
			p1 = (Integer) obj[0];
			if (getActivity() != null) {
				mapFragment.setmClcikModeState(flag, p1);
				if (p1 == 0) {
					getActivity().runOnUiThread(() -> {
						setVisibilityDetectAlarmText(flag);
					});
				}
			}
			return;
		}

		if (flag) {
			ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:TIMER:START", Lists.newArrayList("SPUR:ALARM:CLICK_MODE",
					3000L,
					(Action1<Object>) iObj -> ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:REQUEST:VIBE", 200),
					AndroidSchedulers.mainThread()));

		} else {
			ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:TIMER:STOP", "SPUR:ALARM:CLICK_MODE");
		}


		if (getActivity() != null) {
			mapFragment.setmClcikModeState(flag, p1);

			getActivity().runOnUiThread(() -> {
				setVisibilityDetectAlarmText(flag);
			});
		}
	}


	/**
	 * Checks the target and gives it the checked tint; every band button gets the normal tint
	 * first.
	 */
	private void checkRadioButton(RadioButton targetButton){
		if (targetButton != null) {
			targetButton.setChecked(true);

			for (Integer iKey : rbMap.keySet()) {
				RadioButton tmpRB = rbMap.get(iKey);
				tmpRB.setButtonTintList(normalTint);
			}
			targetButton.setButtonTintList(checkedTint);
		}
	}

	/**
	 * Newlines become "  (" and a ")" is added, so "A\nB" becomes "A  (B)". The text before the
	 * parenthesis is white. The band index is used as the view id, and bands not in use stay
	 * hidden.
	 */
	private View createBandRadioButton(ParameterDefineSettingCSA.E_IH_BAND band) {
		RadioButton tmpRadioBtn = new RadioButton(getActivity());
		String disp = band.getDisplayString().replace("\n", "  (") + ")";

		SpannableStringBuilder ssb = new SpannableStringBuilder(disp);
		ssb.setSpan(new ForegroundColorSpan(0xFFFFFFFF), 0, disp.indexOf('('), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 1.0F);
		lp.leftMargin = 10;
		lp.weight = 1.0F;
		lp.gravity = Gravity.LEFT |  Gravity.CENTER_VERTICAL;

		tmpRadioBtn.setId(band.toIndex());


		tmpRadioBtn.setButtonTintList(normalTint);
		tmpRadioBtn.setLayoutParams(lp);
		tmpRadioBtn.setTextColor(Color.YELLOW);
		tmpRadioBtn.setText(ssb);
		tmpRadioBtn.setTextSize(16);
		if (!Device.isTabletDevice(getActivity())) {
			tmpRadioBtn.setTextSize(10);
		}
        if (band.isUse()) {
            tmpRadioBtn.setVisibility(View.VISIBLE);
        } else {
            tmpRadioBtn.setVisibility(View.GONE);
        }
		return tmpRadioBtn;
	}

	/**
	 * Does nothing once the fragment is detached.
	 */
	private void setVisibilityDetectAlarmText(boolean mode) {
		if (getActivity() != null) {
			if (mode) {
				lyDetectAlarmText.setVisibility(View.VISIBLE);
			} else {
				lyDetectAlarmText.setVisibility(View.GONE);

			}
		}
	}

	/**
	 * Resets the stored closing state (not closing, no top holder, cause 0, click position 0,0)
	 * and removes the click marker on the UI thread.
	 */
	private void clearClosingData() {
		ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:IS:CLOSING", false);
		ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:PREV:TOP:HOLDER", -1);

	    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:CLOSING:TYPE", 0);
		ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:CLOSING:CLICK_X", 0);
		ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:CLOSING:CLICK_Y", 0);

		try {

			getActivity().runOnUiThread(() -> {
				mapFragment.removeUserClickMaker();
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Restores cause, text and click position from the store. A non-zero position marks the
	 * closing as located; otherwise a chosen cause asks for a tap.
	 */
	private void setClosingData() {
		int p1 = NumbersUtil.convertType(int.class, dataStore.GetData("IH:SD:CLOSING:TYPE", 0));
		double p2 = NumbersUtil.convertType(double.class, dataStore.GetData("IH:SD:CLOSING:CLICK_X", 0));
		double p3 = NumbersUtil.convertType(double.class, dataStore.GetData("IH:SD:CLOSING:CLICK_Y", 0));

		prevTopHolderPosition = NumbersUtil.convertType(int.class, dataStore.GetData("IH:SD:PREV:TOP:HOLDER", -1));

		spnClosingType.setSelection(p1);

		if (p1 == 9) {
			etClosingUserText.setText((CharSequence) dataStore.GetData("IH:SD:CLOSING:USER:TEXT", ""));
		}

		if (!mapFragment.getmClcikModeState() && tvClosingUserNoti.getTextColors() != ColorStateList.valueOf(Color.BLACK) && (p1 != 0)) {
			setClosingCauseTextView(1);
			setManualSpurSettingMode(true, 1);
		}

		SetPreviousUserMarkerDraw(p2, p3, 1);


		if (p2 != 0 && p3 != 0) {
			setClosingCauseTextView(2);
			setManualSpurSettingMode(false, 1);

		}
	}

	/**
	 * Spinner adapter that shows white 14 dp text, both in the closed view and in the dropdown,
	 * and reuses recycled views.
	 */
	public class SpinnerAdapter extends ArrayAdapter<String> {
		String[] items;
		Context context;

		public SpinnerAdapter(Context context, int textViewResourceId, String[] objects) {
			super(context, textViewResourceId, objects);
			items = objects;
			this.context = context;
		}

		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
			}

			TextView tv = (TextView) convertView.findViewById(android.R.id.text1);
			tv.setText(items[position]);
			tv.setTextColor(Color.WHITE);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			return convertView;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_item, parent, false);
			}

			TextView tv = (TextView) convertView.findViewById(android.R.id.text1);
			tv.setText(items[position]);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			tv.setTextColor(Color.WHITE);
			return convertView;
		}
	}
}
