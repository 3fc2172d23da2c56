/*
 * Wraps DeviceOaidService. init reports whether the service is supported, and fetch returns its
 * OAID. fetch turns any exception into an OAIDClientException with code 1001 and the original
 * message.
 */
package com.tapsdk.tapad.model.oaid.exp;

import android.content.Context;

import oaid.device.DeviceOaidService;

/**
 * Client of the OAID SDK that the media ships beside this SDK.
 */
public class ExpOAIDClient {
    /**
     * Whether the media's OAID SDK can serve on this device.
     */
    public boolean init(Context context) {
        return DeviceOaidService.isSupported();
    }

    public String fetch(Context context) throws OAIDClientException {
        try {
            return DeviceOaidService.getOaid();
        } catch (Exception e) {
            throw new OAIDClientException(1001, e.getMessage());
        }
    }
}
