/*
 * Plain holder pairing a className, set from the constructor argument, with a version that starts
 * at 1.
 */
package in.quaralix.prep.data.dto.home;

public class BaseEventModel {
    public String className;
    public int version = 1 ;
    public BaseEventModel(String searchKey) {
        this.className = searchKey;
    }
}
