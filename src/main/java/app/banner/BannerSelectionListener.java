package app.banner;

/**
 * Told which row of a menu popup (DialogHelper.showPopupMenu) was picked: its index, the texts the
 * popup showed and the flag the popup was opened with.
 */
public interface BannerSelectionListener {
    void onBannerSelected(int index, String[] values, int flag);
}
