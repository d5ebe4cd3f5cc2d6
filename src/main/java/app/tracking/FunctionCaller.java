/*
 * Interface for invoking a function by name with a map of named arguments, returning an untyped
 * result.
 */
package app.tracking;

import java.util.Map;

public interface FunctionCaller {

	Object call(String name, Map<String, Object> args);

}
