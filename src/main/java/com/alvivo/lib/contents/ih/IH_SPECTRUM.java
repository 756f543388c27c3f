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

public class IH_SPECTRUM extends BaseSpectrumAnalyzerFragment implements View.OnClickListener{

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

	private RadioGroup rgSessionList;


    RecyclerView lv_session_closing_result_list;

    LinearLayoutManager mLayoutManager;

	IFSpurClosingListAdapter mClosingAdapter;

	Button btnCancel;
	Button btnNotupload;
	Button btnOk;
	EditText etClosingUserText;
	Spinner spnClosingType;
	TextView tvClosingUserNoti;
	boolean isClosing;

	private RadioButton rbTeamTypeAll;
	private RadioButton rbTeamTypeTeam;
	private RadioButton rbTeamTypeGroup;

	private static String[] mTrackingMarkerLabels = { "A", "B", "C", "D", "E", "F", "G", "H", "I"};
	private static Map<String, String> mTrackingMarkerLabelMap = Maps.newConcurrentMap();


    /**
     * Each executor has one thread, so tasks on one of them run one at a time in the order
     * submitted; being static, they are shared by all instances.
     */
    public static ExecutorService testExecutors = Executors.newFixedThreadPool(1);
	public static ExecutorService testExecutors2 = Executors.newFixedThreadPool(1);
	public static ExecutorService testExecutors3 = Executors.newFixedThreadPool(1);

    private final int CONTENTS0_HEAD = 0;
	private final int CONTENTS1_MEMBER = 1;

	int prevTopHolderPosition = -1;

	List<Map<String, Object>> mSessionList = null;


	List<Map<String, Object>> mSpurTop3List = null;

    public IH_SPECTRUM()
	{
	}

	private int mCheckedId = -1;

	private Map<Integer, RadioButton> rbMap = new HashMap<>();

	private boolean rgSpurDetectBandReload = true;
	private boolean rgSpurDetectModeReload = true;
	private boolean rgSessionOptionReload  = true;

	String[] BAND_TYPE_ARRAY = new String[]{"824 ~ 839 MHz", "1715 ~ 1735 MHz", "1920 ~ 1960 MHz", "2500 ~ 2550 MHz", "3600.01 ~ 3700.01 MHz"};

	private LinearLayout mLyDisplayResultLayout;
	private TextView mTvDisplayResultValue;


	private String mClosingTypeString = "";


	float SpurDetectThreshold      = -90f;
	float SpurDetectAlarmThreshold = -60f;

	long TargetFreq = -1;
	long StartFreq = 0;
	long StopFreq  = 0;


    boolean isTableReload = false;

    private ViewGroup tableView;
	private ViewGroup spurGrouptableView;

	private Button mBtnSessionListRefresh;
	private Button mBtnMapCenter;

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

	private double mclickX=0.0;
	private double mclickY=0.0;

	private int moverThrsCount = 0;
	private List<Map<String, Object>> mDectectedSpurList = Lists.newLinkedList();

	private boolean isServerConnect = false;

    private int testSettingBand = -1;

	Map<Object, MapStationMarker> mStationObjectMap =
			InterferenceMarkerManager.getInstance().getmMapStaionObjectMap();

	Map<Object, UserTrackingInfo> mTrakingObjectMap =
			InterferenceMarkerManager.getInstance().getmMapTrackingObjectMap();

    private final CompoundButton.OnCheckedChangeListener mToggleButtonInstallTypeFilterListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Ids other than the three toggles keep the ETC install type.
            E_MapStationInstallType installType = E_MapStationInstallType.ETC;

            int id = buttonView.getId();
            if (id == R.id.tbtn_ih_map_disp_inst_marker_nb) {
                installType = E_MapStationInstallType.STATION;
            } else if (id == R.id.tbtn_ih_map_disp_inst_marker_rr) {
                installType = E_MapStationInstallType.RF_REPAEATER;
            } else if (id == R.id.tbtn_ih_map_disp_inst_marker_or) {
                installType = E_MapStationInstallType.OPT_REPAEATER;
            }

            // The display flag is updated while holding the station map's monitor.
            synchronized (mStationObjectMap) {
                setInstallTypeDisplayOn(installType, isChecked);
            }
            // Visibility is not recomputed while over-zoomed, because the markers have been
            // removed then.
            if (!isOverZoomLevel) {
                changeInstallTypetoMarkerVisible();
            }
        }
    };

	private ColorStateList checkedTint = ColorStateList.valueOf(Color.parseColor("#008080"));
	private ColorStateList normalTint = ColorStateList.valueOf(Color.parseColor("#A9A9A9"));

    private final View.OnClickListener spurDetectBandClickListener = v -> {

		// Range is 1 when the 1 MHz option is checked, otherwise 0.
		int currentRange = rbFreq1M.isChecked() ? 1 : 0;
		ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(
				"SET:PARM:IH:SD:DETECT:RANGE", currentRange);

		// Band type is 1 only for broadband, otherwise 0.
		int currentBandType = rbBroadBand.isChecked() ? 1 : 0;
		ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(
				"SET:PARM:IH:SD:DETECT:BAND_TYPE", currentBandType);

		// The stored band index (NR5G when nothing is stored) is looked up in rbMap and clicked
		// again, so its own handler re-sends the band choice after the range and band type above.
		int currentBandIdx  = NumbersUtil.convertType(int.class, dataStore.GetData("IH:SD:SEL_BAND", Integer.valueOf(ParameterDefineSettingCSA.E_IH_BAND.NR5G.toIndex()))).intValue();
		rbMap.get(currentBandIdx ).performClick();

		// The IBW key is usable only in broadband mode; both frequency options disable it and show
		// the disabled background.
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
     * Detection mode values: manual 1, auto 0.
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
	 * Option flag values: team 0, enterprise 1, headquarters 2, the same mapping
	 * sessionOptionClickListener sends.
	 */
	private int requestOptionFlag = 0;
	
	
	/**
	 * Any other id re-sends the last flag used.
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

	InterferenceMapFragment.OnMapMoveEventListener onMapMoveEventListener = new InterferenceMapFragment.OnMapMoveEventListener() {
		@Override
		public void ChangeCurrentDiameter(LatLng currentPosition, int currentDiameter) {

			// The diameter is kept even when over-zoomed, so the last value is known when zooming
			// back in.
			mCurrentDiameter= currentDiameter;
			// A zoom level of 16 or lower counts as over-zoom: install-type toggles are unchecked
			// and disabled, and every marker is removed.
			if( mapFragment.getmZoomLevel() <= 16 ){

				// isOverZoomLevel makes the toast fire once on entering over-zoom, not on every
				// map move.
				if ( !isOverZoomLevel ) {
					if (!FeatureCSA.SUPPORT_GLOBAL_SERVER_API)
						ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW", getActivity().getResources().getString(R.string.toast_ih_over_zoom_level));
					isOverZoomLevel = true;
				}

				// View changes are posted with runOnUiThread so the toggles are only touched on
				// the UI thread.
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

				// Runs on every over-zoom move, so markers stay cleared while zoomed out.
				InterferenceMarkerManager.getInstance().markerAllRemove();

			} else{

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

				// The opposite toast is shown only when leaving over-zoom, and the flag is then
				// cleared on every move above level 16.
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

				isOverZoomLevel = false;

				// Station info is requested only while the spur session check flag is set; the
				// payload is latitude, longitude and diameter, all as doubles.
				final boolean active_check_ih = (boolean) dataStore.GetData("SPUR:SESSION:CHECK", false);

				if ( active_check_ih ) {
					ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:DEV_CON:HTTP:GET_STAION_INFO_LIST",
							Lists.newArrayList(currentPosition.latitude, currentPosition.longitude, (double) currentDiameter));
				}
			}
		}

		@Override
		public void ChangeTrackingState(boolean isTracking) {

			if(getActivity() == null)
				return;

			getActivity().runOnUiThread(() -> {

				if(isTracking){
					mbtnTrackingState.setBackgroundResource(R.drawable.if_tracking_on);
					// The map is re-centred only when it exists, is ready and has a location.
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

	int mCurrentDiameter = 1000;

	private boolean misBeforeOverThrsState = false;

	private void setRotationCompassIconButton(float rotationV) {
		// The icon turns against the map rotation; a rotation of 30 gives -30.
		mBtnMapCenter.setRotation(-1.0f * rotationV);
	}

	@Override
	public void onResume() {
		super.onResume();

		if(dataStore == null)
			return;

		init_registerToDataStore();

		isClosing = (boolean)dataStore.GetData("IH:SD:IS:CLOSING", false);


		try {

			// When the map is ready and has a location, RF repeater markers start hidden and the
			// diameter handler runs once with 1000 as the first diameter.
			if ( mapFragment.isReady() && mapFragment.getCurrentLocation() != null ) {

				setInstallTypeDisplayOn(E_MapStationInstallType.RF_REPAEATER, false);

				//맵이 준비 되었을 경우 ChangeCurrentDiameter를 최초 1번 수행
				onMapMoveEventListener.ChangeCurrentDiameter(mapFragment.getCurrentLocation(), 1000);
			}
		} catch (NullPointerException e){

			e.printStackTrace();

			// the map fragment is missing, so it is created and attached again
			if ( getActivity() != null && !getActivity().isDestroyed() ) {
				mapFragment = (InterferenceMapFragment) MapFragmentFactory.create(E_MapType.INTERFERENCE_FINDER);
				FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
				fragmentTransaction.add(R.id.container_map, mapFragment);
				fragmentTransaction.commit();


				// The new fragment starts async init and gets the move listener so zoom and
				// tracking events reach this class.
				mapFragment.iniAsync();
				mapFragment.setOnMapMoveEventListener(onMapMoveEventListener);
			}
		} catch ( Exception e){
			e.printStackTrace();
		}

		ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(ActionType_F.GetActionType(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SENSOR:GPS:REQUEST"), null);
		ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(ActionType_F.GetActionType(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SENSOR:ORIENTATION:ACTIVE"), true);

		// The top-3 spur list is requested only when the stored closing flag is set.
		if (isClosing) {
			ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SEND:MSG:IH:SD:SPUR_TABLE_LIST:TOP3", null);
		}
	}

    @Override
    public void onDestroy() {
		super.onDestroy();

        if(dataStore == null)
            return;

		// Session state goes back to its initial values so a later instance does not start with a
		// checked session.
		isSessionCheck = false;
		sessionFlag    = -1;


	}

	@Override
	public void onStop() {
		super.onStop();

		// Radios go back to Freq, Manual and Team before the dataStore check, so this happens even
		// without a dataStore; it is skipped if the views were never bound.
		getActivity().runOnUiThread(() -> {
			if( !(rbFreq == null) && !(rbManual == null) && !( rbTeam == null ) ){
				rbFreq.setChecked(true);
				rbManual.setChecked(true);
				rbTeam.setChecked(true);
			}

		});

		if(dataStore == null)
			return;


		InterferenceMarkerManager.getInstance().markerAllRemove();
		mMarginBottom = 10;
		mGraphContainer.setShowXEdgeLabel(false, "", "");
		mGraphContainer.setShowXCenterLabel(false, "");


		ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(ActionType_F.GetActionType(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SENSOR:ORIENTATION:ACTIVE"), false);

		// The detection alarm sound and its click-mode timer are stopped so they do not carry on
		// after the screen is left.
		ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:RESOURCE:SOUND:STOP", "IH:DETECT:SOUND"); //검출시 알람이 울리는 소리를 종료함.
		ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:TIMER:STOP", "SPUR:ALARM:CLICK_MODE");

		// onStop removes every registration of this view; onResume registers again through
		// init_registerToDataStore.
		dataStore.unRegisterView(this);
	}

	@Override
	public void onPause() {

		super.onPause();

		if(dataStore == null)

			return;

		// Pausing drops only the auto reference level key, leaving the other registrations until
		// onStop.
		dataStore.unRegisterView(this, "SYS:GRAPH:SP:AUTO:REF_LV");
	}

}
