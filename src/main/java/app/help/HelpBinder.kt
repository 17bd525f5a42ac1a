/*
 * Turns the inflated help screen's root view into a CbyFragmentHelpBinding by looking up each
 * required child by resource id in a fixed order, throwing on the first one that is absent. The
 * lookups form one nested chain. Top-level children are searched with the root view, while the
 * children of the two embedded cards are searched with the card view found just before them, so
 * each card is resolved before its contents. Found views are cast to concrete widget types,
 * grouped into DetailItemBinding, CardBinding2 and ReviewBinding, and passed with the root to the
 * screen binding. The companion object keeps one shared instance.
 */
package app.help

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.keyevent.ViewFinder
import app.ui.binding2.DetailItemBinding
import app.ui.binding.CardBinding2
import app.ui.binding.ScrollScreenBinding as CbyFragmentHelpBinding
import app.ui.binding.ReviewBinding
import bike.cowboy.app.shared.views.VerticalScrollView
import bike.cowboy.coreui.views.wheel.ProgressWheelView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.textview.MaterialTextView

/**
 * Binds the root view of the help fragment layout to a CbyFragmentHelpBinding, wherever a
 * (View) -> CbyFragmentHelpBinding is expected. The constructor takes the function reference's
 * metadata.
 */
class HelpBinder(
  arity: Int,
  owner: Class<*>,
  name: String,
  signature: String,
  flags: Int,
) : (View) -> CbyFragmentHelpBinding {
  /**
   * Lookups run top to bottom and stop at the first missing id. The thrown NullPointerException
   * names that id, so a layout change shows which view is gone. The casts are checked only at run
   * time: a view found with a different widget type fails with ClassCastException instead of the
   * missing-view message.
   */
  override fun invoke(view: View): CbyFragmentHelpBinding {
    // viewId is reassigned before every lookup, so each error branch reports the id that was just
    // searched.
    var viewId = 2131362293
    // Top-level lookups pass the root view as the second argument, while lookups for card contents
    // further down pass the card view instead.
    var parentView = ViewFinder.findChildViewById<View>(viewId, view)
    if (parentView == null) {
      // getResourceName turns the numeric id into its package:type/entry name for the message. It
      // throws Resources.NotFoundException itself if the id is not a known resource.
      var resourceName = view.getResources().getResourceName(viewId)
      throw NullPointerException("Missing required view with ID: " + resourceName)
    } else {
      // Each detail row is bound by handing its container to DetailItemBinding.bind. The same call
      // binds all five detail rows of this screen.
      val detailBinding1 = DetailItemBinding.bind(parentView)
      // The root cast comes after the first lookup, so a root that is not a VerticalScrollView
      // fails only after that child has been found.
      val rootView = view as VerticalScrollView
      // Every following block repeats this pattern: set viewId, look it up, throw with the
      // resource name if it is null, otherwise cast or bind it and go one level deeper.
      viewId = 2131362520
      parentView = ViewFinder.findChildViewById(viewId, view)
      if (parentView == null) {
        var resourceName = view.getResources().getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
      } else {
        val detailBinding2 = DetailItemBinding.bind(parentView)
        viewId = 2131362754
        parentView = ViewFinder.findChildViewById(viewId, view)
        if (parentView == null) {
          var resourceName = view.getResources().getResourceName(viewId)
          throw NullPointerException("Missing required view with ID: " + resourceName)
        } else {
          val detailBinding3 = DetailItemBinding.bind(parentView)
          viewId = 2131363099
          parentView = ViewFinder.findChildViewById(viewId, view)
          if (parentView == null) {
            var resourceName = view.getResources().getResourceName(viewId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
          } else {
            // This card container stays untyped while its children are searched. It is cast to
            // MaterialCardView only when CardBinding2 is built.
            val cardView = parentView
            viewId = 2131362405
            // From here until CardBinding2 is built, lookups pass cardView, and error messages
            // resolve names through the card's resources.
            parentView = ViewFinder.findChildViewById(viewId, cardView)
            if (parentView == null) {
              var resourceName = cardView.getResources().getResourceName(viewId)
              throw NullPointerException("Missing required view with ID: " + resourceName)
            } else {
              // The same id is searched again later under the review card. Because the two
              // searches pass different views, they can return different children.
              val progressBar = parentView as ProgressBar
              viewId = 2131362886
              parentView = ViewFinder.findChildViewById(viewId, cardView)
              if (parentView == null) {
                var resourceName = cardView.getResources().getResourceName(viewId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
              } else {
                val imageView = parentView as ImageView
                viewId = 2131363002
                parentView = ViewFinder.findChildViewById(viewId, cardView)
                if (parentView == null) {
                  var resourceName = cardView.getResources().getResourceName(viewId)
                  throw NullPointerException("Missing required view with ID: " + resourceName)
                } else {
                  val firstText = parentView as MaterialTextView
                  viewId = 2131363101
                  parentView = ViewFinder.findChildViewById(viewId, cardView)
                  if (parentView == null) {
                    var resourceName = cardView.getResources().getResourceName(viewId)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                  } else {
                    val layout = parentView as LinearLayout
                    viewId = 2131363103
                    parentView = ViewFinder.findChildViewById(viewId, cardView)
                    if (parentView == null) {
                      var resourceName = cardView.getResources().getResourceName(viewId)
                      throw NullPointerException("Missing required view with ID: " + resourceName)
                    } else {
                      val secondText = parentView as MaterialTextView
                      viewId = 2131363104
                      parentView = ViewFinder.findChildViewById(viewId, cardView)
                      if (parentView == null) {
                        var resourceName = cardView.getResources().getResourceName(viewId)
                        throw NullPointerException("Missing required view with ID: " + resourceName)
                      } else {
                        val thirdText = parentView as MaterialTextView
                        viewId = 2131363106
                        parentView = ViewFinder.findChildViewById(viewId, cardView)
                        if (parentView == null) {
                          var resourceName = cardView.getResources().getResourceName(viewId)
                          throw NullPointerException("Missing required view with ID: " + resourceName)
                        } else {
                          val progressWheelView = parentView as ProgressWheelView
                          viewId = 2131363654
                          parentView = ViewFinder.findChildViewById(viewId, cardView)
                          if (parentView == null) {
                            var resourceName = cardView.getResources().getResourceName(viewId)
                            throw NullPointerException("Missing required view with ID: " + resourceName)
                          } else {
                            // CardBinding2 receives the card and its eight children in lookup
                            // order. The last one, parentView, is the view just found for the
                            // final card id and is passed without a cast.
                            val cardBinding = CardBinding2(cardView as MaterialCardView, progressBar, imageView, firstText, layout, secondText, thirdText, progressWheelView, parentView)
                            viewId = 2131363100
                            parentView = ViewFinder.findChildViewById(viewId, view)
                            if (parentView == null) {
                              var resourceName = view.getResources().getResourceName(viewId)
                              throw NullPointerException("Missing required view with ID: " + resourceName)
                            } else {
                              viewId = 2131363527
                              parentView = ViewFinder.findChildViewById(viewId, view)
                              if (parentView == null) {
                                var resourceName = view.getResources().getResourceName(viewId)
                                throw NullPointerException("Missing required view with ID: " + resourceName)
                              } else {
                                // The RecyclerView goes into the screen binding as found. No
                                // adapter or layout manager is attached here.
                                val recyclerView = parentView as RecyclerView
                                viewId = 2131363662
                                parentView = ViewFinder.findChildViewById(viewId, view)
                                if (parentView == null) {
                                  var resourceName = view.getResources().getResourceName(viewId)
                                  throw NullPointerException("Missing required view with ID: " + resourceName)
                                } else {
                                  // This is the second embedded card. As with cardView, its four
                                  // children are searched with it, and it is cast to
                                  // MaterialCardView only when ReviewBinding is built.
                                  val reviewCardView = parentView
                                  viewId = 2131362886
                                  parentView = ViewFinder.findChildViewById(viewId, reviewCardView)
                                  if (parentView == null) {
                                    var resourceName = reviewCardView.getResources().getResourceName(viewId)
                                    throw NullPointerException("Missing required view with ID: " + resourceName)
                                  } else {
                                    val imageView2 = parentView as ImageView
                                    viewId = 2131362899
                                    parentView = ViewFinder.findChildViewById(viewId, reviewCardView)
                                    if (parentView == null) {
                                      var resourceName = reviewCardView.getResources().getResourceName(viewId)
                                      throw NullPointerException("Missing required view with ID: " + resourceName)
                                    } else {
                                      val reviewImage = parentView as ShapeableImageView
                                      viewId = 2131363544
                                      parentView = ViewFinder.findChildViewById(viewId, reviewCardView)
                                      if (parentView == null) {
                                        var resourceName = reviewCardView.getResources().getResourceName(viewId)
                                        throw NullPointerException("Missing required view with ID: " + resourceName)
                                      } else {
                                        val reviewFirstText = parentView as MaterialTextView
                                        viewId = 2131363902
                                        parentView = ViewFinder.findChildViewById(viewId, reviewCardView)
                                        if (parentView == null) {
                                          var resourceName = reviewCardView.getResources().getResourceName(viewId)
                                          throw NullPointerException("Missing required view with ID: " + resourceName)
                                        } else {
                                          val reviewSecondText = parentView as MaterialTextView
                                          // ReviewBinding gets the card and its four children in
                                          // lookup order: two image views, then two texts.
                                          val reviewBinding = ReviewBinding(reviewCardView as MaterialCardView, imageView2, reviewImage, reviewFirstText, reviewSecondText)
                                          viewId = 2131363663
                                          parentView = ViewFinder.findChildViewById(viewId, view)
                                          if (parentView == null) {
                                            var resourceName = view.getResources().getResourceName(viewId)
                                            throw NullPointerException("Missing required view with ID: " + resourceName)
                                          } else {
                                            // This id was already searched under the review card.
                                            // This time the root is passed, and the result is kept
                                            // separately as materialText2.
                                            viewId = 2131363902
                                            parentView = ViewFinder.findChildViewById(viewId, view)
                                            if (parentView == null) {
                                              var resourceName = view.getResources().getResourceName(viewId)
                                              throw NullPointerException("Missing required view with ID: " + resourceName)
                                            } else {
                                              val materialText2 = parentView as MaterialTextView
                                              viewId = 2131364028
                                              parentView = ViewFinder.findChildViewById(viewId, view)
                                              if (parentView == null) {
                                                var resourceName = view.getResources().getResourceName(viewId)
                                                throw NullPointerException("Missing required view with ID: " + resourceName)
                                              } else {
                                                val tv = parentView as MaterialTextView
                                                viewId = 2131364053
                                                parentView = ViewFinder.findChildViewById(viewId, view)
                                                if (parentView == null) {
                                                  var resourceName = view.getResources().getResourceName(viewId)
                                                  throw NullPointerException("Missing required view with ID: " + resourceName)
                                                } else {
                                                  // The last two detail rows are bound the same way as
                                                  // the first three, each from its own container.
                                                  val detailBinding4 = DetailItemBinding.bind(parentView)
                                                  viewId = 2131364100
                                                  parentView = ViewFinder.findChildViewById(viewId, view)
                                                  if (parentView == null) {
                                                    var resourceName = view.getResources().getResourceName(viewId)
                                                    throw NullPointerException("Missing required view with ID: " + resourceName)
                                                  } else {
                                                    val detailBinding5 = DetailItemBinding.bind(parentView)
                                                    // The argument order must match the binding's
                                                    // constructor: root, three detail rows, the service
                                                    // card, the list, the review card, two texts, then
                                                    // the last two detail rows.
                                                    return CbyFragmentHelpBinding(rootView, detailBinding1, detailBinding2, detailBinding3, cardBinding, recyclerView, reviewBinding, materialText2, tv, detailBinding4, detailBinding5)
                                                  }
                                                }
                                              }
                                            }
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
  }

  companion object {
    @JvmField
    val binder: HelpBinder = HelpBinder(
      1,
      CbyFragmentHelpBinding::class.java,
      "bind",
      "bind(Landroid/view/View;)Lbike/cowboy/app/databinding/CbyFragmentHelpBinding;",
      0,
    )
  }
}
