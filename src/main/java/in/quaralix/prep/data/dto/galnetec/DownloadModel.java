package in.quaralix.prep.data.dto.galnetec;

/**
 * One e-book file in the download lists: where it comes from, the file name it is saved under and
 * its state (0 not downloaded, 1 downloading with progress in percent, 2 downloaded at filePath).
 */
public class DownloadModel {
    private String url;
    private String fileName;
    private String filePath;
    private int status;
    private int progress;

    public String getUrl() { return url; }

    public void setUrl(String url) { this.url = url; }

    public String getFileName() { return fileName; }

    public void setFileName(String fileName) { this.fileName = fileName; }

    public String getFilePath() { return filePath; }

    public void setFilePath(String filePath) { this.filePath = filePath; }

    public int getStatus() { return status; }

    public void setStatus(int status) { this.status = status; }

    public int getProgress() { return progress; }

    public void setProgress(int progress) { this.progress = progress; }
}
