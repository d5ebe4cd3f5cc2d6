/*
 * Builds a 500 by 380 picture from a background, a title, a bottom strip, a caption and an image
 * picked by today's day of the week, and lets the user save or share it. onCreate shows one layout
 * for two seconds, then reveals the content, wires every button to onClick and calls composeImage.
 * composeImage keeps its result in composedBitmap, which the save and share branches of onClick
 * write out as JPEG. The other buttons open ImageSeven, ImageNine, EditImage, CamCapture or
 * MainApps.
 */
package com.renmemex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ImageEight extends Activity implements View.OnClickListener {

    /**
     * Layers decoded by composeImage; composedBitmap is the finished picture that the save and
     * share branches of onClick read.
     */
    public Bitmap bmpDay, backGround, titleMessage, titleBottom, dayText, composedBitmap;
    /**
     * Read once when the activity object is created, so the day image stays the same for the life
     * of this instance, even past midnight; Calendar gives 1 (SUNDAY) to 7 (SATURDAY).
     */
    public int wDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
    public ImageView imageDay;
    public Paint paint;
    public Canvas canvas;
    /**
     * Both are overwritten by every save or share with the target folder and the file just
     * written.
     */
    public File imagePath, file;
    /**
     * Content URI of the last shared file; it stays null until a share gets past FileProvider.
     */
    public Uri imageUri;
    public RelativeLayout relLayout;
    /**
     * Holds the content layout that onCreate hides at start and shows when the timer finishes.
     */
    public LinearLayout layLayout;

    /**
     * Navigation buttons only set otherAct and fall through to the single startActivity at the
     * end. Save returns on its own, share reaches startActivity with a chooser, and the default
     * case returns, so startActivity is never handed null.
     */
    @Override
    public void onClick(View view) {
        Intent otherAct = null;
        switch (view.getId()) {
            case R.id.load01:
                otherAct = new Intent(ImageEight.this, ImageSeven.class);
                break;
            case R.id.load02:
                otherAct = new Intent(ImageEight.this, ImageNine.class);
                break;
            case R.id.icEdit:
                otherAct = new Intent(ImageEight.this, EditImage.class);
                break;
            case R.id.getCam:
                otherAct = new Intent(ImageEight.this, CamCapture.class);
                break;
            case R.id.icApps:
                otherAct = new Intent(ImageEight.this, MainApps.class);
                break;
            case R.id.saveImage:
                // Rebuilds composedBitmap and shows it before writing, so the saved file matches
                // the screen.
                Bitmap bmpImage = composeImage();
                imageDay.setImageBitmap(bmpImage);

                try {
                    File path = Environment.getExternalStorageDirectory();
                    // Targets the Pictures folder under the external storage root. If it neither
                    // exists nor can be created, the click ends with no file and no toast.
                    imagePath = new File(path.getAbsolutePath(), Environment.DIRECTORY_PICTURES);

                    if (imagePath.exists() || imagePath.mkdirs()) {
                        // Names the file by the second with the pattern yyyyMMdd_HHmmss. Two saves
                        // within one second get the same path, and FileOutputStream truncates an
                        // existing file, so the second write replaces the first.
                        @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                        String filePathAndName = "/" + timeStamp + ".jpg";
                        FileOutputStream fos = new FileOutputStream(imagePath + filePathAndName);
                        // JPEG at quality 80 on the 0 to 100 scale; JPEG keeps no alpha channel,
                        // so the ARGB_8888 transparency is not stored.
                        composedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                        fos.close();
                        // File(parent, child) joins the folder and the slash-led name into the
                        // same path the stream just wrote.
                        file = new File(imagePath, filePathAndName);
                    } else {
                        return;
                    }
                } catch (IOException e) {
                    // An IOException from opening or closing the stream is logged and ends the
                    // click, so the toast below only shows after close succeeded.
                    e.printStackTrace();
                    return;
                }
                Toast toast = Toast.makeText(getApplicationContext(), this.getResources().getString(R.string.saveImage), Toast.LENGTH_SHORT);
                // Shows the saved message at the top of the screen; the return after it means no
                // activity starts for this button.
                toast.setGravity(Gravity.TOP, 0, 0);
                toast.show();
                return;

            case R.id.sendImage:
                try {
                    // Share writes into an images folder under the app's private cache. It reuses
                    // composedBitmap as last built and does not recompose.
                    imagePath = new File(getCacheDir(), "images");
                    if (imagePath.exists() || imagePath.mkdirs()) {
                        @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                        //noinspection StringConcatenationMissingWhitespace
                        String filePathAndName = "/" + timeStamp + ".jpg";
                        FileOutputStream fos = new FileOutputStream(imagePath + filePathAndName);
                        composedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                        fos.close();
                        file = new File(imagePath, filePathAndName);
                        // The authority is the package name plus .fileprovider. getUriForFile
                        // needs it to match the provider declared for this app, and that
                        // provider's paths must cover the cache images folder.
                        imageUri = FileProvider.getUriForFile(ImageEight.this, getPackageName() + ".fileprovider", file);
                    } else {
                        return;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }

                if (imageUri == null) return;

                Intent myShare = new Intent();

                myShare.setAction(Intent.ACTION_SEND);
                // Gives the receiving app read access to this content URI for the send.
                myShare.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                myShare.setDataAndType(imageUri, getContentResolver().getType(imageUri));
                // setType clears the data set on the line above, so the receiver gets the file
                // through EXTRA_STREAM with image/jpg as the declared type.
                myShare.setType("image/jpg");
                myShare.putExtra(android.content.Intent.EXTRA_TEXT, this.getResources().getString(R.string.app_title));
                myShare.putExtra(Intent.EXTRA_STREAM, imageUri);
                // Wraps the send in a chooser titled with app_title; the break hands it to the
                // shared startActivity.
                otherAct = Intent.createChooser(myShare, this.getResources().getString(R.string.app_title));
                break;
            default:
                return;
        }
        startActivity(otherAct);

    }

    /**
     * Decodes every layer again on each call and draws it onto a fresh 500 by 380 ARGB_8888
     * bitmap, which it stores in composedBitmap, shows in imageDay and returns. imageDay must
     * already be found, so this only runs once the onCreate timer has finished.
     */
    public final Bitmap composeImage() {

        backGround = BitmapFactory.decodeResource(this.getResources(), R.drawable.image08);
        titleMessage = BitmapFactory.decodeResource(this.getResources(), R.drawable.img_title00);
        titleBottom = BitmapFactory.decodeResource(this.getResources(), R.drawable.bottom_yellow);
        dayText = BitmapFactory.decodeResource(this.getResources(), R.drawable.imgtext08);
        composedBitmap = Bitmap.createBitmap(500, 380, Bitmap.Config.ARGB_8888);

        // DAY_OF_WEEK is always 1 to 7, so one case always sets bmpDay before it is drawn.
        switch (wDay) {
            case 1:
                bmpDay = BitmapFactory.decodeResource(this.getResources(), R.drawable.dom);
                break;
            case 2:
                bmpDay = BitmapFactory.decodeResource(this.getResources(), R.drawable.seg);
                break;
            case 3:
                bmpDay = BitmapFactory.decodeResource(this.getResources(), R.drawable.ter);
                break;
            case 4:
                bmpDay = BitmapFactory.decodeResource(this.getResources(), R.drawable.qua);
                break;
            case 5:
                bmpDay = BitmapFactory.decodeResource(this.getResources(), R.drawable.qui);
                break;
            case 6:
                bmpDay = BitmapFactory.decodeResource(this.getResources(), R.drawable.sex);
                break;
            case 7:
                bmpDay = BitmapFactory.decodeResource(this.getResources(), R.drawable.sab);
                break;
        }

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas = new Canvas(composedBitmap);

        // Draw order sets the layering: each later bitmap covers earlier ones where they overlap.
        // Each bitmap is placed at its decoded size, which decodeResource may scale for screen
        // density, and anything past 500 by 380 is cut off.
        canvas.drawBitmap(backGround, 0f, 0f, paint);
        canvas.drawBitmap(titleMessage, 10.0f, 0.0f, paint);
        // The strip starts at y 320, leaving 60 pixels to the 380 bottom edge; dayText is drawn at
        // the same point afterwards, so it lies on top of the strip.
        canvas.drawBitmap(titleBottom, 0.0f, 320.0f, paint);
        // The day image starts at x 175, y 270, 50 pixels above the strip, so it overlaps the
        // strip's top while dayText, drawn next, paints over it.
        canvas.drawBitmap(bmpDay, 175.0f, 270.0f, paint);
        canvas.drawBitmap(dayText, 0f, 320f, paint);

        imageDay.setImageBitmap(composedBitmap);
        return composedBitmap;
    }


    /**
     * Shows the layout with the content hidden; two seconds later hides relativeLayout, shows the
     * content, wires the buttons and composes the first picture.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.image_eight);

        layLayout = findViewById(R.id.linearLayout);
        relLayout = findViewById(R.id.relativeLayout);
        // This second lookup replaces the linearLayout result from two lines up, so layLayout
        // holds layoutContent from here on.
        layLayout = findViewById(R.id.layoutContent);

        // Until onFinish the content is hidden and its buttons have no listeners, so early taps do
        // nothing.
        layLayout.setVisibility(View.INVISIBLE);

        // Duration and interval are both 2000 ms, so onTick does nothing and onFinish runs once
        // after about two seconds.
        new CountDownTimer(2000, 2000) {

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {

                relLayout.setVisibility(View.GONE);
                layLayout.setVisibility(View.VISIBLE);
                // imageDay is first set here, which is why composeImage, which writes to it, is
                // only called below this line.
                imageDay = findViewById(R.id.getDay);

                ImageButton iBtLoad01 = findViewById(R.id.load01);
                iBtLoad01.setOnClickListener(ImageEight.this);

                ImageButton iBtLoad02 = findViewById(R.id.load02);
                iBtLoad02.setOnClickListener(ImageEight.this);

                ImageButton iBtEdit = findViewById(R.id.icEdit);
                iBtEdit.setOnClickListener(ImageEight.this);

                ImageButton iBtCam = findViewById(R.id.getCam);
                iBtCam.setOnClickListener(ImageEight.this);

                ImageButton iBtApps = findViewById(R.id.icApps);
                iBtApps.setOnClickListener(ImageEight.this);

                ImageButton iBtSave = findViewById(R.id.saveImage);
                iBtSave.setOnClickListener(ImageEight.this);

                ImageButton iBtShare = findViewById(R.id.sendImage);
                iBtShare.setOnClickListener(ImageEight.this);

                // Composes and shows the first picture, which also fills composedBitmap before any
                // save or share tap can reach onClick.
                Bitmap composedBitmap01 = composeImage();

                imageDay.setImageBitmap(composedBitmap01);

            }
        }.start();
    }
}
