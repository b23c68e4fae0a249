/*
 * Request body that encodes a JSON string to UTF-8 once, in the constructor, and reports that byte
 * count as its length.
 */
package com.hikvision.cloud.sdk.http;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * Description: JSON请求体(application/json; charset=utf-8)
 */
public class JsonBody extends RequestBody {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final byte[] mContent;

    public JsonBody(String json) {
        // A null json throws NullPointerException here.
        mContent = json.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public MediaType contentType() {
        return JSON;
    }

    @Override
    public long contentLength() {
        // This counts bytes, not characters: {"a":"中"} is 9 characters but 11 bytes.
        return mContent.length;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        sink.write(mContent);
    }
}
