package glide.ext;

import a8.g_2;
import a8.h_2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import x7.l_2;
import x7.r_2;

/**
 * Request manager that hands out {@link GlideRequestBuilder} instances and
 * wraps plain options into {@link GlideRequestOptions}.
 *
 * @see GlideRequestBuilder
 * @see GlideRequestOptions
 */
public class GlideRequestManager extends RequestManager {

    public GlideRequestManager(@NonNull Glide glide, @NonNull l_2 lifecycle, @NonNull r_2 treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @NonNull
    @Override
    public GlideRequestManager d(g_2<Object> requestListener) {
        return (GlideRequestManager) super.d(requestListener);
    }

    @NonNull
    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> h(@NonNull Class<ResourceType> resourceClass) {
        return new GlideRequestBuilder<>(X, this, resourceClass, Y);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<Bitmap> k() {
        return (GlideRequestBuilder<Bitmap>) super.k();
    }

    @NonNull
    @Override
    public GlideRequestBuilder<Drawable> o() {
        return (GlideRequestBuilder<Drawable>) super.o();
    }

    @Override
    protected void C(@NonNull h_2 options) {
        if (options instanceof GlideRequestOptions) {
            super.C(options);
        } else {
            super.C(new GlideRequestOptions().a(options));
        }
    }

    @NonNull
    @Override
    public GlideRequestBuilder<Drawable> u(Bitmap bitmap) {
        return (GlideRequestBuilder<Drawable>) super.u(bitmap);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<Drawable> v(Integer integer) {
        return (GlideRequestBuilder<Drawable>) super.v(integer);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<Drawable> w(Object object) {
        return (GlideRequestBuilder<Drawable>) super.w(object);
    }

    @NonNull
    @Override
    public GlideRequestBuilder<Drawable> x(String string) {
        return (GlideRequestBuilder<Drawable>) super.x(string);
    }

}
