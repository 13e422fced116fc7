package app.adapters;

import androidx.viewbinding.ViewBindings;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView;
import app.callback.CommentCallback;
import app.comments.CommentRowBinding;
import app.scheduling.FourViewBinding;
import app.config.Constants;
import app.navigation.DiscussNavigator;
import app.text.CapitalizeHelper;
import in.quaralix.prep.R;
import in.quaralix.prep.data.remote.EnumMappers;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import in.quaralix.prep.data.dto.discuss.CommonComment;
import in.quaralix.prep.views.MaterialLetterIcon;

import java.util.ArrayList;

/**
 * RecyclerView adapter for discussion comments with two ViewHolder types.
 * <p>
 * View type mapping:
 * <ul>
 *   <li>Type 9 ({@link AvatarViewHolder}): header row holding two alternative rows, one of
 *       which is shown depending on {@link #showImages}.</li>
 *   <li>Type 1 ({@link ImageViewHolder}): individual comment row with avatar, text body,
 *       optional image, and date.</li>
 * </ul>
 * <p>
 * Header placement when {@link #showHeader} is set:
 * <ul>
 *   <li>{@code headerFirst == false}: the header is the row at position 0, comments follow.</li>
 *   <li>{@code headerFirst == true}: comments come first, the header is the last row.</li>
 * </ul>
 */
public final class CommentAdapter extends RecyclerView.Adapter {

    // ── State ──────────────────────────────────────────────────────────────────

    /** The list of comments bound to this adapter. */
    public ArrayList comments;

    /** Palette used for avatar circle backgrounds. */
    public int[] shapeColors;

    /** When {@code true}, the header row (type 9) is shown and counted as an extra item. */
    public boolean showHeader;

    /**
     * Determines where the header row is placed in the list.
     * <ul>
     *   <li>{@code false} — position 0 is the header row.</li>
     *   <li>{@code true}  — comments come first, the last position is the header row.</li>
     * </ul>
     */
    public boolean headerFirst;

    /** Selects which of the two rows inside the header is visible. */
    public boolean showImages;

    // ── Collaborators ──────────────────────────────────────────────────────────

    public PostActionHolder listener;
    public CommentCallback callback;
    public Activity        activity;

    // ── RecyclerView.Adapter ───────────────────────────────────────────────────

    @Override
    public int getItemCount() {
        // The header counts as one extra row only when there is at least one comment, so an empty
        // list shows no header at all; with 3 comments and showHeader set this returns 4.
        return (comments.size() > 0 && showHeader) ? (comments.size() + 1) : comments.size();
    }

    /**
     * Determines whether the row at {@code position} is the header or a comment row.
     *
     * @param position adapter item position
     * @return 9 for the header row, 1 for all comment rows
     */
    @Override
    public int getItemViewType(int position) {
        // With headerFirst set, only the position after the last comment reports type 9.
        if (showHeader) {
            if (headerFirst) {
                // Comments at the top, header row after them
                return (position == comments.size()) ? 9 : 1;
            } else {
                // Header at the top, comments follow
                return (position == 0) ? 9 : 1;
            }
        }
        // Without a header every position maps straight to a comment index.
        return 1; // No header — all rows are comments
    }

    /**
     * Inflates and validates the row layout for the given view type; any view type other than 1 is
     * built as a header row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final android.view.ViewGroup parentView, final int viewType) {
        // The parent handed to onCreateViewHolder is always the RecyclerView itself.
        final RecyclerView parent = (RecyclerView) parentView;
        if (viewType == 1) {
            // ── Type 1: ImageViewHolder — individual comment row ───────────────
            final View root = EnumMappers.inflate(parent, 2131559017, parent, false);
            final CardView card = (CardView) root;
            int missingId = 2131362352;
            final TextView commentText = (TextView) ViewBindings.findChildViewById(root, 2131362352);
            if (commentText != null) {
                missingId = 2131362354;
                final ImageView commentImage = (ImageView) ViewBindings.findChildViewById(root, 2131362354);
                if (commentImage != null) {
                    missingId = 2131362355;
                    final CardView imageCard = (CardView) ViewBindings.findChildViewById(root, 2131362355);
                    if (imageCard != null) {
                        missingId = 2131362357;
                        final MaterialLetterIcon avatarIcon = (MaterialLetterIcon) ViewBindings.findChildViewById(root, 2131362357);
                        if (avatarIcon != null) {
                            missingId = 2131362358;
                            final TextView authorName = (TextView) ViewBindings.findChildViewById(root, 2131362358);
                            if (authorName != null) {
                                missingId = 2131362359;
                                final TextView dateText = (TextView) ViewBindings.findChildViewById(root, 2131362359);
                                if (dateText != null) {
                                    // The holder is only built once all six child views are found;
                                    // a missing one falls through to the throw below.
                                    final CommentRowBinding b = new CommentRowBinding(card, card, commentText,
                                            commentImage, imageCard, avatarIcon, authorName, dateText, 10);

                                    final ImageViewHolder holder = new ImageViewHolder(card);
                                    holder.binding = b;

                                    // The avatar shows one initial at a fixed letter size.
                                    avatarIcon.setInitials(true);
                                    avatarIcon.setInitialsNumber(1);
                                    avatarIcon.setLetterSize(18);

                                    // Without this movement method, the link spans set during
                                    // binding would not react to taps.
                                    commentText.setMovementMethod(LinkMovementMethod.getInstance());

                                    final String[] values = Constants.values;
                                    // The theme is read once per created holder, so a change to
                                    // the night mode flag only shows on newly created rows.
                                    final SharedPreferences loginPreferences =
                                            activity.getSharedPreferences("LoginPref", Context.MODE_PRIVATE);
                                    loginPreferences.edit();
                                    // A missing nightmode entry counts as light theme.
                                    if (!loginPreferences.getBoolean("nightmode", false)) {
                                        // Light theme comment card
                                        card.setCardBackgroundColor(Color.parseColor("#f5f5f5"));
                                        commentText.setTextColor(Color.parseColor("#545454"));
                                        dateText.setTextColor(Color.parseColor("#7a7a7a"));
                                        authorName.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
                                    } else {
                                        // Dark theme comment card
                                        card.setCardBackgroundColor(Color.parseColor("#545454"));
                                        commentText.setTextColor(activity.getResources().getColor(R.color.primary_text_dark_theme));
                                        dateText.setTextColor(activity.getResources().getColor(R.color.primary_text_dark_theme));
                                        authorName.setTextColor(activity.getResources().getColor(R.color.primary_text_dark_theme));
                                    }

                                    return holder;
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a required child view is absent; the message carries the resource
            // name of that view.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(missingId)));

        } else {
            // ── Type 9: AvatarViewHolder — header row ──────────────────────────
            final View root = EnumMappers.inflate(parent, 2131559020, parent, false);
            final RelativeLayout container = (RelativeLayout) root;
            int missingId = 2131363121;
            final LinearLayout textRow = (LinearLayout) ViewBindings.findChildViewById(root, 2131363121);
            if (textRow != null) {
                missingId = 2131363450;
                final LinearLayout imageRow = (LinearLayout) ViewBindings.findChildViewById(root, 2131363450);
                if (imageRow != null) {
                    // Both header rows must be present before the holder is built.
                    final FourViewBinding b = new FourViewBinding(container, container, textRow, imageRow, 15);

                    final AvatarViewHolder holder = new AvatarViewHolder(container);
                    holder.binding = b;
                    return holder;
                }
            }
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(missingId)));
        }
    }

    /**
     * Binds either a header row or a comment row; other holder types are left untouched.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The header container is hidden rather than removed when showHeader is off, so a recycled
        // header row stays in the list but takes no space.
        if (holder instanceof AvatarViewHolder) {
            // Header visibility
            if (!showHeader) {
                ((RelativeLayout) ((AvatarViewHolder) holder).binding.container).setVisibility(View.GONE);
            } else {
                ((RelativeLayout) ((AvatarViewHolder) holder).binding.container).setVisibility(View.VISIBLE);
            }

            // Show one of the two header rows based on the showImages flag
            if (showImages) {
                ((LinearLayout) ((AvatarViewHolder) holder).binding.textRow).setVisibility(View.GONE);
                ((LinearLayout) ((AvatarViewHolder) holder).binding.imageRow).setVisibility(View.VISIBLE);
            } else {
                ((LinearLayout) ((AvatarViewHolder) holder).binding.textRow).setVisibility(View.VISIBLE);
                ((LinearLayout) ((AvatarViewHolder) holder).binding.imageRow).setVisibility(View.GONE);
            }

            ((RelativeLayout) ((AvatarViewHolder) holder).binding.container).setOnClickListener(new LoadMoreClickListener(0));

        } else if (holder instanceof ImageViewHolder) {

            // When the header occupies position 0, shift the comment index by 1
            final int commentIndex = (!headerFirst && showHeader) ? position - 1 : position;

            // Assumes the shifted index is within comments.
            final CommonComment comment = (CommonComment) comments.get(commentIndex);
            final ImageViewHolder imageHolder = (ImageViewHolder) holder;

            // ── Comment text with clickable URL spans ──────────────────────────
            if (comment.getCommentText() != null && !comment.getCommentText().isEmpty()) {
                ((TextView) imageHolder.binding.commentText).setVisibility(View.VISIBLE);
                final TextView commentText = (TextView) imageHolder.binding.commentText;

                // URL spans from linkify are swapped one by one for LinkSpan so taps go through
                // this adapter instead of the default URL handling.
                final CharSequence linkified = DiscussNavigator.linkify(comment.getCommentText());
                final SpannableStringBuilder spannable = new SpannableStringBuilder(linkified);
                final URLSpan[] urlSpans = spannable.getSpans(0, linkified.length(), URLSpan.class);

                for (final URLSpan urlSpan : urlSpans) {
                    final int    start  = spannable.getSpanStart(urlSpan);
                    final int    end    = spannable.getSpanEnd(urlSpan);
                    final int    flags  = spannable.getSpanFlags(urlSpan);
                    final LinkSpan span = new LinkSpan(CommentAdapter.this, urlSpan);
                    // If the span cannot cover its original range it is attached as a zero-length
                    // span at its start, so the text still renders without the link.
                    try {
                        spannable.setSpan(span, start, end, flags);
                    } catch (final Exception ex) {
                        spannable.setSpan(span, start, start, flags);
                    }
                    // The original span is removed after the replacement is attached, so each link
                    // range carries only one click handler.
                    spannable.removeSpan(urlSpan);
                }

                commentText.setText(spannable);
                // Set again on every bind because the spannable text is replaced each time.
                commentText.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                ((TextView) imageHolder.binding.commentText).setVisibility(View.GONE);
            }

            // ── Comment image ──────────────────────────────────────────────────
            if (comment.getCommentImage() != null && !comment.getCommentImage().isEmpty()) {
                ((ImageView) imageHolder.binding.commentImage).setVisibility(View.VISIBLE);
                ((CardView) imageHolder.binding.imageCard).setVisibility(View.VISIBLE);
                final String[] values = Constants.values;
                // The theme is read on every bind that has an image, choosing the light or night
                // placeholder drawable.
                final SharedPreferences ldp = activity.getSharedPreferences("LoginPref", Context.MODE_PRIVATE);
                ldp.edit();
                final boolean nightMode = ldp.getBoolean("nightmode", false);
                final ImageView commentImage = (ImageView) imageHolder.binding.commentImage;
                if (!nightMode) {
                    ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(activity)
                            .load(comment.getCommentImage()).placeholder(R.drawable.ic_newimage)).dontAnimate()).into(commentImage);
                } else {
                    ((com.bumptech.glide.RequestBuilder) ((com.bumptech.glide.RequestBuilder) com.bumptech.glide.Glide.with(activity)
                            .load(comment.getCommentImage()).placeholder(R.drawable.ic_newimage_night)).dontAnimate()).into(commentImage);
                }
            } else {
                ((ImageView) imageHolder.binding.commentImage).setVisibility(View.GONE);
                ((CardView) imageHolder.binding.imageCard).setVisibility(View.GONE);
            }

            // ── Date ──────────────────────────────────────────────────────────
            ((TextView) imageHolder.binding.dateText).setText(comment.getCommentDate());

            // ── Avatar icon and author name ────────────────────────────────────
            if (comment.getCommentBy() != null && !comment.getCommentBy().isEmpty()) {
                // Math.abs keeps the palette index non-negative; the same name always maps to the
                // same colour.
                final MaterialLetterIcon avatarIcon = (MaterialLetterIcon) imageHolder.binding.avatarIcon;
                // Assign a sticky colour from the palette keyed on the username hash
                avatarIcon.setShapeColor(
                        shapeColors[Math.abs(comment.getCommentBy().hashCode()) % shapeColors.length]);
                // setLetter receives the full name; the icon was set in onCreateViewHolder to show
                // one initial.
                avatarIcon.setLetter(comment.getCommentBy());

                final String commentBy = comment.getCommentBy();
                // Capitalises the first character and keeps the rest as typed; a one-character
                // name gives an empty remainder.
                final String capName   = CapitalizeHelper.capitalize(commentBy.substring(0, 1).toUpperCase())
                                                 .append(commentBy.substring(1, commentBy.length()))
                                                 .toString();
                ((TextView) imageHolder.binding.authorName).setText(capName);

                // Click listeners for the avatar and image are only set for named authors;
                // anonymous rows have them cleared.
                avatarIcon.setOnClickListener(new CommentClickListener(this, comment, 0));
                ((ImageView) imageHolder.binding.commentImage).setOnClickListener(new CommentClickListener(this, comment, 1));
            } else {
                // Anonymous fallback with a fixed palette slot
                ((MaterialLetterIcon) imageHolder.binding.avatarIcon).setShapeColor(
                        shapeColors[Math.abs(-2024602400) % shapeColors.length]);
                ((MaterialLetterIcon) imageHolder.binding.avatarIcon).setLetter("Portal User");
                ((TextView) imageHolder.binding.authorName).setText("Portal User");
                ((MaterialLetterIcon) imageHolder.binding.avatarIcon).setOnClickListener(null);
                ((ImageView) imageHolder.binding.commentImage).setOnClickListener(null);
            }

            // ── Text and card taps ────────────────────────────────────────────
            ((TextView) imageHolder.binding.commentText).setOnClickListener(new PostClickListener2(this, 0));
            ((CardView) imageHolder.binding.card).setOnClickListener(new PostClickListener2(this, 1));
        }
    }
}
