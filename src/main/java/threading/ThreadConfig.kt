package threading

import android.os.StrictMode

/** Priority and StrictMode policy a pool applies to each thread before its task runs. */
class ThreadConfig(@JvmField val priority: Int, @JvmField val threadPolicy: StrictMode.ThreadPolicy?)
