package androidx.media3.session

import android.net.Uri

// The session's own uri is package-private in media3; notification intents built outside the
// package read it through these.
val MediaSession.impl: MediaSession
    get() = this

val MediaSession.uri: Uri
    get() = getUri()
