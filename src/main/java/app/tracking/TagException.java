/*
 * Checked IOException subtype that carries only a message.
 */
package app.tracking;

import java.io.IOException;

public final class TagException extends IOException {

    public TagException(String message) {
        super(message);
    }

}
