/*
 * Exposes a protobuf message as an InputStream. The stream holds either the unserialized message
 * or, once reading has begun in small steps, a byte buffer of its serialized form. drainTo, or a
 * read whose buffer can take the whole message, writes the message directly and drops it.
 * Single-byte reads and smaller buffers serialize it once into a ByteArrayInputStream and read
 * from there. available reports either the serialized size or the bytes left in the buffer.
 * requireMessage and parser give callers the message and its parser, but only before any bytes are
 * consumed.
 */
package protostream;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.grpc.Drainable;
import io.grpc.KnownLength;

final class ProtoMessageInputStream extends InputStream implements Drainable, KnownLength {
    private ByteArrayInputStream bytes;
    private MessageLite message;
    /**
     * Kept only to be returned by parser(); the stream itself never parses.
     */
    private final Parser<?> getSchema;

    ProtoMessageInputStream(MessageLite message, Parser<?> schema) {
        this.message = message;
        this.getSchema = schema;
    }

    @Override
    public int available() {
        MessageLite current = this.message;
        if (current != null) {
            return current.getSerializedSize();
        }
        ByteArrayInputStream byteArrayInputStream = this.bytes;
        if (byteArrayInputStream != null) {
            return byteArrayInputStream.available();
        }
        return 0;
    }

    @Override
    public int drainTo(OutputStream out) throws IOException {
        MessageLite current = this.message;
        if (current != null) {
            // The size is taken before writing because the message is cleared right afterwards; it
            // is returned as the drained byte count.
            int size = current.getSerializedSize();
            this.message.writeTo(out);
            this.message = null;
            return size;
        }
        ByteArrayInputStream remaining = this.bytes;
        if (remaining != null) {
            // This branch is reached only after a read has switched to the buffer. It copies
            // whatever bytes remain and narrows the long count to int.
            int copied = (int) ProtoStreamUtils.copy(remaining, out);
            this.bytes = null;
            return copied;
        }
        return 0;
    }

    MessageLite requireMessage() {
        MessageLite current = this.message;
        if (current == null) {
            // After any read or drain has consumed the message, the field is null and this throws.
            throw new IllegalStateException("message not available");
        } else {
            return current;
        }
    }

    @Override
    public int read() {
        if (this.message != null) {
            // The first single-byte read serializes the whole message. Later reads come from the
            // buffer until it returns -1.
            this.bytes = new ByteArrayInputStream(this.message.toByteArray());
            this.message = null;
        }

        return this.bytes != null ? this.bytes.read() : -1;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        if (this.message != null) {
            int messageLength = this.message.getSerializedSize();
            // A message that serializes to zero bytes is reported as end of stream at once, and
            // both fields are cleared.
            if (messageLength != 0) {
                // The whole message fits: serialize it straight into the caller's buffer
                if (len >= messageLength) {
                    CodedOutputStream stream = CodedOutputStream.newInstance(b, off, messageLength);
                    MessageLite message = this.message;
                    message.writeTo(stream);
                    stream.flush();
                    // Throws if fewer than messageLength bytes were written into the caller's
                    // slice, so a short write is never reported as complete.
                    stream.checkNoSpaceLeft();
                    this.message = null;
                    this.bytes = null;
                    return messageLength;
                }
                // When len is smaller, say 10 for a 25-byte message, the message is buffered. This
                // call returns the first 10 bytes, and the next calls return the other 15.
                this.bytes = new ByteArrayInputStream(this.message.toByteArray());
                this.message = null;
            }
            else {
                this.message = null;
                this.bytes = null;
                return -1;
            }

        }

        return this.bytes != null ? this.bytes.read(b, off, len) : -1;
    }

    Parser<?> parser() {
        return getSchema;
    }
}
