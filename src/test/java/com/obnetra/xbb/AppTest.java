package com.obnetra.xbb;

import android.net.Uri;
import android.os.Looper;

import com.obnetra.xbb.api.Api;
import com.obnetra.xbb.api.bean.CodeBean;
import com.obnetra.xbb.api.bean.LoginBean;
import com.obnetra.xbb.stubserver.StubServer;
import com.obnetra.xbb.util.PreferenceUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: the stub server on the port the app's api_base_url names, and waiting for the app. */
@RunWith(AppTest.Runner.class)
public abstract class AppTest {

    /** Loads the stub server outside the Robolectric sandboxes, so every test class of the run shares one server. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquirePackage("com.obnetra.xbb.stubserver").build();
        }
    }
    /** The app's own setting: the stub server listens where api_base_url points. */
    protected static String server() {
        return RuntimeEnvironment.getApplication().getString(R.string.api_base_url);
    }

    @Before
    public void startServer() throws Exception {
        StubServer.start(Uri.parse(server()).getPort());
        // ButterKnife re-arms taps from the main looper; a test that ended right after a tap leaves them off
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Runs the main looper, with the clock going on, until the condition holds (requests finish on io threads). */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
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
            HttpURLConnection c = (HttpURLConnection) new URL(server() + path).openConnection();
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

    /** A user logged in by SMS through the app's Api, as LoginActivity leaves it (session cookie, is_login "1"). */
    protected static void login(String mobile) {
        CodeBean code = new CodeBean();
        code.phone = mobile;
        Api.api_service.getCode(code).blockingFirst();
        LoginBean bean = new LoginBean();
        bean.username = mobile;
        bean.smscode = smsCode(mobile);
        bean.loginWay = "1";
        assertEquals("00", Api.api_service.getLogin(bean).blockingFirst().status);
        PreferenceUtils.putString(RuntimeEnvironment.getApplication(), "is_login", "1");
    }

    /** Money put on a user's balance through the stub server's test-only call. */
    protected static void credit(String mobile, String money) {
        http("POST", "test/credit", "{\"mobile\":\"" + mobile + "\",\"money\":\"" + money + "\"}");
    }
}
