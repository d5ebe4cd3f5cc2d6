/*
 * Tests that RuleSet's text and its rules field follow later changes to the list it was built
 * from, while refusing changes made through the field.
 */
package app.tracking;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;

public class RuleSetTest {
    @Test
    public void textListsRulesAndMacrosAsLiveReadOnlyViews() {
        List<String> rules = new ArrayList<>();
        rules.add("r1");
        RuleSet set = new RuleSet(rules, Collections.singletonMap("m", "x"), "n");
        // Added after construction, yet it appears in the text, so RuleSet keeps a view of the
        // caller's list.
        rules.add("r2");
        assertEquals("Rules: [r1, r2]\n  Macros: {m=x}", set.toString());
        assertThrows(UnsupportedOperationException.class, () -> set.rules.clear());
    }
}
