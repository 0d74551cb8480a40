/*
 * Keeps a plain cursor pinned after the last character whenever the selection changes.
 */
package com.obnetra.xbb.view;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * EditText whose cursor always stays after the last character, also after setText.
 */
public class LastInputEditText extends AppCompatEditText {

    public LastInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Range selections are left alone; the nested setSelection call comes back here with the
        // cursor at the end, which stops the recursion.
        if (getText() != null && selStart == selEnd && selEnd != getText().length()) {
            setSelection(getText().length());
        }
    }
}
