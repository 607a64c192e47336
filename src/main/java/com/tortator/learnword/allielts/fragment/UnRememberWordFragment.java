/*
 * Shows a paged list of status-2 words fetched from the parent ListWordFragment, with their total
 * in tvInfo and a message panel when the list is empty. onAttach must run before onCreateView,
 * because initControl reads rootActivity and totalWord. Scrolling to the footer loads the next
 * page, tapping a row opens a detail dialog, and the button toggles meanings in the adapter. The
 * parent changes the list through addWordTolist, removeWord and updateListBySeach. The adapter
 * calls rememberWord back, which sets the word to status 3 and passes it to the parent.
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
import com.tortator.learnword.allielts.adapter.UnRememberAdapter;
import com.tortator.learnword.allielts.dialog.WordDetailJsonDialog;
import com.tortator.learnword.allielts.inter.InteractiveLearnedAdapter;
import com.tortator.learnword.allielts.util.UrlHelper;
import com.tortator.learnword.allielts.util.Util;
import com.tortator.learnword.allielts.model.WordModel;

import java.util.List;

public class UnRememberWordFragment extends Fragment implements InteractiveLearnedAdapter {
    /**
     * Static, so all instances share the parent set by the one-argument constructor; the
     * no-argument constructor keeps whatever was stored before.
     */
    static ListWordFragment rootFragment;
    Activity rootActivity;
    LayoutInflater inflater;
    ListView lvListWord;
    /**
     * listWord is handed to the adapter once; paging and search then change it in place and notify
     * the adapter.
     */
    static List<WordModel> listWord;
    static UnRememberAdapter adapter;
    Boolean isShowMean = false;
    /**
     * Count of status-2 words shown in tvInfo, and also the upper bound at which paging stops.
     */
    int numberOfWord = 0;
    /**
     * Row count at the last page load; it blocks a reload at the same end position and, minus one
     * for the footer, gives the next query offset.
     */
    int preLast = 0;
    TextView tvInfo, btnShowHideMean,tvMessage;
    Button btnAction;
    LinearLayout lnMessage;
    String totalWord;
    Boolean isVisible = false;
    String searchKey = "";

    public UnRememberWordFragment() {
    }

    public UnRememberWordFragment(ListWordFragment rootWordListFragment) {
        rootFragment = rootWordListFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        rootActivity = activity;
        totalWord = activity.getString(R.string.totalWord);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_list_un_learn_word, container, false);
        this.inflater = inflater;
        initControl(rootView);
        initEvent();
        return rootView;
    }

    /**
     * Requires rootFragment to be set; loads the count and the first page from offset 0 with the
     * current searchKey.
     */
    void initControl(View rootView) {
        tvInfo = (TextView) rootView.findViewById(R.id.tvInfo);
        btnShowHideMean = (TextView) rootView.findViewById(R.id.btnShowHideMean);
        lvListWord = (ListView) rootView.findViewById(R.id.lvListWord);
        // status 2: words not yet remembered
        numberOfWord = rootFragment.getCountByStatus(2);
        tvInfo.setText(totalWord + " " + numberOfWord);
        listWord = rootFragment.getListByStatusAndSearchKey(searchKey, 2, 0, UrlHelper.LIMIT_OF_LIST);
        adapter = new UnRememberAdapter(rootActivity, listWord, this);

        // The footer is added before setAdapter, which older ListView versions require, and is
        // marked not selectable so tapping it fires no item click.
        View footerView = inflater.inflate(R.layout.listview_footer, null, false);
        lvListWord.addFooterView(footerView, null, false);
        lvListWord.setAdapter(adapter);

        lnMessage = (LinearLayout) rootView.findViewById(R.id.lnMessage);
        tvMessage = (TextView) rootView.findViewById(R.id.tvMessage);
        btnAction =(Button)rootView.findViewById(R.id.btnAction);

        tvMessage.setText(R.string.unRememberNoData);
        btnAction.setVisibility(View.GONE);

        if (listWord.size() == 0) {
            lnMessage.setVisibility(View.VISIBLE);
        } else {
            lnMessage.setVisibility(View.GONE);
        }
    }

    void initEvent() {
        lvListWord.setOnScrollListener(new AbsListView.OnScrollListener() {

            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                Log.e("hehehe", "............");
                int lastInScreen = firstVisibleItem + visibleItemCount;
                if (lastInScreen == totalItemCount) {
                    Log.e("hohoho", "............");
                    // load the next page when the end of the list is reached; lastInScreen counts
                    // the footer row, so the page starts one row before it
                    if (preLast != lastInScreen && preLast < numberOfWord) {
                        // With 20 words loaded plus the footer, totalItemCount is 21; scrolling to
                        // the end makes preLast 21, and the next page is read from offset 20.
                        preLast = lastInScreen;
                        List<WordModel> listWordLoading = rootFragment.getListByStatusAndSearchKey(searchKey, 2, preLast - 1, UrlHelper.LIMIT_OF_LIST);
                        listWord.addAll(listWordLoading);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });

        lvListWord.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position indexes listWord directly because the list has no header and the footer
                // is not clickable.
                WordModel word = listWord.get(position);
                WordDetailJsonDialog dialog = new WordDetailJsonDialog(word, rootFragment);
                dialog.show(getFragmentManager(), "");
            }
        });

        btnShowHideMean.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Flips isShowMean, sets the button label to the opposite action, then redraws the
                // rows with the new flag.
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
     * Raises the count and preLast by one, so the shown total and the next paging offset include
     * the added row.
     */
    public void addWordTolist(WordModel word) {
        numberOfWord++;
        preLast++;
        tvInfo.setText(totalWord + numberOfWord);
        adapter.getListData().add(word);
        if (listWord.size() == 0) {
            lnMessage.setVisibility(View.VISIBLE);
        } else {
            lnMessage.setVisibility(View.GONE);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void rememberWord(WordModel word, int position) {
        // Adapter callback: lowers the count and the offset, marks the word status 3 through the
        // parent, adds it to the parent's remembered list and shows a toast.
        numberOfWord--;
        preLast--;
        tvInfo.setText(totalWord + numberOfWord);
        // status 3: remembered
        rootFragment.updateStatus(word.getId(), 3);
        rootFragment.addTolistRemember(word);
        Util.showShortToast(rootActivity, rootActivity.getString(R.string.rememberSuccess));
        if (listWord.size() == 0) {
            lnMessage.setVisibility(View.VISIBLE);
        } else {
            lnMessage.setVisibility(View.GONE);
        }
    }

    public void removeWord(WordModel word) {
        // Lowers the count and the offset, removes the word from listWord by equals, then
        // refreshes the rows, the total and the empty message.
        preLast--;
        numberOfWord--;
        listWord.remove(word);
        adapter.notifyDataSetChanged();
        tvInfo.setText(totalWord + numberOfWord);
        if (listWord.size() == 0) {
            lnMessage.setVisibility(View.VISIBLE);
        } else {
            lnMessage.setVisibility(View.GONE);
        }
    }

    void updateListBySeach(String key) {
        // Stores the key so later scroll pages use the same filter, resets paging to offset 0 and
        // replaces listWord's contents with the first matching page.
        searchKey = key;
        preLast=0;
        listWord.clear();
        List<WordModel> listWordLoading = rootFragment.getListByStatusAndSearchKey(key, 2, preLast, UrlHelper.LIMIT_OF_LIST);
        listWord.addAll(listWordLoading);
        adapter.notifyDataSetChanged();
    }
}
