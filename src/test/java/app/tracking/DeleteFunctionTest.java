/*
 * Tests DeleteFunction, which binds each named symbol to UNDEFINED in the scope it is given while
 * leaving an enclosing TaggedHolder's binding untouched, and requires at least one string name.
 */
package app.tracking;

import static app.tracking.TestValues.*;
import static org.junit.Assert.*;

import app.util.TaggedHolder;
import org.junit.Test;

public class DeleteFunctionTest {
    @Test
    public void rebindsEachNameToUndefinedInTheScope() {
        TaggedHolder root = new TaggedHolder(3);
        root.addSymbol("a", num(1));
        TaggedHolder scope = new TaggedHolder(root);
        // "b" was never declared, yet it is bound too; the call itself also returns UNDEFINED.
        assertSame(SpecialValue.UNDEFINED, new DeleteFunction().apply(scope, str("a"), str("b")));
        assertSame(SpecialValue.UNDEFINED, scope.getSymbol("a"));
        assertSame(SpecialValue.UNDEFINED, scope.getSymbol("b"));
        // The parent scope still holds 1, so deletion shadows the name rather than removing it.
        assertEquals("1", root.getSymbol("a").toString());
    }

    @Test
    public void rejectsNoNamesAndNonStrings() {
        TaggedHolder scope = new TaggedHolder(3);
        assertThrows(IllegalArgumentException.class, () -> new DeleteFunction().apply(scope));
        assertThrows(IllegalArgumentException.class, () -> new DeleteFunction().apply(scope, num(1)));
        // A null argument fails with NullPointerException, unlike the IllegalArgumentException for
        // a non-string.
        assertThrows(NullPointerException.class, () -> new DeleteFunction().apply(scope, (Value) null));
    }
}
