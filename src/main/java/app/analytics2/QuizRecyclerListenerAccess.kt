// The names QuizRecyclerListener's copy of kotlin-reflect's signature enhancement uses for
// kotlin-reflect members, most of them internal or private to that library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PARAMETER_TYPE")

package app.analytics2

import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.AnnotationTypeQualifierResolver
import kotlin.reflect.jvm.internal.impl.load.java.JavaDefaultQualifiers
import kotlin.reflect.jvm.internal.impl.load.java.JavaTypeEnhancementState
import kotlin.reflect.jvm.internal.impl.load.java.JavaTypeQualifiersByElementType
import kotlin.reflect.jvm.internal.impl.load.java.ReportLevel
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.AbstractSignatureParts
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.JavaTypeQualifiers
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifierWithMigrationStatus
import kotlin.reflect.jvm.internal.impl.name.FqNameUnsafe
import kotlin.reflect.jvm.internal.impl.types.checker.SimpleClassicTypeSystemContext
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeParameterMarker
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance

/** The type parameter that a type argument position stands for. */
internal val AbstractSignatureParts.TypeAndDefaultQualifiers.typeParameter: TypeParameterMarker?
    get() = typeParameterForArgument

internal fun TypeParameterMarker.variance(): TypeVariance =
    SimpleClassicTypeSystemContext.INSTANCE.getVariance(this)

internal fun SimpleClassicTypeSystemContext.typeParameterConstructor(type: KotlinTypeMarker): TypeConstructorMarker =
    typeConstructor(type)

internal fun SimpleClassicTypeSystemContext.lowerBound(type: KotlinTypeMarker): KotlinTypeMarker = lowerBoundIfFlexible(type)

internal fun SimpleClassicTypeSystemContext.upperBound(type: KotlinTypeMarker): KotlinTypeMarker = upperBoundIfFlexible(type)

internal fun SimpleClassicTypeSystemContext.isDefinitelyNotNull(type: KotlinTypeMarker): Boolean = isDefinitelyNotNullType(type)

/** The nullability one annotation gives, on its own; forceWarning true makes it warning-only. */
internal fun AnnotationTypeQualifierResolver.extractNullability(
    annotation: Any?,
    forceWarning: Boolean?,
): NullabilityQualifierWithMigrationStatus? =
    extractNullability(listOf(annotation as AnnotationDescriptor)) { forceWarning == true }

/** The type-qualifier annotation that this one is or is a nickname of, or null. */
internal fun AnnotationTypeQualifierResolver.resolveQualifierAnnotation(annotation: Any?): AnnotationDescriptor? =
    resolveTypeQualifierAnnotation(annotation as AnnotationDescriptor)

/** The report level set for this annotation alone, or null when the global one applies. */
internal fun AnnotationTypeQualifierResolver.reportLevelOf(annotation: Any?): ReportLevel? =
    resolveJsr305CustomState(annotation as AnnotationDescriptor)

internal val AnnotationTypeQualifierResolver.enhancementState: JavaTypeEnhancementState
    get() = javaTypeEnhancementState

internal val JavaTypeQualifiersByElementType.byApplicability
    get() = defaultQualifiers

internal val JavaDefaultQualifiers.nullability: NullabilityQualifierWithMigrationStatus
    get() = nullabilityQualifier

/** The nullability that a type parameter's bounds give its uses, or null. */
internal fun AbstractSignatureParts<AnnotationDescriptor>.boundsNullability(
    typeParameter: TypeParameterMarker,
): NullabilityQualifierWithMigrationStatus? = getBoundsNullability(typeParameter)

/** The nullability a type declares by its own markedness, or null when flexible. */
internal fun AbstractSignatureParts<AnnotationDescriptor>.nullabilityOf(type: KotlinTypeMarker): NullabilityQualifier? =
    getNullabilityQualifier(type)

internal fun AbstractSignatureParts<AnnotationDescriptor>.fqNameUnsafeOf(type: KotlinTypeMarker): FqNameUnsafe? =
    getFqNameUnsafe(type)

/** A lazy Java class's module annotations, which count as its members' own. */
internal val LazyJavaClassDescriptor.extraAnnotations: Lazy<List<JavaAnnotation>?>
    get() = lazyOf(moduleAnnotations)

/** The insets the layout last stored (its lastInsets). */
internal var com.google.android.material.appbar.CollapsingToolbarLayout.p0: androidx.core.view.WindowInsetsCompat?
    get() = com.google.android.material.appbar.CollapsingToolbarInsets.get(this)
    set(value) = com.google.android.material.appbar.CollapsingToolbarInsets.set(this, value)

/**
 * Takes a loaded typeface as the collapsed title's; true when it differs from the one in use, so
 * the title must be laid out again.
 */
internal fun com.google.android.material.internal.CollapsingTextHelper.updateTypeface(typeface: android.graphics.Typeface): Boolean {
    if (collapsedTypeface == typeface) return false
    setCollapsedTypeface(typeface)
    return true
}
