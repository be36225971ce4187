/*
 * Glide decoder that turns an InputStream holding a GIF into a GifDrawable. handles sniffs the
 * stream header with the given ImageHeaderParser list and declines when animation is disabled in
 * the options. decode reads the whole stream into a byte array and hands a wrapped ByteBuffer to
 * the ByteBufferGifDecoder passed in.
 */
package app.gif;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.gif.ByteBufferGifDecoder;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifOptions;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class StreamGifDecoder implements ResourceDecoder {
    public final ResourceDecoder<ByteBuffer, GifDrawable> frameDecoder;
    public final List<ImageHeaderParser> parsers;
    public final ArrayPool byteArrayPool;

    public StreamGifDecoder(List parsers, ByteBufferGifDecoder byteBufferGifDecoder, ArrayPool arrayPool) {
        this.parsers = parsers;
        this.frameDecoder = byteBufferGifDecoder;
        this.byteArrayPool = arrayPool;
    }

    @Override
    public final boolean handles(Object source, Options options) throws IOException {
        // When animation is disabled, the check returns before any header bytes are read.
        // Otherwise the source is claimed only for a GIF result, not for UNKNOWN or any other
        // format.
        return !options.get(GifOptions.DISABLE_ANIMATION).booleanValue() && ImageHeaderParserUtils.getType(this.parsers, (InputStream) source, this.byteArrayPool) == ImageHeaderParser.ImageType.GIF;
    }

    @Override
    public final Resource decode(Object source, int width, int height, Options options) throws IOException {
        byte[] data;
        InputStream inputStream = (InputStream) source;
        // The entire stream is buffered in memory before decoding, copied in 16384-byte chunks
        // until read returns -1.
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
            // Level 5 is Log.WARN. A read failure is only logged, and the method then returns null
            // instead of throwing.
            if (Log.isLoggable("StreamGifDecoder", 5)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }
            data = null;
        }
        if (data == null) {
            return null;
        }
        return this.frameDecoder.decode(ByteBuffer.wrap(data), width, height, options);
    }
}
