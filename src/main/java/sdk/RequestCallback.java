package sdk;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.appevents.cloudbridge.AppEventsCAPIManager;

/** Merged Graph request callback; kind 1 takes the cloud bridge settings from the response. */
public final class RequestCallback implements GraphRequest.Callback {
  public final int kind;

  public RequestCallback(int kind) {
    this.kind = kind;
  }

  @Override
  public void onCompleted(GraphResponse response) {
    if (kind == 1) {
      AppEventsCAPIManager.INSTANCE.getCAPIGSettingsFromGraphResponse$facebook_core_release(response);
    }
  }
}
