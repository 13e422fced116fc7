package reflect.members

import java.lang.reflect.Member
import java.lang.reflect.Type

/** The JVM member a reflective call goes through, with the types of the arguments it takes. */
interface CallableMember {
    val member: Member?

    val parameterTypes: List<Type>
}
