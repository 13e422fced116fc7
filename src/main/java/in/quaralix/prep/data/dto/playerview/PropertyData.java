package in.quaralix.prep.data.dto.playerview;

import A8.i;

import F7.b_2;

/**
 * Annotated for two JSON mappers so both read the same keys; filekey defaults to empty.
 */
public class PropertyData {

    /**
     * The key
     */
    @b_2("f_key")
    @i(name = "f_key")
    public String filekey = "";


    @i(name = "file_name")
    @b_2("file_name")
    public String fileName;

    @i(name = "v_length")
    @b_2("v_length")
    public Long videoLength;

    @i(name = "splittime")
    @b_2("splittime")
    public String splitTime;

    @i(name = "part_count")
    @b_2("part_count")
    public int fileCount;

    @i(name = "f_ext")
    @b_2("f_ext")
    public String extention;

}
