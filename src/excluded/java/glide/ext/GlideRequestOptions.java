package glide.ext;

import a8.h_2;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;

import i7.e_2;
import i7.g_2;

import r7.l_2;

/**
 * Request options whose chained calls keep returning {@link GlideRequestOptions}.
 */
public final class GlideRequestOptions extends h_2 {

    @NonNull
    @Override
    public GlideRequestOptions c() {
        return (GlideRequestOptions) super.c();
    }

    @Override
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @NonNull
    @Override
    public GlideRequestOptions e(@NonNull Class<?> resourceClass) {
        return (GlideRequestOptions) super.e(resourceClass);
    }

    @NonNull
    @Override
    public GlideRequestOptions g(@NonNull k7.a_2 format) {
        return (GlideRequestOptions) super.g(format);
    }

    @NonNull
    @Override
    public GlideRequestOptions h(@NonNull l_2 strategy) {
        return (GlideRequestOptions) super.h(strategy);
    }

    @NonNull
    @Override
    public GlideRequestOptions i(int resourceId) {
        return (GlideRequestOptions) super.i(resourceId);
    }

    @NonNull
    @Override
    public GlideRequestOptions k(int resourceId) {
        return (GlideRequestOptions) super.k(resourceId);
    }

    @NonNull
    @Override
    public GlideRequestOptions l() {
        return (GlideRequestOptions) super.l();
    }

    @NonNull
    @Override
    public GlideRequestOptions X() {
        return (GlideRequestOptions) super.X();
    }

    @NonNull
    @Override
    public GlideRequestOptions Y() {
        return (GlideRequestOptions) super.Y();
    }

    @NonNull
    @Override
    public GlideRequestOptions Z() {
        return (GlideRequestOptions) super.Z();
    }

    @NonNull
    @Override
    public GlideRequestOptions a0() {
        return (GlideRequestOptions) super.a0();
    }

    @NonNull
    @Override
    public GlideRequestOptions d0(int overrideWidth, int overrideHeight) {
        return (GlideRequestOptions) super.d0(overrideWidth, overrideHeight);
    }

    @NonNull
    @Override
    public GlideRequestOptions e0(int priority) {
        return (GlideRequestOptions) super.e0(priority);
    }

    @NonNull
    @Override
    public GlideRequestOptions f0(@NonNull Priority priority) {
        return (GlideRequestOptions) super.f0(priority);
    }

    @NonNull
    @Override
    public <Y> GlideRequestOptions k0(@NonNull g_2<Y> option, @NonNull Y value) {
        return (GlideRequestOptions) super.k0(option, value);
    }

    @NonNull
    @Override
    public GlideRequestOptions l0(@NonNull e_2 key) {
        return (GlideRequestOptions) super.l0(key);
    }

    @NonNull
    @Override
    public GlideRequestOptions m0(float sizeMultiplier) {
        return (GlideRequestOptions) super.m0(sizeMultiplier);
    }

    @NonNull
    @Override
    public GlideRequestOptions n0(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.n0(skipMemoryCache);
    }

    @NonNull
    @Override
    public GlideRequestOptions o0(@NonNull i7.l_2<Bitmap> transformation) {
        return (GlideRequestOptions) super.o0(transformation);
    }

    @SafeVarargs
    @NonNull
    @Override
    public final GlideRequestOptions s0(@NonNull i7.l_2<Bitmap>... transformation) {
        return (GlideRequestOptions) super.s0(transformation);
    }

    @NonNull
    @Override
    public GlideRequestOptions t0(boolean isTransformationRequired) {
        return (GlideRequestOptions) super.t0(isTransformationRequired);
    }

    @NonNull
    @Override
    public GlideRequestOptions a(@NonNull a8.a_2<?> options) {
        return (GlideRequestOptions) super.a(options);
    }

    @NonNull
    @Override
    public GlideRequestOptions b() {
        return (GlideRequestOptions) super.b();
    }
}
