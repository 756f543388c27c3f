/*
 * Reducer that turns UI action strings into fragment transactions on the single content container
 * of the given Activity. update matches the action using contains or equals in a fixed order. It
 * then asks ContentsFactory for the fragment of the store's current measurement type, for most
 * actions together with a Class taken from the job's data. Next it adds, replaces, hides, shows or
 * removes that fragment, and marks the job SUCCESS or FAILED. The displayed fragment is tracked in
 * the static mContentFragment, and after each change it is told to reload through Store_F.IView_F.
 */
package com.alvivo.csa_v1.data_processor.reducer.ui;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.contents.ContentsFactory;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Action_F.ActionResult;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;

public class UIGraphReducer_F  implements IReducer_F {

	/**
	 * Static, so every reducer instance reads and changes the same current fragment; CLEAR and
	 * removeContent set it back to null.
	 */
	public static Fragment mContentFragment = null;
	Activity mainActivity = null;

	public  UIGraphReducer_F(Activity activity){
		mainActivity = activity;
	}

	/**
	 * Branch order matters because most tests use contains: any action containing INIT is handled
	 * as init first, and RELOAD is tested before REPLACE:FRAGMENT, so "RELOAD:REPLACE:FRAGMENT"
	 * would reload. Only RESET:STORE and CLEAR must match exactly. Returns the job's data for the
	 * fragment and CLEAR branches, and null otherwise; unmatched actions fail with a message.
	 */
	@Override
	public Object update(String action, Action_F job, Store_F store) {
		Object jobResult = null;

		if (action.contains("INIT")) {
			// The job is marked SUCCESS even when initialisation returns early because the
			// container is missing or the fragment is null.
			init_contentsContainer(null);
			job.setResult(ActionResult.SUCCESS);
		} else if (action.equals("RESET:STORE")) {
			ContentsFactory.getInstance().SetContentsAllClear(AppController_CSA.INSTANCE.GetDataStore());
			resetContentInDataStore();
			job.setResult(ActionResult.SUCCESS);
		} else if(action.contains("RELOAD")){
			jobResult = job.getData();
			// When the Activity is null or destroyed, no transaction is made and the job fails.
			if(mainActivity != null && !mainActivity.isDestroyed()) {
				// The store's MEAS_TYPE entry is passed to the factory to choose the fragment.
				MeasurementType currentType = (MeasurementType) store.GetData("MEAS_TYPE");
				replaceContent(true,currentType);
				job.setResult(ActionResult.SUCCESS);
			}else{
				job.setResult(ActionResult.FAILED);
			}
		} else if (action.contains("REPLACE:FRAGMENT")) {
			jobResult = job.getData();
			if(mainActivity != null && !mainActivity.isDestroyed()) {
				MeasurementType currentType = (MeasurementType) store.GetData("MEAS_TYPE");
				// The job data must be a Class; together with the measurement type, it picks the
				// fragment from the factory.
				replaceContent(true,currentType, (Class) jobResult);
				job.setResult(ActionResult.SUCCESS);
			}else{
				job.setResult(ActionResult.FAILED);
			}
		}else if (action.contains("ADD:FRAGMENT")) {
			jobResult = job.getData();
			if(mainActivity != null && !mainActivity.isDestroyed()) {
				MeasurementType currentType = (MeasurementType) store.GetData("MEAS_TYPE");
				addContent(true,currentType, (Class) jobResult);
				job.setResult(ActionResult.SUCCESS);
			}else{
				job.setResult(ActionResult.FAILED);
			}
		}else if (action.contains("HIDE:FRAGMENT")) {
			jobResult = job.getData();
			if(mainActivity != null && !mainActivity.isDestroyed()) {
				MeasurementType currentType = (MeasurementType) store.GetData("MEAS_TYPE");
				hideContent(currentType, (Class) jobResult);
				job.setResult(ActionResult.SUCCESS);
			}else{
				job.setResult(ActionResult.FAILED);
			}
		}else if (action.contains("SHOW:FRAGMENT")) {
			jobResult = job.getData();
			if(mainActivity != null && !mainActivity.isDestroyed()) {
				MeasurementType currentType = (MeasurementType) store.GetData("MEAS_TYPE");
				showContent(currentType, (Class) jobResult);
				job.setResult(ActionResult.SUCCESS);
			}else{
				job.setResult(ActionResult.FAILED);
			}
		}else if (action.contains("REMOVE:FRAGMENT")) {
			jobResult = job.getData();
			if(mainActivity != null && !mainActivity.isDestroyed()) {
				MeasurementType currentType = (MeasurementType) store.GetData("MEAS_TYPE");
				removeContent(currentType, (Class) jobResult);
				job.setResult(ActionResult.SUCCESS);
			}else{
				job.setResult(ActionResult.FAILED);
			}
		}else if (action.equals("CLEAR")) {
			jobResult = job.getData();

			// With no current fragment or a destroyed Activity, no transaction is made, but the
			// reference is still cleared and the job still succeeds.
			if( mainActivity.isDestroyed() || mContentFragment == null){
			}else{
				try {
					FragmentTransaction ft = mainActivity.getFragmentManager().beginTransaction();
					ft.remove(mContentFragment);
					ft.commit();
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			mContentFragment = null;
			job.setResult(ActionResult.SUCCESS);
		} else {
			job.setResult(ActionResult.FAILED);
			job.setResultMessage("NOT DETECTED UI:GRAPH REDUCER." );
		}
		return jobResult;
	}

	/**
	 * Builds the first content fragment for the stored measurement type and adds it to the
	 * container, or replaces the fragment already there; unlike the later replace and add calls,
	 * this transaction is not put on the back stack.
	 */
	private void init_contentsContainer(Bundle savedInstanceState) {

		System.err.println("[GRAPH-REDUCER] CONTENT INIT");

		if( mainActivity ==null) return;

		// Check that the activity is using the layout version with
		// the fragment_container FrameLayout
		if (mainActivity.findViewById(R.id.fragment_content_container) != null ) {

			// The measurement type is read from AppController_CSA's StoreCSA here, not from the
			// store passed to update.
			MeasurementType currentType = (MeasurementType) AppController_CSA.INSTANCE.StoreCSA.GetData("MEAS_TYPE");
			mContentFragment = (Fragment) ContentsFactory.getInstance().getContent(AppController_CSA.INSTANCE,currentType);
			if(mContentFragment == null){
				System.err.println("[GRAPH-REDUCER] CONTENT INIT -> CONTENT FRAG IS NULL");
				return;
			}

			FragmentManager fm = mainActivity.getFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			if(fm.findFragmentById(R.id.fragment_content_container) == null){
				ft.add(R.id.fragment_content_container, mContentFragment,"Content");
			}else {
				ft.replace(R.id.fragment_content_container, mContentFragment,"Content");
			}

			ft.commit();

		}else{
			System.err.println("[GRAPH-REDUCER] CONTENT VIEW IS NULL");
		}

	}

	public void resetContentInDataStore(){
		System.err.println("[GRAPH-REDUCER] RESET DATA-STORE");
		ContentsFactory.getInstance().SetDataStoreRefresh(AppController_CSA.INSTANCE.GetDataStore());
	}

	/**
	 * Outside a measurement run, it returns false and changes nothing if type matches the previous
	 * measurement type or is NONE, or if the store is missing; update always passes true, so those
	 * checks never apply there. If the factory returns the fragment already shown, that fragment
	 * is resumed and reloaded with no transaction.
	 */
	public boolean replaceContent(boolean isRunMeas,MeasurementType type) {
		System.err.println("[GRAPH-REDUCER] REPLACE-CONTENT");

		if(!isRunMeas && (AppController_CSA.INSTANCE.getPreMeasureType() == type || type == MeasurementType.NONE) ){
			return false;
		}

		if(!isRunMeas && AppController_CSA.INSTANCE.StoreCSA == null){
			return false;
		}

		Fragment newContentfragment = (Fragment) ContentsFactory.getInstance().getContent(AppController_CSA.INSTANCE,type);
		if (mContentFragment == newContentfragment) {
			newContentfragment.onResume();
			((Store_F.IView_F)mContentFragment).reload();
			return true;
		}

		mContentFragment = newContentfragment;
		// The field is overwritten before the null check, so a null from the factory also drops
		// the fragment that was shown before.
		if (mContentFragment == null) return false;

		// The fragment must implement Store_F.IView_F for the reload cast below; reload runs right
		// after commit, which the platform applies asynchronously.
		FragmentTransaction transaction = mainActivity.getFragmentManager().beginTransaction();
		transaction.replace(R.id.fragment_content_container, mContentFragment,"Content");
		// On the back stack, so popBackStack or a back press restores the previous content.
		transaction.addToBackStack(null);
		transaction.commit();

		((Store_F.IView_F)mContentFragment).reload();
		return true;
	}

	/**
	 * Same flow as the two-argument version, but the factory also gets mClass, and when isRunMeas
	 * is false it returns false at once without the other checks.
	 */
	public boolean replaceContent(boolean isRunMeas, MeasurementType type, Class mClass) {
		if(!isRunMeas){
			return false;
		}
		System.err.println("[GRAPH-REDUCER] REPLACE-CONTENT");
		Fragment newContentfragment = (Fragment) ContentsFactory.getInstance().getContent(AppController_CSA.INSTANCE,type,mClass);
		if (mContentFragment == newContentfragment) {
			newContentfragment.onResume();
			((Store_F.IView_F)mContentFragment).reload();
			return true;
		}

		mContentFragment = newContentfragment;
		if (mContentFragment == null) return false;

		// Replace whatever is in the fragment_container view with this fragment,
		// and add the transaction to the back stack so the user can navigate back
		FragmentTransaction transaction = mainActivity.getFragmentManager().beginTransaction();
		transaction.replace(R.id.fragment_content_container, mContentFragment,"Content");
		transaction.addToBackStack(null);
		transaction.commit();

		((Store_F.IView_F)mContentFragment).reload();
		return true;
	}

	/**
	 * Like the class-based replace, but add leaves the existing fragment in the container under
	 * the new one, and because the add is on the back stack, popping it removes only the new one.
	 */
	public boolean addContent(boolean isRunMeas, MeasurementType type, Class mClass) {
		if(!isRunMeas){
			return false;
		}
		System.err.println("[GRAPH-REDUCER] ADD-CONTENT");
		Fragment newContentfragment = (Fragment) ContentsFactory.getInstance().getContent(AppController_CSA.INSTANCE,type,mClass);
		if (mContentFragment == newContentfragment) {
			newContentfragment.onResume();
			((Store_F.IView_F)mContentFragment).reload();
			return true;
		}

		mContentFragment = newContentfragment;
		if (mContentFragment == null) return false;

		FragmentTransaction transaction = mainActivity.getFragmentManager().beginTransaction();
		transaction.add(R.id.fragment_content_container, mContentFragment,"Content");
		transaction.addToBackStack(null);
		transaction.commit();

		((Store_F.IView_F)mContentFragment).reload();
		return true;
	}

	/**
	 * Hides the factory's fragment for type and mClass, then pops the back stack, which reverses
	 * the most recent stacked add or replace; the current fragment, if any, is then reloaded.
	 * Always returns true.
	 */
	public boolean hideContent(MeasurementType type, Class mClass) {
		System.err.println("[GRAPH-REDUCER] HIDE-CONTENT");
		Fragment newContentfragment = (Fragment) ContentsFactory.getInstance().getContent(AppController_CSA.INSTANCE,type,mClass);

		FragmentManager fragmentManager = mainActivity.getFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.hide(newContentfragment).commit();
		fragmentManager.popBackStack();

		if (mContentFragment != null) ((Store_F.IView_F)mContentFragment).reload();
		return true;
	}

	/**
	 * Shows the factory's fragment without touching the back stack or mContentFragment, then
	 * reloads the current fragment. Always returns true.
	 */
	public boolean showContent(MeasurementType type, Class mClass) {
		System.err.println("[GRAPH-REDUCER] SHOW-CONTENT");
		Fragment newContentfragment = (Fragment) ContentsFactory.getInstance().getContent(AppController_CSA.INSTANCE,type,mClass);

		FragmentManager fragmentManager = mainActivity.getFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.show(newContentfragment).commit();

		if (mContentFragment != null) ((Store_F.IView_F)mContentFragment).reload();
		return true;
	}

	/**
	 * Removes the factory's fragment and pops the back stack. If that fragment was the current
	 * one, the reference is cleared and no reload follows; otherwise the current fragment is
	 * reloaded.
	 */
	public boolean removeContent(MeasurementType type, Class mClass) {
		System.err.println("[GRAPH-REDUCER] REMOVE-CONTENT");
		Fragment newContentfragment = (Fragment) ContentsFactory.getInstance().getContent(AppController_CSA.INSTANCE,type,mClass);

		FragmentManager fragmentManager = mainActivity.getFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.remove(newContentfragment).commit();
		fragmentManager.popBackStack();
		if (mContentFragment == newContentfragment) mContentFragment = null;

		if (mContentFragment != null) ((Store_F.IView_F)mContentFragment).reload();
		return true;
	}

}
