/*
 * Renders a 500 by 380 pixel card from fixed drawables and a weekday-specific layer, displays it,
 * and either saves it as a JPEG in the public Pictures folder or shares it from the app cache with
 * a FileProvider URI. onCreate shows a loading layout for two seconds. The timer's onFinish then
 * reveals the content, binds the preview, wires every button to onClick and composes the card into
 * composedBitmap. Saving recomposes first. Sharing reuses the last composed bitmap. The other
 * buttons only launch other activities.
 */
package com.renmemex;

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

public class ImageThree extends Activity implements View.OnClickListener {
    public ImageView dayImage;
    public Canvas canvas;
    public Paint paint;
    /**
     * Layer bitmaps and their composite, all replaced on each composeImage call. composedBitmap is
     * the one that onClick's save and share branches compress.
     */
    public Bitmap backgroundBitmap, titleBitmap, dayBitmap, textBitmap, bottomBitmap, composedBitmap;
    /**
     * Set by each save or share to the folder that operation wrote into.
     */
    public File imageDir;
    public File savedFile;
    /**
     * Only the share branch assigns it, and it keeps its previous value between clicks.
     */
    public Uri shareUri;
    public RelativeLayout loadingLayout;
    public LinearLayout contentLayout;
    /**
     * Calendar numbers Sunday as 1 through Saturday as 7. The value is taken when the object is
     * created and never updated afterwards.
     */
    public int dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);

    @Override
    public void onClick(View v) {
        Intent i;
        // Buttons get this listener only in onFinish, so nothing responds to taps during the
        // loading phase.
        switch (v.getId()) {
            // load01 and load02 move to the adjacent screens, ImageTwo and ImageFour.
            case R.id.load01:
                i = new Intent(ImageThree.this, ImageTwo.class);
                startActivity(i);
                break;
            case R.id.load02:
                i = new Intent(ImageThree.this, ImageFour.class);
                startActivity(i);
                break;
            case R.id.icEdit:
                i = new Intent(ImageThree.this, EditImage.class);
                startActivity(i);
                break;
            case R.id.getCam:
                i = new Intent(ImageThree.this, CamCapture.class);
                startActivity(i);
                break;
            case R.id.icApps:
                i = new Intent(ImageThree.this, MainApps.class);
                startActivity(i);
                break;
            case R.id.saveImage:
                // A fresh composition keeps the preview and the saved file identical.
                Bitmap postImage = composeImage();
                dayImage.setImageBitmap(postImage);
                try {
                    File sdCard = Environment.getExternalStorageDirectory();
                    imageDir = new File(sdCard.getAbsolutePath(), Environment.DIRECTORY_PICTURES);
                    // mkdirs runs only if the folder is absent. A failed creation breaks out with
                    // no file and no toast.
                    if (!imageDir.exists() && !imageDir.mkdirs()) {
                        break;
                    } else {
                        SimpleDateFormat dateFormat =
                                new SimpleDateFormat("yyyyMMdd_HHmmss",
                                        Locale.getDefault());
                        // The timestamp is precise to the second, so two saves in one second share
                        // a name and the later write truncates the earlier file.
                        String newPicFile = "/" +
                                dateFormat.format(new Date()) + ".jpg";
                        // Joins the folder path with newPicFile, which carries its own leading
                        // slash, giving Pictures/<timestamp>.jpg.
                        String outPath = imageDir + newPicFile;
                        FileOutputStream outFile = new FileOutputStream(outPath);
                        // JPEG output at quality 80 of 100.
                        composedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, outFile);
                        outFile.close();
                        savedFile = new File(imageDir, newPicFile);
                    }//end else
                } catch (IOException e) {
                    // On an I/O error the trace is printed and break skips the success toast.
                    e.printStackTrace();
                    break;
                }
                // Reached only when writing and closing succeeded.
                Toast toast = Toast.makeText(getApplicationContext(),
                        getResources().getString(R.string.saveImage), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.TOP, 0, 0);
                toast.show();
                break;
            case R.id.sendImage:
                try {
                    // A subfolder of the private cache. getUriForFile throws
                    // IllegalArgumentException unless the provider's path configuration includes
                    // it.
                    imageDir = new File (getCacheDir(),"images");
                    if (!imageDir.exists() && !imageDir.mkdirs()){
                        break;
                    }else {
                        SimpleDateFormat dateFormat =
                                new SimpleDateFormat("yyyyMMdd_HHmmss",
                                        Locale.getDefault());
                        String newPicFile = "/" +
                                dateFormat.format(new Date()) + ".jpg";
                        String outPath = imageDir + newPicFile;
                        FileOutputStream outFile = new FileOutputStream(outPath);
                        // Compresses the bitmap from the last composeImage call without redrawing.
                        // onFinish composes before attaching listeners, so it is set by now.
                        composedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, outFile);
                        outFile.close();
                        savedFile = new File(imageDir, newPicFile);
                        // The authority is the package name plus ".fileprovider" and must match
                        // the provider's declared authority.
                        shareUri = FileProvider.getUriForFile(this,
                                getPackageName() + ".fileprovider", savedFile);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    break;
                }
                if (shareUri == null) {
                    break;
                }
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                // Gives the chosen receiver read access to the content URI for this share.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.setDataAndType(shareUri, getContentResolver().getType(shareUri));
                // setType clears the data URI assigned above, so the file is delivered through
                // EXTRA_STREAM.
                shareIntent.setType("image/jpg");
                shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_title));
                shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
                // The chooser asks the user for a target on every share and is titled with the app
                // title.
                Intent sharePic = Intent.createChooser(shareIntent, getResources().getString(R.string.app_title));
                startActivity(sharePic);
                break;
        }
    }

    /**
     * Decodes four fixed drawables and a weekday drawable, paints them onto a new ARGB bitmap,
     * shows it in dayImage and returns it. It relies on dayImage having been bound in onFinish.
     * Each call allocates new bitmaps and replaces the fields.
     */
    public final Bitmap composeImage() {
        backgroundBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.image03);
        titleBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.img_title03);
        bottomBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.bottom_white);
        textBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.imgtext03);
        composedBitmap = Bitmap.createBitmap(500, 380, Bitmap.Config.ARGB_8888);
        // Example: a Monday gives DAY_OF_WEEK 2 and picks the seg drawable. Calendar returns only
        // 1 to 7, so a case always matches.
        switch (dayOfWeek) {
            case 1:
                dayBitmap = BitmapFactory.decodeResource(getResources(),
                        R.drawable.dom);
                break;
            case 2:
                dayBitmap = BitmapFactory.decodeResource(getResources(),
                        R.drawable.seg);
                break;
            case 3:
                dayBitmap = BitmapFactory.decodeResource(getResources(),
                        R.drawable.ter);
                break;
            case 4:
                dayBitmap = BitmapFactory.decodeResource(getResources(),
                        R.drawable.qua);
                break;
            case 5:
                dayBitmap = BitmapFactory.decodeResource(getResources(),
                        R.drawable.qui);
                break;
            case 6:
                dayBitmap = BitmapFactory.decodeResource(getResources(),
                        R.drawable.sex);
                break;
            case 7:
                dayBitmap = BitmapFactory.decodeResource(getResources(),
                        R.drawable.sab);
                break;
        }
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas = new Canvas(composedBitmap);
        // Later draws overlay earlier ones. The background is at the origin and the title at x 10.
        // The strip starts at row 320, leaving 60 rows below it. The day layer sits at (175, 270),
        // 50 rows above the strip. The text layer is painted last at the strip's origin, on top of
        // both.
        canvas.drawBitmap(backgroundBitmap, 0, 0, paint);
        canvas.drawBitmap(titleBitmap, 10, 0, paint);
        canvas.drawBitmap(bottomBitmap, 0, 320, paint);
        canvas.drawBitmap(dayBitmap, 175, 270, paint);
        canvas.drawBitmap(textBitmap, 0, 320, paint);
        dayImage.setImageBitmap(composedBitmap);
        return composedBitmap;
    }//end method

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_three);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        loadingLayout = (RelativeLayout) findViewById (R.id.relativeLayout);
        contentLayout = (LinearLayout) findViewById (R.id.layoutContent);
        // INVISIBLE hides the content but keeps its layout space while loading.
        contentLayout.setVisibility (View.INVISIBLE);
        // Show the content after a two-second loading screen
        new CountDownTimer (2000,2000) {

            // The interval matches the duration, so ticks carry no work and setup happens in
            // onFinish.
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // Runs on the main thread after about two seconds and exchanges the loading layout
                // for the content.
                loadingLayout.setVisibility (View.GONE);
                contentLayout.setVisibility (View.VISIBLE);
                // Bound before the composeImage call below, which writes into this view.
                dayImage = (ImageView) findViewById(R.id.getDay);
                ImageButton load01 = (ImageButton) findViewById(R.id.load01);
                load01.setOnClickListener(ImageThree.this);
                ImageButton load02 = (ImageButton) findViewById(R.id.load02);
                load02.setOnClickListener(ImageThree.this);
                ImageButton icEdit = (ImageButton) findViewById(R.id.icEdit);
                icEdit.setOnClickListener(ImageThree.this);
                ImageButton getCam = (ImageButton) findViewById(R.id.getCam);
                getCam.setOnClickListener(ImageThree.this);
                ImageButton icApps = (ImageButton) findViewById(R.id.icApps);
                icApps.setOnClickListener(ImageThree.this);
                ImageButton saveImage = (ImageButton) findViewById(R.id.saveImage);
                saveImage.setOnClickListener(ImageThree.this);
                ImageButton sendImage = (ImageButton) findViewById(R.id.sendImage);
                sendImage.setOnClickListener(ImageThree.this);
                // Composes once before any handler can fire, so the share branch always has
                // composedBitmap available.
                Bitmap postImage = composeImage();
                dayImage.setImageBitmap(postImage);
            }
        }.start ();
    }
}//end class
