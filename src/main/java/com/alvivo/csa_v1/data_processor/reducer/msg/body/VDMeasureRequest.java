/*
 * Builds the fixed 4-byte body of a VD measure request: mode then cycle, each written as a short.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.body;

import com.alvivo.lib.util.ByteOrderUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * VDMeasure 요청 클래스
 */
    public class VDMeasureRequest {

        public short mMode;

        public short mCycle;

        public int mSize;


        /**
         * Returns this so calls can be chained; encode picks up the new values on its next call.
         */
        public VDMeasureRequest setValue(short mode,short cycle){

            this.mMode=mode;

            this.mCycle=cycle;

            return this;
        }

        private ByteArrayOutputStream byteOut = null;
        private byte[] bufferBytes = null;


        public VDMeasureRequest(short mode,short cycle) {

            setValue(mode,cycle);
            this.mSize = 4; // fixed

            this.bufferBytes = new byte[mSize];

            this.byteOut = new ByteArrayOutputStream();

        }


        /**
         * Writes mode then cycle into the object's own stream, copies the bytes out, then resets
         * the stream so the next call starts empty. If writing fails before the copy, it returns
         * null.
         */
        public byte[] encode(ByteArrayOutputStream byteOutStream) {
            byte[] sendBytes = null;

            try{

                byteOut.write(ByteOrderUtil.short2bytes(mMode));
                byteOut.write(ByteOrderUtil.short2bytes(mCycle));

                sendBytes = byteOut.toByteArray().clone();
                byteOut.flush();
                byteOut.reset();

            }catch (IOException e)
            {
                e.printStackTrace();
            }
            return sendBytes;
        }
}
