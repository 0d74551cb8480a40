/*
 * Runs the app's first and second launch end to end. launch builds SplashActivity from a launcher
 * intent, grants the permissions it requested, saves a screenshot and follows to the next screen.
 * The test pages through the guide, taps its submit button, waits for Main to load, then launches
 * again to check that the guide is skipped. snap renders each screen's decor view into a 1080×1920
 * PNG, which relies on the class's native graphics mode.
 */
package com.obnetra.xbb;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obnetra.xbb.activity.GuideActivity;
import com.obnetra.xbb.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start as a phone makes it: the launcher intent, the user allowing the permissions, then the app's own way
 * through Splash, Guide and Main. Each screen reached is saved as target/screens/NAME.png
 * (README: mvn -B test -Dtest=LaunchTest).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest extends AppTest {

    @Test
    public void firstLaunchGoesThroughTheGuideToMainAndTheNextStraightToMain() {
        Activity guide = launch("1-splash");
        assertTrue(guide instanceof GuideActivity);
        ViewPager pager = guide.findViewById(R.id.pager);
        // The guide has three pages, so item 2 is the last.
        assertEquals(3, pager.getAdapter().getCount());
        snap(guide, "2-guide");
        // Without a smooth scroll, the page becomes current as soon as the looper runs.
        pager.setCurrentItem(2, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        snap(guide, "3-guide-last");
        View submit = null;
        // Every page holds a btn_submit, and only a visible one is taken. If several are visible,
        // the last in child order wins.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View button = pager.getChildAt(i).findViewById(R.id.btn_submit);
            if (button.getVisibility() == View.VISIBLE) submit = button;
        }
        submit.performClick();
        Activity main = follow(guide);
        assertTrue(main instanceof MainActivity);
        RecyclerView articles = main.findViewById(R.id.list);
        TextView login = main.findViewById(R.id.btn_login);
        // Main is ready once its article list has items and the login button shows the logged-out
        // prompt.
        await(() -> articles.getAdapter().getItemCount() > 0 && "还未登录？去登录！".equals(login.getText().toString()));
        snap(main, "4-main");

        // The second launch must lead straight to Main, since the guide and the permissions were
        // handled the first time.
        assertTrue(launch("5-splash-again") instanceof MainActivity);
    }

    /** Starts the launcher activity, allows what it asks for, and returns the screen it goes on to. */
    private Activity launch(String name) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // On a later launch the permissions are already granted, so no request is made and this
        // block is skipped.
        if (request != null) { // asked only until allowed
            // The request started the system's permission screen. Removing that intent from the
            // queue lets follow find the next real screen.
            shadowOf(splash).getNextStartedActivity(); // the system's permission dialog
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            int[] granted = new int[request.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            // The results are delivered as if the user allowed every permission.
            splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        }
        snap(splash, name);
        return follow(splash);
    }

    private static void snap(Activity activity, String name) {
        View root = activity.getWindow().getDecorView();
        // The view is measured and laid out at phone size by hand before drawing.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The path is relative to the working directory, so the PNGs land under that directory's
        // target folder.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
