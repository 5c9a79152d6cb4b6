/*
 * Main screen of a points tally. A count stored under "point" in the "MoneyMaker" preferences is
 * shown both as a zero-padded number and as progress toward 1500. Points are added through
 * addAPoint, which writes, rereads and redraws the count, then rechecks whether the donate button,
 * enabled from 10 points, may be used. Watching a loaded interstitial ad adds 1 point. The
 * one-time Facebook share, Twitter share and store rating each add 10 points and set a flag that
 * hides their button on later launches, and donating resets the count to 0.
 */
package com.talvilix.tousan.moneyearner;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends AppCompatActivity{

    /**
     * This editor and the preferences below both use the "MoneyMaker" file, so the points live
     * apart from the "MoneyEarner" file that SignIn and SignUp use for the password.
     */
    private SharedPreferences.Editor editor;
    private SharedPreferences pref;
    private TextView pointText;
    private ProgressBar moneyBar;
    private Button gainPointBtn;
    private Button transferBtn;
    private Button donateBtn;
    private Button facebookBtn;
    private Button twitterBtn;
    private Button rateBtn;
    /**
     * Replaced by a new instance on every loadAds call, so it always refers to the most recently
     * requested ad.
     */
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The interstitial must exist before the gain button's listener can run, because that
        // listener calls isLoaded on it.
        loadAds();

        // The banner ad is requested separately from the interstitial, and nothing in this class
        // reads its state afterwards.
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        pref = getSharedPreferences("MoneyMaker", MODE_PRIVATE);
        this.editor = pref.edit();

        gainPointBtn = findViewById(R.id.gain_point_btn);
        transferBtn = findViewById(R.id.transfer_money);
        donateBtn = findViewById(R.id.donate);
        facebookBtn = findViewById(R.id.facebook);
        twitterBtn = findViewById(R.id.twitter);
        rateBtn = findViewById(R.id.rate_app);
        pointText = findViewById(R.id.point_text);
        moneyBar = findViewById(R.id.money_bar);

        // ProgressBar clamps progress above 1500, while the number in the text view keeps counting
        // past it.
        moneyBar.setMax(1500);

        moneyBar.setProgress(pref.getInt("point", 0));
        //we have 1500point to target
        pointText.setText(String.format("%03d", pref.getInt("point", 0)));

        //replace this activity's intent with one pointing to the sign up activity
        setIntent(new Intent(MainActivity.this, SignUp.class));

        //if clicked the facebook button and comes again to the app than visible of
        // facebook button will be false
        if(this.pref.getBoolean("facebook", false))
        {
            this.facebookBtn.setVisibility(View.GONE);
        }

        //if clicked the twitter button and comes again to the app than visible of
        // twitter button will be false
        if(this.pref.getBoolean("twitter", false))
        {
            this.twitterBtn.setVisibility(View.GONE);
        }

        //if clicked the rate button and comes again to the app than visible of
        // rate button will be false
        if(this.pref.getBoolean("rate", false))
        {
            this.rateBtn.setVisibility(View.GONE);
        }

        gainPointBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click while no ad has finished loading does nothing at all: no point is added
                // and no new request is made.
                if(interstitialAd.isLoaded())
                {
                    interstitialAd.show();
                    // Requests the next ad at once and replaces the field, so the following click
                    // has to wait for that new load to finish.
                    loadAds();
                    MainActivity.this.addAPoint(1);
                }
            }
        });

        donateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This listener is reachable only when checkDonationActive found at least 10
                // points, and the whole balance is reset to 0, not just 10.
                MainActivity.this.editor.putInt("point", 0);
                MainActivity.this.editor.apply();

                // apply updates the in-memory preferences immediately, so this reread already
                // returns 0.
                MainActivity.this.moneyBar.setProgress(MainActivity.this.pref.getInt("point", 0));
                MainActivity.this.pointText.setText(String.format("%03d", MainActivity.this.pref.getInt("point", 0)));
                MainActivity.this.donateBtn.setBackground(getResources().getDrawable(R.drawable.deactive_donate));
                MainActivity.this.donateBtn.setClickable(false);

                Toast.makeText(MainActivity.this, "We highly appreciate for your generosity", Toast.LENGTH_LONG).show();
            }
        });
        //setting the listener makes the button clickable, so check it again
        checkDonationActive();

        facebookBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Points and the hide flag are recorded before the share is attempted, so they
                // stay even when the Facebook app is missing and the toast is shown.
                MainActivity.this.addAPoint(10);
                MainActivity.this.editor.putBoolean("facebook", true);
                MainActivity.this.editor.apply();

                MainActivity.this.facebookBtn.setVisibility(View.GONE);

                Intent i = new Intent();
                i.putExtra(Intent.EXTRA_TEXT, "Make money easy anywhere \nhttps://play.google.com/store/apps/details?id=com.talvilix.tousan.moneyearner");
                i.putExtra(Intent.EXTRA_SUBJECT, "Money Earner");
                i.setAction(Intent.ACTION_SEND);
                i.setType("text/plain");

                try{
                    // Restricting the send intent to one package makes startActivity throw when
                    // that package is absent, and the catch turns that into a toast.
                    i.setPackage("com.facebook.katana");
                    startActivity(i);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(),"Facebook is not installed on the device",Toast.LENGTH_LONG).show();
                }
            }
        });

        twitterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same order as the Facebook button: points and the flag are saved before the
                // Twitter share is tried.
                MainActivity.this.addAPoint(10);
                MainActivity.this.editor.putBoolean("twitter", true);
                MainActivity.this.editor.apply();

                MainActivity.this.twitterBtn.setVisibility(View.GONE);

                Intent i = new Intent();
                i.putExtra(Intent.EXTRA_TEXT, "Make money easy anywhere \nhttps://play.google.com/store/apps/details?id=com.talvilix.tousan.moneyearner ");
                i.putExtra(Intent.EXTRA_SUBJECT, "Money Earner");
                i.setAction(Intent.ACTION_SEND);
                i.setType("text/plain");

                try{
                    i.setPackage("com.twitter.android");
                    startActivity(i);
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(),"Twitter is not installed on the device",Toast.LENGTH_LONG).show();
                }
            }
        });

        rateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The store page is opened first, so if startActivity throws here nothing below
                // runs: no points are added and the button stays visible.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.talvilix.tousan.moneyearner")));
                MainActivity.this.addAPoint(10);
                MainActivity.this.editor.putBoolean("rate", true);
                MainActivity.this.editor.apply();

                MainActivity.this.rateBtn.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Builds a new interstitial and starts its asynchronous load; isLoaded stays false until that
     * load completes.
     */
    private void loadAds()
    {
        this.interstitialAd = new InterstitialAd(MainActivity.this);
        this.interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest adRequest = new AdRequest.Builder().build();
        this.interstitialAd.loadAd(adRequest);
    }

    /**
     * Adds add to the stored count and redraws the screen. Because apply updates the in-memory
     * preferences at once, the reread below sees the sum: with 9 stored and add 1, point becomes
     * 10, the text reads "010", and checkDonationActive enables donating.
     */
    private void addAPoint(int add)
    {
        int point = this.pref.getInt("point", 0);
        this.editor.putInt("point", point + add);
        this.editor.apply();
        point = this.pref.getInt("point", 0);

        moneyBar.setProgress(point);

        // %03d pads to three digits, so 7 shows as "007", while 1500 stays "1500".
        pointText.setText(String.format("%03d", point));

        //when we gain money the transfer button will be deactivate
        transferBtn.setBackground(getResources().getDrawable(R.drawable.deactive_transfer));

        //to check donation button is active or not
        checkDonationActive();
    }

    /**
     * Sets the donate button's look and clickability from the stored count: 9 leaves it disabled,
     * while 10 or more enables it.
     */
    private void checkDonationActive()
    {
        if(pref.getInt("point", 0) >= 10)
        {
            this.donateBtn.setBackground((getResources().getDrawable(R.drawable.donate_btn)));
            this.donateBtn.setClickable(true);
        }
        else
        {
            this.donateBtn.setBackground(getResources().getDrawable(R.drawable.deactive_donate));
            this.donateBtn.setClickable(false);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        System.exit(1);
    }
}
