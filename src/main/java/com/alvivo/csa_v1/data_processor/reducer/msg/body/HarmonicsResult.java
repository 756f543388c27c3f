/*
 * Holds one harmonic's frequency, absolute power and relative power as a fixed 16-byte record: an
 * 8-byte long followed by two 4-byte floats. The record can be decoded from a ByteBuffer or a byte
 * array and is encoded back in the same field order. The array-based methods return the next
 * offset, so a parent can read several records one after another.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.body;

import com.google.common.collect.Lists;
import com.google.gson.annotations.Expose;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.util.ByteOrderUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

public class HarmonicsResult {

	/** 頻率(Hz), mFrequency = 8byte */
	@Expose private long mFrequency;

	/** 絕對功率(dBm), mAbsPower = 4byte */
	@Expose private float mAbsPower;
	
	/** 相對功率(dBc), mRelPower = 4byte */
	@Expose private float mRelPower;

	/**
	 * Reads from the buffer's current position and advances it by 16 bytes. It also sets the
	 * buffer's order to FeatureCSA.GetByteOrder() as a side effect. The return value is always 0,
	 * not a position.
	 */
	public int decode(ByteBuffer buffer) {
		mFrequency = buffer.order(FeatureCSA.GetByteOrder()).getLong();
		mAbsPower = buffer.order(FeatureCSA.GetByteOrder()).getFloat();
		mRelPower = buffer.order(FeatureCSA.GetByteOrder()).getFloat();
		
		return 0;
	}
	
	/**
	 * Returns offset + 16, which is where the next record starts.
	 */
	public int decode(byte[] rawdata, int offset, ByteOrder byteOrder) {

		if (byteOrder == null) {
			byteOrder = FeatureCSA.GetByteOrder();
		}
		
		mFrequency = ByteOrderUtil.getLong(rawdata, offset, byteOrder); offset += 8;
		mAbsPower = ByteOrderUtil.getFloat(rawdata, offset, byteOrder); offset += 4;
		mRelPower = ByteOrderUtil.getFloat(rawdata, offset, byteOrder); offset += 4;
	
		return offset;
	}

	public byte[] encode(ByteOrder byteOrder) {
		
		/** 頻率(Hz), mFrequency = 8byte */
		/** 絕對功率(dBm), mAbsPower = 4byte */
		/** 相對功率(dBc), mRelPower = 4byte */
		byte[] pBuf = CommonReducer_F.CombineByteArrays.call(
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, mFrequency, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mAbsPower, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mRelPower, byteOrder)
				);
		
		return pBuf;
	}	
	
	public long getFrequency() {
		return mFrequency;
	}

	public float getAbsPower() {
		return mAbsPower;
	}
	
	public float getRelPower() {
		return mRelPower;
	}

	/**
	 * Decodes like decode(byte[], int, ByteOrder) and also builds one text line per value. The
	 * list holds the text at index 0 and the Integer next offset at index 1.
	 */
	public List decodeToString(byte[] rawdata, int offset, ByteOrder byteOrder) {
		String result = "";

		if (byteOrder == null) {
			byteOrder = FeatureCSA.GetByteOrder();
		}

		mFrequency = ByteOrderUtil.getLong(rawdata, offset, byteOrder); offset += 8;
		result += "mFrequency " + mFrequency + "\n";
		mAbsPower = ByteOrderUtil.getFloat(rawdata, offset, byteOrder); offset += 4;
		result += "mAbsPower " + mAbsPower + "\n";
		mRelPower = ByteOrderUtil.getFloat(rawdata, offset, byteOrder); offset += 4;
		result += "mRelPower " + mRelPower + "\n";

		return Lists.newArrayList(
				result,
				offset
		);
	}
}
