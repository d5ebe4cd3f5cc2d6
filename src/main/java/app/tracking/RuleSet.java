/*
 * Groups rules and macros behind unmodifiable views, together with a name that can change. Writes
 * through the rules or macros fields throw, but changes to the collections passed in still show
 * through the views.
 */
package app.tracking;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class RuleSet {

    public final List<Rule> rules;
    public final Map<String, Macro> macros;
    public String name;

    public RuleSet(List rules, Map macros, String name) {
        this.rules = Collections.unmodifiableList(rules);
        this.macros = Collections.unmodifiableMap(macros);
        this.name = name;
    }

    @Override
    public String toString() {
        return "Rules: " + rules + "\n  Macros: " + macros;
    }

}
