/*
 * Shows a menu of ten picture buttons plus home, edit, apps and camera shortcuts, each of which
 * opens another activity. The content stays hidden behind the loading layout for three seconds.
 * When the timer finishes, the content becomes visible and all fourteen buttons get this activity
 * as their listener, so onClick cannot run before then.
 */
package com.renmemex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class MenuImages extends Activity implements View.OnClickListener {
    public LinearLayout contentLayout;
    public RelativeLayout loadingLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_images);

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        loadingLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
        contentLayout = (LinearLayout) findViewById(R.id.layoutContent);
        // INVISIBLE rather than GONE keeps the content's space in the layout while it is hidden.
        contentLayout.setVisibility(View.INVISIBLE);

        // Total and interval are both 3000 ms, so the only work happens in onFinish.
        new CountDownTimer(3000, 3000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                loadingLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);

                ((Button) findViewById(R.id.img01)).setOnClickListener(MenuImages.this);
                ((Button) findViewById(R.id.img02)).setOnClickListener(MenuImages.this);
                ((Button) findViewById(R.id.img03)).setOnClickListener(MenuImages.this);
                ((Button) findViewById(R.id.img04)).setOnClickListener(MenuImages.this);
                ((Button) findViewById(R.id.img05)).setOnClickListener(MenuImages.this);
                ((Button) findViewById(R.id.img06)).setOnClickListener(MenuImages.this);
                ((Button) findViewById(R.id.img07)).setOnClickListener(MenuImages.this);
                ((Button) findViewById(R.id.img08)).setOnClickListener(MenuImages.this);
                ((Button) findViewById(R.id.img09)).setOnClickListener(MenuImages.this);
                ((Button) findViewById(R.id.img10)).setOnClickListener(MenuImages.this);

                ((ImageButton) findViewById(R.id.getHome)).setOnClickListener(MenuImages.this);
                ((ImageButton) findViewById(R.id.icEdit)).setOnClickListener(MenuImages.this);
                ((ImageButton) findViewById(R.id.icApps)).setOnClickListener(MenuImages.this);
                ((ImageButton) findViewById(R.id.getCam)).setOnClickListener(MenuImages.this);
            }
        }.start();
    }


    @Override
    public void onClick(View view) {
        Intent intent = null;

        // Each known id only picks a target class and falls through to one startActivity call.
        // img01 through img10 map in order to ImageOne through ImageTen, and any other id returns
        // without navigating.
        if (view.getId() == R.id.img01) {
            intent = new Intent(this, ImageOne.class);
        } else if (view.getId() == R.id.img02) {
            intent = new Intent(this, ImageTwo.class);
        } else if (view.getId() == R.id.img03) {
            intent = new Intent(this, ImageThree.class);
        } else if (view.getId() == R.id.img04) {
            intent = new Intent(this, ImageFour.class);
        } else if (view.getId() == R.id.img05) {
            intent = new Intent(this, ImageFive.class);
        } else if (view.getId() == R.id.img06) {
            intent = new Intent(this, ImageSix.class);
        } else if (view.getId() == R.id.img07) {
            intent = new Intent(this, ImageSeven.class);
        } else if (view.getId() == R.id.img08) {
            intent = new Intent(this, ImageEight.class);
        } else if (view.getId() == R.id.img09) {
            intent = new Intent(this, ImageNine.class);
        } else if (view.getId() == R.id.img10) {
            intent = new Intent(this, ImageTen.class);
        } else if (view.getId() == R.id.getHome) {
            intent = new Intent(this, MainActivity.class);
        } else if (view.getId() == R.id.icEdit) {
            intent = new Intent(this, EditImage.class);
        } else if (view.getId() == R.id.icApps) {
            intent = new Intent(this, MainApps.class);
        } else if (view.getId() == R.id.getCam) {
            intent = new Intent(this, CamCapture.class);
        } else {
            return;
        }

        // finish is never called, so this menu stays beneath the started screen.
        startActivity(intent);
    }
}
