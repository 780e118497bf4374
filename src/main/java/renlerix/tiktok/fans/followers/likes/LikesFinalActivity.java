/*
 * Shows a follow-up screen that tells the user how many likes are coming, runs a 24-hour on-screen
 * countdown, shows a banner ad, and offers a hashtag dialog and a rating dialog. onCreate wires
 * everything: it starts the timer, loads the ad, builds tagStr once from 15 shuffled entries of
 * tag, and attaches click handlers that call hashtag, rateus, the back action or open
 * MainActivity. The CountDownTimer writes into textViewCountDown through formatNumber on each
 * tick. onDestroy cancels that timer and destroys the ad so neither keeps running after the
 * activity is gone. tagStr is shared by the dialog text and the clipboard copy, so both hold the
 * same tags.
 */
package renlerix.tiktok.fans.followers.likes;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.hsalf.smilerating.SmileRating;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class LikesFinalActivity extends AppCompatActivity {
    private AdView adView;
    /**
     * Milliseconds handed to the timer; onCreate sets it to 86,400,000, which is one day.
     */
    private long remainingTime;
    private CountDownTimer countDownTimer;
    /**
     * Passed as countDownInterval, so onTick is requested every millisecond.
     */
    private final long INTERVAL = 1;
    public TextView count;
    Intent intent;
    private Button  tvRate;
    public TextView textViewCountDown;
    private boolean didStartCountDown = false;
    GlobalClass globalClass;
    private ImageView ivBack, ivHome;
    private Button tvhash;
    /**
     * Starts empty and is filled once in onCreate; each tag is appended with a leading "#" and no
     * separator, giving text like "#cute#food#sky".
     */
    String tagStr = "";
    /**
     * Pool of tags to pick from; it contains repeats such as "instagood" and "instadaily", so the
     * 15 picked tags can include the same word twice.
     */
    String[] tag = {
            "instagood",
            "photooftheday",
            "tbt",
            "cute",
            "beautiful",
            "me",
            "followme",
            "happy",
            "follow",
            "fashion",
            "selfie",
            "picoftheday",
            "like4like",
            "girl",
            "tagsforlikes",
            "instadaily",
            "friends",
            "summer",
            "fun",
            "smile",
            "igers",
            "instalike",
            "likeforlike",
            "repost",
            "food",
            "instamood",
            "follow4follow",
            "art",
            "amazing",
            "family",
            "nature",
            "nofilter",
            "life",
            "instagram",
            "vscocam",
            "followforfollow",
            "fitness",
            "swag",
            "sun",
            "f4f",
            "l4l",
            "beauty",
            "pretty",
            "music",
            "sky",
            "beach",
            "hair",
            "photo",
            "lol",
            "vsco",
            "cool",
            "dog",
            "girls",
            "travel",
            "party",
            "sunset",
            "iphoneonly",
            "night",
            "webstagram",
            "funny",
            "baby",
            "cat",
            "foodporn",
            "ootd",
            "followback",
            "makeup",
            "hot",
            "instasize",
            "instapic",
            "my",
            "iphonesia",
            "black",
            "instacool",
            "pink",
            "instafollow",
            "blue",
            "yummy",
            "instalove",
            "model",
            "healthy",
            "likes",
            "igdaily",
            "photography",
            "gym",
            "wcw",
            "red",
            "work",
            "instagrammers",
            "igers",
            "instalove",
            "instamood",
            "instagood",
            "followme",
            "follow",
            "comment",
            "shoutout",
            "iphoneography",
            "androidography",
            "filter",
            "filters",
            "hipster",
            "contests",
            "photo",
            "instadaily",
            "igaddict",
            "photooftheday",
            "pics",
            "insta",
            "picoftheday",
            "bestoftheday",
            "instadaily",
            "instafamous",
            "popularpic",
            "popularphoto"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_likes_final);
        textViewCountDown = findViewById(R.id.textViewCountDown);
        // 86400 seconds times 1000 gives 86,400,000 ms. The timer can start before the other views
        // are looked up because onTick only touches textViewCountDown, which is assigned just
        // above.
        remainingTime = Integer.parseInt("86400");
        remainingTime = remainingTime * 1000;
        startCountDownTimer(remainingTime, INTERVAL);
        tvRate = findViewById(R.id.tvRate);
        ivBack = findViewById(R.id.ivBack);
        ivHome = findViewById(R.id.ivHome);
        tvhash = findViewById(R.id.tvhash);
        count = findViewById(R.id.count);
        // The cast only succeeds if the application object is a GlobalClass; otherwise it throws
        // ClassCastException.
        globalClass = (GlobalClass) getApplicationContext();

        // The banner is built with the placement id from resources and added to its container
        // before loadAd is called.
        adView = new AdView(getApplicationContext(), getString(R.string.banner_id), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.fbbanner_container);
        adContainer.addView(adView);
        // Every callback is empty, so load errors, clicks and impressions are not acted on.
        adView.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        adView.loadAd();

        // If the "value" extra is missing, val is null and the concatenation shows "You have null
        // Likes coming...".
        String val = getIntent().getStringExtra("value");
        count.setText("You have " + val + " Likes coming...");
        // Arrays.asList is backed by tag, so the shuffle reorders the tag array itself. Taking the
        // first 15 entries afterward needs at least 15 entries in the pool.
        List<String> list = Arrays.asList(tag);
        Collections.shuffle(list);

        for (int i = 0; i < 15; i++) {
            tagStr += "#" + list.get(i);
        }

        tvhash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hashtag();
            }
        });

        tvRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateus();
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts MainActivity on top of this one without finishing this screen.
                Intent mainIntent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(mainIntent);
            }
        });
    }

    /**
     * Builds a new untitled, cancelable dialog on each call and shows tagStr as its message.
     */
    public void hashtag() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.diaog3);

        TextView msg = dialog.findViewById(R.id.msg);
        msg.setText(tagStr);
        Button ok = dialog.findViewById(R.id.ok);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first, then the same tagStr is put on the clipboard under the
                // label "Tag" and a toast confirms it.
                dialog.dismiss();
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData
                        .newPlainText("Tag", tagStr);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(LikesFinalActivity.this, "Saved to clipboard", Toast.LENGTH_SHORT).show();
            }
        });

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

    }

    private void startCountDownTimer(long millisInFuture, long countDownInterval) {
        countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Example: 3,723,500 ms left gives 3723 seconds, 62 minutes and 1 hour, so second
                // is 3, minute is 2 and the text reads "01:02:03". At the start, about 86,400,000
                // ms gives roughly "24:00:00".
                long totalSeconds = millisUntilFinished / 1000;
                long totalMinutes = totalSeconds / 60;
                long hour = totalMinutes / 60;
                // Hours are not wrapped; seconds and minutes only wrap when a larger unit is present
                long second = totalMinutes > 0 ? totalSeconds % 60 : totalSeconds;
                long minute = hour > 0 ? totalMinutes % 60 : totalMinutes;

                String hourStr = formatNumber(hour);
                String minuteStr = formatNumber(minute);
                String secondStr = formatNumber(second);

                textViewCountDown.setText(hourStr + ":" + minuteStr + ":" + secondStr);
            }

            @Override
            public void onFinish() {

            }
        }.start();
        didStartCountDown = true;
    }

    @Override
    protected void onDestroy() {
        // The timer and the ad both exist once onCreate has run. Stopping them here keeps ticks
        // from writing to views of a destroyed activity.
        countDownTimer.cancel();
        adView.destroy();
        super.onDestroy();
    }

    /**
     * Pads values below 10 to two digits: 7 becomes "07", while 12 stays "12" and 100 stays "100".
     */
    public String formatNumber(long number) {
        String numberStr;
        if (number < 10) {
            numberStr = "0" + number;
        } else {
            numberStr = "" + number;
        }
        return numberStr;
    }
    /**
     * Builds a new rating dialog on each call. The smiley choice, the rate button and the later
     * button each decide separately whether the Play Store page opens.
     */
    public void rateus() {
        final Dialog dialog1 = new Dialog(this);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog1.setCancelable(true);
        dialog1.setContentView(R.layout.rateus_dialog);

        Button btnRateNow = dialog1.findViewById(R.id.btn_rate_us);
        Button btnMaybeLater = dialog1.findViewById(R.id.btn_cancle);
        SmileRating smileRating = dialog1.findViewById(R.id.smile_rating);

        smileRating.setOnSmileySelectionListener(new SmileRating.OnSmileySelectionListener() {
            @Override
            public void onSmileySelected(int smiley, boolean reselected) {
                // Only GOOD and GREAT open the Play Store page for this package and close the
                // dialog. BAD, OKAY and TERRIBLE only write a log line and leave the dialog open.
                switch (smiley) {
                    case SmileRating.BAD:
                        Log.i("Dialog", "Bad");
                        break;
                    case SmileRating.GOOD:
                        Log.i("Dialog", "Good");
                        // If startActivity throws, for example ActivityNotFoundException when
                        // nothing can open the link, dismiss is skipped and the dialog stays open.
                        try{
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                            dialog1.dismiss(); }
                        catch(Exception e){e.printStackTrace();}
                        break;
                    case SmileRating.GREAT:
                        Log.i("Dialog", "Great");
                        try{
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                            dialog1.dismiss(); }
                        catch(Exception e){e.printStackTrace();}
                        break;
                    case SmileRating.OKAY:
                        Log.i("Dialog", "Okay");
                        break;

                    case SmileRating.TERRIBLE:
                        Log.i("Dialog", "Terrible");
                        break;
                }

            }
        });

        btnRateNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store page whatever smiley is selected, then closes the dialog.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                dialog1.dismiss();
            }
        });

        btnMaybeLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });

        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Together with setCancelable(true), the back key can close the dialog but a touch outside
        // it cannot.
        dialog1.setCanceledOnTouchOutside(false);
        dialog1.show();
    }
}
