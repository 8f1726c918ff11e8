/*
 * Replacement for de.aflx.sardine (not served): one entry of a PROPFIND answer, read from
 * com.github.lookfirst:sardine's DavResource.
 */
package de.aflx.sardine;

import java.net.URI;
import java.util.Date;

/**
 * Wraps one com.github.sardine resource; every getter returns that resource's value unchanged,
 * nulls included.
 */
public class DavResource {
    private final com.github.sardine.DavResource resource;

    public DavResource(com.github.sardine.DavResource resource) {
        this.resource = resource;
    }

    public Date getCreation() {
        return resource.getCreation();
    }

    public Date getModified() {
        return resource.getModified();
    }

    public String getContentType() {
        return resource.getContentType();
    }

    public Long getContentLength() {
        return resource.getContentLength();
    }

    public String getEtag() {
        return resource.getEtag();
    }

    public URI getHref() {
        return resource.getHref();
    }

    public String getName() {
        return resource.getName();
    }

    public String getPath() {
        return resource.getPath();
    }

    public boolean isDirectory() {
        return resource.isDirectory();
    }
}
