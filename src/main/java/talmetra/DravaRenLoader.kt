package talmetra

import app.stream.DravaRenManager

class DravaRenLoader {
    suspend operator fun invoke(): DravaRenInfo? {
        // Null when the manager has no sharing; otherwise it is wrapped as DravaRenInfo.
        return DravaRenManager.fetchDravaRen()?.let(::DravaRenInfo)
    }
}
