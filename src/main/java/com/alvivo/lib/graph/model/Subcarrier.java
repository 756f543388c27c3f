package com.alvivo.lib.graph.model;

/**
 * Class : Subcarrier
 * Subject : 서브 캐리어 선택시 정보를 표시하기 위한 변수
 */
public class Subcarrier {
    /**
     * BarGraphGLRenderer fills mY only when a bar's x equals this exactly.
     */
    public double mX;               // 서브캐리어 선택 위치
    public double mY;               // 서브캐리어 값
}
