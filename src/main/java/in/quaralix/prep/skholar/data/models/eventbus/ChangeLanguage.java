/*
 * Wraps a single public int, changeLanguage, which the constructor sets.
 */
package in.quaralix.prep.skholar.data.models.eventbus;

public class ChangeLanguage {

    public ChangeLanguage(int changeLanguage) {
        this.changeLanguage = changeLanguage;
    }

    public int changeLanguage;
}
