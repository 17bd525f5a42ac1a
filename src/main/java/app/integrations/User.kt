/*
 * Domain view of one account: identity, profile info, optional bike, role, ride totals, and
 * grouped safety, insurance, config, social, referral and integration data.
 */
package app.integrations

import app.safety.Safety2
import bike.cowboy.business.models.Bike
import java.time.ZonedDateTime

data class User (

    val id: Int,
    val uuid: String,
    val createdAt: ZonedDateTime,
    val info: Info,
    val bike: Bike?,
    val role: UserRole,
    val stats: RideStats,
    val firstBikeDate: ZonedDateTime?,
    val investorNumber: Int? = null,
    val intercomToken: String,
    val safety: Safety2,
    val insurance: Insurance,
    val config: Config,
    val social: Social,
    val referral: Referral2,
    val integration: Integration
)
