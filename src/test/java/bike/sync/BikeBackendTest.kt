package bike.sync

import app.api.services.BikeApi
import app.core2.AppHolder
import app.integrations.SetupValues
import backend.BackendTest
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import rename.RenameBikeFunction
import response.ResponseMapper

/** The rider's bike: passkeys/{mac}, activations, bikes/nicknames, bikes/{id}. */
class BikeBackendTest : BackendTest() {

    @Test
    fun aScannedBikeIsActivatedAndKeepsTheNicknameTheRiderGaveIt() {
        newRider()
        val mac = "F0:0D:00:00:00:01"
        val bikeApi = AppHolder.koin.get<BikeApi>()

        // The QR code scan (QrCodeViewModel.loadSetupValues) gives what pairing needs, then the bike is activated.
        val setup = bikeApi.getPasskey(mac).map(ResponseMapper.PASSKEY_MAPPER).blockingGet() as SetupValues
        assertTrue(setup.passkey.isNotEmpty())
        val activated = BikeActivation(mac).execute().blockingGet()
        assertEquals(mac, refreshedRider().bike!!.macAddress)

        // The nickname screen (NicknameViewModel, BikeNicknameFragment): a suggestion, given to the stored bike.
        val nickname = (bikeApi.getBikeNicknames().map(ResponseMapper.NICKNAME_MAPPER).blockingGet() as List<*>).first() as String
        val bike = BikeStreams.observeBikes().filter { it.id == activated.id }.timeout(5, TimeUnit.SECONDS).blockingFirst()
        RenameBikeFunction(nickname, 3).apply(bike).blockingGet()

        assertEquals(nickname, refreshedRider().bike!!.nickname)
    }
}
