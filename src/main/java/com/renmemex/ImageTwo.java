/*
 * Shows one picture card for the current weekday and lets the user save it, share it, or open
 * other screens. On creation the content stays hidden for two seconds. Then the timer finds the
 * image view, wires seven buttons to onClick and draws the card through composeImage. composeImage
 * keeps every layer and the result in fields, so the save and share branches of onClick reuse
 * composedBitmap. imageView must be found before composeImage runs, and the buttons get their
 * listener at that same moment.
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

public class ImageTwo extends Activity implements View.OnClickListener {
    public Bitmap backgroundBitmap;
    public Bitmap titleBitmap;
    public Bitmap bottomBitmap;
    public Bitmap dayBitmap;
    public Bitmap textBitmap;
    public Bitmap composedBitmap;
    public Canvas canvas;
    public Paint paint;
    public LinearLayout contentLayout;
    public RelativeLayout loadingLayout;

    public ImageView imageView;
    public Uri shareUri;
    public File imagesDir;

    public File savedFile;

    /**
     * Calendar numbers days from 1 for Sunday to 7 for Saturday. The value is read once, when the
     * activity object is built, so a card left open past midnight keeps the earlier day.
     */
    public int dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);

    /**
     * Decodes every layer again on each call and draws onto a fresh 500 by 380 ARGB bitmap,
     * replacing composedBitmap. It also puts the result into imageView, so imageView must already
     * be assigned.
     */
    public final Bitmap composeImage() {
        backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image02);
        titleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_title02);
        bottomBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bottom_yellow);
        textBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.imgtext02);
        composedBitmap = Bitmap.createBitmap(500, 380, Bitmap.Config.ARGB_8888);

        // Calendar only yields 1 to 7, so exactly one branch assigns dayBitmap.
        if (dayOfWeek == 1) {
            dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.dom);
        } else if (dayOfWeek == 2) {
            dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.seg);
        } else if (dayOfWeek == 3) {
            dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ter);
        } else if (dayOfWeek == 4) {
            dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.qua);
        } else if (dayOfWeek == 5) {
            dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.qui);
        } else if (dayOfWeek == 6) {
            dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sex);
        } else if (dayOfWeek == 7) {
            dayBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.sab);
        }

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas = new Canvas(composedBitmap);
        // Draw order decides overlap. The background starts at the origin, the title sits 10 px in
        // at the top and the bottom strip starts at y 320. The day image at (175, 270) can reach
        // into that strip, and the text layer drawn last at y 320 covers whatever lies beneath it
        // there.
        canvas.drawBitmap(backgroundBitmap, 0, 0, paint);
        canvas.drawBitmap(titleBitmap, 10, 0, paint);
        canvas.drawBitmap(bottomBitmap, 0, 320, paint);
        canvas.drawBitmap(dayBitmap, 175, 270, paint);
        canvas.drawBitmap(textBitmap, 0, 320, paint);
        imageView.setImageBitmap(composedBitmap);

        return composedBitmap;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_two);

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        loadingLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
        contentLayout = (LinearLayout) findViewById(R.id.layoutContent);
        contentLayout.setVisibility(View.INVISIBLE);

        // Total and interval are both 2000 ms, so the work is in onFinish, about two seconds after
        // start. Until then no button has a listener, so onClick cannot fire early.
        new CountDownTimer(2000, 2000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                loadingLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);

                imageView = (ImageView)findViewById(R.id.getDay);

                ((ImageButton) findViewById(R.id.load01)).setOnClickListener(ImageTwo.this);
                ((ImageButton) findViewById(R.id.load02)).setOnClickListener(ImageTwo.this);
                ((ImageButton) findViewById(R.id.icEdit)).setOnClickListener(ImageTwo.this);
                ((ImageButton) findViewById(R.id.getCam)).setOnClickListener(ImageTwo.this);
                ((ImageButton) findViewById(R.id.icApps)).setOnClickListener(ImageTwo.this);
                ((ImageButton) findViewById(R.id.saveImage)).setOnClickListener(ImageTwo.this);
                ((ImageButton) findViewById(R.id.sendImage)).setOnClickListener(ImageTwo.this);

                Bitmap img = composeImage();
                imageView.setImageBitmap(img);


            }
        }.start();

    }

    @Override
    public void onClick(View view) {
        // Navigation branches only pick an Intent and fall through to the single startActivity at
        // the end. Save and share return on their own, and unknown ids return without starting
        // anything.
        Intent intent = null;

        if (view.getId() == R.id.load01) {
            intent = new Intent(this, ImageOne.class);
        } else if (view.getId() == R.id.load02) {
            intent = new Intent(this, ImageThree.class);
        } else if (view.getId() == R.id.icEdit) {
            intent = new Intent(this, EditImage.class);
        } else if (view.getId() == R.id.getCam) {
            intent = new Intent(this, CamCapture.class);
        } else if (view.getId() == R.id.icApps) {
            intent = new Intent(this, MainApps.class);
        } else if (view.getId() == R.id.saveImage) {
            Bitmap img = composeImage();
            imageView.setImageBitmap(img);

            try {
                File externalStorageDir = Environment.getExternalStorageDirectory();
                imagesDir = new File(externalStorageDir.getAbsolutePath(), Environment.DIRECTORY_PICTURES);
                // The folder counts as usable if it exists or mkdirs creates it. Otherwise the
                // branch returns without any message.
                if (imagesDir.exists() || imagesDir.mkdirs()) {
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                    // The name begins with a slash because it is joined to the folder path as a
                    // string; new File(imagesDir, filename) then names the same child file. The
                    // stamp has second precision, so two saves in one second share a name and the
                    // later write replaces the earlier.
                    String filename = "/" + timeStamp + ".jpg";
                    FileOutputStream out = new FileOutputStream(imagesDir + filename);
                    composedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                    out.close();
                    savedFile = new File(imagesDir, filename);

                } else {
                    return;
                }
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }

            Toast toast = Toast.makeText(this.getApplicationContext(), getResources().getString(R.string.saveImage), Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.TOP, 0, 0);
            toast.show();

            return;
        } else if (view.getId() == R.id.sendImage) {
            try {
                // Sharing writes into an images folder under the app cache. Unlike saving, it does
                // not recompose; it uses the composedBitmap drawn when the screen appeared.
                imagesDir = new File(getCacheDir(), "images");
                if (imagesDir.exists() || imagesDir.mkdirs()) {
                    String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                    String filename = "/" + timeStamp + ".jpg";
                    FileOutputStream out = new FileOutputStream(imagesDir + filename);
                    composedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                    out.close();
                    savedFile = new File(imagesDir, filename);
                    // getUriForFile throws IllegalArgumentException if no FileProvider with this
                    // authority covers the path, and that exception is not caught here.
                    shareUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", savedFile);
                } else {
                    return;
                }
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }

            if (shareUri == null) {
                return;
            }

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            sendIntent.setDataAndType(shareUri, getContentResolver().getType(shareUri));
            // setType clears the data set on the line above, so the receiver gets the file only
            // through EXTRA_STREAM.
            sendIntent.setType("image/jpg");
            sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_title));
            sendIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
            startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.app_title)));

            return;
        } else {
            return;
        }

        startActivity(intent);
    }
}
