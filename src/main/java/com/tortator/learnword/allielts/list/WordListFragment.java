/*
 * Shows one searchable word list, filtered by status and loaded in pages. The status string set at
 * construction, a single number or a comma list such as "5,6", goes to WordHelper both to count
 * matches and to fetch rows 20 at a time into listWordData, the list shared with WordListAdapter.
 * Reaching the footer loads the next page. Typing reloads from offset zero once the text has
 * settled for 250 ms. A toggle switches meaning display. onAttach must run before onCreateView,
 * which reads the activity's database helper and then builds views, events and data in that order.
 */
package com.tortator.learnword.allielts.list;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tortator.learnword.allielts.HomeActivity;
import com.tortator.learnword.allielts.R;
import com.tortator.learnword.allielts.callback.InteractiveUnKnowWordListAdapter;
import com.tortator.learnword.allielts.database.WordHelper;
import com.tortator.learnword.allielts.dialog.WordInfoDialog;
import com.tortator.learnword.allielts.model.WordModel;
import com.tortator.learnword.allielts.util.Util;

import java.util.ArrayList;
import java.util.List;

public class WordListFragment extends Fragment {
    /**
     * A single list for the fragment's lifetime: it is cleared and refilled, never replaced,
     * because the adapter holds this reference.
     */
    List<WordModel> listWordData = new ArrayList<>();
    ListView lvListWord;
    HomeActivity rootActivity;
    LayoutInflater inflater;
    WordListAdapter adapter;
    WordHelper dbHelper;
    Boolean isShowMean = false;
    ImageView imgShowOrHideMeaning, imgSearch, imgCloseSearch;
    TextView tvInfo;
    EditText edSearch;
    RelativeLayout rlSearch;
    /**
     * searchKey holds the trimmed search text and starts empty. totalWord is the label prefix read
     * in onAttach.
     */
    String totalWord, searchKey = "";
    /**
     * Number of matches for the current status and key, used to stop loading more pages.
     */
    int numberOfWord = 0;
    LinearLayout lnMessage;
    /**
     * End position at the last page load. It resets to 0 on every new search so loading can start
     * again.
     */
    int preLast = 0;
    String status = "";
    Handler hander = new Handler();
    static ListWordHomeFragment rootFragment;

    public WordListFragment() {
    }

    /**
     * An int status becomes its decimal string, so 1 becomes "1".
     */
    public WordListFragment(ListWordHomeFragment fragment, int status) {
        rootFragment = fragment;
        this.status = status + "";
    }

    public WordListFragment(ListWordHomeFragment fragment, String status) {
        rootFragment = fragment;
        this.status = status;
    }

    InteractiveUnKnowWordListAdapter calback = new InteractiveUnKnowWordListAdapter() {
        @Override
        public void learnedWord(WordModel newWord, int positionOnList) {
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        rootActivity = (HomeActivity) activity;
        totalWord = activity.getString(R.string.totalWord);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_un_know_word, container, false);
        this.inflater = inflater;
        // Needs rootActivity from onAttach; initData queries this helper right after.
        dbHelper = rootActivity.getMyDbHelper().getWordHelper();
        initView(view);
        initEvent();
        initData();
        return view;

    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    void initView(View v) {
        tvInfo = v.findViewById(R.id.tvNumOfWord);
        imgCloseSearch = v.findViewById(R.id.imgCloseSearch);
        imgSearch = v.findViewById(R.id.imgSearch);
        imgShowOrHideMeaning = v.findViewById(R.id.imgShowOrHideMean);
        rlSearch = v.findViewById(R.id.rlSearch);
        edSearch = v.findViewById(R.id.edSearch);
        lvListWord = v.findViewById(R.id.lvListWord);
        lnMessage = v.findViewById(R.id.lnMessage);
        // The footer counts toward totalItemCount in onScroll, so the end check in checkToloadMore
        // fires when it comes into view.
        View view = inflater.inflate(R.layout.listview_footer, null, false);
        lvListWord.addFooterView(view, null, false);
    }

    void initData() {
        // Counted first, so the info text shows total matches rather than loaded rows.
        numberOfWord = dbHelper.getCountByStatus(status, searchKey);
        adapter = new WordListAdapter(rootActivity, listWordData, calback);
        // contains rather than equals, so the combined "5,6" filter turns on the verification
        // status display.
        if(status.contains("5")){
            adapter.setKnowList(true);
        }
        if(status.contains("2")){
            adapter.setIsLearnWord(true);
        }
        lvListWord.setAdapter(adapter);
        // Loads only when the list is still empty, so a view rebuilt on the same instance keeps
        // the rows already loaded. The empty message shows only if the first page returns nothing.
        if (listWordData.size() == 0) {
            updateDataBySearch(searchKey);
            if (listWordData.size() == 0) {
                lnMessage.setVisibility(View.VISIBLE);
            }
        }
        tvInfo.setText(totalWord + " " + numberOfWord);
    }

    void initEvent() {
        lvListWord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer was added as not selectable, so clicks here come only from word rows
                // and position indexes listWordData directly.
                WordInfoDialog.newsIntance(listWordData.get(position)).show(getChildFragmentManager(), "");
            }
        });
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.imgCloseSearch:
                        // Closing the search clears the key, reloads with an empty key and hides
                        // the keyboard.
                        searchKey = "";
                        rlSearch.setVisibility(View.GONE);
                        updateDataBySearch(searchKey);
                        Util.hideKeyboardFrom(rootActivity, edSearch);
                        break;
                    case R.id.imgSearch:
                        rlSearch.setVisibility(View.VISIBLE);
                        // Clearing the text fires the TextWatcher, which calls onUserSearching and
                        // schedules a reload.
                        edSearch.setText("");
                        break;
                    case R.id.imgShowOrHideMean:
                        onShowHideMeaning();
                        break;
                }
            }
        };

        lvListWord.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                checkToloadMore(firstVisibleItem, visibleItemCount, totalItemCount);

            }
        });

        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onUserSearching();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_UP) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    Util.hideKeyboardFrom(rootActivity, rlSearch);
                    // Both paths return false, so the key event still goes on to default handling
                    // after the keyboard is hidden.
                    return false;
                }

                return false;
            }
        });

        imgShowOrHideMeaning.setOnClickListener(clickListener);
        imgSearch.setOnClickListener(clickListener);
        imgCloseSearch.setOnClickListener(clickListener);

    }


    void checkToloadMore(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: first visible 30, 10 visible and 40 in total (39 rows plus the footer) gives
        // lastInScreen 40, equal to the total, so the end has been reached.
        int lastInScreen = firstVisibleItem + visibleItemCount;
        if (lastInScreen == totalItemCount) {
            // preLast blocks repeat loads while the same end position keeps reporting. Comparing
            // it with numberOfWord stops loading once positions pass the match count.
            if (preLast != lastInScreen && preLast < numberOfWord) {
                //to avoid multiple calls for last item
                preLast = lastInScreen;
                // The offset is the current list size, so each call fetches the next 20 rows after
                // those already loaded.
                List<WordModel> list = dbHelper.getListWordByStatusAndSearch(rootActivity, searchKey, status, listWordData.size(), 20);
                Log.e("Check bug", "__status " + status + " call scroll " + listWordData.size() + " step1");
                listWordData.addAll(list);
                Log.e("Check bug", "__status " + status + " call scroll " + listWordData.size() + " step2");
                adapter.notifyDataSetChanged();

            }
        }
    }

    void onUserSearching() {
        searchKey = edSearch.getText().toString().trim();
        // Debounce: each keystroke records the key and posts a check 250 ms later. Only a check
        // that still finds the same trimmed text reloads, so fast typing triggers one reload after
        // a pause.
        hander.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (edSearch.getText().toString().trim().equals(searchKey)) {
                    updateDataBySearch(edSearch.getText().toString());
                }
            }
        }, 250);
    }

    void updateDataBySearch(String key) {
        // Offset and preLast restart at zero, and the count is recomputed for the new key before
        // the first page replaces the list contents.
        preLast = 0;
        numberOfWord = dbHelper.getCountByStatus(status, key);
        listWordData.clear();
        List<WordModel> list = dbHelper.getListWordByStatusAndSearch(rootActivity, key, status, preLast, 20);
        listWordData.addAll(list);
        // The list was refilled in place, so this notification is what brings the adapter's rows
        // up to date.
        adapter.notifyDataSetChanged();
    }

    void onShowHideMeaning() {
        // Flips the flag, swaps the icon to the opposite action and passes the flag to the adapter
        // before the rows are redrawn.
        if (!isShowMean) {
            isShowMean = true;
            imgShowOrHideMeaning.setImageResource(R.drawable.ic_hide);
            adapter.setIsShowMean(isShowMean);
            adapter.notifyDataSetChanged();
        } else {
            isShowMean = false;
            imgShowOrHideMeaning.setImageResource(R.drawable.ic_show);
            adapter.setIsShowMean(isShowMean);
            adapter.notifyDataSetChanged();
        }

    }
}
