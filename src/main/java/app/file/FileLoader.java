/*
 * Glide decoder that wraps its source in a FileResource without reading it; the width, height and
 * options are ignored.
 */
package app.file;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;
import java.io.IOException;

public final class FileLoader implements ResourceDecoder {
    @Override
    public final boolean handles(Object obj, Options options) throws IOException {
        // Accepts every source, so a source that is not a File only fails at the cast in decode.
        return true;
    }

    @Override
    public final Resource decode(Object obj, int width, int height, Options options) throws IOException {
        return new FileResource((File) obj);
    }
}
