/*
 * Subclass of FileProvider that adds no behavior of its own.
 */
package de.dallavex.identityvideo;

import androidx.core.content.FileProvider;

public class DocumentPhotoFileProvider extends FileProvider {
    public DocumentPhotoFileProvider() {
        super();
    }
}
