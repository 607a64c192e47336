/*
 * Shows a paged list of words with status 3, with a running total, a show/hide-meaning toggle and
 * an empty-list message. Word data comes from the ListWordFragment given to the constructor,
 * through getListByStatusAndSearchKey and getCountByStatus; the first page loads in initControl
 * and further pages are appended when the list is scrolled to its end. adapter, listWord,
 * lvListWord and rootFragment are static, so every instance shares them and they hold whatever the
 * latest instance set. removeWord, addWordTolist and unRememberWord adjust counters and list in
 * place, and updateListBySeach restarts paging under a new search key.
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

import androidx.fragment.app.Fragment;

import com.tortator.learnword.allielts.R;
import com.tortator.learnword.allielts.adapter.RememberWordAdapter;
import com.tortator.learnword.allielts.dialog.WordDetailJsonDialog;
import com.tortator.learnword.allielts.inter.InteractiveRememberWordAdapter;
import com.tortator.learnword.allielts.util.UrlHelper;
import com.tortator.learnword.allielts.util.Util;
import com.tortator.learnword.allielts.model.WordModel;

import java.util.List;

public class RememberWordFragment extends Fragment implements InteractiveRememberWordAdapter {
    static RememberWordAdapter adapter;
    static List<WordModel> listWord;
    static ListView lvListWord;
    Activity rootActivity;
    LayoutInflater inflater;
    LinearLayout lnMessage;
    TextView tvMessage;
    Button btnAction;
    Boolean isShowMean = false;
    TextView btnShowHideMean, tvInfo;
    /**
     * Total count of status-3 words regardless of the search key; it bounds paging and is shown in
     * tvInfo.
     */
    int numberOfWord = 0;
    /**
     * Row end, footer included, at which the last page load ran; 0 means only the first page is
     * loaded.
     */
    int preLast = 0;
    String totalWord;
    static ListWordFragment rootFragment;
    Boolean isVisible = false;
    String searchKey = "";
    /**
     * Stores the fragment in the static field; initControl calls into it, so an instance made with
     * the no-arg constructor relies on an earlier instance having set it.
     */
    public RememberWordFragment (ListWordFragment rootFragment) {
        RememberWordFragment.rootFragment = rootFragment;
    }

    public RememberWordFragment() {}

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
        // initControl must run first, since initEvent attaches listeners to the list view and
        // button it looks up.
        initControl(view);
        initEvent();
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
        return view;
    }

    void initControl(View view) {
        tvInfo = (TextView) view.findViewById(R.id.tvInfo);
        btnShowHideMean = (TextView) view.findViewById(R.id.btnShowHideMean);
        lvListWord = (ListView) view.findViewById(R.id.lvListWord);
        listWord = rootFragment.getListByStatusAndSearchKey(searchKey, 3, 0, UrlHelper.LIMIT_OF_LIST);
        numberOfWord = rootFragment.getCountByStatus(3);
        tvInfo.setText(totalWord+" " + numberOfWord);
        View footerView = inflater.inflate(R.layout.listview_footer, null, false);

        // Added before setAdapter and not selectable, the footer still counts in totalItemCount,
        // which the scroll handler accounts for.
        lvListWord.addFooterView(footerView, null, false);

        adapter = new RememberWordAdapter(rootActivity,  listWord, this);
        lvListWord.setAdapter(adapter);
        lnMessage = (LinearLayout) view.findViewById(R.id.lnMessage);
        tvMessage = (TextView) view.findViewById(R.id.tvMessage);
        btnAction = (Button) view.findViewById(R.id.btnAction);
        tvMessage.setText(R.string.rememberNoData);
        btnAction.setVisibility(View.GONE);
        // The shared message layout's action button is hidden; only the no-data text shows while
        // the list is empty.
        if(listWord.size() == 0) {
            lnMessage.setVisibility(View.VISIBLE);
        } else {
            lnMessage.setVisibility(View.GONE);
        }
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
                    // preLast records the end at which the last load ran, so repeated scroll events
                    // at the same end load nothing more. Loading stops once preLast reaches
                    // numberOfWord. The end counts the footer row, so the page starts one before it.
                    if(preLast != lastItem && preLast < numberOfWord){ //to avoid multiple calls for last item
                        preLast = lastItem;
                        // Example: with 20 words shown plus the footer the end is 21, so preLast
                        // becomes 21 and the next page is requested from offset 20, then appended.
                        List<WordModel> listWordLoading = rootFragment.getListByStatusAndSearchKey(searchKey, 3, preLast - 1, UrlHelper.LIMIT_OF_LIST);
                        listWord.addAll(listWordLoading);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        lvListWord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // There is no header view, so position indexes listWord directly.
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
        // preLast drops by one with the one-row-shorter list, keeping the next end-of-list
        // comparison and load offset in step.
        preLast--;
        numberOfWord--;
        listWord.remove(wordModel);
        adapter.notifyDataSetChanged();
        tvInfo.setText(totalWord+ numberOfWord + "");
        if(listWord.size() == 0) {
            lnMessage.setVisibility(View.VISIBLE);
        } else {
            lnMessage.setVisibility(View.GONE);
        }
    }

    /**
     * Appends through the adapter's list and raises both counters by one; the empty-message check
     * then reads listWord.
     */
    public void addWordTolist(WordModel wordModel) {
        numberOfWord++;
        preLast++;
        tvInfo.setText(totalWord+numberOfWord + "");
        adapter.getListData().add(wordModel);
        adapter.notifyDataSetChanged();
        if (listWord.size() == 0) {
            lnMessage.setVisibility(View.VISIBLE);
        } else {
            lnMessage.setVisibility(View.GONE);
        }
    }

    @Override
    public void unRememberWord(WordModel wordModel, int position) {
        numberOfWord--;
        preLast--;
        tvInfo.setText(totalWord+numberOfWord + "");
        rootFragment.updateStatus(wordModel.getId(), 2);
        rootFragment.addTolistUnRemember(wordModel);
        Util.showShortToast(rootActivity, rootActivity.getString(R.string.unRememberSuccess));
        if(listWord.size() == 0) {
            lnMessage.setVisibility(View.VISIBLE);
        } else {
            lnMessage.setVisibility(View.GONE);
        }
    }

    /**
     * preLast returns to 0 and the first filtered page replaces the list contents; numberOfWord is
     * not recounted, so paging is still bounded by the unfiltered total.
     */
    void updateListBySeach(String search) {
        this.searchKey = search;
        preLast = 0;
        listWord.clear();
        List<WordModel> listWordLoading = rootFragment.getListByStatusAndSearchKey(search, 3, preLast, UrlHelper.LIMIT_OF_LIST);
        listWord.addAll(listWordLoading);
        adapter.notifyDataSetChanged();
    }
}
