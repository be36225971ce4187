package app.file;

import app.engine.DecodedResource;

import java.io.File;
import java.io.IOException;

import app.load.DataDecoder;
import app.load.DecodeOptions;

public final class FileLoader implements DataDecoder {
    @Override
    public final boolean handles(Object obj, DecodeOptions options) throws IOException {
        return true;
    }

    @Override
    public final DecodedResource decode(Object obj, int width, int height, DecodeOptions options) throws IOException {
        // Width, height and options are ignored, and any input that is not a File fails this cast.
        return new FileResource((File) obj);
    }
}
