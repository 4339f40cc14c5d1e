/*
 * Builds MultiPassResponseTypeAdapter instances for Dagger, pairing a MultiPassResponseParser with
 * a Gson instance. get resolves both providers and passes them to newInstance, which calls the
 * adapter constructor.
 */
package co.belvirex.app.account.utils.multipass.network;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MultiPassResponseTypeAdapter_Factory implements Factory<MultiPassResponseTypeAdapter> {
  /**
   * Since Dagger's Factory is a Provider, this can be a MultiPassResponseParser_Factory. In that
   * case a parser is assembled from its integration and log helper before the adapter is built.
   */
  private final Provider<MultiPassResponseParser> multiPassResponseParserProvider;

  private final Provider<Gson> gsonProvider;

  public MultiPassResponseTypeAdapter_Factory(
      Provider<MultiPassResponseParser> multiPassResponseParserProvider,
      Provider<Gson> gsonProvider) {
    this.multiPassResponseParserProvider = multiPassResponseParserProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public MultiPassResponseTypeAdapter get() {
    return newInstance(multiPassResponseParserProvider.get(), gsonProvider.get());
  }

  public static MultiPassResponseTypeAdapter_Factory create(
      Provider<MultiPassResponseParser> multiPassResponseParserProvider,
      Provider<Gson> gsonProvider) {
    return new MultiPassResponseTypeAdapter_Factory(multiPassResponseParserProvider, gsonProvider);
  }

  public static MultiPassResponseTypeAdapter newInstance(
      MultiPassResponseParser multiPassResponseParser, Gson gson) {
    return new MultiPassResponseTypeAdapter(multiPassResponseParser, gson);
  }
}
