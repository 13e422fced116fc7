/*
 * Empty interface declaring no methods; implementers take on no contract.
 */
package app.edge;

public interface Callback {
}
