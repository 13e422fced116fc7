/*
 * Exposes fixed integer resource identifiers as public static fields, grouped by resource type
 * into nested holder classes that cannot be instantiated.
 */
package com.amazonaws.ivs.broadcast;

// R ids of resources from library
public final class ResourceIds {
    /**
     * The private constructor leaves the class usable only through its static members.
     */
    private ResourceIds(){}

    @SuppressWarnings({"unused", "sdkDoc"})
    public static final class raw {
        // Each value is a literal fixed when this class is compiled, so it must match the
        // identifier the packaged resource receives, or a lookup will fail or find a different
        // resource.
        public static int ivs_default_trusted_ssl_root_list = 2131886101;
        public static int es2_base = 2131886080;
        public static int es2_rgba_bgra = 2131886086;
        public static int es2_bgra_bgra = 2131886081;
        public static int es2_bgra_nv12 = 2131886082;
        public static int es2_y420p_bgra = 2131886087;
        public static int es2_nv12_bgra = 2131886084;
        public static int es2_imc4_bgra = 2131886083;
        public static int es2_y420p_nv12 = 2131886088;
        public static int es2_nv12_nv12 = 2131886085;
        public static int es3_base = 2131886089;
        public static int es3_rgba_bgra = 2131886095;
        public static int es3_bgra_bgra = 2131886090;
        public static int es3_bgra_nv12 = 2131886091;
        public static int es3_y420p_bgra = 2131886096;
        public static int es3_nv12_bgra = 2131886093;
        public static int es3_imc4_bgra = 2131886092;
        public static int es3_y420p_nv12 = 2131886097;
        public static int es3_nv12_nv12 = 2131886094;
        public static int keep = 2131886102;

        private raw() {}
    }

    @SuppressWarnings({"unused", "sdkDoc"})
    public static final class drawable {
        // Drawable ids live in their own holder, mirroring the raw holder above.
        public static int ivs_broadcast_capture_notification_small = 2131231626;

        private drawable() {}
    }
}
