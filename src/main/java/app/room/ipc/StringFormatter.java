package app.room.ipc;

import app.common.TextBuilder;

/**
 * The same as TextBuilder.build under a second name.
 */
public final class StringFormatter {
    public static String build(StringBuilder sb, String... parts) {
        return TextBuilder.build(sb, parts);
    }
}
