/*
 * Binds a layout whose root is a NestedScrollView. It holds three QuaraLixWebView article bodies,
 * header and card images, title, type and date text, a file RecyclerView, footer rows, an
 * open-in-browser row, and related-article and related-discussion views. inflate inflates the
 * layout with no parent and walks 27 id lookups in a fixed, nested order; each lookup runs only if
 * every earlier one returned a view. When all succeed it hands the views to the constructor, which
 * stores them in public final fields, and getRoot returns the scroll view. The first failed lookup
 * ends the walk with a NullPointerException naming that view's resource.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.views.QuaraLixWebView;

public final class ArticleDetailBinding implements ViewBinding {
    /**
     * The inflated root, cast to NestedScrollView inside inflate; getRoot returns this view.
     */
    public final NestedScrollView rootView;

    /**
     * This field and the Two and Three fields below are the first three lookups in inflate, in
     * this order, so a missing one is reported before any later view is looked up.
     */
    public final QuaraLixWebView ArticleDetailWrWv;

    public final QuaraLixWebView ArticleDetailWrWvTwo;

    public final QuaraLixWebView ArticleDetailWrWvThree;

    /**
     * articleHeaderIv and articleHeaderLl are looked up fourth and fifth, right after the three
     * web views.
     */
    public final ImageView articleHeaderIv;

    public final LinearLayout articleHeaderLl;

    /**
     * articleIv is an ImageView and articleLayoutRl a LinearLayout; both casts happen in inflate,
     * so changing either widget class in the layout means changing the type here and in the cast
     * too.
     */
    public final ImageView articleIv;

    public final LinearLayout articleLayoutRl;

    /**
     * Typed as plain View, so inflate applies no cast and accepts any widget class at this id.
     */
    public final View articleView;

    /**
     * inflate does not look this up by id; it passes the root scroll view here.
     */
    public final NestedScrollView articlesScrollNsv;

    /**
     * articlesTv, articlesTypeTv, cardViewIv and dateTv are consecutive lookups right after the
     * root cast.
     */
    public final TextView articlesTv;

    public final TextView articlesTypeTv;

    public final ImageView cardViewIv;

    public final TextView dateTv;

    /**
     * The binding only holds this RecyclerView; it sets no adapter or layout manager, and a
     * RecyclerView draws no items until both are attached.
     */
    public final RecyclerView fileListRecyclerView;

    /**
     * The four footer LinearLayouts and two footer TextViews are consecutive lookups in inflate,
     * with footerLl first and footerTextTv last.
     */
    public final LinearLayout footerLl;

    public final LinearLayout footerRateLl;

    public final TextView footerRateTv;

    public final LinearLayout footerTextLl;

    public final LinearLayout footerTextLl2;

    public final TextView footerTextTv;

    /**
     * openInBrowserRl and openInBrowserTv are found by separate ids, and the binding attaches no
     * click handling to either.
     */
    public final RelativeLayout openInBrowserRl;

    public final TextView openInBrowserTv;

    public final LinearLayout relatedArticleLl;

    /**
     * relatedDiscussionTitleWv and relatedDiscussionWv are the last two lookups, so they are
     * reached only when every other view is present.
     */
    public final QuaraLixWebView relatedDiscussionTitleWv;

    public final QuaraLixWebView relatedDiscussionWv;

    /**
     * Stores each argument as given and does no null checks, so only inflate's checks keep the
     * fields non-null.
     */
    public ArticleDetailBinding(
            NestedScrollView rootView,
            QuaraLixWebView articleDetailWrWv,
            QuaraLixWebView articleDetailWrWvTwo,
            QuaraLixWebView articleDetailWrWvThree,
            ImageView articleHeaderIv,
            LinearLayout articleHeaderLl,
            ImageView articleIv,
            LinearLayout articleLayoutRl,
            View articleView,
            NestedScrollView articlesScrollNsv,
            TextView articlesTv,
            TextView articlesTypeTv,
            ImageView cardViewIv,
            TextView dateTv,
            RecyclerView fileListRecyclerView,
            LinearLayout footerLl,
            LinearLayout footerRateLl,
            TextView footerRateTv,
            LinearLayout footerTextLl,
            LinearLayout footerTextLl2,
            TextView footerTextTv,
            RelativeLayout openInBrowserRl,
            TextView openInBrowserTv,
            TextView relatedArticleTv,
            LinearLayout relatedArticleLl,
            QuaraLixWebView relatedDiscussionTitleWv,
            QuaraLixWebView relatedDiscussionWv
    ) {
        this.rootView = rootView;
        this.ArticleDetailWrWv = articleDetailWrWv;
        this.ArticleDetailWrWvTwo = articleDetailWrWvTwo;
        this.ArticleDetailWrWvThree = articleDetailWrWvThree;
        this.articleHeaderIv = articleHeaderIv;
        this.articleHeaderLl = articleHeaderLl;
        this.articleIv = articleIv;
        this.articleLayoutRl = articleLayoutRl;
        this.articleView = articleView;
        this.articlesScrollNsv = articlesScrollNsv;
        this.articlesTv = articlesTv;
        this.articlesTypeTv = articlesTypeTv;
        this.cardViewIv = cardViewIv;
        this.dateTv = dateTv;
        this.fileListRecyclerView = fileListRecyclerView;
        this.footerLl = footerLl;
        this.footerRateLl = footerRateLl;
        this.footerRateTv = footerRateTv;
        this.footerTextLl = footerTextLl;
        this.footerTextLl2 = footerTextLl2;
        this.footerTextTv = footerTextTv;
        this.openInBrowserRl = openInBrowserRl;
        this.openInBrowserTv = openInBrowserTv;
        this.relatedArticleLl = relatedArticleLl;
        this.relatedDiscussionTitleWv = relatedDiscussionTitleWv;
        this.relatedDiscussionWv = relatedDiscussionWv;
    }

    /**
     * Returns a fully populated binding or throws; it never returns null.
     */
    public static ArticleDetailBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must add getRoot() to a
        // hierarchy.
        View root = inflater.inflate(2131558658, null, false);
        // id is updated before each lookup, so whenever a check fails it holds the id of the
        // missing view, which the single throw at the end reports.
        int id = 2131361972;
        // findChildViewById returns null when no view below the root has the id; the cast then
        // fixes the field type, and a view of another class at this id throws ClassCastException
        // instead of reaching the throw below.
        QuaraLixWebView ArticleDetailWrWv = (QuaraLixWebView) ViewBindings.findChildViewById(root, 2131361972);
        if (ArticleDetailWrWv != null) {
            id = 2131361973;
            QuaraLixWebView ArticleDetailWrWvTwo = (QuaraLixWebView) ViewBindings.findChildViewById(root, 2131361973);
            if (ArticleDetailWrWvTwo != null) {
                id = 2131361974;
                QuaraLixWebView ArticleDetailWrWvThree = (QuaraLixWebView) ViewBindings.findChildViewById(root, 2131361974);
                if (ArticleDetailWrWvThree != null) {
                    id = 2131362573;
                    ImageView articleHeaderIv = (ImageView) ViewBindings.findChildViewById(root, 2131362573);
                    if (articleHeaderIv != null) {
                        id = 2131362643;
                        LinearLayout articleHeaderLl = (LinearLayout) ViewBindings.findChildViewById(root, 2131362643);
                        if (articleHeaderLl != null) {
                            id = 2131362828;
                            // Each lookup nests one level deeper than the last, so moving a lookup
                            // means moving the whole remaining block inside the check at its new
                            // position.
                            ImageView articleIv = (ImageView) ViewBindings.findChildViewById(root, 2131362828);
                            if (articleIv != null) {
                                id = 2131362832;
                                LinearLayout articleLayoutRl = (LinearLayout) ViewBindings.findChildViewById(root, 2131362832);
                                if (articleLayoutRl != null) {
                                    id = 2131363034;
                                    View articleView = ViewBindings.findChildViewById(root, 2131363034);
                                    if (articleView != null) {
                                        id = 2131363461;
                                        LinearLayout articlesLl = (LinearLayout) ViewBindings.findChildViewById(root, 2131363461);
                                        if (articlesLl != null) {
                                            // The root is cast to NestedScrollView only after the
                                            // first nine lookups pass, so a wrongly typed root
                                            // surfaces as ClassCastException only when those views
                                            // exist.
                                            NestedScrollView rootView = (NestedScrollView) root;
                                            id = 2131363463;
                                            TextView articlesTv = (TextView) ViewBindings.findChildViewById(root, 2131363463);
                                            if (articlesTv != null) {
                                                id = 2131363464;
                                                TextView articlesTypeTv = (TextView) ViewBindings.findChildViewById(root, 2131363464);
                                                if (articlesTypeTv != null) {
                                                    id = 2131363494;
                                                    ImageView cardViewIv = (ImageView) ViewBindings.findChildViewById(root, 2131363494);
                                                    if (cardViewIv != null) {
                                                        id = 2131363495;
                                                        TextView dateTv = (TextView) ViewBindings.findChildViewById(root, 2131363495);
                                                        if (dateTv != null) {
                                                            id = 2131363504;
                                                            RecyclerView fileListRecyclerView = (RecyclerView) ViewBindings.findChildViewById(root, 2131363504);
                                                            if (fileListRecyclerView != null) {
                                                                id = 2131363911;
                                                                // From here the chain checks the footer rows, then
                                                                // the open-in-browser row, then the related views.
                                                                LinearLayout footerLl = (LinearLayout) ViewBindings.findChildViewById(root, 2131363911);
                                                                if (footerLl != null) {
                                                                    id = 2131363912;
                                                                    LinearLayout footerRateLl = (LinearLayout) ViewBindings.findChildViewById(root, 2131363912);
                                                                    if (footerRateLl != null) {
                                                                        id = 2131363970;
                                                                        // If both footerRateTv and openInBrowserTv are
                                                                        // missing, the chain stops here with id set to
                                                                        // footerRateTv's id; openInBrowserTv is never looked
                                                                        // up, so each run names only one missing view.
                                                                        TextView footerRateTv = (TextView) ViewBindings.findChildViewById(root, 2131363970);
                                                                        if (footerRateTv != null) {
                                                                            id = 2131363971;
                                                                            // footerTextLl and footerTextLl2 have distinct ids
                                                                            // but the same type, so swapping them in the
                                                                            // constructor call would compile and bind the wrong
                                                                            // rows.
                                                                            LinearLayout footerTextLl = (LinearLayout) ViewBindings.findChildViewById(root, 2131363971);
                                                                            if (footerTextLl != null) {
                                                                                id = 2131363972;
                                                                                LinearLayout footerTextLl2 = (LinearLayout) ViewBindings.findChildViewById(root, 2131363972);
                                                                                if (footerTextLl2 != null) {
                                                                                    id = 2131363974;
                                                                                    TextView footerTextTv = (TextView) ViewBindings.findChildViewById(root, 2131363974);
                                                                                    if (footerTextTv != null) {
                                                                                        id = 2131364107;
                                                                                        RelativeLayout openInBrowserRl = (RelativeLayout) ViewBindings.findChildViewById(root, 2131364107);
                                                                                        if (openInBrowserRl != null) {
                                                                                            id = 2131364110;
                                                                                            TextView openInBrowserTv = (TextView) ViewBindings.findChildViewById(root, 2131364110);
                                                                                            if (openInBrowserTv != null) {
                                                                                                id = 2131364496;
                                                                                                TextView relatedArticleTv = (TextView) ViewBindings.findChildViewById(root, 2131364496);
                                                                                                if (relatedArticleTv != null) {
                                                                                                    id = 2131364563;
                                                                                                    LinearLayout relatedArticleLl = (LinearLayout) ViewBindings.findChildViewById(root, 2131364563);
                                                                                                    if (relatedArticleLl != null) {
                                                                                                        id = 2131364564;
                                                                                                        TextView relatedArticleTitleTv = (TextView) ViewBindings.findChildViewById(root, 2131364564);
                                                                                                        if (relatedArticleTitleTv != null) {
                                                                                                            id = 2131364607;
                                                                                                            // The two related-discussion web views are
                                                                                                            // QuaraLixWebView like the article bodies; all five
                                                                                                            // such lookups use the same cast.
                                                                                                            QuaraLixWebView relatedDiscussionTitleWv = (QuaraLixWebView) ViewBindings.findChildViewById(root, 2131364607);
                                                                                                            if (relatedDiscussionTitleWv != null) {
                                                                                                                id = 2131364608;
                                                                                                                QuaraLixWebView relatedDiscussionWv = (QuaraLixWebView) ViewBindings.findChildViewById(root, 2131364608);
                                                                                                                if (relatedDiscussionWv != null) {
                                                                                                                    // Reached only when all 27 lookups returned a view.
                                                                                                                    return new ArticleDetailBinding(rootView, ArticleDetailWrWv, ArticleDetailWrWvTwo, ArticleDetailWrWvThree, articleHeaderIv, articleHeaderLl, articleIv, articleLayoutRl, articleView, rootView, articlesTv, articlesTypeTv, cardViewIv, dateTv, fileListRecyclerView, footerLl, footerRateLl, footerRateTv, footerTextLl,
                                                                                                                            footerTextLl2, footerTextTv, openInBrowserRl, openInBrowserTv, relatedArticleTv, relatedArticleLl, relatedDiscussionTitleWv, relatedDiscussionWv);
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failed id into its full resource name for the message, so the
        // error names the missing view rather than a raw number.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Returns the scroll view stored as rootView, the object the caller attaches to a parent.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }
}
