/*
 * Inflates a card layout and keeps eight of its views, including the root, after checking that
 * several more required views exist. inflate walks a fixed list of ids, stops at the first absent
 * one and throws with that id's resource name. On success it builds the binding from the root and
 * the kept views, and getHeadlineText gives a second name to valueText.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

public final class StatsCardBinding
  implements ViewBinding
{
  public final AppCompatImageView iconView;
  public final AppCompatTextView footerText;
  public final AppCompatTextView labelText;
  public final RelativeLayout rootLayout;
  public final RelativeLayout headerLayout;
  public final AppCompatTextView subtitleText;
  public final AppCompatTextView titleText;
  public final AppCompatTextView valueText;

  public StatsCardBinding(RelativeLayout paramRelativeLayout1, RelativeLayout paramRelativeLayout2, AppCompatTextView paramAppCompatTextView1, AppCompatTextView paramAppCompatTextView2, AppCompatImageView paramAppCompatImageView, AppCompatTextView paramAppCompatTextView3, AppCompatTextView paramAppCompatTextView4, AppCompatTextView paramAppCompatTextView5)
  {
    rootLayout = paramRelativeLayout1;
    headerLayout = paramRelativeLayout2;
    titleText = paramAppCompatTextView1;
    subtitleText = paramAppCompatTextView2;
    iconView = paramAppCompatImageView;
    valueText = paramAppCompatTextView3;
    labelText = paramAppCompatTextView4;
    footerText = paramAppCompatTextView5;
  }

  public static StatsCardBinding inflate(LayoutInflater paramLayoutInflater)
  {
    // Inflated with no parent and no attachment, so the caller must add getRoot() itself.
    View localView = paramLayoutInflater.inflate(2131558624, null, false);
    // Example: if every view up to the LinearLayout is present but the first AppCompatImageView is
    // absent, the break leaves j at that image view's id, and the thrown message carries its
    // resource name.
    int j = 2131362147;
    // Leaves the block at the first missing view, with j holding its id
    do
    {
      RelativeLayout localRelativeLayout1 = (RelativeLayout)ViewBindings.findChildViewById(localView, j);
      if (localRelativeLayout1 == null)
        break;
      j = 2131362154;
      // This text view, both CardViews, the LinearLayout and the second image view are checked
      // only for presence and are not kept. Removing any of them from the layout still makes
      // inflate throw.
      if ((AppCompatTextView)ViewBindings.findChildViewById(localView, j) == null)
        break;
      j = 2131362155;
      AppCompatTextView localAppCompatTextView1 = (AppCompatTextView)ViewBindings.findChildViewById(localView, j);
      if (localAppCompatTextView1 == null)
        break;
      j = 2131362157;
      AppCompatTextView localAppCompatTextView2 = (AppCompatTextView)ViewBindings.findChildViewById(localView, j);
      if (localAppCompatTextView2 == null)
        break;
      j = 2131362287;
      if ((CardView)ViewBindings.findChildViewById(localView, j) == null)
        break;
      j = 2131362288;
      if ((CardView)ViewBindings.findChildViewById(localView, j) == null)
        break;
      j = 2131362369;
      if ((LinearLayout)ViewBindings.findChildViewById(localView, j) == null)
        break;
      j = 2131362799;
      AppCompatImageView localAppCompatImageView = (AppCompatImageView)ViewBindings.findChildViewById(localView, j);
      if (localAppCompatImageView == null)
        break;
      j = 2131363124;
      if ((AppCompatImageView)ViewBindings.findChildViewById(localView, j) == null)
        break;
      // The root is cast here, partway through the chain; a ClassCastException from this line
      // escapes the block rather than reaching the resource-name throw.
      RelativeLayout localRelativeLayout2 = (RelativeLayout)localView;
      j = 2131364139;
      AppCompatTextView localAppCompatTextView3 = (AppCompatTextView)ViewBindings.findChildViewById(localView, j);
      if (localAppCompatTextView3 == null)
        break;
      j = 2131364164;
      AppCompatTextView localAppCompatTextView4 = (AppCompatTextView)ViewBindings.findChildViewById(localView, j);
      if (localAppCompatTextView4 == null)
        break;
      j = 2131364239;
      AppCompatTextView localAppCompatTextView5 = (AppCompatTextView)ViewBindings.findChildViewById(localView, j);
      // The first RelativeLayout found becomes headerLayout, and the third and fourth lookups
      // become title and subtitle. The last three text views become value, label and footer text
      // in lookup order.
      if (localAppCompatTextView5 != null)
        return new StatsCardBinding(localRelativeLayout2, localRelativeLayout1, localAppCompatTextView1, localAppCompatTextView2, localAppCompatImageView, localAppCompatTextView3, localAppCompatTextView4, localAppCompatTextView5);
    }
    while (false);
    // Reached only through a break; the successful path returns from inside the block, whose body
    // runs exactly once.
    String str = localView.getResources().getResourceName(j);
    throw new NullPointerException("Missing required view with ID: ".concat(str));
  }

  @Override
  public View getRoot()
  {
    return rootLayout;
  }

  /** The card's headline line (valueText). */
  public final AppCompatTextView getHeadlineText() {
    return valueText;
  }
}
