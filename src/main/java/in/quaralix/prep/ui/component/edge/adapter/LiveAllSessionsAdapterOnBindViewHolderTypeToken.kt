/*
 * Passes SubItemModel's full type to Gson by subclassing TypeToken, for deserializing JSON.
 */
package `in`.quaralix.prep.ui.component.edge.adapter

import com.google.gson.reflect.TypeToken

import `in`.quaralix.prep.data.dto.edge.SubItemModel

class LiveAllSessionsAdapterOnBindViewHolderTypeToken : TypeToken<SubItemModel>()
