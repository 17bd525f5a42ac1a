/*
 * Packs a set of unrelated zero-argument tasks into one function type: the constructor fixes
 * target and caseIndex, and invoke switches on caseIndex. Each branch casts target to the type it
 * needs, then either runs a side effect and yields Unit, or builds and returns a value. Indices 0
 * to 28 have their own branches, and any other index reads the current value of a ValueProvider.
 * No state is kept beyond the two fields, so every call repeats its branch's work. The longest
 * branches flush local-value invalidations, list classpath roots by reading jar central
 * directories, derive type alias constructors by substitution, and move log files between folders.
 */
package app.lambda

import analytics.ScreenEvents
import android.app.NotificationManager
import android.content.Intent
import android.os.SystemClock
import android.widget.FrameLayout
import android.widget.GridLayout
import annotations.Annotated
import annotations.AnnotationsHolder
import annotations.BuiltInAnnotation
import bike.cowboy.app.features.dashboard_data.NearbyServiceCompat
import app.keyevent.ViewFinder
import board.BoardPresenter
import board.BoardTask
import board.BoardViewFactory
import collections.EmptyGroup
import compat.SystemServiceLookup
import consumer.ConsumerNode
import contacts.ContactsAdapter
import deserialization.DeserializedAliasDescriptor
import descriptorimpl.AliasConstructorDescriptor
import descriptorimpl.CompositePackageProvider
import descriptorimpl.FunctionDescriptorBase
import descriptorimpl.ModuleDescriptorBase
import descriptorimpl.ReceiverParameterBase
import descriptorimpl.ReceiverParameterImpl
import descriptorimpl.SubstitutableConstructor
import descriptorimpl.TypeAliasDescriptorBase
import descriptors.ModalityKind
import descriptors.ScopeFactoryHolder
import fileops.FileAction
import fileops.FileCheck
import filesystem.FsPath
import filesystem.ZipFileSystemImpl
import foundation.KeyedStateHolder
import json.JsonMapper
import lifecycle.LifecycleBinding
import lifecycle.WeakOwnerReference
import logfiles.LogFileLookup
import logfiles.LogFolderMove
import logging.logToTarget
import logging.logToTargets
import material.ValueProvider
import media.MediaSetup
import media.PlaybackHandle
import media.PlaybackOwner
import messages.FileLogMessage
import names.Identifier
import names.NameConstants
import platform.ComposeHostView
import platform.PendingRequestHolder
import profile.InitialsSource
import receivers.ContextClassReceiver
import receivers.ContextReceiverValue
import resolve.ReceiverFactory
import resources.CentralDirectoryInfo
import resources.ClasspathResourceFileSystem
import resources.ResourceEntryFilter
import resources.ZipEntryInfo
import resources.ZipSupport
import safety.ContactsState
import safety.OnContactActionCompletedListener
import safetyui.SafetyContactsFragment
import sections.SectionHolder
import sections.SectionLayoutAdapter
import sheet.SheetFragment
import sheetmodel.SheetViewModel
import sheetui.SheetBehaviorController
import state.StateKey
import telemetry.LogTarget
import tracing.TraceSource
import tracing.TracedProvider
import types.TypeAdjuster
import types.TypeSubstitutor
import types.TypeVariance
import typeutil.TypeBuilders
import ui.GridBoardBinding
import ui.LanguageSelectionEntry
import util.ContextResolver
import wifi.WifiConnectionPrompt
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference
import java.net.URI
import java.util.Collections
import kotlin.jvm.internal.Lambda
import kotlin.math.max

// Shared no-argument function; caseIndex selects which task runs on target.
class DispatchLambda(
    val target: Any?,
    val caseIndex: Int,
) : Lambda<Any?>(0), () -> Any? {
    /**
     * Each call casts target again for the chosen branch, so an instance whose target does not
     * match its branch's type fails with ClassCastException on invoke.
     */
    override fun invoke(): Any? = when (caseIndex) {
        0 -> {
            // Flushes pending local-value invalidations. Each node vector has a parallel key
            // vector, so the node at index i is invalidated for the key at the same index.
            val tracker = target as LocalUpdateTracker

            tracker.updatePending = false
            // Collecting into a set means a consumer reached through several nodes or keys gets
            // onUpdate only once, and only after both vector pairs are drained.
            HashSet<ConsumerNode>().also { mutableSet ->
                val ownerVector = tracker.layoutNodes
                var index = 0
                val size = ownerVector.size
                val ownerKeyVector = tracker.layoutNodeKeys
                // The do-while needs at least one element, hence the size check. Detached entries
                // are skipped, but the clears below still remove them.
                if (size > 0) {
                    val array = ownerVector.content
                    do {
                        val elementScope = array[index] as androidx.compose.ui.node.e_2
                        val observationScope = ownerKeyVector.content[index] as LocalKey

                        val headNode = elementScope.U0.e
                        if (headNode.isAttached) {
                            LocalUpdateTracker.invalidateConsumers(headNode, observationScope, mutableSet)
                        }
                    } while (++index < size)
                }
                // Both vectors of a pair are cleared together, so their indices stay aligned for
                // the next batch.
                ownerVector.clear()
                ownerKeyVector.clear()
                val nodeVector = tracker.nodes
                var index2 = 0
                val size2 = nodeVector.size
                val nodeKeyVector = tracker.nodeKeys
                if (size2 > 0) {
                    val array2 = nodeVector.content
                    do {
                        val consumerNode = array2[index2] as ConsumerNode
                        val observationScope2 = nodeKeyVector.content[index2] as LocalKey
                        if (consumerNode.isAttached) {
                            LocalUpdateTracker.invalidateConsumers(consumerNode, observationScope2, mutableSet)
                        }
                    } while (++index2 < size2)
                }
                nodeVector.clear()
                nodeKeyVector.clear()
                // Updates run only after all four vectors have been emptied.
                mutableSet.forEach { node ->
                    node.onUpdate()
                }
            }
            Unit
        }
        1 -> {
            // Sets two flags to true on the delegate's members; the second is skipped when p is
            // null.
            val layoutDelegate = (target as androidx.compose.ui.node.e_2).V0_3

            layoutDelegate.o.T0 = true
            layoutDelegate.p?.P0 = true
            Unit
        }
        2 -> {
            val delegate = target as androidx.compose.ui.node.k_2
            delegate.a().H(delegate.q)
            Unit
        }
        // Does nothing when I0 is null.
        3 -> {
            (target as androidx.compose.ui.node.t_2).I0?.Q0()
            Unit
        }
        4 -> {
            // Inflated with no parent and attachToRoot false, so the caller must attach the
            // returned root itself.
            val view = (target as BoardViewFactory).activity.layoutInflater.inflate(2131558862, null, false)
            // A missing grid child is reported with the resource name of the ID rather than the
            // raw number.
            val gridLayout: GridLayout = ViewFinder.findChild<GridLayout>(2131363667, view)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(2131363667)
                )
            // The inflated root must be a FrameLayout, or the cast throws ClassCastException.
            GridBoardBinding(view as FrameLayout, gridLayout)
        }
        // Queues a BoardTask carrying this presenter and case 1 instead of doing the work inline.
        5 -> {
            (target as BoardPresenter).view.enqueue(BoardTask(target, 1))
            Unit
        }
        6 -> {
            val hostView = target as ComposeHostView
            val event = hostView.previousMotionEvent
            // With no previous event, nothing is scheduled.
            if (event != null) {
                // Hover move / hover enter: remember the time and schedule a resend.
                when (event.actionMasked) {
                    7, 9 -> {
                        hostView.lastHoverEventTime = SystemClock.uptimeMillis()
                        hostView.post(hostView.hoverResendRunnable)
                    }
                }
            }
            Unit
        }
        // Clears the held pending request; the branch yields Unit.
        7 -> {
            (target as PendingRequestHolder).let { dispatchKeyEventListenerwb ->
                dispatchKeyEventListenerwb.pending = null
            }
        }
        // Runs the stored factory on the stored argument and returns whatever it produces.
        8 -> {
            (target as ScopeFactoryHolder).let { callBackListener ->
                callBackListener.factory.invoke(callBackListener.argument)
            }
        }
        // Builds a new ContactsAdapter over the contacts state on each call.
        9 -> {
            (target as ContactsState).let { pullToRefreshData ->
                ContactsAdapter(pullToRefreshData)
            }
        }
        // Returns the default type of the built-in class looked up by the annotation's fully
        // qualified name.
        10 -> {
            (target as BuiltInAnnotation).let { ktIs ->
                ktIs.builtIns.classFor(ktIs.fqName).defaultType()
            }
        }
        // Pairs the key with EmptyGroup.INSTANCE in a new KeyedStateHolder.
        11 -> {
            (target as StateKey).let { entityKey ->
                KeyedStateHolder(entityKey, EmptyGroup.INSTANCE)
            }
        }
        // Builds initials from at most two words. Split with limit 2 keeps the rest together, so
        // "Jo Ann Smith" gives "Jo" and "Ann Smith" and the result "JA". An empty part, as from an
        // empty name, makes first() throw NoSuchElementException.
        12 -> {
            (target as InitialsSource).let { dataExtract ->
                dataExtract.profile.fullName.split(" ", limit = 2).map { cp ->
                    cp.first()
                }.joinToString("")
            }
        }
        // Only a weak reference to the owner is held, so this wrapper does not keep the owner
        // reachable.
        13 -> {
            (target as LifecycleBinding).let { logContext ->
                WeakOwnerReference(WeakReference(logContext.owner))
            }
        }
        14 -> {
            // Classpath roots: plain directories, then jar files opened as zip file systems.
            val destroyChannel = target as ClasspathResourceFileSystem
            val classLoader = destroyChannel.classLoader
            // Only roots with a file: URL are kept, as directory paths; roots of any other
            // protocol are dropped.
            val fileRoots = Collections.list(classLoader.getResources("")).mapNotNull { url ->
                when (url.protocol) {
                    "file" -> Pair(destroyChannel.systemFileSystem, FsPath.of(File(url.toURI())))
                    else -> null
                }
            }
            // Each classpath jar that holds a manifest is found through that entry's URL and
            // opened as a zip file system.
            val jarRoots = Collections.list(classLoader.getResources("META-INF/MANIFEST.MF")).mapNotNull { url ->
                val filePath = url.toString()

                when {
                    filePath.startsWith("jar:file:") -> {
                        // lastIndexOf splits at the final '!', which separates the jar location
                        // from the entry path.
                        val indexOfExclamation = filePath.lastIndexOf("!")

                        if (indexOfExclamation != -1) {
                            // substring(4, …) drops the leading "jar:". For
                            // "jar:file:/libs/a.jar!/META-INF/MANIFEST.MF" it yields
                            // "file:/libs/a.jar".
                            val zipPath = FsPath.of(File(URI.create(filePath.substring(4, indexOfExclamation))))
                            val systemFileSystem = destroyChannel.systemFileSystem
                            val predicate = ResourceEntryFilter.INSTANCE
                            // The file handle stays open only while the central directory is read.
                            // The built file system receives the path, the system file system and
                            // the index, not this handle.
                            val zipFileSystem = systemFileSystem.openReadOnly(zipPath).use { fileHandle ->
                                // Scan backwards for the end of central directory record.
                                var scanOffset = fileHandle.size() - 22
                                // 22 bytes is the fixed size of an end-of-central-directory record
                                // without a comment, so a shorter file cannot be a zip.
                                if (scanOffset < 0L) {
                                    throw IOException("not a zip: size=" + fileHandle.size())
                                }
                                // The record can sit at most 65535 comment bytes before the end,
                                // so the backwards scan stops at 65536 bytes below the start
                                // offset or at 0. A 100-byte file scans offsets 78 down to 0.
                                val stopOffset = max(scanOffset - 65536L, 0L)
                                // Both are assigned only in the branch that finds the signature,
                                // and that branch is the only way out of the loop other than
                                // throwing.
                                lateinit var record: CentralDirectoryInfo
                                lateinit var comment: String
                                while (true) {
                                    // A fresh source is opened at each candidate offset.
                                    val eocdSource = com.bumptech.glide.d_2.o(fileHandle.source(scanOffset))
                                    val found = try {
                                        // Compares the little-endian int at this offset with the
                                        // end-of-central-directory signature.
                                        if (eocdSource.readIntLe() == 101010256) {
                                            // Masking with 0xffff reads the 16-bit fields as
                                            // unsigned, so a stored 0xFFFF becomes 65535 instead
                                            // of -1.
                                            val diskNumber = eocdSource.readShortLe().toInt() and 0xffff
                                            val diskWithCentralDir = eocdSource.readShortLe().toInt() and 0xffff
                                            val entryCount = (eocdSource.readShortLe().toInt() and 0xffff).toLong()
                                            val totalEntryCount = (eocdSource.readShortLe().toInt() and 0xffff).toLong()
                                            // Only single-disk archives are accepted: the entry
                                            // count on this disk must equal the total, and both
                                            // disk numbers must be 0.
                                            if (entryCount != totalEntryCount || diskNumber != 0 || diskWithCentralDir != 0) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            // Skips the 4-byte central directory size, which is
                                            // not needed here.
                                            eocdSource.skip(4L)
                                            // The 32-bit offset is widened as unsigned, so values
                                            // at or above 2^31 stay positive.
                                            val centralDirectoryOffset = eocdSource.readIntLe().toLong() and 0xffffffffL
                                            val commentByteCount = eocdSource.readShortLe().toInt() and 0xffff
                                            record = CentralDirectoryInfo(entryCount, centralDirectoryOffset, commentByteCount)
                                            comment = eocdSource.readUtf8(record.commentByteCount.toLong())
                                            true
                                        } else {
                                            false
                                        }
                                    } catch (e: Throwable) {
                                        eocdSource.close()
                                        throw e
                                    }
                                    eocdSource.close()
                                    if (found) break
                                    // Moves back one byte. On a match, scanOffset is left at the
                                    // record start, and the zip64 check below relies on that.
                                    scanOffset--
                                    if (scanOffset < stopOffset) {
                                        throw IOException("not a zip: end of central directory signature not found")
                                    }
                                }

                                // A zip64 locator, if present, replaces the counts and offset.
                                val locatorOffset = scanOffset - 20
                                // The zip64 locator is 20 bytes and sits just before the end
                                // record. When the record is too close to the start for it, the
                                // 32-bit values stand.
                                if (locatorOffset > 0L) {
                                    com.bumptech.glide.d_2.o(fileHandle.source(locatorOffset)).use { locatorSource ->
                                        if (locatorSource.readIntLe() == 117853008) {
                                            val diskWithZip64Record = locatorSource.readIntLe()
                                            val zip64RecordOffset = locatorSource.readLongLe()
                                            // The locator must name disk 0 for the zip64 record
                                            // and report a single disk in total.
                                            if (locatorSource.readIntLe() != 1 || diskWithZip64Record != 0) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            // The zip64 record is read at the absolute offset
                                            // given in the locator.
                                            com.bumptech.glide.d_2.o(fileHandle.source(zip64RecordOffset)).use { zip64Source ->
                                                val signature = zip64Source.readIntLe()
                                                if (signature != 101075792) {
                                                    throw IOException(
                                                        "bad zip: expected " + ZipSupport.hex(101075792) +
                                                            " but was " + ZipSupport.hex(signature)
                                                    )
                                                }
                                                // Skips the 8-byte record size and the two 2-byte
                                                // version fields.
                                                zip64Source.skip(12L)
                                                val diskNumber = zip64Source.readIntLe()
                                                val diskWithCentralDir = zip64Source.readIntLe()
                                                val entryCount = zip64Source.readLongLe()
                                                // The same single-disk rule as above, now with
                                                // 64-bit entry counts.
                                                if (entryCount != zip64Source.readLongLe() || diskNumber != 0 || diskWithCentralDir != 0) {
                                                    throw IOException("unsupported zip: spanned")
                                                }
                                                // Skips the 8-byte central directory size.
                                                zip64Source.skip(8L)
                                                val centralDirectoryOffset = zip64Source.readLongLe()
                                                // Only the count and offset are replaced; the
                                                // comment length still comes from the 32-bit record.
                                                record = CentralDirectoryInfo(entryCount, centralDirectoryOffset, record.commentByteCount)
                                            }
                                        }
                                    }
                                }

                                val centralDirectoryOffset = record.centralDirectoryOffset
                                val entries = ArrayList<ZipEntryInfo>()
                                com.bumptech.glide.d_2.o(fileHandle.source(centralDirectoryOffset)).use { entrySource ->
                                    val entryCount = record.entryCount
                                    // Reads exactly entryCount entries in sequence, starting at
                                    // the central directory.
                                    for (entryIndex in 0L until entryCount) {
                                        val entry = ZipSupport.readEntry(entrySource)
                                        // Every local header must lie before the central
                                        // directory. Any entry that breaks this aborts the whole
                                        // jar with IOException.
                                        if (entry.offset >= centralDirectoryOffset) {
                                            throw IOException("bad zip: local file header offset >= central directory offset")
                                        }
                                        // Entries rejected by ResourceEntryFilter are read but not
                                        // indexed.
                                        if (predicate.invoke(entry)) {
                                            entries.add(entry)
                                        }
                                    }
                                }
                                // The comment read from the end record is kept with the file
                                // system.
                                ZipFileSystemImpl(zipPath, systemFileSystem, ZipSupport.buildIndex(entries), comment)
                            }
                            // Jar contents are exposed at ClasspathResourceFileSystem.ROOT,
                            // whereas directory roots use the directory's own path.
                            Pair(zipFileSystem, ClasspathResourceFileSystem.ROOT)
                        } else null
                    }

                    else -> null
                }
            }
            // Directory roots come before jar roots in the returned list.
            fileRoots + jarRoots
        }

        // Reading sheetViewModelLazy.value initializes the lazy view model if it has not been
        // created yet. The controller gets it together with the fragment and the binding's bottom
        // sheet.
        15 -> {
            (target as SheetFragment).let { fetchUserReadyListenDsl ->
                SheetBehaviorController(
                    fetchUserReadyListenDsl,
                    fetchUserReadyListenDsl.sheetViewModelLazy.value as SheetViewModel,
                    fetchUserReadyListenDsl.requireBinding().bottomSheet
                )
            }
        }
        // Opens the system Wi-Fi settings screen through the context resolved from the prompt's
        // host.
        16 -> {
            ContextResolver.from((target as WifiConnectionPrompt).host)
                .startActivity(Intent("android.settings.WIFI_SETTINGS"))
            Unit
        }

        17 -> {
            // Builds the constructors of a type alias from those of the class it expands to.
            // Without an underlying class, the result is an empty list.
            val contextKey = target as TypeAliasDescriptorBase
            val deserialized = contextKey as DeserializedAliasDescriptor
            val moduleSplit = deserialized.classDescriptor()
            var constructors: List<Any?> = emptyList()
            if (moduleSplit != null) {
                val aliasConstructors = ArrayList<AliasConstructorDescriptor>()
                for (moduleNamePram in moduleSplit.constructors) {
                    val storageManager = contextKey.storageManager
                    // A substitutor is created from the alias's expanded type and applied to each
                    // constructor; it is null only when the class lookup returns null.
                    val substitutor = if (deserialized.classDescriptor() == null) {
                        null
                    } else {
                        TypeSubstitutor.create(deserialized.expandedType())
                    }
                    var aliasConstructor: AliasConstructorDescriptor? = null
                    if (substitutor != null) {
                        // A constructor whose substitution returns null is skipped.
                        val substituted = (moduleNamePram as SubstitutableConstructor).substitute(substitutor)
                        if (substituted != null) {
                            val base = moduleNamePram as FunctionDescriptorBase
                            // The new constructor belongs to the alias, keeps the original's
                            // annotations and kind, and takes the alias's source.
                            val created = AliasConstructorDescriptor(
                                storageManager,
                                contextKey,
                                substituted,
                                null,
                                (moduleNamePram as Annotated).annotations,
                                base.kind,
                                contextKey.source,
                                null
                            )
                            // A null value parameter list is reported with code 28 and then raises
                            // NullPointerException.
                            val valueParameters = base.valueParameterList() ?: run {
                                FunctionDescriptorBase.reportNull(28)
                                throw NullPointerException()
                            }
                            val substitutedParameters = FunctionDescriptorBase.substitutedValueParameters(
                                created,
                                valueParameters,
                                substitutor,
                                false,
                                false,
                                null
                            )
                            // When parameter substitution fails, no alias constructor is produced
                            // for this constructor.
                            if (substitutedParameters != null) {
                                // The return type comes from the substituted constructor and is
                                // adjusted with the alias type information.
                                val returnType = TypeAdjuster.adjust(
                                    io.sentry.android.core.internal.util.j_2.m(
                                        (substituted as FunctionDescriptorBase).returnTypeRef.unwrap()
                                    ),
                                    deserialized.aliasTypeInfo()
                                )
                                val dispatchReceiver = base.dispatchReceiverParameter
                                val emptyAnnotations = AnnotationsHolder.EMPTY
                                // A dispatch receiver is carried over only when the original
                                // constructor has one. Its type is substituted invariantly and it
                                // gets empty annotations.
                                val dispatchParameter = if (dispatchReceiver != null) {
                                    val type = (dispatchReceiver as ReceiverParameterBase).type
                                    ReceiverFactory.dispatchReceiverFor(
                                        created,
                                        substitutor.substitute(TypeVariance.INVARIANT, type),
                                        emptyAnnotations
                                    )
                                } else {
                                    null
                                }
                                val owner = deserialized.classDescriptor()
                                // Context receivers get substituted types and positional names
                                // built from the context prefix, so the first is prefix_0 and the
                                // second prefix_1.
                                val contextParameters = if (owner != null) {
                                    base.contextReceiverParameters.mapIndexed { index, parameter ->
                                        val receiver = parameter as ReceiverParameterBase
                                        val substitutedType = substitutor.substitute(TypeVariance.INVARIANT, receiver.type)
                                        val receiverName = (receiver.value as ContextReceiverValue).receiverName()
                                        val receiverValue = ContextClassReceiver(owner, substitutedType, receiverName, null)
                                        ReceiverParameterImpl(
                                            owner,
                                            receiverValue,
                                            emptyAnnotations,
                                            Identifier.of(NameConstants.contextPrefix + "_" + index)
                                        )
                                    }
                                } else {
                                    emptyList()
                                }
                                // Initialization uses the alias's type parameters and visibility
                                // and always FINAL modality; no extension receiver is set.
                                created.initialize(
                                    dispatchParameter,
                                    null,
                                    contextParameters,
                                    contextKey.typeParameterList(),
                                    substitutedParameters,
                                    returnType,
                                    ModalityKind.FINAL,
                                    contextKey.visibilityValue
                                )
                                aliasConstructor = created
                            }
                        }
                    }
                    if (aliasConstructor != null) {
                        aliasConstructors.add(aliasConstructor)
                    }
                }
                // Only constructors that passed every step above are returned.
                constructors = aliasConstructors
            }
            constructors
        }

        18 -> {
            val name = target as ModuleDescriptorBase
            // Querying before dependencies are set fails with an AssertionError naming the module.
            val dependencies = name.dependencies
                ?: throw AssertionError("Dependencies of module ${name.name} were not set before querying module content")
            name.assertValid()
            val modules = dependencies.allModules
            modules.contains(name)
            // Every module in the dependency set must have a package fragment provider; a null one
            // throws NullPointerException.
            val providers = modules.map { mNameCheckName ->
                mNameCheckName.packageFragmentProvider!!
            }
            // The combined provider is labelled with the module's name.
            CompositePackageProvider(providers, "CompositeProvider@ModuleDescriptor for ${name.name}")
        }

        // Looks up NotificationManager as a system service; a null result throws
        // NullPointerException.
        19 -> {
            (target as NearbyServiceCompat).let { service ->
                SystemServiceLookup.get(
                    service,
                    NotificationManager::class.java
                )!!
            }
        }

        20 -> {
            (target as SectionHolder).let { binding ->
                SectionLayoutAdapter(binding.viewBinding.sectionLayout)
            }
        }

        // Moves each file of srcDir into destDir under the same name and returns whether this
        // succeeded. The early returns below leave invoke itself with false.
        21 -> {
            val kSWindow = target as LogFolderMove
            val mover = kSWindow.mover
            val srcDir = kSWindow.srcDir
            val destDir = kSWindow.destDir
            val logger = mover.logger
            var moved = false
            // When this first check on srcDir fails, message 7 goes to the maintainer target only,
            // and the result is still true.
            if (com.bumptech.glide.g_2.x(srcDir, logger)) {
                // If srcDir fails the IS_DIRECTORY check, message 8 goes to maintainer and
                // telemetry, and the result stays false.
                if (!(com.bumptech.glide.g_2.e0(srcDir, false, logger, FileCheck.IS_DIRECTORY) as Boolean)) {
                    logger.logToTargets(
                        5,
                        listOf(LogTarget.MAINTAINER, LogTarget.TELEMETRY),
                        FileLogMessage(8, srcDir)
                    )
                } else {
                    // When the first check fails on destDir, a second call must succeed, or false
                    // is returned. Otherwise destDir must pass IS_DIRECTORY, or false is returned.
                    if (!com.bumptech.glide.g_2.x(destDir, logger)) {
                        if (!com.bumptech.glide.g_2.T(destDir, logger)) {
                            logger.logToTargets(
                                5,
                                listOf(LogTarget.MAINTAINER, LogTarget.TELEMETRY),
                                FileLogMessage(9, srcDir)
                            )
                            return false
                        }
                    } else if (!(com.bumptech.glide.g_2.e0(destDir, false, logger, FileCheck.IS_DIRECTORY) as Boolean)) {
                        logger.logToTargets(
                            5,
                            listOf(LogTarget.MAINTAINER, LogTarget.TELEMETRY),
                            FileLogMessage(10, destDir)
                        )
                        return false
                    }
                    // A null listing is treated as an empty directory, which still counts as
                    // success.
                    val files = com.bumptech.glide.g_2.S(srcDir, logger) ?: arrayOf<File>()
                    for (file in files) {
                        val targetFile = File(destDir, file.name)
                        // Each file goes through FileAction(targetFile, 1). The first failure
                        // returns false, and files already handled stay where they were put.
                        if (!(com.bumptech.glide.g_2.e0(file, false, logger, FileAction(targetFile, 1)) as Boolean)) {
                            return false
                        }
                    }
                    moved = true
                }
            } else {
                logger.logToTarget(3, LogTarget.MAINTAINER, FileLogMessage(7, srcDir))
                moved = true
            }
            moved
        }
        // Resolves the lookup's input with its resolver and returns the result.
        22 -> {
            (target as LogFileLookup).let { baseCPCapabilityCategory ->
                baseCPCapabilityCategory.resolver.resolve(baseCPCapabilityCategory.input)
            }
        }
        // Creates a new playback handle from the setup's context and options on each call.
        23 -> {
            (target as MediaSetup).let { userTelKnowParam ->
                PlaybackHandle(userTelKnowParam.context, userTelKnowParam.options)
            }
        }

        24 -> {
            (target as LanguageSelectionEntry).let { configSettingDelegateHost ->
                configSettingDelegateHost.controller.open()
                // The screen view is tracked only after the controller has been opened.
                ScreenEvents.track(null, "screenview.crash_detection.select_language")
            }
            Unit
        }

        // Returns the mapper's adapter for the parameterized type Map<String, Any> built here.
        25 -> {
            (target as JsonMapper).let { castParamsCatService ->
                castParamsCatService.adapter(
                    TypeBuilders.parameterized(
                        Map::class.java,
                        String::class.java,
                        Any::class.java
                    )
                )
            }
        }

        // Calls sync on the owner; the branch yields Unit.
        26 -> {
            (target as PlaybackOwner).let { screenSpecObserver ->
                screenSpecObserver.sync()
            }
            Unit
        }
        // Wraps the source's delegate in a TracedProvider whose second argument is
        // FileAction(traceContext, 14).
        27 -> {
            (target as TraceSource).let { traceContext ->
                TracedProvider(traceContext.delegate, FileAction(traceContext, 14))
            }
        }

        // The fragment's host activity must implement OnContactActionCompletedListener, or the
        // cast throws ClassCastException.
        28 -> {
            (target as SafetyContactsFragment).let { permissionProvider ->
                permissionProvider.requireActivity() as OnContactActionCompletedListener
            }
        }

        else -> {
            (target as ValueProvider).let { sharedExecutorParam ->
                sharedExecutorParam.current()
            }
        }
    }
}
