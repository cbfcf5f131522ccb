/*
 * Wraps a request-builder superclass so that every chained call keeps the
 * GlideRequestBuilder<TranscodeType> type. Each override forwards its arguments to the same-named
 * superclass method and casts the returned object back to this class. G() instead calls the
 * superclass and returns this instance. Nothing else is added: no state, no checks and no argument
 * changes, so behaviour is entirely the superclass's.
 */
package com.belnofen.click.ido.screenshot.util;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.c_2;
import com.bumptech.glide.i;
import com.bumptech.glide.k;
import com.bumptech.glide.load.g;
import com.bumptech.glide.load.h;
import com.bumptech.glide.load.n.j;
import com.bumptech.glide.s.a;
import com.bumptech.glide.s.e_2;

/**
 * Adds no fields, so clone and every forwarded call carry only the superclass's state.
 */
public class GlideRequestBuilder<TranscodeType> extends k<TranscodeType> implements Cloneable {

    /**
     * Package-private constructor: only code in this package can create instances, passing the
     * same four values straight to the superclass.
     */
    GlideRequestBuilder(@NonNull c_2 glide, @NonNull com.bumptech.glide.l requestManager,
                        @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }


    @Override
    @NonNull
    public GlideRequestBuilder<TranscodeType> G() {
        super.G();
        return this;
    }


    /**
     * The cast succeeds only while the superclass returns an instance of this class; if it returns
     * any other type, a ClassCastException is thrown at the call site.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> H() {
        return (GlideRequestBuilder<TranscodeType>) super.H();
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> I() {
        return (GlideRequestBuilder<TranscodeType>) super.I();
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> J() {
        return (GlideRequestBuilder<TranscodeType>) super.J();
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> c(@DrawableRes int resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.c(resourceId);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> b(boolean skipMemoryCache) {
        return (GlideRequestBuilder<TranscodeType>) super.b(skipMemoryCache);
    }


    /**
     * clone() casts the superclass copy back, so a copy keeps this builder type for further
     * chaining.
     */
    @Override
    @CheckResult
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> b(@DrawableRes int resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.b(resourceId);
    }


    /**
     * The argument must already be typed with the same TranscodeType as this builder, and null is
     * accepted.
     */
    @SuppressWarnings("unchecked")
    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> b(@Nullable e_2<TranscodeType> thumbnailRequest) {
        return (GlideRequestBuilder<TranscodeType>) super.b(thumbnailRequest);
    }


    /**
     * The annotation documents that the float is expected between 0.0 and 1.0 inclusive; no check
     * is made here.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> a(
            @FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (GlideRequestBuilder<TranscodeType>) super.a(sizeMultiplier);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> a(@NonNull j strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.a(strategy);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> a(@NonNull i priority) {
        return (GlideRequestBuilder<TranscodeType>) super.a(priority);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> a(@DrawableRes int resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.a(resourceId);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> a(boolean isCacheable) {
        return (GlideRequestBuilder<TranscodeType>) super.a(isCacheable);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> a(int width, int height) {
        return (GlideRequestBuilder<TranscodeType>) super.a(width, height);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> a(@NonNull g key) {
        return (GlideRequestBuilder<TranscodeType>) super.a(key);
    }


    @Override
    @CheckResult
    @NonNull
    public <Y> GlideRequestBuilder<TranscodeType> a(@NonNull h<Y> option,
                                                    @NonNull Y value) {
        return (GlideRequestBuilder<TranscodeType>) super.a(option, value);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> a(@NonNull Class<?> decodeClass) {
        return (GlideRequestBuilder<TranscodeType>) super.a(decodeClass);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> a(
            @NonNull com.bumptech.glide.load.p.d.l downsampleStrategy) {
        return (GlideRequestBuilder<TranscodeType>) super.a(downsampleStrategy);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> a(
            @NonNull com.bumptech.glide.load.m<Bitmap> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.a(transformation);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> a(@NonNull a<?> options) {
        return (GlideRequestBuilder<TranscodeType>) super.a(options);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> a(
            @Nullable e_2<TranscodeType> requestBuilder) {
        return (GlideRequestBuilder<TranscodeType>) super.a(requestBuilder);
    }


    /**
     * a(Object), a(String) and a(Integer) are chosen at compile time by static type. A plain int
     * literal picks a(int), and a bare null literal matches several reference overloads, so it
     * must be cast to choose one.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> a(@Nullable Object model) {
        return (GlideRequestBuilder<TranscodeType>) super.a(model);
    }


    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> a(@Nullable String model) {
        return (GlideRequestBuilder<TranscodeType>) super.a(model);
    }

    /**
     * Annotated as either a drawable or a raw resource, and may be null.
     */
    @Override
    @CheckResult
    @NonNull
    public GlideRequestBuilder<TranscodeType> a(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.a(resourceId);
    }
}
