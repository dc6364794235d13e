/*
 * Subscribes two CommonSubscribers to a Flowable that fails at once with the same IOException, one
 * built with a message and one without, and records each onFail text through the CallBack. The
 * assertions expect the first failure to carry the given message and the second the exception's
 * own message.
 */
package com.hb.gaokao.net;

import static org.junit.Assert.assertEquals;

import com.hb.gaokao.interfaces.CallBack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;

/** Every MVP request ends in a CommonSubscriber: a failure reaches the view, with the message given or the error's. */
@RunWith(RobolectricTestRunner.class)
public class CommonSubscriberTest {

    /**
     * Filled by onFail in call order; reading index 0 and 1 right after subscribing works because
     * Flowable.error signals the error synchronously on subscribe.
     */
    private final List<String> failures = new ArrayList<>();

    private final CallBack<String> callBack = new CallBack<String>() {
        @Override
        public void onSuccess(String s) {
        }

        @Override
        public void onFail(String errorMsg) {
            failures.add(errorMsg);
        }
    };

    @Test
    public void failureIsReportedWithOrWithoutAMessage() {
        Flowable.<String>error(new IOException("timeout")).subscribe(new CommonSubscriber<String>(callBack, "请求失败") {
            @Override
            public void onNext(String s) {
            }
        });
        Flowable.<String>error(new IOException("timeout")).subscribe(new CommonSubscriber<String>(callBack) {
            @Override
            public void onNext(String s) {
            }
        });
        assertEquals(2, failures.size());
        assertEquals("请求失败", failures.get(0));
        assertEquals("timeout", failures.get(1));
    }
}
