/*
 * Carries two public int arrays, both null until a caller assigns them.
 */
package com.alvivo.lib.graph.model;

public class SignalDomain {
    public int[] mSymbolNum;
    public int[] mSymbolState;
}
