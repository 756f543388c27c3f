/*
 * Constants for the device message protocol: message kinds, notification bit positions, result
 * codes grouped by measurement area, byte widths of primitive values, and codes naming a primitive
 * type. Result codes above 0x7F are cast to byte and so hold negative Java values. This matters
 * whenever they are compared with an unsigned reading of a received byte.
 */
package com.alvivo.csa_v1.protocol;

public interface MessageType {

    byte RF_MSG_REQ = 0;
    byte RF_MSG_RES = 1;
    byte RF_MSG_NOTIFY = 2;
    /**
     * (byte) 0xFF is -1 in Java, the same value as RESULT_Invalid_Input_Err, so the field a byte
     * came from decides which meaning applies.
     */
    byte INTERNAL_NOTIFY_TYPE = (byte) 0xFF;

    //Request Notification Bit 포지션 (Noti 전송에 필요)
    int REQ_NOTI_BIT_NUM_SET_FFT = 0;
    /**
     * Bit numbers, not masks: bit 8 as a mask is 1 << 8 = 0x100, and bit 0 is 0x01.
     */
    int REQ_NOTI_BIT_NUM_SET_NR_PCI_SET_RF = 8;

    byte RESULT_Invalid_Input_Err = (byte) 0xFF;
    byte RESULT_Success = 0x00;
    byte RESULT_Invalid_message = 0x01;
    byte RESULT_Other_reasons = 0x02;
    byte RESULT_Need_parm_set = 0x03;
    byte RESULT_SP_Partial = 0x04;

    byte RESULT_Gate_Wait = 0x05;
    byte RESULT_Gate_Wait_Done = 0x06;
    byte RESULT_Auto_Scale = 0x07;
    byte RESULT_Auto_Scale_Done = 0x08;
    byte RESULT_fw_update_start = 0x09;
    byte RESULT_fw_update_done = 0x0A;
    byte RESULT_MemoryOverload = 0x0C;
    byte RESULT_Parameter_Changed = 0x0D;
    byte RESULT_Timeout_Err = 0x0E;

    /**
     * Different from RESULT_Other_reasons (0x02) despite the near-identical name.
     */
    byte RESULT_Other_reason = 0x0F;

    /*<<<<<<<<<<<<<<<< Measurement 에서 사용되는 Error Code <<<<<<<<<<<<<<<*/
    byte RESULT_Divide_By_Zero_Err = (byte) 0xFD;
    /**
     * As signed bytes these read 0xFD = -3, 0xFE = -2, 0xFB = -5 and 0xFC = -4, so a received
     * value must be cast the same way, or these masked with 0xFF, to match.
     */
    byte RESULT_Memory_Allocation_Err = (byte) 0xFE;
    byte RESULT_FFT_Err = (byte) 0xFB;
    byte RESULT_Sync_Err = (byte) 0xFC;

    /**
     * Every value above 0x7F from here down is negative once cast, for example 0xC1 = -63 and 0xA1
     * = -95.
     */
    byte RESULT_RF_Frequency_Err = (byte) 0xC1;

    byte RESULT_OS_Dynamic_Memory_Allocation_Err = (byte) 0xE1;
    byte RESULT_FPGA_IQ_Capture_Err = (byte) 0xD1;
    byte RESULT_NR_SSB_Location_Search_Err_2 = (byte) 0xA2;
    byte RESULT_NR_SSB_Location_Search_Err = (byte) 0xA1;

    /*>>>>>>>>>>>>>>>> TDD <<<<<<<<<<<<<<<*/
    byte RESULT_LTE_TDD_Standard_Profile_Err = (byte) 0x81;
    /**
     * As signed bytes the TDD codes run from 0x81 = -127 to 0x8C = -116.
     */
    byte RESULT_LTE_TDD_Spec_Version_Err = (byte) 0x82;
    byte RESULT_LTE_TDD_Detect_Method_Err = (byte) 0x83;
    byte RESULT_LTE_TDD_Power_Boost_Err = (byte) 0x84;
    byte RESULT_LTE_TDD_Subframe_Index_Err = (byte) 0x85;
    byte RESULT_LTE_TDD_Symbol_Index_Err = (byte) 0x86;
    byte RESULT_LTE_TDD_Capture_Err = (byte) 0x87;
    byte RESULT_LTE_TDD_DL_Init_Err = (byte) 0x88;
    byte RESULT_LTE_TDD_DL_Analysis_Err = (byte) 0x89;
    byte RESULT_LTE_TDD_UL_DL_Config_Index_Err = (byte) 0x8B;
    byte RESULT_LTE_TDD_Special_Subframe_Config_Index_Err = (byte) 0x8C;
    /*>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>*/

    /*>>>>>>>>>>>>>>>> FDD <<<<<<<<<<<<<<<*/
    byte RESULT_LTE_FDD_Standard_Profile_Err = (byte) 0x61;
    /**
     * The FDD codes 0x61 to 0x69 stay below 0x80 and so are positive as bytes, unlike the TDD
     * group.
     */
    byte RESULT_LTE_FDD_Spec_Version_Err = (byte) 0x62;
    byte RESULT_LTE_FDD_Detect_Method_Err = (byte) 0x63;
    byte RESULT_LTE_FDD_Power_Boost_Err = (byte) 0x64;
    byte RESULT_LTE_FDD_Subframe_Index = (byte) 0x65;
    byte RESULT_LTE_FDD_Symbol_Index = (byte) 0x66;
    byte RESULT_LTE_FDD_Capture_Err = (byte) 0x67;
    byte RESULT_LTE_FDD_DL_Init_Err = (byte) 0x68;
    byte RESULT_LTE_FDD_DL_Analysis_Err = (byte) 0x69;
    /*>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>*/

    /*>>>>>>>>>>>>>>>> MQS <<<<<<<<<<<*/
    byte RESULT_LTE_MQS_Power_Info_Err = (byte) 0x42;
    byte RESULT_LTE_MQS_Frequency_Offset_Info_Err = (byte) 0x43;
    byte RESULT_LTE_MQS_EVM_Info_Err = (byte) 0x44;
    byte RESULT_LTE_MQS_Align_Info_Err = (byte) 0x47;
    byte RESULT_LTE_MQS_Frame_Summary_Info_Err = (byte) 0x4A;
    /*>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>*/

    /*>>>>>>>>>>>>>>> Constellation >>>>>>>>*/
    byte RESULT_LTE_Constellation_Cell_Info_Err = 0x11;
    /**
     * Constellation codes 0x11 to 0x18 lie above the general result codes, which end at 0x0F, so
     * the two ranges don't overlap.
     */
    byte RESULT_LTE_Constellation_Power_Info_Err = 0x12;
    byte RESULT_LTE_Constellation_Frequency_Offset_Info_Err = 0x13;
    byte RESULT_LTE_Constellation_Evm_Info_Err = 0x14;
    byte RESULT_LTE_Constellation_Channel_Power_Info_Err = 0x15;
    byte RESULT_LTE_Constellation_RB_Info_Err = 0x16;
    byte RESULT_LTE_Constellation_Align_Info_Err = 0x17;
    byte RESULT_LTE_Constellation_Channel_Info_Err = 0x18;


    byte RESULT_LTE_Error_Vector_Length_Err = 0x3A;
    byte RESULT_LTE_Error_Vector_Memory_Allocation_Err = 0x3B;
    byte RESULT_LTE_Error_Vector_EVM_Err = 0x3C;
    byte RESULT_LTE_Error_Vector_Average_EVM_Err = 0x3D;

    /**
     * Firmware-update file codes 0xB1 to 0xB4 are -79 to -76 as signed bytes.
     */
    byte RESULT_INVALID_FW_UPDATE_FILE = (byte) 0xB4;
    byte RESULT_OBSOLETE_FW_UPDATE_FILE = (byte) 0xB3;
    byte RESULT_NO_FW_BUILD_INFO_FILE = (byte) 0xB2;
    byte RESULT_NO_FW_UPDATE_FILE = (byte) 0xB1;


    /*============ DATA CONST VALUE ============*/
    int SHORT_OFFSET = 2; // PRIMITIVE_OFFSET

    /**
     * These widths equal Java's Short.BYTES, Integer.BYTES, Float.BYTES, Long.BYTES and
     * Double.BYTES.
     */
    int INT_OFFSET = 4;
    int FLOAT_OFFSET = 4;
    int LONG_OFFSET = 8;
    int DOUBLE_OFFSET = 8;
    /**
     * Type codes rise by one in the order byte, short, int, long, float, double; code 0x03 names
     * long, whose width is LONG_OFFSET, 8 bytes.
     */
    int REQ_PRIMITIVE_BYTE = 0x00;
    int REQ_PRIMITIVE_SHORT = 0x01;
    int REQ_PRIMITIVE_INT = 0x02;
    int REQ_PRIMITIVE_LONG = 0x03;
    int REQ_PRIMITIVE_FLOAT = 0x04;
    int REQ_PRIMITIVE_DOUBLE = 0x05;


}
