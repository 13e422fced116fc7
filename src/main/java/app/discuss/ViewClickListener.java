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
import app.bundle.PostDateBinding;
import app.bundle.TrackGroup;
import app.bundle.TrackGroupHolder;
import app.home.adapters.IndexedTimeline;
import app.home.adapters.TrackSelectionCallback;
import util.IntUtils;
import settings.SettingsSheet.TrackSelectionState;
import alert.AlertController;
import dialog.ThemedDialog;
import inapp.InAppActionListener;
import inapp.InAppCloseFragment;
import inapp.InAppCoverActivity;
import inapp.InAppFooterActivity;
import inapp.InAppHalfInterstitialActivity;
import inapp.InAppHeaderActivity;
import inapp.InAppInterstitialActivity;
import inapp.InAppNotificationDialog;
import analytics.InAppConstants;
import analytics.InAppLinkHandler;
import analytics.Logger2;
import mode.Dismissible;
import menu.ExpandableMenuItem;
import widget.ToolbarMenuHost;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Shared click handler for many screens. type picks the action, and target must be the object that
 * action casts it to. A mismatched pair fails with ClassCastException on the first click, not at
 * construction.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ViewClickListener(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = 0;

        ExpandableMenuItem expandableMenuItem = null;
        Message message = null;

        Object obj = this.target;
        // Any type outside 0 to 19 falls to default, which treats target as a CTInboxActivity and
        // finishes it.
        switch (this.type) {
            case 0:
                CreatePostBase createPostBase = (CreatePostBase) obj;
                ((InputMethodManager) createPostBase.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
                createPostBase.submitPost();
                return;
            case 1:
                DiscussActivity discussActivity = (DiscussActivity) obj;
                // The wallet URL from LargeDataHandler is used when set, otherwise a fixed URL.
                // Both paths open TestUpgradeActivity with the header "Plans".
                if (LargeDataHandler.getInstance().getWalletUrl() != null) {
                    discussActivity.startActivity(new Intent(discussActivity.getApplicationContext(), (Class<?>) TestUpgradeActivity.class).putExtra("action_header", "Plans").putExtra("plan.type", LargeDataHandler.getInstance().getWalletUrl()));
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
                // The poll selection is reset (selectedAnswer and pollAdapter selection both -1)
                // and pollCheckBox is unchecked before the option list is touched.
                CreatePostBase postBase = (CreatePostBase) ((OptionAdapter) obj).callback;
                postBase.optionsRecycler.setAdapter(postBase.optionsAdapter);
                postBase.selectedAnswer = -1;
                MixedListAdapter mixedListAdapter = postBase.pollAdapter;
                mixedListAdapter.selection = -1;
                mixedListAdapter.d();
                postBase.pollCheckBox.setChecked(false);
                // With no option list, or at most one option, nothing is removed and enablePoll
                // runs instead. So this path never empties the list.
                if (postBase.options == null) {
                    postBase.enablePoll();
                    return;
                } else if ((postBase.options.size() <= 1 ? i : 1) == 0) {
                    postBase.enablePoll();
                    return;
                } else {
                    ArrayList optionList = postBase.options;
                    // Drops the last option. For example, 3 options become 2, and both the scroll
                    // target and selectedPosition become index 1.
                    optionList.remove(optionList.size() - 1);
                    postBase.pollAdapter.h(postBase.options.size());
                    postBase.setAddOptionVisible(true);
                    postBase.pollOptionsRecycler.q0(postBase.options.size() - 1);
                    postBase.optionsAdapter.selectedPosition = postBase.options.size() - 1;
                    OptionAdapter optionAdapter = postBase.optionsAdapter;
                    // selectedAnswer is always -1 here, so maxOptions is set to -1.
                    optionAdapter.maxOptions = postBase.selectedAnswer;
                    optionAdapter.d();
                    // Visibility 0 is View.VISIBLE. At exactly 12 options the second
                    // setAddOptionVisible call is skipped.
                    if (postBase.addOptionLayout.getVisibility() == 0 && postBase.options.size() != 12) {
                        postBase.setAddOptionVisible(true);
                    }
                    return;
                }
            case 6:
                TrackSelectionView trackSelectionView = (TrackSelectionView) obj;
                if (view == trackSelectionView.O) {
                    trackSelectionView.a0 = true;
                    trackSelectionView.S.clear();
                } else if (view == trackSelectionView.P) {
                    trackSelectionView.a0 = false;
                    trackSelectionView.S.clear();
                } else {
                    trackSelectionView.a0 = false;
                    // Any other clicked view must carry an IndexedTimeline tag. getClass() throws
                    // NullPointerException right away if the tag is missing.
                    Object tag = view.getTag();
                    tag.getClass();
                    IndexedTimeline indexedTimeline = (IndexedTimeline) tag;
                    TrackGroupHolder trackGroupHolder = indexedTimeline.timeline;
                    TrackGroup trackGroup = trackGroupHolder.N;
                    PostDateBinding post = (PostDateBinding) trackSelectionView.S.get(trackGroup);
                    int trackIndex = indexedTimeline.windowIndex;
                    // With no entry for this group yet, the clicked index becomes its only entry.
                    // S is emptied first unless U is set.
                    if (post == null) {
                        if (!trackSelectionView.U && trackSelectionView.S.size() > 0) {
                            trackSelectionView.S.clear();
                        }
                        trackSelectionView.S.put(trackGroup, new PostDateBinding(trackGroup, IntUtils.listOf(trackIndex)));
                    } else {
                        // The index list is copied so the stored PostDateBinding is replaced,
                        // never changed in place.
                        ArrayList trackIndices = new ArrayList(post.N);
                        boolean isChecked = ((CheckedTextView) view).isChecked();
                        boolean adaptive = trackSelectionView.T && trackGroupHolder.O;
                        boolean removable = adaptive || (trackSelectionView.U && trackSelectionView.R.size() > 1);
                        // A checked index is removed only when removable holds. Removing the last
                        // index drops the group's entry rather than storing an empty list. A
                        // checked index that is not removable leaves S unchanged.
                        if (isChecked && removable) {
                            trackIndices.remove(Integer.valueOf(trackIndex));
                            if (trackIndices.isEmpty()) {
                                trackSelectionView.S.remove(trackGroup);
                            } else {
                                trackSelectionView.S.put(trackGroup, new PostDateBinding(trackGroup, trackIndices));
                            }
                        } else if (!isChecked) {
                            // An unchecked index is added to the list for adaptive groups.
                            // Otherwise it replaces the list.
                            if (adaptive) {
                                trackIndices.add(Integer.valueOf(trackIndex));
                                trackSelectionView.S.put(trackGroup, new PostDateBinding(trackGroup, trackIndices));
                            } else {
                                trackSelectionView.S.put(trackGroup, new PostDateBinding(trackGroup, IntUtils.listOf(trackIndex)));
                            }
                        }
                    }
                }
                // The callback is updated after b() runs, so it gets the state after this click. A
                // callback that is not a TrackSelectionState fails the cast.
                trackSelectionView.b();
                TrackSelectionCallback trackSelectionCallback = trackSelectionView.b0;
                if (trackSelectionCallback != null) {
                    boolean isDisabled = trackSelectionView.getIsDisabled();
                    Map<TrackGroup, PostDateBinding> overrides = trackSelectionView.getOverrides();
                    TrackSelectionState trackSelectionState = (TrackSelectionState) trackSelectionCallback;
                    trackSelectionState.isDisabled = isDisabled;
                    trackSelectionState.overrides = overrides;
                    return;
                }
                return;
            case 7:
                com.google.android.material.datepicker.l_2 calendar = (com.google.android.material.datepicker.l_2) obj;
                // Toggles P0 between 1 and 2. Any other value leaves the calendar unchanged.
                int selector = calendar.P0;
                if (selector == 2) {
                    calendar.b1(1);
                    return;
                } else if (selector == 1) {
                    calendar.b1(2);
                    return;
                } else {
                    return;
                }
            case 8:
                ((NormalWebViewActivity) obj).onBackPressed();
                return;
            case 9:
                AlertController alertController = (AlertController) obj;
                // Each stored button message is copied with Message.obtain before sending. A sent
                // Message cannot be enqueued again, so the stored one stays usable for later
                // clicks.
                if (view == alertController.k && (message = alertController.m) != null) {
                    message = Message.obtain(message);
                } else if (view == alertController.o && (message = alertController.q) != null) {
                    message = Message.obtain(message);
                } else if (view == alertController.s) {
                    message = alertController.u;
                    if (message != null) {
                        message = Message.obtain(message);
                    }
                }
                if (message != null) {
                    message.sendToTarget();
                }
                // Sent after every click, whether or not the button had a message.
                alertController.K.obtainMessage(1, alertController.b).sendToTarget();
                return;
            case 10:
                ThemedDialog themedDialog = (ThemedDialog) obj;
                // Only a cancellable dialog that is showing reacts. The theme attribute is read
                // once and cached through cancelOnTouchOutsideChecked, defaulting to true when it
                // is absent.
                if (themedDialog.cancelable && themedDialog.isShowing()) {
                    if (!themedDialog.cancelOnTouchOutsideChecked) {
                        TypedArray obtainStyledAttributes = themedDialog.getContext().obtainStyledAttributes(new int[]{16843611});
                        themedDialog.cancelOnTouchOutside = obtainStyledAttributes.getBoolean(0, true);
                        obtainStyledAttributes.recycle();
                        themedDialog.cancelOnTouchOutsideChecked = true;
                    }
                    if (themedDialog.cancelOnTouchOutside) {
                        themedDialog.cancel();
                        return;
                    }
                    return;
                }
                return;
            case 11:
                // The button index is read before the try. A missing or non-Integer tag is
                // therefore not caught below.
                int intValue = ((Integer) view.getTag()).intValue();
                InAppNotificationDialog inAppNotificationDialog = (InAppNotificationDialog) obj;
                inAppNotificationDialog.getClass();
                // Any Throwable inside the try, including an out-of-range button index, ends in
                // didDismiss(null).
                try {
                    CTInAppNotificationButton cTInAppNotificationButton = (CTInAppNotificationButton) inAppNotificationDialog.notification.R.get(intValue);
                    Bundle bundle = new Bundle();
                    bundle.putString("wzrk_id", inAppNotificationDialog.notification.S);
                    bundle.putString("wzrk_c2a", cTInAppNotificationButton.T);
                    HashMap hashMap = cTInAppNotificationButton.S;
                    // The listener is told about the click before any link, URL or dismiss action.
                    InAppActionListener listener = inAppNotificationDialog.getListener();
                    if (listener != null) {
                        listener.onButtonClick(inAppNotificationDialog.notification, bundle, hashMap);
                    }
                    // Button 0 with z0 set passes A0 to linkHandler and returns without
                    // dismissing. If linkHandler is null, nothing more happens.
                    if (intValue == 0) {
                        CTInAppNotification cTInAppNotification = inAppNotificationDialog.notification;
                        if (cTInAppNotification.z0) {
                            InAppLinkHandler inAppLinkHandler = inAppNotificationDialog.linkHandler;
                            if (inAppLinkHandler != null) {
                                String notificationLink = cTInAppNotification.A0;
                                inAppLinkHandler.handleLink(notificationLink);
                                return;
                            } else {
                                return;
                            }
                        }
                    }
                    // Button 1 with z0 set only dismisses. Otherwise a button whose V contains
                    // "rfp" goes to linkHandler with W. Any other button opens M with openUrl, or
                    // dismisses when M is null.
                    if (intValue != 1 || !inAppNotificationDialog.notification.z0) {
                        String buttonType = cTInAppNotificationButton.V;
                        if (buttonType != null && buttonType.contains("rfp")) {
                            InAppLinkHandler buttonLinkHandler = inAppNotificationDialog.linkHandler;
                            if (buttonLinkHandler != null) {
                                String buttonLink = cTInAppNotificationButton.W;
                                buttonLinkHandler.handleLink(buttonLink);
                                return;
                            }
                            return;
                        }
                        String actionUrl = cTInAppNotificationButton.M;
                        if (actionUrl != null) {
                            inAppNotificationDialog.openUrl(actionUrl, bundle);
                            return;
                        } else {
                            inAppNotificationDialog.didDismiss(bundle);
                            return;
                        }
                    }
                    inAppNotificationDialog.didDismiss(bundle);
                    return;
                } catch (Throwable error) {
                    Logger2 logger = inAppNotificationDialog.config.getLogger();
                    Objects.toString(error.getCause());
                    logger.getClass();
                    int logLevel = InAppConstants.LOG_LEVEL;
                    inAppNotificationDialog.didDismiss(null);
                    return;
                }
            case 12:
                ((InAppCloseFragment) obj).didDismiss(null);
                return;
            case 13:
                InAppHalfInterstitialActivity inAppHalfInterstitialActivity = (InAppHalfInterstitialActivity) obj;
                // didDismiss runs before the hosting activity finishes. Cases 14 to 17 use the
                // same order.
                inAppHalfInterstitialActivity.didDismiss(null);
                inAppHalfInterstitialActivity.F().finish();
                return;
            case 14:
                InAppInterstitialActivity inAppInterstitialActivity = (InAppInterstitialActivity) obj;
                inAppInterstitialActivity.didDismiss(null);
                inAppInterstitialActivity.F().finish();
                return;
            case 15:
                InAppHeaderActivity inAppHeaderActivity = (InAppHeaderActivity) obj;
                inAppHeaderActivity.didDismiss(null);
                inAppHeaderActivity.F().finish();
                return;
            case 16:
                InAppCoverActivity inAppCoverActivity = (InAppCoverActivity) obj;
                inAppCoverActivity.didDismiss(null);
                inAppCoverActivity.F().finish();
                return;
            case 17:
                InAppFooterActivity inAppFooterActivity = (InAppFooterActivity) obj;
                inAppFooterActivity.didDismiss(null);
                inAppFooterActivity.F().finish();
                return;
            case 18:
                ((Dismissible) obj).dismiss();
                return;
            case 19:
                Toolbar toolbar = (Toolbar) obj;
                // Collapses B0's current item when both exist, otherwise does nothing.
                ToolbarMenuHost toolbarMenuHost = toolbar.B0;
                if (toolbarMenuHost != null) {
                    expandableMenuItem = toolbarMenuHost.currentItem;
                }
                if (expandableMenuItem != null) {
                    expandableMenuItem.collapseActionView();
                    return;
                }
                return;
            default:
                ((CTInboxActivity) obj).finish();
                return;
        }
    }
}
