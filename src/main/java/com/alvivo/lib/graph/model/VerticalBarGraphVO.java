/*
 * Turns a list of bar objects into parallel arrays of names, sub-names, heights and colours for a
 * bar graph to read. Each bar gets one slot, in list order. The no-argument constructor instead
 * marks the object invalid and leaves every array null and totalCount at 0.
 */
package com.alvivo.lib.graph.model;

import java.util.List;

public class VerticalBarGraphVO {

    public boolean isInvalid = false;

    public int totalCount;

    public double[] yValue;

    public String[] barNames;

    public String[] barSubNames;

    public int[] barColor;

    /**
     * An empty list gives zero-length arrays and totalCount 0, with isInvalid still false. A null
     * list throws NullPointerException at size().
     */
    public VerticalBarGraphVO(List<VerticalBarVO> barVOList) {
        int listCount = barVOList.size();
        this.totalCount = listCount;

        this.barNames = new String[listCount];
        this.barSubNames = new String[listCount];
        this.yValue = new double[listCount];
        this.barColor = new int[listCount];

        for(int i = 0; i< totalCount; i++) {
            this.barNames[i] = barVOList.get(i).getBarName();
            this.barSubNames[i] = barVOList.get(i).getBarSubName();
            this.yValue[i] = barVOList.get(i).getyValue();
            this.barColor[i] = barVOList.get(i).getBarColor();
        }
    }

    public VerticalBarGraphVO() {
        this.isInvalid = true;
    }

    /**
     * Holds one bar's label, sub-label, height and colour, which are read back only through the
     * getters.
     */
    static public class VerticalBarVO {

        private String barName;

        private String barSubName;

        private double yValue;

        private int barColor;

        public VerticalBarVO(String barName, String barSubName, double yValue, int barColor) {
            this.barName = barName;
            this.barSubName = barSubName;
            this.yValue = yValue;
            this.barColor = barColor;
        }

        public String getBarName() {
            return this.barName;
        }

        public String getBarSubName() {
            return this.barSubName;
        }

        public double getyValue() {
            return this.yValue;
        }

        public int getBarColor() {
            return this.barColor;
        }
    }
}
