/*
 * A plain ArrayList of untyped elements that adds no fields or methods.
 */
package in.quaralix.prep.data.dto.alvenix;

import java.util.ArrayList;

public class AssertBaseModel extends ArrayList<Object> {
}
