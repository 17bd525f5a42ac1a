package app.dashboard5

import app.banner2.BannerAction2

// Banner callback that ignores the result
fun ResultDispatchAction() = { _: BannerAction2 -> }
