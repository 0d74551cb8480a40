// Stand-in for the Allen SuperTextView library's SuperButton (not served by any registry): a plain Button.
package com.allen.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class SuperButton extends Button {

    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
