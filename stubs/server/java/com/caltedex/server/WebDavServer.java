/*
 * The WebDAV server the WebDAV drive talks to: the served net.sf.webdav-servlet (its
 * LocalFileSystemStore serves a local folder) in an embedded Jetty, behind HTTP Basic sign-in.
 * LocalServer.start starts it, so the tests and the README's start command both have it at
 * http://webdav.example:8008/webdav/ (stubs/server/hosts; user "webdav", password "webdav"), on the
 * local server's address; the folder is target/webdav. Port, folder, user and password can be set
 * with -Dstub.webdav.port/.root/.user/.password. FolderDates adds the folders' getlastmodified,
 * which the servlet leaves out and real servers (Apache mod_dav) send.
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
import org.eclipse.jetty.servlet.FilterHolder;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.util.security.Constraint;
import org.eclipse.jetty.util.security.Credential;
import org.eclipse.jetty.util.thread.QueuedThreadPool;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.Date;
import java.util.EnumSet;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.DispatcherType;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

public final class WebDavServer {
    private static Server server;

    private WebDavServer() {
    }

    /** The folder the server shares. */
    private static File root() {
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
        context.addFilter(new FilterHolder(new FolderDates()), "/*", EnumSet.of(DispatcherType.REQUEST));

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

    /**
     * Adds getlastmodified to the PROPFIND entries of folders, after their creationdate: the
     * servlet's store takes both from the folder's file time.
     */
    private static final class FolderDates implements Filter {
        private static final Pattern CREATED = Pattern.compile("<D:creationdate>([^<]+)</D:creationdate>");

        @Override
        public void init(FilterConfig config) {
        }

        @Override
        public void destroy() {
        }

        @Override
        public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
            if (!"PROPFIND".equals(((HttpServletRequest) request).getMethod())) {
                chain.doFilter(request, response);
                return;
            }
            StringWriter body = new StringWriter();
            PrintWriter writer = new PrintWriter(body);
            chain.doFilter(request, new HttpServletResponseWrapper((HttpServletResponse) response) {
                @Override
                public PrintWriter getWriter() {
                    return writer;
                }
            });
            writer.flush();
            if (body.getBuffer().length() == 0) {
                return;
            }
            SimpleDateFormat http = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
            http.setTimeZone(TimeZone.getTimeZone("GMT"));
            StringBuilder out = new StringBuilder();
            for (String entry : body.toString().split("(?=<D:response>)")) {
                Matcher created = CREATED.matcher(entry);
                // Only folder entries (marked by <D:collection/>) that have no getlastmodified of
                // their own are changed; the creationdate text is parsed as an ISO-8601 instant
                // and written back in the HTTP date form in GMT that getlastmodified uses, placed
                // right after the creationdate element.
                if (entry.contains("<D:collection/>") && !entry.contains("getlastmodified") && created.find()) {
                    String date = http.format(Date.from(Instant.parse(created.group(1))));
                    entry = entry.substring(0, created.end()) + "\n<D:getlastmodified>" + date + "</D:getlastmodified>" + entry.substring(created.end());
                }
                out.append(entry);
            }
            response.getWriter().write(out.toString());
        }
    }
}
