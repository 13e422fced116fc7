/*
 * Static helpers for HTML text, MediaCodec crypto patterns and stopping the download service's
 * foreground state.
 */
package media;

import android.media.MediaCodec;
import android.text.Html;
import android.text.Spanned;

import in.quaralix.prep.ui.component.playerview.download.service.DownloadService;

public abstract class HtmlCompat {

    public static Spanned fromHtmlText(String html) {
        // Legacy mode separates block elements with blank lines.
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }

    public static MediaCodec.CryptoInfo.Pattern createEmptyCryptoPattern() {
        // Zero blocks to encrypt and skip describes no pattern.
        return new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    public static MediaCodec.CryptoInfo.Pattern createCryptoPattern(int blocksToEncrypt, int blocksToSkip) {
        return new MediaCodec.CryptoInfo.Pattern(blocksToEncrypt, blocksToSkip);
    }

    public static void stopForegroundService(DownloadService downloadService) {
        // 1 is Service.STOP_FOREGROUND_REMOVE, so the notification is removed too.
        downloadService.stopForeground(1);
    }
    public static void doNothing() {}
}
