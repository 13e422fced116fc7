package in.quaralix.prep.data.remote;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class RequestInterceptor implements Interceptor {

  // Delegates each request in the chain to ServiceGenerator
  @Override
  public final Response intercept(Interceptor.Chain chain) {
    return ServiceGenerator.intercept2(chain);
  }
}
