/*
 * Three-argument callback whose type picks the screen: type 0 handles a tap on a LiveClassFragment
 * row, and any other type starts a NewsActivity session. For type 0 the row is a list, and field 7
 * decides the path. A row with a non-empty field 7 resolves an action string and passes it to
 * handleItemClick, taking the action from a chosen sub-item when one is present or from field 3
 * otherwise. A row with an empty field 7, in a course with premium 0, shows the subscribe dialog
 * or posts an error. Type 0 then logs a one-time click event, remembered through the record_event
 * preferences.
 */
package app.chat2

import android.content.Context
import app.analytics.EventTracker
import app.config.DialogHelper
import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import `in`.quaralix.prep.App
import `in`.quaralix.prep.data.dto.edge.LiveCourseDescriptionModel
import `in`.quaralix.prep.data.dto.edge.SubItemModel
import `in`.quaralix.prep.skholar.ui.component.news.NewsActivity
import `in`.quaralix.prep.ui.component.edge.EdgeViewModel
import java.lang.reflect.Type
import java.util.Date

class SessionCallbacks(
	val subject: Any,
	val type: Int
) : (Any?, Any?, Any?) -> Unit {

	override fun invoke(
		index: Any?,
		value: Any?,
		extra: Any?
	) {
		if (this.type == 0) {
			// value must be the row as a List and extra a Number naming the tapped part; these
			// casts sit outside the try, so wrong types throw ClassCastException to the caller.
			val param = value as List<Any>
			val adapter = (extra as Number).toInt()
			val fragment = subject as LiveClassFragment
			try {
				val model: LiveCourseDescriptionModel? = fragment.courseModel
				if (model != null && param.isNotEmpty()) {
					if ((model.premium == 0 || model.premium == 1) && param.get(7) != "") {
						// Any failure while reading the sub-items falls back to the plain item click
						try {
							// Only a 12-element row carries sub-items at index 11; with fewer than
							// two sub-items no handler runs at all, while other row sizes go
							// straight to field 3.
							if (param.size == 12) {
								val recyParam = param.get(11) as ArrayList<*>
								if (recyParam.size > 1) {
									val serialize = Gson()
									// Each sub-item is written to JSON and parsed back as
									// SubItemModel; a null action makes the as String cast throw,
									// landing in the fallback catch.
									val jsonManager = serialize.toJson(
										recyParam.get(0)
									)

									val toma = serialize.toJson(
										recyParam.get(1)
									)

									val itemType: Type = object : TypeToken<SubItemModel>() {}.type
									val info: SubItemModel =
										serialize.fromJson<Any>(jsonManager, itemType) as SubItemModel
									val chunky: SubItemModel =
										serialize.fromJson(toma, TypeToken.get(itemType)) as SubItemModel


									// Part 0 uses the first sub-item's action and part 1 the
									// second's; an empty action or any other part, e.g. -1, uses
									// field 3.
									when (adapter) {
										0 -> {
											if ((info.action as String).length > 0) {
												fragment.handleItemClick(
													info.action as String,
													param.get(7),
													param.get(1).toString(),
													param.get(10).toString(),
													param
												)
											} else {
												fragment.handleItemClick(
													param.get(3).toString(),
													param.get(7),
													param.get(1).toString(),
													param.get(10).toString(),
													param
												)
											}
										}
										1 -> {
											if ((chunky.action as String).length > 0) {
												fragment.handleItemClick(
													chunky.action as String,
													param.get(7),
													param.get(1).toString(),
													param.get(10).toString(),
													param
												)
											} else {
												fragment.handleItemClick(
													param.get(3).toString(),
													param.get(7),
													param.get(1).toString(),
													param.get(10).toString(),
													param
												)
											}
										}
										else -> {
											fragment.handleItemClick(
												param.get(3).toString(),
												param.get(7),
												param.get(1).toString(),
												param.get(10).toString(),
												param
											)
										}

									}
								}
							} else {
								fragment.handleItemClick(
									param.get(3).toString(),
									param.get(7),
									param.get(1).toString(),
									param.get(10).toString(),
									param
								)
							}
						} catch (e: java.lang.Exception) {
							fragment.handleItemClick(
								param.get(3).toString(),
								param.get(7),
								param.get(1).toString(),
								param.get(10).toString(),
								param
							)
						}
					} else if (model.premium == 0 && param.get(7) == "") {
						val paymentinfo = fragment.courseModel?.paymentinfo
						if (paymentinfo != null) {
							if ((paymentinfo.get(3) as String).length > 4) {
								if (DialogHelper.getInstance() != null) {
									DialogHelper.showSubscribeFromFragment(fragment, fragment)
								}
							} else {
								(fragment.viewModel as EdgeViewModel).postError(-114)
							}
						}
					}
				}


				// The event is logged only while entry_liveclass is missing or true; the flag is
				// committed false even when no EventTracker exists, so later taps never log.
				val sharedPreferences = fragment.requireContext().getSharedPreferences(
					"record_event", Context.MODE_PRIVATE
				)
				sharedPreferences.edit()
				if (sharedPreferences.getBoolean("entry_liveclass", true)) {
					if (EventTracker.getInstance() != null) {
						val appContext = App.appContext
						EventTracker.logItemEvent(
							App.getAppContext(),
							"LIVE CLASS CLICK",
							"selected_course",
							"LiveClassStart"
						)
					}
					val editor = fragment.requireContext().getSharedPreferences(
						"record_event",
						Context.MODE_PRIVATE
					).edit()
					editor.putBoolean("entry_liveclass", false)
					editor.commit()
				}
			} catch (e: java.lang.Exception) {
				e.printStackTrace()
			}
		} else {
			// Other types take index as the position and extra as the selected flag for
			// launchSession.
			val position = (index as Number).toInt()
			val date = value as Date
			val selected = extra as Boolean
			(subject as NewsActivity).launchSession(position, selected)
		}

	}

	/** A tap on a row or one of its parts: the row's position, the row, and which part (-1, 0, 1). */
	fun onToggleExpand(index: Any?, value: Any?, extra: Any?) = invoke(index, value, extra)
}
