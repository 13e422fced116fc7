package in.quaralix.prep.data.remote;

import net.MapUtils;
import net.BaseFragment2;
import net.CheckDownloadedCoroutine;

import rotation.RotationListener;

public final class RequestInterceptor implements CheckDownloadedCoroutine {

  // Delegates each request in the chain to ServiceGenerator
  @Override
  public final MapUtils intercept(BaseFragment2 chain) {
    // The cast throws ClassCastException if the chain is not a RotationListener.
    return ServiceGenerator.intercept2((RotationListener) chain);
  }
}
