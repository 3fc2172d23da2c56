/*
 * Reads the OAID from DeviceOaidService on the calling thread and answers on exactly one callback
 * method. It calls onOAIDError if the read throws an Exception, and otherwise onOAIDReceived with
 * the value read.
 */
package com.tapsdk.tapad.oaid.impl;

import com.tapsdk.tapad.identifier.IOAID;
import com.tapsdk.tapad.identifier.OAIDCallback;

import oaid.device.DeviceOaidService;

/**
 * Asks the device maker's OAID service and answers on the callback.
 */
class ManufacturerOAID implements IOAID {
    @Override
    public void requestOAID(OAIDCallback callback) {
        String oaid;
        try {
            oaid = DeviceOaidService.getOaid();
        } catch (Exception e) {
            callback.onOAIDError(e);
            return;
        }
        callback.onOAIDReceived(oaid);
    }
}
