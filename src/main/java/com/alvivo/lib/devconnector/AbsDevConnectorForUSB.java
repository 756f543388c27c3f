/*
 * USB connector whose only behaviour is to show toasts. The constructor sets up a receiver that
 * shows "USB Connect" or "USB Disconnect" for the UMS_CONNECTED and UMS_DISCONNECTED broadcasts,
 * and registers it on the context. The connect, disconnect, search and listener methods do
 * nothing, so a listener set here is never called.
 */
package com.alvivo.lib.devconnector;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

public abstract class AbsDevConnectorForUSB implements IDevConnector{
	protected Context mContext;
	protected ProgressDialog mProgDlg;
	protected IStateListener mConnStateListener;
	private BroadcastReceiver mReceiver;
	
	
	public AbsDevConnectorForUSB(Context context, BroadcastReceiver br){
		mContext= context;
		mReceiver = br;
		// This replaces the br stored just above, so the receiver kept and registered is the toast
		// receiver, not the one passed in.
		setBroadCastReceiver(new BroadcastReceiver() {
			
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				
				if (action.equals("android.intent.action.UMS_CONNECTED")) {
					showToast(context, "USB Connect");
				} else if (action.equals("android.intent.action.UMS_DISCONNECTED")) { // 유에스비 장치를 해제 했을때
					showToast(context, "USB Disconnect");
				}
			}
		});
	}
	
	
	/**
	 * Where the toast's default view is a ViewGroup, its first child is the message TextView,
	 * shown at 16 dip; a toast without a view is shown at the system size.
	 */
	private void showToast(Context context,String msg){
		Toast mToast = Toast.makeText(context,msg, Toast.LENGTH_SHORT);
		ViewGroup group = (ViewGroup) mToast.getView();
		if (group != null) {
			TextView messageTextView = (TextView) group.getChildAt(0);
			messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		}
		mToast.show();
	}

	@Override
	public void doConnect() {
		
	}
	
	@Override
	public void doDisConnect() {
		
	}
	
	@Override
	public void doSearchConnection() {
		
	}

	@Override
	public void setConnStateListener(IStateListener scanResultListener) {
		
	}
	
	@Override
	public void setBroadCastReceiver(BroadcastReceiver broadcastReceiver) {
		mReceiver = broadcastReceiver;
		// One filter holds both UMS actions, so a single receiver handles both attach and detach.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.intent.action.UMS_CONNECTED");
		intentFilter.addAction("android.intent.action.UMS_DISCONNECTED");
		// Registration happens on every call, so each receiver set through this method is
		// registered on mContext.
		mContext.registerReceiver(mReceiver, intentFilter);
	}
	
	@Override
	public BroadcastReceiver getBroadcastReceiver() {
		return mReceiver;
	}
	
}
