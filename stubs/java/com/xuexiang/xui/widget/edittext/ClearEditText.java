/* Stand-in for XUI's ClearEditText (com.xuexiang.xui), which no Maven registry serves: only the members this app calls. */
package com.xuexiang.xui.widget.edittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A plain text field; the app only reads its text.
 */
public class ClearEditText extends AppCompatEditText {

    /**
     * No clear icon, unlike XUI's.
     */
    public ClearEditText(Context context) {
        super(context);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
