// Placeholder for the IVS broadcast engine shader "es3_nv12_nv12" (the engine is native and not available here).
