/* Stand-in for XUI's OnOptionsSelectListener (com.xuexiang.xui), which no Maven registry serves: only the members this app calls. */
package com.xuexiang.xui.widget.picker.widget.listener;

import android.view.View;

/**
 * Told which option was picked. Only one level is offered here, so options2 and options3 are
 * always 0. Returning true keeps the picker open; false lets it close.
 */
public interface OnOptionsSelectListener {

    boolean onOptionsSelect(View view, int options1, int options2, int options3);
}
