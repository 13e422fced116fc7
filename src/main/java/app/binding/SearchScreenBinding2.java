/*
 * Binds one RelativeLayout-rooted layout holding a search input, two lists, six sections, five
 * icons and several buttons. The inflate overloads inflate courses_search_screen2 and call bind,
 * which reads each view by ID and passes all twenty-one in the constructor's order. The accessors
 * at the end return the same fields under other names, so code using either name touches the same
 * view.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;

public final class SearchScreenBinding2 implements ViewBinding {
    public final RelativeLayout rootView;

    public final ImageView backButton;

    /**
     * Also returned by getChatLayout.
     */
    public final RelativeLayout section1;

    public final RelativeLayout section2;

    public final RelativeLayout section3;

    /**
     * Also returned by getLockedLayout.
     */
    public final RelativeLayout section4;

    /**
     * Also returned by getLoadingLayout.
     */
    public final RelativeLayout section5;

    /**
     * Also returned by getReplyPreview.
     */
    public final RelativeLayout section6;

    /**
     * Bound to the list ID; also returned by getRvMessages.
     */
    public final RecyclerView list;

    /**
     * Bound to crs_results_list; also returned by getEmptyView.
     */
    public final RecyclerView resultsList;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    /**
     * Also returned by getEtMessage.
     */
    public final EditText searchInput;

    /**
     * Typed AppCompatImageView, unlike the other image fields; also returned by getLockedImage.
     */
    public final AppCompatImageView clearButton;

    public final ImageView micButton;

    /**
     * Also returned by getRotateIcon.
     */
    public final ImageView icon1;

    public final ImageView icon2;

    public final ImageView icon3;

    /**
     * Also returned by getBlurImage.
     */
    public final ImageView icon4;

    public final ImageView icon5;

    /**
     * Also returned by getScrollDownButton.
     */
    public final FloatingActionButton addButton;

    /**
     * Parameter order differs from field order: list, searchInput and addButton come before the
     * icons, and resultsList, titleText and subtitleText come last. Same-typed runs, such as the
     * five icons and six sections, compile when swapped, so bind must keep this order.
     */
    public SearchScreenBinding2(RelativeLayout rootView,
                                ImageView backButton,
                                RecyclerView list,
                                EditText searchInput,
                                FloatingActionButton addButton,
                                ImageView icon1,
                                ImageView icon2,
                                ImageView icon3,
                                ImageView icon4,
                                ImageView icon5,
                                AppCompatImageView clearButton,
                                ImageView micButton,
                                RelativeLayout section1,
                                RelativeLayout section2,
                                RelativeLayout section3,
                                RelativeLayout section4,
                                RelativeLayout section5,
                                RelativeLayout section6,
                                RecyclerView resultsList,
                                AppCompatTextView titleText,
                                AppCompatTextView subtitleText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.section1 = section1;
        this.section2 = section2;
        this.section3 = section3;
        this.section4 = section4;
        this.section5 = section5;
        this.section6 = section6;
        this.resultsList = resultsList;
        this.list = list;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.searchInput = searchInput;
        this.clearButton = clearButton;
        this.micButton = micButton;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.icon5 = icon5;
        this.addButton = addButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static SearchScreenBinding2 inflate(android.view.LayoutInflater inflater) {
        // Passes a null parent and no attach, so the root is inflated without parent layout
        // parameters.
        return inflate(inflater, null, false);
    }

    public static SearchScreenBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(in.quaralix.prep.R.layout.courses_search_screen2, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SearchScreenBinding2 bind(android.view.View root) {
        // Each view comes from findViewById with a cast; an absent ID leaves that field null, and
        // a view of another type throws ClassCastException.
        return new SearchScreenBinding2(
        (RelativeLayout) root,
        (ImageView) root.findViewById(in.quaralix.prep.R.id.crs_back_button),
        (RecyclerView) root.findViewById(in.quaralix.prep.R.id.list),
        (EditText) root.findViewById(in.quaralix.prep.R.id.search_input),
        (FloatingActionButton) root.findViewById(in.quaralix.prep.R.id.crs_add_button),
        (ImageView) root.findViewById(in.quaralix.prep.R.id.icon1),
        (ImageView) root.findViewById(in.quaralix.prep.R.id.icon2),
        (ImageView) root.findViewById(in.quaralix.prep.R.id.icon3),
        (ImageView) root.findViewById(in.quaralix.prep.R.id.icon4),
        (ImageView) root.findViewById(in.quaralix.prep.R.id.icon5),
        (AppCompatImageView) root.findViewById(in.quaralix.prep.R.id.crs_clear_button),
        (ImageView) root.findViewById(in.quaralix.prep.R.id.crs_mic_button),
        (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.section1),
        (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.section2),
        (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.section3),
        (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.section4),
        (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.section5),
        (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.section6),
        (RecyclerView) root.findViewById(in.quaralix.prep.R.id.crs_results_list),
        (AppCompatTextView) root.findViewById(in.quaralix.prep.R.id.title_text),
        (AppCompatTextView) root.findViewById(in.quaralix.prep.R.id.subtitle_text));
    }

    /** The community chat's message input (searchInput in this layout). */
    public EditText getEtMessage() {
        return searchInput;
    }

    /** The community chat's attach button (icon1), turned 45 degrees while the attachment popup is open. */
    public ImageView getRotateIcon() {
        return icon1;
    }

    /** The community chat's message list (list in this layout). */
    public RecyclerView getRvMessages() {
        return list;
    }

    /** The emoji grid (resultsList), which is hidden when the message input takes focus. */
    public RecyclerView getEmptyView() {
        return resultsList;
    }

    /** The community chat's loading state (section5, hidden again by every view-state update). */
    public RelativeLayout getLoadingLayout() {
        return section5;
    }

    /** The community chat's message area (section1). */
    public RelativeLayout getChatLayout() {
        return section1;
    }

    /** The locked community's screen (section4). */
    public RelativeLayout getLockedLayout() {
        return section4;
    }

    /** The reply bar above the input (section6). */
    public RelativeLayout getReplyPreview() {
        return section6;
    }

    /** The jump-to-latest button (addButton). */
    public FloatingActionButton getScrollDownButton() {
        return addButton;
    }

    /** The blurred background of the locked screen (icon4). */
    public ImageView getBlurImage() {
        return icon4;
    }

    /** The locked screen's picture that opens the subscription page (clearButton). */
    public AppCompatImageView getLockedImage() {
        return clearButton;
    }
}
