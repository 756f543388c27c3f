/*
 * Keeps one shared set of color tables: fixed colors for SSB frequency indices, three
 * summary-graph colors, and PCI colors read from a raw text resource. loadColorMap fills all three
 * tables, so call it before getSSBFreqColor or getSummaryGraphColor, whose arrays are null until
 * then. The PCI table lives in a ConcurrentHashMap and starts empty, so getPCIColor returns white
 * for every PCI until loading has put entries in.
 */
package com.alvivo.lib.contents.pci_scan;

import android.app.Activity;
import android.graphics.Color;

import com.alvivo.lib.contents.R;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum PCI_SCAN_ColorMap {
    INSTANCE;

    /**
     * Keys are running indices 0, 1, 2 … in the order valid lines appear in the resource, not
     * numbers parsed from the lines. Calling loadColorMap again overwrites the same keys from 0.
     */
    private Map<Integer, Integer> pciColorMap = new ConcurrentHashMap<>();

    /**
     * 21 entries. Indices 0–8 get the NR color and 9–20 the LTE color. getSSBFreqColor indexes
     * this directly, so any index outside 0–20 throws.
     */
    private int[] ssbFreqIdxColor;

    /**
     * Indexed 0–2 by getSummaryGraphColor.
     */
    private int[] summaryGraphColor;

    public void loadColorMap(Activity mActivity) {

        try {
            //SSB Freq color setting (NR, LTE의 두가지 색상만 해당됨)
            ssbFreqIdxColor = new int[]{
                    getFreqTextColor_NR(),
                    getFreqTextColor_NR(),
                    getFreqTextColor_NR(),
                    getFreqTextColor_NR(),
                    getFreqTextColor_NR(),
                    getFreqTextColor_NR(),
                    getFreqTextColor_NR(),
                    getFreqTextColor_NR(),
                    getFreqTextColor_NR(),
                    getFreqTextColor_LTE(),
                    getFreqTextColor_LTE(),
                    getFreqTextColor_LTE(),
                    getFreqTextColor_LTE(),
                    getFreqTextColor_LTE(),
                    getFreqTextColor_LTE(),
                    getFreqTextColor_LTE(),
                    getFreqTextColor_LTE(),
                    getFreqTextColor_LTE(),
                    getFreqTextColor_LTE(),
                    getFreqTextColor_LTE(),
                    getFreqTextColor_LTE()
            };

            summaryGraphColor = new int[] {
                    0xFFFF0000,//red
                    0xFFFFFF00,//yellow
                    0xFF00FF00//green
            };

            //PCI Color code loading.
            InputStream inputStream = mActivity.getResources().openRawResource(R.raw.nr5g_pci_color_map);
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            String readLineStr;
            int index = 0;
            while ((readLineStr = reader.readLine()) != null) {
                // A line counts only if it has a '#' followed by at least six more characters. For
                // example, "7 #AB81FF" has '#' at 2 and length 9 ≥ 9, so "#AB81FF" is parsed and
                // stored at the next index. Skipped lines do not use up an index.
                int colorStrIdx = readLineStr.indexOf("#");
                if(colorStrIdx != -1 && readLineStr.length() >= colorStrIdx + 7) {
                    // A non-hex text after '#' makes parseColor throw, which jumps to the catch
                    // and stops loading. Entries already put stay in the map.
                    pciColorMap.put(index, Color.parseColor(readLineStr.substring(colorStrIdx, colorStrIdx + 7)));
                    ++index;
                }
            }
            reader.close();
            inputStream.close();
        } catch (Exception e) {
            // Any failure is only printed. Tables filled before it stay as they are.
            e.printStackTrace();
        }
    }
    public int getFreqTextColor_NR() {
        return Color.parseColor("#AB81FF");
    }
    public int getFreqTextColor_LTE() {
        return Color.parseColor("#61BBFF");
    }
    public int getSSBFreqColor(int SSB_FreqNum) {
        return ssbFreqIdxColor[SSB_FreqNum];
    }

    public int getSummaryGraphColor(int graphIdx) {
        return summaryGraphColor[graphIdx];
    }

    public int getPCIColor(int pciNum) {
        // An unknown PCI, or an empty map, falls back to opaque white.
        if (pciColorMap.size() != 0 && pciColorMap.containsKey(pciNum)) {
            return pciColorMap.get(pciNum);
        }
        return Color.parseColor("#ffffff");
    }

    /**
     * Hands out the live concurrent map itself, so changes made by callers show up in getPCIColor.
     */
    public Map<Integer, Integer> getPCIColorMap() {
        return pciColorMap;
    }
}
