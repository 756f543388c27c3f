/*
 * Stores a frequency band to leave out, plus a show flag. The band is given as a centre and a
 * width and kept as start and stop values.
 */
package com.alvivo.lib.graph.model;

import com.alvivo.lib.util.NumbersUtil;

/**
 * Class : SEExcludeBand
 * Subject : 전력과 점유대역폭측정 및 등고선측정 수행 시 특정대역폭을 제외하고 평가 및 표시하기 위한 구조체
 */

public class SEExcludeBand {
    private boolean isShow;
    private double sf;
    private double ef;

    public SEExcludeBand(boolean isShow, long cf, long bw){
        this.isShow = isShow;
        setStartStopFreq(cf, bw);
    }

    public void setStartStopFreq(long cf, long bw){
        // bw is halved in long arithmetic before the conversion, so an odd width loses 1: cf =
        // 1000 and bw = 301 give a band from 850 to 1150.
        this.sf = NumbersUtil.convertType(double.class, Long.valueOf(cf - bw / 2L)).doubleValue();
        this.ef = NumbersUtil.convertType(double.class, Long.valueOf(bw / 2L + cf)).doubleValue();
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public double getStartFreq() {
        return this.sf;
    }

    public double getStopFreq() {
        return this.ef;
    }
}
