package app.adsupport;

/** Stand-in for an internal of the Play services ads library (not served): the ad view's host. */
public class AdHost {
}
