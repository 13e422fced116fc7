package cards;

import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.R;

/**
 * View binding of layout/exam_card_item.xml: an exam card with its available part (date, time,
 * duration) and its unavailable part (price, score, status), and one action button.
 */
public final class CardBinding implements ViewBinding {

    public final CardView root;
    public final View titleText;
    public final View subtitleText;
    public final View actionButton;
    public final View availableLayout;
    public final View dateText;
    public final View timeText;
    public final View durationText;
    public final View unavailableLayout;
    public final View priceText;
    public final View scoreText;
    public final View statusText;

    public CardBinding(CardView root, View titleText, View subtitleText, View actionButton,
                       View availableLayout, View dateText, View timeText, View durationText,
                       View unavailableLayout, View priceText, View scoreText, View statusText) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
        this.availableLayout = availableLayout;
        this.dateText = dateText;
        this.timeText = timeText;
        this.durationText = durationText;
        this.unavailableLayout = unavailableLayout;
        this.priceText = priceText;
        this.scoreText = scoreText;
        this.statusText = statusText;
    }

    @Override
    public CardView getRoot() {
        return root;
    }

    public static CardBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.exam_card_item, null, false));
    }

    public static CardBinding bind(View view) {
        return new CardBinding((CardView) view,
                view.findViewById(R.id.title_text), view.findViewById(R.id.subtitle_text),
                view.findViewById(R.id.action_button), view.findViewById(R.id.available_layout),
                view.findViewById(R.id.date_text), view.findViewById(R.id.time_text),
                view.findViewById(R.id.duration_text), view.findViewById(R.id.unavailable_layout),
                view.findViewById(R.id.price_text), view.findViewById(R.id.score_text),
                view.findViewById(R.id.status_text));
    }
}
