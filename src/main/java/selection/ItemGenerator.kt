package selection

import androidx.media3.common.TrackGroup
import com.google.common.collect.ImmutableList

/** Builds one entry per track of a group (media3's protected track info factory). */
fun interface ItemGenerator {
    fun generate(groupIndex: Int, group: TrackGroup, selections: IntArray): ImmutableList<Any?>
}
