package com.alvivo;

/**
 * Data-binding 을 하지 않은 xml 에 Data-binding 을 하기 위해 사용한 클래스.
 */
public class DataBindingTriggerClass {
}
