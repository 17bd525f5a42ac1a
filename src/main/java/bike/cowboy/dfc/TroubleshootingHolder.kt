/*
 * Bundles a troubleshooting list with a lazily injected DFC service for DfcFlatMapper.
 */
package bike.cowboy.dfc

import app.core2.AppHolder
import app.cyleren.DfcsApi
import bike.cowboy.api.models.Troubleshooting

class TroubleshootingHolder(
    val troubleshootingList: List<Troubleshooting>
) {
    val dfcServiceLazy by AppHolder.koin.inject<DfcsApi>()
}
