/*
 * Interceptor that passes the chain's current request on unchanged; the chain must be an
 * InterceptorChainImpl, otherwise the cast throws ClassCastException.
 */
package interceptors;

import net.NetworkResponse;
import net.InterceptorChain;
import net.RequestInterceptor;

import chain.InterceptorChainImpl;

public final class ChainInterceptor implements RequestInterceptor {
   @Override
   public final NetworkResponse intercept(InterceptorChain chain) {
      InterceptorChainImpl realChain = (InterceptorChainImpl)chain;
      return realChain.proceed(realChain.request);
   }
}
