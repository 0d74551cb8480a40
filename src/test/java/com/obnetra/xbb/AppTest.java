package com.obnetra.xbb;

import android.os.Looper;

import com.obnetra.xbb.stubserver.StubServer;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: the stub server on the port the app's api_base_url names, and waiting for the app. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String SERVER = "http://127.0.0.1:18080/";

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start(18080);
    }

    /** Runs the main looper until the condition holds (requests finish on io threads). */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** A request to the stub server outside the app, as a phone or a test would make it. */
    protected static String http(String method, String path, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(SERVER + path).openConnection();
            c.setRequestMethod(method);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                c.getOutputStream().write(body.getBytes("UTF-8"));
            }
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                return s.hasNext() ? s.next() : "";
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The last SMS code the stub server sent to this number. */
    protected static String smsCode(String mobile) {
        return http("GET", "sms?mobile=" + mobile, null).replaceAll("\\D", "");
    }
}
