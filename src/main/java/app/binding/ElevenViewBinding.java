/*
 * One class serves two unrelated roles, and which one depends on the constructor that ran, as
 * recorded in variant. Five constructors and bind wrap row view trees, storing their views in the
 * Object fields in slots that differ per constructor. getRoot and the named getters therefore
 * return whichever slot that variant uses. The two-argument constructor instead builds a request
 * queue: add registers a request on the rootLayout queue, and start replaces the L0_2 thread and
 * four R0_2 threads with new ones built on the queues.
 */
package app.binding;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.L0_2;
import com.google.android.gms.internal.ads.Pm;
import com.google.android.gms.internal.ads.Q0_2;
import com.google.android.gms.internal.ads.R0_2;
import com.google.android.gms.internal.ads.V0_2;
import com.google.android.gms.internal.ads.Y1_2;
import com.google.android.gms.internal.ads.e1_2;

import in.quaralix.prep.views.CircularIndicatorProgressBar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

import casts.CastHelper;
import androidx.viewbinding.ViewBinding;

public final class ElevenViewBinding implements ViewBinding {
  /**
   * Set once by each constructor: 0 to 4 by the view constructors, 5 by the queue constructor and
   * 6 by bind. getRoot switches on it.
   */
  public final int variant;

  /**
   * Typed as Object so each constructor can store a different kind of value. For example, it holds
   * a PriorityBlockingQueue in variant 5 and an AppCompatImageView in variant 3.
   */
  @NonNull public final Object rootLayout;

  @NonNull public final Object free1;

  @NonNull public final Object free2;

  @NonNull public final Object audio;

  @NonNull public final Object image1;

  @NonNull public final Object title1;

  @NonNull public final Object desc;

  /**
   * The only non-final slot. start stores the running L0_2 thread here, and it stays null in
   * variant 6.
   */
  public Object free;

  @NonNull public final Object paid;

  @NonNull public final Object pages;

  @NonNull public final Object free3;

  /**
   * Builds the queue variant. rootLayout and audio become PriorityBlockingQueues, free1 a HashSet
   * of added requests and free2 a sequence counter, and desc gets four empty R0_2 slots. No thread
   * runs until start.
   */
  public ElevenViewBinding(e1_2 cache, Pm network) {
    this.variant = 5;
    Y1_2 delivery = new Y1_2(new Handler(Looper.getMainLooper()));
    this.free2 = new AtomicInteger();
    this.free1 = new HashSet<>();
    this.rootLayout = new PriorityBlockingQueue<>();
    this.audio = new PriorityBlockingQueue<>();
    this.paid = new ArrayList<>();
    this.pages = new ArrayList<>();
    this.image1 = cache;
    this.title1 = network;
    this.desc = new R0_2[4];
    this.free3 = delivery;
  }

  public void add(V0_2 request) {
    request.T = this;
    // The insert is done under the set's lock because HashSet is not thread-safe and add may be
    // called concurrently.
    synchronized ((HashSet) free1) {
      ((HashSet) free1).add(request);
    }
    // Each request gets the next counter value, 1 for the first, before it is put on the queue.
    request.S = ((AtomicInteger) free2).incrementAndGet();
    request.d("add-to-queue");
    notifyEventListeners();
    ((PriorityBlockingQueue) rootLayout).add(request);
  }

  public void notifyEventListeners() {
    synchronized ((ArrayList) pages) {
      Iterator iterator = ((ArrayList) pages).iterator();
      if (iterator.hasNext()) {
        // A registered listener cannot be dispatched and ends in a NullPointerException.
        CastHelper.checkCast(iterator.next());
        throw null;
      }
    }
  }

  /**
   * Each thread already stored here has P set and is interrupted before a new thread overwrites
   * its reference.
   */
  public void start() {
    L0_2 dispatcher = (L0_2) free;
    if (dispatcher != null) {
      dispatcher.P = true;
      dispatcher.interrupt();
    }
    R0_2[] workers = (R0_2[]) desc;
    int i = 0;
    for (int j = 0; j < 4; j++) {
      R0_2 worker = workers[j];
      if (worker != null) {
        worker.P = true;
        worker.interrupt();
      }
    }
    // The new thread gets both queues, the cache and the shared Y1_2. It is stored in free so that
    // a later start can signal it.
    Thread thread = new L0_2((PriorityBlockingQueue) rootLayout,
        (PriorityBlockingQueue) audio, (e1_2) image1,
        (Y1_2) free3);
    free = thread;
    thread.start();
    // i was set to 0 before the stop loop, which counts with j, so this loop fills slots 0 to 3
    // afresh.
    for (; i < 4; i++) {
      R0_2 worker = new R0_2((PriorityBlockingQueue) audio,
          (Q0_2) title1, (e1_2) image1,
          (Y1_2) free3);
      ((R0_2[]) desc)[i] = worker;
      worker.start();
    }
  }

  public ElevenViewBinding(@NonNull LinearLayout rootView, @NonNull CardView free1,
      @NonNull CardView free2, @NonNull AppCompatImageView audio, @NonNull AppCompatImageView image1,
      @NonNull AppCompatTextView title1, @NonNull AppCompatTextView desc,
      @NonNull AppCompatTextView free, @NonNull AppCompatTextView paid,
      @NonNull AppCompatTextView pages, @NonNull AppCompatTextView free3) {
    this.variant = 2;
    this.rootLayout = rootView;
    this.free1 = free1;
    this.free2 = free2;
    this.audio = audio;
    this.image1 = image1;
    this.title1 = title1;
    this.desc = desc;
    this.free = free;
    this.paid = paid;
    this.pages = pages;
    this.free3 = free3;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Variant 0 keeps its ConstraintLayout in free2, because its rootLayout holds an inner
    // LinearLayout.
    switch (variant) {
      case 0:
        return (ConstraintLayout) free2;
      // Variants 1 and 2 keep the root LinearLayout in rootLayout.
      case 1:
        return (LinearLayout) rootLayout;
      case 2:
        return (LinearLayout) rootLayout;
      case 3:
        return (RelativeLayout) free2;
      // Catches every other variant; variants 4 and 6 store their RelativeLayout root in free2.
      default:
        return (RelativeLayout) free2;
    }
  }

  // Variant 6: the pdf highlight row (item_highlight); its views are read by name below and the
  // RelativeLayout root sits in free2 like the other RelativeLayout rows (getContainer() gives it too).
  public CardView cardView;
  public View colorLayout;
  public TextView indexText;
  public TextView pageText;
  public ImageView selectedIcon;
  public ImageView actionIcon;
  public ImageView userNoteIndicator;
  public TextView fileNameText;
  public TextView snippetText;
  public View selectedOverlay;

  /**
   * Every final slot points at the root, so getRoot and getters such as getContainer return the
   * row root. free is left null, so getPreTitle returns null for this variant.
   */
  private ElevenViewBinding(@NonNull RelativeLayout root) {
    this.variant = 6;
    this.free2 = root;
    this.rootLayout = root;
    this.free1 = root;
    this.audio = root;
    this.image1 = root;
    this.title1 = root;
    this.desc = root;
    this.paid = root;
    this.pages = root;
    this.free3 = root;
  }

  /** Binds an inflated item_highlight row. */
  @NonNull
  public static ElevenViewBinding bind(@NonNull View root) {
    ElevenViewBinding binding = new ElevenViewBinding((RelativeLayout) root);
    // findViewById returns null when an id is absent, and none of these results is checked, so any
    // of these fields can be null.
    binding.cardView = root.findViewById(in.quaralix.prep.R.id.highlight_card);
    binding.colorLayout = root.findViewById(in.quaralix.prep.R.id.highlight_color_layout);
    binding.indexText = root.findViewById(in.quaralix.prep.R.id.highlight_index_text);
    binding.pageText = root.findViewById(in.quaralix.prep.R.id.highlight_page_text);
    binding.selectedIcon = root.findViewById(in.quaralix.prep.R.id.highlight_selected_icon);
    binding.actionIcon = root.findViewById(in.quaralix.prep.R.id.highlight_action_icon);
    // The delete action hides the row's marker, the selected icon.
    binding.userNoteIndicator = binding.selectedIcon;
    binding.fileNameText = root.findViewById(in.quaralix.prep.R.id.highlight_file_name_text);
    binding.snippetText = root.findViewById(in.quaralix.prep.R.id.highlight_snippet_text);
    binding.selectedOverlay = root.findViewById(in.quaralix.prep.R.id.highlight_selected_overlay);
    return binding;
  }

  /**
   * Variant 0: the ConstraintLayout root goes in free2 and an inner LinearLayout in rootLayout, so
   * here rootLayout is not the root.
   */
  public ElevenViewBinding(@NonNull ConstraintLayout constraintLayout, @NonNull CardView cardView,
      @NonNull LinearLayout linearLayout, @NonNull AppCompatImageView firstImage,
      @NonNull AppCompatImageView secondImage, @NonNull TextView firstText, @NonNull View firstView,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText,
      @NonNull View secondView) {
    this.variant = 0;
    this.free2 = constraintLayout;
    this.free1 = cardView;
    this.rootLayout = linearLayout;
    this.audio = firstImage;
    this.image1 = secondImage;
    this.title1 = firstText;
    this.pages = firstView;
    this.desc = secondText;
    this.free = thirdText;
    this.paid = fourthText;
    this.free3 = secondView;
  }

  public ElevenViewBinding(@NonNull LinearLayout linearLayout, @NonNull AppCompatButton button,
      @NonNull AppCompatImageView firstImage, @NonNull AppCompatImageView secondImage,
      @NonNull LinearLayout firstRow, @NonNull LinearLayout secondRow,
      @NonNull LinearLayout thirdRow, @NonNull AppCompatTextView firstText,
      @NonNull AppCompatTextView secondText, @NonNull AppCompatTextView thirdText,
      @NonNull AppCompatTextView fourthText) {
    this.variant = 1;
    this.rootLayout = linearLayout;
    this.free2 = button;
    this.audio = firstImage;
    this.image1 = secondImage;
    this.free1 = firstRow;
    this.title1 = secondRow;
    this.desc = thirdRow;
    this.free = firstText;
    this.paid = secondText;
    this.pages = thirdText;
    this.free3 = fourthText;
  }

  /**
   * Variant 3: the outer RelativeLayout is free2, while rootLayout holds the fourth image rather
   * than a layout.
   */
  public ElevenViewBinding(@NonNull RelativeLayout relativeLayout,
      @NonNull AppCompatImageView firstImage, @NonNull AppCompatImageView secondImage,
      @NonNull AppCompatImageView thirdImage, @NonNull AppCompatImageView fourthImage,
      @NonNull RelativeLayout innerLayout, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView firstText, @NonNull AppCompatTextView secondText,
      @NonNull AppCompatTextView thirdText, @NonNull AppCompatTextView fourthText) {
    this.variant = 3;
    this.free2 = relativeLayout;
    this.audio = firstImage;
    this.image1 = secondImage;
    this.free1 = thirdImage;
    this.rootLayout = fourthImage;
    this.title1 = innerLayout;
    this.desc = recyclerView;
    this.free = firstText;
    this.paid = secondText;
    this.pages = thirdText;
    this.free3 = fourthText;
  }

  /**
   * Variant 4: the outer RelativeLayout is free2, and the two inner RelativeLayouts go to
   * rootLayout and image1, which getContainer and getBg return.
   */
  public ElevenViewBinding(@NonNull RelativeLayout relativeLayout,
      @NonNull CircularIndicatorProgressBar progressBar, @NonNull AppCompatImageView image,
      @NonNull View divider, @NonNull RelativeLayout firstInner,
      @NonNull RelativeLayout secondInner, @NonNull AppCompatTextView firstText,
      @NonNull AppCompatTextView secondText, @NonNull AppCompatTextView thirdText,
      @NonNull AppCompatTextView fourthText, @NonNull AppCompatTextView fifthText) {
    this.variant = 4;
    this.free2 = relativeLayout;
    this.free1 = progressBar;
    this.audio = image;
    this.pages = divider;
    this.rootLayout = firstInner;
    this.image1 = secondInner;
    this.title1 = firstText;
    this.desc = secondText;
    this.free = thirdText;
    this.paid = fourthText;
    this.free3 = fifthText;
  }

  // Variant 4 (the simple summary block row) read by name: ring, icon, divider, the gradient
  // container and the colour background, and its five texts in the order the row passes them.
  public Object getRing() { return free1; }

  /**
   * These return raw slots, so under another variant the same call returns whatever that variant
   * stored there.
   */
  public Object getIcon() { return audio; }

  public Object getDivider() { return pages; }

  public Object getContainer() { return rootLayout; }

  public Object getBg() { return image1; }

  public Object getLevelTitle() { return title1; }

  public Object getDescription() { return desc; }

  public Object getPreTitle() { return free; }

  public Object getProgressText() { return paid; }

  /**
   * getTitle reads free3, where variant 4 stores its fifth text, so the title is the last text
   * passed, not the first.
   */
  public Object getTitle() { return free3; }
}
