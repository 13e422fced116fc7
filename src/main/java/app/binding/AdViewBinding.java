/*
 * Serves two roles from one class. Built with fifteen views it acts as a view binding whose root
 * is a RelativeLayout. Built with no arguments it holds fourteen empty HashSets, and the add
 * methods put listener-executor wrappers into them. The Object-typed fields let both roles share
 * the same members, so a caller must know which constructor made an instance before casting a
 * field. The add methods and getRoot each cast a field, so calling one on the wrong kind of
 * instance throws ClassCastException.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.internal.ads.fn;
import com.google.android.gms.internal.ads.mg_2;
import com.google.android.gms.internal.ads.rh;
import com.google.android.gms.internal.ads.vh;

import java.util.HashSet;
import java.util.concurrent.Executor;

import androidx.viewbinding.ViewBinding;

// Each field holds either a view (binding constructor) or a listener set (no-arg constructor).
public final class AdViewBinding implements ViewBinding {

  public final Object rootView;


  public final Object imageTwo;

  public final Object openListeners;

  public final Object labelOne;

  public final Object failureListeners;

  public final Object labelTwo;

  public final Object labelThree;

  public final Object labelFour;



  public final Object clickListeners;
  public final Object imageOne;

  public final Object imageThree;
  public final Object successListeners;

  public final Object loadListeners;


  public final Object frameLayout;

  /**
   * The only non-final field: the view constructor sets it, while the no-arg constructor leaves it
   * null.
   */
  public Object extraView;


  /**
   * Gives every final field its own empty HashSet, so no two fields share contents. The frame and
   * image fields get sets too, but the add methods below write only to successListeners,
   * loadListeners, failureListeners and clickListeners.
   */
  public AdViewBinding() {
    rootView = new HashSet<>();
    loadListeners = new HashSet<>();
    openListeners = new HashSet<>();
    clickListeners = new HashSet<>();
    frameLayout = new HashSet<>();
    imageOne = new HashSet<>();
    imageTwo = new HashSet<>();
    imageThree = new HashSet<>();
    successListeners = new HashSet<>();
    labelOne = new HashSet<>();
    failureListeners = new HashSet<>();
    labelTwo = new HashSet<>();
    labelThree = new HashSet<>();
    labelFour = new HashSet<>();
  }

  /**
   * Each call adds a new rh wrapper holding the listener and its executor. The cast needs a no-arg
   * instance, since on a view instance this field holds an ImageView.
   */
  public void addRewardedLoadListener(mg_2 listener, Executor executor) {
    ((HashSet) successListeners).add(new rh(listener, executor));
  }

  /**
   * Loads and failures take the same fn listener type but go to separate sets, so registering here
   * does not put the listener in failureListeners.
   */
  public void addLoadListener(fn listener, Executor executor) {
    ((HashSet) loadListeners).add(new rh(listener, executor));
  }

  public void addFailureListener(fn listener, Executor executor) {
    ((HashSet) failureListeners).add(new rh(listener, executor));
  }

  /**
   * Content listeners of type vh are stored in clickListeners.
   */
  public void addContentListener(vh listener, Executor executor) {
    ((HashSet) clickListeners).add(new rh(listener, executor));
  }


  /**
   * Parameter names follow the fields they fill, not the view types: successListeners receives an
   * ImageView, and loadListeners, openListeners and clickListeners receive RelativeLayouts.
   */
  public AdViewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameLayout,
      @NonNull ImageView imageOne,
      @NonNull ImageView imageTwo,
      @NonNull ImageView imageThree,
      @NonNull ImageView successListeners,
      @NonNull RelativeLayout loadListeners,
      @NonNull RelativeLayout openListeners,
      @NonNull RelativeLayout clickListeners,
      @NonNull AppCompatTextView labelOne,
      @NonNull AppCompatTextView failureListeners,
      @NonNull AppCompatTextView labelTwo,
      @NonNull AppCompatTextView labelThree,
      @NonNull AppCompatTextView labelFour,
      @NonNull View extraView) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.successListeners = successListeners;
    this.loadListeners = loadListeners;
    this.openListeners = openListeners;
    this.clickListeners = clickListeners;
    this.labelOne = labelOne;
    this.failureListeners = failureListeners;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.extraView = extraView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The cast holds only for instances from the view constructor; on a no-arg instance rootView
    // is a HashSet and this throws ClassCastException.
    return (RelativeLayout) rootView;
  }
}
