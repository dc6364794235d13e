/*
 * Starts the program with a saved user who is not VIP, opens the suggested-college list for "高",
 * waits for its four rows and checks that the dim view is shown. A raw down and up touch is then
 * sent to the whole window at a point inside the first row, so any view lying over the row gets
 * the touch first. The test passes only if no activity was started.
 */
package com.hb.gaokao.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hb.gaokao.R;
import com.hb.gaokao.UiDriver;
import com.hb.gaokao.ui.college.HMLCollegeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The VIP lock over a suggested-college list: for a non-VIP user it takes the touches meant for the rows. */
@RunWith(RobolectricTestRunner.class)
public class VipCoverTest {

    @Test
    public void aNonVipTapOnACoveredRowOpensNothing() throws Exception {
        UiDriver.savedUser(UiDriver.server());
        UiDriver.startProgram();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HMLCollegeActivity.class).putExtra("specific", "高");
        HMLCollegeActivity activity = Robolectric.buildActivity(HMLCollegeActivity.class, intent).setup().get();
        // the rows the server suggests
        UiDriver.rows(activity.findViewById(R.id.recycler_college), R.id.tv_name, 4);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_dim).getVisibility());

        // getLocationInWindow gives the row's corner in window coordinates, matching the decor
        // view's dispatch; the 10-pixel offset puts the point inside the row.
        View row = ((RecyclerView) activity.findViewById(R.id.recycler_college)).getChildAt(0);
        int[] at = new int[2];
        row.getLocationInWindow(at);
        View window = activity.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + 10, at[1] + 10, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0] + 10, at[1] + 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
