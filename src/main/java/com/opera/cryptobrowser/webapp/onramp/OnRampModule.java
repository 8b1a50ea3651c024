/*
 * Dagger module that makes one shared RampRepository, built from the remote config and Gson, and
 * one OnRampRpcModule, which gets that repository and the WebappRepository.
 */
package com.opera.cryptobrowser.webapp.onramp;

import app.remoteconfig.RemoteConfig;
import com.google.gson.Gson;
import com.opera.cryptobrowser.webapp.models.WebappRepository;
import com.opera.cryptobrowser.webapp.onramp.models.OnRampRpcModule;
import dagger.Module;
import dagger.Provides;
import javax.inject.Singleton;

/** The on-ramp: its providers ({@link RampRepository}) and the wallet web app's RPC module "onRamp". */
@Module
public final class OnRampModule {
  /**
   * Only static provider methods are used, so the module is never instantiated.
   */
  private OnRampModule() {
  }

  @Provides
  @Singleton
  static RampRepository rampRepository(RemoteConfig remoteConfig, Gson gson) {
    return new RampRepository(remoteConfig, gson);
  }

  /**
   * Both providers are singletons, so the RPC module uses the same RampRepository instance, whose
   * lazily parsed provider list is built once.
   */
  @Provides
  @Singleton
  static OnRampRpcModule onRampRpcModule(RampRepository rampRepository, WebappRepository webappRepository) {
    return new OnRampRpcModule(rampRepository, webappRepository);
  }
}
