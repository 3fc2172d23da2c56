/*
 * Abstracts a source of the OAID that gives its answer through an OAIDCallback.
 */
package com.tapsdk.tapad.identifier;

/**
 * An OAID source that answers a request on the given callback.
 */
public interface IOAID {
    void requestOAID(OAIDCallback callback);
}
