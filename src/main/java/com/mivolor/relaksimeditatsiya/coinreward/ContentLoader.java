/*
 * Fetches one ContentResponse, either synchronously by parsing a raw resource or asynchronously
 * through Retrofit and Gson, and caches it in content. The cached value goes to the listener when
 * it arrives and again whenever a listener is set. load does nothing once content exists, so a
 * loader fetches successfully at most once.
 */
package com.mivolor.relaksimeditatsiya.coinreward;

import android.content.Context;

import com.mivolor.relaksimeditatsiya.ContentResponse;
import com.google.gson.GsonBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.util.Scanner;

public class ContentLoader {
    public ContentResponse content;
    Context context;
    public Listener listener;

    public Runnable notifyReady = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onLoaded(content);
            }
        }
    };

    public ContentLoader(Context context) {
        this.context = context;
    }

    public ContentLoader setListener(Listener listener) {
        this.listener = listener;

        if (content != null && this.listener != null) {
            this.listener.onLoaded(content);
        }

        return this;
    }

    public String baseUrl() {
        return "http://stumb";

    }

    public void loadRaw(int resId) {
        // Decodes the resource as windows-1251 and rebuilds it line by line with newline endings
        // before Gson parses it on the calling thread.
        Scanner s = new Scanner(context.getResources().openRawResource(resId),
                "windows-1251");

        StringBuilder text = new StringBuilder();
        while (s.hasNext()) {
            text.append(s.nextLine()).append("\n");
        }
        s.close();

        String json = text.toString();

        content = new GsonBuilder().create().fromJson(json, ContentResponse.class);
        if (listener != null) {
            listener.onLoaded(content);
        }
    }

    public void load(String url) {
        // After a successful load, repeated retries return here without a request.
        if (content != null) return;

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();


        ContentApi api = retrofit.create(ContentApi.class);
        // Retrofit on Android delivers these callbacks on the main thread.
        api.fetchPage(url).enqueue(new Callback<ContentResponse>() {

            @Override
            public void onResponse(Call<ContentResponse> call, Response<ContentResponse> response) {

                new Runnable() {
                    @Override
                    public void run() {
                        // The body is null on a non-success HTTP response.
                        content = response.body();
                    }
                }.run();

                // An error status is passed on as a failure, and content stays unset.
                if (content == null) {
                    // The listener then receives a null throwable, so onFailed cannot assume one.
                    onFailure(call, null);
                    return;
                }
                notifyReady.run();

            }

            @Override
            public void onFailure(Call<ContentResponse> call, Throwable t) {
                if (listener != null) {
                    listener.onFailed(t);
                }
            }
        });
    }

    public interface Listener {
        void onLoaded(ContentResponse result);

        void onFailed(Throwable throwable);
    }
}
