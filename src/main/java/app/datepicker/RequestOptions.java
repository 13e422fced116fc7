/*
 * Options type whose overrides return RequestOptions, so chained option calls keep this type. Most
 * methods forward to the superclass method of the same name and cast the result. applyOptions lets
 * GlideRequests.x copy any O2.c_2 into a new instance.
 */
package app.datepicker;

public final class RequestOptions extends O2.c_2
{
    
    @Override
    public final O2.a_2 A(final v2.l_2 centerCrop) {
        // Forwards to super.B with true as the extra argument rather than to super.A.
        return (RequestOptions)super.B(centerCrop, true);
    }
    
    @Override
    public final O2.a_2 D() {
        return (RequestOptions)super.D();
    }
    
    public final RequestOptions applyOptions(final O2.c_2 obj) {
        // Casts the argument to O2.a_2, merges it through super.a and returns the result cast to
        // RequestOptions. GlideRequests.x calls this on a new instance and hands the result to its
        // superclass.
        return (RequestOptions)super.a((O2.a_2)obj);
    }
    
    @Override
    public final O2.a_2 a(final O2.a_2 obj) {
        return (RequestOptions)super.a(obj);
    }
    
    @Override
    public final O2.a_2 b() {
        return (RequestOptions)super.b();
    }
    
    @Override
    public final Object clone() {
        // clone and d_3 below both call super.d_3, so the two give the same kind of copy.
        return (RequestOptions)super.d_3();
    }
    
    @Override
    public final O2.a_2 d_3() {
        return (RequestOptions)super.d_3();
    }
    
    @Override
    public final O2.a_2 e(final Class clazz) {
        return (RequestOptions)super.e(clazz);
    }
    
    @Override
    public final O2.a_2 f(final y2.k_2 value) {
        return (RequestOptions)super.f(value);
    }
    
    @Override
    public final O2.a_2 i() {
        return (RequestOptions)super.i();
    }
    
    @Override
    public final O2.a_2 j(final F2.l_2 d) {
        // Bypasses super.j and passes the constant F2.l_2.g and the argument through this class's
        // v.
        return (RequestOptions)this.v(F2.l_2.g, d);
    }
    
    @Override
    public final O2.a_2 k(final int n) {
        return (RequestOptions)super.k(n);
    }
    
    @Override
    public final O2.a_2 m() {
        // Sets f0 and returns this without calling the superclass; no other field changes here.
        this.f0 = true;
        return this;
    }
    
    @Override
    public final O2.a_2 n() {
        return (RequestOptions)super.n();
    }
    
    @Override
    public final O2.a_2 o() {
        return (RequestOptions)super.o();
    }
    
    @Override
    public final O2.a_2 p() {
        return (RequestOptions)super.p();
    }
    
    @Override
    public final O2.a_2 r(final int n, final int n2) {
        return (RequestOptions)super.r(n, n2);
    }
    
    @Override
    public final O2.a_2 s(final int n) {
        return (RequestOptions)super.s(n);
    }
    
    @Override
    public final O2.a_2 t() {
        return (RequestOptions)super.t();
    }
    
    @Override
    public final O2.a_2 v(final v2.g_2 option, final Object o) {
        return (RequestOptions)super.v(option, o);
    }
    
    @Override
    public final O2.a_2 w(final v2.d_2 value) {
        return (RequestOptions)super.w(value);
    }
    
    @Override
    public final O2.a_2 x() {
        return (RequestOptions)super.x();
    }
    
    @Override
    public final O2.a_2 c() {
        throw null;
    }
    
    public RequestOptions() {
        // Passes 0 to the superclass constructor; GlideRequests.x uses this no-argument form when
        // it wraps foreign options.
        super(0);
    }
}
