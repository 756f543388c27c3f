/*
 * Bridges a Boolean completion callback to the reducer's calibration-download-complete call,
 * handing it the destination path it was built with.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.xcan

class UpdateNineCompleteCallback(
    private val reducer: XcanMsgSendReducer_F,
    private val destFilePath: String
) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        reducer.downloadUserCalibrationFileComplete(this.destFilePath)
    }
}
