package in.quaralix.prep.data.dto.forgotpassword;

import A8.i;

import java.util.Map;

/**
 * Reply to a forgot-password request; resetKey holds the reset value.
 */
public class ForgotPasswordModel {

    @i(name = "reset")
    public String resetKey;

    @i(name = "ctinfo")
    public Map<String, Object> cleverTapEvents;

    @i(name = "auth")
    public String isAuthenticated = "-1";
}
