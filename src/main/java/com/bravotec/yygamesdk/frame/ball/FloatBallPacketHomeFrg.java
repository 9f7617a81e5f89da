/*
 * Container page whose view holds the "content_frg" slot, into which it places FloatBallPacketFrg
 * through its child fragment manager. Pages opened from inside call getFragmentManager, which for
 * a child fragment returns this page's child manager, so the whole red-packet flow stacks inside
 * this container and goBack pops within it.
 */
package com.bravotec.yygamesdk.frame.ball;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravotec.yygamesdk.base.BaseFragment;
import com.bravotec.yygamesdk.util.FragmentNavigator;
import com.bravotec.yygamesdk.util.ResourceUtils;

public class FloatBallPacketHomeFrg extends BaseFragment {

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Added in onActivityCreated, after the view holding "content_frg" exists; a recreated
        // view gets back the pages its child manager already holds.
        if (getChildFragmentManager().findFragmentById(ResourceUtils.getId(activity, "content_frg")) == null) {
            Fragment packetFrg = FloatBallPacketFrg.newInstance();
            FragmentNavigator.addFragment(getChildFragmentManager(),
                    packetFrg, ResourceUtils.getId(activity, "content_frg"));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates once and afterwards returns the cached view, detaching it from any earlier
        // parent so it can be attached again.
        if (rootView == null) {
            rootView = View.inflate(activity,
                    ResourceUtils.getLayout(activity, "yy_float_ball_packet_home_frg"), null);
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
