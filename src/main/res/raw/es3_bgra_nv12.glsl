// Placeholder for the IVS broadcast engine shader "es3_bgra_nv12" (the engine is native and not available here).
