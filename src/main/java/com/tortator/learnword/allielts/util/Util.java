/*
 * Gathers app-wide helpers for an Android word-learning app: network checks, toasts, keyboard
 * hiding, unit conversion, random numbers, resource lookup, HTTP GET, a repeating-key XOR
 * transform and word pronunciation. Every member is static, so the public fields act as shared
 * global state that screens read and write between calls. The speak method creates the shared
 * TextToSpeech engine the first time it is needed and reuses it afterwards. prepareData builds and
 * caches its key in temp on first use. Several helpers read or write the "saveData" preferences
 * file.
 */
package com.tortator.learnword.allielts.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.speech.tts.TextToSpeech;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.tortator.learnword.allielts.R;
import com.tortator.learnword.allielts.model.LevelModel;
import com.tortator.learnword.allielts.model.WordModel;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Help get information
 */
public class Util {
    /**
     * Created lazily by speak on its first call and reused for every later call; null until then.
     */
    public static TextToSpeech tts;
    /**
     * Set true only after the engine reports successful initialisation, and false when
     * initialisation fails; speak checks it before reusing the engine.
     */
    public static Boolean isSupportTextToSpeed = false;
    public static Boolean isPractice = false;
    public static boolean isShowLimitFuntion;
    public static boolean isShowRateApp;
    public static Boolean isRandomTest = true;
    public static String practiceType = "";
    /**
     * Holds category ids as a comma-terminated list; getPracticeCategory strips the trailing comma
     * before use.
     */
    public static String practiceCategory = "-1,";
    public static String practiceStatus = "";
    public static int statusOfQuestion = 1;
    public static String showedQuestion = "-1";
    /**
     * Caches the XOR key for prepareData; it is filled once from UrlHelper.charString while it is
     * still empty.
     */
    public static String temp = "";
    public static boolean isRemoveAd;
    /**
     * When true, speak plays the word's audio URL through MediaPlayer instead of using the
     * text-to-speech engine.
     */
    public static Boolean isOnlineReading = false;


    /**
     * Check Internet Connection
     *
     * @param context
     * @return
     */
    public static boolean isOnline(Context context) {
        boolean isOnline;
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A network that is still connecting counts as online, so a request can start before the
        // link is fully up.
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            isOnline = true;
        } else {
            isOnline = false;
            // Unlike checkNetwork, this variant also tells the user about the failure with a
            // centered toast.
            showShortToast(context, context.getString(R.string.networkError));
        }
        return isOnline;
    }

    /**
     * Delegates to ShareUtils, so the stored preference is the only source of the answer.
     */
    public static Boolean getIsShowDefination(Context context) {
        return ShareUtils.getIsUsingDefination(context);
    }

    public static void hideKeyboardFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Hide keyboard
     *
     * @param activity
     */
    public static void hideKeyBoard(Activity activity) {
        // Only when a view has focus:
        View view = activity.getCurrentFocus();
        // Without a focused view there is no window token to pass, so nothing is hidden in that
        // case.
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void saveAdConfig(Context context, String config) {
        SharedPreferences preferences = context.getSharedPreferences("saveData", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("ad_config", config);
        // commit writes synchronously, so getAdConfig sees the new value as soon as this returns.
        editor.commit();
    }
    public static String getAdConfig(Context context){
        SharedPreferences preferences = context.getSharedPreferences("saveData", Context.MODE_PRIVATE);
        // Returns an empty string when no configuration has been saved yet.
        return preferences.getString("ad_config", "");
    }

    /**
     * Logs the Base64 SHA hash of each app signature
     *
     * @param context
     */
    public static void getKeyhash(Context context) {

        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getApplicationContext().getPackageName(),
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // "SHA" names SHA-1 in the Java security providers, so each hash is 20 bytes
                // before Base64 encoding.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                // Logged at error level, so the hash shows up even when lower log levels are
                // filtered.
                Log.e("KEY HASH:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }


    /**
     * Encrypt and Decrypt Data
     *
     * @param url
     * @return
     */
    public static String prepareData(String url) {
        // A null input gives an empty string rather than null.
        String sReturn = "";
        if (url != null) {
            sReturn = url;
            StringBuffer sb = new StringBuffer(url);
            try {

                // The key is joined from UrlHelper.charString only while the cache is empty, so
                // later calls reuse the same key.
                if (temp.equals("")) {
                    for (int i = 0; i < UrlHelper.charString.length; i++) {
                        temp += UrlHelper.charString[i];
                    }
                }

                int keystrlen = temp.length();
                int teststrlen = url.length();
                int n = 0;
                int i = 0;

                // XOR each character with the key, repeating the key as needed
                while (i < teststrlen) {
                    if (n >= keystrlen) {
                        n = 0;
                    }
                    // XOR with the same key is its own inverse, so passing an encoded string
                    // through this method again gives back the original text.
                    sb.setCharAt(i, (char) (url.charAt(i) ^ temp.charAt(n)));
                    i++;
                    n++;
                }
            } catch (Exception ex) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                PrintStream ps = new PrintStream(baos);
                ex.printStackTrace(ps);
                ps.flush();
                Log.e("err", new String(baos.toByteArray()));
            }
            // If an exception interrupts the loop, the characters already changed are kept and the
            // rest stay as they were in the input.
            sReturn = sb.toString();
        }
        return sReturn;
    }

    /**
     * Convert dp to pixels
     *
     * @param dps
     * @return
     */
    public static int convertDpToPixel(int dps, Context context) {
        Resources r = context.getResources();
        DisplayMetrics metrics = r.getDisplayMetrics();

        // Integer math multiplies before dividing, so the result is truncated: 10 dp at 480 dpi
        // gives 10*480/160 = 30 px, and 1 dp at 240 dpi gives 1 px rather than 1.5.
        int px = dps * metrics.densityDpi / 160;
        return px;
    }

    /**
     * Convert dp to pixels
     *
     * @param dp
     * @param context
     * @return
     */
    public static int convertTodp(Context context, int dp) {
        Resources r = context.getResources();
        // Gets the pixel size of one dp, then scales it by dp and truncates: at density 1.5, 3 dp
        // gives 4.5, returned as 4.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                1, r.getDisplayMetrics());
        return (int) (px * dp);
    }

    /**
     * Get the result when call service Get Method
     *
     * @param url_str
     * @return
     */
    public static String getJsonString(String url_str) {
        // Any failure, such as a bad URL, a timeout or an HTTP error status, is caught and leaves
        // this empty string as the result.
        String result = "";
        URL urlToRequest;
        InputStream is = null;
        HttpURLConnection urlConnection = null;
        try {
            urlToRequest = new URL(url_str);
            urlConnection = (HttpURLConnection) urlToRequest.openConnection();
            urlConnection.setRequestMethod("GET");
            urlConnection.setUseCaches(true);
            urlConnection.setRequestProperty("Content-Type",
                    "application/x-www-form-urlencoded;charset=UTF-8");
            // Only the connect phase is limited to 15 seconds; reading the body uses the default
            // read timeout.
            urlConnection.setConnectTimeout(15000);

            is = urlConnection.getInputStream();
            // The reader uses the platform default charset, and readLine drops line breaks, so a
            // body that spans several lines is joined without separators.
            BufferedReader rd = new BufferedReader(new InputStreamReader(is));
            String line;
            StringBuffer response = new StringBuffer();
            while ((line = rd.readLine()) != null) {
                response.append(line);
            }
            result = response.toString();
            Log.e("Response", result);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream and the connection are closed only when a stream was actually opened.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
                urlConnection.disconnect();
            }
        }
        return result;
    }

    /**
     * Check Internet Connection
     *
     * @param context
     * @return
     */
    public static Boolean checkNetwork(Context context) {
        // Same check as isOnline but silent, for callers that handle the offline case themselves.
        Boolean isOnline = true;
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            isOnline = true;
        } else {
            isOnline = false;
        }
        return isOnline;
    }

    public static void speak(final WordModel wordModel, final Context context) {
        try {
            if(!isOnlineReading) {
                // The engine exists only after an earlier call; an existing engine speaks at once,
                // flushing any word still queued.
                if (Util.tts != null) {
                    if (isSupportTextToSpeed) {
                        Util.tts.speak(wordModel.getWord(), TextToSpeech.QUEUE_FLUSH, null);
                    } else {
                        Util.showShortToast(context, context.getString(R.string.notSupportTTS));
                    }
                } else {
                    // Initialisation is asynchronous, so the first word is spoken from onInit
                    // rather than right after construction.
                    tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
                        @Override
                        public void onInit(int status) {
                            if (status == TextToSpeech.SUCCESS) {
                                // isLanguageAvailable returns a negative code when the language is
                                // missing or unsupported, so any value of zero or more means
                                // usable; UK English is tried first, then US, then generic
                                // English.
                                if (tts.isLanguageAvailable(Locale.UK) >= 0) {
                                    tts.setLanguage(Locale.UK);
                                } else if (tts.isLanguageAvailable(Locale.US) >= 0) {
                                    tts.setLanguage(Locale.US);
                                } else {
                                    tts.setLanguage(Locale.ENGLISH);
                                }
                                isSupportTextToSpeed = true;
                                SharedPreferences preferences = context.getSharedPreferences("saveData", Context.MODE_PRIVATE);
                                // Maps the stored speed setting to a rate: 1 gives 0.5, 2 gives
                                // 1.0, 3 gives 1.5, any other stored value gives 0.7; when nothing
                                // is stored the default of 1 gives 0.5.
                                switch (preferences.getInt("speakSpeed", 1)) {
                                    case 1:
                                        tts.setSpeechRate(0.5f);
                                        break;
                                    case 2:
                                        tts.setSpeechRate(1.0f);
                                        break;
                                    case 3:
                                        tts.setSpeechRate(1.5f);
                                        break;
                                    default:
                                        tts.setSpeechRate(0.7f);
                                        break;
                                }
                                tts.setPitch(1.0f);
                                tts.speak(wordModel.getWord(), TextToSpeech.QUEUE_FLUSH, null);
                            } else {
                                Toast.makeText(context, "init Text To Speech Fail", Toast.LENGTH_SHORT).show();
                                isSupportTextToSpeed = false;
                            }
                        }

                    });
                }
            } else{
                // A new player is made for every call and releases itself once playback completes.
                final MediaPlayer myMedia = new MediaPlayer();
                if(!myMedia.isPlaying()) {
                    myMedia.setDataSource(wordModel.getAudioUrl());
                    myMedia.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            myMedia.start();
                        }
                    });
                    myMedia.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            myMedia.release();
                        }
                    });
                    // Preparation runs off the calling thread, and playback starts in onPrepared
                    // once the audio URL has been loaded.
                    myMedia.prepareAsync();
                }
            }
        } catch (Exception e) {
            // Errors such as a bad audio URL are logged with their full stack trace and never
            // reach the caller.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            PrintStream ps = new PrintStream(baos);
            e.printStackTrace(ps);
            ps.flush();
            Log.e("UTILL_ERR", new String(baos.toByteArray()));
        }
    }


    public static String getPracticeCategory() {
        // Drops the trailing comma: "-1," becomes "-1" and "3,5," becomes "3,5"; strings shorter
        // than two characters are returned unchanged.
        if (Util.practiceCategory.length() >= 2) {
            return Util.practiceCategory
                    .substring(0, Util.practiceCategory.length() - 1);
        }
        return Util.practiceCategory;
    }

    /**
     * Get Bitmap of image in folder drawable with resize
     *
     * @param name
     * @param context
     * @return
     */
    public static Bitmap getBitmapByName(String name, Context context) {
        String packageName = context.getPackageName();
        // getIdentifier returns 0 when no drawable has that name, and that id is passed on to the
        // decoder as is.
        int resId = context.getResources().getIdentifier(name, "drawable",
                packageName);
        // Asks BitmapHelper for a sample sized to 150 by 150 pixels.
        Bitmap bitmap = BitmapHelper.decodeSampledBitmapFromResource(
                context.getResources(), resId, 150, 150);
        return bitmap;
    }

    /**
     * get currend day
     *
     * @return
     */
    public static String getCurrentDay() {
        Date currentDate = Calendar.getInstance().getTime();
        // Uses the device's default time zone and locale, giving values such as "2024-03-09"; the
        // date comes from the device clock.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = formatter.format(currentDate);
        return dateString;
    }

    /**
     * Check is a text is number
     *
     * @param str
     * @return
     */
    public static Boolean checkNumber(String str) {
        String NUMBER_PATTERN = "[0-9]*";
        // The pattern allows zero digits, so an empty string counts as a number, while "-5" and
        // "1.5" do not; a null argument throws.
        return str.matches(NUMBER_PATTERN);
    }

    /**
     * Get Id of image in folder drawable
     *
     * @param imageName
     * @param context
     * @return
     */
    public static int getImageByName(String imageName, Context context) {
        String packageName = context.getPackageName();
        int resId = context.getResources().getIdentifier(imageName,
                "drawable", packageName);
        // Returns 0 when the name has no matching drawable.
        return resId;
    }

    /**
     * Get Id of resource in folder raw
     *
     * @param resourceName
     * @param context
     * @return
     */
    public static int getRawByName(String resourceName, Context context) {
        String packageName = context.getPackageName();
        int resId = context.getResources().getIdentifier(resourceName, "raw",
                packageName);
        return resId;
    }

    /**
     * Get Id of resource in folder drawable
     *
     * @param resourceName
     * @param context
     * @return
     */
    public static int getResIdByName(String resourceName, Context context) {
        String packageName = context.getPackageName();
        int resId = context.getResources().getIdentifier(resourceName,
                "drawable", packageName);
        return resId;
    }

    /**
     * Show short toast
     *
     * @param context
     * @param str
     */
    public static void showShortToast(Context context, String str) {
        Toast toast = Toast.makeText(context, str, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showBottomToast(Context context, String str) {
        Toast toast = Toast.makeText(context, str, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM, 0, 0);
        toast.show();
    }
    /**
     * Random to range
     *
     * @param total
     * @return
     */
    public static int randomToRange(int total) {
        Random rand = new Random();
        int n;
        // Returns a value from 0 to total - 1; total must be positive, since nextInt throws for
        // zero or below.
        if (total == 1)
            n = 0;
        else
            n = rand.nextInt(total);
        return n;
    }

    /**
     * Random to range form min to max
     *
     * @param min
     * @param max
     * @return
     */
    public static int randomByRange(int min, int max) {
        // The range is inclusive at both ends: min 3 and max 7 give range 5 and results from 3 to
        // 7.
        int range = (max - min) + 1;
        Random rand = new Random();
        int n;
        // Equal bounds skip the generator; max below min gives a range of zero or less, and
        // nextInt throws.
        if (max == min) {
            n = min;
        } else
            n = min + rand.nextInt(range);
        return n;
    }

    /**
     * Get width of a grid item use in run time
     *
     * @param context
     * @param column
     * @return
     */
    public static int getGridColumnWidthByColumnsCount(Context context,
                                                       int column) {
        int columnWidth = 0;
        int gridViewWidth;
        float totalSpacing;
        // Gap between columns is 10 dp turned into pixels; at 480 dpi that is 30 px.
        float horizontalSpacing = 10 * (context.getResources()
                .getDisplayMetrics().densityDpi / 160f);
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        gridViewWidth = widthPixels;
        // Only the gaps between columns count: 1080 px wide with 3 columns at 480 dpi gives 2*30 =
        // 60 px of spacing and a column width of (1080-60)/3 = 340.
        totalSpacing = ((column - 1) * horizontalSpacing) + 0;
        columnWidth = (int) ((gridViewWidth - totalSpacing) / column);
        return columnWidth;
    }

    /**
     * Convert second to Hour:Minute:Second
     *
     * @param duration_in_seconds
     * @return
     */
    public static String durationInSecondsToString(int duration_in_seconds) {
        // Worked example: 3725 seconds gives 1 hour, 3725/60 - 60 = 2 minutes and 3725 - 62*60 = 5
        // seconds, formatted as "1:02:05".
        int hours = duration_in_seconds / 3600;
        int minutes = (duration_in_seconds) / 60 - hours * 60;
        int seconds = duration_in_seconds - (minutes + hours * 60) * 60;
        return String.format("%d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * Get Screen Width
     *
     * @param context
     * @return
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = getDisplayMetrics(context);
        return metrics.widthPixels;
    }

    /**
     * Get Screen Height
     *
     * @param context
     * @return
     */
    public static int getScreenHeigh(Context context) {
        DisplayMetrics metrics = getDisplayMetrics(context);
        return metrics.heightPixels;
    }

    private static DisplayMetrics getDisplayMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(metrics);
        return metrics;
    }

    public static String getTableMeanName(Context context) {
        // Table names use underscores, so a language choice such as "zh-CN" becomes "mean_zh_CN".
        String tableName = "mean_" + ShareUtils.getLanguageChoice(context);
        if (tableName.contains("-")) {
            tableName = tableName.replace("-", "_");
        }
        return tableName;
    }

    public static List<LevelModel> getListLevel() {
        // A new list is built on every call, so callers may change it freely; the six levels are
        // ordered A1 to C2 with numbers 1 to 6.
        List<LevelModel> listLevel = new ArrayList<>();
        listLevel.add(new LevelModel("A1", "Beginner", 1));
        listLevel.add(new LevelModel("A2", "Elementary", 2));
        listLevel.add(new LevelModel("B1", "Intermediate", 3));
        listLevel.add(new LevelModel("B2", "Upper-Intermediate", 4));
        listLevel.add(new LevelModel("C1", "Advanced", 5));
        listLevel.add(new LevelModel("C2", "Proficiency", 6));
        return listLevel;
    }
}
