/*
 * Has no state of its own, and only its type sets an instance apart.
 */
package in.quaralix.prep.data.dto.analytics;

public class CloseSummaryPreRoll {
}
