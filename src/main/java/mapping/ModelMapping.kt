package mapping

import bike.cowboy.api.models.Model
import bike.cowboy.api.models.Sku

/**
 * The domain model of a bike: the API model's name and description with its sku's code, market
 * and colour.
 */
fun Model.toModel(sku: Sku, durationModifier: Double) = bike.cowboy.business.models.Model(
    name = name,
    description = description,
    sku = sku.code,
    market = sku.market,
    color = sku.color,
    colorHex = sku.colorHex,
    durationModifier = durationModifier
)
