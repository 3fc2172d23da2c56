/*
 * Runs ExpOAIDClient.fetch with the stored context. The unchecked cast to T is erased at runtime,
 * so T must be String, or the mismatch surfaces where the caller uses the value.
 */
package com.tapsdk.tapad.model.oaid.exp;

import android.content.Context;

import java.util.concurrent.Callable;

/**
 * Fetches the OAID, as a String, from the media's OAID client.
 */
public class FetchOAIDCall<T> implements Callable<T> {
    private final ExpOAIDClient client;
    private final Context context;

    public FetchOAIDCall(ExpOAIDClient client, Context context) {
        this.client = client;
        this.context = context;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T call() throws OAIDClientException {
        return (T) client.fetch(context);
    }
}
