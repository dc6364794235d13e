/*
 * A TextView subclass that adds no behavior of its own; both constructors only pass through, and
 * layout inflation uses the two-argument one.
 */
package com.hb.gaokao.CustomView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 志愿卡弹窗里的价格文字（可带左右图标的 TextView）。
 */
public class DrawableTextView extends AppCompatTextView {

    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
