package bike.cowboy.bikecontroller.versions

import app.dorlenex.DorleNexReader
import app.dorlenex.DorleNexWriter
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

open class BikeControllerV4_17_0 : BikeControllerV4_16_0() {

    override fun readDorleNex(): Single<Int> = DorleNexReader().execute()

    /**
     * The reply is ignored; completion means the write finished, and any error is passed through.
     */
    override fun updateDorleNex(dorleNex: Int): Completable =
            DorleNexWriter(dorleNex)
                    .execute()
                    .ignoreElement()

}
