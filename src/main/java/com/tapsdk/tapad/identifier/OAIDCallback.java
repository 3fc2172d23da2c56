/*
 * Receives the outcome of an OAID request: the OAID string, or the exception that ended it.
 */
package com.tapsdk.tapad.identifier;

public interface OAIDCallback {
    void onOAIDReceived(String oaid);

    void onOAIDError(Exception e);
}
