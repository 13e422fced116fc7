// Stand-in for the read-aloud helper of the app's MuPDF viewer build (not served): speaks text with
// Android's TextToSpeech, or writes it to an audio file; reports start, the range being spoken, done
// and errors on the main thread, and shuts down with the lifecycle it is registered to.
package com.artifex.mupdf.viewer

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.io.File

class TextToSpeechHelper private constructor(context: Context) {
    private val appContext = context.applicationContext
    private val main = Handler(Looper.getMainLooper())
    private var ready = false
    private var pending: (() -> Unit)? = null
    private var pitch = 1f
    private var speed = 1f
    private var text = ""
    private var highlight = false
    private var onStart: (() -> Any?)? = null
    private var onDone: (() -> Any?)? = null
    private var onError: ((String) -> Any?)? = null
    private var onHighlight: ((Pair<Int, Int>) -> Unit)? = null
    private var owner: LifecycleOwner? = null

    /** The speech engine (a device's; tests report it ready through it). */
    val tts: TextToSpeech = TextToSpeech(appContext) { status ->
        ready = status == TextToSpeech.SUCCESS
        if (ready) pending?.invoke() else main.post { onError?.invoke("Text to speech is not available") }
        pending = null
    }

    init {
        tts.setOnUtteranceProgressListener(object : UtteranceProgressListener() {
            override fun onStart(utteranceId: String?) {
                main.post { onStart?.invoke() }
            }

            override fun onDone(utteranceId: String?) {
                main.post { onDone?.invoke() }
            }

            @Deprecated("Deprecated in Java")
            override fun onError(utteranceId: String?) {
                main.post { onError?.invoke("Speech failed") }
            }

            override fun onRangeStart(utteranceId: String?, start: Int, end: Int, frame: Int) {
                if (highlight) main.post { onHighlight?.invoke(Pair(start, end)) }
            }
        })
    }

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            stop()
            owner.lifecycle.removeObserver(this)
            if (this@TextToSpeechHelper.owner === owner) this@TextToSpeechHelper.owner = null
        }
    }

    fun registerLifecycle(owner: LifecycleOwner): TextToSpeechHelper {
        if (this.owner !== owner) {
            this.owner?.lifecycle?.removeObserver(lifecycleObserver)
            this.owner = owner
            owner.lifecycle.addObserver(lifecycleObserver)
        }
        return this
    }

    fun setPitchAndSpeed(pitch: Float, speed: Float): TextToSpeechHelper {
        this.pitch = pitch
        this.speed = speed
        return this
    }

    private fun whenReady(action: () -> Unit) {
        if (ready) action() else pending = action
    }

    fun speak(text: String): TextToSpeechHelper {
        this.text = text
        whenReady {
            tts.setPitch(pitch)
            tts.setSpeechRate(speed)
            // long text is spoken in pieces the engine accepts
            val max = TextToSpeech.getMaxSpeechInputLength() - 1
            text.chunked(max).forEachIndexed { i, part ->
                tts.speak(part, if (i == 0) TextToSpeech.QUEUE_FLUSH else TextToSpeech.QUEUE_ADD, Bundle(), "tts-$i")
            }
        }
        return this
    }

    /** Writes the speech to the voice note file (files/pdfAudio/audio.wav, which the reader plays) instead of playing it. */
    fun saveAsAudio(text: String): TextToSpeechHelper {
        this.text = text
        whenReady {
            tts.setPitch(pitch)
            tts.setSpeechRate(speed)
            val out = File(appContext.filesDir, "pdfAudio/audio.wav").apply { parentFile!!.mkdirs() }
            tts.synthesizeToFile(text.take(TextToSpeech.getMaxSpeechInputLength() - 1), Bundle(), out, "tts-file")
        }
        return this
    }

    /** Reports the range being spoken to onHighlight. */
    fun highlight(): TextToSpeechHelper {
        highlight = true
        return this
    }

    fun onHighlight(callback: (Pair<Int, Int>) -> Unit): TextToSpeechHelper {
        onHighlight = callback
        return this
    }

    fun onStart(callback: () -> Any?): TextToSpeechHelper {
        onStart = callback
        return this
    }

    fun onDone(callback: () -> Any?): TextToSpeechHelper {
        onDone = callback
        return this
    }

    fun onError(callback: (String) -> Any?): TextToSpeechHelper {
        onError = callback
        return this
    }

    fun stop(): TextToSpeechHelper {
        pending = null
        highlight = false
        if (ready) tts.stop()
        return this
    }

    companion object {
        private var instance: TextToSpeechHelper? = null

        @JvmStatic
        fun getInstance(context: Context): TextToSpeechHelper =
            instance ?: TextToSpeechHelper(context).also { instance = it }
    }
}
