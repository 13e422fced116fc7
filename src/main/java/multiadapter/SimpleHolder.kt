package multiadapter

import androidx.recyclerview.widget.RecyclerView
import app.binding.ElevenViewBinding

/** Holder of a simple summary block row (variant 4) in AdapterContext's summary mode. */
class SimpleHolder(val binding: ElevenViewBinding) : RecyclerView.ViewHolder(binding.root)
