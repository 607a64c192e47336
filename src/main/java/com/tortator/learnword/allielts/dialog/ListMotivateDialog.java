/*
 * Shows a full-screen, non-cancelable grid of MotivateModel items through ListProductAdapter,
 * titled with the given message. Tapping an item opens its link in whatever app handles an
 * ACTION_VIEW intent, and the close icon dismisses the dialog.
 */
package com.tortator.learnword.allielts.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.tortator.learnword.allielts.R;
import com.tortator.learnword.allielts.adapter.ListProductAdapter;
import com.tortator.learnword.model.MotivateModel;
import com.lib.softforlifesdk.Util.ImageLoaderUtil;

import java.util.List;

public class ListMotivateDialog extends DialogFragment {
    List<MotivateModel> data ;
    String message;
    Context mContext;

    /**
     * Data and title come only through this constructor; the same list feeds the adapter and the
     * click lookups.
     */
    public ListMotivateDialog(List<MotivateModel> data, String message) {
        this.data = data;
        this.message  = message;
    }

    /**
     * Stores the context before onCreateView runs, since that method needs it for the image loader
     * and the adapter.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Light_NoTitleBar);
    }

    ListProductAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
        wmlp.copyFrom(getDialog().getWindow().getAttributes());
        wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wmlp.height = WindowManager.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(wmlp);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside touches do not close it; imgClose is the way out.
        setCancelable(false);

        View v = null;


        ImageLoaderUtil.initImageLoader(mContext);

        v = inflater.inflate(R.layout.dialog_list_motivation, container, false);
        GridView lv= v.findViewById(R.id.gvMotivation);
        ImageView imgClose= v.findViewById(R.id.imgClose);
        TextView tvTitle = v.findViewById(R.id.tvTitle);
        tvTitle.setText(message);
        adapter = new ListProductAdapter(mContext,data);
        lv.setAdapter(adapter);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The position indexes data directly, matching the list the adapter was built from, and
        // that item's link opens through an ACTION_VIEW intent.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                DialogShopping dialogShopping = new DialogShopping(data.get(position));

                Intent myintent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(data.get(position).getLink()));
                startActivity(myintent);
            }
        });


        return v;
    }
}
