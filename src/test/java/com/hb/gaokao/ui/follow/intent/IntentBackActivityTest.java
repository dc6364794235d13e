/*
 * Sends feedback from IntentBackActivity for the saved user and checks the toast, the field and
 * the feedback list the server keeps for that user.
 */
package com.hb.gaokao.ui.follow.intent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hb.gaokao.R;
import com.hb.gaokao.UiDriver;
import com.hb.gaokao.server.ReplacementServer;
import com.xuexiang.xui.widget.edittext.MultiLineEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** 意见反馈: text of 5 characters or more reaches the server; shorter text is not sent. */
@RunWith(RobolectricTestRunner.class)
public class IntentBackActivityTest {

    @Test
    public void feedbackOfFiveCharactersIsSentAndShorterIsNot() throws Exception {
        ReplacementServer.User user = UiDriver.savedUser(UiDriver.server());
        UiDriver.startProgram();
        IntentBackActivity activity = Robolectric.buildActivity(IntentBackActivity.class).setup().get();
        MultiLineEditText field = activity.findViewById(R.id.et_multiline);

        // Three characters, under the limit of five: the toast appears and nothing reaches the
        // server.
        field.setContentText("太少了");
        UiDriver.tap(activity.findViewById(R.id.btn_submit));
        assertEquals("最少输入5个字", ShadowToast.getTextOfLatestToast());

        field.setContentText("希望多些院校数据");
        UiDriver.tap(activity.findViewById(R.id.btn_submit));
        assertTrue(UiDriver.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()), 10));
        // Sending clears the field, and the server user holds exactly this one entry.
        assertEquals("", field.getContentText());
        assertEquals(List.of("希望多些院校数据"), user.feedback);
    }
}
