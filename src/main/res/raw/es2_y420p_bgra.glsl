// Placeholder for the IVS broadcast engine shader "es2_y420p_bgra" (the engine is native and not available here).
