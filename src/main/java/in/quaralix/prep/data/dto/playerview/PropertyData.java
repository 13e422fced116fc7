/*
 * File properties read from the same JSON keys by either Moshi or Gson, because every field
 * carries both annotations: key, name, length, split time, part count and extension.
 */
package in.quaralix.prep.data.dto.playerview;

import com.squareup.moshi.Json;

import com.google.gson.annotations.SerializedName;

public class PropertyData {

    /**
     * The key
     */
    @SerializedName("f_key")
    @Json(name = "f_key")
    public String filekey = "";


    @Json(name = "file_name")
    @SerializedName("file_name")
    public String fileName;

    /**
     * Boxed Long, so it stays null when `v_length` is absent, while fileCount, a primitive int,
     * falls back to 0.
     */
    @Json(name = "v_length")
    @SerializedName("v_length")
    public Long videoLength;

    @Json(name = "splittime")
    @SerializedName("splittime")
    public String splitTime;

    @Json(name = "part_count")
    @SerializedName("part_count")
    public int fileCount;

    @Json(name = "f_ext")
    @SerializedName("f_ext")
    public String extention;

}
