package app.edge

/**
 * Marks a fragment of EdgeLiveAllSessionsActivity that takes the activity's onActivityResult
 * (the community chat's file and image pickers).
 */
interface ActivityResultListener
