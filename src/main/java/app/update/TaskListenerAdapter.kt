package app.update

import com.google.android.gms.tasks.OnSuccessListener

/** A Task success listener that hands the result to a function; kind 0 is the only one. */
class TaskListenerAdapter(private val function: (Any?) -> Unit, private val kind: Int) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        function(result)
    }
}
