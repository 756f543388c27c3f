/*
 * Holds the SSB location settings and fills them from a byte array with ByteOrderUtil, reading
 * four ints, two longs and two ints in order from the given offset.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.body;

import com.google.gson.annotations.Expose;
import com.alvivo.lib.util.ByteOrderUtil;

public class Nr5gSSBLocationResponse {
	@Expose public int ssbLocationMode;
	@Expose public int offsetConfigMode;
	@Expose public int rbOffset;
	@Expose public int kSSB;
	@Expose public long ssbOffset;
	@Expose public long ssbFrequency;
	@Expose public int bandConfigMode;
	@Expose public int gSCN;

	public int decode(byte[] rawdata, int offset) {
		int index = offset;

		ssbLocationMode = ByteOrderUtil.getInt(rawdata, index);	index += 4;
		offsetConfigMode = ByteOrderUtil.getInt(rawdata, index);	index += 4;
		rbOffset = ByteOrderUtil.getInt(rawdata, index);	index += 4;
		kSSB = ByteOrderUtil.getInt(rawdata, index);	index += 4;
		ssbOffset = ByteOrderUtil.getLong(rawdata, index);	index += 8;
		ssbFrequency = ByteOrderUtil.getLong(rawdata, index);	index += 8;
		bandConfigMode = ByteOrderUtil.getInt(rawdata, index);	index += 4;
		gSCN = ByteOrderUtil.getInt(rawdata, index);	index += 4;

		// Returns offset + 40, the index just past the last field, so a caller can keep parsing
		// from there.
		return index;
	}
}
