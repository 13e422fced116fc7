/*
 * Picks one of nineteen numbered computations, or a fallback, by the integer kind, and runs it on
 * the untyped fields first and second when invoke is called. Each branch casts those fields to the
 * types it expects and returns its result as Any?. Most branches build or look up reflection and
 * descriptor-resolution objects: annotation lists, refined types, function descriptors, type
 * projections, built-in class descriptors and Java resolver contexts. Others start a stage
 * session, build a preferences file path, or pass a list to a PDF view. Because the class is a
 * zero-argument function, an instance can be handed to anything expecting a Function0 or a lazy
 * initializer.
 */
package app.notification

import android.content.Context
import androidx.core.content.ContextCompat
import app.annotated.Annotated
import app.annotations.Annotations
import app.builtins.BuiltInClassDescriptorFactory
import app.builtins.BuiltInClassScope
import app.builtins.BuiltInsCustomizer
import app.builtins.JvmBuiltIns
import app.calls.AnnotationLambdas
import app.checker.NewCapturedTypeConstructor
import app.checker.TypeChecker
import app.checker.TypeRefiner
import app.components.JavaResolverComponents
import app.core.ReflectionTypes
import app.datastore.PreferencesStoreDelegate
import app.descriptors.ClassDescriptor
import app.descriptors.ClassOrPackageDescriptor
import app.descriptors.DeclarationDescriptor
import app.descriptors.FunctionDescriptor
import app.descriptors.SupertypeLoopChecker
import app.descriptors.ModuleDescriptor
import app.enhancement.AnnotationTypeQualifierResolver
import app.enhancement.SignatureEnhancement
import app.enhancement.TypeEnhancementState
import app.enhancement.TypeQualifiers
import app.enums.EnumOrdinals
import kotlin.NoWhenBranchMatchedException as UnexpectedBranchException
import app.finder.ClassFinder
import app.impl.ClassConstructorDescriptor
import app.impl.ClassDescriptorImpl
import app.impl.FunctionDescriptorImpl
import app.impl.TypeAliasConstructorDescriptorImpl
import app.impl.TypeAliasDescriptorBase
import app.incremental.LookupTracker
import app.javacontext.JavaResolverSettings
import app.javacontext.LazyJavaAnnotations
import app.javacontext.LazyJavaResolverContext
import app.javacontext.TypeParameterResolver
import app.javaload.JavaAnnotationDescriptor
import app.javaload.JavaCallbacks
import app.javastructure.JavaAnnotation
import app.kotlinclass.KotlinClassFinder
import app.lambdas.BuiltInsLambda
import app.lazyjava.LazyJavaAnnotationDescriptor
import app.lazyjava.LazyJavaClassDescriptor
import app.lazyjava.LazyJavaPackageScope
import app.lookup.ClassLookup
import app.missing.NotFoundClasses
import app.model.TypeMarker
import kotlin.reflect.jvm.internal.impl.name.Name
import app.naming.NameResolver
import app.packageparts.DeserializedDescriptorResolver
import app.packageparts.PackagePartProvider
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import app.proto.EnumEntryProto
import app.proto.TypeProto
import reflection.ReflectionUnavailableError
import app.runtime.ArgumentTypeLambda
import app.runtime.KFunctionImpl
import kotlin.reflect.jvm.internal.KTypeImpl
import app.runtime.MemberRenderer
import app.runtime.RuntimeTypeMapper
import app.runtime.TypeArgumentsLambda
import app.sam.SamConversionResolver
import app.sources.SourceElementFactory
import app.storage.StorageManager
import app.tracking.ClassesTracker
import kotlin.reflect.jvm.internal.impl.types.LazyWrappedType
import app.types.TypeProjection
import app.types.TypeSubstitutor
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import app.ui.videocall.StageUiObserver
import app.videocall.stage.StageStatsListener
import com.amazonaws.ivs.broadcast.AudioLocalStageStream
import com.amazonaws.ivs.broadcast.Device
import com.github.barteksc.pdfviewer.tools.pdf.viewer.PDFView
import `in`.quaralix.prep.ui.component.videocall.StageNativeActivity
import `in`.quaralix.prep.ui.component.videocall.viewmodel.StageViewModel
import java.io.File
import kotlin.jvm.internal.Lambda

/**
 * Runs one of several small deferred computations, chosen by [kind], on [first] and [second].
 */
class DispatchTask(
    @JvmField val first: Any?,
    @JvmField val kind: Int,
    @JvmField val second: Any?
) : Lambda<Any?>(0), Function0<Any?> {

    /**
     * Unchecked casts are needed because both fields are Any?, so a kind paired with the wrong
     * argument types fails with a ClassCastException at its first cast, not at compile time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Any kind outside 0 to 18 reaches the else branch, so that branch also receives
        // unrecognised kinds.
        return when (kind) {
            0 -> {
                // The same deserialization context supplies both the annotation loader and the
                // name resolver passed along with the type proto.
                val context = (first as TypeDeserializer).context
                ((context.components as DeserializationComponents).annotationLoader as BaseAnnotationLoader)
                    .loadTypeAnnotations(second as TypeProto, context.nameResolver as NameResolver)
            }
            1 -> {
                val descriptor = first as DeserializedClassDescriptor
                // The variable is typed as the AnnotationAndConstantLoader interface, but the
                // component must be a BaseAnnotationLoader at runtime or the cast throws.
                val loader: AnnotationAndConstantLoader =
                    (descriptor.context.components as DeserializationComponents).annotationLoader as BaseAnnotationLoader
                val proto = second as EnumEntryProto
                (loader.loadEnumEntryAnnotations(descriptor.protoContainer, proto) as Iterable<*>).toList()
            }
            2 -> {
                // The wrapped type's computation is forced here, so the refiner receives the
                // computed type rather than the lazy wrapper.
                val type = (second as LazyWrappedType).computation.invoke() as TypeMarker
                (first as TypeRefiner).refineType(type)
            }
            3 -> {
                // A null supertypes value is treated as an empty list, giving an empty result;
                // otherwise each supertype is refined with the TypeRefiner in second, keeping the
                // original order.
                val supertypes = (first as NewCapturedTypeConstructor).supertypes.value as List<*>?
                (supertypes ?: emptyList<Any?>()).map { (it as UnwrappedType).refine(second as TypeRefiner) }
            }
            4 -> {
                val function = first as KFunctionImpl
                val container = function.container
                val name = second as String
                val signature = function.signature
                // "<init>" is the JVM name for constructors, so constructors come from the
                // container's constructor list rather than from a lookup of functions by name.
                val members: Collection<*> = if (name == "<init>") {
                    container.constructorDescriptors.toList()
                } else {
                    container.getFunctions(Name.identifier(name))
                }
                // Candidates are kept only when their mapped JVM signature string equals the
                // stored signature, which separates overloads that share a name.
                val matching = members.filter {
                    RuntimeTypeMapper.mapSignature(it as FunctionDescriptor).asString() == signature
                }
                // Zero matches and several matches both throw; the message lists every candidate
                // joined by newlines, or says no members were found when the container had none
                // under that name.
                if (matching.size != 1) {
                    val allMembers = members.joinToString("\n", transform = MemberRenderer.DESCRIBE)
                    throw ReflectionUnavailableError(
                        "Function '$name' (JVM signature: $signature) not resolved in $container:" +
                            if (allMembers.isEmpty()) " no members found" else "\n$allMembers",
                        1
                    )
                }
                // Since the size check above passed, single() cannot fail here.
                matching.single() as FunctionDescriptor
            }
            5 -> {
                val kType = first as KTypeImpl
                val arguments = kType.type.arguments
                // A type without arguments returns an empty list straight away, so the lazy
                // argument computation is never created.
                if (arguments.isEmpty()) {
                    emptyList<Any?>()
                } else {
                    // One lazy value is shared by every argument of this type; PUBLICATION mode
                    // allows racing threads to compute it but publishes only one result.
                    val parameterizedTypeArguments =
                        lazy(LazyThreadSafetyMode.PUBLICATION, TypeArgumentsLambda(kType, 0))
                    arguments.mapIndexed { index, argument ->
                        val typeProjection = argument as TypeProjection
                        // Star projections carry no type, so they map to the shared STAR constant
                        // instead of a wrapped argument type.
                        if (typeProjection.isStarProjection) {
                            KTypeProjection.STAR
                        } else {
                            // When second is null the argument type gets no computation lambda;
                            // otherwise the lambda ties it to this type, its argument index and
                            // the shared lazy argument list.
                            val argumentType = KTypeImpl(
                                typeProjection.type,
                                if (second as Function0<*>? == null) null
                                else ArgumentTypeLambda(kType, index, parameterizedTypeArguments)
                            )
                            // The ordinal of the projection kind picks the variance.
                            when (EnumOrdinals.ordinal(typeProjection.projectionKind)) {
                                0 -> KTypeProjection(KVariance.INVARIANT, argumentType)
                                1 -> KTypeProjection(KVariance.IN, argumentType)
                                2 -> KTypeProjection(KVariance.OUT, argumentType)
                                else -> throw UnexpectedBranchException(0)
                            }
                        }
                    }
                }
            }
            // Builds text of the form @ plus the class's canonical name, then the map entries
            // joined by ", " inside parentheses; an empty map still yields "()" after the name.
            6 -> buildString {
                append('@')
                append((first as Class<*>).canonicalName)
                (second as Map<*, *>).entries.joinTo(this, ", ", "(", ")", transform = AnnotationLambdas.ENTRY)
            }
            7 -> {
                val factory = first as BuiltInClassDescriptorFactory
                val module = factory.module
                // The factory's own function chooses the containing declaration from the module,
                // so the new class sits wherever that function places it.
                val containingDeclaration = factory.computeContainingDeclaration.invoke(module) as DeclarationDescriptor
                val storageManager = second as StorageManager
                // The descriptor is created with Any from the module's built-ins as its only
                // supertype, on the storage manager passed in second.
                val classDescriptor = ClassDescriptorImpl(
                    containingDeclaration,
                    BuiltInClassDescriptorFactory.BUILT_IN_CLASS_NAME,
                    4,
                    2,
                    listOf(module.builtIns.anyType),
                    storageManager
                )
                // initialize must run before the descriptor is used; it gets a built-in class
                // scope on the same storage manager, an empty set and null.
                classDescriptor.initialize(BuiltInClassScope(storageManager, classDescriptor), emptySet(), null)
                classDescriptor
            }
            8 -> {
                val builtIns = first as JvmBuiltIns
                // The customizer is built on the built-ins module and the storage manager in
                // second, with a lambda bound to these same built-ins.
                BuiltInsCustomizer(builtIns.builtInsModule, second as StorageManager, BuiltInsLambda(builtIns, 22))
            }
            9 -> {
                val customizer = first as BuiltInsCustomizer
                val ownerModule = customizer.settings.ownerModule
                val classId = BuiltInClassDescriptorFactory.BUILT_IN_CLASS_ID
                val notFoundModule = customizer.settings.ownerModule
                val storageManager = second as StorageManager
                // The class is looked up by its fixed id in the owner module, with a
                // NotFoundClasses on the same storage manager handed to the lookup, and the found
                // class's default type is returned.
                ClassFinder.findNonGenericClass(ownerModule, classId, NotFoundClasses(storageManager, notFoundModule))
                    .defaultType
            }
            10 -> {
                val descriptor = first as LazyJavaClassDescriptor
                val outerContext = descriptor.outerContext
                val components = outerContext.components as JavaResolverComponents
                val typeChecker = components.typeChecker as TypeChecker
                val enhancementState = components.enhancementState as TypeEnhancementState
                // Every component of the outer context is passed positionally into a new
                // JavaResolverComponents, so the argument order must match the constructor's
                // parameter order exactly.
                val newComponents = JavaResolverComponents(
                    components.storageManager as StorageManager,
                    components.finder as ClassLookup,
                    components.kotlinClassFinder as KotlinClassFinder,
                    components.deserializedDescriptorResolver as DeserializedDescriptorResolver,
                    components.signaturePropagator as JavaCallbacks,
                    components.errorReporter as ErrorReporter,
                    components.propertyInitializerEvaluator as JavaCallbacks,
                    components.samConversionResolver as SamConversionResolver,
                    components.sourceElementFactory as SourceElementFactory,
                    components.moduleClassResolver as ClassLookup,
                    components.packagePartProvider as PackagePartProvider,
                    components.supertypeLoopChecker as SupertypeLoopChecker,
                    components.lookupTracker as LookupTracker,
                    components.module as ModuleDescriptor,
                    components.reflectionTypes as ReflectionTypes,
                    components.annotationTypeQualifierResolver as AnnotationTypeQualifierResolver,
                    components.classesTracker as ClassesTracker,
                    components.signatureEnhancement as SignatureEnhancement,
                    components.settings as JavaResolverSettings,
                    typeChecker,
                    enhancementState,
                    components.syntheticPartsProvider as PackagePartProvider
                )
                // The new context reuses the outer type-parameter resolver and the same lazy
                // type-qualifier object, so a qualifier value already computed is shared rather
                // than recomputed.
                val context = LazyJavaResolverContext(
                    newComponents,
                    outerContext.typeParameterResolver as TypeParameterResolver,
                    outerContext.typeQualifiersDelegate as Lazy<*>
                )
                // The result is a fresh descriptor for the same Java class and containing
                // declaration, with the ClassDescriptor in second as its last argument.
                LazyJavaClassDescriptor(context, descriptor.containingDeclaration, descriptor.jClass, second as ClassDescriptor)
            }
            11 -> {
                val model = first as StageViewModel
                // The model is marked inactive before the microphone stream is set up and the
                // start path is chosen.
                model.setActive(false)
                // Only the first local device of type MICROPHONE is used; if there is none, no
                // stream is created and microphoneStream is left unchanged.
                val device = model.deviceDiscovery.listLocalDevices().firstOrNull {
                    it.descriptor.type == Device.Descriptor.DeviceType.MICROPHONE
                }
                if (device != null) {
                    val stream = AudioLocalStageStream(device)
                    stream.setStatsCallback(StageStatsListener())
                    model.microphoneStream = stream
                }
                // If the model can start on its own it does; otherwise the activity starts the
                // stage only when both camera and audio permissions are granted (0 is
                // PERMISSION_GRANTED), and otherwise requests them with an observer bound to the
                // activity.
                if (model.canStart()) {
                    model.start()
                } else {
                    val activity = second as StageNativeActivity
                    if (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") == 0 &&
                        ContextCompat.checkSelfPermission(activity, "android.permission.RECORD_AUDIO") == 0
                    ) {
                        activity.startStage()
                    } else {
                        activity.requestStagePermissions(StageUiObserver(activity, 0))
                    }
                }
                // Everything in this branch is a side effect, so it returns Unit.
                Unit
            }
            12 -> {
                val typeAliasConstructor = first as TypeAliasConstructorDescriptorImpl
                val storageManager = typeAliasConstructor.storageManager
                val underlyingConstructorDescriptor = second as ClassConstructorDescriptor
                val annotations = (underlyingConstructorDescriptor as Annotated).annotations
                val underlyingFunction = underlyingConstructorDescriptor as FunctionDescriptorImpl
                val kind = underlyingFunction.kind
                val typeAliasDescriptor = typeAliasConstructor.typeAliasDescriptor
                val source = (typeAliasDescriptor as TypeAliasDescriptorBase).source
                // The new descriptor takes its annotations and kind from the underlying
                // constructor and its source from the type alias.
                val descriptor = TypeAliasConstructorDescriptorImpl(
                    storageManager,
                    typeAliasDescriptor,
                    underlyingConstructorDescriptor,
                    typeAliasConstructor,
                    annotations,
                    kind,
                    source
                )
                // When the alias has no class descriptor, this branch returns null and the
                // descriptor just created is discarded.
                val substitutor = if (typeAliasDescriptor.classDescriptor == null) {
                    null
                } else {
                    // The substitutor comes from the alias's expanded type, so the underlying
                    // constructor's receivers are rewritten in terms of that expansion.
                    TypeSubstitutor.create(typeAliasDescriptor.expandedType)
                }
                if (substitutor != null) {
                    // A missing dispatch receiver stays null, and context receivers are
                    // substituted one by one in their original order.
                    val dispatchReceiver = underlyingFunction.dispatchReceiverParameter?.substitute(substitutor)
                    val contextReceivers = underlyingFunction.contextReceiverParameters.map { it.substitute(substitutor) }
                    // Type parameters and visibility come from the alias, while value parameters
                    // and return type come from the constructor in first; returnType!! throws if
                    // that constructor has no return type.
                    descriptor.initialize(
                        null,
                        dispatchReceiver,
                        contextReceivers,
                        typeAliasDescriptor.declaredTypeParameters,
                        typeAliasConstructor.valueParameters,
                        typeAliasConstructor.returnType!!,
                        1,
                        typeAliasDescriptor.visibility
                    )
                    descriptor
                } else {
                    null
                }
            }
            13 -> {
                val applicationContext = first as Context
                val name = (second as PreferencesStoreDelegate).name
                // For a delegate named settings this gives the path
                // filesDir/datastore/settings.preferences_pb.
                val fileName = "$name.preferences_pb"
                // Going through applicationContext gives the application's files directory
                // whichever Context was passed in.
                File(applicationContext.applicationContext.filesDir, "datastore/$fileName")
            }
            14 -> {
                val module = ((first as LazyJavaResolverContext).components as JavaResolverComponents).module as ModuleDescriptor
                // The annotation's fully qualified name is resolved as a built-in class of the
                // context's module, and that class's default type is returned.
                module.builtIns.getBuiltInClassByFqName((second as JavaAnnotationDescriptor).fqName).defaultType
            }
            // This branch and the next do the same merge, forcing the context's lazy default
            // qualifiers and combining them with annotations; here the annotations come from a
            // class or package descriptor, there from an Annotations value passed in directly.
            15 -> {
                val annotations = (second as ClassOrPackageDescriptor).annotations
                val context = first as LazyJavaResolverContext
                ((context.components as JavaResolverComponents).annotationTypeQualifierResolver as AnnotationTypeQualifierResolver)
                    .extractAndMergeDefaultQualifiers((context.defaultTypeQualifiers as Lazy<*>).value as TypeQualifiers, annotations)
            }
            16 -> {
                val context = first as LazyJavaResolverContext
                val annotations = second as Annotations
                ((context.components as JavaResolverComponents).annotationTypeQualifierResolver as AnnotationTypeQualifierResolver)
                    .extractAndMergeDefaultQualifiers((context.defaultTypeQualifiers as Lazy<*>).value as TypeQualifiers, annotations)
            }
            17 -> {
                // The new annotation descriptor shares the resolver context of the lazy
                // annotations holder it came from.
                val context = (first as LazyJavaAnnotations).context
                LazyJavaAnnotationDescriptor(context, second as JavaAnnotation)
            }
            18 -> {
                val finder = ((first as LazyJavaResolverContext).components as JavaResolverComponents).finder as ClassLookup
                val packageFqName = (second as LazyJavaPackageScope).ownerDescriptor.fqName
                // No class names are known in advance for any package.
                null
            }
            else -> {
                (first as PDFView).d(second as List<Nothing>)
                // The view call's own result is not used, so the fallback branch returns Unit.
                Unit
            }
        }
    }
}
