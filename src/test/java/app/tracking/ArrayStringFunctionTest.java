/*
 * Exercises ArrayStringFunction, whose constructor int selects one of five behaviours: backward
 * index search, loose equality, sequence, character-at and URI-component encoding. Each test calls
 * apply through run with a null first argument, then checks the result text and which argument
 * counts or types raise IllegalArgumentException.
 */
package app.tracking;

import static app.tracking.TestValues.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class ArrayStringFunctionTest {
    private static Value run(int type, Value... args) {
        return new ArrayStringFunction(type).apply(null, args);
    }

    /**
     * Five-element list with repeats at both ends, so a search for 1 or 2 finds a different index
     * depending on where it starts.
     */
    private static final ListValue L = list(num(1), num(2), num(3), num(2), num(1));

    @Test
    public void lastIndexOfSearchesBackFromAnUnclampedStart() {
        assertEquals("3", run(0, L, num(2)).toString());
        // A negative start counts from the end: 5 - 2 = 3, and index 3 holds 2, so the backward
        // search finds it at once.
        assertEquals("3", run(0, L, num(2), num(-2)).toString());
        // Start 2 searches indices 2 down to 0, so the 2 at index 3 is skipped and the one at
        // index 1 is found.
        assertEquals("1", run(0, L, num(2), num(2)).toString());
        // -9 + 5 is still negative and is not clamped to 0, so nothing is searched and -1 comes
        // back even though index 0 holds 1.
        assertEquals("-1", run(0, L, num(1), num(-9)).toString());
        assertThrows(IllegalArgumentException.class, () -> run(0, L, num(1), num(1), num(1)));
        assertThrows(IllegalArgumentException.class, () -> run(0, num(1)));
    }

    @Test
    public void looseEquality() {
        assertEquals(true, ((BooleanValue) run(1, num(1), str("1"))).value);
        assertEquals(true, ((BooleanValue) run(1, SpecialValue.NULL, SpecialValue.UNDEFINED)).value);
        assertEquals(false, ((BooleanValue) run(1, SpecialValue.NULL, num(0))).value);
        assertThrows(IllegalArgumentException.class, () -> run(1, num(1)));
    }

    @Test
    public void sequenceGivesTheLastArgument() {
        assertEquals("b", run(2, str("a"), str("b")).toString());
        assertThrows(IllegalArgumentException.class, () -> run(2));
    }

    @Test
    public void charAtGivesEmptyOutOfRange() {
        assertEquals("b", run(3, str("abc"), num(1)).toString());
        // Index 5 is past the end of "abc", which gives an empty string rather than an error.
        assertEquals("", run(3, str("abc"), num(5)).toString());
        assertThrows(IllegalArgumentException.class, () -> run(3, num(1)));
    }

    @Test
    public void encodeUriComponentKeepsOnlyUnreserved() {
        // The slash and é are percent-encoded, é as its two UTF-8 bytes, while the tilde stays
        // literal.
        assertEquals("a%2Fb~%C3%A9", run(4, str("a/b~\u00e9")).toString());
    }
}
