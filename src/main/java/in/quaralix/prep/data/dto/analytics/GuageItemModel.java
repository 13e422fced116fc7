/*
 * Holds public title, icon and value strings with no JSON key annotations.
 */
package in.quaralix.prep.data.dto.analytics;

/**
 * Guage item model.
 */
public class GuageItemModel {
    public String title;
    public String icon;
    public String value;
}
