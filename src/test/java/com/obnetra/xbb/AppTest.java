/*
 * Base for the app's Robolectric tests. A custom runner shares the stub server's classes across
 * sandboxes. Before each test, @Before steps start the server on the api_base_url port and clear
 * static state left by earlier tests. Helpers act as a user (type, tap, pull, confirm) or prepare
 * a user through the app's Api (login, verified, bindCard, credit). Waiting helpers such as await,
 * awaitToast, dialog and started run the main looper in small steps while requests finish on io
 * threads; follow and shoot chain screens by creating the activity the previous one started.
 */
package com.obnetra.xbb;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.obnetra.xbb.api.Api;
import com.obnetra.xbb.api.bean.BindBankBean;
import com.obnetra.xbb.api.bean.CodeBean;
import com.obnetra.xbb.api.bean.FinalIdcardVerifyBean;
import com.obnetra.xbb.api.bean.IdcardSubmitBean;
import com.obnetra.xbb.api.bean.LoginBean;
import com.obnetra.xbb.api.bean.UploadBean;
import com.obnetra.xbb.constant.UserInfoGlobal;
import com.obnetra.xbb.stubserver.StubServer;
import com.obnetra.xbb.util.PreferenceUtils;
import com.obnetra.xbb.util.ToastUtil;
import com.obnetra.xbb.util.UI;

import butterknife.internal.DebouncingOnClickListener;
import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import cn.beecloud.BCPay;
import cn.beecloud.async.BCCallback;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.time.Duration;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: the stub server on the port the app's api_base_url names, waiting for the app, and what a user does. */
@RunWith(AppTest.Runner.class)
public abstract class AppTest {

    /** Loads the stub server outside the Robolectric sandboxes, so every test class of the run shares one server. */
    public static class Runner extends RobolectricTestRunner {
        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            // Copies the default configuration and leaves the stubserver package to the parent
            // class loader, so its statics exist once per JVM instead of once per sandbox.
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquirePackage("com.obnetra.xbb.stubserver").build();
        }
    }
    /** The app's own setting: the stub server listens where api_base_url points. */
    protected static String server() {
        // Read from the app's string resource, so the tests and the app always agree on host and
        // port.
        return RuntimeEnvironment.getApplication().getString(R.string.api_base_url);
    }

    @Before
    public void startServer() {
        // Uri.getPort gives -1 when the URL names no port, so api_base_url needs an explicit one.
        StubServer.start(Uri.parse(server()).getPort());
    }

    /** The sandbox is shared: what earlier tests left in statics (a tap's time, taps off, screens on the bus, folders) goes. */
    @Before
    public void forgetEarlierTests() throws Exception {
        // With 0 as the last tap time, tap never has to wait before a test's first tap.
        field(UI.class, "lastClickTime").setLong(null, 0);
        // ButterKnife re-arms taps from the main looper; a test that ended right after a tap leaves them off
        field(DebouncingOnClickListener.class, "enabled").setBoolean(null, true);
        // screens never destroyed stay registered on the default bus and would answer this test's events
        field(EventBus.class, "defaultInstance").set(null, null);
        // FileProvider keeps the folders of the first test that used it, and each test has its own
        ((Map<?, ?>) field(FileProvider.class, "sCache").get(null)).clear();
        // the app's one reused toast belongs to the application of the test that first showed it
        field(ToastUtil.class, "toast").set(null, null);
        // Drops any Till that till() installed in an earlier test.
        field(BCPay.class, "instance").set(null, null);
        // Returns DeviceCamera to Robolectric's empty picture.
        DeviceCamera.picture = null;
        // Removes the assembly hook that requestsTimeOut installs, so requests reach the server
        // again.
        RxJavaPlugins.reset();
    }

    /** The payment SDK as the app reaches it through BCPay.getInstance, noting the total in cents it is asked for. */
    protected static class Till extends BCPay {
        /**
         * Stays null until the app asks for a payment; either request method sets it.
         */
        public Integer fee;

        @Override
        public void reqAliPaymentAsync(String title, Integer fee, String bill, Map<String, String> optional, BCCallback callback) {
            // The fee is recorded before delegating, so it is kept even if the SDK call then
            // fails.
            this.fee = fee;
            super.reqAliPaymentAsync(title, fee, bill, optional, callback);
        }

        @Override
        public void reqPaymentAsync(PayParams params, BCCallback callback) {
            fee = params.billTotalFee;
            super.reqPaymentAsync(params, callback);
        }
    }

    protected static Till till() throws Exception {
        Till till = new Till();
        // Written into BCPay's static instance field, so the app gets this object. Call it before
        // the screen starts a payment.
        field(BCPay.class, "instance").set(null, till);
        return till;
    }

    protected static Field field(Class<?> type, String name) throws NoSuchFieldException {
        // getDeclaredField finds only fields declared on that exact class, not inherited ones.
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** Runs the main looper, with the clock going on, until the condition holds (requests finish on io threads). */
    protected static void await(BooleanSupplier condition) {
        // The whole wait has a 15 s deadline by the wall clock.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Advancing the looper's clock by 50 ms each round lets delayed posts come due, as
            // they would on a phone.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The condition is checked after each looper run, so results that io threads post back
            // are seen on the next round.
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            try {
                // The sleep gives io threads time to work without a busy loop.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** A request to the stub server outside the app, as a phone or a test would make it. */
    protected static String http(String method, String path, String body) {
        try {
            // The path is appended as given with no slash added, so server() must end with one for
            // "sms?mobile=..." to resolve.
            HttpURLConnection c = (HttpURLConnection) new URL(server() + path).openConnection();
            c.setRequestMethod(method);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                c.getOutputStream().write(body.getBytes("UTF-8"));
            }
            // The \A delimiter makes the whole body one token, and an empty body gives "". A 4xx
            // or 5xx reply throws from getInputStream and surfaces as a RuntimeException.
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                return s.hasNext() ? s.next() : "";
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The last SMS code the stub server sent to this number. */
    protected static String smsCode(String mobile) {
        // Every non-digit is dropped, so a body like {"code":"482913"} gives 482913. The reply
        // must therefore carry no other digits.
        return http("GET", "sms?mobile=" + mobile, null).replaceAll("\\D", "");
    }

    /** A user logged in by SMS through the app's Api, as LoginActivity leaves it (session cookie, is_login "1"). */
    protected static void login(String mobile) {
        CodeBean code = new CodeBean();
        code.phone = mobile;
        // The code must be requested first, so the stub server has one to report for this number.
        Api.api_service.getCode(code).blockingFirst();
        LoginBean bean = new LoginBean();
        bean.username = mobile;
        bean.smscode = smsCode(mobile);
        bean.loginWay = "1";
        // "00" is the status the app's Api returns for success.
        assertEquals("00", Api.api_service.getLogin(bean).blockingFirst().status);
        // Sets the same flag LoginActivity stores, so screens treat the user as logged in.
        PreferenceUtils.putString(RuntimeEnvironment.getApplication(), "is_login", "1");
    }

    /** Money put on a user's balance through the stub server's test-only call. */
    protected static void credit(String mobile, String money) {
        // The JSON is built by concatenation, so mobile and money must not contain quotes or
        // backslashes.
        http("POST", "test/credit", "{\"mobile\":\"" + mobile + "\",\"money\":\"" + money + "\"}");
    }

    /** A user logged in whose identity check (ID card, then face) passed through the app's Api. */
    protected static void verified(String mobile, String name, String idno) {
        login(mobile);
        UploadBean img = new UploadBean();
        // The bytes are only "id " plus the number, so each user's upload is distinct.
        img.img = Base64.getEncoder().encodeToString(("id " + mobile).getBytes());
        String url = Api.api_service.getUploadFace(img).blockingFirst().datas.url;
        IdcardSubmitBean id = new IdcardSubmitBean();
        id.realname = name;
        id.idno = idno;
        id.front_image = url;
        // One uploaded URL serves as the front, back and face photo.
        id.back_image = url;
        Api.api_service.getIdcardSubmit(id).blockingFirst();
        FinalIdcardVerifyBean face = new FinalIdcardVerifyBean();
        face.face_photo = url;
        face.idno = idno;
        face.realname = name;
        assertEquals("00", Api.api_service.getSubmitVerify(face).blockingFirst().status);
    }

    /** A card bound with the SMS code sent for it, through the app's Api as BankEditV2Activity sends it. */
    protected static void bindCard(String mobile, String name, String number) {
        CodeBean code = new CodeBean();
        code.phone = mobile;
        // Sends the card-binding SMS; smsCode reads its code back below.
        Api.api_service.getCodeSms(code).blockingFirst();
        BindBankBean card = new BindBankBean();
        card.bankcard = number;
        card.mobile = mobile;
        card.realname = name;
        card.smscode = smsCode(mobile);
        card.action = "create";
        assertEquals("00", Api.api_service.getBindBank(card).blockingFirst().status);
    }

    /** What the "my" tab stores before it offers the wallet and the cards: the user's data from getUser. */
    protected static void saveUser() {
        // Needs a logged-in user; the data that getUser returns is stored through UserInfoGlobal.
        UserInfoGlobal.saveUserData(Api.api_service.getUser().blockingFirst().datas);
    }

    /** A code other than the one sent. */
    protected static String wrongCode(String code) {
        // "000000" gives "111111" and any other code gives "000000", so the result always differs
        // from its input.
        return code.equals("000000") ? "111111" : "000000";
    }

    /** An app on the phone under this package name, as the package manager lists it. */
    protected static void installed(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Registers a package that has only its name set, which is enough for lookups by name.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The view with this id on a screen: an activity, a dialog or a view that holds it. */
    protected static View view(Object screen, int id) {
        if (screen instanceof Activity) return ((Activity) screen).findViewById(id);
        if (screen instanceof Dialog) return ((Dialog) screen).findViewById(id);
        // Anything that is neither an Activity nor a Dialog must be a View, or this cast throws.
        return ((View) screen).findViewById(id);
    }

    /** Types into the text field with this id, as a user would, replacing what it held. */
    protected static void type(Object screen, int id, String text) {
        ((TextView) view(screen, id)).setText(text);
    }

    /** The text the view with this id shows. */
    protected static String text(Object screen, int id) {
        return ((TextView) view(screen, id)).getText().toString();
    }

    /** The shown TextView under root with exactly this text, or null. */
    protected static View findText(View root, String text) {
        // isShown also needs every ancestor to be visible, so text on a hidden page is skipped.
        // The search is depth-first and returns the first match in child order.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = findText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * A user's tap: once the app's guard would take it (UI.isFastClick drops taps within 800 ms of the last one it
     * took, by the wall clock) and the looper has re-armed ButterKnife's taps; the looper then runs what it posted.
     */
    protected static void tap(View view) {
        try {
            // Both values come from UI's private statics, so the wait follows any change to the
            // interval.
            long last = field(UI.class, "lastClickTime").getLong(null);
            long interval = field(UI.class, "CLICK_INTERVAL").getLong(null);
            while (System.currentTimeMillis() - last < interval) Thread.sleep(10);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Running the looper first lets ButterKnife's queued re-enable happen; otherwise the click
        // would be dropped.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        // Runs what the click posted, such as a started activity or a dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on the view with this id. */
    protected static void tap(Object screen, int id) {
        tap(view(screen, id));
    }

    /** A tap on the tile that holds this view (its nearest parent that takes taps). */
    protected static void tapTile(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        tap(view);
    }

    /** Waits for the app to show this toast, then forgets the toasts shown, so the next wait needs a new one. */
    protected static void awaitToast(String text) {
        // Only the latest toast is compared, so a toast that another toast replaced before the
        // check is missed.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        // Without this reset, a later wait for the same text would pass on this toast.
        ShadowToast.reset();
    }

    /** The phone loses its networks, so the app's Network.checkNetwork finds none connected; run the result to get them back. */
    protected static Runnable offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        Map<Network, NetworkInfo> lost = new HashMap<>();
        // Each network's NetworkInfo is saved before clearing, so the returned Runnable restores
        // them as they were.
        for (Network n : cm.getAllNetworks()) lost.put(n, cm.getNetworkInfo(n));
        shadowOf(cm).clearAllNetworks();
        return () -> lost.forEach(shadowOf(cm)::addNetwork);
    }

    /** From now on the phone's requests to the server time out, as on a connection that drops. */
    protected static void requestsTimeOut() {
        // At assembly, every Observable whose class is in the retrofit2 package is swapped for one
        // that fails with SocketTimeoutException. The hook stays until forgetEarlierTests resets
        // RxJavaPlugins.
        RxJavaPlugins.setOnObservableAssembly(o -> o.getClass().getName().startsWith("retrofit2.")
                ? Observable.error(new SocketTimeoutException("timeout")) : o);
    }

    /** A user's pull on the list: the spinner shows and the layout calls its refresh listener, as the gesture does. */
    protected static void pull(SwipeRefreshLayout refresh) throws Exception {
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) field(SwipeRefreshLayout.class, "mListener").get(refresh)).onRefresh();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog with buttons the screen showed last, once it is up. */
    protected static Dialog dialog() {
        // A one-element array lets the lambda hand out the dialog it found.
        Dialog[] shown = new Dialog[1];
        await(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // Only showing dialogs with a right_button count; if several match, the last one
                // in ShadowDialog's list is kept.
                if (d.isShowing() && d.findViewById(R.id.right_button) != null) shown[0] = d;
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    /** Presses the right-hand (confirming) button of that dialog. */
    protected static void confirm() {
        // dialog() waits until such a dialog is up, so this can be called right after the tap that
        // opens it.
        dialog().findViewById(R.id.right_button).performClick();
    }

    /** The view of the activity's fragment of this type. */
    protected static View fragment(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The first fragment of that type wins; if there is none, the test fails with the
            // type's simple name.
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError(type.getSimpleName());
    }

    /** The WebView the screen put in its webview frame. */
    protected static WebView web(Activity screen) {
        // Takes the frame's first child as the WebView.
        return (WebView) ((ViewGroup) screen.findViewById(R.id.webview)).getChildAt(0);
    }

    /** The intent the activity started next, once it has (checked to name this screen unless that is null). */
    protected static Intent started(Activity from, Class<?> screen) {
        // Waits only if nothing has been started yet. getNextStartedActivity then removes the
        // intent, so each call consumes one start.
        if (shadowOf(from).peekNextStartedActivity() == null) await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        // A null screen accepts any activity.
        if (screen != null) assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The next screen the activity started, created from its intent as the system would, once its looper has run. */
    protected static <T extends Activity> T follow(Activity from, Class<T> screen) {
        return create(screen, started(from, screen));
    }

    /** The next screen the activity started, whichever it is. */
    protected static Activity follow(Activity from) {
        Intent next = started(from, null);
        try {
            // Loads the class named in the intent's component, which must be an Activity.
            return create(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static <T extends Activity> T create(Class<T> screen, Intent intent) {
        // setup drives the activity through create, start, postCreate, resume and visible; idling
        // then runs what those steps posted.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** As on a device, the camera's picture arrives after takePicture has returned (Robolectric's calls back at once). */
    @Implements(Camera.class)
    public static class DeviceCamera extends ShadowCamera {
        /** The JPEG a shot delivers; null for Robolectric's empty one. */
        public static byte[] picture;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // The post delivers the picture on the main looper's next run, such as the idle after
            // a tap, rather than inside takePicture.
            new Handler(Looper.getMainLooper()).post(() -> {
                if (picture == null) super.takePicture(shutter, raw, jpeg);
                else jpeg.onPictureTaken(picture, null);
            });
        }
    }

    /** The app's camera screen the caller opened, facing this way: its surface comes up, the user shoots and keeps the shot. */
    protected static Activity shoot(Activity caller, Class<? extends Activity> screen, int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        // Camera 0 is the only one registered, so the screen opens it with this facing.
        ShadowCamera.addCameraInfo(0, info);
        Activity camera = follow(caller, screen);
        SurfaceHolder holder = ((SurfaceView) camera.findViewById(R.id.surfaceview)).getHolder();
        // The fake holder never creates a surface, so its callbacks are told one exists. This lets
        // the screen start its preview.
        for (SurfaceHolder.Callback c : ((ShadowSurfaceView.FakeSurfaceHolder) holder).getCallbacks()) c.surfaceCreated(holder);
        tap(camera.findViewById(R.id.take)); // the shot
        tap(camera.findViewById(R.id.take)); // keep it
        // Keeping the shot must finish the camera screen, or the test fails here.
        assertTrue(camera.isFinishing());
        return camera;
    }
}
