package carousel

/**
 * The host of the setup carousel's pages (SetupCarouselActivity); a page reaches it through its
 * activity.
 */
interface CarouselNavigator
