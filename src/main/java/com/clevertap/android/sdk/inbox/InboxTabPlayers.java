package com.clevertap.android.sdk.inbox;

import com.clevertap.android.sdk.customviews.MediaPlayerRecyclerView;

/**
 * Reaches the inbox screen's tab fragments, which the SDK keeps package-private, for the app's
 * merged tab listener (TabSelectionListener's inbox kind).
 */
public final class InboxTabPlayers {
    private InboxTabPlayers() {
    }

    /** The video list of the inbox tab at position, or null while that tab has none. */
    public static MediaPlayerRecyclerView mediaList(CTInboxActivity activity, int position) {
        CTInboxListViewFragment fragment = (CTInboxListViewFragment) activity.inboxTabAdapter.getItem(position);
        return fragment.getMediaRecyclerView();
    }
}
