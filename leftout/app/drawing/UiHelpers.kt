/*
 * Static helpers for Android UI code: Compose image painting, tint filters, Material dialog lists,
 * text badges shown as spans in a TextView, Rx wrappers, and conversion of place data into domain
 * places, positions and phone dial codes. They are companion members marked @JvmStatic, so Java
 * callers can invoke them as static methods on UiHelpers. The badge path runs from a
 * caller-configured BadgeBuilder to a BadgeDrawable, then a BadgeSpan on a one-character
 * SpannableString, then the TextView. The view is finally registered in TextViewHelper.cache.
 * setTextSafely and applyTextBadge both read TextViewHelper.map to choose between
 * TextSetter.setText and plain view.text assignment.
 */
package app.drawing

import android.content.res.ColorStateList
import android.graphics.ColorFilter
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.location.Location
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import badge.AllCapsBadgeTransformation
import badge.BadgeBuilder
import badge.BadgeCallbackHolder
import badge.BadgeSpan
import badge.TextViewHelper
import bike.cowboy.api.models.Place as PlaceDTO
import bike.cowboy.business.models.Coordinates
import bike.cowboy.business.models.Place
import bike.cowboy.business.models.Position
import app.drawable.DrawableCallbackAdapter
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.R
import com.afollestad.materialdialogs.internal.list.DialogRecyclerView
import app.rx2.CombinedCondition
import foundation.EmptyMeasurePolicy
import foundation.LocalStyle
import foundation.NoStyleProvider
import foundation.StyleProvider
import foundation.StyleProviderImpl
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Locale
import kotlin.math.roundToInt
import mappers.ConditionMapper
import app.integrations.PlaceType
import progress.BadgeDrawable
import rx.TaskCompletionListener
import rx.TaskResultAction
import tasks.TaskSource
import text.TextSetter
import transform.AllCapsMarker
import types.TypeCheckerStateRef
import types.TypeConstructorRef
import types.TypeRef
import utils.AttrResolver

/**
 * Subclasses supply the five abstract members at the bottom; the companion holds the static
 * helpers, which need no instance.
 */
abstract class UiHelpers {
  companion object {
    // Reports a null argument passed to a parameter declared as non-null.
    @JvmStatic
    fun reportNullArgument(index: Int) {
      // The three slots fill the three %s placeholders below in order: parameter name, class path,
      // method name.
      val args = arrayOfNulls<Any>(3)
      // The index picks the parameter name; any index not listed, such as 0 or 3, falls back to
      // "a".
      args[0] = when (index) {
        1, 4 -> "b"
        2, 7 -> "typeCheckingProcedure"
        5, 10 -> "subtype"
        6, 11 -> "supertype"
        8 -> "type"
        9 -> "typeProjection"
        else -> "a"
      }
      args[1] = "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckerProcedureCallbacksImpl"
      // The same index picks the method. For example, index 5 gives parameter "subtype" in
      // "assertSubtype", and index 1 gives "b" in "assertEqualTypes".
      args[2] = when (index) {
        3, 4 -> "assertEqualTypeConstructors"
        5, 6, 7 -> "assertSubtype"
        8, 9 -> "capture"
        10, 11 -> "noCorrespondingSupertype"
        else -> "assertEqualTypes"
      }
      val message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", *args)
      // The method always throws, so it never returns normally; callers get the exception, not a
      // value.
      throw IllegalArgumentException(message)
    }

    @JvmStatic
    fun createPainter(image: ImageBitmap, filterQuality: FilterQuality): BitmapPainter {
      // The source region starts at offset zero and has the bitmap's own size, so the whole image
      // is drawn. For example, a 640x480 bitmap yields a 640x480 region.
      val painter = BitmapPainter(image, IntOffset.Zero, IntSize(image.width, image.height))
      painter.filterQuality = filterQuality
      return painter
    }

    @Composable
    @JvmStatic
    fun BoxWithContent(
      painter: Painter,
      contentDescription: String?,
      modifier: Modifier,
      alignment: Alignment = Alignment.Center,
      contentScale: ContentScale = ContentScale.Fit,
      alpha: Float = 1.0f,
      colorFilter: androidx.compose.ui.graphics.ColorFilter? = null
    ) {
      // A semantics node is added only when a description is given; with null, the chain gets the
      // bare Modifier and no description.
      val semModifier = if (contentDescription != null) {
        // Keying remember on the description keeps the same lambda instance across recompositions
        // until the text changes.
        val properties: SemanticsPropertyReceiver.() -> Unit = remember(contentDescription) {
          { this.contentDescription = contentDescription }
        }
        Modifier.semantics(mergeDescendants = false, properties = properties)
      } else {
        Modifier
      }

      // The Layout has no children, and EmptyMeasurePolicy measures it. The caller's modifier plus
      // semantics goes through AppUtils.clipToBounds, and the paint modifier is appended last, so
      // it does all the drawing.
      Layout(
        modifier = AppUtils.clipToBounds(modifier.then(semModifier)).paint(
          painter,
          alignment = alignment,
          contentScale = contentScale,
          alpha = alpha,
          colorFilter = colorFilter
        ),
        measurePolicy = EmptyMeasurePolicy
      )
    }

    @JvmStatic
    fun withAlpha(modifier: Modifier, alpha: Float): Modifier {
      // A fully opaque alpha of 1.0 returns the modifier untouched. Any other value, such as 0.5,
      // adds a clipped graphics layer with that alpha.
      return if (alpha != 1.0f) modifier.graphicsLayer(alpha = alpha, clip = true) else modifier
    }

    @JvmStatic
    fun createTintFilter(color: Int): ColorFilter? {
      // SRC_ATOP paints the color only where the source already has pixels, so the tinted shape
      // keeps its outline.
      val blendMode = BlendModeCompat.SRC_ATOP
      // On Q and newer the blend mode goes through u1.c_2.a and u1.a_2.a. Older versions convert
      // it with AppUtils.toPorterDuffMode for a PorterDuffColorFilter. In both branches, a null
      // conversion result makes the whole call return null.
      return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        u1.c_2.a(blendMode)?.let {
          u1.a_2.a(color, it)
        }
      } else {
        AppUtils.toPorterDuffMode(blendMode)?.let {
          PorterDuffColorFilter(color, it)
        }
      }
    }

    @JvmStatic
    fun setDialogAdapter(dialog: MaterialDialog, adapter: RecyclerView.Adapter<*>) {
      val contentLayout = dialog.view.contentLayout

      // The recycler view is inflated and added only once per dialog; later calls skip this block
      // and only replace the adapter.
      if (contentLayout.recyclerView == null) {
        val view = LayoutInflater.from(contentLayout.context)
          .inflate(R.layout.md_dialog_stub_recyclerview, contentLayout, false) as DialogRecyclerView
        view.f2 = { _, _ ->
          dialog.dismiss()
        }
        // LinearLayoutManager defaults to a vertical list; it is built from the dialog's window
        // context.
        view.layoutManager = LinearLayoutManager(dialog.windowContext)
        contentLayout.recyclerView = view
        contentLayout.addView(view)
      }

      // This line runs on every call, so a second call swaps out the adapter set by the first.
      contentLayout.recyclerView
        ?.adapter = adapter
    }

    @JvmStatic
    fun switchMapObservables(observable: Observable<*>, vararg observables: Observable<*>): Observable<*> {
      // The first observable and the varargs feed one CombinedCondition. Because switchMap is
      // used, each new combined state drops the previous inner stream produced by ConditionMapper.
      val condition = CombinedCondition(observable, *observables)
      return condition.combinedState().switchMap(ConditionMapper(condition, 28))
    }

    @JvmStatic
    fun getItemSelector(dialog: MaterialDialog): Drawable? {
      val context = dialog.context
      // The theme's item selector is resolved. Only a RippleDrawable gets its ripple color
      // changed; other drawables, and null, are returned as resolved.
      val drawable = AttrResolver.resolveDrawable(context, R.attr.md_item_selector)
      if (drawable is RippleDrawable) {
        // A result of 0 is treated as no color, so the theme's ripple color is kept.
        val rippleColor = io.sentry.util.a_2.r(dialog, R.attr.md_ripple_color, null, 5)
        if (rippleColor != 0) {
          drawable.setColor(ColorStateList.valueOf(rippleColor))
        }
      }
      return drawable
    }

    @JvmStatic
    fun getDialogAdapter(dialog: MaterialDialog): RecyclerView.Adapter<*>? {
      // Returns null when the content layout has no recycler view yet, for example before
      // setDialogAdapter has run.
      return dialog.view.contentLayout.recyclerView?.adapter
    }

    @JvmStatic
    fun setTextSafely(view: TextView, text: String?) {
      TextViewHelper.init(view)

      // Views registered in TextViewHelper.map get their text through TextSetter, wrapped in a
      // SpannableString; null stays null. All other views get a plain assignment.
      if (TextViewHelper.map.containsKey(view)) {
        TextSetter.setText(view, if (text == null) null else SpannableString(text))
      } else {
        view.text = text
      }
    }

    @Composable
    @JvmStatic
    fun rememberStyleProvider(): StyleProvider {
      // A new StyleProviderImpl is built only when the context or the LocalStyle value changes. A
      // null LocalStyle yields the shared NoStyleProvider.
      val context = LocalContext.current
      return LocalStyle.current?.let { style ->
        remember(context, style) {
          StyleProviderImpl(context, style)
        }
      } ?: NoStyleProvider
    }

    @JvmStatic
    fun applyTextBadge(view: TextView, block: (BadgeBuilder) -> Unit) {
      // The caller's block runs before anything is drawn, so every badge setting below is read
      // from this builder.
      val builder = BadgeBuilder()
      block(builder)

      view.context.resources
      val color = builder.color
      // Only a non-null color becomes a one-entry array. Otherwise the array is empty, and the
      // drawable state keeps its own colors.
      val colors = if (color != null) {
        intArrayOf(color)
      } else {
        intArrayOf()
      }

      val badgeDrawable = BadgeDrawable(view.context)

      badgeDrawable.setStyle(1)
      with(badgeDrawable.state) {
        if (colors.isNotEmpty()) {
          // The state stores a copy, not the local array.
          this.colors = colors.copyOf(colors.size)
          setColorIndex(0)
          setColorIndex(0)
          badgeDrawable.invalidateSelf()
        }
        // A value of -1 means unset, for both shape and stroke width; unset fields keep the
        // state's existing values.
        if (builder.shape != -1) {
          shape = builder.shape.toFloat()
          badgeDrawable.invalidateSelf()
        }
        if (builder.strokeWidth != -1) {
          strokeWidth = builder.strokeWidth.toFloat()
          // The stroke width is mirrored into the paint, because drawing reads it from there.
          paint.strokeWidth = strokeWidth
          badgeDrawable.invalidateSelf()
        }

        // The badge is a square of side 2 × (shape + stroke), truncated before doubling. For
        // example, shape 8 and stroke 1.5 give toInt(9.5) = 9, so the side is 18 px.
        val size = (shape + strokeWidth).toInt() * 2
        badgeDrawable.setBounds(0, 0, size, size)
      }

      view.context.resources
      val gravity = builder.gravity

      // init is called again only for views that already carry a badge holder.
      if (TextViewHelper.cache.containsKey(view)) {
        TextViewHelper.init(view)
      }

      val textTransform = view.transformationMethod
      // An all-caps transformation, matched either by the platform class name or by AllCapsMarker,
      // is replaced with AllCapsBadgeTransformation. Any other transformation method is left
      // alone.
      if (textTransform?.javaClass?.name == "android.text.method.AllCapsTransformationMethod" ||
        textTransform is AllCapsMarker) {
        view.transformationMethod = AllCapsBadgeTransformation(view.context)
      }

      // 10dp gap between the badge and the text
      val spaceWidth = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 10.0f, view.context.resources.displayMetrics
      ).toInt()
      // Membership in TextViewHelper.map decides two things: the span's isPasswordView flag and
      // the setter used below.
      val isPasswordView = TextViewHelper.map.containsKey(view)
      val badgeSpan = BadgeSpan(badgeDrawable, isPasswordView = isPasswordView)

      val text: SpannableString
      // Every branch builds exactly one space, so each span covers index 0 to 1. Gravity 0 adds
      // the gap on the left, 1 adds it on the right, and 2 adds none. For gravity 1, text.length -
      // 1..text.length is also 0..1. Any other gravity throws.
      when (gravity) {
        0 -> {
          badgeSpan.leftSpace = spaceWidth
          text = SpannableString(" " + "")
          text.setSpan(badgeSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        1 -> {
          badgeSpan.rightSpace = spaceWidth
          text = SpannableString("" + " ")
          text.setSpan(badgeSpan, text.length - 1, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        2 -> {
          text = SpannableString(" ")
          text.setSpan(badgeSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        else -> throw IllegalArgumentException("Please set the correct gravity")
      }

      // The setter choice matches setTextSafely: password-registered views go through TextSetter.
      if (isPasswordView) {
        TextSetter.setText(view, text)
      } else {
        view.text = text
      }

      view.addOnAttachStateChangeListener(TextViewHelper.listener)

      val callback = DrawableCallbackAdapter(view, 1)
      val holder = BadgeCallbackHolder(badgeDrawable, callback)
      // The cache is keyed by view, so a second badge on the same TextView replaces the earlier
      // holder.
      TextViewHelper.cache[view] = holder

      // The callback is attached before start(), so any invalidation raised while starting reaches
      // the adapter.
      badgeDrawable.callback = callback
      badgeDrawable.start()
      badgeDrawable.start()
    }

    @JvmStatic
    fun awaitTask(source: TaskSource<*>): Completable {
      val completionListener = TaskCompletionListener(1, source)

      // The branch depends on isComplete: a finished source is wrapped through TaskResultAction,
      // and a pending one through the completion listener.
      return if (source.isComplete) {
        Completable.v(TaskResultAction(1, source))
      } else {
        Completable.j(io.sentry.android.core.e_2(completionListener, 9))
      }
    }

    @JvmStatic
    fun PlaceDTO.toDomainPlace(): Place {
      // The DTO must carry a longitude whenever it carries a latitude, or the !! throws. Distance
      // is rounded half up, so 12.5 becomes 13, and null stays null. The type maps to the first
      // PlaceType whose value equals it, and no match gives null.
      return Place(
        id,
        placeId,
        name,
        address,
        fullAddress,
        if (latitude != null) {
          Coordinates(latitude!!, longitude!!)
        } else {
          null
        },
        userLabel,
        distanceInMeters?.roundToInt(),
        PlaceType.values().firstOrNull { it.value == this.type },
        lastNavigatedAt,
        streetNumber
      )
    }

    // Unknown countries fall back to "+1".
    @JvmStatic
    fun Locale.getCountryPhoneCode(): String {
      // The country is lowercased with Locale.ROOT, so the result does not depend on the default
      // locale; for example, "DE" becomes "de" and maps to "+49". Several codes share a prefix,
      // such as gb, gg, im and je, which all give "+44". A locale with an empty country falls
      // through to the else branch.
      return when (country.lowercase(Locale.ROOT)) {
        "ad" -> "+376"
        "ae" -> "+971"
        "af" -> "+93"
        "aw" -> "+297"
        "az" -> "+994"
        "bd" -> "+880"
        "be" -> "+32"
        "bf" -> "+226"
        "bg" -> "+359"
        "bh" -> "+973"
        "bi" -> "+257"
        "bj" -> "+229"
        "bw" -> "+267"
        "ck" -> "+682"
        "cl" -> "+56"
        "cm" -> "+237"
        "cn" -> "+86"
        "co" -> "+57"
        "cr" -> "+506"
        "cu" -> "+53"
        "cv" -> "+238"
        "cw" -> "+599"
        "cx" -> "+61"
        "cy" -> "+357"
        "cz" -> "+420"
        "de" -> "+49"
        "dj" -> "+253"
        "dk" -> "+45"
        "dz" -> "+213"
        "ec" -> "+593"
        "ee" -> "+372"
        "eg" -> "+20"
        "eh" -> "+212"
        "er" -> "+291"
        "es" -> "+34"
        "et" -> "+251"
        "fi" -> "+358"
        "fj" -> "+679"
        "fk" -> "+500"
        "fm" -> "+691"
        "fo" -> "+298"
        "fr" -> "+33"
        "ga" -> "+241"
        "gb" -> "+44"
        "ge" -> "+995"
        "gg" -> "+44"
        "gh" -> "+233"
        "gi" -> "+350"
        "gl" -> "+299"
        "gm" -> "+220"
        "gn" -> "+224"
        "gq" -> "+240"
        "gr" -> "+30"
        "gt" -> "+502"
        "gw" -> "+245"
        "gy" -> "+592"
        "hk" -> "+852"
        "hn" -> "+504"
        "hr" -> "+385"
        "ht" -> "+509"
        "hu" -> "+36"
        "id" -> "+62"
        "ie" -> "+353"
        "il" -> "+972"
        "im" -> "+44"
        "in" -> "+91"
        "io" -> "+246"
        "iq" -> "+964"
        "ir" -> "+98"
        "is" -> "+354"
        "it" -> "+39"
        "je" -> "+44"
        "jo" -> "+962"
        "jp" -> "+81"
        "ke" -> "+254"
        "kg" -> "+996"
        "kh" -> "+855"
        "ki" -> "+686"
        "km" -> "+269"
        "kp" -> "+850"
        "kr" -> "+82"
        "kw" -> "+965"
        "kz" -> "+7"
        "la" -> "+856"
        "lb" -> "+961"
        "li" -> "+423"
        "lk" -> "+94"
        "lr" -> "+231"
        "ls" -> "+266"
        "lt" -> "+370"
        "lu" -> "+352"
        "lv" -> "+371"
        "ly" -> "+218"
        "ma" -> "+212"
        "mc" -> "+377"
        "md" -> "+373"
        "me" -> "+382"
        "mf" -> "+590"
        "mg" -> "+261"
        "mh" -> "+692"
        "mk" -> "+389"
        "ml" -> "+223"
        "mm" -> "+95"
        "mn" -> "+976"
        "mo" -> "+853"
        "mr" -> "+222"
        "mt" -> "+356"
        "mu" -> "+230"
        "mv" -> "+960"
        "mw" -> "+265"
        "mx" -> "+52"
        "my" -> "+60"
        "mz" -> "+258"
        "na" -> "+264"
        "nc" -> "+687"
        "ne" -> "+227"
        "ng" -> "+234"
        "ni" -> "+505"
        "nl" -> "+31"
        "no" -> "+47"
        "np" -> "+977"
        "nr" -> "+674"
        "nu" -> "+683"
        "nz" -> "+64"
        "om" -> "+968"
        "pa" -> "+507"
        "pe" -> "+51"
        "pf" -> "+689"
        "pg" -> "+675"
        "ph" -> "+63"
        "pk" -> "+92"
        "pl" -> "+48"
        "pm" -> "+508"
        "pn" -> "+64"
        "ps" -> "+970"
        "pt" -> "+351"
        "pw" -> "+680"
        "py" -> "+595"
        "qa" -> "+974"
        "re" -> "+262"
        "ro" -> "+40"
        "rs" -> "+381"
        "ru" -> "+7"
        "rw" -> "+250"
        "sa" -> "+966"
        "sb" -> "+677"
        "sc" -> "+248"
        "sd" -> "+249"
        "se" -> "+46"
        "sg" -> "+65"
        "sh" -> "+290"
        "si" -> "+386"
        "sj" -> "+47"
        "sk" -> "+421"
        "sl" -> "+232"
        "sm" -> "+378"
        "sn" -> "+221"
        "so" -> "+252"
        "sr" -> "+597"
        "ss" -> "+211"
        "st" -> "+239"
        "sv" -> "+503"
        "sy" -> "+963"
        "sz" -> "+268"
        "td" -> "+235"
        "tg" -> "+228"
        "th" -> "+66"
        "tj" -> "+992"
        "tk" -> "+690"
        "tl" -> "+670"
        "tm" -> "+993"
        "tn" -> "+216"
        "to" -> "+676"
        "tr" -> "+90"
        "tv" -> "+688"
        "tw" -> "+886"
        "tz" -> "+255"
        "ua" -> "+380"
        "ug" -> "+256"
        "uy" -> "+598"
        "uz" -> "+998"
        "va" -> "+379"
        "ve" -> "+58"
        "vn" -> "+84"
        "vu" -> "+678"
        "wf" -> "+681"
        "ws" -> "+685"
        "xk" -> "+383"
        "ye" -> "+967"
        "yt" -> "+262"
        "za" -> "+27"
        "zm" -> "+260"
        "zw" -> "+263"
        "al" -> "+355"
        "am" -> "+374"
        "an" -> "+599"
        "ao" -> "+244"
        "aq" -> "+672"
        "ar" -> "+54"
        "at" -> "+43"
        "au" -> "+61"
        "bl" -> "+590"
        "bn" -> "+673"
        "bo" -> "+591"
        "br" -> "+55"
        "bs" -> "+1"
        "bt" -> "+975"
        "by" -> "+375"
        "bz" -> "+501"
        "ca" -> "+1"
        "cc" -> "+61"
        "cd" -> "+243"
        "ci" -> "+225"
        "cf" -> "+236"
        "cg" -> "+242"
        "ch" -> "+41"
        "ba" -> "+387"
        "bb" -> "+1"
        else -> "+1"
      }
    }

    @JvmStatic
    fun Place.toPosition(): Position? {
      // The start time is taken before the null check, so it is the same instant for every field
      // built below.
      val startTime = ZonedDateTime.now()

      return coordinates?.let {
        // Only latitude and longitude are set here. The time and accuracy used below are read from
        // this object as constructed, with an empty provider name.
        val location = Location("").apply {
          latitude = coordinates.latitude
          longitude = coordinates.longitude
        }

        // Position receives these values in order: the start time, the location's time in the
        // system zone, the place coordinates, accuracy divided by 5 (20 becomes 4), the full
        // address, and the raw accuracy. A place with null coordinates returns null instead.
        Position(
          startTime,
          ZonedDateTime.ofInstant(
            Instant.ofEpochMilli(location.time),
            ZoneId.systemDefault()
          ),
          it,
          location.accuracy / 5,
          fullAddress,
          location.accuracy
        )
      }
    }

    @JvmStatic
    fun findMatchingValue(value: Int): Int {
      // Returns value + 1 when value is 0, 1 or 2, so 2 gives 3. Anything else, such as 5 or -1,
      // falls through to 1.
      for (i in intArrayOf(1, 2, 3)) {
        if (i - 1 != value) continue

        return i
      }

      return 1
    }
  }

  /**
   * None of these abstract members is called within this class; subclasses implement them, and
   * their own callers decide when they run.
   */
  abstract fun isEqualTypeConstructors(state: TypeCheckerStateRef, first: TypeConstructorRef, second: TypeConstructorRef): Boolean

  abstract fun isEqualTypes(state: TypeCheckerStateRef, first: Any, second: Any): Boolean

  abstract fun isSubtypeOf(state: TypeCheckerStateRef, first: TypeRef, second: TypeRef): Boolean

  /**
   * The two hooks below return nothing, so implementations act only through side effects.
   */
  abstract fun onCaptureType(type: TypeRef, other: TypeRef)

  abstract fun onThreadSwitch(type: TypeRef, thread: Thread)
}
