/*
 * Runs FetchHotspots through com.bumptech.glide.d_2.N and returns that call's result.
 */
package app.selveno

class LoadHotspots {

    suspend operator fun invoke(
        flags: Pair<Boolean, Boolean>
    ) = com.bumptech.glide.d_2.N { FetchHotspots()() }
}
