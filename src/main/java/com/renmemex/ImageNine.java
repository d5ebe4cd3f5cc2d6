/*
 * Shows a loading panel for two seconds, then builds a 500 by 380 picture from resource bitmaps,
 * shows it in the getDay view and wires the screen's buttons to onClick. composeImage paints a
 * fixed background, a title, a bottom strip, a tile picked by the weekday and a text layer onto
 * one canvas, and keeps each bitmap in a field. onClick either starts another activity or writes
 * composedBitmap as a JPEG. Save writes to the public Pictures folder. Send writes to the app
 * cache and offers the file to other apps through a FileProvider Uri and a share chooser. Clicks
 * can only arrive after the first composition, because the listeners are set in the same timer
 * callback.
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

public class ImageNine extends Activity implements OnClickListener{
	
	/**
	 * Set only by the send branch and kept between clicks; it stays null until a send has written
	 * its file.
	 */
	public Uri sharedUri;
	/**
	 * Reassigned by every save or send to the folder that branch writes into, so it holds
	 * whichever branch ran last.
	 */
	public File directory;
	public File savedFile;
	public ImageView dayImage;
	
    public RelativeLayout loadingLayout;
    public LinearLayout contentLayout;
    
    public Paint paint;
	
	public Canvas canvas;
	/**
	 * The picture that save and send encode; each composeImage call replaces it with a fresh
	 * ARGB_8888 bitmap of 500 × 380 × 4 = 760,000 bytes.
	 */
	public Bitmap composedBitmap;
	public Bitmap dayBitmap;
	public Bitmap titleBitmap;
	public Bitmap bottomBitmap;
	public Bitmap textBitmap;
	public Bitmap backgroundBitmap;
	
	/**
	 * Read once, when the instance is built; Calendar gives 1 for Sunday through 7 for Saturday,
	 * so every later composition uses the creation day even if the date changes while the screen
	 * stays open.
	 */
	public int dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);

	@SuppressLint("ResourceType")
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.image_nine);
	    
	    LinearLayout layout = (LinearLayout) findViewById(R.id.linearLayout);
        loadingLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
        contentLayout = (LinearLayout) findViewById(R.id.layoutContent);
        
        // Invisible rather than gone, so the content keeps its layout space while the loading
        // panel covers the screen.
        contentLayout.setVisibility(View.INVISIBLE);
        
		// Fires onFinish once, 2000 ms after start, on the main thread that created it; with the
		// interval equal to the total there is no useful tick, so onTick is empty.
		CountDownTimer startTimer = new CountDownTimer(2000, 2000) {
			public void onTick(long millisUntilFinished) {
			}
			public void onFinish() {
				
				loadingLayout.setVisibility(View.GONE);
		        contentLayout.setVisibility(View.VISIBLE);
		        
		        // dayImage has to be found before composeImage runs, because composeImage sets the
		        // view's bitmap itself.
		        dayImage = (ImageView) findViewById(R.id.getDay);
		        
		        ImageButton load01 = (ImageButton) findViewById(R.id.load01);
		        load01.setOnClickListener(ImageNine.this);
		        
		        ImageButton load02 = (ImageButton) findViewById(R.id.load02);
		        load02.setOnClickListener(ImageNine.this);
		        
		        ImageButton icEdit = (ImageButton) findViewById(R.id.icEdit);
		        icEdit.setOnClickListener(ImageNine.this);
		        
		        ImageButton getCam = (ImageButton) findViewById(R.id.getCam);
		        getCam.setOnClickListener(ImageNine.this);
		    
		        ImageButton icApps = (ImageButton) findViewById(R.id.icApps);
		        icApps.setOnClickListener(ImageNine.this);
		       
		       ImageButton saveImage = (ImageButton) findViewById(R.id.saveImage);
				saveImage.setOnClickListener(ImageNine.this);
				
		       ImageButton sendImage = (ImageButton) findViewById(R.id.sendImage);
		      	sendImage.setOnClickListener(ImageNine.this);
				
				// composeImage has already put this bitmap into dayImage, so this call sets the
				// same object again.
				Bitmap newBitmap = composeImage();
				dayImage.setImageBitmap(newBitmap);

			}
		}.start();
	}
	
	/**
	 * Draws in order, so later layers cover earlier ones: background at (0,0), title at (10,0),
	 * bottom strip at (0,320), day tile at (175,270) and text at (0,320). On the 380-pixel-high
	 * canvas the strip and text fill the last 60 pixels. The tile starts 50 pixels higher, so its
	 * top shows above the strip, and the text layer is painted over it. Anything past 500 by 380
	 * is clipped. dayImage must already be set when this runs.
	 */
	public final Bitmap composeImage() {

		backgroundBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.image09);
		titleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_title01);
		bottomBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.bottom_white);
		textBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.imgtext09);
		
		composedBitmap = Bitmap.createBitmap(500, 380, Bitmap.Config.ARGB_8888);
		
			// Calendar yields only 1 to 7 here, so exactly one branch sets dayBitmap: 1 picks dom
			// and 7 picks sab.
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
		// Navigation cases start the target activity and leave this one below it, since nothing
		// here calls finish().
		switch (v.getId()) {

		case R.id.load01:
			intent = new Intent(this, ImageEight.class);
			startActivity(intent);
			break;

		case R.id.load02:
			intent = new Intent(this, ImageTen.class);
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
			// Saving recomposes first, from the same drawables and the same dayOfWeek.
			Bitmap newBitmap = composeImage();
			dayImage.setImageBitmap(newBitmap);

			try {
				
				File root = Environment.getExternalStorageDirectory();
				directory = new File(root.getAbsolutePath(), Environment.DIRECTORY_PICTURES);
				
				// Because of the short-circuit, mkdirs runs only when the folder is missing; if
				// the folder cannot be made, the case ends with nothing written.
				if (directory.exists() || directory.mkdirs()) {
					Date now = new Date();
					// The name has one-second precision, so two saves within the same second open
					// the same path, and the later write replaces the first file.
					String mDate = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(now);
					String mFileName = "/" + mDate;
					String mFileExt = ".jpg";

					// The folder path, the slash-prefixed stamp and .jpg join into the full path;
					// compress encodes JPEG at quality 80 out of 100.
					FileOutputStream fOut = new FileOutputStream(directory + mFileName + mFileExt);
					composedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fOut);
					fOut.close();

					// Built from the same folder and name, so it points at the file just written.
					savedFile = new File(directory, mFileName + ".jpg");
				} else {
					break;
				}
				
			} catch (IOException e) {
				e.printStackTrace();
				break;
			}

			// Shown only once the file is written: when the directory cannot be made or an
			// IOException is caught, the case ends above.
			Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.saveImage), Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.TOP, 0, 0);
			toast.show();
			
			break;
			
		case R.id.sendImage:
			
			try {
				
				// Send writes into an images folder under the app cache and does not recompose, so
				// it encodes composedBitmap exactly as last drawn.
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

					// The authority is the package name plus .fileprovider; it must match a
					// provider declared for this app whose paths cover the cache images folder, or
					// getUriForFile throws IllegalArgumentException.
					sharedUri = FileProvider.getUriForFile(ImageNine.this,getPackageName() + ".fileprovider", savedFile);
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
			// Lets the receiving app read the content Uri, which it could not open otherwise.
			sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			sendIntent.setDataAndType(sharedUri, ImageNine.this.getContentResolver().getType(sharedUri));
			// Intent.setType clears the data Uri set on the line above, so the intent ends up with
			// only the image/jpg type, and the Uri travels in EXTRA_STREAM.
			sendIntent.setType("image/jpg");
			sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_title));
			sendIntent.putExtra(Intent.EXTRA_STREAM, sharedUri);
			// The chooser asks the user for a target app on each send and is titled with
			// app_title, the same string sent as EXTRA_TEXT.
			startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.app_title)));
			
			break;
			
		default:
			break;
		}
		
	}
	
	
}
