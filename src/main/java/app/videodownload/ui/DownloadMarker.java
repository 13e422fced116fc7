/*
 * Marker interface with no members, so it serves only as a type.
 */
package app.videodownload.ui;

public interface DownloadMarker {
}
