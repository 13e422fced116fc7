/*
 * Wraps one SummeryBaseResponse in a plain class, without data-class equality or copy.
 */
package `in`.quaralix.prep.data.dto.testsummary

class TestSummarySingleModelResponse(val summaryResponse: SummeryBaseResponse)
