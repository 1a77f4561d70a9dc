package com.dormetix.yingshidq;

import android.os.Looper;

import com.dormetix.yingshidq.base.AppConstant;
import com.dormetix.yingshidq.http.RetrofitServiceManager;
import com.sun.net.httpserver.HttpServer;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Starts the stub server in-process on a free port once, and points the app's server setting at it. */
public final class TestServer {
    private static HttpServer server;

    private TestServer() {
    }

    /** Call in @Before (the application, made anew for each test, reads the setting from its resource). */
    public static synchronized void point() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
        }
        AppConstant.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        RetrofitServiceManager.getInstance().reload();
    }

    /** Runs the main looper until the condition holds (answers come back on other threads), or fails after 10 s. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            Thread.sleep(20);
        }
    }
}
