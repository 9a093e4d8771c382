/*
 * Callbacks MySubscriber calls with unwrapped data, or with an error code and message.
 */
package com.bradedex.houserepair.http;

public interface SubscriberOnNextListener<T> {
    void onNext(T t);

    void onError(String code, String message);
}
