package com.opera.cryptobrowser;

import dagger.Module;
import dagger.multibindings.Multibinds;
import java.util.Map;
import workers.InjectingWorkerFactory;

@Module
public abstract class BindingsModule {
  /** The creators of the app's WorkManager workers, by worker class name (see InjectingWorkerFactory). */
  @Multibinds
  abstract Map<String, InjectingWorkerFactory.WorkerCreator> workerCreators();
}
