package infocard

/**
 * Content of an info card.
 */
class InfoCardModel(
  val title: String,
  val description: String
)
