package app.pool

/** Element type of one of CryptHandler's pools (kind 12); only empty arrays of it are made. */
class PooledItem
