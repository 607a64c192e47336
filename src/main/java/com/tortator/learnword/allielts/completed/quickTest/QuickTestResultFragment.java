/*
 * Shows the result of a quick test and lets the learner review missed words or start another test.
 * onCreateView reads how many words are available for a quick test, then runs initView, initData
 * and initEvent in that order: initView hides buttons based on that count, and initData fills the
 * views that initView looked up. The word list must be handed in through newsIntance before the
 * view is built. A back-press callback is registered with the host HomeActivity while the view
 * exists and is removed in onDetach. Each button or back press either pops the back stack or calls
 * doItAgain.
 */
package com.tortator.learnword.allielts.completed.quickTest;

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
import com.tortator.learnword.allielts.completed.practiceMore.PracticeResultWordListAdapter;
import com.tortator.learnword.allielts.dialog.WordInfoDialog;
import com.tortator.learnword.allielts.model.WordModel;
import com.tortator.learnword.allielts.util.UrlHelper;
import com.tortator.learnword.allielts.util.Util;

import java.util.ArrayList;
import java.util.List;

public class QuickTestResultFragment extends Fragment {

    HomeActivity rootActivity;

    View v;

    ImageView imgBack;
    TextView tvCourse;

    AppCompatButton btnPracticeAgain;
    AppCompatButton btnNextPractice;
    AppCompatButton btnNextPractice2;
    AppCompatButton btnSkip;

    ListView lvListWord;
    /**
     * Words whose first answer was wrong, rebuilt by initData. The adapter is built on this same
     * list, so a row position indexes it directly.
     */
    List<WordModel> listWrong = new ArrayList<>();

    List<WordModel> listLearn;
    PracticeResultWordListAdapter adapter;

    /**
     * Number of words available for a quick test, read before initView and compared with
     * UrlHelper.QUICK_TEST_MIN_NUM_OF_WORD in initView and in the click handler.
     */
    int numOfWordForTest;



    LinearLayout lnCorrectAll;
    LinearLayout lnStillWrong;

    /**
     * Stores the given list by reference; initData iterates it, so it must not be null when the
     * view is created.
     */
    public static QuickTestResultFragment newsIntance(List<WordModel> listLearn) {
        QuickTestResultFragment quickTestResultFragment = new QuickTestResultFragment();
        quickTestResultFragment.listLearn = listLearn;
        return quickTestResultFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is not a HomeActivity.
        rootActivity = (HomeActivity) activity;
    }
    @Override
    public void onDetach() {
        super.onDetach();
        rootActivity.removeBackPressCallback(backPressCallback);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_quick_test_result, container, false);

        numOfWordForTest = rootActivity.getMyDbHelper().getWordHelper().getCountWordForQuickTest();

        initView();
        initData();
        initEvent();
        // Removing before adding keeps a single registration when onCreateView runs again without
        // an onDetach in between.
        rootActivity.removeBackPressCallback(backPressCallback);
        rootActivity.addBackPressCallBack(backPressCallback);
        return v;
    }


    void initData() {
        // Cleared first so a rebuilt view does not append the same words twice.
        listWrong.clear();
        for (WordModel word : listLearn) {
            if (!word.getFirstCorrect()) {
                listWrong.add(word);
            }
        }
        // Example: 10 learned words with 3 whose getFirstCorrect is false gives "correct in 7 of
        // 10".
        String message = "Great, you was correct in " + (listLearn.size() - listWrong.size()) + " of " + listLearn.size() + "!";
        if (listWrong.size()>0) {
            message+=" Here is some word that you should review again .";
            tvCourse.setText(message);
            adapter = new PracticeResultWordListAdapter(rootActivity, listWrong);
            lvListWord.setAdapter(adapter);
            lnStillWrong.setVisibility(View.VISIBLE);
        } else {
            // When all answers are correct, tvMessage is not set; only the all-correct panel is
            // shown.
            lnCorrectAll.setVisibility(View.VISIBLE);
        }
    }

    public void initView() {
        imgBack = (ImageView) v.findViewById(R.id.imgBack);
        tvCourse = (TextView) v.findViewById(R.id.tvMessage);
        btnPracticeAgain = (AppCompatButton) v.findViewById(R.id.btnPracticeAgain);
        btnNextPractice = (AppCompatButton) v.findViewById(R.id.btnNextPractice);
        btnNextPractice2 = (AppCompatButton) v.findViewById(R.id.btnNextPractice2);
        btnSkip = (AppCompatButton) v.findViewById(R.id.btnSkip);
        lvListWord = (ListView) v.findViewById(R.id.lvListWord);
        lnCorrectAll = (LinearLayout) v.findViewById(R.id.lnCorectALl);
        lnStillWrong = (LinearLayout) v.findViewById(R.id.lnStillWrong);

        // With too few words for another quick test, the next-test and skip buttons are hidden and
        // the other next button is relabelled Finish Test. The click handler repeats the check, so
        // that button pops back instead of starting a test.
        if (numOfWordForTest < UrlHelper.QUICK_TEST_MIN_NUM_OF_WORD) {
            btnNextPractice.setVisibility(View.GONE);
            btnNextPractice2.setText("Finish Test");
            btnSkip.setVisibility(View.GONE);
        }

    }

    public void initEvent() {
        lvListWord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes listWrong because the adapter was built from that list.
                WordInfoDialog.newsIntance(listWrong.get(position)).show(getFragmentManager(), "");
            }
        });

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.imgBack:
                        rootActivity.popBackStrack(-1);
                        break;
                    case R.id.btnPracticeAgain:
                        rootActivity.popBackStrack(-1);
                        break;
                    case R.id.btnNextPractice:
                        doItAgain();
                        break;
                    case R.id.btnNextPractice2:
                        if (numOfWordForTest<UrlHelper.QUICK_TEST_MIN_NUM_OF_WORD) {
                            rootActivity.popBackStrack(-1);
                        } else {
                            doItAgain();
                        }
                        break;
                    case R.id.btnSkip:
                        rootActivity.popBackStrack(-1);
                        break;

                }
            }
        };
        imgBack.setOnClickListener(clickListener);
        btnNextPractice.setOnClickListener(clickListener);
        btnPracticeAgain.setOnClickListener(clickListener);
        btnNextPractice2.setOnClickListener(clickListener);
        btnSkip.setOnClickListener(clickListener);
    }

    /**
     * Loads UrlHelper.QUICK_TEST_NUM_OF_WORD words, reads the show-definition setting and replaces
     * this screen with the choose-word test built from them.
     */
    void doItAgain() {
        listLearn = rootActivity.getMyDbHelper().getWordHelper().getListQuicktest(UrlHelper.QUICK_TEST_NUM_OF_WORD,rootActivity);
        Boolean isShowsDefination = Util.getIsShowDefination(rootActivity);
        rootActivity.replaceFragment(QuickTestMeanChooseWordFragment.newsIntance(listLearn,0, isShowsDefination,false),true);
    }
    BackPressCallback backPressCallback = new BackPressCallback() {
        @Override
        public void onBackPress() {
            // Back press acts like the back image.
            rootActivity.popBackStrack(-1);
        }
    };

}
