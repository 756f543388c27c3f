package com.alvivo.lib.contents.nr5g;

import com.alvivo.lib.contents.lte.E_LteDlConstellationGuide;

/**
 * The 5G NR downlink modulations; their points, radius and MODE_TYPE codes are those of the LTE
 * guide of the same name.
 */
public enum E_NR5GDlConstellationGuide {
    BPSK, QPSK, QAM16, QAM64, QAM256, QAM1024;

    private E_LteDlConstellationGuide lte() {
        return E_LteDlConstellationGuide.valueOf(name());
    }

    public int GetModeType() {
        return lte().GetModeType();
    }

    public float[][] GetGuidePoints() {
        return lte().GetGuidePoints();
    }

    public float GetRadius() {
        return lte().GetRadius();
    }

    /** Returns null for a code no modulation has. */
    public static E_NR5GDlConstellationGuide GetConstGuideEnumObj(int modeType) {
        E_LteDlConstellationGuide guide = E_LteDlConstellationGuide.GetConstGuideEnumObj(modeType);
        return guide == null ? null : valueOf(guide.name());
    }
}
