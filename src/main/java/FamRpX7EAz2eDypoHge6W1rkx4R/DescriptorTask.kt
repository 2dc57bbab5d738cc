/*
 * Runs one of ten computations chosen by id, each of which casts target to the type its branch
 * expects and derives a value from it. The results include scope contents, package fragments, a
 * list of class lookups, reflected members and nested classes, a constructor, a combined iterable,
 * or a content-based hash of a map. Only the two fields are stored, so every invoke call
 * recomputes from target, and any caching is left to the caller. If target does not match the type
 * for its id, the cast throws ClassCastException, and any id outside 0 to 9 falls through to the
 * map-hashing branch.
 */
package FamRpX7EAz2eDypoHge6W1rkx4R

import annotations.Annotations
import builtins.BuiltInClassesOwner
import builtins.ClassKeys
import descriptorimpl.ClassConstructorImpl
import descriptorimpl.FragmentProvider
import descriptorimpl.LazyPackageView
import flags.ProtoFlags
import functions.Computation
import providers.FragmentProviders
import resolve.DescriptorFactory
import resolve.DescriptorUtil

import java.util.Arrays
import java.util.Collections

import kotlin.collections.Btso2PFjuO6oY1xUZpUdQ
import kotlin.reflect.jvm.internal.KClassImpl
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl
import kotlin.reflect.jvm.internal.Pf5M8cNHcP5izz
import kotlin.reflect.jvm.internal.T3A8oapqaIG1o0Xg
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.CdY2p6j3LbIeDrEqVDKhYtp9Ifc
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.ClbYMNdvMAsfOLzrQYjjgh
import kotlin.reflect.jvm.internal.impl.descriptors.M2s35rPGtLgBnuoKD2SrcO3DTG
import kotlin.reflect.jvm.internal.impl.descriptors.UshSrHPr32N
import kotlin.reflect.jvm.internal.impl.descriptors.eXd1h2nFxBmjpnu4CJ6Ct1Qwf
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.YM4O6r6cSNqjSTxP7N0kgS
import kotlin.reflect.jvm.internal.impl.types.UUGVr8cZlSicufdFz6WPmThLuY
import kotlin.reflect.jvm.internal.nxr82cqn2uAWWtg6cN

/**
 * A computation shared by several lazily evaluated values: [id] selects the body to run
 * and [target] is the object that body works on.
 */
class DescriptorTask(@JvmField val target: Any?, @JvmField val id: Int) : Computation<Any?> {

    override fun invoke(): Any? {
        when (id) {

            0 -> {
                val list = target as SubstitutingScope
                // Fetches the worker scope's descriptors with a null name filter, then passes the
                // whole collection through this scope's own substitute before returning it.
                return list.substitute(ResolutionScope.DefaultImpls.getContributedDescriptors(list.workerScope, null, 3))
            }
            1 -> {
                val descriptor = target as LazyPackageView
                val module = descriptor.module
                // The module is validated first, so an invalid module stops here before its
                // fragment provider value is read and queried with this view's fqName.
                module.assertValid()
                return FragmentProviders.packageFragments(module.fragmentProvider.value as FragmentProvider, descriptor.fqName)
            }
            2 -> {
                val list = target as BuiltInClassesOwner
                // Keeps the four lookup results in key order in a fixed-size list, and whatever
                // each lookup returns becomes one element.
                return Arrays.asList<UshSrHPr32N>(
                    list.getClassLookup().lookup(ClassKeys.FIRST),
                    list.getClassLookup().lookup(ClassKeys.SECOND),
                    list.getClassLookup().lookup(ClassKeys.THIRD),
                    list.getClassLookup().lookup(ClassKeys.FOURTH)
                )
            }
            3 -> {
                val kClass = target as KClassImpl<*>
                // Members come from the member scope of the class's default type, with DECLARED
                // passed as the membership filter.
                return kClass.getMembers(
                    kClass.descriptor.defaultType.memberScope,
                    KDeclarationContainerImpl.MemberBelonginess.DECLARED
                )
            }
            4 -> {
                val data = target as KClassImpl<*>.Data
                // This unchecked cast is only verified when elements are used, so an element of
                // another type fails inside the lambdas below rather than here.
                val list = ResolutionScope.DefaultImpls.getContributedDescriptors(data.descriptor.unsubstitutedInnerClassesScope, null, 3) as Iterable<eXd1h2nFxBmjpnu4CJ6Ct1Qwf>
                // Drops enum entries, then keeps only class descriptors. Any element that is not
                // one, or whose mapping yields null, is skipped by mapNotNull, and each remaining
                // mapped value is wrapped in a new KClassImpl.
                return list
                    .filterNot { DescriptorUtil.isEnumEntry(it) }
                    .mapNotNull { (it as? CdY2p6j3LbIeDrEqVDKhYtp9Ifc)?.let(nxr82cqn2uAWWtg6cN::Gc9LEkCXzbgWy)?.let(::KClassImpl) }
            }
            5 -> {
                return Pf5M8cNHcP5izz.fKKRTTLiuWXpClCpwfLu5KaEc(target as Pf5M8cNHcP5izz<*>)
            }
            6 -> {
                return (target as T3A8oapqaIG1o0Xg).KI22C35OYANPv8f7MDhcYyOq()
            }
            7 -> {
                val descriptor = target as DeserializedClassDescriptor
                // For a non-singleton class, the constructor comes from the serialized proto. The
                // first entry without the IS_SECONDARY flag is loaded, and the result is null when
                // the list is empty or every entry is secondary.
                if (!descriptor.kind.isSingleton) {
                    val constructorList: List<ProtoBuf.Constructor> = descriptor.classProto.constructorList
                    val firstClassConstructor = constructorList.find { !ProtoFlags.IS_SECONDARY.get(it.flags) }
                    return firstClassConstructor?.let { descriptor.c.memberDeserializer.loadConstructor(it, true) }
                }
                val source = ClbYMNdvMAsfOLzrQYjjgh.mvgO1trTo6O0rHrkJ08qedIf
                // Only singleton kinds reach this point, and they get a synthesized constructor
                // with empty annotations and DECLARATION kind.
                val constructor: ClassConstructorImpl = DescriptorFactory.DefaultConstructor(
                    descriptor,
                    null,
                    Annotations.Defaults.EMPTY,
                    true,
                    CallableMemberDescriptor.Kind.DECLARATION,
                    source
                )
                val parameters = Collections.emptyList<Any?>()
                val visibilityFlag = DescriptorUtil.visibilityFlag
                val classKind = descriptor.kind
                // For non-enum, non-singleton kinds, the sealed and anonymous checks choose among
                // three values. Every other kind gets the same value as the sealed case.
                val visibility = if (classKind != ClassKind.ENUM_CLASS && !classKind.isSingleton) {
                    if (DescriptorUtil.isSealedClass(descriptor)) M2s35rPGtLgBnuoKD2SrcO3DTG.mvgO1trTo6O0rHrkJ08qedIf
                    else if (DescriptorUtil.isAnonymousObject(descriptor)) M2s35rPGtLgBnuoKD2SrcO3DTG.MFWGYLrqQ1v36oAkdFdkBGeTBJShI
                    else M2s35rPGtLgBnuoKD2SrcO3DTG.Xh4pVywKOu8Dv8HtW6nZXxGIUL
                } else {
                    M2s35rPGtLgBnuoKD2SrcO3DTG.mvgO1trTo6O0rHrkJ08qedIf
                }
                // Initializing with an empty parameter list gives a constructor that takes no
                // arguments, and the class's default type is then set as its return type.
                constructor.initialize(parameters, visibility)
                constructor.setReturnType(descriptor.defaultType)
                return constructor
            }
            8 -> {
                val thiz = target as YM4O6r6cSNqjSTxP7N0kgS
                val cls = thiz.U4zisO7IDMXM9()
                // When cls is non-null, the same helper is applied twice, first to combine the two
                // values from thiz and then to combine that result with cls. When cls is null, the
                // branch returns null without calling the helper.
                return if (cls != null) Btso2PFjuO6oY1xUZpUdQ.CeuxGkJXrOSoQHK4NrgA14(
                    Btso2PFjuO6oY1xUZpUdQ.CeuxGkJXrOSoQHK4NrgA14(
                        thiz.CeuxGkJXrOSoQHK4NrgA14(),
                        thiz.uMHhfTH9yz9mYehXOgdyRO0Ke.Xh4pVywKOu8Dv8HtW6nZXxGIUL() as Iterable<*>
                    ),
                    cls as Iterable<*>
                ) else null
            }
            9 -> {
                return UUGVr8cZlSicufdFz6WPmThLuY.fKKRTTLiuWXpClCpwfLu5KaEc(
                    (target as UUGVr8cZlSicufdFz6WPmThLuY).d0Fbf9hNugwtR0I8XTx5ZjNN0zW()
                )
            }
            else -> {
                // Sums over the entries the value hash (arrays by content) xor 127 times the key hash
                var result = 0
                for ((key, value) in target as Map<String, Any>) {
                    // Primitive arrays need separate branches because Arrays.hashCode has one
                    // overload per array type, while Array<*> hashes its elements shallowly. For
                    // example, key hash 1 with IntArray [5] gives 31 + 5 = 36, and 36 xor 127 =
                    // 91. The sum wraps on Int overflow, and an empty map returns 0.
                    result += when (value) {
                        is BooleanArray -> Arrays.hashCode(value)
                        is CharArray -> Arrays.hashCode(value)
                        is ByteArray -> Arrays.hashCode(value)
                        is ShortArray -> Arrays.hashCode(value)
                        is IntArray -> Arrays.hashCode(value)
                        is FloatArray -> Arrays.hashCode(value)
                        is LongArray -> Arrays.hashCode(value)
                        is DoubleArray -> Arrays.hashCode(value)
                        is Array<*> -> Arrays.hashCode(value)
                        else -> value.hashCode()
                    } xor (key.hashCode() * 127)
                }
                return result
            }
        }
    }
}
