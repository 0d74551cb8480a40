/*
 * Builds one shared OkHttp client and one Retrofit service from it, both at class load. The base
 * URL comes from a string resource, and every call is delivered through the RxJava2 adapter. The
 * cookie jar reads the saved cookies from preferences on each request and writes the merged set
 * back after each response. An interceptor adds a "{}" JSON body to body-less POSTs.
 */
package com.obnetra.xbb.api;

import android.text.TextUtils;

import com.obnetra.xbb.Application;
import com.obnetra.xbb.R;
import com.obnetra.xbb.util.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit entry point. The session cookie is kept in the preferences under "cookie" and read
 * back on every request, so clearing the preferences logs the user out.
 */
public class Api {

    public static final OkHttpClient client = new OkHttpClient.Builder()
            .cookieJar(new CookieJar() {
                @Override
                public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                    // Each stored cookie is kept unless the response sets one with the same name,
                    // domain and path. Example: stored sid for a.example on "/" plus a new sid for
                    // the same domain and path drops the old one and keeps the new.
                    List<Cookie> kept = new ArrayList<>();
                    for (Cookie old : loadCookies()) {
                        boolean replaced = false;
                        for (Cookie c : cookies) {
                            if (c.name().equals(old.name()) && c.domain().equals(old.domain()) && c.path().equals(old.path())) {
                                replaced = true;
                            }
                        }
                        if (!replaced) {
                            kept.add(old);
                        }
                    }
                    // The new cookies go after the kept ones, so a replacement takes the place of
                    // the cookie it overrides.
                    kept.addAll(cookies);
                    StringBuilder sb = new StringBuilder();
                    for (Cookie c : kept) {
                        // Expired cookies are not written back. A response cookie that is already
                        // expired therefore deletes any stored cookie it replaced.
                        if (c.expiresAt() > System.currentTimeMillis()) {
                            // The domain is stored in front of the cookie because Cookie.toString
                            // leaves out the domain attribute for host-only cookies.
                            sb.append(c.domain()).append('\t').append(c.toString()).append('\n');
                        }
                    }
                    PreferenceUtils.putString(Application.getInstance(), "cookie", sb.toString());
                }

                @Override
                public List<Cookie> loadForRequest(HttpUrl url) {
                    List<Cookie> list = new ArrayList<>();
                    for (Cookie c : loadCookies()) {
                        // matches checks the URL's host, path and scheme against the cookie.
                        // Expiry is checked again because the saved text may be old.
                        if (c.matches(url) && c.expiresAt() > System.currentTimeMillis()) {
                            list.add(c);
                        }
                    }
                    return list;
                }
            })
            .addInterceptor(chain -> {
                // Calls without a bean still send an (empty) JSON object.
                Request request = chain.request();
                RequestBody body = request.body();
                // Retrofit sends a POST with no @Body as an empty body with no content type. Such
                // calls, like getLogout, go out as a "{}" JSON object instead.
                if (body != null && body.contentType() == null && body.contentLength() == 0) {
                    request = request.newBuilder()
                            .method(request.method(), RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), "{}"))
                            .build();
                }
                return chain.proceed(request);
            })
            .build();

    public static final ApiService api_service = new Retrofit.Builder()
            .baseUrl(Application.getInstance().getString(R.string.api_base_url))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ApiService.class);

    /**
     * One cookie a line: its domain, a tab, then the cookie as a Set-Cookie value.
     */
    private static List<Cookie> loadCookies() {
        List<Cookie> list = new ArrayList<>();
        String saved = PreferenceUtils.getString(Application.getInstance(), "cookie", "");
        if (!TextUtils.isEmpty(saved)) {
            for (String line : saved.split("\n")) {
                int tab = line.indexOf('\t');
                // The saved domain is rebuilt into an origin URL so that Cookie.parse can bind
                // host-only cookies to it. A line without a tab is skipped.
                HttpUrl origin = tab > 0 ? HttpUrl.parse("http://" + line.substring(0, tab) + "/") : null;
                // Cookie.parse gives null for text it cannot read, and the next line drops such a
                // cookie.
                Cookie c = origin == null ? null : Cookie.parse(origin, line.substring(tab + 1));
                if (c != null) {
                    list.add(c);
                }
            }
        }
        return list;
    }
}
