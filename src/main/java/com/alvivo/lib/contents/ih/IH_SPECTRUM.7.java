package com.alvivo.lib.contents.ih;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.maps.model.MarkerOptions;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.contents.sa.BaseSpectrumAnalyzerFragment;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.map.google.InterferenceMapFragment;
import com.alvivo.lib.map.google.InterferenceMarkerManager;
import com.alvivo.lib.map.google.model.E_MapStationInstallType;
import com.alvivo.lib.map.google.model.MapStationInfo;
import com.alvivo.lib.map.google.model.MapStationMarker;
import com.alvivo.lib.map.google.model.UserTrackingInfo;
import com.alvivo.lib.map.google.model.UserTrackingMarker;
import com.alvivo.lib.util.Device;
import com.alvivo.lib.util.NumbersUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class IH_SPECTRUM extends BaseSpectrumAnalyzerFragment implements View.OnClickListener{

	public static ExecutorService testExecutors = Executors.newFixedThreadPool(1);
	Map<Object, UserTrackingInfo> mTrakingObjectMap;
	Map<Object,MapStationMarker> mStationObjectMap;

	Button btnNotupload;
	Button btnOk;

	String[] BAND_TYPE_ARRAY;
	private InterferenceMapFragment mapFragment;

	boolean isOverZoomLevel;


	private void QuitSpurSessionStopMeasure(){

		// 현 시점 , 서버 통신이 정상이라면 Alert를 띄움, 아닌경우 끝
		boolean isServerConnect = (boolean)dataStore.GetData("SYS:SERVER:CON:OK", false);
		// Without a server connection the session is force-cleared with no confirmation dialog.
		if(!isServerConnect){
			ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:SESSION:FORCE_CLEAR_ALERT",true);
			return;
		}
		ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:ALERT:SHOW", Lists.newArrayList(
				getActivity().getResources().getString(R.string.alter_title_ih_session_quit),
				getActivity().getResources().getString(R.string.alter_comment_ih_not_data_upload_session_quit),
				new String[]{getActivity().getResources().getString(R.string.ok), getActivity().getResources().getString(R.string.cancel)},
				Lists.newArrayList(new Action1[]{iDataStore ->{

						// Both buttons are disabled so the quit sequence cannot be started twice
						// while it runs.
						btnOk.setEnabled(false);
						btnNotupload.setEnabled(false);
						ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:QUIT:PROCEEDING", true);


						setManualSpurSettingMode(false);
						QuitNotClosingDataUpload();

				}, null}))
		);
	}

	private void QuitNotClosingDataUpload(){
		int mode = NumbersUtil.convertType(int.class, dataStore.GetData("IH:SD:DETECT:MODE", 1));
		// The quit sequence runs in three steps 1000 ms apart, about 2 s in all. Measurement flags
		// are cleared and the last SD measurement is sent, then the spur table list is requested,
		// then cleanup runs.
		Observable.just(0)
				.map(integer -> {
						ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:APP:MODE:FLAG", Lists.newArrayList(new Integer[]{IAppController.E_AppStateFlagIdx.MEAS_RUN.toIndex(), 0}));
						ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:APP:MODE:FLAG", Lists.newArrayList(new Integer[]{IAppController.E_AppStateFlagIdx.MEAS_CONTINUS.toIndex(), 0}));
						ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SEND:MSG:IH:MEAS:START:SD:LAST", null);
					return integer;
				})
				.delay(1000, TimeUnit.MILLISECONDS)
				.map(integer -> {
					// The spur table list is requested only in detect mode 0; the default read
					// above is 1.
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
						// Restores the run and continuous flags that the first step set to 0.
						ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:APP:MODE:FLAG", Lists.newArrayList(new Integer[]{IAppController.E_AppStateFlagIdx.MEAS_RUN.toIndex(), 1}));
						ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:APP:MODE:FLAG", Lists.newArrayList(new Integer[]{IAppController.E_AppStateFlagIdx.MEAS_CONTINUS.toIndex(), 1}));

						ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:IS:CLEAN", false);
						ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SEND:MSG:IH:MODE_SETUP", null);
						ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:SESSION:QUIT", null);

						ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:MANUAL:CLICK_X", 0);
						ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:MANUAL:CLICK_Y", 0);
						if(!Device.isTabletDevice(getActivity())) {
							// onCompleted runs on the scheduler used by delay, not the UI thread,
							// so the menu action is posted to the UI thread.
							getActivity().runOnUiThread(() -> ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:HIDE:MAIN:MENU", false));
						}
					}

					@Override
					public void onError(Throwable e) {
						// SESSION:QUIT is still sent on failure so the session is not left open.
						e.printStackTrace();
						ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:SESSION:QUIT", null);
					}

					@Override
					public void onNext(Integer integer) {

					}
				});


	}


	private void DoChangeIHBand(){
		int bandIdx = NumbersUtil.convertType(int.class, dataStore.GetData("IH:SD:SEL_BAND", ParameterDefineSettingCSA.E_IH_BAND.NR5G.toIndex()));

		ParameterDefineSettingCSA.E_IH_BAND currentIHBand = ParameterDefineSettingCSA.E_IH_BAND.FindObjectWithIndex(bandIdx);

		// The radio dialog opens with the current band preselected. The band read above defaults
		// to NR5G.
		ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:ALERT:RADIO:SHOW", Lists.newArrayList(
				getActivity().getResources().getString(R.string.alter_comment_ih_band_setting),
				BAND_TYPE_ARRAY,
				new String[]{getActivity().getResources().getString(R.string.ok), getActivity().getResources().getString(R.string.cancel)},

				(Action1<Integer>) sel_idx -> {
					System.err.println("IF BAND SEL TEST SEL_IDX="+sel_idx);
					ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:SEL_BAND", sel_idx);
					ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null);
					// After a new band is chosen, the menu and this view are reloaded.
					reload();
				},
				currentIHBand.toIndex()
		));

	}

	// clear algo table
	private void DoClearAlgoDetectedSpurTable(){
		ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SEND:MSG:IH:SD:SPUR_TABLE_CLEAR", null);
	}

	private Func1<Map<String, Object>,MapStationMarker> GetMakeMapStationMarkerFuncByDataMap(){
		return (stringObjectMap) -> {
			MapStationMarker stationMarker;
			synchronized (mStationObjectMap) {
				// A station already in mStationObjectMap is flagged as blocking, so the filter in
				// DisplayStationInfo skips redrawing it. A new marker stays hidden until its
				// install type is checked.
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

			// Visibility comes from the install-type display filter, whatever colour was set
			// above.
			stationMarker.setShow(InterferenceMarkerManager.getInstance().isDisplayInstallTypeString(stationMarker.getStationInfo().getInstallType()));
			return stationMarker;
		};
	}

	private static Map<String, String> mTrackingMarkerLabelMap = Maps.newConcurrentMap();

	private void IFMapSpurObjectAllClear(){
		if(mapFragment != null && mapFragment.isReady()) {
			mTrackingMarkerLabelMap.clear();


			InterferenceMarkerManager.getInstance().removeTrakingMarker();
			mapFragment.removeDetectedSpurMaker();
			mapFragment.removeUserClickMaker();
		}
	}

	public static ExecutorService testExecutors2 = Executors.newFixedThreadPool(1);
	public void DisplaySpurInfo(final List<Map<String, Object>> infoList) {

		// Nothing is drawn while the map is zoomed past the limit.
		if(isOverZoomLevel){
			return;
		}
		// 세션 상태를 체크하여, 세션이 아닌 상태에서는 PASS
		if(!(boolean)dataStore.GetData("SPUR:SESSION:CHECK", false)) {
			// Outside a spur session all spur markers are removed, but only once the map is ready.
			IFMapSpurObjectAllClear();
			return;
		}

		// Works on a copy so changes to the caller's list do not affect the loop.
		List<Map<String, Object>> copyMap = Lists.newCopyOnWriteArrayList(infoList);
		System.err.println("SPUR INFO LIST SIZE="+copyMap.size());
		Map<String,Map<String,Object>> userLocationMap = Maps.newLinkedHashMap();
		List<Map<String, Object>> detectLocationMapList = Lists.newCopyOnWriteArrayList();
		synchronized(copyMap){
			for(Map<String,Object> tmpMap: copyMap){
				String userId = (String)tmpMap.get("ID");
				// An AZIMUTH of -1 marks a user-location entry. These are keyed by ID, so only the
				// last entry per user is kept, at the position of that user's first entry.
				if(NumbersUtil.convertType(float.class, tmpMap.get("AZIMUTH")) == -1){
					userLocationMap.put(userId,tmpMap);
				}else{
					detectLocationMapList.add(tmpMap);
				}
			}

			// User-location entries are appended after all detections, so they are processed and
			// drawn last.
			for(Map<String,Object> map : userLocationMap.values()){
				detectLocationMapList.add(map);
			}
		}
		int count = detectLocationMapList.size();

		// At most 200 entries are drawn per call. User-location entries are appended after the
		// detections, so when the list is longer they are the first to be cut.
		if(count > 200) count = 200;

			synchronized(detectLocationMapList){
				// Emission starts on the single-thread testExecutors, but every map step after
				// observeOn runs on the main thread. Tracking info updates and marker drawing
				// therefore stay on the UI thread.
				Observable.range(0,count)
					.map(i ->
							detectLocationMapList.get(i)
					)
					.observeOn(AndroidSchedulers.mainThread())

					.subscribeOn(Schedulers.from(testExecutors))
					.map((dataMap) -> {
						String userId = (String)dataMap.get("ID");
						// A label already recorded for this user ID is reused; otherwise "A" is
						// used.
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
							// A known user reuses its last marker; otherwise a new marker is drawn
							// and attached to the last tracking entry.
							if(userTrackingInfo.isUpdate){
								userTrackingInfo.mapTrakingMarkerMaker(((UserTrackingMarker)userTrackingInfo.getTrackingMarkers().get(userTrackingInfo.getLastMarkerUUID())).getMarker());
							}else{
								MarkerOptions opt = userTrackingInfo.mapTrakingMarkerMaker(null);
								((UserTrackingMarker) userTrackingInfo.getTrackingMarkers().get(userTrackingInfo.getLastMarkerUUID())).setMarker(mapFragment.drawStationMarker(opt), UserTrackingInfo.MARK_TAG);
							}
							InterferenceMarkerManager.getInstance().addTrackingMarker(userTrackingInfo);
						}
					});

			}
	}

	private Func1<Map<String, Object>, UserTrackingInfo> GetMakeSpurInfoTrackingMarkerFuncByDataMap() {
		return (stringObjectMap) -> {
			float currentAz = NumbersUtil.convertType(float.class, stringObjectMap.get("AZIMUTH"));
			// An AZIMUTH of 999 yields no tracking info; the filter that follows drops the null.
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

	private Func1<UserTrackingInfo, UserTrackingInfo> GetTrackingMarkerPositionAdjustScreenDimensionFunc(){
		return (userTrackingInfo) -> {
			userTrackingInfo.UpdateTrackingMarker();
			return userTrackingInfo;
		};
	}


	public void DisplayStationInfo(List<Map<String, Object>> infoList) {

		if(isOverZoomLevel){
			return;
		}

		int Count = infoList.size();

		// At most 400 stations are processed per call. Markers are built on the single-thread
		// testExecutors2 and drawn on the main thread.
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
				// Blocking is reset once the pass finishes, so the flag only suppresses duplicates
				// within one pass. Keys are cast to String, so mStationObjectMap must hold only
				// String keys.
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
				mapStationMarker.setMarker(mapFragment.drawStationMarker((MarkerOptions)mapStationMarker.mapStationMarkerMaker().call()), MapStationMarker.MARK_TAG);
				InterferenceMarkerManager.getInstance().addStationMarker(mapStationMarker);
			}
		});
	}



	private void drawIFInvalidRange(ParameterDefineSettingCSA.E_IH_BAND currentIFBand, double currentStart, double currentStop){
		if(FeatureCSA.SUPPORT_IH_SPECTRUM_INVALID_BAND_SHOW){
			mGraphContainer.initShowInvalidBand();

			int bandIdx = NumbersUtil.convertType(int.class, dataStore.GetData("IH:SD:SEL_BAND", ParameterDefineSettingCSA.E_IH_BAND.NR5G.toIndex()));

			ParameterDefineSettingCSA.E_IH_BAND currentIHBand = ParameterDefineSettingCSA.E_IH_BAND.FindObjectWithIndex(bandIdx);


			// Shades the span below the band's minimum. For example, with a band minimum of 3300
			// and a start of 3200, the span 3200 to 3300 is shown as invalid.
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

			// Shades the span above the band's maximum. For example, with a band maximum of 3800
			// and a stop of 3900, the span 3800 to 3900 is shown as invalid.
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



}
