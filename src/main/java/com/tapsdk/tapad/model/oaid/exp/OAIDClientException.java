/*
 * A checked exception that carries a numeric code next to its message; ExpOAIDClient.fetch raises
 * it with code 1001.
 */
package com.tapsdk.tapad.model.oaid.exp;

public class OAIDClientException extends Exception {
    private final int code;

    public OAIDClientException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
