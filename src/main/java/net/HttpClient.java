/*
 * Runs HTTP requests on the app's executor and hands each result to its callback on the main
 * thread. enqueue puts the request in a shared pending list before starting it. The pending list
 * is guarded by its own lock because the calling thread, cancel and the main thread all touch it.
 * cancel(tag) only marks matching pending requests; the network call still finishes. The mark is
 * checked on the main thread just before delivery, so a canceled request's callback is skipped.
 * Any exception, including a non-2xx status, is reported as success false with a null body.
 */
package net;

import com.galdavik.browser.BrowserApplication;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import util.Logger;

/**
 * A small HTTP client: enqueue runs a request on the app's executor and reports the body to its
 * callback on the main thread; cancel(tag) drops every pending request with that tag.
 */
public class HttpClient {

    private static final HttpClient instance = new HttpClient();
    /**
     * Requests that have not yet been delivered; cancel can only reach requests still here.
     */
    private final List<RequestParams> pending = new ArrayList<>();

    public static HttpClient getInstance() {
        return instance;
    }

    public void enqueue(final RequestParams request) {
        synchronized (pending) {
            // Added before the task is queued, so a cancel right after enqueue still finds it.
            pending.add(request);
        }
        BrowserApplication.executor.execute(new Runnable() {
            @Override
            public void run() {
                String body = null;
                boolean success = false;
                try {
                    body = execute(request);
                    success = true;
                } catch (Exception e) {
                    // A failure still posts below, so the callback hears false and null.
                    Logger.warn("request failed: " + request.url + " " + e);
                }
                final boolean ok = success;
                final String result = body;
                BrowserApplication.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (pending) {
                            // Removed on the main thread just before delivery, so cancel sees the
                            // request up to the moment it is reported.
                            pending.remove(request);
                        }
                        // Checking canceled here rather than on the worker suppresses a callback
                        // even when cancel comes after the network call has finished.
                        if (!request.canceled && request.callback != null) {
                            request.callback.onResponse(ok, result);
                        }
                    }
                });
            }
        });
    }

    public void cancel(String tag) {
        synchronized (pending) {
            for (RequestParams request : pending) {
                // A null tag matches nothing, so cancel(null) drops no request.
                if (tag != null && tag.equals(request.tag)) {
                    request.canceled = true;
                }
            }
        }
    }

    /**
     * GET, or POST when the request has a body; throws on a status other than 2xx.
     */
    private String execute(RequestParams request) throws Exception {
        StringBuilder url = new StringBuilder(request.url);
        if (request.params != null) {
            for (Map.Entry<String, String> param : request.params.entrySet()) {
                // The first parameter gets '?' and later ones '&': url "a" with x=1, y=2 becomes
                // "a?x=1&y=2"; a url that already has '?' gets '&' from the start.
                url.append(url.indexOf("?") < 0 ? '?' : '&').append(URLEncoder.encode(param.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
        try {
            // Connecting and reading each give up after 10 seconds, which surfaces as a failed
            // request.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setUseCaches(request.useCache);
            if (request.headers != null) {
                for (Map.Entry<String, String> header : request.headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // A body is what turns the request into a POST; without one it stays a GET.
            if (request.body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                out.write(request.body.getBytes("UTF-8"));
                out.close();
            }
            int code = connection.getResponseCode();
            // Statuses outside 200 to 299, such as 404, are thrown and reported as failure.
            if (code < 200 || code >= 300) {
                throw new Exception("HTTP " + code);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            in.close();
            // Decoded with the response's declared charset; an unknown charset name throws and the
            // request counts as failed.
            return bytes.toString(charset(connection.getContentType()));
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Picks the charset parameter of a Content-Type header: "text/html; charset=\"ISO-8859-1\""
     * yields ISO-8859-1.
     */
    private static String charset(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                // Matched without regard to case, then the 8 characters of "charset=" and any
                // quotes are stripped.
                if (part.toLowerCase().startsWith("charset=")) {
                    return part.substring(8).replace("\"", "");
                }
            }
        }
        // No header or no charset parameter falls back to UTF-8.
        return "UTF-8";
    }

    /**
     * One request: url, optional query params, headers and POST body, the callback and a tag for
     * cancel.
     */
    public static class RequestParams {
        public String url;
        public Map<String, String> params;
        public Callback callback;
        public String tag;
        public boolean useCache;
        public Map<String, String> headers;
        public String body;
        /**
         * Volatile because cancel writes it on the caller's thread while the main thread reads it.
         */
        public volatile boolean canceled;
    }

    /**
     * Receives the outcome on the main thread: success and the response body.
     */
    public abstract static class Callback {
        public abstract void onResponse(boolean success, String body);
    }
}
