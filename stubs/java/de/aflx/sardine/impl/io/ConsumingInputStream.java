/*
 * Replacement for de.aflx.sardine (not served): the body of a GET; closing it releases the
 * connection of com.github.lookfirst:sardine's stream.
 */
package de.aflx.sardine.impl.io;

import java.io.FilterInputStream;
import java.io.InputStream;

public class ConsumingInputStream extends FilterInputStream {
    public ConsumingInputStream(InputStream in) {
        super(in);
    }
}
