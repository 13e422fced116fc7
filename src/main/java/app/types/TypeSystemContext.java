package app.types;

import app.descriptors.TypeParameter;
import app.resolve.TypeReference;
import app.typemarkers.ArgumentListMarker;
import app.typemarkers.CapturedTypeMarker;
import app.typemarkers.SimpleTypeMarker;
import app.typemarkers.TypeConstructorMarker;
import app.typemarkers.TypeMarker;
import app.typesystem.DerivedType;
import app.typesystem.FlexibleType;
import app.typesystem.SimpleType;
import app.typesystem.TypeArgument;
import app.typesystem.TypeClassifier;
import app.typesystem.TypeConstructor;
import app.typesystem.UnwrappedType;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Operations over type markers. The as-prefixed methods turn a marker into a more specific type or
 * marker.
 */
public interface TypeSystemContext {
    boolean isDynamic(TypeMarker type);

    boolean isClassType(SimpleTypeMarker type);

    TypeParameter getTypeParameterAt(TypeMarker type, int index);

    UnwrappedType getProjectedType(TypeArgument argument);

    boolean isStarProjection(TypeArgument argument);

    TypeArgument toTypeArgument(TypeReference reference);

    /**
     * Returns a plain int code rather than an enum, as getCaptureStatus also does.
     */
    int getProjectionKind(TypeArgument argument);

    SimpleType getDefaultType(TypeConstructorMarker constructor);

    boolean isCaptured(CapturedTypeMarker type);

    /**
     * Index lookups have matching counts: getArgumentAt with getArgumentListSize, getArgument with
     * getArgumentsCount, and getParameterAt with getParametersCount.
     */
    TypeArgument getArgumentAt(ArgumentListMarker arguments, int index);

    boolean isSameType(TypeMarker first, TypeMarker second);

    /**
     * The list is a raw ArrayList, so element types are not checked at compile time.
     */
    UnwrappedType intersectTypes(ArrayList types);

    int getParametersCount(TypeConstructorMarker constructor);

    boolean dependsOnType(TypeParameter parameter, TypeMarker type);

    CapturedTypeConstructor getCapturedConstructor(CapturedTypeMarker type);

    boolean isProjectionNotNull(CapturedTypeMarker type);

    void ensureConstructor(TypeConstructorMarker constructor);

    SimpleTypeMarker normalizeType(SimpleTypeMarker type);

    ArgumentListMarker asArgumentList(SimpleTypeMarker type);

    /**
     * Returns a raw Collection, so each element must be cast by the caller.
     */
    Collection getSupertypes(SimpleTypeMarker type);

    int getArgumentsCount(TypeMarker type);

    TypeConstructorMarker getOriginal(TypeConstructorMarker constructor);

    SimpleType getErasedType(TypeConstructorMarker constructor);

    boolean isNullable(TypeMarker type);

    TypeArgument getParameterAt(TypeConstructorMarker constructor, int index);

    TypeClassifier getClassifier(TypeConstructorMarker constructor);

    void checkSimpleType(SimpleTypeMarker type);

    CapturedTypeMarker asCapturedType(SimpleTypeMarker type);

    boolean isError(TypeMarker type);

    boolean isFlexible(TypeMarker type);

    boolean isClassConstructor(TypeConstructorMarker constructor);

    boolean isMarkedNullable(TypeMarker type);

    int getArgumentListSize(ArgumentListMarker arguments);

    int getCaptureStatus(CapturedTypeMarker type);

    DerivedType asDerivedType(SimpleTypeMarker type);

    UnwrappedType getConstructorType(TypeConstructorMarker constructor);

    boolean isNothing(TypeMarker type);

    boolean isTypeVariable(TypeMarker type);

    void checkSubtype(SimpleTypeMarker type, TypeMarker other);

    TypeArgument getArgument(SimpleTypeMarker type, int index);

    TypeConstructor asTypeConstructor(TypeConstructorMarker constructor);

    boolean isStubType(SimpleTypeMarker type);

    SimpleType withNullability(SimpleTypeMarker type, boolean nullable);

    boolean haveSameConstructor(SimpleTypeMarker first, SimpleTypeMarker second);

    TypeCheckerState getTypeCheckerState(SimpleTypeMarker type);

    void checkArguments(SimpleTypeMarker type);

    SimpleType asSimpleType(SimpleTypeMarker type);

    UnwrappedType getLowerType(CapturedTypeMarker type);

    /**
     * The order is lower, then upper. Swapping them still compiles, since both share one parameter
     * type.
     */
    UnwrappedType createFlexibleType(SimpleTypeMarker lower, SimpleTypeMarker upper);

    boolean isIntersection(TypeConstructorMarker constructor);

    SimpleType getStarProjectedType(TypeConstructorMarker constructor);

    int getUpperBoundCount(TypeParameter parameter);

    /**
     * Returns a raw Collection, like getSupertypes, so the element type is unchecked.
     */
    Collection getPossibleTypes(TypeMarker type);

    boolean isPrimitiveType(SimpleTypeMarker type);

    SimpleType getUpperBound(FlexibleType type);

    boolean isUnwrappedError(UnwrappedType type);

    TypeConstructor getTypeConstructor(SimpleTypeMarker type);

    boolean isSingleClassifierType(SimpleTypeMarker type);

    SimpleType getOriginalType(DerivedType type);

    FlexibleType asFlexibleType(TypeConstructorMarker constructor);

    boolean isAbstractType(SimpleTypeMarker type);

    boolean isDenotable(TypeConstructorMarker constructor);

    SimpleType getLowerBound(FlexibleType type);
}
