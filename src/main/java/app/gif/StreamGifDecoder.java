package app.gif;

import android.util.Log;

import b3.v_2;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import z2.h_2;
import z2.j_2;

/**
 * Decodes a GIF from an InputStream by buffering the whole stream and handing it to the ByteBuffer
 * decoder.
 */
public final class StreamGifDecoder implements j_2 {
    public final j_2<ByteBuffer, GifDrawable> frameDecoder;
    public final List<ImageHeaderParser> parsers;
    public final c3.b_2 byteArrayPool;

    public StreamGifDecoder(List parsers, ByteBufferGifDecoder byteBufferGifDecoder, c3.b_2 arrayPool) {
        this.parsers = parsers;
        this.frameDecoder = byteBufferGifDecoder;
        this.byteArrayPool = arrayPool;
    }

    @Override
    public final boolean a(Object source, h_2 options) throws IOException {
        // The disable-animation option is checked first, so when it is set the stream header is
        // never read. Otherwise only streams whose header parses as GIF are accepted.
        return !options.c(GifOptions.DISABLE_ANIMATION).booleanValue() && com.bumptech.glide.load.a_2.b(this.byteArrayPool, (InputStream) source, this.parsers) == ImageHeaderParser.ImageType.GIF;
    }

    @Override
    public final v_2 b(Object source, int width, int height, h_2 options) throws IOException {
        byte[] data;
        InputStream inputStream = (InputStream) source;
        // The whole stream is buffered in memory because the frame decoder takes a single
        // ByteBuffer. 16384 bytes is only the starting capacity and the chunk size.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(16384);
        try {
            byte[] buffer = new byte[16384];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            }
            byteArrayOutputStream.flush();
            data = byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            if (Log.isLoggable("StreamGifDecoder", 5)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }
            data = null;
        }
        if (data == null) {
            return null;
        }
        return this.frameDecoder.b(ByteBuffer.wrap(data), width, height, options);
    }
}
