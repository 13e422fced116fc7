/*
 * Holds two untyped values, primary and secondary, whose meaning depends on the constructor used,
 * and implements several unrelated callbacks over them. Depending on the pair, it queries work
 * dependencies with SQL, writes node trees to an Appendable, rebuilds qualified names from indexed
 * string tables, records function descriptors, caches per-key results in a SparseIntArray or
 * forwards network results to a TaskRunner. Each method casts primary and secondary to the types
 * it expects, so it only works on an instance built with the matching constructor.
 */
package model

import android.content.Context
import android.os.Bundle
import android.util.SparseIntArray
import app.ui.events.TaskRunner
import retrofit2.Response as M_2
import retrofit2.Call as d_2
import retrofit2.Callback as g_2
import rg.l_2
import y5.y_2
import java.io.IOException
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedList

class DescriptorResolver(
    val primary: Any,
    val secondary: Any,
) : qg.o_2, g_2, se.e_2, b6.b_2 {

    constructor(fallback: com.google.android.gms.common.d_2) : this(SparseIntArray(), fallback) {
        y_2.i(fallback)
    }

    constructor(database: K1.q_2) : this(database, SystemIdInfoInserter(database, 0))

    /**
     * The callback becomes primary and the owner secondary, the order p and w cast them in.
     */
    constructor(owner: l_2, callback: g_2) : this(callback, owner)

    constructor(registry: d9.r, className: String) : this(className, registry)

    constructor(builder: StringBuilder, settings: og.f_2) : this(builder as Any, settings as Any) {
        settings.b()
    }

    fun hasNoUnfinishedPrerequisites(workSpecId: String?): Boolean {
        var result = false
        // The query yields 1 when no dependency of the id points at a workspec whose state is not
        // 2, so an id with no dependency rows at all also gets true.
        val statement = K1.s_2.c(1, "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)")
        if (workSpecId == null) {
            statement.W(1)
        } else {
            statement.q(1, workSpecId)
        }
        val database = primary as K1.q_2
        database.b()
        val query = Y1.a_2.I0(database, statement)
        return try {
            if (query.moveToFirst()) { if (query.getInt(0) != 0) result = true }
            result
        } finally {
            query.close()
            statement.e()
        }
    }

    override fun a(node: og.n_2, depth: Int) {
        try {
            node.t(primary as Appendable, depth, secondary as og.f_2)
        } catch (e: IOException) {
            throw A8.n_2(e)
        }
    }

    /**
     * Text nodes are skipped here.
     */
    override fun g(node: og.n_2, depth: Int) {
        if (node.r() != "#text") {
            try {
                node.u(primary as Appendable, depth, secondary as og.f_2)
            } catch (e: IOException) {
                throw A8.n_2(e)
            }
        }
    }

    /**
     * Joins package parts with slashes and class parts with dots, so directories [a, b] and names
     * [Outer, Inner] give a/b/Outer.Inner; with no directories only the dotted names are returned.
     */
    override fun b(index: Int): String {
        val (directories, names) = collectStrings(index)
        return names.joinToString(".").let {
            if (!directories.isEmpty()) directories.joinToString("/") + "/" + it else it
        }
    }

    override fun c(index: Int): String = (primary as garvirix.L_2).N.get(index) as String

    override fun d(index: Int): Boolean = collectStrings(index).third

    fun addFunction(configure: (ne.o_2) -> Unit, functionName: String) {
        val map = (secondary as d9.r).N as LinkedHashMap<String, ne.m_2>
        val builder = ne.o_2(this, functionName)
        configure.invoke(builder)
        val pairs = builder.b
        val parameterTypes = pairs.map { it.first as String }
        val returnType = builder.c.first as String
        // A return type longer than one character is wrapped as an object type, so
        // java/lang/String becomes Ljava/lang/String;, while a single letter such as V stays bare.
        val description = "${builder.a}(${parameterTypes.joinToString("", transform = oe.q_2.M)})${if (returnType.length > 1) "L$returnType;" else returnType}"
        val methodKey = (primary as String) + "." + description
        val response = builder.c.second as ne.p_2
        val argTypes = pairs.map { it.second as ne.p_2 }
        // The key is primary, a dot and the descriptor; adding a function with the same key
        // replaces the earlier entry.
        map[methodKey] = ne.m_2(response, argTypes)
    }

    override fun h(task: b6.i): Any? {
        val a_ = primary as v5.a_2
        var result = task
        // Only when j() holds and the g() bundle carries google.messenger is the task replaced by
        // one built from the secondary bundle; otherwise it is returned unchanged.
        if (result.j()) {
            val bundle = result.g() as Bundle?
            if (bundle != null && bundle.containsKey("google.messenger")) {
                result = a_.a(secondary as Bundle).k(v5.j_2.M, v5.i.N)
            }
        }
        return result
    }

    /**
     * Walks the chain of qualified names from [index], collecting package parts and class name parts.
     * The flag tells whether a local part was met.
     */
    fun collectStrings(index: Int): Triple<LinkedList<String>, LinkedList<String>, Boolean> {
        val directories = LinkedList<String>()
        val names = LinkedList<String>()
        var isFile = false
        var idx = index
        // Follows each entry's O link until -1, adding parts at the front so the outermost comes
        // first; an index of -1 gives empty lists and false.
        while (idx != -1) {
            val entry = (secondary as garvirix.K_2).N.get(idx) as garvirix.J_2
            val stringIndex = entry.P
            val part = (primary as garvirix.L_2).N.get(stringIndex) as String
            val kind = entry.Q!!
            // Ordinal 0 adds a class part, 1 a package part, and 2 a class part that also sets the
            // flag.
            when (kind.ordinal) {
                0 -> names.addFirst(part)
                1 -> directories.addFirst(part)
                2 -> {
                    names.addFirst(part); isFile = true
                }
            }
            idx = entry.O
        }
        return Triple(directories, names, isFile)
    }

    /**
     * Returns the cached result for the request's key, computing and caching it when it is missing.
     */
    fun getErrorCode(context: Context, request: w5.c_2): Int {
        y_2.i(context)
        y_2.i(request)
        val key = request.j()
        val soundArray = primary as SparseIntArray
        var result = soundArray.get(key, -1)
        // On a miss the result is 0 if any larger key already holds 0; with {5: 0} cached, key 3
        // gets 0 without calling secondary. Otherwise secondary's c decides, and the result is
        // cached under the key either way.
        if (result == -1) {
            result = -1
            var idx = 0
            while (true) {
                if (idx >= soundArray.size()) break
                val keyAt = soundArray.keyAt(idx)
                if (keyAt > key && soundArray.get(keyAt) == 0) { result = 0; break }
                idx++
            }
            if (result == -1) result = (secondary as com.google.android.gms.common.d_2).c(context, key)
            soundArray.put(key, result)
        }
        return result
    }

    /**
     * The response and the number 21 (w passes the error and 22) go to a TaskRunner with this and
     * the primary callback, run through secondary's M.
     */
    override fun p(call: d_2, response: M_2) = (secondary as l_2).M.execute(TaskRunner(this, primary as g_2, response, 21))

    override fun w(call: d_2, e: Throwable) = (secondary as l_2).M.execute(TaskRunner(this, primary as g_2, e, 22))

    /**
     * Get a list of the WorkSpec ids of the WorkSpecs unblocked by the completion of the
     * work specified by the prerequisiteId.
     */
    fun getWorkSpecIdsForPrerequisite(prerequisiteId: String?): ArrayList<String> {
        val statement = K1.s_2.c(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
        if (prerequisiteId == null) statement.W(1) else statement.q(1, prerequisiteId)
        val database = primary as K1.q_2
        database.b()
        val query = Y1.a_2.I0(database, statement)
        return try {
            val arrayList = ArrayList<String>(query.count)
            while (query.moveToNext()) arrayList.add(query.getString(0))
            arrayList
        } finally {
            query.close()
            statement.e()
        }
    }
}
