/*
 * Click handler that saves the image, stops if no URI resulted, and otherwise offers the image to
 * other apps through a chooser titled with the app title.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import com.renmemex.CamCapture;
import com.renmemex.R;

/**
 * Shares CamCapture's current image: writes it to the cache, then starts the send chooser.
 */
public final class SendImageListener implements View.OnClickListener {
    public final CamCapture activity;

    public SendImageListener(CamCapture activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Writes resultBitmap into the cache's images folder and sets imageUri.
        activity.saveToCache();
        // With no URI there is nothing to attach, so the click ends quietly.
        if (activity.imageUri == null) {
            return;
        }

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // Lets the chosen app read the content URI without holding storage permission itself.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType("image/jpg");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.app_title));
        intent.putExtra(Intent.EXTRA_STREAM, activity.imageUri);
        activity.startActivity(Intent.createChooser(intent, activity.getResources().getString(R.string.app_title)));
    }
}
