/*
 * Runs place searches and holds the LiveData that the search screens read and write. search wraps
 * the places API in a Single that pairs each list with its query. An empty query short-circuits to
 * an empty list, and a location-bound search needs fine location permission and a last known
 * position. searchLive runs a location-bound search, posts its pair to searchResults and turns the
 * Single into LiveData driven by searchState. Result carries a picked place with its navigation
 * source and parcels itself by hand.
 */
package bike.cowboy.app.features.search

import app.model.MapNavigationSource
import android.content.pm.PackageManager
import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import bike.cowboy.bikeconnect.exceptions.LocationDisabledException
import bike.cowboy.business.models.Place
import bike.cowboy.coreui.ReactiveViewModel
import bike.cowboy.coreui.State
import app.core2.AppHolder
import location.LocationProviders
import app.geometry.DoublePoint
import io.reactivex.rxjava3.core.Single
import app.places.PlacesRepository
import app.places.PlacesResponseMapper

class PlaceSearchViewModel : ReactiveViewModel() {
  /**
   * Always passes limit = true and no city, so any non-empty query fails with
   * LocationDisabledException when no position is known. Each call builds a new Single and
   * LiveData.
   */
  fun searchLive(query: String, offline: Boolean = false) = search(query, null, offline, true)
      .doOnSuccess { searchResults.postValue(it) }
      .singleToLiveData(searchState, null)

  val results = MutableLiveData<Result>()
  val placeState = MutableLiveData<Unit>()
  val searchResults = MutableLiveData<Pair<String, List<Place>>>()

  /**
   * The state of the latest search shown by PlaceSearchFragment; its data is a pair of the query
   * and the places found.
   */
  val searchState = MutableLiveData<State<Any>>()

  /**
   * Places tapped in PlaceSearchFragment's results, to be handed back to the caller.
   */
  val suggestions = MutableLiveData<Result>()

  data class Result(val place: Place, val source: MapNavigationSource) : Parcelable {
    override fun describeContents(): Int = 0

    // The place is written first and the source second, by its enum name; createFromParcel must
    // read them in the same order.
    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeParcelable(place, flags)
      out.writeString(source.name)
    }

    companion object {
      @JvmField
      val CREATOR = object : Parcelable.Creator<Result> {
        override fun createFromParcel(parcel: Parcel): Result = Result(
            place = parcel.readParcelable<Place>(Result::class.java.classLoader)!!,
            source = MapNavigationSource.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int): Array<Result?> = arrayOfNulls(size)
      }
    }
  }

  companion object {
    fun search(query: String, city: String?, offline: Boolean,
        limit: Boolean): Single<Pair<String, List<Place>>> {
      // An empty query makes no request and needs no permission; for example, "" gives ("", []).
      val single: Single<List<Place>> = if (query.isEmpty()) {
        Single.just(emptyList())
      } else if (limit) {
        var location: Location? = null
        // Without the permission the location stays null, so the search below errors instead of
        // querying.
        if (ContextCompat.checkSelfPermission(AppHolder.context,
                "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
          location = LocationProviders.lastKnownLocation()
        }
        // A location-bound search fails when no position is available.
        if (location == null) {
          Single.error(LocationDisabledException())
        } else {
          // The offline flag is sent as 1 or 0. API errors go to the Single from MAP_ERROR_EMPTY
          // instead of failing the stream directly.
          PlacesRepository.api()
              .searchPlaces(query, DoublePoint(location.latitude, location.longitude),
                  if (offline) 1 else 0, city)
              .map { PlacesResponseMapper.MAP_SEARCH_RESULTS.apply(it) as List<Place> }
              .onErrorResumeNext { PlacesResponseMapper.MAP_ERROR_EMPTY.apply(it) as Single<List<Place>> }
        }
      } else {
        // The unlimited branch sends no position, so it needs neither permission nor a last known
        // location.
        PlacesRepository.api()
            .searchPlaces(query, null, if (offline) 1 else 0, city)
            .map { PlacesResponseMapper.MAP_SEARCH_RESULTS.apply(it) as List<Place> }
            .onErrorResumeNext { PlacesResponseMapper.MAP_ERROR_EMPTY.apply(it) as Single<List<Place>> }
      }
      // Pairs the list with the query that produced it; for example, "cafe" with two places gives
      // ("cafe", [p1, p2]).
      return single.map { query to it }
    }
  }
}
