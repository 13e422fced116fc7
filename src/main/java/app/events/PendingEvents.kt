package app.events

import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEvent

/** App events waiting to be flushed, per access token and app id (the SDK keeps its own internal). */
class PendingEvents(val eventMap: HashMap<AccessTokenAppIdPair, List<AppEvent>> = HashMap())
