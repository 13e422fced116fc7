/*
 * Declares operations over the Kotlin reflection type model with no state and no default methods,
 * so an implementation must supply every one. Most methods take marker interfaces such as
 * KotlinTypeMarker, SimpleTypeMarker, TypeConstructorMarker or CapturedTypeMarker. They answer
 * with a boolean, an int, or a concrete SimpleType, UnwrappedType, TypeProjection or
 * TypeConstructor.
 */
package app.types;

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentListMarker;
import kotlin.reflect.jvm.internal.impl.types.model.CapturedTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker;
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.DefinitelyNotNullType;
import kotlin.reflect.jvm.internal.impl.types.FlexibleType;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;
import kotlin.reflect.jvm.internal.impl.types.TypeProjection;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType;

import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState;

import java.util.ArrayList;
import java.util.Collection;

public interface TypeSystemContext {
    boolean isDynamic(KotlinTypeMarker type);

    boolean isClassType(SimpleTypeMarker type);

    TypeParameterDescriptor getTypeParameterAt(KotlinTypeMarker type, int index);

    UnwrappedType getProjectedType(TypeProjection argument);

    boolean isStarProjection(TypeProjection argument);

    TypeProjection toTypeArgument(KotlinType reference);

    /**
     * Returns the projection kind as a plain int rather than an enum, so callers must agree with
     * the implementation on the codes.
     */
    int getProjectionKind(TypeProjection argument);

    SimpleType getDefaultType(TypeConstructorMarker constructor);

    boolean isCaptured(CapturedTypeMarker type);

    /**
     * Indexes by position in the argument list, while getArgumentListSize gives a count for the
     * same marker type.
     */
    TypeProjection getArgumentAt(TypeArgumentListMarker arguments, int index);

    boolean isSameType(KotlinTypeMarker first, KotlinTypeMarker second);

    /**
     * Takes a raw ArrayList, so the element type is not checked at compile time.
     */
    UnwrappedType intersectTypes(ArrayList types);

    int getParametersCount(TypeConstructorMarker constructor);

    boolean dependsOnType(TypeParameterDescriptor parameter, KotlinTypeMarker type);

    CapturedTypeConstructor getCapturedConstructor(CapturedTypeMarker type);

    boolean isProjectionNotNull(CapturedTypeMarker type);

    /**
     * Returns nothing, so a failed check can surface only as an exception or a side effect; the
     * same holds for checkSimpleType, checkSubtype and checkArguments.
     */
    void ensureConstructor(TypeConstructorMarker constructor);

    SimpleTypeMarker normalizeType(SimpleTypeMarker type);

    TypeArgumentListMarker asArgumentList(SimpleTypeMarker type);

    Collection getSupertypes(SimpleTypeMarker type);

    int getArgumentsCount(KotlinTypeMarker type);

    TypeConstructorMarker getOriginal(TypeConstructorMarker constructor);

    SimpleType getErasedType(TypeConstructorMarker constructor);

    boolean isNullable(KotlinTypeMarker type);

    TypeProjection getParameterAt(TypeConstructorMarker constructor, int index);

    ClassifierDescriptor getClassifier(TypeConstructorMarker constructor);

    void checkSimpleType(SimpleTypeMarker type);

    CapturedTypeMarker asCapturedType(SimpleTypeMarker type);

    boolean isError(KotlinTypeMarker type);

    boolean isFlexible(KotlinTypeMarker type);

    boolean isClassConstructor(TypeConstructorMarker constructor);

    boolean isMarkedNullable(KotlinTypeMarker type);

    int getArgumentListSize(TypeArgumentListMarker arguments);

    /**
     * Returns the capture status as an int, like getProjectionKind.
     */
    int getCaptureStatus(CapturedTypeMarker type);

    DefinitelyNotNullType asDerivedType(SimpleTypeMarker type);

    UnwrappedType getConstructorType(TypeConstructorMarker constructor);

    boolean isNothing(KotlinTypeMarker type);

    boolean isTypeVariable(KotlinTypeMarker type);

    void checkSubtype(SimpleTypeMarker type, KotlinTypeMarker other);

    TypeProjection getArgument(SimpleTypeMarker type, int index);

    TypeConstructor asTypeConstructor(TypeConstructorMarker constructor);

    boolean isStubType(SimpleTypeMarker type);

    /**
     * Takes the wanted nullability as a flag and returns a concrete SimpleType rather than a
     * marker.
     */
    SimpleType withNullability(SimpleTypeMarker type, boolean nullable);

    boolean haveSameConstructor(SimpleTypeMarker first, SimpleTypeMarker second);

    TypeCheckerState getTypeCheckerState(SimpleTypeMarker type);

    void checkArguments(SimpleTypeMarker type);

    SimpleType asSimpleType(SimpleTypeMarker type);

    UnwrappedType getLowerType(CapturedTypeMarker type);

    /**
     * The lower bound is the first argument and the upper bound the second; swapping them still
     * compiles, because both share one type.
     */
    UnwrappedType createFlexibleType(SimpleTypeMarker lower, SimpleTypeMarker upper);

    boolean isIntersection(TypeConstructorMarker constructor);

    SimpleType getStarProjectedType(TypeConstructorMarker constructor);

    int getUpperBoundCount(TypeParameterDescriptor parameter);

    Collection getPossibleTypes(KotlinTypeMarker type);

    boolean isPrimitiveType(SimpleTypeMarker type);

    SimpleType getUpperBound(FlexibleType type);

    boolean isUnwrappedError(UnwrappedType type);

    TypeConstructor getTypeConstructor(SimpleTypeMarker type);

    boolean isSingleClassifierType(SimpleTypeMarker type);

    /**
     * Accepts the DefinitelyNotNullType that asDerivedType returns and gives back a SimpleType.
     */
    SimpleType getOriginalType(DefinitelyNotNullType type);

    FlexibleType asFlexibleType(TypeConstructorMarker constructor);

    boolean isAbstractType(SimpleTypeMarker type);

    boolean isDenotable(TypeConstructorMarker constructor);

    /**
     * Pairs with getUpperBound, with each reading one bound of a FlexibleType.
     */
    SimpleType getLowerBound(FlexibleType type);
}
