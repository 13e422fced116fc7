// Placeholder for the IVS broadcast engine shader "es2_base" (the engine is native and not available here).
