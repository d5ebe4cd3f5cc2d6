/*
 * Requests storage write permission, shows a loading panel for two seconds, and then composes a
 * 500 by 380 picture from layered resource bitmaps into the getDay view. The timer callback wires
 * the buttons to onClick only after the first composeImage call, so every click finds
 * composedBitmap and dayImage already set. onClick starts other activities, saves a fresh
 * composition as a timestamped JPEG in the public Pictures folder, or writes the current picture
 * into the app cache. The cache copy is shared through a FileProvider Uri and a chooser. The
 * fields hold the bitmaps, canvas and paths of the latest composition and write.
 */
package com.renmemex;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import compat.PermissionResultTask;

public class ImageOne extends Activity implements OnClickListener{

	/**
	 * Assigned only in the send branch and kept across clicks; it stays null until a send has
	 * written a file.
	 */
	public Uri sharedUri;
	/**
	 * Shared by save and send: each overwrites it with the folder it is about to write into.
	 */
	public File directory;
	public File savedFile;
	public ImageView dayImage;
	
    public RelativeLayout loadingLayout;
    public LinearLayout contentLayout;
    
    public Paint paint;
	
	public Canvas canvas;
	/**
	 * The output that save and send compress; replaced on every composeImage call by a new 500 ×
	 * 380 ARGB_8888 bitmap of 760,000 bytes.
	 */
	public Bitmap composedBitmap;
	public Bitmap dayBitmap;
	public Bitmap titleBitmap;
	public Bitmap bottomBitmap;
	public Bitmap textBitmap;
	public Bitmap backgroundBitmap;
	
	/**
	 * Taken once, when the activity object is built, as 1 (Sunday) through 7 (Saturday); every
	 * composition picks its tile from this value, not from the current date.
	 */
	public int dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);

	@SuppressLint("ResourceType")
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.image_one);
	    
	    // The loop rejects a null or empty entry with IllegalArgumentException; the single
	    // constant here always passes.
	    String[] getPermits = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
		for (int i = 0; i < getPermits.length; i++) {
			if (TextUtils.isEmpty(getPermits[i])) {
				throw new IllegalArgumentException("Permission request for permissions "
						+ Arrays.toString(getPermits) + " must not contain null or empty values");
			}
		}
		// From API 23 the platform requestPermissions call is used with request code 1. It returns
		// at once, so the layout and timer below are set up without waiting for the user's answer.
		if (Build.VERSION.SDK_INT >= 23) {
			// An activity that implements this validator can check request code 1 before the
			// request is sent.
			if (this instanceof ActivityCompat.RequestPermissionsRequestCodeValidator) {
				((ActivityCompat.RequestPermissionsRequestCodeValidator) this).validateRequestPermissionsRequestCode(1);
			}
			requestPermissions(getPermits, 1);
		} else if (this instanceof ActivityCompat.OnRequestPermissionsResultCallback) {
			// Before runtime permissions, deliver the result on the main thread
			new Handler(Looper.getMainLooper()).post(new PermissionResultTask(getPermits, this, 1));
		}
		
	    LinearLayout layout = (LinearLayout) findViewById(R.id.linearLayout);
        loadingLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
        contentLayout = (LinearLayout) findViewById(R.id.layoutContent);
        
        // Invisible, not gone, so the content keeps its place in the layout while the loading
        // panel shows.
        contentLayout.setVisibility(View.INVISIBLE);
        
		// One onFinish call on the main thread after 2000 ms; because the tick interval equals the
		// total, onTick has nothing to do.
		CountDownTimer startTimer = new CountDownTimer(2000, 2000) {
			public void onTick(long millisUntilFinished) {
			}
			public void onFinish() {
				
				loadingLayout.setVisibility(View.GONE);
		        contentLayout.setVisibility(View.VISIBLE);
		        
		        // Must come before composeImage, which sets this view's bitmap directly.
		        dayImage = (ImageView) findViewById(R.id.getDay);
		        
		        ImageButton load01 = (ImageButton) findViewById(R.id.load01);
		        load01.setOnClickListener(ImageOne.this);
		        
		        ImageButton load02 = (ImageButton) findViewById(R.id.load02);
		        load02.setOnClickListener(ImageOne.this);
		        
		        ImageButton icEdit = (ImageButton) findViewById(R.id.icEdit);
		        icEdit.setOnClickListener(ImageOne.this);
		        
		        ImageButton getCam = (ImageButton) findViewById(R.id.getCam);
		        getCam.setOnClickListener(ImageOne.this);
		    
		        ImageButton icApps = (ImageButton) findViewById(R.id.icApps);
		        icApps.setOnClickListener(ImageOne.this);
		       
		       ImageButton saveImage = (ImageButton) findViewById(R.id.saveImage);
				saveImage.setOnClickListener(ImageOne.this);
				
		       ImageButton sendImage = (ImageButton) findViewById(R.id.sendImage);
		      	sendImage.setOnClickListener(ImageOne.this);
				
				// composeImage already set this bitmap on dayImage; the extra call shows the same
				// object again.
				Bitmap newBitmap = composeImage();
				dayImage.setImageBitmap(newBitmap);

			}
		}.start();
	}
	
	/**
	 * Paints five layers onto a new canvas, each covering what came before: background at the
	 * origin, title at (10,0), bottom strip at (0,320), weekday tile at (175,270) and text at
	 * (0,320). The strip and text fill the last 60 of the 380 rows. The tile begins 50 rows above
	 * them, so its top shows over the background while its lower part sits under the text. Pixels
	 * beyond 500 by 380 are clipped. It assumes dayImage was already found.
	 */
	public final Bitmap composeImage() {

		backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image01);
		titleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_title01);
		bottomBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bottom_white);
		textBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.imgtext01);
		
		composedBitmap = Bitmap.createBitmap(500, 380, Bitmap.Config.ARGB_8888);
		
			// Calendar only yields 1 to 7, so one branch always assigns dayBitmap: 1 loads dom and
			// 7 loads sab.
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
		canvas.drawBitmap(backgroundBitmap,0,0,paint);
		canvas.drawBitmap(titleBitmap,10,0,paint);
		canvas.drawBitmap(bottomBitmap,0,320,paint);
		canvas.drawBitmap(dayBitmap,175,270,paint);
		canvas.drawBitmap(textBitmap,0,320,paint);
		dayImage.setImageBitmap(composedBitmap);
		
		return composedBitmap;
		
	}
	
	@SuppressLint("SimpleDateFormat")
	@Override
	public void onClick(View v) {
		Intent intent;
		// Each navigation case starts the target activity without calling finish(), so this screen
		// stays under the new one.
		switch (v.getId()) {

		case R.id.load01:
			intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			break;

		case R.id.load02:
			intent = new Intent(this, ImageTwo.class);
			startActivity(intent);
			break;
		
		case R.id.icApps:
			intent = new Intent(this, MainApps.class);
			startActivity(intent);
			break;

		case R.id.icEdit:
			intent = new Intent(this, EditImage.class);
			startActivity(intent);
			break;
			
		case R.id.getCam:
			intent = new Intent(this, CamCapture.class);
			startActivity(intent);
			break;	
			
		case R.id.saveImage:
			// Recomposes before saving, so the written picture is freshly drawn but identical in
			// content, since dayOfWeek is fixed.
			Bitmap newBitmap = composeImage();
			dayImage.setImageBitmap(newBitmap);

			try {
				
				File root = Environment.getExternalStorageDirectory();
				directory = new File(root.getAbsolutePath(), Environment.DIRECTORY_PICTURES);
				
				// mkdirs is tried only when the folder does not exist yet; if it cannot be
				// created, the case ends with nothing written.
				if (directory.exists() || directory.mkdirs()) {
					Date now = new Date();
					// Stamped to the second: a second save within the same second reopens the same
					// path and replaces the earlier file.
					String mDate = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(now);
					String mFileName = "/" + mDate;
					String mFileExt = ".jpg";

					// Folder path, slash-prefixed stamp and .jpg form the full path; compress
					// writes JPEG at quality 80 of 100.
					FileOutputStream fOut = new FileOutputStream(directory + mFileName + mFileExt);
					composedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fOut);
					fOut.close();

					// Same folder and name as the stream above, so it refers to the saved file.
					savedFile = new File(directory, mFileName + ".jpg");
				} else {
					break;
				}
				
			} catch (IOException e) {
				e.printStackTrace();
				break;
			}

			// Appears only once the file is written.
			Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.saveImage), Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.TOP, 0, 0);
			toast.show();
			
			break;
			
		case R.id.sendImage:
			
			try {
				
				// Writes under the app's cache in an images subfolder and skips recomposing, so
				// the shared picture is composedBitmap as last drawn.
				directory = new File(getCacheDir(), "images");
				
				if (directory.exists() || directory.mkdirs()) {
					Date now = new Date();
					String mDate = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(now);
					String mFileName = "/" + mDate;
					String mFileExt = ".jpg";

					FileOutputStream fOut = new FileOutputStream(directory + mFileName + mFileExt);
					composedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fOut);
					fOut.close();

					savedFile = new File(directory, mFileName + ".jpg");

					// The package name plus .fileprovider must name a provider declared for this
					// app that covers the cache images folder, or getUriForFile throws
					// IllegalArgumentException.
					sharedUri = FileProvider.getUriForFile(ImageOne.this,getPackageName() + ".fileprovider", savedFile);
				} else {
					break;
				}
				
			} catch (IOException e) {
				e.printStackTrace();
				break;
			}

			if (sharedUri == null) {
				return;
			}

			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			// Gives the chosen app temporary read access to the content Uri.
			sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			sendIntent.setDataAndType(sharedUri, ImageOne.this.getContentResolver().getType(sharedUri));
			// setType clears the data Uri set just above, so only the type stays and the Uri is
			// passed through EXTRA_STREAM.
			sendIntent.setType("image/jpg");
			sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_title));
			sendIntent.putExtra(Intent.EXTRA_STREAM, sharedUri);
			// A chooser titled app_title, the same string sent as EXTRA_TEXT, lets the user pick
			// the receiving app on every send.
			startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.app_title)));
			
			break;
			
		default:
			break;
		}
		
	}
	
	
}
