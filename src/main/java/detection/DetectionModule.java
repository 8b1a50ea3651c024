package detection;

import dagger.Module;
import dagger.Provides;

/** The QR scanner's detector: a new one for each QrActivity, which closes it when the activity goes. */
@Module
public final class DetectionModule {
  private DetectionModule() {
  }

  @Provides
  static Detector<String> qrCodeDetector() {
    return new QrCodeDetector();
  }
}
