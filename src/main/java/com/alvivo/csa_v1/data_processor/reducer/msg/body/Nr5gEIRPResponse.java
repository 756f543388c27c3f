package com.alvivo.csa_v1.data_processor.reducer.msg.body;

import com.google.gson.annotations.Expose;
import com.alvivo.lib.util.ByteOrderUtil;

/**
 * Decodes the EIRP result. Every field is fixed size except the SSB location block.
 */
public class Nr5gEIRPResponse {

	@Expose
	public int mSyncFlag;                 // 0 : 미싱크 , 1 : 싱크
	@Expose
	public Nr5gSSBLocationResponse ssbLocation;
	@Expose
	public float mPathLoss;               // Path Loss
	@Expose
	public float[] mEIRP = new float[8];     // Rx0, Slot0, Rx1, Slot1, Rx2, Slot2, Rx3, Slot3에 해당하는 EIRP
	@Expose
	public float[] mRSSI = new float[8];     // Rx0, Slot0, Rx1, Slot1, Rx2, Slot2, Rx3, Slot3에 해당하는 RSSI
	@Expose
	public float[] mRSRP = new float[8];     // Rx0, Slot0, Rx1, Slot1, Rx2, Slot2, Rx3, Slot3에 해당하는 RSRP
	@Expose
	public int mPCI;                      // [Min : 0, Max : 1007]
	@Expose
	public float mTRP;                    // 안테나의 전체 평균전력 [단위 :dBm]

	public Nr5gEIRPResponse(){
		ssbLocation = new Nr5gSSBLocationResponse();
	}

	/**
	 * 파서
	 */
	public int decode(byte[] rawdata, int offset){
		// Read order is sync flag, SSB location, path loss, 8 EIRP, 8 RSSI, 8 RSRP, PCI, TRP. The
		// fixed part is 4+4+96+4+4 = 112 bytes. Returns the offset just past TRP.
		int traceDataResultOffset = offset;

		mSyncFlag = ByteOrderUtil.getInt(rawdata, traceDataResultOffset);
		traceDataResultOffset += 4;

		traceDataResultOffset = ssbLocation.decode(rawdata,traceDataResultOffset);

		mPathLoss = ByteOrderUtil.getFloat(rawdata, traceDataResultOffset);
		traceDataResultOffset += 4;

		// Loop bounds come from the array lengths, so resizing an array changes how many floats
		// are read.
		for (int i = 0; i < mEIRP.length; i++) {
			mEIRP[i] = ByteOrderUtil.getFloat(rawdata, traceDataResultOffset);
			traceDataResultOffset += 4;
		}

		for (int i = 0; i < mRSSI.length; i++) {
			mRSSI[i] = ByteOrderUtil.getFloat(rawdata, traceDataResultOffset);
			traceDataResultOffset += 4;
		}

		for (int i = 0; i < mRSRP.length; i++) {
			mRSRP[i] = ByteOrderUtil.getFloat(rawdata, traceDataResultOffset);
			traceDataResultOffset += 4;
		}

		mPCI = ByteOrderUtil.getInt(rawdata, traceDataResultOffset);
		traceDataResultOffset += 4;

		mTRP = ByteOrderUtil.getFloat(rawdata, traceDataResultOffset);
		traceDataResultOffset += 4;

		return traceDataResultOffset;
	}
}
