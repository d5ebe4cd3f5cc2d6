/*
 * Tests ListAndHashFunction, whose kind selects in-place reverse, loose inequality, regex search
 * or hashing. Hashing gives a hex digest by default, can be told an algorithm and an input format,
 * and reports unknown ones through exceptions whose exact messages are checked.
 */
package app.tracking;

import static app.tracking.TestValues.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class ListAndHashFunctionTest {
    private static Value run(int kind, Value... args) {
        return new ListAndHashFunction(kind).apply(null, args);
    }

    @Test
    public void reverseTurnsTheSameListAround() {
        ListValue l = list(num(1), num(2), num(3));
        // Reverse mutates and returns the very list it was given.
        assertSame(l, run(0, l));
        assertEquals("3,2,1", l.toString());
        assertThrows(IllegalArgumentException.class, () -> run(0, str("abc")));
    }

    @Test
    public void looseInequality() {
        // Loose comparison converts "1" to 1, so the values are equal and != is false.
        assertEquals(false, ((BooleanValue) run(1, str("1"), num(1))).value);
        assertEquals(true, ((BooleanValue) run(1, num(1), num(2))).value);
        assertThrows(IllegalArgumentException.class, () -> run(1, num(1)));
    }

    @Test
    public void searchGivesTheFirstMatchIndex() {
        // The second argument is a regular expression: "c." first matches at index 2.
        assertEquals("2", run(2, str("abcd"), str("c.")).toString());
        assertEquals("-1", run(2, str("abcd"), str("x")).toString());
        // With no pattern the result is 0.
        assertEquals("0", run(2, str("abcd")).toString());
        assertThrows(IllegalArgumentException.class, () -> run(2, num(1)));
    }

    @Test
    public void hashGivesHexDigests() {
        // One argument uses the default algorithm and input format.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", run(3, str("abc")).toString());
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
                run(3, str("616263"), str("SHA-256"), str("base16")).toString());
        // UNDEFINED input gives UNDEFINED rather than a digest.
        assertSame(SpecialValue.UNDEFINED, run(3, SpecialValue.UNDEFINED));
    }

    @Test
    public void hashRejectsUnknownFormatAlgorithmAndNoArguments() {
        assertEquals("Hash: Unknown input format: hex",
                assertThrows(RuntimeException.class, () -> run(3, str("a"), str("MD5"), str("hex"))).getMessage());
        assertEquals("Hash: Unknown algorithm: FOO",
                assertThrows(RuntimeException.class, () -> run(3, str("a"), str("FOO"))).getMessage());
        assertThrows(IllegalArgumentException.class, () -> run(3));
    }
}
