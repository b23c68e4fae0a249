package com.velsabex.community.host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.net.InetAddress;

/**
 * Stands in for the phone's numeric-address check (libcore.net.InetAddressUtils, behind
 * android.net.InetAddresses.isNumericAddress): only an IP literal is numeric, as on a phone.
 * Robolectric's own shadow resolves the name, so "localhost" counted as an IP and the OSS SDK, which
 * asks this of its endpoint, sent its upload without a Host header.
 */
@Implements(className = "libcore.net.InetAddressUtils", minSdk = 29, isInAndroidSdk = false)
public class ShadowNumericAddress {

    @Implementation
    protected static InetAddress parseNumericAddressNoThrow(String address) {
        if (address.startsWith("[") && address.endsWith("]") && address.contains(":")) {
            address = address.substring(1, address.length() - 1);
        }
        if (!address.matches("[0-9.]+") && !address.contains(":")) {
            return null;
        }
        try {
            return InetAddress.getByName(address);
        } catch (Exception e) {
            return null;
        }
    }
}
