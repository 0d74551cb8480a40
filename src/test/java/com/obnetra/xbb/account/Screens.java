package com.obnetra.xbb.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.obnetra.xbb.AppTest;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** What a person does on the account screens: type, tap (as slowly as the app's fast-click guard wants), go on. */
abstract class Screens extends AppTest {

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void tap(View root, int id) {
        try {
            Thread.sleep(850); // UI.isFastClick drops taps within 800 ms of the last one
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The view of the activity's fragment of this type. */
    static View fragment(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError(type.getSimpleName());
    }

    /** Waits for the activity to start the next screen, then creates that screen from its intent. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        if (!type.getName().equals(next.getComponent().getClassName())) throw new AssertionError(next);
        return Robolectric.buildActivity(type, next).setup().get();
    }
}
