package multiadapter

import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.internal.ads.eh

/** Holder of a metered summary block row in AdapterContext's summary mode. */
class MeterHolder(val binding: eh) : RecyclerView.ViewHolder(binding.root)
