/*
 * Declares a memberless class whose instances carry nothing but their type.
 */
package `in`.quaralix.prep.data.dto.videocall.models

class StageChatOpen
