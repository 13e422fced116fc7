package `in`.quaralix.prep.launcher

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the local backend (stubs/backend) and points the app at it, then starts one activity the way the
 * system would, prints what it shows and saves a screenshot.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchScreen {

    @Test
    fun launch() {
        val port = backend.StubBackend.start()
        println("local backend: http://127.0.0.1:$port")
        val context = RuntimeEnvironment.getApplication()
        // the app's services are not run here: a screen that binds one is refused and goes on without it
        // (left alone, Robolectric would connect it to no service at all)
        context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SERVICES).services?.forEach {
            Shadows.shadowOf(context).declareComponentUnbindable(ComponentName(context, it.name))
        }
        val named = System.getProperty("launch.activity").orEmpty()
        val intent = if (named.isNotEmpty()) {
            Intent().setClassName(context, named)
        } else {
            context.packageManager.getLaunchIntentForPackage(context.packageName)
                ?: error("the manifest names no launcher activity")
        }
        System.getProperty("launch.uri").orEmpty().takeIf { it.isNotEmpty() }?.let {
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(it)
        }
        System.getProperty("launch.extras").orEmpty().split(',').filter { '=' in it }.forEach {
            intent.putExtra(it.substringBefore('='), it.substringAfter('='))
        }
        val className = intent.component!!.className
        val cls = try {
            Class.forName(className).asSubclass(Activity::class.java)
        } catch (e: ClassNotFoundException) {
            throw AssertionError("$className is not in the build yet (see README: files out of the build)")
        }
        val controller = Robolectric.buildActivity(cls, intent).setup()
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        var activity: Activity = controller.get()
        // follow the screens the activity started (a splash hands on to the next one)
        repeat(5) {
            val next = Shadows.shadowOf(activity).peekNextStartedActivity() ?: return@repeat
            val nextCls = next.component?.className ?: return@repeat
            println("${activity.javaClass.name} started $nextCls")
            if (!activity.isFinishing) return@repeat
            Shadows.shadowOf(activity).nextStartedActivity
            activity = Robolectric.buildActivity(Class.forName(nextCls).asSubclass(Activity::class.java), next).setup().get()
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        // work done off the main thread (a document's decoding and drawing) posts its results to the main looper
        repeat(30) { Thread.sleep(100); Shadows.shadowOf(android.os.Looper.getMainLooper()).idle() }
        println("== ${activity.javaClass.name}")
        printTree(activity.window.decorView, "")
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("target/screenshots/${activity.javaClass.simpleName}.png")
        out.parentFile.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${out.path}")
    }

    private fun printTree(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println("$indent${view.javaClass.simpleName}${id?.let { " #$it" } ?: ""}$text [${view.left},${view.top} ${view.width}x${view.height}]")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTree(view.getChildAt(i), "$indent  ")
    }
}
