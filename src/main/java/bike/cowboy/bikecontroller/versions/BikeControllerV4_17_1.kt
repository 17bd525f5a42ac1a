package bike.cowboy.bikecontroller.versions

import app.dorlenex.DefaultDorleNexWriter
import io.reactivex.rxjava3.core.Completable

open class BikeControllerV4_17_1 : BikeControllerV4_17_0() {
    /**
     * Writes through DefaultDorleNexWriter, not the DorleNexWriter used by updateDorleNex.
     */
    override fun updateDefaultDorleNex(dorleNex: Int): Completable =
            DefaultDorleNexWriter(dorleNex).execute()
                    .ignoreElement()

}
