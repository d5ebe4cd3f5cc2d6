/*
 * Holds the two shared function tables, one primary and one secondary, as constants.
 */
package app.tracking;

public final class FunctionTables {
    public static final FunctionTable primaryFunction = new PrimaryFunctionTable();
    public static final FunctionTable secondaryFunction = new SecondaryFunctionTable();
}
