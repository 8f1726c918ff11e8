/*
 * Replacement for de.aflx.sardine (not served): hands on to com.github.lookfirst:sardine.
 */
package de.aflx.sardine;

import de.aflx.sardine.impl.SardineImpl;

public final class SardineFactory {
    private SardineFactory() {
    }

    /** A session that authenticates with the given user name and password. */
    public static Sardine begin(String username, String password) {
        return new SardineImpl(username, password);
    }
}
