package com.alvivo.lib.contents;

/**
 * Data Binding 관련 표시할 데이터를 연동하기 위한 BR Class 입니다.
 */
public class BR {
    /**
     * Id 0 means all bindable properties; other ids must differ.
     */
    public static final int _all = 0;
    public static final int dlg_title = 1;
}
