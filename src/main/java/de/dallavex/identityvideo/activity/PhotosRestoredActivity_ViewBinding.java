/*
 * Connects PhotosRestoredActivity to its layout for ButterKnife. It finds the two thumbnail image
 * views and the two buttons in the given root view, writes the image views into the activity's
 * fields and sends button clicks to the activity's handlers. The one-argument constructor uses the
 * window's decor view as root. unbind releases all these references and works once; a second call
 * throws IllegalStateException.
 */
package de.dallavex.identityvideo.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.dallavex.identityvideo.sdk.R;

public class PhotosRestoredActivity_ViewBinding implements Unbinder {
    private PhotosRestoredActivity target;
    
    private View useExistingPhotosView;
    private View makeNewPhotosView;
    
    public PhotosRestoredActivity_ViewBinding(PhotosRestoredActivity target) {
        this(target, target.getWindow().getDecorView());
    }
    
    /**
     * Each required lookup fails if its id is missing from the root view, so binding must happen
     * after setContentView, as in PhotosRestoredActivity.onCreate.
     */
    public PhotosRestoredActivity_ViewBinding(final PhotosRestoredActivity target, View source) {
        this.target = target;
        
        View view;
        target.frontThumbnailImageView = Utils.findRequiredViewAsType(source, R.id.front_thumbnail, "field 'frontThumbnailImageView'", ImageView.class);
        target.backThumbnailImageView = Utils.findRequiredViewAsType(source, R.id.back_thumbnail, "field 'backThumbnailImageView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.use_existing_photos, "method 'onUseExistingPhotosClicked'");
        useExistingPhotosView = view;
        // The debouncing listener ignores further clicks until the main thread has re-enabled it,
        // so a quick double tap starts only one navigation.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onUseExistingPhotosClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.make_new_photos, "method 'onMakeNewPhotosClicked'");
        makeNewPhotosView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onMakeNewPhotosClicked();
            }
        });
    }
    
    @Override
    public void unbind() {
        // The target is copied to a local and the field cleared first, so any later unbind hits
        // the null check.
        PhotosRestoredActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.frontThumbnailImageView = null;
        target.backThumbnailImageView = null;
        
        // The button views are kept only so their listeners can be removed here.
        useExistingPhotosView.setOnClickListener(null);
        useExistingPhotosView = null;
        makeNewPhotosView.setOnClickListener(null);
        makeNewPhotosView = null;
        
    }
}
