package com.velsabex.community.host;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stands in for the app's backend (both ApiService.HOST and ApiService.JAVAHOST): an HTTP server on
 * loopback that answers each request with the JSON in the data file named after its path
 * (/app/member/getX answers with <data>/app/member/getX.json; no file answers 404 with a small JSON
 * body), and logs each request (method, path, decoded query and form fields) to
 * target/backend-requests.log and in memory.
 * Settings (system properties): backend.data (data folder, default stubs/data), backend.port
 * (default 0: any free port).
 */
public class Backend {

    /** One request as the backend got it. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> fields;

        Request(String method, String path, Map<String, String> fields) {
            this.method = method;
            this.path = path;
            this.fields = fields;
        }

        @Override
        public String toString() {
            return method + " " + path + " " + fields;
        }
    }

    private final MockWebServer server = new MockWebServer();
    private final File data = new File(System.getProperty("backend.data", "stubs/data"));
    private final List<Request> requests = new ArrayList<>();
    private PrintWriter log;

    public Backend start() throws IOException {
        File logFile = new File("target/backend-requests.log");
        logFile.getParentFile().mkdirs();
        log = new PrintWriter(new FileWriter(logFile), true);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
        server.start(Integer.getInteger("backend.port", 0));
        return this;
    }

    /** Points the app's clients (CommonAClient, CommonSClient, the video service's HikHttp) at this server. */
    public void pointAppHere() {
        String url = server.url("/").toString();
        System.setProperty("community.host", url);
        System.setProperty("community.javahost", url);
        System.setProperty("hik.host", url);
    }

    public String url() {
        return server.url("/").toString();
    }

    /** The requests so far, oldest first. */
    public synchronized List<Request> requests() {
        return new ArrayList<>(requests);
    }

    public void stop() throws IOException {
        server.shutdown();
        log.close();
    }

    private MockResponse answer(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        Map<String, String> fields = new LinkedHashMap<>();
        for (String name : url.queryParameterNames()) {
            fields.put(name, url.queryParameter(name));
        }
        String type = request.getHeader("Content-Type");
        String body = request.getBody().readUtf8();
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : body.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                fields.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        } else if (!body.isEmpty()) {
            fields.put("(body)", body.length() > 200 ? body.substring(0, 200) + "..." : body);
        }
        Request r = new Request(request.getMethod(), path, fields);
        synchronized (this) {
            requests.add(r);
        }
        File file = new File(data, decode(path) + ".json");
        log.println(r + (file.isFile() ? "" : "  -> 404 (no " + file + ")"));
        if (path.contains("..") || !file.isFile()) {
            return json(404, "{\"status\":404,\"mes\":\"no data file for " + path.replace("\"", "") + "\"}");
        }
        try {
            return json(200, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        } catch (IOException e) {
            return json(500, "{\"status\":500,\"mes\":\"cannot read " + path.replace("\"", "") + "\"}");
        }
    }

    private static MockResponse json(int code, String body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8").setBody(body);
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }
}
