package layout;

import ui.ViewContract;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class BaseConstraintLayout
    extends ConstraintLayout
    implements ViewContract {
  /**
   * Passing the context and attrs through lets subclasses be created in code or inflated from XML.
   */
  public static final int DEFAULT_STATE = 0;

  protected BaseConstraintLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

}
