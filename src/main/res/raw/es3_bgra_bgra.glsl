// Placeholder for the IVS broadcast engine shader "es3_bgra_bgra" (the engine is native and not available here).
