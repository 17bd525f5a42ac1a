package app.banner2

/** The sound a [Banner2] plays, by the name the backend sends. */
enum class BannerSound(val value: String) {
    DOUBLE_DING("double_ding"),
}
