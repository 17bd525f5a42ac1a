package deeplinking

/**
 * The screens a deep link opens, by the link's first path segment. DeepLinkingActivity takes the
 * entry whose segment equals the link's, else the first, in this order, that the link starts with.
 */
enum class DeepLinkTarget(val segment: String) {
    HomeRoute("home"),
    OverviewRoot("overview"),
    HomeFeedRoute("feed"),
    FeedbackRoute("feedback"),
    HomeTabRoute("rides"),
    ServiceListRoute("services"),
    ServiceRequestRoute("service-request"),
    HomeActivityRoot("app"),
    InviteRoute("invite"),
    SettingsRoute("settings"),
    SearchRoute("search"),
    SearchRouteFull("search-place"),
    ServiceRequestFallbackRoute("service-requests"),
    AccessoriesRoute("accessories"),
    DeepLinkRoute("integrations"),
    SubscriptionDeepLink("subscriptions"),
    PlaceHighlight("places"),
    PeriodDeepLink("activities"),
    ShareRoute("share"),
    ComponentDeepLink("components"),
    SetupCarouselActivity("setup"),
    ProfileRoot("profile"),
    ChallengeRoute("challenges"),
    HomeOfferingsRoute("offerings"),
    CommunityRoute("community"),
    MapUriRoute("geo"),
    PlaceExpanded("place"),
}
