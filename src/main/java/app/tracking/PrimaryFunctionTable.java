package app.tracking;

/**
 * Concrete function table with nothing of its own beyond FunctionTable.
 */
public final class PrimaryFunctionTable extends FunctionTable {
}
