/*
 * Passes any argument on to the owner adapter's listener, if one is set; kind does not change
 * this.
 */
package app.course.click

class ForwardingClickCallback(val owner: LiveCourseAdapter, val kind: Int) : (Any?) -> Unit {



    override fun invoke(arg: Any?) {
        when (kind) {
            0-> {
                owner.listener?.invoke(arg)
            }
            else-> {
                owner.listener?.invoke(arg)
            }
        }
    }
}
