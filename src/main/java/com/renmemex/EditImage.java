/*
 * Lets the user dress one of ten bundled pictures as a 500 by 380 card with a title, a coloured
 * bottom strip, a weekday badge and a typed caption, then save or share it. onCreate shows a
 * loading layout for three seconds; the timer's finish handler reveals the content, registers the
 * buttons and draws a first card from image01. Each style click rebuilds the card in composeImage,
 * draws the caption on the same canvas and writes a copy to Pictures. The send button instead
 * writes the current card to the cache and offers it through a FileProvider URI and the system
 * chooser.
 */
package com.renmemex;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

//--------------------------------------------------------------------------------------------------
public class EditImage extends Activity implements View.OnClickListener {

    public LinearLayout rootLayout;
    public LinearLayout contentLayout;
    /**
     * Shown during the three-second delay, then removed from layout with GONE.
     */
    public RelativeLayout loadingLayout;
    public ImageView imageView;
    /**
     * Composite card; created by the timer's finish handler or composeImage and read by both the
     * send and save paths.
     */
    public Bitmap resultBitmap;
    public Bitmap photoBitmap;
    public Bitmap titleBitmap;
    public Bitmap dayBitmap;
    public Bitmap bottomBitmap;
    public EditText captionEditText;
    public Canvas canvas;
    public Paint paint;
    public String caption;
    /**
     * Fixed when the instance is created; 1 is Sunday and 7 Saturday in Calendar's numbering.
     */
    public int dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
    /**
     * Reassigned by the send path (cache/images) and by saveToGallery (Pictures).
     */
    public File imageDir;
    /**
     * Last file written, by either the share or the gallery save.
     */
    public File sharedFile;
    /**
     * Content URI of the last cache JPEG, handed to the share intent.
     */
    public Uri shareUri;

    //----------------------------------------------------------------------------------------------
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_image);

        rootLayout = this.findViewById(R.id.linearLayout);
        loadingLayout = this.findViewById(R.id.relativeLayout);

        contentLayout = this.findViewById(R.id.layoutContent);
        // INVISIBLE rather than GONE, so the content keeps its space in the layout while the
        // loading view shows.
        contentLayout.setVisibility(View.INVISIBLE);

        // Duration and interval are both 3000 ms, so the timer only serves to fire onFinish three
        // seconds later; started from onCreate on the main thread, its callbacks run there and may
        // touch views.
        new CountDownTimer(3000, 3000) {

            @Override
            public void onTick(long millisUntilFinished) {}

            @Override
            public void onFinish() {
                loadingLayout.setVisibility(View.GONE);
                rootLayout.setBackgroundResource(R.color.back);
                contentLayout.setVisibility(View.VISIBLE);

                // Views are looked up and listeners registered only here, so onClick cannot fire
                // before imageView and captionEditText are set.
                imageView = findViewById(R.id.getDay);
                captionEditText = findViewById(R.id.editText);
                Button button;

                button = findViewById(R.id.paint1);
                // EditImage.this, because a bare this here would be the timer.
                button.setOnClickListener(EditImage.this);

                button = findViewById(R.id.paint2);
                button.setOnClickListener(EditImage.this);

                button = findViewById(R.id.paint3);
                button.setOnClickListener(EditImage.this);

                button = findViewById(R.id.paint4);
                button.setOnClickListener(EditImage.this);

                button = findViewById(R.id.paint5);
                button.setOnClickListener(EditImage.this);

                button = findViewById(R.id.paint6);
                button.setOnClickListener(EditImage.this);

                button = findViewById(R.id.paint7);
                button.setOnClickListener(EditImage.this);

                button = findViewById(R.id.paint8);
                button.setOnClickListener(EditImage.this);

                button = findViewById(R.id.paint9);
                button.setOnClickListener(EditImage.this);

                button = findViewById(R.id.paint10);
                button.setOnClickListener(EditImage.this);

                ImageButton imageButton;

                imageButton = findViewById(R.id.getHome);
                imageButton.setOnClickListener(EditImage.this);

                imageButton = findViewById(R.id.icMenu);
                imageButton.setOnClickListener(EditImage.this);

                imageButton = findViewById(R.id.sendImage);
                // Unlike the paint buttons, send is handled by onClick's sendImage case and skips
                // the gallery save.
                imageButton.setOnClickListener(EditImage.this);

                // The first card uses image01 and title00 with no bottom strip and no caption.
                photoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image01);
                titleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_title00);

                loadDayBitmap();
                // 500 by 380 canvas; the photo is drawn unscaled from the corner, so anything
                // beyond those bounds is clipped.
                resultBitmap = Bitmap.createBitmap(500, 380, Bitmap.Config.ARGB_8888);
                paint = new Paint(Paint.ANTI_ALIAS_FLAG);

                canvas = new Canvas(resultBitmap);
                canvas.drawBitmap(photoBitmap, 0, 0, paint);
                canvas.drawBitmap(titleBitmap, 10, 5, paint);
                // Badge here sits at (175,320), unlike composeImage, which places it at (10,270).
                canvas.drawBitmap(dayBitmap, 175, 320, paint);
                imageView.setImageBitmap(resultBitmap);
            }
        }.start();
    }

    //----------------------------------------------------------------------------------------------
    @Override
    public void onClick(View view) {
        // Navigation returns without saving, style cases reach saveToGallery after the switch, and
        // sendImage returns after opening the chooser.
        switch (view.getId()) {
            case R.id.getHome:
                startActivity(new Intent(this, MainActivity.class));
                return;
            case R.id.icMenu:
                startActivity(new Intent(this, MenuImages.class));
                return;
            case R.id.paint1:
                // Each style picks a photo, title and bottom-strip colour, then a caption colour;
                // all share text size 20 and the same placement.
                photoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image01);
                titleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_title00);
                bottomBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bottom_blue);
                composeImage();
                paint.setTextSize(20);
                paint.setColor(Color.WHITE);
                paint.setTextAlign(Paint.Align.CENTER);
                // Centre anchor x = 500/2 - 2 = 248, baseline 365, which falls inside the bottom
                // strip drawn from y 320.
                int xPosition = (canvas.getWidth()/2)-2;
                canvas.drawText(caption, xPosition, 365, paint);
                // Set again so the view reflects the caption drawn after composeImage.
                imageView.setImageBitmap(resultBitmap);
                break;
            case R.id.paint2:
                // Second style: image02, title01, pink strip, white text.
                photoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image02);
                titleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_title01);
                bottomBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bottom_pink);
                composeImage();
                paint.setTextSize(20);
                paint.setColor(Color.WHITE);
                paint.setTextAlign(Paint.Align.CENTER);
                xPosition = (canvas.getWidth()/2)-2;
                canvas.drawText(caption, xPosition, 365, paint);
                imageView.setImageBitmap(resultBitmap);
                break;
            case R.id.paint3:
                // Third style: red strip with yellow text.
                photoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image03);
                titleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_title02);
                bottomBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bottom_red);
                composeImage();
                paint.setTextSize(20);
                paint.setColor(Color.YELLOW);
                paint.setTextAlign(Paint.Align.CENTER);
                xPosition = (canvas.getWidth()/2)-2;
                canvas.drawText(caption, xPosition, 365, paint);
                imageView.setImageBitmap(resultBitmap);
                break;
            case R.id.paint4:
                photoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image04);
                titleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_title03);
                bottomBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bottom_white);
                composeImage();
                paint.setTextSize(20);
                paint.setColor(Color.BLUE);
                paint.setTextAlign(Paint.Align.CENTER);
                xPosition = (canvas.getWidth()/2)-2;
                canvas.drawText(caption, xPosition, 365, paint);
                imageView.setImageBitmap(resultBitmap);
                break;
            case R.id.paint5:
                photoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image05);
                titleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_title00);
                bottomBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bottom_yellow);
                composeImage();
                paint.setTextSize(20);
                paint.setColor(Color.RED);
                paint.setTextAlign(Paint.Align.CENTER);
                xPosition = (canvas.getWidth()/2)-2;
                canvas.drawText(caption, xPosition, 365, paint);
                imageView.setImageBitmap(resultBitmap);
                break;
            case R.id.paint6:
                // Styles six to ten reuse the five strip colours in the same order with photos
                // image06 to image10.
                photoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image06);
                titleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_title01);
                bottomBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bottom_blue);
                composeImage();
                paint.setTextSize(20);
                paint.setColor(Color.WHITE);
                paint.setTextAlign(Paint.Align.CENTER);
                xPosition = (canvas.getWidth()/2)-2;
                canvas.drawText(caption, xPosition, 365, paint);
                imageView.setImageBitmap(resultBitmap);
                break;
            case R.id.paint7:
                photoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image07);
                titleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_title02);
                bottomBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bottom_pink);
                composeImage();
                paint.setTextSize(20);
                paint.setColor(Color.WHITE);
                paint.setTextAlign(Paint.Align.CENTER);
                xPosition = (canvas.getWidth()/2)-2;
                canvas.drawText(caption, xPosition, 365, paint);
                imageView.setImageBitmap(resultBitmap);
                break;
            case R.id.paint8:
                photoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image08);
                titleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_title03);
                bottomBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bottom_red);
                composeImage();
                paint.setTextSize(20);
                paint.setColor(Color.YELLOW);
                paint.setTextAlign(Paint.Align.CENTER);
                xPosition = (canvas.getWidth()/2)-2;
                canvas.drawText(caption, xPosition, 365, paint);
                imageView.setImageBitmap(resultBitmap);
                break;
            case R.id.paint9:
                photoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image09);
                titleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_title00);
                bottomBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bottom_white);
                composeImage();
                paint.setTextSize(20);
                paint.setColor(Color.BLUE);
                paint.setTextAlign(Paint.Align.CENTER);
                xPosition = (canvas.getWidth()/2)-2;
                canvas.drawText(caption, xPosition, 365, paint);
                imageView.setImageBitmap(resultBitmap);
                break;
            case R.id.paint10:
                photoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image10);
                titleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_title01);
                bottomBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bottom_yellow);
                composeImage();
                paint.setTextSize(20);
                paint.setColor(Color.RED);
                paint.setTextAlign(Paint.Align.CENTER);
                xPosition = (canvas.getWidth()/2)-2;
                canvas.drawText(caption, xPosition, 365, paint);
                imageView.setImageBitmap(resultBitmap);
                break;
            case R.id.sendImage:
                try {
                    // Shares whatever resultBitmap holds now, so before any style click it is the
                    // first card from the timer.
                    imageDir = new File(getCacheDir(), "images");

                    // Proceeds when the folder exists or can be created; otherwise the send is
                    // dropped without a message.
                    if (imageDir.exists() || imageDir.mkdirs()) {
                        // Second-resolution stamp: two sends in one second reuse the name and the
                        // later write replaces the earlier.
                        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());

                        String fileName = "/" + timeStamp + ".jpg";

                        FileOutputStream fileOutputStream = new FileOutputStream(imageDir + fileName);

                        resultBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
                        fileOutputStream.close();

                        sharedFile = new File(imageDir, fileName);

                        // getUriForFile maps the cache file to a content URI under the authority
                        // package name plus .fileprovider, throwing IllegalArgumentException if
                        // that provider does not cover the folder.
                        shareUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", sharedFile);
                    } else {
                        return;
                    }
                } catch (IOException e) { e.printStackTrace(); return; }

                // Null only when no share file has been written yet.
                if (shareUri == null) {
                    return;
                }

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // The read grant lets the receiving app open the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(shareUri, getContentResolver().getType(shareUri));
                // setType clears the data URI set just above, so the image reaches the receiver
                // through EXTRA_STREAM, and this type is what receivers match on.
                intent.setType("image/jpg");
                intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_title));
                intent.putExtra(Intent.EXTRA_STREAM, shareUri);
                // The chooser asks the user for a target app each time, titled with the app_title
                // string.
                startActivity(Intent.createChooser(intent, getResources().getString(R.string.app_title)));
                // Returns so sharing does not also write a gallery copy.
                return;
            default:
                return;
        }

        // Every style click stores a JPEG in Pictures.
        saveToGallery();
    }

    //----------------------------------------------------------------------------------------------
    public final void saveToGallery() {
        try {
            imageDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), Environment.DIRECTORY_PICTURES);

            // Returns without the toast when Pictures is missing and cannot be made.
            if (!imageDir.exists() && !imageDir.mkdirs()) {
                return;
            }

            List<String> imagesList = new ArrayList<>();

            for(int i=0; i<10; i++)  {
                String itemLoaded = String.valueOf(i);
                imagesList.add(itemLoaded);
            }

            // Shuffled digits 0 to 9; the single-pass loop below takes the first as the file
            // suffix.
            Collections.shuffle(imagesList);

            for (int i=0; i<1; i++) {
                // Example: a first entry of 7 gives <savedImage>07.jpg; with ten possible names, a
                // later save drawing the same digit truncates and replaces the earlier file.
                String fileName = "/" + getResources().getString(R.string.savedImage) + "0" + imagesList.get(i) + ".jpg";
                FileOutputStream fileOutputStream = new FileOutputStream(imageDir + fileName);
                resultBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
                fileOutputStream.close();
                // Also overwrites sharedFile, the field the send path sets.
                sharedFile = new File(imageDir, fileName);
            }
        } catch (IOException e) { e.printStackTrace(); return; }

        // Skipped by the mkdirs early return and after an IOException.
        Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.saveImage), Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.TOP, 0, 0);
        toast.show();
    }

    //----------------------------------------------------------------------------------------------
    public final void composeImage() {
        // Refreshes the badge and reads the caption the caller draws after this returns.
        loadDayBitmap();
        caption = captionEditText.getText().toString();
        // New bitmap, paint and canvas each call; the caller draws its text with this paint on
        // this canvas.
        resultBitmap = Bitmap.createBitmap(500, 380, Bitmap.Config.ARGB_8888);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        canvas = new Canvas(resultBitmap);
        // Back to front: photo unscaled at the origin, title at (10,5), bottom strip from y 320,
        // badge at (10,270) just above the strip.
        canvas.drawBitmap(photoBitmap, 0, 0, paint);
        canvas.drawBitmap(titleBitmap, 10, 5, paint);
        canvas.drawBitmap(bottomBitmap, 0, 320, paint);
        canvas.drawBitmap(dayBitmap, 10, 270, paint);
        imageView.setImageBitmap(resultBitmap);
    }

    //----------------------------------------------------------------------------------------------
    public final void loadDayBitmap() {
        // Same 1-to-7 mapping as CamCapture: Sunday's badge for 1 through Saturday's for 7.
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
