/*
 * Parses and replays exactly as the swept-analyzer parser, with its technology and measurement
 * type.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultBinaryParser;

public class MeasResultParser_RNF extends MeasResultParser_SA
{

    public MeasResultParser_RNF()
    {
        super();
    }

}
