package com.rallabex.wmenggame;

import com.rallabex.server.StubServer;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/** Starts the backend stand-in once, before any test, at the port the app's server root names. */
public class StubServerListener extends RunListener {
    @Override
    public void testRunStarted(Description description) throws Exception {
        StubServer.start(Integer.getInteger("stub.port", 0));
    }
}
