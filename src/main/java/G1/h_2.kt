// Access class: a track list of media3's control-view settings menu (audio or text; private
// there); g is its menu (app.currentaffairs.ClickHandler kinds 5 and 7, the "Auto" rows).
package G1

class h_2(@JvmField val g: SettingsPanel)
