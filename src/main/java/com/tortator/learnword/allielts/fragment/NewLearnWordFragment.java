/*
 * Shows the words with status 1 in a list that loads UrlHelper.LIMIT_OF_LIST rows at a time
 * through the parent ListWordFragment, which owns all database access. numberOfWord holds the
 * total from the database and preLast marks how far paging has reached. Words that the parent adds
 * or removes adjust both values, so the next page offset stays in line with rows already shown. A
 * search passed down by the parent reloads the list from offset 0. The adapter, list view, word
 * list and parent are static, so they are shared by every instance, and the parent must be set
 * through the one-argument constructor before the view is created.
 */
package com.tortator.learnword.allielts.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tortator.learnword.allielts.R;
import com.tortator.learnword.allielts.adapter.NewLearnAdapter;
import com.tortator.learnword.allielts.dialog.WordDetailJsonDialog;
import com.tortator.learnword.allielts.inter.InteractiveLearnedAdapter;
import com.tortator.learnword.allielts.util.UrlHelper;
import com.tortator.learnword.allielts.util.Util;
import com.tortator.learnword.allielts.model.WordModel;

import java.util.List;

public class NewLearnWordFragment extends Fragment implements InteractiveLearnedAdapter {

    TextView tvInfo, btnShowHideMean;
    Boolean isShowMean = false;
    /**
     * Static: the adapter, list view and word list are shared by every instance of this class.
     */
    static NewLearnAdapter adapter;
    int numberOfWord = 0;
    /**
     * Row count reached when the last page was loaded, footer included. The next query starts at
     * preLast - 1.
     */
    int preLast = 0;
    Boolean isVisible = false;
    static ListView lvListWord;
    String searchKey = "";

    static ListWordFragment rootFragment;
    static List<WordModel> listWord;
    LayoutInflater inflater;
    Activity rootActivity;
    String totalWord;
    LinearLayout lnMessage;
    TextView tvMessage;
    Button btnAction;

    public NewLearnWordFragment() {

    }

    public NewLearnWordFragment(ListWordFragment rootFragment) {
        // Writes the static parent field. A fragment built with the no-argument constructor relies
        // on an earlier instance having set it.
        this.rootFragment = rootFragment;
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        this.rootActivity = activity;
        totalWord = rootActivity.getString(R.string.totalWord);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_un_learn_word, container, false);
        this.inflater = inflater;
        initControl(view);
        initEvent();
        return view;
    }

    void initControl(View view) {
        tvInfo = view.findViewById(R.id.tvInfo);
        btnShowHideMean = view.findViewById(R.id.btnShowHideMean);
        lvListWord = view.findViewById(R.id.lvListWord);
        // The total comes from a separate count query, so the scroll handler knows when to stop.
        // Only the first page is loaded here.
        numberOfWord = rootFragment.getCountByStatus(1);
        listWord = rootFragment.getListByStatusAndSearchKey(searchKey, 1, 0, UrlHelper.LIMIT_OF_LIST);
        tvInfo.setText(totalWord + " " + numberOfWord);
        adapter = new NewLearnAdapter(rootActivity, listWord, NewLearnWordFragment.this);
        View footerView = inflater.inflate(R.layout.listview_footer, null, false);
        // The footer is added as not selectable and counts in totalItemCount. This is why paging
        // offsets subtract one.
        lvListWord.addFooterView(footerView, null, false);
        lvListWord.setAdapter(adapter);

        lnMessage = view.findViewById(R.id.lnMessage);
        tvMessage = view.findViewById(R.id.tvMessage);
        btnAction = view.findViewById(R.id.btnAction);
        tvMessage.setText(R.string.newLearnNoData);
        btnAction.setVisibility(View.GONE);

        // The empty message depends only on the first page loaded, for example when no word has
        // status 1.
        if (listWord.size() == 0)
            lnMessage.setVisibility(View.VISIBLE);
        else
            lnMessage.setVisibility(View.GONE);
    }

    void initEvent() {

        lvListWord.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                Log.e("hehehe", "............");
                // A new page is requested only when the last row is on screen. preLast stops the
                // same scroll end from loading twice, and preLast < numberOfWord stops loading
                // once the total is reached. lastInScreen counts the footer row, so the next page
                // starts one row before it.
                int lastInScreen = firstVisibleItem + visibleItemCount;
                if (lastInScreen == totalItemCount) {
                    Log.e("hohoho", "............");
                    if (preLast != lastInScreen) {
                        if (preLast < numberOfWord) {
                            preLast = lastInScreen;
                            List<WordModel> list = rootFragment.getListByStatusAndSearchKey(searchKey, 1, preLast - 1, UrlHelper.LIMIT_OF_LIST);
                            listWord.addAll(list);
                            adapter.notifyDataSetChanged();

                        }
                    }
                }
            }
        });

        lvListWord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Uses the row position as a list index. The footer row cannot be selected, so i
                // stays inside listWord.
                WordModel word = listWord.get(i);
                // The parent is passed to the detail dialog so the dialog can reach the parent's
                // study and database methods.
                WordDetailJsonDialog dialog = new WordDetailJsonDialog(word, rootFragment);
                dialog.show(getFragmentManager(), "");
            }
        });

        btnShowHideMean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles meanings for every row at once, and the button label switches to the
                // opposite action.
                if (isShowMean) {
                    isShowMean = false;
                    btnShowHideMean.setText(R.string.showMean);
                } else {
                    isShowMean = true;
                    btnShowHideMean.setText(R.string.hideMean);
                }
                adapter.setIsShowMean(isShowMean);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Called by the parent when a word moves into this list. Both counters rise by one, so the
     * next page offset skips the row that was added here.
     */
    public void addWordTolist(WordModel word) {
        this.numberOfWord++;
        preLast++;
        // When the view has not been built yet, adapter is null. The word is then only logged, but
        // the counters have still been raised.
        if (adapter != null) {
            adapter.getListData().add(word);
            adapter.notifyDataSetChanged();
            tvInfo.setText(totalWord + numberOfWord);

            if (listWord.size() == 0)
                lnMessage.setVisibility(View.VISIBLE);
            else
                lnMessage.setVisibility(View.GONE);
        } else
            Log.e("Adapter null ", "__________________");
    }

    /**
     * Drops the counters by one and saves status 3. The parent then passes the word to the
     * remember page and a toast confirms it.
     */
    @Override
    public void rememberWord(WordModel word, int position) {
        this.numberOfWord--;
        preLast--;
        tvInfo.setText(totalWord + numberOfWord);
        rootFragment.updateStatus(word.getId(), 3);
        rootFragment.addTolistRemember(word);
        Util.showShortToast(rootActivity, rootActivity.getString(R.string.rememberSuccess));

        if (listWord.size() == 0)
            lnMessage.setVisibility(View.VISIBLE);
        else
            lnMessage.setVisibility(View.GONE);
    }

    /**
     * Called by the parent when a word leaves this list. Both counters fall by one, so the next
     * page offset moves back past the removed row.
     */
    public void removeWord(WordModel wordModel) {
        preLast--;
        numberOfWord--;
        listWord.remove(wordModel);
        adapter.notifyDataSetChanged();
        tvInfo.setText(totalWord + numberOfWord);

        if (listWord.size() == 0)
            lnMessage.setVisibility(View.VISIBLE);
        else
            lnMessage.setVisibility(View.GONE);
    }

    /**
     * Makes the parent's search key the filter for all later scroll loads, and restarts paging
     * from the first row.
     */
    void updateListBySeach(String search) {
        this.searchKey = search;
        // With preLast at 0, the first query starts at offset 0, and scrolling to the end can load
        // more again.
        preLast = 0;
        listWord.clear();
        List<WordModel> list = rootFragment.getListByStatusAndSearchKey(search, 1, preLast, UrlHelper.LIMIT_OF_LIST);
        listWord.addAll(list);
        adapter.notifyDataSetChanged();
    }
}
