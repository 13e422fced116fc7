package app.edge

/**
 * Marks a fragment of EdgeLiveAllSessionsActivity that takes the activity's permission results
 * (storage / camera for community attachments).
 */
interface PermissionFragment
