/*
 * Lists the entries returned by requestRecords; the page is opened from the withdraw page's title
 * bar. The list and its adapter are built on first inflation, which also sends the single request.
 * The reply fills the adapter, and the title bar's back action pops the page.
 */
package com.bravotec.yygamesdk.frame.ball;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bravotec.yygamesdk.adapter.PacketRecordAdapter;
import com.bravotec.yygamesdk.base.BaseFragment;
import com.bravotec.yygamesdk.bean.result.ResultContent;
import com.bravotec.yygamesdk.support.ApiCallback;
import com.bravotec.yygamesdk.support.ApiClient;
import com.bravotec.yygamesdk.util.ResourceUtils;
import com.bravotec.yygamesdk.view.CommonTitleBar;

import java.util.List;

public class FloatBallPacketRecordFrg extends BaseFragment {

    private CommonTitleBar titleBar;
    private ListView recordList;
    /**
     * Created together with the view and filled only by loadRecords' success callback.
     */
    private PacketRecordAdapter recordAdapter;

    public static FloatBallPacketRecordFrg newInstance() {
        return new FloatBallPacketRecordFrg();
    }

    private void loadRecords() {
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(ResultContent result) {
                // The cast assumes the body of this response is a List, and it is passed unchecked
                // to setRecords.
                List list = (List) result.getBody();
                recordAdapter.setRecords(list);
                // Redraws after the data is replaced so the ListView shows the new rows.
                recordAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String code, String message, boolean isNetworkError) {
                // On failure the list keeps its earlier contents, which are empty on the first
                // load, and only a toast is shown.
                showToast("获取失败");
            }
        };
        ApiClient.getInstance().requestRecords(callback);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Back is the only title-bar action handled here.
        titleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == CommonTitleBar.ACTION_LEFT_BACK) {
                    goBack();
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = View.inflate(activity,
                    ResourceUtils.getLayout(activity, "yy_float_ball_packet_record_frg"), null);

            titleBar = rootView.findViewById(ResourceUtils.getId(activity, "title_bar"));
            recordList = rootView.findViewById(ResourceUtils.getId(activity, "data_lv"));
            recordAdapter = new PacketRecordAdapter(activity);
            recordList.setAdapter(recordAdapter);
            // Records are fetched only on first inflation, so returning to the cached view does
            // not fetch them again.
            loadRecords();
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

}
