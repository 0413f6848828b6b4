package com.mivolor.relaksimeditatsiya;

import android.content.Context;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.f.e_2;
import com.bumptech.glide.k;
import com.bumptech.glide.l;

/**
 * Typed request builder that keeps its own type across chained calls.
 */
@SuppressWarnings("unchecked")
public class GlideTypedRequest<TranscodeType> extends k<TranscodeType> implements Cloneable {

    GlideTypedRequest(com.bumptech.glide.e_2 glide,
                     l requestManager, Class<TranscodeType> transcodeClass,
                     Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Overrides forward to named methods that call the superclass, so chaining returns this class.
     */
    @Override
    public k a(String string) {
        return this.loadString(string);
    }

    @Override
    public k a(e_2 options) {
        return this.applyOptions(options);
    }

    @Override
    public k a(Object model) {
        return this.load(model);
    }

    @Override
    public k a(RequestListener listener) {
        return this.listen(listener);
    }

    @Override
    public k b() {
        return copyRequest();
    }

    public GlideTypedRequest<TranscodeType> copyRequest() {
        // Cast holds because the copy keeps the runtime class of this request.
        return (GlideTypedRequest<TranscodeType>) super.b();
    }

    public GlideTypedRequest<TranscodeType> loadString(String string) {
        return (GlideTypedRequest<TranscodeType>) super.a(string);
    }

    public GlideTypedRequest<TranscodeType> applyOptions(e_2 options) {
        return (GlideTypedRequest<TranscodeType>) super.a(options);
    }

    public GlideTypedRequest<TranscodeType> listen(RequestListener<TranscodeType> listener) {
        return (GlideTypedRequest<TranscodeType>) super.a(listener);
    }

    public GlideTypedRequest<TranscodeType> load(Object model) {
        return (GlideTypedRequest<TranscodeType>) super.a(model);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // clone is served by copyRequest so copies keep this type.
        return copyRequest();
    }

}
