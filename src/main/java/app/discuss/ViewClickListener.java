/*
 * Dispatches clicks for many unrelated screens and library widgets through one
 * View.OnClickListener. The constructor stores a target and a type code, and onClick casts the
 * target to the class that code expects before acting. A mismatched pair fails with
 * ClassCastException at click time, so each code must be paired with the right target. The actions
 * include submitting a post, opening the plans screen, going back, undoing a poll option, editing
 * Media3 track overrides, toggling a date picker's selector, and forwarding AlertDialog button
 * messages. Others cancel a bottom sheet, route CleverTap in-app buttons and dismissals, and
 * collapse a toolbar's expanded action view.
 */
package app.discuss;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckedTextView;

import androidx.appcompat.widget.Toolbar;
import androidx.media3.ui.TrackSelectionView;

import com.clevertap.android.sdk.inapp.CTInAppNotification;
import com.clevertap.android.sdk.inapp.CTInAppNotificationButton;
import com.clevertap.android.sdk.inapp.InAppButtonAccess;
import com.clevertap.android.sdk.inbox.CTInboxActivity;

import in.quaralix.prep.data.manipulation.LargeDataHandler;
import in.quaralix.prep.ui.component.discuss.CreatePostBase;
import in.quaralix.prep.ui.component.discuss.DiscussActivity;
import in.quaralix.prep.ui.component.discuss.DiscussAuthorPostsActivity;
import in.quaralix.prep.ui.component.discuss.DiscussPermaLinkActivity;
import in.quaralix.prep.ui.component.discuss.FullScreenImageActivity;
import in.quaralix.prep.ui.component.testupgrade.TestUpgradeActivity;
import in.quaralix.prep.ui.component.webview.NormalWebViewActivity;

import app.adapters.MixedListAdapter;
import app.adapters.OptionAdapter;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.Tracks;
import app.home.adapters.IndexedTimeline;
import androidx.media3.ui.TrackSelectionViewAccess;
import com.google.common.collect.ImmutableList;
import app.settings.TrackSelectionState;
import androidx.appcompat.app.AlertControllerAccess;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogAccess;
import com.clevertap.android.sdk.inapp.CTInAppBaseFullHtmlFragment;
import com.clevertap.android.sdk.inapp.CTInAppNativeCoverFragment;
import com.clevertap.android.sdk.inapp.CTInAppBaseFullNativeFragment;
import com.clevertap.android.sdk.inapp.CTInAppNativeHalfInterstitialFragment;
import com.clevertap.android.sdk.inapp.InAppAccess;
import com.clevertap.android.sdk.inapp.CTInAppNativeInterstitialFragment;
import com.clevertap.android.sdk.inapp.CTInAppBaseFragment;
import com.clevertap.android.sdk.CleverTapAPI;
import com.clevertap.android.sdk.DidClickForHardPermissionListener;
import com.clevertap.android.sdk.Logger;
import android.content.DialogInterface;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.widget.ToolbarMenuAccess;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class ViewClickListener implements View.OnClickListener {
    /**
     * This code selects the case in onClick. Codes 0 to 19 have their own case, and any other
     * value, including a negative one, finishes a CTInboxActivity.
     */
    public final int type;
    public final Object target;

    public ViewClickListener(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        // This stays 0 and serves as the "no" result of the option-count test in case 5.
        int i = 0;

        // Both start as null so that the null checks in cases 19 and 9 see no value when nothing
        // is found.
        MenuItemImpl expandableMenuItem = null;
        Message message = null;

        Object obj = this.target;
        switch (this.type) {
            case 0:
                CreatePostBase createPostBase = (CreatePostBase) obj;
                ((InputMethodManager) createPostBase.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
                createPostBase.submitPost();
                return;
            case 1:
                DiscussActivity discussActivity = (DiscussActivity) obj;
                // Opens TestUpgradeActivity with the header "Plans". The plan.type extra is the
                // wallet URL held by LargeDataHandler, or a fixed fallback URL when that is null.
                if (LargeDataHandler.getInstance().walletUrl != null) {
                    discussActivity.startActivity(new Intent(discussActivity.getApplicationContext(), (Class<?>) TestUpgradeActivity.class).putExtra("action_header", "Plans").putExtra("plan.type", LargeDataHandler.getInstance().walletUrl));
                    return;
                } else {
                    discussActivity.startActivity(new Intent(discussActivity.getApplicationContext(), (Class<?>) TestUpgradeActivity.class).putExtra("action_header", "Plans").putExtra("plan.type", "https://www.learnhub.example/myaccount/buy/android/geturl.php?c=wallet"));
                    return;
                }
            case 2:
                ((DiscussAuthorPostsActivity) obj).onBackPressed();
                return;
            case 3:
                ((DiscussPermaLinkActivity) obj).onBackPressed();
                return;
            case 4:
                ((FullScreenImageActivity) obj).onBackPressed();
                return;
            case 5:
                // The target is an OptionAdapter whose callback must be a CreatePostBase. The
                // click first clears the chosen answer on the post and on both adapters.
                CreatePostBase postBase = (CreatePostBase) ((OptionAdapter) obj).callback;
                postBase.optionsRecycler.setAdapter(postBase.optionsAdapter);
                postBase.selectedAnswer = -1;
                MixedListAdapter mixedListAdapter = postBase.pollAdapter;
                mixedListAdapter.selection = -1;
                mixedListAdapter.notifyDataSetChanged();
                postBase.pollCheckBox.setChecked(false);
                // With no option list, or one holding at most one option, enablePoll is called
                // instead of removing anything. For example, a size of 1 calls enablePoll, while a
                // size of 3 removes the third option.
                if (postBase.options == null) {
                    postBase.enablePoll();
                    return;
                } else if ((postBase.options.size() <= 1 ? i : 1) == 0) {
                    postBase.enablePoll();
                    return;
                } else {
                    // The last option is removed and its old position, which equals the new size,
                    // is notified. For example, with 4 options, index 3 is removed and
                    // notifyItemRemoved(3) is sent.
                    ArrayList optionList = postBase.options;
                    optionList.remove(optionList.size() - 1);
                    postBase.pollAdapter.notifyItemRemoved(postBase.options.size());
                    postBase.setAddOptionVisible(true);
                    postBase.pollOptionsRecycler.smoothScrollToPosition(postBase.options.size() - 1);
                    // Points the answer adapter at the new last index and sets its maxOptions to
                    // selectedAnswer, which is -1 after the reset above.
                    postBase.optionsAdapter.selectedPosition = postBase.options.size() - 1;
                    OptionAdapter optionAdapter = postBase.optionsAdapter;
                    optionAdapter.maxOptions = postBase.selectedAnswer;
                    optionAdapter.notifyDataSetChanged();
                    // 0 is View.VISIBLE. While the add-option control is visible and the list does
                    // not hold 12 entries, setAddOptionVisible(true) runs again.
                    if (postBase.addOptionLayout.getVisibility() == 0 && postBase.options.size() != 12) {
                        postBase.setAddOptionVisible(true);
                    }
                    return;
                }
            case 6:
                TrackSelectionView trackSelectionView = (TrackSelectionView) obj;
                // The disable view clears every override and marks the view disabled. The default
                // view clears them and re-enables it. Any other view re-enables it and edits the
                // override for that track's group.
                if (view == TrackSelectionViewAccess.disableView(trackSelectionView)) {
                    TrackSelectionViewAccess.setDisabled(trackSelectionView, true);
                    TrackSelectionViewAccess.overrides(trackSelectionView).clear();
                } else if (view == TrackSelectionViewAccess.defaultView(trackSelectionView)) {
                    TrackSelectionViewAccess.setDisabled(trackSelectionView, false);
                    TrackSelectionViewAccess.overrides(trackSelectionView).clear();
                } else {
                    TrackSelectionViewAccess.setDisabled(trackSelectionView, false);
                    // Any other clicked view must carry a TrackInfo tag. getClass() throws
                    // NullPointerException right away if the tag is missing.
                    Object tag = view.getTag();
                    tag.getClass();
                    Object indexedTimeline = tag;
                    // The tag supplies both the track group and the track's index within it.
                    // Overrides are keyed by the group's media TrackGroup.
                    Tracks.Group trackGroupHolder = TrackSelectionViewAccess.trackGroup(indexedTimeline);
                    TrackGroup trackGroup = trackGroupHolder.getMediaTrackGroup();
                    TrackSelectionOverride post = (TrackSelectionOverride) TrackSelectionViewAccess.overrides(trackSelectionView).get(trackGroup);
                    int trackIndex = TrackSelectionViewAccess.trackIndex(indexedTimeline);
                    // With no entry for this group yet, the clicked index becomes its only entry.
                    // The overrides are emptied first unless multiple overrides are allowed.
                    if (post == null) {
                        if (!TrackSelectionViewAccess.allowMultipleOverrides(trackSelectionView) && TrackSelectionViewAccess.overrides(trackSelectionView).size() > 0) {
                            TrackSelectionViewAccess.overrides(trackSelectionView).clear();
                        }
                        TrackSelectionViewAccess.overrides(trackSelectionView).put(trackGroup, new TrackSelectionOverride(trackGroup, ImmutableList.of(trackIndex)));
                    } else {
                        // The index list is copied so the stored TrackSelectionOverride is replaced,
                        // never changed in place.
                        ArrayList trackIndices = new ArrayList(post.trackIndices);
                        boolean isChecked = ((CheckedTextView) view).isChecked();
                        // adaptive needs the view to allow adaptive selections and the group to
                        // support them. removable also holds when multiple overrides are allowed
                        // and there is more than one track group.
                        boolean adaptive = TrackSelectionViewAccess.allowAdaptiveSelections(trackSelectionView) && trackGroupHolder.isAdaptiveSupported();
                        boolean removable = adaptive || (TrackSelectionViewAccess.allowMultipleOverrides(trackSelectionView) && TrackSelectionViewAccess.trackGroups(trackSelectionView).size() > 1);
                        // A checked index is removed only when removable holds. Removing the last
                        // index drops the group's entry rather than storing an empty list. A
                        // checked index that is not removable leaves the overrides unchanged.
                        if (isChecked && removable) {
                            trackIndices.remove(Integer.valueOf(trackIndex));
                            if (trackIndices.isEmpty()) {
                                TrackSelectionViewAccess.overrides(trackSelectionView).remove(trackGroup);
                            } else {
                                TrackSelectionViewAccess.overrides(trackSelectionView).put(trackGroup, new TrackSelectionOverride(trackGroup, trackIndices));
                            }
                        } else if (!isChecked) {
                            if (adaptive) {
                                trackIndices.add(Integer.valueOf(trackIndex));
                                TrackSelectionViewAccess.overrides(trackSelectionView).put(trackGroup, new TrackSelectionOverride(trackGroup, trackIndices));
                            } else {
                                TrackSelectionViewAccess.overrides(trackSelectionView).put(trackGroup, new TrackSelectionOverride(trackGroup, ImmutableList.of(trackIndex)));
                            }
                        }
                    }
                }
                // The callback is updated after updateViewStates runs, so it gets the state after this click. A
                // callback that is not a TrackSelectionState fails the cast.
                TrackSelectionViewAccess.updateViewStates(trackSelectionView);
                TrackSelectionView.TrackSelectionListener trackSelectionCallback = TrackSelectionViewAccess.listener(trackSelectionView);
                if (trackSelectionCallback != null) {
                    // The callback receives the view's own disabled flag and override map as read
                    // after updateViewStates.
                    boolean isDisabled = trackSelectionView.getIsDisabled();
                    Map<TrackGroup, TrackSelectionOverride> overrides = trackSelectionView.getOverrides();
                    TrackSelectionState trackSelectionState = (TrackSelectionState) trackSelectionCallback;
                    trackSelectionState.isDisabled = isDisabled;
                    trackSelectionState.overrides = overrides;
                    return;
                }
                return;
            case 7:
                com.google.android.material.datepicker.MaterialCalendar<?> calendar = (com.google.android.material.datepicker.MaterialCalendar<?>) obj;
                // Toggles the selector between 1 (day) and 2 (year). Any other value leaves the calendar unchanged.
                int selector = com.google.android.material.datepicker.MaterialCalendarAccess.selector(calendar);
                if (selector == 2) {
                    com.google.android.material.datepicker.MaterialCalendarAccess.setSelector(calendar, 1);
                    return;
                } else if (selector == 1) {
                    com.google.android.material.datepicker.MaterialCalendarAccess.setSelector(calendar, 2);
                    return;
                } else {
                    return;
                }
            case 8:
                ((NormalWebViewActivity) obj).onBackPressed();
                return;
            case 9:
                // -1, -2 and -3 are DialogInterface's positive, negative and neutral buttons. The
                // matched button's stored Message is copied with Message.obtain because
                // sendToTarget recycles the message it sends, which keeps the stored one usable
                // for later clicks.
                Object alertController = obj;
                if (view == AlertControllerAccess.button(alertController, -1) && (message = AlertControllerAccess.message(alertController, -1)) != null) {
                    message = Message.obtain(message);
                } else if (view == AlertControllerAccess.button(alertController, -2) && (message = AlertControllerAccess.message(alertController, -2)) != null) {
                    message = Message.obtain(message);
                } else if (view == AlertControllerAccess.button(alertController, -3)) {
                    message = AlertControllerAccess.message(alertController, -3);
                    if (message != null) {
                        message = Message.obtain(message);
                    }
                }
                if (message != null) {
                    message.sendToTarget();
                }
                // This runs after any button message, and even when the click matched no button.
                // It posts what 1 with the dialog to the controller's handler.
                AlertControllerAccess.handler(alertController).obtainMessage(1, AlertControllerAccess.dialog(alertController)).sendToTarget();
                return;
            case 10:
                BottomSheetDialog themedDialog = (BottomSheetDialog) obj;
                // The sheet cancels only when it is cancelable and showing.
                if (BottomSheetDialogAccess.cancelable(themedDialog) && themedDialog.isShowing()) {
                    // The styled attribute is read once, defaulting to true, and is cached with
                    // the checked flag so later clicks skip obtainStyledAttributes. recycle
                    // returns the TypedArray after the read.
                    if (!BottomSheetDialogAccess.touchOutsideChecked(themedDialog)) {
                        TypedArray obtainStyledAttributes = themedDialog.getContext().obtainStyledAttributes(new int[]{16843611});
                        BottomSheetDialogAccess.setTouchOutside(themedDialog, obtainStyledAttributes.getBoolean(0, true));
                        obtainStyledAttributes.recycle();
                        BottomSheetDialogAccess.setTouchOutsideChecked(themedDialog, true);
                    }
                    if (BottomSheetDialogAccess.touchOutside(themedDialog)) {
                        themedDialog.cancel();
                        return;
                    }
                    return;
                }
                return;
            case 11:
                // The view's tag must be an Integer button index. This line is outside the try, so
                // a missing or non-Integer tag throws here without being caught below.
                int intValue = ((Integer) view.getTag()).intValue();
                CTInAppBaseFragment inAppNotificationDialog = (CTInAppBaseFragment) obj;
                inAppNotificationDialog.getClass();
                try {
                    // An index past the notification's button list throws inside the try and ends
                    // in the catch.
                    CTInAppNotificationButton cTInAppNotificationButton = (CTInAppNotificationButton) InAppAccess.notification(inAppNotificationDialog).getButtons().get(intValue);
                    // The bundle carries the campaign id and the button text under the keys below.
                    // It is handed to openUrl or didDismiss.
                    Bundle bundle = new Bundle();
                    bundle.putString("wzrk_id", InAppAccess.notification(inAppNotificationDialog).getCampaignId());
                    bundle.putString("wzrk_c2a", cTInAppNotificationButton.getText());
                    HashMap hashMap = cTInAppNotificationButton.getKeyValues();
                    Object listener = InAppAccess.listener(inAppNotificationDialog);
                    // onButtonClick runs only when the fragment has a listener, and always before
                    // the routing below.
                    if (listener != null) {
                        InAppButtonAccess.onButtonClick(inAppNotificationDialog, cTInAppNotificationButton);
                    }
                    // Button 0 of a local in-app passes its settings fallback to the permission listener and returns without
                    // dismissing. If that listener is null, nothing more happens.
                    if (intValue == 0) {
                        CTInAppNotification cTInAppNotification = InAppAccess.notification(inAppNotificationDialog);
                        if (cTInAppNotification.isLocalInApp()) {
                            DidClickForHardPermissionListener inAppLinkHandler = InAppButtonAccess.permissionListener(inAppNotificationDialog);
                            if (inAppLinkHandler != null) {
                                boolean notificationLink = cTInAppNotification.fallBackToNotificationSettings();
                                inAppLinkHandler.didClickForHardPermissionWithFallbackSettings(notificationLink);
                                return;
                            } else {
                                return;
                            }
                        }
                    }
                    // Button 1 of a local in-app only dismisses. Otherwise a button whose action type contains
                    // "rfp" goes to the permission listener with its fallback. Any other button opens its url with openUrl, or
                    // dismisses when it has none.
                    if (intValue != 1 || !InAppAccess.notification(inAppNotificationDialog).isLocalInApp()) {
                        String buttonType = InAppButtonAccess.type(cTInAppNotificationButton);
                        if (buttonType != null && buttonType.contains("rfp")) {
                            DidClickForHardPermissionListener buttonLinkHandler = InAppButtonAccess.permissionListener(inAppNotificationDialog);
                            if (buttonLinkHandler != null) {
                                boolean buttonLink = InAppButtonAccess.fallbackToSettings(cTInAppNotificationButton);
                                buttonLinkHandler.didClickForHardPermissionWithFallbackSettings(buttonLink);
                                return;
                            }
                            return;
                        }
                        String actionUrl = InAppButtonAccess.actionUrl(cTInAppNotificationButton);
                        if (actionUrl != null) {
                            InAppAccess.openUrl(inAppNotificationDialog, actionUrl, bundle);
                            return;
                        } else {
                            inAppNotificationDialog.didDismiss(bundle);
                            return;
                        }
                    }
                    inAppNotificationDialog.didDismiss(bundle);
                    return;
                } catch (Throwable error) {
                    // Any Throwable from the handling above is logged at debug level together with
                    // its cause. The in-app is then dismissed with a null bundle.
                    Logger logger = InAppButtonAccess.config(inAppNotificationDialog).getLogger();
                    logger.debug("Error handling notification button click: " + error + ", cause: " + Objects.toString(error.getCause()));
                    int logLevel = CleverTapAPI.getDebugLevel();
                    inAppNotificationDialog.didDismiss(null);
                    return;
                }
            case 12:
                ((CTInAppBaseFullHtmlFragment) obj).didDismiss(null);
                return;
            case 13:
                // Cases 13 to 17 dismiss with a null bundle and then finish the hosting activity,
                // so getActivity() must be non-null at click time.
                CTInAppNativeHalfInterstitialFragment inAppHalfInterstitialActivity = (CTInAppNativeHalfInterstitialFragment) obj;
                inAppHalfInterstitialActivity.didDismiss(null);
                inAppHalfInterstitialActivity.getActivity().finish();
                return;
            case 14:
                CTInAppNativeInterstitialFragment inAppInterstitialActivity = (CTInAppNativeInterstitialFragment) obj;
                inAppInterstitialActivity.didDismiss(null);
                inAppInterstitialActivity.getActivity().finish();
                return;
            case 15:
                CTInAppBaseFullNativeFragment inAppHeaderActivity = (CTInAppBaseFullNativeFragment) obj;
                inAppHeaderActivity.didDismiss(null);
                inAppHeaderActivity.getActivity().finish();
                return;
            case 16:
                CTInAppNativeCoverFragment inAppCoverActivity = (CTInAppNativeCoverFragment) obj;
                inAppCoverActivity.didDismiss(null);
                inAppCoverActivity.getActivity().finish();
                return;
            case 17:
                // This repeats case 15 on the same fragment class, so either code gives the same
                // result.
                CTInAppBaseFullNativeFragment inAppFooterActivity = (CTInAppBaseFullNativeFragment) obj;
                inAppFooterActivity.didDismiss(null);
                inAppFooterActivity.getActivity().finish();
                return;
            case 18:
                ((DialogInterface) obj).dismiss();
                return;
            case 19:
                Toolbar toolbar = (Toolbar) obj;
                // Collapses the expanded-menu presenter's current item when both exist, otherwise does nothing.
                Object toolbarMenuHost = ToolbarMenuAccess.expandedMenuPresenter(toolbar);
                if (toolbarMenuHost != null) {
                    expandableMenuItem = ToolbarMenuAccess.currentItem(toolbarMenuHost);
                }
                if (expandableMenuItem != null) {
                    expandableMenuItem.collapseActionView();
                    return;
                }
                return;
            // Every code outside 0 to 19 lands here, so its target must be a CTInboxActivity.
            default:
                ((CTInboxActivity) obj).finish();
                return;
        }
    }
}
