/*
 * Passes EdgeIntermediateModel's type to Gson by subclassing TypeToken, so JSON can be parsed into
 * it.
 */
package `in`.quaralix.prep.ui.component.edge.intermediatefragment

import com.google.gson.reflect.TypeToken

import `in`.quaralix.prep.data.dto.edgeintermediate.EdgeIntermediateModel

class LiveClassIntermediateFragmentMenuListTypeToken : TypeToken<EdgeIntermediateModel>()
