/*
 * Hosts a random-question practice screen in lnPracticeContainer, first loading shared practice
 * settings from the "saveData" preferences into Util. It opens one DataBaseHelper at start,
 * exposes it to screens through getDataBaseHelper and getMyDbHelper, and uses it to mark words
 * learned from the word callbacks before closing it in onDestroy. A TTS data check at start may
 * build the shared Util.tts engine in onActivityResult. A wake lock taken at start is released on
 * destroy only when Util.isRandomTest is set.
 */
package com.tortator.learnword.allielts;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tortator.learnword.allielts.database.DataBaseHelper;
import com.tortator.learnword.allielts.inter.ConnectDbActivityInterface;
import com.tortator.learnword.allielts.callback.InteractiveLeaningWord;
import com.tortator.learnword.allielts.practice.fragment.RandomTestQuestionDetail;
import com.tortator.learnword.allielts.util.UrlHelper;
import com.tortator.learnword.allielts.util.Util;
import com.tortator.learnword.allielts.util.WakeLocker;
import com.tortator.learnword.model.AdConfigModel;
import com.tortator.learnword.allielts.model.WordModel;
import com.google.android.gms.ads.AdView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Locale;

import org.json.JSONObject;

public class PracticeActivity extends FragmentActivity implements
        InteractiveLeaningWord, ConnectDbActivityInterface {
   DataBaseHelper myDbHelper;
   AdView adView;
   AdConfigModel adConfig = null;
   JSONObject allAdData = null;

   @Override
   protected void onResume() {
      super.onResume();
      MainActivity.hideProgressDialog();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      // Screens are built only through their constructors and this start builds them again, so the
      // fragment manager is given no saved state to rebuild them from.
      super.onCreate(null);

      setContentView(R.layout.activity_practice);
      try {
         // Colors the status bar on API 21 and above. Any exception is swallowed so styling cannot
         // stop startup.
         if (Build.VERSION.SDK_INT >= 21) {
            Window window = PracticeActivity.this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.baseColorDark));
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      // Skipped when an engine already exists, so a later session reuses the shared one.
      initTestToSpeed();

      // Opened before the question screen is added, so getDataBaseHelper returns an open helper
      // from the start.
      myDbHelper = new DataBaseHelper(this.getApplicationContext());
      myDbHelper.openDataBase();

      // Lets the window show over a non-secure lock screen.
      this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
      SharedPreferences sharedPreferences = this.getSharedPreferences("saveData", Context.MODE_PRIVATE);

      // Refreshes the shared ad-removal flag from preferences and hides the banner when one is
      // present.
      Util.isRemoveAd = sharedPreferences.getBoolean("isRemovedAd", false);
      if (Util.isRemoveAd && adView != null) {
         adView.setVisibility(View.GONE);
      }

      // Saved question state defaults to "-1", and practiceType defaults to "1,2,3,4". These are
      // set before the question screen is added.
      Util.showedQuestion = sharedPreferences.getString("testRememberQuestion",
              "-1");
      Util.practiceStatus = "3";
      Util.practiceType = sharedPreferences.getString(
              "practiceType", "1,2,3,4");
      Fragment newFr = new RandomTestQuestionDetail();
      addFragment(newFr);

      // Acquired on every start, but onDestroy releases it only when Util.isRandomTest is true.
      WakeLocker.acquire(getApplicationContext());
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      // Inflate the menu; this adds items to the action bar if it is present.
      getMenuInflater().inflate(R.menu.practice_dialog, menu);
      return true;
   }

   /**
    * Adds without a back-stack entry; used for the first question screen.
    */
   public void addFragment(Fragment fragment) {
      FragmentManager fragmentManager = getSupportFragmentManager();
      FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
      fragmentTransaction.add(R.id.lnPracticeContainer, fragment);
      fragmentTransaction.commit();
   }

   /**
    * Replaces the container's content and records the change on the back stack, so back returns to
    * the previous screen.
    */
   public void changeFragment(Fragment fragment) {
      FragmentManager fragmentManager = getSupportFragmentManager();
      FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
      fragmentTransaction.replace(R.id.lnPracticeContainer, fragment);
      fragmentTransaction.addToBackStack(null);
      fragmentTransaction.commit();
   }

   /**
    * Creates the helper if missing and reopens it if closed before writing the status.
    */
   public void updateStatus(int wordId, int status) {
      if (myDbHelper != null) {
         if (!myDbHelper.getIsOpen()) {
            myDbHelper.openDataBase();
         }
      } else {
         myDbHelper = new DataBaseHelper(this.getApplicationContext());
         myDbHelper.openDataBase();
      }
      myDbHelper.getWordHelper().updateStatus(wordId, status);
   }

   @Override
   public void finishStudy(WordModel model) {
      // Marks the word learned with status 1 and does not change the screen.
      updateStatus(model.getId(), 1);
   }

   public void reLearn() {
   }

   @Override
   public void rememberStudyWord(WordModel model) {
      updateStatus(model.getId(), 1);
      // Same update as finishStudy, followed by a success toast.
      Util.showShortToast(this, getString(R.string.leanedSuccess));
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // The release depends on the shared flag, which is set back to true afterwards so the next
      // session starts with it set.
      if (Util.isRandomTest) {
         WakeLocker.release();
      }
      if (myDbHelper.getIsOpen()) {
         myDbHelper.close();
      }
      Util.isRandomTest = true;
   }

   /**
    * Creates a helper when none exists but does not open it.
    */
   public DataBaseHelper getMyDbHelper() {
      if (myDbHelper == null) {
         myDbHelper = new DataBaseHelper(this.getApplicationContext());
      }
      return myDbHelper;
   }

   public void setMyDbHelper(DataBaseHelper myDbHelper) {
      this.myDbHelper = myDbHelper;
   }

   void initTestToSpeed() {
      // Starts the check only when no engine exists yet and speech has not been marked supported.
      if (Util.tts == null && !Util.isSupportTextToSpeed) {
         try {
            Intent checkIntent = new Intent();
            checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);

            startActivityForResult(checkIntent, 1);
         } catch (Exception e2) {
            try {
               Intent installIntent = new Intent();
               installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
               startActivity(installIntent);
            } catch (Exception ignored) {
               Util.isSupportTextToSpeed = false;
            }
         }
      }
   }

   /**
    * Sends the whole task to the background instead of finishing, so this activity stays alive.
    */
   public void customFinish() {
      moveTaskToBack(true);
   }

   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Request code 1 is the TTS data check. A pass builds the shared engine; its listener
      // enables support when UK English is available and then sets rate and pitch. Stored speed 3,
      // 2 and 1 give 1.5, 1.0 and 0.5, and any other stored value gives 0.7. A failed check opens
      // the installer.
      if (requestCode == 1) {
         try {
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {

               Util.tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
                  @Override
                  public void onInit(int status) {

                     if (status == TextToSpeech.SUCCESS) {
                        if (Util.tts.isLanguageAvailable(Locale.UK) >= 0) {
                           Util.isSupportTextToSpeed = true;
                        }
                        SharedPreferences sharedPreferences = getSharedPreferences("saveData", Context.MODE_PRIVATE);
                        int speakSpeed = sharedPreferences.getInt("speakSpeed", UrlHelper.SPEED_MEDIUM);

                        Util.tts.setLanguage(Locale.UK);
                        switch (speakSpeed) {
                           case 3:
                              Util.tts.setSpeechRate(1.5f);
                              break;
                           case 2:
                              Util.tts.setSpeechRate(1f);
                              break;
                           case 1:
                              Util.tts.setSpeechRate(0.5f);
                              break;
                           default:
                              Util.tts.setSpeechRate(0.7f);
                              break;
                        }
                        Util.tts.setPitch(1f);
                     } else {
                        Util.isSupportTextToSpeed = false;
                     }
                  }
               });
            } else {
               Intent installIntent = new Intent();
               installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
               startActivity(installIntent);
            }
         } catch (Exception e) {
            // A failure marks speech unsupported and logs the full stack trace under the tag
            // "err".
            Util.isSupportTextToSpeed = false;
            final ByteArrayOutputStream stackLog = new ByteArrayOutputStream();
            PrintStream writer = new PrintStream(stackLog);
            e.printStackTrace(writer);
            writer.flush();
            Log.e("err", new String(stackLog.toByteArray()));
         }
      }
   }

   @Override
   public DataBaseHelper getDataBaseHelper() {
      return myDbHelper;
   }
}
