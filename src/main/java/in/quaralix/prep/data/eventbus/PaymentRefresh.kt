/*
 * Declares a class with no fields; its class is the only information an instance carries.
 */
package `in`.quaralix.prep.data.eventbus

class PaymentRefresh
