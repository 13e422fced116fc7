package in.quaralix.prep.data.dto.edge;

import A8.i;

import java.util.Map;

/**
 * Result of posting a doubt; resp carries the server status code.
 */
public class PostDoubtModel {

    int resp;

    @i(name = "ctinfo")
    public Map<String, Object> cleverTapEvents;

    @i(name = "auth")
    public String isAuthenticated = "-1";


    public int getResp() {
        return resp;
    }


    public void setResp(int resp) {
        this.resp = resp;
    }

}
