/*
 * Subtype of TestActionCallback that adds no methods; OptionClickListener casts to it.
 */
package app.config;

public interface TestActionListener extends TestActionCallback {
}
