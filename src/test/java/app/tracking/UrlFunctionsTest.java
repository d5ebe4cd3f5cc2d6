/*
 * Drives UrlFunctions through the operation number given to its constructor: 0 joins a list, 1
 * compares two values, 2 builds a map, 3 subtracts and 4 encodes a URI. It also tests the static
 * percentEncode helper directly. Each case checks a normal result and at least one rejected
 * argument shape.
 */
package app.tracking;

import static app.tracking.TestValues.*;
import static org.junit.Assert.*;

import java.io.UnsupportedEncodingException;

import org.junit.Test;

public class UrlFunctionsTest {
    /**
     * Every operation here is applied with a null scope.
     */
    private static Value run(int type, Value... args) {
        return new UrlFunctions(type).apply(null, args);
    }

    @Test
    public void joinPrintsNullAndUndefinedAsEmpty() {
        // Without a separator argument the join uses a comma, and NULL prints as nothing, so 1,
        // NULL, 2 gives "1,,2".
        assertEquals("1,,2", run(0, list(num(1), SpecialValue.NULL, num(2))).toString());
        // 1.5 keeps its fraction, and a trailing UNDEFINED still adds the separator before its
        // empty text.
        assertEquals("1.5-x-", run(0, list(num(1.5), str("x"), SpecialValue.UNDEFINED), str("-")).toString());
        // A first argument that isn't a list is rejected.
        assertThrows(IllegalArgumentException.class, () -> run(0, str("a")));
    }

    @Test
    public void inequalityComparesOnlyStringsOrNumbers() {
        // A number and a numeric string compare as true. A list against its own joined text, or a
        // non-numeric string against a number, gives false rather than an error.
        assertEquals(true, ((BooleanValue) run(1, num(1), str("1"))).value);
        assertEquals(false, ((BooleanValue) run(1, list(num(1), num(2)), str("1,2"))).value);
        assertEquals(false, ((BooleanValue) run(1, str("a"), num(1))).value);
        // One argument is too few.
        assertThrows(IllegalArgumentException.class, () -> run(1, num(1)));
    }

    @Test
    public void createObjectPairsNamesAndValues() {
        // Arguments pair up as name then value: "a"→1 and 2→NULL, with the number 2 turned into
        // the key "2". The unpaired trailing "odd" is dropped, leaving two entries.
        MapValue m = (MapValue) run(2, str("a"), num(1), num(2), SpecialValue.NULL, str("odd"));
        assertEquals(2, m.map.size());
        assertEquals("1", m.map.get("a").toString());
        assertSame(SpecialValue.NULL, m.map.get("2"));
        // A BREAK signal as a value fails with IllegalStateException, unlike the
        // IllegalArgumentException thrown for wrong argument counts.
        assertThrows(IllegalStateException.class, () -> run(2, str("a"), SpecialValue.BREAK));
    }

    @Test
    public void subtract() {
        // 5 minus 3 prints as "2", with no decimal part.
        assertEquals("2", run(3, num(5), num(3)).toString());
        assertThrows(IllegalArgumentException.class, () -> run(3, num(5)));
    }

    @Test
    public void encodeUriKeepsReservedCharacters() {
        // The URI's reserved characters : / ? = # stay as they are, and only the space becomes
        // %20.
        assertEquals("http://a.b/?q=a%20b#x", run(4, str("http://a.b/?q=a b#x")).toString());
    }

    @Test
    public void percentEncodeWritesUtf8AndRejectsLoneSurrogates() throws Exception {
        // é is written as its two UTF-8 bytes.
        assertEquals("%C3%A9", UrlFunctions.percentEncode("\u00e9", ""));
        // A surrogate pair becomes one four-byte sequence, and the "a" passed as the second
        // argument is left unencoded.
        assertEquals("%F0%9F%98%80a", UrlFunctions.percentEncode("\ud83d\ude00a", "a"));
        // A high surrogate followed by a plain character cannot be encoded and throws.
        assertThrows(UnsupportedEncodingException.class, () -> UrlFunctions.percentEncode("\ud83da", ""));
    }
}
