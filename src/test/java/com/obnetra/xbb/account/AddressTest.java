/*
 * Logs a user in and opens the address form. Saving is refused first for a missing name, then for
 * a missing area. The test picks the area in the selector dialog one level at a time, saves, and
 * opens the form again to see every field loaded back.
 */
package com.obnetra.xbb.account;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.obnetra.xbb.AppTest;
import com.obnetra.xbb.R;
import com.obnetra.xbb.activity.AddressActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

public class AddressTest extends AppTest {

    @Test
    public void anAddressChosenWithTheSelectorIsSavedAndShownAgain() {
        String mobile = "13904000005";
        login(mobile);
        AddressActivity address = Robolectric.buildActivity(AddressActivity.class).setup().get();
        View form = address.getWindow().getDecorView();
        // The form first loads the saved address, so the test waits for that to finish before
        // typing.
        await(() -> !address.loadingDialog.isShowing());
        tap(form, R.id.btn_save);
        // An empty form is refused on the name first.
        awaitToast("姓名不能为空");
        type(form, R.id.edit_name, "张三");
        type(form, R.id.edit_phone, mobile);
        type(form, R.id.edit_address, "科技园1号");
        tap(form, R.id.btn_save);
        // With name, phone and street filled in, the area is still missing.
        awaitToast("所在地区不能为空");

        tap(form, R.id.txt_area);
        ListView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The same list is searched for each name in turn, so each click must replace its items
        // with the next level: province, then city, then district.
        for (String name : new String[]{"广东省", "深圳市", "南山区"}) {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (name.equals(list.getAdapter().getItem(i))) {
                    list.performItemClick(null, i, i);
                    break;
                }
            }
        }
        // The three names are joined with no separator.
        assertEquals("广东省深圳市南山区", text(form, R.id.txt_area));
        tap(form, R.id.btn_save);
        awaitToast("修改成功");

        // A fresh screen can only show what it loads, so this proves the save reached the server.
        AddressActivity again = Robolectric.buildActivity(AddressActivity.class).setup().get();
        View shown = again.getWindow().getDecorView();
        await(() -> "广东省深圳市南山区".equals(text(shown, R.id.txt_area)));
        assertEquals("张三|" + mobile + "|科技园1号",
                text(shown, R.id.edit_name) + "|" + text(shown, R.id.edit_phone) + "|" + text(shown, R.id.edit_address));
    }

    /**
     * Searches depth-first and returns the first ListView found, or null.
     */
    private static ListView find(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = find(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }
}
