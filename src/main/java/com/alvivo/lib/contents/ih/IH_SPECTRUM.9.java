package com.alvivo.lib.contents.ih;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.common.collect.Lists;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.contents.sa.BaseSpectrumAnalyzerFragment;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.map.google.InterferenceMapFragment;
import com.alvivo.lib.map.google.InterferenceMarkerManager;
import com.alvivo.lib.map.google.model.MapStationMarker;
import com.alvivo.lib.util.Device;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.TouchGestureUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class IH_SPECTRUM extends BaseSpectrumAnalyzerFragment  implements View.OnClickListener {
	private TextView mTvUserInfo;

	private ViewGroup tableView;

	/**
	 * Only clickMode 0 or 1 yields a title containing the parentheses that the yellow span is
	 * placed over.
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

	private View CreateAndInputTableRow(Context context, ViewGroup parentLayout, int resId) {
		LayoutInflater.from(context).inflate(resId,parentLayout,true);
		// inflate() with attachToRoot returns the parent, so hand back the row just added
		return parentLayout.getChildAt(parentLayout.getChildCount() - 1);
	}

	/**
	 * Reuses existing rows by position and inflates only when the table is shorter than the list.
	 * Rows beyond the list size are left in place.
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

	private void init_spur_table() {
		mDectectedSpurList.clear();
	}

	private void update_spur_table(Map<String, Object> dataMap) {
		if (dataMap == null)
			return;

		AutodetectedSpurListProcessing(dataMap);
	}

	private void update_spur_location(Map<String, Object> readData) {

		if (readData == null)
			return;

		// Keeps the map click mode in step with the threshold count: a count above zero enters
		// manual mode and a count of zero leaves it.
		if (moverThrsCount > 0 && mapFragment.getmClcikModeState() == false) {
			setManualSpurSettingMode(true);
		}

		if (moverThrsCount == 0 && mapFragment.getmClcikModeState() == true) {
			setManualSpurSettingMode(false);
		}

		LatLng latLng = mapFragment.getmClcikLatLng();

		// Before any map tap, seed the map's click point from the last stored coordinates so
		// latLng is not null below.
		if (latLng == null) {
			mapFragment.setClickLatLng(mclickX, mclickY);
			latLng = mapFragment.getmClcikLatLng();
		}

		// The click flag is cleared before dispatching, so each map tap is sent only once.
		if (mapFragment.getmClcikFlag()) {
			mapFragment.setmClcikFlag(false);

			// mclickX holds latitude and mclickY holds longitude.
			mclickX = latLng.latitude;
			mclickY = latLng.longitude;

			ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:MANUAL:CLICK_X", mclickX);
			ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:MANUAL:CLICK_Y", mclickY);

            /* GPS 정보를 이용해 SPUR azimuth 전송 */
			double curx = NumbersUtil.convertType(double.class, dataStore.GetData("SPUR:MANUAL:GPS_X", 0));
			double cury = NumbersUtil.convertType(double.class, dataStore.GetData("SPUR:MANUAL:GPS_Y", 0));

			// The azimuth runs from the current GPS position to the tapped point.
			ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:MANUAL:AZIMUTH",
					bearingP1toP2(curx, cury, mclickX, mclickY));
			ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:MANUAL:UPDATE", false);

			setManualSpurSettingMode(false);
		}
	}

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

			// OK runs closing processing with the tapped point and Cancel removes the marker. Both
			// lambdas read the fields when the button is pressed.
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
	 * Rebuilds the rows only when spurs are stored but the table is empty. It runs on the UI
	 * thread because it touches views.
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
	 * A null map fills every cell with "--". Keys are prefixed with the current tech string.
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
			// A bandwidth of -1 shows "Single", and any other value shows "Wide".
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

	private void changeInstallTypetoMarkerVisible() {
		if (mStationObjectMap.isEmpty()) {
			return;
		}
		// Visibility is worked out on the single-thread executor and applied to the markers on the
		// main thread.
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

	private InterferenceMapFragment mapFragment;

	/**
	 * Converts the touch's y pixel to a level on the graph and sets the alarm threshold.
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
	 * The same pixel-to-level conversion sets the spur detection threshold instead.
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
	@Override
	protected void doubleTapAction(Object... parameter) {
		// Double tap auto-ranges the reference level between the data's min and max using a 0.85
		// ratio.
		setRefLevelAutoRange(E_AutoRefLvAdjust.MIN_MAX.setRefLvArangementRatio(0.85f));
	}

	/**
	 * Initial great-circle bearing from P1 to P2 in degrees, using the spherical law of cosines.
	 * acos only returns 0..180, so the sign of the longitude difference picks the half: eastward
	 * keeps the angle and westward becomes 360 minus it. For example, (0,0) to (0,1) gives 90 and
	 * (0,0) to (0,-1) gives 270. Identical points give a zero distance, and the division then
	 * yields NaN.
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
		// A negative sine of the longitude difference means the target lies west, so the bearing
		// is mirrored into 180..360.
		if (Math.sin(Dest_Lon_radian - Cur_Lon_radian) < 0) {
			true_bearing = radian_bearing * (180 / 3.141592);
			true_bearing = 360 - true_bearing;
		} else {
			true_bearing = radian_bearing * (180 / 3.141592);
		}
		return (float) true_bearing;
	}

	/**
	 * With an extra argument, this only sets the map mode state and, for 0, the alarm text, and
	 * the vibration timer is left alone. Without one, p1 stays 0 and the timer is started or
	 * stopped.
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
			// Timer key "SPUR:ALARM:CLICK_MODE" must match the STOP below. Each firing every 3000
			// ms requests a 200 vibration on the main thread.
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

	private Map<Integer, RadioButton> rbMap;
	private ColorStateList checkedTint;
	private ColorStateList normalTint;


	private void checkRadioButton(RadioButton targetButton){
		if (targetButton != null) {
			targetButton.setChecked(true);
			targetButton.setButtonTintList(checkedTint);

			for (Integer iKey : rbMap.keySet()) {
				RadioButton tmpRB = rbMap.get(iKey);
				tmpRB.setButtonTintList(normalTint);
			}
		}
	}

	private View createBandRadioButton(ParameterDefineSettingCSA.E_IH_BAND band) {
		RadioButton tmpRadioBtn = new RadioButton(getActivity());
		// Turns "name\nextra" into "name  (extra)". The white span covers the text before '(', so
		// the display string needs a newline for indexOf to find it.
		String disp = band.getDisplayString().replace("\n", "  (") + ")";

		SpannableStringBuilder ssb = new SpannableStringBuilder(disp);
		ssb.setSpan(new ForegroundColorSpan(0xFFFFFFFF), 0, disp.indexOf('('), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 1.0F);
		lp.leftMargin = 10;
		lp.weight = 1.0F;
		lp.gravity = Gravity.LEFT |  Gravity.CENTER_VERTICAL;

		// The view id is the band index, so buttons can be looked up by band.
		tmpRadioBtn.setId(band.toIndex());


		tmpRadioBtn.setButtonTintList(normalTint);
		tmpRadioBtn.setLayoutParams(lp);
		tmpRadioBtn.setTextColor(Color.YELLOW);
		tmpRadioBtn.setText(ssb);
		tmpRadioBtn.setTextSize(16);
		// Phones get 10 instead of 16 to fit.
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

	private View lyDetectAlarmText;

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
	 * Resets the closing parameters to the same defaults setClosingData reads back: type 0,
	 * coordinates 0 and top holder -1.
	 */
	private void clearClosingData() {
		ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:IS:CLOSING", false);
		ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:PREV:TOP:HOLDER", -1);

	    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:CLOSING:TYPE", 0);
		ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:CLOSING:CLICK_X", 0);
		ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:CLOSING:CLICK_Y", 0);

		// On a detached fragment getActivity() is null; the exception is caught and printed.
		try {

			getActivity().runOnUiThread(() -> {
				mapFragment.removeUserClickMaker();
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Restores the closing UI from the store: spinner position, optional user text, marker and
	 * mode.
	 */
	private void setClosingData() {
		int p1 = NumbersUtil.convertType(int.class, dataStore.GetData("IH:SD:CLOSING:TYPE", 0));
		double p2 = NumbersUtil.convertType(double.class, dataStore.GetData("IH:SD:CLOSING:CLICK_X", 0));
		double p3 = NumbersUtil.convertType(double.class, dataStore.GetData("IH:SD:CLOSING:CLICK_Y", 0));

		prevTopHolderPosition = NumbersUtil.convertType(int.class, dataStore.GetData("IH:SD:PREV:TOP:HOLDER", -1));

		spnClosingType.setSelection(p1);

		// Only type 9 restores the user-entered text.
		if (p1 == 9) {
			etClosingUserText.setText((CharSequence) dataStore.GetData("IH:SD:CLOSING:USER:TEXT", ""));
		}

		if (!mapFragment.getmClcikModeState() && tvClosingUserNoti.getTextColors() != ColorStateList.valueOf(Color.BLACK) && (p1 != 0)) {
			setClosingCauseTextView(1);
			setManualSpurSettingMode(true, 1);
		}

		// The marker is drawn even when the coordinates are 0.
		SetPreviousUserMarkerDraw(p2, p3, 1);


		// A zero latitude or longitude counts as no stored point, so manual mode stays as set
		// above.
		if (p2 != 0 && p3 != 0) {
			setClosingCauseTextView(2);
			setManualSpurSettingMode(false, 1);

		}
	}

	/**
	 * Both the closed and dropdown views show white 14dip text, and recycled views are reused.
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

	Spinner spnClosingType;
	EditText etClosingUserText;
	TextView tvClosingUserNoti;

	int prevTopHolderPosition;

	private List<Map<String, Object>> mDectectedSpurList;

	Map<Object, MapStationMarker> mStationObjectMap;

	/**
	 * The pool is static with one thread, so marker visibility passes from all instances run one
	 * at a time.
	 */
	public static ExecutorService testExecutors3 = Executors.newFixedThreadPool(1);
	private int moverThrsCount;
	private double mclickX = 0;
	private double mclickY = 0;
}
