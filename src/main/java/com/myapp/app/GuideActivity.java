/*
 * Intro pager shown before the main screen. onCreate binds the views and then builds the pages
 * before the dots, because the dot count is taken from guidePages. Pages come from consecutively
 * numbered guide images. One dot per page tracks the selection. The start button, shown only on
 * the last page, opens the main screen. A configured color tints the button's border and text.
 */
package com.myapp.app;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jhzhisng.apps.R;
import com.myapp.wrap.config.AppConfig;

import java.util.ArrayList;
import java.util.List;

import lib.app.adapter.GuidePagerAdapter;

public class GuideActivity extends BaseActivity implements
        ViewPager.OnPageChangeListener {

    @BindView(R.id.guide_vp)
    public ViewPager guideVp;

    @BindView(R.id.ll_guide_point)
    public LinearLayout llGuidePoint;

    @BindView(R.id.guide_ib_start)
    public Button guideIbStart;

    /**
     * Resource ids of img_guide_1, img_guide_2 and so on, in page order.
     */
    public List<Integer> guideImageIds;
    public List<View> guidePages;
    public ImageView currentDot;
    /**
     * One dot per page; index i belongs to pager position i.
     */
    public ImageView[] dotViews;

    public final void initPages() {
        int iid = 0;
        guideImageIds = new ArrayList<>();
        // Stops at the first missing name, where getIdentifier returns 0, so at most 10 pages and
        // a gap ends the list: with 1, 2 and 4 present only two pages are built.
        for (int i=1;i<=10;i++){
            String img = "img_guide_"+i;
            iid = getResources().getIdentifier(img,"mipmap",getPackageName());
            if(iid>0){
                guideImageIds.add(iid);
            }else{
                break;
            }
        }
        guidePages = new ArrayList<>();
        ImageView guideIv = null;
        // A single params object is shared by all page views.
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < guideImageIds.size(); i++) {
                guideIv = new ImageView(this);
                guideIv.setLayoutParams(mParams);
                guideIv.setBackgroundResource(guideImageIds.get(i));
                guidePages.add(guideIv);
        }
        GuidePagerAdapter mAdapter = new GuidePagerAdapter(guidePages);
        guideVp.setAdapter(mAdapter);
        guideVp.addOnPageChangeListener(this);
    }

    public final void initDots() {
        llGuidePoint = findViewById(R.id.ll_guide_point);

        // With no pages the array is empty and no dots are added.
        dotViews = new ImageView[guidePages.size()];
        for (int i = 0; i < guidePages.size(); i++) {
            currentDot = new ImageView(this);
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            mParams.setMargins(20, 0, 20, 0);
            currentDot.setLayoutParams(mParams);
            dotViews[i] = currentDot;
            // The first dot starts selected to match the pager's initial position 0.
            if (i == 0) {
                currentDot.setBackgroundResource(R.drawable.guide_dot_select);
            } else {
                currentDot.setBackgroundResource(R.drawable.guide_dot_unselect);
            }
            llGuidePoint.addView(dotViews[i]);
        }
    }

    public void initView() {
        initPages();
        initDots();
    }

    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setupWindow();
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        initView();
        // guide is non-null when reached from ADActivity, which checks it; parseColor throws on an
        // unrecognised format, and the cast requires the button background to be a
        // GradientDrawable.
        if (!AppConfig.Instance.guide.color.isEmpty()){
            int color = Color.parseColor(AppConfig.Instance.guide.color);
            GradientDrawable ghb = (GradientDrawable) guideIbStart.getBackground();
            // Stroke width is 2 pixels.
            ghb.setStroke(2,color);
            guideIbStart.setTextColor(color);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Ends with only dotViews[position] selected; re-setting it on every pass has no extra
        // effect.
        for (int i = 0; i < guideImageIds.size(); i++) {
            dotViews[position]
                    .setBackgroundResource(R.drawable.guide_dot_select);
            if (position != i) {
                dotViews[i].setBackgroundResource(R.drawable.guide_dot_unselect);
            }
        }
        // With 3 pages the button shows at position 2 only; the pager does not report the initial
        // page, so until a change the button keeps its layout visibility.
        if (position == guideImageIds.size() - 1) {
            guideIbStart.setVisibility(View.VISIBLE);
        } else {
            guideIbStart.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick(R.id.guide_ib_start)
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.guide_ib_start:
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                // Finishing keeps back navigation from returning to the guide.
                finish();
                break;
        }
    }
}
