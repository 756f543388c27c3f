package com.alvivo.csa_v1.ini

import com.alvivo.lib.event_processor.action_based.reducer.IDataStore

import rx.functions.Action1

/**
 * Holds the manager and five strings so applyBandPreset can run later with whatever store call
 * receives.
 */
internal class LteKhonsSetupAction(private val manager: BandPresetManager, private val sheetName: String, private val vendor: String, private val service: String, private val mimo: String, private val output: String) : Action1<IDataStore> {
    override fun call(obj: IDataStore) {BandPresetManager.applyBandPreset(manager, sheetName, vendor, service, mimo, output, obj)} }
