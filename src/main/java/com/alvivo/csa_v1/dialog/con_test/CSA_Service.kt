package com.alvivo.csa_v1.dialog.con_test

/**
 * Process-wide service handle that ConformanceTestResultFragment keeps; one instance, made on first use.
 */
class CSA_Service private constructor() {
    companion object {
        private val INSTANCE by lazy { CSA_Service() }

        @JvmStatic
        fun getInstance(): CSA_Service = INSTANCE
    }
}
