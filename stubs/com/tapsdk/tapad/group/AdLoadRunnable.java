package com.tapsdk.tapad.group;

import android.content.Context;

import com.tapsdk.tapad.group.config.NetworkSpaceConfig;

/**
 * Stand-in for the ad aggregation layer that loads this adapter; only what the adapter uses.
 */
public abstract class AdLoadRunnable<T> implements Runnable {
    /** The network's space config for this load. */
    protected NetworkSpaceConfig config;
    private Context context;
    private DirichletAdRequest request;
    private IAdIpc.IAdLoadListener<T> listener;

    public AdLoadRunnable<T> with(Context context, NetworkSpaceConfig config, DirichletAdRequest request,
                                  IAdIpc.IAdLoadListener<T> listener) {
        this.context = context;
        this.config = config;
        this.request = request;
        this.listener = listener;
        return this;
    }

    @Override
    public void run() {
        loadAd(context, request, listener);
    }

    public abstract AdNetworkType getNetworkType();

    protected abstract void loadAd(Context context, DirichletAdRequest adRequest, IAdIpc.IAdLoadListener<T> listener);
}
