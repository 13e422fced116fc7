// Placeholder for the IVS broadcast engine shader "es2_imc4_bgra" (the engine is native and not available here).
