/*
 * Request builder that keeps the transcode type through a chain. load, apply and listener forward
 * to loadString, applyOptions and listen, which call the superclass and cast the result back, and
 * clone and copyRequest are paired the same way.
 */
package com.mivolor.relaksimeditatsiya;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

@SuppressWarnings("unchecked")
public class GlideTypedRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Package-private; GlideRequestManager.asType creates instances.
     */
    GlideTypedRequest(Glide glide,
                     RequestManager requestManager, Class<TranscodeType> transcodeClass,
                     Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public RequestBuilder<TranscodeType> load(String string) {
        return this.loadString(string);
    }

    @Override
    public RequestBuilder<TranscodeType> apply(RequestOptions options) {
        // Options passed in are merged into the builder's own options rather than replacing them.
        return this.applyOptions(options);
    }

    @Override
    public RequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> listener) {
        return this.listen(listener);
    }

    public GlideTypedRequest<TranscodeType> copyRequest() {
        // super.clone copies the builder with its runtime class, which makes the cast valid; clone
        // delegates here.
        return (GlideTypedRequest<TranscodeType>) super.clone();
    }

    public GlideTypedRequest<TranscodeType> loadString(String string) {
        return (GlideTypedRequest<TranscodeType>) super.load(string);
    }

    public GlideTypedRequest<TranscodeType> applyOptions(RequestOptions options) {
        return (GlideTypedRequest<TranscodeType>) super.apply(options);
    }

    public GlideTypedRequest<TranscodeType> listen(RequestListener<TranscodeType> listener) {
        return (GlideTypedRequest<TranscodeType>) super.listener(listener);
    }

    /**
     * load(Object) needs no named twin because it only narrows the return type and calls
     * super.load directly.
     */
    @Override
    public GlideTypedRequest<TranscodeType> load(Object model) {
        return (GlideTypedRequest<TranscodeType>) super.load(model);
    }

    @Override
    public GlideTypedRequest<TranscodeType> clone() {
        return copyRequest();
    }

}
