package app.offers

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.k_2

/** The settings list's night-mode row: O the icon, P the switch, Q the label (kind 8). */
class SwitchHolder(val binding: k_2) : RecyclerView.ViewHolder(binding.N as View)
