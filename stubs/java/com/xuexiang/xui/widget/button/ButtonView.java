/* Stand-in for XUI's ButtonView (com.xuexiang.xui), which no Maven registry serves: only the members this app calls. */
package com.xuexiang.xui.widget.button;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A plain button; the app only sets click listeners on it.
 */
public class ButtonView extends AppCompatButton {

    public ButtonView(Context context) {
        super(context);
    }

    public ButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
