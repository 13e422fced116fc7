package app.config;

/** Marker interface without members. */
public interface Marker {

}
