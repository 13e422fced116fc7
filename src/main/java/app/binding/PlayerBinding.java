/*
 * Concrete player binding: it passes the nine views straight to its parent and tracks pending work
 * in one long flag word guarded by synchronized blocks. invalidateAll marks work and asks for a
 * rebind, hasPendingBindings reports it, and executeBindings clears it without setting any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class PlayerBinding extends AbstractPlayerBinding {
   /**
    * Ten int keys, each mapped to an index from 1 to 10, filled once when the class loads.
    */
   public static final SparseIntArray viewIndexMap = new SparseIntArray();

   public long dirtyFlags;

   static {
      viewIndexMap.put(2131363413, 1);
      viewIndexMap.put(2131364359, 2);
      viewIndexMap.put(2131364241, 3);
      viewIndexMap.put(2131363973, 4);
      viewIndexMap.put(2131363455, 5);
      viewIndexMap.put(2131363409, 6);
      viewIndexMap.put(2131364348, 7);
      viewIndexMap.put(2131363822, 8);
      viewIndexMap.put(2131363851, 9);
      viewIndexMap.put(2131362733, 10);
   }

   public PlayerBinding(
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
      super(root, controlsLayout, topBar, bottomBar, artworkContainer, progressLayout, seekBar, currentTimeText, totalTimeText, titleText);
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         return this.dirtyFlags != 0L;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         // After this call hasPendingBindings returns true until executeBindings resets the word
         // to 0; requestRebind runs outside the lock.
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }
}
