/*
 * Holds the TDD settings for the TAE test as package-private text fields marked @Expose; the class
 * declares no methods.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Auto_Parameter_TAE_TDD implements Serializable {
    @Expose String dLULConfigIndex;
    @Expose String powerBoost;
    @Expose String specialSubframeConfigIndex;
    @Expose String standardProfile;

}
