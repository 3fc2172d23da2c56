package com.tapsdk.tapad;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the ad SDK that the adapter drives; the ad service is not rebuilt.
 * What every ad of the stand-in keeps: its content as given, and the win or loss notified.
 */
public abstract class BaseTapAd {
    public final View view;
    public long price;
    public Map<String, Object> mediaExtraInfo = new HashMap<>();
    public Map<String, Object> winInfo;
    public Map<String, Object> lossInfo;
    private boolean valid = true;

    protected BaseTapAd(View view) {
        this.view = view;
        view.setOnClickListener(this::onViewClick);
    }

    /** A click on the ad's view. */
    protected abstract void onViewClick(View view);

    public long getPrice() {
        return price;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtraInfo;
    }

    public boolean isValid() {
        return valid;
    }

    public void dispose() {
        valid = false;
    }

    public void sendWinNotification(Map<String, Object> info) {
        winInfo = info;
    }

    public void sendLossNotification(Map<String, Object> info) {
        lossInfo = info;
    }
}
