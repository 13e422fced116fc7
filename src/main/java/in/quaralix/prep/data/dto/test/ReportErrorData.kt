/*
 * Declares an empty class with no properties or methods.
 */
package `in`.quaralix.prep.data.dto.test

class ReportErrorData
