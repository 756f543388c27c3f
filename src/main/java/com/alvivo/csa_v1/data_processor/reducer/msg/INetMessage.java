/*
 * Empty class: no fields and only an empty no-argument constructor.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg;

public class INetMessage {

    public INetMessage() {
    }
}
