package com.alvivo.lib.contents.eum

import com.alvivo.lib.event_processor.action_based.ActionCreator_F

internal class ReloadToTargetSnapshot3(
    private val check: EUM_FIELD_CHECK
) {
    suspend operator fun invoke() {
        // The picture result is dispatched before the scenario request. Nothing happens when
        // mapFragment is null.
        check.mapFragment?.SetSnapshotCallback {
            ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:EUM:OUTDOOR:PICTURE:RESULT", it)
            ActionCreator_F.CreateActionWithDispatchNotDefined("SET:PARM:EUM:CREATE:OUTDOOR:SCENARIO", check.outdoorData) // Map Snapshot이 끝났으면 진행
        }
    }
}
