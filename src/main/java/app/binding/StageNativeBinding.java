/*
 * Declares the views of a data-binding layout: section containers, paired audio and video
 * AppCompatCheckBox views with their containers, two FloatingActionButtons, a timer with a
 * CircularIndicatorProgressBar, LVCircularRing and LVCircularJump loading views, an ActionHolder
 * and a ParticipantListLayout. The class is abstract and extends ViewDataBinding, so a subclass
 * supplies the binding work that ViewDataBinding leaves abstract; this class only stores the root
 * and 31 views. Its constructor first hands the root to ViewDataBinding, then fills each field
 * once, and the fields stay final afterwards.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.core2.ActionHolder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ldoublem.loadingviewlib.view.LVCircularJump;
import com.ldoublem.loadingviewlib.view.LVCircularRing;

import in.quaralix.prep.ui.component.videocall.views.ParticipantListLayout;
import in.quaralix.prep.views.CircularIndicatorProgressBar;

public abstract class StageNativeBinding extends ViewDataBinding {
    /**
     * Assigned in the static block rather than at its declaration, so it is not a compile-time
     * constant: other classes read it at run time instead of inlining 0, and reading it first
     * initializes this class.
     */
    public static final int DEFAULT_MODE;
    public final LinearLayout bottomSectionLl;
    public final RelativeLayout bottomCenterBar;
    public final ConstraintLayout bottomSection;
    public final View myDivider;
    public final RelativeLayout centerSection;
    /**
     * FabEndcall and whiteboardFab are both FloatingActionButton, so the constructor accepts
     * either one in the other's slot.
     */
    public final FloatingActionButton FabEndcall;
    public final ImageView MeetIconIv;
    public final ActionHolder StageAnimationPlaceholder;
    public final CircularIndicatorProgressBar StageUserRoundedProgress;
    public final AppCompatTextView StageUserTimer;
    /**
     * The audio controls are two AppCompatCheckBox views, each with a RelativeLayout container,
     * plus two AppCompatImageView icons; the video controls repeat the checkbox-and-container
     * pairing.
     */
    public final AppCompatCheckBox audioOfImg;
    public final RelativeLayout audioOffContainer;
    public final AppCompatCheckBox audioOnImg;
    public final RelativeLayout audioOnbutton;
    public final AppCompatImageView audioicn;
    public final AppCompatImageView audioonoff;
    /**
     * citBudget and citCircularJump use the LVCircularRing and LVCircularJump view types from the
     * loadingviewlib library.
     */
    public final LVCircularRing citBudget;
    public final LVCircularJump citCircularJump;
    public final AppCompatImageView ivMuted;
    public final FloatingActionButton whiteboardFab;
    public final AppCompatCheckBox videoOfImg;
    public final RelativeLayout videoOffContainer;
    public final AppCompatCheckBox videoOnImg;
    public final FrameLayout layoutOverlay;
    public final ParticipantListLayout whiteboardLayout;
    public final RelativeLayout videoOnButton;
    public final RelativeLayout meetImgVideo;
    public final LinearLayout topSectionLl;
    public final RelativeLayout meetVideoRoot;
    public final RelativeLayout rightSideNavbar;
    public final FrameLayout whiteboardParentWhiteboardContainer;

    static {
        DEFAULT_MODE = 0;
    }

    /**
     * Takes the root and then 31 views by position; many neighbours share a type (RelativeLayout,
     * AppCompatCheckBox, AppCompatImageView, FloatingActionButton), so a swapped pair compiles and
     * binds the wrong view.
     */
    public StageNativeBinding(View view, LinearLayout bottomSectionLl, RelativeLayout bottomCenterBar,
                                  ConstraintLayout bottomSection, View myDivider, RelativeLayout centerSection,
                                  FloatingActionButton FabEndcall, ImageView MeetIconIv,
                                  ActionHolder StageAnimationPlaceholder,
                                  CircularIndicatorProgressBar StageUserRoundedProgress,
                                  AppCompatTextView StageUserTimer, AppCompatCheckBox audioOfImg,
                                  RelativeLayout audioOffContainer, AppCompatCheckBox audioOnImg,
                                  RelativeLayout audioOnbutton, AppCompatImageView audioicn,
                                  AppCompatImageView audioonoff, LVCircularRing citBudget,
                                  LVCircularJump citCircularJump, AppCompatImageView ivMuted,
                                  FloatingActionButton whiteboardFab, AppCompatCheckBox videoOfImg,
                                  RelativeLayout videoOffContainer, AppCompatCheckBox videoOnImg,
                                  FrameLayout layoutOverlay, ParticipantListLayout whiteboardLayout,
                                  RelativeLayout videoOnButton, RelativeLayout meetImgVideo,
                                  LinearLayout topSectionLl, RelativeLayout meetVideoRoot,
                                  RelativeLayout rightSideNavbar, FrameLayout whiteboardParentWhiteboardContainer) {
        // Forwards no component, the root view and 0 observed fields to ViewDataBinding before any field is set.
        super((Object) null, view, 0);
        // Fields are assigned only after super returns, so any code run during the super call sees
        // them as null.
        this.bottomSectionLl = bottomSectionLl;
        this.bottomCenterBar = bottomCenterBar;
        this.bottomSection = bottomSection;
        this.myDivider = myDivider;
        this.centerSection = centerSection;
        this.FabEndcall = FabEndcall;
        this.MeetIconIv = MeetIconIv;
        this.StageAnimationPlaceholder = StageAnimationPlaceholder;
        this.StageUserRoundedProgress = StageUserRoundedProgress;
        this.StageUserTimer = StageUserTimer;
        this.audioOfImg = audioOfImg;
        this.audioOffContainer = audioOffContainer;
        this.audioOnImg = audioOnImg;
        this.audioOnbutton = audioOnbutton;
        this.audioicn = audioicn;
        this.audioonoff = audioonoff;
        this.citBudget = citBudget;
        this.citCircularJump = citCircularJump;
        this.ivMuted = ivMuted;
        this.whiteboardFab = whiteboardFab;
        this.videoOfImg = videoOfImg;
        this.videoOffContainer = videoOffContainer;
        this.videoOnImg = videoOnImg;
        this.layoutOverlay = layoutOverlay;
        this.whiteboardLayout = whiteboardLayout;
        this.videoOnButton = videoOnButton;
        this.meetImgVideo = meetImgVideo;
        this.topSectionLl = topSectionLl;
        this.meetVideoRoot = meetVideoRoot;
        this.rightSideNavbar = rightSideNavbar;
        this.whiteboardParentWhiteboardContainer = whiteboardParentWhiteboardContainer;
    }
}
