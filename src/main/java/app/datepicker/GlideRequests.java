/*
 * Request manager whose builders are DrawableRequestBuilder instances: k creates them, and the
 * other overrides cast what the superclass returns back to that type. Options given to x are
 * turned into RequestOptions before they reach the superclass.
 */
package app.datepicker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.File;

public final class GlideRequests extends com.bumptech.glide.RequestManager
{

    @Override
    public final com.bumptech.glide.RequestBuilder k(final Class clazz) {
        // Each builder made here carries this manager and its M and N fields; the requested
        // resource class passes through unchanged.
        return new DrawableRequestBuilder(this.M, this, clazz, this.N);
    }

    @Override
    public final com.bumptech.glide.RequestBuilder l() {
        return (DrawableRequestBuilder)super.l();
    }

    @Override
    public final com.bumptech.glide.RequestBuilder m() {
        // Calls this class's k directly with Drawable.class instead of super.m, so the builder is
        // typed for Drawable results.
        return (DrawableRequestBuilder)this.k(Drawable.class);
    }

    @Override
    public final com.bumptech.glide.RequestBuilder n() {
        return (DrawableRequestBuilder)super.n();
    }

    @Override
    public final com.bumptech.glide.RequestBuilder p(final Drawable drawable) {
        return (DrawableRequestBuilder)super.p(drawable);
    }

    @Override
    public final com.bumptech.glide.RequestBuilder q(final Uri uri) {
        return (DrawableRequestBuilder)super.q(uri);
    }

    @Override
    public final com.bumptech.glide.RequestBuilder r(final File file) {
        return (DrawableRequestBuilder)super.r(file);
    }

    @Override
    public final com.bumptech.glide.RequestBuilder s(final Integer n) {
        return (DrawableRequestBuilder)super.s(n);
    }

    @Override
    public final com.bumptech.glide.RequestBuilder t(final Object o) {
        return (DrawableRequestBuilder)super.t(o);
    }

    @Override
    public final com.bumptech.glide.RequestBuilder u(final String s) {
        return (DrawableRequestBuilder)super.u(s);
    }

    @Override
    public final void x(final O2.c_2 opt) {
        // An options object that is already a RequestOptions is passed on as is. Any other O2.c_2
        // is merged into a fresh RequestOptions by applyOptions, so the superclass always receives
        // a RequestOptions.
        if (opt instanceof RequestOptions) {
            super.x(opt);
        }
        else {
            super.x(new RequestOptions().applyOptions(opt));
        }
    }

    public GlideRequests(final com.bumptech.glide.Glide glide, final L2.d_2 lifecycle, final L2.j_2 treeNode, final Context context) {
        super(glide, lifecycle, treeNode, context);
    }

}
