package com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultJsonVO_Renewal;

import com.google.gson.JsonObject;

import java.io.Serializable;

/**
 * Result of one measurement as code, message, JSON and raw bytes.
 */
public interface IMeasResultVO extends Serializable{
	int getResult();				// Global test Result
	String getResultMsg();			// Global test Result Message
	JsonObject getResultData();
	JsonObject getJsonObject();		// Json Data
	byte[] getMeasData();
}
