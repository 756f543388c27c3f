/*
 * Decodes a VSWR distance-to-fault reply: a short mode, a 4-byte resolution frequency, a float
 * resolution distance, a short count, then count floats. It returns the index just after the data.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.body;

import com.google.gson.annotations.Expose;
import com.alvivo.lib.util.ByteOrderUtil;

import java.io.Serializable;

/* VSWR DTF 측정 response */
public class VswrDtfResponse implements Serializable {


    @Expose public int mMode;
    @Expose public long mResolutionFrequency;
    @Expose public float mResolutionDistance;
    @Expose public int mDataCount;
    @Expose public float[] mData;

    public int decode(final byte rawdata[], int index){
        mMode = ByteOrderUtil.getShort(rawdata, index);
        index += 2;
        mResolutionFrequency = ByteOrderUtil.getInt(rawdata, index);
        index += 4;
        mResolutionDistance = ByteOrderUtil.getFloat(rawdata, index);
        index += 4;

        mDataCount = ByteOrderUtil.getShort(rawdata, index);
        index += 2;
        // A count of 0 or less reads no floats and leaves mData as it was.
        if(mDataCount > 0){
            mData = new float[mDataCount];

            for(int i=0; i<mDataCount; i++){
                mData[i] = ByteOrderUtil.getFloat(rawdata, index);
                index+=4;
            }
        }

        return index;
    }

}
