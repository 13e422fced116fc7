package fbauth

/** Where an access token is refreshed: the SSO token name and the token path. */
interface SessionCallback {
    fun getExtendSsoTokenName(): String?

    fun getAccessTokenPath(): String?
}
