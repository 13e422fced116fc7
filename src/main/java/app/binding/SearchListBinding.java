/*
 * Binds a screen that shows a chart beside a list. bind finds an icon, a title, a legend list and
 * a chart child under the root, wraps the chart child with SingleViewBinding.bind and keeps the
 * result as innerBinding. The one-argument inflate passes through to the three-argument one with
 * no parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.R;

public final class SearchListBinding implements ViewBinding {
   public final AppCompatImageView iconImage;

   public final RelativeLayout rootLayout;

   public final SingleViewBinding innerBinding;

   public final RecyclerView recyclerView;

   public final AppCompatTextView titleText;

   public SearchListBinding(
      RelativeLayout rootLayout,
      AppCompatImageView iconImage,
      SingleViewBinding innerBinding,
      RecyclerView recyclerView,
      AppCompatTextView titleText
   ) {
      this.rootLayout = rootLayout;
      this.iconImage = iconImage;
      this.innerBinding = innerBinding;
      this.recyclerView = recyclerView;
      this.titleText = titleText;
   }

   @Override
   public final View getRoot() {
      return this.rootLayout;
   }

   /**
    * Binding of fragment_block_analytics (BlockAnalyticsFragment): the included bar-graph layout
    * holds the section chart, recyclerView the section legend, iconImage the play button and
    * titleText the minutes of the frame shown.
    */
   public static SearchListBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static SearchListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The parent is used only for LayoutParams; attachToParent true with a null parent makes
      // addView throw.
      View root = inflater.inflate(R.layout.fragment_block_analytics, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static SearchListBinding bind(View rootView) {
      return new SearchListBinding(
         (RelativeLayout) rootView,
         (AppCompatImageView) rootView.findViewById(R.id.icon_image),
         SingleViewBinding.bind(rootView.findViewById(R.id.chart)),
         (RecyclerView) rootView.findViewById(R.id.legend_list),
         (AppCompatTextView) rootView.findViewById(R.id.title_text)
      );
   }
}
