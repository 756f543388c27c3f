/*
 * Drives a calibration run that measures open, short and load standards across a frequency grid,
 * stores an I/Q pair per standard and frequency, and writes the results to a tab-separated
 * calibration file. start() calls init(), which queues setup commands and builds the frequency
 * maps, then nextProcedure() pops commands from mCommandQueue one at a time; local marker codes in
 * the queue trigger a user prompt, a timed pause, or a move to the next frequency. Each
 * confirmation through userConfirm either queues one firmware sweep request for the current
 * standard and band or, when the app steps frequencies itself, queues a six-command batch per
 * frequency. Firmware results come back through updateCalDataNNext, which stores them and advances
 * mCurProcessingType in the order setNextType defines. The queue, index, type and frequency maps
 * are shared mutable state, used both from the caller's thread and from the threads started by
 * startSleepNNext.
 */
package com.alvivo.csa_v1.data_processor.reducer.param.xcan;

import android.app.Activity;
import android.util.Log;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.VDCalbrationBodys.AttenWriteReqMessage;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.VDCalbrationBodys.CalDataLoadReqMessage;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.VDCalbrationBodys.CalStartReqMessage;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.VDCalbrationBodys.CalStartResMessage;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.VDCalbrationBodys.CalibrationReqMessageAbstract;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.VDCalbrationBodys.CenterFreqWriteReqMessage;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.VDCalbrationBodys.CwPowerWriteReqMessage;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.VDCalbrationBodys.GainWriteReqMessage;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.VDCalbrationBodys.SMADValueReadReqMessage;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.dialog.IDialogActionListener;
import com.alvivo.lib.event_processor.action_based.ActionType_F;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.TreeMap;

public class SMCalManager {

    /**
     * Both constants hold 1_349_999_950; getResultFileFormat writes the FILE value as the label
     * when a record's frequency equals the REQ value, so with these values the label matches the
     * stored frequency.
     */
    public static final long LOW_BAND_MAX_CAL_FILE_FREQ = 1349_999_950L;
    public static final long LOW_BAND_MAX_CAL_REQ_FREQ = 1349_999_950L;
    /**
     * Delay in milliseconds that startSleepNNext waits after a TYPE_CAL_COMMAND_SUCCESS marker
     * before popping the next command.
     */
    public static final int CAL_SLEEP_TIME = 250;

    public static final String TAG = SMCalManager.class.getName();

    /**
     * When true, prompts are answered automatically through userConfirm, and setNextType wraps
     * from the last standard back to open instead of ending the run.
     */
    private boolean mInfiniteRepeatTestMode = false;
    private boolean mSkipHarmonicFrequecy = false;
    /**
     * When true, one TYPE_CAL_START request per standard and band lets the firmware sweep and
     * return all results to updateCalDataNNext; when false, the app queues the mCalCommands batch
     * for each frequency and makeInitCommands adds CW power and RX gain writes.
     */
    private boolean mFWInternalCal = true;
    /**
     * Read in the constructor: true creates the separate low and high maps and orders and leaves
     * mCalDatas and mFrequencyOrder null; false creates only the single pair. Every later branch
     * on this flag works on the maps that this choice created.
     */
    private boolean mCalFreqSeparateMode = true;

    private static final int FREQ_BAND_LOW = 0;
    private static final int FREQ_BAND_HIGH = 1;

    /**
     * Single-mode grid, static and mutable, so setCalFreq changes it for every instance. With
     * these values init creates (4_030_000_000 - 620_000_000) / 10_000_000 + 1 = 342 frequencies.
     */
    public static long CAL_START_FREQ = 620_000_000L;
    public static long CAL_STOP_FREQ = 4_030_000_000L;
    public static long CAL_FREQ_STEP = 10_000_000L;

    /**
     * Separate-mode bands share CAL_FREQ_STEP: the low band gets 79 points and the high band 274,
     * and the 11 points from 1_300_000_000 to 1_400_000_000 are in both maps.
     */
    public static long CAL_START_FREQ_LOW = 620_000_000L;
    public static long CAL_STOP_FREQ_LOW = 1_400_000_000L;
    public static long CAL_START_FREQ_HIGH = 1_300_000_000L;
    public static long CAL_STOP_FREQ_HIGH = 4_030_000_000L;

    public static final String CAL_DIR = "ISA_DATA/CAL_DATA/";
    public static final String[] CAL_FILE_LIST = {"VM_CAL.dat", "VM_USER_CAL.dat"};
    public static final String FILE_DIR = FeatureCSA.N_DEBUG_PATH;
    /**
     * Name used by mCalFile and by the no-argument makeCalFile.
     */
    public static final String CAL_FILE_NAME = CAL_FILE_LIST[1];

    public static final String CAL_UPDATE_FILE_PREFIX = "VM_USER_CAL";

    public static long[] ADDTIONAL_CAL_FREQS = {1349_999_950L, 2999_999_950L, 3199_999_950L, 3399_999_950L, 3699_999_950L, 3799_999_950L };

    /**
     * Byte request codes stored in CalCommand.mMessageType; as Java bytes they are negative, so
     * they never equal the data types 0 to 5 or the 38xx marker codes kept in the same int field.
     */
    public static final byte TYPE_CAL_KEEP_ALIVE = -110;
    public static final byte TYPE_CAL_START = -111;
    public static final byte TYPE_CAL_DATA_CLEAR = -62;
    public static final byte TYPE_CAL_DATA_LOAD = -63;
    public static final byte TYPE_CAL_GET_CAL_FILE_LIST = -59;
    public static final byte TYPE_CAL_READ_LOADED_FILE = -58;
    public static final byte TYPE_CAL_LOAD_CAL_FILE = -57;
    public static final byte TYPE_CAL_SWITCH_MODE_WRITE = -94;
    public static final byte TYPE_CAL_CENTER_FREQ_WRITE = -92;
    public static final byte TYPE_CAL_TX_ATTEN_WRITE = -90;
    public static final byte TYPE_CAL_RX_AD_READ = -81;
    public static final byte TYPE_CAL_TX_CW_POWER_WRITE = -83;
    public static final byte TYPE_CAL_RX_GAIN_WRITE = -86;
    /**
     * Default RX gains that makeInitCommands writes to paths 0 and 1 when debug mode is off.
     */
    public static final short RX_GAIN_PATH_1 = 20;
    public static final short RX_GAIN_PATH_2 = 26;
    public static final byte TYPE_CAL_RX_ATTEN_WRITE = -84;

    /**
     * Data types used for mCurProcessingType and for choosing the map and array in setValues; 0 to
     * 2 are low band and 3 to 5 high band, and checks such as type <= CAL_DATA_TYPE_LOAD rely on
     * this ordering.
     */
    public static final int CAL_DATA_TYPE_OPEN = 0;
    public static final int CAL_DATA_TYPE_SHORT = 1;
    public static final int CAL_DATA_TYPE_LOAD = 2;

    public static final int CAL_DATA_TYPE_OPEN_HIGH = 3;
    public static final int CAL_DATA_TYPE_SHORT_HIGH = 4;
    public static final int CAL_DATA_TYPE_LOAD_HIGH = 5;

    /**
     * Floats per frequency record in the file: an I/Q pair for each of open, short and load, which
     * getRCTableFormat numbers 0 to 5.
     */
    public static final int CAL_DATA_TOTAL_COUNT = 6;

    /**
     * Local marker codes that nextProcedure handles itself. SUCCESS and SLEEP share 3844 and
     * FAILED and NEXT_FREQ share 3845, so each pair is one case: 3844 pauses then continues, 3845
     * moves to the next frequency.
     */
    public final static int TYPE_CAL_COMMAND_SUCCESS = 3844;
    public final static int TYPE_CAL_COMMAND_DISP_CONFIRM_OPEN = 3841;
    public final static int TYPE_CAL_COMMAND_DISP_CONFIRM_SHORT = 3842;
    public final static int TYPE_CAL_COMMAND_DISP_CONFIRM_LOAD = 3843;
    public final static int TYPE_CAL_COMMAND_SLEEP = 3844;
    public final static int TYPE_CAL_COMMAND_FAILED = 3845;
    public final static int TYPE_CAL_COMMAND_MAKE_CAL_QUEUE = 3856;

    public final static int TYPE_CAL_COMMAND_NEXT_FREQ = 3845;

    /**
     * Pending steps popped by nextProcedure; filled by makeInitCommands, userConfirm and the
     * next-frequency branch, emptied by resetState.
     */
    private Queue<CalCommand> mCommandQueue;

    /**
     * Single-mode results keyed by frequency in Hz; null in separate mode.
     */
    public TreeMap<Long, SMCalData> mCalDatas;
    /**
     * Ascending frequencies that getNextFreq walks with mCurProcessingIdx.
     */
    private ArrayList<Long> mFrequencyOrder;

    /**
     * Separate-mode results for the low and high band; getCalData looks in the low map first.
     */
    public TreeMap<Long, SMCalData> mCalDatas_Low;
    private ArrayList<Long> mFrequencyOrder_Low;

    public TreeMap<Long, SMCalData> mCalDatas_High;
    private ArrayList<Long> mFrequencyOrder_High;

    public SMCalActionListener mActionListener;
    private Activity mActivity;

    /**
     * Index into mFrequencyOrder of the frequency being measured; -1 means none yet, so the next
     * getNextFreq returns the first entry.
     */
    private int mCurProcessingIdx;
    /**
     * One of the CAL_DATA_TYPE values; set by userConfirm, setNextType, convertCalType and
     * resetProcessingParam.
     */
    private int mCurProcessingType;
    private boolean mDebugMode;
    private int mCalRxGain;
    private int mCalRxPath1Gain;
    private int mCalRxPath2Gain;
    /**
     * Debug TX attenuation; 0 means no override in getTXAtten.
     */
    private int mCalTxAtten;
    /**
     * Latest thread from startSleepNNext; earlier threads are not kept.
     */
    Thread mSleepThread;

    /**
     * Set by userCancel so nextProcedure stops popping; init clears it.
     */
    private boolean mUserCancel;
    /**
     * Per-frequency batch built once by makeCalibrationCmd; setFreqCalCommand edits its params in
     * place before each push.
     */
    private ArrayList<CalCommand> mCalCommands;
    private File mCalFile;

    /**
     * One queue entry: a request code or marker plus its parameters, which are null for marker
     * entries.
     */
    public static class CalCommand {
        public int mMessageType;
        public CalibrationReqMessageAbstract.CalReqParam mParam;

        public CalCommand(int type, CalibrationReqMessageAbstract.CalReqParam param) {
            mMessageType = type;
            mParam = param;
        }
    }

    /**
     * The maps created here depend on mCalFreqSeparateMode at construction, which fixes which maps
     * exist for the object's life. mCalFile points at FILE_DIR + CAL_FILE_NAME.
     */
    public SMCalManager(Activity activity, SMCalActionListener actionlistener)
    {
        mActivity = activity;
        mCommandQueue = new LinkedList<>();

        if(mCalFreqSeparateMode == false) {
            mCalDatas = new TreeMap<>();
            mFrequencyOrder = new ArrayList<>();
        }else{
            mCalDatas_Low = new TreeMap<>();
            mFrequencyOrder_Low = new ArrayList<>();

            mCalDatas_High = new TreeMap<>();
            mFrequencyOrder_High = new ArrayList<>();
        }
        mCalCommands = new ArrayList<>();
        mActionListener = actionlistener;
        mCalFile = new File(FILE_DIR + CAL_FILE_NAME);
        mDebugMode = false;

    }

    /**
     * Resets for a fresh run: clears the cancel flag and queue, queues the setup steps ending in
     * the open prompt, rebuilds the command batch and refills the frequency maps from the static
     * grid. Earlier results are discarded because the maps are cleared before setItem runs.
     */
    public void init()
    {
        mUserCancel = false;
        // The queue is emptied first so the setup commands sit at its head.
        resetState();

        makeInitCommands();
        makeCalibrationCmd();

        if(mCalFreqSeparateMode == false) {
            mCalDatas.clear();
            mFrequencyOrder.clear();

            // The loop adds CAL_FREQ_STEP each pass, so a zero or negative step never ends it;
            // setCalFreq must get a positive interval.
            for (long frequency = CAL_START_FREQ; frequency <= CAL_STOP_FREQ; frequency += CAL_FREQ_STEP) {
                setItem(frequency);
            }
            makeCalFrequencyOrder();
        }else{
            mCalDatas_Low.clear();
            mFrequencyOrder_Low.clear();

            mCalDatas_High.clear();
            mFrequencyOrder_High.clear();

            // Each band runs from its own start with the shared step; rebuilding each order list
            // also sets mCurProcessingIdx to 0.
            for (long frequency = CAL_START_FREQ_LOW; frequency <= CAL_STOP_FREQ_LOW; frequency += CAL_FREQ_STEP) {
                setItem(mCalDatas_Low, frequency);
            }
            makeCalFrequencyOrder(mCalDatas_Low, mFrequencyOrder_Low);

            for (long frequency = CAL_START_FREQ_HIGH; frequency <= CAL_STOP_FREQ_HIGH; frequency += CAL_FREQ_STEP) {
                setItem(mCalDatas_High, frequency);
            }
            makeCalFrequencyOrder(mCalDatas_High, mFrequencyOrder_High);
        }
    }

    /**
     * Queues the run's setup: a data clear request, then, when the app steps frequencies itself, a
     * CW power write with true and RX gain writes for paths 0 and 1, and finally the open-prompt
     * marker that halts nextProcedure until the user confirms.
     */
    private void makeInitCommands(){
        mCommandQueue.offer(new CalCommand(TYPE_CAL_DATA_CLEAR, new CalDataLoadReqMessage.CalDataLoadParam((short) 1)));

        if(mFWInternalCal == false) {
            mCommandQueue.offer(new CalCommand(TYPE_CAL_TX_CW_POWER_WRITE, new CwPowerWriteReqMessage.CwPowerWriteParam(true)));
            // Debug gains come from setRxGain and are read only here, so they must be set before
            // start().
            if(mDebugMode) {
                mCommandQueue.offer(new CalCommand(TYPE_CAL_RX_GAIN_WRITE, new GainWriteReqMessage.GainWriteParam((short) 0, mCalRxPath1Gain)));
                mCommandQueue.offer(new CalCommand(TYPE_CAL_RX_GAIN_WRITE, new GainWriteReqMessage.GainWriteParam((short) 1, mCalRxPath2Gain)));
            }
            else {
                mCommandQueue.offer(new CalCommand(TYPE_CAL_RX_GAIN_WRITE, new GainWriteReqMessage.GainWriteParam((short) 0, RX_GAIN_PATH_1)));
                mCommandQueue.offer(new CalCommand(TYPE_CAL_RX_GAIN_WRITE, new GainWriteReqMessage.GainWriteParam((short) 1, RX_GAIN_PATH_2)));
            }
        }
        mCommandQueue.offer(new CalCommand(TYPE_CAL_COMMAND_DISP_CONFIRM_OPEN, null));
    }

    /**
     * Builds the six-step batch used per frequency: TX and RX center frequency writes, TX
     * attenuation, a SUCCESS marker that pauses CAL_SLEEP_TIME ms, an RX AD read, and a FAILED
     * marker that makes nextProcedure move to the next frequency. The -1 frequency and
     * getTXAtten(-1), which gives 32 without an override, are overwritten by setFreqCalCommand
     * before each push.
     */
    private void makeCalibrationCmd()
    {
        int freqInt = -1;

        mCalCommands.clear();
        mCalCommands.add(new CalCommand(TYPE_CAL_CENTER_FREQ_WRITE, new CenterFreqWriteReqMessage.CenterFreqWriteParam(CenterFreqWriteReqMessage.CenterFreqWriteParam.TX, freqInt)));
        mCalCommands.add(new CalCommand(TYPE_CAL_CENTER_FREQ_WRITE, new CenterFreqWriteReqMessage.CenterFreqWriteParam(CenterFreqWriteReqMessage.CenterFreqWriteParam.RX,  freqInt)));
        mCalCommands.add(new CalCommand(TYPE_CAL_TX_ATTEN_WRITE, new AttenWriteReqMessage.AttenWriteParam((short)0, getTXAtten(freqInt))));

        mCalCommands.add(new CalCommand(TYPE_CAL_COMMAND_SUCCESS, null));
        mCalCommands.add(new CalCommand(TYPE_CAL_RX_AD_READ, new SMADValueReadReqMessage.SMADValueReadParam((short) 0)));
        mCalCommands.add(new CalCommand(TYPE_CAL_COMMAND_FAILED, null));
    }

    /**
     * Maps low and high types to the same label; any other value gives "[Open]".
     */
    public String getCurrentProcessingMode()
    {
        String calMode = "[Open]";

        if(mCurProcessingType == CAL_DATA_TYPE_OPEN || mCurProcessingType == CAL_DATA_TYPE_OPEN_HIGH) {
            calMode = "[Open]";
        }else if(mCurProcessingType == CAL_DATA_TYPE_SHORT || mCurProcessingType == CAL_DATA_TYPE_SHORT_HIGH) {
            calMode = "[Short]";

        }else if(mCurProcessingType == CAL_DATA_TYPE_LOAD || mCurProcessingType == CAL_DATA_TYPE_LOAD_HIGH) {
            calMode = "[Load]";
        }
        return calMode;
    }

    /**
     * Writes the frequency into the batch params in place: center frequency in kHz by integer
     * division, TX attenuation from the MHz value. For 1_349_999_950 Hz that is 1_349_999 kHz and
     * 1349 MHz, so attenuation 17. Queued entries share these objects, so edits also reach any
     * batch still in the queue.
     */
    private void setFreqCalCommand(long frequency_Hz)
    {
        for(CalCommand msg : mCalCommands){
            if (msg.mMessageType == TYPE_CAL_CENTER_FREQ_WRITE) {
                CenterFreqWriteReqMessage.CenterFreqWriteParam param = (CenterFreqWriteReqMessage.CenterFreqWriteParam) msg.mParam;
                param.mCenterFreq_kHz = (int) (frequency_Hz / 1000);
            } else if (msg.mMessageType == TYPE_CAL_TX_ATTEN_WRITE) {
                AttenWriteReqMessage.AttenWriteParam param = (AttenWriteReqMessage.AttenWriteParam) msg.mParam;
                param.mAttenValue = getTXAtten((int) (frequency_Hz / 1_000_000L));
            }
        }
        mActionListener.updateCenterFreq(getCurrentProcessingMode(), frequency_Hz, mCurProcessingIdx, mFrequencyOrder.size());
    }

    /**
     * Appends the batch objects themselves, not copies, to the queue.
     */
    private void pushCalCommandsOnQueue(){
        mCommandQueue.addAll(mCalCommands);
    }

    /**
     * Returns the debug override when set and non-zero, otherwise a value from bands mostly 100
     * MHz wide, chosen by the first bound the MHz value is below. For 2450 MHz the first match is
     * < 2500, giving 18; anything from 4000 MHz up gives 11.
     */
    private int getTXAtten(int freqMHz)
    {
        if(mDebugMode == true && mCalTxAtten != 0x00)
            return mCalTxAtten;

        if(freqMHz < 700)
            return 32;
        else if(freqMHz < 800)
            return 32;
        else if(freqMHz < 900)
            return 32;
        else if(freqMHz < 1000)
            return 31;
        else if(freqMHz < 1100)
            return 28;
        else if(freqMHz < 1200)
            return 26;
        else if(freqMHz < 1300)
            return 26;
        else if(freqMHz < 1350)
            return 17;
        else if(freqMHz < 1400)
            return 15;
        else if(freqMHz < 1500)
            return 17;
        else if(freqMHz < 1600)
            return 19;
        else if(freqMHz < 1700)
            return 20;
        else if(freqMHz < 1800)
            return 19;
        else if(freqMHz < 1900)
            return 19;
        else if(freqMHz < 2000)
            return 21;
        else if(freqMHz < 2100)
            return 23;
        else if(freqMHz < 2200)
            return 24;
        else if(freqMHz < 2300)
            return 23;
        else if(freqMHz < 2400)
            return 21;
        else if(freqMHz < 2500)
            return 18;
        else if(freqMHz < 2600)
            return 16;
        else if(freqMHz < 2700)
            return 16;
        else if(freqMHz < 2800)
            return 16;
        else if(freqMHz < 2900)
            return 16;

        else if(freqMHz < 3000)
            return 10;

        else if(freqMHz < 3100)
            return 14;

        else if(freqMHz < 3200)
            return 0;
        else if(freqMHz < 3300)
            return 9;
        else if(freqMHz < 3400)
            return 7;
        else if(freqMHz < 3500)
            return 6;
        else if(freqMHz < 3600)
            return 6;
        else if(freqMHz < 3700)
            return 5;
        else if(freqMHz < 3800)
            return 6;
        else if(freqMHz < 3900)
            return 7;
        else if(freqMHz < 4000)
            return 7;
        else
            return 11;
    }

    /**
     * Drops every queued step; frequency maps, index and type are untouched.
     */
    public void resetState()
    {
        mCommandQueue.clear();
    }

    /**
     * Only the first queued command is handled here; later steps advance only when nextProcedure
     * runs again, from the sleep thread, userConfirm or outside callers.
     */
    public void start()
    {
        init();
        nextProcedure();
    }

    public void showUserConfirmPopup(int type, String msg)
    {
    }
    /**
     * Handles the answer to a prompt; false cancels the run. Otherwise type may be a prompt marker
     * or a data type: it sets mCurProcessingType, resets the index to -1, queues either one
     * TYPE_CAL_START for that type's band or the first frequency's batch, then pops the next step.
     * An unknown type keeps the current type and leaves calType at 0.
     */
    public boolean userConfirm(int type, boolean start)
    {
        if(start == false) {
            userCancel();
            return false;
        }

        short calType = 0;
        Log.w(TAG, "userConfirm type is " + getUserConfirmTypeStr(type));
        if( type == TYPE_CAL_COMMAND_DISP_CONFIRM_OPEN || type == CAL_DATA_TYPE_OPEN) {
            mCurProcessingIdx = -1;
            mCurProcessingType = CAL_DATA_TYPE_OPEN;

            // Rewriting the open marker 3841 to 0 lets the later type <= CAL_DATA_TYPE_LOAD checks
            // pick the low band; the marker value itself is above every data type.
            if(mFWInternalCal == true) {
                type = CAL_DATA_TYPE_OPEN;
                calType = CalStartReqMessage.CalStartParam.OPEN;
            }

        }else if( type == TYPE_CAL_COMMAND_DISP_CONFIRM_SHORT || type == CAL_DATA_TYPE_SHORT) {
            mCurProcessingIdx = -1;
            mCurProcessingType = CAL_DATA_TYPE_SHORT;

            if(mFWInternalCal == true)
                calType = CalStartReqMessage.CalStartParam.SHORT;

        }else if( type == TYPE_CAL_COMMAND_DISP_CONFIRM_LOAD || type == CAL_DATA_TYPE_LOAD) {
            mCurProcessingIdx = -1;
            mCurProcessingType = CAL_DATA_TYPE_LOAD;

            if(mFWInternalCal == true)
                calType = CalStartReqMessage.CalStartParam.LOAD;
        }else if(type == CAL_DATA_TYPE_OPEN_HIGH) {
            mCurProcessingIdx = -1;
            mCurProcessingType = CAL_DATA_TYPE_OPEN_HIGH;

            if(mFWInternalCal == true)
                calType = CalStartReqMessage.CalStartParam.OPEN_HIGH;
        }else if(type == CAL_DATA_TYPE_SHORT_HIGH) {
            mCurProcessingIdx = -1;
            mCurProcessingType = CAL_DATA_TYPE_SHORT_HIGH;

            if(mFWInternalCal == true)
                calType = CalStartReqMessage.CalStartParam.SHORT_HIGH;
        }else if(type == CAL_DATA_TYPE_LOAD_HIGH) {
            mCurProcessingIdx = -1;
            mCurProcessingType = CAL_DATA_TYPE_LOAD_HIGH;

            if(mFWInternalCal == true)
                calType = CalStartReqMessage.CalStartParam.LOAD_HIGH;

        } else if(type == TYPE_CAL_COMMAND_SUCCESS || type == TYPE_CAL_COMMAND_FAILED){
            return true;
        }

        // In separate mode only a low-band type opens the dialog; a high-band pass follows its low
        // pass under the dialog already open, because updateCalDataNNext calls userConfirm for it
        // without closing the dialog.
        if(mCalFreqSeparateMode == false) {
            mActionListener.openProgressDlg();
            mActionListener.updateCenterFreq(getCurrentProcessingMode(), CAL_START_FREQ, 0, mCalDatas.size());
        }else if(type <= CAL_DATA_TYPE_LOAD) {
            mActionListener.openProgressDlg();
        }

        // Firmware sweep: one request with the band's start, stop and step. Example:
        // CAL_DATA_TYPE_SHORT_HIGH queues SHORT_HIGH from 1_300_000_000 to 4_030_000_000 in
        // 10_000_000 steps.
        if(mFWInternalCal == true) {
            if (mCalFreqSeparateMode == false) {
                mCommandQueue.add(new CalCommand(TYPE_CAL_START, new CalStartReqMessage.CalStartParam(calType, CAL_START_FREQ, CAL_STOP_FREQ, CAL_FREQ_STEP)));
            } else if (type <= CAL_DATA_TYPE_LOAD) {
                mCommandQueue.add(new CalCommand(TYPE_CAL_START, new CalStartReqMessage.CalStartParam(calType, CAL_START_FREQ_LOW, CAL_STOP_FREQ_LOW, CAL_FREQ_STEP)));
            } else if (type <= CAL_DATA_TYPE_LOAD_HIGH) {
                mCommandQueue.add(new CalCommand(TYPE_CAL_START, new CalStartReqMessage.CalStartParam(calType, CAL_START_FREQ_HIGH, CAL_STOP_FREQ_HIGH, CAL_FREQ_STEP)));
            }
        }else{
            // App-driven sweep: getNextFreq moves the index from -1 to 0, so the batch targets the
            // first frequency.
            setFreqCalCommand(getNextFreq());
            pushCalCommandsOnQueue();
        }
        nextProcedure();

        return true;
    }

    /**
     * Only the five marker codes have names; data types 0 to 5 log as INVALID_TYPE.
     */
    private String getUserConfirmTypeStr(int type){
        String calTypeStr = "INVALID_TYPE";

        if(type == TYPE_CAL_COMMAND_DISP_CONFIRM_OPEN){
            calTypeStr = "OPEN";
        }else if(type == TYPE_CAL_COMMAND_DISP_CONFIRM_SHORT) {
            calTypeStr = "SHORT";
        }else if(type == TYPE_CAL_COMMAND_DISP_CONFIRM_LOAD) {
            calTypeStr = "LOAD";
        } else if(type == TYPE_CAL_COMMAND_SUCCESS){
            calTypeStr = "SUCCESS";
        }else if(type == TYPE_CAL_COMMAND_FAILED) {
            calTypeStr = "FAILED!";
        }

        return calTypeStr;
    }

    /**
     * Stops the run after the current step: nextProcedure returns false from now on, also when a
     * pending sleep thread wakes, until init clears the flag.
     */
    public void userCancel() {
        mActionListener.closeProgressDlg();
        mUserCancel = true;
    }

    /**
     * Each call starts a new thread that sleeps and then calls nextProcedure on that thread, so
     * the listener callbacks it reaches run off the caller's thread. An interrupt during the sleep
     * skips the nextProcedure call.
     */
    public void startSleepNNext(final long sleepTime_ms)
    {
        mSleepThread = new Thread(() -> {
            try {
                Thread.sleep(sleepTime_ms);
                nextProcedure();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        });
        mSleepThread.start();
    }

    /**
     * Interrupts only the thread from the latest startSleepNNext call.
     */
    public void stopSleepThread()
    {
        if(mSleepThread != null)
            mSleepThread.interrupt();
    }

    /**
     * Pops one step and acts on it. Returns false when cancelled, when the queue is empty, at the
     * short and load prompt markers, and when the frequency list is exhausted; true otherwise. Any
     * other command only triggers updateTimer.
     */
    public boolean nextProcedure()
    {
        if(mUserCancel){
            return false;
        }
        CalCommand message = mCommandQueue.poll();
        if(message == null){
            return false;
        }

        // The open prompt ends this chain; the run resumes when userConfirm is called.
        if(message.mMessageType == TYPE_CAL_COMMAND_DISP_CONFIRM_OPEN){
            Log.w(TAG, "nextProcedure Display open confirm message box!!");
            if(mInfiniteRepeatTestMode == true)
                userConfirm(TYPE_CAL_COMMAND_DISP_CONFIRM_OPEN, true);
            else {
                mActionListener.closeProgressDlg();
                showUserConfirmPopup(TYPE_CAL_COMMAND_DISP_CONFIRM_OPEN, getMessage(CAL_DATA_TYPE_OPEN));
            }
            return true;
        }else if(message.mMessageType == TYPE_CAL_COMMAND_DISP_CONFIRM_SHORT) {
            Log.w(TAG, "nextProcedure Display short confirm message box!!");
            return false;
        }else if(message.mMessageType == TYPE_CAL_COMMAND_DISP_CONFIRM_LOAD) {
            Log.w(TAG, "nextProcedure Display load confirm message box!!");
            return false;
        }else if(message.mMessageType == TYPE_CAL_COMMAND_SUCCESS) {
            // Returns true at once; the next step runs on the sleep thread after CAL_SLEEP_TIME
            // ms.
            startSleepNNext(CAL_SLEEP_TIME);

        }else if(message.mMessageType == TYPE_CAL_COMMAND_FAILED){
            // End of a frequency's batch. getNextFreq returns -1 once the index passes the last
            // entry; then setNextType picks the next standard, and the run either ends with the
            // success message or prompts for, or in repeat mode starts, the next standard.
            long calFreq = getNextFreq();
            if(calFreq == -1){
                if(setNextType() == false) {
                    //Success All
                    mActionListener.closeProgressDlg();
                    showUserConfirmPopup(TYPE_CAL_COMMAND_SUCCESS, getMessage(TYPE_CAL_COMMAND_SUCCESS));
                }else {
                    if (mInfiniteRepeatTestMode == true)
                        userConfirm(mCurProcessingType, true);
                    else {
                        mActionListener.closeProgressDlg();
                        showUserConfirmPopup(mCurProcessingType, getMessage(mCurProcessingType));
                    }
                }
                return false;
            }
            // Otherwise the batch is aimed at calFreq and appended; the poll then removes its
            // first entry, the TX center frequency write, from the queue.
            setFreqCalCommand(calFreq);
            pushCalCommandsOnQueue();

            message = mCommandQueue.poll();
            if(message == null){
                return false;
            }
            mActionListener.updateTimer();

        }else{
            mActionListener.updateTimer();
        }
        return true;
    }

    /**
     * Looks up prompt text through the listener. All three high-band types get the load prompt
     * text; a type not listed returns null.
     */
    private String getMessage(int type)
    {
        mActivity.getResources();
        String msg = null;
        switch(type) {
            case CAL_DATA_TYPE_OPEN :
                msg =  mActionListener.getInfoMessageText(TYPE_CAL_COMMAND_DISP_CONFIRM_OPEN);
                break;
            case CAL_DATA_TYPE_SHORT :
                msg =  mActionListener.getInfoMessageText(TYPE_CAL_COMMAND_DISP_CONFIRM_SHORT);
                break;
            case CAL_DATA_TYPE_LOAD :
                msg =  mActionListener.getInfoMessageText(TYPE_CAL_COMMAND_DISP_CONFIRM_LOAD);
                break;

            case CAL_DATA_TYPE_OPEN_HIGH :
                msg =  mActionListener.getInfoMessageText(TYPE_CAL_COMMAND_DISP_CONFIRM_LOAD);
                break;
            case CAL_DATA_TYPE_SHORT_HIGH :
                msg =  mActionListener.getInfoMessageText(TYPE_CAL_COMMAND_DISP_CONFIRM_LOAD);
                break;
            case CAL_DATA_TYPE_LOAD_HIGH :
                msg =  mActionListener.getInfoMessageText(TYPE_CAL_COMMAND_DISP_CONFIRM_LOAD);
                break;

            case TYPE_CAL_COMMAND_SUCCESS :
                msg =  mActionListener.getInfoMessageText(TYPE_CAL_COMMAND_SUCCESS);
                break;
            case TYPE_CAL_COMMAND_FAILED :
                msg =  mActionListener.getInfoMessageText(TYPE_CAL_COMMAND_FAILED);
                break;
        }
        return msg;
    }

    /**
     * Ascending numeric order; equal keys compare as 0.
     */
    static class FrequencyCompare implements Comparator<Long> {
        @Override
        public int compare(Long lhs, Long rhs) {
            return lhs < rhs ? -1 : (lhs > rhs) ? 1 : 0;
        }
    }

    /**
     * Copies the map's keys into target and sorts them ascending; a TreeMap already yields
     * ascending keys, so the order is kept. Also sets the shared mCurProcessingIdx to 0 whichever
     * band is rebuilt.
     */
    private void makeCalFrequencyOrder(TreeMap<Long, SMCalData> source, ArrayList<Long>target) {
        target.clear();
        mCurProcessingIdx = 0;
        for (Map.Entry<Long, SMCalData> entry : source.entrySet()) {
            long key = entry.getKey();
            target.add(key);
        }
        Collections.sort(target, new FrequencyCompare());
    }

    // make ascending order frequency list
    public void makeCalFrequencyOrder() {
        // Single-mode form of the overload above, on mCalDatas and mFrequencyOrder.
        mFrequencyOrder.clear();
        mCurProcessingIdx = 0;
        for (Map.Entry<Long, SMCalData> entry : mCalDatas.entrySet()) {
            long key = entry.getKey();
            mFrequencyOrder.add(key);
        }
        Collections.sort(mFrequencyOrder, new FrequencyCompare());
    }

    /**
     * Returns to the state before the first open pass: no current frequency, open standard.
     */
    public void resetProcessingParam()
    {
        mCurProcessingIdx = -1;
        mCurProcessingType = CAL_DATA_TYPE_OPEN;
    }

    /**
     * ArrayList.get throws IndexOutOfBoundsException while the index is -1 or past the end, so
     * call only after getNextFreq returned a frequency.
     */
    public long getCurFreq()
    {
        return mFrequencyOrder.get(mCurProcessingIdx);
    }

    /**
     * Pre-increments the shared index, then reads. With three frequencies and index -1, calls
     * return the first, second and third entries, then -1; the index keeps rising past the end
     * until reset.
     */
    public long getNextFreq()
    {
        long retval = -1;

        mCurProcessingIdx++;
        if(mFrequencyOrder.size() > mCurProcessingIdx) {
            retval = mFrequencyOrder.get(mCurProcessingIdx);
        }
        return retval;
    }

    /**
     * Advances to the next standard and resets the index to -1, even when returning false. Single
     * mode runs open, short, load; separate mode runs each standard low then high, from open
     * through load high. After the last, false ends the run unless repeat mode wraps to open.
     */
    public boolean setNextType()
    {
        mCurProcessingIdx = -1;

        if(mCalFreqSeparateMode == false) {
            if (mCurProcessingType == CAL_DATA_TYPE_OPEN) {
                mCurProcessingType = CAL_DATA_TYPE_SHORT;
            } else if (mCurProcessingType == CAL_DATA_TYPE_SHORT) {
                mCurProcessingType = CAL_DATA_TYPE_LOAD;
            } else {
                if (mInfiniteRepeatTestMode == true)
                    mCurProcessingType = CAL_DATA_TYPE_OPEN;
                else
                    return false;
            }
        }else{
            if (mCurProcessingType == CAL_DATA_TYPE_OPEN) {
                mCurProcessingType = CAL_DATA_TYPE_OPEN_HIGH;
            } else if (mCurProcessingType == CAL_DATA_TYPE_OPEN_HIGH) {
                mCurProcessingType = CAL_DATA_TYPE_SHORT;
            } else if (mCurProcessingType == CAL_DATA_TYPE_SHORT) {
                mCurProcessingType = CAL_DATA_TYPE_SHORT_HIGH;
            } else if (mCurProcessingType == CAL_DATA_TYPE_SHORT_HIGH) {
                mCurProcessingType = CAL_DATA_TYPE_LOAD;
            } else if (mCurProcessingType == CAL_DATA_TYPE_LOAD) {
                mCurProcessingType = CAL_DATA_TYPE_LOAD_HIGH;
            } else {
                if (mInfiniteRepeatTestMode == true)
                    mCurProcessingType = CAL_DATA_TYPE_OPEN;
                else
                    return false;
            }
        }

        return true;
    }

    public int getProcessingType()
    {
        return mCurProcessingType;
    }

    /**
     * Single mode only: fills mCalDatas from int Hz values widened to long; mFrequencyOrder is not
     * rebuilt, so makeCalFrequencyOrder must follow before stepping.
     */
    public void setItems(int[] frequencies) {
        mCalDatas.clear();
        for (int frequency : frequencies) {
            setItem(frequency);
        }
    }

    /**
     * Adds an empty record only when the key is new, so results already stored at a repeated
     * frequency are kept.
     */
    public void setItem(TreeMap<Long, SMCalData> calMap, final long frequency) {
        if (calMap.containsKey(frequency) == false) {
            SMCalData item = new SMCalData(frequency);
            calMap.put(frequency, item);
        }
    }

    public void setItem(final long frequency) {
        if (mCalDatas.containsKey(frequency) == false) {
            SMCalData item = new SMCalData(frequency);
            mCalDatas.put(frequency, item);
        }
    }

    /**
     * Returns the index of the first entry containing frequency as a substring, or -1. Partial
     * matches count: "62" matches "620".
     */
    public int find(String[] frequencies, String frequency) {
        for(int i = 0; i < frequencies.length; i++) {
            if(frequencies[i].indexOf(frequency) >= 0) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Stores values at frequency for the given data type, creating the record when the frequency
     * is not yet in the map, as for firmware results off the grid. Null values are ignored.
     */
    public void setValues(long frequency, int type, float[] values) {
        if (values == null) {
            return;
        }

        Log.d("Frequency", "setValues Frequency = "+frequency);
        SMCalData data = null;

        if(mCalFreqSeparateMode == false) {
            data = mCalDatas.get(frequency);
            if (data == null) {
                setItem(frequency);
                data = mCalDatas.get(frequency);
            }
        }else{
            // Types 0 to 2 go to the low map and 3 to 5 to the high map; any other type leaves
            // data null.
            if(type <= CAL_DATA_TYPE_LOAD)
                data = mCalDatas_Low.get(frequency);
            else if(type <= CAL_DATA_TYPE_LOAD_HIGH)
                data = mCalDatas_High.get(frequency);

            if (data == null) {
                if(type <= CAL_DATA_TYPE_LOAD) {
                    setItem(mCalDatas_Low, frequency);
                    data = mCalDatas_Low.get(frequency);
                }else if(type <= CAL_DATA_TYPE_LOAD_HIGH) {
                    setItem(mCalDatas_High, frequency);
                    data = mCalDatas_High.get(frequency);
                }
            }
        }

        float[] target = null;
        if (type == CAL_DATA_TYPE_OPEN || type == CAL_DATA_TYPE_OPEN_HIGH) {
            target = data.mOpen;
        } else if (type == CAL_DATA_TYPE_SHORT || type == CAL_DATA_TYPE_SHORT_HIGH){
            target = data.mShort;
        } else if (type == CAL_DATA_TYPE_LOAD || type == CAL_DATA_TYPE_LOAD_HIGH){
            target = data.mLoad;
        }

        // Copies the shorter of the two lengths: with a 2-element target and 3 values the third is
        // dropped, and with 1 value the second element keeps its old value.
        if (target != null) {
            int minLength = 0;
            if (target.length > values.length) {
                minLength = values.length;
            } else {
                minLength = target.length;
            }
            for (int i = 0; i < minLength; i++) {
                target[i] = values[i];
            }
        }
    }

    /**
     * Maps firmware mode 0 to 5 to the matching data type and also sets mCurProcessingType to it.
     * Other modes return -1 and leave the type alone.
     */
    private int convertCalType(final short calMode){
        if (calMode == 0x00) {
            mCurProcessingType = CAL_DATA_TYPE_OPEN;
            return CAL_DATA_TYPE_OPEN;
        } else if (calMode == 0x01) {
            mCurProcessingType = CAL_DATA_TYPE_SHORT;
            return CAL_DATA_TYPE_SHORT;
        } else if (calMode == 0x02) {
            mCurProcessingType = CAL_DATA_TYPE_LOAD;
            return CAL_DATA_TYPE_LOAD;
        }else if (calMode == 0x03) {
            mCurProcessingType = CAL_DATA_TYPE_OPEN_HIGH;
            return CAL_DATA_TYPE_OPEN_HIGH;
        } else if (calMode == 0x04) {
            mCurProcessingType = CAL_DATA_TYPE_SHORT_HIGH;
            return CAL_DATA_TYPE_SHORT_HIGH;
        } else if (calMode == 0x05) {
            mCurProcessingType = CAL_DATA_TYPE_LOAD_HIGH;
            return CAL_DATA_TYPE_LOAD_HIGH;
        }
        return -1;
    }

    /**
     * Stores each I/Q pair from a firmware sweep response, then advances the standard.
     * convertCalType sets mCurProcessingType from the response, so setNextType advances from the
     * mode the firmware reports; with a count of 0 it advances from the current type. In separate
     * mode a finished low pass goes straight into the same standard's high pass, while a finished
     * high pass closes the dialog and prompts for the next standard.
     */
    public void updateCalDataNNext(CalStartResMessage msg)
    {
        for(int i = 0; i < msg.mCalDataCount; i++) {
            setValues((long) msg.mCalDatas[i].mCalFreq, convertCalType(msg.mCalMode), new float[]{msg.mCalDatas[i].mIData, msg.mCalDatas[i].mQData});
        }

        if(setNextType() == false) {
            //Success All
            mActionListener.closeProgressDlg();
            showUserConfirmPopup(TYPE_CAL_COMMAND_SUCCESS, getMessage(TYPE_CAL_COMMAND_SUCCESS));
        }else {
            if (mInfiniteRepeatTestMode == true)
                userConfirm(mCurProcessingType, true);
            else {
                if(mCalFreqSeparateMode == false) {
                    mActionListener.closeProgressDlg();
                    showUserConfirmPopup(mCurProcessingType, getMessage(mCurProcessingType));
                }else{
                    if(mCurProcessingType <= CAL_DATA_TYPE_LOAD) {
                        mActionListener.closeProgressDlg();
                        showUserConfirmPopup(mCurProcessingType, getMessage(mCurProcessingType));
                    }else if(mCurProcessingType<= CAL_DATA_TYPE_LOAD_HIGH){
                        userConfirm(mCurProcessingType, true);
                    }
                }
            }
        }
    }

    /**
     * Looks in the low map first, so a frequency held in both bands returns its low-band record.
     * The int parameter limits lookups to frequencies up to 2_147_483_647 Hz.
     */
    public SMCalData getCalData(int frequency) {
        if(mCalFreqSeparateMode == false)
            return mCalDatas.get((long) frequency);
        SMCalData data = mCalDatas_Low.get((long) frequency);
        return data != null ? data : mCalDatas_High.get((long) frequency);
    }

    /**
     * Date for the file header, formatted in the device's default time zone.
     */
    private String getTimeData() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    /**
     * Formats one record: "@ <Hz>" on its own line, then six tab-led values with six decimals in
     * open, short, load order. For 620_000_000 Hz with open values 0.5 and -0.25 the lines start
     * "@ 620000000" and "\t0.500000\t-0.250000". String.format uses the default locale for the
     * decimal mark.
     */
    private String getResultFileFormat(SMCalData data) {
        final String TAB = "\t";
        final String LineFeed = "\n";

        StringBuilder result = new StringBuilder();
        if(data.mFrequencyHz == LOW_BAND_MAX_CAL_REQ_FREQ)
            result.append("@ " + LOW_BAND_MAX_CAL_FILE_FREQ);
        else
            result.append("@ " + data.mFrequencyHz);

        result.append(LineFeed);

        for (float value : data.mOpen) {
            result.append(TAB);
            result.append(String.format("%.6f", value));
        }
        for (float value : data.mShort) {
            result.append(TAB);
            result.append(String.format("%.6f", value));
        }
        for (float value: data.mLoad) {
            result.append(TAB);
            result.append(String.format("%.6f", value));
        }
        result.append(LineFeed);
        return result.toString();
    }

    /**
     * Column header: for length 6 it writes "!rc-table = " on one line and tab-led 0 to 5 on the
     * next.
     */
    private String getRCTableFormat(int length) {
        final String TAB = "\t";
        final String LineFeed = "\n";

        StringBuilder result = new StringBuilder();

        result.append("!rc-table = ");
        result.append(LineFeed);

        for (int i = 0; i < length; i++) {
            result.append(TAB);
            result.append(i);
        }
        result.append(LineFeed);
        return result.toString();
    }

    /**
     * Clears the data of the current mode.
     */
    public void clearCalData() {
        // The command queue, index and type are left unchanged.
        if(mCalFreqSeparateMode == false) {
            mCalDatas.clear();
            mFrequencyOrder.clear();
        }else{
            mCalDatas_Low.clear();
            mFrequencyOrder_Low.clear();
            mCalDatas_High.clear();
            mFrequencyOrder_High.clear();
        }
    }

    /**
     * Does nothing when the file is absent.
     */
    public void removeCalFile() {
        if(mCalFile.exists()) {
            mCalFile.delete();
        }
    }

    /**
     * Writes to FILE_DIR under CAL_FILE_NAME.
     */
    public boolean makeCalFile() {
        return makeCalFile(FILE_DIR, CAL_FILE_NAME);
    }
    /**
     * Returns false without opening a file when there is no data; in separate mode only the low
     * map is checked. FileWriter replaces any existing file. An IOException while writing or on
     * close returns false.
     */
    public boolean makeCalFile(String filePath, String fileName) {

        boolean isSuccess = true;
        BufferedWriter out = null;
        try {
            File file = new File(filePath);
            // A failed mkdirs surfaces as an IOException from FileWriter below.
            if(!file.exists()) {
                file.mkdirs();
            }

            if(mCalFreqSeparateMode == false) {
                if (mCalDatas.size() == 0) {
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW_SHORT", "Not Exist Cal Data", true);
                    return false;
                }
                // The "Save Cal File" action is sent before the file is opened, so it appears even
                // if writing then fails.
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW_SHORT", "Save Cal File", true);
            }else{
                if (mCalDatas_Low.size() == 0) {
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW_SHORT", "Not Exist Cal Data", true);
                    return false;
                }
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW_SHORT", "Save Cal File", true);
            }

            long key;
            SMCalData value;
            out = new BufferedWriter(new FileWriter(filePath + "/" +fileName));
            String currentTime = getTimeData();
            // Fixed header; the GlobalOffset line has no line feed of its own, and the next
            // section line starts with one.
            out.write("#title = VSWR_METER VM calibration data\n");
            out.write("#comment = '#'\n");
            out.write("\n[FileInfo]\n");
            out.write("Project = VSWR_METER\n");
            out.write("Type = VM Calibration\n");
            out.write("Version = 1.2\n");
            out.write("Date = " + currentTime +"\n");
            out.write("\n[GeneralInfo]\n");
            out.write("GlobalOffset = 0.0");
            out.write("\n[vm-offset-low]\n");
            out.write(getRCTableFormat(CAL_DATA_TOTAL_COUNT));

            // Single mode writes every record under the low section header.
            if(mCalFreqSeparateMode == false) {
                for (Map.Entry<Long, SMCalData> entry : mCalDatas.entrySet()) {
                    key = entry.getKey();
                    value = entry.getValue();

                    if (value != null) {
                        out.write(getResultFileFormat(value));
                    }
                }
            }else{
                // Records come out in ascending frequency order; grid frequencies held in both
                // maps, from 1_300_000_000 to 1_400_000_000, appear in both sections.
                for (Map.Entry<Long, SMCalData> entry : mCalDatas_Low.entrySet()) {
                    key = entry.getKey();
                    value = entry.getValue();

                    if (value != null) {
                        out.write(getResultFileFormat(value));
                    }
                }
                out.write("\n[vm-offset-high]\n");
                out.write(getRCTableFormat(CAL_DATA_TOTAL_COUNT));

                for (Map.Entry<Long, SMCalData> entry : mCalDatas_High.entrySet()) {
                    key = entry.getKey();
                    value = entry.getValue();

                    if (value != null) {
                        out.write(getResultFileFormat(value));
                    }
                }
            }

        } catch (IOException e) {
            isSuccess = false;
            e.printStackTrace();

        } finally {
            // A close failure also marks the result failed, since BufferedWriter flushes its
            // buffered data on close.
            try {
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                isSuccess = false;
                e.printStackTrace();
            }
        }
        return isSuccess;
    }

    /**
     * Debug mode gates the setters below and selects the debug gains and attenuation in
     * makeInitCommands and getTXAtten; set it before start(), since init reads both.
     */
    public void setDebugMode(boolean on) {
        mDebugMode = on;
    }

    public boolean isDebugMode() {
        return mDebugMode;
    }

    /**
     * Debug mode only. The values are converted to Hz and stored in the static fields that init()
     * steps through, so they apply to every instance and only to single mode.
     */
    public void setCalFreq(long startFreq_MHz, long stopFreq_MHz, long intervalFreq_MHz) {
        if(mDebugMode == false)
            return;
        // Example: (700, 800, 5) gives 700_000_000 to 800_000_000 Hz in 5_000_000 steps, 21 points
        // on the next init.
        CAL_START_FREQ = startFreq_MHz * 1_000_000L;
        CAL_STOP_FREQ = stopFreq_MHz * 1_000_000L;
        CAL_FREQ_STEP =  intervalFreq_MHz * 1_000_000L;
    }

    /**
     * Takes effect at the next init or setFreqCalCommand; 0 turns the override off.
     */
    public void setTxAtten(int value) {
        if(mDebugMode == false)
            return;
        mCalTxAtten = value;
    }

    /**
     * idx 0 and 1 set the gains written to paths 0 and 1 at init; any other idx sets mCalRxGain.
     */
    public void setRxGain(int idx, int value) {
        if(mDebugMode == false)
            return;

        if(idx == 0){
            mCalRxPath1Gain = value;
        }else if(idx == 1){
            mCalRxPath2Gain = value;
        }else{
            mCalRxGain = value;
        }
    }

    /**
     * One frequency's results: I/Q pairs for open, short and load.
     */
    public static class SMCalData {
        public long mFrequencyHz;
        public float[] mOpen;
        public float[] mShort;
        public float[] mLoad;

        /**
         * Leaves the arrays null; setValues and getResultFileFormat need them set.
         */
        public SMCalData() {

        }

        /**
         * Arrays start at zero, so a standard not yet measured is written as zeros.
         */
        public SMCalData(long frequency) {
            mFrequencyHz = frequency;
            mOpen = new float[2];
            mShort = new float[2];
            mLoad = new float[2];
        }

        /**
         * Returns only a single tab; the file text comes from getResultFileFormat.
         */
        public String getResult() {
            final String TAB = "\t";

            String result = TAB;

            return result;
        }
    }

    /**
     * Callbacks the manager drives: the progress dialog, per-frequency progress, a timer tick for
     * each ordinary step, and prompt text looked up by marker code.
     */
    public interface SMCalActionListener extends IDialogActionListener {
        void openProgressDlg();
        /**
         * curProcessingIdx is 0-based and freqCnt is the number of frequencies in the pass.
         */
        void updateCenterFreq(String calMode, long freq, int curProcessingIdx, int freqCnt);
        void updateTimer();
        String getInfoMessageText(int state);
        void closeProgressDlg();
    }
}
