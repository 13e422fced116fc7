/*
 * Inflates a layout with a card, a refresh layout, an included header and an OrientedViewPager,
 * and binds these children, throwing on the first absent one. inflate looks each view up in a
 * fixed order and wraps the included view in a ProgressHeaderBinding. It then passes everything to
 * the constructor, and getRoot returns the RelativeLayout that inflate produced.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import in.quaralix.prep.views.OrientedViewPager;

public final class CardPagerBinding
  implements ViewBinding
{
  public final CardView cardView;
  public final ProgressHeaderBinding innerBinding;
  public final RelativeLayout rootLayout;
  public final SwipeRefreshLayout refreshLayout;
  public final OrientedViewPager viewPager;

  public CardPagerBinding(RelativeLayout paramRelativeLayout, CardView paramCardView, SwipeRefreshLayout paramSwipeRefreshLayout, ProgressHeaderBinding paramProgressHeaderBinding, OrientedViewPager paramOrientedViewPager)
  {
    rootLayout = paramRelativeLayout;
    cardView = paramCardView;
    refreshLayout = paramSwipeRefreshLayout;
    innerBinding = paramProgressHeaderBinding;
    viewPager = paramOrientedViewPager;
  }

  public static CardPagerBinding inflate(LayoutInflater paramLayoutInflater)
  {
    // Inflated with no parent and no attachment, so the caller must add getRoot() to its own
    // hierarchy.
    View localView = paramLayoutInflater.inflate(2131558623, null, false);
    // i is set to each id just before its lookup, so a null result leaves i naming exactly that
    // view. For example, if the card and refresh layout exist but the included view does not, i
    // holds the third id when control falls out of the nested ifs.
    int i = 2131362004;
    CardView localCardView = (CardView)ViewBindings.findChildViewById(localView, 2131362004);
    if (localCardView != null)
    {
      i = 2131362152;
      SwipeRefreshLayout localSwipeRefreshLayout = (SwipeRefreshLayout)ViewBindings.findChildViewById(localView, 2131362152);
      if (localSwipeRefreshLayout != null)
      {
        i = 2131363116;
        View localView1 = ViewBindings.findChildViewById(localView, 2131363116);
        if (localView1 != null)
        {
          // The nested binding is built as soon as its view is found, before the pager lookup, so
          // its bind runs even when the pager is absent.
          ProgressHeaderBinding localProgressHeaderBinding = ProgressHeaderBinding.bind(localView1);
          i = 2131364554;
          OrientedViewPager localOrientedViewPager = (OrientedViewPager)ViewBindings.findChildViewById(localView, 2131364554);
          if (localOrientedViewPager != null)
            return new CardPagerBinding((RelativeLayout)localView, localCardView, localSwipeRefreshLayout, localProgressHeaderBinding, localOrientedViewPager);
        }
      }
    }
    // Reached only when a lookup returned null. The resource name of i goes into the exception
    // message instead of a partial binding being returned.
    String str = localView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(str));
  }

  @Override
  public View getRoot()
  {
    return rootLayout;
  }
}
