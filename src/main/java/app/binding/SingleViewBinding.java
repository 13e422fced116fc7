/*
 * Binds a graph layout whose root is a RelativeLayout. bind walks thirty-four child IDs in a fixed
 * order and throws, naming the ID, at the first one that is missing; otherwise it builds the
 * binding from twenty of the found views plus the root. Callers read the fields through alias
 * getters at the end. Several pairs of getters return the very same object, so a change made
 * through one name shows through its twin.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import in.quaralix.prep.views.VerticalTextView;

import androidx.viewbinding.ViewBinding;

public final class SingleViewBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootView;

  /**
   * The only button bound; bind checks its ID first.
   */
  @NonNull public final AppCompatButton actionButton;

  /**
   * Seven dividers typed only as View, so bind accepts any widget class under these IDs.
   */
  @NonNull public final View dividerFive;

  @NonNull public final View dividerFour;

  @NonNull public final View dividerOne;

  @NonNull public final View dividerSeven;

  @NonNull public final View dividerSix;

  @NonNull public final View dividerThree;

  @NonNull public final View dividerTwo;

  /**
   * Eight text labels. Per the getters below, label1 to label5 hold the scale values, label6 the
   * x-axis text, and label7 and label8 the two time texts.
   */
  @NonNull public final AppCompatTextView label1;

  @NonNull public final AppCompatTextView label2;

  @NonNull public final AppCompatTextView label3;

  @NonNull public final AppCompatTextView label4;

  @NonNull public final AppCompatTextView label5;

  @NonNull public final AppCompatTextView label6;

  @NonNull public final AppCompatTextView label7;

  @NonNull public final AppCompatTextView label8;

  /**
   * The pane holding the graph, exposed as getGraphLayout.
   */
  @NonNull public final RelativeLayout pane;

  @NonNull public final RecyclerView recyclerView;

  /**
   * A custom vertical text view, returned both as the y-axis label and as the header.
   */
  @NonNull public final VerticalTextView verticalLabel;

  /**
   * The scale row, returned by both getScaleLayout and getFilterView.
   */
  @NonNull public final LinearLayoutCompat filterLayout;

  /**
   * Parameters follow neither the field order nor bind's lookup order; bind's final call passes
   * them in this order. Because many neighbouring parameters share a type, a swap compiles
   * silently.
   */
  public SingleViewBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton actionButton,
      @NonNull LinearLayoutCompat filterLayout, @NonNull RelativeLayout pane,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView label1,
      @NonNull AppCompatTextView label2, @NonNull AppCompatTextView label3,
      @NonNull AppCompatTextView label4, @NonNull AppCompatTextView label5,
      @NonNull AppCompatTextView label6, @NonNull AppCompatTextView label7,
      @NonNull AppCompatTextView label8, @NonNull VerticalTextView verticalLabel,
      @NonNull View dividerOne, @NonNull View dividerTwo, @NonNull View dividerThree,
      @NonNull View dividerFour, @NonNull View dividerFive, @NonNull View dividerSix,
      @NonNull View dividerSeven) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.filterLayout = filterLayout;
    this.pane = pane;
    this.recyclerView = recyclerView;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.label7 = label7;
    this.label8 = label8;
    this.verticalLabel = verticalLabel;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
    this.dividerFour = dividerFour;
    this.dividerFive = dividerFive;
    this.dividerSix = dividerSix;
    this.dividerSeven = dividerSeven;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleViewBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the ID that failed and the exception names
    // that view.
    int id;
    missingId: {
      id = 2131362230;
      // Each lookup casts to the expected widget type. A view of another class under the ID throws
      // ClassCastException here rather than the missing-view NullPointerException.
      AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, 2131362230);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131362996;
      // bind requires both images and throws if either is missing, yet neither is passed to the
      // constructor, so no field reaches them.
      AppCompatImageView firstImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362996);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131362997;
      AppCompatImageView secondImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362997);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131363104;
      LinearLayoutCompat filterLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, 2131363104);
      if (filterLayout == null) {
        break missingId;
      }

      id = 2131363592;
      // Nine row layouts follow the same pattern: all must exist for bind to succeed, but the
      // binding keeps none of them.
      RelativeLayout itemLayoutOne = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131363592);
      if (itemLayoutOne == null) {
        break missingId;
      }

      id = 2131363593;
      RelativeLayout itemLayoutTwo = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131363593);
      if (itemLayoutTwo == null) {
        break missingId;
      }

      id = 2131363594;
      RelativeLayout itemLayoutThree = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131363594);
      if (itemLayoutThree == null) {
        break missingId;
      }

      id = 2131363595;
      RelativeLayout itemLayoutFour = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131363595);
      if (itemLayoutFour == null) {
        break missingId;
      }

      id = 2131363596;
      RelativeLayout itemLayoutFive = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131363596);
      if (itemLayoutFive == null) {
        break missingId;
      }

      id = 2131363597;
      RelativeLayout itemLayoutSix = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131363597);
      if (itemLayoutSix == null) {
        break missingId;
      }

      id = 2131363646;
      RelativeLayout itemLayoutSeven = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131363646);
      if (itemLayoutSeven == null) {
        break missingId;
      }

      id = 2131363698;
      RelativeLayout itemLayoutEight = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131363698);
      if (itemLayoutEight == null) {
        break missingId;
      }

      id = 2131363699;
      RelativeLayout itemLayoutNine = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131363699);
      if (itemLayoutNine == null) {
        break missingId;
      }

      id = 2131363712;
      RelativeLayout pane = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131363712);
      if (pane == null) {
        break missingId;
      }

      id = 2131363753;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131363753);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131364349;
      // Three labels are required but not kept: this one and the two checked just before label6
      // and label7. They differ from the eight labels stored as label1 to label8.
      AppCompatTextView extraLabelOne = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131364349);
      if (extraLabelOne == null) {
        break missingId;
      }

      id = 2131364350;
      AppCompatTextView label1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131364350);
      if (label1 == null) {
        break missingId;
      }

      id = 2131364351;
      AppCompatTextView label2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131364351);
      if (label2 == null) {
        break missingId;
      }

      id = 2131364352;
      AppCompatTextView label3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131364352);
      if (label3 == null) {
        break missingId;
      }

      id = 2131364353;
      AppCompatTextView label4 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131364353);
      if (label4 == null) {
        break missingId;
      }

      id = 2131364354;
      AppCompatTextView label5 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131364354);
      if (label5 == null) {
        break missingId;
      }

      id = 2131364450;
      AppCompatTextView extraLabelTwo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131364450);
      if (extraLabelTwo == null) {
        break missingId;
      }

      id = 2131364451;
      AppCompatTextView label6 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131364451);
      if (label6 == null) {
        break missingId;
      }

      id = 2131364452;
      AppCompatTextView extraLabelThree = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131364452);
      if (extraLabelThree == null) {
        break missingId;
      }

      id = 2131364453;
      AppCompatTextView label7 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131364453);
      if (label7 == null) {
        break missingId;
      }

      id = 2131364473;
      AppCompatTextView label8 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131364473);
      if (label8 == null) {
        break missingId;
      }

      id = 2131364474;
      // Cast to the custom VerticalTextView, so the layout must use that class at this ID.
      VerticalTextView verticalLabel = (VerticalTextView) ViewBindings.findChildViewById(rootView, 2131364474);
      if (verticalLabel == null) {
        break missingId;
      }

      id = 2131364555;
      // Divider lookups need no cast, since the fields are plain Views.
      View dividerOne = ViewBindings.findChildViewById(rootView, 2131364555);
      if (dividerOne == null) {
        break missingId;
      }

      id = 2131364556;
      View dividerTwo = ViewBindings.findChildViewById(rootView, 2131364556);
      if (dividerTwo == null) {
        break missingId;
      }

      id = 2131364557;
      View dividerThree = ViewBindings.findChildViewById(rootView, 2131364557);
      if (dividerThree == null) {
        break missingId;
      }

      id = 2131364558;
      View dividerFour = ViewBindings.findChildViewById(rootView, 2131364558);
      if (dividerFour == null) {
        break missingId;
      }

      id = 2131364559;
      View dividerFive = ViewBindings.findChildViewById(rootView, 2131364559);
      if (dividerFive == null) {
        break missingId;
      }

      id = 2131364560;
      View dividerSix = ViewBindings.findChildViewById(rootView, 2131364560);
      if (dividerSix == null) {
        break missingId;
      }

      id = 2131364576;
      // The last required check; reaching the return below means all thirty-four IDs resolved.
      View dividerSeven = ViewBindings.findChildViewById(rootView, 2131364576);
      if (dividerSeven == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so bind fails with ClassCastException on a root of any
      // other type even when every child was found.
      return new SingleViewBinding((RelativeLayout) rootView, actionButton, filterLayout, pane, recyclerView, label1, label2, label3, label4, label5, label6, label7, label8, verticalLabel, dividerOne, dividerTwo, dividerThree, dividerFour, dividerFive, dividerSix, dividerSeven);
    }
    // Reached only through a break; getResourceName turns the failing ID into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // The bar-graph row (AnalyticsAdapter type 17) reads its views under these names: the graph
  // pane and scale row, the bar list, the five scale values, the axis labels and the time row
  // (the row that holds the user's and the topper's time).
  public final RelativeLayout getGraphLayout() { return pane; }
  /**
   * The scale row, also returned as getFilterView.
   */
  public final LinearLayoutCompat getScaleLayout() { return filterLayout; }
  /**
   * The bar list, also returned as getChartList.
   */
  public final RecyclerView getBarList() { return recyclerView; }
  /**
   * Scale values one to five map in order onto label1 to label5.
   */
  public final AppCompatTextView getScaleValue1() { return label1; }
  public final AppCompatTextView getScaleValue2() { return label2; }
  public final AppCompatTextView getScaleValue3() { return label3; }
  public final AppCompatTextView getScaleValue4() { return label4; }
  public final AppCompatTextView getScaleValue5() { return label5; }
  /**
   * The x-axis text is label6.
   */
  public final AppCompatTextView getXAxisLabel() { return label6; }
  /**
   * The same object as getHeaderView.
   */
  public final VerticalTextView getYAxisLabel() { return verticalLabel; }
  /**
   * label7 and label8 hold the user's and the topper's time texts.
   */
  public final AppCompatTextView getUserTimeText() { return label7; }
  public final AppCompatTextView getTopperTimeText() { return label8; }
  /**
   * Not a stored field: it returns whatever container directly holds label7, cast from ViewParent
   * to View. Moving label7 into another parent in the layout changes what both this and
   * getFooterView return.
   */
  public final View getTimeLayout() { return (View) label7.getParent(); }

  // The section chart screen (BlockAnalyticsFragment, which includes this layout) hides the y-axis
  // label, the scale row and the time row, and fills the bar list with its section rows.
  public final VerticalTextView getHeaderView() { return verticalLabel; }
  /**
   * Hiding this hides the scale row, the same view getScaleLayout returns.
   */
  public final LinearLayoutCompat getFilterView() { return filterLayout; }
  /**
   * Delegates to getTimeLayout, so it also depends on label7's parent.
   */
  public final View getFooterView() { return getTimeLayout(); }
  /**
   * The same RecyclerView as getBarList, so whichever caller sets an adapter last replaces the
   * other's.
   */
  public final RecyclerView getChartList() { return recyclerView; }
}
