/*
 * Runs a matching game in which the user pairs each word in listLearn with its meaning on a
 * two-column grid. initDataNew interleaves a shuffled word column at the even positions of
 * listFinal with a shuffled meaning column at the odd positions; only the first four words start
 * with both halves playable, and later words show just one half. The grid listener keeps a first
 * pick and pairs it with a pick from the other column by comparing meanCorrect. On a match,
 * addColumnWord and addColumnMean move waiting halves into the freed slots, and checkProgress
 * moves on to PraticeSt2MeanFragment once every word is matched.
 */
package com.tortator.learnword.allielts.practice;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.tortator.learnword.allielts.HomeActivity;
import com.tortator.learnword.allielts.R;
import com.tortator.learnword.allielts.adapter.PraticeMatchingAdapter;
import com.tortator.learnword.allielts.callback.BackPressCallback;
import com.tortator.learnword.allielts.model.WordModel;
import com.tortator.learnword.allielts.util.LogAction;
import com.tortator.learnword.allielts.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PracticeMatchingFragment extends Fragment {
    List<WordModel> listLearn;
    PraticeMatchingAdapter adapter;
    HomeActivity rootActivity;

    /**
     * The list is kept by reference: this screen changes the matching flags on these same
     * WordModel objects and later passes the list itself to the next practice step.
     */
    public static PracticeMatchingFragment newsIntance(List<WordModel> listLearn) {
        PracticeMatchingFragment fragment = new PracticeMatchingFragment();
        fragment.listLearn = listLearn;
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        rootActivity = (HomeActivity) activity;
    }


    GridView gridView;
    ProgressBar progressBar;
    View v;
    ImageView imgBack, imgInfo;
    List<WordModel> listMean = new ArrayList<>();
    List<WordModel> listFinal = new ArrayList<>();
    /**
     * Grid positions in listFinal, or -1 when nothing is picked; an even position is in the word
     * column and an odd one is in the meaning column.
     */
    int firstChoice = -1, secondChoice = -1;
    /**
     * Matched pairs so far; it drives the progress bar and ends the game when it reaches
     * listLearn.size().
     */
    int countCorrect = 0;
    /**
     * Added to the host each time the view is made and removed at detach, so system back pops this
     * screen just as the back arrow does.
     */
    BackPressCallback backPressCallback = new BackPressCallback() {
        @Override
        public void onBackPress() {
            rootActivity.popBackStrack(-1);
        }
    };

    @Override
    public void onDetach() {
        super.onDetach();
        rootActivity.removeBackPressCallback(backPressCallback);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_practice_matching, container, false);
        initView();
        initEvent();
        rootActivity.addBackPressCallBack(backPressCallback);
        return v;
    }

    Animation scaleAnim;

    public void initView() {
        imgInfo = v.findViewById(R.id.imgInfo);
        imgBack = v.findViewById(R.id.imgBack);
        progressBar = v.findViewById(R.id.progressBar);
        gridView = v.findViewById(R.id.gridView);
        // One progress step per matched pair, so the bar is full when every word has been matched.
        progressBar.setMax(listLearn.size());
        progressBar.setProgress(0);
        resetData();
        initDataNew();

    }


    List<WordModel> listCol1 = new ArrayList<>(), listCol2 = new ArrayList<>();

    void initDataNew() {
        countCorrect = 0;
        listFinal = new ArrayList<>();
        listMean = new ArrayList<>();
        // A view made again from the back stack fills the columns anew.
        listCol1.clear();
        listCol2.clear();
        for (int i = 0; i < listLearn.size(); i++) {
            WordModel wordModel = listLearn.get(i);
            wordModel.setStatusMatching(0);
            // The meaning card is a separate WordModel carrying only meanCorrect, so it has
            // matchable and added flags of its own, apart from the word's.
            WordModel meanModel = new WordModel();
            meanModel.setMeanCorrect(wordModel.getMeanCorrect());
            // The first four words enter with both halves playable, giving four pairs to start
            // with.
            if (i < 4) {
                wordModel.setMatchable(true);
                wordModel.setAdded(true);
                meanModel.setMatchable(true);
                meanModel.setAdded(true);
                listCol1.add(wordModel);
                listCol2.add(meanModel);
            } else {
                wordModel.setMatchable(false);
                meanModel.setMatchable(false);
                // Later words alternate: an even index shows only its word, an odd index shows
                // only its meaning, and an even last index also shows its meaning. With 7 words,
                // indexes 4 and 6 add words, index 5 adds a meaning, and index 6, being last, adds
                // one too, so each column holds 6 cards. This rule always leaves the two columns
                // equal in length.
                if (i % 2 == 0) {
                    wordModel.setAdded(true);
                    meanModel.setAdded(false);
                    listCol1.add(wordModel);
                    if (i == listLearn.size() - 1){
                        meanModel.setAdded(true);
                        listCol2.add(meanModel);
                    }

                } else {
                    wordModel.setAdded(false);
                    meanModel.setAdded(true);
                    listCol2.add(meanModel);
                }
            }
        }
        // Each column is shuffled on its own, so a word's row need not hold its meaning; the
        // interleave then puts column 1 at even positions and column 2 at odd ones, the parity
        // every handler below uses to tell the columns apart.
        Collections.shuffle(listCol1);
        Collections.shuffle(listCol2);
        // Reads listCol2 at the same index, which relies on both columns being equal in length.
        for (int i = 0; i < listCol1.size(); i++) {
            listFinal.add(listCol1.get(i));
            listFinal.add(listCol2.get(i));
        }
        adapter = new PraticeMatchingAdapter(rootActivity, listFinal);
        gridView.setAdapter(adapter);
    }

    public void initEvent() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (listFinal.get(i).getStatusMatching() == 0) {
                    // The tapped card is the view handed in. getChildAt takes a visible-child
                    // index, so the first choice's card is found from the first visible position;
                    // scrolled out of sight it has none, and the adapter draws it afresh.
                    View firstCard = firstChoice == -1 ? null : gridView.getChildAt(firstChoice - gridView.getFirstVisiblePosition());
                    if (firstChoice == -1) {
                        firstChoice = i;
                        ((RelativeLayout) view).setBackgroundResource(R.drawable.quite_small_round_green_solid);
                    } else {
                        if (i == firstChoice) {
                            firstChoice = -1;
                            ((RelativeLayout) view).setBackgroundResource(R.drawable.quite_small_round_blue_boder);
                        } else {
                            // Same parity means the same column, so the pick moves to the new card
                            // instead of forming a pair.
                            if (firstChoice % 2 == i % 2) {
                                if (firstCard != null)
                                    firstCard.setBackgroundResource(R.drawable.quite_small_round_blue_boder);
                                firstChoice = i;
                                ((RelativeLayout) view).setBackgroundResource(R.drawable.quite_small_round_green_solid);
                            } else {
                                secondChoice = i;
                                // A word and its meaning card carry the same meanCorrect text, so
                                // a match is a case-insensitive equality of that text.
                                if (listFinal.get(firstChoice).getMeanCorrect().equalsIgnoreCase(
                                        listFinal.get(secondChoice).getMeanCorrect()
                                )) {
                                    ((RelativeLayout) view).setBackgroundResource(R.drawable.quite_small_round_green_solid);
                                    listFinal.get(firstChoice).setStatusMatching(1);
                                    listFinal.get(secondChoice).setStatusMatching(1);
                                    countCorrect++;
                                    // Both addColumn methods read firstChoice and secondChoice to
                                    // find the freed slots, so they must run before the picks are
                                    // cleared below.
                                    addColumnWord();
                                    // When a waiting word was brought in, the grid is redrawn at
                                    // once and both picked cards play the scale animation;
                                    // otherwise the green pair stays on screen for 200 ms before
                                    // the redraw and the progress check.
                                    if (addColumnMean()) {
                                        adapter.notifyDataSetChanged();
                                        // checkProgress replaces this fragment with the next step
                                        // when this match was the last one.
                                        checkProgress();
                                        scaleAnim = AnimationUtils.loadAnimation(rootActivity, R.anim.scale_anim);
                                        if (firstCard != null)
                                            firstCard.setAnimation(scaleAnim);
                                        view.setAnimation(scaleAnim);
                                    } else {
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                adapter.notifyDataSetChanged();
                                                checkProgress();
                                            }
                                        }, 200);
                                    }

                                } else {
                                    ((RelativeLayout) view).setBackgroundResource(R.drawable.quite_small_round_pink_solid);
                                    if (firstCard != null)
                                        firstCard.setBackgroundResource(R.drawable.quite_small_round_pink_solid);
                                    // Both cards stay pink for 500 ms before the adapter redraws
                                    // from the unchanged data.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            adapter.notifyDataSetChanged();
                                        }
                                    }, 500);
                                }
                                // Picks are cleared right after any comparison, so a tap during
                                // the delays above already starts a new pair.
                                firstChoice = -1;
                                secondChoice = -1;
                            }
                        }

                    }
                }
            }
        });
        // Only imgBack has a case in the switch; a tap on imgInfo passes through it with no
        // effect.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.imgBack:
                        rootActivity.popBackStrack(-1);
                        break;
                }
            }
        };
        imgBack.setOnClickListener(onClickListener);
        imgInfo.setOnClickListener(onClickListener);
    }

    /**
     * Finds the first word-column card whose word is not yet playable, looks up the first
     * listLearn entry with the same meaning, puts that entry into the meaning slot of the pair
     * just matched, and marks both as playable. Returns true only when such a waiting word was
     * found; at most one card is replaced per call.
     */
    public boolean addColumnMean() {
        Boolean isNeedNotifi = false;
        for (int i = 0; i < listFinal.size(); i++) {
            if (i % 2 == 0) {
                if (!listFinal.get(i).isMatchable()) {
                    isNeedNotifi = true;
                    for (int j = 0; j < listLearn.size(); j++) {
                        if (listFinal.get(i).getMeanCorrect().equalsIgnoreCase(listLearn.get(j).getMeanCorrect())) {
                            // An odd firstChoice is the meaning slot of the pair; otherwise
                            // secondChoice is.
                            if (firstChoice % 2 == 1) {
                                Log.e("check add word", "__add " + listLearn.get(j).getMeanCorrect() + " index " + firstChoice);
                                listFinal.set(firstChoice, listLearn.get(j));
                            } else {
                                Log.e("check add word", "__add " + listLearn.get(j).getMeanCorrect() + " index " + secondChoice);
                                listFinal.set(secondChoice, listLearn.get(j));
                            }
                            listLearn.get(j).setMatchable(true);
                            listLearn.get(j).setAdded(true);
                            listFinal.get(i).setMatchable(true);
                            break;
                        }
                    }
                    // Stops at the first waiting word even if no listLearn entry had its meaning.
                    break;
                }
            }
        }
        return isNeedNotifi;
    }

    /**
     * Does for the other column what addColumnMean does: it finds the first meaning card not yet
     * playable and puts the listLearn word with that meaning into the word slot of the pair just
     * matched. For instance, if the first waiting meaning belongs to listLearn index 5, that word
     * object fills the freed word slot and its meaning becomes matchable.
     */
    public void addColumnWord() {
        for (int i = 1; i < listFinal.size(); i++) {
            if (i % 2 == 1) {
                if (!listFinal.get(i).isMatchable()) {
                    for (int j = 0; j < listLearn.size(); j++) {
                        if (listFinal.get(i).getMeanCorrect().equalsIgnoreCase(listLearn.get(j).getMeanCorrect())) {
                            // An even firstChoice is the word slot of the pair; otherwise
                            // secondChoice is.
                            if (firstChoice % 2 == 0) {
                                listFinal.set(firstChoice, listLearn.get(j));
                                Log.e("check add word", "__add " + listLearn.get(j).getWord() + " index " + firstChoice);
                            } else {
                                listFinal.set(secondChoice, listLearn.get(j));
                                Log.e("check add word", "__add " + listLearn.get(j).getWord() + " index " + secondChoice);
                            }
                            listLearn.get(j).setMatchable(true);
                            listLearn.get(j).setAdded(true);
                            listFinal.get(i).setMatchable(true);
                            break;
                        }
                    }
                    break;
                }
            }
        }
    }


    public void checkProgress() {
        progressBar.setProgress(countCorrect);
        Log.e("hao", "count correct " + countCorrect);
        // Ends the game when every word has been matched; the next step gets the same list,
        // starting from index 0.
        if (countCorrect == listLearn.size()) {
            HomeActivity.sendFirebaseLog(LogAction.FINISH_PRACTICE_STEP1_MATCHING, "");
            Boolean isShowDefination = Util.getIsShowDefination(rootActivity);
            rootActivity.replaceFragment(new PraticeSt2MeanFragment(listLearn, 0, isShowDefination), true);
        }
    }

    /**
     * Clears status, matchable and added on every word, and resets the counters, before
     * initDataNew sets the flags again by position.
     */
    public void resetData() {
        countCorrect = 0;
        listFinal = new ArrayList<>();
        listMean = new ArrayList<>();
        for (int i = 0; i < listLearn.size(); i++) {
            listLearn.get(i).setStatusMatching(0);
            listLearn.get(i).setMatchable(false);
            listLearn.get(i).setAdded(false);
        }
    }


}
