/*
 * Runs the entry screen. onCreate starts ad setup, loads an interstitial, queries install referrer
 * details and requests consent information. The screen stays in its loading state until the
 * interstitial load reports success or failure. Both outcomes call showMainContent, which draws
 * the title card and wires the enter button. A tap on that button shows the loading view for three
 * seconds, then either shows the interstitial, whose AdStateCallback later calls postShowAd, or
 * calls postShowAd directly. interstitialAd is the shared state: set by a successful load, cleared
 * by a failed load or by AdStateCallback, and tested before showing.
 */
package com.renmemex;

import a3.c_2;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.a0_2;
import com.google.android.gms.internal.consent_sdk.zzd;

import java.util.Calendar;
import java.util.List;

import n1.d_2;
import n1.j_2;

import o2.a10;
import o2.bm;
import o2.bn;
import o2.nu;
import o2.rj;
import o2.xa0;

import u1.n_2;

public class MainActivity extends Activity implements View.OnClickListener {

    public Bitmap titleBitmap;
    public Bitmap dayBitmap;
    public Bitmap composedBitmap;

    public Canvas canvas;
    public LinearLayout contentLayout;
    public RelativeLayout loadingLayout;
    public ImageView dayImage;
    public v1.a_2 interstitialAd;
    public c_2 consentInformation;
    public g1.a_2 installReferrerClient;
    /**
     * Calendar gives 1 for Sunday through 7 for Saturday, read once when the activity object is
     * built.
     */
    public int dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        loadingLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
        contentLayout = (LinearLayout) findViewById(R.id.layoutContent);
        contentLayout.setVisibility(View.INVISIBLE);

        //inicializar AdMob
        AdsInitListener initListener = AdsInitListener.INSTANCE;
        a0_2 settingManager = a0_2.a();
        // The lock makes a three-way choice. If a start is under way, the listener is queued. If a
        // start has finished, the listener is called at once with c(). Otherwise this call takes
        // over the setup.
        synchronized (settingManager.b) {
            if (settingManager.d_4) {
                a0_2.a().a.add(initListener);
            } else if (settingManager.e) {
                initListener.a(settingManager.c());
            } else {
                // The flag is set inside the lock before the setup work, so any other caller
                // reaching this object while setup runs takes the queueing branch.
                settingManager.d_4 = true;
                a0_2.a().a.add(initListener);
                try {
                    if (xa0.o == null) {
                        xa0.o = new xa0(11);
                    }
                    xa0.o.g(this, null);
                    settingManager.d(this);
                    settingManager.c.P2(new bm(settingManager));
                    settingManager.c.D3(new nu());
                    settingManager.c.a();
                    settingManager.c.E1(null, ObjectWrapper.wrap(null));
                    bn.a(this);
                    // If the looked-up flag is false and b() does not end in 0, the session is
                    // logged as unavailable and the listener is notified through a task posted to
                    // a10.b. A RemoteException from any step is logged and swallowed, and the
                    // start flag stays set.
                    if (!rj.d.c.a(bn.j3).booleanValue() && !settingManager.b().endsWith("0")) {
                        d.a_2.m("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingManager.g = new xa0(settingManager);

                        a10.b.post(new n_2(settingManager, initListener));

                    }
                } catch (RemoteException e) {
                    d.a_2.q("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

        Bundle consentExtras = new Bundle();
        // These extras are bound to AdMobAdapter only. The same value 1 is also stored under
        // gad_rdp in the app's default preferences, where the ads SDK reads it.
        consentExtras.putInt("rdp", 1);

        // Crie seu pedido de publicidade com o consentimento do utilizador
        d_2.a_2 builder = new d_2.a_2();
        builder.a(AdMobAdapter.class, consentExtras);
        d_2 adRequest = new d_2(builder);
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putInt("gad_rdp", 1);
        editor.apply();

        // The load is asynchronous. Until either callback runs, the content stays invisible and
        // the enter button has no listener.
        v1.a_2.a(this, "ca-app-pub-0000000000000000/0000000000", adRequest, new v1.b_2() {
            @Override
            public void b(Object loadedAd) {
                // Both callbacks end in showMainContent, so the card appears whether or not an ad
                // is available. On success, the AdStateCallback attached below routes the ad's
                // dismissal or failure to show into postShowAd.
                interstitialAd = (v1.a_2) loadedAd;
                showMainContent();

                interstitialAd.b(new AdStateCallback(MainActivity.this));
            }

            @Override
            public void a(j_2 loadAdError) {
                // With the field cleared, a later tap goes straight to postShowAd.
                interstitialAd = null;
                showMainContent();
            }
        });

        //Install Referrer
        installReferrerClient = new g1.b_2(this);

        g1.b_2 referrerClient = (g1.b_2) installReferrerClient;
        g1.c_2 referrerStateListener = new g1.c_2() {
            @Override
            public void a(int responseCode) {
                // Code 0 fetches the response and reads the referrer string and two timestamps
                // from its bundle without keeping them; a RemoteException is printed. Every other
                // code does nothing.
                switch (responseCode) {
                    case 0:
                        try {
                            q3.d_2 response = installReferrerClient.a();
                            response.n.getString("install_referrer");
                            response.n.getLong("referrer_click_timestamp_seconds");
                            response.n.getLong("install_begin_timestamp_seconds");
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1:
                        break;
                    case 2:
                        break;
                }
            }
        };

        // Binds to the Play Store install referrer service
        connection:
        {
            // The labeled block lets the SecurityException path leave early through break
            // connection. A connection that is already ready reports 0 at once, state 1 or 3
            // reports 3, and any other state starts a bind.
            if (referrerClient.b()) {
                o.a_2.a("InstallReferrerClient", "Service connection is valid. No need to re-initialize.");
                referrerStateListener.a(0);
            } else {
                int clientState = referrerClient.a;
                if (clientState == 1) {
                    o.a_2.b("InstallReferrerClient", "Client is already in the process of connecting to the service.");
                    referrerStateListener.a(3);
                } else if (clientState != 3) {
                    o.a_2.a("InstallReferrerClient", "Starting install referrer service setup.");
                    Intent serviceIntent = new Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE");
                    serviceIntent.setComponent(new ComponentName("com.android.vending",
                            "com.google.android.finsky.externalreferrer.GetInstallReferrerService"));
                    // The resolved service must exist, come from com.android.vending and have a
                    // name. If any check fails, the state is set to 0 and 2 is reported.
                    List<ResolveInfo> services = referrerClient.b.getPackageManager().queryIntentServices(serviceIntent, 0);
                    ServiceInfo serviceInfo;
                    if (services != null && !services.isEmpty() && (serviceInfo = services.get(0).serviceInfo) != null) {
                        String packageName = serviceInfo.packageName;
                        String name = serviceInfo.name;
                        if ("com.android.vending".equals(packageName) && name != null) {
                            PackageManager packageManager = referrerClient.b.getPackageManager();
                            boolean playStoreCompatible;
                            try {
                                // A version code below the minimum, or a package that cannot be
                                // found, counts as incompatible and reports 2.
                                playStoreCompatible = packageManager.getPackageInfo("com.android.vending",
                                        PackageManager.GET_META_DATA).versionCode >= 80837300;
                            } catch (PackageManager.NameNotFoundException e) {
                                playStoreCompatible = false;
                            }
                            if (playStoreCompatible) {
                                Intent bindIntent = new Intent(serviceIntent);
                                // The connection is built with the listener and stored on the
                                // client before bindService is called.
                                g1.b_2.b_3 serviceConnection = referrerClient.new b_3(referrerStateListener, null);
                                referrerClient.d = serviceConnection;
                                boolean bound;
                                try {
                                    // A false return or a SecurityException resets the state to 0
                                    // and reports 1 or 4. A successful bind reports nothing here.
                                    bound = referrerClient.b.bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
                                } catch (SecurityException e) {
                                    o.a_2.b("InstallReferrerClient", "No permission to connect to service.");
                                    referrerClient.a = 0;
                                    referrerStateListener.a(4);
                                    break connection;
                                }
                                if (bound) {
                                    o.a_2.a("InstallReferrerClient", "Service was bonded successfully.");
                                } else {
                                    o.a_2.b("InstallReferrerClient", "Connection to service is blocked.");
                                    referrerClient.a = 0;
                                    referrerStateListener.a(1);
                                }
                            } else {
                                o.a_2.b("InstallReferrerClient",
                                        "Play Store missing or incompatible. Version 8.3.73 or later required.");
                                referrerClient.a = 0;
                                referrerStateListener.a(2);
                            }
                        } else {
                            o.a_2.b("InstallReferrerClient",
                                    "Play Store missing or incompatible. Version 8.3.73 or later required.");
                            referrerClient.a = 0;
                            referrerStateListener.a(2);
                        }
                    } else {
                        referrerClient.a = 0;
                        o.a_2.a("InstallReferrerClient", "Install Referrer service unavailable on device.");
                        referrerStateListener.a(2);
                    }
                } else {
                    o.a_2.b("InstallReferrerClient", "Client was already closed and can't be reused. Please create another instance.");
                    referrerStateListener.a(3);
                }
            }
        }

        //privacy
        a3.d_2.a_2 builder2 = new a3.d_2.a_2();
        // The builder is used without setting anything, so the request carries default parameters.
        // Results go to ConsentUpdateListener for this activity or to ConsentFailureListener.
        a3.d_2 params = new a3.d_2(builder2);
        consentInformation = zzd.zza(this).zzb();
        consentInformation.requestConsentInfoUpdate(this, params, new ConsentUpdateListener(this), ConsentFailureListener.INSTANCE);

    }

    /**
     * Draws the title 10 px in at the top and the day image at (170, 320) on a fresh 500 by 380
     * bitmap. Only after that does the enter button get its listener, so it cannot be tapped
     * before an ad result arrives.
     */
    public void showMainContent() {
        loadingLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        dayImage = (ImageView) findViewById(R.id.getDay);

        titleBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_title02);
        composedBitmap = Bitmap.createBitmap(500, 380, Bitmap.Config.ARGB_8888);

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

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas = new Canvas(composedBitmap);
        canvas.drawBitmap(titleBitmap, 10, 0, paint);
        canvas.drawBitmap(dayBitmap, 170, 320, paint);
        dayImage.setImageBitmap(composedBitmap);

        ((ImageView)findViewById(R.id.butEnter)).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        loadingLayout.setVisibility(View.VISIBLE);
        new CountDownTimer(3000, 3000) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                if (interstitialAd != null) {
                    interstitialAd.d(MainActivity.this);
                } else {
                    postShowAd();
                }
            }
        }.start();
    }

    /**
     * Reached both directly and from AdStateCallback. new Handler() binds to the current thread's
     * looper, so ShowMenuTask runs after the current callback returns rather than inside it.
     */
    public void postShowAd() {
        // The loading view goes as the flow moves on, so the title card shows on return.
        loadingLayout.setVisibility(View.GONE);
        new Handler().post(new ShowMenuTask(this));
    }

    public static final int defaultValue = 0;

}
