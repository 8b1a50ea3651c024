package glide.ext;

import a8.g_2;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;

import i7.e_2;

import java.io.File;

import r7.l_2;

public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> {

    GlideRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager, @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> u0(g_2<TranscodeType> transitionOptions) {
        return (GlideRequestBuilder<TranscodeType>) super.u0(transitionOptions);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> a(@NonNull a8.a_2<?> other) {
        return (GlideRequestBuilder<TranscodeType>) super.a(other);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> e(@NonNull Class<?> resourceClass) {
        return (GlideRequestBuilder<TranscodeType>) super.e(resourceClass);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> g(@NonNull k7.a_2 format) {
        return (GlideRequestBuilder<TranscodeType>) super.g(format);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> h(@NonNull l_2 strategy) {
        return (GlideRequestBuilder<TranscodeType>) super.h(strategy);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> i(int resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.i(resourceId);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> k(int resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.k(resourceId);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> m(@NonNull i7.b_2 option) {
        return (GlideRequestBuilder<TranscodeType>) super.m(option);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> H0(g_2<TranscodeType> transitionOptions) {
        return (GlideRequestBuilder<TranscodeType>) super.H0(transitionOptions);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> I0(Bitmap bitmap) {
        return (GlideRequestBuilder<TranscodeType>) super.I0(bitmap);
    }

    @NonNull
    public GlideRequestBuilder<TranscodeType> loadUri(Uri uri) {
        return (GlideRequestBuilder<TranscodeType>) super.J0(uri);
    }

    @NonNull
    public GlideRequestBuilder<TranscodeType> loadFile(File file) {
        return (GlideRequestBuilder<TranscodeType>) super.K0(file);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> L0(Integer resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.L0(resourceId);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> M0(Object model) {
        return (GlideRequestBuilder<TranscodeType>) super.M0(model);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> N0(String string) {
        return (GlideRequestBuilder<TranscodeType>) super.N0(string);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> X() {
        return (GlideRequestBuilder<TranscodeType>) super.X();
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> Y() {
        return (GlideRequestBuilder<TranscodeType>) super.Y();
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> Z() {
        return (GlideRequestBuilder<TranscodeType>) super.Z();
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> a0() {
        return (GlideRequestBuilder<TranscodeType>) super.a0();
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> d0(int overrideWidth, int overrideHeight) {
        return (GlideRequestBuilder<TranscodeType>) super.d0(overrideWidth, overrideHeight);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> e0(int priority) {
        return (GlideRequestBuilder<TranscodeType>) super.e0(priority);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> f0(@NonNull Priority priority) {
        return (GlideRequestBuilder<TranscodeType>) super.f0(priority);
    }

    @NonNull
    @Override
    public <Y> GlideRequestBuilder<TranscodeType> k0(@NonNull i7.g_2<Y> option, @NonNull Y value) {
        return (GlideRequestBuilder<TranscodeType>) super.k0(option, value);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> l0(@NonNull e_2 key) {
        return (GlideRequestBuilder<TranscodeType>) super.l0(key);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> m0(float sizeMultiplier) {
        return (GlideRequestBuilder<TranscodeType>) super.m0(sizeMultiplier);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> n0(boolean skipMemoryCache) {
        return (GlideRequestBuilder<TranscodeType>) super.n0(skipMemoryCache);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> o0(@NonNull i7.l_2<Bitmap> transformation) {
        return (GlideRequestBuilder<TranscodeType>) super.o0(transformation);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> R0(@NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequestBuilder<TranscodeType>) super.R0(transitionOptions);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<TranscodeType> t0(boolean isTransformationRequired) {
        return (GlideRequestBuilder<TranscodeType>) super.t0(isTransformationRequired);
    }


}
