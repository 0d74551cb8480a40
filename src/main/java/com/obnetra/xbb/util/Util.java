/*
 * Collects static helpers used across screens: starting activities, time and text formatting,
 * phone and card-number input, random numbers and package checks. The methods do not depend on
 * each other. The shared Random is the only static state, and bankCardNumAddSpace attaches a
 * watcher that keeps its own flag for each EditText.
 */
package com.obnetra.xbb.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.widget.EditText;

import com.obnetra.xbb.R;

import java.util.Random;
import java.util.regex.Pattern;

public class Util {

    private static final Random RANDOM = new Random();

    /**
     * Starts cls with no extras, with the app's slide-in animation when context is an Activity.
     */
    public static void startActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        // Starting an activity from a context that is not an activity needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.right_enter, R.anim.left_out);
        }
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /**
     * The time between the two instants (either order) as "X天X小时X分".
     */
    public static String getDistanceTime(long time1, long time2) {
        // Integer division drops seconds, so under a minute gives "0分". A gap of 26 h 5 min is
        // 1565 minutes: 1565 / 1440 = 1 day, 1565 / 60 % 24 = 2 hours and 1565 % 60 = 5, giving
        // "1天2小时5分". When days is above zero the hours are always shown, so "1天0小时5分" can occur.
        long minutes = Math.abs(time1 - time2) / 60000;
        long days = minutes / (24 * 60);
        long hours = minutes / 60 % 24;
        long mins = minutes % 60;
        if (days > 0) {
            return days + "天" + hours + "小时" + mins + "分";
        }
        if (hours > 0) {
            return hours + "小时" + mins + "分";
        }
        return mins + "分";
    }

    /**
     * Replaces count characters from index start with mask; a short text is masked as far as it
     * reaches. For example ("13812345678", 5, 4, '*') gives "13812****78".
     */
    public static String replaceString(String s, int start, int count, char mask) {
        if (s == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(s);
        // Stops at the end of the text: ("12345", 3, 4, '*') gives "123**", and a start beyond the
        // length leaves the text unchanged. start must not be negative, or setCharAt throws.
        for (int i = start; i < start + count && i < sb.length(); i++) {
            sb.setCharAt(i, mask);
        }
        return sb.toString();
    }

    public static boolean isWifi(Context context) {
        return Network.getNetWorkType(context) == Network.TYPE_WIFI;
    }

    public static String getVersion(Context context) {
        return PackageUtil.getVersionName(context);
    }

    /**
     * A random number from min to max, both included.
     */
    public static int getRandomNum(int min, int max) {
        // nextInt needs a positive bound, so max must be at least min and max - min + 1 must not
        // overflow. (1, 6) gives 1 to 6.
        return min + RANDOM.nextInt(max - min + 1);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a missing package. A package hidden
            // by the package-visibility rules of newer Android versions also counts as not
            // installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * A mainland mobile number: 11 digits starting with 1 and a second digit 3-9.
     */
    public static boolean isMobileNO(String mobile) {
        // Pattern.matches matches the whole string, so spaces or a +86 prefix are rejected:
        // "13812345678" passes and "12812345678" fails on its second digit.
        return mobile != null && Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }

    /**
     * Shows the typed card number in groups of four digits ("6222 0212 3456 7890"); the caret
     * stays after the same digit.
     */
    public static void bankCardNumAddSpace(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            // s.replace below fires afterTextChanged again; this flag makes that nested call
            // return at once.
            private boolean formatting;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (formatting) {
                    return;
                }
                String text = s.toString();
                int cursor = editText.getSelectionEnd();
                int digitsBefore = 0;
                StringBuilder digits = new StringBuilder();
                // Only spaces are removed, so any other character is kept and grouped as well. The
                // count of kept characters before the caret lets the caret return after the same
                // one.
                for (int i = 0; i < text.length(); i++) {
                    char c = text.charAt(i);
                    if (c != ' ') {
                        digits.append(c);
                        if (i < cursor) {
                            digitsBefore++;
                        }
                    }
                }
                StringBuilder formatted = new StringBuilder();
                int newCursor = 0;
                for (int i = 0; i < digits.length(); i++) {
                    // A space goes before every fourth character. Typing a fifth digit into "6222"
                    // with the caret at 5 gives "6222 0" with the caret at 6.
                    if (i > 0 && i % 4 == 0) {
                        formatted.append(' ');
                    }
                    formatted.append(digits.charAt(i));
                    if (i < digitsBefore) {
                        newCursor = formatted.length();
                    }
                }
                // Returning when nothing changes ends the cycle caused by the replace. Deleting
                // the space in "6222 0" leaves "62220" with the caret at 4, which is reformatted
                // to "6222 0" with the caret before the space: the space comes back and the caret
                // only moves left.
                if (formatted.toString().equals(text)) {
                    return;
                }
                formatting = true;
                s.replace(0, s.length(), formatted);
                formatting = false;
                // Clamped to the text length, because setSelection throws for a position beyond
                // the end.
                editText.setSelection(Math.min(newCursor, editText.length()));
            }
        });
    }

    /**
     * Joins the non-empty entries in order, separated by sep.
     */
    public static String stringForArray(String[] arr, char sep) {
        StringBuilder sb = new StringBuilder();
        // Null and empty entries are both skipped: {"a", "", "b"} with ',' gives "a,b". A null
        // array throws.
        for (String s : arr) {
            if (TextUtils.isEmpty(s)) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(sep);
            }
            sb.append(s);
        }
        return sb.toString();
    }
}
