/*
 * Client entry point built from an Activity or a Context. sendMessage builds a SendMessageRequest,
 * dispatches it and returns it as a Task.
 */
package wearable;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import wearableapi.ApiClient;
import api.ApiOptions;
import apiinternal.ApiDispatcher;
import common.Tasks;

public final class WearableClient extends ApiClient {
   public WearableClient(Activity activity, ApiOptions options) {
      super(activity, options);
      new PlaceholderHelper();
   }

   public WearableClient(Context context, ApiOptions options) {
      super(context, options);
      new PlaceholderHelper();
   }

   @Override
   public final Task sendMessage(byte[] payload, String nodeId, String path) {
       ApiDispatcher dispatcher = this.dispatcher;
       // The request takes node id, path, then payload, which is not the order sendMessage
       // receives them in. It is dispatched with 0 and adapted with BaseItemList.CONVERTER.
       SendMessageRequest request = new SendMessageRequest(dispatcher, nodeId, path, payload);
       dispatcher.client.dispatch(0, request);
       return Tasks.toTask(request, BaseItemList.CONVERTER);
   }
}
