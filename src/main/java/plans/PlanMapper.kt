package plans

import app.plan.Content
import app.plan.Description
import app.plan.Plan2
import bike.cowboy.api.models.insurance.plan.Plan

/** The plan as the app keeps it, with its texts. */
fun Plan.toInsurancePlan(): Plan2 = Plan2(
    name = name,
    type = type,
    price = price,
    currency = currency,
    period = period,
    purchaseLink = purchaseLink,
    infoUrl = infoUrl,
    generalConditionsUrl = generalConditionsUrl,
    description = Description(
        title = description.title,
        description = description.description,
        included = description.included.map { Content(it.title, it.description) },
        purchase = description.purchase,
        note = description.note,
        imageUrl = description.imageUrl
    )
)
