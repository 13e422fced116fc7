/*
 * Declares an empty class with no fields or methods, so it carries no data.
 */
package in.quaralix.prep.skholar.data.models;

public class GkResponseModel {
}
