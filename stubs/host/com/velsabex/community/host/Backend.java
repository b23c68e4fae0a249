package com.velsabex.community.host;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Stands in for the app's backend (both ApiService.HOST and ApiService.JAVAHOST): an HTTP server on
 * loopback that answers each request with the JSON in the data file named after its path
 * (/app/member/getX answers with <data>/app/member/getX.json; no file answers 404 with a small JSON
 * body), and logs each request (method, path, decoded query and form fields) to
 * target/backend-requests.log and in memory.
 * Where a folder <data>/<path>/ holds <field>=<value>.json for a field of the request (a query or
 * form field, or a key of a form field holding a JSON object, e.g. params, or an array of objects,
 * and of the objects in their arrays, e.g. an order's details), that file answers.
 * ${backend} in an answer reads as this server's address.
 * It also stands in for Aliyun OSS (a PUT of an object is kept and answered as the service does)
 * and the files under <data>/oss/ (and the kept objects) at /oss/, and answers the follow screens'
 * time probe at /.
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
    private final Map<String, byte[]> objects = new HashMap<>();
    private PrintWriter log;
    /** This server's address, taken once: MockWebServer.url() waits on the lock that shutdown() holds. */
    private String url;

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
        url = server.url("/").toString();
        return this;
    }

    /**
     * Points the app's clients (CommonAClient, CommonSClient, the video service's HikHttp), its OSS
     * uploads, the follow screens' time probe and the pictures read from images.host at this server.
     */
    public void pointAppHere() {
        System.setProperty("community.host", url);
        System.setProperty("community.javahost", url);
        System.setProperty("hik.host", url);
        System.setProperty("oss.endpoint", url);
        System.setProperty("follow.probe", url);
        System.setProperty("images.host", url + "oss/");
    }

    public String url() {
        return url;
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
        byte[] bytes = request.getBody().readByteArray();
        String body = new String(bytes, StandardCharsets.UTF_8);
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : body.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                fields.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        } else if (request.getMethod().equals("PUT")) {
            fields.put("(object)", bytes.length + " bytes");
        } else if (!body.isEmpty()) {
            fields.put("(body)", body.length() > 200 ? body.substring(0, 200) + "..." : body);
        }
        Request r = new Request(request.getMethod(), path, fields);
        synchronized (this) {
            requests.add(r);
        }
        String name = decode(path).substring(1);
        if (request.getMethod().equals("PUT")) {
            // an OSS PutObject: kept, and answered with the ETag (the MD5 of the object) the SDK reads
            synchronized (this) {
                objects.put(name, bytes);
            }
            log.println(r);
            return new MockResponse().setHeader("ETag", "\"" + md5(bytes) + "\"")
                    .setHeader("x-oss-request-id", Integer.toHexString(requests.size())).setHeader("Date", now());
        }
        if (path.equals("/")) {
            // the follow screens' probe reads only the Date header
            log.println(r);
            return new MockResponse().setHeader("Date", now());
        }
        boolean oss = path.startsWith("/oss/");
        byte[] object;
        synchronized (this) {
            object = oss ? objects.get(name.substring(4)) : null;
        }
        if (object != null) {
            log.println(r);
            return new MockResponse().setBody(new Buffer().write(object));
        }
        File file = oss ? new File(data, name) : answerFile(name, fields);
        log.println(r + (!file.isFile() ? "  -> 404 (no " + file + ")" : file.getName().contains("=") ? "  -> " + file.getName() : ""));
        if (path.contains("..") || !file.isFile()) {
            return json(404, "{\"status\":404,\"mes\":\"no data file for " + path.replace("\"", "") + "\"}");
        }
        try {
            if (oss) {
                return new MockResponse().setBody(new Buffer().write(Files.readAllBytes(file.toPath())));
            }
            return json(200, new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).replace("${backend}", url()));
        } catch (IOException e) {
            return json(500, "{\"status\":500,\"mes\":\"cannot read " + path.replace("\"", "") + "\"}");
        }
    }

    /** <data>/<name>/<field>=<value>.json for the first field that has one, else <data>/<name>.json. */
    private File answerFile(String name, Map<String, String> fields) {
        File dir = new File(data, name);
        if (dir.isDirectory()) {
            Map<String, String> all = new LinkedHashMap<>();
            for (Map.Entry<String, String> f : fields.entrySet()) {
                all.putIfAbsent(f.getKey(), f.getValue());
                try {
                    addKeys(new JSONTokener(f.getValue()).nextValue(), all);
                } catch (JSONException notJson) {
                    // a plain value
                }
            }
            for (Map.Entry<String, String> f : all.entrySet()) {
                File file = new File(dir, f.getKey() + "=" + f.getValue() + ".json");
                if (!f.getValue().contains("/") && file.isFile()) return file;
            }
        }
        return new File(data, name + ".json");
    }

    /** The keys of a JSON object, then those of the objects in its arrays; for an array, those of its objects. */
    private static void addKeys(Object json, Map<String, String> all) {
        if (json instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) json).length(); i++) addKeys(((JSONArray) json).opt(i), all);
        } else if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                all.putIfAbsent(key, object.optString(key));
            }
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                Object value = object.opt(keys.next());
                if (value instanceof JSONArray) addKeys(value, all);
            }
        }
    }

    private static String now() {
        return DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC));
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) hex.append(String.format("%02X", b));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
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
