/*
 * Ethernet connector that makes no real connection: doConnect queues a loop on a one-thread
 * executor, and disconnecting only reports DISCONNECTED. The loop reports CONNECTED to the
 * listener each round and shows a booting label until stateChanged returns false, then clears the
 * label. The listener must be set before the loop runs, or the loop ends at once without
 * reporting.
 */
package com.alvivo.lib.devconnector;

import android.content.BroadcastReceiver;
import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class AbsDevConnectorForEthernet implements IDevConnector{
	protected Context mContext;
	protected IStateListener mConnStateListener;
	private BroadcastReceiver mReceiver;
	
	public AbsDevConnectorForEthernet(Context context, BroadcastReceiver br){
		mContext= context;
		mReceiver = br;
	}
	
	@Override
	public void doConnect() {
		// The queue is unbounded, so calling this again while a loop runs queues a second loop
		// behind it.
		mTempExcutor.submit(mConnectRun);
	}
	
	@Override
	public void doDisConnect() {
		mConnStateListener.stateChanged(ConnectionState.DISCONNECTED);
	}
	
	@Override
	public void doSearchConnection() {
		
	}

	@Override
	public void setConnStateListener(IStateListener scanResultListener) {
		mConnStateListener = scanResultListener;
	}
	
	@Override
	public void setBroadCastReceiver(BroadcastReceiver broadcastReceiver) {
		mReceiver = broadcastReceiver;
	}
	
	@Override
	public BroadcastReceiver getBroadcastReceiver() {
		return mReceiver; 
	}
	


	// Reports "Device Booting..." every second while the listener keeps accepting CONNECTED.
	private ExecutorService mTempExcutor = newIdleTimeoutExecutor();

	/**
	 * One core thread that may time out after 60 idle seconds, so no thread stays alive between
	 * connects.
	 */
	private static ExecutorService newIdleTimeoutExecutor() {
		ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS,
				new LinkedBlockingQueue<Runnable>());
		executor.allowCoreThreadTimeOut(true);
		return executor;
	}
    private Runnable mConnectRun = new Runnable() {
		
		@Override
		public void run() {
			
			if(mConnStateListener!=null){
				
				while(true){
					try {
						if(mConnStateListener.stateChanged(ConnectionState.CONNECTED)){
							mConnStateListener.ssidUpdate("Device Booting...", null);
							Thread.sleep(1000);
						}else{
							mConnStateListener.ssidUpdate("", null);
							break;
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
	};
	
	
}
