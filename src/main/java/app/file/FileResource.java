/*
 * Glide resource that holds a File as it is, so get() returns the file itself and there is nothing
 * to release.
 */
package app.file;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

import java.io.File;

public final class FileResource implements Resource {
    public final Object file;

    public FileResource(File file) {
        // Glide's Preconditions throws on null, so a FileResource never holds a null file.
        Preconditions.checkNotNull(file);
        this.file = file;
    }

    @Override
    public final int getSize() {
        // Counts as one unit toward Glide's resource size whatever the file's length.
        return 1;
    }

    @Override
    public final void recycle() {}

    @Override
    public final Class<File> getResourceClass() {
        return (Class<File>) file.getClass();
    }

    @Override
    public final Object get() {
        return file;
    }
}
