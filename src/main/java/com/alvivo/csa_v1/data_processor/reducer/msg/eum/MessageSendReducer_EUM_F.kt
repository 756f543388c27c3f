/*
 * Builds the PCI_SCAN_PARAM_SET message for EUM mode. When update receives "MODE_SETUP", it looks
 * up the message type in ProtocolLoader_CSA. MakeMessage_PCI_SCAN_EUM_ParamSet then packs
 * EUM-prefixed store values and fixed values into one byte array, which
 * MessageReducer_F.MakeMessage wraps. Any other processed string yields null.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.eum

import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F
import com.alvivo.csa_v1.data_processor.reducer.msg.MessageReducer_F
import com.alvivo.csa_v1.protocol.ProtocolLoader_CSA
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F
import rx.functions.FuncN

public class MessageSendReducer_EUM_F : IReducer_F {
        
    /**
     * Casts its first argument to Store_F and never reads the action passed second. Each field is
     * converted by CommonReducer_F.ToByteArray with its declared type and concatenated in argument
     * order, so moving an argument changes the payload layout.
     */
    private val MakeMessage_PCI_SCAN_EUM_ParamSet:FuncN<ByteArray> =
        FuncN<ByteArray> { objects ->

            val store: Store_F = objects[0] as Store_F
            // Both locals are zero, and each is written at two separate positions in the payload.
            val Preamble_Info_Idx:Int = 0
            val Interference_Rejection_Combining_Flag:Int = 0

            // The combined result is cast to ByteArray, so any other return type throws
            // ClassCastException.
            CommonReducer_F.CombineByteArrays.call(
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, Preamble_Info_Idx),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, Interference_Rejection_Combining_Flag),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, store.GetData("EUM:CENTER_FREQ")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, store.GetData("EUM:ATTEN_MODE")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, store.GetData("EUM:ATTEN")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, store.GetData("EUM:OFFSET")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, Preamble_Info_Idx),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, store.GetData("EUM:LNA")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT_ARRAY, 5),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, Interference_Rejection_Combining_Flag),

                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, store.GetData("EUM:SUB_CARRIER_SPACING_IDX")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, 4),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, 2),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, store.GetData("EUM:SSB_FREQ")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, store.GetData("EUM:BAND_WIDTH")),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, 3)
            ) as ByteArray
        }

    /**
     * Returns the built message only for "MODE_SETUP" and null for every other value, including a
     * null processedStr.
     */
    override fun update(processedStr: String?, action_f: Action_F, store_f: Store_F): Any? {
        var changedObject: Any? = null


        when (processedStr) {
            "MODE_SETUP" -> {
                // The !! throws NullPointerException if the protocol map lacks a
                // PCI_SCAN_PARAM_SET entry.
                val msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap["PCI_SCAN_PARAM_SET"]!!
                changedObject = MessageReducer_F.MakeMessage.call(msgType, MakeMessage_PCI_SCAN_EUM_ParamSet.call(store_f, action_f))
            }
        }
        return changedObject
    }
}
