package com.alvivo.lib.graph.model;

/**
 * Class : SEMMaskLimit
 * Subject : 하나의 SEM 도메인이 가진 절대 또는 상대 Limit를 설정하기 위한 정보 타입
 */
public class SEMMaskLimit {
    private boolean mIsShow;       // 절대 혹은 상대 Line이 Visible = true/False : 로 그려진다 아니다를 판단하는 변수
    private float mStartLimit;      // Y축 시작값
    private float mEndLimit;        // Y축 종료값

    /**
     * The default limit is hidden and has both Y ends at 0.
     */
    public SEMMaskLimit(){
        this.mIsShow = false;
        this.mStartLimit = 0.f;
        this.mEndLimit = 0.f;
    }

    public SEMMaskLimit(boolean isShow, float startLimit, float endLimit){
        this.mIsShow = isShow;
        this.mStartLimit = startLimit;
        this.mEndLimit = endLimit;
    }

    public boolean IsShow() {
        return mIsShow;
    }

    /**
     * Setters return this so calls can be chained, e.g. new
     * SEMMaskLimit().setIsShow(true).setStartLimit(-30f).
     */
    public SEMMaskLimit setIsShow(boolean isShow) {
        this.mIsShow = isShow;
        return this;
    }

    public float getStartLimit() {
        return mStartLimit;
    }

    public SEMMaskLimit setStartLimit(float startLimit) {
        this.mStartLimit = startLimit;
        return this;
    }

    public float getEndLimit() {
        return mEndLimit;
    }

    public SEMMaskLimit setEndLimit(float endLimit) {
        this.mEndLimit = endLimit;
        return this;
    }
}
