package detection;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The QR scanner's detector (QrActivity): reads the text of a QR code in a camera frame, off the main thread. A frame
 * without a readable code gives null. (The shipped app used ML Kit's barcode scanning, which is not served; ZXing reads
 * the same codes.)
 */
public final class QrCodeDetector implements Detector<String> {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @NonNull
    @Override
    public Task<String> process(@NonNull InputImage inputImage) {
        Bitmap bitmap = inputImage.getBitmap();
        return Tasks.call(executor, () -> decode(bitmap));
    }

    private static String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap binary = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            return new QRCodeReader().decode(binary, Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
        } catch (NotFoundException | ChecksumException | FormatException e) {
            return null;
        }
    }

    @Override
    public void close() {
        executor.shutdown();
    }
}
