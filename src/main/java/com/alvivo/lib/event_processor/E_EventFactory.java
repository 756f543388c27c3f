/*
 * Keeps one process-wide registry that maps event keys to RxJava PublishSubjects, so code can
 * register a subject under a string key, look it up and push values into it. Looking up an unknown
 * key returns a subject that has already failed rather than null. SendEventValue registers a key
 * on first use and then emits. Keys are colon-separated strings: the GetEventString methods split
 * the current key set on ":" and list the distinct parts at one depth, narrowed by the leading
 * parts. toStringFunc builds such keys from actions, a tech name, an item type and options.
 */
package com.alvivo.lib.event_processor;

import com.google.common.base.Optional;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public enum E_EventFactory {
    INSTANCE;

    /**
     * Global switch read by LOG_PRINT and by ActionCreator_F; while it is false, LOG_PRINT prints
     * nothing.
     */
    public static boolean isDEBUG = false;

    public interface ILogType {
        int DEBUG = 0;
        int ERROR = 1;
    }

    /**
     * One subject per key; a later put under the same key replaces the earlier subject.
     */
    private Map<String, PublishSubject> mEventHash = Maps.newHashMap();
    /**
     * Several subscribers may be stored under the same key, kept in insertion order.
     */
    private Multimap<String, Subscriber<Object>> mSubcriberHash = ArrayListMultimap.create();

    public void AllClearEventObsl() {
        Iterator<PublishSubject> pItr = mEventHash.values().iterator();
        while (pItr.hasNext()) {
            PublishSubject pSub = pItr.next();
            // Each subject is completed, which ends its subscribers' streams, before the map is
            // emptied; mSubcriberHash is left as it is.
            pSub.onCompleted();
        }
        mEventHash.clear();
    }

    public interface IItemType {

    }

    /*
    Publish Section
     */
    public class NotRegisteredObservableException extends Exception {
        public NotRegisteredObservableException() {
            super("Not Registered Observable Exception");
        }
    }

    /**
     * Builds a new subject that has already failed, so anything that subscribes to it receives
     * NotRegisteredObservableException at once.
     */
    public PublishSubject<Object> GetNotRegisteredObslAction() {
        PublishSubject<Object> subject = PublishSubject.create();
        subject.onError(new NotRegisteredObservableException());
        return subject;
    }

    public E_EventFactory AddEventObservable(String iType, PublishSubject obsl) {
        mEventHash.put(iType, obsl);
        return this;
    }

    public E_EventFactory AddEventObservable(String iType, Scheduler subScheduler, Observable.OnSubscribe onSubscribe, Subscriber subscriber) {
        PublishSubject p = PublishSubject.create();
        // Observable.create(onSubscribe) is merged with subject p, so the subscriber gets the
        // values produced by onSubscribe and also any later onNext pushed into p once p is
        // registered.
        p.create(onSubscribe).mergeWith(p).subscribeOn(subScheduler).subscribe(subscriber);
        return AddEventObservable(iType, p);
    }

    public E_EventFactory AddEventObservable(String iType, Scheduler subScheduler) {
        // An existing key is left as it is, so repeated calls keep the first subject and its
        // subscribers.
        if (mEventHash.containsKey(iType) == false) {
            PublishSubject p = PublishSubject.create();
            p.subscribeOn(subScheduler);
            return AddEventObservable(iType, p);
        }
        return this;
    }

    public PublishSubject GetEventObservable(String iType) {
        return GetObsl(iType);
    }

    public Subscriber<Object> AddSubcriber(String iType, Subscriber<Object> sub) {
        mSubcriberHash.put(iType, sub);
        return sub;
    }

    private PublishSubject GetObsl(String iType) {
        PublishSubject tempObsl = mEventHash.get(iType);
        if (tempObsl == null) {
            System.err.println("EVENT_PROCESSOR:ERROR:NOT_REGISTERD_ACTION::" + iType);
        }
        // or() takes an argument that is evaluated before the call, so a failed fallback subject
        // is built on every lookup but returned only when the key is absent.
        return Optional.fromNullable(tempObsl).or(GetNotRegisteredObslAction());
    }

    public boolean hasEventItem(String iType) {
        return mEventHash.containsKey(iType);
    }

    public Observable<Set<String>> GetEventKeySetObsl() {
        // Emits the map's live key-set view, so a subscriber that reads it later sees
        // registrations and removals made in between.
        return Observable.just(mEventHash.keySet())
                .observeOn(Schedulers.computation());
    }

    public boolean RemoveEventObservable(String iType) {
        if (mEventHash.containsKey(iType)) {
            // The subject is dropped without being completed, so its subscribers get no
            // onCompleted.
            mEventHash.remove(iType);
            return true;
        } else {
            return false;
        }
    }

    public Map<String, PublishSubject> GetRegisteredEventMap() {
        // Returns the registry map itself, so any change made through it changes the registry.
        return mEventHash;
    }

    public Func1<E_EventItemType, List<String>> toStringFunc(String[] actions, String tech, String... options) {
        return e_eventItemType -> {
            List<String> res = Lists.newArrayList();
            String optionStr = "";
            String measStr = "";
            // The measurement part comes from the display text: none gives the constant's name,
            // one entry gives that entry, and two give "first:second"; a longer array leaves the
            // part empty.
            if (e_eventItemType.ToDisplayText().length == 0) {
                measStr = e_eventItemType.name();
            } else if (e_eventItemType.ToDisplayText().length == 1) {
                measStr = e_eventItemType.ToDisplayText()[0];
            } else if (e_eventItemType.ToDisplayText().length == 2) {
                measStr = e_eventItemType.ToDisplayText()[0] + ":" + e_eventItemType.ToDisplayText()[1];
            }

            // Options are joined with commas between them.
            for (int i = 0; i < options.length; i++) {
                optionStr += options[i];
                if (i != options.length - 1) {
                    optionStr += ",";
                }
            }

            // Example: actions {"MAKE","UPDATE"}, tech "LTE", display text {"RSRP","dBm"} and
            // options "a","b" give "MAKE:LTE:RSRP:dBm[a,b]" and "UPDATE:LTE:RSRP:dBm[a,b]"; with
            // no options the bracket part is left off.
            for (String act : actions) {
                if (!optionStr.equals("")) {
                    res.add(String.format("%s:%s:%s[%s]", act, tech, measStr, optionStr));
                } else {
                    res.add(String.format("%s:%s:%s", act, tech, measStr));
                }
            }

            return res;
        };
    }

    public static void SendEventValue(String eType, Object val) {
        // Registers the key on the computation scheduler only if it is absent, then looks up the
        // subject and emits val to its current subscribers.
        INSTANCE.
                AddEventObservable(eType, Schedulers.computation()).
                GetEventObservable(eType).
                onNext(val);
    }

    /**
     * Event Filter 용으로 사용하는 거임.
     */
    public Observable<String[]> GetEventStringObsl() {
        // Copies the keys into an array at call time, so the emitted array does not follow later
        // registrations.
        String[] list = new String[mEventHash.size()];
        return Observable.just(mEventHash.keySet().toArray(list)).asObservable();
    }

    public Observable<String> GetEventStringByIdx(int idx) {
        // Each key is split on ":" and part idx is emitted; a key with idx or fewer parts makes
        // the index throw, which ends the stream with an error.
        return GetEventStringObsl().flatMap(os ->
                Observable.from(os)).map(s -> s.split(":")[idx]);
    }

    public Observable<List<String>> GetEventStrings() {
        return GetEventStringObsl().flatMap(os ->
                Observable.from(os)).map(s -> Lists.newArrayList(s.split(":")));
    }

    public Observable<List<String>> GetTypeString() {
        int idx = 0;
        return GetEventStringByIdx(idx)
                .distinct()
                .toList();
    }

    public Func1<List<String>, Boolean> GetEventStringFilterByVars(String... vars) {
        // Each filter compares the leading parts of a split key with vars, in order. No vars lets
        // every key pass, and more than four leaves filterFunc null. Every key must have at least
        // vars.length parts, or get() throws.
        Func1<List<String>, Boolean> filterFunc = null;
        if (vars.length == 0) {
            filterFunc = strings ->
                    true;
        } else if (vars.length == 1) {
            filterFunc = strings ->
                    strings.get(0).equals(vars[0]);
        } else if (vars.length == 2) {
            filterFunc = strings ->
                    strings.get(0).equals(vars[0]) &&
                            strings.get(1).equals(vars[1]);
        } else if (vars.length == 3) {
            filterFunc = strings ->
                    strings.get(0).equals(vars[0]) &&
                            strings.get(1).equals(vars[1]) &&
                            strings.get(2).equals(vars[2]);
        } else if (vars.length == 4) {
            filterFunc = strings ->
                    strings.get(0).equals(vars[0]) &&
                            strings.get(1).equals(vars[1]) &&
                            strings.get(2).equals(vars[2]) &&
                            strings.get(3).equals(vars[3]);
        }

        return filterFunc;
    }

    public Observable<List<String>> GetEventStringByVars(String... vars) {
        return GetEventStrings()
                .filter(GetEventStringFilterByVars(vars));
    }

    public  Observable<List<String>> GetEventStringType() {
        // Example: keys "SEND:MSG:LTE" and "SET:PARM" give ["SEND","SET"]; a key with one part is
        // skipped by the size filter.
        return INSTANCE.GetEventStringByVars()
                .filter(strings ->
                        strings.size() > 1)
                .map(strings ->
                        strings.get(0))
                .distinct()
                .toList();
    }

    public Observable<List<String>> GetEventStringTech(String type) {
        // With type "SEND", the key "SEND:MSG:LTE" yields "MSG"; keys with two or fewer parts are
        // skipped.
        return INSTANCE.GetEventStringByVars(type)
                .filter(strings ->
                        strings.size() > 2)
                .map(strings ->
                        strings.get(1))
                .distinct()
                .toList();
    }

    public Observable<List<String>> GetEventStringMeasType(String type, String tech) {
        // Takes the third part only from keys with more than three parts, that is, keys that also
        // carry a parameter part.
        return INSTANCE.GetEventStringByVars(type,tech)
                .filter(strings ->
                        strings.size() > 3).
                        map(strings ->
                                strings.get(2)).
                        distinct().
                        toList();
    }

    public Observable<List<String>> GetEventStringWithoutMeasTypeParameters(String type, String tech) {
        // Takes the third part from keys of at most three parts, the counterpart of
        // GetEventStringMeasType.
        return INSTANCE.GetEventStringByVars(type,tech)
                .filter(strings -> strings.size() < 4)
                .map(strings -> strings.get(2))
                .distinct()
                .toList();
    }

    public Observable<List<String>> GetEventStringParameters(String type, String tech, String MeasType) {
        // Takes the fourth part from keys that match all three leading parts.
        return INSTANCE.GetEventStringByVars(type,tech, MeasType)
                .filter(strings -> strings.size() > 3)
                .map(strings -> strings.get(3))
                .distinct()
                .toList();
    }

    public String GetEventStringParameters(String... args) {

        // Example: ("A","B","C") gives "A:B:C"; a single argument, or a null first argument, gives
        // "".
        String res = args[0];
        if (res != null && args.length > 1) {
            for (int i = 1; i < args.length; i++) {
                res = String.format("%s:%s", res, args[i]);
            }
        } else {
            res = "";
        }
        return res;
    }

    /*
    tools
     */
    public static void LOG_PRINT(int type, String message) {
        // Nothing is printed unless isDEBUG is true, and a type other than DEBUG or ERROR prints
        // nothing either.
        if (isDEBUG == false) {
            return;
        }

        switch (type) {
            case ILogType.DEBUG:
                System.out.println(message);
                break;
            case ILogType.ERROR:
                System.err.println(message);
                break;
            default:
                break;
        }
    }
}
