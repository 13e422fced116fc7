package retrofit2;

import java.util.List;
import java.util.concurrent.Executor;
import okhttp3.Call;
import okhttp3.HttpUrl;

/**
 * The package-private parts of Retrofit that a hand-built Retrofit needs: the platform's callback
 * executor and default factories, the built-in converters, and the full constructor.
 */
public final class RetrofitInternals {
  public static final Executor callbackExecutor = Platform.callbackExecutor;
  public static final Defaults builtInFactories = new Defaults();

  private RetrofitInternals() {}

  /** The platform's default call adapter and converter factories. */
  public static final class Defaults {
    public List<? extends CallAdapter.Factory> createDefaultCallAdapterFactories(Executor executor) {
      return Platform.builtInFactories.createDefaultCallAdapterFactories(executor);
    }

    public List<? extends Converter.Factory> createDefaultConverterFactories() {
      return Platform.builtInFactories.createDefaultConverterFactories();
    }
  }

  public static Converter.Factory builtInConverters() {
    return new BuiltInConverters();
  }

  public static Retrofit newRetrofit(Call.Factory callFactory, HttpUrl baseUrl,
      List<Converter.Factory> converterFactories, int defaultConverterFactoriesSize,
      List<CallAdapter.Factory> callAdapterFactories, int defaultCallAdapterFactoriesSize,
      Executor callbackExecutor) {
    return new Retrofit(callFactory, baseUrl, converterFactories, defaultConverterFactoriesSize,
        callAdapterFactories, defaultCallAdapterFactoriesSize, callbackExecutor, false);
  }
}
