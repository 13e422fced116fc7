/*
 * Wraps one BrineRexModel under the unannotated key brineRexModel.
 */
package `in`.quaralix.prep.data.dto.brinerex.record

data class BrineRexModelResponse(val brineRexModel: BrineRexModel)
