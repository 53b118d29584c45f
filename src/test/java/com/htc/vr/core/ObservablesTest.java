/*
 * Checks the notification rules of three observable helpers. Observable passes old and new values
 * on every set, even a set to the same value, and notifies an observer added twice only once.
 * LatchField calls a registration once, with the first non-null value. TriggerProperty fires once,
 * on the first true. The second test checks what late subscribers get at registration time.
 */
package com.htc.vr.core;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ObservablesTest {
    @Test
    public void observablesNotifyAsTheirCommentsSay() {
        Observable<Integer> observable = new Observable<>(0);
        List<String> heard = new ArrayList<>();
        Function2<Integer, Integer, Unit> observer = (oldValue, newValue) -> {
            heard.add(oldValue + "->" + newValue);
            return Unit.INSTANCE;
        };
        // addObserver returns the observable, so calls chain; the second add of the same observer
        // gives no second notification.
        observable.addObserver(observer).addObserver(observer);
        observable.setValue(1);
        // A set to the current value still notifies, giving "1->1".
        observable.setValue(1);
        observable.removeObserver(observer);
        observable.setValue(2);
        assertEquals(Arrays.asList("0->1", "1->1"), heard);

        LatchField<String> latch = new LatchField<>();
        List<String> latched = new ArrayList<>();
        latch.register(value -> {
            latched.add(value);
            return Unit.INSTANCE;
        });
        // A null set does not latch, and "b" after "a" does not call the registration again.
        latch.set(null);
        latch.set("a");
        latch.set("b");
        assertEquals(Collections.singletonList("a"), latched);

        TriggerProperty trigger = new TriggerProperty();
        List<String> fired = new ArrayList<>();
        trigger.connect(() -> {
            fired.add("fired");
            return Unit.INSTANCE;
        });
        // Neither false nor a second true fires the trigger.
        trigger.set(false);
        trigger.set(true);
        trigger.set(true);
        assertEquals(Collections.singletonList("fired"), fired);
    }

    @Test
    public void lateObserversHearTheCurrentStateOnlyWhenThereIsOne() {
        Observable<Integer> observable = new Observable<>(0);
        List<String> heard = new ArrayList<>();
        observable.setValue(3);
        observable.setValue(5);
        // Added after 0->3->5, this observer at once hears initial-to-current, "0->5", but not the
        // step through 3.
        observable.addObserver((oldValue, newValue) -> {
            heard.add("changed " + oldValue + "->" + newValue);
            return Unit.INSTANCE;
        });
        observable.setValue(0);
        // The value is back at its initial 0, so this observer hears nothing when added.
        observable.addObserver((oldValue, newValue) -> {
            heard.add("at start " + oldValue + "->" + newValue);
            return Unit.INSTANCE;
        });
        assertEquals(Arrays.asList("changed 0->5", "changed 5->0"), heard);

        LatchField<String> latch = new LatchField<>();
        latch.set("a");
        // The latch already holds "a", so the registration is called at once.
        latch.register(value -> {
            heard.add("latch " + value);
            return Unit.INSTANCE;
        });
        // After set(null), a new registration waits: set("b") calls only it, after the marker, and
        // the first registration is not called again.
        latch.set(null);
        latch.register(value -> {
            heard.add("latch later " + value);
            return Unit.INSTANCE;
        });
        heard.add("latch set b");
        latch.set("b");

        TriggerProperty trigger = new TriggerProperty();
        // Already true, so connect fires at once; after set(false), the next connect waits for a
        // true and the first callback does not fire again.
        trigger.set(true);
        trigger.connect(() -> {
            heard.add("trigger now");
            return Unit.INSTANCE;
        });
        trigger.set(false);
        trigger.connect(() -> {
            heard.add("trigger later");
            return Unit.INSTANCE;
        });
        heard.add("trigger set true");
        trigger.set(true);
        assertEquals(Arrays.asList("changed 0->5", "changed 5->0", "latch a", "latch set b",
                "latch later b", "trigger now", "trigger set true", "trigger later"), heard);
    }
}
