/*
 * Shows the outcome of a practice round: it counts how many of the learned words were right, lists
 * the missed ones, and offers buttons to retry, move on or skip. It is created through newsIntance
 * with three lists and attached to a HomeActivity. onCreateView inflates the layout, then runs
 * initView, initData and initEvent in that order, because initData and initEvent both use the
 * views that initView finds. The word list shown on screen is the same object as listWrong, so
 * changes the adapter makes are seen by the fragment's item-click handler.
 */
package com.tortator.learnword.allielts.completed.practiceMore;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import com.tortator.learnword.allielts.HomeActivity;
import com.tortator.learnword.allielts.R;
import com.tortator.learnword.allielts.callback.BackPressCallback;
import com.tortator.learnword.allielts.dialog.WordInfoDialog;
import com.tortator.learnword.allielts.model.WordListReviewModel;
import com.tortator.learnword.allielts.model.WordModel;
import com.tortator.learnword.allielts.reviewLesson.TestUtil;
import com.tortator.learnword.allielts.util.ShareUtils;
import com.tortator.learnword.allielts.util.Util;

import java.util.ArrayList;
import java.util.List;

public class PracticeResultFragment extends Fragment {
    HomeActivity rootActivity;
    View rootView;
    List<WordModel> listLearn;
    List<WordListReviewModel> listTest;
    /**
     * Filled by initData and handed to the adapter as the same list object. When the adapter
     * removes a row, this list shrinks too, so a clicked position still indexes the word that row
     * shows.
     */
    List<WordModel> listWrong = new ArrayList<>();
    List<WordModel> listBaseWord;


    ImageView imgBack;
    TextView tvCourse;
    AppCompatButton btnPracticeAgain, btnNextPractice, btnNextPractice2, btnSkip;
    ListView lvListWord;
    PracticeResultWordListAdapter adapter;
    LinearLayout lnCorrectAll, lnStillWrong;
    /**
     * Stores the lists directly in fields, with no arguments Bundle. If the system re-creates the
     * fragment through its no-argument constructor, listLearn is null, and initData handles that
     * case.
     */
    public static PracticeResultFragment newsIntance(List<WordModel> listLearn, List<WordListReviewModel> listTest, List<WordModel> listBaseWord) {
        PracticeResultFragment fragment = new PracticeResultFragment();
        fragment.listLearn = listLearn;
        fragment.listTest = listTest;
        fragment.listBaseWord = listBaseWord;
        return fragment;
    }
    /**
     * Back press leaves this screen by popping the activity's back stack. It is unregistered in
     * onDetach.
     */
    BackPressCallback backPressCallback = new BackPressCallback() {
        @Override
        public void onBackPress() {
            rootActivity.popBackStrack(-1);
        }
    };
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        rootActivity = (HomeActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        rootActivity.removeBackPressCallback(backPressCallback);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_practice_result, container, false);
        initView();
        initData();
        initEvent();
        // The callback is removed before it is added, so creating the view again does not register
        // it twice.
        rootActivity.removeBackPressCallback(backPressCallback);
        rootActivity.addBackPressCallBack(backPressCallback);
        return rootView;
    }

    void initData() {
        // With no learned words there is nothing to score, so the screen pops itself. initEvent
        // still runs after this.
        if (listLearn == null) {
            rootActivity.popBackStrack(-1);
        }else {
            listWrong.clear();
            // For each learned word, the code scans every test entry with the same word id. The
            // word is added once for each entry whose getTest() equals getTestTemp(), ignoring
            // case, so a word that matches two such entries is added twice.
            for (WordModel mWord : listLearn) {
                for (WordListReviewModel mWordTest : listTest) {
                    if (mWord.getId() == mWordTest.getIdWord()) {
                        if (mWordTest.getTest().equalsIgnoreCase(mWordTest.getTestTemp())) {
                            listWrong.add(mWord);
                        }
                    }
                }
            }
            // Example: 10 learned words and 3 collected gives "correct in 7 of 10".
            String message = "Great, you was correct in " + (listLearn.size()-listWrong.size()) +" of " + listLearn.size() + "!";
            // Only one of the two panels is made visible. When words were collected, the message
            // is set and the list is filled; otherwise only the all-correct panel shows.
            if (listWrong.size() > 0) {
                message += " Here is some word that you should review again .";
                tvCourse.setText(message);
                adapter = new PracticeResultWordListAdapter(rootActivity, listWrong);
                lvListWord.setAdapter(adapter);
                lnStillWrong.setVisibility(View.VISIBLE);
            }else {
                lnCorrectAll.setVisibility(View.VISIBLE);
            }

        }
    }

    public void initView() {
        imgBack = (ImageView) rootView.findViewById(R.id.imgBack);
        tvCourse  = (TextView) rootView.findViewById(R.id.tvMessage);
        btnPracticeAgain = (AppCompatButton) rootView.findViewById(R.id.btnPracticeAgain);
        btnNextPractice  = (AppCompatButton) rootView.findViewById(R.id.btnNextPractice);
        btnNextPractice2 = (AppCompatButton) rootView.findViewById(R.id.btnNextPractice2);
        btnSkip = (AppCompatButton) rootView.findViewById(R.id.btnSkip);
        lvListWord = rootView.findViewById(R.id.lvListWord);
        lnCorrectAll = rootView.findViewById(R.id.lnCorectALl);
        lnStillWrong = rootView.findViewById(R.id.lnStillWrong);
    }

    public void initEvent() {
        lvListWord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Indexes listWrong directly, which works because it is the list the adapter
                // displays.
                WordInfoDialog.newsIntance(listWrong.get(position)).show(getFragmentManager(), "");
            }
        });
        View.OnClickListener eventClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The practice type is read from shared settings on each click, so it reflects any
                // change saved by an earlier skip.
                int currentPracticeType = ShareUtils.getCurrentPracticeType(rootActivity);
                switch (v.getId()) {
                    case R.id.imgBack:
                        rootActivity.popBackStrack(-1);
                        break;
                    case R.id.btnPracticeAgain:
                        doItAgain();
                        break;
                    case R.id.btnNextPractice:
                        TestUtil.moveToSuitablePractice(rootActivity, currentPracticeType, listBaseWord, listTest, 0);
                        break;
                    case R.id.btnNextPractice2:
                        TestUtil.moveToSuitablePractice(rootActivity, currentPracticeType, listBaseWord, listTest, 0);
                        break;
                    case R.id.btnSkip:
                        // Skip saves the type chosen by TestUtil for the next session and closes
                        // this screen without opening a practice.
                        int practiceType = TestUtil.checkNextSuitableTest(currentPracticeType, listTest);
                        // A result of 5 is saved as 2 instead.
                        if (practiceType == 5) {
                            practiceType = 2;
                        }
                        ShareUtils.saveCurrentPracticeType(rootActivity, practiceType);
                        rootActivity.popBackStrack(-1);
                        break;
                }
            }
        };
        imgBack.setOnClickListener(eventClick);
        btnNextPractice.setOnClickListener(eventClick);
        btnPracticeAgain.setOnClickListener(eventClick);
        btnNextPractice2.setOnClickListener(eventClick);
        btnSkip.setOnClickListener(eventClick);
    }

    void doItAgain() {
       // Restarts the current practice type from index 0 with the same base words and test list.
       // Types 1 and 3 both open the listen-choose-meaning practice, and any value other than 1 to
       // 4 does nothing.
       Boolean isShowShowMeanOrDef = Util.getIsShowDefination(rootActivity);
       int currentPracticeType = ShareUtils.getCurrentPracticeType(rootActivity);
       switch (currentPracticeType) {
           case 1:
               rootActivity.replaceFragment(PracticeListenChooseMeanFragment.newsIntance(listBaseWord, listTest, 0, isShowShowMeanOrDef), true);
               break;
           case 2:
               rootActivity.replaceFragment(PracticeMeanChooseWordFragment.newsIntance(listBaseWord, listTest, 0, isShowShowMeanOrDef), true);
               break;
           case 3:
               rootActivity.replaceFragment(PracticeListenChooseMeanFragment.newsIntance(listBaseWord, listTest, 0, isShowShowMeanOrDef), true);
               break;
           case 4:
               rootActivity.replaceFragment(new PracticeCompleteWordFragment(listBaseWord, listTest, 0, isShowShowMeanOrDef), true);
               break;
       }
    }
}
