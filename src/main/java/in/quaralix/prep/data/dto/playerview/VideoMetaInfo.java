/*
 * Plain holder of four strings: description, name, path and a JSON format string, all set by the
 * constructor in declaration order.
 */
package in.quaralix.prep.data.dto.playerview;

public class VideoMetaInfo {

    public String fileDesc, fileName, filePath, jsonFormat;


    public VideoMetaInfo(String fileDesc, String fileName, String filePath, String jsonFormat) {
        this.fileDesc = fileDesc;
        this.fileName = fileName;
        this.filePath = filePath;
        this.jsonFormat = jsonFormat;
    }
}
