/*
 * Supplies NostoUserSessionStateMachine objects to Dagger from a logger and five functions passed
 * in as Kotlin function types. Four of the functions take a Continuation as their last parameter,
 * which is how Kotlin suspend functions appear from Java, so the state machine can call them from
 * coroutines. The fifth, currentAppId, is a plain no-argument call that returns a String. get()
 * pulls one value from every provider in constructor order and hands them to newInstance(), which
 * can also be called directly without Dagger.
 */
package co.belvirex.app.productrecommendations.nosto.utils;

import co.belvirex.utilities.LogHelperInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NostoUserSessionStateMachine_Factory implements Factory<NostoUserSessionStateMachine> {
  // Seen from Kotlin, this is a suspend function with no parameters that yields a String. The ?
  // return type covers both the String and the suspension marker that a suspend function may
  // return instead.
  private final Provider<Function1<? super Continuation<? super String>, ?>> newSessionProvider;

  private final Provider<LogHelperInterface> loggerProvider;

  private final Provider<Function0<String>> currentAppIdProvider;

  private final Provider<Function1<? super Continuation<? super String>, ?>> currentUserIdProvider;

  // A suspend function that takes one String and yields a String: the String argument comes first
  // and the Continuation last, matching Kotlin's calling shape.
  private final Provider<Function2<? super String, ? super Continuation<? super String>, ?>> getPersistedStringProvider;

  // A suspend function of two Strings that yields Unit, so callers learn that it completed but get
  // no value back.
  private final Provider<Function3<? super String, ? super String, ? super Continuation<? super Unit>, ?>> storePersistedStringProvider;

  public NostoUserSessionStateMachine_Factory(
      Provider<Function1<? super Continuation<? super String>, ?>> newSessionProvider,
      Provider<LogHelperInterface> loggerProvider,
      Provider<Function0<String>> currentAppIdProvider,
      Provider<Function1<? super Continuation<? super String>, ?>> currentUserIdProvider,
      Provider<Function2<? super String, ? super Continuation<? super String>, ?>> getPersistedStringProvider,
      Provider<Function3<? super String, ? super String, ? super Continuation<? super Unit>, ?>> storePersistedStringProvider) {
    this.newSessionProvider = newSessionProvider;
    this.loggerProvider = loggerProvider;
    this.currentAppIdProvider = currentAppIdProvider;
    this.currentUserIdProvider = currentUserIdProvider;
    this.getPersistedStringProvider = getPersistedStringProvider;
    this.storePersistedStringProvider = storePersistedStringProvider;
  }

  @Override
  public NostoUserSessionStateMachine get() {
    // Nothing is cached here: every get() asks each provider again. Whether the state machine
    // shares its logger and functions with other objects therefore depends on how each provider is
    // scoped.
    return newInstance(newSessionProvider.get(), loggerProvider.get(), currentAppIdProvider.get(), currentUserIdProvider.get(), getPersistedStringProvider.get(), storePersistedStringProvider.get());
  }

  public static NostoUserSessionStateMachine_Factory create(
      Provider<Function1<? super Continuation<? super String>, ?>> newSessionProvider,
      Provider<LogHelperInterface> loggerProvider,
      Provider<Function0<String>> currentAppIdProvider,
      Provider<Function1<? super Continuation<? super String>, ?>> currentUserIdProvider,
      Provider<Function2<? super String, ? super Continuation<? super String>, ?>> getPersistedStringProvider,
      Provider<Function3<? super String, ? super String, ? super Continuation<? super Unit>, ?>> storePersistedStringProvider) {
    return new NostoUserSessionStateMachine_Factory(newSessionProvider, loggerProvider, currentAppIdProvider, currentUserIdProvider, getPersistedStringProvider, storePersistedStringProvider);
  }

  public static NostoUserSessionStateMachine newInstance(
      Function1<? super Continuation<? super String>, ?> newSession, LogHelperInterface logger,
      Function0<String> currentAppId, Function1<? super Continuation<? super String>, ?> currentUserId,
      Function2<? super String, ? super Continuation<? super String>, ?> getPersistedString,
      Function3<? super String, ? super String, ? super Continuation<? super Unit>, ?> storePersistedString) {
    return new NostoUserSessionStateMachine(newSession, logger, currentAppId, currentUserId, getPersistedString, storePersistedString);
  }
}
