package com.alvivo.csa_v1.dialog.con_test

/**
 * Listener slot that ConformanceTestResultFragment holds for its dismissal; nothing registers one.
 */
interface DismissListener
