/*
 * A touch listener bound to one slider view holder that tears down that holder's swipe hint and
 * records in the shared data handler that the hint should no longer be shown.
 */
package analytics.view;

import app.analytics.viewholders.SliderViewHolder;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import in.quaralix.prep.data.manipulation.LargeDataHandler;

/**
 * Dismisses the swipe hint overlay (card, gesture image, and text) when the
 * view is touched, without consuming the motion event.
 */
public final class SwipeHintDismissListener implements View.OnTouchListener {

    public final SliderViewHolder host;

    public SwipeHintDismissListener(SliderViewHolder host) {
        this.host = host;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        SliderViewHolder self = host;

        CardView cardView = (CardView) self.binding.swipeCard;
        // Only the card is hidden; the guide image and the text keep their visibility and just
        // have any running animation stopped.
        cardView.setVisibility(View.GONE);

        ImageView imageView = (ImageView) self.binding.guideImage;
        Animation gestureAnim = imageView.getAnimation();
        if (gestureAnim != null) {
            gestureAnim.cancel();
        }

        AppCompatTextView textView = (AppCompatTextView) self.binding.swipeText;
        Animation textAnim = textView.getAnimation();
        if (textAnim != null) {
            textAnim.cancel();
        }

        // The flag is cleared only when a handler instance exists; without one the dismissal is
        // not recorded anywhere.
        LargeDataHandler instance = LargeDataHandler.Companion.getInstance();
        if (instance != null) {
            instance.setShowSwipeInfo(false);
        }

        return false;
    }
}
