/*
 * Holds a two-second loading panel and then shows a 500 by 380 picture built from layered
 * drawables, with a tile chosen by the weekday. composeImage runs first inside the timer callback,
 * after dayImage is found, and the button listeners are set in that same callback. As a result,
 * every onClick sees a composed bitmap. Save recomposes and writes a timestamped JPEG into the
 * public Pictures folder. Send writes the current bitmap into the app cache and hands it to a
 * share chooser through a FileProvider Uri. The other buttons each start another activity.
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
import android.view.View.OnClickListener;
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

public class ImageSeven extends Activity implements OnClickListener{

	/**
	 * Only the send branch assigns it, and it survives between clicks; it is null until the first
	 * send writes a file.
	 */
	public Uri sharedUri;
	/**
	 * Overwritten by both save and send with the folder each writes into.
	 */
	public File directory;
	public File savedFile;
	public ImageView dayImage;
	
    public RelativeLayout loadingLayout;
    public LinearLayout contentLayout;
    
    public Paint paint;
	
	public Canvas canvas;
	/**
	 * Encoded by save and send; every composeImage call swaps in a fresh 500 × 380 ARGB_8888
	 * bitmap, which takes 760,000 bytes.
	 */
	public Bitmap composedBitmap;
	public Bitmap dayBitmap;
	public Bitmap titleBitmap;
	public Bitmap bottomBitmap;
	public Bitmap textBitmap;
	public Bitmap backgroundBitmap;
	
	/**
	 * Evaluated once per instance, 1 for Sunday up to 7 for Saturday; later compositions keep this
	 * value even after midnight passes.
	 */
	public int dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);

	@SuppressLint("ResourceType")
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.image_seven);  
	    
	    LinearLayout layout = (LinearLayout) findViewById(R.id.linearLayout);
        loadingLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
        contentLayout = (LinearLayout) findViewById(R.id.layoutContent);
        
        // Invisible keeps the content's space in the layout while the loading panel is on top.
        contentLayout.setVisibility(View.INVISIBLE);
        
		// Calls onFinish once after 2000 ms on the main thread; with the tick interval equal to
		// the total, onTick is left empty.
		CountDownTimer startTimer = new CountDownTimer(2000, 2000) {
			public void onTick(long millisUntilFinished) {
			}
			public void onFinish() {
				
				loadingLayout.setVisibility(View.GONE);
		        contentLayout.setVisibility(View.VISIBLE);
		        
		        // Found before composeImage is called, which writes into this view directly.
		        dayImage = (ImageView) findViewById(R.id.getDay);
		        
		        ImageButton load01 = (ImageButton) findViewById(R.id.load01);
		        load01.setOnClickListener(ImageSeven.this);
		        
		        ImageButton load02 = (ImageButton) findViewById(R.id.load02);
		        load02.setOnClickListener(ImageSeven.this);
		        
		        ImageButton icEdit = (ImageButton) findViewById(R.id.icEdit);
		        icEdit.setOnClickListener(ImageSeven.this);
		        
		        ImageButton getCam = (ImageButton) findViewById(R.id.getCam);
		        getCam.setOnClickListener(ImageSeven.this);
		    
		        ImageButton icApps = (ImageButton) findViewById(R.id.icApps);
		        icApps.setOnClickListener(ImageSeven.this);
		       
		       ImageButton saveImage = (ImageButton) findViewById(R.id.saveImage);
				saveImage.setOnClickListener(ImageSeven.this);
				
		       ImageButton sendImage = (ImageButton) findViewById(R.id.sendImage);
		      	sendImage.setOnClickListener(ImageSeven.this);
				
				// The bitmap is already in dayImage, because composeImage set it; this sets the
				// same object a second time.
				Bitmap newBitmap = composeImage();
				dayImage.setImageBitmap(newBitmap);

			}
		}.start();
	}
	
	/**
	 * Later draws cover earlier ones: background at (0,0), title at (10,0), bottom strip at
	 * (0,320), day tile at (175,270), then text at (0,320). The strip and text occupy rows 320 to
	 * 379, the last 60 rows. The tile starts at row 270, so its upper 50 rows sit over the
	 * background and the rest lies between the strip and the text. Drawing outside 500 by 380 is
	 * clipped. dayImage must be set before this runs.
	 */
	public final Bitmap composeImage() {

		backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image07);
		titleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_title03);
		bottomBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bottom_white);
		textBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.imgtext07);
		
		composedBitmap = Bitmap.createBitmap(500, 380, Bitmap.Config.ARGB_8888);
		
			// Calendar only returns 1 to 7 here, so one branch always sets dayBitmap, with 1
			// giving dom and 7 giving sab.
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
		// Navigation cases start another activity and leave this one in place, since finish() is
		// never called.
		switch (v.getId()) {

		case R.id.load01:
			intent = new Intent(this, ImageSix.class);
			startActivity(intent);
			break;

		case R.id.load02:
			intent = new Intent(this, ImageEight.class);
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
			// Recomposes before writing; with the same drawables and fixed dayOfWeek, the result
			// matches what is already shown.
			Bitmap newBitmap = composeImage();
			dayImage.setImageBitmap(newBitmap);

			try {
				
				File root = Environment.getExternalStorageDirectory();
				directory = new File(root.getAbsolutePath(), Environment.DIRECTORY_PICTURES);
				
				// mkdirs runs only if the folder is absent; when it cannot be created, the case
				// ends without a file.
				if (directory.exists() || directory.mkdirs()) {
					Date now = new Date();
					// One-second precision: saves within the same second share a name, and the
					// later one replaces the earlier file.
					String mDate = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(now);
					String mFileName = "/" + mDate;
					String mFileExt = ".jpg";

					// Joins the folder, the slash-prefixed stamp and .jpg into the path; JPEG
					// quality 80 of 100.
					FileOutputStream fOut = new FileOutputStream(directory + mFileName + mFileExt);
					composedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fOut);
					fOut.close();

					// Uses the same folder and name, so it names the file just written.
					savedFile = new File(directory, mFileName + ".jpg");
				} else {
					break;
				}
				
			} catch (IOException e) {
				e.printStackTrace();
				break;
			}

			// Shown only when the write happened.
			Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.saveImage), Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.TOP, 0, 0);
			toast.show();
			
			break;
			
		case R.id.sendImage:
			
			try {
				
				// A cache subfolder is used for sharing, and the bitmap is not redrawn first, so
				// it is sent as last composed.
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

					// The authority must equal a provider declared for this app whose paths
					// include the cache images folder; otherwise getUriForFile throws
					// IllegalArgumentException.
					sharedUri = FileProvider.getUriForFile(ImageSeven.this,getPackageName() + ".fileprovider", savedFile);
				} else {
					break;
				}
				
			} catch (IOException e) {
				e.printStackTrace();
				break;
			}

			// Returns only if no send has ever set sharedUri.
			if (sharedUri == null) {
				return;
			}

			Intent sendIntent = new Intent();
			sendIntent.setAction(Intent.ACTION_SEND);
			// Allows the receiving app to read the content Uri.
			sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			sendIntent.setDataAndType(sharedUri, ImageSeven.this.getContentResolver().getType(sharedUri));
			// setType wipes the data Uri set above, so the stream Uri reaches the receiver only
			// through EXTRA_STREAM.
			sendIntent.setType("image/jpg");
			sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_title));
			sendIntent.putExtra(Intent.EXTRA_STREAM, sharedUri);
			// A chooser titled app_title, also sent as EXTRA_TEXT, asks for the target app on each
			// send.
			startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.app_title)));
			
			break;
			
		default:
			break;
		}
		
	}
	
	
}
