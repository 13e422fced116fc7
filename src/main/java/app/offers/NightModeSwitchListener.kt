package app.offers

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatDelegate

/**
 * The settings list's night-mode switch: stores the choice in "LoginPref" under "nightmode" (as
 * the drawer's toggle does), applies it and recreates the hosting screen.
 */
class NightModeSwitchListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val context = button.context
        val pref = context.applicationContext.getSharedPreferences("LoginPref", Context.MODE_PRIVATE)
        if (pref.getBoolean("nightmode", false) == isChecked) return
        pref.edit().putBoolean("nightmode", isChecked).commit()
        AppCompatDelegate.setDefaultNightMode(if (isChecked) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO)
        var c: Context? = context
        while (c is ContextWrapper && c !is Activity) c = c.baseContext
        (c as? Activity)?.recreate()
    }
}
