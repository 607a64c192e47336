/*
 * Runs the first quick-test stage: each base word whose isImportant is 0 is shown by its mean (or
 * its short mean in definition mode), and the user picks the matching word from four shuffled
 * words. onCreateView filters the shared base list and has WordModel attach three wrong words to
 * each entry. It then sets up the views, the first question and the listeners, in that order.
 * checkAnswer records each word's first outcome in the database and advances after 700 ms, while
 * numOfReviewed keeps counting across stages. When this stage ends, finishTest either closes the
 * test or passes the same list and count to QuickTestListenChooseMeanFragment.
 */
package com.tortator.learnword.allielts.completed.quickTest;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tortator.learnword.allielts.HomeActivity;
import com.tortator.learnword.allielts.R;
import com.tortator.learnword.allielts.callback.BackPressCallback;
import com.tortator.learnword.allielts.model.WordModel;
import com.tortator.learnword.allielts.util.LogAction;
import com.tortator.learnword.allielts.util.ShareUtils;
import com.tortator.learnword.allielts.util.UrlHelper;
import com.tortator.learnword.allielts.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class QuickTestMeanChooseWordFragment extends Fragment {
    View v;
    ImageView imgBack;
    HomeActivity rootActivity;
    ProgressBar progressBar;
    TextView tvWord,tvAnswer1,tvAnswer2,tvAnswer3,tvAnswer4;
    /**
     * Index of the shown word within listWordReview; it starts at 0 for each instance.
     */
    int currentIndex;
    /**
     * Running count carried over from earlier stages and handed on to later ones; it also drives
     * the progress bar.
     */
    int numOfReviewed;
    WordModel currentWord;
    List<WordModel> listWordReview =new ArrayList<>();
    List<WordModel> listBaseWord = new ArrayList<>();
    Boolean isShowDefination = false;
    Boolean isDailyMission = false;
    /**
     * Set once the right answer is picked, until the next question is shown, so further taps
     * within the 700 ms delay are ignored.
     */
    boolean isAnswered = false;

    /**
     * Keeps the caller's list object itself as listBaseWord, so every stage and the result screen
     * work on the same WordModel objects.
     */
    public static QuickTestMeanChooseWordFragment newsIntance(List<WordModel> listWordReview, int numOfReviewed, Boolean isShowDefination,boolean isDailyMission){
        QuickTestMeanChooseWordFragment fragment = new QuickTestMeanChooseWordFragment();
        fragment.listBaseWord = listWordReview;
        fragment.numOfReviewed = numOfReviewed;
        fragment.isShowDefination = isShowDefination;
        fragment.isDailyMission = isDailyMission;
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        rootActivity = (HomeActivity)activity;
    }
    @Override
    public void onDetach() {
        super.onDetach();
        rootActivity.removeBackPressCallback(backPressCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (isShowDefination){
            v = inflater.inflate(R.layout.fragment_testing_defination_choose_word, container, false);
        } else {
            v = inflater.inflate(R.layout.fragment_testing_mean_choose_word, container, false);
        }

        getListData();
        // With no isImportant-0 words, the stage is skipped at once and the listening stage gets
        // the unchanged list and count; the inflated view is still returned.
        if (listWordReview.size() != 0){
            // Fills each word's wrong choices; initData reads them, so this must come first.
            WordModel.addOtherWordForTest(rootActivity,rootActivity.getMyDbHelper(),listWordReview);
            initView();
            initData();
            initEvent();
        } else {
            Boolean isDefination = Util.getIsShowDefination(rootActivity);
            rootActivity.replaceFragment(QuickTestListenChooseMeanFragment.newsIntance(listBaseWord,numOfReviewed,isDefination,isDailyMission),true);
        }
        // Remove-then-add keeps exactly one registration of the callback.
        rootActivity.removeBackPressCallback(backPressCallback);
        rootActivity.addBackPressCallBack(backPressCallback);
        return  v;
    }

    public void initView(){
        imgBack = v.findViewById(R.id.imgBack);
        progressBar = v.findViewById(R.id.progressBar);
        tvWord = v.findViewById(R.id.tvWord);
        tvAnswer1 = v.findViewById(R.id.tvAnswer1);
        tvAnswer2 = v.findViewById(R.id.tvAnswer2);
        tvAnswer3 = v.findViewById(R.id.tvAnswer3);
        tvAnswer4 = v.findViewById(R.id.tvAnswer4);
        // The maximum is the total across stages, so progress can start above zero when earlier
        // words were already counted.
        progressBar.setMax(listBaseWord.size());

    }

    /**
     * Sets three wrong words per reviewed word, each an independent random pick from the helper's
     * list, which therefore must not be empty.
     */
    public void addWordToConfuse(){
        List<WordModel> listWordOthers = rootActivity.getMyDbHelper().getWordHelper().getListWordOthers(listWordReview);
        Random random = new Random();
        for (int i = 0  ; i < listWordReview.size() ; i ++){
            WordModel word = listWordReview.get(i);
            word.setMeanUncorrect(listWordOthers.get(random.nextInt(listWordOthers.size())).getWord());
            word.setMeanUncorrect2(listWordOthers.get(random.nextInt(listWordOthers.size())).getWord());
            word.setMeanUncorrect3(listWordOthers.get(random.nextInt(listWordOthers.size())).getWord());
        }
    }

    public void getListData(){
        listWordReview.clear();
        for (WordModel word : listBaseWord){
            // This stage asks words with isImportant 0 and the listening stage those with 1, so a
            // word with any other value is asked by neither.
            if (word.getIsImportant()==0){
                listWordReview.add(word);
            }
        }
    }

    public void initData(){
        isAnswered = false;

        tvAnswer1.setBackgroundResource(R.drawable.small_round_blue_boder_solid_white);
        tvAnswer2.setBackgroundResource(R.drawable.small_round_blue_boder_solid_white);
        tvAnswer3.setBackgroundResource(R.drawable.small_round_blue_boder_solid_white);
        tvAnswer4.setBackgroundResource(R.drawable.small_round_blue_boder_solid_white);

        progressBar.setProgress(numOfReviewed);
        currentWord = listWordReview.get(currentIndex);
        // Definition mode prompts with the short mean; otherwise meanCorrect is shown.
        if (isShowDefination){
            tvWord.setText(currentWord.getShortMean());
        } else {
            tvWord.setText(currentWord.getMeanCorrect());
        }

        // The wrong choices here are words stored in the meanUncorrect fields; the right one is
        // getWord, the text checkAnswer compares against.
        List<String> list = new ArrayList<>();
        list.add(currentWord.getWord());
        list.add(currentWord.getMeanUncorrect());
        list.add(currentWord.getMeanUncorrect2());
        list.add(currentWord.getMeanUncorrect3());
        Collections.shuffle(list);
        tvAnswer1.setText(list.get(0));
        tvAnswer2.setText(list.get(1));
        tvAnswer3.setText(list.get(2));
        tvAnswer4.setText(list.get(3));
    }

    public void initEvent(){
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.imgBack:
                        rootActivity.popBackStrack(-1);
                        break;
                    case R.id.tvAnswer1:
                        checkAnswer(tvAnswer1);
                        break;
                    case R.id.tvAnswer2:
                        checkAnswer(tvAnswer2);
                        break;
                    case R.id.tvAnswer3:
                        checkAnswer(tvAnswer3);
                        break;
                    case R.id.tvAnswer4:
                        checkAnswer(tvAnswer4);
                        break;
                }
            }
        };
        imgBack.setOnClickListener(onClickListener);
        tvAnswer1.setOnClickListener(onClickListener);
        tvAnswer2.setOnClickListener(onClickListener);
        tvAnswer3.setOnClickListener(onClickListener);
        tvAnswer4.setOnClickListener(onClickListener);
    }

    /**
     * Case-insensitive match against the word. A right tap locks input via isAnswered and advances
     * after 700 ms; a wrong tap turns pink and the question stays until answered right. Only the
     * first tap decides what is written: once a wrong tap clears firstCorrect, the later right tap
     * updates nothing.
     */
    public void checkAnswer(TextView tvAnswer){
        if (isAnswered) return;
        if (currentWord.getWord().equalsIgnoreCase(tvAnswer.getText().toString())){
            isAnswered = true;
            tvAnswer.setBackgroundResource(R.drawable.small_round_blue_boder_solid_green);
            if(currentWord.getFirstCorrect()){
                updateTestTem(currentWord.getId(),true);
            }
            // Posted to the looper of the UI thread handling the click; isAnswered stays true
            // until initData resets it for the next word.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    nextStep();
                }
            },700);
        } else {
            if(currentWord.getFirstCorrect()){
                currentWord.setFirstCorrect(false);
                updateTestTem(currentWord.getId(),false);
            }
            tvAnswer.setBackgroundResource(R.drawable.small_round_blue_boder_solid_pink);
        }
    }

    /**
     * Example: with 6 words here starting from numOfReviewed 0, the sixth answer raises the count
     * to 6 before finishTest compares it with the base size.
     */
    public void nextStep() {
        if (currentIndex+1 < listWordReview.size()){
            numOfReviewed ++;
            currentIndex ++;
            initData();
        } else {
            numOfReviewed ++;
            finishTest();
        }
    }

    /**
     * Uses currentWord's status and isImportant, so the id passed must be currentWord's. A right
     * answer either moves a STATUS_KNOW word whose incremented isImportant reaches
     * QUICK_TEST_NUM_TO_CHANGE_STATUS to STATUS_TESTED with 0, or keeps its status and stores
     * isImportant plus one; a wrong one stores STATUS_UN_KNOW with 0.
     */
    void updateTestTem(int wordId, Boolean isCorrect) {
        //- Trả về nếu đúng:
        //   - hiện tại là 5 va important+1 >=3  : status 6, important 0
        //   - còn lại: giữ status, chỉ cập nhập important
        //
        //Trả về nếu sai:
        //  + status: 1, important : 0
        if (isCorrect){
            if ( currentWord.getStatus() == UrlHelper.STATUS_KNOW && currentWord.getIsImportant()+1 >= UrlHelper.QUICK_TEST_NUM_TO_CHANGE_STATUS){
                rootActivity.getMyDbHelper().getWordHelper().updateStatus(wordId,UrlHelper.STATUS_TESTED,0);
            }else{
                rootActivity.getMyDbHelper().getWordHelper().updateStatus(wordId,currentWord.getStatus(),currentWord.getIsImportant()+1);
            }
        } else {
            rootActivity.getMyDbHelper().getWordHelper().updateStatus(wordId,UrlHelper.STATUS_UN_KNOW,0);
        }
    }

    void finishTest() {

        // Equal only when no words remain for the later stages, e.g. when every base word had
        // isImportant 0.
        if (numOfReviewed == listBaseWord.size()){
            ShareUtils.saveFinishedQuickTest(rootActivity, true);
            // Outside a daily mission the finish is logged and the result screen replaces this
            // one; a daily mission shows the ad and goes back instead.
            if (!isDailyMission){
                HomeActivity.sendFirebaseLog(LogAction.FINISH_QUICK_TEST1,"");
                rootActivity.showFullAds();
                rootActivity.replaceFragment(QuickTestResultFragment.newsIntance(listBaseWord),true);
            } else {
                rootActivity.showFullAds();
                rootActivity.popBackStrack(-1);
            }
        } else {
            Boolean isDefination = Util.getIsShowDefination(rootActivity);
            rootActivity.replaceFragment(QuickTestListenChooseMeanFragment.newsIntance(listBaseWord,numOfReviewed,isDefination,isDailyMission),true);
        }
    }



    /**
     * Added in onCreateView and removed in onDetach; a back press leaves the test as imgBack does.
     */
    BackPressCallback backPressCallback  = new BackPressCallback() {
        @Override
        public void onBackPress() {
            rootActivity.popBackStrack(-1);
        }
    };

}
