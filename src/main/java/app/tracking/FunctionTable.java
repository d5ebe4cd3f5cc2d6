/*
 * Empty abstract base of the primary and secondary function tables.
 */
package app.tracking;

public abstract class FunctionTable {
}
