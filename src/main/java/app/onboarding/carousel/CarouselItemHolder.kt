package app.onboarding.carousel

import bike.cowboy.app.databinding.CbyFragmentCarourselItemBinding

/** Holds the views of one carousel page that CarouselItemBinder fills. */
class CarouselItemHolder(val binding: CbyFragmentCarourselItemBinding)
