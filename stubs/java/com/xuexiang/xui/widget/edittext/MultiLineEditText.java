/* Stand-in for XUI's MultiLineEditText (com.xuexiang.xui), which no Maven registry serves: only the members this app calls. */
package com.xuexiang.xui.widget.edittext;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A box holding a multi-line text field that fills it. The hint comes from the layout's
 * android:hint attribute.
 */
public class MultiLineEditText extends FrameLayout {

    private final AppCompatEditText editText;

    public MultiLineEditText(Context context) {
        this(context, null);
    }

    /**
     * No character counter or length limit, unlike XUI's.
     */
    public MultiLineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new AppCompatEditText(context);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        editText.setGravity(Gravity.TOP | Gravity.START);
        editText.setMinLines(4);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        editText.setHint(a.getText(0));
        a.recycle();
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The text typed so far, never null. */
    public String getContentText() {
        return editText.getText() == null ? "" : editText.getText().toString();
    }

    public void setContentText(String text) {
        editText.setText(text);
    }
}
