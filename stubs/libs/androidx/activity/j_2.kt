// Access class: ComponentActivity's report-fully-drawn executor (private there): the runnable it
// runs once on the next frame.
package androidx.activity

class j_2 {
    @JvmField
    var N: Runnable? = null
}
