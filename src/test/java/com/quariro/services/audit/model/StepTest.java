/*
 * Unit tests pin down the expected behaviour of Step, an audit record built from a timestamp,
 * name, type, lot, wafer, header and property maps, and a process id. A shared factory builds
 * steps that differ only in name and properties. A helper writes a step with Java object
 * serialization so tests can check round trips and the refusal of non-serializable maps. The tests
 * expect value equality across map implementations, read-only empty maps from the short
 * constructor, a toString that names every field, and inequality for subclasses or one-sided
 * nulls.
 */
package com.quariro.services.audit.model;

import com.quariro.dto.LotVO;
import com.quariro.dto.WaferVO;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.NotSerializableException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import org.joda.time.DateTime;
import org.junit.Test;

import static org.junit.Assert.*;

public class StepTest {

    private static final DateTime AT = new DateTime(2026, 3, 4, 5, 6);

    /**
     * Fixes every field except name and properties, so tests vary only those two; headers always
     * hold the single entry h=1.
     */
    private static Step step(String name, Map<String, String> properties) {
        return new Step(AT, name, "measure", new LotVO("L1"), new WaferVO("W7"),
                Collections.singletonMap("h", "1"), properties, "p9");
    }

    /**
     * Closing the stream in try-with-resources flushes it before the bytes are taken, and any
     * writeObject exception propagates to the caller.
     */
    private static byte[] serialize(Step step) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(step);
        }
        return bytes.toByteArray();
    }

    @Test
    public void recordsAStepWithReadOnlyEmptyMaps() {
        // The six-argument constructor omits headers and properties, and the test expects both to
        // come back empty, with properties unmodifiable.
        Step step = new Step(AT, "etch", "measure", new LotVO("L1"), new WaferVO("W7"), "p9");
        assertEquals(AT, step.getDateTime());
        assertEquals("etch", step.getName());
        assertEquals("measure", step.getType());
        assertEquals(new LotVO("L1"), step.getLot());
        assertEquals(new WaferVO("W7"), step.getWafer());
        assertEquals("p9", step.getProcessId());
        assertTrue(step.getHeaders().isEmpty());
        // Reaching fail means the properties map accepted a write.
        try {
            step.getProperties().put("k", "v");
            fail();
        } catch (UnsupportedOperationException expected) {
        }
    }

    @Test
    public void stepsFromEqualValuesAreEqualAndHashAlike() {
        // A HashMap and an immutable Map.of must not affect equality, so Step is expected to
        // compare map contents rather than map types.
        Step a = step("etch", new HashMap<>(Map.of("k", "v")));
        Step b = step("etch", Map.of("k", "v"));
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        // A HashSet lookup also checks that hashCode agrees with equals.
        Set<Step> set = new HashSet<>(Set.of(a));
        assertTrue(set.contains(b));
        // The short constructor must equal the long one given empty mutable maps.
        Step shortForm = new Step(AT, "etch", "measure", new LotVO("L1"), new WaferVO("W7"), "p9");
        assertEquals(shortForm, new Step(AT, "etch", "measure", new LotVO("L1"), new WaferVO("W7"),
                new HashMap<String, String>(), new HashMap<String, String>(), "p9"));
    }

    @Test
    public void toStringNamesEveryField() {
        String text = step("etch", Map.of("k", "v")).toString();
        for (String part : new String[] {"dateTime=" + AT, "name='etch'", "type='measure'", "L1", "W7",
                "headers={h=1}", "properties={k=v}", "processId=p9"}) {
            assertTrue(text, text.contains(part));
        }
    }

    @Test
    public void serializationRoundTripGivesAnEqualStep() throws Exception {
        Step step = step("etch", new HashMap<>(Map.of("k", "v")));
        // The round trip works only if Step and every field it holds, including LotVO and WaferVO,
        // are serializable.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(serialize(step)))) {
            assertEquals(step, in.readObject());
        }
    }

    @Test
    public void differingOrOneSidedNullFieldsAndSubclassesAreNotEqual() {
        Step step = step("etch", Map.of());
        assertNotEquals(step, new Step(AT, "etch", "measure", new LotVO("L2"), new WaferVO("W7"),
                Collections.singletonMap("h", "1"), Map.of(), "p9"));
        // Both directions are checked, since a null name on only one side must give false rather
        // than a NullPointerException.
        assertNotEquals(step, step(null, Map.of()));
        assertNotEquals(step(null, Map.of()), step);
        // Null name and null properties on both sides are expected to compare equal.
        assertEquals(step(null, null), step(null, null));
        // An anonymous subclass with identical values must not be equal, so equality is expected
        // to compare runtime classes.
        assertNotEquals(step, new Step(AT, "etch", "measure", new LotVO("L1"), new WaferVO("W7"),
                Collections.singletonMap("h", "1"), Map.of(), "p9") { });
    }

    @Test(expected = NotSerializableException.class)
    public void nonSerializableMapIsRefusedWhenWriting() throws Exception {
        // WeakHashMap does not implement Serializable, so writing fails when the properties field
        // is reached.
        serialize(step("etch", new WeakHashMap<>(Map.of("k", "v"))));
    }
}
