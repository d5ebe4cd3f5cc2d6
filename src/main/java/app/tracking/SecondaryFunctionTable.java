package app.tracking;

/**
 * Concrete function table that adds nothing to FunctionTable.
 */
public final class SecondaryFunctionTable extends FunctionTable {
}
