package oaid.device;

/**
 * Stand-in for the device's OAID service, which the media's OAID SDK and the device maker's OAID
 * interface reach. The device is not rebuilt: this holds no OAID until a test or the example gives
 * it one, and a request fails while it holds none.
 */
public class DeviceOaidService {
    /** Whether the device has a maker's OAID service at all. */
    public static volatile boolean present = true;
    public static volatile String oaid;

    public static boolean isSupported() {
        return oaid != null;
    }

    public static String getOaid() {
        String value = oaid;
        if (value == null) {
            throw new IllegalStateException("the device has no OAID");
        }
        return value;
    }
}
