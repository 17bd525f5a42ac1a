/*
 * Converts an API user record into the app's User by copying fields into grouped value objects and
 * then assembling them in one positional constructor call. Role text is matched to UserRole
 * without regard to case, and USER is the fallback. Subscriptions and available plans are each
 * searched for the first entry of a given plan type. Each Insurance slot therefore holds at most
 * one match, and it is null when the list is null or has no entry of that type.
 */
package app.integrations

import app.safety.Contact
import app.safety.Safety2
import bike.cowboy.business.models.toBike
import plans.toInsurancePlan
import subscriptions.toInsuranceSubscription
import java.util.Locale
import bike.cowboy.api.models.User as ApiUser

fun toUserProfile(user: ApiUser): User {

    val id = user.id
    val uuid = user.uuid

    // Avatars stays null when the API user has none; otherwise the three sizes are copied as they
    // are.
    val avatars = user.avatars
    val info = Info(
        email = user.email,
        firstName = user.firstName,
        lastName = user.lastName,
        displayName = user.displayName,
        phoneNumber = user.phoneNumber,
        avatars = avatars?.let {
            Avatars(
                small = it.small,
                medium = it.medium,
                large = it.large
            )
        },
        coverPicture = user.coverPicture,
        bio = user.bio,
        gender = user.gender,
        height = user.height,
        weight = user.weight,
        birthdate = user.birthdate,
        userEfficiencyFactor = user.humanEfficiencyFactor

    )

    val investorNumber = user.investorNumber

    val createdAt = user.createdAt
    val intercomToken = user.intercomToken

    // Bike is null when the API user has no bike; otherwise toBike converts it.
    val bike = user.bike?.toBike()

    val stats = RideStats(
        user.totalDistance,
        user.totalDurationInSecs
    )

    // Uppercasing with Locale.ROOT keeps the match independent of the device locale, so "admin"
    // becomes "ADMIN". Any throwable, such as the IllegalArgumentException from an unknown name,
    // prints its stack trace and yields USER.
    val role = try {
        UserRole.valueOf(user.role.uppercase(Locale.ROOT))
    } catch (e: Throwable) {
        e.printStackTrace()
        UserRole.USER
    }

    // Theft coverage takes the first subscription whose plan type is theft, plus or standard, so
    // list order decides which one wins when several are present.
    val maybeTheftSubscription = user.subscriptions
        ?.firstOrNull { it.plan.type == "theft" || it.plan.type == "plus" || it.plan.type == "standard"}
        ?.let { it.toInsuranceSubscription() }

    val maybeMaintenanceSubscription = user.subscriptions
        ?.firstOrNull{ it.plan.type == "care" }
        ?.let { it.toInsuranceSubscription() }

    // Unlike the theft subscription lookup, only the "theft" type counts for the plan.
    val maybeTheftPlan = user.availablePlans
        ?.firstOrNull { it.type == "theft" }
        ?.let { it.toInsurancePlan() }

    val maybeMaintenancePlan = user.availablePlans
        ?.firstOrNull { it.type == "care" }
        ?.let { it.toInsurancePlan() }

    val easyRiderPlan = user.availablePlans
        ?.firstOrNull { it.type == "connect" }
        ?.let { it.toInsurancePlan() }

    val maybeEasyRiderSubscription = user.subscriptions
        ?.firstOrNull { it.plan.type == "connect" }
        ?.let { it.toInsuranceSubscription() }

    val maybeWarrantyExtensionSubscription = user.subscriptions
        ?.firstOrNull { it.plan.type == "warranty_extension" }
        ?.let { it.toInsuranceSubscription() }

    val maybeWarrantyExtensionPlan = user.availablePlans
        ?.firstOrNull { it.type == "warranty_extension" }
        ?.let { it.toInsurancePlan() }

    // The easy_rider subscription is looked up separately from the connect one, and both are
    // passed to Insurance.
    val maybeEasyRiderExtensionSubscription = user.subscriptions
        ?.firstOrNull { it.plan.type == "easy_rider" }
        ?.let { it.toInsuranceSubscription() }


    // Arguments are positional, with plans first and then subscriptions. The ninth slot is always
    // null and the easy_rider subscription goes last, so reordering Insurance parameters of the
    // same type would shift values without a compile error.
    val insurance = Insurance(
        maybeTheftPlan,
        maybeMaintenancePlan,
        easyRiderPlan,
        maybeWarrantyExtensionPlan,
        maybeTheftSubscription,
        maybeMaintenanceSubscription,
        maybeEasyRiderSubscription,
        maybeWarrantyExtensionSubscription,
        null,
        maybeEasyRiderExtensionSubscription
    )

    val firstBikeDate = user.firstBikeAssignationDate

    val s = user.safety
    val emergencySms = user.emergencyPhoneNumber


    // Each contact's language string becomes a Locale. The contact limit comes from the safety
    // block, while the emergency number comes from the user root.
    val safety = Safety2(
        contacts = s.contacts.map {
            Contact(
                id = it.id,
                fullName = it.fullName,
                phoneNumber = it.phoneNumber,
                language = Locale(it.language)
            )
        },
        maxContact = s.maxContacts,
        emergencyPhoneNumber = emergencySms
    )

    // The three unit fields are null when the user has no settings object.
    val config = Config(
        hasAccessAccessoryShow = user.inAppShopEnabled,
        displayLanguages = user.languages.map { Locale(it) },
        distanceUnit = user.settings?.distanceUnits,
        weightUnit = user.settings?.weightUnits,
        temperatureUnit = user.settings?.temperatureUnits
    )

    val social = Social(
        user.hasSocialFeatures,
        user.facebookUrl,
        user.facebookProfileId,
        user.instagramUsername,
        user.profileLink
    )

    val integration = Integration(
        strava = Strava(
            isStravaSynced = user.isStravaSynced,
            isStravaAuthorized = user.isStravaAuthorized
        ),
        isGoogleFitSynced = user.isGoogleFitSynced
    )

    val refferalProgram = user.referralProgram

    val referral2 = Referral2(
        refferalProgram.enabled,
        refferalProgram.link
    )

    // Arguments must follow User's parameter order, because they are passed by position.
    return User(
        id,
        uuid,
        createdAt,
        info,
        bike,
        role,
        stats,
        firstBikeDate,
        investorNumber,
        intercomToken,
        safety,
        insurance,
        config,
        social,
        referral2,
        integration
    )
}
