/*
 * Handles NR5G replies from the instrument. update matches the processed command string, decodes
 * measurement payloads through the static FuncN parsers and marks each action SUCCESS or FAILED.
 * Each measurement parser decodes a body at a byte offset and flattens it into an ordered
 * key/value map. It stores a copy as SYS:LAST_MEAS_DATA and sends the map to the view. Parameter
 * acknowledgements write store values, reload the menu and often chain an NR5G:PARM_GET request,
 * whose reply is matched by frame id against a pending list. The SYS:LOCATION_PARAM:UPDATE flag
 * links those setters to AutoLocationValueSetting, which runs after each measurement reply.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.nr5g;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.msg.MessageReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.MessageBodyFactory;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.Nr5gDLConstellationResponse;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.Nr5gDLErrorVectorResponse;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.Nr5gDLULMultiViewResponse;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.Nr5gEIRPResponse;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.Nr5gModeSetupResponse;
import com.alvivo.csa_v1.data_processor.reducer.msg.sa.MessageRecvReducer_SP_F;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_AUTO_F;
import com.alvivo.csa_v1.data_processor.reducer.ui.menu.E_ProgressUtils;
import com.alvivo.csa_v1.protocol.ProtocolLoader_CSA;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.contents.BaseFragment;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.util.ByteOrderUtil;
import com.alvivo.lib.util.NumbersUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import rx.functions.FuncN;

/**
 * Reducer for the NR5G command family. An instance is stateless apart from its command strings,
 * but the constellation parser shares the static beforeSyncFlag across all calls and instances.
 */
public class MessageRecvReducer_NR5G_F implements IReducer_F 
{
    /**
     * Set to "NR5G" by the constructor and passed to every parser as the tech prefix, so keys
     * built from TechStr start with "NR5G:".
     */
    private String TECH_CMD = "";
    /**
     * Measurement replies arrive under this command. update then reads an inner type id to choose
     * the parser.
     */
    private String MEAS_START_CMD = "NR5G_MEASURE";
    /**
     * Acknowledgement of a mode/parameter set. In non-auto-viewer continuous mode it hands control
     * back to the measurement loop.
     */
    private String MODE_SETUP_CMD = "NR5G_PARM_SET";
    /**
     * Reply carrying the SSB location parameters. It is accepted only if its frame id is in the
     * pending list in the store.
     */
    private String PARM_GET_CMD = "NR5G_PARM_GET";

    /**
     * Registers an Nr5gModeSetupResponse with MessageBodyFactory. The PARM_GET branch of update
     * later fetches that body by its canonical class name, so the reducer must be built before
     * such a reply is handled.
     */
    public MessageRecvReducer_NR5G_F(){
        TECH_CMD = "NR5G";

        Nr5gModeSetupResponse msgBody = new Nr5gModeSetupResponse();
        MessageBodyFactory.INSTANCE.createBody(msgBody);
    }

    /**
     * Ignores its arguments. If SYS:LOCATION_PARAM:UPDATE is true, it requests NR5G:PARM_GET and
     * clears the flag, so one request goes out per raised flag. update calls it after every
     * measurement reply, whatever the switch outcome. Always returns null.
     */
    public static final FuncN<Integer> AutoLocationValueSetting = (final Object[] args) ->
    {
        final Store_F store = AppController_CSA.INSTANCE.GetDataStore();
        // The stored tech type is cast without a null check, so TECH_TYPE must already be in the
        // store when this runs.
        TechType TechType = (TechType) store.GetData("TECH_TYPE");
        String TechStr = TechType.GetTechString(TechType);

        int OffsetSetting = NumbersUtil.convertType(int.class, store.GetData(TechStr + ":OFFSET:CONFIG_MODE", 1));
        int BandSetting = NumbersUtil.convertType(int.class, store.GetData(TechStr + ":BAND:CONFIG_MODE", 1));

        // A missing flag defaults to false, so nothing is sent until a setter such as
        // NR5G_SET_SSB_LOCATION_MODE raises it.
        boolean IsUpdate = (Boolean) store.GetData("SYS:LOCATION_PARAM:UPDATE", false);

        if( IsUpdate )
        {
            // The request goes out before the flag is cleared. A flag set again afterwards
            // triggers another request on the next measurement reply.
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "NR5G:PARM_GET", null, true);
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:LOCATION_PARAM:UPDATE", false, true);
        }

        return null;
    };

    /**
     * SYS:SSB_SYNC_FLAG value seen by the previous constellation parse. It lets the parser detect
     * the moment the flag changes to 4. It is static, so all reducer instances share it.
     */
    private static int beforeSyncFlag = 0;

    /**
     * Decodes a constellation reply (args: raw bytes, start index, tech string, store) and
     * publishes sync, per-SSB, data-channel and IQ entries. Decode failure or an all-zero power
     * reading for the chosen SSB returns null without dispatching anything. Every path returns
     * null.
     */
    public static final FuncN<Integer> ParsingNR5GConstellationRespBody = (final Object[] args) ->
    {
        final byte[] rawdata        = (byte[]) args[0];
        final int idx               = (int) args[1];
        final String TechStr        = (String) args[2];
        final Store_F store         = (Store_F) args[3];

        final Map<String, Object> mapMeas       = Maps.newLinkedHashMap();
        final Nr5gDLConstellationResponse msg   = new Nr5gDLConstellationResponse();

        // Debug-only raw dump. mkdir creates just the last directory level. Files share a
        // per-second timestamp name, so two replies in the same second write to the same file. Any
        // I/O exception is printed and parsing goes on.
        if( FeatureCSA.DEBUG_NR_CONST_BINARY_DATA_SAVE )
        {
            String filePath = String.format("%s/NrConstRawData", FeatureCSA.N_DEBUG_PATH);
            try
            {
                File file = new File(filePath);
                if (!file.exists()) {
                    file.mkdir();
                }
                String timeStr = new SimpleDateFormat("yyMMdd_HHmmss").format(new Date(System.currentTimeMillis()));
                filePath = String.format("%s/RawData_%s.bin", filePath, timeStr);
                FileOutputStream fos = new FileOutputStream(filePath);
                fos.write(rawdata, 0, rawdata.length);

                fos.flush();
                fos.close();
            }
            catch(Exception e)
            {
                e.printStackTrace();
            }
        }

        try
        {
            // A decode exception ends the parse here with null. No store or view update happens
            // for that reply, and beforeSyncFlag stays unchanged.
            msg.decode(rawdata, idx);

            if( FeatureCSA.DEBUG_MEAS_DATA_DUMP )
            {
                try
                {
                    // The dump action carries the raw bytes and the decoded message as JSON. Its
                    // failure is printed so it cannot stop the parse.
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.RECV_MSG, TechStr + ":CONST:DUMP", Lists.newArrayList(rawdata, ParameterReducer_AUTO_F.VoToJsonString(msg)), true);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }

        double SCS;
        // A reported spacing of at least 1000 is used as is; smaller values fall back to the
        // stored reference. For example, 30000 is kept. A reported 30 is replaced by
        // REF_SUBCARRIER_SPACING, or by 30000 when that key is absent.
        if( msg.mCommon.mSCS >= 1000)
        {
            SCS = msg.mCommon.mSCS;
        }
        else
        {
            SCS = NumbersUtil.convertType(double.class, AppController_CSA.INSTANCE.GetDataStore().GetData(TechStr + ":REF_SUBCARRIER_SPACING", 30 * 1000L));
        }

        mapMeas.put( TechStr + ":DL_SUB:CHANNEL_BW", msg.mCommon.mChannelBW );
        mapMeas.put( TechStr + ":DL_SUB:SUBCARRIER_SPACING", SCS );
        mapMeas.put( TechStr + ":DL_SUB:SSB_REFERENCE", msg.mCommon.mSSBReference );
        mapMeas.put( TechStr + ":DL_SUB:CARRIER_FREQ", msg.mCommon.mCarrierFrequency );
        mapMeas.put( TechStr + ":DL_SUB:SSB_INDEX", msg.mCommon.mSSBIndex );
        mapMeas.put( TechStr + ":DL_SUB:SSB_SUBFRAME_INDEX", msg.mCommon.mSSBSubframeIndex );
        mapMeas.put( TechStr + ":DL_SUB:SSB_INDEX_MAX", msg.mCommon.mMaxSSBIndex );

        mapMeas.put(TechStr + ":SYNC_FLAG", msg.mCommon.mSyncFlag);
        // Read from the store, not from the message, so a sync flag reset elsewhere (for example
        // by NR5G_SET_ANAL_TYPE writing 0) shapes the choice below.
        int currentSyncFlag = NumbersUtil.convertType(int.class, store.GetData("SYS:SSB_SYNC_FLAG"));
        int select_ssb_index;

        // On a newly acquired sync use the reported max SSB index, otherwise the selected SSB index
        if( (beforeSyncFlag != currentSyncFlag) && currentSyncFlag == 4 )
            select_ssb_index = msg.mCommon.mMaxSSBIndex;
        else
            select_ssb_index = NumbersUtil.convertType(int.class, store.GetData("NR5G:CONST:SSB_INDEX", 0));

        // Updated before the zero-power check, so a reply rejected below still counts as the
        // previous flag. The max-index choice is made only on the first reply after the change to
        // 4. Example: flags 0,4,4 pick max, stored, stored.
        beforeSyncFlag = currentSyncFlag;

        // If all four power values of the selected SSB are exactly 0, the whole reply is dropped.
        // The index must be within msg.mSync or the array access throws.
        if( msg.mSync[select_ssb_index].mPowerInfoRSSI == 0.f &&
            msg.mSync[select_ssb_index].mPowerInfoRSRP == 0.f &&
            msg.mSync[select_ssb_index].mPowerInfoSINR == 0.f &&
            msg.mSync[select_ssb_index].mPowerInfoRSRQ == 0.f
        )
        {
            return null;
        }

        // Channel indices 0 to 3 are the sync-block channels kept per SSB. Per the EVM keys below,
        // 0 is PSS, 1 is SSS, 2 is PBCH and 3 is PBCH DMRS.
        final int[] tmpChannelType = {0, 1, 2, 3};
        final int CHDataSize = tmpChannelType.length;

        // Publishes eight SSB slots whatever the selected index is. mSync, its channel data and
        // mCommon.mSSBIndex must each hold at least 8 entries. These keys use a literal "NR5G"
        // prefix rather than TechStr.
        for( int i = 0; i < 8; i++ )
        {
            mapMeas.put( String.format("NR5G:DL_SUB:SYNC_CORR_ACC[%d]", i), msg.mSync[i].mSyncCorrAcc );

            mapMeas.put( String.format("NR5G:DL_SUB:PHY_CELL_ID[%d]", i), msg.mSync[i].mPhysicalCellID );
            mapMeas.put( String.format("NR5G:DL_SUB:GROUP_ID[%d]", i), msg.mSync[i].mGroupID );
            mapMeas.put( String.format("NR5G:DL_SUB:SECTOR_ID[%d]", i), msg.mSync[i].mSectorID );

            mapMeas.put( String.format("NR5G:DL_SUB:PWR_INFO:RSSI[%d]", i), msg.mSync[i].mPowerInfoRSSI );
            mapMeas.put( String.format("NR5G:DL_SUB:PWR_INFO:RSRP[%d]", i), msg.mSync[i].mPowerInfoRSRP );
            mapMeas.put( String.format("NR5G:DL_SUB:PWR_INFO:RSRQ[%d]", i), msg.mSync[i].mPowerInfoRSRQ );
            mapMeas.put( String.format("NR5G:DL_SUB:PWR_INFO:SINR[%d]", i), msg.mSync[i].mPowerInfoSINR );

            // Sync EVM Setting
            mapMeas.put( String.format("NR5G:DL_SUB:PSS:EVM[%d]", i), msg.mSync[i].mChannelDatas[0].mEVM );
            // Indices 3 and 2 are swapped against the key order: PBCH DMRS reads channel 3 and
            // PBCH reads channel 2.
            mapMeas.put( String.format("NR5G:DL_SUB:SSS:EVM[%d]", i), msg.mSync[i].mChannelDatas[1].mEVM );
            mapMeas.put( String.format("NR5G:DL_SUB:PBCH_DMRS:EVM[%d]", i), msg.mSync[i].mChannelDatas[3].mEVM );
            mapMeas.put( String.format("NR5G:DL_SUB:PBCH:EVM[%d]", i), msg.mSync[i].mChannelDatas[2].mEVM );

            // Sync
            for( int ch : tmpChannelType )
            {
                // For slot i with SSB index 0, each of the four channel fields is published as
                // -999999 in place of decoded values. Consumers must treat that number as "no
                // data" rather than as a measurement.
                if( msg.mCommon.mSSBIndex[i] == 0 ) // SSB off: all channel data set to the invalid marker
                {
                    mapMeas.put( String.format("NR5G:DL_SUB:CH_DATA:EVM[%d][%d]", ch, i), -999999 );
                    mapMeas.put( String.format("NR5G:DL_SUB:CH_DATA:MODE_TYPE[%d][%d]", ch, i), -999999 );
                    mapMeas.put( String.format("NR5G:DL_SUB:CH_DATA:POWER[%d][%d]", ch, i), -999999 );
                    mapMeas.put( String.format("NR5G:DL_SUB:CH_DATA:NUM_RB[%d][%d]", ch, i), -999999 );
                }
                else
                {
                    // Two-dimensional keys put the channel first and the slot second. Example: EVM
                    // of channel 2 in slot 5 is stored under "NR5G:DL_SUB:CH_DATA:EVM[2][5]".
                    mapMeas.put( String.format("NR5G:DL_SUB:CH_DATA:EVM[%d][%d]", ch, i), msg.mSync[i].mChannelDatas[ch].mEVM );
                    mapMeas.put( String.format("NR5G:DL_SUB:CH_DATA:MODE_TYPE[%d][%d]", ch, i), msg.mSync[i].mChannelDatas[ch].mModeType );
                    mapMeas.put( String.format("NR5G:DL_SUB:CH_DATA:POWER[%d][%d]", ch, i), msg.mSync[i].mChannelDatas[ch].mPower );
                    mapMeas.put( String.format("NR5G:DL_SUB:CH_DATA:NUM_RB[%d][%d]", ch, i), msg.mSync[i].mChannelDatas[ch].mNumRB );
                }
            }

            // Constellation Data
            mapMeas.put( String.format("NR5G:CONST:PSS_SIZE[%d]", i), msg.mSync[i].mPSSSize );
            mapMeas.put( String.format("NR5G:CONST:PSS_I[%d]", i), msg.mSync[i].mPSSIData );
            mapMeas.put( String.format("NR5G:CONST:PSS_Q[%d]", i), msg.mSync[i].mPSSQData );

            mapMeas.put( String.format("NR5G:CONST:SSS_SIZE[%d]", i), msg.mSync[i].mSSSSize );
            mapMeas.put( String.format("NR5G:CONST:SSS_I[%d]", i), msg.mSync[i].mSSSIData );
            mapMeas.put( String.format("NR5G:CONST:SSS_Q[%d]", i), msg.mSync[i].mSSSQData );

            mapMeas.put( String.format("NR5G:CONST:PBCH_SIZE[%d]", i), msg.mSync[i].mPBCHSize );
            mapMeas.put( String.format("NR5G:CONST:PBCH_I[%d]", i), msg.mSync[i].mPBCHIData );
            mapMeas.put( String.format("NR5G:CONST:PBCH_Q[%d]", i), msg.mSync[i].mPBCHQData );

            mapMeas.put( String.format("NR5G:CONST:PBCH_DMRS_SIZE[%d]", i), msg.mSync[i].mPBCHDMRSSize );
            mapMeas.put( String.format("NR5G:CONST:PBCH_DMRS_I[%d]", i), msg.mSync[i].mPBCHDMRSIData );
            mapMeas.put( String.format("NR5G:CONST:PBCH_DMRS_Q[%d]", i), msg.mSync[i].mPBCHDMRSQData );
        }

        // ==================================================================================================
        final int[] tmpChannelType1 = {4,5,6,7,8,9,10,11,12};
        // Total channel count published to consumers: 4 sync channels plus 9 data channels gives
        // 13.
        mapMeas.put( "NR5G:DL_SUB:CH_DATA:COUNT", CHDataSize + tmpChannelType1.length );

        for( int ch : tmpChannelType1 )
        {
            mapMeas.put( String.format("NR5G:DL_SUB:CH_DATA:EVM[%d]", ch), msg.mData.mChannelDatas[ch].mEVM );
            mapMeas.put( String.format("NR5G:DL_SUB:CH_DATA:MODE_TYPE[%d]", ch), msg.mData.mChannelDatas[ch].mModeType );
            mapMeas.put( String.format("NR5G:DL_SUB:CH_DATA:POWER[%d]", ch), msg.mData.mChannelDatas[ch].mPower );
            mapMeas.put( String.format("NR5G:DL_SUB:CH_DATA:NUM_RB[%d]", ch), msg.mData.mChannelDatas[ch].mNumRB );
        }

        mapMeas.put( "NR5G:DL_SUB:PWR_INFO:FD_SYMBOL_TX_PWR", msg.mData.mPowerInfoOSTP );

        int isPDCCH_DMRS_Result, isPDSCH_DMRS_Result;
        // Any result value other than 1 becomes 0. For example, 2 or -1 are both reported as 0.
        isPDCCH_DMRS_Result = msg.mData.mPDCCH_DMRSEvmResult == 1 ? 1 : 0;
        isPDSCH_DMRS_Result = msg.mData.mPDSCH_DMRSEvmResult == 1 ? 1 : 0;

        // These two result keys use TechStr, unlike the NR5G-literal keys around them. Indices 5
        // and 6 hold the PDCCH DMRS and PDSCH DMRS flags.
        mapMeas.put( TechStr + String.format(":DL_SUB:CH_DATA:RESULT[%d]", 5), isPDCCH_DMRS_Result );
        mapMeas.put( TechStr + String.format(":DL_SUB:CH_DATA:RESULT[%d]", 6), isPDSCH_DMRS_Result );

        mapMeas.put( "NR5G:CONST:PDSCH_DMRS_SIZE", msg.mData.mPDSCH_DMRSSize );
        mapMeas.put( "NR5G:CONST:PDSCH_DMRS_I", msg.mData.mPDSCH_DMRSIData );
        mapMeas.put( "NR5G:CONST:PDSCH_DMRS_Q", msg.mData.mPDSCH_DMRSQData );

        mapMeas.put( "NR5G:CONST:PDCCH_DMRS_SIZE", msg.mData.mPDCCH_DMRSSize );
        mapMeas.put( "NR5G:CONST:PDCCH_DMRS_I", msg.mData.mPDCCH_DMRSIData );
        mapMeas.put( "NR5G:CONST:PDCCH_DMRS_Q", msg.mData.mPDCCH_DMRSQData );

        mapMeas.put( "NR5G:CONST:PDCCH_SIZE", msg.mData.mPDCCHSize );
        mapMeas.put( "NR5G:CONST:PDCCH_I", msg.mData.mPDCCHIData );
        mapMeas.put( "NR5G:CONST:PDCCH_Q", msg.mData.mPDCCHQData );

        mapMeas.put( "NR5G:CONST:PDSCH_SIZE", msg.mData.mPDSCHSize );
        mapMeas.put( "NR5G:CONST:PDSCH_I", msg.mData.mPDSCHIData );
        mapMeas.put( "NR5G:CONST:PDSCH_Q", msg.mData.mPDSCHQData );

        // Raw bytes travel with the decoded values so later consumers can reach the original
        // payload.
        mapMeas.put("RAW", rawdata);

        Map<String, Object> tempData = msg.getResultDataMap();
        // Entries from the message's result map are added last and overwrite any earlier key with
        // the same name, including "RAW".
        mapMeas.putAll( tempData );

        final Map<String, Object> MEAS_DATA = BaseFragment.copyMeasData(mapMeas);

        // The copy from copyMeasData goes to the store actions, while the view gets mapMeas
        // itself.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:CONST:UPDATE_PCI_N_SLOT", MEAS_DATA, true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:LAST_MEAS_DATA", MEAS_DATA, true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "NR5G:CONST:MEAS_DATA_SET", mapMeas, true);

        return null;
    };

    /**
     * @param args 0 : msg body, 1 : idx, 2 : Tech string
     */
    public static final FuncN<Integer> ParsingNR5G_ErrorVector_RespBody = (final Object[] args) ->
    {
        final byte[] rawdata        = (byte[]) args[0];
        final int idx               = (int) args[1];
        final String TechStr        = (String) args[2];

        final Nr5gDLErrorVectorResponse msg = new Nr5gDLErrorVectorResponse();
        msg.decode(rawdata, idx);

        if( FeatureCSA.DEBUG_MEAS_DATA_DUMP )
        {
            try
            {
                // Debug dump of raw bytes plus JSON of the decoded message. An exception here is
                // printed and does not stop publishing.
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.RECV_MSG, TechStr + ":ERR_V:DUMP", Lists.newArrayList(rawdata, ParameterReducer_AUTO_F.VoToJsonString(msg)), true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        final Map<String, Object> mapMeas = Maps.newLinkedHashMap();

        mapMeas.put(TechStr + ":SYNC_FLAG", msg.mSyncFlag);

        mapMeas.put( TechStr + ":ERR_V:1_SYMBOL_LENGTH", msg.m1SymbolLength );
        mapMeas.put( TechStr + ":ERR_V:EVM_AVG", msg.mEVMAverage );
        mapMeas.put( TechStr + ":ERR_V:TOTAL_DATA_LENGTH", msg.mTotalDataLength );
        mapMeas.put( TechStr + ":ERR_V:ERR_V_DATA", msg.mErrorVectorData );

        // The store receives the copy; the ERR_V view update receives the original map.
        final Map<String, Object> MEAS_DATA = BaseFragment.copyMeasData(mapMeas);

        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:LAST_MEAS_DATA", MEAS_DATA, true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, TechStr + ":ERR_V:MEAS_DATA_SET", mapMeas, true);

        return null;
    };

    /**
     * Decodes a DL/UL multi-view reply and publishes span, RBW/VBW, PvT and spectrum traces,
     * symbol/slot/subframe counts, sync power values, PCI, time offset and enabled-symbol list. It
     * also sets NR5G:CELL_ID from the decoded PCI. Arguments are raw bytes, start index and tech
     * string. Decode exceptions propagate to update.
     */
    public static final FuncN<Integer> ParsingNR5G_MultiView_RespBody = (final Object[] args) ->
    {
        final byte[] rawdata        = (byte[]) args[0];
        final int idx               = (int) args[1];
        final String TechStr        = (String) args[2];

        final Nr5gDLULMultiViewResponse msg = new Nr5gDLULMultiViewResponse();
        msg.decode(rawdata, idx);

        if( FeatureCSA.DEBUG_MEAS_DATA_DUMP )
        {
            try
            {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.RECV_MSG, TechStr + ":MTV:DUMP", Lists.newArrayList(rawdata, ParameterReducer_AUTO_F.VoToJsonString(msg)), true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        float debug_offset = 0;

        final Store_F store = AppController_CSA.INSTANCE.GetDataStore();
        // A debug user offset is chosen by SSB pattern 1, 2 or 3. Any other pattern leaves it at
        // 0. The chosen value is divided by 1000 twice, so a stored 500 becomes 0.0005 added to
        // the reported time offset.
        switch( NumbersUtil.convertType(int.class, store.GetData("NR5G:SSB_PATTERN")) )
        {
            case 1:
                debug_offset = NumbersUtil.convertType(float.class, store.GetData("DEBUG:NR5G:CONST:TIME_OFFSET:USER_OFFSET_A", 0)) / 1000.f / 1000.f;
            break;
            case 2:
                debug_offset = NumbersUtil.convertType(float.class, store.GetData("DEBUG:NR5G:CONST:TIME_OFFSET:USER_OFFSET_B", 0)) / 1000.f / 1000.f;
            break;
            case 3:
                debug_offset = NumbersUtil.convertType(float.class, store.GetData("DEBUG:NR5G:CONST:TIME_OFFSET:USER_OFFSET_C", 0)) / 1000.f / 1000.f;
            break;
            default:
                debug_offset = 0;
        }

        final Map<String, Object> mapMeas = Maps.newLinkedHashMap();

        mapMeas.put(TechStr + ":MTV:SPAN", msg.mSpan);
        mapMeas.put(TechStr + ":MTV:RBW", msg.mRBW);
        mapMeas.put(TechStr + ":MTV:VBW", msg.mVBW);

        mapMeas.put(TechStr + ":MTV:PVT_TRACE_DATA_COUNT", msg.mPvtDataSize);
        // Only the first trace of each trace set is published, for the PvT, DL and UL traces
        // alike.
        mapMeas.put(TechStr + ":MTV:PVT_TRACE_DATA", msg.mPvT.mTraceData[0].mTraceData);

        mapMeas.put(TechStr + ":MTV:DL_SYMN", msg.moDlSymN);
        mapMeas.put(TechStr + ":MTV:UL_SYMN", msg.moUlSymN);
        mapMeas.put(TechStr + ":MTV:DL_SLOT", msg.moDlSlotN);
        mapMeas.put(TechStr + ":MTV:UL_SLOT", msg.moUlSlotN);
        mapMeas.put(TechStr + ":MTV:DL_SUBFRAME", msg.moDlSubframeN);
        mapMeas.put(TechStr + ":MTV:UL_SUBFRAME", msg.moUlSubframeN);

        mapMeas.put(TechStr + ":MTV:SYNC_RSRP", msg.mSyncSsRsrp);
        mapMeas.put(TechStr + ":MTV:SYNC_RSSI", msg.mSyncSsRssi);
        mapMeas.put(TechStr + ":MTV:SYNC_RSRQ", msg.mSyncSsRsrq);
        mapMeas.put(TechStr + ":MTV:SYNC_SINR", msg.mSyncSsSinr);

        mapMeas.put(TechStr + ":MTV:PCI", msg.mPCI);

        mapMeas.put(TechStr + ":MTV:TRACE_DATA_COUNT", msg.mSpectrumDataSize);
        mapMeas.put(TechStr + ":MTV:DL_TRACE_DATA", msg.mDlTraceData.mTraceData[0].mTraceData);
        mapMeas.put(TechStr + ":MTV:UL_TRACE_DATA", msg.mUlTraceData.mTraceData[0].mTraceData);

        mapMeas.put(TechStr + ":MTV:TIME_OFFSET", msg.mTimeOffset + debug_offset);

        int[] mEnSymN;
        // A valid count below 1000 sizes the array directly; anything at or above 1000 is capped
        // at 280 entries. Example: 14 copies the first 14 values, while 1200 copies 280.
        // msg.mEnSymN must hold at least that many entries.
        if( msg.mEnSymNValidCount < 1000 )
        {
            mEnSymN = new int[msg.mEnSymNValidCount];
        }
        else
        {
            mEnSymN = new int[280];
        }

        for( int a = 0; a < mEnSymN.length; a++ )
        {
            mEnSymN[a] = msg.mEnSymN[a];
        }

        mapMeas.put(TechStr + ":MTV:ENSYMN", mEnSymN);

        Map<String, Object> tempData = msg.getCalcDataMap();
        // Calculated entries are added before "RAW", so they can overwrite the keys above but not
        // the raw bytes.
        mapMeas.putAll( tempData );

        mapMeas.put("RAW", rawdata);

        final Map<String, Object> MEAS_DATA = BaseFragment.copyMeasData(mapMeas);

        // The raw valid count goes to the view on its own, even when the array above was capped at
        // 280.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, TechStr + ":MTV:SYMBOL_VALID_COUNT", msg.mEnSymNValidCount, true);

        // The decoded PCI is written as the cell id under a literal NR5G key, not TechStr, before
        // the store and view updates.
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:CELL_ID", msg.mPCI, true);

        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:LAST_MEAS_DATA", MEAS_DATA, true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, TechStr + ":MTV:MEAS_DATA_SET", mapMeas, true);

        return null;
    };

    /**
     * @param args 0 : msg body, 1 : idx, 2 : Tech string
     */
    public static final FuncN<Integer> ParsingNR5G_EIRP_RespBody = (final Object[] args) ->
    {
        final byte[] rawdata        = (byte[]) args[0];
        final int idx               = (int) args[1];
        final String TechStr        = (String) args[2];

        final Nr5gEIRPResponse msg = new Nr5gEIRPResponse();
        msg.decode(rawdata, idx);

        if( FeatureCSA.DEBUG_MEAS_DATA_DUMP )
        {
            try
            {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.RECV_MSG, TechStr + ":EIRP:DUMP", Lists.newArrayList(rawdata, ParameterReducer_AUTO_F.VoToJsonString(msg)), true);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        final Map<String, Object> mapMeas = Maps.newLinkedHashMap();

        mapMeas.put( TechStr + ":EIRP:SYNC_FLAG", msg.mSyncFlag );
        mapMeas.put( TechStr + ":EIRP:PATH_LOSS", msg.mPathLoss );
        // The output array has 8 slots, so msg.mEIRP must not be longer than 8. A shorter message
        // leaves the remaining slots at 0.
        float[] mEIRP = new float[8];
        NumbersUtil.convertType( float.class, AppController_CSA.INSTANCE.GetDataStore().GetData("NR5G:EIRP:ANTENNA_GAIN") ).floatValue();
        for( int i = 0; i < msg.mEIRP.length; i++ )
        {
            // The -999999 marker is copied unchanged. Every other value gets 2.15 added, for
            // example -40.0 becomes -37.85.
            if( msg.mEIRP[i] == -999999.0F )
            {
                mEIRP[i] = msg.mEIRP[i];
            }
            else
            {
                mEIRP[i] = msg.mEIRP[i] + 2.15F;
            }
        }
        mapMeas.put( TechStr + ":EIRP:VALUE", mEIRP);
        mapMeas.put( TechStr + ":EIRP:RSSI", msg.mRSSI );
        mapMeas.put( TechStr + ":EIRP:RSRP", msg.mRSRP );
        mapMeas.put( TechStr + ":EIRP:PCI", msg.mPCI );
        mapMeas.put( TechStr + ":EIRP:TRP", msg.mTRP );

        // The store gets the copy and the EIRP view gets the original map, as in the other
        // parsers.
        final Map<String, Object> MEAS_DATA = BaseFragment.copyMeasData(mapMeas);

        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:LAST_MEAS_DATA", MEAS_DATA, true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, TechStr + ":EIRP:MEAS_DATA_SET", mapMeas, true);

        return null;
    };

    /**
     * Dispatches on processedStr. Each branch sets SUCCESS or FAILED on action_f. Some branches
     * link a follow-up action returned by AppController_CSA.Act to the result. Unknown strings end
     * as FAILED with a message. Always returns null.
     */
    @Override
    public Object update(String processedStr, Action_F action_f, Store_F store_f)
    {
        // Read once up front. Each measurement case compares it with its own type, so a reply only
        // restarts the continuous loop when it matches the measurement the user has selected.
        final MeasurementType MEAS_TYPE = (MeasurementType) store_f.GetData("MEAS_TYPE");

        int msgId = 0;

        if( processedStr.equals(MODE_SETUP_CMD) )
        {
            action_f.setResult(Action_F.ActionResult.SUCCESS);

            if (!AppController_CSA.INSTANCE.IsAutoDataViewerMode() && AppController_CSA.INSTANCE.IsContinuesMode())
                AppController_CSA.INSTANCE.SendMeasMsgControlEvent(action_f, true);
        }
        else if( processedStr.equals(MEAS_START_CMD) )
        {
            // The inner measurement type id sits at byte 16 and takes 4 bytes, so payload parsing
            // starts at byte 20.
            int offset = 16;
            msgId = MessageReducer_F.ParsingInnerType.call(action_f.getData(), offset);
            offset += 4;

            // The protocol's measurement-type map is looked up in reverse, from id to name. An
            // unknown id gives null, turned into "" so the switch falls to the FAILED default
            // instead of throwing.
            String innerTypeStr = ProtocolLoader_CSA.INSTANCE.measTypeMap.inverse().get(msgId);
            if (innerTypeStr == null) innerTypeStr = "";

            switch( innerTypeStr )
            {
                case "NR5G_CONSTELLATION_MEASUREMENT":

                    // Gain and then pre-amp fields are parsed and applied in order. Each returns
                    // the next offset, so the body parser starts after both. The order must match
                    // the byte layout.
                    offset = MessageReducer_F.Parsing_DL_GainAndApply(action_f, TECH_CMD, store_f, offset);
                    offset = MessageReducer_F.Parsing_DL_PreAmpAndApply(action_f, TECH_CMD, store_f, offset);

                    // The constellation parser is the only NR5G parser given the store, which it
                    // uses for the sync flag and selected SSB index.
                    ParsingNR5GConstellationRespBody.call(action_f.getData(), offset, TECH_CMD, store_f);

                    action_f.setResult(Action_F.ActionResult.SUCCESS);

                    // In continuous mode this restarts the measurement only while the user is
                    // still on DL constellation.
                    if( AppController_CSA.INSTANCE.IsContinuesMode() && MEAS_TYPE == MeasurementType.NR5G_DL_CONSTELLATION )
                        AppController_CSA.INSTANCE.SendCurrentMeasStartEvent(action_f, false);

                    break;
                case "NR5G_ERROR_VECTOR_MEASUREMENT":

                    offset = MessageReducer_F.Parsing_DL_GainAndApply(action_f, TECH_CMD, store_f, offset);
                    offset = MessageReducer_F.Parsing_DL_PreAmpAndApply(action_f, TECH_CMD, store_f, offset);

                    ParsingNR5G_ErrorVector_RespBody.call(action_f.getData(), offset, TECH_CMD);

                    action_f.setResult(Action_F.ActionResult.SUCCESS);

                    if( AppController_CSA.INSTANCE.IsContinuesMode() && MEAS_TYPE == MeasurementType.NR5G_DL_ERROR_VECTOR )
                        AppController_CSA.INSTANCE.SendCurrentMeasStartEvent(action_f, false);

                    break;
                case "NR5G_MULTI_VIEW_MEASUREMENT":

                    int TRACE_TYPE = NumbersUtil.convertType(int.class, store_f.GetData("NR5G:MTV:TRACE_TYPE[0]"));

                    // With trace type 1 the multi-view body is not parsed at all. The reply is
                    // still marked SUCCESS and can still restart the continuous loop.
                    if( TRACE_TYPE == 1 )
                    {
                        action_f.setResult(Action_F.ActionResult.SUCCESS);
                    }
                    else
                    {
                        offset = MessageReducer_F.Parsing_DL_GainAndApply(action_f, TECH_CMD, store_f, offset);
                        offset = MessageReducer_F.Parsing_DL_PreAmpAndApply(action_f, TECH_CMD, store_f, offset);

                        ParsingNR5G_MultiView_RespBody.call(action_f.getData(), offset, TECH_CMD);

                        action_f.setResult(Action_F.ActionResult.SUCCESS);
                    }

                    // The restart check runs for both trace-type paths.
                    if( AppController_CSA.INSTANCE.IsContinuesMode() && MEAS_TYPE == MeasurementType.NR5G_DL_UL_MULTIVIEW )
                        AppController_CSA.INSTANCE.SendCurrentMeasStartEvent(action_f, false);

                    break;
                case "NR5G_EIRP_MEASUREMENT":

                    offset = MessageReducer_F.Parsing_DL_GainAndApply(action_f, TECH_CMD, store_f, offset);
                    offset = MessageReducer_F.Parsing_DL_PreAmpAndApply(action_f, TECH_CMD, store_f, offset);

                    ParsingNR5G_EIRP_RespBody.call(action_f.getData(), offset, TECH_CMD);

                    action_f.setResult(Action_F.ActionResult.SUCCESS);

                    if( AppController_CSA.INSTANCE.IsContinuesMode() && MEAS_TYPE == MeasurementType.NR5G_DL_EIRP )
                        AppController_CSA.INSTANCE.SendCurrentMeasStartEvent(action_f, false);

                    break;
                // SPECTRUM
                case "SWEPT_SA":

                    // Spectrum cases skip the gain and pre-amp fields and pass offset 20 straight
                    // to the shared spectrum parsers.
                    MessageRecvReducer_SP_F.ParsingSP_SA_RespBody.call(action_f.getData(), offset, TECH_CMD, store_f);

                    action_f.setResult(Action_F.ActionResult.SUCCESS);

                    if( AppController_CSA.INSTANCE.IsContinuesMode() && MEAS_TYPE == MeasurementType.SP_SWEPT_ANALYZER )
                        AppController_CSA.INSTANCE.SendCurrentMeasStartEvent(action_f, false);

                    break;
                case "CHANNEL_POWER":

                    MessageRecvReducer_SP_F.ParsingSP_CP_RespBody.call(action_f.getData(), offset, TECH_CMD, store_f);

                    action_f.setResult(Action_F.ActionResult.SUCCESS);

                    // Channel power also restarts continuous mode when the selected measurement is
                    // AUTO_SA, not only SP_CHENNEL_POWER.
                    if( AppController_CSA.INSTANCE.IsContinuesMode() && (MEAS_TYPE == MeasurementType.SP_CHENNEL_POWER || MEAS_TYPE == MeasurementType.AUTO_SA) )
                        AppController_CSA.INSTANCE.SendCurrentMeasStartEvent(action_f, false);

                    break;
                case "OCCUPIED_BW":

                    MessageRecvReducer_SP_F.ParsingSP_OBW_RespBody.call(action_f.getData(), offset, TECH_CMD, store_f);

                    action_f.setResult(Action_F.ActionResult.SUCCESS);

                    if( AppController_CSA.INSTANCE.IsContinuesMode() && MEAS_TYPE == MeasurementType.SP_OBW )
                        AppController_CSA.INSTANCE.SendCurrentMeasStartEvent(action_f, false);

                    break;
                case "ACLR":

                    MessageRecvReducer_SP_F.ParsingSP_ACLR_RespBody.call(action_f.getData(), offset, TECH_CMD, store_f);

                    action_f.setResult(Action_F.ActionResult.SUCCESS);

                    if( AppController_CSA.INSTANCE.IsContinuesMode() && MEAS_TYPE == MeasurementType.SP_ACLR )
                        AppController_CSA.INSTANCE.SendCurrentMeasStartEvent(action_f, false);

                    break;
                case "SEM":

                    MessageRecvReducer_SP_F.ParsingSP_SEM_RespBody.call(action_f.getData(), offset, TECH_CMD, store_f);

                    action_f.setResult(Action_F.ActionResult.SUCCESS);

                    if( AppController_CSA.INSTANCE.IsContinuesMode() && MEAS_TYPE == MeasurementType.SP_SEM )
                        AppController_CSA.INSTANCE.SendCurrentMeasStartEvent(action_f, false);

                    break;
                case "SE":

                    MessageRecvReducer_SP_F.ParsingSP_SE_RespBody.call(action_f.getData(), offset, TECH_CMD);

                    action_f.setResult(Action_F.ActionResult.SUCCESS);

                    if( AppController_CSA.INSTANCE.IsContinuesMode() && MEAS_TYPE == MeasurementType.SP_SE )
                        AppController_CSA.INSTANCE.SendCurrentMeasStartEvent(action_f, false);

                    break;
                case "GATE_VIEW":

                    // Gate view is parsed and marked SUCCESS but never restarts the continuous
                    // measurement.
                    MessageRecvReducer_SP_F.ParsingSP_GATE_VEIW_RespBody.call(action_f.getData(), offset, TECH_CMD);

                    action_f.setResult(Action_F.ActionResult.SUCCESS);

                    break;
                default:
                    // NOT DEFINED
                    action_f.setResult(Action_F.ActionResult.FAILED);
                    action_f.setResultMessage("[MSG:RECV:NR5G] NOT DEFINE MEAS MSG PROCESS.");
                    break;
            }

            // Runs after every measurement reply, FAILED ones included, so a raised
            // location-update flag is acted on here.
            AutoLocationValueSetting.call();
        }
        else if( processedStr.equals(PARM_GET_CMD) )
        {
            byte[] rawdata = (byte[]) action_f.getData();
            // The frame id is a short at byte 8, compared in its decimal string form against the
            // pending list. Example: frame id 7 matches the entry "7".
            final short frameId = ByteOrderUtil.getShort(rawdata, 8);
            final String id_str = String.valueOf(frameId);

            // The pending list defaults to a new empty list when absent, so in that case every
            // reply fails the check below.
            final List<String> list_frame_id = (List<String>) store_f.GetData("NR5G:SSB_PARAMETER_GET:FRAME_ID_LIST", Lists.newArrayList());

            if( list_frame_id.contains(id_str) )
            {
                action_f.setResult(Action_F.ActionResult.SUCCESS);
                // The matched id is removed and the list is written back, so a second reply with
                // the same frame id is rejected as FAILED.
                list_frame_id.remove(id_str);

                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:SSB_PARAMETER_GET:FRAME_ID_LIST", list_frame_id, true);

                int offset = 16;
                // Uses the shared body registered by the constructor, so the decode below
                // overwrites that one instance on every reply.
                Nr5gModeSetupResponse msg = (Nr5gModeSetupResponse) MessageBodyFactory.INSTANCE.GetBody(Nr5gModeSetupResponse.class.getCanonicalName());
                msg.decode(rawdata, offset);

                int beforeRBOffset = NumbersUtil.convertType(int.class, store_f.GetData("NR5G:RB:OFFSET"));
                int beforeKSSB = NumbersUtil.convertType(int.class, store_f.GetData("NR5G:K_SSB"));

                // Each location value is written only when it differs from the stored one, which
                // avoids needless store writes.
                if( beforeRBOffset != msg.mRBOffset )
                {
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:RB:OFFSET", msg.mRBOffset, true);
                }

                if( beforeKSSB != msg.mKSSB )
                {
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:K_SSB", msg.mKSSB, true);
                }

                long beforeSSBOffset = NumbersUtil.convertType(long.class, store_f.GetData("NR5G:SSB:OFFSET"));
                // A changed SSB offset is stored and also raises the SSB frequency recalculation
                // flag.
                if( beforeSSBOffset != msg.mSSBOffset )
                {
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:SSB:OFFSET", msg.mSSBOffset, true);
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:SSB:FREQUENCY:CALC", true, true);
                }

                int beforeGSCN = NumbersUtil.convertType(int.class, store_f.GetData("NR5G:GSCN"));
                if( beforeGSCN != msg.mGSCN )
                {
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:GSCN", msg.mGSCN, true);
                }

                long beforeSSBFrequency = NumbersUtil.convertType(long.class, store_f.GetData("NR5G:SSB:FREQUENCY"));
                // The decoded SSB frequency is only compared, not stored. A difference raises the
                // recalculation flag so the frequency is derived again.
                if( beforeSSBFrequency != msg.mSSBFrequency )
                {
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:SSB:FREQUENCY:CALC", true, true);
                }

                // The menu reload is linked to this result so the new values show once the action
                // completes.
                action_f.setResult(Action_F.ActionResult.SUCCESS)
                        .setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, false));

                // Closes the SSB frequency progress dialog if it is open, since the reply means
                // the setting round trip has finished.
                if( E_ProgressUtils.INSTANCE.isProgressShowing("PROGRESS_DIALOG:SSB_FREQ_SETTING") )
                    E_ProgressUtils.INSTANCE.DismissBasicProgessDialog(AppController_CSA.INSTANCE.mActivity, "PROGRESS_DIALOG:SSB_FREQ_SETTING");

                if( AppController_CSA.INSTANCE.IsContinuesMode() )
                    AppController_CSA.INSTANCE.SendMeasMsgControlEvent(action_f, true);
            }
            else
            {
                // A frame id not in the pending list is rejected, and no store values change.
                action_f.setResult(Action_F.ActionResult.FAILED);
            }
        }
        else if( processedStr.equals("NR5G_SET_SSB_LOCATION_MODE") )
        {
            // Raising the location-update flag makes AutoLocationValueSetting request PARM_GET
            // after the next measurement reply.
            action_f.setResult(Action_F.ActionResult.SUCCESS)
                    .setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:LOCATION_PARAM:UPDATE", true, false));
        }
        else if( processedStr.equals("NR5G_SET_OFFSET_CONFIG_MODE") )
        {
            action_f.setResult(Action_F.ActionResult.SUCCESS);

            // Offset config mode 0 pushes the stored SSB offset at once and reads the parameters
            // back. Any other value, 1 by default, defers to the location-update flag.
            int OFFSET_SELECT_INDEX = NumbersUtil.convertType(int.class, store_f.GetData("NR5G:OFFSET:CONFIG_MODE", 1));

            if( OFFSET_SELECT_INDEX == 0 )
            {
                action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "NR5G:SSB:OFFSET", store_f.GetData("NR5G:SSB:OFFSET"), false));
                action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "NR5G:PARM_GET", null, false));
            }
            else
            {
                action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:LOCATION_PARAM:UPDATE", true, false));
            }
        }
        else if( processedStr.equals("NR5G_SET_RB_OFFSET_K_SSB") )
        {
            // Manual selection 1 marks RB offset / K_SSB as the manual source. PARM_GET then reads
            // back the values the instrument now uses.
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:OFFSET:CONFIG_MANUAL:SELECT", 1, true);
            action_f.setResult(Action_F.ActionResult.SUCCESS)
                    .setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "NR5G:PARM_GET", null, false));
        }
        else if( processedStr.equals("NR5G_SET_SSB_OFFSET") )
        {
            // Manual selection 3 marks SSB offset as the manual source, then the parameters are
            // read back.
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:OFFSET:CONFIG_MANUAL:SELECT", 3, true);
            action_f.setResult(Action_F.ActionResult.SUCCESS)
                    .setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "NR5G:PARM_GET", null, false));
        }
        else if( processedStr.equals("NR5G_SET_SSB_FREQUENCY") )
        {
            // Manual selection 4 marks SSB frequency as the manual source, then the parameters are
            // read back.
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:OFFSET:CONFIG_MANUAL:SELECT", 4, true);
            action_f.setResult(Action_F.ActionResult.SUCCESS)
                    .setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "NR5G:PARM_GET", null, false));
        }
        else if( processedStr.equals("NR5G_SET_BAND_CONFIG_MODE") )
        {
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if( processedStr.equals("NR5G_SET_GSCN") )
        {
            // A GSCN change is acknowledged and the parameters are read back, so NR5G:GSCN is
            // refreshed by the PARM_GET branch.
            action_f.setResult(Action_F.ActionResult.SUCCESS)
                    .setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "NR5G:PARM_GET", null, false));
        }
        else if( processedStr.equals("NR5G_SET_ANAL_TYPE") )
        {
            action_f.setResult(Action_F.ActionResult.SUCCESS);

            // Analyzer Type이 변경 될 경우 메뉴 변경 및 측정 변경을 위한 Update 설정
            final Action_F SendMsgAction = (Action_F) AppController_CSA.INSTANCE.GetDataStore().GetData(processedStr);
            if( SendMsgAction != null && SendMsgAction.getTechType() != null )
            {
                TechType Tech = (TechType) SendMsgAction.getTechType();

                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, TechType.GetTechString(Tech) + ":ANAL_TYPE", SendMsgAction.getData(), true);

                // Setting the sync flag to 0 means the constellation parser sees a change once the
                // flag reaches 4 again. It then checks the max SSB index on that reply.
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:UPDATE_TDD_CONFIG", true, true);

                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:SSB_SYNC_FLAG", 0, true);

                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true);
            }
        }
        else if( processedStr.equals("NR5G_SET_TEST_MODEL") )
        {
            action_f.setResult(Action_F.ActionResult.SUCCESS);

            // Store the new test model and reload the menu
            final Action_F SendMsgAction = (Action_F) AppController_CSA.INSTANCE.GetDataStore().GetData(processedStr);
            if( SendMsgAction != null && SendMsgAction.getTechType() != null )
            {
                TechType Tech = (TechType) SendMsgAction.getTechType();

                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, TechType.GetTechString(Tech) + ":TEST_MODEL", SendMsgAction.getData(), true);

                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true);
            }
        }
        else if( processedStr.equals("NR5G_SET_CELL_ID") )
        {
            action_f.setResult(Action_F.ActionResult.SUCCESS);
            // The cell id is stored under the sent action's tech prefix. If the stored action or
            // its tech type is missing, only SUCCESS is set.
            final Action_F SendMsgAction = (Action_F) AppController_CSA.INSTANCE.GetDataStore().GetData(processedStr);
            if( SendMsgAction != null && SendMsgAction.getTechType() != null )
            {
                final TechType Tech = (TechType) SendMsgAction.getTechType();
                final String techMeasStr = TechType.GetTechString(Tech);

                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + ":CELL_ID", SendMsgAction.getData(), true);

                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true);
            }
        }
        else if( processedStr.equals("NR5G_SET_MTV_DL_SYMBOL_INDEX") )
        {
            // The multi-view setting acknowledgements below only report success. No store or view
            // change happens here.
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if( processedStr.equals("NR5G_SET_MTV_UL_SYMBOL_INDEX") )
        {
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if( processedStr.equals("NR5G_SET_MTV_TRACE_TYPE") )
        {
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if( processedStr.equals("NR5G_SET_MTV_TRACE_MODE") )
        {
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if( processedStr.equals("NR5G_SET_MTV_TRACE_DETECTOR") )
        {
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if( processedStr.equals("NR5G_SET_MTV_AVG_HOLD_MODE") )
        {
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        }
        else if( processedStr.equals("NR5G_SET_MTV_AVG_HOLD_NUM") )
        {
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        }
        else
        {
            // NOT DEFINED
            action_f.setResult(Action_F.ActionResult.FAILED);
            action_f.setResultMessage("[MSG:RECV:NR5G] NOT DEFINE RECV PROCESS.");
        }

        return null;
    }
}
