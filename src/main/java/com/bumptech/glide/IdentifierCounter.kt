/*
 * Collects unrelated static helpers in the companion object of an abstract class whose two label
 * methods return null unless overridden. The helpers cover HTTP method checks, index and range
 * checks, stream, file and socket wrappers built on Dm types, Compose functions written directly
 * against the Composer, modifier-node tree walks, and a recursive mapper from Kotlin types to JVM
 * type values. They also cover conversion of location data into protobuf observation messages, tap
 * and press handlers over pointer events, a retry loop, and text measuring and span stripping. The
 * helpers share no state; they link only where one calls another, as mapType calls
 * computeInternalName and retryWithDefaults calls retryWithBackoff.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package com.bumptech.glide

import androidx.compose.runtime.internal.composableLambda
import kotlinx.coroutines.delay
import C0.c0_2
import androidx.compose.ui.util.unpackFloat2
import androidx.compose.ui.util.unpackFloat1

import Ck.U_2
import Ck.f0_2
import Ck.g0_2

import Dm.P_2

import E.h0_2

import J.A0_2
import J.Q_2

import Lk.H_2

import Ll.d1_2

import O0.d0_2

import Tf.Z0_2

import U.M_2

import Uk.t_2
import Uk.v_2
import Uk.w_2
import delegation.NodeUtils

import ak.D_2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Trace
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.MetricAffectingSpan
import android.text.style.RelativeSizeSpan

import androidx.lifecycle.LifecycleOwner

import bike.cowboy.api.ApiException
import bike.cowboy.api.requests.PositionRequest
import bike.cowboy.app.features.bike.BikeRenderer
import bike.cowboy.business.models.Coordinates
import bike.cowboy.business.trips.metadata.models.Position

import com.google.android.libraries.navigation.internal.aas.aa_2
import com.google.android.libraries.navigation.internal.aas.ab_2
import com.google.android.libraries.navigation.internal.aas.av
import com.google.android.libraries.navigation.internal.aas.aw
import com.google.android.libraries.navigation.internal.aas.ax
import com.google.android.libraries.navigation.internal.aas.bh_2
import com.google.android.libraries.navigation.internal.aas.bi_2
import com.google.android.libraries.navigation.internal.aas.`by`
import com.google.android.libraries.navigation.internal.aas.bz
import com.google.android.libraries.navigation.internal.abv.ak_2
import com.google.protobuf.GeneratedMessageLite.Builder
import com.google.android.libraries.navigation.internal.xd.ao

import sizing.C_2

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.Socket
import java.time.ZonedDateTime
import java.util.concurrent.CancellationException

import tl.E0_2
import tl.H0_2
import tl.I_2
import tl.J_2
import tl.N_2
import tl.o0_2
import tl.u0_2

import ul.q_2

import w0.K_2
import w0.T_2
import androidx.compose.ui.input.pointer.PointerInputChange

import zk.r_2

abstract class IdentifierCounter {

    open fun primaryLabel(): String? = null

    open fun secondaryLabel(): String? = null

    companion object {
        @JvmField
        var sharedInstance: Ud.b_2? = null

        /** Adds two values and wraps the sum back into the range (-1800000000, 1800000000]. */
        @JvmStatic
        fun addWrapped(first: Int, second: Int): Int {
            // The sum is widened to Long before adding, so it is exact even beyond Int range. Two
            // Ints can sum to about ±4.29e9, and one shift of 3,600,000,000 always brings that
            // back inside the range. For example, 1,000,000,000 + 1,000,000,000 = 2,000,000,000,
            // which is above 1,800,000,000, so 3,600,000,000 is subtracted and the result is
            // -1,600,000,000.
            var sum = first.toLong() + second
            // The comparison is <= here and > below. So -1,800,000,000 itself moves up to
            // +1,800,000,000, while +1,800,000,000 stays as it is, which makes the lower end of
            // the range open and the upper end closed.
            if (sum <= -1800000000L) {
                sum += 3600000000L
            } else if (sum > 1800000000L) {
                sum += -3600000000L
            }
            return sum.toInt()
        }

        /**
         * Keeps one object built from the updated onBack state and enabled, and refreshes an
         * effect built from it whenever enabled or that object changes. It then passes the object
         * to M_2.a together with the back-press dispatcher and the current LifecycleOwner. The
         * restart group key has to stay constant for this call site, because the slot table
         * matches groups by it.
         */
        @JvmStatic
        fun BackHandler(enabled: Boolean, onBack: () -> Unit, composer: androidx.compose.runtime.Composer, changed: Int) {
            val composerImpl = composer as androidx.compose.runtime.Composer
            composerImpl.startRestartGroup(-361453782)
            var dirty = changed
            // The enabled parameter's change state sits under mask 0xe of changed. When the caller
            // sent 0 there, meaning unknown, the composer is asked and either 4 (changed) or 2
            // (same) is merged in. For example, changed = 0 with an unchanged enabled gives dirty
            // = 2.
            if ((changed and 0xe) == 0) {
                dirty = (if (composerImpl.changed(enabled)) 4 else 2) or changed
            }
            // The onBack parameter uses the next slot, mask 0x70. Here 32 marks it as changed and
            // 16 as unchanged, following the same pattern as enabled.
            if ((changed and 0x70) == 0) {
                dirty = dirty or (if (composerImpl.changed(onBack)) 32 else 16)
            }
            // 18 is 2 in the enabled bits plus 16 in the onBack bits. Only then, and when
            // composerImpl.skipping holds, does composerImpl.skipToGroupEnd() run instead of the body.
            if ((dirty and 0x5b) == 18 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
            } else {
                // The State object is passed on instead of the onBack lambda itself. Because of
                // this, the object remembered just below, which is built only once, can still
                // reach a newer onBack after recomposition without being rebuilt.
                val currentOnBack = androidx.compose.runtime.rememberUpdatedState(onBack, composerImpl)
                composerImpl.startReplaceableGroup(-3687241)
                var remembered = composerImpl.rememberedValue()
                val empty = androidx.compose.runtime.Composer.Empty
                // Composer.Empty marks a slot that was never written. So e.e_2 is constructed only
                // on the first composition of this group, and later passes reuse the stored
                // instance even when enabled has changed since.
                if (remembered === empty) {
                    remembered = e.e_2(currentOnBack, enabled)
                    composerImpl.updateRememberedValue(remembered)
                }
                composerImpl.endReplaceableGroup()
                val backCallback = remembered as e.e_2
                composerImpl.startReplaceableGroup(-3686552)
                // Both changed calls run on every pass, because Kotlin's Boolean or does not
                // short-circuit, and so the slot table reads stay in the same order. The effect is
                // rebuilt when enabled changed, when the remembered object changed, or when no
                // effect was stored yet.
                val callbackChanged = composerImpl.changed(backCallback)
                val invalid = composerImpl.changed(enabled) or callbackChanged
                var effect = composerImpl.rememberedValue()
                if (invalid || effect === empty) {
                    effect = C0.u_2(backCallback, enabled, 3)
                    composerImpl.updateRememberedValue(effect)
                }
                composerImpl.endReplaceableGroup()
                // The unchecked cast requires the value stored in the slot, built by C0.u_2, to be
                // a () -> Unit. The cast is unchecked at run time, so a value of another type
                // fails only where M_2.e invokes it. M_2.e receives it on every composition, not
                // only when it was rebuilt.
                @Suppress("UNCHECKED_CAST")
                M_2.e(effect as () -> Unit, composerImpl)
                // When e.h_2.a returns null, composition stops with IllegalStateException. No part
                // of the back handling is set up in that case.
                val dispatcherOwner = e.h_2.a(composerImpl)
                    ?: throw IllegalStateException("No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner")
                val onBackPressedDispatcher = dispatcherOwner.onBackPressedDispatcher
                // The LifecycleOwner is read from the composition local c0_2.d. The cast throws
                // ClassCastException if that local provides anything else.
                val owner = composerImpl.consume(c0_2.d) as LifecycleOwner
                M_2.a(owner, onBackPressedDispatcher, h0_2(onBackPressedDispatcher, owner, backCallback, 12), composerImpl)
            }
            // endRestartGroup returns null when nothing in this group can be invalidated, and the
            // safe call then skips storing Q_2. Q_2 is built from the original changed value, not
            // from dirty.
            composerImpl.endRestartGroup()?.d = Q_2(enabled, onBack, changed)
        }

        /**
         * The match is exact and case-sensitive, so "post" returns false. GET, HEAD and OPTIONS
         * are not in the list, so they return false as well.
         */
        @JvmStatic
        fun invalidatesCache(method: String): Boolean {
            return method == "POST" || method == "PATCH" || method == "PUT" || method == "DELETE" || method == "MOVE"
        }

        /**
         * check.a() is called only when check.b(function) is false. A passing check gives null, so
         * a null result means the function satisfied the check.
         */
        @JvmStatic
        fun failureDescription(check: Al.g_2, function: Nk.f_2): String? {
            return if (!check.b(function)) check.a() else null
        }

        /**
         * Two conditions must both hold: the error has a non-null cause, and its message contains
         * "getsockname failed". An error with that message but no cause returns false, and so does
         * one with a null message.
         */
        @JvmStatic
        fun isGetsocknameError(error: AssertionError): Boolean {
            if (error.cause == null) {
                return false
            }
            val message = error.message
            return if (message != null) message.contains("getsockname failed") else false
        }

        /**
         * Returns true exactly when d() returns null, and false for any non-null value.
         */
        @JvmStatic
        fun U_2.hasNoValue(): Boolean = d() == null

        /** True when every pointer change of the event has the type K_2.c. */
        @JvmStatic
        fun allChangesOfMatchingType(event: w0.m_2): Boolean {
            // Stops at the first change whose type K_2.a does not match K_2.c. An event with an
            // empty change list returns true.
            val changes = event.a
            for (index in 0 until changes.size) {
                val type = (changes[index] as PointerInputChange).type
                if (!K_2.a(type, K_2.c)) {
                    return false
                }
            }
            return true
        }

        /** Keeps the scopes that are neither null nor the shared empty scope. */
        @JvmStatic
        fun nonEmptyScopes(scopes: ArrayList<*>): Dl.l_2<ml.n_2> {
            // Each element is cast to ml.n_2?, so an element of any other type throws
            // ClassCastException. ml.m_2.b is excluded by identity (!==), not by equals. The kept
            // scopes stay in their input order.
            val result = Dl.l_2<ml.n_2>()
            for (element in scopes) {
                val scope = element as ml.n_2?
                if (scope != null && scope !== ml.m_2.b) {
                    result.add(scope)
                }
            }
            return result
        }

        /**
         * The function is recursive. Each branch either returns a final value or rewrites
         * kotlinType and calls mapType again with the same mode and writeGenericType; the g0_2
         * branch is the one that swaps in Dl.j_2.b. writeGenericType is called only where a final
         * value is produced for kotlinType itself: the lookup branch, java/lang/Class and plain
         * class types. The error-type and array branches return without calling it for kotlinType.
         */
        @JvmStatic
        fun mapType(kotlinType: J_2, mode: Uk.J_2, writeGenericType: (J_2, Any, Uk.J_2) -> Unit): Any {
            val config = t_2.d

            if (zk.h_2.i(kotlinType)) {
                // rebuild the function type with one extra trailing parameter made from its return type, then map that
                zk.h_2.i(kotlinType)
                val builtIns = io.sentry.util.FragmentHelpers.p(kotlinType)
                val annotations = kotlinType.annotations
                val receiverType = zk.h_2.f(kotlinType)
                val contextReceiverTypes = zk.h_2.d(kotlinType)
                @Suppress("UNCHECKED_CAST")
                val typeArguments = zk.h_2.g(kotlinType) as Iterable<u0_2>
                // The value from D_2.o(typeArguments, 10) only sets the list's initial capacity.
                // The loop then copies each argument's type in order.
                val parameterTypes = ArrayList<J_2>(D_2.o(typeArguments, 10))
                for (argument in typeArguments) {
                    parameterTypes.add(argument.type)
                }
                val attributes = tl.h0_2.A0
                val extraConstructor = r_2.a.f()
                zk.h_2.h(kotlinType)
                // The last type argument is treated as the return type. If w0() is empty, last()
                // throws NoSuchElementException.
                val returnType = (kotlinType.w0().last() as u0_2).type
                val extraType = N_2.e(attributes, extraConstructor, listOf(io.sentry.util.FragmentHelpers.c(returnType)), false, null)
                val functionType = zk.h_2.b(
                    builtIns,
                    annotations,
                    receiverType,
                    contextReceiverTypes,
                    parameterTypes + extraType,
                    io.sentry.util.FragmentHelpers.p(kotlinType).o(),
                    false,
                )
                return mapType(functionType.F0_4(kotlinType.z0()), mode, writeGenericType)
            }

            // The primitive, primitive-array and classId lookups run only when ul.a_2.w accepts
            // the constructor. If none of them produces a value, mapped stays null and the
            // declaration-based branches further down decide the result.
            val constructor = q_2.a.I(kotlinType)
            var mapped: Any? = null
            if (ul.a_2.w(constructor)) {
                // Each require repeats the o0_2 check before constructor.a() is used. Any other
                // constructor kind ends with IllegalArgumentException naming the constructor and
                // its class.
                require(constructor is o0_2) { "ClassicTypeSystemContext couldn't handle: $constructor, ${constructor::class}" }
                val primitiveType = zk.k_2.t(constructor.a() as Ck.g_2)
                if (primitiveType != null) {
                    // The ordinal selects one of eight entries, v_2.b through v_2.i, in
                    // declaration order. Any ordinal of 8 or above throws
                    // NoWhenBranchMatchedException.
                    val jvmPrimitive: v_2.d_2 = when (primitiveType.ordinal) {
                        0 -> v_2.b
                        1 -> v_2.c
                        2 -> v_2.d
                        3 -> v_2.e
                        4 -> v_2.f
                        5 -> v_2.g
                        6 -> v_2.h
                        7 -> v_2.i
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // When either ul.a_2.F or ul.a_2.s with H_2.p holds, the primitive is replaced
                    // by w_2.boxType of it; otherwise the raw primitive value is kept. Boxing may
                    // happen a second time further down when mode.a is set.
                    val nullable = ul.a_2.F(kotlinType) || ul.a_2.s(kotlinType, H_2.p)
                    mapped = if (nullable) w_2.boxType(jvmPrimitive) else jvmPrimitive
                } else {
                    require(constructor is o0_2) { "ClassicTypeSystemContext couldn't handle: $constructor, ${constructor::class}" }
                    val arrayType = zk.k_2.r(constructor.a() as Ck.g_2)
                    if (arrayType != null) {
                        // The element's primitive kind is looked up in kl.d_2.M0. A missing entry
                        // calls kl.d_2.a(4) and then throws NullPointerException, so every
                        // arrayType returned by zk.k_2.r needs an entry there.
                        val jvmPrimitive = kl.d_2.M0.get(arrayType) as kl.d_2?
                        if (jvmPrimitive == null) {
                            kl.d_2.a(4)
                            throw NullPointerException()
                        }
                        // The result is "[" followed by whatever d() returns for the element
                        // primitive, wrapped by w_2.a.
                        mapped = w_2.a("[" + jvmPrimitive.d())
                    } else {
                        require(constructor is o0_2) { "ClassicTypeSystemContext couldn't handle: $constructor, ${constructor::class}" }
                        val descriptor = constructor.a()
                        if (descriptor != null && zk.k_2.I(descriptor)) {
                            require(constructor is o0_2) { "ClassicTypeSystemContext couldn't handle: $constructor, ${constructor::class}" }
                            val fqName = jl.e_2.h(constructor.a() as Ck.g_2)
                            val classId = Bk.e_2.f(fqName)
                            if (classId != null) {
                                // classes found in Bk.e_2.n are left to the general path unless mode.g is set
                                val skip = !mode.g && (Bk.e_2.n as Iterable<*>).any { (it as Bk.d_2).a == classId }
                                if (!skip) {
                                    mapped = w_2.b(kl.c_2.b(classId).e())
                                }
                            }
                        }
                    }
                }
            }

            // A value produced by any of the three lookups is first boxed when mode.a is set. It
            // is then reported to writeGenericType with the unchanged mode and returned, and none
            // of the code below runs.
            if (mapped != null) {
                val boxed = if (mode.a) w_2.boxType(mapped) else mapped
                writeGenericType(kotlinType, boxed, mode)
                return boxed
            }

            val typeConstructor = kotlinType.y0()
            // An intersection constructor must carry a non-null alternative type in a. Without
            // one, the code throws AssertionError listing the members in b.
            if (typeConstructor is I_2) {
                val alternative = typeConstructor.a
                    ?: throw AssertionError(
                        "There should be no intersection type in existing descriptors, but found: "
                            + typeConstructor.b.joinToString(),
                    )
                return mapType(io.sentry.util.FragmentHelpers.B(alternative), mode, writeGenericType)
            }

            // Every remaining path needs a declaration behind the type constructor. A null one
            // ends with UnsupportedOperationException that names the type.
            val descriptor = typeConstructor.a()
                ?: throw UnsupportedOperationException("no descriptor for type constructor of $kotlinType")

            if (vl.l_2.f(descriptor)) {
                // Error types always map to the fixed internal name error/NonExistentClass. The
                // cast that follows throws ClassCastException if vl.l_2.f accepted a descriptor
                // that is not Ck.g_2.
                val errorType = w_2.b("error/NonExistentClass")
                // an error type has to come from a class descriptor
                descriptor as Ck.g_2
                return errorType
            }

            val isClass = descriptor is Ck.g_2
            val forAnnotation = mode.c
            // For arrays of non-primitive elements, the element mode depends on the projection's
            // ordinal. Ordinal 0 takes mode.i, ordinal 1 takes mode.h and any other takes mode.f,
            // each falling back to mode when null. When mode.c is set, mode itself is used
            // regardless of the projection.
            if (isClass && zk.k_2.y(kotlinType)) {
                if (kotlinType.w0().size != 1) {
                    throw UnsupportedOperationException("arrays must have one type argument")
                }
                val argument = kotlinType.w0()[0] as u0_2
                val elementType = argument.type
                // An IN_VARIANCE argument is mapped straight to java/lang/Object without
                // recursing. Every other projection recurses on the element type, and that
                // recursion may call writeGenericType for the element.
                val elementMapped: Any = if (argument.b() == H0_2.IN_VARIANCE) {
                    w_2.b("java/lang/Object")
                } else {
                    val projection = argument.b()
                    val elementMode = if (!forAnnotation) {
                        when (projection.ordinal) {
                            0 -> mode.i ?: mode
                            1 -> mode.h ?: mode
                            else -> mode.f ?: mode
                        }
                    } else {
                        mode
                    }
                    mapType(elementType, elementMode, writeGenericType)
                }
                // The element result must be a v_2, or the cast throws ClassCastException. The
                // array value is "[" followed by w_2.c of the element, and writeGenericType is not
                // called for the array itself.
                return w_2.a("[" + w_2.c(elementMapped as v_2))
            }

            if (isClass) {
                // When fl.m_2.b holds for the declaration and mode.b is off, io.sentry.k_2.c
                // supplies a replacement type. That type is remapped with a new Uk.J_2 holding
                // true as its second argument and mode's other flags unchanged. A null replacement
                // falls through to the ordinary class mapping below.
                if (fl.m_2.b(descriptor) && !mode.b) {
                    val underlyingType = io.sentry.k_2.c(kotlinType, HashSet()) as J_2?
                    if (underlyingType != null) {
                        return mapType(
                            underlyingType,
                            Uk.J_2(mode.a, true, mode.c, mode.d, mode.e, mode.f, mode.g, mode.h, mode.i),
                            writeGenericType,
                        )
                    }
                }
                // Only with mode.c set, a class accepted by zk.k_2.b with zk.p_2.P maps to
                // java/lang/Class. That value is reported to writeGenericType before it is
                // returned.
                if (forAnnotation) {
                    if (zk.k_2.b(descriptor as Ck.g_2, zk.p_2.P)) {
                        val classType = w_2.b("java/lang/Class")
                        writeGenericType(kotlinType, classType, mode)
                        return classType
                    }
                }
                var klass = descriptor as Ck.g_2
                klass.a()
                // An enum entry is replaced by its n_3(), the same container call that
                // computeInternalName uses. Because of this, the name is built from the enclosing
                // declaration rather than from the entry.
                if (klass.kind == Ck.h_2.ENUM_ENTRY) {
                    klass = klass.n_3() as Ck.g_2
                }
                val original = klass.a()
                val objectType = w_2.b(computeInternalName(original, config))
                writeGenericType(kotlinType, objectType, mode)
                return objectType
            }

            // This descriptor kind maps to the type from io.sentry.util.FragmentHelpers.q, made nullable when
            // kotlinType.z0() holds, and Dl.j_2.b replaces writeGenericType.
            if (descriptor is g0_2) {
                val upperBound = io.sentry.util.FragmentHelpers.q(descriptor)
                return mapType(
                    if (kotlinType.z0()) E0_2.h(upperBound, true) else upperBound,
                    mode,
                    Dl.j_2.b,
                )
            }

            // Only an f0_2 descriptor with mode.j set reaches the final recursion through
            // rl.z_2.x0(); the cast there throws ClassCastException if the descriptor is not an
            // rl.z_2. Any other descriptor kind, or mode.j being off, throws
            // UnsupportedOperationException naming the type.
            if (descriptor !is f0_2 || !mode.j) {
                throw UnsupportedOperationException("Unknown type $kotlinType")
            }
            return mapType((descriptor as rl.z_2).x0(), mode, writeGenericType)
        }

        /**
         * Every method accepted by requiresRequestBody also passes here, plus OPTIONS, DELETE,
         * PROPFIND, MKCOL and LOCK. GET and HEAD return false, and matching is case-sensitive.
         */
        @JvmStatic
        fun permitsRequestBody(method: String): Boolean {
            return requiresRequestBody(method) || method == "OPTIONS" || method == "DELETE" || method == "PROPFIND" ||
                method == "MKCOL" || method == "LOCK"
        }

        /**
         * Builds or restores the state through rememberSaveable, using the units array and a
         * factory made from the Context of composition local c0_2.b. The replaceable group key
         * must stay constant for this call site.
         */
        @JvmStatic
        fun rememberGridState(units: Array<H3.U_2>, composer: androidx.compose.runtime.Composer): H3.K_2 {
            val composerImpl = composer as androidx.compose.runtime.Composer
            composerImpl.startReplaceableGroup(-312215566)
            val context = composerImpl.consume(c0_2.b) as Context
            val inputs: Array<Any?> = arrayOf(*units)
            val factory = I3.v_2(context, 0)
            val state = androidx.compose.runtime.saveable.rememberSaveable(
                inputs,
                Z0_2(I3.u_2.z0, 21, factory, false),
                null,
                Fb.a_2(context, 4),
                composerImpl,
                4,
            ) as H3.K_2
            // state.v.a runs for every unit on every composition of this group. That includes
            // passes where the state was restored or reused rather than newly created.
            for (unit in units) {
                state.v.a(unit)
            }
            composerImpl.endReplaceableGroup()
            return state
        }

        /** Removes any explicit text size from the cue builder, including size spans in its text. */
        @JvmStatic
        fun stripSizeSpans(builder: D2.a_2) {
            // -3.4028235E38f is -Float.MAX_VALUE, the value that fontSizeFor passes through
            // unchanged as its no-size marker. Int.MIN_VALUE is written into j alongside it.
            builder.k = -3.4028235E38f
            builder.j = Int.MIN_VALUE
            val text = builder.a
            if (text is Spanned) {
                // A Spanned that is not Spannable is first copied with SpannableString.valueOf, so
                // that its spans can be removed. Text that is not Spanned at all is left
                // untouched.
                if (text !is Spannable) {
                    builder.a = SpannableString.valueOf(text)
                }
                val spannable = builder.a as Spannable
                // The spans are first collected into an array and then removed one by one. Spans
                // of any other type keep their positions.
                for (span in spannable.getSpans(0, spannable.length, Any::class.java)) {
                    if (span is AbsoluteSizeSpan || span is RelativeSizeSpan) {
                        spannable.removeSpan(span)
                    }
                }
            }
        }

        /**
         * Every method listed here also passes permitsRequestBody. DELETE and OPTIONS appear only
         * in that other check.
         */
        @JvmStatic
        fun requiresRequestBody(method: String): Boolean {
            return method == "POST" || method == "PUT" || method == "PATCH" || method == "PROPPATCH" || method == "REPORT"
        }

        /** Resolves a size by its type: 0 scales by [innerHeight], 1 by [fullHeight], 2 is absolute. */
        @JvmStatic
        fun fontSizeFor(size: Float, sizeType: Int, fullHeight: Int, innerHeight: Int): Float {
            // The marker is checked before sizeType, so a size carrying the marker stays unchanged
            // whatever its type. An unknown sizeType also returns the marker. For example, size
            // 0.05 with sizeType 0 and innerHeight 720 gives 36.0.
            if (size == -3.4028235E38f) {
                return -3.4028235E38f
            }
            return when (sizeType) {
                0 -> size * innerHeight
                1 -> size * fullHeight
                2 -> size
                else -> -3.4028235E38f
            }
        }

        /** Runs [block], retrying with a growing delay after a failure; the last attempt is not caught. */
        @JvmStatic
        suspend fun <T> retryWithBackoff(
            times: Int,
            initialDelay: Long,
            maxDelay: Long,
            factor: Double,
            reportErrors: Boolean,
            block: suspend () -> T,
        ): T {
            // With the defaults of 3 times, 1000 ms start, 3000 ms cap and factor 2.0, a failure
            // waits 1000 ms and a second failure waits 2000 ms. The third call is then made with
            // no catch. The next delay would have been 4000 ms, but the cap holds it at 3000 ms.
            // With times at or below 1, the loop body never runs and block is called once.
            var currentDelay = initialDelay
            for (attempt in 0 until times - 1) {
                try {
                    return block()
                } catch (error: Exception) {
                    if (reportErrors) {
                        // Each caught failure is passed to fb.p_2.j before the wait. A failure of
                        // the final call is not passed to it.
                        fb.p_2.j(error)
                    }
                    delay(currentDelay)
                }
                // The delay grows only after a failed attempt, because a successful attempt has
                // already returned. toLong truncates the product, and coerceAtMost keeps the delay
                // from going above maxDelay.
                currentDelay = (currentDelay * factor).toLong().coerceAtMost(maxDelay)
            }
            return block()
        }

        /**
         * Results in at most three calls of block, with reporting on. retryWithBackoff describes
         * the waits between them.
         */
        @JvmStatic
        suspend fun <T> retryWithDefaults(block: suspend () -> T): T =
            retryWithBackoff(3, 1000L, 3000L, 2.0, true, block)

        /**
         * One Dm.M_2 built from the socket is shared by the inner Dm.D_2 and by the returned
         * Dm.d_2, so both work with the same timeout object.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun Socket.socketSink(): Dm.d_2 {
            val timeout = Dm.M_2(this)
            val sink = Dm.D_2(outputStream, timeout)
            return Dm.d_2(timeout, sink)
        }

        /**
         * Each call creates a new P_2 for the returned sink.
         */
        @JvmStatic
        fun OutputStream.streamSink(): Dm.D_2 = Dm.D_2(this, P_2())

        /**
         * Passing false for append makes FileOutputStream truncate an existing file when it is
         * opened. appendingSink is the same except that it passes true.
         */
        @JvmStatic
        fun File.fileSink(): Dm.D_2 = FileOutputStream(this, false).streamSink()

        /**
         * Mirrors socketSink: one Dm.M_2 is shared by the Dm.x_2 over the socket's input stream
         * and by the returned Dm.e_2.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun Socket.socketSource(): Dm.e_2 {
            val timeout = Dm.M_2(this)
            val source = Dm.x_2(inputStream, timeout)
            return Dm.e_2(timeout, source)
        }

        /**
         * FileInputStream throws FileNotFoundException when the file cannot be opened. Unlike
         * streamSource, this passes the shared P_2.d instead of a new P_2.
         */
        @JvmStatic
        fun File.fileSource(): Dm.x_2 = Dm.x_2(FileInputStream(this), P_2.d)

        @JvmStatic
        fun InputStream.streamSource(): Dm.x_2 = Dm.x_2(this, P_2())

        @JvmStatic
        fun <A, B> pairOf(first: A, second: B): Zj.m_2<A, B> = Zj.m_2(first, second)

        /**
         * Latitude and longitude are narrowed from Double to Float, keeping only about seven
         * significant digits. accuracy is divided by 5 to fill accuracyHdop. The time in
         * milliseconds becomes whole seconds by integer division, so 12,999 ms gives 12.
         */
        @JvmStatic
        fun Location.toPosition() = Position(
            latitude = latitude.toFloat(),
            longitude = longitude.toFloat(),
            accuracyHdop = accuracy / 5,
            receivedAtInSecs = time / 1000
        )

        /**
         * earlier is read before the first argument's ZonedDateTime.now(), so the two timestamps
         * can differ slightly. Both 7.0f values are fixed and do not come from the input, and the
         * coordinates are copied into a new Coordinates object.
         */
        @JvmStatic
        fun Coordinates.toModelPosition(deviceImei: String?): bike.cowboy.business.models.Position {
            val coordinates = Coordinates(latitude, longitude)
            val earlier = ZonedDateTime.now()
            return bike.cowboy.business.models.Position(
                ZonedDateTime.now(),
                earlier,
                coordinates,
                7.0f,
                deviceImei,
                7.0f
            )
        }

        /**
         * The deviceImei parameter here is an Int? and goes to deviceId. The other four fields are
         * copied unchanged.
         */
        @JvmStatic
        fun Position.toPositionRequest(deviceImei: Int?) = PositionRequest(
            deviceId = deviceImei,
            latitude = latitude,
            longitude = longitude,
            accuracyHdop = accuracyHdop,
            receivedAtInSecs = receivedAtInSecs
        )

        /**
         * Scans from the node's C0_3 link within its own layout node, then moves to each ancestor
         * through s(), starting at that ancestor's U0.d. Along the way it calls block on matching
         * B0.o0_2 nodes, nearest first. A false from block ends the whole walk.
         */
        @JvmStatic
        fun visitAncestors(node: w0.r_2, block: (B0.o0_2) -> Boolean) {
            val self = node.b
            // K0 has to be true on node.b; otherwise this throws before any node is visited.
            if (!self.K0) {
                throw IllegalStateException("visitAncestors called on an unattached node")
            }
            var current: androidx.compose.ui.Modifier.Node? = self.C0_3
            var layoutNode = NodeUtils.requireLayoutNode(node)
            while (layoutNode != null) {
                // When a layout node's aggregate mask U0.e.B0_3 lacks bit 0x40000, its chain is
                // not scanned at all, and the walk moves straight on to its ancestor.
                if ((layoutNode.U0.e.B0_3 and 0x40000) != 0) {
                    while (current != null) {
                        // Only nodes whose own A0_3 has the bit are expanded. The nodes under them
                        // are then visited depth first through the pending stack.
                        if ((current.A0_3 and 0x40000) != 0) {
                            var candidate: androidx.compose.ui.Modifier.Node? = current
                            var pending: androidx.compose.runtime.collection.MutableVector<androidx.compose.ui.Modifier.Node>? = null
                            while (candidate != null) {
                                if (candidate is B0.o0_2) {
                                    var proceed = true
                                    // block is called only when node.L0 equals candidate.k() and
                                    // both are of one class; other nodes are passed over and the
                                    // walk continues.
                                    if (node.L0 == candidate.k() && node.javaClass === candidate.javaClass) {
                                        proceed = block(candidate)
                                    }
                                    if (!proceed) {
                                        return
                                    }
                                } else if ((candidate.A0_3 and 0x40000) != 0 && candidate is androidx.compose.ui.node.DelegatingNode) {
                                    // a delegating node: follow a single matching child directly, queue the rest
                                    var child = candidate.M0
                                    var count = 0
                                    while (child != null) {
                                        if ((child.A0_3 and 0x40000) != 0) {
                                            count++
                                            if (count == 1) {
                                                candidate = child
                                            } else {
                                                if (pending == null) {
                                                    pending = androidx.compose.runtime.collection.MutableVector<androidx.compose.ui.Modifier.Node>(16)
                                                }
                                                if (candidate != null) {
                                                    pending.add(candidate)
                                                    candidate = null
                                                }
                                                pending.add(child)
                                            }
                                        }
                                        child = child.D0
                                    }
                                    // With exactly one matching delegate, candidate already points
                                    // at it, so the loop continues on that delegate. With zero or
                                    // several, the next candidate is popped from pending, which
                                    // takes several delegates in reverse order.
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                // pending stays null until some node has two or more matching
                                // delegates. A null or empty stack ends the scan of the current
                                // entry.
                                candidate = pending?.let { if (it.isEmpty()) null else it.removeAt(it.size - 1) }
                            }
                        }
                        current = current.C0_3
                    }
                }
                // When s() returns null, current also becomes null and the outer loop ends.
                layoutNode = layoutNode.s()
                current = layoutNode?.U0?.d
            }
        }

        /**
         * Walks downward, starting from self.D0, or from the child layout nodes when D0 is null.
         * Within a branch, only the first entry whose own mask matches is scanned. The children of
         * a branch that has the aggregate bit are never queued, so nothing below it is visited.
         * Matches compare node.M0, not L0, with candidate.k().
         */
        @JvmStatic
        fun visitChildren(node: i0.f_2, block: (B0.o0_2) -> Boolean) {
            if (!node.b.K0) {
                throw IllegalStateException("visitChildren called on an unattached node")
            }
            val branches = androidx.compose.runtime.collection.MutableVector<androidx.compose.ui.Modifier.Node>(16)
            val self = node.b
            val child = self.D0
            if (child == null) {
                NodeUtils.addLayoutNodeChildren(branches, self)
            } else {
                branches.add(child)
            }
            while (branches.isNotEmpty()) {
                // removeAt(size - 1) makes branches a stack, so the branch added last is handled
                // first.
                val branch = branches.removeAt(branches.size - 1)
                // A branch whose aggregate mask lacks the 0x40000 bit is not scanned; its layout
                // node's children are queued instead.
                if ((branch.B0_3 and 0x40000) == 0) {
                    NodeUtils.addLayoutNodeChildren(branches, branch)
                    continue
                }
                var entry: androidx.compose.ui.Modifier.Node? = branch
                while (entry != null) {
                    if ((entry.A0_3 and 0x40000) != 0) {
                        var candidate: androidx.compose.ui.Modifier.Node? = entry
                        var pending: androidx.compose.runtime.collection.MutableVector<androidx.compose.ui.Modifier.Node>? = null
                        while (candidate != null) {
                            if (candidate is B0.o0_2) {
                                // Because && short-circuits, block runs only after the M0 and
                                // class checks pass. A false from block returns at once.
                                if (node.M0 == candidate.k() && node.javaClass === candidate.javaClass && !block(candidate)) {
                                    return
                                }
                            } else if ((candidate.A0_3 and 0x40000) != 0 && candidate is androidx.compose.ui.node.DelegatingNode) {
                                var delegate = candidate.M0
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.A0_3 and 0x40000) != 0) {
                                        count++
                                        if (count == 1) {
                                            candidate = delegate
                                        } else {
                                            if (pending == null) {
                                                pending = androidx.compose.runtime.collection.MutableVector<androidx.compose.ui.Modifier.Node>(16)
                                            }
                                            if (candidate != null) {
                                                pending.add(candidate)
                                                candidate = null
                                            }
                                            pending.add(delegate)
                                        }
                                    }
                                    delegate = delegate.D0
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            candidate = pending?.let { if (it.isEmpty()) null else it.removeAt(it.size - 1) }
                        }
                        // only the first matching node of a branch is visited
                        break
                    }
                    entry = entry.D0
                }
            }
        }

        /**
         * Uses the same stack walk as visitChildren, but scans every entry of a branch and
         * afterwards queues that branch's layout node children, so the whole subtree is covered.
         * CancelTraversal ends the walk; SkipSubtreeAndContinueTraversal drops the current branch
         * and its children, and any other result continues. Nodes that do not match are treated as
         * ContinueTraversal.
         */
        @JvmStatic
        fun visitSubtreeIf(node: w0.r_2, block: (B0.o0_2) -> B0.n0_2) {
            if (!node.b.K0) {
                throw IllegalStateException("visitSubtreeIf called on an unattached node")
            }
            val branches = androidx.compose.runtime.collection.MutableVector<androidx.compose.ui.Modifier.Node>(16)
            val self = node.b
            val child = self.D0
            if (child == null) {
                NodeUtils.addLayoutNodeChildren(branches, self)
            } else {
                branches.add(child)
            }
            outer@ while (branches.isNotEmpty()) {
                val branch = branches.removeAt(branches.size - 1)
                // A branch without the aggregate bit is not scanned, but it still reaches
                // addLayoutNodeChildren, so its children are visited later.
                if ((branch.B0_3 and 0x40000) != 0) {
                    var entry: androidx.compose.ui.Modifier.Node? = branch
                    while (entry != null) {
                        if ((entry.A0_3 and 0x40000) != 0) {
                            var candidate: androidx.compose.ui.Modifier.Node? = entry
                            var pending: androidx.compose.runtime.collection.MutableVector<androidx.compose.ui.Modifier.Node>? = null
                            while (candidate != null) {
                                if (candidate is B0.o0_2) {
                                    val action = if (node.L0 == candidate.k() && node.javaClass === candidate.javaClass) {
                                        block(candidate)
                                    } else {
                                        B0.n0_2.ContinueTraversal
                                    }
                                    if (action == B0.n0_2.CancelTraversal) {
                                        return
                                    }
                                    if (action == B0.n0_2.SkipSubtreeAndContinueTraversal) {
                                        // continue@outer jumps past addLayoutNodeChildren. As a
                                        // result the rest of this branch's chain and everything
                                        // below it are never visited.
                                        continue@outer
                                    }
                                } else if ((candidate.A0_3 and 0x40000) != 0 && candidate is androidx.compose.ui.node.DelegatingNode) {
                                    var delegate = candidate.M0
                                    var count = 0
                                    while (delegate != null) {
                                        if ((delegate.A0_3 and 0x40000) != 0) {
                                            count++
                                            if (count == 1) {
                                                candidate = delegate
                                            } else {
                                                if (pending == null) {
                                                    pending = androidx.compose.runtime.collection.MutableVector<androidx.compose.ui.Modifier.Node>(16)
                                                }
                                                if (candidate != null) {
                                                    pending.add(candidate)
                                                    candidate = null
                                                }
                                                pending.add(delegate)
                                            }
                                        }
                                        delegate = delegate.D0
                                    }
                                    if (count == 1) {
                                        continue
                                    }
                                }
                                candidate = pending?.let { if (it.isEmpty()) null else it.removeAt(it.size - 1) }
                            }
                        }
                        entry = entry.D0
                    }
                }
                NodeUtils.addLayoutNodeChildren(branches, branch)
            }
        }

        /**
         * CancellationException has no (message, cause) constructor, so the cause is attached with
         * initCause. On this fresh exception the call succeeds even when cause is null.
         */
        @JvmStatic
        fun cancellationException(message: String?, cause: Throwable?): CancellationException {
            val exception = CancellationException(message)
            exception.initCause(cause)
            return exception
        }

        /**
         * The identity check runs first, so two nulls are equal. A null first with a non-null
         * second returns false. Otherwise first.equals decides, so the result can change if the
         * arguments are swapped.
         */
        @JvmStatic
        fun safeEquals(first: Any?, second: Any?): Boolean {
            if (first === second) {
                return true
            }
            return first != null && first.equals(second)
        }

        /** Packs [first] into the high and [second] into the low 32 bits. */
        @JvmStatic
        fun packIntPair(first: Int, second: Int): Long {
            // The 0xffffffffL mask stops a negative second value from sign-extending into the high
            // half. For example, first 1 and second -1 give 0x1FFFFFFFF, which is 8,589,934,591.
            return (second.toLong() and 0xffffffffL) or (first.toLong() shl 32)
        }

        /**
         * Unlike BackHandler, this never asks the composer whether its parameters changed, so it
         * never skips. Every recomposition rebuilds the lambda, which captures maxHeight, bitmap,
         * bikeRenderer and deviceSN, and calls A8.f_2.b again.
         */
        @JvmStatic
        fun RenderBikeWidget(
            bikeRenderer: BikeRenderer,
            bitmap: Bitmap?,
            deviceSN: String?,
            composer: androidx.compose.runtime.Composer,
            changed: Int,
        ) {
            val composerImpl = composer as androidx.compose.runtime.Composer
            composerImpl.startRestartGroup(-475240632)
            val tintColor = (composerImpl.consume(d2.l_2.a) as V0.k_2).a
            val background = bikeRenderer.bikeHexColor_0d7_KjU
            // Bundle.getInt returns 0 for a missing key, so maxHeight is 0 until the Bundle holds
            // "appWidgetMaxHeight". The cast throws if C_2.a provides something other than a
            // Bundle.
            val maxHeight = (composerImpl.consume(C_2.a) as Bundle).getInt("appWidgetMaxHeight")
            // bikeHexColor_0d7_KjU is read as a packed Compose colour. copy(alpha = ...) keeps its
            // colour channels and replaces only alpha, giving a 30% version and a fully
            // transparent version of the same colour.
            A8.f_2.b(
                androidx.compose.ui.graphics.Color((background).toULong()).copy(alpha = 0.3f).value.toLong(),
                androidx.compose.ui.graphics.Color((background).toULong()).copy(alpha = 0.0f).value.toLong(),
                0.5f,
                V0.k_2.c(tintColor).toInt(),
                io.sentry.android.core.internal.util.ActivityHelpers.o(androidx.glance.GlanceModifier, 0),
                composableLambda(composerImpl, 950217881, true, F8.d_2(maxHeight, bitmap, bikeRenderer, deviceSN)),
                composerImpl,
                196992,
            )
            composerImpl.endRestartGroup()?.d = F8.e_2(bikeRenderer, bitmap, deviceSN, changed, 0)
        }

        /**
         * changedInstance compares content by reference, so a new lambda instance counts as
         * changed. For example, changed = 0 with the same instance gives dirty = 2, and (2 and
         * 0xb) == 2, so the body is skipped when the composer allows skipping. Otherwise content
         * is invoked with only the 0xe bits of dirty.
         */
        @JvmStatic
        fun ContentHost(
            content: (androidx.compose.runtime.Composer, Int) -> Unit,
            composer: androidx.compose.runtime.Composer,
            changed: Int,
        ) {
            val composerImpl = composer as androidx.compose.runtime.Composer
            composerImpl.startRestartGroup(-1322912246)
            val dirty = if ((changed and 0xe) == 0) {
                (if (composerImpl.changedInstance(content)) 4 else 2) or changed
            } else {
                changed
            }
            if ((dirty and 0xb) == 2 && composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
            } else {
                content.invoke(composerImpl, dirty and 0xe)
            }
            composerImpl.endRestartGroup()?.d = B8.f_2(content, changed, 10)
        }

        /**
         * Builds up to three protobuf lite messages of type aw, each stamped with location.a() as
         * its time, and hands each one to observations.c. Before every field write, a builder
         * whose L() is false is prepared with x(). Each write also sets the field's bit in b.
         */
        @JvmStatic
        fun addObservations(
            location: com.google.android.libraries.navigation.internal.di.n_2,
            includeBearing: Boolean,
            params: ak_2,
            observations: ax,
        ) {
            // A non-null traceSection is closed with Trace.endSection once on both paths: in the
            // catch block when an exception is thrown, and after the try when it completes.
            val traceSection = com.google.android.libraries.navigation.internal.nl.e_2.b("LocationPipeline.addObservations()")
            try {
                val time = location.a()
                if (includeBearing && location.m() && location.i()) {
                    // When location.n() is false, the deviation is estimated as d * 0.125 + 1.9.
                    // With d = 8 that gives 2.9.
                    val deviation = if (!location.n()) location.d * 0.125 + 1.9 else location.j
                    // When j() is false, the angle is toDegrees(deviation / location.i) as an
                    // absolute value, capped at 2000. For example, 2.9 / 10 = 0.29 rad, which is
                    // about 16.6 degrees. A zero i with a positive deviation gives Infinity, which
                    // the cap turns into 2000.
                    val angularDeviation = if (!location.j()) {
                        Math.min(Math.abs(Math.toDegrees(deviation / location.i)), 2000.0)
                    } else {
                        location.h
                    }
                    val observation = aw.a.t() as av
                    if (!observation.b.L()) {
                        observation.x()
                    }
                    val header = observation.b as aw
                    // Setting bit 1 in b records that the time field e has been written.
                    header.b = header.b or 1
                    header.e = time
                    val builder: Builder = bz.a.t() as `by`
                    val base = location.i
                    if (!builder.b.L()) {
                        builder.x()
                    }
                    var value = builder.b as bz
                    value.b = value.b or 1
                    value.c = base
                    if (!builder.b.L()) {
                        builder.x()
                    }
                    value = builder.b as bz
                    value.b = value.b or 2
                    value.d = deviation
                    val extra = location.g
                    if (!builder.b.L()) {
                        builder.x()
                    }
                    value = builder.b as bz
                    value.b = value.b or 4
                    value.e = extra
                    if (!builder.b.L()) {
                        builder.x()
                    }
                    value = builder.b as bz
                    value.b = value.b or 8
                    value.f = angularDeviation
                    if (!observation.b.L()) {
                        observation.x()
                    }
                    val target = observation.b as aw
                    target.d = builder.v() as bz
                    // c tags the kind of message stored in d: 3 for this bz one, 11 for the ab_2
                    // one below and 2 for the final bi_2 one.
                    target.c = 3
                    observations.c(observation)
                }

                val hint = location.r
                if (hint != null && com.google.android.libraries.navigation.internal.ox.e_2.a(params)) {
                    val observation = aw.a.t() as av
                    if (!observation.b.L()) {
                        observation.x()
                    }
                    val header = observation.b as aw
                    header.b = header.b or 1
                    header.e = time
                    val builder: Builder = ab_2.a.t() as aa_2
                    val hintValue = hint.b.c
                    if (!builder.b.L()) {
                        builder.x()
                    }
                    var value = builder.b as ab_2
                    value.b = value.b or 1
                    value.c = hintValue
                    // The ab_2 message is built only when location.r is non-null and
                    // ox.e_2.a(params) holds. The lower constant is used when ao.a(location.a,
                    // "geoa") is false, and the constant closer to 1 when it is true.
                    val confidence = if (!ao.a(location.a, "geoa")) 0.9900000095367432 else 0.9998999834060669
                    if (!builder.b.L()) {
                        builder.x()
                    }
                    value = builder.b as ab_2
                    value.b = value.b or 2
                    value.d = confidence
                    if (!observation.b.L()) {
                        observation.x()
                    }
                    val target = observation.b as aw
                    target.d = builder.v() as ab_2
                    target.c = 11
                    observations.c(observation)
                }

                val observation = aw.a.t() as av
                if (!observation.b.L()) {
                    observation.x()
                }
                val header = observation.b as aw
                header.b = header.b or 1
                header.e = time
                val builder: Builder = bi_2.a.t() as bh_2
                val first = location.b
                if (!builder.b.L()) {
                    builder.x()
                }
                var value = builder.b as bi_2
                value.b = 1 or value.b
                value.c = first
                val second = location.c
                if (!builder.b.L()) {
                    builder.x()
                }
                value = builder.b as bi_2
                value.b = value.b or 2
                value.d = second
                val third = location.d
                if (!builder.b.L()) {
                    builder.x()
                }
                value = builder.b as bi_2
                value.b = value.b or 4
                value.e = third
                // includeBearing decides whether f holds dj.a_2.e or dj.a_2.f. The same flag also
                // decides, earlier on, whether the bz message can be built.
                val factor = if (includeBearing) {
                    com.google.android.libraries.navigation.internal.dj.a_2.e
                } else {
                    com.google.android.libraries.navigation.internal.dj.a_2.f
                }
                if (!builder.b.L()) {
                    builder.x()
                }
                value = builder.b as bi_2
                value.b = value.b or 8
                value.f = factor
                val flag = location.d().d
                if (!builder.b.L()) {
                    builder.x()
                }
                value = builder.b as bi_2
                value.b = value.b or 0x10
                value.g = flag
                if (!observation.b.L()) {
                    observation.x()
                }
                val target = observation.b as aw
                target.d = builder.v() as bi_2
                target.c = 2
                // This message is always added, even when neither earlier message was, and it is
                // always the last one passed to observations.c.
                observations.c(observation)
            } catch (failure: Throwable) {
                // the trace section is closed on failure too
                if (traceSection != null) {
                    try {
                        Trace.endSection()
                    } catch (suppressed: Throwable) {
                        // A failure from endSection is attached as suppressed, so the original
                        // failure is still the one that propagates.
                        failure.addSuppressed(suppressed)
                    }
                }
                throw failure
            }
            if (traceSection != null) {
                Trace.endSection()
            }
        }

        /** Awaits pointer events until every change of one event passes the check. */
        @JvmStatic
        suspend fun runUntilStable(scope: w0.c_2): w0.m_2 {
            // Only an event that passes returns; an exception from the awaiting call, such as
            // cancellation, is the only other way out. An event with no changes passes
            // immediately.
            while (true) {
                val event = (scope as T_2.a_2).a(w0.n_2.Main) as w0.m_2
                val changes = event.a
                var allPassed = true
                for (index in 0 until changes.size) {
                    if (!io.sentry.util.ViewHelpers.d(changes[index] as PointerInputChange)) {
                        allPassed = false
                        break
                    }
                }
                if (allPassed) {
                    return event
                }
            }
        }

        /**
         * The three units are added to v in a fixed order, and I3.f_2 receives the same v it is
         * added to.
         */
        @JvmStatic
        fun createMapGrid(context: Context): H3.K_2 =
            H3.K_2(context).apply {
                v.a(I3.f_2(v))
                v.a(I3.g_2())
                v.a(I3.q_2())
            }

        /** Runs [action]; a failure keeps [cause] as a suppressed exception. */
        @JvmStatic
        suspend fun invokeSafely(collector: d1_2, action: suspend (d1_2, Throwable?) -> Unit, cause: Throwable?) {
            // cause is attached only when it is non-null and is not the failure itself. In every
            // case the failure is rethrown unchanged.
            try {
                action(collector, cause)
            } catch (failure: Throwable) {
                if (cause != null && cause !== failure) {
                    Zj.e_2.a(failure, cause)
                }
                throw failure
            }
        }

        /**
         * tapState carries the tap history across calls: b is the running count and c the previous
         * down. For example, taps at 0 ms and 250 ms that are 40 apart, with a 300 ms window from
         * tapState.a.a(), give b = 2. A third tap 500 ms later resets b to 1.
         */
        @JvmStatic
        suspend fun runCheck(scope: w0.c_2, observer: L.n_2, tapState: L.k_2, event: w0.m_2) {
            val previous = tapState.c
            val first = event.a[0] as PointerInputChange
            // counts consecutive taps that are close in time and position
            if (previous != null && first.uptimeMillis - previous.uptimeMillis < tapState.a.a() &&
                (first.position - previous.position).getDistance() < 100.0
            ) {
                tapState.b++
            } else {
                tapState.b = 1
            }
            // The new down becomes the reference for the next tap, whether or not this tap is
            // handled further.
            tapState.c = first

            val down = event.a[0] as PointerInputChange

            // Counts of 3 and above all map to L.t_2.c.
            val level = when (tapState.b) {
                1 -> L.t_2.a
                2 -> L.t_2.b
                else -> L.t_2.c
            }

            // observer.m decides whether this tap is handled at all. When it returns false,
            // observer.k is not called either.
            if (!observer.m(down.position, level)) return

            // The wait uses down.id together with a B7.a_2 built from observer and level. A true
            // result consumes every change of the current event for which ViewHelpers.e holds.
            val result = z.G_2.c(scope, down.id, B7.a_2(18, observer, level)) as Boolean

            if (result) {
                val states = (scope as T_2.a_2).C0.N0.a
                for (j in 0 until states.size) {
                    val state = states[j] as PointerInputChange
                    if (io.sentry.util.ViewHelpers.e(state)) {
                        state.consume()
                    }
                }
            }

            // observer.k is reached whether the wait returned true or false, as long as m accepted
            // the tap.
            observer.k()
        }

        /**
         * Returns early without calling the observer when z.G_2.b gives null or when the release
         * lies too far from the down. Cancellation at any point, even before b(position), calls
         * observer.a() and then rethrows.
         */
        @JvmStatic
        suspend fun runLifecycle(scope: w0.c_2, observer: A0_2, event: w0.m_2) {
            try {
                val down = event.a.first() as PointerInputChange
                val up = z.G_2.b(scope, down.id) as PointerInputChange? ?: return
                val position = up.position

                // The release must be strictly closer to the down than c().e(); at exactly that
                // distance nothing is reported.
                if (!((down.position - position).getDistance() < (scope as T_2.a_2).c().e())) return

                observer.b(position)

                val result = z.G_2.c(scope, up.id, J.u0_2(observer, 1)) as Boolean
                if (result) {
                    val states = scope.C0.N0.a
                    for (j in 0 until states.size) {
                        val state = states[j] as PointerInputChange
                        if (io.sentry.util.ViewHelpers.e(state)) {
                            state.consume()
                        }
                    }
                    observer.onStop()
                } else {
                    // This branch runs when the second wait returns false, after b(position) has
                    // already been reported.
                    observer.a()
                }
            } catch (cancellation: CancellationException) {
                observer.a()
                throw cancellation
            }
        }

        /**
         * 401 and 403 each replace the default message. Every other code, including other 4xx
         * codes, keeps the default resource string.
         */
        @JvmStatic
        fun ApiException.toErrorMessage(context: Context): String {
            var message = context.getString(2131952395)
            when (code) {
                401 -> message = context.getString(2131952060)
                403 -> message = context.getString(2131952058)
            }
            return message
        }

        /**
         * Passing true opens the file for appending, so its existing content is kept.
         */
        @JvmStatic
        fun File.appendingSink(): Dm.D_2 = FileOutputStream(this, true).streamSink()

        @JvmStatic
        fun Dm.L_2.buffer(): Dm.G_2 = Dm.G_2(this)

        @JvmStatic
        fun Dm.N_2.buffer(): Dm.H_2 = Dm.H_2(this)

        /**
         * For size 3, only indexes 0 to 2 pass. Index 3 throws here, although checkPositionIndex
         * accepts it.
         */
        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        /**
         * This check allows index == size, so for size 3 it accepts 0 to 3. An empty collection
         * accepts only index 0.
         */
        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException("index: $index, size: $size")
            }
        }

        /**
         * Bounds are checked before order. So fromIndex -1 with toIndex 5 and size 3 gives
         * IndexOutOfBoundsException, not IllegalArgumentException. An empty range with fromIndex
         * == toIndex == size passes.
         */
        @JvmStatic
        fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
            if (fromIndex < 0 || toIndex > size) {
                throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
            }
            if (fromIndex > toIndex) {
                throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
            }
        }

        /** Builds the slash separated internal name of a class, nested classes joined by '$'. */
        @JvmStatic
        fun computeInternalName(klass: Ck.g_2, typeMappingConfiguration: t_2): String {
            // Recurses outward through the containers until it reaches a Ck.J_2. That container's
            // fqName, with dots turned into slashes, becomes the prefix, and a d() that is true
            // gives no prefix. For example, class Inner in Outer in package a.b gives
            // a/b/Outer$Inner. typeMappingConfiguration is only passed along to the recursive
            // calls.
            val container = klass.n_3()
            var name = klass.name
            // A null name, or one whose z0 is set, is replaced by bl.h_2.c before e() is read.
            if (name == null || name.z0) {
                name = bl.h_2.c
            }
            val simpleName = name.e()
            if (container is Ck.J_2) {
                val fqName = (container as Fk.K_2).C0
                return if (!fqName.d()) fqName.b().replace('.', '/') + "/" + simpleName else simpleName
            }
            // Any container that is neither a Ck.J_2 nor a Ck.g_2 ends with
            // IllegalArgumentException.
            val containingClass = container as? Ck.g_2
                ?: throw IllegalArgumentException("Unexpected container: $container for $klass")
            return computeInternalName(containingClass, typeMappingConfiguration) + "$" + simpleName
        }

        /** Adds [collection] to [first], reusing it when it already is a LinkedHashSet. */
        @JvmStatic
        fun <T> concatCollections(first: Collection<T>?, collection: Collection<T>): Collection<T>? {
            // An empty collection returns first unchanged, even when first is null. A null first
            // returns collection itself, without copying it.
            if (collection.isEmpty()) {
                return first
            }
            if (first == null) {
                return collection
            }
            // A LinkedHashSet first is changed in place, so every holder of that set sees the
            // added elements. In all merged cases duplicates are dropped and insertion order is
            // kept.
            if (first is LinkedHashSet<*>) {
                @Suppress("UNCHECKED_CAST")
                (first as LinkedHashSet<T>).addAll(collection)
                return first
            }
            val merged = LinkedHashSet<T>(first)
            merged.addAll(collection)
            return merged
        }

        /** Joins [list]; bit 0 of [defaultsMask] selects ", " as separator, bit 5 drops [transform]. */
        @JvmStatic
        fun joinWithSeparator(list: List<*>, separator: String?, transform: d0_2?, defaultsMask: Int): String {
            // When bit 0 is clear, the given separator is used as it is, and a null separator
            // appends the text "null". For example, ["a", 1, null] with mask 1 and no transform
            // gives "a, 1, null".
            var actualSeparator = separator
            var actualTransform = transform
            if ((defaultsMask and 1) != 0) {
                actualSeparator = ", "
            }
            if ((defaultsMask and 0x20) != 0) {
                actualTransform = null
            }
            val builder = StringBuilder()
            builder.append("")
            var count = 0
            for (index in 0 until list.size) {
                val element = list[index]
                // The pre-increment makes the separator appear before every element except the
                // first.
                if (++count > 1) {
                    builder.append(actualSeparator as CharSequence?)
                }
                // With a transform set, every element, null included, goes through it.
                if (actualTransform != null) {
                    builder.append(actualTransform.invoke(element) as CharSequence?)
                } else if (element == null || element is CharSequence) {
                    builder.append(element as CharSequence?)
                } else if (element is Char) {
                    builder.append(element)
                } else {
                    builder.append(element.toString())
                }
            }
            builder.append("")
            return builder.toString()
        }

        /** Measures the text bounds, applying metric affecting spans run by run. */
        @JvmStatic
        fun textBounds(paint: TextPaint, text: CharSequence, start: Int, end: Int): Rect {
            // Starting the search at start - 1 lets a span that begins exactly at start count as a
            // transition. The result equals end only when no metric affecting span boundary falls
            // inside the range; otherwise the text is measured run by run.
            if (text is Spanned && text.nextSpanTransition(start - 1, end, MetricAffectingSpan::class.java) != end) {
                val bounds = Rect()
                val runBounds = Rect()
                val runPaint = TextPaint()
                var runStart = start
                // Each run gets a fresh copy of paint with its spans applied, so a span does not
                // leak into the next run.
                while (runStart < end) {
                    val runEnd = text.nextSpanTransition(runStart, end, MetricAffectingSpan::class.java)
                    val spans = text.getSpans(runStart, runEnd, MetricAffectingSpan::class.java)
                    runPaint.set(paint)
                    for (span in spans) {
                        // Zero-length spans are skipped, since they cover no characters of the
                        // run.
                        if (text.getSpanStart(span) != text.getSpanEnd(span)) {
                            span.updateMeasureState(runPaint)
                        }
                    }
                    // API 29 and later pass the CharSequence to K0.h_2.a. Older versions call
                    // getTextBounds on text.toString().
                    if (Build.VERSION.SDK_INT >= 29) {
                        K0.h_2.a(runPaint, text, runStart, runEnd, runBounds)
                    } else {
                        runPaint.getTextBounds(text.toString(), runStart, runEnd, runBounds)
                    }
                    // Run widths are summed into right, while top and bottom keep the extremes
                    // over all runs. Since bounds starts at zero, left stays 0, top never rises
                    // above 0 and bottom never drops below 0.
                    bounds.right = runBounds.width() + bounds.right
                    bounds.top = Math.min(bounds.top, runBounds.top)
                    bounds.bottom = Math.max(bounds.bottom, runBounds.bottom)
                    runStart = runEnd
                }
                return bounds
            }
            val bounds = Rect()
            if (Build.VERSION.SDK_INT >= 29) {
                K0.h_2.a(paint, text, start, end, bounds)
            } else {
                paint.getTextBounds(text.toString(), start, end, bounds)
            }
            return bounds
        }

        /**
         * f(extension) is called only when h(extension) is true. Otherwise the result is null.
         */
        @JvmStatic
        fun <M : dl.l_2<M>, T> dl.l_2<M>.getExtensionOrNull(extension: dl.n_2<M, T>): Any? {
            return if (h(extension)) f(extension) else null
        }

        /**
         * An index at or past the stored element count returns null instead of throwing, as does
         * any index when the field has no value. A negative index is not checked here and reaches
         * List.get, which throws IndexOutOfBoundsException.
         */
        @JvmStatic
        fun <M : dl.l_2<M>, T> dl.l_2<M>.getRepeatedExtensionOrNull(extension: dl.n_2<M, List<T>>, index: Int): Any? {
            k(extension)
            val extensions = b
            val descriptor = extension.d
            // A descriptor whose A0 is false is rejected before the lookup. The same check and
            // k(extension) run again before the element is read.
            if (!descriptor.A0) {
                throw IllegalArgumentException("getRepeatedField() can only be called on repeated fields.")
            }
            val fields = extensions.a
            val value = fields.get(descriptor)
            return if (index < (if (value == null) 0 else (value as List<*>).size)) {
                k(extension)
                if (!descriptor.A0) {
                    throw IllegalArgumentException("getRepeatedField() can only be called on repeated fields.")
                }
                val repeated = fields.get(descriptor) ?: throw IndexOutOfBoundsException()
                // The stored element is passed through extension.a before it is returned.
                extension.a((repeated as List<*>)[index])
            } else {
                null
            }
        }
    }
}
