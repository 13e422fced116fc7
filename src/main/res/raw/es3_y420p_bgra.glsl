// Placeholder for the IVS broadcast engine shader "es3_y420p_bgra" (the engine is native and not available here).
