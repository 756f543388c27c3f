package com.alvivo.csa_v1.dialog.con_test

/**
 * Listener slot that ConformanceTestResultFragment holds for 2D sketch events; nothing registers one.
 */
interface Sketch2DListener
