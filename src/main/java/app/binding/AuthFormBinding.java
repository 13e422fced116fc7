/*
 * Holds the already-found views of a form with username, password and mobile fields, two buttons,
 * a toolbar and two text views. Callers reach them through typed final fields. The class does no
 * inflation or lookup itself, so whoever builds it must pass every view, and getRoot returns the
 * outer LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

public final class AuthFormBinding
  implements androidx.viewbinding.ViewBinding
{
  public final Button firstButton;
  public final TextView titleText;
  public final AppCompatEditText usernameField;
  public final AppCompatEditText passwordField;
  public final LinearLayout rootLayout;
  public final Button secondButton;
  public final AppCompatEditText mobileField;
  public final Toolbar toolbar;
  public final TextView subtitleText;

  /**
   * Argument order differs from field order: root, the two buttons, then the username, password
   * and mobile fields, toolbar, title and subtitle. Swapping two arguments of the same type still
   * compiles but binds the wrong view.
   */
  public AuthFormBinding(LinearLayout paramLinearLayout, Button paramButton1, Button paramButton2, AppCompatEditText paramAppCompatEditText1, AppCompatEditText paramAppCompatEditText2, AppCompatEditText paramAppCompatEditText3, Toolbar paramToolbar, TextView paramTextView1, TextView paramTextView2)
  {
    rootLayout = paramLinearLayout;
    firstButton = paramButton1;
    secondButton = paramButton2;
    usernameField = paramAppCompatEditText1;
    passwordField = paramAppCompatEditText2;
    mobileField = paramAppCompatEditText3;
    toolbar = paramToolbar;
    titleText = paramTextView1;
    subtitleText = paramTextView2;
  }

  @Override
  public View getRoot()
  {
    return rootLayout;
  }
}
