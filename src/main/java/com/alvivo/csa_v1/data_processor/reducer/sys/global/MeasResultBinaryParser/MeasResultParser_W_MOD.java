/*
 * Decodes one binary WCDMA modulation-accuracy result record and exposes it as text or as replay
 * parameters. decode reads the common header through headerDecode, then three 4-byte fields
 * (measurement type, attenuation, preamp), and hands the rest of the buffer to the shared body
 * object, which continues from that offset. getParseStr and binLoadParamForReplay only read what
 * the latest decode left in the fields and body, so decode has to run first; binLoadParamForReplay
 * calls it itself.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultBinaryParser;

import com.google.common.collect.Maps;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.WCDMACompositeEVMResponse;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.util.ByteOrderUtil;

import java.util.Map;

public class MeasResultParser_W_MOD extends MeasResultParser_Abs {

	/**
	 * Created once in the constructor and refilled by every decode, so getBody returns the same
	 * instance each time and its values always come from the last buffer decoded.
	 */
	WCDMACompositeEVMResponse body;
	
	/**
	 * techType and measType are inherited fields; binLoadParamForReplay turns techType into the
	 * prefix of every key and parameter name it sends.
	 */
	public MeasResultParser_W_MOD(){
		techType = TechType.WCDMA_SETUP;
		measType = MeasurementType.WCDMA_MA_POLAR_VECTOR;
		body = new WCDMACompositeEVMResponse();
	}

	public WCDMACompositeEVMResponse getBody() {
		return body;
	}

	/**
	 * These three fields are filled between the header and the body and are kept only for
	 * getParseStr and binLoadParamForReplay.
	 */
	int mMeasType;
	float atten;
	int preamp;

	@Override
	public int decode(byte[] rawdata, int baseOffset) {
		int curOffset = headerDecode(rawdata, baseOffset);
		mMeasType = ByteOrderUtil.getInt(rawdata, curOffset);
		curOffset += 4;
		atten =  ByteOrderUtil.getFloat(rawdata, curOffset);
		curOffset += 4;
		preamp = ByteOrderUtil.getInt(rawdata, curOffset);
		curOffset += 4;
		
		curOffset = body.decode(rawdata, curOffset);
		
		return curOffset;
	}
	@Override
	public String getParseStr() {
		return getHeaderParseStr()
				
				+ "\n[Body]\n" 
				+ DataType.U32.getDescriptionData("Measurement Type", mMeasType, "0x060003 : MOD")
				+ DataType.F32.getDescriptionData("Atten", atten)
				+ DataType.U32.getDescriptionData("PreAmp", preamp, "0:Off, 1:On")
				+ DataType.F32.getDescriptionData("Rho", body.mRho)
				+ DataType.F32.getDescriptionData("RMS EVM", body.mRmsEvm, "%")
				+ DataType.F32.getDescriptionData("Peak EVM", body.mPeakEvm, "%")
				+ DataType.F32.getDescriptionData("Peak CDE", body.mPeakCDE, "dB")
				+ DataType.U32.getDescriptionData("Peak CDE Position", body.mPeakCDEPosition, "positionX, positionY")
				+ DataType.F32.getDescriptionData("Peak Active CDE", body.mPeakActCDE, "dB")
				+ DataType.U32.getDescriptionData("Peak Active CDE Position", body.mPeakActCDEPosition, "positionX, positionY")
				+ DataType.F32.getDescriptionData("RMS Magnitude Error", body.mRmsMagErr, "%")
				+ DataType.F32.getDescriptionData("RMS Phase error", body.mRmsPhaseErr, "degree")
				+ DataType.F32.getDescriptionData("Frequency error",  body.mFrequencyErr, "Hz")
				+ DataType.F32.getDescriptionData("I/Q Origin Offset", body.mIQOriginOffeset, "dB")
				+ DataType.U32.getDescriptionData("Active Channels", body.mActChannels)
				+ DataType.U32.getDescriptionData("Polar Vector Data Count", body.mPolarVectorDataCount)
				+ DataType.U32.getDescriptionData("Magnitude Error Data Count", body.mMagErrDataCount)
				+ DataType.U32.getDescriptionData("Phase Error Data Count", body.mPhaseErrDataCount)
				+ DataType.U32.getDescriptionData("EVM Data Count", body.mEvmDataCount)
				+ String.format("Polar Vector Data(F32 * 2 * %d)\n-> Description : %s\n", body.mPolarVectorDataCount, "IQ data")
				
				+ String.format("Magnitude Error Data(F32 * %d)\n-> Description : %s\n", body.mMagErrDataCount, "%")
				+ String.format("Phase Error Data(F32 * %d)\n-> Description : %s\n", body.mPhaseErrDataCount, "deg")
				+ String.format("EVM Data(F32 * %d)\n-> Description : %s\n", body.mEvmDataCount, "%");
	}

	/**
	 * Calling this sends ATTEN and LNA settings to the controller before the map is built, so it
	 * changes application state as well as returning values.
	 */
	public Map binLoadParamForReplay(byte[] rawdata, int baseOffset) {
		
		decode(rawdata, baseOffset);
		
		Map returnMap = null;
		String techMeasStr = "";
		
		String techStr = TechType.GetTechString(techType);
		String measStr = MeasurementType.GetMeasString(measType);
		
		techMeasStr = String.format("%s:%s", techStr, measStr);
		
		AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr+":ATTEN", atten, true);
		AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr+":LNA", preamp, true);
		
		returnMap = Maps.newLinkedHashMap();
		returnMap.put(techStr + ":MA:RHO", body.mRho);
		returnMap.put(techStr + ":MA:EVM:RMS", body.mRmsEvm);
		returnMap.put(techStr + ":MA:EVM:PEAK", body.mPeakEvm);
		returnMap.put(techStr + ":MA:CDE:PEAK", body.mPeakCDE);
		returnMap.put(techStr + ":MA:CDE:PEAK:POS:X", body.mPeakCDEPositionX);
		returnMap.put(techStr + ":MA:CDE:PEAK:POS:Y", body.mPeakCDEPositionY);
		returnMap.put(techStr + ":MA:CDE:PEAK:ACTIVE", body.mPeakActCDE);
		returnMap.put(techStr + ":MA:CDE:PEAK:ACTIVE:POS:X", body.mPeakActCDEPositionX);
		returnMap.put(techStr + ":MA:CDE:PEAK:ACTIVE:POS:Y", body.mPeakActCDEPositionY);
		returnMap.put(techStr + ":MA:ERR:RMS:MAG", body.mRmsMagErr);
		returnMap.put(techStr + ":MA:ERR:RMS:PHASE", body.mRmsPhaseErr);
		returnMap.put(techStr + ":MA:ERR:FREQ", body.mFrequencyErr);
		returnMap.put(techStr + ":MA:IQ_ORIGIN_OFFSET", body.mIQOriginOffeset);
		returnMap.put(techStr + ":MA:ACTIVE_CH:COUNT", body.mActChannels);
		returnMap.put(techStr + ":MA:POLAR_VECTOR:DATA:COUNT", body.mPolarVectorDataCount);
		returnMap.put(techStr + ":MA:POLAR_VECTOR:I_DATA", body.mPolarVectorIData);
		returnMap.put(techStr + ":MA:POLAR_VECTOR:Q_DATA", body.mPolarVectorQData);
		
		return returnMap;
	}
	
}
