package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.R;
import in.quaralix.prep.ui.component.videocall.views.ParticipantListLayout;
import in.quaralix.prep.views.CircularIndicatorProgressBar;

/**
 * Binding of the interactive live class screen (activity_stage_native): video containers, the
 * participants grid, waiting and leave layers, the header and control rows and the chat panel.
 */
public final class StageCallBinding implements ViewBinding {
  @NonNull public final RelativeLayout root;
  @NonNull public final FrameLayout remoteVideoContainer;
  @NonNull public final ParticipantListLayout participantsGrid;
  @NonNull public final FrameLayout localVideoContainer;
  @NonNull public final LinearLayout waitingLayout;
  @NonNull public final CircularIndicatorProgressBar progressIndicator;
  @NonNull public final TextView timerText;
  @NonNull public final LinearLayout alternativeLayer;
  @NonNull public final Button openWebStageButton;
  @NonNull public final LinearLayout overlayHeader;
  @NonNull public final ImageView ivBack;
  @NonNull public final TextView stageTitle;
  @NonNull public final ImageView icMicMain;
  @NonNull public final ImageView icVideoMain;
  @NonNull public final LinearLayout overlayControls;
  @NonNull public final LinearLayout bottomLayout;
  @NonNull public final CheckBox micToggle;
  @NonNull public final CheckBox videoToggle;
  @NonNull public final ImageView chatButton;
  @NonNull public final Button btnLeaveCall;
  @NonNull public final IncludeRowBinding chatLayout;
  @NonNull public final LinearLayout leavePrompt;
  @NonNull public final Button confirmLeaveButton;
  @NonNull public final View keyboardView;

  private StageCallBinding(@NonNull View v) {
    root = (RelativeLayout) v;
    remoteVideoContainer = v.findViewById(R.id.remoteVideoContainer);
    participantsGrid = v.findViewById(R.id.participantsGrid);
    localVideoContainer = v.findViewById(R.id.localVideoContainer);
    waitingLayout = v.findViewById(R.id.waitingLayout);
    progressIndicator = v.findViewById(R.id.progressIndicator);
    timerText = v.findViewById(R.id.timerText);
    alternativeLayer = v.findViewById(R.id.alternativeLayer);
    openWebStageButton = v.findViewById(R.id.openWebStageButton);
    overlayHeader = v.findViewById(R.id.overlayHeader);
    ivBack = v.findViewById(R.id.ivBack);
    stageTitle = v.findViewById(R.id.stageTitle);
    icMicMain = v.findViewById(R.id.icMicMain);
    icVideoMain = v.findViewById(R.id.icVideoMain);
    overlayControls = v.findViewById(R.id.overlayControls);
    bottomLayout = v.findViewById(R.id.bottomLayout);
    micToggle = v.findViewById(R.id.micToggle);
    videoToggle = v.findViewById(R.id.videoToggle);
    chatButton = v.findViewById(R.id.chatButton);
    btnLeaveCall = v.findViewById(R.id.btnLeaveCall);
    chatLayout = IncludeRowBinding.bind(v.findViewById(R.id.stageChatLayout));
    leavePrompt = v.findViewById(R.id.leavePrompt);
    confirmLeaveButton = v.findViewById(R.id.confirmLeaveButton);
    keyboardView = v.findViewById(R.id.keyboardView);
  }

  @NonNull
  public static StageCallBinding inflate(@NonNull LayoutInflater inflater) {
    return new StageCallBinding(inflater.inflate(R.layout.activity_stage_native, null, false));
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }
}
