/*
 * Carries temporary OSS credentials and their expiry text. isLate parses that text as a UTC
 * timestamp and compares it with the device clock, counting any value it cannot read as expired.
 */
package com.velsabex.community.model.publicmodel;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/**
 * OSS 临时授权令牌
 */
public class FederationTokenBean {
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String expiration; //过期时间(UTC)，如 2015-11-03T09:52:59Z

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    /**
     * 令牌是否已过期：没有令牌、过期时间读不出或已到过期时间都算过期
     */
    public boolean isLate() {
        try {
            // A new SimpleDateFormat is made on every call because that class is not thread-safe.
            // Locale.US keeps parsing independent of the device locale.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
            // The Z in the pattern is a quoted literal, so without this line the time would be
            // read in the device's default zone instead of UTC.
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            // The comparison is >=, so the token already counts as late at the exact expiry
            // millisecond.
            return System.currentTimeMillis() >= format.parse(expiration).getTime();
        } catch (Exception e) {
            // A null expiration makes parse throw NullPointerException, and a malformed one throws
            // ParseException. Both cases end here as expired.
            return true;
        }
    }
}
