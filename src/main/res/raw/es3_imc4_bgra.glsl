// Placeholder for the IVS broadcast engine shader "es3_imc4_bgra" (the engine is native and not available here).
