package com.tapsdk.tapad.group;

import java.util.List;

/**
 * Stand-in for the ad aggregation layer that loads this adapter; only what the adapter uses.
 */
public interface IAdIpc {
    interface IInitListener {
        void onInitSuccess();

        void onInitFail(int code, String message);
    }

    interface IAdLoadListener<T> {
        void onLoadSuccess(List<T> ads);

        void onLoadFail(int code, String message);
    }
}
