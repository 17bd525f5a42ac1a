/*
 * Builds one of two objects for the review activity, chosen by selector. A value of 0 yields a new
 * DialogManager, and any other value yields a StateHandler wired with a loading-dialog controller
 * and an API error handler.
 */
package care.rating.support

import com.afollestad.materialdialogs.MaterialDialog
import app.errorhandler.ApiErrorHandler
import bike.cowboy.app.features.care.rating.TechnicianReviewActivity
import app.dialog3.DialogManager
import app.dialog3.StatefulDialogController
import app.errorhandling.ErrorHandler
import bike.cowboy.app.R.string as StringResources
import app.state.StateHandler

class TechnicianReviewFactory (private val activity: TechnicianReviewActivity, private val selector: Int) :()->Any{

  /**
   * The result is typed Any, so callers must cast it to the type their selector implies.
   */
  override operator fun invoke(): Any = when(selector){
    0-> DialogManager(activity)
    else-> {
      // The controller and error handler both use the activity's existing dialog manager rather
      // than a new one.
      val dialogManager = activity.dialogManager

      val loadingDialog = MaterialDialog(activity)
      loadingDialog.message(StringResources.cby_common_progress)
      val dialogController = StatefulDialogController(activity, dialogManager, loadingDialog = loadingDialog, errorDialog = null)
      val errorHandler = ErrorHandler(ApiErrorHandler(activity, activity.dialogManager))
      StateHandler(dialogController, errorHandler)
    }
  }}
