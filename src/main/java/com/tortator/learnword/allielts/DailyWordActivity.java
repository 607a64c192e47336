/*
 * Walks the user through the day's word list one word at a time, resuming at the position saved
 * under "dailyWordCurrPosition" in the "saveData" preferences. Each word opens on a step-one
 * screen in the ctnDailyWord container. The word callbacks mark the word learned in the database,
 * advance currIndex, swap in the next screen and save the new position, resetting it to 0 after
 * the last word. A TTS data check started at launch builds the shared Util.tts engine in
 * onActivityResult. A background thread loads an ad config that decides whether a custom ad list
 * is fetched into allAdData for the end-of-list dialog.
 */
package com.tortator.learnword.allielts;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tortator.learnword.allielts.connect.AdConnect;
import com.tortator.learnword.allielts.database.DataBaseHelper;
import com.tortator.learnword.allielts.dialog.ListMotivateDialog;
import com.tortator.learnword.allielts.fragment.DailyWorkStep1Fragment;
import com.tortator.learnword.allielts.fragment.LearnWordFragment;
import com.tortator.learnword.allielts.callback.InteractiveLeaningWord;
import com.tortator.learnword.allielts.inter.InteractiveStep1ForDailyWord;
import com.tortator.learnword.allielts.util.GoogleAdsHelper;
import com.tortator.learnword.allielts.util.UrlHelper;
import com.tortator.learnword.allielts.util.Util;
import com.tortator.learnword.model.AdConfigModel;
import com.tortator.learnword.model.MotivateModel;
import com.tortator.learnword.allielts.model.WordModel;
import com.lib.softforlifesdk.dialog.ListAppDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class DailyWordActivity extends FragmentActivity implements InteractiveLeaningWord, InteractiveStep1ForDailyWord {
   /**
    * Words in the order the daily-word helper returns them; onCreate replaces this empty list.
    */
   List<WordModel> listWord = new ArrayList<>();
   /**
    * Zero-based index into listWord. It is shown to the user as currIndex + 1 and persisted under
    * "dailyWordCurrPosition".
    */
   int currIndex = 0;
   ImageView imgBack, imgSpeak;
   TextView tvWordNumber;
   /**
    * Label prefix from daily_wordnum, joined as prefix, space, number, colon; at index 2 the label
    * reads prefix + " 3:".
    */
   String numWord = "";
   /**
    * Word currently on screen. The speak button and startStudyWord read this field rather than any
    * callback argument.
    */
   WordModel word;
   /**
    * Created or reopened lazily by updateStatus and closed in onDestroy; the helper that loads the
    * list in onCreate is a separate local.
    */
   DataBaseHelper myDbHelper;
   /**
    * Copied from the "isShowAd" intent extra; it gates both the full-screen ad at launch and
    * showFullAdd at the end of the list.
    */
   Boolean isShowAs;
   /**
    * Written from background threads in initCustomAd and read on the main thread; it stays null
    * until the config load finishes.
    */
   AdConfigModel adConfig = null;
   /**
    * Set by the ad-list fetch thread, so it may still be null when the list ends; showFullAdd
    * falls back to the full-screen ad in that case.
    */
   JSONObject allAdData = null;
   /**
    * Created during construction on the main thread, so runnables posted to it run on the UI
    * thread.
    */
   Handler handler = new Handler();

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      // Screens are built only through their constructors and this start builds them again, so the
      // fragment manager is given no saved state to rebuild them from.
      super.onCreate(null);
      // An exception anywhere in this setup is handled the same way: the TTS data installer is
      // launched, and if that cannot start, speech is marked unsupported.
      try {
         //check tts
         Intent checkIntent = new Intent();
         checkIntent.setAction(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA);
         // The result comes back to onActivityResult with request code 1, where the shared engine
         // is built.
         startActivityForResult(checkIntent, 1);

         setContentView(R.layout.fragment_daily_home);

         // Starts the ad loading early so the data may be ready by the time the last word is
         // finished.
         initCustomAd();

         SharedPreferences sharedPreferences = this.getSharedPreferences("saveData", Context.MODE_PRIVATE);
         // Defaults to 0 the first time, so the list starts at its first word.
         currIndex = sharedPreferences.getInt("dailyWordCurrPosition", 0);
         numWord = getResources().getString(R.string.daily_wordnum);

         imgBack = findViewById(R.id.imgBack);
         imgBack.setVisibility(View.VISIBLE);
         imgSpeak = findViewById(R.id.imgSpeak);
         imgSpeak.setVisibility(View.VISIBLE);

         tvWordNumber = findViewById(R.id.tvWordNum);
         TextView tvTitle = findViewById(R.id.tvTitle);
         tvTitle.setText(getResources().getString(R.string.dailyWord));

         DataBaseHelper helper = new DataBaseHelper(this.getApplicationContext());
         helper.openDataBase();
         listWord = helper.getDailyWordHelper().getListDailyWord();

         // With an empty list no word screen is added and word stays null.
         if (listWord.size() > 0) {
            word = listWord.get(currIndex);
            tvWordNumber.setText(numWord + " " + (currIndex + 1) + ":");
            // The first screen is added without a back-stack entry, so it is the base that
            // replaced screens return to.
            DailyWorkStep1Fragment fragment = new DailyWorkStep1Fragment(word, this);
            addFragment(fragment);
         }
         imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
         });
         imgSpeak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Speaks whichever word is current when the button is tapped.
               Util.speak(word, getBaseContext());
            }
         });

         isShowAs = getIntent().getBooleanExtra("isShowAd", false);
         // The full-screen ad shows only when the caller asked for it and ads have not been
         // removed.
         if (isShowAs && !Util.isRemoveAd) {
            GoogleAdsHelper.getInstance().showFullAd(this);
         }
      } catch (Exception ignored) {
         try {
            startActivity(new Intent(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA));
         } catch (Exception ex) {
            Util.isSupportTextToSpeed = false;
         }
      }
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // With ads on, back shows the thank-you app list and a full-screen ad; with ads removed the
      // activity finishes. In both cases the key event still goes to the base class.
      if (keyCode == KeyEvent.KEYCODE_BACK) {
         if (!Util.isRemoveAd) {
            ListAppDialog dialog = new ListAppDialog(14, 1, getResources().getString(R.string.thank_string));
            dialog.show(getSupportFragmentManager(), "");
            GoogleAdsHelper.getInstance().showFullAd(this);
         } else {
            this.finish();
         }
      }
      return super.onKeyDown(keyCode, event);
   }

   @Override
   protected void onResume() {
      super.onResume();
      // Dismisses MainActivity's shared progress dialog once this screen is visible.
      MainActivity.hideProgressDialog();
   }

   /**
    * Adds without a back-stack entry; used only for the first word's screen.
    */
   public void addFragment(Fragment fragment) {
      FragmentManager fragmentManager = getSupportFragmentManager();
      FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
      fragmentTransaction.add(R.id.ctnDailyWord, fragment);
      fragmentTransaction.commit();
   }

   /**
    * Replaces the container's content and records the change on the back stack, so back returns to
    * the previous screen.
    */
   public void changeFragment(Fragment fragment) {
      FragmentManager fragmentManager = getSupportFragmentManager();
      FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
      fragmentTransaction.replace(R.id.ctnDailyWord, fragment);
      fragmentTransaction.addToBackStack(null);
      fragmentTransaction.commit();
   }

   /**
    * Starts the check only when no engine exists yet and speech has not been marked supported.
    */
   void initTestToSpeed() {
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

   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Request code 1 is the TTS data check. A pass builds a new shared engine; any other result
      // opens the installer.
      if (requestCode == 1) {
         try {
            if (resultCode == TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {

               Util.tts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
                  @Override
                  public void onInit(int status) {

                     if (status == TextToSpeech.SUCCESS) {
                        // isLanguageAvailable returns a non-negative code when UK English is
                        // usable. On a negative code the support flag is left unchanged, but
                        // language, rate and pitch are still set.
                        if (Util.tts.isLanguageAvailable(Locale.UK) >= 0) {
                           Util.isSupportTextToSpeed = true;
                        }
                        SharedPreferences sharedPreferences = getSharedPreferences("saveData", Context.MODE_PRIVATE);
                        // Stored speed 3 gives rate 1.5, 2 gives 1.0 and 1 gives 0.5; any other
                        // stored value gets 0.7.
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

   /**
    * Creates the helper if none exists and reopens it if closed, so it can be called at any point
    * in the activity's life. Every caller in this class passes status 1 after a word is studied.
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
   protected void onDestroy() {
      super.onDestroy();
      // Closes only the helper that updateStatus opened.
      if (myDbHelper != null && myDbHelper.getIsOpen()) {
         myDbHelper.close();
      }
   }

   /**
    * Marks the word learned, then moves on or finishes the list. Example with 10 words: at
    * currIndex 8 the index becomes 9, the label shows 10 and 9 is saved; at currIndex 9 a toast
    * shows, 0 is saved and showFullAdd runs while the last word stays on screen.
    */
   @Override
   public void finishStudy(WordModel model) {
      updateStatus(model.getId(), 1);

      if (currIndex < (listWord.size() - 1)) {
         word = listWord.get(++currIndex);
         tvWordNumber.setText(numWord + " " + (currIndex + 1) + ":");
         DailyWorkStep1Fragment fragment = new DailyWorkStep1Fragment(word, this);
         changeFragment(fragment);

         SharedPreferences sharedPreferences = getSharedPreferences("saveData", Context.MODE_PRIVATE);
         SharedPreferences.Editor editor = sharedPreferences.edit();
         // apply writes asynchronously; the saved index lets the next launch resume at this word.
         editor.putInt("dailyWordCurrPosition", currIndex);
         editor.apply();
      } else {
         Util.showShortToast(getBaseContext(), getString(R.string.finishDailyWord));
         SharedPreferences sharedPreferences = getSharedPreferences("saveData", Context.MODE_PRIVATE);
         SharedPreferences.Editor editor = sharedPreferences.edit();
         editor.putInt("dailyWordCurrPosition", 0);
         editor.apply();

         showFullAdd();
      }
   }

   @Override
   public void reLearn() {

   }

   /**
    * With ads removed the activity simply finishes. With ads on and isShowAs true, a loaded config
    * whose isShowBackAd is false suppresses everything, but a config not yet loaded does not.
    * Otherwise, after 200 ms the thank-you dialog shows together with the custom list or the
    * full-screen ad. With ads on and isShowAs false nothing happens and the activity stays open.
    */
   void showFullAdd() {
      if (!Util.isRemoveAd) {
         if (isShowAs) {
            if (adConfig != null && !adConfig.isShowBackAd()) {
               return;
            }
            handler.postDelayed(new Runnable() {
               @Override
               public void run() {
                  ListAppDialog appDialog = new ListAppDialog(14,
                          1, getResources().getString(R.string.thank_string));
                  appDialog.show(getSupportFragmentManager(), "");

                  if (allAdData != null) {
                     showAllCustomAdd();
                  } else {
                     GoogleAdsHelper.getInstance().showFullAd(DailyWordActivity.this);
                  }
               }
            }, 200);
         }
      } else {
         this.finish();
      }
   }

   /**
    * Same flow as finishStudy, except a success toast shows before moving to the next word.
    */
   @Override
   public void rememberStudyWord(WordModel model) {
      updateStatus(model.getId(), 1);
      if (currIndex < (listWord.size() - 1)) {
         Util.showShortToast(getBaseContext(), getString(R.string.leanedSuccess));
         word = listWord.get(++currIndex);
         tvWordNumber.setText(numWord + " " + (currIndex + 1) + ":");
         DailyWorkStep1Fragment fragment = new DailyWorkStep1Fragment(word, this);
         changeFragment(fragment);

         SharedPreferences sharedPreferences = getSharedPreferences("saveData", Context.MODE_PRIVATE);
         SharedPreferences.Editor editor = sharedPreferences.edit();
         editor.putInt("dailyWordCurrPosition", currIndex);
         editor.apply();
      } else {
         Util.showShortToast(getBaseContext(), getString(R.string.finishDailyWord));
         SharedPreferences sharedPreferences = getSharedPreferences("saveData", Context.MODE_PRIVATE);
         SharedPreferences.Editor editor = sharedPreferences.edit();
         editor.putInt("dailyWordCurrPosition", 0);
         editor.apply();

         showFullAdd();
      }
   }

   /**
    * The step-one screen's callback; it follows the same flow as rememberStudyWord.
    */
   @Override
   public void rememberWordStep1(WordModel model) {
      updateStatus(model.getId(), 1);
      if (currIndex < (listWord.size() - 1)) {
         Util.showShortToast(getBaseContext(), getString(R.string.leanedSuccess));
         word = listWord.get(++currIndex);
         tvWordNumber.setText(numWord + " " + (currIndex + 1) + ":");
         DailyWorkStep1Fragment fragment = new DailyWorkStep1Fragment(word, this);
         changeFragment(fragment);

         SharedPreferences sharedPreferences = getSharedPreferences("saveData", Context.MODE_PRIVATE);
         SharedPreferences.Editor editor = sharedPreferences.edit();
         editor.putInt("dailyWordCurrPosition", currIndex);
         editor.apply();
      } else {
         Util.showShortToast(getBaseContext(), getString(R.string.finishDailyWord));
         SharedPreferences sharedPreferences = getSharedPreferences("saveData", Context.MODE_PRIVATE);
         SharedPreferences.Editor editor = sharedPreferences.edit();
         editor.putInt("dailyWordCurrPosition", 0);
         editor.apply();

         showFullAdd();
      }
   }

   @Override
   public void startStudyWord(WordModel model) {
      // Opens the full learning screen for the current word on the back stack, so back returns to
      // its step-one screen.
      LearnWordFragment fragment = new LearnWordFragment(word, this);
      changeFragment(fragment);
   }

   /**
    * Network calls run on a background thread. A fresh config is saved through Util.saveAdConfig;
    * when the fetch returns null, the last saved copy is parsed instead. If neither yields
    * "list_Config", no ads are loaded.
    */
   public void initCustomAd() {
      Thread loadDataThread = new Thread(new Runnable() {
         @Override
         public void run() {
            JSONObject config = AdConnect.getAllConfig();
            JSONObject adConfigObject = null;
            if (config != null) {
               try {
                  adConfigObject = config.getJSONObject("list_Config");
                  Util.saveAdConfig(DailyWordActivity.this, adConfigObject.toString());
               } catch (Exception e) {
                  e.printStackTrace();
               }
            } else {
               // An empty saved string means no config was ever stored, so adConfig stays null.
               if (!Util.getAdConfig(DailyWordActivity.this).equals("")) {
                  try {
                     adConfigObject = new JSONObject(Util.getAdConfig(DailyWordActivity.this));
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
               }
            }
            if (adConfigObject != null) {
               adConfig = new AdConfigModel();
               adConfig.initFromJson(adConfigObject);
            }
            // no ad config available, nothing to load
            if (adConfig == null) {
               return;
            }

            String countryCode = getResources().getConfiguration().locale.getCountry();
            // The target list is matched against the lowercased country wrapped in commas; for
            // example, device country "US" is tested as ",us,".
            if (adConfig.getTargetCountry().contains("," + countryCode.toLowerCase() + ",")) {
               // Settings 1 and 3 both fetch every ad into allAdData on a further thread; any
               // other setting loads nothing.
               switch (adConfig.getTargetCountrySetting()) {
                  case 1:
                     Thread getAllAdThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                           allAdData = AdConnect.getAllAd();
                        }
                     });
                     getAllAdThread.start();
                     break;
                  case 3:
                     Thread getAllAdThread3 = new Thread(new Runnable() {
                        @Override
                        public void run() {
                           allAdData = AdConnect.getAllAd();
                        }
                     });
                     getAllAdThread3.start();
                     break;
                  default:
                     break;
               }
            } else {
               // Devices outside the target list follow the other-country setting with the same 1
               // and 3 handling.
               switch (adConfig.getOtherCountrySetting()) {
                  case 1:
                     Thread getAllAdThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                           allAdData = AdConnect.getAllAd();
                        }
                     });
                     getAllAdThread.start();
                     break;
                  case 3:
                     Thread getAllAdThread3 = new Thread(new Runnable() {
                        @Override
                        public void run() {
                           allAdData = AdConnect.getAllAd();
                        }
                     });
                     getAllAdThread3.start();
                     break;
                  default:
                     break;
               }
            }
         }
      });
      loadDataThread.start();
   }

   /**
    * Reads "message" and the "list_product" array, turns each element into a MotivateModel and
    * shows them in a ListMotivateDialog. A missing key or bad element drops into the catch, so no
    * dialog appears.
    */
   public void showAllCustomAdd() {
      try {
         JSONObject dataObject = allAdData;
         String message = dataObject.getString("message");
         JSONArray list = dataObject.getJSONArray("list_product");
         ArrayList<MotivateModel> motivateModelArrayList = new ArrayList<>();
         for (int i = 0; i < list.length(); i++) {
            MotivateModel motivateModel = new MotivateModel();
            motivateModel.getDataFromJsonObject(list.getJSONObject(i));
            motivateModelArrayList.add(motivateModel);
         }
         ListMotivateDialog dialog = new ListMotivateDialog(motivateModelArrayList, message);
         dialog.show(getSupportFragmentManager(), "");


      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
