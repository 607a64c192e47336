/*
 * Shows a paged list of words with status 0, with a running total and a show/hide-meaning toggle.
 * initView loads the unfiltered count and the first page from the ListWordFragment given to the
 * constructor, and initEvent appends further pages when the list is scrolled to its end, opens a
 * detail dialog on tap and toggles meanings. adapter, listWord and rootFragment are static and
 * shared by every instance. learnedWord sets a word's status to 1 and passes it to
 * addTolistNewLearn, removeWord drops a row, and updateListBySeach reloads the first page for a
 * search key.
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
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tortator.learnword.allielts.R;
import com.tortator.learnword.allielts.adapter.UnLearnAdapter;
import com.tortator.learnword.allielts.dialog.WordDetailJsonDialog;
import com.tortator.learnword.allielts.inter.InteractiveUnLearnedAdapter;
import com.tortator.learnword.allielts.util.UrlHelper;
import com.tortator.learnword.allielts.util.Util;
import com.tortator.learnword.allielts.model.WordModel;

import java.util.List;

public class UnLearnWordFragment extends Fragment implements InteractiveUnLearnedAdapter {
    static UnLearnAdapter adapter;
    static List<WordModel> listWord;
    Activity rootActivity;
    ListView lvListWord;
    LayoutInflater inflater;
    Boolean isShowMean = false;
    TextView tvInfo;
    TextView btnShowHideMean;
    /**
     * Unfiltered count of status-0 words; it caps paging and feeds tvInfo.
     */
    int numberOfWord = 0;
    /**
     * Row end, footer included, of the last page load; at 0 it is also the first load's offset.
     */
    int preLast = 0;
    String totalWord;
    static ListWordFragment rootFragment;
    String searchKey = "";

    public UnLearnWordFragment(ListWordFragment rootFragment) {
        // initView calls into this static reference, so an instance made with the no-arg
        // constructor depends on an earlier instance having set it.
        UnLearnWordFragment.rootFragment = rootFragment;
    }

    public UnLearnWordFragment() {}
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.rootActivity = activity;
        totalWord = activity.getString(R.string.totalWord);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_list_un_learn_word, container, false);
        this.inflater = inflater;
        initView(view);
        initEvent();
        return view;
    }

    void initView(View view) {
        tvInfo = (TextView) view.findViewById(R.id.tvInfo);
        btnShowHideMean = (TextView) view.findViewById(R.id.btnShowHideMean);
        lvListWord = (ListView) view.findViewById(R.id.lvListWord);
        numberOfWord = rootFragment.getCountByStatus(0);
        // searchKey is used for the first page, so a key recorded by updateListBySeach before the
        // view existed is honoured here.
        listWord =  rootFragment.getListByStatusAndSearchKey(searchKey, 0, preLast, UrlHelper.LIMIT_OF_LIST);
        tvInfo.setText(totalWord+" " + numberOfWord);
        View footerView = inflater.inflate(R.layout.listview_footer, null, false);

        // Added before setAdapter and not selectable, the footer adds one to totalItemCount, which
        // the scroll handler accounts for.
        lvListWord.addFooterView(footerView, null, false);

        adapter = new UnLearnAdapter(rootActivity, listWord, this);
        lvListWord.setAdapter(adapter);
    }

    void initEvent() {
        lvListWord.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                Log.e("hehehe", "............");
                int lastItem = firstVisibleItem + visibleItemCount;
                if(lastItem == totalItemCount) {
                    Log.e("hohoho", "............");
                    // preLast stops repeated loads while the same end stays in view. Loading ends
                    // once preLast reaches the unfiltered numberOfWord. lastItem counts the footer
                    // row, so the next page starts one row before it.
                    if(preLast != lastItem && preLast < numberOfWord){ //to avoid multiple calls for last item
                        preLast = lastItem;
                        // Example: 20 rows plus the footer give an end of 21, so preLast becomes
                        // 21 and rows are requested from offset 20.
                        List<WordModel> listWordLoading = rootFragment.getListByStatusAndSearchKey(searchKey,
                                0, preLast - 1, UrlHelper.LIMIT_OF_LIST);
                        listWord.addAll(listWordLoading);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        lvListWord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no header view, position maps straight to listWord.
                WordModel obj = listWord.get(position);
                WordDetailJsonDialog dialog = new WordDetailJsonDialog(obj, rootFragment);
                dialog.show(getFragmentManager(), "");
            }
        });
        btnShowHideMean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    public void removeWord(WordModel wordModel) {
        // Both counters drop together so the next load offset tracks the shorter list.
        preLast--;
        numberOfWord--;
        listWord.remove(wordModel);
        adapter.notifyDataSetChanged();
        tvInfo.setText(totalWord+ numberOfWord + "");
    }

    @Override
    public void learnedWord(WordModel wordModel, int position) {
        numberOfWord--;
        preLast--;
        tvInfo.setText(totalWord+numberOfWord + "");
        rootFragment.updateStatus(wordModel.getId(), 1);
        rootFragment.addTolistNewLearn(wordModel);
        Util.showShortToast(rootActivity, rootActivity.getString(R.string.leanedSuccess));
    }


    void updateListBySeach(String search) {
        this.searchKey = search;
        preLast = 0;
        // listWord is static and null until some instance's initView has run; before that, a
        // search only records the key, which initView then uses.
        if(listWord != null) {
            listWord.clear();
            List<WordModel> listWordLoading = rootFragment.getListByStatusAndSearchKey(search,
                    0, preLast, UrlHelper.LIMIT_OF_LIST);
            listWord.addAll(listWordLoading);
            adapter.notifyDataSetChanged();
        }
    }
}
