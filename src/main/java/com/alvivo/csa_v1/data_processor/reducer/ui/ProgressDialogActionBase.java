/*
 * Wraps a ProgressDialog that uses a custom determinate layout, and lets it be driven from any
 * thread: each method that touches the UI posts its work to the Activity's UI thread with
 * runOnUiThread and returns this for chaining. Callers register run, completed, fail and cancel
 * callbacks, show the dialog, then push progress through UpdateCurrentValue. That method refreshes
 * the bar and text, and fires the completed callback once the value reaches the maximum.
 * setCheckCondition adds a background poll that calls the fail callback when a supplied predicate
 * returns false. The Context passed in must be an Activity, because the posting methods cast it.
 */
package com.alvivo.csa_v1.data_processor.reducer.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alvivo.R;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Action2;
import rx.functions.Action3;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class ProgressDialogActionBase {
	private ProgressDialog mDlg = null;
	/**
	 * Default maximum of 1,000,000, used until setMaxValue replaces it.
	 */
	private Integer mMaxValue = 1000_000;
	private Integer mCurrentValue = 0;
	private TextView tv_message = null;
	private TextView tv_percent =null;
	private TextView tv_progressValue =null;
	private ProgressBar pgBar = null;

	private Action3<ProgressDialogActionBase,Integer,Integer> mRunAction = null;
	private Action2<ProgressDialogActionBase,IDataStore> mCompletedAction = null;
	private Action2<ProgressDialogActionBase,IDataStore> mFailAction = null;
	private Action1<IDataStore> mCancelAction = null;

	private IDataStore  dataStore = null;

	/**
	 * Set once the completed callback has fired, so later updates at or past the maximum do not
	 * fire it again; volatile so a write is seen by other threads.
	 */
	private volatile boolean isCompleted = false;

	private Context mContext = null;

	public ProgressDialogActionBase(Context context, IDataStore dataStore){
		try {
			this.dataStore = dataStore;
			mContext = context;
			// The layout is inflated once here but becomes the dialog's content only when the
			// dialog is shown, in the listener below, so each show reuses the same view.
			View customise_view = View.inflate(context, R.layout.dlg_progress_determinate, null);
			tv_message = (TextView) customise_view.findViewById(R.id.progress_message);
			tv_percent = (TextView) customise_view.findViewById(R.id.progress_percent);
			tv_progressValue = (TextView) customise_view.findViewById(R.id.progress_value);
			pgBar = (ProgressBar) customise_view.findViewById(R.id.progress_bar);

			mDlg = new ProgressDialog(context);

			mDlg.setOnShowListener(dialog -> {
				mDlg.getWindow().setBackgroundDrawableResource(R.color.transparent);
				mDlg.setContentView(customise_view);
			});

			mDlg.setCanceledOnTouchOutside(false);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public boolean isShowDialog(){
		return (mDlg != null && mDlg.isShowing());
	}

	/**
	 * The new maximum is stored at once so later updates use it; the bar and counter text are
	 * refreshed only if the dialog is already showing.
	 */
	public ProgressDialogActionBase setMaxValue(Integer max){
		mMaxValue = max;

		((Activity) mContext).runOnUiThread(() ->{
			try {
				if(mDlg == null || !mDlg.isShowing()) return;
				pgBar.setMax(mMaxValue);
				tv_progressValue.setText(mCurrentValue + "/" + mMaxValue);
			}catch(Exception e){e.printStackTrace();}
		});
		return this;
	}

	/**
	 * Records the value, then on the UI thread updates the bar, the "current/max" text and a
	 * rounded percentage; for example, 250000 of 1000000 gives 25.0 and shows "25%". Separately,
	 * once the value is at or past the maximum, the completed callback fires at most once per
	 * instance, even if the dialog is not showing.
	 */
	public void UpdateCurrentValue(Integer value) {
		mCurrentValue = value;

		((Activity) mContext).runOnUiThread( () -> {
			try {
				// A value above the maximum leaves the display and the run callback untouched, so
				// the bar never shows more than max.
				if (mDlg != null && mDlg.isShowing() && mMaxValue >= mCurrentValue) {
					float percent = ((float) mCurrentValue / mMaxValue)*100f;
					pgBar.setProgress(mCurrentValue);
					tv_progressValue.setText(mCurrentValue + "/" + mMaxValue);
					tv_percent.setText(Math.round(percent) + "%");
					if (mRunAction != null) mRunAction.call(this,mCurrentValue,mMaxValue);
				}

				if(mMaxValue <= mCurrentValue && mCompletedAction != null && !isCompleted ){
					isCompleted = true;
					mCompletedAction.call(this,dataStore);
				}
			}catch(Exception e){e.printStackTrace();}
		});
	}

	public ProgressDialogActionBase setCancelAction( Action1<IDataStore> cancelAction){
		mCancelAction = cancelAction;

		try {
			// The listener is attached whether or not the dialog is showing yet.
			if (mDlg != null) {
				// The lambda reads the field when the dialog is cancelled, so it always calls the
				// most recently set cancel action.
				mDlg.setOnCancelListener((dialog) ->{
					mCancelAction.call(dataStore);
				});
			}
		}catch(Exception e){e.printStackTrace();}

		return this;
	}

	/**
	 * The fail callback runs on the UI thread and only while the dialog is showing; otherwise the
	 * call does nothing.
	 */
	public ProgressDialogActionBase runFailAction(){
		((Activity) mContext).runOnUiThread(( ) ->{
			if(mDlg == null || !mDlg.isShowing()) return;
			if (mFailAction != null) mFailAction.call(this,dataStore);
		});
		return this;
	}

	public ProgressDialogActionBase setRunAction(Action3<ProgressDialogActionBase,Integer,Integer> RunAction){
		mRunAction = RunAction;
		return this;
	}

	public ProgressDialogActionBase setCompletedAction(Action2<ProgressDialogActionBase,IDataStore> CompletedAction){
		mCompletedAction = CompletedAction;
		return this;
	}

	public ProgressDialogActionBase setFailAction(Action2<ProgressDialogActionBase,IDataStore> FailAction){
		mFailAction = FailAction;
		return this;
	}

	public ProgressDialogActionBase showProgressDialog(){
		((Activity) mContext).runOnUiThread(( ) ->{
			try {
				// If the dialog is already showing, nothing happens, so repeated calls do not show
				// it twice.
				if(mDlg == null || mDlg.isShowing()) return;

				mDlg.getWindow().setBackgroundDrawableResource(R.color.transparent);
				mDlg.show();
			}catch(Exception e){e.printStackTrace();}
		});
		return this;
	}

	/**
	 * Each cycle, just, delay and repeat re-emit the dialog about a second apart on a new thread,
	 * and emissions are dropped while it is not showing. A false result from checkFunc goes to
	 * onError, which runs the fail callback and unsubscribes; a true result only logs, and polling
	 * continues. A null checkFunc starts no polling.
	 */
	public ProgressDialogActionBase setCheckCondition(Func2<ProgressDialog,IDataStore,Boolean> checkFunc){
		if(checkFunc == null) return this;
		// Polls the condition once a second while the dialog is showing
		Observable.just(mDlg)
				.subscribeOn(AndroidSchedulers.mainThread())
				.observeOn(Schedulers.newThread())
				.delay(1000, TimeUnit.MILLISECONDS)
				.repeat()
				.filter(progressDialog -> progressDialog != null)
				.filter(progressDialog -> progressDialog.isShowing())
				.subscribe(new Subscriber<ProgressDialog>() {
					@Override
					public void onStart() {
						// Dismissing the dialog ends the poll; installing this listener replaces
						// any dismiss listener set on the dialog before.
						if (mDlg != null) mDlg.setOnDismissListener(dialog -> unsubscribe());
					}

					@Override
					public void onCompleted() {
						System.out.println("[PROGESS_DLG] CHECK CONDITION OK");
					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
						runFailAction();
						unsubscribe();
					}

					@Override
					public void onNext(ProgressDialog progressDialog) {
						if(!checkFunc.call(progressDialog,dataStore)){
							onError(new Exception("[PROGESS_DLG] CHECK CONDITION FAIL"));
						}else{
							// onCompleted is called directly here, so it only logs: the
							// subscription stays active and the next poll follows.
							onCompleted();
						}
					}
				});
		return this;
	}

	/**
	 * The dismiss also triggers the dismiss listener installed by setCheckCondition, which stops
	 * its polling.
	 */
	public ProgressDialogActionBase dismissProgressDialog(){
		((Activity) mContext).runOnUiThread( () ->{
			try {
				if (mDlg == null || !mDlg.isShowing()) return;
				mDlg.dismiss();
			}catch(Exception e){e.printStackTrace();}
		});
		return this;
	}

	/**
	 * A null message is ignored and the current text stays.
	 */
	public void setProgressMessage(String message){
		if(message != null){
			tv_message.setText(message);
		}
	}
}
