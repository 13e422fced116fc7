/*
 * Handles clicks on one row of the download list, built with the adapter, the row position and
 * which view was tapped. On each click it reads the row's DownloadModel from the adapter at that
 * position. Depending on the status, it calls back into the adapter to start a download or show
 * the restart dialog, or opens the file through the adapter's listener. Any failure, such as a
 * wrong cast or a position no longer in the list, is printed and the click is dropped.
 */
package app.downloads

import android.app.Activity
import android.view.View
import `in`.quaralix.prep.data.dto.galnetec.DownloadModel
import listeners.DownloadActionListener
import textutil.DiscussNavigator

class DownloadItemClickListener(adapter: MixedListAdapter, position: Int, type: Int) :
    View.OnClickListener {
    private var type = 0    // 0 => mDownloadButton 1=> mFileToDownload
    private var adapter: app.downloads.MixedListAdapter? = null
    private var position = 0

    init {
        this.adapter = adapter
        this.type = type
        this.position = position

    }

    override fun onClick(v: View) {
        when (type) {
            0 -> { //download Button
                try {
                    // A status-2 row, which the adapter draws with the finished icon, asks before
                    // downloading again; any other status starts at once.
                    if ((adapter!!.items[position] as DownloadModel).status == 2) {
                        adapter!!.showRestartDialog(
                            adapter!!.host as Activity,
                            "Do you want to download the file again?",
                            DiscussNavigator.formatName(
                                (adapter!!.items[position] as DownloadModel).fileName
                            ).toString(),
                            (adapter!!.items[position] as DownloadModel).url
                        )
                    } else {
                        // The file name goes through DiscussNavigator.formatName, the same form
                        // onBindViewHolder shows as the row title.
                        adapter!!.startDownload(
                            DiscussNavigator.formatName((adapter!!.items[position] as DownloadModel).fileName).toString(),
                            (adapter!!.items[position] as DownloadModel).url
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> { //mFileToDownload
                try {
                    // Status 0 and 3 start a download, 1 is ignored while the progress bar shows,
                    // and 2 opens the file; any other value does nothing.
                    if ((adapter!!.items[position] as DownloadModel).status == 0) {
                        adapter!!.startDownload(
                            DiscussNavigator.formatName((adapter!!.items[position] as DownloadModel).fileName).toString(),
                            (adapter!!.items[position] as DownloadModel).url
                        )
                    } else if ((adapter!!.items[position] as DownloadModel).status == 1) {
                        //do nothing
                    } else if ((adapter!!.items[position] as DownloadModel).status == 2) {
                        // A path longer than four characters counts as a usable file and opens
                        // through DownloadActionListener.openPdf; a null or shorter path gets the
                        // corrupt-file restart dialog.
                        if ((adapter!!.items[position] as DownloadModel).filePath != null && (adapter!!.items[position] as DownloadModel).filePath!!
                                .length > 4)
                            (adapter!!.listener as DownloadActionListener).openPdf(
                                (adapter!!.items[position] as DownloadModel).filePath,
                                DiscussNavigator.formatName((adapter!!.items[position] as DownloadModel).fileName).toString()
                            )
                        else
                            adapter!!.showRestartDialog(
                                adapter!!.host as Activity,
                                "Looks like the file is corrupt.\n Do you want to re-download?",
                                DiscussNavigator.formatName(
                                    (adapter!!.items[position] as DownloadModel).fileName
                                ).toString(),
                                (adapter!!.items[position] as DownloadModel).url
                            )
                    } else if ((adapter!!.items[position] as DownloadModel).status == 3) {
                        adapter!!.startDownload(
                            DiscussNavigator.formatName((adapter!!.items[position] as DownloadModel).fileName).toString(),
                            (adapter!!.items[position] as DownloadModel).url
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

}
