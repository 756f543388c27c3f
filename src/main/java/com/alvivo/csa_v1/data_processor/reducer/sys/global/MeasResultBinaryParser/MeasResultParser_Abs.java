/*
 * Base for the binary measurement result parsers: it holds the shared message header, the
 * technology and measurement type, and a null-data flag. In its decode, a subclass first calls
 * headerDecode and then reads its body from the offset that call returns. getHeaderParseStr prints
 * the header values filled by the latest headerDecode. The nested DataType enum turns a scalar or
 * an array into text lines of the form "name(type) : value[0xHEX]", with the hex in big-endian
 * byte order, and can add a description line after them.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultBinaryParser;

import com.alvivo.csa_v1.data_processor.reducer.msg.MessageHeader;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.util.ByteOrderUtil;
import com.alvivo.lib.util.NumbersUtil;

import java.nio.ByteOrder;

public abstract class MeasResultParser_Abs {

    final int headerSize = 16;

    /**
     * One instance per parser; each headerDecode overwrites its fields.
     */
    private MessageHeader header = new MessageHeader();

    /**
     * Set by the subclass constructors and read by their replay and display code.
     */
    TechType techType;
    MeasurementType measType;
    /**
     * Starts false and changes only through setIsNullData; decode never touches it.
     */
    boolean isNullData = false;

    /**
     * Header 파트의 디코딩 해석을 담당하는 메소드
     *
     * @param rawdata 분석하고자 하는 바이너리 데이터 전체
     * @param offset 처리를 시작하고자 하는 시작 위치
     * @return 헤더 부분을 파싱하고 나서의 바이너리 데이터 읽기 위치
     */
    protected int headerDecode(byte[] rawdata, int offset) {

        // How many bytes the header takes is decided by MessageHeader.decode; its returned offset
        // is passed on unchanged.
        offset = header.decode(rawdata, offset);

        return offset;
    }

    /**
     * 헤더 파트에 대하여 정해진 설명 형식으로 문자열을 반환하는 동작을 수행하는 메소드. 상속 받는 클래스마다 따로 사용한다.
     * @return 설명형식의 헤더 정보
     */
    protected String getHeaderParseStr() {

        StringBuilder builder = new StringBuilder();

        builder.append("\n[Header]\n");
        // Each field gives a value line plus a "-> Description" line; the size description says
        // the total is 16 plus the body length.
        builder.append(MeasResultParser_Abs.DataType.U32.getDescriptionData("SIZE", header.mSize,
                "16+body length"));
        builder.append(MeasResultParser_Abs.DataType.U32.getDescriptionData("CMD", header.mCmdType,
                "0x0300F1 : SA, 0x0600F1 : WCDMA, 0x0A01F1 : LTE, 0x0A04F1 : LTE TDD, 0x0C04F1 : 5G NR"));
        builder.append(MeasResultParser_Abs.DataType.U16.getDescriptionData("TID", header.mFrameID));
        builder.append(MeasResultParser_Abs.DataType.U8.getDescriptionData("FLOW", header.mFlow));
        builder.append(MeasResultParser_Abs.DataType.U8.getDescriptionData("Result", header.mErrorCode));
        builder.append(MeasResultParser_Abs.DataType.U32.getDescriptionData("Reserved", header.mNotification));

        return builder.toString();
    }

    public MeasurementType getMeasType(){
        return measType;
    }

    public boolean getIsNullData(){
        return isNullData;
    }

    public void setIsNullData(boolean isNullData){
        this.isNullData = isNullData;
    }

    /**
     * Must read from offset and return the offset just past the bytes it consumed.
     */
    public abstract int decode(byte[] rawdata, int offset);

    /**
     * Builds a readable dump from the fields filled by the latest decode.
     */
    public abstract String getParseStr();

    /**
     * 해석하려는 바이너리의 데이터 형을 지정해주기 위한 enum.
     * 또한 각 데이터 형을 이용하여 바이너리를 설명 형식의 문자열로 표현해주는 기능도 포함하고 있다.
     */
    protected enum DataType {

        U64("U64", 8),

        U32("U32", 4),

        /**
         * The array types reuse the scalar label and count 4 bytes per element.
         */
        U32_Array("U32", 4),

        S32("S32", 4),

        S32_Array("S32", 4),

        F32("F32", 4),

        F32_Array("F32", 4),

        U16("U16", 2),

        U8("U8", 1);

        String typeName;
        int byteSize;

        DataType(String typeName, int byteSize){
            this.typeName = typeName;
            this.byteSize = byteSize;
        }

        /**
         * 각 데이터에 적합한 형태로 형변환해 주고, 이를 문자열로 반환한다.
         *
         * @param data 형변환 할 오브젝트
         * @param arrayIdx 배열형의 데이터일 경우, 몇 번째 인덱스인지를 입력해야 한다. default = 0;
         * @return 문자열
         */
        private String getConvertData(Object data, int arrayIdx) {

            // Stays "NONE" only if no case below matches.
            String strData = "NONE";

            switch (this) {
                case U64: {
                    strData = String.valueOf(NumbersUtil.convertType(long.class, data));
                    break;
                }
                case U32: {
                    strData = String.valueOf(NumbersUtil.convertType(int.class, data));
                    break;
                }
                // Array types expect int[] here, so passing any other type throws
                // ClassCastException; arrayIdx must also be within the array.
                case S32_Array:
                case U32_Array: {
                    int[] dataArray_Int = (int[]) data;
                    strData = String.valueOf(dataArray_Int[arrayIdx]);
                    break;
                }
                case S32:{
                    strData = String.valueOf(NumbersUtil.convertType(int.class, data));
                    break;
                }
                case F32: {
                    strData = String.valueOf(NumbersUtil.convertType(float.class, data));
                    break;
                }

                // Expects float[]; the element at arrayIdx is printed with Java's float
                // formatting.
                case F32_Array: {
                    float[] dataArray_float = (float[]) data;
                    strData = String.valueOf(dataArray_float[arrayIdx]);
                    break;
                }

                case U16: {
                    strData = String.valueOf(NumbersUtil.convertType(short.class, data));
                    break;
                }
                case U8: {
                    strData = String.valueOf(NumbersUtil.convertType(byte.class, data));
                    break;
                }

                default:
                    break;
            }

            return strData;
        }

        /**
         * 각 데이터의 Big Endian 형태의 Hex String 로 반환한다.
         * @param data 문자열로 바꾸고자 하는 오브젝트
         * @param arrayIdx 배열형의 데이터일 경우, 몇 번째 인덱스인지를 입력해야 한다. default = 0;
         * @return 문자열
         */
        private String getHexDataBigEndinan(Object data, int arrayIdx) {

            String strData = "NONE";
            byte byteData[] = null;

            switch (this) {
                case U64: {
                    // Each scalar is converted through NumbersUtil to a Java type of its width,
                    // then serialized big-endian, e.g. U32 value 1 becomes bytes 00 00 00 01.
                    byteData = ByteOrderUtil.long2bytes(NumbersUtil.convertType(long.class, data), ByteOrder.BIG_ENDIAN);
                    break;
                }
                case U32: {
                    byteData = ByteOrderUtil.int2byte(NumbersUtil.convertType(int.class, data), ByteOrder.BIG_ENDIAN);
                    break;
                }

                case S32_Array:
                case U32_Array: {
                    int[] dataArray_Int = (int[]) data;
                    byteData = ByteOrderUtil.int2byte(dataArray_Int[arrayIdx], ByteOrder.BIG_ENDIAN);
                    break;
                }
                case S32: {
                    byteData = ByteOrderUtil.int2byte(NumbersUtil.convertType(int.class, data), ByteOrder.BIG_ENDIAN);
                    break;
                }
                case F32: {
                    byteData = ByteOrderUtil.float2bytes(NumbersUtil.convertType(float.class, data), ByteOrder.BIG_ENDIAN);
                    break;
                }

                case F32_Array:  {
                    float[] dataArray_float = (float[])data;
                    byteData = ByteOrderUtil.float2bytes(dataArray_float[arrayIdx], ByteOrder.BIG_ENDIAN);
                    break;
                }

                case U16: {
                    byteData = ByteOrderUtil.short2bytes(NumbersUtil.convertType(short.class, data), ByteOrder.BIG_ENDIAN);
                    break;
                }

                case U8: {
                    // A single byte has no byte order, so it is wrapped directly.
                    byteData = new byte[]{NumbersUtil.convertType(byte.class, data)};
                    break;
                }

                default:
                    break;
            }

            // If no case produced bytes, the result stays "NONE".
            if(byteData!=null) strData = ByteOrderUtil.byteArrayToHexString(byteData);

            return strData;
        }

        /**
         * 배열형 데이터의 바이트 사이즈를 설정하기 위한 메소드
         * @param data 배열형 데이터 (int[] 또는 float[])
         */
        private void setByteSize(Object data) {
            // Sets byteSize to 4 bytes per element, e.g. float[5] gives 20; scalar types leave it
            // unchanged.
            switch (this) {
                case S32_Array:
                case U32_Array: {
                    int[] dataArray_Int = (int[]) data;
                    byteSize = dataArray_Int.length * 4;
                    break;
                }

                case F32_Array: {
                    float[] dataArray_float = (float[])data;
                    byteSize = dataArray_float.length * 4;
                    break;
                }

                default:
                    break;
            }
        }

        public String getDescriptionData(String fieldName, Object data) {

            StringBuilder builder = new StringBuilder();

            switch (this) {
                case U32_Array:
                case S32_Array:
                case F32_Array: {
                    // setByteSize must run first because the loop bound is byteSize / 4; e.g.
                    // int[3] gives 12, so three lines name[0]..name[2] are printed, and an empty
                    // array yields an empty string.
                    setByteSize(data);
                    for (int i = 0; i < byteSize / 4; i++)
                        builder.append(String.format("%s[%d](%s) : %s[0x%s]\n", fieldName, i, this.typeName, getConvertData(data, i), getHexDataBigEndinan(data, i)));
                    break;
                }

                default: {
                    // Scalar cases ignore the index, so 0 is passed.
                    builder.append(String.format("%s(%s) : %s[0x%s]\n", fieldName, this.typeName, getConvertData(data, 0), getHexDataBigEndinan(data, 0)));
                    break;
                }

            }

            return builder.toString();
        }

        public String getDescriptionData(String fieldName, Object data, String description) {

            // The description comes after all value lines, so for arrays it follows the last
            // element.
            return (getDescriptionData(fieldName, data) + String.format("-> Description : %s\n", description));
        }
    }
}
