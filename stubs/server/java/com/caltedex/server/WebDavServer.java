/*
 * The WebDAV server the WebDAV drive talks to: the served net.sf.webdav-servlet (its
 * LocalFileSystemStore serves a local folder) in an embedded Jetty, behind HTTP Basic sign-in.
 * LocalServer.start starts it, so the tests and the README's start command both have it at
 * http://webdav.example:8008/webdav/ (stubs/server/hosts; user "webdav", password "webdav"), on the
 * local server's address; the folder is target/webdav. Port, folder, user and password can be set
 * with -Dstub.webdav.port/.root/.user/.password.
 */
package com.caltedex.server;

import net.sf.webdav.WebdavServlet;

import org.eclipse.jetty.security.ConstraintMapping;
import org.eclipse.jetty.security.ConstraintSecurityHandler;
import org.eclipse.jetty.security.HashLoginService;
import org.eclipse.jetty.security.UserStore;
import org.eclipse.jetty.security.authentication.BasicAuthenticator;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.util.security.Constraint;
import org.eclipse.jetty.util.security.Credential;
import org.eclipse.jetty.util.thread.QueuedThreadPool;

import java.io.File;

public final class WebDavServer {
    private static Server server;

    private WebDavServer() {
    }

    /** The folder the server shares. */
    public static File root() {
        return new File(System.getProperty("stub.webdav.root", "target/webdav")).getAbsoluteFile();
    }

    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        File root = root();
        root.mkdirs();
        String user = System.getProperty("stub.webdav.user", "webdav");
        String password = System.getProperty("stub.webdav.password", "webdav");
        int port = Integer.getInteger("stub.webdav.port", 8008);

        QueuedThreadPool threads = new QueuedThreadPool();
        threads.setDaemon(true);
        Server s = new Server(threads);
        ServerConnector connector = new ServerConnector(s);
        connector.setHost(System.getProperty("stub.server.address", "127.0.0.1"));
        connector.setPort(port);
        s.addConnector(connector);

        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SECURITY);
        context.setContextPath("/webdav");
        ServletHolder dav = new ServletHolder(new WebdavServlet());
        dav.setInitParameter("rootpath", root.getPath());
        context.addServlet(dav, "/*");

        UserStore users = new UserStore();
        users.addUser(user, Credential.getCredential(password), new String[] {"user"});
        HashLoginService login = new HashLoginService("webdav");
        login.setUserStore(users);
        Constraint constraint = new Constraint(Constraint.__BASIC_AUTH, "user");
        constraint.setAuthenticate(true);
        ConstraintMapping mapping = new ConstraintMapping();
        mapping.setConstraint(constraint);
        mapping.setPathSpec("/*");
        ConstraintSecurityHandler security = (ConstraintSecurityHandler) context.getSecurityHandler();
        security.addConstraintMapping(mapping);
        security.setAuthenticator(new BasicAuthenticator());
        security.setLoginService(login);

        s.setHandler(context);
        s.start();
        server = s;
        System.out.println("[webdav-server] http://webdav.example:" + port + "/webdav/ (user " + user + "), folder " + root);
    }
}
