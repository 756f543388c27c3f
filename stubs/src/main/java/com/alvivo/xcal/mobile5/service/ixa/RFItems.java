/*
 * Stand-in for the XCAL Mobile open API RF parameter set (an AIDL parcelable). No registry serves
 * it. Only the fields the app reads; -9999 (XcalMobileOpenApi's NULL values) means not measured.
 */
package com.alvivo.xcal.mobile5.service.ixa;

public class RFItems {
    public long nr_FC = -9999;
    public int nr_BW = -9999;
    public String nr_SSB_Period = "";
    public double nr_FSSB = -9999.0;
    public int nr_SCS = -9999;
    public int nr_DL_Slot = -9999;
    public int nr_DL_Symbol = -9999;
    public int nr_UL_Slot = -9999;
    public int nr_UL_Symbol = -9999;
    public float lte_FC = -9999f;
    public int lte_DL_BW = -9999;
}
