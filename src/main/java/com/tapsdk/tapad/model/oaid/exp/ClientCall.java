/*
 * Defers a Callable until execute, which runs it on the caller's thread and lets any exception it
 * throws pass through unchanged.
 */
package com.tapsdk.tapad.model.oaid.exp;

import java.util.concurrent.Callable;

/**
 * One call on the media's OAID client, run when execute is called.
 */
public class ClientCall<T> {
    private final Callable<T> call;

    public ClientCall(Callable<T> call) {
        this.call = call;
    }

    public T execute() throws Exception {
        return call.call();
    }
}
