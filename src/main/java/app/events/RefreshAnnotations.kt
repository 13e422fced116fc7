/*
 * Carries an annotation type string as a value-compared data record.
 */
package app.events

data class RefreshAnnotations(val annotationType: String)
