/* Stand-in for XUI's TitleBar (com.xuexiang.xui), which no Maven registry serves: only the members this app calls. */
package com.xuexiang.xui.widget.actionbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A title bar with a "返回" item on the left and a centred title. The title is read from the
 * layout's android:text attribute.
 */
public class TitleBar extends FrameLayout {

    private final TextView leftText;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (48 * density));
        int padding = (int) (12 * density);

        leftText = new TextView(context);
        leftText.setText("返回");
        leftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        leftText.setGravity(Gravity.CENTER_VERTICAL);
        leftText.setPadding(padding, 0, padding, 0);
        addView(leftText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.START | Gravity.CENTER_VERTICAL));

        TextView titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleText.setGravity(Gravity.CENTER);
        titleText.setSingleLine(true);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        titleText.setText(a.getText(0));
        a.recycle();
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** Wires a click on the left "返回" item. */
    public void setLeftClickListener(OnClickListener listener) {
        leftText.setOnClickListener(listener);
    }
}
