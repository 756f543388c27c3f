/*
 * Carries a command number, optional arguments and an optional completion callback.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.xcan

import rx.functions.Action1

data class XcanMsgActionOb(val command: Int, val args: List<Any>?, val completeAction: Action1<Any?>?)
