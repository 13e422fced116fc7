package `in`.quaralix.prep.ui.component.appupdate

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import app.base.BaseActivity
import app.binding.UpdateBinding
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import `in`.quaralix.prep.R

@AndroidEntryPoint
class UpdateActivity : BaseActivity() {

  override fun createBinding(): ViewBinding {
    return UpdateBinding.inflate(layoutInflater)
  }

  val updateBinding: UpdateBinding
    get() = binding as UpdateBinding

  override fun getViewModelClass(): Class<UpdateViewModel> {
    return UpdateViewModel::class.java
  }

  override fun setupObservers() {
    // The placeholder shows until Glide has loaded the update drawable into the image view.
    Glide.with(this).load(R.drawable.update).placeholder(R.drawable.bg_courses).into(updateBinding.image)
    updateBinding.button.setOnClickListener {
      // This is the web details URL prefix. The package name is appended when no store handler can
      // open the market URI.
      val url = "http://play.google.com/store/apps/details?id="
      try {
        // A non-null launch intent means the store app is installed. Its component is then
        // redirected to the URL handler so the market URI is honoured.
        var playStoreIntent = packageManager.getLaunchIntentForPackage("com.android.vending")
        if (playStoreIntent != null) {
          playStoreIntent.component = ComponentName(
            "com.android.vending",
            "com.google.android.finsky.activities.LaunchUrlHandlerActivity"
          )
          playStoreIntent.data = Uri.parse("market://details?id=$packageName")
        } else {
          playStoreIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        }
        startActivity(playStoreIntent)
      } catch (ex: Exception) {
        ex.printStackTrace()
        val webPlayStoreIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url + packageName))
        startActivity(webPlayStoreIntent)
      }
    }
  }

  override fun setupListeners() {
  }
}
