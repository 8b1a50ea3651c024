package app.downloads;

import analytics.Analytics;
import app.download.DownloadsDao;
import app.history.DownloadsModel;
import com.opera.cryptobrowser.DownloadsActivity;
import com.opera.cryptobrowser.downloads.DownloadTraceWorker;
import com.opera.cryptobrowser.downloads.DownloadWorker;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;
import javax.inject.Inject;
import javax.inject.Provider;
import theme.AppTheme;
import workers.InjectingWorkerFactory;

/**
 * The downloads' objects (in the singleton component): the creators of the download workers, and the downloads
 * screen's UI factory.
 */
@Module
public final class DownloadsModule {
  private DownloadsModule() {
  }

  /**
   * DownloadsUI's assisted factory, written by hand: Dagger does not generate it for a Kotlin class, nor may a module
   * provide an {@code @AssistedFactory} type, so the downloads screen injects this implementation of it.
   */
  public static final class UIFactory implements DownloadsUI.Factory {
    private final Provider<DownloadsModel> downloadsModel;

    @Inject
    public UIFactory(Provider<DownloadsModel> downloadsModel) {
      this.downloadsModel = downloadsModel;
    }

    @Override
    public DownloadsUI create(DownloadsActivity activity) {
      return new DownloadsUI(activity, downloadsModel.get());
    }
  }

  @Provides
  @IntoMap
  @StringKey("com.opera.cryptobrowser.downloads.DownloadWorker")
  static InjectingWorkerFactory.WorkerCreator downloadWorker(Provider<DownloadsDao> dao, Provider<Analytics> analytics) {
    return (context, parameters) -> new DownloadWorker(context, parameters, dao.get(), analytics.get());
  }

  @Provides
  @IntoMap
  @StringKey("com.opera.cryptobrowser.downloads.DownloadTraceWorker")
  static InjectingWorkerFactory.WorkerCreator downloadTraceWorker(Provider<DownloadsDao> dao,
      Provider<Analytics> analytics, Provider<AppTheme> theme) {
    return (context, parameters) -> new DownloadTraceWorker(context, parameters, dao.get(), analytics.get(), theme.get());
  }
}
