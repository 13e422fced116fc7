/*
 * Resolves a URL through the binding held in `client.N`, where mode 0 picks `resolveUrl` and any
 * other mode picks `resolveAlternateUrl`.
 */
package app.url

import kotlin.jvm.functions.Function1

import com.google.android.gms.internal.ads.NB

import ui.EightViewBinding2

class UrlFunction(val client: NB, val mode: Int) : Function1<String, String> {
	override fun invoke(url: String): String {
		val api = client.N as EightViewBinding2

		return if (mode == 0) {
			api.resolveUrl(url)
		} else {
			api.resolveAlternateUrl(url)
		}
	}
}
