/*
 * Each subscription runs the call once, on the thread that executes subscribe.
 */
package com.tapsdk.tapad.model.oaid.exp;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Runs its call on subscribe and emits the value and completes, or emits the error.
 */
public class CallOnSubscribe<T> implements ObservableOnSubscribe<T> {
    private final ClientCall<T> call;

    public CallOnSubscribe(ClientCall<T> call) {
        this.call = call;
    }

    @Override
    public void subscribe(ObservableEmitter<T> emitter) {
        T value;
        try {
            value = call.execute();
        } catch (Throwable t) {
            emitter.onError(t);
            return;
        }
        emitter.onNext(value);
        emitter.onComplete();
    }
}
