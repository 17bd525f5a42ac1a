/*
 * Static UI and model helpers for Java and Kotlin callers. They cover color filters, gating an
 * observable on several boolean conditions, and showing or removing a progress badge on a TextView
 * through the progressbutton extensions. They also convert API places into domain places and
 * places into positions, look up a dialing prefix for a locale, and map a small ordinal.
 * applyTextBadge and setTextSafely work as a pair: the first replaces the text with a spinner, and
 * the second removes it and sets the text. The helpers share no state.
 */
package app.drawing

import android.graphics.ColorFilter
import android.location.Location
import android.util.TypedValue
import android.widget.TextView
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import badge.BadgeBuilder
import bike.cowboy.api.models.Place as PlaceDTO
import bike.cowboy.business.models.Coordinates
import bike.cowboy.business.models.Place
import bike.cowboy.business.models.Position
import app.rx2.CombinedCondition
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import io.reactivex.rxjava3.core.Observable
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Locale
import kotlin.math.roundToInt
import app.integrations.PlaceType

abstract class UiHelpers {
  companion object {
    /**
     * SRC_ATOP paints the color only where the drawable already has pixels and keeps the
     * drawable's own alpha.
     */
    @JvmStatic
    fun createTintFilter(color: Int): ColorFilter? {
      // Null when the blend mode has no filter on this API level.
      return BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_ATOP)
    }

    @JvmStatic
    fun <T : Any> switchMapObservables(observable: Observable<T>, vararg observables: Observable<Boolean>): Observable<T> {
      @Suppress("UNCHECKED_CAST")
      val condition = CombinedCondition(observable as Observable<Any>, *observables)
      // switchMap drops the previous inner observable each time the combined state emits; while
      // any condition is false nothing is forwarded.
      return condition.combinedState().switchMap { active -> if (active) observable else Observable.empty() }
    }

    @JvmStatic
    fun setTextSafely(view: TextView, text: String?) {
      // Removes the progress drawable a previous applyTextBadge put in the view, then shows text.
      view.hideProgress(text)
    }

    /**
     * block fills the builder once, before showProgress reads it; changing the builder afterwards
     * does not reach the view.
     */
    @JvmStatic
    fun applyTextBadge(view: TextView, block: (BadgeBuilder) -> Unit) {
      val builder = BadgeBuilder()
      block(builder)

      // The value -1 marks shape and stroke width as unset, so the drawable's own values are kept.
      // Gravity 0 puts the spinner before the text, 1 after it, and 2 shows it alone.
      view.showProgress {
        progressColor = builder.color
        if (builder.shape != -1) progressRadiusPx = builder.shape
        if (builder.strokeWidth != -1) progressStrokePx = builder.strokeWidth
        gravity = builder.gravity
        // 10dp gap between the badge and the text
        textMarginPx = TypedValue.applyDimension(
          TypedValue.COMPLEX_UNIT_DIP, 10.0f, view.context.resources.displayMetrics
        ).toInt()
      }
    }

    @JvmStatic
    fun PlaceDTO.toDomainPlace(): Place {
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
    fun getCountryPhoneCode(locale: Locale): String {
      // The region is lowercased with Locale.ROOT, so Locale("fr", "BE") gives "be" and then
      // "+32". Several regions share a prefix; "gb", "gg", "im" and "je" all give "+44".
      return when (locale.country.lowercase(Locale.ROOT)) {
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
      // Taken at the time of the call, before any coordinate check, and used as the first field of
      // the position.
      val startTime = ZonedDateTime.now()

      // A place without coordinates gives null; otherwise the Location below supplies the second
      // timestamp and both accuracy values.
      return coordinates?.let {
        val location = Location("").apply {
          latitude = coordinates.latitude
          longitude = coordinates.longitude
        }

        // Arguments are positional: start time, the location's time in the system default zone,
        // the place's coordinates, one fifth of the accuracy, the full address, and the accuracy
        // itself.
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
      for (i in intArrayOf(1, 2, 3)) {
        if (i - 1 != value) continue

        return i
      }

      return 1
    }
  }
}
