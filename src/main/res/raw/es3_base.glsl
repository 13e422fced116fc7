// Placeholder for the IVS broadcast engine shader "es3_base" (the engine is native and not available here).
