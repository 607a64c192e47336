/*
 * Runs the listening stage of a quick test: each base word whose isImportant is 1 is spoken aloud,
 * and the user picks its mean (or its definition when isShowDefination is set) from shuffled
 * options. The factory passes in the shared base list and the running numOfReviewed count.
 * onCreateView filters that list and fills in the wrong options through WordModel. It then runs
 * initView, initData and initEvent in that order, because each later step uses the views and
 * currentWord set by the earlier ones. Each answer tap goes through checkAnswer, which records the
 * first outcome per word in the database and calls nextStep after a 700 ms delay. When this stage
 * runs out of words, finishPractice either ends the test or passes the same list and count to
 * QuickTestCompleteWordFragment.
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
import com.tortator.learnword.allielts.model.MeanWordModel;
import com.tortator.learnword.allielts.model.WordModel;
import com.tortator.learnword.allielts.util.LogAction;
import com.tortator.learnword.allielts.util.ShareUtils;
import com.tortator.learnword.allielts.util.UrlHelper;
import com.tortator.learnword.allielts.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class QuickTestListenChooseMeanFragment extends Fragment {
    View v;
    ImageView imgBack, imgSpeak;
    HomeActivity rootActivity;
    ProgressBar progressBar;
    TextView tvAnswer1,tvAnswer2,tvAnswer3,tvAnswer4;
    /**
     * Position in listWordReview of the word on screen; it starts at 0 in every new instance.
     */
    int currentIndex;
    /**
     * Words answered so far across all quick-test stages, not only this one. It sets the progress
     * bar and is compared with listBaseWord.size() to decide whether the whole test is done.
     */
    int numOfReviewed;
    WordModel currentWord;
    List<WordModel> listWordReview =new ArrayList<>(); // list reviewing
    /**
     * Every word of the test, shared with the stage fragments it is handed to; only the subset
     * with isImportant 1 is asked here.
     */
    List<WordModel> listBaseWord = new ArrayList<>(); // list gốc cả 2
    Boolean isShowDefination;
    Boolean isDailyMission = false;
    /**
     * Set once the right answer is picked, until the next question is shown, so further taps
     * within the 700 ms delay are ignored.
     */
    boolean isAnswered = false;

    /**
     * Stores the arguments straight into fields, so the fragment holds the caller's list object
     * itself; isShowDefination chooses both the layout and how many options are built.
     */
    public static QuickTestListenChooseMeanFragment newsIntance (List<WordModel> listBaseWord,int numOfReviewed,Boolean isShowDefination,Boolean isDailyMission){
        QuickTestListenChooseMeanFragment fragment = new QuickTestListenChooseMeanFragment();
        fragment.listBaseWord = listBaseWord;
        fragment.numOfReviewed = numOfReviewed;
        fragment.isShowDefination = isShowDefination;
        fragment.isDailyMission = isDailyMission;
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast means this fragment can only be attached to a HomeActivity.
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
            v = inflater.inflate(R.layout.fragment_testing_listen_choose_defination2, container, false);
        } else {
            v = inflater.inflate(R.layout.fragment_testing_listen_choose_mean, container, false);
        }
        getListData();
        // With no isImportant-1 words there is nothing to ask here, so the next stage gets the
        // same list and an unchanged count; the inflated view is still returned.
        if (listWordReview.size() != 0){
            // Must run before initData, which reads the correct and wrong options this stores on
            // each word.
            WordModel.addOtherMeanOrDefination(rootActivity,rootActivity.getMyDbHelper(),listWordReview,isShowDefination);

            initView();
            initData();
            initEvent();
        } else {
            Boolean isDefination = Util.getIsShowDefination(rootActivity);
            rootActivity.replaceFragment(QuickTestCompleteWordFragment.newsIntance(listBaseWord,numOfReviewed,isDefination,isDailyMission),true);
        }

        // Removing before adding keeps the callback registered only once, even if the view is
        // created again.
        rootActivity.removeBackPressCallback(backPressCallback);
        rootActivity.addBackPressCallBack(backPressCallback);
        return  v;
    }

    /**
     * Rebuilds listWordReview from scratch each time; its entries are the same WordModel objects
     * as in listBaseWord.
     */
    public void getListData(){
        listWordReview.clear();
        for (WordModel word : listBaseWord){
            if (word.getIsImportant() == 1){
                listWordReview.add(word);
            }
        }
    }

    /**
     * Gives each reviewed word three wrong means, each drawn independently at random from the
     * means the helper returns for the list. That returned list must not be empty, since
     * Random.nextInt(0) throws.
     */
    public void addOtherMeanForWord(){
        Random random = new Random();
        List<MeanWordModel> listMeanOthers = rootActivity.getMyDbHelper().getMeanWordHelper().getListMeanOthers(rootActivity,listWordReview);
        for (int i = 0  ; i < listWordReview.size() ; i ++){
            WordModel word = listWordReview.get(i);
            word.setMeanUncorrect(listMeanOthers.get(random.nextInt(listMeanOthers.size())).getMean());
            word.setMeanUncorrect2(listMeanOthers.get(random.nextInt(listMeanOthers.size())).getMean());
            word.setMeanUncorrect3(listMeanOthers.get(random.nextInt(listMeanOthers.size())).getMean());
        }
    }

    /**
     * Builds definition options. The review list is copied and, if it has fewer than four words,
     * padded with n other words from the database; for example, two words get two more. Because
     * addAll copies references, setting fields on the clone's items changes the same WordModel
     * objects held in listWordReview.
     */
    void addOtherDefinition(){
        Random random = new Random();
        List<WordModel> listWordReviewClone = new ArrayList<>();
        listWordReviewClone.addAll(listWordReview);
        // thêm dữ liệu khi chưa đủ 4 từ
        if (listWordReviewClone.size() < 4){
            int n = 4 - listWordReviewClone.size();
            List<WordModel> listOtherWord = rootActivity.getMyDbHelper().getWordHelper().getListOtherWordForTest(rootActivity, listWordReviewClone, n);
            listWordReviewClone.addAll(listOtherWord);
        }

        for (int i = 0  ; i < listWordReviewClone.size() ; i++){
            WordModel wordModel = listWordReviewClone.get(i);
            wordModel.setMeanCorrect(wordModel.getShortMean());
            // set word uncorrect
            String listId = "_"+listWordReviewClone.get(i).getId()+"_"; // list Id để check cho nó ko trùng lặp, đang có index: i
            for (int j = 0 ; j < 3 ; j ++){
                // Draws with retry: a word already in listId (the word itself or an earlier pick)
                // is rejected and j is stepped back. Each word therefore ends up with three
                // different other words' short means, which needs at least four distinct ids in
                // the clone.
                WordModel otherWord = listWordReviewClone.get(random.nextInt(listWordReviewClone.size()));
                if (!listId.contains("_"+otherWord.getId()+"_")){
                    if (j==0){
                        wordModel.setMeanUncorrect(otherWord.getShortMean());
                    }else if (j==1){
                        wordModel.setMeanUncorrect2(otherWord.getShortMean());
                    } else if (j==2){
                        wordModel.setMeanUncorrect3(otherWord.getShortMean());
                    }
                    // Example: word 7 starts with "_7_"; picking 3 makes it "_7_3_", so both 7 and
                    // 3 are excluded from the next draw.
                    listId +=otherWord.getId()+"_";
                } else { // other word đã trùng lặp vs listId
                    j --;
                }
            }
        }
    }

    public void initView(){
        imgBack = v.findViewById(R.id.imgBack);
        imgSpeak = v.findViewById(R.id.imgSpeak);
        progressBar = v.findViewById(R.id.progressBar);
        tvAnswer1 = v.findViewById(R.id.tvAnswer1);
        tvAnswer2 = v.findViewById(R.id.tvAnswer2);
        tvAnswer3 = v.findViewById(R.id.tvAnswer3);
        tvAnswer4 = v.findViewById(R.id.tvAnswer4);
        // The maximum is the size of the whole base list, not of this stage, so progress continues
        // from where the previous stage left it.
        progressBar.setMax(listBaseWord.size());
    }

    /**
     * Redraws the screen for the word at currentIndex: it clears isAnswered and the answer
     * backgrounds, speaks the word, and shuffles the correct option among the wrong ones so its
     * button position varies.
     */
    public void initData(){
        isAnswered = false;
        tvAnswer1.setBackgroundResource(R.drawable.small_round_blue_boder_solid_white);
        tvAnswer2.setBackgroundResource(R.drawable.small_round_blue_boder_solid_white);
        tvAnswer3.setBackgroundResource(R.drawable.small_round_blue_boder_solid_white);
        tvAnswer4.setBackgroundResource(R.drawable.small_round_blue_boder_solid_white);
        progressBar.setProgress(numOfReviewed);
        currentWord = listWordReview.get(currentIndex);

        // The word is spoken automatically for each new question; imgSpeak replays it.
        Util.speak(currentWord,rootActivity);

        List<String> list = new ArrayList<>();
        list.add(currentWord.getMeanCorrect());
        list.add(currentWord.getMeanUncorrect());
        list.add(currentWord.getMeanUncorrect2());
        // In definition mode only three options are built, and tvAnswer4 keeps its layout text,
        // "I don't know".
        if (!isShowDefination){
            list.add(currentWord.getMeanUncorrect3());
        }
        Collections.shuffle(list);
        tvAnswer1.setText(list.get(0));
        tvAnswer2.setText(list.get(1));
        tvAnswer3.setText(list.get(2));
        if (!isShowDefination){
            tvAnswer4.setText(list.get(3));
        }
    }

    public void initEvent(){
        // One listener serves every button and tells them apart by view id.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.imgBack:
                        rootActivity.popBackStrack(-1);
                        break;
                    case R.id.imgSpeak:
                        Util.speak(currentWord,rootActivity);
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
        imgSpeak.setOnClickListener(onClickListener);
        tvAnswer1.setOnClickListener(onClickListener);
        tvAnswer2.setOnClickListener(onClickListener);
        tvAnswer3.setOnClickListener(onClickListener);
        tvAnswer4.setOnClickListener(onClickListener);

    }

    /**
     * Compares the tapped text with meanCorrect, ignoring case. A right tap turns green, locks
     * further taps and moves on after 700 ms. A wrong tap turns pink and leaves the question open
     * until the right option is tapped. Only the first outcome per word is written: a first wrong
     * tap clears firstCorrect and records the word as unknown, so a later right tap writes
     * nothing.
     */
    public void checkAnswer(TextView tvAnswer){
        if (isAnswered) return;
        if (currentWord.getMeanCorrect().equalsIgnoreCase(tvAnswer.getText().toString())){
            isAnswered = true;
            tvAnswer.setBackgroundResource(R.drawable.small_round_blue_boder_solid_green);
            if(currentWord.getFirstCorrect()){
                updateTestTem(currentWord.getId(),true);
            }
            // A Handler built with no looper argument posts to the looper of the calling thread,
            // here the UI thread that delivered the click.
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
     * numOfReviewed counts the word just finished in both branches, so on the last word it already
     * includes this stage's total before finishPractice checks it.
     */
    public void nextStep() {
        if (currentIndex+1 < listWordReview.size()){
            numOfReviewed ++;
            currentIndex ++;
            initData();
        } else {
            numOfReviewed ++;
            finishPractice();
        }
    }

    /**
     * Reads status and isImportant from currentWord, so it must be called while currentWord is the
     * word with wordId. Example, taking QUICK_TEST_NUM_TO_CHANGE_STATUS as 3: a STATUS_KNOW word
     * with isImportant 2 becomes STATUS_TESTED with 0, while one with isImportant 1 keeps its
     * status and gets 2.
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

    void finishPractice() {
        // Example: with 10 base words, 6 asked in the earlier stage plus 4 here make 10, so the
        // test ends; with fewer, the completion stage gets the rest.
        if (numOfReviewed == listBaseWord.size()){ // hoàn thành hết
            ShareUtils.saveFinishedQuickTest(rootActivity, true);
            // A daily mission returns to the previous screen instead of opening the result screen,
            // and sends no finish log.
            if (!isDailyMission){
                HomeActivity.sendFirebaseLog(LogAction.FINISH_QUICK_TEST2,"");
                rootActivity.showFullAds();
                rootActivity.replaceFragment(QuickTestResultFragment.newsIntance(listBaseWord),true);
            } else {
                rootActivity.popBackStrack(-1);
                rootActivity.showFullAds();
            }
        } else {
            Boolean isDefination = Util.getIsShowDefination(rootActivity);
            rootActivity.replaceFragment(QuickTestCompleteWordFragment.newsIntance(listBaseWord,numOfReviewed,isDefination,isDailyMission),true);
        }
    }

    /**
     * Registered with HomeActivity in onCreateView and removed in onDetach; a back press leaves
     * the test just as imgBack does.
     */
    BackPressCallback backPressCallback  = new BackPressCallback() {
        @Override
        public void onBackPress() {
            rootActivity.popBackStrack(-1);
        }
    };
}
