// Stand-in for firebase-dynamic-links' ShortDynamicLinkImpl (missing from the served 18.0.0): the result
// of a short-link request. M is the shrunk library's name for the short link.
package com.google.firebase.dynamiclinks.internal;

import android.net.Uri;

import com.google.firebase.dynamiclinks.ShortDynamicLink;

import java.util.Collections;
import java.util.List;

public final class ShortDynamicLinkImpl implements ShortDynamicLink {
    public final Uri M;
    public final Uri N;
    public final List<? extends Warning> O;

    public ShortDynamicLinkImpl(Uri shortLink, Uri previewLink, List<? extends Warning> warnings) {
        M = shortLink;
        N = previewLink;
        O = warnings != null ? warnings : Collections.emptyList();
    }

    @Override
    public Uri getShortLink() { return M; }

    @Override
    public Uri getPreviewLink() { return N; }

    @Override
    public List<? extends Warning> getWarnings() { return O; }
}
