/*
 * Declares two Retrofit GET calls whose full address is supplied per call through @Url, with
 * bodies converted to ContentResponse or RemoteConfig.
 */
package com.mivolor.relaksimeditatsiya.coinreward;

import com.mivolor.relaksimeditatsiya.ContentResponse;

import com.mivolor.relaksimeditatsiya.RemoteConfig;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ContentApi {
    @GET
    Call<ContentResponse> fetchPage(@Url String url);

    @GET
    Call<RemoteConfig> getConfig(@Url String url);
}
