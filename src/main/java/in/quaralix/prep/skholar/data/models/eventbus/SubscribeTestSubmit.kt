/*
 * An empty class with no members, so its instances carry no data.
 */
package `in`.quaralix.prep.skholar.data.models.eventbus

class SubscribeTestSubmit {
}
