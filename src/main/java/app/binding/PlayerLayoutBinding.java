/*
 * Binding for a player layout whose views are held by ViewBindingBase. This class adds dirty
 * tracking that cascades into the nested controls binding. V marks this binding, forwards V to
 * controlsBinding, then calls Y; T is true when either this binding or the nested one has pending
 * flags; Q clears this binding's flags and then calls R on the nested one. The static block
 * describes the one included controls layout and maps the other view ids to binding indexes.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class PlayerLayoutBinding
  extends ViewBindingBase
{
  public static final IncludeMap sIncludes;
  public static final SparseIntArray sViewsWithIds;

  /**
   * Guarded by synchronizing on this; the nested binding's pending state is not stored here.
   */
  public long mDirtyFlags;

  @Override
  public final void Q()
  {
    synchronized (this)
    {
      mDirtyFlags = 0L;
    }
    // Called after the lock is released, so the nested binding is never entered while this
    // instance's monitor is held.
    controlsBinding.R();
  }

  @Override
  public final boolean T()
  {
    synchronized (this)
    {
      long l = mDirtyFlags;
      if (l != 0L)
        return true;
    }
    // Checked outside the lock for the same reason. When both checks fail, nothing is pending in
    // either binding.
    if (controlsBinding.T())
      return true;
    return false;
  }

  @Override
  public final void V()
  {
    synchronized (this)
    {
      // Leaves the word at 4 before Y is called, so T reports pending until the word is set back
      // to zero.
      mDirtyFlags = 4L;
    }
    // The nested binding is marked before Y runs on this one, so the child's V has already
    // returned when Y is called.
    controlsBinding.V();
    Y();
  }

  static
  {
    // Slot 1 of each IncludeMap array describes the single include: its layout name, the binding
    // index it occupies and its matching layoutIds entry. All three arrays must stay aligned at
    // the same slot.
    IncludeMap localIncludeMap = new IncludeMap(25);
    sIncludes = localIncludeMap;
    String[] arrayOfString = new String[1];
    arrayOfString[0] = "ivs_player_controls";
    // The player controls layout is included at binding index 4
    ((String[][])localIncludeMap.layouts)[1] = arrayOfString;
    ((int[][])localIncludeMap.indexes)[1] = new int[] { 4 };
    ((int[][])localIncludeMap.layoutIds)[1] = new int[] { 2131558719 };
    SparseIntArray localSparseIntArray = new SparseIntArray();
    sViewsWithIds = localSparseIntArray;
    // Fifteen ids map to index 3 and to 5 through 18. Index 4 is absent here and is the index
    // given to the include above, and 0 to 2 do not appear in this table.
    localSparseIntArray.put(2131363051, 3);
    localSparseIntArray.put(2131363418, 5);
    localSparseIntArray.put(2131364005, 6);
    localSparseIntArray.put(2131363366, 7);
    localSparseIntArray.put(2131362719, 8);
    localSparseIntArray.put(2131363412, 9);
    localSparseIntArray.put(2131363531, 10);
    localSparseIntArray.put(2131363405, 11);
    localSparseIntArray.put(2131362703, 12);
    localSparseIntArray.put(2131362830, 13);
    localSparseIntArray.put(2131364144, 14);
    localSparseIntArray.put(2131361969, 15);
    localSparseIntArray.put(2131362831, 16);
    localSparseIntArray.put(2131363459, 17);
    localSparseIntArray.put(2131364508, 18);
  }

  public PlayerLayoutBinding(View paramView, LinearLayout paramLinearLayout, ImageView paramImageView1, ImageView paramImageView2, RelativeLayout paramRelativeLayout1, RelativeLayout paramRelativeLayout2, TextView paramTextView, app.ui3.ComponentHolder paramcomponentHolder, ProgressBar paramProgressBar, ImageView paramImageView3, LinearLayout paramLinearLayout1, AbstractPlayerBinding paramabstractPlayerBinding, FrameLayout paramFrameLayout, ImageView paramImageView4, ImageView paramImageView5, SurfaceView paramSurfaceView, LinearLayout paramLinearLayout2)
  {
    super(paramView, paramLinearLayout, paramImageView1, paramImageView2, paramRelativeLayout1, paramRelativeLayout2, paramTextView, paramcomponentHolder, paramProgressBar, paramImageView3, paramLinearLayout1, paramabstractPlayerBinding, paramFrameLayout, paramImageView4, paramImageView5, paramSurfaceView, paramLinearLayout2);
  }
}
