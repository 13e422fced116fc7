/*
 * Binding for a playback-controls layout whose views are held by AbstractPlayerBinding. This
 * subclass adds a static id-to-index table and a dirty-flag word guarded by synchronizing on the
 * instance. V marks the binding dirty and then calls Y, T reports whether any flag is set, and Q
 * clears all flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class PlaybackControlsBinding
    extends AbstractPlayerBinding
{
  // Maps view ids to their binding index
  public static final SparseIntArray viewIdMap;

  /**
   * Read and written only inside synchronized (this) blocks here, so Q, T and V see each other's
   * updates across threads.
   */
  public long mDirtyFlags;

  @Override
  public final void Q()
  {
    synchronized (this)
    {
      mDirtyFlags = 0L;
      return;
    }
  }

  @Override
  public final boolean T()
  {
    // The loop never repeats, because both branches return on the first pass.
    for (;;)
    {
      synchronized (this)
      {
        if (mDirtyFlags != 0L)
          return true;
      }
      return false;
    }
  }

  @Override
  public final void V()
  {
    synchronized (this)
    {
      // 2 is non-zero, so T returns true after this until the word is set back to zero, for
      // instance by Q.
      mDirtyFlags = 2L;
    }
    Y();
  }

  static
  {
    SparseIntArray localSparseIntArray = new SparseIntArray();
    viewIdMap = localSparseIntArray;
    // Ten entries, with indexes 1 through 10 each used once; no id maps to 0.
    localSparseIntArray.put(2131363413, 1);
    localSparseIntArray.put(2131364359, 2);
    localSparseIntArray.put(2131364241, 3);
    localSparseIntArray.put(2131363973, 4);
    localSparseIntArray.put(2131363455, 5);
    localSparseIntArray.put(2131363409, 6);
    localSparseIntArray.put(2131364348, 7);
    localSparseIntArray.put(2131363822, 8);
    localSparseIntArray.put(2131363851, 9);
    localSparseIntArray.put(2131362733, 10);
  }

  public PlaybackControlsBinding(View paramView, LinearLayout paramLinearLayout, ConstraintLayout paramConstraintLayout1, ConstraintLayout paramConstraintLayout2, FrameLayout paramFrameLayout, LinearLayout paramLinearLayout1, SeekBar paramSeekBar, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3)
  {
    super(paramView, paramLinearLayout, paramConstraintLayout1, paramConstraintLayout2, paramFrameLayout, paramLinearLayout1, paramSeekBar, paramTextView1, paramTextView2, paramTextView3);
  }
}
