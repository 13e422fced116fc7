package app.events

import `in`.quaralix.prep.data.eventbus.LiveClassData

/**
 * One-time event of a session list (LiveClassFragment): a class download was asked for. It goes
 * out on EdgeViewModel.primaryTab and EdgeLiveAllSessionsActivity reads it once through
 * EventObserver.
 */
class LiveClassEvent(data: LiveClassData) : FrameTask(data)
