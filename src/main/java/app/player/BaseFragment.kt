package app.player

import app.resources.ReleasableResource

/** A fragment of playback state that holds a resource to release. */
interface BaseFragment {
    val resource: ReleasableResource
}
