/*
 * Decodes, re-encodes and grades one WCDMA composite EVM measurement held as a binary block.
 * Either decode overload reads a fixed 64-byte header of floats, shorts and ints from a start
 * offset. It then reads four variable-length float blocks, whose sizes come from counts in that
 * header, and returns the offset just past the last block. encode writes the fields back in header
 * order followed by the blocks, using the counts decode left behind. getResultDataMap compares the
 * decoded values with limits and on/off states read from the application data store, and returns a
 * verdict code for each check and an overall one.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.body;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.msg.AbsBaseResponse;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.util.ByteOrderUtil;
import com.alvivo.lib.util.NumbersUtil;

import java.nio.ByteOrder;
import java.util.List;
import java.util.Map;

/**
 * Every field is public and set by decode, so a new instance holds zeros and null arrays until
 * decode runs.
 */
public class WCDMACompositeEVMResponse
{
	public float               mRho;
	public float               mRmsEvm;
	public float               mPeakEvm;
	public float               mPeakCDE;
	public int                 mPeakCDEPosition;
	public int                 mPeakCDEPositionX;
	public int                 mPeakCDEPositionY;
	public float               mPeakActCDE;
	public int                 mPeakActCDEPosition;
	public int                 mPeakActCDEPositionX;
	public int                 mPeakActCDEPositionY;
	public float               mRmsMagErr;
	public float               mRmsPhaseErr;
	public float               mFrequencyErr;
	public float               mIQOriginOffeset;
	public int                 mActChannels;
	/**
	 * After decode these four counts are never negative, because decode clamps non-positive values
	 * to 0; encode uses them as loop bounds over the matching arrays.
	 */
	public int                 mPolarVectorDataCount;
	public int                 mMagErrDataCount;
	public int                 mPhaseErrDataCount;
	public int                 mEvmDataCount;
	public float[]            mPolarVectorIData;
	public float[]            mPolarVectorQData;
	public float[]            mMagErrData;
	public float[]            mPhaseErrData;
	public float[]            mEvmData;



	/**
	 * Reads with ByteOrderUtil's two-argument getters, whose byte order is chosen inside that
	 * utility; the layout and offsets are the same as in the three-argument overload below.
	 */
	public int decode(byte[] rawdata, int i)
	{
		mRho = ByteOrderUtil.getFloat(rawdata, i);
		i += 4;
		mRmsEvm = ByteOrderUtil.getFloat(rawdata, i);
		i += 4;
		mPeakEvm = ByteOrderUtil.getFloat(rawdata, i);
		i += 4;
		mPeakCDE = ByteOrderUtil.getFloat(rawdata, i);
		i += 4;
		// The int is read at the same offset as the Y short and i does not move, so its four bytes
		// span both the Y and X shorts read next.
		mPeakCDEPosition = ByteOrderUtil.getInt(rawdata, i);
		mPeakCDEPositionY = ByteOrderUtil.getShort(rawdata, i);
		i += 2;
		mPeakCDEPositionX = ByteOrderUtil.getShort(rawdata, i);
		i += 2;
		// X is replaced by its base-2 logarithm and converted to int through NumbersUtil, e.g. a
		// raw 8 gives log2(8) ≈ 3; a raw 0 yields negative infinity and a negative raw value
		// yields NaN before that conversion.
		mPeakCDEPositionX = NumbersUtil.convertType(int.class, logB((double)mPeakCDEPositionX, (double)2)).intValue();
		mPeakActCDE = ByteOrderUtil.getFloat(rawdata, i);
		i += 4;
		mPeakActCDEPosition = ByteOrderUtil.getInt(rawdata, i);
		mPeakActCDEPositionY = ByteOrderUtil.getShort(rawdata, i);
		i += 2;
		mPeakActCDEPositionX = ByteOrderUtil.getShort(rawdata, i);
		i += 2;
		mPeakActCDEPositionX = NumbersUtil.convertType(int.class, logB((double)mPeakActCDEPositionX, (double)2)).intValue();
		mRmsMagErr = ByteOrderUtil.getFloat(rawdata, i);
		i += 4;
		mRmsPhaseErr = ByteOrderUtil.getFloat(rawdata, i);
		i += 4;
		mFrequencyErr = ByteOrderUtil.getFloat(rawdata, i);
		i += 4;
		mIQOriginOffeset = ByteOrderUtil.getFloat(rawdata, i);
		i += 4;
		mActChannels = ByteOrderUtil.getInt(rawdata, i);
		i += 4;
		mPolarVectorDataCount = ByteOrderUtil.getInt(rawdata, i);
		i += 4;
		mMagErrDataCount = ByteOrderUtil.getInt(rawdata, i);
		i += 4;
		mPhaseErrDataCount = ByteOrderUtil.getInt(rawdata, i);
		i += 4;
		mEvmDataCount = ByteOrderUtil.getInt(rawdata, i);
		i += 4;

		// At this point i is 64 bytes past the start: 16 for four floats, 8 for two short pairs, 4
		// for the active-CDE float, 16 for four more floats and 20 for five ints. A zero or
		// negative count is clamped to 0 and nothing is allocated, while a positive count
		// allocates fresh arrays that replace any from an earlier decode.
		if (mPolarVectorDataCount <= 0)
		{
			mPolarVectorDataCount = 0;
		}
		else
		{
			mPolarVectorIData = new float[mPolarVectorDataCount];
			mPolarVectorQData = new float[mPolarVectorDataCount];
		}
		// Each getDataValues call starts at the current offset and returns the offset after its
		// block, so the blocks must be read in this order: polar I/Q, magnitude error, phase
		// error, EVM.
		i = AbsBaseResponse.getDataValues(mPolarVectorDataCount, mPolarVectorIData, mPolarVectorQData, rawdata, i);

		if (mMagErrDataCount <= 0)
		{
			mMagErrDataCount = 0;
		}
		else
		{
			mMagErrData = new float[mMagErrDataCount];
		}
		i = AbsBaseResponse.getDataValues(mMagErrDataCount, mMagErrData, rawdata, i);

		if (mPhaseErrDataCount <= 0)
		{
			mPhaseErrDataCount = 0;
		}
		else
		{
			mPhaseErrData = new float[mPhaseErrDataCount];
		}
		i = AbsBaseResponse.getDataValues(mPhaseErrDataCount, mPhaseErrData, rawdata, i);

		if (mEvmDataCount <= 0)
		{
			mEvmDataCount = 0;
		}
		else
		{
			mEvmData = new float[mEvmDataCount];
		}
		i = AbsBaseResponse.getDataValues(mEvmDataCount, mEvmData, rawdata, i);

		return i;
	}

	/**
	 * Same layout as the overload above, but with an explicit byte order passed to every read; a
	 * null order falls back to FeatureCSA.GetByteOrder().
	 */
	public int decode(byte[] rawdata, int i, ByteOrder byteOrder)
	{
		if(byteOrder ==null)
			byteOrder = FeatureCSA.GetByteOrder();

		mRho = ByteOrderUtil.getFloat(rawdata, i, byteOrder);
		i += 4;
		mRmsEvm = ByteOrderUtil.getFloat(rawdata, i, byteOrder);
		i += 4;
		mPeakEvm = ByteOrderUtil.getFloat(rawdata, i, byteOrder);
		i += 4;
		mPeakCDE = ByteOrderUtil.getFloat(rawdata, i, byteOrder);
		i += 4;
		// As in the other overload, this int overlaps the two shorts read next and does not
		// advance i.
		mPeakCDEPosition = ByteOrderUtil.getInt(rawdata, i, byteOrder);
		mPeakCDEPositionY = ByteOrderUtil.getShort(rawdata, i, byteOrder);
		i += 2;
		mPeakCDEPositionX = ByteOrderUtil.getShort(rawdata, i, byteOrder);
		i += 2;
		mPeakCDEPositionX = NumbersUtil.convertType(int.class, logB((double)mPeakCDEPositionX, (double)2)).intValue();
		mPeakActCDE = ByteOrderUtil.getFloat(rawdata, i, byteOrder);
		i += 4;
		mPeakActCDEPosition = ByteOrderUtil.getInt(rawdata, i, byteOrder);
		mPeakActCDEPositionY = ByteOrderUtil.getShort(rawdata, i, byteOrder);
		i += 2;
		mPeakActCDEPositionX = ByteOrderUtil.getShort(rawdata, i, byteOrder);
		i += 2;
		mPeakActCDEPositionX = NumbersUtil.convertType(int.class, logB((double)mPeakActCDEPositionX, (double)2)).intValue();
		mRmsMagErr = ByteOrderUtil.getFloat(rawdata, i, byteOrder);
		i += 4;
		mRmsPhaseErr = ByteOrderUtil.getFloat(rawdata, i, byteOrder);
		i += 4;
		mFrequencyErr = ByteOrderUtil.getFloat(rawdata, i, byteOrder);
		i += 4;
		mIQOriginOffeset = ByteOrderUtil.getFloat(rawdata, i, byteOrder);
		i += 4;
		mActChannels = ByteOrderUtil.getInt(rawdata, i, byteOrder);
		i += 4;
		mPolarVectorDataCount = ByteOrderUtil.getInt(rawdata, i, byteOrder);
		i += 4;
		mMagErrDataCount = ByteOrderUtil.getInt(rawdata, i, byteOrder);
		i += 4;
		mPhaseErrDataCount = ByteOrderUtil.getInt(rawdata, i, byteOrder);
		i += 4;
		mEvmDataCount = ByteOrderUtil.getInt(rawdata, i, byteOrder);
		i += 4;

		if (mPolarVectorDataCount <= 0)
		{
			mPolarVectorDataCount = 0;
		}
		else
		{
			mPolarVectorIData = new float[mPolarVectorDataCount];
			mPolarVectorQData = new float[mPolarVectorDataCount];
		}
		i = AbsBaseResponse.getDataValues(mPolarVectorDataCount, mPolarVectorIData, mPolarVectorQData, rawdata, i, byteOrder);

		if (mMagErrDataCount <= 0)
		{
			mMagErrDataCount = 0;
		}
		else
		{
			mMagErrData = new float[mMagErrDataCount];
		}
		i = AbsBaseResponse.getDataValues(mMagErrDataCount, mMagErrData, rawdata, i, byteOrder);

		if (mPhaseErrDataCount <= 0)
		{
			mPhaseErrDataCount = 0;
		}
		else
		{
			mPhaseErrData = new float[mPhaseErrDataCount];
		}
		i = AbsBaseResponse.getDataValues(mPhaseErrDataCount, mPhaseErrData, rawdata, i, byteOrder);

		if (mEvmDataCount <= 0)
		{
			mEvmDataCount = 0;
		}
		else
		{
			mEvmData = new float[mEvmDataCount];
		}
		i = AbsBaseResponse.getDataValues(mEvmDataCount, mEvmData, rawdata, i, byteOrder);

		return i;
	}
	
	/**
	 * Change-of-base logarithm, e.g. logB(8, 2) ≈ 3; a base of 1 divides by zero and gives an
	 * infinite or NaN result.
	 */
	public static double logB(double x, double b) { return Math.log(x) / Math.log(b); }

	public byte[] encode(ByteOrder byteOrder)
	{
		byte[] Idata = new byte[0];
		// Each block grows by appending one 4-byte float per pass, and a count of 0 leaves the
		// block empty.
		for (int j = 0; j < mPolarVectorDataCount; j++) Idata = CommonReducer_F.CombineByteArrays.call(Idata, CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mPolarVectorIData[j], byteOrder));
		
		byte[] Qdata = new byte[0];
		for (int j = 0; j < mPolarVectorDataCount; j++) Qdata = CommonReducer_F.CombineByteArrays.call(Qdata, CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mPolarVectorQData[j], byteOrder));
		
		byte[] Errdata = new byte[0];
		for (int j = 0; j < mMagErrDataCount; j++) Errdata = CommonReducer_F.CombineByteArrays.call(Errdata, CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mMagErrData[j], byteOrder));
		
		byte[] PhaseErrdata = new byte[0];
		for (int j = 0; j < mPhaseErrDataCount; j++) PhaseErrdata = CommonReducer_F.CombineByteArrays.call(PhaseErrdata, CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mPhaseErrData[j], byteOrder));
		
		byte[] Evmdata = new byte[0];
		for (int i = 0; i < mEvmDataCount; i++) Evmdata = CommonReducer_F.CombineByteArrays.call(Evmdata, CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mEvmData[i], byteOrder));
		
		byte[] byteArrays = CommonReducer_F.CombineByteArrays.call(
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mRho, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mRmsEvm, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mPeakEvm, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mPeakCDE, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.SHORT, mPeakCDEPositionY, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.SHORT, mPeakCDEPositionX, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mPeakActCDE, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.SHORT, mPeakActCDEPositionY, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.SHORT, mPeakActCDEPositionX, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mRmsMagErr, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mRmsPhaseErr, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mFrequencyErr, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mIQOriginOffeset, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mActChannels, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mPolarVectorDataCount, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mMagErrDataCount, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mPhaseErrDataCount, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mEvmDataCount, byteOrder),
				Idata,
				Qdata,
				Errdata,
				PhaseErrdata,
				Evmdata
				);
		return byteArrays;
	}

	/**
	 * Each check yields 1 for pass, 0 for fail and 2 when its state flag is off. All codes go into
	 * a new concurrent map together with the frequency error and its computed limit.
	 */
	public Map<String, Object> getResultDataMap()
	{
		int rhoResult;
		int evmRMSResult;
		int pkCDEResult;
		int freqErrResult;
		int measResult;
		long freqCF;
		float freqErrMax;
		float freqErrMaxRef;
		long freqTolerance;
		boolean isRhoOn;
		boolean isEvmOn;
		boolean isPeakCDEMaxOn;
		boolean isFreqErrStateOn;

		float rhoLimitMin;
		float evmRMSLimit;
		float pkCDELimit;

		Store_F      storeSD;

		storeSD     = AppController_CSA.INSTANCE.GetDataStore();
		Map<String, Object> resultDataMap = Maps.newConcurrentMap();

		rhoLimitMin = NumbersUtil.convertType(float.class, AppController_CSA.INSTANCE.GetDataStore().GetData("WCDMA:POLAR_V:LIMIT:RHO_MIN")).floatValue();
		evmRMSLimit = NumbersUtil.convertType(float.class, AppController_CSA.INSTANCE.GetDataStore().GetData("WCDMA:POLAR_V:LIMIT:EVM_MAX")).floatValue();
		pkCDELimit = NumbersUtil.convertType(float.class, AppController_CSA.INSTANCE.GetDataStore().GetData("WCDMA:POLAR_V:LIMIT:PEAK_CDE_MAX")).floatValue();

		// A check counts as on only when its stored state converts to exactly 1; any other value
		// turns it off.
		isRhoOn = NumbersUtil.convertType(int.class, storeSD.GetData("WCDMA:POLAR_V:LIMIT:RHO_MIN_STATE")).intValue() == 1 ? true : false;
		isEvmOn = NumbersUtil.convertType(int.class, storeSD.GetData("WCDMA:POLAR_V:LIMIT:EVM_MAX_STATE")).intValue() == 1 ? true : false;
		isPeakCDEMaxOn = NumbersUtil.convertType(int.class, storeSD.GetData("WCDMA:POLAR_V:LIMIT:PEAK_CDE_MAX_STATE")).intValue() == 1 ? true : false;
		isFreqErrStateOn = NumbersUtil.convertType(int.class, storeSD.GetData("WCDMA:POLAR_V:LIMIT:FREQ_OFFSET_STATE")).intValue() == 1 ? true : false;

		// Rho passes at or above its minimum, while EVM and peak CDE pass at or below their
		// maximum, so a value equal to its limit passes in every case.
		if(isRhoOn)
			rhoResult = rhoLimitMin <= mRho ? 1 : 0;
		else
			rhoResult = 2;

		if(isEvmOn)
			evmRMSResult = mRmsEvm <= evmRMSLimit ? 1 : 0;
		else
			evmRMSResult = 2;

		if(isPeakCDEMaxOn)
			pkCDEResult = mPeakCDE <= pkCDELimit ? 1 : 0;
		else
			pkCDEResult = 2;

		//freq
		{
			freqCF = NumbersUtil.convertType(long.class, AppController_CSA.INSTANCE.GetDataStore().GetData("WCDMA:CF")).longValue();
			freqErrMax = NumbersUtil.convertType(float.class, AppController_CSA.INSTANCE.GetDataStore().GetData("WCDMA:POLAR_V:LIMIT:FREQ_OFFSET")).floatValue();
			freqTolerance =	NumbersUtil.convertType(long.class, AppController_CSA.INSTANCE.GetDataStore().GetData("WCDMA:POLAR_V:LIMIT:TOLERANCE")).longValue();

			// Treats the offset limit as parts per million of the carrier plus a fixed tolerance,
			// e.g. CF 2,000,000,000 with offset 0.1 and tolerance 10 gives 200 + 10 = 210.
			freqErrMaxRef = NumbersUtil.convertType(float.class, Double.valueOf((freqCF * freqErrMax * Math.pow(10,-6))+freqTolerance)).floatValue();

			System.out.println("[WCDMA MA] freqErrMaxRef : "+freqErrMaxRef);

			// The sign of the measured error is ignored, so with a limit of 210 both 150 and -150
			// pass; the limit is still computed and stored when this check is off.
			if(isFreqErrStateOn)
				freqErrResult = Math.abs(mFrequencyErr) <= freqErrMaxRef ? 1 : 0;
			else
				freqErrResult = 2;
		}

		// Overall verdict: any 0 makes it 0 at once, otherwise any 1 makes it 1, and it stays 2
		// only when all four checks are off; e.g. [2, 1, 2, 0] gives 0 and [2, 1, 2, 2] gives 1.
		List<Integer> targetMeasResults= Lists.newArrayList(rhoResult, evmRMSResult, pkCDEResult, freqErrResult);
		measResult=2;
		for (int targetMeasResult : targetMeasResults) {
			if(targetMeasResult == 0){
				measResult = 0;
				break;
			}else if(targetMeasResult == 1){
				measResult = 1;
			}
		}

		resultDataMap.put("WCDMA:MA:ERR:FREQ"						, mFrequencyErr);
		resultDataMap.put("WCDMA:MA:ERR:FREQ:REF_POWER_CALC", freqErrMaxRef);
		resultDataMap.put("WCDMA:MA:RHO:RESULT"					, rhoResult);
		resultDataMap.put("WCDMA:MA:EVM:RMS:RESULT"				, evmRMSResult);
		resultDataMap.put("WCDMA:MA:CDE:PEAK:RESULT"			, pkCDEResult);
		resultDataMap.put("WCDMA:MA:ERR:FREQ:RESULT"			, freqErrResult);
		resultDataMap.put("WCDMA:MA:MEAS_RESULT"				, measResult);

		return resultDataMap;
	}
}
