/*
 * Drives the subscriber's error and result paths with four failures and records what reaches the
 * listener's onError, in call order. Transport exceptions and a success code without data come
 * back as code 400 with a fixed message. A failing server code keeps its own code and message.
 */
package com.bradedex.houserepair.http;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

/** Every failed request reaches the caller's error path, so its loading dialog closes and it says why. */
@RunWith(RobolectricTestRunner.class)
public class MySubscriberTest {

    private final List<String> errors = new ArrayList<>();

    private final SubscriberOnNextListener<String> listener = new SubscriberOnNextListener<String>() {
        @Override
        public void onNext(String data) {
            // Dereferences the data, so a null payload reaching onNext would throw rather than
            // pass unnoticed.
            data.length();
        }

        @Override
        public void onError(String code, String message) {
            errors.add(code + " " + message);
        }
    };

    @Test
    public void failuresReachTheListener() {
        new MySubscriber<>(listener).onError(new SocketTimeoutException());
        new MySubscriber<>(listener).onError(new IOException("unexpected end of stream"));
        // Code 200 with no data set must still count as a failure.
        HttpResult<String> empty = new HttpResult<>();
        empty.setCode(200);
        new MySubscriber<>(listener).onNext(empty);
        HttpResult<String> expired = new HttpResult<>();
        expired.setCode(500);
        expired.setMsg("登录失效，请重新登录");
        new MySubscriber<>(listener).onNext(expired);

        assertEquals(List.of("400 网络连接超时", "400 请求失败", "400 数据异常", "500 登录失效，请重新登录"), errors);
    }
}
