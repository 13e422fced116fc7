/*
 * A WebView that wraps supplied HTML in a generated stylesheet before loading it, picking colours
 * from a "nightmode" flag in the "LoginPref" shared preferences. The two-argument constructor sets
 * default colours and calls init, which turns on JavaScript, on Android P and later sets a
 * data-directory suffix from the current process name, and chooses text and background colours.
 * applyNightMode repeats that colour choice with a different light background. loadDataWithBaseURL
 * reads the flag again through EnumMappers.getPrefBoolean and emits one of two style blocks built
 * from textColor, backgroundColor and iframePx. Long presses are consumed and haptic feedback is
 * always off.
 */
package in.quaralix.prep.views;

import in.quaralix.prep.R;
import in.quaralix.prep.data.remote.EnumMappers;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.webkit.WebView;

public class QuaraLixWebView extends WebView {

    /**
     * Stored only by init, so it stays null after the one-argument constructor and applyNightMode
     * then does nothing.
     */
    public Context context;
    /**
     * Inserted verbatim into the generated CSS.
     */
    public String textColor;
    public String backgroundColor;
    public String iframePx;

    public QuaraLixWebView(Context context) {
        // Does not call init, so the colour fields stay null and JavaScript keeps the WebView
        // default.
        super(context);
    }

    public QuaraLixWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // These defaults are replaced at once by init's preference-based choice.
        textColor = "#000000";
        backgroundColor = "#404040";
        iframePx = "10px";
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        getSettings().setJavaScriptEnabled(true);
        // WebView.setDataDirectorySuffix exists only from API 28; any exception from the lookup or
        // the call is printed and the constructor carries on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                String processName = null;
                if (context != null) {
                    ActivityManager mActivityManager = (ActivityManager) context
                            .getSystemService(Context.ACTIVITY_SERVICE);
                    // Finds this process by matching its pid; the name stays null if no entry
                    // matches.
                    for (ActivityManager.RunningAppProcessInfo procInfo : mActivityManager.getRunningAppProcesses()) {
                        if (procInfo.pid == android.os.Process.myPid()) {
                            processName = procInfo.processName;
                            break;
                        }
                    }
                }
                // The literal comes first so a null process name does not throw here.
                if (!"in.quaralix.jaiib".equals(processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences settings = context.getSharedPreferences("LoginPref", 0);
        SharedPreferences.Editor editor = settings.edit();

        // A missing flag counts as day mode.
        boolean nightmode = settings.getBoolean("nightmode", false);
        if (!nightmode) {
            textColor = "#000000";
            backgroundColor = "#ffffff";
        } else {
            textColor = "#ffffff";
            backgroundColor = "#404040";
        }

        // Scroll bars overlay the content and fade, and the vertical bar is switched off.
        setScrollBarStyle(QuaraLixWebView.SCROLLBARS_OUTSIDE_OVERLAY);

        setScrollbarFadingEnabled(true);
        setVerticalScrollBarEnabled(false);

    }

    public final void applyNightMode() {
        // Uses a pale blue day background instead of init's white; nothing is reloaded, so the
        // colours show only at the next loadDataWithBaseURL.
        if (this.context != null) {
            setScrollBarStyle(QuaraLixWebView.SCROLLBARS_OUTSIDE_OVERLAY);
            SharedPreferences settings = this.context.getSharedPreferences("LoginPref", 0);
            SharedPreferences.Editor editor = settings.edit();

            boolean nightmode = settings.getBoolean("nightmode", false);
            if (!nightmode) {
                textColor = "#000000";
                backgroundColor = "#e3eefd";
            } else {
                textColor = "#ffffff";
                backgroundColor = "#404040";
            }
        }
    }

    @Override
    public final void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        // Night branch: body and every descendant get backgroundColor and textColor with
        // !important, so inline colours in data are overridden; the link colour is masked to RGB,
        // so 0xFF7F3FBF prints as #7F3FBF.
        if (EnumMappers.getPrefBoolean(this.context, "LoginPref", 0, "nightmode", false)) {

            super.loadDataWithBaseURL(baseUrl, "<style>@font-face {font-family: ProxyBold;  font color: " + textColor + "; font-style: regular; src: url(\"file:///android_asset/fonts/SF-UI-Display_Regular_Cyrillic.otf\")} @font-face {font-family: MyFont; font-style: regular; font color: " + textColor + "; src: url(\"file:///android_asset/fonts/SF-UI-Display_Regular_Cyrillic.otf\")}body { font-family: MyFont; font-size: medium; margin: 0;padding: 0 0; color: " + textColor + "; background-color: " + backgroundColor + ";line-height: 140%; max-width: 100%;}img{" +
                    "display: inline;" +
                    "height: auto;" + "min-width: 100%;" +
                    "max-width: 100%;" +
                    " margin: 10px 0px;" +
                    "}.video { position: relative; }\n" +
                    ".video a {\n" +
                    "position: absolute;\n" +
                    "display: block;\n" +
                    "background: url('youtubeplay.png');\n" +
                    "background-repeat: no-repeat;\n" +
                    "height: 64px;\n" +
                    "width: 64px;\n" +
                    "top: 50%;\n" +
                    "left: 50%;\n" +
                    "} #content {\n" +
                    "     display: flex;\n" +
                    "     align-items: center;\n" +
                    "     min-width: 100%;\n" +
                    "     height: 40%;\n" +
                    "     background-size:100% 100%;\n" +
                    "      \n" +
                    "     background-repeat: no-repeat;\n" +
                    "     }li{margin: 10px 0px;}iframe{" +
                    "display:block;" +
                    "min-width: 100%;" +
                    "max-width: 100%;" +
                    " margin: 10px 0px;" +
                    "border: 1px solid " + textColor + ";}h3{  font-family: ProxyBold}a{ color: " + String.format("#%06X", 0xFFFFFF & this.getContext().getResources().getColor
                    (R.color.text_violet_color)) + "!important;" +
                    " text-decoration: underline!important;" +
                    " background: " + backgroundColor + "!important;" +
                    "}body,body *{ word-wrap: break-word; max-width: 100%;" +
                    "background: " + backgroundColor + "!important;" +
                    " color: " + textColor + "!important;" +
                    "}" +
                    "p {\n" +
                    "  color : " + textColor + "!important;\n" +
                    "}\n" +
                    "\n" +
                    "li {\n" +
                    "  color : " + textColor + "!important;\n" +
                    "}\n" +
                    "\n" +
                    "p span {\n" +
                    "  color : " + textColor + "!important;\n" +
                    "}\n" +
                    "\n" +
                    "li span {\n" +
                    "  color : " + textColor + "!important;\n" +
                    "}\n" +
                    "\n" +
                    "h2 span {\n" +
                    "  color : " + textColor + "!important;\n" +
                    "}" +
                    "</style>" +
                    "<body> <font color=\"" + textColor + "\"> " + data + "</font> </body>", mimeType, encoding, historyUrl);
        } else {
            // Day branch: body text is fixed black and only the body takes backgroundColor; iframe
            // margins use iframePx here, while the night branch always uses 10px.
            super.loadDataWithBaseURL(
                    baseUrl,
                    ("<style>@font-face {font-family: ProxyBold; font-style: regular; src: url(\"file:///android_asset/fonts/SF-UI-Display_Regular_Cyrillic.otf\")} @font-face {font-family: MyFont; font-style: regular; src: url(\"file:///android_asset/fonts/SF-UI-Display_Regular_Cyrillic.otf\")}" +
                            "body { font-family: MyFont; font-size: medium; margin: 0;padding: 0 0; color: #000000; background-color: " + backgroundColor + ";line-height: 140%; max-width: 100%;}img{" +
                            "display: inline;" +
                            "height: auto;" +
                            "min-width: 100%;" +
                            "max-width: 100%;" +
                            " margin: 10px 0px;" +
                            "}.video { position: relative; }\n" +
                            ".video a {\n" +
                            "position: absolute;\n" +
                            "display: block;\n" +
                            "background: url('youtubeplay.png');\n" +
                            "background-repeat: no-repeat;\n" +
                            "height: 64px;\n" +
                            "width: 64px;\n" +
                            "top: 50%;\n" +
                            "left: 50%;\n" +
                            "} #content {\n" +
                            "     display: flex;\n" +
                            "     align-items: center;\n" +
                            "     min-width: 100%;\n" +
                            "     height: 40%;\n" +
                            "     background-size:100% 100%;\n" +
                            "      \n" +
                            "     background-repeat: no-repeat;\n" +
                            "     }li{margin: 10px 0px;}iframe{" +
                            "display:block;" +
                            "min-width: 100%;" +
                            "max-width: 100%;" +
                            " margin: " + iframePx + " 0px;}h3{  font-family: ProxyBold}a{ color: #b6b6b6; }body,body *{ word-wrap: break-word; max-width: 100%;}</style>" +
                            data),
                    mimeType, encoding, historyUrl);
        }
    }


    @Override
    public final boolean onKeyLongPress(int keyCode, KeyEvent event) {
        // Returning true consumes the long press, so the superclass never handles it.
        return true;
    }

    @Override
    public void setHapticFeedbackEnabled(boolean enabled) {
        // The argument is ignored; haptic feedback is always disabled.
        super.setHapticFeedbackEnabled(false);
    }

    /** The style the two-argument constructor sets: text colour, background colour, frame size. */
    public void setHeadingTextColor(String color) {
        // Writes textColor, which the night branch uses for all text and the iframe border.
        textColor = color;
    }

    public void setParagraphTextColor(String color) {
        // Writes backgroundColor, the page background in both branches.
        backgroundColor = color;
    }

    public void setParagraphTextSize(String size) {
        // Writes iframePx, which only the day branch uses, as the vertical iframe margin.
        iframePx = size;
    }

    /** Applies the style as the two-argument constructor does (init reads the night-mode colours). */
    public void applyStyle(Context context) {
        // init overwrites textColor and backgroundColor from the preference, so colours set before
        // this call are lost, while iframePx is kept.
        init(context);
    }

    public void setIframePx(String iframePx) {
        // Same effect as setParagraphTextSize.
        this.iframePx = iframePx;
    }

}
