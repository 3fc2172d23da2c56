/*
 * Runs ExpOAIDClient.init with the stored context and boxes the result. The cast to T is
 * unchecked, so T must be Boolean for callers to use it.
 */
package com.tapsdk.tapad.model.oaid.exp;

import android.content.Context;

import java.util.concurrent.Callable;

/**
 * Inits the media's OAID client; gives whether it can serve, as a Boolean.
 */
public class InitClientCall<T> implements Callable<T> {
    private final ExpOAIDClient client;
    private final Context context;

    public InitClientCall(ExpOAIDClient client, Context context) {
        this.client = client;
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T call() {
        return (T) Boolean.valueOf(client.init(context));
    }
}
