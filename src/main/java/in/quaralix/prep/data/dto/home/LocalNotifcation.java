/*
 * Plain holder for a notification's title, detail, URL and two integer ids.
 */
package in.quaralix.prep.data.dto.home;

public class LocalNotifcation {
    public String classname;
    public String title;
    public String detail;
    public int id;
    public int notifcationId;
    public String url;
    public String time;


    /**
     * Leaves classname and time null; callers must set those fields directly.
     */
    public LocalNotifcation(String title, String detail, int id , String url, int notifcationId) {
        this.title = title;
        this.detail = detail;
        this.id = id;
        this.notifcationId = notifcationId;
        this.url = url;
    }
}
