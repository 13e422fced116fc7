// Placeholder for the IVS broadcast engine shader "es2_rgba_bgra" (the engine is native and not available here).
