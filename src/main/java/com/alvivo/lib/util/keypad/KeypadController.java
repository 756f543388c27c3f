/*
 * Connects a USB serial keypad and turns its six-byte frames into listener callbacks on the UI
 * thread. The constructor asks for device permission, registers a receiver for attach and detach
 * broadcasts, and opens the port at once if it can. Each successful open starts a polling thread
 * that reads queued bytes every 50 ms, checks the start and end codes and wraps bytes 1 to 3 in a
 * KEY_MESSAGE. The volatile mStop flag is shared between that thread and the code that starts and
 * stops it, and release() must be called when the owner is done.
 */
package com.alvivo.lib.util.keypad;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbManager;
import android.media.AudioManager;
import android.view.KeyEvent;

import java.util.Arrays;

public class KeypadController {

	//**********************DEFINE********************//
	private static final String ACTION_USB_PERMISSION = "com.alvivo.rfmaster3.app.USB_PERMISSION";
	/**
	 * Passed to begin both at construction and on each attach broadcast.
	 */
	final int SERIAL_BAUDRATE = 115200;

	//**********************ENUM**********************//

	public static class KEY_MESSAGE {
		/**
		 * Stays false when the bytes fail validation, and in that case the three byte fields keep
		 * their default of 0.
		 */
		boolean isSetted = false;
		byte eventType;
		byte key_code;
		byte data;
		/**
		 * Fields are filled only when both the event type and the key code are known. For example,
		 * (0x01, 0x24, 0x03) is kept as KEY, ENTER, PRESSED, while (0x01, 0x99, 0x03) leaves
		 * isSetted false.
		 */
		public KEY_MESSAGE(byte eType, byte code, byte data) {
			if(!isValid(eType, code))
				isSetted = false;
			else {
				this.eventType = eType;
				this.key_code = code;
				this.data = data;
				this.isSetted = true;
			}
			// On SET_LED events, LED_ON data forces isSetted true even when the key code failed
			// validation, e.g. (0x05, 0x99, 1) is still marked set.
			if(eType == EXT_KEY_SET.EXT_KEY_EVENT_TYPE.SET_LED && data == EXT_KEY_SET.EXT_KEY_CONST.LED_ON) {
				this.eventType = eType;
				this.key_code = code;
				this.data = data;
				this.isSetted = true;
			}
		}
		public byte getEventType() {
			return eventType;
		}
		public byte getKeyCode() {
			return key_code;
		}
		public byte getData() {
			return data;
		}
		public boolean isSettedData() {
			return this.isSetted;
		}
		/**
		 * Both checks go through EXT_KEY_SET and read no fields, so the result depends only on the
		 * two arguments.
		 */
		public boolean isValid(byte eType, byte code) {
			boolean isValid = true;
			if(EXT_KEY_SET.isValidEventType(eType) != true)
				isValid = false;
			if(EXT_KEY_SET.isValidKeyCode(code) != true)
				isValid = false;

			return isValid;
		}
		/**
		 * Builds the wire frame. For example, KEY, ENTER, PRESSED gives 7e 01 24 03 00 7f, and the
		 * payload bytes are placed as they are.
		 */
		public byte[] makeMessage() {
			byte tmp[] = {EXT_KEY_SET.EXT_KEY_CTRL_CODE.START_CODE, eventType, key_code, data, EXT_KEY_SET.EXT_KEY_CONST.RESERVED_DATA[0], EXT_KEY_SET.EXT_KEY_CTRL_CODE.END_CODE};
			return tmp;
		}

		/**
		 * Needs at least six bytes or the indexing throws. Bytes print as unsigned hex, so 0x7e
		 * prints as 7e, and the key code is replaced by its label or by INVALID.
		 */
		public static String decodeMessage(byte[] rawData) {
			return String.format("%x %x %s %x %x %x",
					rawData[0],
					rawData[1],
					EXT_KEY_SET.toDESCByKeyCode(rawData[2]),
					rawData[3],
					rawData[4],
					rawData[5]);
		}
	}
	/**
	 * Callbacks arrive on the UI thread, posted there by the serial reader.
	 */
	public interface IKeyPadActionListener{
		void recvKeyDataMessage(KEY_MESSAGE msg);
	}
	/**
	 * Each constant pairs the byte the keypad sends with an Android KeyEvent code and a display
	 * label. Lookups scan values() in order and take the first match.
	 */
	public enum EXT_KEY_SET {
		KEY_NUM0((byte)0x01,KeyEvent.KEYCODE_NUMPAD_0,"Num.0"),
		KEY_NUM1((byte)0x02,KeyEvent.KEYCODE_NUMPAD_1,"Num.1"),
		KEY_NUM2((byte)0x03,KeyEvent.KEYCODE_NUMPAD_2,"Num.2"),
		KEY_NUM3((byte)0x04,KeyEvent.KEYCODE_NUMPAD_3,"Num.3"),
		KEY_NUM4((byte)0x05,KeyEvent.KEYCODE_NUMPAD_4,"Num.4"),
		KEY_NUM5((byte)0x06,KeyEvent.KEYCODE_NUMPAD_5,"Num.5"),
		KEY_NUM6((byte)0x07,KeyEvent.KEYCODE_NUMPAD_6,"Num.6"),
		KEY_NUM7((byte)0x08,KeyEvent.KEYCODE_NUMPAD_7,"Num.7"),
		KEY_NUM8((byte)0x09,KeyEvent.KEYCODE_NUMPAD_8,"Num.8"),
		KEY_NUM9((byte)0x10,KeyEvent.KEYCODE_NUMPAD_9,"Num.9"),
		KEY_BAR((byte)0x21,KeyEvent.KEYCODE_NUMPAD_SUBTRACT,"-"),
		KEY_DOT((byte)0x22,KeyEvent.KEYCODE_NUMPAD_DOT,"."),
		KEY_DEL((byte)0x23,KeyEvent.KEYCODE_DEL,"del"),
		KEY_ENTER((byte)0x24,KeyEvent.KEYCODE_ENTER,"enter"),
		KEY_ESC((byte)0x25,KeyEvent.KEYCODE_ESCAPE,"esc"),

		KEY_UP((byte)0x26,KeyEvent.KEYCODE_DPAD_UP,"up"),
		KEY_DOWN((byte)0x27,KeyEvent.KEYCODE_DPAD_DOWN,"down"),
		KEY_LEFT((byte)0x28,KeyEvent.KEYCODE_DPAD_LEFT,"left"),
		KEY_RIGHT((byte)0x29,KeyEvent.KEYCODE_DPAD_RIGHT,"right"),

		KEY_OPTION_1((byte)0x31,KeyEvent.KEYCODE_BUTTON_1,"MODE"),
		KEY_OPTION_2((byte)0x32,KeyEvent.KEYCODE_BUTTON_2,"MODE SETUP"),
		KEY_OPTION_3((byte)0x33,KeyEvent.KEYCODE_BUTTON_3,"MEAS MODE"),
		KEY_OPTION_4((byte)0x34,KeyEvent.KEYCODE_BUTTON_4,"MEAS SETUP"),
		KEY_OPTION_5((byte)0x35,KeyEvent.KEYCODE_BUTTON_5,"BW"),
		KEY_OPTION_6((byte)0x36,KeyEvent.KEYCODE_BUTTON_6,"TRACE"),
		KEY_OPTION_7((byte)0x37,KeyEvent.KEYCODE_BUTTON_7,"TRIGER"),
		KEY_OPTION_8((byte)0x38,KeyEvent.KEYCODE_BUTTON_8,"SWEEP"),
		KEY_OPTION_9((byte)0x39,KeyEvent.KEYCODE_BUTTON_9,"MARKER"),
		KEY_OPTION_10((byte)0x40,KeyEvent.KEYCODE_BUTTON_10,"PEAK_SEARCH"),
		KEY_OPTION_11((byte)0x41,KeyEvent.KEYCODE_BUTTON_11,"FREQ"),
		KEY_OPTION_12((byte)0x42,KeyEvent.KEYCODE_BUTTON_12,"SPAN"),
		KEY_OPTION_13((byte)0x43,KeyEvent.KEYCODE_BUTTON_13,"AMPT"),
		KEY_OPTION_14((byte)0x44,KeyEvent.KEYCODE_BUTTON_14,"MODE_ONOFF"),
		KEY_OPTION_15((byte)0x45,KeyEvent.KEYCODE_BUTTON_15,"RF_ONOFF"),
		KEY_OPTION_16((byte)0x46,KeyEvent.KEYCODE_BUTTON_16,"NOT_DEFINED"),

	    KEY_FUNC_1((byte)0x51,KeyEvent.KEYCODE_F1,"s"),
	    KEY_FUNC_2((byte)0x52,KeyEvent.KEYCODE_F2,"ms"),
	    KEY_FUNC_3((byte)0x53,KeyEvent.KEYCODE_F3,"\u03BCs"),
	    KEY_FUNC_4((byte)0x54,KeyEvent.KEYCODE_F4,"SYS_OPTION"),
	    KEY_FUNC_5((byte)0x55,KeyEvent.KEYCODE_F5,"MENU"),
	    KEY_FUNC_6((byte)0x56,KeyEvent.KEYCODE_F6,"LOCAL"),
		KEY_FUNC_7((byte)0x57,KeyEvent.KEYCODE_F7,"RETURN"),
		KEY_FUNC_8((byte)0x58,KeyEvent.KEYCODE_F8,"GHz"),
		KEY_FUNC_9((byte)0x59,KeyEvent.KEYCODE_F9,"MHz"),

		KEY_FUNC_10((byte)0x60,KeyEvent.KEYCODE_F10,"KHz"),
		KEY_FUNC_11((byte)0x61,KeyEvent.KEYCODE_F11,"Hz"),
		KEY_FUNC_12((byte)0x62,KeyEvent.KEYCODE_F12,"BS"),

	    JOG_DATA((byte)0x81,KeyEvent.KEYCODE_TV,"JOG_DATA");
	    
	    byte key_code;
	    int android_code;
	    String description;

		public interface EXT_KEY_EVENT_TYPE {
			byte KEY = 0x01, JOG = 0x02, SET_LED=0x05;
		}
		public interface EXT_KEY_EVENT_DATA {
			/**
			 * Values carried in the data byte of a frame, e.g. PRESSED is 0x03.
			 */
			byte UP = 0x01, DOWN = 0x02, PRESSED = 0x03;
		}
		public interface EXT_KEY_CONST {
			final int RESERVED_SIZE = 1;
			final int DATA_SIZE = 1;
			// start, event type, key code, data, reserved, end
			final int TOTAL_MSG_LENGTH = 6;
			final int DEFAULT_JOG_INTERVAL = 100;						// ex. 100ms
			final int DEFAULT_KEY_PRESSED_INTERVAL = 500;				// ex. 500ms
			final int LED_OFF = 0, LED_ON = 1;
			final byte RESERVED_DATA[] = {0};
		}
		public interface EXT_KEY_CTRL_CODE {
			/**
			 * The reader checks only these two positions to accept a frame: byte 0 must be 0x7e
			 * and byte 5 must be 0x7f.
			 */
			final byte START_CODE = 0x7e;
			final byte END_CODE = 0x7f;
			final byte ESC_CODE = 0x7D;
		}
	    
	    EXT_KEY_SET(byte code, int and_code, String desc) {
	    	key_code = code;
	    	android_code = and_code;
	    	description = desc;
	    }
	    
	    public byte toKEY_CODE(){
	    	return this.key_code;
	    }
	    public int toAnd_CODE(){
	    	return this.android_code;
	    }
	    public String toDESC(){
	    	return this.description;
	    }
		/**
		 * Returns the label for a known code and INVALID otherwise. The loop overwrites res only
		 * on a match, so an unknown code keeps INVALID.
		 */
		public static String toDESCByKeyCode(byte kCode){
			String res = "";
			if(isValidKeyCode(kCode) != true)
				res = "INVALID";

			for (EXT_KEY_SET t : values()) {
				if(kCode == t.toKEY_CODE()) {
					res = t.toDESC();
					break;
				}
			}
			return res;
        }
		public static boolean isValidKeyCode(byte kCode) {
			boolean isValid = false;
			for (EXT_KEY_SET t : values()) {
				if(kCode == t.toKEY_CODE()){
					isValid = true;
					break;
				}
			}
			return isValid;
		}
		/**
		 * Accepts every byte from KEY (1) through SET_LED (5), so 0x03 and 0x04 also pass, while 0
		 * and 6 fail.
		 */
		public static boolean  isValidEventType(byte eType) {
			boolean isValid = false;
			for (byte i = EXT_KEY_EVENT_TYPE.KEY; i<=EXT_KEY_EVENT_TYPE.SET_LED;i++) {
				if(i == eType){
					isValid = true;
					break;
				}
			}
			return isValid;
		}
		/**
		 * Returns null when no constant has the code, so callers must check the result.
		 */
		public static EXT_KEY_SET toObjectByKeyCode(byte kCode){
			for (EXT_KEY_SET t : EXT_KEY_SET.values()) {
				if(kCode == t.toKEY_CODE())
					return t;
			}
			return null;
		}
	  };

	//********************BROADCAST RECEIVER*****************//

	BroadcastReceiver mUsbReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive( Context context, Intent intent ) {
			String action = intent.getAction();
			if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action) || UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
				 // The driver is told about the device before it is opened, and the reader thread
				 // starts only if begin succeeds.
				 mSerial.usbAttached(intent);
				if (mSerial.begin(SERIAL_BAUDRATE)) {
					keypadThreadStart();
				}
			} else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action) || UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
				// The stop flag is raised before the device is closed, and the thread sees it only
				// at the top of its next pass.
				keypadThreadEnd();
				mSerial.usbDetached(intent);
				mSerial.end();
			}
		}
	};

	//**********************METHOD*********************//
	private Runnable mSerialListener = new Runnable() {
		@Override
		public  void run()
		{
			byte[] serialInBuffer = new byte[2048];
			byte[] cmdInBuffer = new byte[20];
			while (!mStop) {
				try {
					// Both buffers are zeroed on each pass so that bytes from an earlier read
					// cannot complete a frame when fewer bytes arrive.
					Arrays.fill(serialInBuffer,(byte)0);
					Arrays.fill(cmdInBuffer,(byte)0);

		        	// Counts the bytes waiting; the read below takes exactly that many.
		        	int totallen = mSerial.ftDev.getQueueStatus();

					mSerial.ftDev.read(serialInBuffer, totallen);

		            if(totallen == 1 || mSerial.checkDevice() != FTDriver.DeviceStatus.DEV_NOT_CONFIG) {
						continue;
					}

		            if (totallen > 0) {

		            	int k = 0;
	                    // Only the first cmdInBuffer.length queued bytes are copied.
	                    for(int j = 0; j<totallen && k < cmdInBuffer.length; j++){
	                    	cmdInBuffer[k++] = serialInBuffer[j];
			            }
						byte cmd[] = cmdInBuffer.clone();

						// a frame is START_CODE, event type, key code, data, reserved, END_CODE
						if(cmd[0] == EXT_KEY_SET.EXT_KEY_CTRL_CODE.START_CODE
							&& cmd[EXT_KEY_SET.EXT_KEY_CONST.TOTAL_MSG_LENGTH-1] == EXT_KEY_SET.EXT_KEY_CTRL_CODE.END_CODE) {
							// Only a frame at the very start of the read is recognized, and any
							// later bytes in the same read are dropped. The cast below needs
							// mContext to be an Activity; otherwise the exception is printed and
							// the loop goes on.
							final KEY_MESSAGE keymsg = new KEY_MESSAGE(cmd[1], cmd[2], cmd[3]);

							((Activity)mContext).runOnUiThread(new Runnable () {
								public void run() {
									mActionListener.recvKeyDataMessage(keymsg);
								}
							});
						}
		            }

					// Sets the poll interval: the queue is checked about every 50 ms.
					Thread.sleep(50);
				} catch (InterruptedException ex1) {
					ex1.printStackTrace();

				} catch(Exception ex2) {
					ex2.printStackTrace();
				}
			}
		}
	};

	/**
	 * Sends the first length bytes of inBuffer through the driver. Failures, including a
	 * NullPointerException, are printed and are not passed to the caller.
	 */
	public void serialWrite(byte[] inBuffer, int length) {
		try {
			mSerial.ftDev.write(inBuffer, length);
		} catch (NullPointerException ex1) {
			ex1.printStackTrace();
		} catch (Exception ex2) {
			ex2.printStackTrace();
		}
	};

	//**********************ANDROID********************//
	private FTDriver mSerial;
	public final Context mContext;//ctor로 얻음
	Context mActivity;

	/**
	 * Volatile because the reader thread reads it while the receiver and release() write it. A
	 * value of true means no reader loop should keep running.
	 */
	private volatile boolean mStop = true;
	private AudioManager mAudioManager;
	IKeyPadActionListener mActionListener;

	/**
	 * Tries to open the port at once, so a keypad that is already plugged in works without an
	 * attach broadcast.
	 */
	public KeypadController(Context target, IKeyPadActionListener listener) {
		mContext = target;
		mActionListener = listener;
		 // The driver is given this broadcast for its permission request, and the same action is
		 // added to the filter.
		 PendingIntent mPermissionIntent = PendingIntent.getBroadcast(mContext, 0, new Intent(ACTION_USB_PERMISSION), 0);
		IntentFilter filter = new IntentFilter();
		filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
		filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
		filter.addAction(ACTION_USB_PERMISSION);

		mSerial = new FTDriver((UsbManager) mContext.getSystemService(Context.USB_SERVICE), mContext);
		mSerial.setPermissionIntent(mPermissionIntent);
		mSerial.getDevicePermission();
		// The receiver stays registered until release() unregisters it.
		mContext.registerReceiver(mUsbReceiver, filter);

		if (mSerial.begin(SERIAL_BAUDRATE)) {
			keypadThreadStart();
		}
		mAudioManager = (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);
	}
	/**
	 * Each call starts a new thread over the shared mSerialListener. mStop must be cleared first,
	 * or the loop would exit at once.
	 */
	private void keypadThreadStart() {
		mStop = false;
		Thread mRTMTestThread = new Thread(mSerialListener);
		mRTMTestThread.start();
	}

	/**
	 * Only raises the flag. The thread is not joined, so it may still finish its current pass
	 * after this returns.
	 */
	private void keypadThreadEnd() {
		mStop = true;
	}

	/**
	 * For the owner's destroy: stops the reader, unregisters the USB receiver and closes the
	 * device.
	 */
	public void release() {
		keypadThreadEnd();
		// A second call to release() makes this unregister throw, because the receiver is no
		// longer registered.
		mContext.unregisterReceiver(mUsbReceiver);
		mSerial.end();
	}
}
