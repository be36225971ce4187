package app.file;

import app.engine.DecodedResource;

import java.io.File;

import app.login.PermissionUtils;

public final class FileResource implements DecodedResource {
    public final Object file;

    public FileResource(File file) {
        PermissionUtils.requireNonNull(file);
        this.file = file;
    }

    @Override
    public final int getSize() {
        // Always reports a size of 1, whatever the file holds.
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
