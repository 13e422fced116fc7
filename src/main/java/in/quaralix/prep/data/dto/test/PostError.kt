/*
 * Holds qid, course, edesc and reportUrl as mutable constructor properties.
 */
package `in`.quaralix.prep.data.dto.test

class PostError(var qid: String, var course: String, var edesc: String, var reportUrl: String)
