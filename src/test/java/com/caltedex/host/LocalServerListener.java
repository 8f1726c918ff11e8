package com.caltedex.host;

import com.caltedex.server.LocalServer;
import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Starts the local server (stubs/server) once per test JVM, before the first test and outside the
 * Robolectric sandbox. Surefire registers it (its "listener" property in pom.xml); AppMain starts
 * the server itself. Tests reach the server only over HTTP, through the hosts the app's code names.
 */
public class LocalServerListener extends RunListener {
  @Override
  public void testRunStarted(Description description) throws Exception {
    LocalServer.start();
  }
}
