/*
 * Narrows a Glide request builder so that its chained calls return DrawableRequestBuilder instead
 * of the base type. Most overrides forward to the superclass method of the same name and cast the
 * result back. A few forward to a differently named superclass method. The four model setters skip
 * the superclass and write fields directly. GlideRequests creates instances through its k method,
 * so callers that start from that manager keep this type throughout a chain.
 */
package app.datepicker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.File;

public final class DrawableRequestBuilder extends com.bumptech.glide.RequestBuilder
{

    @Override
    public final O2.a_2 A(final v2.l_2 centerCrop) {
        // Calls the superclass B with true as the second argument instead of forwarding to A; the
        // cast keeps the chain on this type.
        return (DrawableRequestBuilder)super.B(centerCrop, true);
    }

    @Override
    public final O2.a_2 C(final v2.l_2[] clz) {
        return (DrawableRequestBuilder)super.C(clz);
    }

    @Override
    public final O2.a_2 D() {
        return (DrawableRequestBuilder)super.D();
    }

    @Override
    public final com.bumptech.glide.RequestBuilder E(final Ba.o_2 callback) {
        // The superclass return value is discarded and this builder is returned instead, so the
        // chain continues on the same instance.
        super.E(callback);
        return this;
    }

    @Override
    public final com.bumptech.glide.RequestBuilder F_3(final O2.a_2 listener) {
        return (DrawableRequestBuilder)super.F_3(listener);
    }

    @Override
    public final com.bumptech.glide.RequestBuilder G_3() {
        return (DrawableRequestBuilder)super.G_3();
    }

    @Override
    public final com.bumptech.glide.RequestBuilder J(final Ba.o_2 callback) {
        return (DrawableRequestBuilder)super.J(callback);
    }

    @Override
    public final com.bumptech.glide.RequestBuilder K(final Drawable drawable) {
        return (DrawableRequestBuilder)super.K(drawable);
    }

    @Override
    public final com.bumptech.glide.RequestBuilder L(final Uri model) {
        // Stores the model in r0 directly instead of calling super.L, and sets t0 to true
        // alongside it. The File, Object and String setters below make the same pair of writes.
        this.r0 = model;
        this.t0 = true;
        return this;
    }

    @Override
    public final com.bumptech.glide.RequestBuilder M(final File model) {
        this.r0 = model;
        this.t0 = true;
        return this;
    }

    @Override
    public final com.bumptech.glide.RequestBuilder O(final Integer n) {
        return (DrawableRequestBuilder)super.O(n);
    }

    @Override
    public final com.bumptech.glide.RequestBuilder P(final Object model) {
        // Any object, including null, is stored as is; this setter makes no type check.
        this.r0 = model;
        this.t0 = true;
        return this;
    }

    @Override
    public final com.bumptech.glide.RequestBuilder R(final String model) {
        this.r0 = model;
        this.t0 = true;
        return this;
    }

    @Override
    public final O2.a_2 a(final O2.a_2 imageRequestBuilder) {
        // Forwards to super.F_3, the same superclass method that F_3 above uses, rather than to
        // super.a.
        return (DrawableRequestBuilder)super.F_3(imageRequestBuilder);
    }

    @Override
    public final O2.a_2 c() {
        return (DrawableRequestBuilder)super.c();
    }

    @Override
    public final Object clone() {
        // Cloning goes through super.G_3, as d_3 below does, and the copy is cast to this class.
        return (DrawableRequestBuilder)super.G_3();
    }

    @Override
    public final O2.a_2 d_3() {
        return (DrawableRequestBuilder)super.G_3();
    }

    @Override
    public final O2.a_2 e(final Class clazz) {
        return (DrawableRequestBuilder)super.e(clazz);
    }

    @Override
    public final O2.a_2 f(final y2.k_2 value) {
        return (DrawableRequestBuilder)super.f(value);
    }

    @Override
    public final O2.a_2 h() {
        return (DrawableRequestBuilder)super.h();
    }

    @Override
    public final O2.a_2 i() {
        return (DrawableRequestBuilder)super.i();
    }

    @Override
    public final O2.a_2 j(final F2.l_2 d) {
        // Does not call super.j. It passes the constant F2.l_2.g and the argument to this class's
        // v, which forwards both to the superclass v.
        return (DrawableRequestBuilder)this.v(F2.l_2.g, (Object)d);
    }

    @Override
    public final O2.a_2 k(final int n) {
        return (DrawableRequestBuilder)super.k(n);
    }

    @Override
    public final O2.a_2 n() {
        return (DrawableRequestBuilder)super.n();
    }

    @Override
    public final O2.a_2 o() {
        return (DrawableRequestBuilder)super.o();
    }

    @Override
    public final O2.a_2 p() {
        return (DrawableRequestBuilder)super.p();
    }

    @Override
    public final O2.a_2 r(final int n, final int n2) {
        return (DrawableRequestBuilder)super.r(n, n2);
    }

    @Override
    public final O2.a_2 s(final int n) {
        return (DrawableRequestBuilder)super.s(n);
    }

    @Override
    public final O2.a_2 t() {
        return (DrawableRequestBuilder)super.t();
    }

    @Override
    public final O2.a_2 v(final v2.g_2 option, final Object o) {
        return (DrawableRequestBuilder)super.v(option, o);
    }

    @Override
    public final O2.a_2 w(final v2.d_2 value) {
        return (DrawableRequestBuilder)super.w(value);
    }

    @Override
    public final O2.a_2 x() {
        return (DrawableRequestBuilder)super.x();
    }

    public DrawableRequestBuilder(final com.bumptech.glide.Glide glide, final com.bumptech.glide.RequestManager requestManager, final Class clazz, final Context context) {
        // All four arguments go to the superclass unchanged; GlideRequests.k passes its own M and
        // N fields, with itself as the request manager.
        super(glide, requestManager, clazz, context);
    }

}
