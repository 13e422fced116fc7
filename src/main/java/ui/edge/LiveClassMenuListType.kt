package ui.edge

import com.google.gson.reflect.TypeToken
import `in`.quaralix.prep.data.dto.edgeintermediate.EdgeIntermediateModel

/** Gson type of a class's menu data: the course landing page's item model. */
class LiveClassMenuListType : TypeToken<EdgeIntermediateModel>()
