/*
 * Completion callback that reports the name to KCATestService while it is processing, then exits
 * the service and runs the given callback.
 */
package com.alvivo.csa_v1.service.conformance_test

import com.alvivo.csa_v1.kca_app.KCATestService

internal class ServiceCompleteAction(
    private val name: String,
    private val service: ConformanceTestService,
    private val callback: () -> Unit
): () -> Unit {
    override fun invoke() {
        if (KCATestService.isProcessing())
            KCATestService.serviceComplete(name)
        service.serviceExit()
        callback()
    }
}
