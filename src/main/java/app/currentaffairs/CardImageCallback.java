/*
 * Holds a fragment, a card view and an image view, and on a callback shares the card through one
 * of two detail fragments picked by variant. onImageLoaded first puts the given Drawable into
 * imageView; after that it works like notifyFragment. Both cast fragment to the matching detail
 * type and call its static share method only when the fragment's isSharing flag is set, cardView
 * is non-null and the fragment's root or share view is non-null.
 */
package app.currentaffairs;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import app.base.BaseFragment;
import app.wordcloud.WordCloudDetailFragment;

public final class CardImageCallback {

    // 0 for the current affairs detail screen, otherwise the word cloud detail screen
    public final int variant;
    /**
     * Must be a CurrentAffairsDetailFragment when variant is 0 and a WordCloudDetailFragment
     * otherwise; a mismatch throws ClassCastException at the cast.
     */
    public final BaseFragment fragment;
    /**
     * May be null: sharing is then skipped, but onImageLoaded still sets the image.
     */
    public final CardView cardView;
    /**
     * Dereferenced without a check in onImageLoaded, so it must be non-null there.
     */
    public final AppCompatImageView imageView;

    /**
     * Any non-zero i, such as 1 or -5, selects the word cloud branch.
     */
    public CardImageCallback(BaseFragment fragment, CardView cardView, AppCompatImageView imageView, int i) {
        this.variant = i;
        this.fragment = fragment;
        this.cardView = cardView;
        this.imageView = imageView;
    }

    /**
     * Shares without touching the image view.
     */
    public final void notifyFragment() {
        switch (this.variant) {
            case 0: {
                CurrentAffairsDetailFragment currentAffairsDetailFragment = (CurrentAffairsDetailFragment) this.fragment;
                if (currentAffairsDetailFragment.isSharing && this.cardView != null) {
                    // Read at call time, so nothing is shared while the fragment has no root view
                    // yet.
                    View rootView = currentAffairsDetailFragment.rootView;
                    if (rootView != null) {
                        CurrentAffairsDetailFragment.shareCurrentAffairs(currentAffairsDetailFragment, this.cardView, rootView);
                    }
                }
                return;
            }
            default: {
                WordCloudDetailFragment wordCloudFragment = (WordCloudDetailFragment) this.fragment;
                if (wordCloudFragment.isSharing && this.cardView != null) {
                    View shareView = wordCloudFragment.shareView;
                    if (shareView != null) {
                        WordCloudDetailFragment.shareCard(wordCloudFragment, this.cardView, shareView);
                    }
                }
                return;
            }
        }
    }

    /**
     * obj must be a Drawable or null; any other type throws ClassCastException before anything
     * else happens.
     */
    public final void onImageLoaded(Object obj) {
        switch (this.variant) {
            case 0: {
                Drawable bitmapDrawable = (Drawable) obj;
                // The image is set before the share call, so the card already holds the new
                // drawable when it is handed to the share method.
                this.imageView.setImageDrawable(bitmapDrawable);
                CurrentAffairsDetailFragment currentAffairsDetailFragment = (CurrentAffairsDetailFragment) this.fragment;
                if (currentAffairsDetailFragment.isSharing && this.cardView != null) {
                    View rootView = currentAffairsDetailFragment.rootView;
                    if (rootView != null) {
                        CurrentAffairsDetailFragment.shareCurrentAffairs(currentAffairsDetailFragment, this.cardView, rootView);
                    }
                }
                return;
            }
            default: {
                Drawable bitmapDrawable = (Drawable) obj;
                this.imageView.setImageDrawable(bitmapDrawable);
                WordCloudDetailFragment wordCloudFragment = (WordCloudDetailFragment) this.fragment;
                if (wordCloudFragment.isSharing && this.cardView != null) {
                    View shareView = wordCloudFragment.shareView;
                    if (shareView != null) {
                        WordCloudDetailFragment.shareCard(wordCloudFragment, this.cardView, shareView);
                    }
                }
                return;
            }
        }
    }
}
