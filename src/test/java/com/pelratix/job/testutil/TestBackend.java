/*
 * Holds one backend server for the whole class loader and routes the app's API calls to it. Every
 * helper calls start(), which creates the server lazily and rewrites the base-URL property on each
 * call, so a property changed elsewhere is restored on the next call.
 */
package com.pelratix.job.testutil;

import java.io.IOException;
import java.util.Map;
import server.Backend;

/**
 * The backend stand-in, started once (per class loader) on a free port of 127.0.0.1. {@link #start()} points the
 * API layer at it through the system property pelratix.api.base; call it before each test that talks to the server.
 */
public final class TestBackend {
    private static Backend backend;

    private TestBackend() {
    }

    public static synchronized Backend start() {
        if (backend == null) {
            try {
                // Port 0 lets the system pick a free port, which is read back through port().
                backend = Backend.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("pelratix.api.base", "http://127.0.0.1:" + backend.port());
        return backend;
    }

    /** The base URL, e.g. http://127.0.0.1:41234 */
    public static String url() {
        return "http://127.0.0.1:" + start().port();
    }

    /** The last verification code sent to a phone or email and not yet used (null if none). */
    public static String lastCode(String phoneOrEmail) {
        return start().lastCode(phoneOrEmail);
    }

    /** A new session id for the account (mobile, email or user name), as a login would give. */
    public static String sessionFor(String account) {
        Backend b = start();
        // The store lock is held over both the lookup and the session creation, so a request on
        // another thread that takes the lock cannot change the account between them.
        synchronized (b.store) {
            Map<String, Object> u = b.findAccount(account);
            // An unknown account fails here instead of getting a session that belongs to no user.
            if (u == null) throw new IllegalArgumentException("no account " + account);
            return b.newSession(u);
        }
    }
}
