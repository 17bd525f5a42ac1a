/*
 * Turns a PlacesResponse into domain places and publishes two lists on PlacesRepository's
 * processors: home, work and saved places on placesSubject, then history on searchSubject.
 */
package app.places

import app.drawing.UiHelpers.Companion.toDomainPlace
import app.integrations.PlaceType
import bike.cowboy.api.models.Place
import bike.cowboy.api.reponses.PlacesResponse
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.processors.BehaviorProcessor

object PlacesResponseConsumer : Consumer<Any> {
    override fun accept(value: Any) {
        val response = value as PlacesResponse
        val arrayList = ArrayList<Any>()

        val home = response.home
        // Home is always first and work second; a missing one becomes an empty Place of that type.
        // A response with no home, one work entry and 3 saved places gives [empty HOME, work, s1,
        // s2, s3].
        arrayList.add(home?.toDomainPlace() ?: bike.cowboy.business.models.Place(type = PlaceType.HOME))

        val work = response.work
        arrayList.add(work?.toDomainPlace() ?: bike.cowboy.business.models.Place(type = PlaceType.WORK))

        val savedList = response.savedList
        // Capacity is the list size when known, else 10; each element is cast to the API Place, so
        // any other type throws ClassCastException.
        val arrayList2 = ArrayList<Any>(if (savedList is Collection<*>) savedList.size else 10)
        val it = savedList.iterator()
        while (it.hasNext()) {
            arrayList2.add(((it.next() as Place)).toDomainPlace())
        }

        arrayList.addAll(arrayList2)
        PlacesRepository.placesSubject.onNext(arrayList)

        val searchSubject: BehaviorProcessor<Any> = PlacesRepository.searchSubject
        val historyList = response.historyList
        val arrayList3 = ArrayList<Any>(if (historyList is Collection<*>) historyList.size else 10)
        val it2 = historyList.iterator()
        while (it2.hasNext()) {
            arrayList3.add(((it2.next() as Place)).toDomainPlace())
        }
        // Emitted after placesSubject, so a subscriber to both sees the new places first.
        searchSubject.onNext(arrayList3)
    }
}
