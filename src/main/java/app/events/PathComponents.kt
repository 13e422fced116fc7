package app.events

import com.facebook.appevents.codeless.internal.PathComponent
import org.json.JSONObject

/**
 * Parses one view-path step of a codeless event binding. PathComponent's JSON constructor is
 * internal to the SDK, so it is called by reflection.
 */
fun newPathComponent(component: JSONObject): PathComponent =
    PathComponent::class.java.getConstructor(JSONObject::class.java).newInstance(component)
