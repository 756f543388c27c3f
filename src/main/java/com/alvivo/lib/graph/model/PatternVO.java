/*
 * Stores a 2-D grid of power readings centred on the origin and maps the readings to colours. The
 * constructor fixes the grid size and spacing. The update methods write cells and widen a running
 * power minimum and maximum, which getPowerColor uses to scale a cell onto a red-to-blue colour
 * ramp. Coordinates become cells by dividing by the spacing and shifting by half the count.
 */
package com.alvivo.lib.graph.model;

import android.graphics.Point;

import com.alvivo.lib.util.NumbersUtil;

public class PatternVO {

    private int xCount, yCount;
    private double xMin, xInterval;
    private double yMin, yInterval;
    /**
     * Start at extreme values so the first update sets both; the update methods only ever widen
     * them.
     */
    private float powerMax = -999999.f;
    private float powerMin = 999999.f;
    private boolean hasData = false;

    private float[][] patternData;

    private Point topPowerPoint;

    public PatternVO(int xCount, int yCount, double xInterval, double yInterval) {

        this.xCount = xCount;
        this.yCount = yCount;

        this.xInterval = xInterval;
        this.yInterval = yInterval;

        // Centres the grid: 5 columns at spacing 2 give xMin -4, with columns at -4, -2, 0, 2 and
        // 4.
        xMin = -(((double)xCount-1d) * xInterval / 2d);
        yMin = -(((double)yCount-1d) * yInterval / 2d);

        patternData = new float[yCount][xCount];
        // Reference cell for getDrawRefBySlopeOfHypotenuse, set to the centre cell.
        topPowerPoint = new Point(xCount/2, yCount/2);

    }


    public boolean isHasData () {
        return hasData;
    }
    public int getXCount() {
        return xCount;
    }

    public int getYCount() {
        return yCount;
    }

    public double getXInterval() {
        return xInterval;
    }

    public double getYInterval() {
        return yInterval;
    }

    public double getCoordinatedX_ByIdx(int xIdx) {
        return xMin + (xInterval*xIdx);
    }

    public double getCoordinatedY_ByIdx(int yIdx) {
        return yMin + (yInterval * yIdx);
    }


    /**
     * Loops over the size of patternData, so power must be at least that large; every value is
     * also fed into the min and max.
     */
    public void patternPowerUpdate (float[][] power) {
        hasData = true;
        for (int y = 0; y < patternData.length; y++) {
            for (int x = 0; x < patternData[0].length; x++) {
                patternData[y][x] = power[y][x];
                powerMinMaxUpdate(power[y][x]);
            }
        }
    }
    public void patternPowerUpdate (double x, double y, float power) {
        hasData = true;
        // With 5 columns and spacing 2, x = 2 gives 1 + 2 = 3, the column at coordinate 2.
        // Coordinates outside the grid throw ArrayIndexOutOfBoundsException.
        int xIdx = NumbersUtil.convertType(int.class,(x / xInterval)) + (xCount / 2);
        int yIdx = NumbersUtil.convertType(int.class,(y / yInterval)) + (yCount / 2);
        patternData[yIdx][xIdx] = power;
        powerMinMaxUpdate(power);
    }

    public void patternPowerUpdate (int xIdx, int yIdx, float power) {
        hasData = true;
        patternData[yIdx][xIdx] = power;
        powerMinMaxUpdate(power);
    }

    public void powerMinMaxUpdate (float power) {
        if (power > powerMax) {
            powerMax = power;
        }

        if (power < powerMin) {
            powerMin = power;
        }
    }


    /**
     * True when the point is left of the reference X with Y at or above the reference Y, or at or
     * right of the reference X with Y below it.
     */
    public boolean getDrawRefBySlopeOfHypotenuse (double x, double y) {
        double ref_x = getCoordinatedX_ByIdx(topPowerPoint.x);
        double ref_y = getCoordinatedY_ByIdx(topPowerPoint.y);



        if (((x < ref_x) && (y >= ref_y))) {
            return true;
        }
        else if ((x >= ref_x) && (y < ref_y)) {
            return true;
        }
        else {
            return false;
        }
    }

    public float[] getPowerColor (double x, double y) {
        int xIdx = NumbersUtil.convertType(int.class,(x / xInterval)) + (xCount / 2);
        int yIdx = NumbersUtil.convertType(int.class,(y / yInterval)) + (yCount / 2);

        float power = patternData[yIdx][xIdx];
        return getColorArrayByPower(power);
    }

    /**
     * Splits max - min into four equal bands and returns RGBA. Going down from the max: red, green
     * rising to yellow, red fading to green, blue rising to cyan, then green fading to blue at the
     * min. For example, with min -80 and max -40 each band is 10 wide; power -45 gives green 1 -
     * 5/10 = 0.5, so {1, 0.5, 0, 1}.
     */
    private float[] getColorArrayByPower (float power) {
        float[] colorArr = null;
        float minMaxGap = powerMax - powerMin;

        float powerGap = minMaxGap/4f;
        float refPower_1 = powerMax;
        float refPower_2 = powerMax - powerGap;
        float refPower_3 = powerMax - (powerGap * 2);
        float refPower_4 = powerMax - (powerGap * 3);
        float refPower_5 = powerMin;

        if (refPower_1 <= power) {
            colorArr = new float[]{1f, 0f, 0f, 1f};
        }
        else if (refPower_2 <= power) {
            float greenPer = (1 - ((power - refPower_2) / powerGap));
            colorArr = new float[]{1f, greenPer, 0f, 1f};
        }
        else if (refPower_3 <= power) {
            float redPer = ((power - refPower_3) / powerGap);
            colorArr = new float[]{redPer, 1f, 0f, 1f};
        }
        else if (refPower_4 <= power) {
            float bluePer = (1 - ((power - refPower_4) / powerGap));
            colorArr = new float[]{0f, 1f, bluePer, 1f};
        }
        else if (refPower_5 <= power) {
            float greenPer = ((power - refPower_5) / powerGap);
            colorArr = new float[]{0f, greenPer, 1f, 1f};
        }
        else {
            colorArr = new float[]{0f, 0f, 1f, 1f};
        }

        return colorArr;
    }

}
