/*
 * Turns an inflated view into the matching generated binding object for six app layouts. A static
 * table maps each layout resource id to a case number from 1 to 6, and b switches on that number.
 * Each case checks the root view's tag string to pick the layout variant, casts each element of
 * the Object array from ViewDataBinding.X at a fixed index, builds the binding, clears tags and
 * returns it. Unknown layout ids yield null, an untagged view throws RuntimeException, and a tag
 * matching no variant throws IllegalArgumentException. collectDependencies returns one further
 * mapper from the data binding base adapters library.
 */
package in.quaralix.prep;

import app.binding.VideocallActivityStageBinding;
import app.binding.VideocallStageBroadcastOptionViewBinding;
import app.binding.VideocallStageOptionViewBinding;
import app.binding.AbstractPlayerBinding;
import app.binding.PlayerBinding;
import app.binding.PlaybackControlsBinding;
import app.binding.PlayerLayoutBinding;
import app.binding.SparseTextImageBinding;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import com.amazonaws.ivs.broadcast.s_2;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ldoublem.loadingviewlib.view.LVCircularJump;
import com.ldoublem.loadingviewlib.view.LVCircularRing;

import app.core2.ActionHolder;

import in.quaralix.prep.ui.component.videocall.views.ParticipantListLayout;
import in.quaralix.prep.views.CircularIndicatorProgressBar;

import java.util.ArrayList;
import java.util.List;

import app.ui3.ComponentHolder;

/**
 * Every mapping goes through the static lookup table first, so the switch in b only sees the
 * values 1 to 6 stored there.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are layout resource ids and values are the case labels of the switch in b. Value 0 is
   * never stored, because SparseIntArray.get returns 0 for a missing key and b treats that as an
   * unknown layout. The initial capacity of 6 equals the number of entries.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);
  static {
    // Each value here must equal a case label below. Adding a layout needs both a put and a
    // matching case, or b falls through to default and returns null.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ivs_player_controls, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ivs_video_player_activity, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.selector_list_item, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.videocall_activity_stage, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.videocall_stage_broadcast_option_view, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.videocall_stage_option_view, 6);
  }

  @Override
  public final ViewDataBinding b(int layoutId, View view) {
    // Example: R.layout.selector_list_item gives 3 and reaches case 3. An id that is not in the
    // table gives 0 and skips straight to return null without reading the tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Each case compares the tag with fixed strings. A view without a tag cannot be matched to
      // any variant, so for every known layout it fails early here.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // ivs_player_controls is the only layout with two variants. The layout-land tag builds a
          // PlaybackControlsBinding and the layout tag builds a PlayerBinding, both from the same
          // 11 slots and in the same constructor argument order.
          if ("layout-land/ivs_player_controls_0".equals(tag)) {
            // The length 11 is one more than the highest index read below (10). A cast to the
            // wrong view type at any index throws ClassCastException.
            Object[] bindings = ViewDataBinding.X(view, 11, null, PlaybackControlsBinding.sViewsWithIds);
            Guideline guideline10 = (Guideline) bindings[10];
            LinearLayout linearLayout6 = (LinearLayout) bindings[6];
            ConstraintLayout constraintLayout1 = (ConstraintLayout) bindings[1];
            ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
            FrameLayout frameLayout5 = (FrameLayout) bindings[5];
            LinearLayout linearLayout8 = (LinearLayout) bindings[8];
            SeekBar seekBar9 = (SeekBar) bindings[9];
            TextView textView4 = (TextView) bindings[4];
            TextView textView3 = (TextView) bindings[3];
            TextView textView7 = (TextView) bindings[7];
            TextView textView2 = (TextView) bindings[2];
            // Arguments follow the constructor's parameter order, not the array index order, so
            // textView3 comes before textView7 and textView2. Swapping them would put views in the
            // wrong fields.
            PlaybackControlsBinding binding = new PlaybackControlsBinding(view, linearLayout6, constraintLayout1,
                constraintLayout0, frameLayout5, linearLayout8, seekBar9, textView3, textView7, textView2);
            // -1L sets all 64 bits of mDirtyFlags before V is called. Every case below does the
            // same.
            binding.mDirtyFlags = -1L;
            // Clearing the plain tag leaves the keyed tag set below untouched, since View keeps
            // keyed tags apart from its plain tag.
            binding.rootLayout.setTag(null);
            // tag id under which the binding is stored on its root view
            view.setTag(2131362459, binding);
            binding.V();
            return binding;
          }
          if ("layout/ivs_player_controls_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.X(view, 11, null, PlayerBinding.sViewsWithIds);
            Guideline guideline10 = (Guideline) bindings[10];
            LinearLayout linearLayout6 = (LinearLayout) bindings[6];
            ConstraintLayout constraintLayout1 = (ConstraintLayout) bindings[1];
            ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
            FrameLayout frameLayout5 = (FrameLayout) bindings[5];
            LinearLayout linearLayout8 = (LinearLayout) bindings[8];
            SeekBar seekBar9 = (SeekBar) bindings[9];
            TextView textView4 = (TextView) bindings[4];
            TextView textView3 = (TextView) bindings[3];
            TextView textView7 = (TextView) bindings[7];
            TextView textView2 = (TextView) bindings[2];
            PlayerBinding binding = new PlayerBinding(view, linearLayout6, constraintLayout1, constraintLayout0,
                frameLayout5, linearLayout8, seekBar9, textView3, textView7, textView2);
            binding.mDirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            // This uses the same key as the landscape branch, so either variant is stored in the
            // same keyed slot of its root view.
            view.setTag(2131362459, binding);
            binding.V();
            return binding;
          }
          // Reached when the tag is non-null but equals neither ivs_player_controls string, for
          // example a tag belonging to a different layout.
          throw new IllegalArgumentException(s_2.m(tag, "The tag for ivs_player_controls is invalid. Received: "));
        }
        case  2: {
          if ("layout/ivs_video_player_activity_0".equals(tag)) {
            // There are 19 slots, indexes 0 to 18. This is the only case that passes a non-null
            // third argument, PlayerLayoutBinding.sIncludes.
            Object[] bindings = ViewDataBinding.X(view, 19, PlayerLayoutBinding.sIncludes, PlayerLayoutBinding.sViewsWithIds);
            LinearLayout linearLayout2 = (LinearLayout) bindings[2];
            ImageView imageView15 = (ImageView) bindings[15];
            ImageView imageView12 = (ImageView) bindings[12];
            RelativeLayout relativeLayout8 = (RelativeLayout) bindings[8];
            RelativeLayout relativeLayout13 = (RelativeLayout) bindings[13];
            TextView textView16 = (TextView) bindings[16];
            Object included3 = bindings[3];
            // Slot 3 may be null. Only a present view is passed to ComponentHolder.bind; otherwise
            // the constructor receives a null holder rather than an exception being thrown.
            ComponentHolder componentHolder3 = included3 != null ? ComponentHolder.bind((View) included3) : null;
            ProgressBar progressBar7 = (ProgressBar) bindings[7];
            ImageView imageView11 = (ImageView) bindings[11];
            LinearLayout linearLayout9 = (LinearLayout) bindings[9];
            // Slot 4 is cast to AbstractPlayerBinding rather than to a view type, and the
            // constructor receives it in that position.
            AbstractPlayerBinding playerBinding4 = (AbstractPlayerBinding) bindings[4];
            FrameLayout frameLayout5 = (FrameLayout) bindings[5];
            ImageView imageView17 = (ImageView) bindings[17];
            ImageView imageView10 = (ImageView) bindings[10];
            SurfaceView surfaceView6 = (SurfaceView) bindings[6];
            LinearLayout linearLayout14 = (LinearLayout) bindings[14];
            LinearLayout linearLayout18 = (LinearLayout) bindings[18];
            PlayerLayoutBinding binding = new PlayerLayoutBinding(view, linearLayout2, imageView15, imageView12,
                relativeLayout8, relativeLayout13, textView16, componentHolder3, progressBar7, imageView11,
                linearLayout9, playerBinding4, frameLayout5, imageView17, imageView10, surfaceView6, linearLayout18);
            binding.mDirtyFlags = -1L;
            // Tags are cleared on contentLayout and on slots 0 and 1 only after construction, so
            // the tag check above must run first.
            binding.contentLayout.setTag(null);
            ((CoordinatorLayout) bindings[0]).setTag(null);
            ((ConstraintLayout) bindings[1]).setTag(null);
            // link the included binding to the one that contains it
            ViewDataBinding includedBinding = binding.includedBinding;
            // includedBinding may be null, so the link is made only when it exists.
            if (includedBinding != null) {
              includedBinding.Y = binding;
            }
            // Cases 2, 3, 4 and 6 call Z with the root view, whereas cases 1 and 5 store the
            // binding under the keyed tag instead. V comes last in every case.
            binding.Z(view);
            binding.V();
            return binding;
          }
          throw new IllegalArgumentException(s_2.m(tag, "The tag for ivs_video_player_activity is invalid. Received: "));
        }
        case  3: {
          if ("layout/selector_list_item_0".equals(tag)) {
            // There are 3 slots. Index 0 is the RelativeLayout whose tag is cleared below, and
            // indexes 1 and 2 go to the constructor.
            Object[] bindings = ViewDataBinding.X(view, 3, null, SparseTextImageBinding.sViewsWithIds);
            TextView textView1 = (TextView) bindings[1];
            ImageView imageView2 = (ImageView) bindings[2];
            SparseTextImageBinding binding = new SparseTextImageBinding(view, textView1, imageView2);
            binding.mDirtyFlags = -1L;
            ((RelativeLayout) bindings[0]).setTag(null);
            binding.Z(view);
            binding.V();
            return binding;
          }
          throw new IllegalArgumentException(s_2.m(tag, "The tag for selector_list_item is invalid. Received: "));
        }
        case  4: {
          if ("layout/videocall_activity_stage_0".equals(tag)) {
            // There are 35 slots, indexes 0 to 34. The constructor order is long and unrelated to
            // index order. Checking each argument against its parameter is the only guard against
            // swapping views of the same type, such as the four AppCompatCheckBox slots 13, 15, 22
            // and 24.
            Object[] bindings = ViewDataBinding.X(view, 35, null, VideocallActivityStageBinding.sViewsWithIds);
            LinearLayout linearLayout31 = (LinearLayout) bindings[31];
            RelativeLayout relativeLayout30 = (RelativeLayout) bindings[30];
            ConstraintLayout constraintLayout2 = (ConstraintLayout) bindings[2];
            View view10 = (View) bindings[10];
            RelativeLayout relativeLayout16 = (RelativeLayout) bindings[16];
            FloatingActionButton actionButton18 = (FloatingActionButton) bindings[18];
            ImageView imageView11 = (ImageView) bindings[11];
            Object included1 = bindings[1];
            // As in case 2, a missing included view in slot 1 gives a null ActionHolder instead of
            // an exception.
            ActionHolder actionHolder1 = included1 != null ? ActionHolder.bind((View) included1) : null;
            CircularIndicatorProgressBar progressBar33 = (CircularIndicatorProgressBar) bindings[33];
            AppCompatTextView textView34 = (AppCompatTextView) bindings[34];
            AppCompatCheckBox checkBox15 = (AppCompatCheckBox) bindings[15];
            RelativeLayout relativeLayout14 = (RelativeLayout) bindings[14];
            AppCompatCheckBox checkBox13 = (AppCompatCheckBox) bindings[13];
            RelativeLayout relativeLayout12 = (RelativeLayout) bindings[12];
            AppCompatImageView imageView8 = (AppCompatImageView) bindings[8];
            AppCompatImageView imageView17 = (AppCompatImageView) bindings[17];
            LVCircularRing circularRing29 = (LVCircularRing) bindings[29];
            LVCircularJump circularJump7 = (LVCircularJump) bindings[7];
            LVCircularJump circularJump27 = (LVCircularJump) bindings[27];
            AppCompatImageView imageView26 = (AppCompatImageView) bindings[26];
            FloatingActionButton actionButton23 = (FloatingActionButton) bindings[23];
            AppCompatCheckBox checkBox22 = (AppCompatCheckBox) bindings[22];
            AppCompatImageView imageView25 = (AppCompatImageView) bindings[25];
            RelativeLayout relativeLayout21 = (RelativeLayout) bindings[21];
            AppCompatCheckBox checkBox24 = (AppCompatCheckBox) bindings[24];
            FrameLayout frameLayout4 = (FrameLayout) bindings[4];
            ParticipantListLayout participantList20 = (ParticipantListLayout) bindings[20];
            RelativeLayout relativeLayout19 = (RelativeLayout) bindings[19];
            RelativeLayout relativeLayout28 = (RelativeLayout) bindings[28];
            LinearLayout linearLayout5 = (LinearLayout) bindings[5];
            RelativeLayout relativeLayout3 = (RelativeLayout) bindings[3];
            RelativeLayout relativeLayout32 = (RelativeLayout) bindings[32];
            FrameLayout frameLayout9 = (FrameLayout) bindings[9];
            AppCompatTextView textView6 = (AppCompatTextView) bindings[6];
            VideocallActivityStageBinding binding = new VideocallActivityStageBinding(view, linearLayout31,
                relativeLayout30, constraintLayout2, view10, relativeLayout16, actionButton18, imageView11,
                actionHolder1, progressBar33, textView34, checkBox15, relativeLayout14, checkBox13,
                relativeLayout12, imageView8, imageView17, circularRing29, circularJump7, imageView26,
                actionButton23, checkBox22, relativeLayout21, checkBox24, frameLayout4, participantList20,
                relativeLayout19, relativeLayout28, linearLayout5, relativeLayout3, relativeLayout32, frameLayout9);
            // The tag of slot 0 is cleared after construction, so it plays no part in the tag
            // check above.
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            binding.Z(view);
            binding.V();
            return binding;
          }
          throw new IllegalArgumentException(s_2.m(tag, "The tag for videocall_activity_stage is invalid. Received: "));
        }
        case  5: {
          if ("layout/videocall_stage_broadcast_option_view_0".equals(tag)) {
            // Both trailing arguments are null here, unlike the other cases, which pass their
            // binding class's sViewsWithIds. All four slots, 0 to 3, are passed to the
            // constructor.
            Object[] bindings = ViewDataBinding.X(view, 4, null, null);
            ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
            TextView textView3 = (TextView) bindings[3];
            EditText editText1 = (EditText) bindings[1];
            EditText editText2 = (EditText) bindings[2];
            VideocallStageBroadcastOptionViewBinding binding = new VideocallStageBroadcastOptionViewBinding(view,
                constraintLayout0, textView3, editText1, editText2);
            binding.mDirtyFlags = -1L;
            // Tags are cleared on all four bound fields. The binding then goes into the same keyed
            // slot used in case 1.
            binding.rootLayout.setTag(null);
            binding.titleView.setTag(null);
            binding.firstInput.setTag(null);
            binding.secondInput.setTag(null);
            view.setTag(2131362459, binding);
            binding.V();
            return binding;
          }
          throw new IllegalArgumentException(s_2.m(tag, "The tag for videocall_stage_broadcast_option_view is invalid. Received: "));
        }
        case  6: {
          if ("layout/videocall_stage_option_view_0".equals(tag)) {
            // There are 4 slots, but the constructor receives only the root view and the TextView
            // at index 1.
            Object[] bindings = ViewDataBinding.X(view, 4, null, VideocallStageOptionViewBinding.sViewsWithIds);
            TextView textView3 = (TextView) bindings[3];
            EditText editText2 = (EditText) bindings[2];
            TextView textView1 = (TextView) bindings[1];
            VideocallStageOptionViewBinding binding = new VideocallStageOptionViewBinding(view, textView1);
            binding.mDirtyFlags = -1L;
            ((ConstraintLayout) bindings[0]).setTag(null);
            // Clearing happens after construction, as in the other cases, so the label's tag is
            // already gone when V runs.
            binding.optionLabel.setTag(null);
            binding.Z(view);
            binding.V();
            return binding;
          }
          throw new IllegalArgumentException(s_2.m(tag, "The tag for videocall_stage_option_view is invalid. Received: "));
        }
        // Each value 1 to 6 stored in the table has its own case, so this only leaves the switch
        // for a value outside that range.
        default:
          break;
      }
    }
    // Reached for layout ids absent from the table, whose lookup gives 0.
    return null;
  }

  /**
   * Takes an array of root views and reads the tag of the first view only.
   */
  @Override
  public final ViewDataBinding c(View[] views, int layoutId) {
    // An empty array returns null before the lookup, so views[0] is never read out of range.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known id the first view must be tagged, or a RuntimeException is thrown. No switch
    // follows, so every path that does not throw returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Each call builds a new one-element list holding a new base adapters mapper, so callers never
   * share a list or mapper instance.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
