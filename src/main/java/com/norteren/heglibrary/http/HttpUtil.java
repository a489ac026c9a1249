/*
 * Sends requests through one OkHttp client with 30-second timeouts, held in a lazily created
 * singleton. withParams builds query strings and post builds JSON bodies. enqueue runs each call
 * asynchronously and posts the outcome through a main-looper Handler, so callbacks run on the UI
 * thread. uploadFile wraps its multipart body to report percent sent. downLoad streams to a file
 * and reports to a ProgressCallback. The tags set on requests let cancelAll(tag) find them among
 * the dispatcher's queued and running calls.
 */
package com.norteren.heglibrary.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * JSON over HTTP with OkHttp. Every request carries a tag (cancelAll(tag) stops them); answers
 * come back on the main thread.
 */
public class HttpUtil {

    /**
     * This media type is used for every JSON POST body.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile HttpUtil instance;

    private final OkHttpClient client;
    /**
     * Bound to the main looper; every callback in this class is posted through it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private HttpUtil() {
        // One client means one connection pool and one dispatcher, which both cancelAll methods
        // scan.
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static HttpUtil getInstance(Context context) {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that raced past the outer check from both creating one.
        if (instance == null) {
            synchronized (HttpUtil.class) {
                if (instance == null) {
                    instance = new HttpUtil();
                }
            }
        }
        return instance;
    }

    /** "?k=v&k2=v2" (URL-encoded) or "" for no parameters. */
    public static String setGetUrlParams(Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // The first entry gets '?' and the rest get '&'. For example, {q: "a b", p: "1"} gives
            // "?q=a+b&p=1", in the map's iteration order.
            sb.append(sb.length() == 0 ? '?' : '&').append(encode(e.getKey())).append('=')
                    .append(encode(e.getValue()));
        }
        return sb.toString();
    }

    private static String encode(Object s) {
        try {
            // A null key or value is encoded as an empty string.
            return URLEncoder.encode(s == null ? "" : String.valueOf(s), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run.
            return "";
        }
    }

    private static String withParams(String url, Map<String, String> params) {
        String query = setGetUrlParams(params);
        if (!query.isEmpty() && url.contains("?")) {
            // When the URL already has a query, the leading '?' is swapped for '&'. For example,
            // "h/p?x=1" with {y: "2"} becomes "h/p?x=1&y=2".
            query = "&" + query.substring(1);
        }
        return url + query;
    }

    public void doGet(String url, Object tag, Map<String, String> params, AbstractCallback callback) {
        enqueue(new Request.Builder().url(withParams(url, params)).tag(tag).get().build(), callback);
    }

    public void doPost(String url, Object tag, String json, AbstractCallback callback) {
        enqueue(post(url, tag, json).build(), callback);
    }

    /** POST of a JSON body to url with urlParams in its query. */
    public void doPostBySetUrl(String url, Object tag, String json, Map<String, String> urlParams,
                               AbstractCallback callback) {
        enqueue(post(withParams(url, urlParams), tag, json).build(), callback);
    }

    public void doSetCustomHeadersPost(String url, Object tag, String json, Map<String, String> headers,
                                       AbstractCallback callback) {
        Request.Builder builder = post(url, tag, json);
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                // header() replaces any earlier value for the same name instead of adding a second
                // one.
                builder.header(e.getKey(), e.getValue());
            }
        }
        enqueue(builder.build(), callback);
    }

    /** POST to the push-service registration endpoint. */
    public void doPostAddService(String url, Object tag, String json, AbstractCallback callback) {
        enqueue(post(url, tag, json).build(), callback);
    }

    private Request.Builder post(String url, Object tag, String json) {
        // A null json is sent as an empty body that still has the JSON content type.
        return new Request.Builder().url(url).tag(tag).post(RequestBody.create(JSON, json == null ? "" : json));
    }

    /** Multipart POST of file under fieldName plus params; progress goes to callback.onProgress. */
    public void uploadFile(String fieldName, String url, Map<String, String> params, File file,
                           final AbstractCallback callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                builder.addFormDataPart(e.getKey(), e.getValue());
            }
        }
        // The file part is sent as application/octet-stream under the file's own name.
        builder.addFormDataPart(fieldName, file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        final RequestBody body = builder.build();
        // This wrapper passes through the multipart content type and length unchanged and only
        // intercepts the bytes being written, to count them.
        RequestBody counting = new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // total is -1 when the length is unknown; progress then stays at 0.
                final long total = contentLength();
                Sink forwarding = new ForwardingSink(sink) {
                    long written;
                    int last = -1;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        written += byteCount;
                        // For example, with total 200000, after 50000 bytes the progress is
                        // 50000*100/200000 = 25.
                        final int progress = total > 0 ? (int) (written * 100 / total) : 0;
                        // Posting only when the percent changes limits the number of posts to
                        // about 101 instead of one per chunk.
                        if (progress != last) {
                            last = progress;
                            // writeTo runs on an OkHttp thread, and the post moves onProgress onto
                            // the main thread.
                            handler.post(() -> callback.onProgress(progress));
                        }
                    }
                };
                // The multipart body writes through the buffer into the counting sink. flush
                // pushes out the last buffered bytes before writeTo returns.
                BufferedSink buffered = Okio.buffer(forwarding);
                body.writeTo(buffered);
                buffered.flush();
            }
        };
        // This request is tagged with its url, so cancelAll(url) is what cancels it.
        enqueue(new Request.Builder().url(url).tag(url).post(counting).build(), callback);
    }

    /** GET url into dirPath + fileName. */
    public void downLoad(String url, final String dirPath, final String fileName, Object tag,
                         final ProgressCallback callback) {
        Request request = new Request.Builder().url(url).tag(tag).get().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(callback::onFailure);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(dirPath, fileName);
                // try-with-resources closes the response body on every path.
                try (ResponseBody body = response.body()) {
                    // On a non-2xx response or a missing body, failure is reported and no file is
                    // created.
                    if (!response.isSuccessful() || body == null) {
                        handler.post(callback::onFailure);
                        return;
                    }
                    // contentLength is -1 when the server sends no length. Progress then stays at
                    // 0, and -1 is passed on as total.
                    final long total = body.contentLength();
                    long read = 0;
                    int last = -1;
                    byte[] buf = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int n;
                        while ((n = in.read(buf)) != -1) {
                            out.write(buf, 0, n);
                            read += n;
                            final int progress = total > 0 ? (int) (read * 100 / total) : 0;
                            if (progress != last) {
                                last = progress;
                                handler.post(() -> callback.onProgress(progress, total));
                            }
                        }
                    }
                    // onFinish is posted only after the inner try has closed both streams, so the
                    // file is complete at that point.
                    handler.post(callback::onFinish);
                } catch (Exception e) {
                    // On a read or write error, the partial file is deleted before failure is
                    // reported.
                    file.delete();
                    handler.post(callback::onFailure);
                }
            }
        });
    }

    private void enqueue(Request request, final AbstractCallback callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                handler.post(() -> callback.onError(call, e));
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                final String body;
                try (ResponseBody rb = response.body()) {
                    // string() reads the whole body on this background thread, and the try block
                    // closes the body afterwards.
                    body = rb == null ? "" : rb.string();
                } catch (final IOException e) {
                    // A failure while reading the body is reported as onError instead of
                    // onSuccess.
                    handler.post(() -> callback.onError(call, e));
                    return;
                }
                // Non-2xx replies also arrive here; the Response is passed along so the caller can
                // check its code.
                handler.post(() -> callback.onSuccess(body, call, response));
            }
        });
    }

    /** Cancels the queued and running requests tagged with tag. */
    public void cancelAll(Object tag) {
        // Both queued and running calls are scanned. A null tag matches nothing, so nothing is
        // cancelled.
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag != null && tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag != null && tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public void cancelAll() {
        // Cancels every call on this client, including downloads and uploads, whatever their tags.
        client.dispatcher().cancelAll();
    }
}
