/*
 * Builds the PCI_SCAN_PARAM_SET message for PRIVATE5G mode. On "MODE_SETUP", update fetches the
 * message type from ProtocolLoader_CSA. MakeMessage_PCI_SCAN_PRIVATE5G_ParamSet packs
 * PRIVATE5G-prefixed store values and fixed values into one byte array, and
 * MessageReducer_F.MakeMessage wraps that array. Every other processed string returns null.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.private5g

import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F
import com.alvivo.csa_v1.data_processor.reducer.msg.MessageReducer_F
import com.alvivo.csa_v1.protocol.ProtocolLoader_CSA
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F
import rx.functions.FuncN

public class MessageSendReducer_PRIVATE5G_F : IReducer_F {
        
    /**
     * Only objects[0] is read, as the Store_F, so the action argument supplied by update is
     * ignored. Fields are serialized one by one through CommonReducer_F.ToByteArray using the
     * given value type and joined in the order listed, which therefore defines the byte layout.
     */
    private val MakeMessage_PCI_SCAN_PRIVATE5G_ParamSet:FuncN<ByteArray> =
        FuncN<ByteArray> { objects ->

            val store: Store_F = objects[0] as Store_F
            // Each of these zero-valued locals appears twice in the payload, at different
            // positions.
            val Preamble_Info_Idx:Int = 0
            val Interference_Rejection_Combining_Flag:Int = 0

            // A ClassCastException follows if CombineByteArrays returns anything other than a
            // ByteArray.
            CommonReducer_F.CombineByteArrays.call(
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, Preamble_Info_Idx),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, Interference_Rejection_Combining_Flag),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, store.GetData("PRIVATE5G:CENTER_FREQ")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, store.GetData("PRIVATE5G:ATTEN_MODE")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, store.GetData("PRIVATE5G:ATTEN")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, store.GetData("PRIVATE5G:OFFSET")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, Preamble_Info_Idx),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, store.GetData("PRIVATE5G:LNA")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT_ARRAY, 5),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, Interference_Rejection_Combining_Flag),

                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, store.GetData("PRIVATE5G:SUB_CARRIER_SPACING_IDX")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, 4),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, 2),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, store.GetData("PRIVATE5G:SSB_FREQ")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, store.GetData("PRIVATE5G:BAND_WIDTH")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, 3)
            ) as ByteArray
        }

    /**
     * Only "MODE_SETUP" produces a message. Any other string, or null, leaves changedObject null.
     */
    override fun update(processedStr: String?, action_f: Action_F, store_f: Store_F): Any? {
        var changedObject: Any? = null


        when (processedStr) {
            "MODE_SETUP" -> {
                // Throws NullPointerException through !! when PCI_SCAN_PARAM_SET is absent from
                // msgTypeMap.
                val msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap["PCI_SCAN_PARAM_SET"]!!
                changedObject = MessageReducer_F.MakeMessage.call(msgType, MakeMessage_PCI_SCAN_PRIVATE5G_ParamSet.call(store_f, action_f))
            }
        }
        return changedObject
    }
}
