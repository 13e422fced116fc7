package `in`.quaralix.prep.data.dto.tortera

/**
 * Wraps the whole tortera model, which must be present.
 */
data class TorteRaModelResponse(
    val torteRaResponse : TorteRaModel
)
