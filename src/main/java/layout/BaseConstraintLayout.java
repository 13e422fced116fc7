package layout;

import ui.ViewContract;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class BaseConstraintLayout
    extends ConstraintLayout
    implements ViewContract {
  /**
   * Passing null context and attrs means this constructor must not be used for inflation from XML.
   */
  public static final int DEFAULT_STATE = 0;

  protected BaseConstraintLayout() {
    super( /* context= */ null, /* attrs= */ null);
  }

}
