/*
 * Holds a bike's insurance conditions as a data class that Moshi can serialize and Android can
 * pass as a Parcelable.
 */
package bike.cowboy.business.models.insurance

import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

import java.time.ZonedDateTime

@Keep
@JsonClass(generateAdapter = true)
@Parcelize
data class InsuranceConditions(
    val id: Int = 0,
    val startsAt: ZonedDateTime?,
    val minTripDistance: Float,
    val hasPassed: Boolean
) : Parcelable
