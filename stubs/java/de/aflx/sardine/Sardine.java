/*
 * Replacement for the WebDAV client de.aflx.sardine (Sardine-Android, not served by any registry):
 * the members NetdiskWebDAVUtils calls, handed on to the served com.github.lookfirst:sardine.
 */
package de.aflx.sardine;

import de.aflx.sardine.impl.io.ConsumingInputStream;

import java.io.File;
import java.io.IOException;
import java.util.List;

/** A WebDAV session; every url is the full, encoded URL of a resource. */
public interface Sardine {
    /** The resource itself first, then its members (depth 1). */
    List<DavResource> list(String url) throws IOException;

    ConsumingInputStream get(String url) throws IOException;

    void put(String url, File file) throws IOException;

    void delete(String url) throws IOException;

    void createDirectory(String url) throws IOException;

    void move(String sourceUrl, String destinationUrl) throws IOException;
}
