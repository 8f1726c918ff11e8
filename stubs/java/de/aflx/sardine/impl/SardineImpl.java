/*
 * Replacement for de.aflx.sardine (not served): the session, handing each call on to
 * com.github.lookfirst:sardine. Android (and so android-all under Robolectric) carries old copies of
 * a few org.apache.http.conn.ssl classes that shadow httpclient's, and httpclient's
 * SSLConnectionSocketFactory fails against them (NoSuchFieldError INSTANCE); so https connections
 * are made here with the platform's own SSL socket factory and host name check instead.
 */
package de.aflx.sardine.impl;

import de.aflx.sardine.DavResource;
import de.aflx.sardine.Sardine;
import de.aflx.sardine.impl.io.ConsumingInputStream;

import org.apache.http.HttpHost;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.LayeredConnectionSocketFactory;
import org.apache.http.protocol.HttpContext;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * Puts the de.aflx.sardine interface on top of a com.github.sardine session made in the
 * constructor. list wraps each resource in a DavResource, and get wraps the body stream in a
 * ConsumingInputStream. put sends the file as application/octet-stream, and the other calls pass
 * their arguments on unchanged. For https the anonymous subclass uses PlatformSslSocketFactory,
 * which connects a plain socket and then layers TLS over it.
 */
public class SardineImpl implements Sardine {
    private final com.github.sardine.Sardine sardine;

    public SardineImpl(String username, String password) {
        this.sardine = new com.github.sardine.impl.SardineImpl(username, password) {
            @Override
            protected ConnectionSocketFactory createDefaultSecureSocketFactory() {
                return new PlatformSslSocketFactory();
            }
        };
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

    /** TLS through javax.net.ssl, checking that the certificate names the host. */
    private static final class PlatformSslSocketFactory implements LayeredConnectionSocketFactory {
        private final SSLSocketFactory factory = (SSLSocketFactory) SSLSocketFactory.getDefault();

        @Override
        public Socket createSocket(HttpContext context) throws IOException {
            return new Socket();
        }

        @Override
        public Socket connectSocket(int connectTimeout, Socket socket, HttpHost host, InetSocketAddress remoteAddress,
                                    InetSocketAddress localAddress, HttpContext context) throws IOException {
            Socket plain = socket != null ? socket : createSocket(context);
            if (localAddress != null) {
                plain.bind(localAddress);
            }
            plain.connect(remoteAddress, connectTimeout);
            return createLayeredSocket(plain, host.getHostName(), remoteAddress.getPort(), context);
        }

        @Override
        public Socket createLayeredSocket(Socket socket, String target, int port, HttpContext context) throws IOException {
            SSLSocket ssl = (SSLSocket) factory.createSocket(socket, target, port, true);
            SSLParameters parameters = ssl.getSSLParameters();
            parameters.setEndpointIdentificationAlgorithm("HTTPS");
            ssl.setSSLParameters(parameters);
            ssl.startHandshake();
            return ssl;
        }
    }
}
