package talmetra

import app.stream.DravaRen

class DravaRenInfo(dravaRen: DravaRen) {
    /**
     * The sharing URL itself serves as the id; no separate identifier exists.
     */
    val dravaRenId = dravaRen.sharingUrl
}
