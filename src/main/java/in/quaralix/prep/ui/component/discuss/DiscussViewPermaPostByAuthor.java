/*
 * Reuses DiscussPermaLinkActivity unchanged under its own activity class name.
 */
package in.quaralix.prep.ui.component.discuss;

public class DiscussViewPermaPostByAuthor extends DiscussPermaLinkActivity {
}
