/*
 * Extends WebView to enable JavaScript, overlay its scrollbars, force haptic feedback off and
 * consume key long presses. It also prepends a fixed style sheet to every string loaded through
 * loadDataWithBaseURL, setting fonts from the app's assets, body text, images, video links,
 * iframes and links.
 */
package in.quaralix.prep.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.webkit.WebView;

public class QuaraLixWebView extends WebView {

    public QuaraLixWebView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.getSettings().setJavaScriptEnabled(true);
        this.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
    }

    @Override
    public void setHapticFeedbackEnabled(boolean enabled) {
        // The argument is ignored, so no caller can turn haptic feedback back on.
        super.setHapticFeedbackEnabled(false);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        // Consume long presses.
        return true;
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String failUrl) {

        // Both font families point at the same asset file; h3 headings use ProxyBold and body text
        // uses MyFont. The play-button image url is relative, so it resolves against baseUrl. The
        // closing max-width rule keeps every element within the view's width.
        String head = "<style>" +
                "@font-face {" +
                "font-family: ProxyBold; " +
                "font-style: bold; " +
                "src: url(\"file:///android_asset/fonts/SF-UI-Display_Regular_Cyrillic.otf\")" +
                "}" +
                " " +
                "@font-face {" +
                "font-family: MyFont; " +
                "font-style: bold; " +
                "src: url(\"file:///android_asset/fonts/SF-UI-Display_Regular_Cyrillic.otf\")" +
                "}" +
                "body { font-family: MyFont; font-size: small; margin: 20px;padding: 10px 0px; color: #5E5E5E; background-color: #fff;line-height: 20px; max-width: 100%;}" +
                "img{display: inline;height: auto; margin: 10px 0px;}" +
                ".video { position: relative; }\n" +
                ".video a {\n" +
                "position: absolute;\n" +
                "display: block;\n" +
                "background: url('youtubeplay.png');\n" +
                "background-repeat: no-repeat;\n" +
                "height: 64px;\n" +
                "width: 64px;\n" +
                "top: 50%;\n" +
                "left: 50%;\n" +
                "} " +
                "#content {\n" +
                "     display: flex;\n" +
                "     align-items: center;\n" +
                "     min-width: 100%;\n" +
                "     height: 40%;\n" +
                "     background-size:100% 100%;\n" +
                "      \n" +
                "     background-repeat: no-repeat;\n" +
                "     }" +
                "li{margin: 10px 0px;}" +
                "iframe{display:block;min-width: 100%;max-width: 100%; margin: 10px 0px;}" +
                "h3{  font-family: ProxyBold}" +
                "a{ color: #b6b6b6; }" +
                "body,body *{ word-wrap: break-word; max-width: 100%;}" +
                "</style>";

        // The style goes ahead of the caller's markup. A null data becomes the style followed by
        // the text "null".
        data = head + data;
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, failUrl);
    }

}
