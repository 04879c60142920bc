/*
 * Loads an image resource through WeltaZoImageLoaderImpl into a 48×48 ImageView. The test checks
 * that the placeholder resource is set at once and that the requested image replaces it later.
 * Each check compares the centre pixel of the drawable's bitmap with the same resource decoded
 * directly.
 */
package com.fenvevan.yunbudao.impl;

import static com.fenvevan.yunbudao.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenvevan.yunbudao.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The image loader handed to the mini-game SDK shows an image resource, its placeholder until then. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WeltaZoImageLoaderImplTest {

    /**
     * Integer division picks the middle pixel; a 48×48 bitmap gives (24, 24).
     */
    private static int centre(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /**
     * NATIVE graphics mode gives decoded bitmaps their real pixels, so the centre colours compared
     * here come from the images.
     */
    @Test
    public void aResourceImageShowsAfterItsPlaceholder() {
        Application app = RuntimeEnvironment.getApplication();
        ImageView view = new ImageView(app);
        view.setLayoutParams(new ViewGroup.LayoutParams(48, 48));
        new WeltaZoImageLoaderImpl().loadImage(R.mipmap.ic_coins, view, R.mipmap.ic_game);
        // The placeholder is already set when loadImage returns, before the image itself has
        // loaded.
        Drawable placeholder = view.getDrawable();
        assertNotNull(placeholder);
        assertEquals(centre(BitmapFactory.decodeResource(app.getResources(), R.mipmap.ic_game)),
                centre(((BitmapDrawable) placeholder).getBitmap()));

        // A reference check: the wait ends once any other drawable replaces the placeholder.
        waitFor(() -> view.getDrawable() != placeholder);
        assertEquals(centre(BitmapFactory.decodeResource(app.getResources(), R.mipmap.ic_coins)),
                centre(((BitmapDrawable) view.getDrawable()).getBitmap()));
    }
}
