package com.alvivo.csa_v1.ini

import com.alvivo.lib.event_processor.action_based.reducer.IDataStore

import rx.functions.Action1

/**
 * Holds the manager and five strings so applyBandPreset can run later with whatever store call
 * receives.
 */
internal class BandPresetManagerLambda6(private val manager: BandPresetManager, private val value1: String, private val value2: String, private val value3: String, private val value4: String, private val value5: String) : Action1<IDataStore> {
    override fun call(obj: IDataStore) {BandPresetManager.applyBandPreset(manager, value1, value2, value3, value4, value5, obj)} }
