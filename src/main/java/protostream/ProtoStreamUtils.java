package protostream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Stream helpers of {@link ProtoMessageInputStream} (as grpc-protobuf-lite's ProtoLiteUtils.copy). */
final class ProtoStreamUtils {
    private static final int BUFFER_SIZE = 8192;

    private ProtoStreamUtils() {
    }

    /** Copies all bytes of {@code from} to {@code to}; returns how many were copied. */
    static long copy(InputStream from, OutputStream to) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        long total = 0;
        int read;
        while ((read = from.read(buffer)) != -1) {
            to.write(buffer, 0, read);
            total += read;
        }
        return total;
    }
}
