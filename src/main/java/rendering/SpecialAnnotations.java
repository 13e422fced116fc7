/*
 * One shared read-only set holding two fully qualified annotation names built with FqName.
 */
package rendering;

import java.util.Set;

import kotlin.collections.SetsKt;

import kotlin.reflect.jvm.internal.impl.name.FqName;

public abstract class SpecialAnnotations {
    public static final Set ANNOTATION_FQNS = SetsKt.setOf(new FqName[]{new FqName("kotlin.internal.NoInfer"), new FqName("kotlin.internal.Exact")});
}
