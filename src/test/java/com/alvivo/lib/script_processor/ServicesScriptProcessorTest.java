/*
 * Drives the shared E_ScriptProcessor singleton through protocol and scenario scripts, installing
 * an add-on and two callbacks per test. The execute function receives each script line. The
 * control function maps what execute returns to what the output Observable emits.
 * ScriptFileExcutor returns that Observable, and the tests collect it with
 * toList().toBlocking().single(). The range rule behind scenario result checks is tested directly
 * on an AddOnSenarioProcessor. The last test registers an event channel in E_EventFactory and
 * removes it again.
 */
package com.alvivo.lib.script_processor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alvivo.lib.event_processor.E_EventFactory;
import com.alvivo.lib.event_processor.E_EventItemType;
import com.alvivo.lib.script_processor.addOn.AddOnProtocolProcessor;
import com.alvivo.lib.script_processor.addOn.AddOnSenarioProcessor;
import com.alvivo.lib.script_processor.core.E_ScriptProcessor;
import com.alvivo.lib.script_processor.result_set.MeasurementResultObject;
import com.alvivo.lib.script_processor.result_set.ScriptResultObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import rx.subjects.PublishSubject;

/** Services: the script processor running protocol scripts (as the protocol loader sets it up) and scenario scripts. */
@RunWith(RobolectricTestRunner.class)
public class ServicesScriptProcessorTest {

    /** V6 (protocol script): each line goes to the command function in its section's mode; comment lines are dropped; #COMPLETED ends it. */
    @Test
    public void protocolScriptRunsLinesByMode() {
        // INSTANCE is shared by every test, so each one reinstalls the script directory, the
        // add-on and both functions rather than relying on what an earlier test left.
        E_ScriptProcessor core = E_ScriptProcessor.INSTANCE;
        E_ScriptProcessor.SCRIPT_DIR = RuntimeEnvironment.getApplication().getFilesDir() + "/";
        core.setScriptAddon(new AddOnProtocolProcessor(core));
        List<String> seen = new ArrayList<>();
        // Maps false or null to null and true to true. Because execute returns isCompleted(), only
        // the call made in the COMPLETED section yields true, so out holds a single true.
        core.SetCommandControlFunc(o -> o == null || !(boolean) o ? null : true);
        core.SetCommandExcuteFunc(o -> {
            AddOnProtocolProcessor.ProtocolProcessorMode mode = (AddOnProtocolProcessor.ProtocolProcessorMode) core.getScriptAddon().getProcessorMode();
            // Reaching the COMPLETED section marks the run done, so that call returns true while
            // every earlier line returns false.
            if (mode == AddOnProtocolProcessor.ProtocolProcessorMode.COMPLETED) core.setCompleted(true);
            else seen.add(mode.name() + "/" + o);
            return core.isCompleted();
        });
        // #MSG_TYPE and #PARM set the mode for the lines under them. 'REQ_OLD starts with an
        // apostrophe, is a comment and never reaches execute. The blank line adds nothing to seen.
        String script = "#MSG_TYPE\r\nREQ_DEVICE_INFO 0x10\r\n'REQ_OLD 0x11\r\n#PARM\r\nSP:CF 1\r\n\r\n#COMPLETED\r\n";
        // The true flag asks for a runnable run, which isRunnableMode confirms afterwards; the
        // stream is blocked on until it ends.
        List<Object> out = core.ScriptFileExcutor(new ByteArrayInputStream(script.getBytes(StandardCharsets.UTF_8)), true)
                .toList().toBlocking().single();

        assertEquals(List.of("MSG_TYPE/REQ_DEVICE_INFO 0x10", "PARM/SP:CF 1"), seen);
        assertEquals("only the completion passes the control function", List.of(true), out);
        assertTrue(core.isCompleted());
        assertTrue(core.isRunnableMode());
    }

    /** V6 (scenario script, parsed only): the scenario, its type, description, setup parameters and result checks make the result object. */
    @Test
    public void scenarioScriptParsesIntoResultObject() throws Exception {
        E_ScriptProcessor core = E_ScriptProcessor.INSTANCE;
        E_ScriptProcessor.SCRIPT_DIR = RuntimeEnvironment.getApplication().getFilesDir() + "/";
        core.setScriptAddon(new AddOnSenarioProcessor(core));
        core.SetCommandControlFunc(o -> o);
        List<String> executed = new ArrayList<>();
        // Any line run would be recorded here, and parse-only mode must leave this list empty.
        core.SetCommandExcuteFunc(o -> executed.add((String) o));
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "scenA.txt");
        // RESULT line LTE:RSRP:SERV:PCI -90~-40 splits into tech LTE, measurement RSRP, parameters
        // SERV:PCI and condition -90~-40. ATTEMPTS 10 becomes a setup parameter; LTE:CF,1800 does
        // not.
        Files.write(file.toPath(), ("#SENARIO\r\nScenA\r\n#TYPE\r\nLTE\r\n#DESCRIPTION\r\nDrive test\r\n"
                + "#RESULT\r\nLTE:RSRP:SERV:PCI -90~-40\r\n#RUN\r\nATTEMPTS 10\r\nLTE:CF,1800\r\n#END\r\n").getBytes(StandardCharsets.UTF_8));

        // The false flag parses without running, so the only emitted item is the built
        // ScriptResultObject.
        List<Object> out = core.ScriptFileExcutor(file.getPath(), false).toList().toBlocking().single();

        assertEquals(1, out.size());
        ScriptResultObject result = (ScriptResultObject) out.get(0);
        assertEquals("ScenA", result.getSenarioName());
        assertEquals("LTE", result.getScriptType());
        assertEquals("Drive test", result.getDescription());
        assertEquals("10", result.getSetupParameters().get("ATTEMPTS"));
        assertEquals("a line with a comma is no setup parameter", 1, result.getSetupParameters().size());
        assertEquals(file.getPath(), result.getResultFilePath());
        assertEquals(1, result.getMeasureResultList().size());
        MeasurementResultObject meas = result.getMeasureResultList().get(0);
        assertEquals("LTE", meas.getTech());
        assertEquals("RSRP", meas.getMeasurement());
        assertEquals("SERV:PCI", meas.getResultParameters());
        assertEquals(List.of("-90~-40"), meas.getMeasureCondition());
        assertTrue("parsed only: nothing is run", executed.isEmpty());
        assertFalse(core.isRunnableMode());
        assertTrue(core.isCompleted());
    }

    /** The range rule a scenario's result checks rest on: "a~b" inclusive, "~b" at most, "a~" at least, "v" equal, "" always. */
    @Test
    public void scenarioRangeCheck() {
        AddOnSenarioProcessor scenario = new AddOnSenarioProcessor(E_ScriptProcessor.INSTANCE);
        // The third argument separates the bounds. Both bounds are inclusive and integers and
        // doubles compare alike, so 10.0 passes 3~10 while 10.5 fails.
        assertTrue(scenario.testConditionFunc(3, "3~10", "~"));
        assertTrue(scenario.testConditionFunc(10.0, "3~10", "~"));
        assertFalse(scenario.testConditionFunc(10.5, "3~10", "~"));
        assertTrue(scenario.testConditionFunc(-100, "~10", "~"));
        assertFalse(scenario.testConditionFunc(11, "~10", "~"));
        assertTrue(scenario.testConditionFunc(3, "3~", "~"));
        assertFalse(scenario.testConditionFunc(2.9, "3~", "~"));
        assertTrue(scenario.testConditionFunc(5, "5", "~"));
        assertFalse(scenario.testConditionFunc(6, "5", "~"));
        assertTrue(scenario.testConditionFunc(42, "", "~"));
    }

    /** V6 (scenario script, run): a measurement with fewer values than the judged levels (2 to 4) is failed, at its last value. */
    @Test
    public void runnableScenarioWithFewValuesFails() throws Exception {
        E_ScriptProcessor core = E_ScriptProcessor.INSTANCE;
        E_ScriptProcessor.SCRIPT_DIR = RuntimeEnvironment.getApplication().getFilesDir() + "/";
        core.setScriptAddon(new AddOnSenarioProcessor(core));
        core.SetCommandControlFunc(o -> o);
        PublishSubject<Object> rsrp = PublishSubject.create();
        // Registered under the key the RESULT line names, so the scenario's measurement reads its
        // values from this subject.
        E_EventFactory.INSTANCE.AddEventObservable("LTE:RSRP:SERV", rsrp);
        core.SetCommandExcuteFunc(o -> {
            while (!rsrp.hasObservers()) Thread.yield(); // the result key subscribes on another thread
            // -100 lies below -90 and -30 above -40, so no value passes; the result marks index 2,
            // the last of the three.
            for (int v : new int[]{-100, -100, -30}) rsrp.onNext(v);
            return null;
        });
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "scenC.txt");
        Files.write(file.toPath(), "#SENARIO\r\nScenC\r\n#RESULT\r\nLTE:RSRP:SERV -90~-40\r\n#RUN\r\nLTE:CF 1800\r\n#END\r\n".getBytes(StandardCharsets.UTF_8));

        List<Object> out = core.ScriptFileExcutor(file.getPath(), true).toList().toBlocking().single();

        ScriptResultObject result = (ScriptResultObject) out.get(0);
        assertFalse(result.isTotalSuccess());
        assertEquals(2, result.getMeasureResultList().get(0).getPassValueIdx());
    }

    /** V6 (scenario script, run): a runnable scenario with no RESULT line still ends. */
    @Test
    public void runnableScenarioWithoutResultEnds() throws Exception {
        E_ScriptProcessor core = E_ScriptProcessor.INSTANCE;
        E_ScriptProcessor.SCRIPT_DIR = RuntimeEnvironment.getApplication().getFilesDir() + "/";
        core.setScriptAddon(new AddOnSenarioProcessor(core));
        core.SetCommandControlFunc(o -> o);
        // Returns nothing for the single run line; with no result checks, the scenario must still
        // emit its result and complete.
        core.SetCommandExcuteFunc(o -> null);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "scenB.txt");
        Files.write(file.toPath(), "#SENARIO\r\nScenB\r\n#RUN\r\nLTE:CF 1800\r\n#END\r\n".getBytes(StandardCharsets.UTF_8));

        List<Object> out = core.ScriptFileExcutor(file.getPath(), true).toList().toBlocking().single();

        assertEquals(1, out.size());
        assertEquals("ScenB", ((ScriptResultObject) out.get(0)).getSenarioName());
        assertTrue(core.isCompleted());
    }

    /** The scenario progress channel, once registered in the event factory, can be removed from it again. */
    @Test
    public void scenarioProgressChannelRemoves() {
        E_EventFactory events = E_EventFactory.INSTANCE;
        // Builds the progress key from the strings PROCESS and SYSTEM for SCRIPT_PROGRESS and
        // takes the first key the function returns.
        String key = events.toStringFunc(new String[]{"PROCESS"}, "SYSTEM").call(E_EventItemType.SCRIPT_PROGRESS).get(0);
        events.AddEventObservable(key, rx.schedulers.Schedulers.computation());

        // Removal reports true only while the key is registered; the second call finds nothing and
        // returns false.
        assertTrue(events.RemoveEventObservable(key));
        assertFalse(events.hasEventItem(key));
        assertFalse("nothing left to remove", events.RemoveEventObservable(key));
    }
}
