/*
 * Data class wrapping one LocalNotifcationModel, with value-based equality.
 */
package `in`.quaralix.prep.data.dto.home

data class LocalNotificationModelResponse(val localNotifcationModel: LocalNotifcationModel)
