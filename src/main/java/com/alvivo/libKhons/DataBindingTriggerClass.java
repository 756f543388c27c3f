package com.alvivo.libKhons;

// Intentionally empty.
public class DataBindingTriggerClass {}
