package com.priratec;

import static com.google.common.collect.Lists.newArrayList;

import com.google.common.collect.Lists;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.NumbersUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;
import rx.functions.Action3;

public enum VoiceAction {
    /**
     * Capture is refused while recording: if SYS:IS_RECORD reads true, nothing is dispatched and
     * code 3 is reported; otherwise the direct-capture title action goes out with true and code 0
     * follows. The (Boolean) cast unboxes the stored value, so that key must hold a Boolean; false
     * is passed as GetData's second argument. The lambda's second parameter is named intents here
     * and value elsewhere, but in every constant it is the recognizer payload, and handlers that
     * need no spoken value ignore it.
     */
    COMMON_CAPTURE(newArrayList("capture", "capture_on-pre-imp", "screenshot", "screenshot_on-pre-imp"),
            (IDataStore dataStore, Object intents, String resultSentence) -> {
                int errorCode = 0;
                boolean isRecord = (Boolean) dataStore.GetData("SYS:IS_RECORD", false);
                if (isRecord == false) {
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TITLE:DIRECT_CAPTURE", true);
                } else {
                    errorCode = 3;
                }
                voiceRecognitionResultShow(errorCode, resultSentence, "capture", "");
            }),
    /**
     * Starting a recording uses the same guard as capture: while SYS:IS_RECORD is true the handler
     * reports code 3 and dispatches nothing; otherwise it dispatches the record title action with
     * true. All five keys, the screen_record aliases included, reach this handler and report the
     * key video_record.
     */
    COMMON_VIDEO_RECORD_START(newArrayList("video_record", "video_record-pre-imp", "video_record_on-pre-imp", "screen_record", "screen_record_on-pre-imp"),
            (IDataStore dataStore, Object intents, String resultSentence) -> {
                int errorCode = 0;
                boolean isRecord = (Boolean) dataStore.GetData("SYS:IS_RECORD", false);
                if (isRecord == false) {
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TITLE:RECORD", true);
                } else {
                    errorCode = 3;
                }
                voiceRecognitionResultShow(errorCode, resultSentence, "video_record", "");
            }),
    /**
     * Stop mirrors start. It needs SYS:IS_RECORD to be true and then dispatches the record-save
     * title action with false, so saying stop while nothing records gives code 3. Only the
     * -pre-imp spellings are listed, so a bare video_record_off intent falls through to NOT_FOUND.
     */
    COMMON_VIDEO_RECORD_STOP(newArrayList("video_record_off-pre-imp", "screen_record_off-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                boolean isRecord = (Boolean) dataStore.GetData("SYS:IS_RECORD", false);
                if (isRecord == true) {
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TITLE:RECORD_SAVE", false);
                } else {
                    errorCode = 3;
                }
                voiceRecognitionResultShow(errorCode, resultSentence, "video_record_off-pre-imp", "");
            }),
    /**
     * Full screen and normal screen dispatch the same main-menu hide action, with true here and
     * false in COMMON_NORMAL_SCREEN. Neither reads any state, so both always report code 0.
     */
    COMMON_FULL_SCREEN(newArrayList("full_screen", "full_screen_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:HIDE:MAIN:MENU", true);
                voiceRecognitionResultShow(errorCode, resultSentence, "full_screen", "");
            }),
    COMMON_NORMAL_SCREEN(newArrayList("default_screen", "default_screen_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:HIDE:MAIN:MENU", false);
                voiceRecognitionResultShow(errorCode, resultSentence, "default_screen", "");
            }),
    /**
     * Lock and unlock share the UN_LOCK title action, with payload true and false respectively.
     * Neither checks the current lock state, so repeating either command still reports success.
     */
    COMMON_SCREEN_LOCK(newArrayList("screen_lock", "screen_lock_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TITLE:UN_LOCK", true);
                voiceRecognitionResultShow(errorCode, resultSentence, "screen_lock", "");
            }),
    /**
     * The key screen_lock_off-pre-imp is routed here, so switching the lock off and unlocking are
     * the same command.
     */
    COMMON_SCREEN_UNLOCK(newArrayList("screen_unlock", "screen_lock_off-pre-imp", "screen_unlock_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TITLE:UN_LOCK", false);
                voiceRecognitionResultShow(errorCode, resultSentence, "screen_unlock", "");
            }),
    /**
     * Writes the same reference-clock value, 0, as COMMON_REF_CLOCK_GPS. The two constants differ
     * only in their intent keys and in the key they report.
     */
    COMMON_GPS_ON(newArrayList("gps_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                // reference clock 0 = GPS
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:SYS:REF_CLOCK", 0);
                voiceRecognitionResultShow(errorCode, resultSentence, "gps_on-pre-imp", "");
            }),
    /**
     * Writes reference-clock value 1, the same as COMMON_REF_CLOCK_INTERNAL. Turning GPS off
     * therefore always selects that value and does not restore any earlier source.
     */
    COMMON_GPS_OFF(newArrayList("gps_off-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                // reference clock 1 = internal
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:SYS:REF_CLOCK", 1);
                voiceRecognitionResultShow(errorCode, resultSentence, "gps_off-pre-imp", "");
            }),
    /**
     * Dispatches the remote-support run action with a null payload and no precondition, so the
     * result shown is always code 0.
     */
    COMMON_TEAM_VIEWER(newArrayList("team_viewer", "team_viewer_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:DEV_CON:REMOTE:TV_QS:RUN", null);
                voiceRecognitionResultShow(errorCode, resultSentence, "team_viewer", "");
            }),
    /**
     * Debug mode on and off are matched but do nothing except report code 4, not defined. Listing
     * the keys here keeps them from reaching NOT_FOUND, whose code 1 would show the unknown-reason
     * text instead.
     */
    COMMON_DEBUG_ON(newArrayList("debug_mode_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 4;
                voiceRecognitionResultShow(errorCode, resultSentence, "debug_mode_on-pre-imp", "");
            }),
    COMMON_DEBUG_OFF(newArrayList("debug_mode_off-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 4;
                voiceRecognitionResultShow(errorCode, resultSentence, "debug_mode_off-pre-imp", "");
            }),
    /**
     * The three reference-clock constants write 1, 2 and 0 respectively to SET:PARM:SYS:REF_CLOCK.
     * None of them reads the current value, so each always reports success.
     */
    COMMON_REF_CLOCK_INTERNAL(newArrayList("reference_clock_internal", "clock_internal-pre-imp", "reference_clock_internal-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:SYS:REF_CLOCK", 1);
                voiceRecognitionResultShow(errorCode, resultSentence, "reference_clock_internal", "");
            }),
    COMMON_REF_CLOCK_EXTERNAL(newArrayList("reference_clock_external", "clock_external-pre-imp", "reference_clock_external-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:SYS:REF_CLOCK", 2);
                voiceRecognitionResultShow(errorCode, resultSentence, "reference_clock_external", "");
            }),
    COMMON_REF_CLOCK_GPS(newArrayList("reference_clock_gps", "clock_gps-pre-imp", "reference_clock_gps-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:SYS:REF_CLOCK", 0);
                voiceRecognitionResultShow(errorCode, resultSentence, "reference_clock_gps", "");
            }),

    /**
     * Mode constants switch technology and measurement in one step through techMeasChange, guarded
     * by the technology flag and the measurement flag together. If either FeatureCSA flag is
     * false, the call is skipped and code 3 is reported. MODE_SP and MODE_SP_SA reach the same
     * swept-analyzer state and differ only in their keys.
     */
    MODE_SP(newArrayList("spectrum_analyzer", "spectrum_analyzer_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                if (FeatureCSA.SUPPORT_SPECTRUM && FeatureCSA.SUPPORT_SWEPT_ANALYZER) {
                    techMeasChange(TechType.SA_SETUP, MeasurementType.SP_SWEPT_ANALYZER);
                } else {
                    errorCode = 3;
                }
                voiceRecognitionResultShow(errorCode, resultSentence, "spectrum_analyzer", "");
            }),
    MODE_SP_SA(newArrayList("spectrum_analyzer_swept_analyzer", "spectrum_analyzer_swept_analyzer_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                if (FeatureCSA.SUPPORT_SPECTRUM && FeatureCSA.SUPPORT_SWEPT_ANALYZER) {
                    techMeasChange(TechType.SA_SETUP, MeasurementType.SP_SWEPT_ANALYZER);
                } else {
                    errorCode = 3;
                }
                voiceRecognitionResultShow(errorCode, resultSentence, "spectrum_analyzer_swept_analyzer", "");
            }),
    /**
     * Each of the remaining spectrum modes pairs SUPPORT_SPECTRUM with the flag for its own
     * measurement, here SUPPORT_CHANNEL_POWER.
     */
    MODE_SP_CHP(newArrayList("spectrum_analyzer_channel_power", "spectrum_analyzer_channel_power_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                if (FeatureCSA.SUPPORT_SPECTRUM && FeatureCSA.SUPPORT_CHANNEL_POWER) {
                    techMeasChange(TechType.SA_SETUP, MeasurementType.SP_CHENNEL_POWER);
                } else {
                    errorCode = 3;
                }
                voiceRecognitionResultShow(errorCode, resultSentence, "spectrum_analyzer_channel_power", "");
            }),
    MODE_SP_OBW(newArrayList("spectrum_analyzer_obw", "spectrum_analyzer_obw_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                if (FeatureCSA.SUPPORT_SPECTRUM && FeatureCSA.SUPPORT_OBW) {
                    techMeasChange(TechType.SA_SETUP, MeasurementType.SP_OBW);
                } else {
                    errorCode = 3;
                }
                voiceRecognitionResultShow(errorCode, resultSentence, "spectrum_analyzer_obw", "");
            }),
    MODE_SP_ACLR(newArrayList("spectrum_analyzer_aclr", "spectrum_analyzer_aclr_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                if (FeatureCSA.SUPPORT_SPECTRUM && FeatureCSA.SUPPORT_ACLR) {
                    techMeasChange(TechType.SA_SETUP, MeasurementType.SP_ACLR);
                } else {
                    errorCode = 3;
                }
                voiceRecognitionResultShow(errorCode, resultSentence, "spectrum_analyzer_aclr", "");
            }),
    MODE_SP_SEM(newArrayList("spectrum_analyzer_sem", "spectrum_analyzer_sem_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                if (FeatureCSA.SUPPORT_SPECTRUM && FeatureCSA.SUPPORT_SEM) {
                    techMeasChange(TechType.SA_SETUP, MeasurementType.SP_SEM);
                } else {
                    errorCode = 3;
                }
                voiceRecognitionResultShow(errorCode, resultSentence, "spectrum_analyzer_sem", "");
            }),
    MODE_SP_SE(newArrayList("spectrum_analyzer_spurious_emission", "spectrum_analyzer_spurious_emission_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                if (FeatureCSA.SUPPORT_SPECTRUM && FeatureCSA.SUPPORT_SE) {
                    techMeasChange(TechType.SA_SETUP, MeasurementType.SP_SE);
                } else {
                    errorCode = 3;
                }
                voiceRecognitionResultShow(errorCode, resultSentence, "spectrum_analyzer_spurious_emission", "");
            }),
    MODE_SP_HD(newArrayList("spectrum_analyzer_harmonic_distortion", "spectrum_analyzer_harmonic_distortion_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                if (FeatureCSA.SUPPORT_SPECTRUM && FeatureCSA.SUPPORT_HARMONICS) {
                    techMeasChange(TechType.SA_SETUP, MeasurementType.SP_HD);
                } else {
                    errorCode = 3;
                }
                voiceRecognitionResultShow(errorCode, resultSentence, "spectrum_analyzer_harmonic_distortion", "");
            }),
    /**
     * The bare 5G NR mode lands on channel power, so it needs SUPPORT_CHANNEL_POWER as well as
     * SUPPORT_NR5G. With channel power disabled, saying only the technology name reports code 3,
     * even if other NR measurements are enabled.
     */
    MODE_NR5G(newArrayList("5g_nr", "5g_nr_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                if (FeatureCSA.SUPPORT_NR5G && FeatureCSA.SUPPORT_CHANNEL_POWER) {
                    techMeasChange(TechType.NR5G_SETUP, MeasurementType.SP_CHENNEL_POWER);
                } else {
                    errorCode = 3;
                }
                voiceRecognitionResultShow(errorCode, resultSentence, "5g_nr", "");
            }),
    MODE_NR5G_CHP(newArrayList("5g_nr_channel_power", "5g_nr_channel_power_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                if (FeatureCSA.SUPPORT_NR5G && FeatureCSA.SUPPORT_CHANNEL_POWER) {
                    techMeasChange(TechType.NR5G_SETUP, MeasurementType.SP_CHENNEL_POWER);
                } else {
                    errorCode = 3;
                }
                voiceRecognitionResultShow(errorCode, resultSentence, "5g_nr_channel_power", "");
            }),
    MODE_NR5G_OBW(newArrayList("5g_nr_obw", "5g_nr_obw_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                if (FeatureCSA.SUPPORT_NR5G && FeatureCSA.SUPPORT_OBW) {
                    techMeasChange(TechType.NR5G_SETUP, MeasurementType.SP_OBW);
                } else {
                    errorCode = 3;
                }
                voiceRecognitionResultShow(errorCode, resultSentence, "5g_nr_obw", "");
            }),
    MODE_NR5G_ACLR(newArrayList("5g_nr_aclr", "5g_nr_aclr_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                if (FeatureCSA.SUPPORT_NR5G && FeatureCSA.SUPPORT_ACLR) {
                    techMeasChange(TechType.NR5G_SETUP, MeasurementType.SP_ACLR);
                } else {
                    errorCode = 3;
                }
                voiceRecognitionResultShow(errorCode, resultSentence, "5g_nr_aclr", "");
            }),
    MODE_NR5G_SEM(newArrayList("5g_nr_sem", "5g_nr_sem_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                if (FeatureCSA.SUPPORT_NR5G && FeatureCSA.SUPPORT_SEM) {
                    techMeasChange(TechType.NR5G_SETUP, MeasurementType.SP_SEM);
                } else {
                    errorCode = 3;
                }
                voiceRecognitionResultShow(errorCode, resultSentence, "5g_nr_sem", "");
            }),
    MODE_NR5G_SE(newArrayList("5g_nr_spurious_emission", "5g_nr_spurious_emission_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                if (FeatureCSA.SUPPORT_NR5G && FeatureCSA.SUPPORT_SE) {
                    techMeasChange(TechType.NR5G_SETUP, MeasurementType.SP_SE);
                } else {
                    errorCode = 3;
                }
                voiceRecognitionResultShow(errorCode, resultSentence, "5g_nr_spurious_emission", "");
            }),
    /**
     * Constellation, error vector, multi view and EIRP use NR5G-specific measurement types.
     * techMeasChange passes them to IsNR5GDLMeasureType to choose between the two NR5G menu types.
     */
    MODE_NR5G_CONST(newArrayList("5g_nr_constellation", "5g_nr_constellation_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                if (FeatureCSA.SUPPORT_NR5G && FeatureCSA.SUPPORT_NR5G_CONSTELLATION) {
                    techMeasChange(TechType.NR5G_SETUP, MeasurementType.NR5G_DL_CONSTELLATION);
                } else {
                    errorCode = 3;
                }
                voiceRecognitionResultShow(errorCode, resultSentence, "5g_nr_constellation", "");
            }),
    MODE_NR5G_ERROR_V(newArrayList("5g_nr_error_vector", "5g_nr_error_vector_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                if (FeatureCSA.SUPPORT_NR5G && FeatureCSA.SUPPORT_NR5G_ERROR_VECTOR) {
                    techMeasChange(TechType.NR5G_SETUP, MeasurementType.NR5G_DL_ERROR_VECTOR);
                } else {
                    errorCode = 3;
                }
                voiceRecognitionResultShow(errorCode, resultSentence, "5g_nr_error_vector", "");
            }),
    MODE_NR5G_MTV(newArrayList("5g_nr_ul_dl_multi_view", "5g_nr_ul_dl_multi_view_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                if (FeatureCSA.SUPPORT_NR5G && FeatureCSA.SUPPORT_NR5G_MULTI_VIEW) {
                    techMeasChange(TechType.NR5G_SETUP, MeasurementType.NR5G_DL_UL_MULTIVIEW);
                } else {
                    errorCode = 3;
                }
                voiceRecognitionResultShow(errorCode, resultSentence, "5g_nr_ul_dl_multi_view", "");
            }),
    MODE_NR5G_EIRP(newArrayList("5g_nr_eirp", "5g_nr_eirp_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                if (FeatureCSA.SUPPORT_NR5G && FeatureCSA.SUPPORT_NR5G_EIRP) {
                    techMeasChange(TechType.NR5G_SETUP, MeasurementType.NR5G_DL_EIRP);
                } else {
                    errorCode = 3;
                }
                voiceRecognitionResultShow(errorCode, resultSentence, "5g_nr_eirp", "");
            }),
    /**
     * The LTE constants accept both the lte and lte_fdd spellings, with and without the on-pre-imp
     * suffix, and always report the lte_fdd form of the key.
     */
    MODE_LTE(newArrayList("lte", "lte_fdd", "lte_on-pre-imp", "lte_fdd_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                if (FeatureCSA.SUPPORT_LTE && FeatureCSA.SUPPORT_CHANNEL_POWER) {
                    techMeasChange(TechType.LTE_SETUP, MeasurementType.SP_CHENNEL_POWER);
                } else {
                    errorCode = 3;
                }
                voiceRecognitionResultShow(errorCode, resultSentence, "lte_fdd", "");
            }),
    MODE_LTE_CHP(newArrayList("lte_channel_power", "lte_fdd_channel_power", "lte_channel_power_on-pre-imp", "lte_fdd_channel_power_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                if (FeatureCSA.SUPPORT_LTE && FeatureCSA.SUPPORT_CHANNEL_POWER) {
                    techMeasChange(TechType.LTE_SETUP, MeasurementType.SP_CHENNEL_POWER);
                } else {
                    errorCode = 3;
                }
                voiceRecognitionResultShow(errorCode, resultSentence, "lte_fdd_channel_power", "");
            }),
    MODE_LTE_OBW(newArrayList("lte_obw", "lte_fdd_obw", "lte_obw_on-pre-imp", "lte_fdd_obw_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                if (FeatureCSA.SUPPORT_LTE && FeatureCSA.SUPPORT_OBW) {
                    techMeasChange(TechType.LTE_SETUP, MeasurementType.SP_OBW);
                } else {
                    errorCode = 3;
                }
                voiceRecognitionResultShow(errorCode, resultSentence, "lte_fdd_obw", "");
            }),
    MODE_LTE_ACLR(newArrayList("lte_aclr", "lte_fdd_aclr", "lte_aclr_on-pre-imp", "lte_fdd_aclr_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                if (FeatureCSA.SUPPORT_LTE && FeatureCSA.SUPPORT_ACLR) {
                    techMeasChange(TechType.LTE_SETUP, MeasurementType.SP_ACLR);
                } else {
                    errorCode = 3;
                }
                voiceRecognitionResultShow(errorCode, resultSentence, "lte_fdd_aclr", "");
            }),
    MODE_LTE_SEM(newArrayList("lte_sem", "lte_fdd_sem", "lte_sem_on-pre-imp", "lte_fdd_sem_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                if (FeatureCSA.SUPPORT_LTE && FeatureCSA.SUPPORT_SEM) {
                    techMeasChange(TechType.LTE_SETUP, MeasurementType.SP_SEM);
                } else {
                    errorCode = 3;
                }
                voiceRecognitionResultShow(errorCode, resultSentence, "lte_fdd_sem", "");
            }),
    MODE_LTE_SE(newArrayList("lte_spurious_emission", "lte_fdd_spurious_emission", "lte_spurious_emission_on-pre-imp", "lte_fdd_spurious_emission_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                if (FeatureCSA.SUPPORT_LTE && FeatureCSA.SUPPORT_SE) {
                    techMeasChange(TechType.LTE_SETUP, MeasurementType.SP_SE);
                } else {
                    errorCode = 3;
                }
                voiceRecognitionResultShow(errorCode, resultSentence, "lte_fdd_spurious_emission", "");
            }),
    /**
     * The LTE-specific measurements (constellation, error vector and MQS) each have their own
     * feature flag. techMeasChange passes them to IsLteDLMeasureType to pick the LTE menu type.
     */
    MODE_LTE_CONST(newArrayList("lte_constellation", "lte_fdd_constellation", "lte_constellation_on-pre-imp", "lte_fdd_constellation_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                if (FeatureCSA.SUPPORT_LTE && FeatureCSA.SUPPORT_LTE_CONSTELLATION) {
                    techMeasChange(TechType.LTE_SETUP, MeasurementType.LTE_DL_CONSTELLATION);
                } else {
                    errorCode = 3;
                }
                voiceRecognitionResultShow(errorCode, resultSentence, "lte_fdd_constellation", "");
            }),
    MODE_LTE_ERR_V(newArrayList("lte_error_vector", "lte_fdd_error_vector", "lte_error_vector_on-pre-imp", "lte_fdd_error_vector_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                if (FeatureCSA.SUPPORT_LTE && FeatureCSA.SUPPORT_LTE_ERROR_VECTOR) {
                    techMeasChange(TechType.LTE_SETUP, MeasurementType.LTE_DL_ERROR_VECTOR);
                } else {
                    errorCode = 3;
                }
                voiceRecognitionResultShow(errorCode, resultSentence, "lte_fdd_error_vector", "");
            }),
    MODE_LTE_MQS(newArrayList("lte_mqs", "lte_fdd_mqs", "lte_mqs_on-pre-imp", "lte_fdd_mqs_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                if (FeatureCSA.SUPPORT_LTE && FeatureCSA.SUPPORT_LTE_MQS) {
                    techMeasChange(TechType.LTE_SETUP, MeasurementType.LTE_DL_MQS);
                } else {
                    errorCode = 3;
                }
                voiceRecognitionResultShow(errorCode, resultSentence, "lte_fdd_mqs", "");
            }),
    /**
     * WCDMA mode lands on channel power and, like the other technology modes, requires
     * SUPPORT_CHANNEL_POWER in addition to SUPPORT_WCDMA.
     */
    MODE_WCDMA(newArrayList("wcdma", "wcdma_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                if (FeatureCSA.SUPPORT_WCDMA && FeatureCSA.SUPPORT_CHANNEL_POWER) {
                    techMeasChange(TechType.WCDMA_SETUP, MeasurementType.SP_CHENNEL_POWER);
                } else {
                    errorCode = 3;
                }
                voiceRecognitionResultShow(errorCode, resultSentence, "wcdma", "");
            }),
    MODE_WCDMA_CHP(newArrayList("wcdma_channel_power", "wcdma_channel_power_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                if (FeatureCSA.SUPPORT_WCDMA && FeatureCSA.SUPPORT_CHANNEL_POWER) {
                    techMeasChange(TechType.WCDMA_SETUP, MeasurementType.SP_CHENNEL_POWER);
                } else {
                    errorCode = 3;
                }
                voiceRecognitionResultShow(errorCode, resultSentence, "wcdma_channel_power", "");
            }),
    MODE_WCDMA_OBW(newArrayList("wcdma_obw", "wcdma_obw_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                if (FeatureCSA.SUPPORT_WCDMA && FeatureCSA.SUPPORT_OBW) {
                    techMeasChange(TechType.WCDMA_SETUP, MeasurementType.SP_OBW);
                } else {
                    errorCode = 3;
                }
                voiceRecognitionResultShow(errorCode, resultSentence, "wcdma_obw", "");
            }),
    MODE_WCDMA_ACLR(newArrayList("wcdma_aclr", "wcdma_aclr_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                if (FeatureCSA.SUPPORT_WCDMA && FeatureCSA.SUPPORT_ACLR) {
                    techMeasChange(TechType.WCDMA_SETUP, MeasurementType.SP_ACLR);
                } else {
                    errorCode = 3;
                }
                voiceRecognitionResultShow(errorCode, resultSentence, "wcdma_aclr", "");
            }),
    MODE_WCDMA_SEM(newArrayList("wcdma_sem", "wcdma_sem_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                if (FeatureCSA.SUPPORT_WCDMA && FeatureCSA.SUPPORT_SEM) {
                    techMeasChange(TechType.WCDMA_SETUP, MeasurementType.SP_SEM);
                } else {
                    errorCode = 3;
                }
                voiceRecognitionResultShow(errorCode, resultSentence, "wcdma_sem", "");
            }),
    MODE_WCDMA_SE(newArrayList("wcdma_spurious_emission", "wcdma_spurious_emission_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                if (FeatureCSA.SUPPORT_WCDMA && FeatureCSA.SUPPORT_SE) {
                    techMeasChange(TechType.WCDMA_SETUP, MeasurementType.SP_SE);
                } else {
                    errorCode = 3;
                }
                voiceRecognitionResultShow(errorCode, resultSentence, "wcdma_spurious_emission", "");
            }),
    /**
     * Code domain power and modulation accuracy are WCDMA-only measurements, each gated by its own
     * flag. techMeasChange gives every WCDMA measurement the same menu type.
     */
    MODE_WCDMA_CDP(newArrayList("wcdma_code_domain_power", "wcdma_code_domain_power_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                if (FeatureCSA.SUPPORT_WCDMA && FeatureCSA.SUPPORT_WCDMA_CODE_DOMAIN) {
                    techMeasChange(TechType.WCDMA_SETUP, MeasurementType.WCDMA_CODE_DOMAIN);
                } else {
                    errorCode = 3;
                }
                voiceRecognitionResultShow(errorCode, resultSentence, "wcdma_code_domain_power", "");
            }),
    MODE_WCDMA_MODACC(newArrayList("wcdma_modulation_accuracy", "wcdma_modulation_accuracy_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                if (FeatureCSA.SUPPORT_WCDMA && FeatureCSA.SUPPORT_WCDMA_POLAR_VECTOR) {
                    techMeasChange(TechType.WCDMA_SETUP, MeasurementType.WCDMA_MA_POLAR_VECTOR);
                } else {
                    errorCode = 3;
                }
                voiceRecognitionResultShow(errorCode, resultSentence, "wcdma_modulation_accuracy", "");
            }),

    /**
     * Automatic measurement needs the feature flag plus two runtime conditions, IS_CONNECTED and
     * SYS:SERVER:CON:OK. The && chain stops at the first false term, and any failure reports code
     * 3.
     */
    MODE_AUTO_TEST(newArrayList("auto_measurement", "auto_measurement_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                if (FeatureCSA.SUPPORT_AUTO_TEST && isDeviceConnected(dataStore) && isServerConnected(dataStore)) {
                    techMeasChange(TechType.AUTO_SETUP, MeasurementType.AUTO_MEAS_RESULT);
                } else {
                    errorCode = 3;
                }
                voiceRecognitionResultShow(errorCode, resultSentence, "auto_measurement", "");
            }),
    /**
     * Coverage scan needs only the device connection, not the server, and switches to the PCI scan
     * technology with its PCI_SCAN measurement.
     */
    MODE_PCI_SCAN(newArrayList("5g_nr_coverage_scan", "5g_nr_coverage_scan_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                if (FeatureCSA.SUPPORT_PCI_SCAN && isDeviceConnected(dataStore)) {
                    techMeasChange(TechType.PCI_SCAN_SETUP, MeasurementType.PCI_SCAN);
                } else {
                    errorCode = 3;
                }
                voiceRecognitionResultShow(errorCode, resultSentence, "5g_nr_coverage_scan", "");
            }),
    /**
     * Spurious detection checks the same three conditions as automatic measurement: the IH feature
     * flag, a connected device and a connected server.
     */
    MODE_IH(newArrayList("spurious", "spurious_on-pre-imp", "spurious_detect_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                if (FeatureCSA.SUPPORT_IH && isDeviceConnected(dataStore) && isServerConnected(dataStore)) {
                    techMeasChange(TechType.IH_SETUP, MeasurementType.IH_SPECTRUM);
                } else {
                    errorCode = 3;
                }
                voiceRecognitionResultShow(errorCode, resultSentence, "spurious", "");
            }),
    /**
     * One command covers two cases. A scan entity of exactly Wifi switches into Wi-Fi scan mode,
     * and any other value, none included, starts a scan in whichever scan technology is already
     * active.
     */
    MODE_SCAN(newArrayList("scan", "scan_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                String valueStr = "";
                // The payload is either the recognizer's JSON array, read through getScan, or a
                // plain string used as is. Any other type, null included, leaves valueStr empty.
                if (value instanceof JSONArray) {
                    valueStr = getScan((JSONArray) value);
                } else if (value instanceof String) {
                    valueStr = (String) value;
                }
                // The comparison is exact and case-sensitive, so wifi or WiFi takes the other
                // branch.
                if (valueStr.equals("Wifi")) {
                    if (FeatureCSA.SUPPORT_WIFI_SCAN && isDeviceConnected(dataStore)) {
                        techMeasChange(TechType.WIFI_SCAN_SETUP, MeasurementType.WIFI_SCAN);
                    } else {
                        errorCode = 3;
                    }
                } else {
                    // Outside the Wifi branch, the current TECH_TYPE decides: PCI scan sets
                    // SCAN_START, Wi-Fi scan starts a measurement, and every other technology
                    // reports code 3.
                    TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
                    switch (techType) {
                        case PCI_SCAN_SETUP:
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:PCI_SCAN:SCAN_START", true);
                            break;
                        case WIFI_SCAN_SETUP:
                            // A Wi-Fi scan starts only from state 0. When the state is anything
                            // else, this branch dispatches nothing and the handler still reports
                            // code 0.
                            int scanState = NumbersUtil.convertType(int.class, dataStore.GetData("WIFI_SCAN:STATE"));
                            if (scanState == 0) {
                                // The state is written as 1 before the messages go out; SCAN_STOP
                                // later writes it back to 0.
                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:WIFI_SCAN:STATE", 1);
                                // The start message is not sent directly. It is wrapped in a
                                // callback that is passed as the payload of the
                                // measurement-discard message, so it is issued only when that
                                // callback is invoked after the discard step.
                                Action1<Object> responseCallBack = v -> {
                                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SEND:MSG:WIFI_SCAN:MEAS_START", null);
                                };
                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SEND:MSG:SYS:MEAS_DISCARD", responseCallBack);
                            }
                            break;
                        default:
                            errorCode = 3;
                            break;
                    }
                    // The menu reload is dispatched on every non-Wifi path, the code 3 path
                    // included. A successful Wifi path gets its reload from techMeasChange
                    // instead.
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null);
                }
                // valueStr is reported back, so the result names the scan target, or is empty when
                // none was given.
                voiceRecognitionResultShow(errorCode, resultSentence, "scan", valueStr);
            }),

    /**
     * Measurement constants keep the current technology and change only the measurement. The swept
     * analyzer exists only in SA_SETUP, so in any other technology this reports code 3.
     */
    MEAS_SA(newArrayList("swept_analyzer", "swept_analyzer_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                if (FeatureCSA.SUPPORT_SWEPT_ANALYZER) {
                    TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
                    if (techType == TechType.SA_SETUP) {
                        techMeasChange(TechType.SA_SETUP, MeasurementType.SP_SWEPT_ANALYZER);
                    } else {
                        errorCode = 3;
                    }
                } else {
                    errorCode = 3;
                }
                voiceRecognitionResultShow(errorCode, resultSentence, "swept_analyzer", "");
            }),
    /**
     * Channel power is available in four technologies. The switch re-sends the current tech type
     * together with the new measurement, and the default branch gives the scan, automatic and IH
     * technologies code 3.
     */
    MEAS_CHP(newArrayList("channel_power", "channel_power_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                if (FeatureCSA.SUPPORT_CHANNEL_POWER) {
                    TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
                    switch (techType) {
                        case LTE_SETUP:
                            techMeasChange(TechType.LTE_SETUP, MeasurementType.SP_CHENNEL_POWER);
                            break;
                        case NR5G_SETUP:
                            techMeasChange(TechType.NR5G_SETUP, MeasurementType.SP_CHENNEL_POWER);
                            break;
                        case SA_SETUP:
                            techMeasChange(TechType.SA_SETUP, MeasurementType.SP_CHENNEL_POWER);
                            break;
                        case WCDMA_SETUP:
                            techMeasChange(TechType.WCDMA_SETUP, MeasurementType.SP_CHENNEL_POWER);
                            break;
                        default:
                            errorCode = 3;
                            break;
                    }
                } else {
                    errorCode = 3;
                }
                voiceRecognitionResultShow(errorCode, resultSentence, "channel_power", "");
            }),
    /**
     * OBW follows the channel power pattern: one feature flag, then the same measurement in LTE,
     * NR5G, SA or WCDMA. ACLR, SEM and spurious emission below repeat it.
     */
    MEAS_OBW(newArrayList("obw", "obw_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                if (FeatureCSA.SUPPORT_OBW) {
                    TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
                    switch (techType) {
                        case LTE_SETUP:
                            techMeasChange(TechType.LTE_SETUP, MeasurementType.SP_OBW);
                            break;
                        case NR5G_SETUP:
                            techMeasChange(TechType.NR5G_SETUP, MeasurementType.SP_OBW);
                            break;
                        case SA_SETUP:
                            techMeasChange(TechType.SA_SETUP, MeasurementType.SP_OBW);
                            break;
                        case WCDMA_SETUP:
                            techMeasChange(TechType.WCDMA_SETUP, MeasurementType.SP_OBW);
                            break;
                        default:
                            errorCode = 3;
                            break;
                    }
                } else {
                    errorCode = 3;
                }
                voiceRecognitionResultShow(errorCode, resultSentence, "obw", "");
            }),
    MEAS_ACLR(newArrayList("aclr", "aclr_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                if (FeatureCSA.SUPPORT_ACLR) {
                    TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
                    switch (techType) {
                        case LTE_SETUP:
                            techMeasChange(TechType.LTE_SETUP, MeasurementType.SP_ACLR);
                            break;
                        case NR5G_SETUP:
                            techMeasChange(TechType.NR5G_SETUP, MeasurementType.SP_ACLR);
                            break;
                        case SA_SETUP:
                            techMeasChange(TechType.SA_SETUP, MeasurementType.SP_ACLR);
                            break;
                        case WCDMA_SETUP:
                            techMeasChange(TechType.WCDMA_SETUP, MeasurementType.SP_ACLR);
                            break;
                        default:
                            errorCode = 3;
                            break;
                    }
                } else {
                    errorCode = 3;
                }
                voiceRecognitionResultShow(errorCode, resultSentence, "aclr", "");
            }),
    MEAS_SEM(newArrayList("sem", "sem_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                if (FeatureCSA.SUPPORT_SEM) {
                    TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
                    switch (techType) {
                        case LTE_SETUP:
                            techMeasChange(TechType.LTE_SETUP, MeasurementType.SP_SEM);
                            break;
                        case NR5G_SETUP:
                            techMeasChange(TechType.NR5G_SETUP, MeasurementType.SP_SEM);
                            break;
                        case SA_SETUP:
                            techMeasChange(TechType.SA_SETUP, MeasurementType.SP_SEM);
                            break;
                        case WCDMA_SETUP:
                            techMeasChange(TechType.WCDMA_SETUP, MeasurementType.SP_SEM);
                            break;
                        default:
                            errorCode = 3;
                            break;
                    }
                } else {
                    errorCode = 3;
                }
                voiceRecognitionResultShow(errorCode, resultSentence, "sem", "");
            }),
    /**
     * For spurious emission, techMeasChange also dispatches the technology's SE reload action,
     * because the measType it receives is SP_SE.
     */
    MEAS_SE(newArrayList("spurious_emission", "spurious_emission_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                if (FeatureCSA.SUPPORT_SE) {
                    TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
                    switch (techType) {
                        case LTE_SETUP:
                            techMeasChange(TechType.LTE_SETUP, MeasurementType.SP_SE);
                            break;
                        case NR5G_SETUP:
                            techMeasChange(TechType.NR5G_SETUP, MeasurementType.SP_SE);
                            break;
                        case SA_SETUP:
                            techMeasChange(TechType.SA_SETUP, MeasurementType.SP_SE);
                            break;
                        case WCDMA_SETUP:
                            techMeasChange(TechType.WCDMA_SETUP, MeasurementType.SP_SE);
                            break;
                        default:
                            errorCode = 3;
                            break;
                    }
                } else {
                    errorCode = 3;
                }
                voiceRecognitionResultShow(errorCode, resultSentence, "spurious_emission", "");
            }),
    /**
     * Harmonic distortion exists only in SA_SETUP, and techMeasChange follows it with the SP:HD
     * reload action.
     */
    MEAS_HD(newArrayList("harmonic_distortion", "harmonic_distortion_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                if (FeatureCSA.SUPPORT_HARMONICS) {
                    TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
                    switch (techType) {
                        case SA_SETUP:
                            techMeasChange(TechType.SA_SETUP, MeasurementType.SP_HD);
                            break;
                        default:
                            errorCode = 3;
                            break;
                    }
                } else {
                    errorCode = 3;
                }
                voiceRecognitionResultShow(errorCode, resultSentence, "harmonic_distortion", "");
            }),
    /**
     * Unlike the other measurement constants, the feature check sits inside each case, because LTE
     * and NR5G have separate constellation flags. Under LTE_SETUP with SUPPORT_LTE_CONSTELLATION
     * false, the result is code 3 even when the NR5G flag is true.
     */
    MEAS_CONST(newArrayList("constellation", "constellation_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
                switch (techType) {
                    case LTE_SETUP:
                        if (FeatureCSA.SUPPORT_LTE_CONSTELLATION) {
                            techMeasChange(TechType.LTE_SETUP, MeasurementType.LTE_DL_CONSTELLATION);
                        } else {
                            errorCode = 3;
                        }
                        break;
                    case NR5G_SETUP:
                        if (FeatureCSA.SUPPORT_NR5G_CONSTELLATION) {
                            techMeasChange(TechType.NR5G_SETUP, MeasurementType.NR5G_DL_CONSTELLATION);
                        } else {
                            errorCode = 3;
                        }
                        break;
                    default:
                        errorCode = 3;
                        break;
                }
                voiceRecognitionResultShow(errorCode, resultSentence, "constellation", "");
            }),
    /**
     * Error vector repeats the constellation layout, using the two error-vector flags.
     */
    MEAS_ERR_V(newArrayList("error_vector", "error_vector_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
                switch (techType) {
                    case LTE_SETUP:
                        if (FeatureCSA.SUPPORT_LTE_ERROR_VECTOR) {
                            techMeasChange(TechType.LTE_SETUP, MeasurementType.LTE_DL_ERROR_VECTOR);
                        } else {
                            errorCode = 3;
                        }
                        break;
                    case NR5G_SETUP:
                        if (FeatureCSA.SUPPORT_NR5G_ERROR_VECTOR) {
                            techMeasChange(TechType.NR5G_SETUP, MeasurementType.NR5G_DL_ERROR_VECTOR);
                        } else {
                            errorCode = 3;
                        }
                        break;
                    default:
                        errorCode = 3;
                        break;
                }
                voiceRecognitionResultShow(errorCode, resultSentence, "error_vector", "");
            }),
    /**
     * Multi view is NR5G-only and is checked with an equality test rather than a switch; any other
     * technology reports code 3.
     */
    MEAS_MTV(newArrayList("ul_dl_multi_view", "ul_dl_multi_view_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                if (FeatureCSA.SUPPORT_NR5G_MULTI_VIEW) {
                    TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
                    if (techType == TechType.NR5G_SETUP) {
                        techMeasChange(TechType.NR5G_SETUP, MeasurementType.NR5G_DL_UL_MULTIVIEW);
                    } else {
                        errorCode = 3;
                    }
                } else {
                    errorCode = 3;
                }
                voiceRecognitionResultShow(errorCode, resultSentence, "ul_dl_multi_view", "");
            }),
    /**
     * EIRP is available only in NR5G_SETUP. The EIRP settings (distance, antenna gain, cable loss
     * and result save) later require this measurement to be active.
     */
    MEAS_EIRP(newArrayList("eirp", "eirp_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                if (FeatureCSA.SUPPORT_NR5G_EIRP) {
                    TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
                    switch (techType) {
                        case NR5G_SETUP:
                            techMeasChange(TechType.NR5G_SETUP, MeasurementType.NR5G_DL_EIRP);
                            break;
                        default:
                            errorCode = 3;
                            break;
                    }
                } else {
                    errorCode = 3;
                }
                voiceRecognitionResultShow(errorCode, resultSentence, "eirp", "");
            }),
    /**
     * Code domain power and modulation accuracy both require WCDMA_SETUP as the current
     * technology.
     */
    MEAS_CDP(newArrayList("code_domain_power", "code_domain_power_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                if (FeatureCSA.SUPPORT_WCDMA_CODE_DOMAIN) {
                    TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
                    if (techType == TechType.WCDMA_SETUP) {
                        techMeasChange(TechType.WCDMA_SETUP, MeasurementType.WCDMA_CODE_DOMAIN);
                    } else {
                        errorCode = 3;
                    }
                } else {
                    errorCode = 3;
                }
                voiceRecognitionResultShow(errorCode, resultSentence, "code_domain_power", "");
            }),
    MEAS_MODACC(newArrayList("modulation_accuracy", "modulation_accuracy_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                if (FeatureCSA.SUPPORT_WCDMA_POLAR_VECTOR) {
                    TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
                    if (techType == TechType.WCDMA_SETUP) {
                        techMeasChange(TechType.WCDMA_SETUP, MeasurementType.WCDMA_MA_POLAR_VECTOR);
                    } else {
                        errorCode = 3;
                    }
                } else {
                    errorCode = 3;
                }
                voiceRecognitionResultShow(errorCode, resultSentence, "modulation_accuracy", "");
            }),
    /**
     * MQS is LTE-only and gated by SUPPORT_LTE_MQS.
     */
    MEAS_MQS(newArrayList("mqs", "mqs_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                if (FeatureCSA.SUPPORT_LTE_MQS) {
                    TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
                    switch (techType) {
                        case LTE_SETUP:
                            techMeasChange(TechType.LTE_SETUP, MeasurementType.LTE_DL_MQS);
                            break;
                        default:
                            errorCode = 3;
                            break;
                    }
                } else {
                    errorCode = 3;
                }
                voiceRecognitionResultShow(errorCode, resultSentence, "mqs", "");
            }),

    /**
     * Stops whichever scan is active. PCI scan gets SCAN_STOP true, Wi-Fi scan has its state
     * written back to 0 (the value MODE_SCAN checks before starting), and any other technology
     * reports code 3. The menu reload goes out on every path.
     */
    SCAN_STOP(newArrayList("scan_off-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
                switch (techType) {
                    case PCI_SCAN_SETUP:
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:PCI_SCAN:SCAN_STOP", true);
                        break;
                    case WIFI_SCAN_SETUP:
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:WIFI_SCAN:STATE", 0);
                        break;
                    default:
                        errorCode = 3;
                        break;
                }
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null);
                voiceRecognitionResultShow(errorCode, resultSentence, "scan_off-pre-imp", "");
            }),
    /**
     * Spurious capture and spurious measure are matched but only report code 4, without any
     * dispatch.
     */
    IH_CAPTURE(newArrayList("spurious_capture", "spurious_capture_on-pre-imp", "spurious_measure", "spurious_measure_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 4;
                voiceRecognitionResultShow(errorCode, resultSentence, "spurious_capture", "");
            }),
    /**
     * Sets the center frequency of the current technology. With tech string T and a spoken value
     * 3.5 with unit GHz, getValueWithUnit yields 3.5GHz, HzStringToLongValue turns that into
     * 3500000000, and the action SET:PARM:T:CF carries that long.
     */
    SET_FREQUENCY(newArrayList("frequency", "frequency_set-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
                String techStr = TechType.GetTechString(techType);

                int errorCode = 0;
                // Only the four spectrum-style technologies take a frequency. The scan, automatic
                // and IH technologies, or a TECH_TYPE matching none of the four, report code 3.
                boolean isSupported = (techType == TechType.SA_SETUP) ||
                        (techType == TechType.LTE_SETUP) ||
                        (techType == TechType.NR5G_SETUP) ||
                        (techType == TechType.WCDMA_SETUP);

                String valueStr = "";
                // The payload rule shared by the setters: a JSON array goes through a get* helper,
                // a String is taken as is, and anything else leaves valueStr empty, so the command
                // ends with code 3.
                if (value instanceof JSONArray) {
                    valueStr = getValueWithUnit((JSONArray) value);
                } else if (value instanceof String) {
                    valueStr = (String) value;
                }

                if (isSupported && !valueStr.isEmpty()) {
                    // If the string cannot be parsed, HzStringToLongValue returns 0, and that 0 is
                    // dispatched with a code 0 result like any other value.
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:CF", techStr), HzStringToLongValue(valueStr));
                } else {
                    errorCode = 3;
                }

                voiceRecognitionResultShow(errorCode, resultSentence, "frequency", valueStr);
            }),
    /**
     * Span depends on the measurement, not the technology: only swept analyzer, channel power and
     * OBW accept it. Both the tech and the measurement strings go into the keys, so with strings T
     * and M the target is SET:PARM:T:M:SPAN.
     */
    SET_SPAN(newArrayList("span", "span_set-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
                MeasurementType measType = (MeasurementType) dataStore.GetData("MEAS_TYPE");
                String techStr = TechType.GetTechString(techType);
                String measStr = MeasurementType.GetMeasString(measType);

                int errorCode = 0;
                boolean isSupported = (measType == MeasurementType.SP_SWEPT_ANALYZER) ||
                        (measType == MeasurementType.SP_CHENNEL_POWER) ||
                        (measType == MeasurementType.SP_OBW);

                String valueStr = "";
                if (value instanceof JSONArray) {
                    // getSpan prefers a span word entity and otherwise falls back to a number with
                    // its unit.
                    valueStr = getSpan((JSONArray) value);
                } else if (value instanceof String) {
                    valueStr = (String) value;
                }

                if (isSupported && !valueStr.isEmpty()) {
                    // full copies the stored maximum from T:M:SPAN:MAX, and last copies
                    // T:M:SPAN:LAST; each is converted to long before dispatch.
                    if (valueStr.equals("full")) {
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:%s:SPAN", techStr, measStr),
                                NumbersUtil.convertType(long.class, dataStore.GetData(String.format("%s:%s:SPAN:MAX", techStr, measStr))));
                    } else if (valueStr.equals("last")) {
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:%s:SPAN", techStr, measStr),
                                NumbersUtil.convertType(long.class, dataStore.GetData(String.format("%s:%s:SPAN:LAST", techStr, measStr))));
                    } else if (valueStr.equals("zero")) {
                        // Zero span is sent only for the swept analyzer, as a direct message
                        // carrying 0. For channel power and OBW the word is accepted without any
                        // dispatch and still reports code 0.
                        if (measType == MeasurementType.SP_SWEPT_ANALYZER) {
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SEND:MSG:SP:SA:SPAN", 0);
                        }
                    } else if (!valueStr.isEmpty()) {
                        // Any other non-empty string is read as a frequency, so 20MHz becomes
                        // 20000000 and a unitless 500 stays 500.
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:%s:SPAN", techStr, measStr), HzStringToLongValue(valueStr));
                    } else {
                        errorCode = 2;
                    }
                } else {
                    errorCode = 3;
                }

                voiceRecognitionResultShow(errorCode, resultSentence, "span", valueStr);
            }),
    /**
     * Auto scale dispatches one system action with no payload when
     * MeasurementType.IsCommonSpectrumMeasureType accepts the current measurement.
     */
    SET_AUTO_SCALE(newArrayList("auto_scale", "auto_scale_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
                MeasurementType measType = (MeasurementType) dataStore.GetData("MEAS_TYPE");
                String techStr = TechType.GetTechString(techType);

                int errorCode = 0;
                boolean isSupported = MeasurementType.IsCommonSpectrumMeasureType(measType);

                if (isSupported) {
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SP:AUTO_SCALE", null);
                } else {
                    errorCode = 3;
                }

                voiceRecognitionResultShow(errorCode, resultSentence, "auto_scale", "");
            }),
    /**
     * The reference level goes to SET:PARM:T:REF_LV as a float. PowerStringToFloatValue strips a
     * dBm suffix, so -20dBm is sent as -20.0.
     */
    SET_REF_LEVEL(newArrayList("reference", "reference_set-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
                MeasurementType measType = (MeasurementType) dataStore.GetData("MEAS_TYPE");
                String techStr = TechType.GetTechString(techType);

                int errorCode = 0;
                boolean isSupported = MeasurementType.IsCommonSpectrumMeasureType(measType);

                String valueStr = "";
                if (value instanceof JSONArray) {
                    valueStr = getValueWithUnit((JSONArray) value);
                } else if (value instanceof String) {
                    valueStr = (String) value;
                }

                if (isSupported && !valueStr.isEmpty()) {
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:REF_LV", techStr), PowerStringToFloatValue(valueStr));
                } else {
                    errorCode = 3;
                }

                voiceRecognitionResultShow(errorCode, resultSentence, "reference", valueStr);
            }),
    /**
     * Steps the reference level up by 10 from the value stored under T:REF_LV, so -30 becomes -20.
     * This handler applies no range limit.
     */
    SET_REF_LEVEL_UP(newArrayList("reference_up", "reference_up-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
                MeasurementType measType = (MeasurementType) dataStore.GetData("MEAS_TYPE");
                String techStr = TechType.GetTechString(techType);

                int errorCode = 0;
                boolean isSupported = MeasurementType.IsCommonSpectrumMeasureType(measType);

                if (isSupported) {
                    float currentRefLv = NumbersUtil.convertType(float.class, dataStore.GetData(String.format("%s:REF_LV", techStr)));
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:REF_LV", techStr), currentRefLv + 10.0f);
                } else {
                    errorCode = 3;
                }

                voiceRecognitionResultShow(errorCode, resultSentence, "reference_up", "");
            }),
    /**
     * Steps the reference level down by 10, so -20 becomes -30. The current value is read only
     * when the measurement is supported.
     */
    SET_REF_LEVEL_DOWN(newArrayList("reference_down", "reference_down-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
                MeasurementType measType = (MeasurementType) dataStore.GetData("MEAS_TYPE");
                String techStr = TechType.GetTechString(techType);

                int errorCode = 0;
                boolean isSupported = MeasurementType.IsCommonSpectrumMeasureType(measType);

                if (isSupported) {
                    float currentRefLv = NumbersUtil.convertType(float.class, dataStore.GetData(String.format("%s:REF_LV", techStr)));
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:REF_LV", techStr), currentRefLv - 10.0f);
                } else {
                    errorCode = 3;
                }

                voiceRecognitionResultShow(errorCode, resultSentence, "reference_down", "");
            }),
    /**
     * Double tap does not set a level itself. It dispatches the system graph's automatic
     * reference-level flag with true, behind the same common-spectrum check as the other reference
     * commands.
     */
    SET_REF_LEVEL_DOUBLE_TAP(newArrayList("double_tap", "double_tap_on-pre-imp", "reference_double_tap", "reference_double_tap_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
                MeasurementType measType = (MeasurementType) dataStore.GetData("MEAS_TYPE");
                String techStr = TechType.GetTechString(techType);

                int errorCode = 0;
                boolean isSupported = MeasurementType.IsCommonSpectrumMeasureType(measType);

                if (isSupported) {
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:SYS:GRAPH:SP:AUTO:REF_LV", true);
                } else {
                    errorCode = 3;
                }

                voiceRecognitionResultShow(errorCode, resultSentence, "double_tap", "");
            }),
    /**
     * Attenuation uses an exclusion list rather than an inclusion list. Every technology except
     * automatic, PCI scan and Wi-Fi scan accepts it, so IH_SETUP is allowed here while
     * SET_FREQUENCY refuses it.
     */
    SET_ATTEN(newArrayList("attenuator", "attenuator_set-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
                String techStr = TechType.GetTechString(techType);

                int errorCode = 0;
                boolean isNotSupported = (techType == TechType.AUTO_SETUP) ||
                        (techType == TechType.PCI_SCAN_SETUP) ||
                        (techType == TechType.WIFI_SCAN_SETUP);

                String valueStr = "";
                if (value instanceof JSONArray) {
                    valueStr = getValueWithUnit((JSONArray) value);
                } else if (value instanceof String) {
                    valueStr = (String) value;
                }

                if (!isNotSupported && !valueStr.isEmpty()) {
                    // A value of 10dB has its suffix stripped and is sent as 10.0 to
                    // SET:PARM:T:ATTEN.
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:ATTEN", techStr), PowerStringToFloatValue(valueStr));
                } else {
                    errorCode = 3;
                }

                voiceRecognitionResultShow(errorCode, resultSentence, "attenuator", valueStr);
            }),
    /**
     * Raises the stored attenuation T:ATTEN by 2, for example from 10 to 12. The value is read
     * only after the exclusion check, and no upper bound is checked here.
     */
    SET_ATTEN_UP(newArrayList("attenuator_up", "attenuator_up-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
                String techStr = TechType.GetTechString(techType);

                int errorCode = 0;
                boolean isNotSupported = (techType == TechType.AUTO_SETUP) ||
                        (techType == TechType.PCI_SCAN_SETUP) ||
                        (techType == TechType.WIFI_SCAN_SETUP);

                if (isNotSupported) {
                    errorCode = 3;
                } else {
                    float currentAttenuator = NumbersUtil.convertType(float.class, dataStore.GetData(String.format("%s:ATTEN", techStr)));
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:ATTEN", techStr), currentAttenuator + 2.0f);
                }

                voiceRecognitionResultShow(errorCode, resultSentence, "attenuator_up", "");
            }),
    /**
     * Lowers the stored attenuation by 2, from 12 to 10 for example. No lower bound is checked
     * here.
     */
    SET_ATTEN_DOWN(newArrayList("attenuator_down", "attenuator_down-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
                String techStr = TechType.GetTechString(techType);

                int errorCode = 0;
                boolean isNotSupported = (techType == TechType.AUTO_SETUP) ||
                        (techType == TechType.PCI_SCAN_SETUP) ||
                        (techType == TechType.WIFI_SCAN_SETUP);

                if (isNotSupported) {
                    errorCode = 3;
                } else {
                    float currentAttenuator = NumbersUtil.convertType(float.class, dataStore.GetData(String.format("%s:ATTEN", techStr)));
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:ATTEN", techStr), currentAttenuator - 2.0f);
                }

                voiceRecognitionResultShow(errorCode, resultSentence, "attenuator_down", "");
            }),
    SET_ATTEN_MODE(newArrayList("attenuator_mode", "attenuator_mode-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
                MeasurementType measType = (MeasurementType) dataStore.GetData("MEAS_TYPE");
                String techStr = TechType.GetTechString(techType);

                int errorCode = 0;
                // Support is decided by the measurement-family helpers, not by TECH_TYPE: the
                // measurement must be an LTE DL, NR5G DL or WCDMA type.
                boolean isSupported = MeasurementType.IsLteDLMeasureType(measType) ||
                        MeasurementType.IsNR5GDLMeasureType(measType) ||
                        MeasurementType.IsWcdmaMeasureType(measType);

                String valueStr = "";
                if (value instanceof JSONArray) {
                    valueStr = getMode((JSONArray) value);
                } else if (value instanceof String) {
                    valueStr = (String) value;
                }

                if (isSupported && !valueStr.isEmpty()) {
                    // Only the exact words auto and manual are understood, sent as 0 and 1. Any
                    // other non-empty word reports code 2.
                    if (valueStr.equals("auto")) {
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:ATTEN_MODE", techStr), 0);
                    } else if (valueStr.equals("manual")) {
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:ATTEN_MODE", techStr), 1);
                    } else {
                        errorCode = 2;
                    }
                } else {
                    errorCode = 3;
                }

                voiceRecognitionResultShow(errorCode, resultSentence, "attenuator_mode", valueStr);
            }),
    /**
     * Offset uses the same exclusion list as attenuation and the same power parser, so 5dB becomes
     * 5.0 at SET:PARM:T:OFFSET.
     */
    SET_OFFSET(newArrayList("offset", "offset_set-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
                String techStr = TechType.GetTechString(techType);

                int errorCode = 0;
                boolean isNotSupported = (techType == TechType.AUTO_SETUP) ||
                        (techType == TechType.PCI_SCAN_SETUP) ||
                        (techType == TechType.WIFI_SCAN_SETUP);

                String valueStr = "";
                if (value instanceof JSONArray) {
                    valueStr = getValueWithUnit((JSONArray) value);
                } else if (value instanceof String) {
                    valueStr = (String) value;
                }

                if (!isNotSupported && !valueStr.isEmpty()) {
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:OFFSET", techStr), PowerStringToFloatValue(valueStr));
                } else {
                    errorCode = 3;
                }

                voiceRecognitionResultShow(errorCode, resultSentence, "offset", valueStr);
            }),
    /**
     * Preamp on and off write 1 and 0 to SET:PARM:T:LNA under the attenuation exclusion list,
     * without reading the current state.
     */
    SET_LNA_ON(newArrayList("pre_amp_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
                String techStr = TechType.GetTechString(techType);

                int errorCode = 0;
                boolean isNotSupported = (techType == TechType.AUTO_SETUP) ||
                        (techType == TechType.PCI_SCAN_SETUP) ||
                        (techType == TechType.WIFI_SCAN_SETUP);

                if (isNotSupported) {
                    errorCode = 3;
                } else {
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:LNA", techStr), 1);
                }

                voiceRecognitionResultShow(errorCode, resultSentence, "pre_amp_on-pre-imp", "");
            }),
    SET_LNA_OFF(newArrayList("pre_amp_off-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
                String techStr = TechType.GetTechString(techType);

                int errorCode = 0;
                boolean isNotSupported = (techType == TechType.AUTO_SETUP) ||
                        (techType == TechType.PCI_SCAN_SETUP) ||
                        (techType == TechType.WIFI_SCAN_SETUP);

                if (isNotSupported) {
                    errorCode = 3;
                } else {
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:LNA", techStr), 0);
                }

                voiceRecognitionResultShow(errorCode, resultSentence, "pre_amp_off-pre-imp", "");
            }),
    /**
     * RBW is chosen from a fixed table. Each accepted spoken string maps to an index from 0 to 14,
     * and ParameterDefineSettingCSA.getRVBWValue turns that index into the long dispatched to
     * SET:PARM:T:M:RBW.
     */
    SET_RBW(newArrayList("rbw", "rbw_set-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
                MeasurementType measType = (MeasurementType) dataStore.GetData("MEAS_TYPE");
                String techStr = TechType.GetTechString(techType);
                String measStr = MeasurementType.GetMeasString(measType);

                int errorCode = 0;
                // Five measurement types accept RBW, IH_SPECTRUM among them. SET_VBW and the RBW
                // and VBW step commands test this same list.
                boolean isSupported = (measType == MeasurementType.SP_SWEPT_ANALYZER) ||
                        (measType == MeasurementType.SP_CHENNEL_POWER) ||
                        (measType == MeasurementType.SP_OBW) ||
                        (measType == MeasurementType.SP_ACLR) ||
                        (measType == MeasurementType.IH_SPECTRUM);

                String valueStr = "";
                if (value instanceof JSONArray) {
                    valueStr = getValueWithUnit((JSONArray) value);
                } else if (value instanceof String) {
                    valueStr = (String) value;
                }

                if (isSupported && !valueStr.isEmpty()) {
                    // Matching is exact and case-sensitive on the joined value and unit. 1kHz
                    // matches, but 1KHz or a passed string 1 kHz falls to default and reports code
                    // 2.
                    switch (valueStr) {
                        // Indices 0 to 4, from 1Hz to 100Hz, are allowed only for the swept
                        // analyzer; in the other four measurement types these words report code 2.
                        case "1Hz":
                            if (measType == MeasurementType.SP_SWEPT_ANALYZER) {
                                long rbw = ParameterDefineSettingCSA.getRVBWValue(0);
                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:%s:RBW", techStr, measStr), rbw);
                            } else {
                                errorCode = 2;
                            }
                            break;
                        case "3Hz":
                            if (measType == MeasurementType.SP_SWEPT_ANALYZER) {
                                long rbw = ParameterDefineSettingCSA.getRVBWValue(1);
                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:%s:RBW", techStr, measStr), rbw);
                            } else {
                                errorCode = 2;
                            }
                            break;
                        case "10Hz":
                            if (measType == MeasurementType.SP_SWEPT_ANALYZER) {
                                long rbw = ParameterDefineSettingCSA.getRVBWValue(2);
                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:%s:RBW", techStr, measStr), rbw);
                            } else {
                                errorCode = 2;
                            }
                            break;
                        case "30Hz":
                            if (measType == MeasurementType.SP_SWEPT_ANALYZER) {
                                long rbw = ParameterDefineSettingCSA.getRVBWValue(3);
                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:%s:RBW", techStr, measStr), rbw);
                            } else {
                                errorCode = 2;
                            }
                            break;
                        case "100Hz":
                            if (measType == MeasurementType.SP_SWEPT_ANALYZER) {
                                long rbw = ParameterDefineSettingCSA.getRVBWValue(4);
                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:%s:RBW", techStr, measStr), rbw);
                            } else {
                                errorCode = 2;
                            }
                            break;
                        // From 300Hz (index 5) up to 10MHz (index 14), every supported measurement
                        // accepts the value.
                        case "300Hz": {
                            long rbw = ParameterDefineSettingCSA.getRVBWValue(5);
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:%s:RBW", techStr, measStr), rbw);
                            break;
                        }
                        case "1kHz": {
                            long rbw = ParameterDefineSettingCSA.getRVBWValue(6);
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:%s:RBW", techStr, measStr), rbw);
                            break;
                        }
                        case "3kHz": {
                            long rbw = ParameterDefineSettingCSA.getRVBWValue(7);
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:%s:RBW", techStr, measStr), rbw);
                            break;
                        }
                        case "10kHz": {
                            long rbw = ParameterDefineSettingCSA.getRVBWValue(8);
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:%s:RBW", techStr, measStr), rbw);
                            break;
                        }
                        case "30kHz": {
                            long rbw = ParameterDefineSettingCSA.getRVBWValue(9);
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:%s:RBW", techStr, measStr), rbw);
                            break;
                        }
                        case "100kHz": {
                            long rbw = ParameterDefineSettingCSA.getRVBWValue(10);
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:%s:RBW", techStr, measStr), rbw);
                            break;
                        }
                        case "300kHz": {
                            long rbw = ParameterDefineSettingCSA.getRVBWValue(11);
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:%s:RBW", techStr, measStr), rbw);
                            break;
                        }
                        case "1MHz": {
                            long rbw = ParameterDefineSettingCSA.getRVBWValue(12);
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:%s:RBW", techStr, measStr), rbw);
                            break;
                        }
                        case "3MHz": {
                            long rbw = ParameterDefineSettingCSA.getRVBWValue(13);
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:%s:RBW", techStr, measStr), rbw);
                            break;
                        }
                        case "10MHz": {
                            long rbw = ParameterDefineSettingCSA.getRVBWValue(14);
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:%s:RBW", techStr, measStr), rbw);
                            break;
                        }
                        default:
                            errorCode = 2;
                            break;
                    }
                } else {
                    errorCode = 3;
                }

                voiceRecognitionResultShow(errorCode, resultSentence, "rbw", valueStr);
            }),
    /**
     * RBW up reads the current RBW for T:M, maps it back to its table index with getRVBWIdxByValue
     * and moves one step up. At index 12 (1MHz) the result is index 13 (3MHz); index 14 (10MHz) is
     * the ceiling and reports code 2.
     */
    SET_RBW_UP(newArrayList("rbw_up", "rbw_up-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
                MeasurementType measType = (MeasurementType) dataStore.GetData("MEAS_TYPE");
                String techStr = TechType.GetTechString(techType);
                String measStr = MeasurementType.GetMeasString(measType);

                int errorCode = 0;
                boolean isSupported = (measType == MeasurementType.SP_SWEPT_ANALYZER) ||
                        (measType == MeasurementType.SP_CHENNEL_POWER) ||
                        (measType == MeasurementType.SP_OBW) ||
                        (measType == MeasurementType.SP_ACLR) ||
                        (measType == MeasurementType.IH_SPECTRUM);

                // The current value is read and indexed before the support check, so the lookup
                // also runs for measurement types that end with code 3.
                long currentRBW = NumbersUtil.convertType(long.class, dataStore.GetData(String.format("%s:%s:RBW", techStr, measStr)));
                int currentRBW_Idx = ParameterDefineSettingCSA.getRVBWIdxByValue(currentRBW);

                if (isSupported) {
                    // 14 is the highest RBW/VBW index (10MHz)
                    if (currentRBW_Idx < 14) {
                        long rbw = ParameterDefineSettingCSA.getRVBWValue(currentRBW_Idx + 1);
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:%s:RBW", techStr, measStr), rbw);
                    } else {
                        errorCode = 2;
                    }
                } else {
                    errorCode = 3;
                }

                voiceRecognitionResultShow(errorCode, resultSentence, "rbw_up", "");
            }),
    /**
     * RBW down moves one index lower but stops at a floor that depends on the measurement.
     */
    SET_RBW_DOWN(newArrayList("rbw_down", "rbw_down-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
                MeasurementType measType = (MeasurementType) dataStore.GetData("MEAS_TYPE");
                String techStr = TechType.GetTechString(techType);
                String measStr = MeasurementType.GetMeasString(measType);

                int errorCode = 0;
                boolean isSupported = (measType == MeasurementType.SP_SWEPT_ANALYZER) ||
                        (measType == MeasurementType.SP_CHENNEL_POWER) ||
                        (measType == MeasurementType.SP_OBW) ||
                        (measType == MeasurementType.SP_ACLR) ||
                        (measType == MeasurementType.IH_SPECTRUM);

                long currentRBW = NumbersUtil.convertType(long.class, dataStore.GetData(String.format("%s:%s:RBW", techStr, measStr)));
                int currentRBW_Idx = ParameterDefineSettingCSA.getRVBWIdxByValue(currentRBW);

                if (isSupported) {
                    // The floor is index 5 (300Hz) for most measurements and index 0 (1Hz) for the
                    // swept analyzer, matching the ranges SET_RBW accepts. At index 5, channel
                    // power reports code 2, while the swept analyzer moves to index 4 (100Hz).
                    int min = 5;
                    if (measType == MeasurementType.SP_SWEPT_ANALYZER) {
                        min = 0;
                    }

                    if (currentRBW_Idx > min) {
                        long rbw = ParameterDefineSettingCSA.getRVBWValue(currentRBW_Idx - 1);
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:%s:RBW", techStr, measStr), rbw);
                    } else {
                        errorCode = 2;
                    }
                } else {
                    errorCode = 3;
                }

                voiceRecognitionResultShow(errorCode, resultSentence, "rbw_down", "");
            }),
    /**
     * VBW uses the same table but only indices 5 to 14 (300Hz to 10MHz), for every supported
     * measurement. Lower words report code 2.
     */
    SET_VBW(newArrayList("vbw", "vbw_set-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
                MeasurementType measType = (MeasurementType) dataStore.GetData("MEAS_TYPE");
                String techStr = TechType.GetTechString(techType);
                String measStr = MeasurementType.GetMeasString(measType);

                int errorCode = 0;
                boolean isSupported = (measType == MeasurementType.SP_SWEPT_ANALYZER) ||
                        (measType == MeasurementType.SP_CHENNEL_POWER) ||
                        (measType == MeasurementType.SP_OBW) ||
                        (measType == MeasurementType.SP_ACLR) ||
                        (measType == MeasurementType.IH_SPECTRUM);

                String valueStr = "";
                if (value instanceof JSONArray) {
                    valueStr = getValueWithUnit((JSONArray) value);
                } else if (value instanceof String) {
                    valueStr = (String) value;
                }

                // Unlike SET_RBW, there is no empty-value check, so an empty valueStr reaches the
                // switch and falls to default with code 2 rather than code 3.
                if (isSupported) {
                    switch (valueStr) {
                        case "300Hz": {
                            long vbw = ParameterDefineSettingCSA.getRVBWValue(5);
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:%s:VBW", techStr, measStr), vbw);
                            break;
                        }
                        case "1kHz": {
                            long vbw = ParameterDefineSettingCSA.getRVBWValue(6);
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:%s:VBW", techStr, measStr), vbw);
                            break;
                        }
                        case "3kHz": {
                            long vbw = ParameterDefineSettingCSA.getRVBWValue(7);
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:%s:VBW", techStr, measStr), vbw);
                            break;
                        }
                        case "10kHz": {
                            long vbw = ParameterDefineSettingCSA.getRVBWValue(8);
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:%s:VBW", techStr, measStr), vbw);
                            break;
                        }
                        case "30kHz": {
                            long vbw = ParameterDefineSettingCSA.getRVBWValue(9);
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:%s:VBW", techStr, measStr), vbw);
                            break;
                        }
                        case "100kHz": {
                            long vbw = ParameterDefineSettingCSA.getRVBWValue(10);
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:%s:VBW", techStr, measStr), vbw);
                            break;
                        }
                        case "300kHz": {
                            long vbw = ParameterDefineSettingCSA.getRVBWValue(11);
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:%s:VBW", techStr, measStr), vbw);
                            break;
                        }
                        case "1MHz": {
                            long vbw = ParameterDefineSettingCSA.getRVBWValue(12);
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:%s:VBW", techStr, measStr), vbw);
                            break;
                        }
                        case "3MHz": {
                            long vbw = ParameterDefineSettingCSA.getRVBWValue(13);
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:%s:VBW", techStr, measStr), vbw);
                            break;
                        }
                        case "10MHz": {
                            long vbw = ParameterDefineSettingCSA.getRVBWValue(14);
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:%s:VBW", techStr, measStr), vbw);
                            break;
                        }
                        default:
                            errorCode = 2;
                            break;
                    }
                } else {
                    errorCode = 3;
                }

                voiceRecognitionResultShow(errorCode, resultSentence, "vbw", valueStr);
            }),
    /**
     * VBW up follows RBW up: the current VBW is mapped to its index, which moves one step up, with
     * 14 as the ceiling.
     */
    SET_VBW_UP(newArrayList("vbw_up", "vbw_up-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
                MeasurementType measType = (MeasurementType) dataStore.GetData("MEAS_TYPE");
                String techStr = TechType.GetTechString(techType);
                String measStr = MeasurementType.GetMeasString(measType);

                int errorCode = 0;
                boolean isSupported = (measType == MeasurementType.SP_SWEPT_ANALYZER) ||
                        (measType == MeasurementType.SP_CHENNEL_POWER) ||
                        (measType == MeasurementType.SP_OBW) ||
                        (measType == MeasurementType.SP_ACLR) ||
                        (measType == MeasurementType.IH_SPECTRUM);

                long currentVBW = NumbersUtil.convertType(long.class, dataStore.GetData(String.format("%s:%s:VBW", techStr, measStr)));
                int currentVBW_Idx = ParameterDefineSettingCSA.getRVBWIdxByValue(currentVBW);

                if (isSupported) {
                    if (currentVBW_Idx < 14) {
                        long vbw = ParameterDefineSettingCSA.getRVBWValue(currentVBW_Idx + 1);
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:%s:VBW", techStr, measStr), vbw);
                    } else {
                        errorCode = 2;
                    }
                } else {
                    errorCode = 3;
                }

                voiceRecognitionResultShow(errorCode, resultSentence, "vbw_up", "");
            }),
    /**
     * VBW down uses floor 5 for every measurement, the swept analyzer included, so VBW never steps
     * below 300Hz through this command.
     */
    SET_VBW_DOWN(newArrayList("vbw_down", "vbw_down-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
                MeasurementType measType = (MeasurementType) dataStore.GetData("MEAS_TYPE");
                String techStr = TechType.GetTechString(techType);
                String measStr = MeasurementType.GetMeasString(measType);

                int errorCode = 0;
                boolean isSupported = (measType == MeasurementType.SP_SWEPT_ANALYZER) ||
                        (measType == MeasurementType.SP_CHENNEL_POWER) ||
                        (measType == MeasurementType.SP_OBW) ||
                        (measType == MeasurementType.SP_ACLR) ||
                        (measType == MeasurementType.IH_SPECTRUM);

                long currentVBW = NumbersUtil.convertType(long.class, dataStore.GetData(String.format("%s:%s:VBW", techStr, measStr)));
                int currentVBW_Idx = ParameterDefineSettingCSA.getRVBWIdxByValue(currentVBW);

                if (isSupported) {
                    if (currentVBW_Idx > 5) {
                        long vbw = ParameterDefineSettingCSA.getRVBWValue(currentVBW_Idx - 1);
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:%s:VBW", techStr, measStr), vbw);
                    } else {
                        errorCode = 2;
                    }
                } else {
                    errorCode = 3;
                }

                voiceRecognitionResultShow(errorCode, resultSentence, "vbw_down", "");
            }),
    /**
     * Sweep time is matched but only reports code 4, not defined.
     */
    SET_SWEEP_TIME(newArrayList("sweep_time"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
                MeasurementType measType = (MeasurementType) dataStore.GetData("MEAS_TYPE");
                int errorCode = 4;
                voiceRecognitionResultShow(errorCode, resultSentence, "sweep_time", "");
            }),
    /**
     * Trace commands act on the selected trace. T:M:TRACE_SEL_IDX supplies the index n, and the
     * spoken word sets TRACE_MODE[n], TRACE_TYPE[n] or DETECTOR_TYPE[n], depending on its group.
     */
    SET_TRACE(newArrayList("trace", "trace_set-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
                MeasurementType measType = (MeasurementType) dataStore.GetData("MEAS_TYPE");
                String techStr = TechType.GetTechString(techType);
                String measStr = MeasurementType.GetMeasString(measType);

                int errorCode = 0;
                boolean isSupported = MeasurementType.IsCommonSpectrumMeasureType(measType);
                // The selected index is read before the support check and used unchanged as the
                // array index in each key. With index 1 and the word average, the key becomes
                // SET:PARM:T:M:TRACE_MODE[1] with value 1.
                int traceSelected = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:%s:TRACE_SEL_IDX", techStr, measStr)));

                String valueStr = "";
                if (value instanceof JSONArray) {
                    // getTrace returns the detector entity if present, else the type, else the
                    // mode, so one utterance sets only one of the three properties.
                    valueStr = getTrace((JSONArray) value);
                } else if (value instanceof String) {
                    valueStr = (String) value;
                }

                if (isSupported && !valueStr.isEmpty()) {
                    // Words are matched exactly, spaces and ampersand included, so max hold and
                    // peak & negative must arrive in that form. Unknown words report code 2.
                    switch (valueStr) {
                        case "average":
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:%s:TRACE_MODE[%d]", techStr, measStr, traceSelected), 1);
                            break;
                        case "clear":
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:%s:TRACE_MODE[%d]", techStr, measStr, traceSelected), 0);
                            break;
                        case "max hold":
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:%s:TRACE_MODE[%d]", techStr, measStr, traceSelected), 2);
                            break;
                        case "min hold":
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:%s:TRACE_MODE[%d]", techStr, measStr, traceSelected), 3);
                            break;
                        case "update":
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:%s:TRACE_TYPE[%d]", techStr, measStr, traceSelected), 0);
                            break;
                        case "view":
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:%s:TRACE_TYPE[%d]", techStr, measStr, traceSelected), 1);
                            break;
                        case "blank":
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:%s:TRACE_TYPE[%d]", techStr, measStr, traceSelected), 2);
                            break;
                        case "peak & negative":
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:%s:DETECTOR_TYPE[%d]", techStr, measStr, traceSelected), 0);
                            break;
                        case "negative":
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:%s:DETECTOR_TYPE[%d]", techStr, measStr, traceSelected), 2);
                            break;
                        case "sample":
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:%s:DETECTOR_TYPE[%d]", techStr, measStr, traceSelected), 3);
                            break;
                        case "RMS":
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:%s:DETECTOR_TYPE[%d]", techStr, measStr, traceSelected), 4);
                            break;
                        default:
                            errorCode = 2;
                            break;
                    }
                } else {
                    errorCode = 3;
                }

                voiceRecognitionResultShow(errorCode, resultSentence, "trace", valueStr);
            }),
    /**
     * Sets the average or hold count from a plain number, since getValue ignores any unit. The
     * count always goes to AVG_HOLD_NUM[0], whichever trace is selected.
     */
    SET_AVG_HOLD(newArrayList("average_set-pre-imp", "average_hold_set-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
                MeasurementType measType = (MeasurementType) dataStore.GetData("MEAS_TYPE");
                String techStr = TechType.GetTechString(techType);
                String measStr = MeasurementType.GetMeasString(measType);

                int errorCode = 0;
                boolean isSupported = MeasurementType.IsCommonSpectrumMeasureType(measType);

                String valueStr = "";
                if (value instanceof JSONArray) {
                    valueStr = getValue((JSONArray) value);
                } else if (value instanceof String) {
                    valueStr = (String) value;
                }

                if (isSupported && !valueStr.isEmpty()) {
                    // The string from getValue, for example 50, is converted to the int 50 by
                    // NumbersUtil.convertType before dispatch.
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:%s:AVG_HOLD_NUM[0]", techStr, measStr), NumbersUtil.convertType(int.class, valueStr));
                } else {
                    errorCode = 3;
                }

                voiceRecognitionResultShow(errorCode, resultSentence, "average_set-pre-imp", valueStr);
            }),
    /**
     * Marker on enables a numbered marker or the marker table. Unlike marker off, it also requires
     * IS_CONNECTED to be true.
     */
    SET_MARKER_ON(newArrayList("marker", "marker_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
                MeasurementType measType = (MeasurementType) dataStore.GetData("MEAS_TYPE");
                String techStr = TechType.GetTechString(techType);
                String measStr = MeasurementType.GetMeasString(measType);

                int errorCode = 0;
                boolean isSupported = MeasurementType.IsCommonSpectrumMeasureType(measType);

                String valueStr = "";
                if (value instanceof JSONArray) {
                    valueStr = getID((JSONArray) value);
                } else if (value instanceof String) {
                    valueStr = (String) value;
                }

                if (isSupported && isDeviceConnected(dataStore) && !valueStr.isEmpty()) {
                    // table writes TABLE_TYPE 0, the same value marker off writes for table.
                    if (valueStr.equals("table")) {
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:%s:MARKER:TABLE_TYPE", techStr, measStr), 0);
                    } else {
                        try {
                            // Spoken marker numbers are 1-based and are converted to a 0-based
                            // index. The accepted range 0 to 6 covers markers 1 to 7, so 3 selects
                            // index 2 and 8 reports code 2.
                            int markerSelected = NumbersUtil.convertType(int.class, valueStr) - 1;
                            if (markerSelected > -1 && markerSelected <= 6) {
                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:%s:MARKER:SELECT", techStr, measStr), markerSelected);
                                // The marker is placed at the current center frequency read from
                                // T:CF, and then its type is set to 0. The three dispatches
                                // select, place and type the marker, in that order.
                                long marker_Freq = NumbersUtil.convertType(long.class, dataStore.GetData(techStr + ":CF"));
                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:%s:MARKER:FREQUENCY[%d]", techStr, measStr, markerSelected), marker_Freq);
                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:%s:MARKER:TYPE[%d]", techStr, measStr, markerSelected), 0);
                            } else {
                                errorCode = 2;
                            }
                        } catch (Exception e) {
                            // Any exception inside the try block, from conversion or dispatch,
                            // becomes code 2 instead of leaving the handler.
                            errorCode = 2;
                        }
                    }
                } else {
                    errorCode = 3;
                }

                voiceRecognitionResultShow(errorCode, resultSentence, "marker_on-pre-imp", valueStr);
            }),
    /**
     * Marker off accepts all, table or a 1-based marker number, and needs no device connection.
     */
    SET_MARKER_OFF(newArrayList("marker_off-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
                MeasurementType measType = (MeasurementType) dataStore.GetData("MEAS_TYPE");
                String techStr = TechType.GetTechString(techType);
                String measStr = MeasurementType.GetMeasString(measType);

                int errorCode = 0;
                boolean isSupported = MeasurementType.IsCommonSpectrumMeasureType(measType);

                String valueStr = "";
                if (value instanceof JSONArray) {
                    valueStr = getID((JSONArray) value);
                } else if (value instanceof String) {
                    valueStr = (String) value;
                }

                if (isSupported && !valueStr.isEmpty()) {
                    // all writes ALL_OFF 1 in one action, instead of handling each marker.
                    if (valueStr.equals("all")) {
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:%s:MARKER:ALL_OFF", techStr, measStr), 1);
                    } else if (valueStr.equals("table")) {
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:%s:MARKER:TABLE_TYPE", techStr, measStr), 0);
                    } else {
                        try {
                            int markerSelected = NumbersUtil.convertType(int.class, valueStr) - 1;

                            if (markerSelected > -1 && markerSelected <= 6) {
                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:%s:MARKER:SELECT", techStr, measStr), markerSelected);
                                // A single marker is turned off by selecting it and setting its
                                // type to 3, within the same 1 to 7 range as marker on.
                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:%s:MARKER:TYPE[%d]", techStr, measStr, markerSelected), 3);
                            } else {
                                errorCode = 2;
                            }
                        } catch (Exception e) {
                            errorCode = 2;
                        }
                    }
                } else {
                    errorCode = 3;
                }

                voiceRecognitionResultShow(errorCode, resultSentence, "marker_off-pre-imp", valueStr);
            }),
    /**
     * Peak dispatches the one-step peak action with 1 for any common spectrum measurement; no
     * marker index is passed.
     */
    SET_PEAK(newArrayList("peak", "peak_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
                MeasurementType measType = (MeasurementType) dataStore.GetData("MEAS_TYPE");
                String techStr = TechType.GetTechString(techType);
                String measStr = MeasurementType.GetMeasString(measType);

                int errorCode = 0;
                boolean isSupported = MeasurementType.IsCommonSpectrumMeasureType(measType);

                if (isSupported) {
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:%s:PEAK:ONE_STEP", techStr, measStr), 1);
                } else {
                    errorCode = 3;
                }

                voiceRecognitionResultShow(errorCode, resultSentence, "peak_table_on-pre-imp", "");
            }),
    /**
     * Preset always reports success and checks no support condition. It takes an optional preset
     * word from the payload.
     */
    SET_PRESET(newArrayList("preset", "preset_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                String valueStr = "";
                if (value instanceof JSONArray) {
                    valueStr = getPreset((JSONArray) value);
                } else if (value instanceof String) {
                    valueStr = (String) value;
                }

                // Both measurement-run flags are cleared before the preset action goes out, each
                // as a two-element list of flag index and 0.
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:APP:MODE:FLAG", Lists.newArrayList(IAppController.E_AppStateFlagIdx.MEAS_RUN.toIndex(), 0));
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:APP:MODE:FLAG", Lists.newArrayList(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS.toIndex(), 0));

                // Only the word mode presets just the current technology, passing the TechType
                // object itself. Anything else, an empty value included, presets the whole
                // application type returned by FeatureCSA.getAppType().
                if (valueStr.equals("mode")) {
                    TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:SYS:MODE_PRESET", techType);
                } else {
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:SYS:PRESET", FeatureCSA.getAppType());
                }

                voiceRecognitionResultShow(0, resultSentence, "preset_on-pre-imp", valueStr);
            }),
    /**
     * Spectrogram on and off write 1 and 0 to the swept analyzer's spectrogram mode. They are
     * accepted only while the measurement is SP_SWEPT_ANALYZER, whatever the technology.
     */
    SET_SPECTROGRAM_ON(newArrayList("spectrogram_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                int errorCode = 0;
                boolean isSupported = false;

                MeasurementType measType = (MeasurementType) dataStore.GetData("MEAS_TYPE");
                if (measType == MeasurementType.SP_SWEPT_ANALYZER) {
                    isSupported = true;
                }

                if (isSupported) {
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:SP:SA:SPECTROGRAM:MODE", 1);
                } else {
                    errorCode = 3;
                }

                voiceRecognitionResultShow(errorCode, resultSentence, "spectrogram_on-pre-imp", "");
            }),
    SET_SPECTROGRAM_OFF(newArrayList("spectrogram_off-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                MeasurementType measType = (MeasurementType) dataStore.GetData("MEAS_TYPE");
                int errorCode = 0;

                boolean isSupported = false;
                if (measType == MeasurementType.SP_SWEPT_ANALYZER) {
                    isSupported = true;
                }

                if (isSupported) {
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:SP:SA:SPECTROGRAM:MODE", 0);
                } else {
                    errorCode = 3;
                }

                voiceRecognitionResultShow(errorCode, resultSentence, "spectrogram_off-pre-imp", "");
            }),
    /**
     * Spectrum stack on and off are matched but only report code 4, without dispatching.
     */
    SET_STACKGRAPH_ON(newArrayList("spectrum_stack_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
                MeasurementType measType = (MeasurementType) dataStore.GetData("MEAS_TYPE");
                int errorCode = 4;
                voiceRecognitionResultShow(errorCode, resultSentence, "spectrum_stack_on-pre-imp", "");
            }),
    SET_STACKGRAPH_OFF(newArrayList("spectrum_stack_off-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
                MeasurementType measType = (MeasurementType) dataStore.GetData("MEAS_TYPE");
                int errorCode = 4;
                voiceRecognitionResultShow(errorCode, resultSentence, "spectrum_stack_off-pre-impH", "");
            }),
    /**
     * Gate commands are NR5G-only. Gate state on and off write 1 and 0 to SET:PARM:T:GATE:STATE,
     * and that state is the precondition for gate view, gate sweep time and gate source.
     */
    SET_GATE_STATE_ON(newArrayList("gate_state_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
                MeasurementType measType = (MeasurementType) dataStore.GetData("MEAS_TYPE");
                String techStr = TechType.GetTechString(techType);

                int errorCode = 0;
                boolean isSupported = (techType == TechType.NR5G_SETUP);

                if (isSupported) {
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:GATE:STATE", techStr), 1);
                } else {
                    errorCode = 3;
                }

                voiceRecognitionResultShow(errorCode, resultSentence, "gate_state_on-pre-imp", "");
            }),
    SET_GATE_STATE_OFF(newArrayList("gate_state_off-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
                MeasurementType measType = (MeasurementType) dataStore.GetData("MEAS_TYPE");
                String techStr = TechType.GetTechString(techType);

                int errorCode = 0;
                boolean isSupported = (techType == TechType.NR5G_SETUP);

                if (isSupported) {
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:GATE:STATE", techStr), 0);
                } else {
                    errorCode = 3;
                }

                voiceRecognitionResultShow(errorCode, resultSentence, "gate_state_off-pre-imp", "");
            }),
    /**
     * Gate view on and off need T:GATE:STATE to equal 1. With the gate off they report code 3, so
     * gate state on must be issued first.
     */
    SET_GATE_VIEW_ON(newArrayList("gate_view_on-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
                String techStr = TechType.GetTechString(techType);

                int errorCode = 0;
                boolean isSupported = (techType == TechType.NR5G_SETUP);

                if (isSupported) {
                    int state = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:GATE:STATE", techStr)));
                    if (state == 1) {
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:GATE:VIEW:STATE", techStr), 1);
                    } else {
                        errorCode = 3;
                    }
                } else {
                    errorCode = 3;
                }

                voiceRecognitionResultShow(errorCode, resultSentence, "gate_view_on-pre-imp", "");
            }),
    SET_GATE_VIEW_OFF(newArrayList("gate_view_off-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
                String techStr = TechType.GetTechString(techType);

                int errorCode = 0;
                boolean isSupported = (techType == TechType.NR5G_SETUP);

                if (isSupported) {
                    int state = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:GATE:STATE", techStr)));
                    if (state == 1) {
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:GATE:VIEW:STATE", techStr), 0);
                    } else {
                        errorCode = 3;
                    }
                } else {
                    errorCode = 3;
                }

                voiceRecognitionResultShow(errorCode, resultSentence, "gate_view_off-pre-imp", "");
            }),
    /**
     * Gate sweep time is parsed by MsStringToLongValue, so 2.5ms is sent as 2500 and a unitless
     * number is sent unchanged. The gate state must be 1.
     */
    SET_GATE_SWEEP_TIME(newArrayList("gate_sweep_time", "gate_sweep_time_set-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
                String techStr = TechType.GetTechString(techType);

                int errorCode = 0;
                boolean isSupported = (techType == TechType.NR5G_SETUP);

                String valueStr = "";
                if (value instanceof JSONArray) {
                    valueStr = getValueWithUnit((JSONArray) value);
                } else if (value instanceof String) {
                    valueStr = (String) value;
                }

                if (isSupported && !valueStr.isEmpty()) {
                    int state = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:GATE:STATE", techStr)));
                    if (state == 1) {
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:GATE:VIEW:SWEEP_TIME", techStr), MsStringToLongValue(valueStr));
                    } else {
                        errorCode = 3;
                    }
                } else {
                    errorCode = 3;
                }

                voiceRecognitionResultShow(errorCode, resultSentence, "gate_sweep_time_set-pre-imp", "");
            }),
    /**
     * Gate source maps four exact words to the values in the switch: internal 4, nr_ssb 3, gps 0,
     * external 2. The gate must be on, and an unknown word reports code 2.
     */
    SET_GATE_SOURCE(newArrayList("gate_source", "gate_source_set_pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
                String techStr = TechType.GetTechString(techType);

                int errorCode = 0;
                boolean isSupported = (techType == TechType.NR5G_SETUP);

                String valueStr = "";
                if (value instanceof JSONArray) {
                    valueStr = getGateSource((JSONArray) value);
                } else if (value instanceof String) {
                    valueStr = (String) value;
                }

                if (isSupported && !valueStr.isEmpty()) {
                    int state = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:GATE:STATE", techStr)));
                    if (state == 1) {
                        String key = String.format("SET:PARM:%s:GATE:SOURCE", techStr);
                        switch (valueStr) {
                            case "internal":
                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(key, 4);
                                break;
                            case "nr_ssb":
                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(key, 3);
                                break;
                            case "gps":
                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(key, 0);
                                break;
                            case "external":
                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(key, 2);
                                break;
                            default:
                                errorCode = 2;
                                break;
                        }
                    } else {
                        errorCode = 3;
                    }
                } else {
                    errorCode = 3;
                }

                voiceRecognitionResultShow(errorCode, resultSentence, "gate_source_set_internal-pre-imp", "");
            }),
    /**
     * Selects auto (1) or manual (0) for the NR5G offset configuration mode. It acts only when
     * NR5G:SSB:LOCATION_MODE is 0. With another location mode nothing is dispatched, and the
     * result is still code 0.
     */
    SET_SSB_OFFSET_CONFIG(newArrayList("offset_config", "ssb_offset_config", "offset_config_set-pre-imp", "ssb_offset_config_set-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
                MeasurementType measType = (MeasurementType) dataStore.GetData("MEAS_TYPE");
                String techStr = TechType.GetTechString(techType);

                int errorCode = 0;
                boolean isSupported = (techType == TechType.NR5G_SETUP);

                String valueStr = "";
                if (value instanceof JSONArray) {
                    valueStr = getConfig((JSONArray) value);
                } else if (value instanceof String) {
                    valueStr = (String) value;
                }

                if (isSupported && !valueStr.isEmpty()) {
                    // The location mode is read with 0 as GetData's second argument, and only
                    // after the support and value checks pass.
                    int location = NumbersUtil.convertType(int.class, dataStore.GetData("NR5G:SSB:LOCATION_MODE", 0));
                    if (location == 0) {
                        if (valueStr.equals("auto")) {
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:OFFSET:CONFIG_MODE", techStr), 1);
                        } else if (valueStr.equals("manual")) {
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:OFFSET:CONFIG_MODE", techStr), 0);
                        } else {
                            errorCode = 2;
                        }
                    }
                } else {
                    errorCode = 3;
                }

                voiceRecognitionResultShow(errorCode, resultSentence, "ssb_offset_config", valueStr);
            }),
    /**
     * The four manual SSB settings (RB offset, k_SSB, SSB offset and SSB frequency) require
     * location mode 0 and config mode 0. SET_SSB_OFFSET_CONFIG with manual must therefore run
     * first.
     */
    SET_RB_OFFSET(newArrayList("rb_offset", "rb_offset_set-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
                MeasurementType measType = (MeasurementType) dataStore.GetData("MEAS_TYPE");
                String techStr = TechType.GetTechString(techType);

                int errorCode = 0;
                boolean isSupported = (techType == TechType.NR5G_SETUP);

                String valueStr = "";
                if (value instanceof JSONArray) {
                    valueStr = getValue((JSONArray) value);
                } else if (value instanceof String) {
                    valueStr = (String) value;
                }

                if (isSupported && !valueStr.isEmpty()) {
                    int ssbLocation = NumbersUtil.convertType(int.class, dataStore.GetData("NR5G:SSB:LOCATION_MODE", 0));
                    // CONFIG_MODE is read with 1 as GetData's second argument. If that argument
                    // comes back, the mode counts as not manual and the command reports code 2.
                    int configMode = NumbersUtil.convertType(int.class, dataStore.GetData("NR5G:OFFSET:CONFIG_MODE", 1));
                    if (ssbLocation == 0 && configMode == 0) {
                        // The RB offset is sent as a float parsed from a unitless value, so 12
                        // becomes 12.0.
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:RB:OFFSET", techStr), NumbersUtil.convertType(float.class, valueStr));
                    } else {
                        errorCode = 2;
                    }
                } else {
                    errorCode = 3;
                }

                voiceRecognitionResultShow(errorCode, resultSentence, "rb_offset", valueStr);
            }),
    /**
     * k_SSB follows the RB offset rules: a plain value converted to float, accepted only with
     * location mode 0 and manual config.
     */
    SET_KSSB(newArrayList("k_ssb", "k_ssb_set-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
                MeasurementType measType = (MeasurementType) dataStore.GetData("MEAS_TYPE");
                String techStr = TechType.GetTechString(techType);

                int errorCode = 0;
                boolean isSupported = (techType == TechType.NR5G_SETUP);

                String valueStr = "";
                if (value instanceof JSONArray) {
                    valueStr = getValue((JSONArray) value);
                } else if (value instanceof String) {
                    valueStr = (String) value;
                }

                if (isSupported && !valueStr.isEmpty()) {
                    int ssbLocation = NumbersUtil.convertType(int.class, dataStore.GetData("NR5G:SSB:LOCATION_MODE", 0));
                    int configMode = NumbersUtil.convertType(int.class, dataStore.GetData("NR5G:OFFSET:CONFIG_MODE", 1));
                    if (ssbLocation == 0 && configMode == 0) {
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:K_SSB", techStr), NumbersUtil.convertType(float.class, valueStr));
                    } else {
                        errorCode = 2;
                    }
                } else {
                    errorCode = 3;
                }

                voiceRecognitionResultShow(errorCode, resultSentence, "k_ssb", valueStr);
            }),
    /**
     * The SSB offset takes a value with a unit and is converted by HzStringToLongValue, so 30kHz
     * is sent as 30000.
     */
    SET_SSB_OFFSET(newArrayList("ssb_offset", "ssb_offset_set-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
                MeasurementType measType = (MeasurementType) dataStore.GetData("MEAS_TYPE");
                String techStr = TechType.GetTechString(techType);

                int errorCode = 0;
                boolean isSupported = (techType == TechType.NR5G_SETUP);

                String valueStr = "";
                if (value instanceof JSONArray) {
                    valueStr = getValueWithUnit((JSONArray) value);
                } else if (value instanceof String) {
                    valueStr = (String) value;
                }

                if (isSupported && !valueStr.isEmpty()) {
                    int ssbLocation = NumbersUtil.convertType(int.class, dataStore.GetData("NR5G:SSB:LOCATION_MODE", 0));
                    int configMode = NumbersUtil.convertType(int.class, dataStore.GetData("NR5G:OFFSET:CONFIG_MODE", 1));
                    if (ssbLocation == 0 && configMode == 0) {
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:SSB:OFFSET", techStr), HzStringToLongValue(valueStr));
                    } else {
                        errorCode = 2;
                    }
                } else {
                    errorCode = 3;
                }

                voiceRecognitionResultShow(errorCode, resultSentence, "ssb_frequency", valueStr);
            }),
    /**
     * Handles the ssb_frequency keys and writes SET:PARM:T:SSB:FREQUENCY under the same
     * manual-config rule, so 3.6GHz is sent as 3600000000.
     */
    SET_RB_FREQUENCY(newArrayList("ssb_frequency", "ssb_frequency_set-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
                MeasurementType measType = (MeasurementType) dataStore.GetData("MEAS_TYPE");
                String techStr = TechType.GetTechString(techType);

                int errorCode = 0;
                boolean isSupported = (techType == TechType.NR5G_SETUP);

                String valueStr = "";
                if (value instanceof JSONArray) {
                    valueStr = getValueWithUnit((JSONArray) value);
                } else if (value instanceof String) {
                    valueStr = (String) value;
                }

                if (isSupported && !valueStr.isEmpty()) {
                    int ssbLocation = NumbersUtil.convertType(int.class, dataStore.GetData("NR5G:SSB:LOCATION_MODE", 0));
                    int configMode = NumbersUtil.convertType(int.class, dataStore.GetData("NR5G:OFFSET:CONFIG_MODE", 1));
                    if (ssbLocation == 0 && configMode == 0) {
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:SSB:FREQUENCY", techStr), HzStringToLongValue(valueStr));
                    } else {
                        errorCode = 2;
                    }
                } else {
                    errorCode = 3;
                }

                voiceRecognitionResultShow(errorCode, resultSentence, "ssb_frequency", valueStr);
            }),
    /**
     * Distance, antenna gain and cable loss are accepted only while MEAS_TYPE is NR5G_DL_EIRP.
     * Each is written under T:M and parsed by PowerStringToFloatValue.
     */
    SET_DISTANCE(newArrayList("distance", "distance_set-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
                MeasurementType measType = (MeasurementType) dataStore.GetData("MEAS_TYPE");
                String techStr = TechType.GetTechString(techType);
                String measStr = MeasurementType.GetMeasString(measType);

                int errorCode = 0;
                String valueStr = "";
                if (value instanceof JSONArray) {
                    valueStr = getValueWithUnit((JSONArray) value);
                } else if (value instanceof String) {
                    valueStr = (String) value;
                }

                boolean isSupported = (measType == MeasurementType.NR5G_DL_EIRP);
                if (isSupported && !valueStr.isEmpty()) {
                    // A distance of 5m has its m suffix stripped and is sent as 5.0.
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:%s:DISTANCE", techStr, measStr), PowerStringToFloatValue(valueStr));
                } else {
                    errorCode = 3;
                }

                voiceRecognitionResultShow(errorCode, resultSentence, "distance_set-pre-imp", valueStr);
            }),
    SET_ANTENNA_GAIN(newArrayList("antenna_gain", "antenna_gain_set-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
                MeasurementType measType = (MeasurementType) dataStore.GetData("MEAS_TYPE");
                String techStr = TechType.GetTechString(techType);
                String measStr = MeasurementType.GetMeasString(measType);

                int errorCode = 0;
                boolean isSupported = (measType == MeasurementType.NR5G_DL_EIRP);

                String valueStr = "";
                if (value instanceof JSONArray) {
                    valueStr = getValueWithUnit((JSONArray) value);
                } else if (value instanceof String) {
                    valueStr = (String) value;
                }
                if (isSupported && !valueStr.isEmpty()) {
                    // 3dBi loses its dBi suffix and is sent as 3.0.
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:%s:ANTENNA_GAIN", techStr, measStr), PowerStringToFloatValue(valueStr));
                } else {
                    errorCode = 3;
                }

                voiceRecognitionResultShow(errorCode, resultSentence, "antenna_gain", valueStr);
            }),
    SET_CABLE_LOSS(newArrayList("cable_loss", "cable_loss_set-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
                MeasurementType measType = (MeasurementType) dataStore.GetData("MEAS_TYPE");
                String techStr = TechType.GetTechString(techType);
                String measStr = MeasurementType.GetMeasString(measType);

                int errorCode = 0;
                boolean isSupported = (measType == MeasurementType.NR5G_DL_EIRP);

                String valueStr = "";
                if (value instanceof JSONArray) {
                    valueStr = getValueWithUnit((JSONArray) value);
                } else if (value instanceof String) {
                    valueStr = (String) value;
                }

                if (isSupported && !valueStr.isEmpty()) {
                    // A cable loss of 2.5dB is sent as 2.5.
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:%s:CABLE_LOSS", techStr, measStr), PowerStringToFloatValue(valueStr));
                } else {
                    errorCode = 3;
                }

                voiceRecognitionResultShow(errorCode, resultSentence, "cable_loss", valueStr);
            }),
    /**
     * Result save dispatches RESULT:SAVE true only while the EIRP measurement is active.
     */
    SET_MEAS_SAVE(newArrayList("date_save", "date_save-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
                MeasurementType measType = (MeasurementType) dataStore.GetData("MEAS_TYPE");
                String techStr = TechType.GetTechString(techType);
                String measStr = MeasurementType.GetMeasString(measType);

                int errorCode = 0;
                boolean isSupported = (measType == MeasurementType.NR5G_DL_EIRP);

                if (isSupported) {
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:%s:RESULT:SAVE", techStr, measStr), true);
                } else {
                    errorCode = 3;
                }

                voiceRecognitionResultShow(errorCode, resultSentence, "date_save-pre-imp", "");
            }),
    /**
     * Profile selects a bandwidth profile for LTE or NR5G. The number may arrive alone or with
     * MHz, and both spellings map to the same STD_PROFILE value.
     */
    SET_PROFILE(newArrayList("profile", "profile_set-pre-imp"),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
                String techStr = TechType.GetTechString(techType);

                int errorCode = 0;
                boolean isSupported = (techType == TechType.NR5G_SETUP) ||
                        (techType == TechType.LTE_SETUP);

                String valueStr = "";
                if (value instanceof JSONArray) {
                    valueStr = getValueWithUnit((JSONArray) value);
                } else if (value instanceof String) {
                    valueStr = (String) value;
                }

                if (isSupported && !valueStr.isEmpty()) {
                    // LTE accepts 1.4, 3, 5, 10, 15 and 20 MHz as values 0 to 5, so 20MHz becomes
                    // 5.
                    if (techType == TechType.LTE_SETUP) {
                        switch (valueStr) {
                            case "1.4":
                            case "1.4MHz":
                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:STD_PROFILE", techStr), 0);
                                break;
                            case "3":
                            case "3MHz":
                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:STD_PROFILE", techStr), 1);
                                break;
                            case "5":
                            case "5MHz":
                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:STD_PROFILE", techStr), 2);
                                break;
                            case "10":
                            case "10MHz":
                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:STD_PROFILE", techStr), 3);
                                break;
                            case "15":
                            case "15MHz":
                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:STD_PROFILE", techStr), 4);
                                break;
                            case "20":
                            case "20MHz":
                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:STD_PROFILE", techStr), 5);
                                break;
                            default:
                                errorCode = 2;
                                break;
                        }
                    }

                    // NR5G shares values 3 to 5 with LTE for 10, 15 and 20 MHz, then runs from 7
                    // for 30 MHz up to 14 for 100 MHz. The words 1.4, 3 and 5 are not listed and
                    // report code 2. Only one of the two if blocks can run, because techType holds
                    // a single value.
                    if (techType == TechType.NR5G_SETUP) {
                        switch (valueStr) {
                            case "10":
                            case "10MHz":
                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:STD_PROFILE", techStr), 3);
                                break;
                            case "15":
                            case "15MHz":
                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:STD_PROFILE", techStr), 4);
                                break;
                            case "20":
                            case "20MHz":
                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:STD_PROFILE", techStr), 5);
                                break;
                            case "30":
                            case "30MHz":
                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:STD_PROFILE", techStr), 7);
                                break;
                            case "40":
                            case "40MHz":
                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:STD_PROFILE", techStr), 8);
                                break;
                            case "50":
                            case "50MHz":
                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:STD_PROFILE", techStr), 9);
                                break;
                            case "60":
                            case "60MHz":
                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:STD_PROFILE", techStr), 10);
                                break;
                            case "70":
                            case "70MHz":
                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:STD_PROFILE", techStr), 11);
                                break;
                            case "80":
                            case "80MHz":
                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:STD_PROFILE", techStr), 12);
                                break;
                            case "90":
                            case "90MHz":
                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:STD_PROFILE", techStr), 13);
                                break;
                            case "100":
                            case "100MHz":
                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:STD_PROFILE", techStr), 14);
                                break;
                            default:
                                errorCode = 2;
                                break;
                        }
                    }
                } else {
                    errorCode = 3;
                }
                voiceRecognitionResultShow(errorCode, resultSentence, "profile_set-pre-imp", valueStr);
            }),

    /**
     * The fallback that findActionByKey returns for unmatched intents. It reports code 1, which
     * voiceRecognitionResultShow handles in its final unknown-reason branch. Its key list holds
     * only the empty string.
     */
    NOT_FOUND(newArrayList(""),
            (IDataStore dataStore, Object value, String resultSentence) -> {
                voiceRecognitionResultShow(1, resultSentence, "", "");
            });

    /**
     * Intent keys that select this constant. They are compared with equals, so case and suffix
     * must match exactly.
     */
    public List<String> keyList;
    /**
     * Handler called with the data store, the recognizer payload and the recognized sentence. In
     * every constant, the sentence is passed only to voiceRecognitionResultShow.
     */
    public Action3<IDataStore, Object, String> execute;

    /**
     * Stores the list and handler given in each constant declaration; the list reference is kept
     * as passed.
     */
    VoiceAction(List<String> keyList, Action3<IDataStore, Object, String> execute) {
        this.keyList = keyList;
        this.execute = execute;
    }

    /**
     * Scans every constant in declaration order. The inner break leaves only the current
     * constant's list, so the outer loop keeps going, and if a key were listed twice the later
     * constant would win. With no match, NOT_FOUND is returned, and a null intent matches nothing
     * because equals(null) is false.
     */
    public static VoiceAction findActionByKey(String intent) {
        VoiceAction res = NOT_FOUND;
        for (VoiceAction action : VoiceAction.values()) {
            for (int i = 0; i < action.keyList.size(); i++) {
                if (action.keyList.get(i).equals(intent)) {
                    res = action;
                    break;
                }
            }
        }
        return res;
    }


    /**
     * Reads IS_CONNECTED with false as GetData's second argument and unboxes it, so the stored
     * value must be a Boolean.
     */
    public static boolean isDeviceConnected(IDataStore dataStore) {
        return (Boolean) dataStore.GetData("IS_CONNECTED", false);
    }

    /**
     * Same pattern for SYS:SERVER:CON:OK, the server link that automatic measurement and spurious
     * detection require.
     */
    public static boolean isServerConnected(IDataStore dataStore) {
        return (Boolean) dataStore.GetData("SYS:SERVER:CON:OK", false);
    }

    /**
     * Runs in a fixed order. The technology and measurement actions go first, each skipped when
     * null; then the menu type derived from both; then the menu and graph reloads; and last any
     * measurement-specific reload.
     */
    public static void techMeasChange(TechType techType, MeasurementType measType) {
        if (techType != null) {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:TECH_TYPE", techType);
        }

        if (measType != null) {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:MEAS_TYPE", measType);
        }

        MenuType menuType = null;
        if (techType == TechType.SA_SETUP) {
            menuType = MenuType.SP_MEASURE_SETTING;
        } else if (techType == TechType.LTE_SETUP) {
            // For LTE, IsLteDLMeasureType decides between the DL settings menu and the general LTE
            // menu. NR5G below makes the same split with IsNR5GDLMeasureType.
            if (MeasurementType.IsLteDLMeasureType(measType)) {
                menuType = MenuType.LTE_DL_MEASURE_SETTING;
            } else {
                menuType = MenuType.LTE_MEASURE_SETTING;
            }
        } else if (techType == TechType.NR5G_SETUP) {
            if (MeasurementType.IsNR5GDLMeasureType(measType)) {
                menuType = MenuType.NR5G_DL_MEASURE_SETTING;
            } else {
                menuType = MenuType.NR5G_MEASURE_SETTING;
            }
        } else if (techType == TechType.WCDMA_SETUP) {
            menuType = MenuType.WCDMA_MEASURE_SETTING;
        } else if (techType == TechType.AUTO_SETUP) {
            menuType = MenuType.AUTO_MODE_SETUP;
        } else if (techType == TechType.PCI_SCAN_SETUP) {
            // PCI scan uses the NR5G_MODE_SETUP menu.
            menuType = MenuType.NR5G_MODE_SETUP;
        } else if (techType == TechType.IH_SETUP) {
            menuType = MenuType.IH_MODE_SETUP;
        } else if (techType == TechType.WIFI_SCAN_SETUP) {
            menuType = MenuType.WIFI_SCAN_MODE_SETUP;
        } else {
            // A null or unlisted technology falls back to the MODE menu.
            menuType =  MenuType.MODE;
        }

        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:MENU_TYPE", menuType);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:GRAPH:RELOAD", null);

        // Spurious emission gets its own reload, keyed by the technology string, so SP_SE under
        // tech string T dispatches SET:PARM:T:SE:RELOAD.
        if (techType != null && measType == MeasurementType.SP_SE) {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:SE:RELOAD", TechType.GetTechString(techType)), null);
        }

        // The harmonic-distortion reload fires only for the SA combination, which is also the only
        // one MEAS_HD allows.
        if (techType == TechType.SA_SETUP && measType == MeasurementType.SP_HD) {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:SP:HD:RELOAD", null);
        }
    }

    /**
     * The entity helpers share one shape: element 0 of the array is a JSONObject holding entity_n
     * and, when entity_n is above 0, an entities object. getScan returns the scan entity as text,
     * or an empty string when it is absent.
     */
    public static String getScan(JSONArray value) {
        String valueStr = "";
        try {
            int entity_n = NumbersUtil.convertType(int.class, ((JSONObject) value.get(0)).get("entity_n"));
            if (entity_n > 0) {
                JSONObject entities = (JSONObject) ((JSONObject) value.get(0)).get("entities");

                if (entities.has("scan")) {
                    valueStr = entities.get("scan").toString();
                }
            }
        } catch (JSONException e) {
            // A missing element or key makes org.json throw JSONException. It is printed here, and
            // the empty result is returned.
            e.printStackTrace();
        }
        return valueStr;
    }


    /**
     * getValue returns only the value entity and ignores any unit. It serves count settings such
     * as average count, RB offset and k_SSB.
     */
    public static String getValue(JSONArray value) {
        String valueStr = "";
        try {
            int entity_n = NumbersUtil.convertType(int.class, ((JSONObject) value.get(0)).get("entity_n"));
            if (entity_n > 0) {
                JSONObject entities = (JSONObject) ((JSONObject) value.get(0)).get("entities");

                if (entities.has("value")) {
                    valueStr = entities.get("value").toString();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return valueStr;
    }

    /**
     * Joins value and unit into one string: value 3.5 and unit GHz give 3.5GHz. Either part may be
     * missing, so a value alone gives 3.5.
     */
    public static String getValueWithUnit(JSONArray value) {
        String valueStr = "";
        try {
            int entity_n = NumbersUtil.convertType(int.class, ((JSONObject) value.get(0)).get("entity_n"));
            if (entity_n > 0) {
                JSONObject entities = (JSONObject) ((JSONObject) value.get(0)).get("entities");

                String value_result = "";
                String unit = "";

                if (entities.has("value")) {
                    value_result = entities.get("value").toString();
                }

                if (entities.has("unit")) {
                    unit = entities.get("unit").toString();
                    // A JSON null unit prints as the text null, so it is mapped to an empty
                    // string; value 10 with a null unit gives 10 rather than 10null.
                    if (unit.equals("null")) {
                        unit = "";
                    }
                }
                valueStr = value_result + unit;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return valueStr;
    }

    /**
     * Reads the span entity first and uses it when present.
     */
    public static String getSpan(JSONArray value) {
        String valueStr = "";
        try {
            int entity_n = NumbersUtil.convertType(int.class, ((JSONObject) value.get(0)).get("entity_n"));
            if (entity_n > 0) {
                JSONObject entities = (JSONObject) ((JSONObject) value.get(0)).get("entities");

                if (entities.has("span")) {
                    valueStr = entities.get("span").toString();
                }

                // Without a span word, it parses value and unit from the same array, so both span
                // full and span 20 MHz reach SET_SPAN as usable strings.
                if (valueStr.isEmpty())
                    return getValueWithUnit(value);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return valueStr;
    }

    /**
     * getMode returns the mode entity, which SET_ATTEN_MODE compares with auto and manual.
     */
    public static String getMode(JSONArray value) {
        String valueStr = "";
        try {
            int entity_n = NumbersUtil.convertType(int.class, ((JSONObject) value.get(0)).get("entity_n"));
            if (entity_n > 0) {
                JSONObject entities = (JSONObject) ((JSONObject) value.get(0)).get("entities");

                if (entities.has("mode")) {
                    valueStr = entities.get("mode").toString();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return valueStr;
    }

    /**
     * Checks mode, type and detector in that order and keeps the last one present, so detector
     * wins over type and type over mode.
     */
    public static String getTrace(JSONArray value) {
        String valueStr = "";
        try {
            int entity_n = NumbersUtil.convertType(int.class, ((JSONObject) value.get(0)).get("entity_n"));
            if (entity_n > 0) {
                JSONObject entities = (JSONObject) ((JSONObject) value.get(0)).get("entities");

                if (entities.has("mode")) {
                    valueStr = entities.get("mode").toString();
                }

                if (entities.has("type")) {
                    valueStr = entities.get("type").toString();
                }

                if (entities.has("detector")) {
                    valueStr = entities.get("detector").toString();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return valueStr;
    }

    /**
     * getPreset returns the preset entity; SET_PRESET only tells the word mode apart from
     * everything else.
     */
    public static String getPreset(JSONArray value) {
        String valueStr = "";
        try {
            int entity_n = NumbersUtil.convertType(int.class, ((JSONObject) value.get(0)).get("entity_n"));
            if (entity_n > 0) {
                JSONObject entities = (JSONObject) ((JSONObject) value.get(0)).get("entities");

                if (entities.has("preset")) {
                    valueStr = entities.get("preset").toString();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return valueStr;
    }

    /**
     * getGateSource returns the source entity used by SET_GATE_SOURCE.
     */
    public static String getGateSource(JSONArray value) {
        String valueStr = "";
        try {
            int entity_n = NumbersUtil.convertType(int.class, ((JSONObject) value.get(0)).get("entity_n"));
            if (entity_n > 0) {
                JSONObject entities = (JSONObject) ((JSONObject) value.get(0)).get("entities");

                if (entities.has("source")) {
                    valueStr = entities.get("source").toString();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return valueStr;
    }

    /**
     * getConfig returns the config entity, which SET_SSB_OFFSET_CONFIG compares with auto and
     * manual.
     */
    public static String getConfig(JSONArray value) {
        String valueStr = "";
        try {
            int entity_n = NumbersUtil.convertType(int.class, ((JSONObject) value.get(0)).get("entity_n"));
            if (entity_n > 0) {
                JSONObject entities = (JSONObject) ((JSONObject) value.get(0)).get("entities");

                if (entities.has("config")) {
                    valueStr = entities.get("config").toString();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return valueStr;
    }

    /**
     * getID returns the id entity, which the marker commands read as table, all or a 1-based
     * marker number.
     */
    public static String getID(JSONArray value) {
        String valueStr = "";
        try {
            int entity_n = NumbersUtil.convertType(int.class, ((JSONObject) value.get(0)).get("entity_n"));
            if (entity_n > 0) {
                JSONObject entities = (JSONObject) ((JSONObject) value.get(0)).get("entities");

                if (entities.has("id")) {
                    valueStr = entities.get("id").toString();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return valueStr;
    }

    /**
     * Converts a frequency string to whole hertz. The scaled units are tested before plain Hz,
     * because kHz, MHz and GHz all end with Hz; 1.5MHz gives 1500000 and 300Hz gives 300.
     */
    public static long HzStringToLongValue(String str) {
        // Null or empty input returns 0 without parsing.
        if (str == null || str.equals(""))
            return 0;

        long value = 0;
        try {
            if (str.endsWith("kHz")) {
                String valueStr = str.replace("kHz", "");
                Double tempValue = NumbersUtil.convertType(double.class, valueStr);
                // Math.round after scaling yields whole hertz, so 2.4kHz becomes 2400.
                value = Math.round(tempValue.doubleValue() * (1000));
            } else if (str.endsWith("MHz")) {
                String valueStr = str.replace("MHz", "");
                Double tempValue = NumbersUtil.convertType(double.class, valueStr);
                value = Math.round(tempValue.doubleValue() * (1000 * 1000));
            } else if (str.endsWith("GHz")) {
                String valueStr = str.replace("GHz", "");
                Double tempValue = NumbersUtil.convertType(double.class, valueStr);
                // 1000 * 1000 * 1000 is evaluated as int and fits (1000000000); it is then
                // multiplied with a double, so 3.5GHz becomes 3500000000.
                value = Math.round(tempValue.doubleValue() * (1000 * 1000 * 1000));
            } else if (str.endsWith("Hz")) {
                String valueStr = str.replace("Hz", "");
                // Plain Hz and unitless strings are converted to long directly, without scaling.
                value = NumbersUtil.convertType(long.class, valueStr);
            } else {
                value = NumbersUtil.convertType(long.class, str);
            }
        } catch (Exception e) {
            // Any exception during conversion prints its trace and returns 0, which callers treat
            // the same as a spoken 0.
            e.printStackTrace();
            return 0;
        }

        return value;
    }

    /**
     * Converts a time string. With an ms suffix the number is multiplied by 1000, so 2.5ms gives
     * 2500; a unitless string is converted to long unchanged. Null, empty and unconvertible input
     * give 0.
     */
    public static long MsStringToLongValue(String str) {
        if (str == null || str.equals(""))
            return 0;

        long value = 0;
        try {
            if (str.endsWith("ms")) {
                String valueStr = str.replace("ms", "");
                Double tempValue = NumbersUtil.convertType(double.class, valueStr);
                value = Math.round(tempValue.doubleValue() * (1000));
            } else {
                value = NumbersUtil.convertType(long.class, str);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return value;
    }

    /**
     * Strips a known suffix and converts the rest to float. dBm is tested before m because dBm
     * also ends with m: -20dBm gives -20.0, 3dBi gives 3.0, 5m gives 5.0, and unconvertible text
     * gives 0.0.
     */
    public static float PowerStringToFloatValue(String str) {
        if (str == null || str.equals(""))
            return 0.0f;

        float value = 0.0f;
        try {
            if (str.endsWith("dBi")) {
                String valueStr = str.replace("dBi", "");
                value = NumbersUtil.convertType(float.class, valueStr);
            } else if (str.endsWith("dBm")) {
                String valueStr = str.replace("dBm", "");
                value = NumbersUtil.convertType(float.class, valueStr);
            } else if (str.endsWith("dB")) {
                String valueStr = str.replace("dB", "");
                value = NumbersUtil.convertType(float.class, valueStr);
            } else if (str.endsWith("m")) {
                String valueStr = str.replace("m", "");
                value = NumbersUtil.convertType(float.class, valueStr);
            } else {
                value = NumbersUtil.convertType(float.class, str);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0.0f;
        }

        return value;
    }

    // errorCode: 0 success, 2 value not found, 3 not supported in current mode, 4 not defined, other unknown
    public static void voiceRecognitionResultShow(int errorCode, String resultSentence, String key, String value) {
        // Chooses the sound and the message text from the code. Code 0 plays the success sound and
        // every other code the fail sound, and a value line is added only when value is non-empty.
        // Every caller in this enum passes a non-null value string, so isEmpty is safe to call.
        String msg = "";
        if (errorCode == 0) {
            // The Beeper is built only when ITLDController.mContext is non-null; without a context
            // the result is handled without sound.
            if (ITLDController.mContext != null) {
                Beeper beeper_success = new Beeper(ITLDController.mContext, R.raw.success);
                beeper_success.play();
            }

            if (value.isEmpty())
                msg = String.format("Success!\nresultSentence : %s\nkey(%s)", resultSentence, key);
            else
                msg = String.format("Success!\nresultSentence : %s\nkey(%s)\nvalue(%s)", resultSentence, key, value);

        } else if (errorCode == 2) {
            if (ITLDController.mContext != null) {
                Beeper beeper_failed = new Beeper(ITLDController.mContext, R.raw.fail);
                beeper_failed.play();
            }

            if (value.isEmpty())
                msg = String.format("Fail!\nresultSentence : %s\nkey(%s)\nreason : %s", resultSentence, key, "Not Found Value.");
            else
                msg = String.format("Fail!\nresultSentence : %s\nkey(%s)\nvalue(%s)\nreason : %s", resultSentence, key, value, "Not Found Value.");

        } else if (errorCode == 3) {
            if (ITLDController.mContext != null) {
                Beeper beeper_failed = new Beeper(ITLDController.mContext, R.raw.fail);
                beeper_failed.play();
            }

            if (value.isEmpty())
                msg = String.format("Fail!\nresultSentence : %s\nkey(%s)\nreason : %s", resultSentence, key, "This request is not supported by the current mode.");
            else
                msg = String.format("Fail!\nresultSentence : %s\nkey(%s)\nvalue(%s)\nreason : %s", resultSentence, key, value, "This request is not supported by the current mode.");

        } else if (errorCode == 4) {
            if (ITLDController.mContext != null) {
                Beeper beeper_failed = new Beeper(ITLDController.mContext, R.raw.fail);
                beeper_failed.play();
            }

            if (value.isEmpty())
                msg = String.format("Fail!\nresultSentence : %s\nkey(%s)\nreason : %s", resultSentence, key, "Not defined.");
            else
                msg = String.format("Fail!\nresultSentence : %s\nkey(%s)\nvalue(%s)\nreason : %s", resultSentence, key, value, "Not defined.");
        } else {
            // Any code not handled above, including the 1 from NOT_FOUND, takes this
            // unknown-reason branch.
            if (ITLDController.mContext != null) {
                Beeper beeper_failed = new Beeper(ITLDController.mContext, R.raw.fail);
                beeper_failed.play();
            }

            if (value.isEmpty())
                msg = String.format("Fail!\nresultSentence : %s\nkey(%s)\nreason : %s", resultSentence, key, "Unknown Reason.");
            else
                msg = String.format("Fail!\nresultSentence : %s\nkey(%s)\nvalue(%s)\nreason : %s", resultSentence, key, value, "Unknown Reason.");
        }

        // Each handler ends with this menu reload, dispatched with true on success and failure
        // alike.
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", true);
    }
}
