/*
 * Interface declaring no methods; classes can implement it as a tag.
 */
package brinerex;

public interface SummaryTag {

}
