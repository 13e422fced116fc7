/*
 * Abstract holder for the views of a player layout, extended by PlaybackControls-style bindings
 * such as PlayerLayoutBinding that add dirty tracking. It keeps each view in a final field,
 * including a nested AbstractPlayerBinding for the controls and a ComponentHolder. The constructor
 * passes the root view and the value 1 to the superclass and stores the rest.
 */
package app.binding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui3.ComponentHolder;

public abstract class ViewBindingBase
  extends androidx.databinding.e_2
{
  public final LinearLayout actionsLayout;
  public final RelativeLayout bottomPanel;
  public final TextView captionText;
  public final AbstractPlayerBinding controlsBinding;
  public final ComponentHolder controlsInclude;
  public final ImageView endIcon;
  public final FrameLayout frameLayout;
  public final LinearLayout containerLayout;
  public final ImageView leftIcon;
  public final ImageView rightIcon;
  public final ProgressBar timerBar;
  public final ImageView startIcon;
  public final LinearLayout surfaceContainer;
  public final RelativeLayout topPanel;
  public final ImageView thumbIcon;
  public final SurfaceView videoSurface;
  /**
   * Set to 0 once in the static initializer; nothing in this class changes it afterwards.
   */
  public static final int sLayoutVersion;

  static
  {
    sLayoutVersion = 0;
  }

  /**
   * Parameter order differs from field order, starting with containerLayout and ending with
   * surfaceContainer. PlayerLayoutBinding forwards its seventeen arguments in exactly this order,
   * so a swap between two ImageViews or two LinearLayouts compiles but binds the wrong view.
   */
  public ViewBindingBase(View paramView, LinearLayout paramLinearLayout1, ImageView paramImageView1, ImageView paramImageView2, RelativeLayout paramRelativeLayout1, RelativeLayout paramRelativeLayout2, TextView paramTextView, ComponentHolder paramcomponentHolder, ProgressBar paramProgressBar, ImageView paramImageView3, LinearLayout paramLinearLayout2, AbstractPlayerBinding paramabstractPlayerBinding, FrameLayout paramFrameLayout, ImageView paramImageView4, ImageView paramImageView5, SurfaceView paramSurfaceView, LinearLayout paramLinearLayout3)
  {
    // The root view goes only to the superclass and is not stored in a field here, and Java
    // requires this call before any field assignment.
    super(1, paramView);
    containerLayout = paramLinearLayout1;
    startIcon = paramImageView1;
    endIcon = paramImageView2;
    topPanel = paramRelativeLayout1;
    bottomPanel = paramRelativeLayout2;
    captionText = paramTextView;
    controlsInclude = paramcomponentHolder;
    timerBar = paramProgressBar;
    thumbIcon = paramImageView3;
    actionsLayout = paramLinearLayout2;
    controlsBinding = paramabstractPlayerBinding;
    frameLayout = paramFrameLayout;
    leftIcon = paramImageView4;
    rightIcon = paramImageView5;
    videoSurface = paramSurfaceView;
    surfaceContainer = paramLinearLayout3;
  }
}
