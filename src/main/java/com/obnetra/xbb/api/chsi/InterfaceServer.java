/*
 * Builds an OkHttp request from a URL, a method code and a RequestModel map, then runs it
 * asynchronously on a client derived from Api.client. It drives a CallBackListener through start,
 * parse, success or failure, and finish. Once the URL parses, every path posts exactly one of
 * success or failure, followed by finish, to the main thread.
 */
package com.obnetra.xbb.api.chsi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.obnetra.xbb.api.Api;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Small HTTP helper: method 1 posts the request's map as a form, any other method sends it as
 * query parameters of a GET. The answer is parsed by the listener off the main thread; success
 * and failure are delivered on the main thread. Cookies are shared with Api.
 */
public class InterfaceServer {

    /**
     * Created lazily under the class lock and never replaced.
     */
    private static InterfaceServer instance;
    private Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized InterfaceServer getInstance(Context context) {
        if (instance == null) {
            instance = new InterfaceServer();
        }
        return instance;
    }

    public <T> void requestInterface(final String url, int method, final RequestModel request, int timeout, final CallBackListener<T> listener) {
        // Data that is not a Map yields no parameters at all.
        Map<?, ?> params = request.getData() instanceof Map ? (Map<?, ?>) request.getData() : null;
        Request.Builder builder = new Request.Builder();
        HttpUrl httpUrl = HttpUrl.parse(url);
        // An unparsable URL fails at once on the calling thread, before onStartInMainThread and
        // without onFinishInMainThread.
        if (httpUrl == null) {
            listener.onFailureInMainThread("请求地址错误");
            return;
        }
        if (method == 1) {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<?, ?> e : params.entrySet()) {
                    // Entries with null values are skipped. Keys and values are sent as
                    // String.valueOf text.
                    if (e.getValue() != null) {
                        form.add(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
                    }
                }
            }
            builder.url(httpUrl).post(form.build());
        } else {
            HttpUrl.Builder query = httpUrl.newBuilder();
            if (params != null) {
                for (Map.Entry<?, ?> e : params.entrySet()) {
                    if (e.getValue() != null) {
                        query.addQueryParameter(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
                    }
                }
            }
            builder.url(query.build()).get();
        }
        // newBuilder keeps the connection pool, interceptors and cookie jar of Api.client. Only
        // the connect and read timeouts change.
        OkHttpClient client = Api.client.newBuilder()
                .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS)
                .build();
        listener.onStartInMainThread(request);
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail("网络连接失败");
            }

            @Override
            public void onResponse(Call call, Response response) {
                final int code = response.code();
                Object result;
                try {
                    // A non-2xx code fails with the code in the text, so 404 gives "请求失败(404)".
                    if (!response.isSuccessful()) {
                        fail("请求失败(" + code + ")");
                        return;
                    }
                    // The whole body is read into the listener's body field before parsing, so one
                    // listener serves one request at a time.
                    listener.body = response.body().bytes();
                    result = listener.onSuccessInRequestThread(code, url);
                } catch (Exception e) {
                    fail("数据解析失败");
                    return;
                } finally {
                    // Runs on every path, including both early returns, so the response is always
                    // closed.
                    response.close();
                }
                final Object obj = result;
                // Success and finish go in one posted task, so finish always follows the result.
                handler.post(() -> {
                    listener.onSuccessInMainThread(code, url, obj);
                    listener.onFinishInMainThread(request);
                });
            }

            private void fail(final String error) {
                handler.post(() -> {
                    listener.onFailureInMainThread(error);
                    listener.onFinishInMainThread(request);
                });
            }
        });
    }
}
