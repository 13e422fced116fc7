package app.url

import functionapi.ItemCallback

import com.google.android.gms.internal.ads.NB

import ui.EightViewBinding2

class UrlFunction(val client: NB, val mode: Int) : ItemCallback {
	override fun invoke(url: String): String {
		val api = client.N as EightViewBinding2

		return if (mode == 0) {
			api.resolveUrl(url)
		} else {
			api.resolveAlternateUrl(url)
		}
	}
}
