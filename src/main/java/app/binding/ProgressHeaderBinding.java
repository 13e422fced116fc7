/*
 * Binds a status header that switches between loading, server-error and no-network panels. bind
 * and bindVariant check nine children of the given view in a fixed order, keep the two side panels
 * and the progress bar, and record mode 0 or 1 respectively. The getters give these same few views
 * under the names the screens use, and getErrorTextView searches the left panel for its text on
 * each call.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProgressHeaderBinding implements ViewBinding {

    public final RelativeLayout rootLayout;

    public final LinearLayout leftLayout;

    public final RelativeLayout centerLayout;

    public final LinearLayout rightLayout;

    public final ProgressBar progressBar;

    /**
     * The view shown while the header loads: the progress bar.
     */
    public final ProgressBar loadingLayout;

    /**
     * Set to 0 by bind and to 1 by bindVariant; the two methods differ in nothing else.
     */
    public final int mode;

    public ProgressHeaderBinding(
            RelativeLayout rootLayout,
            LinearLayout leftLayout,
            RelativeLayout centerLayout,
            LinearLayout rightLayout,
            ProgressBar progressBar,
            int mode) {
        this.mode = mode;
        this.rootLayout = rootLayout;
        this.leftLayout = leftLayout;
        this.centerLayout = centerLayout;
        this.rightLayout = rightLayout;
        this.progressBar = progressBar;
        // loadingLayout and progressBar hold the same ProgressBar object.
        this.loadingLayout = progressBar;
    }

    @Override
    public final View getRoot() {
        switch (mode) {
            case 0:
                return rootLayout;
            default:
                return rootLayout;
        }
    }

    public static ProgressHeaderBinding bind(View view) {
        // id is set to each resource id just before it is looked up, so when a lookup comes back
        // null the nested ifs fall through and the exception below names that exact view. Example:
        // if the first three children are found but the right panel is missing, id is left at the
        // fourth id, and that id's resource name appears in the message.
        int id = 2131362460;
        // findChildViewById searches below the given view, not the view itself. Children such as
        // this text and the images are checked only for presence and then dropped.
        if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131362460) != null) {
            id = 2131362572;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131362572) != null) {
                id = 2131362574;
                LinearLayout emptyBeforeLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131362574);
                if (emptyBeforeLayout != null) {
                    // The root is cast to RelativeLayout here and passed twice below, as
                    // rootLayout and as centerLayout.
                    RelativeLayout emptyLayout = (RelativeLayout) view;
                    id = 2131363267;
                    LinearLayout emptyRightLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131363267);
                    if (emptyRightLayout != null) {
                        id = 2131363268;
                        if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131363268) != null) {
                            id = 2131363272;
                            if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131363272) != null) {
                                id = 2131363446;
                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131363446);
                                if (progressBar != null) {
                                    id = 2131363518;
                                    if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131363518) != null) {
                                        id = 2131364186;
                                        if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131364186) != null) {
                                            // Four of the found views are kept; the other required
                                            // children must exist but are not stored.
                                            return new ProgressHeaderBinding(emptyLayout, emptyBeforeLayout, emptyLayout, emptyRightLayout, progressBar, 0);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any required child is missing; getResourceName turns the recorded id into
        // its resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Same checks in the same order as bind; only the mode passed to the constructor differs.
     */
    public static ProgressHeaderBinding bindVariant(View view) {
        int id = 2131362460;
        if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131362460) != null) {
            id = 2131362572;
            if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131362572) != null) {
                id = 2131362574;
                LinearLayout emptyBeforeLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131362574);
                if (emptyBeforeLayout != null) {
                    RelativeLayout emptyLayout = (RelativeLayout) view;
                    id = 2131363267;
                    LinearLayout emptyRightLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131363267);
                    if (emptyRightLayout != null) {
                        id = 2131363268;
                        if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131363268) != null) {
                            id = 2131363272;
                            if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131363272) != null) {
                                id = 2131363446;
                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131363446);
                                if (progressBar != null) {
                                    id = 2131363518;
                                    if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131363518) != null) {
                                        id = 2131364186;
                                        if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131364186) != null) {
                                            return new ProgressHeaderBinding(emptyLayout, emptyBeforeLayout, emptyLayout, emptyRightLayout, progressBar, 1);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The names the screens use for the same views: the whole status area, its progress bar, the
    // no-network panel (right) with its reload action, and the server-error panel (left) with its
    // retry action.

    public final RelativeLayout getStatusLayout() {
        return rootLayout;
    }

    public final RelativeLayout getStateContainer() {
        // Returns the same root as getStatusLayout; the three progress getters below likewise
        // share one ProgressBar.
        return rootLayout;
    }

    public final ProgressBar getProgressView() {
        return progressBar;
    }

    public final ProgressBar getLoadingView() {
        return progressBar;
    }

    public final ProgressBar getProgressLayout() {
        return progressBar;
    }

    /** The server-error panel's (left) text, where a screen writes what went wrong. */
    public final AppCompatTextView getErrorTextView() {
        // Looks up, inside the left panel, the same id that bind checks first. If that view sits
        // outside leftLayout the result is null, and a view of another type fails the cast.
        return leftLayout.findViewById(2131362460);
    }

    public final LinearLayout getReloadButton() {
        return rightLayout;
    }

    public final LinearLayout getNetworkErrorView() {
        return rightLayout;
    }

    public final LinearLayout getRetryButton() {
        return leftLayout;
    }

    public final LinearLayout getServerErrorView() {
        return leftLayout;
    }
}
