/*
 * Shows a progress bar while an ImageAdapter image loads. Once the image loads, it rotates the
 * bitmap by the adapter's quarter-turn count for this position, puts the result in the image view
 * and hides the bar. The cancel and failure callbacks do nothing.
 */
package cn.calrofen.activity.adapter;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

final class ImageLoadRotateListener implements ImageLoadingListener {
	final ImageAdapter adapter;
	private final ProgressBar progressBar;
	private final int position;
	private final ImageView imageView;

	ImageLoadRotateListener(ImageAdapter imageAdapter,
			ProgressBar progressBar, int position, ImageView imageView) {
		super();
		this.adapter = imageAdapter;
		this.progressBar = progressBar;
		this.position = position;
		this.imageView = imageView;
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

		Matrix matrix = new Matrix();
		// With no rotation array, an empty one or a position past its end, the matrix stays the
		// identity and the bitmap is copied unrotated.
		if (adapter.imageRotatorswichs == null
				|| adapter.imageRotatorswichs.length == 0
				|| position >= adapter.imageRotatorswichs.length) {
		} else {
			// Each unit is a quarter turn: a value of 3 at this position gives 3 * 90 = 270
			// degrees, clockwise on screen.
			float rotator = adapter.imageRotatorswichs[position] * 90;
			matrix.postRotate(rotator);
		}

		// The copy is filtered to smooth the rotation. For 90 or 270 degrees the new bitmap has
		// its width and height swapped.
		Bitmap rotaBitmap = Bitmap.createBitmap(loadedImage, 0, 0, loadedImage.getWidth(),
				loadedImage.getHeight(), matrix, true);
		BitmapDrawable drawable = new BitmapDrawable(rotaBitmap);
		imageView.setImageDrawable(drawable);

		progressBar.setVisibility(View.GONE);

	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		progressBar.setVisibility(View.VISIBLE);

	}
}
