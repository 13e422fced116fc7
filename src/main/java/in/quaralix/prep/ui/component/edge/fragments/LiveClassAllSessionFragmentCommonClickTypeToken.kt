/*
 * Passes SubItemModel's type to Gson by subclassing TypeToken, so JSON can be parsed into it.
 */
package `in`.quaralix.prep.ui.component.edge.fragments

import com.google.gson.reflect.TypeToken

import `in`.quaralix.prep.data.dto.edge.SubItemModel

class LiveClassAllSessionFragmentCommonClickTypeToken : TypeToken<SubItemModel>()
