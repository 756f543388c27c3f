/*
 * Bridges a Boolean completion callback to the reducer's calibration-upload-complete call, handing
 * it the stored file path.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.xcan

class UpdateEightCompleteCallback(
    private val reducer: XcanMsgSendReducer_F,
    private val filePath: String
) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        reducer.uploadUserCalibrationFileComplete(this.filePath)
    }
}
