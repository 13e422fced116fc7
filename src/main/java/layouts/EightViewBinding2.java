package layouts;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * One binding class for several layouts (merged by R8); kind tells which layout built it and the
 * views of the other layouts stay null. Kind 9: the course overview's HTML row (a scroll view
 * holding the title, the overview web view and the "read more" toggle with its arrow). Kind 12: a
 * skill-course grid panel (two images, its container, the grid list and two texts).
 */
public final class EightViewBinding2 implements ViewBinding {

    public final int kind;
    public final View root;

    public AppCompatImageView arrowImage;
    public LinearLayout readMoreLayout;
    public View owvOverview;
    public NestedScrollView scrollView;
    public AppCompatTextView titleText;
    public AppCompatTextView readMoreText;

    public AppCompatImageView firstImage;
    public AppCompatImageView secondImage;
    public RelativeLayout container;
    public RecyclerView recyclerView;
    public AppCompatTextView firstText;
    public AppCompatTextView secondText;

    public EightViewBinding2(NestedScrollView root, AppCompatImageView arrowImage, LinearLayout readMoreLayout,
                             View owvOverview, NestedScrollView scrollView, AppCompatTextView titleText,
                             AppCompatTextView readMoreText, int kind) {
        this.kind = kind;
        this.root = root;
        this.arrowImage = arrowImage;
        this.readMoreLayout = readMoreLayout;
        this.owvOverview = owvOverview;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.readMoreText = readMoreText;
    }

    public EightViewBinding2(RelativeLayout root, AppCompatImageView firstImage, AppCompatImageView secondImage,
                             RelativeLayout container, RecyclerView recyclerView, AppCompatTextView firstText,
                             AppCompatTextView secondText, int kind) {
        this.kind = kind;
        this.root = root;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.container = container;
        this.recyclerView = recyclerView;
        this.firstText = firstText;
        this.secondText = secondText;
        // The grid card (kind 12) shows its first text as the title.
        this.titleText = firstText;
    }

    // Kind 13: the podcast list's toolbar header, holding the screen title.
    public android.widget.TextView titleView;

    public EightViewBinding2(RelativeLayout root, android.widget.TextView titleView, int kind) {
        this.kind = kind;
        this.root = root;
        this.titleView = titleView;
    }

    /** The header's title, under the name the post screen uses. */
    public android.widget.TextView getToolbarTitle() {
        return titleView;
    }

    // Kind 13 on the forum screen: the wallet pill of the header (layout, icon, time and amount).
    public View walletLayout;
    public View walletIcon;
    public View timeText;
    public View amountText;

    /**
     * Binds a toolbar header holding a title_text (kind 13: podcast list, post screen, forum
     * screen), and its wallet pill where the header has one (left null otherwise).
     */
    public static EightViewBinding2 bind(View root) {
        EightViewBinding2 header = new EightViewBinding2((RelativeLayout) root,
                (android.widget.TextView) root.findViewById(in.quaralix.prep.R.id.title_text), 13);
        if (header.titleView instanceof AppCompatTextView) header.titleText = (AppCompatTextView) header.titleView;
        header.walletLayout = root.findViewById(in.quaralix.prep.R.id.wallet_layout);
        header.walletIcon = root.findViewById(in.quaralix.prep.R.id.wallet_image_view);
        header.timeText = root.findViewById(in.quaralix.prep.R.id.wallet_time_text_view);
        header.amountText = root.findViewById(in.quaralix.prep.R.id.wallet_amount_text_view);
        return header;
    }

    @Override
    public View getRoot() {
        return root;
    }

    // Kind 12, the skill grid card (AnalyticsAdapter type 26, row 5): its root, subtitle,
    // thumbnail and icon under the names the binder reads them by.
    public RelativeLayout getRootLayout() { return (RelativeLayout) root; }
    public AppCompatTextView getSubtitleText() { return secondText; }
    public AppCompatImageView getThumbnailImage() { return firstImage; }
    public AppCompatImageView getIconImage() { return secondImage; }
}
