/*
 * Holds one range-check result (frequency, power, limit and a pass flag) as a 20-byte record of 8,
 * 4, 4 and 4 bytes, and converts it between bytes and fields in that fixed order.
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

public class RangeResult {
	@Expose public long mFrequency;
	@Expose public float mPower;
	@Expose public float mLimit;
	@Expose public int mIsPass;
	
	/**
	 * Reads from the buffer's current position and advances it by 20 bytes; each read sets the
	 * buffer's order to FeatureCSA.GetByteOrder(), so the buffer is left in that order afterwards.
	 */
	public void decode(ByteBuffer dataBuffer)
	{
		this.mFrequency = dataBuffer.order(FeatureCSA.GetByteOrder()).getLong();
		this.mPower = dataBuffer.order(FeatureCSA.GetByteOrder()).getFloat();
		this.mLimit = dataBuffer.order(FeatureCSA.GetByteOrder()).getFloat();
		this.mIsPass = dataBuffer.order(FeatureCSA.GetByteOrder()).getInt();
	}
	/**
	 * Same layout read from an array with an explicit order; returns offset + 20, e.g. 0 gives 20.
	 */
	public int decode(byte[] rawdata, int offset, ByteOrder byteOrder){

		this.mFrequency = ByteOrderUtil.getLong(rawdata,offset, byteOrder);		offset += 8;
		this.mPower = ByteOrderUtil.getFloat(rawdata,offset,byteOrder);			offset += 4;
		this.mLimit = ByteOrderUtil.getFloat(rawdata,offset,byteOrder);			offset += 4;
		this.mIsPass = ByteOrderUtil.getInt(rawdata,offset,byteOrder);			offset += 4;
		
		return offset;
	}
	
	/**
	 * Passes the fields in the order decode reads them, as LONG, FLOAT, FLOAT, INT, each converted
	 * with the given byte order and then joined into one array.
	 */
	public byte[] encode(ByteOrder byteOrder)
	{
		byte[] byteArrays = CommonReducer_F.CombineByteArrays.call(
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG,   mFrequency, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mPower, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mLimit, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mIsPass, byteOrder));
		return byteArrays;
	}

	/**
	 * Decodes exactly as decode(byte[], int, ByteOrder), also setting the fields, and returns a
	 * two-element list: text with one name and value line per field, then the offset past the
	 * record.
	 */
	public List decodeToString(byte[] rawdata, int offset, ByteOrder byteOrder){

		String decodingResult = "";

		this.mFrequency = ByteOrderUtil.getLong(rawdata,offset, byteOrder);		offset += 8;
		decodingResult += "mFrequency "+mFrequency+"\n";
		this.mPower = ByteOrderUtil.getFloat(rawdata,offset,byteOrder);			offset += 4;
		decodingResult += "mPower "+mPower+"\n";
		this.mLimit = ByteOrderUtil.getFloat(rawdata,offset,byteOrder);			offset += 4;
		decodingResult += "mLimit "+mLimit+"\n";
		this.mIsPass = ByteOrderUtil.getInt(rawdata,offset,byteOrder);			offset += 4;
		decodingResult += "mIsPass "+mIsPass+"\n";

		return Lists.newArrayList(decodingResult,offset);
	}
}
