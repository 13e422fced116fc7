package coroutineutil

import reflect.members.CallableMember

/** Facts about reflective callers. */
object CallableInfo {
    /** Number of arguments the caller takes. */
    @JvmStatic
    fun getArity(caller: CallableMember): Int = caller.parameterTypes.size
}
