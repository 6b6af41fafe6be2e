package com.bradanix.tool;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.nio.file.Path;

import server.StubServer;

/**
 * Runs the stub server for one test and points the app at it through the {@code stub.server}
 * setting; {@link #serve(Path)} switches to another folder, {@link #stop()} leaves the setting
 * pointing at a server that is down.
 */
public class StubServerRule extends ExternalResource {

    private StubServer server;

    @Override
    protected void before() throws IOException {
        serve(StubServer.defaultRoot());
    }

    public void serve(Path root) throws IOException {
        stop();
        server = StubServer.start(0, root);
        System.setProperty("stub.server", server.url());
    }

    public void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    @Override
    protected void after() {
        stop();
        System.clearProperty("stub.server");
    }
}
