package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.wajahatkarim3.easyflipview.EasyFlipView;

import in.quaralix.prep.R;

/**
 * One flash card page (flash_card_page): the flip view with the word side (relativeLayout) and
 * the meaning side (cardPower), and the footer card that slides in with the meaning.
 */
public final class FlashCardPageBinding implements ViewBinding {
  public final RelativeLayout rootView;
  public final EasyFlipView flipView;
  public final CardView cardPower;
  public final LinearLayout llMeaning;
  public final TextView tvWord2;
  public final TextView defination1;
  public final TextView defination2;
  public final CardView relativeLayout;
  public final TextView tvCount;
  public final TextView title;
  public final TextView llCard;
  public final CardView frontCard;
  public final TextView frontText;
  public final CardView llFooterView;
  public final LinearLayout llToggle;
  public final RelativeLayout relToggle;
  public final TextView tvWord3;

  public FlashCardPageBinding(RelativeLayout rootView) {
    this.rootView = rootView;
    this.flipView = rootView.findViewById(R.id.fc_flip_view);
    this.cardPower = rootView.findViewById(R.id.fc_card_power);
    this.llMeaning = rootView.findViewById(R.id.fc_meaning);
    this.tvWord2 = rootView.findViewById(R.id.fc_word2);
    this.defination1 = rootView.findViewById(R.id.fc_definition1);
    this.defination2 = rootView.findViewById(R.id.fc_definition2);
    this.relativeLayout = rootView.findViewById(R.id.fc_relative_layout);
    this.tvCount = rootView.findViewById(R.id.fc_count);
    this.title = rootView.findViewById(R.id.fc_title);
    this.llCard = rootView.findViewById(R.id.fc_card_text);
    this.frontCard = rootView.findViewById(R.id.fc_front_card);
    this.frontText = rootView.findViewById(R.id.fc_front_text);
    this.llFooterView = rootView.findViewById(R.id.fc_footer_view);
    this.llToggle = rootView.findViewById(R.id.fc_toggle);
    this.relToggle = rootView.findViewById(R.id.fc_rel_toggle);
    this.tvWord3 = rootView.findViewById(R.id.fc_word3);
  }

  public static FlashCardPageBinding inflate(LayoutInflater inflater) {
    return new FlashCardPageBinding((RelativeLayout) inflater.inflate(R.layout.flash_card_page, null, false));
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
