/*
 * Runs one of twelve numbered callback bodies, or a default body, from a single function object.
 * The kind fixed at construction picks the branch, and owner and arg hold the values that branch
 * casts to the types it expects. Some branches post work to the UI thread or update a
 * multiple-choice selection. Two rebuild a download item from a matching quality entry and hand a
 * restart task onward. The rest resolve a value from a name, index or annotation and return it, or
 * return null or false. Every cast is unchecked, so pairing a kind with the wrong captured values
 * fails with ClassCastException on the first call.
 */
package app.dispatch

import G9.w0_2
import android.os.CancellationSignal
import android.widget.Toast
import app.binding.ListItemBinding
import app.dialog.ThemedDialog
import app.download.ListRestartTask
import app.download.VideoQuality
import app.downloadservice.ServiceRestartTask
import app.pdf.PairRunnable
import `in`.quaralix.prep.data.dto.downloadvideo.DownloadItem
import `in`.quaralix.prep.data.dto.downloadvideo.DownloadStatus
import `in`.quaralix.prep.ui.component.pdf.PDFReaderActivity
import `in`.quaralix.prep.ui.component.playerview.NativeVideoPlayerActivity
import `in`.quaralix.prep.ui.component.playerview.development.GalteDorPlayerActivity
import `in`.quaralix.prep.ui.component.playerview.download.VideoDownloadListActivity
import `in`.quaralix.prep.ui.component.playerview.download.service.DownloadService
import java.io.File
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

/**
 * Shared single-argument function object; [kind] selects which callback body runs,
 * [owner] and [arg] are the values that body captured.
 */
class SwitchLambda(@JvmField val owner: Any?, @JvmField val kind: Int, @JvmField val arg: Any?) :
    Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * The UI and download branches return Unit, the lookup branches return the found value or
     * null, and the default branch returns a Boolean.
     */
    @Suppress("UNCHECKED_CAST", "USELESS_CAST", "UNUSED_VARIABLE")
    override operator fun invoke(p1: Any?): Any? {
        // Any kind outside 0 to 11 falls through to the annotation check in the else branch.
        when (kind) {

            0 -> {
                // p1 must be a Pair, because it is handed to PairRunnable as is together with the
                // binding and selector 6.
                val pair = p1 as Pair<*, *>

                val task = PairRunnable(arg as ListItemBinding, 6, pair)

                (owner as PDFReaderActivity).runOnUiThread(task)

                return Unit
            }

            1 -> {
                p1 as String

                // The dialog is wrapped in LiveClassFetcher with selector 2 and posted with
                // runOnUiThread, so it never touches views from the caller's thread.
                val task = LiveClassFetcher(arg as ThemedDialog, 2)

                (owner as PDFReaderActivity).runOnUiThread(task)

                return Unit
            }

            2 -> {
                // p1 is the tapped option index; any Number is accepted and truncated by toInt.
                val i = (p1 as Number).toInt()

                val activity = owner as NativeVideoPlayerActivity

                // Once the question is answered, taps change nothing. For example, tapping index 2
                // beforehand sets the shared IntRef to 2 and also the adapter's selectedPosition
                // to 2.
                if (!activity.isMcqAnswered) {
                    (arg as Ref.IntRef).element = i

                    // The IntRef is already updated at this point, so the chosen index is kept
                    // even when no adapter exists.
                    val mcqAdapter = activity.mcqAdapter

                    if (mcqAdapter != null) {
                        mcqAdapter.selectedPosition = i

                        // A full refresh redraws every row, which clears the highlight on the
                        // previously selected option.
                        mcqAdapter.notifyDataSetChanged()
                    }
                }

                return Unit
            }

            3 -> {
                // owner may be null; the safe call then skips cancel, and arg still receives
                // c(null) whatever the error was.
                val error = p1 as Throwable?

                (owner as CancellationSignal?)?.cancel()

                (arg as Ze.V_2).c(null)

                return Unit
            }

            4 -> {
                val i = (p1 as Number).toInt()

                val activity = owner as GalteDorPlayerActivity

                // Same flow as kind 2, but gated on mcqDismissed on the other player activity.
                if (!activity.mcqDismissed) {
                    (arg as Ref.IntRef).element = i

                    val mcqAdapter = activity.mcqAdapter

                    if (mcqAdapter != null) {
                        mcqAdapter.selectedPosition = i

                        mcqAdapter.notifyDataSetChanged()
                    }
                }

                return Unit
            }

            5 -> {
                val name = p1 as ve.f_2

                val holder = owner as com.google.firebase.messaging.k_2

                // The name is looked up in the holder's LinkedHashMap; a missing key gives null
                // and skips construction entirely.
                val member = (holder.N as LinkedHashMap<*, *>)[name] as qe.t_2?

                return if (member != null) {
                    val container = arg as Ke.j_2
                    // Both storage arguments come from the same expression on container.X.N, so
                    // the result and its nested Ke.a_2 value share one storage object.
                    Zd.s_2.s(
                        (container.X.N as Ie.i).a as Le.o_2,
                        container,
                        name,
                        holder.P as Le.i,
                        Ke.a_2(
                            (container.X.N as Ie.i).a as Le.o_2,
                            Ie.z_2(container, 1, member)
                        ),
                        Wd.O_2.a_3
                    )
                } else {
                    // An absent name yields null rather than an exception.
                    null
                }
            }

            6 -> {
                val list = p1 as List<*>

                val item = owner as DownloadItem

                // The first quality whose resolution equals the item's wins. For example, with
                // entries for 480 and 720 and an item at 720, the 720 entry's url is used. With no
                // match, linearUrl is null.
                val quality = list.firstOrNull {
                    (it as VideoQuality).resolution == item.resolution
                } as VideoQuality?

                val linearUrl = quality?.url

                (arg as VideoDownloadListActivity).let { activity ->

                    if (linearUrl != null) {
                        val baseVideoUrl = item.baseVideoUrl

                        // String concatenation turns a null resolution into the text "null"
                        // instead of failing.
                        val str = item.resolution

                        // The rebuilt item keeps the name, base URL, currentSegmentIndex and
                        // activeUrl of the old one, points at the activity's download directory
                        // and starts with status FAILED.
                        val downloadItem = DownloadItem(
                            videoName = item.videoName,
                            baseVideoUrl = baseVideoUrl,
                            resolution = "" + str,
                            linearUrl = linearUrl,
                            localPath = activity.downloadDir,
                            status = DownloadStatus.FAILED,
                            currentSegmentIndex = item.currentSegmentIndex,
                            activeUrl = item.activeUrl
                        )

                        // ListRestartTask for the rebuilt item is passed to Ze.x_2.j along with a
                        // value from Ze.x_2.a(ef.q_2.a). Branch 7 uses the same call shape with
                        // ServiceRestartTask.
                        Ze.x_2.j(Ze.x_2.a(ef.q_2.a), null, 0, ListRestartTask(activity, downloadItem, null), 3)
                    } else {
                        // Without a matching quality, no restart is attempted; the user only sees
                        // a short toast.
                        Toast.makeText(activity.applicationContext, "Something went wrong", Toast.LENGTH_SHORT).show()
                    }
                }

                return Unit
            }

            7 -> {
                // This is the service-side counterpart of kind 6: it reports state through the
                // service instead of showing a toast.
                val list = p1 as List<*>

                val quality = list.firstOrNull {
                    (it as VideoQuality).resolution == (owner as DownloadItem).resolution
                } as VideoQuality?

                val linearUrl = quality?.url

                (arg as DownloadService).let { service ->

                    if (linearUrl == null) {
                        // State code 3 is the only outcome when no quality matches the item's
                        // resolution.
                        DownloadService.updateState(service, 3)
                    } else {
                        // copy keeps every other field of the original item. If
                        // getExternalFilesDir returns null, File treats the folder name as a
                        // relative path on its own.
                        val item = (owner as DownloadItem).copy(
                            linearUrl = linearUrl,
                            localPath = File(
                                service.getExternalFilesDir(null),
                                "video_ob_downloads"
                            ),
                            status = DownloadStatus.FAILED
                        )

                        Ze.x_2.j(Ze.x_2.a(ef.q_2.a), null, 0, ServiceRestartTask(item, service, null), 3)
                    }
                }

                return Unit
            }

            8 -> {
                val name = p1 as ve.f_2

                val property: Zd.o_2 = owner as Zd.M_2

                // A matching property name returns L6.b_2.Z of the property. Any other name merges
                // the two scope lookups v and w through ud.q_2.k1.
                return if (property.name == name) {
                    L6.b_2.Z(property) as Collection<*>
                } else {
                    val scope = arg as je.n_2
                    ud.q_2.k1(
                        je.n_2.v(scope, name),
                        je.n_2.w(scope, name)
                    )
                }
            }

            9 -> {
                val name = p1 as ve.f_2

                val scope = owner as je.n_2

                // The three sources are tried in a fixed order: the r set, then the s set, then
                // the t map. The first one holding the name decides the result.
                val isNestedClass = (scope.r_2.invoke() as Set<*>).contains(name)

                val context = arg as ie.d_2

                val ownerDescriptor = scope.n

                var result: Wd.e_2? = null

                if (isNestedClass) {
                    val finder = (context.M as w0_2).N as Wa.j_2
                    // The !! throws NullPointerException if Ce.f_2.f gives no id for the owner
                    // descriptor.
                    val outerClassId = Ce.f_2.f(ownerDescriptor)!!
                    val classId = outerClassId.d(name)
                    val packageFqName = classId.h()
                    val relativeName = Xe.r.U(classId.i().b(), '.', '$')
                    // The package name and a dot prefix the converted relative name unless
                    // packageFqName.d() is true. For example, package text a.b and relative name C
                    // give a.b.C.
                    val className = if (!packageFqName.d()) packageFqName.b() + "." + relativeName else relativeName
                    // If the class cannot be loaded by that name, result stays null.
                    val loaded = I3.n_2.N(finder.N as ClassLoader, className)
                    val javaClass = if (loaded != null) ce.n_2(loaded) else null
                    if (javaClass != null) {
                        result = je.i(context, ownerDescriptor, javaClass, null)
                    }
                } else if ((scope.s.invoke() as Set<*>).contains(name)) {
                    val generated = vd.b_2()
                    ((context.M as w0_2).j0 as De.a_2).c(context, ownerDescriptor, name, generated)
                    val classes = L6.b_2.c(generated)
                    val count = classes.b()
                    // Zero generated classes leave result null, exactly one is returned, and more
                    // than one throws IllegalStateException.
                    if (count != 0) {
                        if (count != 1) {
                            throw IllegalStateException("Multiple classes with same name are generated: $classes")
                        }
                        result = ud.q_2.m1(classes) as Wd.e_2
                    }
                } else {
                    val field = (scope.t.invoke() as Map<*, *>)[name] as ce.t_2?
                    if (field != null) {
                        val storage = (context.M as w0_2).M as Le.o_2
                        // The field's value is wrapped in Le.i over the lock-based storage, so it
                        // is computed only when first requested, not while resolving the name.
                        val computation = je.m_2(scope, 2)
                        val lockBased = storage as Le.l_2
                        val lazyValue = Le.i(lockBased, computation)
                        val components = context.M as w0_2
                        val componentStorage = components.M as Le.o_2
                        val annotations = F5.a_2.Y(context, field)
                        val source = (components.V as be.e_2).a(field)
                        result = Zd.s_2.s(componentStorage, scope.n, name, lazyValue, annotations, source)
                    }
                }

                // This is null when the name is in none of the three sources or its lookup failed.
                return result
            }

            10 -> {
                val request = p1 as je.q_2

                val scope = owner as je.u_2

                val classId = ve.b_2(scope.o.R, request.a)

                val context = arg as ie.d_2

                val scopeContext = scope.b

                // A Java class carried in the request is loaded by its own name. Without one, the
                // finder searches by the class id built from the package and request.a.
                var javaClass: ce.n_2? = request.b

                val found: Wa.j_2?

                if (javaClass != null) {
                    val finder = (context.M as w0_2).O as Z2.z_2
                    val metadataComponents = ((scopeContext.M as w0_2).P as oe.d_2).c().c as Ie.j_2
                    val className = javaClass.c().b()
                    val loaded = I3.n_2.N(finder.N as ClassLoader, className)
                    if (loaded != null) {
                        val binary = K3.c_2.l(loaded)
                        // A loaded class with no readable binary form also counts as not found.
                        found = if (binary != null) Wa.j_2(binary, 20) else null
                    } else {
                        found = null
                    }
                } else {
                    val finder = (context.M as w0_2).O as Z2.z_2
                    val metadataComponents = ((scopeContext.M as w0_2).P as oe.d_2).c().c as Ie.j_2
                    found = finder.t(classId, ue.f_2.g)
                }

                val binaryClass = if (found != null) found.N as be.c_2? else null

                val binaryClassId = if (binaryClass != null) ce.c_2.a(binaryClass.a) else null

                var result: Wd.e_2? = null

                // Resolution only proceeds when there is no binary class id, or its b.e().d()
                // holds and c is false. Otherwise result stays null.
                if (binaryClassId == null || binaryClassId.b.e().d() && !binaryClassId.c) {
                    // The lookup starts as je.s_2.a. A CLASS-kind binary with class data becomes
                    // je.r, and any other binary kind becomes je.t_2.a.
                    var lookup: Nd.H_2 = je.s_2.a

                    if (binaryClass != null) {
                        if ((binaryClass.b.d as pe.a_2) == pe.a_2.CLASS) {
                            val resolver = (scopeContext.M as w0_2).P as oe.d_2
                            val classData = resolver.f(binaryClass)
                            val descriptor: Wd.e_2? = if (classData == null) {
                                null
                            } else {
                                val components = resolver.c()
                                val id = ce.c_2.a(binaryClass.a)
                                (components.t as Ie.g_2).a(id, classData)
                            }
                            if (descriptor != null) {
                                lookup = je.r(descriptor)
                            }
                        } else {
                            lookup = je.t_2.a
                        }
                    }

                    // je.r returns its descriptor, je.t_2 leaves null, je.s_2 falls back to
                    // loading the class, and any other lookup type throws A8.n_2(0).
                    if (lookup is je.r) {
                        result = lookup.a
                    } else if (lookup !is je.t_2) {
                        if (lookup !is je.s_2) {
                            throw A8.n_2(0)
                        }

                        if (javaClass == null) {
                            val finder = (context.M as w0_2).N as Wa.j_2
                            val packageFqName = classId.h()
                            val relativeName = Xe.r.U(classId.i().b(), '.', '$')
                            val className = if (!packageFqName.d()) packageFqName.b() + "." + relativeName else relativeName
                            val loaded = I3.n_2.N(finder.N as ClassLoader, className)
                            javaClass = if (loaded != null) ce.n_2(loaded) else null
                        }

                        val fqName = javaClass?.c()

                        if (fqName != null && !fqName.d()) {
                            val parent = fqName.e()
                            val packageDescriptor = scope.o
                            // A loaded class is only accepted when its parent name equals this
                            // scope's package name R.
                            if (parent == packageDescriptor.R) {
                                result = je.i(context, packageDescriptor, javaClass!!, null)
                            }
                        }
                    }
                }

                return result
            }

            11 -> {
                val i = (p1 as Number).toInt()

                val p = owner as ne.p_2?

                if (p != null) {
                    // The optional map takes precedence over the array for the same index.
                    val map = p.a as Map<*, *>?
                    if (map != null) {
                        val found = map[i] as ne.e_2?
                        if (found != null) {
                            return found
                        }
                    }
                }

                // Otherwise the index is used only if it is in range. With five values, 3 returns
                // values[3], while -1 or 5 fall through to ne.e_2.e.
                if (i >= 0) {
                    val values = arg as Array<ne.e_2>

                    if (i <= values.size - 1) {
                        return values[i]
                    }
                }

                return ne.e_2.e
            }

            else -> {
                val annotation = p1 as Xd.b_2

                val kotlinType = (arg as ne.a_2).a

                val resolver = owner as h4.c_2

                if (annotation is he.g_2) {
                    val javaAnnotation = annotation
                }

                // A je.f_2 annotation is accepted outright when its g flag is set or the resolver
                // is working on TYPE_PARAMETER_BOUNDS.
                if (annotation is je.f_2) {
                    if (annotation.g) {
                        return true
                    }

                    if ((resolver.f as fe.a_2) == fe.a_2.TYPE_PARAMETER_BOUNDS) {
                        return true
                    }
                }

                if (kotlinType != null) {
                    val classifier = (kotlinType as Me.x_2).u().l()

                    // Target names are read only when the type's classifier passes Td.i.r, so a
                    // null classifier skips the target check.
                    if (classifier != null && Td.i.r(classifier) != null) {
                        val targets = fe.c_2.c(annotation, Td.m_2.t)

                        if (targets != null) {
                            val targetNames = fe.c_2.a(targets, false)

                            if (!targetNames.isEmpty()) {
                                for (targetName in targetNames) {
                                    // Any target named TYPE is enough to return true.
                                    if ((targetName as String?) == "TYPE") {
                                        return true
                                    }
                                }
                            }
                        }
                    }
                }

                // False is returned when no earlier rule accepted the annotation.
                return false
            }

        }
    }

}
