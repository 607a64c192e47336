/*
 * Hosts a tabbed pager of four word lists and connects them to the word database. Search text
 * typed in the header is debounced and passed to the child page that is current. Studied words are
 * moved into the new-learn page and saved with status 1, and the child pages load their rows and
 * counts through this fragment's database methods. Each time the view is built it also counts uses
 * in the "saveData" preferences and may show a share or rate dialog, whose result onResume writes
 * back there. onAttach must run first, because every later step reads rootActivity.
 */
package com.tortator.learnword.allielts.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.tortator.learnword.allielts.MainActivity;
import com.tortator.learnword.allielts.R;
import com.tortator.learnword.allielts.adapter.ListWordHomeAdapter;
import com.tortator.learnword.allielts.database.DataBaseHelper;
import com.tortator.learnword.allielts.dialog.RateDialog;
import com.tortator.learnword.allielts.dialog.ShareDialog;
import com.tortator.learnword.allielts.callback.InteractiveLeaningWord;
import com.tortator.learnword.allielts.util.Util;
import com.tortator.learnword.allielts.model.WordModel;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class ListWordFragment extends Fragment implements InteractiveLeaningWord {
    MainActivity rootActivity;
    ImageView imgBack;
    /**
     * True while the search box replaces the header. Set by imgSearch, cleared by imgClear, and
     * read when tabs change.
     */
    Boolean isShowSearch = false;
    ImageView imgSearch, imgClear;
    EditText edSearch;
    RelativeLayout rlSearch;
    TextView tvHeader;
    ListWordHomeAdapter adapter;
    TabLayout listWordTab;
    ViewPager listWordPager;
    DataBaseHelper myDbHelper;
    /**
     * Static, so it lives across fragment instances. A dialog callback sets it 4000 ms after the
     * callback runs, and the next onResume reads it and clears it.
     */
    static Boolean isWaiting = false;
    Handler handle = new Handler();
    /**
     * Tab index that was selected before the current one. -1 means no tab has been selected yet,
     * so no earlier page needs its search reset.
     */
    int lastPosition = -1;
    Handler dialogHandler = new Handler();

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        rootActivity = (MainActivity) activity;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isWaiting) {
            isWaiting = false;
            if (ShareDialog.isShared) {
                SharedPreferences.Editor editor = getActivity().getSharedPreferences("saveData", Context.MODE_PRIVATE).edit();
                editor.putBoolean("isShare", true);
                editor.apply();
            }

            if (RateDialog.isRated) {
                SharedPreferences.Editor editor = getActivity().getSharedPreferences("saveData", Context.MODE_PRIVATE).edit();
                editor.putBoolean("isRate", true);
                editor.apply();
            }
        } else {
            ShareDialog.isShared = false;
            RateDialog.isRated = false;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initView must run before initEvent, because the listeners use the views and the adapter
        // that initView assigns. initAdSeting runs on every view creation and so advances the use
        // counter each time.
        View view = inflater.inflate(R.layout.fragment_list_word_new, container, false);
        initView(view);
        initEvent();
        initAdSeting();
        rootActivity.showAdvertisement();
        // The progress dialog on MainActivity is hidden 150 ms after the view is built, not at
        // once.
        handle.postDelayed(new Runnable() {
            @Override
            public void run() {
                MainActivity.hideProgressDialog();
            }
        }, 150);
        return view;
    }

    void initView(View view) {
        imgSearch = view.findViewById(R.id.imgSearch);
        imgClear = view.findViewById(R.id.imgClear);
        edSearch = view.findViewById(R.id.edSearch);
        imgBack = view.findViewById(R.id.imgBack);
        rlSearch = view.findViewById(R.id.rlSearch);
        tvHeader = view.findViewById(R.id.tvHeader);
        listWordTab = view.findViewById(R.id.listWordTab);
        listWordPager = view.findViewById(R.id.listWordPager);

        //add font
        TextView tv = view.findViewById(R.id.tvHeader);
        tv.setText(rootActivity.getString(R.string.listWord));
        Typeface tc = Typeface.createFromAsset(rootActivity.getAssets(), "fonts/roboto_regular.ttf");
        tv.setTypeface(tc);

        // The database is shared with MainActivity and opened here only if it is closed. The
        // getters below reopen it or create it again if needed.
        myDbHelper = rootActivity.getMyDbHelper();
        if (!myDbHelper.getIsOpen()) {
            myDbHelper.openDataBase();
        }

        // ListWordFragment.this is handed to the adapter so the child pages can call back into
        // this fragment's database and list-moving methods.
        adapter = new ListWordHomeAdapter(getChildFragmentManager(), rootActivity, ListWordFragment.this);
        listWordPager.setAdapter(adapter);
        // Keeps up to four pages on each side of the current one alive, so pages 0 to 3 used in
        // the switches below stay available when they are off screen.
        listWordPager.setOffscreenPageLimit(4);
        listWordTab.setupWithViewPager(listWordPager);
    }

    void initEvent() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rootActivity.showMenu();
            }
        });

        // Only onTabSelected does any work. It syncs the pager to the tab and resets the search on
        // the page being left.
        listWordTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = listWordTab.getSelectedTabPosition();
                listWordPager.setCurrentItem(position);
                // Clearing the box reruns the previous page's search with an empty key, so that
                // page shows its full list again. Example: searching "ab" on tab 0 and then
                // picking tab 2 resets tab 0 at once. setText("") also fires the text watcher,
                // which refreshes tab 2 with an empty key 250 ms later.
                if (isShowSearch && lastPosition != -1) {
                    edSearch.setText("");
                    switch (lastPosition) {
                        case 0:
                            adapter.getUnlearnFragment().updateListBySeach(edSearch.getText().toString().trim());
                            break;
                        case 1:
                            adapter.getNewLearnFragment().updateListBySeach(edSearch.getText().toString().trim());
                            break;
                        case 2:
                            adapter.getRememberFragment().updateListBySeach(edSearch.getText().toString().trim());
                            break;
                        case 3:
                            adapter.getUnRememberFragment().updateListBySeach(edSearch.getText().toString().trim());
                            break;
                    }
                }
                // Updated even when search is hidden, so the next selection knows which page to
                // reset.
                lastPosition = position;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Debounce: each change captures the trimmed text and posts a check 250 ms later.
                // Only a check whose text still matches the box searches. Example: typing "a" then
                // "ab" within 250 ms makes the "a" check see "ab" and skip, so only "ab" is
                // searched.
                String word = edSearch.getText().toString().trim();
                handle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (edSearch.getText().toString().trim().equals(word)) {
                            // Only the page shown when the delay ends is searched. The other pages
                            // keep their last results until a tab change or a clear resets them.
                            switch (listWordPager.getCurrentItem()) {
                                case 0:
                                    adapter.getUnlearnFragment().updateListBySeach(edSearch.getText().toString().trim());
                                    break;
                                case 1:
                                    adapter.getNewLearnFragment().updateListBySeach(edSearch.getText().toString().trim());
                                    break;
                                case 2:
                                    adapter.getRememberFragment().updateListBySeach(edSearch.getText().toString().trim());
                                    break;
                                case 3:
                                    adapter.getUnRememberFragment().updateListBySeach(edSearch.getText().toString().trim());
                                    break;
                            }
                        }
                    }
                }, 250);


            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvHeader.setVisibility(View.GONE);
                rlSearch.setVisibility(View.VISIBLE);
                imgSearch.setVisibility(View.GONE);
                imgClear.setVisibility(View.VISIBLE);
                // Clearing here fires the text watcher, so the current page reloads with an empty
                // key after 250 ms.
                edSearch.setText("");
                edSearch.requestFocus();
                isShowSearch = true;
            }
        });

        imgClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isShowSearch = false;
                rlSearch.setVisibility(View.GONE);
                imgClear.setVisibility(View.GONE);
                imgSearch.setVisibility(View.VISIBLE);
                tvHeader.setVisibility(View.VISIBLE);
                isShowSearch = false;
                edSearch.setText("");
                // The keyboard is hidden only if some view has focus, because
                // hideSoftInputFromWindow needs that view's window token.
                View viewFocus = rootActivity.getCurrentFocus();
                if (viewFocus != null) {
                    InputMethodManager imm = (InputMethodManager) rootActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(viewFocus.getWindowToken(), 0);
                }
                // The box is already empty, so this reloads the current page unfiltered straight
                // away, without waiting for the debounce.
                switch (listWordPager.getCurrentItem()) {
                    case 0:
                        adapter.getUnlearnFragment().updateListBySeach(edSearch.getText().toString().trim());
                        break;
                    case 1:
                        adapter.getNewLearnFragment().updateListBySeach(edSearch.getText().toString().trim());
                        break;
                    case 2:
                        adapter.getRememberFragment().updateListBySeach(edSearch.getText().toString().trim());
                        break;
                    case 3:
                        adapter.getUnRememberFragment().updateListBySeach(edSearch.getText().toString().trim());
                        break;
                }
            }
        });
    }

    /**
     * All three database getters make sure myDbHelper exists and is open before querying. If it is
     * null, they create a new helper bound to rootActivity. The status is passed to the word
     * helper as a string.
     */
    public int getCountByStatus(int status) {
        if (myDbHelper != null) {
            if (!myDbHelper.getIsOpen()) {
                myDbHelper.openDataBase();
            }
        } else {
            myDbHelper = new DataBaseHelper(rootActivity);
            myDbHelper.openDataBase();
        }
        return myDbHelper.getWordHelper().getCountByStatus(String.valueOf(status), null);
    }

    public void updateStatus(int wordId, int status) {
        if (myDbHelper != null) {
            if (!myDbHelper.getIsOpen()) {
                myDbHelper.openDataBase();
            }
        } else {
            myDbHelper = new DataBaseHelper(rootActivity);
            myDbHelper.openDataBase();
        }
        myDbHelper.getWordHelper().updateStatus(wordId, status);
    }

    public void addTolistRemember(WordModel word) {
        // Each addTolist method forwards the word to the matching child page through the adapter.
        // The database is not touched here.
        adapter.getRememberFragment().addWordTolist(word);
    }

    public void addTolistNewLearn(WordModel word) {
        adapter.getNewLearnFragment().addWordTolist(word);
    }

    public void addTolistUnRemember(WordModel word) {
        adapter.getUnRememberFragment().addWordTolist(word);
    }

    public DataBaseHelper getMyDbHelper() {
        return myDbHelper;
    }

    public void setMyDbHelper(DataBaseHelper myDbHelper) {
        this.myDbHelper = myDbHelper;
    }

    /**
     * Moves the word from the page currently shown into the new-learn page, then saves status 1.
     * On tab 1 the word is already in that list, so the method returns before any list change or
     * database write.
     */
    @Override
    public void finishStudy(WordModel word) {
        switch (listWordPager.getCurrentItem()) {
            case 0:
                adapter.getNewLearnFragment().addWordTolist(word);
                adapter.getUnlearnFragment().removeWord(word);
                break;
            case 1:
                return;
            case 2:
                adapter.getNewLearnFragment().addWordTolist(word);
                adapter.getRememberFragment().removeWord(word);
                break;
            case 3:
                adapter.getNewLearnFragment().addWordTolist(word);
                adapter.getUnRememberFragment().removeWord(word);
                break;
        }

        // Reached from tabs 0, 2 and 3, and also from any other index, where no list changes but
        // status 1 is still written.
        updateStatus(word.getId(), 1);
    }

    /**
     * Same moves and status 1 as finishStudy, followed by a success toast. Tab 1 returns early
     * with no toast.
     */
    @Override
    public void rememberStudyWord(WordModel word) {
        switch (listWordPager.getCurrentItem()) {
            case 0:
                adapter.getNewLearnFragment().addWordTolist(word);
                adapter.getUnlearnFragment().removeWord(word);
                break;
            case 1:
                return;
            case 2:
                adapter.getNewLearnFragment().addWordTolist(word);
                adapter.getRememberFragment().removeWord(word);
                break;
            case 3:
                adapter.getNewLearnFragment().addWordTolist(word);
                adapter.getUnRememberFragment().removeWord(word);
                break;
        }

        updateStatus(word.getId(), 1);
        Util.showShortToast(rootActivity, getString(R.string.leanedSuccess));
    }

    /**
     * Returns one page of words for a status and search key. offset and limit come from the
     * caller's paging counters.
     */
    public List<WordModel> getListByStatusAndSearchKey(String searchKey, int status, int offset, int limit) {
        if (myDbHelper != null) {
            if (!myDbHelper.getIsOpen()) {
                myDbHelper.openDataBase();
            }
        } else {
            myDbHelper = new DataBaseHelper(rootActivity);
            myDbHelper.openDataBase();
        }
        return myDbHelper.getWordHelper().getListWordByStatusAndSearch(rootActivity, searchKey, String.valueOf(status), offset, limit);
    }

    /**
     * Decides from the stored use counter whether to offer the share or the rate dialog, then
     * saves the counter plus one.
     */
    void initAdSeting() {
        SharedPreferences prefs = rootActivity.getSharedPreferences("saveData", Context.MODE_PRIVATE);
        Boolean isRate = prefs.getBoolean("isRate", false);
        Boolean isShare = prefs.getBoolean("isShare", false);

        int count = prefs.getInt("countOfUse", 0);
        Log.e("COUNT_", count + "");

        // Nothing is shown during the first four uses (counter 0 to 3) or without a network.
        if (count >= 4 && Util.checkNetwork(rootActivity)) {
            isWaiting = false;
            // Only every fourth use qualifies. (count / 5) % 2 then alternates the choice: count 4
            // gives 0 (share), 8 gives 1 (rate), 12 gives 2 % 2 = 0 (share), and 16 gives 3 % 2 =
            // 1 (rate).
            if (count % 4 == 0) {
                switch ((count / 5) % 2) {

                    case 0:
                        if (!isShare) {
                            // The callback does not set isWaiting directly. It posts the flag 4000
                            // ms later, so onResume only records the share if the user stayed away
                            // at least that long.
                            ShareDialog shareDialog = new ShareDialog(() -> dialogHandler.postDelayed(() -> isWaiting = true, 4000));
                            shareDialog.show(rootActivity.getSupportFragmentManager(), "");
                        }
                        break;

                    case 1:
                        if (!isRate) {
                            RateDialog rateDialog = new RateDialog(() -> dialogHandler.postDelayed(() -> isWaiting = true, 4000));
                            rateDialog.show(rootActivity.getSupportFragmentManager(), "");
                        }
                        break;
                }
            }
        }

        // The counter is saved on every call, whether or not a dialog was shown.
        count++;

        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("countOfUse", count);
        editor.apply();
    }
}
