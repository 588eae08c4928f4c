/*
 * Base for the screen tests: before each test it wipes the databases, starts the StubServer held
 * in server and routes player streams to it; after each test it stops that server.
 */
package com.calrero.pro;

import com.calrero.pro.stub.StubServer;

import org.junit.After;
import org.junit.Before;

/**
 * A job test: the app on a fresh install (new databases) with the stand-in server up as its servers
 * (Screens.startServer) and serving the players' streams (Screens.playStreams).
 */
public abstract class JobTest {
    protected StubServer server;

    @Before
    public void startStandIn() {
        Screens.freshDatabases();
        server = Screens.startServer();
        Screens.playStreams();
    }

    @After
    public void stopStandIn() {
        server.stop();
    }
}
