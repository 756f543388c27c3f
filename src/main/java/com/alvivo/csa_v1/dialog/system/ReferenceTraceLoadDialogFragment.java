/*
 * Dialog that lists stored reference traces matching the current measurement and lets the user
 * load one. While resumed, it is registered with the data store for "SYS:TRACE:REF:LIST". Each
 * update runs on the UI thread through DisplaySenarioList into UpdateStationSearchAdapter, which
 * filters the entries, groups them in a multimap and installs a fresh row adapter. Apply reads the
 * entry map attached to the radio button the adapter marked as selected, sends its setup and raw
 * data as parameter actions, then closes.
 */
package com.alvivo.csa_v1.dialog.system;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;
import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.dialog.auto.AutoSenarioListItemDiverItemDeco;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.dialog.AbsDialogFragment;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import com.alvivo.lib.util.NumbersUtil;

import java.util.List;
import java.util.Map;

public class ReferenceTraceLoadDialogFragment extends AbsDialogFragment implements Store_F.IView_F
{
	
	Button btn_apply;
	Button btn_exit;
	RecyclerView rc_view_ref_trace_data_list;
	LinearLayoutManager mLayoutManager;
	ReferenceTraceLoadListViewHolderAdapter mAdapter;
	 private IDataStore dataStore;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().setCanceledOnTouchOutside(false);
		View mDialog;
		mDialog = inflater.inflate(R.layout.dlg_ref_trace_load, container);

		rc_view_ref_trace_data_list = (RecyclerView) mDialog.findViewById(R.id.rc_dlg_ref_trace_data_list);
		mLayoutManager = new LinearLayoutManager(getActivity());
		rc_view_ref_trace_data_list.setLayoutManager(mLayoutManager);
		rc_view_ref_trace_data_list.setHasFixedSize(true);
		rc_view_ref_trace_data_list.setItemAnimator(new DefaultItemAnimator());
		AutoSenarioListItemDiverItemDeco mDecoration = new AutoSenarioListItemDiverItemDeco(getActivity(), LinearLayoutManager.VERTICAL);
		rc_view_ref_trace_data_list.addItemDecoration(mDecoration);
		// A null list returns at once, so no adapter exists until the first list update arrives;
		// until then, apply shows the no-data toast.
		UpdateStationSearchAdapter(null);

		btn_apply = (Button) mDialog.findViewById(R.id.btn_dlg_ref_trace_apply);
		btn_apply.setOnClickListener(v ->
				{
					if(mAdapter == null  || mAdapter.rbSelectedRefTrace == null ){
						AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_sys_ref_trace_load_no_data), true);
						return;
					}
					// The button's tag is the trace entry map that the view holder attached when
					// it created the button.
					Map<String, Object> selData = (Map<String, Object>)mAdapter.rbSelectedRefTrace.getTag();
					// The SETUP and DATA values are sent under keys prefixed by the current
					// tech/measurement string, followed by a SETUP action with a null value; the
					// dialog closes only after all three are dispatched.
					AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, AppController_CSA.INSTANCE.GetTechMeasTypeString() + ":TRACE:REF:SET_DATA", selData.get("SETUP"), true);
					AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, AppController_CSA.INSTANCE.GetTechMeasTypeString() + ":TRACE:REF:RAW_DATA", selData.get("DATA"), true);
					AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, AppController_CSA.INSTANCE.GetTechMeasTypeString() + ":TRACE:REF:SETUP", null, true);
					if (getDialog() != null)
						getDialog().dismiss();
				}
		);

		btn_exit = (Button) mDialog.findViewById(R.id.btn_dlg_ref_trace_cancel);

		btn_exit.setOnClickListener(v ->
				{
					if (getDialog() != null)
						getDialog().dismiss();
				}

		);

		return mDialog;
	}

	public void UpdateStationSearchAdapter(List<Map<String, Object>> serachList){
		if(serachList == null){
			return;
		}
		// Reads the reference path index for the current tech/measurement, passing 0 as the
		// default value.
		int pathInt = NumbersUtil.convertType(int.class, dataStore.GetData(AppController_CSA.INSTANCE.GetTechMeasTypeString()+":TRACE:REF:PATH", 0));
		Multimap mergeMultimap = ArrayListMultimap.create();


		for(int i=0; i< serachList.size() ; i++){
			Map<String, Object> tmpData = serachList.get(i);
			String key;
			TechType refTraceTech = (TechType)tmpData.get("TECH");
			MeasurementType refTraceMeas = (MeasurementType)tmpData.get("MEAS");
			String meas = MeasurementType.GetMeasString(refTraceMeas);
			String path = (String)tmpData.get("PATH");
			String mBandStr = (String)tmpData.get("FA");
			String mDirection = (String)tmpData.get("DIRECTION");
			// Each entry is expected to carry a SERVICE_NAME; a name containing WCDMA or LTE
			// overrides the stored TECH, so the tech match and the key below use that technology.
			String serviceName = (String)tmpData.get("SERVICE_NAME");

			if(serviceName.contains("WCDMA")){
				refTraceTech = TechType.WCDMA_SETUP;
			}
			else if(serviceName.contains("LTE")){
				refTraceTech = TechType.LTE_SETUP;
			}

			String tech = TechType.GetTechString(refTraceTech);

			// Entries with no DIRECTION are dropped entirely.
			if(mDirection != null) {

				// The swept analyzer keeps only non-TX entries and channel power keeps only non-RX
				// ones; other measurement types keep both directions.
				if(AppController_CSA.INSTANCE.getMeasureType() == MeasurementType.SP_SWEPT_ANALYZER)
				{
					if(mDirection.equals("TX"))
					{
						continue;
					}
				}
				if(AppController_CSA.INSTANCE.getMeasureType() == MeasurementType.SP_CHENNEL_POWER) {
					if(mDirection.equals("RX"))
					{
						continue;
					}
				}


				// Under SA_SETUP any technology passes; otherwise the entry's tech, possibly
				// overridden above, must equal the current one.
				if (AppController_CSA.INSTANCE.getCurrentTech() != TechType.SA_SETUP) {
					if (refTraceTech != AppController_CSA.INSTANCE.getCurrentTech()) {
						continue;
					}
				}

				String mPathName;

				// Indices 0 to 2 map to A, B and C, and any other value, including negatives, maps
				// to D; e.g. index 1 keeps only entries whose PATH is "B".
				if (pathInt == 0) {
					mPathName = "A";
				} else if (pathInt == 1) {
					mPathName = "B";
				} else if (pathInt == 2) {
					mPathName = "C";
				} else {
					mPathName = "D";
				}


				if (path.equals(mPathName) && refTraceMeas == AppController_CSA.INSTANCE.getMeasureType()) {
					// Entries sharing tech, measurement, path and direction fall under one key, so
					// each key becomes one row holding all of them.
					key = String.format("%s@%s@%s@%s", tech, meas, path, mDirection, mBandStr);
					mergeMultimap.put(key, tmpData);
				}
			}
		}
		// RecyclerView must be changed on the UI thread, so attaching the new adapter is posted
		// there.
		getActivity().runOnUiThread(()->{
			mAdapter = new ReferenceTraceLoadListViewHolderAdapter(mergeMultimap);
			rc_view_ref_trace_data_list.setAdapter(mAdapter); // 어댑터 장착
		});
	}
	
	

	@Override
	public void onResume()
	{
		super.onResume();
		// Registering on each resume and unregistering on stop means updates arrive only while the
		// dialog is shown; a null store skips registration.
		init_registerToDataStore();
	}

	@Override
	public void onStop()
	{
		super.onStop();
		if (dataStore != null)
			dataStore.unRegisterView(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		
		}
	}

	@Override
	public void setDataStore(Store_F store)
	{
		dataStore = store;
	}

	@Override
	public void reload()
	{

	}

	@Override
	public void init_registerToDataStore() {
		if (dataStore == null)
			return;
		dataStore.registerView(this, "SYS:TRACE:REF:LIST");
	}

	@Override
	public void reloadToTarget(Action_F packet, Object newDispData)
	{
		if (packet.getType().equals("SYS:TRACE:REF:LIST"))
		{
			if (getActivity() != null)
			{
				getActivity().runOnUiThread(() ->
				{
					DisplaySenarioList((List<Map<String, Object>>) newDispData);
				});
			}
		}
	}

	private void DisplaySenarioList(List<Map<String, Object>> searchResult)
	{
		// A null or empty list leaves the current adapter and its rows in place.
		if (searchResult == null || searchResult.size() == 0)
		{
			UpdateStationSearchAdapter(null);
		}
		else
		{
			UpdateStationSearchAdapter(searchResult);
		}
	}
}
