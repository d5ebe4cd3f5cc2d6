package app.tracking;

import app.common.TextBuilder;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class RuleSet {

    public final List<Rule> rules;
    public final Map<String, Macro> macros;
    public String name;

    public RuleSet(List rules, Map macros, String name) {
        // These are read-only views. Changes to the caller's collections still show through.
        this.rules = Collections.unmodifiableList(rules);
        this.macros = Collections.unmodifiableMap(macros);
        this.name = name;
    }

    @Override
    public String toString() {
        String rulesString = String.valueOf(rules);
        String macrosString = String.valueOf(macros);
        // 18 is the length of "Rules: " (7) plus "\n  Macros: " (11).
        return TextBuilder.build(new StringBuilder(rulesString.length() + 18 + macrosString.length())
                , "Rules: ", rulesString, "\n  Macros: ", macrosString);
    }

}
