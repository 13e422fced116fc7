// Placeholder for the IVS broadcast engine shader "es2_nv12_nv12" (the engine is native and not available here).
