package app.events

import `in`.quaralix.prep.data.dto.zone.AddZoneModel

/** A zone to add to the open zone screen, handed on once (FrameTask). */
class AddZoneEvent(model: AddZoneModel) : FrameTask(model)
