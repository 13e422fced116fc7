package app.sorting

/** A selectable preset, ordered by its preset's rank (kind 0). */
class GamingPresetSelector(val preset: Preset) {
    class Preset(val rank: Int)
}
