package com.amazonaws.ivs.player;

import android.net.Uri;

/**
 * A data source that can be played with {@link MediaPlayer}.
 */
public interface Source extends Releasable {
    /**
     * Gets the id of this Source.
     *
     * @return the id of this Source
     */
    String getId();

    /**
     * Gets the uri used to construct this Source.
     *
     * @return the uri used to construct this Source
     */
    Uri getUri();

    /**
     * Redeclared here so the Source contract lists release alongside its other members.
     */
    @Override
    void release();

    /**
     * Receives the outcome of loading a Source: onLoad on success, onError with details on
     * failure.
     */
    interface Listener {
        /**
         * Called by the {@link Source} object when it has been loaded successfully.
         *
         * @param source the source instance that was loaded
         */
        void onLoad(Source source);

        /**
         * Called by the {@link Source} object when an error occurs.
         *
         * @param loadError the error that occurred while loading the Source
         */
        void onError(LoadError loadError);
    }

    class LoadError {
        private final String id;
        private final Uri uri;
        private final String message;
        public LoadError(String id, String uri, String message) {
            this.id = id;
            // The uri is given as a String and parsed here, so getUri returns a parsed Uri.
            this.uri = Uri.parse(uri);
            this.message = message;
        }

        public String getId() {
            return this.id;
        }

        public String getMessage() {
            return this.message;
        }

        public Uri getUri() {
            return this.uri;
        }
    }
}
