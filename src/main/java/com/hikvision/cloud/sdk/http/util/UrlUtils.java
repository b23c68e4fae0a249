/*
 * Percent-encodes and decodes strings through the java.net encoder and decoder, with overloads
 * taking a String or a Charset; when the named charset is unsupported, the input comes back
 * unchanged instead of an exception.
 */
package com.hikvision.cloud.sdk.http.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;

public class UrlUtils {

    public static String urlEncode(String target, String charset) {
        try {
            target = URLEncoder.encode(target, charset);
        } catch (UnsupportedEncodingException e) {
        }
        return target;
    }

    public static String urlEncode(String target, Charset charset) {
        // Delegates by charset name, so a null Charset throws NullPointerException here.
        return urlEncode(target, charset.name());
    }

    public static String urlDecode(String target, String charset) {
        try {
            target = URLDecoder.decode(target, charset);
        } catch (UnsupportedEncodingException e) {
        }
        return target;
    }

    public static String urlDecode(String target, Charset charset) {
        return urlDecode(target, charset.name());
    }
}
