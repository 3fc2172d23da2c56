/*
 * Holds the last OAID given to setOAID in a volatile field, so a value set on one thread is
 * visible to getOAID on another. It hands out a new ManufacturerOAID only when
 * DeviceOaidService.present is true.
 */
package com.tapsdk.tapad.oaid.impl;

import com.tapsdk.tapad.identifier.IOAID;
import com.tapsdk.tapad.internal.utils.TapADLogger;

import oaid.device.DeviceOaidService;

/**
 * Keeps the OAID handed to it and gives the IOAID of the device maker's OAID service.
 */
public class OAIDFactory {
    private volatile String oaid;

    public String getOAID() {
        return oaid;
    }

    public void setOAID(String oaid) {
        this.oaid = oaid;
    }

    /**
     * Null where the device has no maker's OAID service.
     */
    public IOAID getIOAID() {
        return DeviceOaidService.present ? new ManufacturerOAID() : null;
    }

    public void reportOAIDException(Exception e) {
        TapADLogger.e("oaid_manufacturer error: " + e);
    }
}
