/*
 * Activity that shows the apps layout with two buttons. It registers itself as their click
 * listener and starts MainActivity or MenuImages depending on the button pressed.
 */
package com.renmemex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

/**
 * The apps screen that every icApps button opens; it leads back home or to the menu.
 */
public class MainApps extends Activity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_apps);

        ((ImageButton) findViewById(R.id.getHome)).setOnClickListener(this);
        ((ImageButton) findViewById(R.id.icMenu)).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Chooses by view id; a click from any other view does nothing.
        if (view.getId() == R.id.getHome) {
            startActivity(new Intent(this, MainActivity.class));
        } else if (view.getId() == R.id.icMenu) {
            startActivity(new Intent(this, MenuImages.class));
        }
    }
}
