package selection

import androidx.media3.common.TrackGroup

/** One track of a group: its group index, the group, its index there, its selector and support flags. */
class ItemEntry(
    val groupIndex: Int,
    val group: TrackGroup,
    val index: Int,
    val source: ItemSource,
    val selection: Int
) {
    val format get() = group.getFormat(index)
}
