package rendering;

import java.util.Set;

import collections.Sets;

import names.QualifiedName;

public abstract class SpecialAnnotations {
    /**
     * Fixed set of two qualified names, built once when the class loads.
     */
    public static final Set ANNOTATION_FQNS = Sets.setOf(new QualifiedName[]{new QualifiedName("kotlin.internal.NoInfer"), new QualifiedName("kotlin.internal.Exact")});
}
