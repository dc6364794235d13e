/* Stand-in for XUI's OptionsPickerView (com.xuexiang.xui), which no Maven registry serves: only the members this app calls. */
package com.xuexiang.xui.widget.picker.widget;

import android.content.Context;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.xuexiang.xui.widget.picker.widget.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-level option picker shown as a single-choice dialog. Tapping an option reports it to the
 * listener, which decides whether the dialog closes.
 */
public class OptionsPickerView<T> {

    private final Context context;
    private final String title;
    private final int selectOption;
    private final OnOptionsSelectListener listener;
    private List<T> options = new ArrayList<>();

    public OptionsPickerView(Context context, String title, int selectOption, OnOptionsSelectListener listener) {
        this.context = context;
        this.title = title;
        this.selectOption = selectOption;
        this.listener = listener;
    }

    public void setPicker(List<T> options) {
        this.options = options == null ? new ArrayList<>() : options;
    }

    public void show() {
        CharSequence[] labels = new CharSequence[options.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(options.get(i));
        }
        // An initial index outside the list leaves nothing marked.
        int checked = selectOption >= 0 && selectOption < labels.length ? selectOption : -1;
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(labels, checked, (d, which) -> {
                    ListView list = ((AlertDialog) d).getListView();
                    if (!listener.onOptionsSelect(list, which, 0, 0)) {
                        d.dismiss();
                    }
                })
                .create();
        dialog.show();
    }
}
