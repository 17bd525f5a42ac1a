/*
 * Bundles several unrelated jobs in one class: each method casts target to the single type it
 * needs (StringBuilder, SettingsToggle, BindingFactory, BottomSheetBehavior, Handler or
 * StreamReader), so an instance only works for the methods matching what its constructor stored.
 * The mutable flag has a different meaning in each job: a first-item marker, a reentrancy guard, a
 * gesture switch, or a choice between executor and direct rewind. Only toString reads type.
 */
package app.sheet

import app.tasks.HelpFragment
import app.tasks.ValueAppender
import app.settings.SettingsToggle
import app.adapters.TaggedWrapper
import upload.CheckedRunnable
import upload.StreamReader
import resource.Resource
import insets.WindowInsetsWrapper
import insets.InsetsHolder
import graphics.Insets
import request.RequestBuilder
import callbacks.MessageCallback
import bike.cowboy.business.models.Bike
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.reactivex.rxjava3.functions.Function
import widget.ComponentType
import widget.InitialPadding
import widget.WindowInsetsListener
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import java.io.IOException
import java.nio.ByteBuffer

class SheetTask : ValueAppender, CheckedRunnable, Function<Any, Any>, WindowInsetsListener {
  /**
   * Constructors set 0, 1, 4 or a caller value; toString gives its own text only for 6.
   */
  @JvmField
  var type: Int

  @JvmField
  val target: Any?

  @JvmField
  var flag: Boolean

  constructor(target: Any?, flag: Boolean, type: Int) {
    this.type = type
    this.target = target
    this.flag = flag
  }

  /**
   * Stores a main-looper Handler as target, which is what postOrRun expects.
   */
  constructor() {
    type = 4
    target = Handler(Looper.getMainLooper(), MessageCallback(1))
    flag = false
  }

  constructor(bindingFactory: BindingFactory?, flag: Boolean) {
    type = 0
    type = 0
    target = bindingFactory
    this.flag = flag
  }

  /**
   * flag starts true so the first appended value gets no leading separator.
   */
  constructor(builder: StringBuilder) {
    type = 1
    target = builder
    flag = true
  }

  fun getFlag(): Boolean {
    return flag
  }

  override fun apply(t: Any): Any {
    val bike = t as Bike
    return RequestBuilder(bike.id, (target as SettingsToggle).createRequest(), flag).build()
  }

  /**
   * Appending 3 then 5 yields "3, 5": the first call clears flag, and every later call writes ", "
   * first; item is ignored.
   */
  override fun appendValue(item: HelpFragment?, value: Int) {
    val first = flag
    val builder = target as StringBuilder
    if (first) {
      flag = false
    } else {
      builder.append(", ")
    }

    builder.append(value)
  }

  // Scans for the first strong directionality: 0 = right-to-left, 1 = left-to-right, 2 = undecided.
  fun checkDirectionality(text: CharSequence?, count: Int): Boolean {
    val rtl = true
    // Rejects null text, a negative count, or a count past the text, e.g. length 4 with count 5.
    if (text == null || count < 0 || text.length - count < 0) {
      throw IllegalArgumentException()
    }
    // With no binding factory the fallback flag is returned without scanning.
    if ((target as BindingFactory?) == null) {
      return getFlag()
    }
    var state = 2
    var index = 0
    // Weak and neutral characters leave state at 2, so the loop stops at the first strong
    // character or at count.
    while (index < count && state == 2) {
      val directionality = Character.getDirectionality(text[index])
      state = when (directionality) {
        Character.DIRECTIONALITY_LEFT_TO_RIGHT -> 1
        Character.DIRECTIONALITY_RIGHT_TO_LEFT,
        Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC -> 0
        Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING,
        Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE -> 1
        Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING,
        Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE -> 0
        else -> 2
      }
      index++
    }
    // True for right-to-left, false for left-to-right, otherwise flag, e.g. "123" returns flag.
    return if (state != 0) (if (state != 1) getFlag() else false) else rtl
  }

  override fun applyWindowInsets(
    view: View,
    insets: WindowInsetsWrapper,
    padding: InitialPadding?
  ): WindowInsetsWrapper {
    val holder: InsetsHolder = insets.holder
    val systemInsets: Insets = holder.getInsets(7)
    val gestureInsets: Insets = holder.getInsets(32)
    val behavior: BottomSheetBehavior<*> = target as BottomSheetBehavior<*>
    behavior.U0 = systemInsets.top
    val isRtl: Boolean = ComponentType.isLayoutRtl(view)
    var paddingBottom: Int = view.paddingBottom
    var paddingLeft: Int = view.paddingLeft
    var paddingRight: Int = view.paddingRight
    // When behavior.M0 is set, bottom padding becomes the wrapper's bottom inset plus the initial
    // bottom padding; padding must be non-null here or !! throws.
    if (behavior.M0) {
      val bottomInset: Int = insets.getBottomInset()
      behavior.T0 = bottomInset
      paddingBottom = bottomInset + padding!!.bottom
    }

    val left: Int = systemInsets.left
    if (behavior.N0) {
      // In right-to-left layouts the initial end padding sits on the left, so start and end swap
      // before the inset is added, e.g. end 16 plus left 24 gives 40.
      paddingLeft = (if (isRtl) padding!!.end else padding!!.start) + left
    }

    val right: Int = systemInsets.right
    if (behavior.O0) {
      paddingRight = (if (isRtl) padding!!.start else padding!!.end) + right
    }

    val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
    // Layout params are reassigned only if a margin changed, avoiding a needless layout request.
    var changed = false
    if (behavior.Q0 && layoutParams.leftMargin != left) {
      layoutParams.leftMargin = left
      changed = true
    }

    if (behavior.R0 && layoutParams.rightMargin != right) {
      layoutParams.rightMargin = right
      changed = true
    }

    if (behavior.S0 && layoutParams.topMargin != systemInsets.top) {
      layoutParams.topMargin = systemInsets.top
      changed = true
    }

    if (changed) {
      view.layoutParams = layoutParams
    }

    // Top padding keeps its current value; only left, right and bottom follow the insets.
    view.setPadding(paddingLeft, view.paddingTop, paddingRight, paddingBottom)
    val handleGestures = flag
    if (handleGestures) {
      behavior.K0 = gestureInsets.bottom
    }

    if (behavior.M0 || handleGestures) {
      behavior.P()
    }

    // Returns the same insets it received.
    return insets
  }

  @Synchronized
  fun postOrRun(resource: Resource?, force: Boolean) {
    // Posts message 1 when forced or while an inline recycle is running, so a nested call made
    // during recycle posts instead of recursing.
    if (flag || force) {
      (target as Handler).obtainMessage(1, resource).sendToTarget()
    } else {
      flag = true
      resource!!.recycle()
      flag = false
    }
  }

  @Throws(IOException::class)
  override fun run() {
    val reader: StreamReader = target as StreamReader
    val length: Long = reader.dataProvider.getLength()
    reader.totalBytes = length
    // Zero length finishes at once without allocating a buffer.
    if (length == 0L) {
      reader.finish()
    } else {
      // Lengths from 1 to 8191 get one spare byte, e.g. 100 gives 101; negative or larger lengths
      // use 8192.
      if (length > 0L && length < 8192L) {
        reader.buffer = ByteBuffer.allocateDirect(length.toInt() + 1)
      } else {
        reader.buffer = ByteBuffer.allocateDirect(8192)
      }

      reader.onLengthKnown(reader.totalBytes)
      // flag chooses between queuing wrapped work on the executor and setting state 1 then
      // rewinding on the calling thread.
      if (flag) {
        reader.executor.execute(reader.wrapRunnable(TaggedWrapper(reader, 13)))
      } else {
        reader.state.set(1)
        reader.dataProvider.rewind(reader)
      }
    }
  }

  override fun toString(): String {
    return when (type) {
      // Type 6 shows "FALL_THROUGH" when flag is set, otherwise the target's text.
      6 -> if (flag) "FALL_THROUGH" else target.toString()
      else -> super.toString()
    }
  }
}
