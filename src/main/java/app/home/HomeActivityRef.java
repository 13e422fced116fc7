/*
 * Holds one HomeActivity in a final field so it can be passed around as a single object.
 */
package app.home;

import in.quaralix.prep.ui.component.home.HomeActivity;

public final class HomeActivityRef {

    public final HomeActivity activity;

    public HomeActivityRef(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }
}
