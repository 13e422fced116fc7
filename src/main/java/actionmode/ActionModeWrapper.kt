package actionmode

import android.content.Context
import androidx.appcompat.view.ActionMode
import androidx.appcompat.view.SupportActionModeWrapper

/** A framework action mode over a support action mode; wrappedMode is the one it wraps. */
class ActionModeWrapper(context: Context, val wrappedMode: ActionMode) : SupportActionModeWrapper(context, wrappedMode)
