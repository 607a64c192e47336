/*
 * Walks the user through a list of new words one at a time. Each screen shows the word, its
 * phonetic, its short meaning, its main meaning and an HTML detail built from the word's JSON.
 * Every advance, from the remember button or from either callback of the learning dialog, goes
 * through nextStep. nextStep marks the word as learning in the database, adds a review row, and
 * then shows the next word or, after the last one, opens FinishLearnWordFragment with the same
 * list. A stored count of learned words offsets the progress bar. Tapping the short meaning lets
 * the user pick another definition, which is written to the word and the database.
 */
package com.tortator.learnword.allielts.learnWord;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import com.tortator.learnword.allielts.HomeActivity;
import com.tortator.learnword.allielts.R;
import com.tortator.learnword.allielts.callback.BackPressCallback;
import com.tortator.learnword.allielts.callback.InteractiveLeaningWord;
import com.tortator.learnword.allielts.callback.OnChooseDefinationListener;
import com.tortator.learnword.allielts.dialog.UserChooseDefinationDialog;
import com.tortator.learnword.allielts.model.Defination;
import com.tortator.learnword.allielts.model.WordListReviewModel;
import com.tortator.learnword.allielts.model.WordModel;
import com.tortator.learnword.allielts.util.LogAction;
import com.tortator.learnword.allielts.util.ShareUtils;
import com.tortator.learnword.allielts.util.UrlHelper;
import com.tortator.learnword.allielts.util.Util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LearnNewWordFragment extends Fragment {
    View rootView;
    HomeActivity rootActivity;
    List<WordModel> listLearn;
    /**
     * currentIndex is the word on screen. numOfLearnedWord is read once per view creation and
     * stays fixed while the stored count grows, so it serves as the progress bar's base.
     */
    int currentIndex, numOfLearnedWord;
    ImageView imgSpeak, imgBack, imgTranslate;
    TextView tvWord, tvPhonetic, tvMean, tvShortMean, tvDetail;
    ProgressBar progressBar;
    AppCompatButton btnLearn, btnRemember;
    /**
     * initDataFromJson rebuilds this list for each word shown, so it belongs to
     * listLearn.get(currentIndex) whenever the short-meaning dialog opens.
     */
    List<Defination> listDefine;
    /**
     * This is a flat index into listDefine for the definition that matches the short meaning. It
     * keeps its earlier value when nothing matches.
     */
    int currentMainDefinition;


    public static LearnNewWordFragment newsIntance(List<WordModel> listLearn, int currentIndex) {
        LearnNewWordFragment learnNewWordFragment = new LearnNewWordFragment();
        learnNewWordFragment.listLearn = listLearn;
        learnNewWordFragment.currentIndex = 0;
        return learnNewWordFragment;
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        rootActivity = (HomeActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        rootActivity.removeBackPressCallback(backPressCallback);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_learn_new_words, container, false);

        // This is read before initView, because initView uses it to set the progress bar's
        // maximum.
        numOfLearnedWord = ShareUtils.getNumOfLearnedWord(rootActivity);
        initView();
        // initView has asked for the pop: there is no list to show.
        if (listLearn == null) {
            return rootView;
        }
        initData();
        initEvent();
        // The callback is registered only when there is a list, while onDetach removes it in
        // either case.
        rootActivity.addBackPressCallBack(backPressCallback);

        return rootView;
    }

    public void initView() {
        imgBack = rootView.findViewById(R.id.imgBack);
        imgTranslate = rootView.findViewById(R.id.imgTranslate);
        imgSpeak = rootView.findViewById(R.id.imgSpeak);
        progressBar = rootView.findViewById(R.id.progressBar);
        tvWord = rootView.findViewById(R.id.tvWord);
        tvPhonetic = rootView.findViewById(R.id.tvPhonetic);
        tvMean = rootView.findViewById(R.id.tvMean);
        tvShortMean = rootView.findViewById(R.id.tvShortMean);
        tvDetail = rootView.findViewById(R.id.tvDetail);
        btnLearn = rootView.findViewById(R.id.btnLearn);
        btnRemember = rootView.findViewById(R.id.btnRemember);

        if (listLearn == null) {
            rootActivity.popBackStrack(-1);
        } else {
            // Example: 10 new words with 20 already learned gives a maximum of 30. The third word
            // (index 2) then shows progress 22.
            progressBar.setMax(listLearn.size() + numOfLearnedWord);
        }
    }

    public void initData() {
        // currentIndex must be a valid index. nextStep calls this method again after each
        // increment to redraw the screen.
        progressBar.setProgress(currentIndex + numOfLearnedWord);
        tvWord.setText(listLearn.get(currentIndex).getWord());
        tvPhonetic.setText(listLearn.get(currentIndex).getPhonetic());
        tvShortMean.setText(listLearn.get(currentIndex).getShortMean());
        // initDataFromJson also refills listDefine and currentMainDefinition for this word, so
        // they are ready before the short-meaning dialog can be opened.
        tvDetail.setText((Html.fromHtml(initDataFromJson(listLearn.get(currentIndex).getDetail()))));
        tvMean.setText(listLearn.get(currentIndex).getMeanCorrect());

    }

    public void initEvent() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.btnRemember:
                        nextStep();
                        break;

                    case R.id.btnLearn:
                        // The dialog is told whether to show only definitions. Both of its
                        // callbacks end in nextStep, so finishing and remembering inside the
                        // dialog advance the same way.
                        Boolean isOnlyDefination = Util.getIsShowDefination(rootActivity);
                        LearnWordDialogSt1 learnWordDialogSt1 = new LearnWordDialogSt1(listLearn.get(currentIndex), isOnlyDefination, new InteractiveLeaningWord() {
                            @Override
                            public void finishStudy(WordModel wordModel) {
                                nextStep();
                            }

                            @Override
                            public void rememberStudyWord(WordModel wordModel) {
                                nextStep();
                            }
                        });
                        learnWordDialogSt1.setCancelable(false);
                        learnWordDialogSt1.show(getFragmentManager(), "learnSt1");
                        break;

                    case R.id.imgTranslate:

                        break;

                    case R.id.imgBack:
                        // Uses the same pop argument as the back-press callback at the end of the
                        // class, so both exits behave alike.
                        rootActivity.popBackStrack(3);
                        break;

                    case R.id.imgSpeak:
                        Util.speak(listLearn.get(currentIndex), rootActivity);
                        break;

                    case R.id.tvShortMean:
                        UserChooseDefinationDialog userChooseDefinationDialog = UserChooseDefinationDialog.newsIntance(listLearn.get(currentIndex), listDefine, new OnChooseDefinationListener() {
                            @Override
                            public void onUpdateDefination(String mean) {
                                // An empty choice, or one equal to the current short meaning
                                // ignoring case, changes nothing. Otherwise the model, the
                                // database row and the label are updated in that order.
                                if (!mean.equalsIgnoreCase("")) {
                                    if (!listLearn.get(currentIndex).getShortMean().equalsIgnoreCase(mean)) {
                                        listLearn.get(currentIndex).setShortMean(mean);
                                        rootActivity.getMyDbHelper().getWordHelper().updateShortMeanWord(listLearn.get(currentIndex));
                                        tvShortMean.setText(listLearn.get(currentIndex).getShortMean());
                                    }
                                }
                            }
                        });
                        userChooseDefinationDialog.setCancelable(true);
                        // Shown with the child fragment manager, unlike the learning dialog, which
                        // uses getFragmentManager.
                        userChooseDefinationDialog.show(getChildFragmentManager(), "user_choose_defination");
                        break;
                }
            }
        };

        imgBack.setOnClickListener(onClickListener);
        imgSpeak.setOnClickListener(onClickListener);
        imgTranslate.setOnClickListener(onClickListener);
        btnRemember.setOnClickListener(onClickListener);
        btnLearn.setOnClickListener(onClickListener);
        tvShortMean.setOnClickListener(onClickListener);
    }

    // Builds the HTML detail text and fills listDefine; on a parse error the text built so far is returned
    String initDataFromJson(String jsonDetail) {
        // Reset on every call so that definitions from the previous word never mix in. After a
        // parse error it keeps the entries added before the failure.
        listDefine = new ArrayList<>();

        String result = "";
        // Counts every main and other meaning, across all types, in the order they are added to
        // listDefine. It is therefore the index of the entry just added.
        int indexDefaultMeaning = 0;
        try {
            // Expected shape: an array of objects with type and listGroupMeaning. Each group has
            // mainMeaning, mainSample and an otherMeaning array of objects with meaning and
            // sample. A missing key throws and ends the parse.
            JSONArray meanings = new JSONArray(jsonDetail);
            // An empty array returns an empty string, leaving listDefine empty and
            // currentMainDefinition unchanged.
            if (meanings.length() <= 0) {
                return result;
            }
            for (int i = 0; i < meanings.length(); i++) {
                JSONObject meaning = (JSONObject) meanings.get(i);
                String type = meaning.getString("type");

                // The first type heading gets one leading break and later headings get two, which
                // separates each heading from the block before it.
                if (i == 0) {
                    result = result + "<br><b> * " + type + "</b><br><br>";
                } else {
                    result = result + "<br><br><b> * " + type + "</b><br><br>";
                }

                JSONArray listGroupMeaning = meaning.getJSONArray("listGroupMeaning");
                for (int j = 0; j < listGroupMeaning.length(); j++) {
                    JSONObject itemMeaning = listGroupMeaning.getJSONObject(j);
                    String mainMeaning = itemMeaning.getString("mainMeaning");

                    // Example: with group A, which has one other meaning B, followed by group C,
                    // the text reads "1) A", "-1.1 B", "2) C". listDefine then holds A, B and C at
                    // flat indexes 0, 1 and 2, and only B is flagged true.
                    result = result + "<b>" + (j + 1) + ") " + mainMeaning + "</b><br><br>";
                    listDefine.add(new Defination(mainMeaning, false));

                    // The match ignores case and surrounding spaces. When several entries match,
                    // the last one wins.
                    if (listLearn.get(currentIndex).getShortMean().trim().equalsIgnoreCase(mainMeaning.trim())) {
                        currentMainDefinition = indexDefaultMeaning;
                    }
                    indexDefaultMeaning++;


                    String mainSample = itemMeaning.getString("mainSample");
                    if (!mainSample.equals("")) {
                        result = result + "<i>  EX: " + mainSample + "</i><br><br>";
                    }

                    JSONArray listOtherMeaning = itemMeaning.getJSONArray("otherMeaning");
                    for (int k = 0; k < listOtherMeaning.length(); k++) {
                        JSONObject otherMeaning = (JSONObject) listOtherMeaning.get(k);
                        String meanOtherString = otherMeaning.getString("meaning");
                        result = result + "-" + (j + 1) + "." + (k + 1) + " " + meanOtherString + "<br>";
                        listDefine.add(new Defination(meanOtherString, true));
                        if (listLearn.get(currentIndex).getShortMean().trim().equalsIgnoreCase(meanOtherString.trim())) {
                            currentMainDefinition = indexDefaultMeaning;
                        }
                        indexDefaultMeaning++;

                        String sample = otherMeaning.getString("sample");
                        if (!sample.equals("")) {
                            // A non-empty sample is followed by two breaks and an empty one by a
                            // single break, so the next line always starts on its own.
                            result = result + "<i>  EX:" + sample + "</i><br><br>";
                        } else {
                            result = result + "<br>";
                        }
                    }
                }
            }
            // mark the definitions matching the word's current short meaning as chosen
            for (int i = 0; i < listDefine.size(); i++) {
                // This pass compares untrimmed text, and it flags every equal entry, so duplicates
                // are all marked as chosen.
                if (listDefine.get(i).getDefination().equalsIgnoreCase(listLearn.get(currentIndex).getShortMean())) {
                    listDefine.get(i).setChoose(true);
                }
            }
            return result;
        } catch (Exception e) {
            // The exception is only printed and not rethrown, so the partial result and partial
            // listDefine are used as they are.
            e.printStackTrace();
            return result;
        }
    }

    public void nextStep() {
        // The current word is saved before any move, so the last word of the list is recorded too.
        WordModel wordModelUpdate = listLearn.get(currentIndex);
        rootActivity.getMyDbHelper().getWordHelper().updateStatus(wordModelUpdate.getId(), UrlHelper.STATUS_LEARNING);
        insertToListTest();
        // Example with 3 words: indexes 0 and 1 move on to 1 and 2, while at index 2 the check 3 <
        // 3 fails and the finish path runs. The stored count goes up only when another word
        // follows.
        if (currentIndex + 1 < listLearn.size()) {
            int numLearn = ShareUtils.getNumOfLearnedWord(rootActivity);
            ShareUtils.saveNumOfLearnedWord(rootActivity, numLearn + 1);
            currentIndex++;
            initData();
        } else {
            // The finish path logs, stores the finished flag and shows the full-screen ad before
            // replacing the screen.
            HomeActivity.sendFirebaseLog(LogAction.FINISH_LEARN_WORD, "");
            ShareUtils.saveFinishLearn(rootActivity, true);
            rootActivity.showFullAds();
            rootActivity.replaceFragment(FinishLearnWordFragment.newsIntance(listLearn), true);
        }
    }

    /**
     * Adds one review row for the word currently on screen, which nextStep must call before
     * changing currentIndex.
     */
    void insertToListTest() {
        WordListReviewModel model = new WordListReviewModel();
        model.setIdWord(listLearn.get(currentIndex).getId());
        model.setTimeDate(getToday());
        model.setStatus(UrlHelper.IS_NEED_REVIEW);
        // The same string is written to both test and testTemp, so they start out equal.
        model.setTest("1 2 3 4 5");
        model.setTestTemp(model.getTest());
        model.setIsKnow(0);
        model.setCountDateReview(0);
        rootActivity.getMyDbHelper().getListReviewHelper().insertListReview(model);
    }

    public String getToday() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, hence the +1. The parts are not zero-padded, so month
        // index 2 and day 5 give "-3-5" after the year.
        return calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Uses the same pop argument as imgBack, so the system back and the arrow leave the same way.
     */
    BackPressCallback backPressCallback = new BackPressCallback() {
        @Override
        public void onBackPress() {
            rootActivity.popBackStrack(3);
        }
    };
}
