/*
 * Holds one combined downlink/uplink measurement result. It decodes the fields from a byte array
 * in a fixed order, re-encodes them in that same order with a chosen byte order, and derives
 * channel power and PSD for both links from the decoded spectrum traces. decode must run before
 * getCalcDataMap, which reads mSpectrumDataSize, mRBW and the DL and UL arrays that decode filled,
 * along with span, start frequency and IBW settings from the application data store.
 * hasPvtDataCountField switches both decode and encode between layouts with and without an int
 * count before the PvT samples, so both sides must use the same setting.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.body;

import com.google.common.collect.Maps;
import com.google.gson.annotations.Expose;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.util.ByteOrderUtil;
import com.alvivo.lib.util.NumbersUtil;

import java.nio.ByteOrder;
import java.util.Map;

public class Nr5gDLULMultiViewResponse {

	@Expose
	public long mSpan;                       // 전체 대역폭
	@Expose
	public long mRBW;                        // Spectrum Analyser 내부에서 측정된 resolution bandwidth
	@Expose
	public long mVBW;                        // Spectrum Analyser 내부에서 측정된 video bandwidth
	@Expose
	public float mAtten;
	@Expose
	public int mPreAmp; //  0 : Disable(기본값)

	@Expose
	public int mEnSymNValidCount;            // mEnSymN Valid 카운트
	@Expose
	public int[] mEnSymN;                      // 최대 280개

	@Expose
	public int mPvtDataSize;
	@Expose
	public SpectrumBaseRes mPvT;             // PvT Data

	@Expose
	public SpectrumBaseRes mDlTraceData;    // DL Trace Data
	@Expose
	public SpectrumBaseRes mUlTraceData;    // UL Trace Data
	@Expose
	public int mSpectrumDataSize;          // 스펙트럼 FFT Data 길이

	@Expose
	public Nr5gSSBLocationResponse ssbLocation;
	@Expose
	public int moDlSymN;                      // CH3 동기 신호에 해당하는 심볼 번호
	@Expose
	public int moUlSymN;                      // 업링크에 해당하는 심볼 번호
	@Expose
	public int moDlSlotN;                     // CH3 동기 신호에 해당하는 Slot 번호
	@Expose
	public int moUlSlotN;                     // 업링크에 해당하는 Slot 번호
	@Expose
	public int moDlSubframeN;                 // CH3 동기 신호에 해당하는 Sub-frame 번호
	@Expose
	public int moUlSubframeN;                 // 업링크에 해당하는 Sub-frame 번호
	@Expose
	public float mDlChPwr;                      // DownLink에 대한 채널 파워 / dBm
	@Expose
	public float mDlChPSD;                      // DownLink에 대한 채널 파워 / dBm/MHz
	@Expose
	public float mUlChPwr;                      // UpLink에 대한 채널 파워 / dBm
	@Expose
	public float mUlChPSD;                      // UpLink에 대한 채널 파워 / dBm/MHz

	@Expose
	public float mSyncSsRsrp;                     // [Min : -9999, Max : 9999] = LTE와는 다르게 기지국에서 NR측정값(5G) 사용시 필요한 멤버 변수
	@Expose
	public float mSyncSsRssi;                     // [Min : -9999, Max : 9999]
	@Expose
	public float mSyncSsRsrq;                     // [Min : -9999, Max : 9999]
	@Expose
	public float mSyncSsSinr;                     // [Min : -9999, Max : 9999]
	@Expose
	public int mPCI;

	@Expose
	public float mTimeOffset;
	@Expose
	public float mSyncCorrelationAccuracy;    // sync Correlation을 백분율로 표현  (Min : 0%, Max : 100%)

	/**
	 * When true, decode reads the PvT sample count from the message and encode writes it. When
	 * false, the count comes from mPvtDataSize as it stands, which starts at 1140 from the
	 * constructor.
	 */
	public boolean hasPvtDataCountField = true;

	/**
	 * Creates the parts that decode fills in place: 280 symbol entries, and SpectrumBaseRes
	 * objects whose first trace, mTraceData[0], receives the PvT, DL and UL samples.
	 */
	public Nr5gDLULMultiViewResponse(){
		mPreAmp = 0;
		mEnSymN = new int[280];
		mPvtDataSize = 1140;
		mPvT = new SpectrumBaseRes(1);
		mDlTraceData = new SpectrumBaseRes(1);
		mUlTraceData = new SpectrumBaseRes(1);


		ssbLocation = new Nr5gSSBLocationResponse();

	}

	/**
	 * 파서
	 */
	public int decode(byte[] rawdata, int offset){
		// Reads, in order: span, RBW and VBW (8 bytes each), the SSB location block, 280 symbol
		// ints, the optional PvT count and PvT floats, six int symbol/slot/sub-frame numbers,
		// eight power floats, PCI, the spectrum size, the DL then UL trace floats, time offset,
		// correlation accuracy and the valid count. It returns the offset after the last field.
		int traceDataResultOffset = offset;

		mSpan = ByteOrderUtil.getLong(rawdata, traceDataResultOffset);
		traceDataResultOffset += 8;
		mRBW = ByteOrderUtil.getLong(rawdata, traceDataResultOffset);
		traceDataResultOffset += 8;
		mVBW = ByteOrderUtil.getLong(rawdata, traceDataResultOffset);
		traceDataResultOffset += 8;


		// ssbLocation.decode returns the offset after its own block, so the symbol table starts
		// wherever that block ends.
		traceDataResultOffset = ssbLocation.decode(rawdata,traceDataResultOffset);

		// Always reads 280 entries regardless of mEnSymNValidCount, which arrives only at the end
		// of the message.
		for (int j = 0; j < 280; j++) {
			mEnSymN[j] = ByteOrderUtil.getInt(rawdata, traceDataResultOffset);
			traceDataResultOffset += 4;
		}

		if( hasPvtDataCountField == true ){
			mPvtDataSize = ByteOrderUtil.getInt(rawdata, traceDataResultOffset);
			traceDataResultOffset += 4;
		}

		// Rejects a negative count, or one whose 4-byte samples would run past the array, before
		// any allocation. Long math avoids int overflow for large counts.
		if (mPvtDataSize < 0 || (long) mPvtDataSize * 4L > (long) rawdata.length - traceDataResultOffset) {
			throw new IllegalArgumentException("Invalid PvT data size: " + mPvtDataSize);
		}

		mPvT.mTraceData[0].mTraceDataCount = mPvtDataSize;
		// A fresh array is allocated on each decode, so every element starts at 0.0.
		mPvT.mTraceData[0].mTraceData = new float[mPvtDataSize];
		for (int j = 0; j < mPvT.mTraceData[0].mTraceDataCount; j++) {
			float tmpData = ByteOrderUtil.getFloat(rawdata, traceDataResultOffset);
			traceDataResultOffset += 4;
			// Samples outside the open range (-9999, 9999) are skipped and leave their slot at
			// 0.0. The offset still advances by 4, so later fields stay aligned.
			if (-9999.0F < tmpData && tmpData < 9999.0F)
				mPvT.mTraceData[0].mTraceData[j] = tmpData;
		}

		moDlSymN = ByteOrderUtil.getInt(rawdata, traceDataResultOffset);
		traceDataResultOffset += 4;
		moUlSymN = ByteOrderUtil.getInt(rawdata, traceDataResultOffset);
		traceDataResultOffset += 4;
		moDlSlotN = ByteOrderUtil.getInt(rawdata, traceDataResultOffset);
		traceDataResultOffset += 4;
		moUlSlotN = ByteOrderUtil.getInt(rawdata, traceDataResultOffset);
		traceDataResultOffset += 4;
		moDlSubframeN = ByteOrderUtil.getInt(rawdata, traceDataResultOffset);
		traceDataResultOffset += 4;
		moUlSubframeN = ByteOrderUtil.getInt(rawdata, traceDataResultOffset);
		traceDataResultOffset += 4;


		mDlChPwr = ByteOrderUtil.getFloat(rawdata, traceDataResultOffset);
		traceDataResultOffset += 4;
		mDlChPSD = ByteOrderUtil.getFloat(rawdata, traceDataResultOffset);
		traceDataResultOffset += 4;
		mUlChPwr = ByteOrderUtil.getFloat(rawdata, traceDataResultOffset);
		traceDataResultOffset += 4;
		mUlChPSD = ByteOrderUtil.getFloat(rawdata, traceDataResultOffset);
		traceDataResultOffset += 4;
		mSyncSsRsrp = ByteOrderUtil.getFloat(rawdata, traceDataResultOffset);
		traceDataResultOffset += 4;
		mSyncSsRssi = ByteOrderUtil.getFloat(rawdata, traceDataResultOffset);
		traceDataResultOffset += 4;
		mSyncSsRsrq = ByteOrderUtil.getFloat(rawdata, traceDataResultOffset);
		traceDataResultOffset += 4;
		mSyncSsSinr = ByteOrderUtil.getFloat(rawdata, traceDataResultOffset);
		traceDataResultOffset += 4;
		mPCI = ByteOrderUtil.getInt(rawdata, traceDataResultOffset);
		traceDataResultOffset += 4;

		mSpectrumDataSize = ByteOrderUtil.getInt(rawdata, traceDataResultOffset);
		traceDataResultOffset += 4;
		// A size of zero or less means no trace samples follow, and the next field read is the
		// time offset.
		if (mSpectrumDataSize > 0) {
			// The check counts 8 bytes per point because the DL and UL traces each hold
			// mSpectrumDataSize 4-byte floats, one after the other.
			if ((long) mSpectrumDataSize * 8L > (long) rawdata.length - traceDataResultOffset) {
				throw new IllegalArgumentException("Invalid spectrum data size: " + mSpectrumDataSize);
			}
			// DL Trace Data
			mDlTraceData.mTraceData[0].mTraceDataCount = mSpectrumDataSize;
			mDlTraceData.mTraceData[0].mTraceData = new float[mSpectrumDataSize];
			for (int j = 0; j < mDlTraceData.mTraceData[0].mTraceDataCount; j++) {
				float tmpData = ByteOrderUtil.getFloat(rawdata, traceDataResultOffset);
				traceDataResultOffset += 4;
				if ( -9999.0F < tmpData && tmpData < 9999.0F)
					mDlTraceData.mTraceData[0].mTraceData[j] = tmpData;
			}
			// UL Trace Data
			mUlTraceData.mTraceData[0].mTraceDataCount = mSpectrumDataSize;
			mUlTraceData.mTraceData[0].mTraceData = new float[mSpectrumDataSize];
			for (int j = 0; j < mUlTraceData.mTraceData[0].mTraceDataCount; j++) {
				float tmpData = ByteOrderUtil.getFloat(rawdata, traceDataResultOffset);
				traceDataResultOffset += 4;
				if (-9999.0F < tmpData && tmpData < 9999.0F)
					mUlTraceData.mTraceData[0].mTraceData[j] = tmpData;
			}
		} else {
			// Only the counts are cleared, and arrays from an earlier decode remain. encode loops
			// by these counts and getCalcDataMap by mSpectrumDataSize, so those arrays are not
			// read.
			mDlTraceData.mTraceData[0].mTraceDataCount = 0;
			mUlTraceData.mTraceData[0].mTraceDataCount = 0;
		}
		mTimeOffset = ByteOrderUtil.getFloat(rawdata, traceDataResultOffset);
		traceDataResultOffset += 4;
		mSyncCorrelationAccuracy = ByteOrderUtil.getFloat(rawdata, traceDataResultOffset);
		traceDataResultOffset += 4;
		mEnSymNValidCount = ByteOrderUtil.getInt(rawdata, traceDataResultOffset);

		traceDataResultOffset += 4;
		return traceDataResultOffset;
	}

	/**
	 * 인코더
	 */
	public byte[] encode ( ByteOrder byteOrder ) {
		// Builds each variable-length section first, appending one converted value at a time, then
		// joins all sections in the order decode reads them. It writes one int per element of
		// mEnSymN, so the array must keep 280 entries for decode to read the result back.
		byte[] enSymN = new byte[0];

		for ( int j = 0; j < mEnSymN.length; j ++ ) {
			enSymN = CommonReducer_F.CombineByteArrays.call( enSymN,
				CommonReducer_F.ToByteArray.call( CommonReducer_F.ValueType.INT, mEnSymN[j], byteOrder ) );
		}

		byte[] pvtArrays = new byte[0];
		// Loops by mTraceDataCount, while the header written below is mPvtDataSize; after decode
		// both hold the same value.
		for( int j=0 ; j < mPvT.mTraceData[0].mTraceDataCount ; j++) {
			pvtArrays = CommonReducer_F.CombineByteArrays.call( pvtArrays,
				CommonReducer_F.ToByteArray.call( CommonReducer_F.ValueType.FLOAT, mPvT.mTraceData[0].mTraceData[j], byteOrder ) );
		}

		byte[] DlArrays = new byte[0];
		// If decode saw a non-positive spectrum size, the counts are 0 and both trace sections are
		// empty, which matches decode's layout for that case.
		for( int j=0 ; j < mDlTraceData.mTraceData[0].mTraceDataCount ; j++) {
			DlArrays = CommonReducer_F.CombineByteArrays.call( DlArrays,
			CommonReducer_F.ToByteArray.call( CommonReducer_F.ValueType.FLOAT, mDlTraceData.mTraceData[0].mTraceData[j], byteOrder ) );
		}

		byte[] UlArrays = new byte[0];
		for( int j=0 ; j < mUlTraceData.mTraceData[0].mTraceDataCount ; j++) {
			UlArrays = CommonReducer_F.CombineByteArrays.call( UlArrays,
			CommonReducer_F.ToByteArray.call( CommonReducer_F.ValueType.FLOAT, mUlTraceData.mTraceData[0].mTraceData[j], byteOrder ) );
		}


		// The SSB location block goes between VBW and the symbol table, where decode reads it.
		byte[] ssbLocationArray = CommonReducer_F.CombineByteArrays.call(
			CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, ssbLocation.ssbLocationMode, byteOrder),
			CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, ssbLocation.offsetConfigMode, byteOrder),
			CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, ssbLocation.rbOffset, byteOrder),
			CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, ssbLocation.kSSB, byteOrder),
			CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, ssbLocation.ssbOffset, byteOrder),
			CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, ssbLocation.ssbFrequency, byteOrder),
			CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, ssbLocation.bandConfigMode, byteOrder),
			CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, ssbLocation.gSCN, byteOrder));

		byte[] byteArrays = null;
		// The two branches differ only in the PvT count int placed before pvtArrays, mirroring the
		// conditional read in decode.
		if(hasPvtDataCountField == true){
			byteArrays = CommonReducer_F.CombineByteArrays.call(
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, mSpan, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, mRBW, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, mVBW, byteOrder),
				ssbLocationArray,
				enSymN,
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mPvtDataSize, byteOrder),
				pvtArrays,
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, moDlSymN, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, moUlSymN, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, moDlSlotN, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, moUlSlotN, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, moDlSubframeN, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, moUlSubframeN, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mDlChPwr, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mDlChPSD, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mUlChPwr, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mUlChPSD, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mSyncSsRsrp, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mSyncSsRssi, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mSyncSsRsrq, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mSyncSsSinr, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mPCI, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mSpectrumDataSize, byteOrder),
				DlArrays,
				UlArrays,
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mTimeOffset, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mSyncCorrelationAccuracy, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mEnSymNValidCount, byteOrder));
		}else{
			byteArrays = CommonReducer_F.CombineByteArrays.call(
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, mSpan, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, mRBW, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, mVBW, byteOrder),
				ssbLocationArray,
				enSymN,
				pvtArrays,
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, moDlSymN, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, moUlSymN, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, moDlSlotN, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, moUlSlotN, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, moDlSubframeN, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, moUlSubframeN, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mDlChPwr, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mDlChPSD, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mUlChPwr, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mUlChPSD, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mSyncSsRsrp, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mSyncSsRssi, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mSyncSsRsrq, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mSyncSsSinr, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mPCI, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mSpectrumDataSize, byteOrder),
				DlArrays,
				UlArrays,
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mTimeOffset, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mSyncCorrelationAccuracy, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mEnSymNValidCount, byteOrder));
		}

		return byteArrays;
	}

	/**
	 * Returns DL and UL channel power and PSD under four NR5G:MTV keys. Each value is -999999.0
	 * when no spectrum point lies inside the IBW window.
	 */
	public Map<String, Object> getCalcDataMap(){
		Store_F store_f = AppController_CSA.INSTANCE.GetDataStore();

		final Map<String, Object> map = Maps.newConcurrentMap();

		final long span = NumbersUtil.convertType( long.class, store_f.GetData( "NR5G:MTV:SPAN" ) ).longValue();
		final long startFrequency = NumbersUtil.convertType( long.class, store_f.GetData( "NR5G:SF" ) ).longValue();
		NumbersUtil.convertType( long.class, store_f.GetData( "NR5G:EF" ) ).longValue();
		// 스펙트럼 데이터가 2개 미만이면 간격을 0으로 둔다
		final long mFrequencyPerSteps = mSpectrumDataSize > 1 ? span / ( mSpectrumDataSize - 1 ) : 0;

		float DL_PSD = 0.0f, UL_PSD = 0.0f, DL_CH_PWR = 0.0f, UL_CH_PWR = 0.0f;


		long ibw = NumbersUtil.convertType( long.class, store_f.GetData( "NR5G:MTV:IBW" ) ).longValue();
		long ibwFrequency = NumbersUtil.convertType( long.class, store_f.GetData( "NR5G:MTV:IBW_FREQUENCY" ) ).longValue();

		// The window is IBW wide and centred on the IBW frequency: a centre of 3,500,000,000 and
		// an IBW of 100,000,000 give 3,450,000,000 to 3,550,000,000, with both ends excluded by
		// the tests below.
		long traceDataStartFrequency = ibwFrequency - ibw/2;
		long traceDataEndFrequency = ibwFrequency + ibw/2;

		int findTraceIdxStart = -1;
		int findTraceIdxEnd = -1;
		// Point idx sits at startFrequency + idx * step; a span of 100,000,000 over 1001 points
		// gives a step of 100,000. With a start of 3,450,000,000, point 0 equals the window's
		// lower edge and fails the strict test, so the first index found is 1.
		for(int idx = 0; idx < mSpectrumDataSize; idx ++){
			long targetTraceFrequency = idx * mFrequencyPerSteps + startFrequency;
			if(traceDataStartFrequency < targetTraceFrequency && targetTraceFrequency < traceDataEndFrequency){
				findTraceIdxStart = idx;
				break;
			}
		}

		// Scanning down from the last point finds the highest index inside the window. In the
		// example, point 1000 lands on the upper edge, so the end index is 999 and 999 points are
		// averaged.
		for(int idx = mSpectrumDataSize-1; idx >= 0; idx--){
			long targetTraceFrequency = idx * mFrequencyPerSteps + startFrequency;
			if(traceDataStartFrequency < targetTraceFrequency && targetTraceFrequency < traceDataEndFrequency){
				findTraceIdxEnd = idx;
				break;
			}
		}

		// Both indices stay -1 when mSpectrumDataSize is 0 or less, or when no point falls
		// strictly inside the window. With a step of 0, every point sits at the start frequency,
		// so either all match or none do.
		if ( 0 <= findTraceIdxStart && 0 <= findTraceIdxEnd ) {
			float rfPower = 0, DL_RF_Power_Total = 0, UL_RF_Power_Total = 0, rfPower_PSD = 0;
			int count = 0;                    // 스펙트럼 데이터 읽은 카운트
			long lineBandWidth = ibw;     // 채널 대역폭 (IBW)

			// Requires the DL and UL arrays to hold at least findTraceIdxEnd + 1 values, which is
			// true after a decode with this mSpectrumDataSize.
			for ( int k = findTraceIdxStart; k <= findTraceIdxEnd; k ++ ) {
				count++;

				DL_RF_Power_Total = DL_RF_Power_Total + mDlTraceData.mTraceData[0].mTraceData[k];
				UL_RF_Power_Total = UL_RF_Power_Total + mUlTraceData.mTraceData[0].mTraceData[k] ;
			}

			// Averages the trace values, subtracts 10*log10(RBW) to get the PSD, then adds
			// 10*log10(IBW) to get channel power. For example, an average of -50 with an RBW of
			// 100,000 gives a PSD of -100, and an IBW of 100,000,000 then gives -20.
			rfPower = DL_RF_Power_Total / count;
			rfPower_PSD = rfPower - (float) Math.log10((double) mRBW) * 10;

			//DL_PSD
			DL_PSD = rfPower_PSD;
			DL_CH_PWR = DL_PSD + (float) Math.log10((double) lineBandWidth) * 10;

			// The UL figures use the same point count, RBW and IBW as DL.
			rfPower = UL_RF_Power_Total / count;
			rfPower_PSD = rfPower - (float) Math.log10((double) mRBW) * 10;

			//UL_PSD
			UL_PSD = rfPower_PSD;
			UL_CH_PWR = UL_PSD + (float) Math.log10((double) lineBandWidth) * 10;
		} else {
			// Sentinel meaning no spectrum point lies inside the window.
			DL_CH_PWR = -999999.0F;
			UL_CH_PWR = -999999.0F;
			DL_PSD = -999999.0F;
			UL_PSD = -999999.0F;
		}

		map.put( "NR5G:MTV:DL_CH_PWR", DL_CH_PWR );
		map.put( "NR5G:MTV:UL_CH_PWR", UL_CH_PWR );
		map.put( "NR5G:MTV:DL_PSD", DL_PSD );
		map.put( "NR5G:MTV:UL_PSD", UL_PSD );

		return map;
	}
}
