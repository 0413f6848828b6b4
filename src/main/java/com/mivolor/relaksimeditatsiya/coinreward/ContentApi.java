package com.mivolor.relaksimeditatsiya.coinreward;

import com.mivolor.relaksimeditatsiya.ContentResponse;

import com.mivolor.relaksimeditatsiya.RemoteConfig;

import e.b.f;
import e.b.w;

/**
 * Both calls take a full URL at call time in place of a path on the base URL.
 */
public interface ContentApi {
    @f
    e.b_2<ContentResponse> fetchPage(@w String url);

    @f
    e.b_2<RemoteConfig> fetchList(@w String url);
}
