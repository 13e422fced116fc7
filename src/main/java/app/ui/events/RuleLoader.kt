/*
 * Implements four callbacks on one object, each reading the same list in its own way; kind is read
 * only by run. As a file-load callback it parses a weight file into named tensors, renames them
 * through the model's key mapping and builds a Model. It then either downloads each ModelRule's
 * rule file or hands it to a RuleFileHandler tied to that model. As a session task it adds the
 * list as media items, as a listener event it passes it as cues, and as a tab configurator it
 * shows the title of the item at the tab's position.
 */
package app.ui.events

import android.os.Build
import android.text.Html
import android.widget.TextView
import compat.HtmlHelper
import crashguard.CrashGuard
import download.FileDownloadTask
import download.FileLoadCallback
import `in`.quaralix.prep.data.dto.quavenor.IglTabContentItemModel
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import mediacommon.PlayerListener
import mediautil.ListenerEvent
import ml.Model
import ml.ModelFiles
import ml.ModelRule
import ml.Tensor
import mlrules.RuleFileHandler
import org.json.JSONObject
import androidx.media3.session.MediaSession.ControllerInfo
import androidx.media3.session.MediaSessionImpl as SessionImpl
import session.SessionTask
import com.google.android.material.tabs.TabLayout.Tab
import tabs.TabConfigurator
import textcodec.Encodings

@Suppress("UNCHECKED_CAST")
class RuleLoader(@JvmField val kind: Int, @JvmField val list: List<*>) :
    ListenerEvent<PlayerListener>, SessionTask, FileLoadCallback, TabConfigurator {

    /**
     * Each stage yields null on failure and every later stage passes the null on. So a guarded
     * crash, a short or malformed file, a bad mapping or a failing Model constructor all end with
     * no rule loaded and nothing reported to the caller.
     */
    override fun load(file: File) {
        val slaves = list
        // Weight file: a little-endian int with the JSON length, a JSON object of layer
        // shapes, then the float data of every layer in sorted name order.
        val weightMap: HashMap<String, Tensor>? = run parse@{
            // While CrashGuard marks ModelFiles as crashing, the file is not read at all.
            if (CrashGuard.isCrashing(ModelFiles::class.java)) {
                return@parse null
            }
            try {
                val fis = FileInputStream(file)
                val size = fis.available()
                val dis = DataInputStream(fis)
                val bytes = ByteArray(size)
                dis.readFully(bytes)
                dis.close()

                var offset = 0
                if (bytes.size >= 4) {
                    val jsonbytes = ByteBuffer.wrap(bytes, offset, 4)
                    jsonbytes.order(ByteOrder.LITTLE_ENDIAN)
                    // Example: header bytes 16 0 0 0 give jsonSize 16, so the JSON spans bytes 4
                    // to 19 and the first layer's floats start at offset 20.
                    val jsonSize = jsonbytes.getInt()
                    offset += 4
                    // Fewer than four bytes, or a JSON length that runs past the end of the data,
                    // falls through to null.
                    if (bytes.size >= offset + jsonSize) {
                        val jsonString = String(bytes, offset, jsonSize, Encodings.DEFAULT)
                        offset += jsonSize
                        val json = JSONObject(jsonString)
                        val names = json.names()
                        val layerNames = arrayOfNulls<String>(names.length())
                        for (i in layerNames.indices) {
                            layerNames[i] = names.getString(i)
                        }
                        // JSONObject.names() gives no fixed order, so sorting is what ties each
                        // float block to the right layer name.
                        if (layerNames.size > 1) {
                            Arrays.sort(layerNames)
                        }
                        val weights = HashMap<String, Tensor>()
                        for (layerName in layerNames) {
                            if (layerName == null) {
                                continue
                            }
                            val dimJson = json.getJSONArray(layerName)
                            val dims = IntArray(dimJson.length())
                            var elementCount = 1
                            for (i in dims.indices) {
                                dims[i] = dimJson.getInt(i)
                                // Example: dims [3, 4] give 12 elements and a layerSize of 48
                                // bytes; an empty dims array leaves elementCount at 1.
                                elementCount *= dims[i]
                            }
                            val layerSize = elementCount * 4
                            // One truncated layer discards the entire map, including layers
                            // already read.
                            if (bytes.size < offset + layerSize) {
                                return@parse null
                            }
                            val layerBuffer = ByteBuffer.wrap(bytes, offset, layerSize)
                            layerBuffer.order(ByteOrder.LITTLE_ENDIAN)
                            val array = Tensor(dims)
                            layerBuffer.asFloatBuffer().get(array.data, 0, elementCount)
                            weights[layerName] = array
                            offset += layerSize
                        }
                        return@parse weights
                    }
                }
                null
            } catch (e: Exception) {
                null
            } catch (th: Throwable) {
                CrashGuard.handleThrowable(ModelFiles::class.java, th)
                null
            }
        }

        // Layer names are translated through the model's key mapping; a missing target drops the whole map.
        val renamedWeights: HashMap<String, Tensor>? = run rename@{
            if (weightMap == null) {
                return@rename null
            }
            val renamed = HashMap<String, Tensor>()
            // A crash while reading the mapping is reported against Model and treated as no
            // mapping, so keys stay unchanged rather than failing the load.
            val mapping: Map<String, String>? = if (!CrashGuard.isCrashing(Model::class.java)) {
                try {
                    Model.keyMapping
                } catch (th: Throwable) {
                    CrashGuard.handleThrowable(Model::class.java, th)
                    null
                }
            } else {
                null
            }
            for ((key, value) in weightMap) {
                var newKey = key
                if (mapping != null && mapping.containsKey(key)) {
                    newKey = mapping[key] ?: return@rename null
                }
                // Keys absent from the mapping keep their name; if two keys map to the same
                // target, whichever the HashMap iterates later wins.
                renamed[newKey] = value
            }
            renamed
        }

        val model: Model? = if (renamedWeights != null) {
            try {
                Model(renamedWeights)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        if (model != null) {
            for (rule in slaves as List<ModelRule>) {
                // Example: a rule named x with version 3 is looked up as x_3_rule inside the rules
                // directory.
                val fileName = "${rule.name}_${rule.version}_rule"
                val callback = RuleFileHandler(rule, 25, model)
                val ruleFile = File(ModelFiles.getRulesDir(), fileName)
                val ruleUrl = rule.ruleUrl
                // A rule with a URL and no local copy is downloaded, with the same handler passed
                // to the download task. Otherwise the local file is loaded directly, even when it
                // does not exist and there is no URL.
                if (ruleUrl != null && !ruleFile.exists()) {
                    FileDownloadTask(ruleUrl, ruleFile, callback).execute()
                    continue
                }
                callback.load(ruleFile)
            }
        }
    }

    override fun run(session: SessionImpl, controller: ControllerInfo, sequence: Int): Any? {
        return when (kind) {
            1 -> session.addMediaItems(controller, list)
            else -> session.addMediaItems(controller, list)
        }
    }

    override fun invoke(listener: PlayerListener) {
        listener.onCues(list)
    }

    override fun configureTab(tab: Tab, position: Int) {
        val items = list
        tab.setCustomView(2131559015)
        val itemView = tab.customView
        // If the custom view or its text view is absent, the tab is left with no title set.
        val textView = if (itemView == null) null else itemView.findViewById<TextView>(2131364029)
        if (textView != null) {
            textView.maxLines = 1
        }
        // API 24 and later go through HtmlHelper, while older releases use the one-argument
        // Html.fromHtml. Either way the item at position must be an IglTabContentItemModel.
        if (Build.VERSION.SDK_INT >= 24) {
            if (textView != null) {
                textView.text = HtmlHelper.fromHtmlText((items[position] as IglTabContentItemModel).title)
            }
        } else if (textView != null) {
            textView.text = Html.fromHtml((items[position] as IglTabContentItemModel).title)
        }
    }
}
