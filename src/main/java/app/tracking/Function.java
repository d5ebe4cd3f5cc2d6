/*
 * Contract for built-ins: compute one Value from a TaggedHolder and Value arguments.
 */
package app.tracking;

import app.util.TaggedHolder;

public interface Function {
    Value apply(TaggedHolder holder, Value... values);
}
