/*
 * When text runs past the max line count after normal measurement, rewrites it so the last allowed
 * line ends in "..." plus a colored expand label, and sets truncated. onMeasure reads the Layout
 * that super.onMeasure built, keeps every earlier line as it is and shortens the last line to
 * leave room for the label. It then calls setText, which asks for another layout pass. The
 * showTail flag is checked on every measure, and nothing here resets truncated to false.
 */
package com.hb.gaokao.CustomView;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TailTextView extends AppCompatTextView {
    public static final String NEWLINE = "\n";
    public boolean showTail = true;
    public boolean truncated = false;
    public String expandLabel = "全部";

    public TailTextView(Context context) {
        this(context, null);
    }

    public TailTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TailTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int lineCount = getLineCount();
        Layout layout = getLayout();
        int maxLines = getMaxLines();
        //判断是否显示尾部
        if (!showTail || maxLines == 0 || lineCount < maxLines || TextUtils.isEmpty(getText())) {
            return;
        }
        int lin = maxLines - 1;
        int lineEnd = layout.getLineEnd(lin);
        int lineStart = layout.getLineStart(lin);
        // If that line already reaches the end of the text, nothing is hidden, so the text stays
        // unchanged.
        if (lineEnd >= getText().length()) {
            return;
        }
        CharSequence text = getText().subSequence(0, lineStart);
        float expandLabelWidth = getPaint().measureText(expandLabel);
        //针对回多余的空行进行处理
        CharSequence subSequence;
        // A trailing newline is dropped so it cannot push the label onto a line of its own.
        if (NEWLINE.equals(String.valueOf(getText().charAt(lineEnd - 1)))) {
            subSequence = getText().subSequence(lineStart, lineEnd - 1);
        } else {
            subSequence = getText().subSequence(lineStart, lineEnd);
        }

        // The width left for the line is the measured width minus the horizontal padding and the
        // label's width.
        CharSequence ellipsize = TextUtils.ellipsize(subSequence, getPaint()
                , getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - expandLabelWidth
                , TextUtils.TruncateAt.END);

        // ellipsize returns its input when the text fits. When it shortens the text, the result
        // ends in one ellipsis character, which is cut here because "..." is appended below. For
        // example, "abcdef…" becomes "abcdef", giving "abcdef..." plus the label.
        if (ellipsize.length() > 2 && ellipsize != subSequence) {
            ellipsize = ellipsize.subSequence(0, ellipsize.length() - 1);
        } else {
            ellipsize = subSequence;
        }

        SpannableStringBuilder expandCloseText = new SpannableStringBuilder();
        expandCloseText.append(text).append(ellipsize);
        expandCloseText.append("...").append(expandLabel);
        // The span covers only the label's characters at the very end.
        expandCloseText.setSpan(new ForegroundColorSpan(Color.parseColor("#EC7347")), expandCloseText.length() - expandLabel.length(), expandCloseText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        setText(expandCloseText);
        truncated = true;
    }
}
