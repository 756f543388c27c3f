/*
 * Streams raw audio to a speech recognition server over TCP and passes its replies to an Android
 * Handler. connect opens the socket, reads replies as euc-kr text and starts a reader thread. send
 * writes each audio chunk as a 4-byte little-endian length followed by the bytes. The reader joins
 * incoming lines until the brackets balance, then posts the text as JSON_RESULT; failures post
 * ALERT with a short text. The mConnected flag is shared by send, the reader loop and disconnect,
 * which closes everything and lets the reader thread end.
 */
package com.priratec.itldSSTclient;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ITLDSTTClient {
	private static final String ENCODING = "euc-kr";
	private static final String TAG = "ItldSTTClient";
	
	// messages
	public static final int JSON_RESULT = 3000;
	public static final int ALERT = 3001;
	
	// server
	private String mHost = "10.10.123.30";    
	private int mPort = 5516;
	
	// API
	private Handler mHandler;    
	/**
	 * Checked by send, disconnect and the reader loop; disconnect clears it first so the reader
	 * treats a closed stream as a normal stop.
	 */
	private boolean mConnected = false;        
	private Socket mSock;    
	private OutputStream mToSTT;    
	private BufferedReader mFromSTT;
	/**
	 * Collects reply lines across reads until isCompleteJson accepts them; it is cleared on each
	 * connect and after each result is posted.
	 */
	private StringBuilder json;
	
	static byte[] lastedAudio = null;


	public ITLDSTTClient(String host, int port, Handler handler) {
		this.mHost = host;
		this.mPort = port;
		this.mHandler = handler;
		json = new StringBuilder();		
	}
	
	public ITLDSTTClient(Handler handler) {
		this.mHandler = handler;
		json = new StringBuilder();
	}
	
	/**
	 * Message.obtain reuses a pooled Message, and the string in obj reaches handleMessage on the
	 * handler's own thread, not on the reader thread.
	 */
	private void sendMsg(int msgN, String msg) {
		Message m = Message.obtain();
		m.what = msgN;    		
		m.obj = msg;    		
		mHandler.sendMessage(m); 
	}
	
	public boolean isConnected() {
		return this.mConnected;
	}
	
    public void connect() {    	
    	Log.d(TAG, "connect");      
    	
    	InetSocketAddress sockAddr;      	    	
        try {
			// The name is resolved here, so an unresolvable host posts ALERT and returns before
			// any socket is made.
			sockAddr = new InetSocketAddress(InetAddress.getByName(mHost), mPort);
		} catch (UnknownHostException e) {			
			e.printStackTrace();
			sendMsg(ITLDSTTClient.ALERT, "Unknown Host");
			return;
		}                

        mSock = new Socket();        
		try {
			mSock.connect(sockAddr);

	        mToSTT = mSock.getOutputStream();			    			
	        mFromSTT = new BufferedReader(new InputStreamReader(mSock.getInputStream(), ENCODING));

		} catch (IOException e) {
			e.printStackTrace();
			try { mSock.close(); } catch (IOException e2) { e2.printStackTrace(); }
			sendMsg(ITLDSTTClient.ALERT, "서버접속실패");
			disconnect();
	        return;
		}
    	
    	// Set before the thread starts, because its loop exits at once while mConnected is false.
    	mConnected = true;
    	json.setLength(0);
        mReadRecogResultFromSTT = new Thread(mReadRecogResultFromSTTTask);
        mReadRecogResultFromSTT.setName("ReadRecogResultFromSTT");
        mReadRecogResultFromSTT.start();    	
    }  
    
    /**
     * For example, a 3200-byte chunk goes out as the bytes 80 0C 00 00 followed by the 3200 bytes;
     * after a write failure the connection is torn down and later calls return early.
     */
    public void send(byte[] audio) {
    	if (!mConnected) {
    		Log.d(TAG, "not Connected");
    		return;
    	}
		
		lastedAudio = audio;

		final int audioBytes = audio.length;		
		ByteBuffer bf = ByteBuffer.allocate(4);			
		bf.order(ByteOrder.LITTLE_ENDIAN);   		
		bf.putInt(0, audioBytes);			
		try {
			if (null != mToSTT)
				mToSTT.write(bf.array(), 0, 4); // length
			if (null != mToSTT)
				mToSTT.write(audio, 0, audioBytes); // pcm
			if (null != mToSTT) 
				mToSTT.flush(); 	
		}catch(IOException e) {			
			e.printStackTrace();
			disconnect();
		}
    }
       
	public void disconnect() {
		if (!mConnected) {
			return;
		}

		Log.d(TAG, "disconnect");

		mConnected = false;	// 반드시 먼저
		
		// Interrupting only ends the loop at its next check; closing the socket below makes a
		// blocked readLine fail, and with mConnected already false that failure ends the thread
		// without a second ALERT.
		if (null != mReadRecogResultFromSTT)
			mReadRecogResultFromSTT.interrupt();
			
        try {    		
        	if (null != mToSTT) mToSTT.close();
        	if (null != mFromSTT) mFromSTT.close();
        	if (null != mSock) mSock.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
        
    	mReadRecogResultFromSTT = null;
        mToSTT = null;
        mFromSTT = null;        
        mSock = null;        
    }



	// true when all curly and square brackets received so far are balanced
	private boolean isCompleteJson(StringBuilder sb) {
		boolean ret = false;
		int cntCurlyBrackets = 0;
		int cntSqureBrackets = 0;
		
		if (0 == sb.length() || sb.toString().equals("\n")) {
			ret = false;
			return ret;
		}

		for (int i=0; i<sb.length(); i++) {
			char ch = sb.charAt(i);
			if (ch == '{') {
				cntCurlyBrackets ++;
			}
			if (ch == '}') {
				cntCurlyBrackets --;
			}
			if (ch == '[') {
				cntSqureBrackets ++;
			}
			if (ch == ']') {
				cntSqureBrackets --;
			}
		}            

		if (cntCurlyBrackets == 0 && cntSqureBrackets == 0) {
			ret = true;    
		}
		return ret;        
	}

	
	private Thread mReadRecogResultFromSTT = null;
	private Runnable mReadRecogResultFromSTTTask = new Runnable() {
		@Override
		public void run() {
			String threadName = Thread.currentThread().getName();
			System.err.println("[ITLD] "+ threadName + " started");
			// The local copy keeps the thread reading this connection's stream after disconnect
			// sets the field to null.
			BufferedReader reader = mFromSTT;

			while (mConnected && !Thread.currentThread().isInterrupted()) {
				try {     	   	
					System.err.println("[ITLD] "+ threadName + " running...");
					String line = reader.readLine();     	   
					System.err.println("[ITLD] line "+line);

					// A null line means the server closed the stream; disconnect runs before the
					// ALERT, so isConnected is already false when the handler receives it.
					if (line == null) {
						System.err.println("[ITLD] readLine is null");     	    	     	  		
						disconnect();
						sendMsg(ITLDSTTClient.ALERT, "서버연결종료");
						break;    	    	     	  		     	      		
					}
					else {
						if (line.length() == 0) {
							continue;     	      		
						}

						json.append(line);     	    		   
						if (isCompleteJson(json)) {
							sendMsg(ITLDSTTClient.JSON_RESULT, json.toString());
							json.setLength(0);     	      		    	      		
						}
					}     	   
				}catch(IOException e) {
					// A socket closed by disconnect lands here with mConnected false and ends the
					// thread quietly.
					if (!mConnected) {
						break;     	    			   
					}
					else {     	    		   
						e.printStackTrace();     	    			   
						disconnect();     	    			   		
						sendMsg(ITLDSTTClient.ALERT, "서버연결종료");
						break;     	    			   
					}     	   
				}
			} 

			System.err.println("[ITLD] "+ threadName + " ended");

			// Covers exits through interrupt; disconnect returns at once if an earlier path
			// already ran it.
			disconnect();
		}
	};
	
	
}
