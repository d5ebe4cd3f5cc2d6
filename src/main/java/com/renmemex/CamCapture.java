/*
 * Takes a photo with the device camera and turns it into a 600 by 600 card: the shot stretched to
 * fill the square, a title image, a weekday badge and, after a style button is pressed, overlay
 * layers, a bottom strip and the typed caption. onCreate writes the img_alpha bitmap to the cache,
 * creates an empty temp file beside it and hands that file to the camera app through a
 * FileProvider URI. onActivityResult decodes the photo, draws the first card and only then wires
 * the buttons. Each style click rebuilds the card through composeImage, adds the caption and saves
 * a JPEG to the public Pictures folder.
 */
package com.renmemex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import listeners.SendImageListener;

//--------------------------------------------------------------------------------------------------
public class CamCapture extends Activity implements View.OnClickListener {
    //----------------------------------------------------------------------------------------------
    public static final int INITIAL_VALUE = 0x00;
    /**
     * Request code passed to startActivityForResult and matched in onActivityResult, so only the
     * camera's answer builds the card.
     */
    private static final int REQUEST_TAKE_PHOTO = 0x63;

    /**
     * Absolute path of the temp file the camera writes into; kept across recreation by
     * onSaveInstanceState and reset to null once a result arrives.
     */
    public String capturePath;
    public String timeStamp;
    public String caption;
    public String fileName;
    /**
     * Last file written by saveToGallery or saveToCache; each call replaces it.
     */
    public File savedFile;
    /**
     * Shared by saveToCache (cache/images) and saveToGallery (Pictures), so whichever ran last
     * decides its value; onCreate relies on saveToCache having just set it.
     */
    public File imageDir;
    public File captureFile;
    public File pendingFile;
    /**
     * FileProvider URI of the latest cache JPEG, or null when saveToCache's write did not
     * complete.
     */
    public Uri imageUri;
    public Uri outputUri;
    public Intent captureIntent;
    /**
     * The composite shown in imageView and written to disk; each redraw allocates a new bitmap
     * rather than drawing over the old one.
     */
    public Bitmap resultBitmap;
    public Bitmap photoBitmap;
    public Bitmap titleBitmap;
    public Bitmap dayBitmap;
    public Bitmap bottomBitmap;
    public Bitmap camBitmap;
    public Bitmap camOverlayBitmap;
    public ImageView imageView;
    public EditText captionEditText;
    public Paint paint;
    public Canvas canvas;

    /**
     * Calendar numbers Sunday as 1 through Saturday as 7; read once when the instance is created,
     * so the badge keeps the day the activity was opened even past midnight.
     */
    public int dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);

    //----------------------------------------------------------------------------------------------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cam_capture);

        // This bitmap is what saveToCache compresses into the cache before the camera starts;
        // onActivityResult later replaces it.
        resultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_alpha);
        imageView = this.findViewById(R.id.getDay);

        captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // When no app handles the capture intent, nothing is launched and no listeners are set. A
        // capture still under way when the activity was recreated keeps its file and its camera.
        if (savedInstanceState != null && savedInstanceState.getString("capturePath") != null) {
            // Restoring the path lets onActivityResult decode the file the camera wrote while this
            // activity was being recreated.
            capturePath = savedInstanceState.getString("capturePath");
            captureFile = new File(capturePath);
        } else if (captureIntent.resolveActivity(getPackageManager()) != null) {
            // pendingFile stays null if temp-file creation throws, which skips the launch below.
            pendingFile = null;

            try { // Create the capture target file in the cache dir.
                // Must run first: it sets timeStamp and imageDir, which createTempFile uses as
                // prefix and folder.
                saveToCache();
                // createTempFile adds a random number after the prefix, so this empty target never
                // clashes with the JPEG saveToCache just wrote under the same timestamp.
                captureFile = File.createTempFile(timeStamp, ".jpg", imageDir);
                capturePath = captureFile.getAbsolutePath();
                pendingFile = captureFile;
            } catch (IOException e) { e.getStackTrace(); }

            if (pendingFile != null) {
                // The camera app runs in another process, so it gets a content URI from the app's
                // FileProvider instead of a raw path; the authority is the package name plus
                // .fileprovider.
                outputUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", pendingFile);

                // Read and write grants let the camera app open the URI for output.
                captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                // With EXTRA_OUTPUT set, the full-size photo goes into captureFile, which is why
                // onActivityResult reads the path rather than the result intent.
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
                startActivityForResult(captureIntent, REQUEST_TAKE_PHOTO);
            }
        }
    }

    //----------------------------------------------------------------------------------------------
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == RESULT_OK) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only pass: fills outWidth and outHeight without allocating pixels.
            options.inJustDecodeBounds = true;
            options.inScaled = true;
            BitmapFactory.decodeFile(capturePath, options);
            int widthCut = options.outWidth/600;
            int heightCut = options.outHeight/600;
            // Example: a 4000 by 3000 photo gives 6 and 5, so 5; the decoder rounds inSampleSize
            // down to a power of two, 4, yielding 1000 by 750. A side under 600 gives 0, which the
            // decoder treats as 1.
            int sampleSize = Math.min(widthCut, heightCut);
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            options.inPurgeable = true;
            resultBitmap = BitmapFactory.decodeFile(capturePath, options);
            // captureFile names the same file as capturePath; photoBitmap is the layer the first
            // draw and composeImage use.
            photoBitmap = BitmapFactory.decodeFile(captureFile + "", options);

            loadDayBitmap();
            titleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_title03);

            // The card is always 600 by 600 and the photo is stretched into it with no aspect
            // correction, so a 4:3 landscape shot is squeezed horizontally.
            resultBitmap = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            canvas = new Canvas(resultBitmap);
            canvas.drawBitmap(photoBitmap, null, new RectF(0, 0, 600, 600), null);
            // Title scaled into the 350 by 90 box at (10,10); the badge keeps its own size with
            // its top-left at (275,540).
            canvas.drawBitmap(titleBitmap, null, new RectF(10, 10, 360, 100), paint);
            canvas.drawBitmap(dayBitmap, 275, 540, paint);
            imageView.setImageBitmap(resultBitmap);

            // Listeners are registered only after a successful capture, so a cancelled capture
            // leaves the buttons inert and onClick never runs before photoBitmap and
            // captionEditText are set.
            imageView = this.findViewById(R.id.getDay);
            imageView.setOnClickListener(this);
            imageView.setImageBitmap(resultBitmap);
            captionEditText = this.findViewById(R.id.editText);

            Button button;

            button = this.findViewById(R.id.paint1);
            button.setOnClickListener(this);

            button = this.findViewById(R.id.paint2);
            button.setOnClickListener(this);

            button = this.findViewById(R.id.paint3);
            button.setOnClickListener(this);

            button = this.findViewById(R.id.paint4);
            button.setOnClickListener(this);

            button = this.findViewById(R.id.paint5);
            button.setOnClickListener(this);

            ImageButton imageButton;

            imageButton = this.findViewById(R.id.getHome);
            imageButton.setOnClickListener(this);

            imageButton = this.findViewById(R.id.icMenu);
            imageButton.setOnClickListener(this);

            imageButton = this.findViewById(R.id.sendImage);
            // The send button goes to a separate listener object instead of this activity's
            // onClick.
            imageButton.setOnClickListener(new SendImageListener(this));
        }
        // The capture is over, so a later recreation starts a new one.
        capturePath = null;
    }

    //----------------------------------------------------------------------------------------------
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The only state kept across recreation; bitmaps and the composed card are rebuilt, not
        // saved.
        outState.putString("capturePath", capturePath);
    }

    //----------------------------------------------------------------------------------------------
    @Override
    public void onClick(View view) {
        // Home and menu leave without saving; each style case redraws and captions, then reaches
        // saveToGallery after the switch; other ids return.
        switch (view.getId()) {
            case R.id.getHome:
                startActivity(new Intent(this, MainActivity.class));
                return;
            case R.id.icMenu:
                startActivity(new Intent(this, MenuImages.class));
                return;
            case R.id.paint1:
                // composeImage assigns a new Paint of its own, so the text settings below land on
                // that one.
                paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                titleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_title00);
                camBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cam01);
                // Both layers decode the same drawable; composeImage draws one at (-50,150),
                // partly off the left edge, and the other at (380,0).
                camOverlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cam01);
                composeImage();
                paint.setTextSize(25);
                paint.setColor(Color.RED);
                paint.setTextAlign(Paint.Align.CENTER);
                // Centre-aligned text anchored at x = 600/2 - 2 = 298, baseline 575, inside the
                // bottom strip that composeImage draws from y 400.
                int xPosition = (canvas.getWidth()/2)-2;
                canvas.drawText(caption, xPosition, 575, paint);
                // Set again so the view shows the caption drawn after composeImage.
                imageView.setImageBitmap(resultBitmap);
                break;
            case R.id.paint2:
                // Styles differ only in title image, cam drawable and text colour: this one uses
                // title01, cam02 and blue.
                paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                titleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_title01);
                camBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cam02);
                camOverlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cam02);
                composeImage();
                paint.setTextSize(25);
                paint.setColor(Color.BLUE);
                paint.setTextAlign(Paint.Align.CENTER);
                xPosition = (canvas.getWidth()/2)-2;
                canvas.drawText(caption, xPosition, 575, paint);
                imageView.setImageBitmap(resultBitmap);
                break;
            case R.id.paint3:
                paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                titleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_title02);
                camBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cam03);
                camOverlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cam03);
                composeImage();
                paint.setTextSize(25);
                paint.setColor(Color.RED);
                paint.setTextAlign(Paint.Align.CENTER);
                xPosition = (canvas.getWidth()/2)-2;
                canvas.drawText(caption, xPosition, 575, paint);
                imageView.setImageBitmap(resultBitmap);
                break;
            case R.id.paint4:
                // Fourth style: title03, cam04 and blue text.
                paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                titleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_title03);
                camBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cam04);
                camOverlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cam04);
                composeImage();
                paint.setTextSize(25);
                paint.setColor(Color.BLUE);
                paint.setTextAlign(Paint.Align.CENTER);
                xPosition = (canvas.getWidth()/2)-2;
                canvas.drawText(caption, xPosition, 575, paint);
                imageView.setImageBitmap(resultBitmap);
                break;
            case R.id.paint5:
                // Fifth style reuses title00 with cam05 and red text.
                paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                titleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_title00);
                camBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cam05);
                camOverlayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.cam05);
                composeImage();
                paint.setTextSize(25);
                paint.setColor(Color.RED);
                paint.setTextAlign(Paint.Align.CENTER);
                xPosition = (canvas.getWidth()/2)-2;
                canvas.drawText(caption, xPosition, 575, paint);
                imageView.setImageBitmap(resultBitmap);
                break;
            default:
                return;
        }

        // Runs once per style click, so every click stores a JPEG.
        saveToGallery();
    }

    //----------------------------------------------------------------------------------------------
    public final void saveToGallery() {
        try {
            // Public Pictures folder on shared external storage, outside the app's private
            // directories.
            imageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), Environment.DIRECTORY_PICTURES);

            // Returns silently, without the toast, when the folder is missing and cannot be made.
            if (!imageDir.exists() && !imageDir.mkdirs()) {
                return;
            }

            List<String> imagesList = new ArrayList<>();

            for(int i=0; i<5; i++)  {
                String itemLoaded = String.valueOf(i);
                imagesList.add(itemLoaded);
            }

            // Shuffled digits 0 to 4 whose first entry picks the file suffix; the loop below runs
            // exactly once.
            Collections.shuffle(imagesList);

            for (int i=0; i<1; i++) {
                // For example, a first entry of 3 gives <savedImage>_cam03.jpg; with only five
                // names, FileOutputStream truncates and replaces an earlier save that drew the
                // same digit.
                String fileName = "/" + getResources().getString(R.string.savedImage) + "_cam0" + imagesList.get(i) + ".jpg";
                FileOutputStream fileOutputStream = new FileOutputStream(imageDir + fileName);
                // JPEG at quality 80; the stream is closed only after compress returns.
                resultBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
                fileOutputStream.close();
                // imageDir plus the slash-prefixed name resolves to the path just written.
                savedFile = new File(imageDir, fileName);
            }
        } catch (IOException e) { e.printStackTrace(); return; }

        // Skipped by the mkdirs early return and after an IOException.
        Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.saveImage), Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP, 0, 0);
        toast.show();
    }

    //----------------------------------------------------------------------------------------------
    public final void saveToCache() {
        // Cleared first, so a write that fails leaves no earlier URI for the share.
        imageUri = null;
        try {
            // Private cache folder, the directory the FileProvider URI below points into.
            imageDir = new File(getCacheDir(), "images");

            if (!imageDir.exists() && !imageDir.mkdirs()) {
                return;
            }

            // Second-resolution stamp, so two calls within one second write the same name and the
            // later replaces the earlier.
            timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());

            fileName = "/" + timeStamp + ".jpg";

            FileOutputStream fileOutputStream = new FileOutputStream(imageDir + fileName);

            // Compresses whatever resultBitmap holds now; when called from onCreate that is the
            // img_alpha image.
            resultBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
            fileOutputStream.close();

            savedFile = new File(imageDir, fileName);

            imageUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", savedFile);
        } catch (IOException e) { e.printStackTrace(); }
    }

    //----------------------------------------------------------------------------------------------
    public final void composeImage() {
        // Refreshes the badge and reads the caption, which the caller then draws on this canvas
        // after composeImage returns.
        loadDayBitmap();
        caption = captionEditText.getText().toString();

        bottomBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bottom_all);
        // A fresh bitmap and canvas each call, so layers from the previous style never carry over.
        resultBitmap = Bitmap.createBitmap(600, 600, Bitmap.Config.ARGB_8888);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        canvas = new Canvas(resultBitmap);
        // Layers are painted back to front in this order: photo, two cam overlays, title, bottom
        // strip, badge.
        canvas.drawBitmap(photoBitmap, null, new RectF(0, 0, 600, 600), null);

        // An x of -50 puts part of the overlay past the left edge, where the canvas clips it.
        canvas.drawBitmap(camBitmap, -50, 150, paint);
        canvas.drawBitmap(camOverlayBitmap, 380, 0, paint);

        canvas.drawBitmap(titleBitmap, null, new RectF(10, 10, 460, 90), paint);
        // Bottom strip scaled into the lower third, y 400 to 600, where the badge at (275,445) and
        // the caption at baseline 575 sit.
        canvas.drawBitmap(bottomBitmap, null, new RectF(0, 400, 600, 600), paint);
        canvas.drawBitmap(dayBitmap, 275, 445, paint);
        imageView.setImageBitmap(resultBitmap);
    }

    //----------------------------------------------------------------------------------------------
    public final void loadDayBitmap() {
        // Maps Calendar.DAY_OF_WEEK, 1 for Sunday through 7 for Saturday, to one badge drawable;
        // every value Calendar returns has a case.
        switch (dayOfWeek) {
            case 1:
                dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dom);
                break;
            case 2:
                dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.seg);
                break;
            case 3:
                dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ter);
                break;
            case 4:
                dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.qua);
                break;
            case 5:
                dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.qui);
                break;
            case 6:
                dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sex);
                break;
            case 7:
                dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sab);
                break;
        }
    }

    //----------------------------------------------------------------------------------------------
}
//--------------------------------------------------------------------------------------------------
