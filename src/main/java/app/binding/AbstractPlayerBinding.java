/*
 * Base data-binding holder for a player screen: it keeps the root through ViewDataBinding and nine
 * child views as public final fields, so subclasses add only the binding bookkeeping. A subclass
 * passes each view up through the single constructor, and nothing here looks views up or checks
 * them for null.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractPlayerBinding extends ViewDataBinding {
   public final FrameLayout artworkContainer;

   public final ConstraintLayout bottomBar;

   public final LinearLayout controlsLayout;

   public final TextView currentTimeText;

   public final LinearLayout progressLayout;

   public final SeekBar seekBar;

   public final TextView titleText;

   public final TextView totalTimeText;

   public final ConstraintLayout topBar;

   public AbstractPlayerBinding(
      View root,
      LinearLayout controlsLayout,
      ConstraintLayout topBar,
      ConstraintLayout bottomBar,
      FrameLayout artworkContainer,
      LinearLayout progressLayout,
      SeekBar seekBar,
      TextView currentTimeText,
      TextView totalTimeText,
      TextView titleText
   ) {
      // No binding component; the 0 is passed unchanged to ViewDataBinding as its last constructor
      // argument.
      super(null, root, 0);
      // The constructor takes the views in a different order from the field declarations:
      // controls, top bar, bottom bar, artwork, progress, seek bar, current time, total time,
      // title. Several share a type, so callers must follow the parameter order.
      this.controlsLayout = controlsLayout;
      this.topBar = topBar;
      this.bottomBar = bottomBar;
      this.artworkContainer = artworkContainer;
      this.progressLayout = progressLayout;
      this.seekBar = seekBar;
      this.currentTimeText = currentTimeText;
      this.totalTimeText = totalTimeText;
      this.titleText = titleText;
   }
}
