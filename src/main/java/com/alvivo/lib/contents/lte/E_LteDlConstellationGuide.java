package com.alvivo.lib.contents.lte;

/**
 * Ideal constellation points of each modulation, normalised to unit average power, with the radius
 * of the guide circle drawn around each. The mode type is the sub-information MODE_TYPE code, the
 * bits per symbol (BPSK 1, QPSK 2, 16QAM 4 ... 1024QAM 10).
 */
public enum E_LteDlConstellationGuide {
    BPSK(1), QPSK(2), QAM16(4), QAM64(6), QAM256(8), QAM1024(10);

    private final int modeType;
    private final float[][] guidePoints;
    private final float radius;

    E_LteDlConstellationGuide(int modeType) {
        this.modeType = modeType;
        if (modeType == 1) {
            // (1 + j) / sqrt(2) and its negative
            float v = (float) Math.sqrt(0.5);
            guidePoints = new float[][]{{v, v}, {-v, -v}};
            radius = v / 2;
        } else {
            // a square grid of levels -(n-1), ..., -1, 1, ..., n-1 per axis, scaled to unit power
            int n = 1 << (modeType / 2);
            float scale = (float) Math.sqrt(2.0 * (n * n - 1) / 3.0);
            guidePoints = new float[n * n][];
            for (int i = 0; i < n * n; i++) {
                guidePoints[i] = new float[]{(2 * (i % n) - n + 1) / scale, (2 * (i / n) - n + 1) / scale};
            }
            radius = 0.5f / scale;
        }
    }

    public int GetModeType() {
        return modeType;
    }

    public float[][] GetGuidePoints() {
        return guidePoints;
    }

    public float GetRadius() {
        return radius;
    }

    /** Returns null for a code no modulation has. */
    public static E_LteDlConstellationGuide GetConstGuideEnumObj(int modeType) {
        for (E_LteDlConstellationGuide guide : values()) {
            if (guide.modeType == modeType) return guide;
        }
        return null;
    }
}
