/*
 * Replacement for de.aflx.sardine (not served): the session, handing each call on to
 * com.github.lookfirst:sardine.
 */
package de.aflx.sardine.impl;

import de.aflx.sardine.DavResource;
import de.aflx.sardine.Sardine;
import de.aflx.sardine.impl.io.ConsumingInputStream;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SardineImpl implements Sardine {
    private final com.github.sardine.Sardine sardine;

    public SardineImpl(com.github.sardine.Sardine sardine) {
        this.sardine = sardine;
    }

    @Override
    public List<DavResource> list(String url) throws IOException {
        List<DavResource> list = new ArrayList<DavResource>();
        for (com.github.sardine.DavResource resource : sardine.list(url)) {
            list.add(new DavResource(resource));
        }
        return list;
    }

    @Override
    public ConsumingInputStream get(String url) throws IOException {
        return new ConsumingInputStream(sardine.get(url));
    }

    @Override
    public void put(String url, File file) throws IOException {
        sardine.put(url, file, "application/octet-stream");
    }

    @Override
    public void delete(String url) throws IOException {
        sardine.delete(url);
    }

    @Override
    public void createDirectory(String url) throws IOException {
        sardine.createDirectory(url);
    }

    @Override
    public void move(String sourceUrl, String destinationUrl) throws IOException {
        sardine.move(sourceUrl, destinationUrl);
    }
}
