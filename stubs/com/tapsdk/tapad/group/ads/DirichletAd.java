package com.tapsdk.tapad.group.ads;

import com.tapsdk.tapad.group.entities.DirichletSdk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the ad aggregation layer that loads this adapter; only what the adapter uses.
 */
public abstract class DirichletAd {
    /**
     * The layer's own event report, whose server is not rebuilt: each event is kept here, in
     * order, for the host to read back.
     */
    public final List<DirichletSdk.EventType> reportedEvents = new ArrayList<>();

    public void reportEvent(DirichletSdk.EventType eventType) {
        reportedEvents.add(eventType);
    }

    public abstract Map<String, Object> getMediaExtraInfo();

    public abstract long getPrice();

    public abstract boolean isValid();
}
