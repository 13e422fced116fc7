/*
 * Mutable record holding a label, a rating, a rank and a list of children.
 */
package app.rating;

import java.util.ArrayList;

public final class RatingItem {

    public String label;
    public float rating;
    public int rank;
    public ArrayList children;
}
